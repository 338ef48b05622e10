package old;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.nordanex.achieve.AndroidSystem;
import com.nortator.canting.CantingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the game as a player does: builds the real CantingActivity under Robolectric, lets the main
 * looper and the game thread move, taps in game coordinates (640x360), presses BACK and saves the
 * back buffer as PNG.
 */
public class GameDriver {
	public final CantingActivity activity;
	public final GameSystem gs;

	public GameDriver() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		CantingActivity.currMIDlet = null;
		activity = Robolectric.buildActivity(CantingActivity.class).setup().get();
		gs = GameMIDlet.gs;
	}

	/** Skips the logos (they take no input), says no to music and waits for the main menu. */
	public void toMainMenu() {
		waitMs(300);
		GameSystem.GameState = 2011;
		waitMs(300);
		tap(620, 340);
		waitState(101);
	}

	/** Lets the game thread run for ms milliseconds while the main looper keeps up. */
	public void waitMs(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Waits until the condition holds; fails after timeoutMs. */
	public void waitFor(String what, long timeoutMs, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what + " (GameState " + GameSystem.GameState + ")");
			}
			waitMs(30);
		}
	}

	/** Waits until the game is in the given state. */
	public void waitState(int state) {
		waitFor("state " + state, 20000, () -> GameSystem.GameState == state);
		waitMs(200);
	}

	/** A touch held long enough for the game loop to poll it, then released. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		waitMs(250);
		touch(MotionEvent.ACTION_UP, x, y);
		waitMs(150);
	}

	public void touch(int action, int x, int y) {
		float sx = x * (float) AndroidSystem.SCREEN_WIDTH / AndroidSystem.GAME_WIDTH;
		float sy = y * (float) AndroidSystem.SCREEN_HEIGHT / AndroidSystem.GAME_HEIGHT;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, sx + 0.5f, sy + 0.5f, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The BACK key, as the activity receives it. */
	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitMs(100);
	}

	/** Saves the game's back buffer as a PNG. */
	public void shot(String file) throws IOException {
		Bitmap copy = AndroidSystem.instance.buff.bitmap.copy(Bitmap.Config.ARGB_8888, false);
		File f = new File(file);
		if (f.getParentFile() != null) {
			f.getParentFile().mkdirs();
		}
		try (OutputStream out = new FileOutputStream(f)) {
			copy.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The colour of one pixel of the back buffer. */
	public int pixel(int x, int y) {
		return AndroidSystem.instance.buff.bitmap.getPixel(x, y);
	}

	/** Ends the game thread. */
	public void stop() {
		gs.isExitGame = true;
		waitMs(200);
	}
}
