/*
 * Places a list of modules at offsets with a rotation code and holds typed collision areas.
 * Painting draws each module relative to an anchor point, and collision areas can be copied out
 * shifted by an offset.
 */
package framework.animation;

import framework.Sys;
import framework.util.Rectangle;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Frame {
	protected int id;
	protected Module[] modules;
	protected short[] locx;
	protected short[] locy;
	protected byte[] rotate;
	protected CollisionArea[] collides;

	/**
	 * Layout: a short module count, then per module a short index into the group's modules, short
	 * x and y offsets and a rotation byte; then a byte area count with five shorts each. Modules
	 * must be loaded before frames.
	 */
	protected void read(int id,DataInputStream din,ActionGroup datas) {
		try {
			this.id=id;
			int sum=din.readShort();
			locx=new short[sum];
			locy=new short[sum];
			rotate=new byte[sum];
			modules=new Module[sum];
			for (int i=0;i<sum;i++) {
				int mid=din.readShort();
				Module m=datas.modules[mid];
				locx[i]=din.readShort();
				locy[i]=din.readShort();
				rotate[i]=din.readByte();
				modules[i]=m;
			}
			int colliSum=din.readByte();
			collides=new CollisionArea[colliSum];
			for (int i=0;i<colliSum;i++) {
				CollisionArea colli=new CollisionArea();
				colli.type=din.readShort();
				colli.x=din.readShort();
				colli.y=din.readShort();
				colli.width=din.readShort();
				colli.height=din.readShort();
				collides[i]=colli;
			}
		} catch (Exception e) {}
	}
	public void paintFrame(Graphics g,int anchorX,int anchorY) {
		for (int i=0;i<modules.length;i++) {
			modules[i].paint(g,locx[i]+anchorX,locy[i]+anchorY,rotate[i]);
		}
		
		// Debug mode outlines each collision area in its type's color and the frame bounds in
		// white.
		if (Sys.DEBUG_ON) {
			for (int i=0;i<collides.length;i++) {
				CollisionArea c=collides[i];
				g.setColor(CollisionArea.colors[c.type]);
				g.drawRect(c.x+anchorX,c.y+anchorY,c.width,c.height);
			}
			Rectangle r=getRectangle();
			g.setColor(0xffffff);
			g.drawRect(r.x+anchorX,r.y+anchorY,r.width,r.height);
		}
	}
	public Image buff;
	/**
	 * The layer argument is ignored.
	 */
	public void paintFrame(Graphics g,int anchorX,int anchorY,int layer) {
		paintFrame(g, anchorX, anchorY);
	}
	/**
	 * Codes 4 and above swap a module's width and height; e.g. a 10x20 module at (5,0) with code 5
	 * spans x 5 to 25 and y 0 to 10.
	 */
	public Rectangle getRectangle() {
		int minx=Integer.MAX_VALUE;
		int miny=minx;
		int maxx=Integer.MIN_VALUE;
		int maxy=maxx;
		for (int i=0;i<modules.length;i++) {
			Module m=modules[i];
			byte r=rotate[i];
			minx=Math.min(locx[i],minx);
			miny=Math.min(locy[i],miny);
			maxx=Math.max(locx[i]+(r<4?m.width:m.height),maxx);
			maxy=Math.max(locy[i]+(r<4?m.height:m.width),maxy);
		}
		return new Rectangle(minx,miny,maxx-minx,maxy-miny);
	}
	
	public CollisionArea getCollisionArea(int id){
		return collides[id];
	}
	public CollisionArea[] getCollisionAreas(){
		return collides;
	}
	/**
	 * Both ends are inclusive: start 1 and end 3 return areas 1, 2 and 3.
	 */
	public CollisionArea[] getCollisionAreas(int start,int end){
		CollisionArea[] area=new CollisionArea[end-start+1];
		for (int i = start; i < area.length+start; i++) {
			area[i-start]=collides[i];
		}
		return area;
	}
	
	/**
	 * Returns shifted copies, leaving the frame's own areas unchanged.
	 */
	public static CollisionArea[] reformCollisionAreas(CollisionArea[] area,int offx,int offy){
		CollisionArea[] newArea=new CollisionArea[area.length];
		for (int i = 0; i < area.length; i++) {
			newArea[i]=area[i].clone2();
			newArea[i].x+=offx;
			newArea[i].y+=offy;
		}
		return newArea;
	}
	public static CollisionArea reformCollisionArea(CollisionArea area,int offx,int offy){
		CollisionArea newArea=area.clone2();
		newArea.x+=offx;
		newArea.y+=offy;
		return newArea;
	}
}
