package old;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import cn.cmgame.billing.api.GameInterface;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Jobs 15 (in-game system menu), 16 (save, a billing point), 17 (continue / load) and 21 (billing
 * shop and the gold hotspot), played by taps on the real activity; the saves are read back from the
 * game's RecordStores. -Dshots=DIR keeps screenshots of the screens the tests pass through.
 */
@RunWith(MidpRunner.class)
public class SaveTest {
	private GameDriver g;

	@After
	public void tearDown() {
		// GameInterface's paid answer is static and outlives the driver. Clearing it here keeps a
		// test that fails between setPaid(true) and setPaid(false) from answering the next test's
		// billing points as paid.
		GameInterface.setPaid(false);
		// g is null when GameDriver's constructor in toPlay threw.
		if (g != null) {
			g.stop();
		}
	}

	/**
	 * 15, 16, 17: the system menu rows; an unpaid save writes nothing; a paid save fills slot 1;
	 * the overwrite prompt; back to the main menu; "continue" refuses an empty slot and then
	 * restores the saved restaurant.
	 */
	@Test
	public void systemMenuSaveAndContinue() throws Exception {
		toPlay();
		leaveTutorial(41, 339);

		tap(41, 339);
		state(104);
		shot("gamemenu");
		tap(320, 38); // row 0 返回游戏 is preselected, so one tap acts
		state(3);
		tap(41, 339);
		state(104);
		tap(320, 148); // 游戏读档: the first tap only selects
		// The first tap on a row that is not preselected only moves the selection, so the state
		// stays 104 and only gameMenuSelect changes.
		assertEquals(2, GameSystem.gameMenuSelect);
		assertEquals(104, GameSystem.GameState);
		tap(320, 148);
		state(47);
		tap(620, 340); // 返回 → back to the system menu
		state(104);
		tap(320, 203);
		tap(320, 203); // 游戏帮助 is billing 007, answered unpaid: no help screen
		assertEquals(7, GameSystem.payType);
		assertEquals(104, GameSystem.GameState);
		tap(320, 258);
		tap(320, 258); // 音乐开关
		state(102);
		tap(620, 340);
		state(104);
		tap(320, 93);
		tap(320, 93); // 游戏存档
		state(46);

		// Before a level's first opening (firstTime) nothing can be saved. The tutorial has it off.
		g.gs.firstTime = true;
		tap(320, 108);
		assertEquals("没有开始无法存", g.message());
		// (319, 265) is the OK box of the modal message; every message is dismissed this way
		// before the next tap.
		tap(319, 265);
		g.gs.firstTime = false;

		// Billing point 006, answered unpaid by the stand-in: nothing is written.
		tap(320, 108);
		assertEquals(6, GameSystem.payType);
		assertEquals(46, GameSystem.GameState);
		shot("save-unpaid");
		// All four slots are checked, not only slot 1, because an unpaid save must write nowhere.
		for (int i = 0; i < 4; i++) {
			assertNull("cai" + i + " written by an unpaid save", record("cai" + i));
			assertFalse(g.gs.havedang[i]);
		}

		// Distinct moods, so that a load which drops them is caught (the world stands still in 46),
		// and dishes as the research screen (job 7) leaves them: one under research, a later one
		// already raised to level 2 (loadGame once stopped reading levels at the researched dish).
		List<People> staff = new ArrayList<People>(GameSystem.peopleVector);
		staff.addAll(GameSystem.noactpeopleVector);
		// Moods 3, 4, 5, ... differ per worker, so a load that drops or swaps them changes
		// world().
		for (int i = 0; i < staff.size(); i++) {
			staff.get(i).xinqing = 3 + i;
		}
		Cai.nowCai = (Cai) Cai.caiVector.elementAt(1);
		// world() compares only which dish is under research, never the research time left.
		Cai.nowCaiYanFaTime = 100000;
		Cai raised = (Cai) Cai.caiVector.elementAt(5);
		raised.dengJi = 2;
		Cai.initCai(raised, 5);
		GameInterface.setPaid(true);
		tap(320, 108);
		assertEquals("已保存", g.message());
		shot("saved");
		tap(319, 265);
		assertTrue(g.gs.havedang[0]);
		// The money read from the record must equal the money in play when it was written.
		assertEquals(GameSystem.money, savedMoney(record("cai0")));
		byte[] dang = record("cai");
		assertNotNull("the slot table is not written", dang);
		// Byte 0 of the "cai" table mirrors havedang[0].
		assertEquals("havedang[0] in the slot table", 1, dang[0]);

		// A used slot asks "是否覆盖": 返回 writes nothing, 确定 bills again and rewrites record 1.
		byte[] first = record("cai0");
		// This makes the next record differ from `first`. Then the array check after 返回 proves
		// nothing was written, and the money check after 确定 proves the rewrite.
		GameSystem.money += 7;
		tap(320, 108);
		assertEquals("是否覆盖", g.messageText()); // an in-screen confirm, not the modal box
		tap(408, 275);
		assertFalse(g.gs.saveTiShi);
		assertArrayEquals(first, record("cai0"));
		tap(320, 108);
		tap(231, 275);
		assertEquals("已保存", g.message());
		tap(319, 265);
		assertEquals(GameSystem.money, savedMoney(record("cai0")));
		GameInterface.setPaid(false);
		String saved = world();
		// This is minutes from midnight, e.g. 10:59 gives 659 and 11:00 gives 660, so an hour
		// rollover still counts as +1.
		int savedMinute = GameSystem.shiZhen * 60 + GameSystem.fenZhen;

		tap(620, 340);
		state(104);
		tap(320, 313);
		tap(320, 313); // 返回主菜单 asks first
		assertTrue(g.gs.gotoMenuFlag);
		shot("tomenu-ask");
		tap(408, 275); // 返回: stay
		assertFalse(g.gs.gotoMenuFlag);
		assertEquals(104, GameSystem.GameState);
		tap(320, 313);
		tap(231, 275); // 确定
		state(101);

		// Values unlike the saved ones (clearGame keeps these statics); the load has to replace them.
		GameSystem.dengJi = 0;
		g.gs.stage = 0;
		GameSystem.money = 1;
		GameSystem.renqi = 0;
		Arrays.fill(GameSystem.caiNumArray, 0);
		GameSystem.shiZhen = 21;
		GameSystem.fenZhen = 30;

		tap(424, 330); // next entry: 继续游戏
		tap(320, 332);
		state(47);
		shot("load");
		// This row's slot was never written; the refusal must leave the game in 47.
		tap(320, 214);
		tap(320, 214);
		assertEquals("没有存档无法读取", g.message());
		tap(319, 265);
		assertEquals(47, GameSystem.GameState);
		tap(320, 108);
		tap(320, 108);
		g.waitFor("the load", 30000, () -> GameSystem.GameState == 3 && g.gs.loadOK);
		String loaded = world();
		int loadedMinute = GameSystem.shiZhen * 60 + GameSystem.fenZhen;
		shot("loaded");
		assertEquals(saved, loaded);
		// loadGame starts the clock before it has finished reading, so a minute may pass.
		assertTrue(savedMinute + " then " + loadedMinute, loadedMinute == savedMinute || loadedMinute == savedMinute + 1);
	}

