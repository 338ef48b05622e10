package old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.media.MediaPlayer;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowProcess;

/**
 * The start, the main menu and the screens it opens (help, about, settings), more games, exit and
 * pause, driven by taps on the real activity.
 */
@RunWith(MidpRunner.class)
public class MenusTest {
	private static final int WHITE = 0xffffffff;
	private static final int BLACK = 0xff000000;
	private GameDriver game;

	@After
	public void stopGame() {
		if (game != null) {
			game.stop();
		}
	}

	/** Job 1: the two logos on white, the music question on black, "是" → main menu with the music playing. */
	@Test
	public void startShowsLogosThenMusicQuestionAndYesPlaysMusic() throws Exception {
		// Off at first, so the test proves that 是 turns the music on.
		GameSystem.music = false;
		game = new GameDriver();
		// A few logo frames must be drawn before the pixel is checked.
		game.waitFor("the first logo", 3000, () -> GameSystem.GameState == 0 && game.gs.lg.logoCounter > 5);
		assertEquals(WHITE, game.pixel(2, 2));
		game.shot("target/menus/1-logo0.png");
		game.waitFor("the second logo", 10000, () -> game.gs.lg.currLogo == 1 && game.gs.lg.logoCounter > 5);
		assertEquals(0, GameSystem.GameState);
		game.waitState(2011);
		assertEquals(BLACK, game.pixel(2, 2));
		game.shot("target/menus/1-sound.png");
		game.tap(20, 340);
		game.waitState(101);
		assertTrue(GameSystem.music);
		assertTrue("music plays after 是", playing(game.gs));
		long started = SystemClock.uptimeMillis();
		// Every track lasts 1 s, so after 1.5 s a looping player must have restarted once.
		game.waitFor("the end of the 1 s track", 10000, () -> SystemClock.uptimeMillis() > started + 1500);
		assertTrue("the music loops", playing(game.gs));
		assertNotNull(game.gs.mainmenubeijing);
		game.shot("target/menus/1-mainmenu.png");
	}

	/**
	 * Main menu rule: next walks 0→1→2→3→4→7→0 and prev 0→7→4, never stopping on 5 or 6; and job
	 * 22: the press over 更多游戏 (600,40) only calls the billing SDK's viewMoreGames, which does
	 * nothing here, so the menu must stay as it was.
	 */
	@Test
	public void mainMenuArrowsSkipEntriesFiveAndSixAndMoreGamesKeepsMenu() throws Exception {
		game = new GameDriver();
		game.toMainMenu();
		// Set directly so the walk starts from a known entry.
		game.gs.mainmenuSelect = 0;
		List<Integer> seen = new ArrayList<>();
		// Six steps forward from 0 cover 1, 2, 3, 4, 7 and back to 0.
		for (int i = 0; i < 6; i++) {
			game.tap(424, 330);
			seen.add(game.gs.mainmenuSelect);
		}
		for (int i = 0; i < 2; i++) {
			game.tap(217, 330);
			seen.add(game.gs.mainmenuSelect);
		}
		assertEquals(Arrays.asList(1, 2, 3, 4, 7, 0, 7, 4), seen);
		game.shot("target/menus/2-entry4.png");

		game.tap(600, 40);
		assertEquals(101, GameSystem.GameState);
		assertEquals(4, game.gs.mainmenuSelect);
	}

	/**
	 * Job 18: help from entry 3, scrolled by the held arrows (up stops at the top), back to the menu;
	 * job 19: about from entry 4, back to the menu.
	 */
	@Test
	public void helpScrollsAndAboutShowsThenBothGoBack() throws Exception {
		game = new GameDriver();
		game.toMainMenu();
		game.gs.mainmenuSelect = 3;
		game.tap(320, 332);
		game.waitState(106);
		// Help opens scrolled to its top, helpy 50.
		assertEquals(50, game.gs.helpy);
		hold(320, 349, "the down arrow scrolls", () -> game.gs.helpy <= 0);
		game.shot("target/menus/18-help-scrolled.png");
		// The up arrow sits near the top, below a ninth of the uizi image's height.
		hold(320, game.gs.uizi.getHeight() / 9 + 9, "the up arrow scrolls back", () -> game.gs.helpy == 50);
		assertEquals("held longer, up stops at the top", 50, game.gs.helpy);
		game.tap(620, 340);
		game.waitState(101);
		assertNull(game.gs.help);

		game.gs.mainmenuSelect = 4;
		game.tap(320, 332);
		game.waitState(107);
		assertNotNull(game.gs.about);
		game.shot("target/menus/19-about.png");
		game.tap(620, 340);
		game.waitState(101);
		assertNull(game.gs.about);
	}

