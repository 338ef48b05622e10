/*
 * Builds binary records in memory: each put method appends one big-endian value through a
 * DataOutputStream onto a ByteArrayOutputStream. resetStream empties the buffer so the next record
 * starts at offset 0. Write errors are printed and ignored, so a put never passes an IOException
 * to its caller.
 */
package framework.storage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DataBase {

	private ByteArrayOutputStream bou = new ByteArrayOutputStream();
	private DataOutputStream dou = new DataOutputStream(bou);
	private static String databaseName;

	public void resetStream()
	{
		bou.reset();
	}
	public void putInt(int i) {
		try {
			dou.writeInt(i);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void putFloat(float i) {
		try {
			dou.writeFloat(i);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only the low 16 bits of i are written; 70000 is stored as 4464.
	 */
	public void putShort(int i) {
		try {
			dou.writeShort(i);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void putShort(short i) {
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

	public void putByte(short i) {
		try {
			dou.writeByte(i);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only the low 8 bits are written; 300 becomes 44.
	 */
	public void putByte(int i) {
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

	/**
	 * Writes a two-byte length and then modified UTF-8. Over 65535 encoded bytes raises an
	 * IOException that is only printed, and a null string throws.
	 */
	public void putUTF(String str) {
		try {
			dou.writeUTF(str);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
