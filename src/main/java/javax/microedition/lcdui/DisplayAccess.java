/*
 * Passes the host's pointer and visibility events to the current Canvas of one Display; being in
 * the lcdui package lets it call Canvas's protected methods.
 */
package javax.microedition.lcdui;

/** Lets the Android host reach the protected event methods of a Display's current Canvas. */
public class DisplayAccess {
	private final Display display;

	public DisplayAccess(Display display) {
		this.display = display;
	}

	private Canvas canvas() {
		// A null display (before any setCurrent) or a current Displayable that is not a Canvas
		// gives null, and each forwarder then does nothing.
		if (display != null && display.current instanceof Canvas) {
			return (Canvas) display.current;
		}
		return null;
	}

	public void pointerPressed(int x, int y) {
		Canvas c = canvas();
		if (c != null) {
			c.pointerPressed(x, y);
		}
	}

	public void pointerDragged(int x, int y) {
		Canvas c = canvas();
		if (c != null) {
			c.pointerDragged(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		Canvas c = canvas();
		if (c != null) {
			c.pointerReleased(x, y);
		}
	}

	public void showNotify() {
		Canvas c = canvas();
		if (c != null) {
			c.showNotify();
		}
	}

	public void hideNotify() {
		Canvas c = canvas();
		if (c != null) {
			c.hideNotify();
		}
	}
}
