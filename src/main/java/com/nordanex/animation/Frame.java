/*
 * Holds one animation frame: a list of modules with per-module offsets and rotations, plus
 * collision rectangles, all filled from a binary stream by read. paintFrame draws each module
 * shifted by a caller origin, getRectangle measures the drawn extent, and the collision getters
 * and static reform helpers hand out rectangles, the helpers as offset copies. Module references
 * are looked up in the ActionGroup passed to read, so its modules table must be loaded before a
 * frame is read.
 */
package com.nordanex.animation;

import framework.util.Rectangle;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Frame {
	public Image buff;
	protected CollisionArea[] collides;
	protected short[] locx;// location x
	protected short[] locy;// location y
	protected byte[] rotate;// rotate, 0~7,use sprite's rotate rule
	protected Module modules[];
	protected int id;

	/**
	 * Layout: a short module count, then per entry a short module id, short x, short y and a byte
	 * rotation, then a byte collision count with five shorts each (type, x, y, width, height). On
	 * any exception the trace is printed and the arrays keep whatever was read so far.
	 */
	protected void read(int id, DataInputStream din, ActionGroup datas) {
		try {
			this.id = id;
			int sum = din.readShort();
			locx = new short[sum];
			locy = new short[sum];
			rotate = new byte[sum];
			modules = new Module[sum];

			int mid;
			Module m;

			for (int i = 0; i < sum; i++) {
				mid = din.readShort();
				m = datas.modules[mid];//getModuleById
				locx[i] = din.readShort();
				locy[i] = din.readShort();
				rotate[i] = din.readByte();
				modules[i] = m;
			}

			sum = din.readByte();// read collision num
			collides = new CollisionArea[sum];
			CollisionArea colli = null;
			for (int i = 0; i < sum; i++) {
				colli = new CollisionArea();
				colli.type = din.readShort();
				colli.x = din.readShort();
				colli.y = din.readShort();
				colli.width = din.readShort();
				colli.height = din.readShort();

				collides[i] = colli;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void paintFrame(Graphics g, int cx, int cy) {
		for (int i = 0; i < modules.length; i++) {
			modules[i].paint(g, locx[i] + cx, locy[i] + cy, rotate[i]);
		}
	}

	public void paintFrame(Graphics g, int cx, int cy, int layer) {
		// Delegates to the three-argument paintFrame.
		paintFrame(g, cx, cy);
	}

    public Rectangle getRectangle() {
    	int minx = Integer.MAX_VALUE;
    	int miny = Integer.MAX_VALUE;
    	int maxx = Integer.MIN_VALUE;
    	int maxy = Integer.MIN_VALUE;
    	for(int i = 0; i < modules.length; i++) {
    		Module m = modules[i];
    		byte r = rotate[i];
    		minx = Math.min(locx[i], minx);
    		miny = Math.min(locy[i], miny);
    		// Rotations 4 and above swap width and height; e.g. a 20x10 module at (5,0) with
    		// rotate 5 reaches x 15 and y 20.
    		maxx = Math.max(locx[i] + (r < 4 ? m.width : m.height), maxx);
    		maxy = Math.max(locy[i] + (r < 4 ? m.height : m.width), maxy);
    	}
		return new Rectangle(minx, miny, maxx - minx, maxy -miny);
    }
    
	public CollisionArea getCollisionArea(int id) {
		return id >= 0 && id < collides.length ? collides[id] : null;
	}
	
	public CollisionArea[] getCollisionAreas() {
		// Returns the frame's own array, so changes made by a caller are seen by the frame.
		return collides;
	}
	
	/**
	 * Both bounds are inclusive: start 2 and end 4 copy collides[2..4] into a three-slot array.
	 */
	public CollisionArea[] getCollisionAreas(int start, int end) {
		CollisionArea[] area = new CollisionArea[end - start + 1];
		for(int i = start; i < area.length + start; i++) {
			area[i - start] = collides[i];
		}
		return area;
	}
	
	public static CollisionArea[] reformCollisionAreas(CollisionArea[] area, int offx, int offy){
		CollisionArea[] newArea = new CollisionArea[area.length];
		for(int i = 0; i < area.length; i++){
			// Cloning keeps the frame's own rectangles at their original positions.
			newArea[i] = area[i].clone();
			newArea[i].x += offx;
			newArea[i].y += offy;
		}
		
		return newArea;
	}
	
	public static CollisionArea reformCollisionArea(CollisionArea area, int offx, int offy){
		CollisionArea newArea = area.clone();
		newArea.x += offx;
		newArea.y += offy;
		
		return newArea;
	}
}
