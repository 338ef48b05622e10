package com.nordanex.animation;

/**
 * Rectangle in frame-local coordinates with a type code; the five type constants below index the
 * parallel colors array, so adding a type needs a color entry too.
 */
public class CollisionArea {

	public static final int COLLISION = 0;
	public static final int HURT = 1;//hurt only
	public static final int HURT_VERTIGO = 2;//be hurt and vertigo 
	public static final int HURT_FLY_UP = 3;//be hurt and fly up
	public static final int HURT_FLY_AWAY = 4;// be hurt and fly away
	public static final int colors[] = { 0xFFFFFF00, 0xFFFF0000, 0xFF0000FF,
			0xFF00FF00, 0xFFFFFFFF };

	public int x;
	public int y;
	public int width;
	public int height;
	public int type;// normal collsionarea or hurt collsionarea

	public String toString() {
		return "[" + x + "," + y + "," + width + "," + height + "]";
	}
	
	/**
	 * Field-by-field copy, so offsetting the copy never moves the shared area stored in a Frame.
	 */
	public CollisionArea clone() {
		CollisionArea c = new CollisionArea();

		c.x = x;
		c.y = y;
		c.width = width;
		c.height = height;
		c.type = type;

		return c;
	}
}
