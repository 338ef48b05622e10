package javax.microedition.midlet;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.DisplayAccess;

/** Lets the Android host start a MIDlet and reach its Display, which MIDP keeps to itself. */
public class MIDletAccess {
	private final MIDlet midlet;

	/**
	 * Package-private, so only MIDlet creates one.
	 */
	MIDletAccess(MIDlet midlet) {
		this.midlet = midlet;
	}

	/**
	 * Lets the host, which is outside this package, call the protected startApp.
	 */
	public void startApp() throws MIDletStateChangeException {
		midlet.startApp();
	}

	public DisplayAccess getDisplayAccess() {
		return new DisplayAccess(Display.getDisplay(midlet));
	}
}
