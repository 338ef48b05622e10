/*
 * Holds a map object's position, size, kind, people and seat data. setXY stores the position, and
 * its ×1000 copies in xtemp1000 and ytemp1000 keep finer precision. Screen coordinates are map
 * coordinates minus the GameSystem scroll offsets, and both paint methods do nothing here.
 */
package old;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class muCell {
	/** 设置坐标点 */
	public void setXY(int x, int y) {
		this.posx = x;
		this.posy = y;
		this.xtemp = posx;
		this.ytemp = posy;
		// Scaled by 1000, so x 12 becomes 12000.
		this.xtemp1000 = xtemp * 1000;
		this.ytemp1000 = ytemp * 1000;

	}

	public int getX() {
		return xtemp;
	}

	public int getY() {
		return ytemp;
	}

	public int getInScreenX() {
		// For example xtemp 150 with dituscrX 100 draws at screen x 50.
		return xtemp - GameSystem.dituscrX;
	}

	public int getInScreenY() {
		return ytemp - GameSystem.dituscrY;
	}

	/** 获得类别 */
	public int getCellKind() {
		return cellKind;
	}

	public void paint(Graphics g) {
	}

	public void paint(Graphics g, int sx, int sy) {
	}

	/** 朝向 */
	public int chaoXiang;
	/** 位置x */
	protected int posx;
	/** 位置y */
	protected int posy;
	/** 左向x分量 */
	protected int vx;
	/** 上向y分量 */
	protected int vy;
	/** 血 */
	protected int hp;
	/** 魔 */
	int mp;
	/** 宽 */
	protected int width;
	/** 高 */
	protected int height;
	/** 类别 */
	protected int cellKind;
	/** 组成物 */
	protected Vector pengVector;
	/** 放置坐标x */
	protected int xtemp;
	/** 放置坐标y */
	protected int ytemp;
	/** 放置坐标x1000 */
	protected int xtemp1000;
	/** 放置坐标y1000 */
	protected int ytemp1000;
	/** 占桌坐位置 */
	public int zhuoZiZuoWeiNum;
	/** 人的组合数组 */
	public Vector peopleVector;
	/**当前菜要放到顾客前面要相加的高度 */
	public int high = 0;
	
	public People[] peopleArray;
	/**占据几个椅子 */
	public Vector standPointVector;
	/** 所在格子x,y */
	public int cellx, celly;
	/** 占据格子的宽,高 */
	public int cellw, cellh;
	/** 上一步的位置x,y */
	public int lastx, lasty;

}