	/**
	 * 21: the four shop rows and the gold on the HUD, each answered unpaid, grant nothing and write
	 * nothing; a paid gold purchase adds 200000 and saves into slot 4 (rule for 001-005).
	 */
	@Test
	public void billingShopAndGoldHotspot() throws Exception {
		toPlay();
		leaveTutorial(29, 77);
		// This starts from false, so an unpaid row that turned double mode on is caught at 218.
		GameSystem.isShuangBei = false;

		tap(29, 77);
		state(49);
		shot("shop");
		tap(320, 93); // selects the first row
		// Key '8' is the down key. The tap on y 93 selected row 1, so down lands on row 2.
		g.key('8');
		assertEquals("the down key moves to the next row", 2, GameSystem.gameMenuSelect);
		int money = GameSystem.money;
		int renqi = GameSystem.renqi;
		int[] stock = GameSystem.caiNumArray.clone();
		// The debt row comes last because it sets money to -5000; the rows before it run with the
		// starting money.
		int[][] rows = { { 93, 2 }, { 148, 3 }, { 258, 5 }, { 203, 4 } }; // y, billing point
		for (int[] row : rows) {
			// payType from the previous row is kept, so a changed value right after the first tap
			// would mean the select tap already billed.
			int before = GameSystem.payType;
			tap(320, row[0]);
			assertEquals("the first tap only selects", before, GameSystem.payType);
			tap(320, row[0]);
			if (row[1] == 4) {
				// 债务清零 is only sold while money is negative.
				assertEquals("资产不为负!", g.message());
				tap(319, 265);
				// The game and the expected value are changed together, so the checks after the
				// loop also cover the debt row.
				GameSystem.money = money = -5000;
				// The row is already selected, so one tap acts.
				tap(320, row[0]);
			}
			assertEquals(row[1], GameSystem.payType);
		}
		assertEquals(49, GameSystem.GameState);
		assertFalse(GameSystem.isShuangBei);
		assertEquals(money, GameSystem.money);
		assertEquals(renqi, GameSystem.renqi);
		assertArrayEquals(stock, GameSystem.caiNumArray);
		// Slot 4 is store "cai3", the slot that gold purchases save into.
		assertNull(record("cai3"));
		// A known base for the +200000 checks below.
		GameSystem.money = money = 100000;

		tap(620, 340);
		state(3);
		tap(600, 40); // the gold on the HUD: billing 001, answered on the press
		assertEquals(1, GameSystem.payType);
		// Trading runs in state 3 and money can move, so only the bound is checked, not an exact
		// sum.
		assertTrue("an unpaid 001 gave money", GameSystem.money < money + 200000);
		assertNull(record("cai3"));
		assertFalse(g.gs.havedang[3]);

		GameInterface.setPaid(true);
		tap(600, 40);
		GameInterface.setPaid(false);
		assertEquals("游戏已保存第四存档点", g.message());
		shot("gold-paid");
		assertTrue(GameSystem.money >= money + 200000);
		assertTrue(g.gs.havedang[3]);
		assertEquals(GameSystem.money, savedMoney(record("cai3")));
	}

