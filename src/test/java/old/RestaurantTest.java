package old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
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
	/** Management menu rows (TOUCH_MENU, x 592..638). */
	private static final int ROW0 = 109, ROW1 = 157, ROW3 = 253;

	private GameDriver game;
	private GameSystem gs;

	@Before
	public void startGame() {
		game = new GameDriver();
		gs = game.gs;
	}

	@After
	public void stopGame() {
		// JUnit makes a new instance for each test, so game is null when GameDriver's constructor
		// threw in startGame.
		if (game != null) {
			game.stop();
		}
	}

	// ---- job 4 -----------------------------------------------------------------------------

	@Test
	public void job04LevelSelectionStartsOnlyAnUnlockedLevel() throws Exception {
		game.toLevelSelect(0);
		game.waitMs(300);
		game.shot(SHOTS + "4-worldmap.png");
		// Odd values: the locked level must leave them as they are, and starting level 1 must
		// replace them.
		gs.money = 5;
		gs.renqi = 9;

		// Level 2 is locked: a tap selects it (the arrow moves), a second tap does not start it.
		game.tap(GameDriver.LEVEL[1][0], GameDriver.LEVEL[1][1]);
		assertEquals(1, GameSystem.guanSelect);
		game.tap(GameDriver.LEVEL[1][0], GameDriver.LEVEL[1][1]);
		game.waitMs(200);
		assertEquals(4, GameSystem.GameState);
		assertEquals(5, gs.money);

		// Level 1: the first tap only selects it, the second starts it.
		game.tap(GameDriver.LEVEL[0][0], GameDriver.LEVEL[0][1]);
		assertEquals(0, GameSystem.guanSelect);
		assertEquals(4, GameSystem.GameState);
		game.tap(GameDriver.LEVEL[0][0], GameDriver.LEVEL[0][1]);
		// The state changes on the tap itself; loading follows, so wait for it before the shot.
		assertEquals(2010, GameSystem.GameState);
		game.waitLoaded();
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
		game.startLevel(1);
		// After hours the four rows are 员工管理, 饭店装饰, 出售, 营业 (entries 2..5).
		game.tap(615, ROW1);
		assertEquals(3, GameSystem.gamebeginmenuSelect);
		game.tap(615, ROW3);
		assertEquals(5, GameSystem.gamebeginmenuSelect);
		game.shot(SHOTS + "5-after-hours.png");
		// This is the 返回 button; while closed it leaves the state unchanged.
		game.tap(597, 339); // no way back to play while closed
		assertEquals(39, GameSystem.GameState);

		openForTrade();
		// The table's size row is no button: nothing at (49..95, 49..95) selects an entry.
		int selected = GameSystem.gamebeginmenuSelect;
		// Two taps, since in this menu the first selects and the second acts; neither may change
		// the entry.
		game.tap(72, 72);
		game.tap(72, 72);
		assertEquals(selected, GameSystem.gamebeginmenuSelect);
		// Trading: 购买食材, 菜品升级, 员工管理, 目标要求 (entries 0, 1, 2, 6).
		game.tap(615, ROW3);
		assertEquals(6, GameSystem.gamebeginmenuSelect);
		game.tap(615, ROW3);
		assertEquals("本关目标" + "目标金钱：500000" + "当前金钱：120000" + "目标人气：800" + "当前人气：0", game.message());
		game.shot(SHOTS + "5-goal-box.png");
		game.dismiss();
		assertEquals(39, GameSystem.GameState);

		game.tap(597, 339); // 返回
		game.waitState(3);
		game.tap(597, 339); // the play screen's menu button leads back
		game.waitState(39);
	}

	// ---- job 6 -----------------------------------------------------------------------------

	@Test
	public void job06BuyIngredientsAndTheQuantityBox() throws Exception {
		game.startLevel(1);
		openForTrade();
		game.toScreen(ROW0, 40);
		game.tap(230, 233); // 海鲜, 800 a unit
		assertEquals(2, GameSystem.caiSelect);
		game.tap(41, 339); // 购买
		assertTrue(GameSystem.maiCaiFlag);
		// Hold until the count reaches 20; it may pass 20 before the release, so the amount is
		// read after it.
		game.touch(MotionEvent.ACTION_DOWN, 421, 128); // +5 repeats every tick while held
		game.waitFor("quantity 20", 5000, () -> gs.caitempnum >= 20);
		game.touch(MotionEvent.ACTION_UP, 421, 128);
		// Let the last tick after the release pass before reading the quantity.
		game.waitMs(200);
		int qty = gs.caitempnum;
		assertEquals(0, qty % 5);
		assertEquals(qty * 800, gs.caitempqian);
		game.shot(SHOTS + "6-quantity.png");
		game.tap(226, 272); // 确定
		assertFalse(GameSystem.maiCaiFlag);
		// For a quantity of 20: 120000 - 16000 = 104000.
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
		// Three +5 steps reach 990; holding 500 ms more shows the count stops there.
		gs.caitempnum = 975;
		game.touch(MotionEvent.ACTION_DOWN, 421, 128);
		game.waitFor("quantity 990", 5000, () -> gs.caitempnum == 990);
		game.waitMs(500);
		game.touch(MotionEvent.ACTION_UP, 421, 128);
		game.waitMs(150);
		assertEquals(990, gs.caitempnum);
		// 990 x 300 = 297000, more than the money left, so 确定 is refused.
		assertEquals(990 * 300, gs.caitempqian);
		game.tap(226, 272);
		assertEquals("金币不够", game.message());
		game.dismiss();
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
		game.startLevel(1);
		openForTrade();
		game.toScreen(ROW1, 41);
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
		assertEquals("升级需要" + base + "金币,是否升级？", game.messageText());
		game.shot(SHOTS + "7-confirm.png");
		game.tap(231, 275); // 确定
		assertEquals(0, GameSystem.yanfaTiShiFlag);
		assertEquals(120000 - base, gs.money);
		assertSame(dish, Cai.nowCai);
		// Research lasts yanFaTime x 12 ticks.
		assertEquals(dish.yanFaTime * 12, Cai.nowCaiZongYanFaTime);

		game.tap(504, 136); // one dish at a time
		game.tap(357, 244);
		assertEquals("有菜升级中", game.message());
		game.dismiss();
		assertSame(dish, Cai.nowCai);
		assertEquals(120000 - base, gs.money);

		// Research takes yanFaTime*12 ticks; shorten what is left and let caiYanFa finish it.
		game.paused(() -> Cai.nowCaiYanFaTime = 3);
		// 14 + 1 + 1 = 16 added to renqi, which was 0.
		assertEquals(dish.name + "升级完成,增加人气" + (14 + 1 + 1), game.message());
		game.shot(SHOTS + "7-done.png");
		assertEquals(1, dish.dengJi);
		assertEquals(16, gs.renqi);
		assertNull(Cai.nowCai);
		// Integer division: a base of 255 gives 255 + 25 = 280.
		assertEquals("price x (1 + level/10)", base + base / 10, dish.yanFaPrice);
		assertEquals(base + base / 10, dish.jiaGe);
		game.dismiss();

		game.tap(207, 136); // back to the dish: 瞬间升级 takes it to the top level at once
		game.tap(357, 244);
		game.tap(302, 202); // the first tap selects the row, the second acts
		game.tap(302, 202);
		assertEquals("瞬间升级需要100000金币，直接满级", game.messageText());
		game.tap(231, 275);
		assertEquals(dish.name + "升级完成,增加人气" + (14 + 4 + 1), game.message());
		// 120000 - base was left; the instant upgrade takes 100000 more.
		assertEquals(20000 - base, gs.money);
		assertEquals(4, dish.dengJi);
		// 14 + 4 + 1 = 19 added to the earlier 16.
		assertEquals(16 + 19, gs.renqi);
		assertEquals(base + base * 4 / 10, dish.yanFaPrice);
		game.dismiss();
		game.tap(357, 244);
		assertEquals("已满级", game.message());
		game.dismiss();
		assertEquals(0, GameSystem.yanfaTiShiFlag);
	}

	// ---- job 14 ----------------------------------------------------------------------------

	@Test
	public void job14GoalOpensTheNextLevelAndDebtEndsTheGame() throws Exception {
		game.startLevel(1);
		openForTrade();
		int[] goal = GameSystem.guoGuanShuZhi[1];
		gs.renqi = goal[1] + 1;
		gs.money = goal[0]; // both must be exceeded
		// Let several ticks pass with money equal to the goal; no box may open.
		game.waitMs(400);
		assertFalse(GameSystem.msmsgBoxShowFlag);
		gs.money = goal[0] + 1;
		assertEquals("达到目标", game.message());
		game.shot(SHOTS + "14-goal.png");
		game.dismiss();
		game.waitState(4);
		// clearGame empties the dish list, which is why this test runs last.
		assertNull("clearGame ran", Cai.caiVector);
		assertEquals(2, gs.stage);
		assertEquals("开启新关卡： " + gs.stageName[2], game.message());
		game.shot(SHOTS + "14-next-level.png");
		game.dismiss();
		game.tap(GameDriver.LEVEL[2][0], GameDriver.LEVEL[2][1]); // the new level is open and preselected
		game.waitLoaded();
		assertEquals(2, gs.dengJi);
		assertEquals(150000, gs.money);

		// Debt: overTime counts game hours with money < 0 (the hour rolls after minute 59).
		openForTrade();
		game.paused(() -> {
			gs.money = -1000;
			// With minute 59 the next tick rolls the hour and overTime becomes 36, still allowed.
			gs.overTime = 35;
			GameSystem.fenZhen = 59;
		});
		game.waitFor("the hour", 3000, () -> gs.overTime == 36);
		game.waitMs(300);
		assertFalse("36 hours are still allowed", GameSystem.msmsgBoxShowFlag);
		// A second rollover takes overTime to 37, which ends the game.
		game.paused(() -> GameSystem.fenZhen = 59);
		assertEquals("游戏失败", game.message());
		game.shot(SHOTS + "14-debt.png");
		game.dismiss();
		game.waitState(4);
		// The debt hours count from 0 again after the game over.
		assertEquals(0, gs.overTime);
		assertEquals("losing opens no level", 2, gs.stage);
		game.shot(SHOTS + "14-after-debt.png");
	}

	// ---- helpers ---------------------------------------------------------------------------

	/**
	 * Trading mode. The real route (营业 after hiring staff and placing furniture) is job 12's
	 * test; here the fields it sets (zhengLiAndKaiZhang) are set directly. Random events are
	 * pushed far away so none interrupts the test.
	 */
	private void openForTrade() {
		game.paused(() -> {
			gs.firstTime = false;
			gs.xiaban = false;
			gs.kaiguanFlag = true;
			gs.creatshijianDelay = 1000000;
		});
	}
}
