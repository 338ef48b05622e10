package com.nordanex.impl;

import javax.microedition.io.Connection;

/** An "sms:" Connection; it keeps the address messages are sent to. */
public class AndroidMessageConnection implements Connection {
	/** The address as given, e.g. "sms://+8613800000000". */
	private String address;

	public AndroidMessageConnection(String name) {
		address = name;
	}

	public void close() {
		// Dropping the address is all close does, so repeated calls are harmless.
		address = null;
	}
}