	/**
	 * Job 20 and the two-tap rule of the settings list: the first tap on a row only selects it, the
	 * second switches the music and returns to the menu.
	 */
	@Test
	public void settingsSwitchMusicOnAndOffWithTwoTaps() throws Exception {
		game = new GameDriver();
		game.toMainMenu();
		assertFalse(playing(game.gs));
		// With row 1 selected, the first tap on row 0 can only select it.
		GameSystem.configSelect = 1;
		game.gs.mainmenuSelect = 2;
		game.tap(320, 332);
		game.waitState(102);

		game.tap(321, 147);
		assertEquals(0, GameSystem.configSelect);
		assertEquals("first tap only selects", 102, GameSystem.GameState);
		assertFalse(GameSystem.music);
		game.shot("target/menus/20-settings-on-selected.png");
		game.tap(321, 147);
		game.waitState(101);
		assertTrue(GameSystem.music);
		assertTrue("开启音乐 plays", playing(game.gs));

		game.tap(320, 332);
		game.waitState(102);
		game.tap(321, 204);
		assertEquals(1, GameSystem.configSelect);
		assertEquals(102, GameSystem.GameState);
		assertTrue(playing(game.gs));
		game.tap(321, 204);
		game.waitState(101);
		assertFalse(GameSystem.music);
		assertFalse("关闭音乐 stops", playing(game.gs));
	}

	/** Job 23: entry 7 and the BACK key both end in finish() and notifyDestroyed (the process killed). */
	@Test
	public void exitByMenuEntryAndByBackKey() throws Exception {
		game = new GameDriver();
		game.toMainMenu();
		game.gs.mainmenuSelect = 0;
		game.tap(217, 330);
		assertEquals(7, game.gs.mainmenuSelect);
		game.shot("target/menus/23-exit-entry.png");
		game.tap(320, 332);
		game.waitFor("finish", 2000, game.activity::isFinishing);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// The first game is stopped before a second driver builds a new activity.
		game.stop();

		// Cleared, so the second check sees a new kill rather than the first one.
		ShadowProcess.clearKilledProcesses();
		game = new GameDriver();
		game.waitFor("the logo", 3000, () -> game.gs.lg.logoCounter > 2);
		game.back();
		assertTrue(game.activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// 1510 is the pause state, the same one the onPause test waits for.
		assertEquals("BACK pauses the game first", 1510, GameSystem.GameState);
	}

	/**
	 * Job 24: onPause shows 暂停中 and stops the music, onResume alone keeps the pause, one tap
	 * returns to the screen before it with the music on; a second pause before the tap keeps the
	 * screen to return to.
	 */
	@Test
	public void pauseAndResumeThroughTheActivity() throws Exception {
		game = new GameDriver();
		game.toMainMenu();
		GameSystem.music = true; // as after 开启音乐
		game.gs.musicStart();
		assertTrue(playing(game.gs));
		Instrumentation in = new Instrumentation();

		in.callActivityOnPause(game.activity);
		game.waitState(1510);
		assertFalse("music stops in the pause", playing(game.gs));
		assertEquals(BLACK, game.pixel(2, 2));
		game.shot("target/menus/24-pause.png");
		in.callActivityOnResume(game.activity);
		game.waitMs(300);
		assertEquals("resume alone keeps the pause", 1510, GameSystem.GameState);
		// A second pause before the tap must not replace the screen to return to.
		in.callActivityOnPause(game.activity);
		in.callActivityOnResume(game.activity);
		game.waitMs(200);

		game.tap(320, 180);
		game.waitState(101);
		assertTrue("music plays again", playing(game.gs));
	}

	/** Holds a touch (arrows repeat every tick while held) until the condition holds, then 300 ms more. */
	private void hold(int x, int y, String what, BooleanSupplier until) {
		game.touch(MotionEvent.ACTION_DOWN, x, y);
		game.waitFor(what, 3000, until);
		game.waitMs(300);
		game.touch(MotionEvent.ACTION_UP, x, y);
		game.waitMs(150);
	}

	/** The game's music player is started and its Android MediaPlayer plays. */
	private static boolean playing(GameSystem gs) throws Exception {
		// The MIDP state alone is not enough: the underlying MediaPlayer must also be playing.
		if (gs.p1 == null || gs.p1.getState() != Player.STARTED) {
			return false;
		}
		// Read through reflection because mediaPlayer is a private field of the player.
		Field f = gs.p1.getClass().getDeclaredField("mediaPlayer");
		f.setAccessible(true);
		return ((MediaPlayer) f.get(gs.p1)).isPlaying();
	}
}
