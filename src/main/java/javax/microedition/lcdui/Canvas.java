package javax.microedition.lcdui;

import com.nordanex.achieve.AndroidSystem;

/** A MIDP Canvas that paints, on the thread that asks, into AndroidSystem's back buffer and has the host show it. */
public abstract class Canvas extends Displayable {
	/**
	 * MIDP's values; KEY_NUM0 to KEY_NUM9 equal the characters '0' to '9' (48 is '0').
	 */
	public static final int UP = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 5;
	public static final int DOWN = 6;
	public static final int FIRE = 8;
	public static final int GAME_A = 9;
	public static final int GAME_B = 10;
	public static final int GAME_C = 11;
	public static final int GAME_D = 12;
	public static final int KEY_NUM0 = 48;
	public static final int KEY_NUM1 = 49;
	public static final int KEY_NUM2 = 50;
	public static final int KEY_NUM3 = 51;
	public static final int KEY_NUM4 = 52;
	public static final int KEY_NUM5 = 53;
	public static final int KEY_NUM6 = 54;
	public static final int KEY_NUM7 = 55;
	public static final int KEY_NUM8 = 56;
	public static final int KEY_NUM9 = 57;

	private boolean repaintPending;

	protected Canvas() {
	}

	protected abstract void paint(Graphics g);

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	public void showNotify() {
	}

	public void hideNotify() {
	}

	public void setFullScreenMode(boolean mode) {
	}

	/** Asks for a repaint and, there being no event thread here, serves it at once. */
	public final void repaint() {
		// Set under the lock so that calls from several threads merge into one pending paint.
		synchronized (this) {
			repaintPending = true;
		}
		serviceRepaints();
	}

	/** Paints a pending request into the back buffer and has the host show it. */
	public final void serviceRepaints() {
		synchronized (this) {
			if (!repaintPending) {
				return;
			}
			// Cleared before painting, so a repaint asked for during paint sets the flag again and
			// its own call serves it.
			repaintPending = false;
		}
		AndroidSystem system = AndroidSystem.instance;
		// With no host or back buffer yet, the request is dropped, since the flag is already
		// cleared.
		if (system == null || system.buff == null) {
			return;
		}
		// Paints outside the lock, on the calling thread.
		paint(system.getGraphics());
		system.repaint();
	}
}