	/** New game → skip the intro → the tutorial's first line, in play state 3. */
	private void toPlay() throws Exception {
		g = new GameDriver();
		// The stores are deleted so that every record() in this run reads only what this run
		// wrote. A store that is not there throws IOException, which is ignored.
		for (String s : new String[] { "cai", "cai0", "cai1", "cai2", "cai3" }) {
			try {
				RecordStore.deleteRecordStore(s);
			} catch (IOException e) {
				// not there
			}
		}
		g.toMainMenu();
		tap(320, 332);
		state(51);
		tap(620, 340);
		// yanshiFlag is up while a tutorial line is on screen.
		g.waitFor("the tutorial", 30000, () -> GameSystem.GameState == 3 && GameSystem.yanshiFlag);
		shot("tutorial");
	}

	/**
	 * Playing the tutorial to its end takes its whole script (game.md J4), so the test ends the
	 * script as a finished level stands (step 45, no dialogue), checks that the tutorial still
	 * refuses the tap at (x,y), and then clears teachStage, which is what lets the system menu and
	 * the shop open. The rest of the tutorial restaurant (firstTime off, trading) stays as it is.
	 */
	private void leaveTutorial(int x, int y) {
		// Step 45 with no dialogue is where a finished tutorial script stands.
		g.gs.yanshiStep = 45;
		GameSystem.yanshiFlag = false;
		tap(x, y);
		assertEquals("教学关不能进行此操作", g.message());
		tap(319, 265);
		assertEquals(3, GameSystem.GameState);
		// This is cleared only after the refusal, otherwise the refusal check would prove nothing.
		GameSystem.teachStage = false;
	}

	/**
	 * A tap after the screen has been painted (boxes are registered by paint), held until the game
	 * loop has polled it: the loop slows down when the machine is busy.
	 */
	private void tap(int x, int y) {
		// One tick first, so that paint has registered the touch boxes of the current screen.
		ticks(1);
		g.touch(MotionEvent.ACTION_DOWN, x, y);
		// The press is held for two ticks so a slowed loop still polls it before the release.
		ticks(2);
		g.touch(MotionEvent.ACTION_UP, x, y);
	}

