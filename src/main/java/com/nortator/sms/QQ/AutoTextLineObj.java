/*
 * Splits a text into lines and draws a scrolling window of them through one shared instance;
 * initAutoLines must run first, since it sets the lines, font, top line and row count that drawObj
 * uses.
 */
package com.nortator.sms.QQ;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** Wraps a text to a width with a font (and at '\n'), and draws as many lines as fit a height from a begin line on. */
public class AutoTextLineObj {
	private static AutoTextLineObj instance;
	private Vector lines = new Vector();
	private Font font;
	private int beginLine;
	private int maxRows;

	public static AutoTextLineObj getInstance() {
		if (instance == null) {
			instance = new AutoTextLineObj();
		}
		return instance;
	}

	public void initAutoLines(String text, Font font, int width, int height, int beginLine) {
		this.font = font;
		this.beginLine = beginLine;
		lines.removeAllElements();
		int start = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\n') {
				lines.addElement(text.substring(start, i));
				start = i + 1;
			} else if (i > start && font.stringWidth(text.substring(start, i + 1)) > width) {
				// Adding character i would make the line too wide, so the line ends before it; the
				// i > start test keeps at least one character on each line.
				lines.addElement(text.substring(start, i));
				start = i;
			}
		}
		lines.addElement(text.substring(start));
		// Only whole rows count: height 100 with a 19 px font gives 5.
		maxRows = height / font.getHeight();
	}

	public void drawObj(Graphics g, int x, int y, int color, int anchor) {
		g.setColor(color);
		g.setFont(font);
		// Stops at the last line, so a window near the end draws fewer rows.
		int end = Math.min(lines.size(), beginLine + maxRows);
		for (int i = beginLine; i < end; i++) {
			g.drawString((String) lines.elementAt(i), x, y + (i - beginLine) * font.getHeight(), anchor);
		}
	}

	public int getBeginLine() {
		return beginLine;
	}

	public void addBeginLine(int delta) {
		beginLine += delta;
	}

	public int getTotalLine() {
		return lines.size();
	}

	public int getCurrentMaxRows() {
		return maxRows;
	}
}
