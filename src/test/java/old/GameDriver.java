package old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
	/** Level centres on the world map (TouchScreenKey.LEVEL_BOX); index 0 is the map's "1". */
	public static final int[][] LEVEL = { { 152, 131 }, { 367, 248 }, { 237, 308 } };

	public final CantingActivity activity;
	public final GameSystem gs;

	public GameDriver() {
		// Every medium lasts a second. At its end ShadowMediaPlayer restarts a looping player,
		// which schedules the next end, and then schedules the next end once more, as after any
		// event: each loop would double the pending events (millions within a minute of music).
		// The end also drops the restart's schedule, so a looping player keeps one.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			// Duration 1000 ms, no preparation delay.
			ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
			info.scheduleEventAtOffset(1000, (player, shadow) -> {
				if (player.isLooping()) {
					shadow.getHandler().removeMessages(ShadowMediaPlayer.MEDIA_EVENT);
				}
			});
			return info;
		});
		// Cleared before the build, so no MIDlet from an earlier test stays in this static.
		CantingActivity.currMIDlet = null;
		activity = Robolectric.buildActivity(CantingActivity.class).setup().get();
		// Read after setup(), once the activity has built the game.
		gs = GameMIDlet.gs;
	}

	/** Skips the logos (they take no input), says no to music and waits for the main menu. */
	public void toMainMenu() {
		waitMs(300);
		// Goes straight to the music question, 2011, instead of waiting out the logos.
		GameSystem.GameState = 2011;
		waitMs(300);
		tap(620, 340);
		waitState(101);
	}

	/** Lets the game thread run for ms milliseconds while the main looper keeps up. */
	public void waitMs(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			// The main looper runs in 20 ms slices so its posted work keeps pace with the game
			// thread in real time.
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
		// A further 200 ms after the state changes, before the next input.
		waitMs(200);
	}

	/** A touch held long enough for the game loop to poll it, then released. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Held for 250 ms so that at least one game tick polls the touch.
		waitMs(250);
		touch(MotionEvent.ACTION_UP, x, y);
		waitMs(150);
	}

	/** A touch held until the game loop takes it (its hit test clears the point), then released; fails on a miss. */
	public void press(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		try {
			// The hit test sets point_x to -1 once the game has taken the touch.
			waitFor("the game to take the tap at " + x + "," + y, 2000, () -> TouchScreenKey.point_x == -1);
		} finally {
			touch(MotionEvent.ACTION_UP, x, y);
		}
		waitMs(100);
	}

	public void touch(int action, int x, int y) {
		// Game coordinates are scaled to the screen: on a 1280x720 screen, game (100, 50)
		// dispatches at (200.5, 100.5).
		float sx = x * (float) AndroidSystem.SCREEN_WIDTH / AndroidSystem.GAME_WIDTH;
		float sy = y * (float) AndroidSystem.SCREEN_HEIGHT / AndroidSystem.GAME_HEIGHT;
		long now = SystemClock.uptimeMillis();
		// The +0.5 puts the touch in the middle of the screen pixel.
		MotionEvent event = MotionEvent.obtain(now, now, action, sx + 0.5f, sy + 0.5f, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A key of the phone's keypad ('2' up, '8' down, '5' fire), pressed for a tick as MIDP hands it to the canvas. */
	public void key(int code) {
		gs.keyPressed(code);
		waitMs(150);
		gs.keyReleased(code);
		waitMs(100);
	}

	/** The BACK key, as the activity receives it. */
	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitMs(100);
	}

	/** Saves the game's back buffer as a PNG, copied between two frames. */
	public void shot(String file) throws IOException {
		Bitmap copy;
		synchronized (gs) { // paint() holds this lock while it draws
			// Copied under the lock, so the PNG never holds a half-drawn frame.
			copy = AndroidSystem.instance.buff.bitmap.copy(Bitmap.Config.ARGB_8888, false);
		}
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

	/** Runs r while the game loop is held (GameSystem.isPause), so it races no tick. */
	public void paused(Runnable r) {
		gs.isPause = true;
		// 300 ms lets a tick already in progress end before r touches the game's state.
		waitMs(300);
		try {
			r.run();
		} finally {
			gs.isPause = false;
		}
	}

	/** Waits for the modal message box and returns its text, its lines joined (wrapping ignored). */
	public String message() {
		waitFor("a message box", 3000,
				() -> GameSystem.msmsgBoxShowFlag && gs.msgStringVector != null && !gs.msgStringVector.isEmpty());
		return messageText();
	}

	/** The text laid out for drawMsg now (also used by the in-screen confirm boxes), its lines joined. */
	public String messageText() {
		return String.join("", gs.msgStringVector);
	}

	/** OK on the modal box; waits until it closes or the next box replaces it. */
	public void dismiss() {
		// The box's vector itself is kept, so a new box with the same text still counts as a
		// change.
		Object box = gs.msgStringVector;
		press(319, 265);
		waitFor("the box to close", 3000, () -> !GameSystem.msmsgBoxShowFlag || gs.msgStringVector != box);
	}

	/** A management menu row: one tap if it is already selected, else two; then waits for the state. */
	public void toScreen(int row, int state) {
		press(615, row);
		// A second press only if the first one did not already change the state.
		if (GameSystem.GameState != state) {
			press(615, row);
		}
		waitState(state);
	}

	/** Main menu, then the level map with levels up to this index open, the way the tutorial's end leads there. */
	public void toLevelSelect(int stage) {
		// statics a failed test may leave behind: an open box would reroute the soft keys
		GameSystem.msmsgBoxShowFlag = false;
		TouchScreenKey.screen_change = false;
		toMainMenu();
		// As GameSystem playInput's movie branch: clearGame(), loadGuanImage(), stage, dengJi, renqi,
		// teachStage, GameState 4. clearGame's ActionControl.freeAll() is left out: it empties the
		// sprite cache, and refilling it on the next level start costs one System.gc() per sprite
		// (about 10 s a level); the rest of clearGame is done here (the new GameSystem's lists are
		// empty already).
		paused(() -> {
			Cai.free();
			Cai.releaseCaiImage();
			RenJiaBiao.free();
			try {
				// Called through reflection because loadGuanImage is not public.
				java.lang.reflect.Method load = GameSystem.class.getDeclaredMethod("loadGuanImage");
				load.setAccessible(true);
				load.invoke(gs);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
			gs.stage = stage;
			GameSystem.guanSelect = stage;
			GameSystem.dengJi = 0;
			GameSystem.renqi = 0;
			GameSystem.teachStage = false;
			GameSystem.allCanSelect = false;
			GameSystem.yanshiFlag = false;
			GameSystem.msmsgBoxShowFlag = false;
			GameSystem.maiCaiFlag = false;
			GameSystem.yanfaTiShiFlag = 0;
			gs.clearFlag = false;
			gs.overTime = 0;
			GameSystem.GameState = 4;
		});
		waitState(4);
	}

	/** toLevelSelect, then a tap on the level: loaded, closed (firstTime), in the after-hours menu (39). */
	public void startLevel(int level) {
		toLevelSelect(level);
		press(LEVEL[level][0], LEVEL[level][1]); // preselected, so one tap starts it
		waitLoaded();
		assertEquals(level, GameSystem.dengJi);
		assertTrue(gs.firstTime);
	}

	/** Waits until a level has loaded into its management menu (39). */
	public void waitLoaded() {
		waitFor("the level to load", 60000, () -> GameSystem.GameState == 39);
		waitMs(300);
	}

	/** Ends the game thread. */
	public void stop() {
		// Sets the flag, then gives the game thread 200 ms to see it.
		gs.isExitGame = true;
		waitMs(200);
	}
}
