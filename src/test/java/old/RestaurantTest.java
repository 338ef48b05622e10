package old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.Vector;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/**
 * Jobs 4 (level selection and start), 5 (management menu), 6 (buy ingredients), 7 (research
 * dishes) and 14 (level goal met, debt game over), played by touches on the real activity.
 */
@RunWith(MidpRunner.class)
// Only for speed: job 14 ends its games with the game's clearGame(), which empties the sprite
// cache, so it runs last; every test sets up what it uses.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RestaurantTest {
	private static final String SHOTS = "target/shots/RestaurantTest/";
	/** Level centres on the world map (TouchScreenKey.LEVEL_BOX); index 0 is the map's "1". */
	private static final int[][] LEVEL = { { 152, 131 }, { 367, 248 }, { 237, 308 } };
	/** Management menu rows (TOUCH_MENU, x 592..638). */
	private static final int ROW0 = 109, ROW1 = 157, ROW3 = 253;

	private GameDriver game;
	private GameSystem gs;

	@After
	public void stopGame() {
		if (game != null) {
			game.stop();
		}
	}

	// ---- job 4 -----------------------------------------------------------------------------

	@Test
	public void job04LevelSelectionStartsOnlyAnUnlockedLevel() throws Exception {
		toLevelSelect(0);
		game.waitMs(300);
		game.shot(SHOTS + "4-worldmap.png");
		gs.money = 5;
		gs.renqi = 9;

		// Level 2 is locked: a tap selects it (the arrow moves), a second tap does not start it.
		game.tap(LEVEL[1][0], LEVEL[1][1]);
		assertEquals(1, GameSystem.guanSelect);
		game.tap(LEVEL[1][0], LEVEL[1][1]);
		game.waitMs(200);
		assertEquals(4, GameSystem.GameState);
		assertEquals(5, gs.money);

		// Level 1: the first tap only selects it, the second starts it.
		game.tap(LEVEL[0][0], LEVEL[0][1]);
		assertEquals(0, GameSystem.guanSelect);
		assertEquals(4, GameSystem.GameState);
		game.tap(LEVEL[0][0], LEVEL[0][1]);
		assertEquals(2010, GameSystem.GameState);
		waitLoaded();
		game.shot(SHOTS + "4-level1-start.png");

		assertEquals(0, gs.dengJi);
		assertEquals(100000, gs.money);
		assertEquals(0, gs.renqi);
		for (int stock : GameSystem.caiNumArray) {
			assertEquals(100, stock);
		}
		assertTrue("a level starts closed (after-hours menu)", gs.firstTime);
		assertTrue("level 1 opens with its story", GameSystem.yanshiFlag && gs.yanshiStep == 0);
		assertEquals(44, Cai.caiVector.size());
	}

	// ---- job 5 -----------------------------------------------------------------------------

	@Test
	public void job05ManagementMenuRowsGoalBoxAndBackToPlay() throws Exception {
		startLevel(1);
		// After hours the four rows are 员工管理, 饭店装饰, 出售, 营业 (entries 2..5).
		game.tap(615, ROW1);
		assertEquals(3, GameSystem.gamebeginmenuSelect);
		game.tap(615, ROW3);
		assertEquals(5, GameSystem.gamebeginmenuSelect);
		game.shot(SHOTS + "5-after-hours.png");
		game.tap(597, 339); // no way back to play while closed
		assertEquals(39, GameSystem.GameState);

		openForTrade();
		// The table's size row is no button: nothing at (49..95, 49..95) selects an entry.
		int selected = GameSystem.gamebeginmenuSelect;
		game.tap(72, 72);
		game.tap(72, 72);
		assertEquals(selected, GameSystem.gamebeginmenuSelect);
		// Trading: 购买食材, 菜品升级, 员工管理, 目标要求 (entries 0, 1, 2, 6).
		game.tap(615, ROW3);
		assertEquals(6, GameSystem.gamebeginmenuSelect);
		game.tap(615, ROW3);
		assertMessage("本关目标|目标金钱：500000|当前金钱：120000|目标人气：800|当前人气：0");
		game.shot(SHOTS + "5-goal-box.png");
		dismiss();
		assertEquals(39, GameSystem.GameState);

		game.tap(597, 339); // 返回
		game.waitState(3);
		game.tap(597, 339); // the play screen's menu button leads back
		game.waitState(39);
	}

	// ---- job 6 -----------------------------------------------------------------------------

	@Test
	public void job06BuyIngredientsAndTheQuantityBox() throws Exception {
		startLevel(1);
		openForTrade();
		toScreen(ROW0, 40);
		game.tap(230, 233); // 海鲜, 800 a unit
		assertEquals(2, GameSystem.caiSelect);
		game.tap(41, 339); // 购买
		assertTrue(GameSystem.maiCaiFlag);
		game.touch(MotionEvent.ACTION_DOWN, 421, 128); // +5 repeats every tick while held
		game.waitFor("quantity 20", 5000, () -> gs.caitempnum >= 20);
		game.touch(MotionEvent.ACTION_UP, 421, 128);
		game.waitMs(200);
		int qty = gs.caitempnum;
		assertEquals(0, qty % 5);
		assertEquals(qty * 800, gs.caitempqian);
		game.shot(SHOTS + "6-quantity.png");
		game.tap(226, 272); // 确定
		assertFalse(GameSystem.maiCaiFlag);
		int money = 120000 - qty * 800;
		assertEquals(money, gs.money);
		assertEquals(qty * 800, gs.arrInfo[0]);
		assertEquals(95 + qty, GameSystem.caiNumArray[2]);
		assertEquals(95, GameSystem.caiNumArray[0]);

		// Rules: a tap on the selected row opens the box too; -5 stops at 0, +5 at 990; the
		// whole price must be covered; 返回 buys nothing.
		game.tap(230, 297); // 杂类, 300
		assertEquals(3, GameSystem.caiSelect);
		assertFalse(GameSystem.maiCaiFlag);
		game.tap(230, 297);
		assertTrue(GameSystem.maiCaiFlag);
		game.touch(MotionEvent.ACTION_DOWN, 267, 128); // -5 held at 0
		game.waitMs(500);
		game.touch(MotionEvent.ACTION_UP, 267, 128);
		game.waitMs(150);
		assertEquals(0, gs.caitempnum);
		assertEquals(0, gs.caitempqian);
		gs.caitempnum = 975;
		game.touch(MotionEvent.ACTION_DOWN, 421, 128);
		game.waitFor("quantity 990", 5000, () -> gs.caitempnum == 990);
		game.waitMs(500);
		game.touch(MotionEvent.ACTION_UP, 421, 128);
		game.waitMs(150);
		assertEquals(990, gs.caitempnum);
		assertEquals(990 * 300, gs.caitempqian);
		game.tap(226, 272);
		assertMessage("金币不够");
		dismiss();
		assertEquals(money, gs.money);
		assertEquals(95, GameSystem.caiNumArray[3]);
		game.tap(410, 272); // 返回
		assertFalse(GameSystem.maiCaiFlag);
		assertEquals(money, gs.money);
		assertEquals(95, GameSystem.caiNumArray[3]);
		game.tap(597, 339);
		game.waitState(39);
	}

	// ---- job 7 -----------------------------------------------------------------------------

	@Test
	public void job07ResearchDishesAndTheRefusals() throws Exception {
		startLevel(1);
		openForTrade();
		toScreen(ROW1, 41);
		game.tap(101, 122); // 素菜 tab
		assertEquals(13, GameSystem.yanfaSelect);
		game.tap(504, 136); // next dish
		assertEquals(14, GameSystem.yanfaSelect);
		Cai dish = (Cai) Cai.caiVector.elementAt(14);
		int base = Integer.parseInt(Cai.dataArray[14][3]);
		assertEquals(0, dish.dengJi);

		game.tap(357, 244); // choose
		assertEquals(1, GameSystem.yanfaTiShiFlag);
		game.tap(302, 134); // 升级
		assertInScreenMessage("升级需要" + base + "金币,是否升级？");
		game.shot(SHOTS + "7-confirm.png");
		game.tap(231, 275); // 确定
		assertEquals(0, GameSystem.yanfaTiShiFlag);
		assertEquals(120000 - base, gs.money);
		assertSame(dish, Cai.nowCai);
		assertEquals(dish.yanFaTime * 12, Cai.nowCaiZongYanFaTime);

		game.tap(504, 136); // one dish at a time
		game.tap(357, 244);
		assertMessage("有菜升级中");
		dismiss();
		assertSame(dish, Cai.nowCai);
		assertEquals(120000 - base, gs.money);

		// Research takes yanFaTime*12 ticks; shorten what is left and let caiYanFa finish it.
		paused(() -> Cai.nowCaiYanFaTime = 3);
		assertMessage(dish.name + "升级完成,增加人气" + (14 + 1 + 1));
		game.shot(SHOTS + "7-done.png");
		assertEquals(1, dish.dengJi);
		assertEquals(16, gs.renqi);
		assertNull(Cai.nowCai);
		assertEquals("price x (1 + level/10)", base + base / 10, dish.yanFaPrice);
		assertEquals(base + base / 10, dish.jiaGe);
		dismiss();

		game.tap(207, 136); // back to the dish: 瞬间升级 takes it to the top level at once
		game.tap(357, 244);
		game.tap(302, 202); // the first tap selects the row, the second acts
		game.tap(302, 202);
		assertInScreenMessage("瞬间升级需要100000金币，直接满级");
		game.tap(231, 275);
		assertMessage(dish.name + "升级完成,增加人气" + (14 + 4 + 1));
		assertEquals(20000 - base, gs.money);
		assertEquals(4, dish.dengJi);
		assertEquals(16 + 19, gs.renqi);
		assertEquals(base + base * 4 / 10, dish.yanFaPrice);
		dismiss();
		game.tap(357, 244);
		assertMessage("已满级");
		dismiss();
		assertEquals(0, GameSystem.yanfaTiShiFlag);
	}

	// ---- job 14 ----------------------------------------------------------------------------

	@Test
	public void job14GoalOpensTheNextLevelAndDebtEndsTheGame() throws Exception {
		startLevel(1);
		openForTrade();
		int[] goal = GameSystem.guoGuanShuZhi[1];
		gs.renqi = goal[1] + 1;
		gs.money = goal[0]; // both must be exceeded
		game.waitMs(400);
		assertFalse(GameSystem.msmsgBoxShowFlag);
		gs.money = goal[0] + 1;
		assertMessage("达到目标");
		game.shot(SHOTS + "14-goal.png");
		dismiss();
		game.waitState(4);
		assertNull("clearGame ran", Cai.caiVector);
		assertEquals(2, gs.stage);
		assertMessage("开启新关卡： " + gs.stageName[2]);
		game.shot(SHOTS + "14-next-level.png");
		dismiss();
		game.tap(LEVEL[2][0], LEVEL[2][1]); // the new level is open and preselected
		waitLoaded();
		assertEquals(2, gs.dengJi);
		assertEquals(150000, gs.money);

		// Debt: overTime counts game hours with money < 0 (the hour rolls after minute 59).
		openForTrade();
		paused(() -> {
			gs.money = -1000;
			gs.overTime = 35;
			GameSystem.fenZhen = 59;
		});
		game.waitFor("the hour", 3000, () -> gs.overTime == 36);
		game.waitMs(300);
		assertFalse("36 hours are still allowed", GameSystem.msmsgBoxShowFlag);
		paused(() -> GameSystem.fenZhen = 59);
		assertMessage("游戏失败");
		game.shot(SHOTS + "14-debt.png");
		dismiss();
		game.waitState(4);
		assertEquals(0, gs.overTime);
		assertEquals("losing opens no level", 2, gs.stage);
		game.shot(SHOTS + "14-after-debt.png");
	}

	// ---- helpers ---------------------------------------------------------------------------

	/**
	 * Main menu, then the level map the way the tutorial's end leads there (GameSystem
	 * playInput's movie branch: clearGame(), loadGuanImage(), stage, dengJi, renqi, teachStage,
	 * GameState 4). clearGame's ActionControl.freeAll() is left out: it empties the sprite cache,
	 * and refilling it on the next level start costs one System.gc() per sprite (about 10 s a
	 * level); the rest of clearGame is done here (the new GameSystem's lists are empty already).
	 */
	private void toLevelSelect(int stage) throws Exception {
		// statics a failed test may leave behind: an open box would reroute the soft keys
		GameSystem.msmsgBoxShowFlag = false;
		TouchScreenKey.screen_change = false;
		game = new GameDriver();
		gs = game.gs;
		game.toMainMenu();
		paused(() -> {
			Cai.free();
			Cai.releaseCaiImage();
			RenJiaBiao.free();
			try {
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
			GameSystem.yanshiFlag = false;
			GameSystem.msmsgBoxShowFlag = false;
			GameSystem.maiCaiFlag = false;
			GameSystem.yanfaTiShiFlag = 0;
			gs.clearFlag = false;
			gs.overTime = 0;
			GameSystem.GameState = 4;
		});
		game.waitState(4);
	}

	/** Level select with levels up to this index open (as clearing the one before leaves it), then a tap on it. */
	private void startLevel(int level) throws Exception {
		toLevelSelect(level);
		game.tap(LEVEL[level][0], LEVEL[level][1]); // preselected, so one tap starts it
		waitLoaded();
		assertEquals(level, gs.dengJi);
	}

	private void waitLoaded() {
		game.waitFor("the level to load", 60000, () -> GameSystem.GameState == 39);
		game.waitMs(300);
	}

	/**
	 * Trading mode. The real route (营业 after hiring staff and placing furniture) is job 12's
	 * test; here the fields it sets (zhengLiAndKaiZhang) are set directly. Random events are
	 * pushed far away so none interrupts the test.
	 */
	private void openForTrade() {
		paused(() -> {
			gs.firstTime = false;
			gs.xiaban = false;
			gs.kaiguanFlag = true;
			gs.creatshijianDelay = 1000000;
		});
	}

	/** Two taps on a trading-mode menu row. */
	private void toScreen(int row, int state) {
		game.tap(615, row);
		game.tap(615, row);
		game.waitState(state);
	}

	/** Runs r while the game loop is held (GameSystem.isPause), so it races no tick. */
	private void paused(Runnable r) {
		gs.isPause = true;
		game.waitMs(300);
		try {
			r.run();
		} finally {
			gs.isPause = false;
		}
	}

	/** Waits for the modal message box and checks its text ('|' and wrapping ignored). */
	private void assertMessage(String expected) {
		game.waitFor("a message box", 3000, () -> GameSystem.msmsgBoxShowFlag && !gs.msgStringVector.isEmpty());
		assertInScreenMessage(expected);
	}

	/** Checks the text laid out for drawMsg (also used by the in-screen confirm boxes). */
	private void assertInScreenMessage(String expected) {
		StringBuilder sb = new StringBuilder();
		for (Object line : (Vector<?>) gs.msgStringVector) {
			sb.append(line);
		}
		assertEquals(expected.replace("|", ""), sb.toString());
	}

	/** OK on the modal box; waits until it closes or the next box replaces it. */
	private void dismiss() {
		Object box = gs.msgStringVector;
		game.tap(319, 265);
		game.waitFor("the box to close", 3000, () -> !GameSystem.msmsgBoxShowFlag || gs.msgStringVector != box);
	}
}
