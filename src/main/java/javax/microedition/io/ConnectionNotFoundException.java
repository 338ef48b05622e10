package javax.microedition.io;

import java.io.IOException;

/** Thrown when the target of a connection or platform request cannot be found, as in MIDP. */
public class ConnectionNotFoundException extends IOException {
	private static final long serialVersionUID = 1L;

	/**
	 * No message; use the String form to name the target that was not found.
	 */
	public ConnectionNotFoundException() {
	}

	public ConnectionNotFoundException(String message) {
		super(message);
	}
}
