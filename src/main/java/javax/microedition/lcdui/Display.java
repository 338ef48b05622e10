package javax.microedition.lcdui;

import com.nordanex.achieve.AndroidSystem;

import java.util.HashMap;

import javax.microedition.midlet.MIDlet;

/** The display of one MIDlet; the one that last called setCurrent is the one on screen. */
public class Display {
	/**
	 * One Display per MIDlet, kept in this map for as long as the class is loaded.
	 */
	private static final HashMap<MIDlet, Display> displays = new HashMap<MIDlet, Display>();
	private static Display shown;
	Displayable current;

	private Display() {
	}

	public static synchronized Display getDisplay(MIDlet midlet) {
		Display display = displays.get(midlet);
		if (display == null) {
			display = new Display();
			displays.put(midlet, display);
		}
		return display;
	}

	public void setCurrent(Displayable next) {
		current = next;
		// The display on screen switches to this one even if another MIDlet's was shown.
		shown = this;
		// AndroidSystem.instance must be set before any setCurrent call.
		AndroidSystem.instance.updateDisplayable(next);
	}

	/** Lets the host reach what is on screen; before any setCurrent its calls do nothing. */
	public static DisplayAccess getCurrentDisplayAccess() {
		// A new wrapper each call; it follows later setCurrent calls on this Display, but not a
		// switch to another one.
		return new DisplayAccess(shown);
	}
}
