/*
 * Describes one drawable piece of a frame: either a region of a shared source image or a primitive
 * shape or string drawn in a stored colour. read takes a type byte from the stream and then only
 * the fields that type uses, and paint switches on the same type to call the matching Graphics or
 * Painter method at the position the frame supplies. Image modules take their picture from the
 * ActionGroup's imgSource array, so that array must be loaded before read.
 */
package com.nordanex.animation;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Module {

	protected static final int TYPE_IMG = 0;
	protected static final int TYPE_LINE = 1;
	protected static final int TYPE_RECT = 2;
	protected static final int TYPE_RECT_FILL = 3;
	protected static final int TYPE_TRI = 4;
	protected static final int TYPE_TRI_FILL = 5;
	protected static final int TYPE_ARC = 6;
	protected static final int TYPE_ARC_FILL = 7;
	protected static final int TYPE_R_RECT = 8;
	protected static final int TYPE_R_RECT_FILL = 9;
	protected static final int TYPE_STR = 10;

	protected int id;
	protected Image img;
	protected byte index;
	/**
	 * Defaults to opaque white; image modules never read a colour, so they paint with whatever
	 * this holds.
	 */
	protected int color = 0xffffffff;
	public int x;
	public int y;
	public int width;
	public int height;
	protected ActionGroup ag;
	protected int type;// default=normal img
	protected int anchor;
	protected int attr3x;
	protected int attr3y;// more attribute
	protected String str;
	protected Image [] regionImg = new Image[8];
	/**
	 * Colour is set before the switch for every type; an unknown type draws nothing.
	 */
	protected void paint(Graphics g, int locx, int locy, byte rotate) {
		g.setColor(color);

		switch (type) {
		case TYPE_IMG:
			Painter.drawRegion(g, id,img, locx,
					locy,
					x,y,
					width,
			        height,
			        rotate);
	        break;
		case TYPE_LINE:
			// For lines width and height are used as the end point's coordinates, not as sizes,
			// and they are not shifted by locx or locy.
			g.drawLine(locx, locy, width, height);
			break;
		case TYPE_RECT:
			g.drawRect(locx, locy, width, height);
			break;
		case TYPE_RECT_FILL:
			g.fillRect(locx, locy, width, height);
			break;
		case TYPE_TRI:
			// Outlines the triangle with three lines joining (locx,locy), (width,height) and
			// (attr3x,attr3y).
			g.drawLine(locx, locy, width, height);
			g.drawLine(attr3x, attr3y, width, height);
			g.drawLine(attr3x, attr3y, locx, locy);
			break;
		case TYPE_TRI_FILL:
			g.fillTriangle(locx, locy, width, height, attr3x, attr3y);
			break;
		case TYPE_ARC:
			// For arcs attr3x and attr3y are the start angle and arc angle; for rounded rectangles
			// they are the corner arc width and height.
			g.drawArc(locx, locy, width, height, attr3x, attr3y);
			break;
		case TYPE_ARC_FILL:
			g.fillArc(locx, locy, width, height, attr3x, attr3y);
			break;
		case TYPE_R_RECT:
			g.drawRoundRect(locx, locy, width, height, attr3x, attr3y);
			break;
		case TYPE_R_RECT_FILL:
			g.fillRoundRect(locx, locy, width, height, attr3x, attr3y);
			break;
		case TYPE_STR:
			Painter.drawString(g, str, locx, locy, anchor);
			break;
		}
	}

	protected void read(int id, DataInputStream din, ActionGroup data) {
		this.ag = data;
		try {
			this.id = id;
			type = din.readByte();
			switch (type) {
			case TYPE_IMG:
				x = din.readShort();
				y = din.readShort();
				width = din.readShort();
				height = din.readShort();
				// Index into the ActionGroup's imgSource array; x, y, width and height mark the
				// source region.
				index = din.readByte();
				img = data.imgSource[index];
				break;
			case TYPE_LINE:
				color = din.readInt();
				width = din.readShort();
				height = din.readShort();
				break;
			case TYPE_RECT:
				color = din.readInt();
				width = din.readShort();
				height = din.readShort();
				break;
			case TYPE_RECT_FILL:
				color = din.readInt();
				width = din.readShort();
				height = din.readShort();
				break;
			case TYPE_TRI:
				color = din.readInt();
				width = din.readShort();
				height = din.readShort();
				attr3x = din.readShort();
				attr3y = din.readShort();
				break;
			case TYPE_TRI_FILL:
				color = din.readInt();
				width = din.readShort();
				height = din.readShort();
				attr3x = din.readShort();
				attr3y = din.readShort();
				break;
			case TYPE_ARC:
				color = din.readInt();
				width = din.readShort();
				height = din.readShort();
				attr3x = din.readShort();
				attr3y = din.readShort();
				break;
			case TYPE_ARC_FILL:
				color = din.readInt();
				width = din.readShort();
				height = din.readShort();
				attr3x = din.readShort();
				attr3y = din.readShort();
				break;
			case TYPE_R_RECT:
				color = din.readInt();
				width = din.readShort();
				height = din.readShort();
				attr3x = din.readShort();
				attr3y = din.readShort();
				break;
			case TYPE_R_RECT_FILL:
				color = din.readInt();
				width = din.readShort();
				height = din.readShort();
				attr3x = din.readShort();
				attr3y = din.readShort();
				break;
			case TYPE_STR:
				color = din.readInt();
				str = din.readUTF();
				anchor = din.readInt();
				break;
			}
		} catch (Exception e) {
			// A failed read prints the trace and leaves the fields read so far in place.
			e.printStackTrace();
		}
	}
}
