/*
 * Describes one drawable piece, either a region of a source image or a colored line, rectangle,
 * triangle, arc, rounded rectangle or string, read from the animation stream and drawn at a
 * position supplied by a Frame. The type byte decides which fields read fills and which drawing
 * call paint makes.
 */
package framework.animation;

import framework.util.Painter;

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
    /**
     * One of the TYPE_ constants; a value outside them reads no fields, and paint only sets the
     * color.
     */
    protected int type;
    protected int id;
    /**
     * Starts as the whole source image; ActionGroup.getBuffedModuleImg replaces it with the
     * cut-out region and may later set it to null.
     */
    protected Image img;
    /**
     * Index into the group's source images and image names.
     */
    protected byte index;
    /**
     * For images, x, y, width and height are the region within the source; for shapes, width and
     * height are a size or a second point depending on type.
     */
    protected short x;
    protected short y;
    protected short width;
    protected short height;
    /**
     * Image modules keep this white default because their stream data carries no color.
     */
    protected int color = 0xffffffff;
    /**
     * Third point for triangles, start and arc angles for arcs, corner arc size for rounded
     * rectangles.
     */
    protected int attr3x;
    protected int attr3y;
    protected String str;
    protected int anchor;
    protected ActionGroup ag;

    protected void paint(Graphics g,int locx,int locy,byte rotate) {
        g.setColor(color);
        switch (type) {
            case TYPE_IMG:
                Painter.drawRegion(g, id, img, locx, locy, x, y, width, height, rotate);
                break;
            case TYPE_LINE:
                // Width and height serve as the absolute end point here, not shifted by locx and
                // locy.
                g.drawLine(locx, locy, width, height);
                break;
            case TYPE_RECT:
                g.drawRect(locx, locy, width, height);
                break;
            case TYPE_RECT_FILL:
                g.fillRect(locx, locy, width, height);
                break;
            case TYPE_TRI:
                // Edges join (locx, locy), (width, height) and (attr3x, attr3y); only the first
                // point follows the frame position.
                g.drawLine(locx, locy, width, height);
                g.drawLine(attr3x, attr3y, width, height);
                g.drawLine(attr3x, attr3y, locx, locy);
                break;
            case TYPE_TRI_FILL:
                g.fillTriangle(locx, locy, width, height, attr3x, attr3y);
                break;
            case TYPE_ARC:
                // Per Graphics, attr3x is the start angle and attr3y the arc angle, in degrees.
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
    /**
     * Every type but image and string reads an int color and then two shorts, and the triangle,
     * arc and rounded types add two more shorts; strings read a color, UTF text and an int anchor.
     * A read error leaves the remaining fields at their defaults.
     */
    protected void read(int id, DataInputStream din, ActionGroup data) {
        ag = data;
        try {
            this.id = id;
            type = din.readByte();
            switch (type) {
                case TYPE_IMG:
                    x = din.readShort();
                    y = din.readShort();
                    width = din.readShort();
                    height = din.readShort();
                    index = din.readByte();
                    // Requires ActionGroup to have loaded imgSource before modules, as its read
                    // order does.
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
        }
    }
    
}
