package old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Jobs 2 (new game: intro, loading, the tutorial restaurant) and 3 (the tutorial's end: the free
 * activation, the ending movie, the level map), played by touches on the real activity.
 */
@RunWith(MidpRunner.class)
public class TutorialTest {
	private static final String SHOTS = "target/shots/TutorialTest/";

	private GameDriver game;
	private GameSystem gs;

	@After
	public void stopGame() {
		if (game != null) {
			game.stop();
		}
	}

	@Test
	public void job02NewGameShowsTheIntroThenOpensTheTutorialRestaurant() throws Exception {
		newGameToTutorial(true);

		// initTeach: level 7's map, the tutorial's money, popularity and clock, stock 100 each
		assertTrue(GameSystem.teachStage);
		assertEquals(7, GameSystem.dengJi);
		assertEquals(10000000, GameSystem.money);
		assertEquals(1000, GameSystem.renqi);
		for (int stock : GameSystem.caiNumArray) {
			assertEquals(100, stock);
		}
		// teach.bin: a kitchen, a counter and two tables (seats raised to 6); the waiter,
		// receptionist and cleaner stand on the map, the chef and the cashier are put to work at
		// the kitchen and the counter. There is no guard: the tutorial has the player hire one.
		assertEquals(4, gs.jiaJuVector.size());
		assertEquals(1, RenJiaBiao.jiamaileNum[0]);
		assertEquals(1, RenJiaBiao.jiamaileNum[1]);
		assertEquals(2, RenJiaBiao.jiamaileNum[5]);
		// Element 2 is the first of the two tutorial tables.
		assertEquals(6, ((JiaJu) gs.jiaJuVector.elementAt(2)).maxRen);
		assertEquals(3, gs.peopleVector.size());
		assertEquals(2, gs.noactpeopleVector.size());
		int[] kinds = new int[8];
		for (Object o : gs.peopleVector) {
			kinds[((People) o).renKind]++;
		}
		for (Object o : gs.noactpeopleVector) {
			kinds[((People) o).renKind]++;
		}
		for (int kind = 0; kind < 6; kind++) {
			// Kind 5 is the guard the tutorial leaves to be hired; every other kind has one
			// worker.
			int n = kind == 5 ? 0 : 1;
			assertEquals("staff of kind " + kind, n, kinds[kind]);
			assertEquals(n, RenJiaBiao.rengongzhongNum[kind]);
		}

		// step 6 waits a few ticks, then the secretary's first line (step 7) opens; one tap in
		// the dialogue box turns the page to the next step
		game.waitFor("the first tutorial dialogue", 5000, () -> GameSystem.yanshiFlag && gs.yanshiStep == 7);
		game.waitMs(200);
		game.shot(SHOTS + "2-tutorial-dialogue.png");
		game.press(320, 300);
		game.waitFor("the next line", 3000, () -> gs.yanshiStep == 8);
		assertTrue(GameSystem.yanshiFlag);
		assertEquals(3, GameSystem.GameState);
	}

	@Test
	public void job03TutorialEndActivatesForFreePlaysTheMovieAndOpensTheLevelMap() throws Exception {
		newGameToTutorial(false);
		// Playing the tutorial by taps takes minutes, so the test jumps to its last stretch: the
		// fields below are what the game holds after step 44 (the hired guard's dialogue) on the
		// second opening day (zhengLiAndKaiZhang sets isOneDay when the shop opens the second
		// time), trading, a minute before 17:00. timeLogic takes it from there.
		game.paused(() -> {
			gs.yanshiStep = 45;
			GameSystem.yanshiFlag = false;
			gs.isOneDay = true;
			gs.firstTime = false;
			gs.xiaban = false;
			gs.kaiguanFlag = true;
			GameSystem.shiZhen = 16;
			GameSystem.fenZhen = 59;
			GameSystem.jishiTime = 6;
			GameSystem.endjifei = false; // never activated before
			GameSystem.isjifei = false;
			GameSystem.money = 5000000; // a round sum, to read the activation's +20000 off
			GameSystem.guanSelect = 3; // the end must select the first level
		});
		// 17:00 on the isOneDay day: jifei(0) is the free activation (no billing call), +20000
		game.waitFor("the activation and the movie", 5000, () -> GameSystem.endjifei && gs.movieFlag);
		// 5000000 plus the free activation's 20000.
		assertEquals(5020000, GameSystem.money);
		assertTrue(gs.movieFlag);
		assertFalse("the movie runs once", gs.isOneDay);
		assertEquals(3, GameSystem.GameState);

		// The skip works once the bars are in and the credits have begun to rise.
		game.waitFor("the credits", 10000, () -> gs.opedY < GameSystem.screenHeight - GameSystem.wordHeight - 10);
		game.shot(SHOTS + "3-ending-movie.png");
		game.press(620, 340); // 跳过
		game.waitState(4);
		game.waitMs(300);
		game.shot(SHOTS + "3-level-map.png");
		assertFalse(gs.movieFlag);
		assertFalse(GameSystem.teachStage);
		assertEquals(0, gs.stage);
		assertEquals(0, GameSystem.dengJi);
		assertEquals(0, GameSystem.renqi);
		// clearGame ran: the tutorial restaurant is gone
		assertEquals(0, gs.jiaJuVector.size());
		assertEquals(0, gs.peopleVector.size());
		// clearGame drops the dish list as well.
		assertNull(Cai.caiVector);
		// the first level is announced and preselected
		assertEquals("开启新关卡： " + gs.stageName[0], game.message());
		assertEquals(0, GameSystem.guanSelect);
		game.press(319, 265); // 确定
		game.waitFor("the box to close", 3000, () -> !GameSystem.msmsgBoxShowFlag);
		assertEquals(4, GameSystem.GameState);
	}

