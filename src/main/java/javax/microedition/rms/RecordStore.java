package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import com.nortator.canting.CantingActivity;

/** A MIDP record store kept as one file in the app's private storage, written through on every change. */
public class RecordStore {
	private final File file;
	/** Records by id; ids start at 1 and are never reused. */
	private final TreeMap<Integer, byte[]> records = new TreeMap<Integer, byte[]>();
	private int nextId = 1;
	private boolean open = true;

	private RecordStore(File file) {
		this.file = file;
	}

	/** Opens the named store, reading it from its file; a missing store is created only if createIfNecessary. */
	public static RecordStore openRecordStore(String name, boolean createIfNecessary) throws IOException {
		File file = fileOf(name);
		RecordStore rs = new RecordStore(file);
		// The existence check and the first read or write share the lock that write() takes, so a
		// concurrent write of the same store cannot land in between.
		synchronized (RecordStore.class) {
			if (file.exists()) {
				rs.read();
			} else if (createIfNecessary) {
				// A new store's file is written at once, empty, so the next open finds and reads
				// it.
				rs.write();
			} else {
				throw new FileNotFoundException("record store not found: " + name);
			}
		}
		return rs;
	}

	/** Deletes the named store's file; throws if there is no such store. */
	public static void deleteRecordStore(String name) throws IOException {
		File file = fileOf(name);
		synchronized (RecordStore.class) {
			if (!file.exists()) {
				throw new FileNotFoundException("record store not found: " + name);
			}
			if (!file.delete()) {
				throw new IOException("cannot delete record store: " + name);
			}
		}
	}

	public int getNumRecords() {
		checkOpen();
		return records.size();
	}

	/** Adds a copy of data[offset..offset+numBytes) and returns its id (1 for a store's first record). */
	public int addRecord(byte[] data, int offset, int numBytes) throws IOException {
		checkOpen();
		// nextId only grows and is saved with the records, so reopening the store never hands out
		// an old id again.
		int id = nextId++;
		records.put(id, copy(data, offset, numBytes));
		// Each change rewrites the whole file, so the cost of a write grows with the size of the
		// store.
		write();
		return id;
	}

	/** Returns a copy of the record, or null if the record holds no data. */
	public byte[] getRecord(int recordId) {
		byte[] data = record(recordId);
		// An id that was never added throws IllegalArgumentException from record() and does not
		// return null.
		return data.length == 0 ? null : data.clone();
	}

	public void setRecord(int recordId, byte[] newData, int offset, int numBytes) throws IOException {
		// Called only for its checks: an unknown id or a closed store throws, so setRecord never
		// creates a record.
		record(recordId);
		records.put(recordId, copy(newData, offset, numBytes));
		write();
	}

	/** Lets this object go; the records stay in the file. */
	public void closeRecordStore() {
		open = false;
	}

	private byte[] record(int recordId) {
		checkOpen();
		byte[] data = records.get(recordId);
		if (data == null) {
			throw new IllegalArgumentException("invalid record id: " + recordId);
		}
		return data;
	}

	private void checkOpen() {
		if (!open) {
			throw new IllegalStateException("record store is closed");
		}
	}

	private static byte[] copy(byte[] data, int offset, int numBytes) {
		byte[] b = new byte[numBytes];
		// When numBytes is 0, data is never read and may be null. A negative numBytes throws when
		// the array is created.
		if (numBytes > 0) {
			System.arraycopy(data, offset, b, 0, numBytes);
		}
		return b;
	}

	private static File fileOf(String name) throws IOException {
		// MIDP limits store names to 32 characters. Null and empty names are refused before any
		// file is touched.
		if (name == null || name.length() == 0 || name.length() > 32) {
			throw new IllegalArgumentException("bad record store name: " + name);
		}
		File dir = new File(CantingActivity.getInstance().getFilesDir(), "rms");
		dir.mkdirs();
		// Encoded so that any MIDP name (e.g. one holding '/') is a single file name.
		return new File(dir, URLEncoder.encode(name, "UTF-8") + ".rs");
	}

	/** File layout: nextId, count, then per record its id, length and bytes. */
	private void read() throws IOException {
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			nextId = in.readInt();
			// The counts come from the file. A file shorter than they say throws EOFException.
			for (int n = in.readInt(); n > 0; n--) {
				int id = in.readInt();
				byte[] b = new byte[in.readInt()];
				in.readFully(b);
				records.put(id, b);
			}
		} finally {
			in.close();
		}
	}

	/** Writes the whole store to a temporary file, then renames it over the store's file. */
	private void write() throws IOException {
		synchronized (RecordStore.class) {
			// The new content goes beside the store's file and is then renamed over it, so the old
			// file stays whole if writing stops partway.
			File tmp = new File(file.getPath() + ".tmp");
			DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp));
			try {
				out.writeInt(nextId);
				out.writeInt(records.size());
				for (Map.Entry<Integer, byte[]> e : records.entrySet()) {
					out.writeInt(e.getKey());
					out.writeInt(e.getValue().length);
					out.write(e.getValue());
				}
			} finally {
				// Closed before the rename, so all bytes are in the temporary file when it
				// replaces the store.
				out.close();
			}
			if (!tmp.renameTo(file)) {
				tmp.delete();
				throw new IOException("cannot write record store " + file);
			}
		}
	}
}
