package javax.microedition.media;

/** Thrown when a Player cannot be created or cannot carry out a request. */
public class MediaException extends Exception {
	/**
	 * Takes only a reason; callers here put the underlying message into the text.
	 */
	public MediaException(String reason) {
		super(reason);
	}
}
