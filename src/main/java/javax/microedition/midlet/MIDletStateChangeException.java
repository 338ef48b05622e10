package javax.microedition.midlet;

/** Thrown by a MIDlet that cannot change to the requested state, as in MIDP. */
public class MIDletStateChangeException extends Exception {
	/**
	 * Fixed, so the serialized form keeps one id while the class is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	public MIDletStateChangeException() {
	}

	public MIDletStateChangeException(String message) {
		super(message);
	}
}
