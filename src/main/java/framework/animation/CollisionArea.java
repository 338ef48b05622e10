/*
 * Plain box with a type, used for a frame's collision and hurt areas; the type also picks the
 * color of its debug outline.
 */
package framework.animation;

public class CollisionArea {
	public static final int COLLISION=0;
	public static final int HURT=1;
	
	public static final int HURT_VERTIGO=2;
	public static final int HURT_FLY_UP=3;
	public static final int HURT_FLY_AWAY=4;

	public int type;
	public int x;
	public int y;
	public int width;
	public int height;
	/**
	 * One color per type value 0 to 4, used by Frame's debug drawing.
	 */
	public static final int[] colors={0xffffff00,0xffff0000,0xff0000ff,0xff00ff00,0xffffffff};
	public String toString() {
		return "["+x+","+y+","+width+","+height+"]";
	}

	public CollisionArea clone2(){
		CollisionArea c=new CollisionArea();
		c.x=x;
		c.y=y;
		c.width=width;
		c.height=height;
		c.type=type;
		return c;
	}
}
