package old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.microedition.rms.RecordStore;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Jobs 11-13: a day of trading, the events and the day's settlement. Each test starts from a
 * save in slot 1 that the player continues from the main menu, so the game's own loader builds
 * the restaurant (the tutorial's kitchen, counter and tables).
 */
@RunWith(MidpRunner.class)
public class DayTest {
	// placed staff: kind, small kind, cell x, cell y, facing, ren.bin id, mood, fired (1)
	static final int[] WAITER = { 0, 0, 9, 10, 2, 1, 70, 0 }; // 小王, 6 px a tick, wage 800
	static final int[] RECEPTIONIST = { 3, 0, 16, 6, 2, 7, 70, 0 }; // 李娜, wage 900
	// at the kitchen and the counter: chef 王师傅 (wage 1500), cashier 钱会计 (1600, checkout 15 ticks)
	static final int[][] INSIDE = { { 1, 0, 10, 70 }, { 2, 0, 17, 70 } };

	@Test
	public void openTheRestaurantAndPlayADay() throws Exception {
		GameDriver game = new GameDriver();
		try {
			// saved after closing time, in debt, without a cleaner
			writeSave(10, 0, -50000, 0, true, WAITER, RECEPTIONIST);
			// A closed save loads into the after-hours menu, 39.
			load(game, 39);
			assertTrue(game.gs.xiaban);
			game.shot("target/shots/day_closed.png");

			game.tap(615, 253); // 营业: the first tap selects it, the second opens
			game.tap(615, 253);
			game.waitState(3);
			assertFalse(game.gs.xiaban);
			assertTrue(game.gs.kaiguanFlag);

			// Skip the quiet morning to the 12:00 checks (no cleaner; in debt).
			GameSystem.fenZhen = 59;
			GameSystem.shiZhen = 11;
			game.waitFor("12:00", 3000, () -> GameSystem.shiZhen == 12);
			assertTrue(game.gs.msgStringVector1.contains("餐厅太脏需要保洁员"));
			assertTrue(game.gs.msgStringVector1.contains("出现负债"));
			game.shot("target/shots/day_noon.png");

			// The service chain up to the first payment and the cleared table; meanwhile count
			// the game's ticks against its clock.
			int money0 = GameSystem.money, renqi0 = GameSystem.renqi, stock0 = stock(), clock0 = clockTicks();
			// ticks[0] holds the ticks counted so far; ticks[1] holds the last systemTime seen.
			long[] ticks = { 0, GameSystem.systemTime };
			Set<Integer> seen = new TreeSet<>();
			int[] bill = { 0, 0 }; // price x party of the payment in progress, ingredients it used
			game.waitFor("the first payment", 30000, () -> {
				long now = GameSystem.systemTime;
				// Counts across the wrap: going from 119 to 2 adds (2 - 119 + 121) % 121 = 4, and
				// an unchanged value adds 0.
				ticks[0] += (now - ticks[1] + 121) % 121; // systemTime counts 0..120
				ticks[1] = now;
				for (Object o : GameSystem.eventVector.toArray()) {
					Event e = (Event) o;
					seen.add(e.eventId);
					if (e.eventId == 6 && e.sta == 1) {
						int[] need = e.cai.yuanLiaoNum;
						// The whole party pays, so price times guests; the same applies to the
						// ingredients below.
						bill[0] = e.cai.jiaGe * e.gukeVector.size();
						bill[1] = (need[0] + need[1] + need[2] + need[3]) * e.gukeVector.size();
					}
				}
				return GameSystem.money != money0;
			});
			int clock1 = clockTicks();
			// Both counts are sampled between polls, so up to 2 ticks of difference is allowed at
			// the edges.
			assertTrue("clock " + (clock1 - clock0) + " in " + ticks[0] + " ticks", Math.abs(clock1 - clock0 - ticks[0]) <= 2);
			assertTrue(bill[0] > 0);
			assertEquals(money0 + bill[0], GameSystem.money);
			assertEquals(bill[0], game.gs.arrInfo[2]); // income of the day
			assertEquals(renqi0 + 1, GameSystem.renqi);
			// "At most": other dishes may take ingredients during the same time.
			assertTrue(stock() <= stock0 - bill[1]);
			game.shot("target/shots/day_paid.png");
			game.waitFor("the table cleared", 10000, () -> {
				for (Object o : GameSystem.eventVector.toArray()) {
					seen.add(((Event) o).eventId);
				}
				// Event 5 must have been seen and then be gone, so the clearing has finished and
				// did not merely not start.
				return seen.contains(5) && !hasEvent(5);
			});
			// seat, order, cook, carry, eat, clear, pay
			assertEquals("[0, 1, 2, 3, 4, 5, 6]", seen.toString());
		} finally {
			game.stop();
		}
	}

	@Test
	public void eventsAndTheirAnswers() throws Exception {
		GameDriver game = new GameDriver();
		try {
			// trading at 11:58; the waiter's mood is at 0, so the 12:00 mood check opens event 16
			int[] unhappyWaiter = WAITER.clone();
			// Index 6 is the mood.
			unhappyWaiter[6] = 0;
			writeSave(11, 58, 50000, 500, false, unhappyWaiter);
			// An open save loads straight into trading, state 3.
			load(game, 3);
			game.waitState(45);
			WBEvent event = game.gs.nowEvent;
			assertEquals(16, event.id);
			// The event records 3 as the state to return to once it is done.
			assertEquals(3, game.gs.shijianbackState);
			int money0 = GameSystem.money, renqi0 = GameSystem.renqi;
			game.shot("target/shots/event_question.png");
			game.tap(320, 300); // the question's second line
			assertEquals(0, game.gs.eventSta);
			game.tap(320, 300); // the answers
			assertEquals(1, game.gs.eventSta);
			game.waitMs(150);
			game.shot("target/shots/event_answers.png");
			game.tap(210, 327); // below the two answers: there is no third row to pick
			assertEquals(0, GameSystem.shijianSelect);
			game.tap(210, 237); // 给他发奖金: row 0 is already selected, so one tap answers
			assertEquals(2, game.gs.eventSta);
			game.tap(320, 300); // past the answer's one line; its reward is J-1000|R5|X30
			game.waitFor("the reward box", 2000, () -> GameSystem.msmsgBoxShowFlag);
			assertEquals(money0 - 1000, GameSystem.money);
			assertEquals(renqi0 + 5, GameSystem.renqi);
			assertEquals(1000, game.gs.arrInfo[1]); // spent today
			assertEquals("金钱-1000,人气+5", game.gs.msgStringVector.firstElement());
			game.shot("target/shots/event_reward.png");
			game.tap(319, 265); // OK
			game.waitState(3);
			assertNull(game.gs.nowEvent);

			// Event 8 ("B3": its third answer needs a guard; there is none) through the random
			// opener: its two pools narrowed to event 8 and the next event made due now.
			game.gs.shijianfenlei = new int[][] { { 8 }, { 8 }, {} };
			game.gs.creatshijianDelay = 0;
			game.waitState(45);
			event = game.gs.nowEvent;
			assertEquals(8, event.id);
			money0 = GameSystem.money;
			renqi0 = GameSystem.renqi;
			game.tap(320, 300);
			game.tap(320, 300);
			assertEquals(1, game.gs.eventSta);
			game.shot("target/shots/event_b3.png");
			game.tap(210, 327); // the greyed third answer (叫保安) takes no taps
			game.tap(210, 327);
			assertEquals(1, game.gs.eventSta);
			assertEquals(0, GameSystem.shijianSelect);
			game.tap(210, 282); // 跟他讲道理: select, then answer; it has two outcomes
			game.tap(210, 282);
			assertEquals(2, game.gs.eventSta);
			assertTrue(event.nowXuanZeIsTwoJieGuo);
			// Bounded, so a box that never opens fails the assert below instead of looping.
			for (int i = 0; i < 3 && !GameSystem.msmsgBoxShowFlag; i++) {
				game.tap(320, 300); // through the outcome's lines (1 or 2)
			}
			assertTrue(GameSystem.msmsgBoxShowFlag);
			String reward = (String) game.gs.msgStringVector.firstElement();
			// The outcome is picked by the game, so both branches are checked.
			if (event.nowJieGuo == 0) { // R10
				assertEquals("人气+10", reward);
				assertEquals(money0, GameSystem.money);
				assertEquals(renqi0 + 10, GameSystem.renqi);
			} else { // J-2000|R-20
				assertEquals("金钱-2000,人气-20", reward);
				assertEquals(money0 - 2000, GameSystem.money);
				assertEquals(renqi0 - 20, GameSystem.renqi);
			}
			game.tap(319, 265);
			game.waitState(3);
		} finally {
			game.stop();
		}
	}

	@Test
	public void daySettlement() throws Exception {
		GameDriver game = new GameDriver();
		try {
			// trading at 21:50; no receptionist, so no guests; the cleaner has been fired
			int[] firedCleaner = { 4, 0, 14, 9, 2, 19, 70, 1 }; // 老刘, wage 800
			writeSave(21, 50, 100000, 300, false, WAITER, firedCleaner);
			load(game, 3);
			// buy ingredients: 经营 → 购买食材 → 购买 → hold + → 确定 → 返回 → 返回
			game.tap(597, 339);
			// One tap if the row is already selected, two otherwise.
			for (int i = 0; i < 2 && GameSystem.GameState != 40; i++) {
				game.tap(615, 109);
			}
			assertEquals(40, GameSystem.GameState);
			game.tap(41, 339);
			assertTrue(GameSystem.maiCaiFlag);
			// Held for 600 ms so the + repeats; the exact count is not fixed, only its multiple.
			game.touch(MotionEvent.ACTION_DOWN, 421, 128);
			game.waitMs(600);
			game.touch(MotionEvent.ACTION_UP, 421, 128);
			game.tap(226, 272);
			int spent = game.gs.arrInfo[0];
			// 3500 = 5 x 700, so any whole number of presses passes.
			assertTrue(spent > 0 && spent % 3500 == 0); // 5 meat at 700 a tick
			game.tap(597, 339);
			game.tap(597, 339);
			game.waitState(3);

			game.waitFor("the settlement", 10000, () -> GameSystem.GameState == 39 && game.gs.isShow);
			// The settlement moves the clock to the next morning, 10:00.
			assertEquals(10, GameSystem.shiZhen);
			assertEquals(0, GameSystem.fenZhen);
			assertTrue(game.gs.xiaban);
			assertFalse(game.gs.kaiguanFlag);
			int[] info = game.gs.arrInfo.clone();
			assertEquals(spent, info[0]); // 食材支出
			// 800 + 1500 + 1600 = 3900.
			assertEquals(800 + 1500 + 1600, info[3]); // 员工支出: waiter, chef, cashier; not the fired cleaner
			assertEquals(info[0] + info[3], info[1]); // 总支出
			assertEquals(0, info[2]); // 总收入
			assertEquals(info[2] - info[1], info[4]); // 盈利
			assertEquals(1, game.gs.vecResign.size());
			for (Object o : GameSystem.peopleVector.toArray()) {
				assertTrue(((People) o).renKind != 4);
				assertEquals(67, ((People) o).xinqing); // -1 at the even hour 22:00, -2 at the settlement
			}
			game.waitMs(150);
			game.shot("target/shots/settlement.png");

			game.tap(319, 282); // OK: then the day's leavers
			assertTrue(game.gs.resignTishi);
			game.waitMs(150);
			game.shot("target/shots/settlement_leavers.png");
			game.tap(319, 282); // OK: then the prompt
			assertFalse(game.gs.isShow);
			assertTrue(game.gs.kaiguanTiShi);
			assertEquals("是否整理餐厅", game.gs.msgStringVector.firstElement());
			game.shot("target/shots/settlement_prompt.png");
			game.tap(408, 275); // 返回: no tidying, open at once
			game.waitState(3);
			assertFalse(game.gs.xiaban);
			assertTrue(game.gs.kaiguanFlag);
			assertEquals(10, GameSystem.shiZhen);

			// The next day's settlement, answered 确定: tidy up, so stay closed.
			GameSystem.fenZhen = 59; // skip the day to its end
			GameSystem.shiZhen = 21;
			game.waitFor("the second settlement", 5000, () -> GameSystem.GameState == 39 && game.gs.isShow);
			game.tap(319, 282);
			assertTrue(game.gs.kaiguanTiShi);
			game.tap(231, 275);
			assertFalse(game.gs.kaiguanTiShi);
			assertEquals(39, GameSystem.GameState);
			assertTrue(game.gs.xiaban);
			assertFalse(game.gs.kaiguanFlag);
		} finally {
			game.stop();
		}
	}

	/**
	 * Faults (fails until they are mended): a tap on the empty third row of a two-answer event
	 * picks an answer that does not exist; an answer's mood reward (X) is never applied; the
	 * settlement shows the wages as spent but does not take them from the money.
	 */
	/** Main menu → 继续游戏 → slot 1 → loading, until the loader has finished in the given state. */
	private static void load(GameDriver game, int state) {
		GameSystem.msmsgBoxShowFlag = false; // a static: a box left open by an earlier test would eat the taps
		game.toMainMenu();
		game.tap(424, 330); // next entry: 继续游戏
		game.tap(320, 332);
		game.waitState(47);
		game.tap(320, 108); // slot 1: the first tap selects it (if it isn't), the next one loads
		game.tap(320, 108);
		// loadOK alone is not enough: the game must also have reached the expected state.
		game.waitFor("the save loaded", 30000, () -> game.gs.loadOK && GameSystem.GameState == state);
		game.waitMs(200);
	}

	private static boolean hasEvent(int id) {
		for (Object o : GameSystem.eventVector.toArray()) {
			if (((Event) o).eventId == id) {
				return true;
			}
		}
		return false;
	}

	private static int stock() {
		return GameSystem.caiNumArray[0] + GameSystem.caiNumArray[1] + GameSystem.caiNumArray[2]
				+ GameSystem.caiNumArray[3];
	}

	private static int clockTicks() {
		// Seven ticks a game minute: 12:00 with jishiTime 0 gives (12 * 60 + 0) * 7 = 5040.
		return (GameSystem.shiZhen * 60 + GameSystem.fenZhen) * 7 + GameSystem.jishiTime;
	}

	/**
	 * Slot 1 as GameSystem.saveGame writes it ("cai0", plus "cai" marking the slot used): level 2,
	 * a kitchen, a counter and a 6-seat table, the given staff, a chef and a cashier at their
	 * posts, 100 of each ingredient, nothing in research.
	 */
	private static void writeSave(int hour, int minute, int money, int renqi, boolean closed, int[]... staff)
			throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (int v : new int[] { 1, hour, minute, renqi, money }) { // dengJi 1 = level 2
			out.writeInt(v);
		}
		out.writeBoolean(false); // firstTime
		out.writeBoolean(closed); // xiaban
		out.writeBoolean(!closed); // kaiguanFlag
		// stock, no dish in research, its time; then kitchen, counter, table (kind, level, seats, x, y, facing)
		for (int v : new int[] { 100, 100, 100, 100, -1, 0, 3, 0, 0, 0, 3, 4, 2, 1, 0, 0, 10, 13, 2, 5, 0, 6, 7, 8, 2 }) {
			out.writeInt(v);
		}
		out.writeInt(staff.length);
		for (int[] p : staff) {
			for (int i = 0; i < 7; i++) {
				out.writeInt(p[i]);
			}
			// Index 7, the fired flag, is stored as a boolean.
			out.writeBoolean(p[7] == 1);
		}
		out.writeInt(INSIDE.length);
		for (int[] p : INSIDE) {
			for (int v : p) {
				out.writeInt(v);
			}
			// Staff from INSIDE are never fired.
			out.writeBoolean(false);
		}
		for (int v : new int[] { 1, 0, 45 }) { // stage, overTime, yanshiStep (tutorial done)
			out.writeInt(v);
		}
		out.writeBoolean(false); // teachStage
		for (int i = 0; i < 44; i++) { // dish levels
			out.writeInt(0);
		}
		put("cai0", bytes.toByteArray());
		// The same stream is reused for the second record.
		bytes.reset();
		for (int i = 0; i < 4; i++) {
			// Only the first slot is marked as used.
			out.writeBoolean(i == 0);
		}
		out.writeInt(0); // maxDengJi
		put("cai", bytes.toByteArray());
	}

	private static void put(String name, byte[] b) throws IOException {
		RecordStore rs = RecordStore.openRecordStore(name, true);
		// A new store gets id 1 from addRecord; an existing one is overwritten at id 1. Either way
		// the save is in record 1.
		if (rs.getNumRecords() == 0) {
			rs.addRecord(b, 0, b.length);
		} else {
			rs.setRecord(1, b, 0, b.length);
		}
		rs.closeRecordStore();
	}
}
