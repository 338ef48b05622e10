/*
 * Saves one byte record in a named MIDP RecordStore. The put methods append values to an in-memory
 * DataOutputStream buffer. storeRec writes the buffer as record 1, replacing it if the store
 * already has records, and clears the buffer, while getRec reads record 1 back. Readers must
 * decode with DataInputStream in the same order.
 */
package com.nortator.canting;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

public class DataBase {
	private RecordStore rs = null;
	/**
	 * Static, so every instance uses the name given to the last constructor.
	 */
	private static String databaseName;
	private ByteArrayOutputStream bou;
	private DataOutputStream dou;

	public DataBase(String name) { //data Storage use
		databaseName = name;
		try {
			rs = RecordStore.openRecordStore(databaseName, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		bou = new ByteArrayOutputStream();
		dou = new DataOutputStream(bou);
	}

	public void resetStream() {
		bou.reset();
	}

	public void putInt(int i) {
		try {
			dou.writeInt(i);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void putShort(int i) {
		try {
			dou.writeShort(i);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void putChar(char c) {
		try {
			dou.writeChar(c);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void putByte(byte i) {
		try {
			dou.writeByte(i);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void putBool(boolean b) {
		try {
			dou.writeBoolean(b);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void putUTF(String str) {
		try {
			dou.writeUTF(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void storeRec() {
		try {
			dou.flush();
			byte[] b = bou.toByteArray();
			rs = RecordStore.openRecordStore(databaseName, true);
			// The first record added to a store gets ID 1, so later saves overwrite it.
			if (rs.getNumRecords() > 0) {
				rs.setRecord(1, b, 0, b.length);
			} else {
				rs.addRecord(b, 0, b.length);
			}
			rs.closeRecordStore();
			// Only reached on success, so a failed save keeps the buffered data.
			resetStream();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public byte[] getRec() {
		byte[] b = null;
		try {
			rs = RecordStore.openRecordStore(databaseName, true);
			b = rs.getRecord(1);
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}
}
