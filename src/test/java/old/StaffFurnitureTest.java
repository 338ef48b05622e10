package old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Jobs 8 (hire and fire staff, state 42), 9 (place furniture, 43) and 10 (sell or move
 * furniture, 44), played by touches on the real activity in level 2 (index 1) after hours.
 */
@RunWith(MidpRunner.class)
public class StaffFurnitureTest {
	private static final String SHOTS = "target/shots/StaffFurnitureTest/";
	/** After-hours management menu rows (entries 2..5: staff, decorate, sell/move, open). */
	private static final int ROW_STAFF = 109, ROW_DECORATE = 157, ROW_SELL = 205;
	/** Keypad (drawJianpan): up, down, left, right, OK, rotate. */
	private static final int[] UP = { 108, 203 }, DOWN = { 105, 309 }, LEFT = { 57, 257 }, RIGHT = { 163, 256 },
			OK = { 493, 254 }, ROTATE = { 488, 162 };

	private GameDriver game;
	private GameSystem gs;

	@Before
	public void startGame() {
		game = new GameDriver();
		gs = game.gs;
	}

	@After
	public void stopGame() {
		if (game != null) {
			game.stop();
		}
	}

	// ---- job 8 -----------------------------------------------------------------------------

	@Test
	public void job08HireFourStaffFireOneAndTheDayEndLetsHimGo() throws Exception {
		game.startLevel(1);
		game.toScreen(ROW_STAFF, 42);
		// Tabs (厨师, 服务生, 收银员, 保洁, 保安, 接待) at x 22+100*i; their worker kinds:
		int[] tabs = { 0, 1, 2, 5 };
		// kinds[t] is the renbigkind of tab tabs[t]: tab 0 hires kind 1, tab 1 kind 0, tab 2 kind
		// 2, tab 5 kind 3.
		int[] kinds = { 1, 0, 2, 3 };
		People waiter = null;
		for (int t = 0; t < tabs.length; t++) {
			if (t > 0) { // the chef tab is selected on entry
				game.press(70 + 100 * tabs[t], 107);
			}
			assertEquals(tabs[t], gs.yuangongLabel);
			RenJiaBiao ren = selected();
			assertEquals(kinds[t], ren.renbigkind);
			int money = GameSystem.money;
			int renqi = GameSystem.renqi;
			game.press(392, 319); // 雇佣
			assertTrue(GameSystem.guyongTiShiFlag);
			if (t == 0) {
				game.shot(SHOTS + "8-hire-menu.png");
			}
			game.press(128, 254); // sub-menu 雇佣
			// Integer division, e.g. renrixin 5000 and renshuxing 30 give 5 + 3 = 8.
			int gain = ren.renrixin / 1000 + ren.renshuxing / 10;
			assertEquals("雇佣成功,增加人气" + gain, game.message());
			game.dismiss();
			assertEquals("the day's wage is paid at once", money - ren.renrixin, GameSystem.money);
			assertEquals(renqi + gain, GameSystem.renqi);
			// The level starts with no staff, so every kind goes from 0 to 1.
			assertEquals(1, RenJiaBiao.rengongzhongNum[kinds[t]]);
			People p = hired(ren);
			assertEquals(ren.renname, p.name);
			assertEquals(ren.renrixin, p.rixin);
			if (kinds[t] == 0) {
				// The waiter is kept to be fired below.
				waiter = p;
			}
		}
		assertEquals(4, gs.peopleVector.size());

		// Rule: one receptionist only; the next candidate is refused and nothing is paid.
		RenJiaBiao first = selected();
		// The last loop pass left the receptionist tab (5) selected.
		game.press(590, 185); // next candidate
		RenJiaBiao second = selected();
		assertNotSame(first, second);
		assertEquals(3, second.renbigkind);
		int money = GameSystem.money;
		game.press(392, 319);
		game.press(128, 254);
		assertEquals("接待员人数已满，请下班后调整", game.message());
		game.dismiss();
		assertEquals(money, GameSystem.money);
		assertEquals(1, RenJiaBiao.rengongzhongNum[3]);
		assertEquals(4, gs.peopleVector.size());

		// Fire the waiter: 解雇 marks him; he stays until the day ends.
		game.press(170, 107);
		RenJiaBiao w = selected();
		assertSame(waiter, hired(w));
		game.press(392, 319);
		assertTrue(GameSystem.jieguTiShiFlag);
		game.press(128, 254); // 解雇
		assertEquals(w.renname + "已解雇，今天下班后离开", game.message());
		game.dismiss();
		assertTrue(waiter.jiegule);
		assertTrue(gs.peopleVector.contains(waiter));
		game.press(597, 339); // 返回
		game.waitState(39);

		// The day end. Opening by 营业 needs a kitchen, a counter and a table (job 12's test), so
		// the fields zhengLiAndKaiZhang sets are set here; then 21:59 and timeLogic settles the day.
		game.paused(() -> {
			gs.firstTime = false;
			gs.xiaban = false;
			gs.kaiguanFlag = true;
			gs.creatshijianDelay = 1000000;
			GameSystem.shiZhen = 21;
			GameSystem.fenZhen = 59;
			GameSystem.jishiTime = 6;
		});
		game.waitFor("the settlement", 5000, () -> gs.isShow);
		assertEquals(39, GameSystem.GameState);
		// The settlement sets the clock back to 10:00.
		assertEquals(10, GameSystem.shiZhen);
		assertFalse(gs.peopleVector.contains(waiter));
		assertTrue(gs.vecResign.contains(waiter));
		// A fired worker leaves peopleVector for vecResign, and his kind's count drops.
		assertEquals(0, RenJiaBiao.rengongzhongNum[0]);
		assertEquals(3, gs.peopleVector.size());
		// A short wait so the screenshot shows the settlement screen painted.
		game.waitMs(200);
		game.shot(SHOTS + "8-day-end.png");
	}

