package javax.microedition.media;

import java.io.File;
import java.io.IOException;

import javax.microedition.media.control.VolumeControl;

import android.media.MediaPlayer;

/** A Player on android.media.MediaPlayer, playing a file it deletes when closed. */
class AndroidPlayer implements Player, VolumeControl, MediaPlayer.OnCompletionListener {
	/**
	 * 0 lies outside Player's 100 to 400 states, so it cannot be mistaken for one.
	 */
	private static final int CLOSED = 0;

	private final MediaPlayer mediaPlayer = new MediaPlayer();
	private final File file;
	/** Written by the game thread and by the completion callback on the looper thread. */
	private volatile int state = UNREALIZED;
	private int loopCount = 1;
	private int playsLeft = 1;

	/** Hands the file to the MediaPlayer; throws MediaException if it refuses it. */
	AndroidPlayer(File file) throws IOException, MediaException {
		this.file = file;
		// A failed setDataSource releases the MediaPlayer, including on an IOException, which
		// passes through unchanged.
		boolean ok = false;
		try {
			mediaPlayer.setDataSource(file.getPath());
			ok = true;
		} catch (IllegalArgumentException | IllegalStateException e) {
			throw new MediaException("cannot play " + file + ": " + e.getMessage());
		} finally {
			if (!ok) {
				mediaPlayer.release();
			}
		}
		// Set only once the data source is accepted; completions go to onCompletion.
		mediaPlayer.setOnCompletionListener(this);
	}

	public synchronized void realize() {
		checkOpen();
		// Realizing needs no work from MediaPlayer; only the state moves.
		if (state == UNREALIZED) {
			state = REALIZED;
		}
	}

	public synchronized void prefetch() throws MediaException {
		// Each step drives on from the current state, so prepare runs only once, while still
		// REALIZED.
		realize();
		if (state == REALIZED) {
			try {
				// prepare is synchronous and holds the lock until it finishes.
				mediaPlayer.prepare();
			} catch (IOException e) {
				throw new MediaException("cannot prepare " + file + ": " + e.getMessage());
			}
			state = PREFETCHED;
		}
	}

	public synchronized void start() throws MediaException {
		prefetch();
		if (state == PREFETCHED) {
			// A player already STARTED is left playing; the call does nothing.
			mediaPlayer.start();
			state = STARTED;
		}
	}

	public synchronized void stop() {
		checkOpen();
		if (state == STARTED) {
			// pause keeps the position, so the next start resumes from there.
			mediaPlayer.pause();
			state = PREFETCHED;
		}
	}

	public synchronized void close() {
		if (state != CLOSED) {
			// Closing twice does nothing; the temporary file goes with the player.
			state = CLOSED;
			mediaPlayer.release();
			file.delete();
		}
	}

	/**
	 * Not synchronized; the volatile field gives the latest state.
	 */
	public int getState() {
		return state;
	}

	public synchronized void setLoopCount(int count) {
		checkOpen();
		if (count == 0 || count < -1) {
			throw new IllegalArgumentException("loop count " + count);
		}
		loopCount = count;
		playsLeft = count;
		// For -1, looping is left to MediaPlayer; other counts are counted down in onCompletion.
		mediaPlayer.setLooping(count == -1);
	}

	/** Plays again while plays are left; otherwise the player is PREFETCHED again, as MIDP has it at end of media. */
	public synchronized void onCompletion(MediaPlayer mp) {
		// Ignores a completion that arrives after stop or close.
		if (state != STARTED) {
			return;
		}
		// With a loop count of 3, the first two completions play again and the third ends
		// playback.
		if (--playsLeft > 0) {
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
		} else {
			// Reset so the next start plays the full count again.
			playsLeft = loopCount;
			state = PREFETCHED;
		}
	}

	public synchronized long setMediaTime(long now) {
		checkOpen();
		if (state == UNREALIZED) {
			throw new IllegalStateException("player is unrealized");
		}
		// A MediaPlayer can seek only once prepared; a REALIZED player starts at 0 anyway.
		if (state == REALIZED) {
			return 0;
		}
		// Microseconds to milliseconds, negatives clamped to 0: 1,500 µs is 1 ms, and 1,000 is
		// returned.
		long ms = Math.max(0, now / 1000);
		mediaPlayer.seekTo((int) ms);
		return ms * 1000;
	}

	public Control getControl(String controlType) {
		checkOpen();
		// Both the short and the full class name are accepted.
		if ("VolumeControl".equals(controlType)
				|| "javax.microedition.media.control.VolumeControl".equals(controlType)) {
			return this;
		}
		return null;
	}

	/** Called outside any try by GameSystem.musicChange, so it never throws; a closed player is left alone. */
	public synchronized void initVolume() {
		// Tests the state instead of calling checkOpen, so a closed player does not throw.
		if (state != CLOSED) {
			setLevel(100);
		}
	}

	public synchronized int setLevel(int level) {
		checkOpen();
		// Clamped to 0 to 100 (150 becomes 100), then scaled to MediaPlayer's 0.0 to 1.0.
		level = Math.max(0, Math.min(100, level));
		mediaPlayer.setVolume(level / 100f, level / 100f);
		return level;
	}

	private void checkOpen() {
		if (state == CLOSED) {
			throw new IllegalStateException("player is closed");
		}
	}
}
