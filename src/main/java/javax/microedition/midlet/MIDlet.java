package javax.microedition.midlet;

import android.content.ActivityNotFoundException;

import com.nordanex.achieve.AndroidSystem;

import javax.microedition.io.ConnectionNotFoundException;

/** The MIDP application base class, whose platform calls go to AndroidSystem. */
public abstract class MIDlet {
	/**
	 * Built together with the MIDlet, so getMidletAccess always returns this one handle.
	 */
	private final MIDletAccess access = new MIDletAccess(this);

	protected MIDlet() {
	}

	protected abstract void startApp() throws MIDletStateChangeException;

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional) throws MIDletStateChangeException;

	/** Gives the Android host its handle on this MIDlet's life cycle and display. */
	public MIDletAccess getMidletAccess() {
		return access;
	}

	public final void notifyDestroyed() {
		AndroidSystem.instance.notifyDestroyed();
	}

	public final boolean platformRequest(String url) throws ConnectionNotFoundException {
		// Android's ActivityNotFoundException, thrown when no activity takes the url, becomes
		// MIDP's ConnectionNotFoundException, so callers see only MIDP exceptions.
		try {
			return AndroidSystem.instance.platformRequest(url);
		} catch (ActivityNotFoundException e) {
			throw new ConnectionNotFoundException(url);
		}
	}

	public final String getAppProperty(String key) {
		return AndroidSystem.instance.getProperty(key);
	}
}