	// ---- jobs 9 and 10 ---------------------------------------------------------------------

	@Test
	public void job09And10PlaceSellAndMoveFurniture() throws Exception {
		game.startLevel(1);
		game.toScreen(ROW_DECORATE, 43);
		game.press(145, 153); // 厨房 tab
		assertEquals(1, GameSystem.jiajuLabel);
		assertEquals(0, RenJiaBiao.nowJia.jiabigkind);
		assertEquals(0, gs.jiajuSelect);
		RenJiaBiao first = RenJiaBiao.nowJia;
		game.press(555, 130); // the next kitchen
		assertEquals(1, gs.jiajuSelect);
		RenJiaBiao kitchenItem = RenJiaBiao.nowJia;
		assertNotSame(first, kitchenItem);
		assertEquals(0, kitchenItem.jiabigkind);
		game.shot(SHOTS + "9-shop.png");
		int money = GameSystem.money;
		game.press(49, 300); // 购买
		assertEquals("友情提示：点击旋转键可以旋转家具(除餐桌)", game.message());
		game.dismiss();
		assertTrue(GameSystem.baiFlag);
		JiaJu kitchen = gs.nowJiaJu;
		// A bought piece starts facing 2; one rotate gives 3.
		assertEquals(2, kitchen.mianXiang);
		game.press(ROTATE[0], ROTATE[1]);
		assertEquals(3, kitchen.mianXiang);
		game.shot(SHOTS + "9-placing.png");
		moveUntilPlaceable(DOWN);
		game.press(OK[0], OK[1]);
		assertFalse(GameSystem.baiFlag);
		assertEquals(1, gs.jiaJuVector.size());
		assertSame(kitchen, gs.jiaJuVector.elementAt(0));
		assertEquals(1, RenJiaBiao.jiamaileNum[0]);
		// The price is charged once the piece is placed.
		assertEquals(money - kitchenItem.jiajiage, GameSystem.money);

		// Rule: one kitchen only.
		game.press(49, 300);
		assertEquals("单一家具，不能购买二个以上", game.message());
		game.dismiss();
		assertFalse(GameSystem.baiFlag);

		// Rule: the whole price must be covered.
		game.press(145, 98); // 桌椅 tab
		game.press(555, 130); // the next table: the 4-seat one of the same level as the first
		RenJiaBiao tableItem = RenJiaBiao.nowJia;
		assertEquals(5, tableItem.jiabigkind);
		assertEquals(4, tableItem.jiarenshu);
		money = GameSystem.money;
		// One coin short, e.g. a price of 800 leaves 799, which must be refused.
		GameSystem.money = tableItem.jiajiage - 1;
		game.press(49, 300);
		assertEquals("金币不够", game.message());
		game.dismiss();
		assertFalse(GameSystem.baiFlag);
		// Put back, so the table bought next is paid from the real balance.
		GameSystem.money = money;

		// A new table starts at the entry cell the kitchen started from and now covers: OK is
		// refused there, then the keypad takes it down to a free cell.
		game.press(49, 300);
		game.waitFor("placement", 2000, () -> GameSystem.baiFlag);
		JiaJu table = gs.nowJiaJu;
		// The table starts on the cell the kitchen now covers, so placement is refused there.
		assertFalse(table.canFang(gs.myMap));
		game.press(OK[0], OK[1]);
		assertEquals("不能摆放区域", game.message());
		game.shot(SHOTS + "9-refused.png");
		game.dismiss();
		assertTrue(GameSystem.baiFlag);
		assertEquals(1, gs.jiaJuVector.size());
		moveUntilPlaceable(DOWN);
		game.press(OK[0], OK[1]);
		assertFalse(GameSystem.baiFlag);
		assertEquals(2, gs.jiaJuVector.size());
		assertEquals(1, RenJiaBiao.jiamaileNum[5]);
		assertEquals(money - tableItem.jiajiage, GameSystem.money);
		game.shot(SHOTS + "9-placed.png");
		game.press(597, 339); // 返回
		game.waitState(39);

		// ---- job 10: sell the table ----
		game.toScreen(ROW_SELL, 44);
		// The sell screen may start on either piece; one step right reaches the other.
		if (gs.nowJiaJu != table) {
			game.press(RIGHT[0], RIGHT[1]); // the next piece
		}
		assertSame(table, gs.nowJiaJu);
		game.press(OK[0], OK[1]);
		assertTrue(GameSystem.chaijiajuTiShiFlag);
		game.shot(SHOTS + "10-menu.png");
		money = GameSystem.money;
		int refund = RenJiaBiao.getMoney(table);
		// getMoney gives back the full buying price.
		assertEquals("a table sells for the price of its own kind, level and seats", tableItem.jiajiage, refund);
		game.press(323, 112); // 出售: the first tap selects it (移动 is preselected), the second acts
		assertTrue(GameSystem.chaijiajuTiShiFlag);
		game.press(323, 112);
		assertEquals("出售成功，获得" + refund + "金币", game.message());
		game.dismiss();
		assertEquals(money + refund, GameSystem.money);
		assertFalse(gs.jiaJuVector.contains(table));
		assertEquals(0, RenJiaBiao.jiamaileNum[5]);

		// ---- move the kitchen: cancel puts it back, OK puts it at the new cell ----
		assertSame(kitchen, gs.nowJiaJu);
		int x = kitchen.cellx, y = kitchen.celly;
		game.press(OK[0], OK[1]);
		game.press(323, 180); // 移动 (preselected: one tap)
		assertTrue(GameSystem.yidongTiShiFlag);
		step(UP);
		// The piece moves while the move is pending, so cancelling has to restore the old cell.
		assertTrue(kitchen.celly < y);
		game.press(597, 339); // 返回 cancels the move
		assertFalse(GameSystem.yidongTiShiFlag);
		assertEquals(x, kitchen.cellx);
		assertEquals(y, kitchen.celly);
		assertTrue(gs.jiaJuVector.contains(kitchen));

		game.press(OK[0], OK[1]);
		game.press(323, 180);
		assertTrue(GameSystem.yidongTiShiFlag);
		step(LEFT);
		step(LEFT);
		moveUntilPlaceable(DOWN);
		int nx = kitchen.cellx, ny = kitchen.celly;
		game.shot(SHOTS + "10-moving.png");
		game.press(OK[0], OK[1]);
		assertFalse(GameSystem.yidongTiShiFlag);
		// Two steps left, then only down, so the final column is left of the start.
		assertTrue(nx < x);
		assertEquals(nx, kitchen.cellx);
		assertEquals(ny, kitchen.celly);
		assertTrue(gs.jiaJuVector.contains(kitchen));
		// Moving costs nothing.
		assertEquals(money + refund, GameSystem.money);
		assertEquals(1, RenJiaBiao.jiamaileNum[0]);
		game.shot(SHOTS + "10-moved.png");
	}

