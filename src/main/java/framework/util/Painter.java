/*
 * Static helpers that draw on a MIDP Graphics: plain, colored and outlined text, filled and
 * rounded boxes, and parts of an image. Any helper that sets a color leaves that color on the
 * Graphics afterwards. The drawRegion variants catch every exception, so a bad region draws
 * nothing instead of throwing. The drawPartImg variants clip to the target rectangle and put the
 * previous clip back when they finish.
 */
package framework.util;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Painter {

	// 画字符串
	public static void drawString(final Graphics g, final String str, final int x,
			final int y, final int anchor) {
		// Draws in whatever color is already set on g.
		g.drawString(str, x, y, anchor);
	}

	public static void drawString(final Graphics g, final String str, final int x,
			final int y, final int anchor, final int foreColor) {
		g.setColor(foreColor);
		g.drawString(str, x, y, anchor);
	}

	// 画带描边的字符串
	public static void drawString(final Graphics g, final String str, final int x,
			final int y, final int anchor, final int bgColor, final int foreColor) {
		// The outline is the background color stamped at all eight one-pixel neighbours, with the
		// foreground drawn on top, so each call makes nine drawString calls and leaves g set to
		// foreColor.
		g.setColor(bgColor);
		g.drawString(str, x - 1, y - 1, anchor);
		g.drawString(str, x, y - 1, anchor);
		g.drawString(str, x + 1, y - 1, anchor);

		g.drawString(str, x - 1, y, anchor);
		g.drawString(str, x + 1, y, anchor);

		g.drawString(str, x - 1, y + 1, anchor);
		g.drawString(str, x, y + 1, anchor);
		g.drawString(str, x + 1, y + 1, anchor);
		g.setColor(foreColor);
		g.drawString(str, x, y, anchor);
	}

	// 画实心框
	public static void drawBox(final Graphics g, final int x, final int y, final int width,
			final int height) {
		// The fill color is fixed here and callers cannot pass one; g keeps this color afterwards.
		g.setColor(0x391511);
		g.fillRect(x, y, width, height);
	}

	// 画圆角框
	public static void drawRoundBox(final Graphics g, final int x, final int y, final int width,
			final int height, final int splitColor, final int color) {
		// The outer rect in splitColor is covered by an inner rect inset by 2 pixels on every
		// side, which leaves a 2-pixel border; for example (10,10,40,20) gets an inner fill at
		// (12,12,36,16).
		g.setColor(splitColor);
		g.fillRoundRect(x, y, width, height, 5, 5);
		g.setColor(color);
		g.fillRoundRect(x + 2, y + 2, width - 4, height - 4, 5, 5);
	}

	// 画图片的指定区域，id 未使用
	public static void drawRegion(final Graphics g, final int id, final Image img, final int paintx,
			final int painty, final int srcX, final int srcY, final int w, final int h,
			final int rotate) {
		try {
			// Copies the source rectangle (srcX,srcY,w,h) with transform rotate and puts its
			// top-left at (paintx,painty); any exception, such as a region outside the image, is
			// caught and nothing is drawn.
			g.drawRegion(img, srcX, srcY, w, h, 
					rotate, paintx, painty, 
					Graphics.TOP | Graphics.LEFT);
		} catch (final Exception e) {
		}
	}

	// 画图片的指定区域
	public static void drawRegion(final Graphics g,  final Image img, final int paintx,
			final int painty, final int srcX, final int srcY, final int w, final int h,
			final int rotate) {
		try {
			g.drawRegion(img, srcX, srcY, w, h, 
					rotate, paintx, painty, 
					Graphics.TOP | Graphics.LEFT);
		} catch (final Exception e) {
		}
	}

	// 设置剪切域，然后画图片
	public static void drawPartImg(final Graphics g, final Image img, final int x, final int y,
			final int imgX, final int imgY, final int w, final int h, final int anchor) {
		final int oldclipx = g.getClipX();
		final int oldclipy = g.getClipY();
		final int oldwidth = g.getClipWidth();
		final int oldheight = g.getClipHeight();
		// imgX and imgY are where the whole image is placed, not a source offset; only the part of
		// it under the destination rectangle shows.
		g.setClip(x, y, w, h);
		g.drawImage(img, imgX, imgY, anchor);
		g.setClip(oldclipx, oldclipy, oldwidth, oldheight);
	}

	public static void drawPartImg(final Graphics g, final Image img, final int paintx,
			final int painty, final int srcX, final int srcY, final int w, final int h) {
		final int oldclipx = g.getClipX();
		final int oldclipy = g.getClipY();
		final int oldwidth = g.getClipWidth();
		final int oldheight = g.getClipHeight();
		g.setClip(paintx, painty, w, h);
		// Moves the image so that source point (srcX,srcY) lands on (paintx,painty); for example
		// srcX 32 and paintx 100 place the image at x 68, and the clip 100..100+w shows source
		// columns 32..32+w.
		g.drawImage(img, paintx - srcX, painty - srcY, 0);
		g.setClip(oldclipx, oldclipy, oldwidth, oldheight);
	}
}
