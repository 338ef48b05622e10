package com.nordanex.impl;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.microedition.io.Connection;

/** A "socket://host:port" Connection on a java.net.Socket. */
public class AndroidSocketConnection implements Connection {
	/** Used as connect and read timeout when the caller asks for timeouts. */
	private static final int TIMEOUT_MS = 30000;

	private Socket socket;

	/** Connects to host:port; mode is not needed, a socket both reads and writes. */
	public AndroidSocketConnection(String name, int mode, boolean timeouts) throws IOException {
		String address = name.startsWith("socket://") ? name.substring("socket://".length()) : "";
		int colon = address.lastIndexOf(':');
		// A colon at index 0 means the host is empty.
		if (colon <= 0) {
			throw new IllegalArgumentException("not socket://host:port: " + name);
		}
		int port;
		try {
			port = Integer.parseInt(address.substring(colon + 1));
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("bad port in " + name);
		}
		Socket s = new Socket();
		try {
			// A connect timeout of 0 waits with no limit when timeouts are off.
			s.connect(new InetSocketAddress(address.substring(0, colon), port), timeouts ? TIMEOUT_MS : 0);
			if (timeouts) {
				s.setSoTimeout(TIMEOUT_MS);
			}
		} catch (IOException e) {
			// Close the unconnected socket before rethrowing so a failed connect keeps no socket
			// open.
			s.close();
			throw e;
		}
		// The field is set only after a successful connect, so close never sees a half-open
		// socket.
		socket = s;
	}

	public void close() throws IOException {
		if (socket != null) {
			socket.close();
			socket = null;
		}
	}
}
