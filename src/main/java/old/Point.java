package old;

/** A map cell (x, y) with the facing m that a person takes when standing on it. */
public class Point {
	public int x;
	public int y;
	/** 朝向 */
	public int m;

	/**
	 * m stays 0 here; callers that need a facing set it themselves.
	 */
	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