	// ---- helpers ---------------------------------------------------------------------------

	/** The candidate shown in 42 (yuangongSelect indexes RenJiaBiao.renVector). */
	private RenJiaBiao selected() {
		return (RenJiaBiao) RenJiaBiao.renVector.elementAt(gs.yuangongSelect);
	}

	/** The worker hired from this candidate, on the map (peopleVector); fails if there is none. */
	private People hired(RenJiaBiao ren) {
		for (Object o : gs.peopleVector) {
			People p = (People) o;
			// A worker matches on both id and kind, not on id alone.
			if (p.id == ren.renid && p.renKind == ren.renbigkind) {
				return p;
			}
		}
		throw new AssertionError(ren.renname + " is not in peopleVector");
	}

	/** One keypad step: held until the piece has moved one cell, then released. */
	private void step(int[] key) {
		JiaJu j = gs.nowJiaJu;
		int x = j.cellx, y = j.celly;
		game.touch(MotionEvent.ACTION_DOWN, key[0], key[1]);
		// The key is held until the piece has moved, so one step is exactly one cell however slow
		// the loop is.
		game.waitFor("a keypad step", 2000, () -> j.cellx != x || j.celly != y);
		game.touch(MotionEvent.ACTION_UP, key[0], key[1]);
		game.waitMs(150);
	}

	/** Keypad steps in one direction until canFang accepts the cell. */
	private void moveUntilPlaceable(int[] key) {
		// At most 20 steps; the assertion below fails if no free cell was reached.
		for (int i = 0; i < 20 && !gs.nowJiaJu.canFang(gs.myMap); i++) {
			step(key);
		}
		assertTrue("a free cell", gs.nowJiaJu.canFang(gs.myMap));
	}
}
