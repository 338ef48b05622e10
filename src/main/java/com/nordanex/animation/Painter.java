/*
 * Static drawing helpers over the MIDP Graphics API: text with optional colour or outline, a
 * two-tone rounded box, image regions with rotation, and clipped image drawing. Several calls
 * leave the Graphics colour changed.
 */
package com.nordanex.animation;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Painter  {
	
    public static void drawString(Graphics g, String str, int x, int y, int anchor) {
    	g.drawString(str, x, y, anchor);
    }
    
    public static void drawString(Graphics g, String str, int x, int y, int anchor, int foreColor) {
    	g.setColor(foreColor);
    	g.drawString(str, x, y, anchor);
    }
    
    /**
     * Draws the text in bgColor at all eight one-pixel neighbours, then in foreColor on top,
     * giving a one-pixel outline.
     */
    public static void drawString(Graphics g, String str, int x, int y, int anchor, int bgColor, int foreColor) {
    	g.setColor(bgColor);
    	g.drawString(str, x - 1, y - 1,anchor);
    	g.drawString(str, x, y - 1,anchor);
    	g.drawString(str, x + 1, y - 1,anchor);
    	g.drawString(str, x - 1, y,anchor);
    	g.drawString(str, x + 1, y,anchor);
    	g.drawString(str, x - 1, y + 1,anchor);
    	g.drawString(str, x, y + 1,anchor);
    	g.drawString(str, x + 1, y + 1,anchor);
    	g.setColor(foreColor);
    	g.drawString(str, x, y, anchor);
    }

    
    /**
     * The inner box is inset two pixels on every side, so a 2-pixel border in color surrounds
     * color1; both use 5-pixel corner arcs.
     */
    public static void drawRoundBox(Graphics g, int x, int y, int width, int height, int color, int color1) {

        g.setColor(color);
        g.fillRoundRect(x, y, width, height, 5, 5);
        g.setColor(color1);
        g.fillRoundRect(x + 2, y + 2, width - 4, height - 4, 5, 5);
    }
    

    /**
     * Any exception from drawRegion, such as a source area outside the image, is swallowed and
     * nothing is drawn.
     */
    public static void drawRegion(Graphics g, int id,Image img, int paintx, int painty, int srcX, int srcY, int w, int h, int rotate) {
    	try{
            g.drawRegion(img, srcX, srcY, w, h, rotate, paintx, painty, Graphics.TOP | Graphics.LEFT);
    	}catch(Exception e){
    	}
    }
    

    
    public static void drawRegion(Graphics g, Image img, int paintx, int painty, int srcX, int srcY, int w, int h, int rotate) {
    	try{
            g.drawRegion(img, srcX, srcY, w, h, rotate, paintx, painty, Graphics.TOP | Graphics.LEFT);
    	}catch(Exception e){

    	}
    }
    
    public static void drawRegion(Graphics g, Image img, int paintx, int painty, int srcX, int srcY, int rotate) {
    	try{
            // Takes the region's size from the whole image.
            g.drawRegion(img, srcX, srcY, img.getWidth(), img.getHeight(), rotate, paintx, painty, Graphics.TOP | Graphics.LEFT);
    	}catch(Exception e){
    	}
    }
    /**
     * 裁切并绘出图片部分区域
     */
    public static void drawPartImg(Graphics g, Image img, int x, int y, int imgX, int imgY, int w, int h, int anchor) {
    	// Saves the clip so it can be restored after drawing through the temporary x, y, w, h
    	// window.
    	int ox = g.getClipX();
    	int oy = g.getClipY();
    	int ow = g.getClipWidth();
    	int oh = g.getClipHeight();
    	g.setClip(x, y, w, h);
    	g.drawImage(img, imgX, imgY, anchor);
    	g.setClip(ox, oy, ow, oh);
    }
    
    /**
     * 裁切并绘出图片部分区域
     */
    public static void drawPartImg(Graphics g, Image img, int paintx, int painty, int srcX, int srcY, int w, int h) {
    	int ox = g.getClipX();
    	int oy = g.getClipY();
    	int ow = g.getClipWidth();
    	int oh = g.getClipHeight();
    	g.setClip(paintx, painty, w, h);
    	// Shifts the whole image so source point (srcX,srcY) lands on (paintx,painty); e.g. paintx
    	// 100 and srcX 30 draw the image at x 70, and the clip shows only the w by h area.
    	g.drawImage(img, paintx - srcX, painty - srcY, 0);
    	g.setClip(ox, oy, ow, oh);
    }

}
