/*
 * Draws strings from a bitmap font whose glyphs sit in one image as a grid of fixed-size cells, in
 * the same order as the chrs array. Each character is found by linear search in chrs. The clip is
 * narrowed to one cell, and the whole image is drawn shifted so that the glyph lands in that cell.
 * The caller's clip is restored at the end.
 */
package framework.util;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImgFont {
	public char[] chrs;
	/**
	 * 单个字的宽度
	 */
	public int fontSize_w;
	/**
	 * 单个字的高度
	 */
	public int fontSize_h;
	public Image img;

	public ImgFont(char[] chrs, int width, int height, Image img) {
		this.chrs = chrs;
		this.img = img;
		this.fontSize_w = width;
		this.fontSize_h = height;
	}

	/**
	 * After clear, drawYellowString falls back to the system font because img is null.
	 */
	public void clear() {
		chrs = null;
		img = null;
	}

	public void drawYellowString(Graphics g, String str, int x, int y,
			int anchor_x, int anchor_y) {
		if (img == null) {
			g.drawString(str, x, y, anchor_x | anchor_y);
			return;
		}
		drawString(g, img, chrs, fontSize_w, fontSize_h, str, x, y,
				anchor_x, anchor_y);
	}

	private void drawString(Graphics g, Image img, char[] lib, int fontWidth,
			int fontHeight, String str, int x, int y, int anchor_x, int anchor_y) {
		int ox = g.getClipX();
		int oy = g.getClipY();
		int ow = g.getClipWidth();
		int oh = g.getClipHeight();

		// Cells per row: an image width of 100 with fontWidth 10 gives 10, so chrs index 23 is
		// column 3, row 2, and the image is drawn 30 left and 20 up of the glyph cell.
		int xSum = img.getWidth() / fontWidth;
		char[] chrs = str.toCharArray();
		int clipy = y;
		int offy = 0;
		/**
		 * paint mode
		 */
		switch (anchor_x) {
		// Horizontal anchoring moves x by the whole string width or by half of it, since every
		// glyph has the same width; an unknown anchor leaves x as it is.
		case Graphics.HCENTER:
			x -= (chrs.length * fontWidth) / 2;
			break;
		case Graphics.RIGHT:
			x -= chrs.length * fontWidth;
			break;
		case Graphics.LEFT:
			break;
		}
		switch (anchor_y) {
		// Vertical anchoring moves the clip up, and offy moves the image up by the same amount;
		// BASELINE is handled like BOTTOM.
		case Graphics.VCENTER:
			offy = fontHeight >> 1;
			clipy -= offy;
			break;
		case Graphics.BOTTOM:
		case Graphics.BASELINE:
			offy = fontHeight;
			clipy -= offy;
			break;
		case Graphics.TOP:
			break;
		}
		for (int i = 0; i < chrs.length; i++) {
			char c = chrs[i];
			boolean drawed = false;
			for (int j = 0; j < lib.length; j++) {
				if (lib[j] == c) {
					/** 设置字体区域宽度，为固定宽度 */
					g.setClip(i * fontWidth+x, clipy, fontWidth, fontHeight);
					g.drawImage(img, i * fontWidth + x - j % xSum * fontWidth, y
							- j / xSum * fontHeight - offy,
							Graphics.LEFT | Graphics.TOP);
					drawed = true;
					break;
				}
			}
			// Characters missing from chrs are drawn in red with the device font, clipped to one
			// cell, and that color stays set afterwards.
			if (!drawed) {
				g.setClip(i * fontWidth+x, clipy, fontWidth, fontHeight);
				g.setColor(0xff0000);
				g.drawChar(c, i * fontWidth + x, clipy, Graphics.LEFT
						| Graphics.TOP);
			}
		}
		// Restores the clip saved at entry.
		g.setClip(ox, oy, ow, oh);
	}

}
