package javax.microedition.media;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.nortator.canting.CantingActivity;

/** Creates Players; the media is copied to a file in the cache dir for android.media.MediaPlayer. */
public class Manager {
	private Manager() {
	}

	/** Reads the whole stream (the caller closes it) and returns an UNREALIZED player; type is unused, MediaPlayer tells the format from the content. */
	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
		if (stream == null) {
			throw new IllegalArgumentException("stream is null");
		}
		// A file in the cache dir; once the player exists, its close deletes it.
		File file = File.createTempFile("player", null, CantingActivity.getInstance().getCacheDir());
		boolean made = false;
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				// read blocks until data arrives; -1 at end of stream stops the copy.
				for (int n; (n = stream.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			} finally {
				// Closed before the player opens the file, so every byte is written out.
				out.close();
			}
			Player player = new AndroidPlayer(file);
			made = true;
			return player;
		} finally {
			// Any failure deletes the file; on success the player owns it.
			if (!made) {
				file.delete();
			}
		}
	}
}
