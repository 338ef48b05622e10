package com.nordanex.impl;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.microedition.io.Connection;

/** An "http:" Connection on an HttpURLConnection. */
public class AndroidHttpConnection implements Connection {
	/** Connector.WRITE's value: the mode bit asking for output. */
	private static final int WRITE = 2;
	/** Used when the caller asks for timeouts. */
	private static final int TIMEOUT_MS = 30000;

	private HttpURLConnection connection;

	/** Sets up a connection to the URL; it connects when first used. */
	public AndroidHttpConnection(String name, int mode, boolean timeouts) throws IOException {
		// A URL that does not open an HttpURLConnection fails this cast with ClassCastException.
		connection = (HttpURLConnection) new URL(name).openConnection();
		// Output is on only when the WRITE bit is set; a read-only mode such as 1 leaves it off.
		connection.setDoOutput((mode & WRITE) != 0);
		if (timeouts) {
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
		}
	}

	public void close() {
		if (connection != null) {
			connection.disconnect();
			// Clearing the field makes a second close do nothing.
			connection = null;
		}
	}
}