	@Test
	public void tutorialCloseWithAPartyAtTheDoorLetsTheNextOpeningHaveGuests() throws Exception {
		newGameToTutorial(false);
		// Trading on the first day, before the secretary's line of step 17; both tables seat one,
		// so the receptionist's first party (2 to 6 guests) has to wait at the door.
		game.paused(() -> {
			gs.yanshiStep = 17;
			GameSystem.yanshiFlag = false;
			gs.firstTime = false;
			gs.xiaban = false;
			gs.kaiguanFlag = true;
			GameSystem.shiZhen = 11;
			seats(1);
		});
		// dengZuoDaKuan is non-null while a party waits at the door for a seat.
		game.waitFor("a party at the door", 10000, () -> GameSystem.dengZuoDaKuan != null);
		People waiting = GameSystem.dengZuoDaKuan;
		// Lines 17 and 18; turning the last page of 18 closes the day (xiabanTeach) with the party
		// still at the door.
		game.paused(() -> {
			// One page left, so a single tap ends the current line.
			gs.huanowpage = 0;
			gs.huapage = 1;
			GameSystem.yanshiFlag = true;
		});
		// Taps until the script passes step 18, which closes the day.
		while (gs.yanshiStep < 19) {
			game.press(320, 300);
		}
		assertEquals(39, GameSystem.GameState);
		assertTrue(gs.xiaban);
		// The next opening, past the tutorial's remaining lines (as job 3 does), at full seats.
		game.paused(() -> {
			gs.yanshiStep = 45;
			GameSystem.yanshiFlag = false;
			seats(6);
		});
		// Row y 253 is 营业 in the after-hours menu; state 3 is trading.
		game.toScreen(253, 3); // 营业
		if (GameSystem.msmsgBoxShowFlag) {
			game.dismiss(); // 下面我们来试着为客人服务吧！
		}
		// It must be a different party; the one left from the closed day does not count.
		game.waitFor("a new party", 10000,
				() -> GameSystem.dengZuoDaKuan != null && GameSystem.dengZuoDaKuan != waiting);
	}

	/** Gives both of the tutorial's tables this many seats. */
	private void seats(int n) {
		for (Object o : gs.jiaJuVector) {
			JiaJu table = (JiaJu) o;
			if (table.jiaJuKind == 5) {
				table.maxRen = n;
			}
		}
	}

	// ---- helpers ---------------------------------------------------------------------------

	/** Main menu entry 0, the intro skipped by its 跳过 box, the loading screen, the tutorial (3). */
	private void newGameToTutorial(boolean shots) throws Exception {
		// These statics outlive a GameDriver, so they are cleared before the new one starts.
		GameSystem.msmsgBoxShowFlag = false;
		TouchScreenKey.screen_change = false;
		game = new GameDriver();
		gs = game.gs;
		game.toMainMenu();
		assertEquals(0, gs.mainmenuSelect);
		game.press(320, 332); // the main menu's fire box on the selected entry: 开始游戏
		game.waitState(51);
		if (shots) {
			game.waitMs(300);
			game.shot(SHOTS + "2-intro.png");
			// The skip tap lands in the tick where the story ends (dY below 120): the game starts
			// once, and no tick throws (the loop prints "GameSystem.run" for one that does).
			PrintStream out = System.out;
			ByteArrayOutputStream log = new ByteArrayOutputStream();
			game.paused(() -> {
				gs.dY = 121;
				// The press is put down inside the paused block, so it lands in the same tick in
				// which the story ends.
				game.touch(MotionEvent.ACTION_DOWN, 620, 340);
				// stdout is captured only from this tick on, to catch a tick that throws.
				System.setOut(new PrintStream(log, true));
			});
			try {
				game.waitState(2010);
			} finally {
				System.setOut(out);
				game.touch(MotionEvent.ACTION_UP, 620, 340);
			}
			assertFalse(log.toString().contains("GameSystem.run"));
		} else {
			game.press(620, 340);
		}
		assertEquals(2010, GameSystem.GameState);
		// The tutorial runs as stage 7, on level 7's map.
		assertEquals(7, gs.stage);
		if (shots) {
			game.shot(SHOTS + "2-loading.png");
		}
		// Loading the tutorial can be slow; it gets 60 s.
		game.waitFor("the tutorial to load", 60000, () -> GameSystem.GameState == 3);
		assertTrue(GameSystem.teachStage);
	}
}
