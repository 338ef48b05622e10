package javax.microedition.io;

import java.io.IOException;

/** An open connection, released by close(). */
public interface Connection {
	/**
	 * The three Android connections here make a second close do nothing.
	 */
	void close() throws IOException;
}