	private void state(int state) {
		g.waitFor("state " + state, 20000, () -> GameSystem.GameState == state);
	}

	private void ticks(int n) {
		for (int i = 0; i < n; i++) {
			// systemTime changes once per game tick; each wait has 5 s.
			long t = GameSystem.systemTime;
			g.waitFor("a game tick", 5000, () -> GameSystem.systemTime != t);
		}
	}

	/**
	 * Record 1 of a store, read through a new openRecordStore; null if there is no store or no
	 * record. A store holding more than its one record fails (saves rewrite record 1).
	 */
	private static byte[] record(String name) throws IOException {
		RecordStore rs;
		try {
			rs = RecordStore.openRecordStore(name, false);
		} catch (IOException e) {
			return null;
		}
		int n = rs.getNumRecords();
		// Saves always rewrite record 1, so a second record means a save appended.
		assertTrue(name + " holds " + n + " records", n <= 1);
		byte[] b = n == 0 ? null : rs.getRecord(1);
		rs.closeRecordStore();
		return b;
	}

	/** The money field of a save record (after dengJi, shiZhen, fenZhen, renqi). */
	private static int savedMoney(byte[] rec) throws IOException {
		assertNotNull("no save record", rec);
		// Four 4-byte ints precede money, so it is the big-endian int at bytes 16..19.
		return new DataInputStream(new ByteArrayInputStream(rec, 16, 4)).readInt();
	}

	/**
	 * Everything a save keeps, except the minute (checked apart) and the research time left, plus
	 * the furniture counts the shop's caps and the opening check use (loadGame once added to the
	 * old counts).
	 */
	private String world() {
		StringBuilder b = new StringBuilder();
		b.append("level ").append(GameSystem.dengJi).append(" hour ").append(GameSystem.shiZhen).append(" renqi ")
				.append(GameSystem.renqi).append(" money ").append(GameSystem.money).append(" stock ")
				.append(Arrays.toString(GameSystem.caiNumArray)).append(" firstTime ").append(g.gs.firstTime)
				.append(" xiaban ").append(g.gs.xiaban).append(" stage ").append(g.gs.stage).append(" teach ")
				.append(GameSystem.teachStage).append("\nfurniture");
		for (Object o : GameSystem.jiaJuVector) {
			JiaJu j = (JiaJu) o;
			b.append(' ').append(j.jiaJuKind).append('/').append(j.jiaJuDengJi).append('/').append(j.maxRen).append('@')
					.append(j.cellx).append(',').append(j.celly).append('/').append(j.mianXiang);
		}
		List<String> people = new ArrayList<String>();
		for (Object o : GameSystem.peopleVector) {
			People p = (People) o;
			people.add("id" + p.id + " kind " + p.renKind + "/" + p.renSmallKind + " mood " + p.xinqing + " at "
					+ p.cellx + "," + p.celly + "/" + p.mianXiang);
		}
		for (Object o : GameSystem.noactpeopleVector) {
			People p = (People) o;
			people.add("id" + p.id + " kind " + p.renKind + "/" + p.renSmallKind + " mood " + p.xinqing + " at work");
		}
		// Sorted, because a load may rebuild the two worker vectors in another order.
		Collections.sort(people);
		b.append("\nstaff ").append(people).append("\nfurniture counts ").append(Arrays.toString(RenJiaBiao.jiamaileNum))
				.append("\nresearching ").append(Cai.nowCai == null ? -1 : Cai.nowCai.index).append(", dish levels");
		for (Object o : Cai.caiVector) {
			b.append(' ').append(((Cai) o).dengJi);
		}
		return b.toString();
	}

	private void shot(String name) throws IOException {
		String dir = System.getProperty("shots");
		if (dir != null) {
			// Two ticks, so the screenshot shows the screen after the last input has been painted.
			ticks(2);
			g.shot(dir + "/" + name + ".png");
		}
	}
}
