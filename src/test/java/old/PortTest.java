/*
 * Robolectric tests that call the port's MIDP layer and helper classes directly rather than
 * through game play. They cover connection opening, key codes, record storage through DataBase and
 * RecordStore, the animation players, Module and ASprite parsing, Graphics anchors, regions and
 * clip, and touch scaling against the edges of the level boxes. Each test gets a fresh GameDriver
 * before it runs and stops it afterwards, but static fields such as GameSystem.guanSelect and
 * TouchScreenKey.point_x are not reset here. Pixel checks read Image.bitmap directly, and painted
 * reduces an image to the bounding box of its non-white pixels.
 */
package old;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.nordanex.achieve.AndroidSystem;
import com.nordanex.animation.AnimPlayer;
import com.nortator.canting.DataBase;
import com.sun.net.httpserver.HttpServer;

import framework.animation.ActionGroup;
import framework.animation.Module;
import framework.animation.Playerr;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.io.Connection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * Job 25, the port's calls that the game does not make itself (connections, key names, DataBase, the
 * animation players), and the MIDP-layer rules the other jobs rest on (Graphics anchors, clip and
 * drawRegion, RecordStore ids, touch scaling, the strict edges of the touch boxes).
 */
@RunWith(MidpRunner.class)
public class PortTest {
	/**
	 * Opaque white as getPixel returns it: clear paints 0xFFFFFF, which reads back as this value,
	 * and painted counts every other value as drawn.
	 */
	private static final int WHITE = 0xFFFFFFFF;
	private GameDriver game;

	@Before
	public void start() {
		game = new GameDriver();
	}

	@After
	public void stop() {
		// JUnit runs this after every test, even one whose assertion failed, so no game keeps
		// running into the next test.
		game.stop();
	}

	@Test
	public void openConnectsSocketsOnLoopbackAndRefusesOtherSchemes() throws Exception {
		AndroidSystem sys = AndroidSystem.instance;
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		// Port 0 lets the system pick a free port, a backlog of 1 covers the single connection,
		// and binding to loopback keeps traffic local.
		try (ServerSocket server = new ServerSocket(0, 1, loopback)) {
			// Makes accept throw after 5 s instead of hanging if open never connects.
			server.setSoTimeout(5000);
			Connection c = sys.open("socket://127.0.0.1:" + server.getLocalPort(), 3, true);
			try (Socket peer = server.accept()) {
				peer.setSoTimeout(5000);
				c.close();
				// read returns -1 only at end of stream, so the peer must see the connection
				// close.
				assertEquals("closing the connection closes its socket", -1, peer.getInputStream().read());
			}
		}
		int closedPort;
		// Binds and at once closes a server to get a port that is very likely unused, so the open
		// below meets a refused connection.
		try (ServerSocket s = new ServerSocket(0, 1, loopback)) {
			closedPort = s.getLocalPort();
		}
		try {
			sys.open("socket://127.0.0.1:" + closedPort, 3, true);
			fail("a socket: on a port nobody listens on must fail");
		} catch (IOException expected) {
		}
		HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
		http.createContext("/", ex -> {
			// Status 204 with length -1 sends headers and no body, which gives open a valid HTTP
			// reply.
			ex.sendResponseHeaders(204, -1);
			ex.close();
		});
		http.start();
		try {
			Connection c = sys.open("http://127.0.0.1:" + http.getAddress().getPort() + "/", 1, true);
			assertNotNull(c);
			c.close();
		} finally {
			http.stop(0);
		}
		assertNotNull(sys.open("sms://+8613800000000", 2, false));
		try {
			sys.open("ftp://127.0.0.1/", 1, false);
			fail("an unknown scheme must be an IOException");
		} catch (IOException expected) {
		}
	}

	@Test
	public void keyCodesAndGameActionsMapBothWays() {
		AndroidSystem sys = AndroidSystem.instance;
		// Each action pairs with the name at the same index; GAME_A to GAME_D are expected to sit
		// on the number keys 1, 3, 7 and 9.
		int[] actions = { Canvas.UP, Canvas.DOWN, Canvas.LEFT, Canvas.RIGHT, Canvas.FIRE, Canvas.GAME_A, Canvas.GAME_B,
				Canvas.GAME_C, Canvas.GAME_D };
		String[] names = { "Up", "Down", "Left", "Right", "Select", "1", "3", "7", "9" };
		for (int i = 0; i < actions.length; i++) {
			int code = sys.getKeyCode(actions[i]);
			assertEquals("game action of the key for action " + actions[i], actions[i], sys.getGameAction(code));
			assertEquals(names[i], sys.getKeyName(code));
		}
		for (int k = 0; k <= 9; k++) {
			// MIDP gives the digit keys consecutive codes from KEY_NUM0, so KEY_NUM0 + k is the
			// key for digit k.
			assertEquals(String.valueOf(k), sys.getKeyName(Canvas.KEY_NUM0 + k));
		}
		assertEquals("soft keys have an empty name", "", sys.getKeyName(-6));
		// A code with no mapping has no name at all, unlike the soft key above.
		assertNull(sys.getKeyName(-99));
		assertEquals("a key without a game action", 0, sys.getGameAction(Canvas.KEY_NUM0));
	}

	@Test
	public void dataBaseStoresOneRecordAndReadsItBack() throws Exception {
		DataBase db = new DataBase("PortTestDb");
		assertNull("a new store holds no record", db.getRec());
		db.putInt(1234567);
		db.putUTF("金氏餐厅");
		db.putBool(true);
		db.putShort(-2);
		db.storeRec();
		// A second DataBase opened on the same name reads the record back, so the data lives in
		// the record store and not in the first object.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(new DataBase("PortTestDb").getRec()));
		assertEquals(1234567, in.readInt());
		assertEquals("金氏餐厅", in.readUTF());
		assertTrue(in.readBoolean());
		assertEquals(-2, in.readShort());
		assertEquals(0, in.available());
		db.putByte((byte) 7);
		db.storeRec();
		// Only byte 7 comes back, so after storeRec the next write starts from an empty buffer,
		// and the new bytes replace the old record.
		assertArrayEquals("a second store replaces the record", new byte[] { 7 }, db.getRec());
		assertEquals(1, RecordStore.openRecordStore("PortTestDb", false).getNumRecords());

		// Only checks that the other DataBase class accepts these writes and a reset without
		// throwing.
		framework.storage.DataBase writer = new framework.storage.DataBase();
		writer.putInt(1);
		writer.putUTF("金氏餐厅");
		writer.resetStream();
	}

	@Test
	public void animationPlayersPaintTheirActions() throws Exception {
		Image img = Image.createImage(640, 360);
		Graphics g = img.getGraphics();
		// C_00: action 0 is a 400x200 brown frame from (-200,-100), action 1 a 400x190 slate one from (-200,-120).
		Playerr p = new Playerr("/C_00");
		p.playAction(0, 1);
		p.paint(g, 320, 180);
		// Painted at (320,180), action 0's frame covers x 120..519 and y 80..279, so (119,180) and
		// (122,70) fall outside it and stay white.
		assertEquals(0xFF5C1400, img.bitmap.getPixel(122, 180));
		assertEquals(0xFFF9B948, img.bitmap.getPixel(320, 90));
		assertEquals(0xFFC23110, img.bitmap.getPixel(320, 180));
		assertEquals(WHITE, img.bitmap.getPixel(119, 180));
		assertEquals(WHITE, img.bitmap.getPixel(122, 70));
		assertFalse(p.isEnd());
		// The test expects a repeated call on the current action to advance it rather than restart
		// it.
		p.playAction(0, 1);
		assertTrue("played once: ends when its only frame's time is used up", p.isEnd());
		p.playAction(1, 1);
		p.paint(g, 320, 180);
		// Action 1 starts at y 60 (180 - 120), so (122,70) is now inside the frame.
		assertEquals(0xFF263238, img.bitmap.getPixel(122, 70));
		assertEquals(0xFF37474F, img.bitmap.getPixel(320, 180));
		save(img, "target/port-playerr.png");
		// A new action takes its own loop count, whatever the one before had left.
		p.playAction(0, 3);
		p.playAction(1, 1);
		p.playAction(1, 1);
		assertTrue("the new action played once", p.isEnd());

		// U_09 through AnimPlayer: a 326x300 blue frame from (-150,-150) around a cream panel.
		g.setColor(0x000000);
		// A black background makes pixels the player leaves untouched read as black rather than
		// white.
		g.fillRect(0, 0, 640, 360);
		AnimPlayer a = new AnimPlayer("/U_09");
		a.playAction(0, 1);
		a.paint(g, 320, 180);
		// The frame starts at x 170 (320 - 150), so x 172 is inside and x 169 outside.
		assertEquals(0xFF0E92CE, img.bitmap.getPixel(172, 180));
		assertEquals(0xFFFFF4DC, img.bitmap.getPixel(320, 180));
		assertEquals(0xFF000000, img.bitmap.getPixel(169, 180));
		a.playAction(0, 1);
		assertTrue(a.isEnd());
		// U_06 buffered: the frame is cut into an image whose uncovered pixels are transparent.
		g.setColor(0x000000);
		g.fillRect(0, 0, 640, 360);
		// Uncovered pixels of the cut image are transparent, so the black background shows through
		// in the gaps checked below.
		AnimPlayer b = new AnimPlayer("/U_06", false, true);
		b.playAction(0, 1);
		b.paint(g, 320, 180);
		save(img, "target/port-animplayer.png");
		assertEquals("selected tab", 0xFFEE6B02, img.bitmap.getPixel(60, 88));
		assertEquals("gap between tabs", 0xFF000000, img.bitmap.getPixel(60, 94));
		assertEquals("next tab", 0xFF003B79, img.bitmap.getPixel(60, 100));
		assertEquals("gap left of the panel", 0xFF000000, img.bitmap.getPixel(153, 120));
		assertEquals("panel", 0xFFFFF4DC, img.bitmap.getPixel(400, 300));
		AnimPlayer c = new AnimPlayer("/U_06");
		c.playAction(0, 3);
		c.playAction(9, 1);
		c.playAction(9, 1);
		assertTrue("the new action played once", c.isEnd());

		// clearAll empties the shared lists; a player cleared after it only lets go of its group.
		Playerr.clearAll();
		p.clear();
		AnimPlayer.clearAll();
		a.clear();
	}

	@Test
	public void shapeModulesAndSpriteModulesPast127() throws Exception {
		// A triangle outline module: colour, second corner (width, height), third (attr3x, attr3y).
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(4);
		out.writeInt(0xFF0000);
		out.writeShort(30);
		out.writeShort(10);
		out.writeShort(10);
		out.writeShort(30);
		Module m = new Module();
		// read and paint are reached by reflection with setAccessible, so the test works whatever
		// their access; read gets index 0 and a null ActionGroup.
		Method read = Module.class.getDeclaredMethod("read", int.class, DataInputStream.class, ActionGroup.class);
		read.setAccessible(true);
		read.invoke(m, 0, new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), null);
		Image img = Image.createImage(40, 40);
		Method paint = Module.class.getDeclaredMethod("paint", Graphics.class, int.class, int.class, byte.class);
		paint.setAccessible(true);
		paint.invoke(m, img.getGraphics(), 10, 10, (byte) 0);
		assertEquals("the third side, from (10,30) back to (10,10)", 0xFFFF0000, img.bitmap.getPixel(10, 20));

		// An ASprite of 130 one-pixel modules along a 130x1 strip; frame 0 shows module 129 alone.
		int[] strip = new int[130];
		for (int i = 0; i < strip.length; i++) {
			// Each pixel's low bits hold its own index, so the colour drawn tells which module was
			// painted: module 129 gives 0xFF000081.
			strip[i] = 0xFF000000 | i;
		}
		// Empties the buffer and reuses the same DataOutputStream for the sprite bytes.
		bytes.reset();
		out.writeByte(0xC0); // no collision or attack boxes; one-byte fields
		out.writeShort(130);
		for (int i = 0; i < 130; i++) {
			// Module i is (x i, y 0, 1x1). For i of 128 and above the cast makes the byte negative
			// (129 becomes -127), so the assert passes only if these fields are read as unsigned.
			out.write(new byte[] { (byte) i, 0, 1, 1 });
		}
		out.write(new byte[] { 1, 1, (byte) 129, 0, 0, 0 }); // one frame: module 129 at (0,0)
		out.write(new byte[] { 1, 1, 0, 0 }); // one action: frame 0
		ASprite sprite = new ASprite("strip");
		sprite.init(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), true);
		img = Image.createImage(40, 40);
		sprite.paintFrame(img.getGraphics(), Image.createRGBImage(strip, 130, 1, false), 0, 0, 5, 5, 0);
		assertEquals(0xFF000000 | 129, img.bitmap.getPixel(5, 5));
	}

	@Test
	public void graphicsAnchorsRegionsAndClip() {
		Image img = Image.createImage(40, 40);
		Graphics g = img.getGraphics();
		Image red = Image.createRGBImage(fill(8, 0xFFFF0000), 4, 2, false);
		// Rows are {anchor, expected x, expected y} for the 4x2 image drawn at (8,10). HCENTER
		// subtracts 2 and VCENTER 1, giving (6,9); RIGHT subtracts 4 and BOTTOM 2, giving (4,8).
		// Anchor 0 is expected to act like TOP|LEFT.
		int[][] anchors = { { 0, 8, 10 }, { Graphics.TOP | Graphics.LEFT, 8, 10 },
				{ Graphics.HCENTER | Graphics.VCENTER, 6, 9 }, { Graphics.RIGHT | Graphics.BOTTOM, 4, 8 },
				{ Graphics.HCENTER | Graphics.BOTTOM, 6, 8 } };
		for (int[] a : anchors) {
			clear(g);
			g.drawImage(red, 8, 10, a[0]);
			assertEquals("anchor " + a[0], a[1] + "," + a[2] + " 4x2", painted(img));
		}
		// Source row R G B K: the region G B mirrored is B G; turned 90 degrees clockwise G B K is a column.
		Image rgbk = Image.createRGBImage(new int[] { 0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFF000000 }, 4, 1, false);
		clear(g);
		g.drawRegion(rgbk, 1, 0, 2, 1, Sprite.TRANS_MIRROR, 10, 10, 0);
		assertEquals("10,10 2x1", painted(img));
		assertEquals(0xFF0000FF, img.bitmap.getPixel(10, 10));
		assertEquals(0xFF00FF00, img.bitmap.getPixel(11, 10));
		clear(g);
		// The 3x1 region G B K becomes 1x3 after the turn. RIGHT|BOTTOM at (20,20) puts its
		// top-left at (20-1, 20-3) = (19,17), with G at the top and K at y 19.
		g.drawRegion(rgbk, 1, 0, 3, 1, Sprite.TRANS_ROT90, 20, 20, Graphics.RIGHT | Graphics.BOTTOM);
		assertEquals("19,17 1x3", painted(img));
		assertEquals(0xFF00FF00, img.bitmap.getPixel(19, 17));
		assertEquals(0xFF000000, img.bitmap.getPixel(19, 19));

		clear(g);
		g.setClip(5, 5, 10, 10);
		fillAll(g);
		assertEquals("5,5 10x10", painted(img));
		clear(g);
		// The intersection of (5,5 10x10) with (10,12 20x20) is x 10..14 and y 12..14, which is
		// 5x3.
		g.clipRect(10, 12, 20, 20);
		fillAll(g);
		assertEquals("clipRect intersects", "10,12 5x3", painted(img));
		// clear paints under the current clip, so it whitens only the clip area; this works
		// because each fill above stayed inside the clip that the next clear uses.
		clear(g);
		g.setClip(30, 30, 5, 5);
		fillAll(g);
		assertEquals("setClip replaces the clip", "30,30 5x5", painted(img));
		g.reset();
		clear(g);
		fillAll(g);
		assertEquals("reset lifts the clip", "0,0 40x40", painted(img));
	}

	@Test
	public void recordStoreIdsPersistAndAMissingStoreIsAnError() throws Exception {
		RecordStore rs = RecordStore.openRecordStore("PortTestRs", true);
		assertEquals(1, rs.addRecord(new byte[] { 1, 2, 3 }, 0, 3));
		// Offset 1 and length 2 store only bytes 4 and 5.
		assertEquals(2, rs.addRecord(new byte[] { 9, 4, 5 }, 1, 2));
		rs.closeRecordStore();
		RecordStore again = RecordStore.openRecordStore("PortTestRs", false);
		assertEquals(2, again.getNumRecords());
		assertArrayEquals(new byte[] { 1, 2, 3 }, again.getRecord(1));
		assertArrayEquals(new byte[] { 4, 5 }, again.getRecord(2));
		assertEquals("ids go on after a reopen", 3, again.addRecord(new byte[0], 0, 0));
		try {
			RecordStore.openRecordStore("PortTestMissing", false);
			fail("opening a missing store without create must fail");
		} catch (Exception expected) {
		}
		// Opening with create after the failed open must find an empty store, so the failed open
		// left nothing behind.
		assertEquals("the failed open made no store", 0,
				RecordStore.openRecordStore("PortTestMissing", true).getNumRecords());
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void touchesAreScaledToTheGameAndBoxEdgesMiss() {
		assertEquals("still on the logos, where no input reads the point", 0, GameSystem.GameState);
		// Display 800x480, game 640x360: x * 0.8, y * 0.75, cut down to whole pixels.
		assertEquals("400,300", press(500, 400));
		assertEquals("639,359", press(799, 479));
		// 1 * 0.8 and 1 * 0.75 are both cut down to 0, so a touch near the corner lands on (0,0)
		// and not on -1, which a release sets.
		assertEquals("0,0", press(1, 1));
		game.activity.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 500, 400));
		assertEquals("a release clears the point", "-1,-1", TouchScreenKey.point_x + "," + TouchScreenKey.point_y);

		// Level 0's box is centred on (152,131), 64 wide: x 120 and 184, y 99 and 163 are its edges.
		GameSystem.guanSelect = 3;
		int[][] misses = { { 120, 131 }, { 184, 131 }, { 152, 99 }, { 152, 163 } };
		for (int[] m : misses) {
			game.touch(MotionEvent.ACTION_DOWN, m[0], m[1]);
			assertFalse(TouchScreenKey.TOUCH_LEVEL());
			assertEquals("edge " + m[0] + "," + m[1] + " misses", 3, GameSystem.guanSelect);
		}
		// (121,100) and (183,162) are the first and last points inside the box on both axes, so
		// the hit range is 121..183 by 100..162.
		game.touch(MotionEvent.ACTION_DOWN, 121, 100);
		assertFalse("the first tap only selects", TouchScreenKey.TOUCH_LEVEL());
		assertEquals(0, GameSystem.guanSelect);
		game.touch(MotionEvent.ACTION_DOWN, 183, 162);
		assertTrue("a tap on the selected level confirms", TouchScreenKey.TOUCH_LEVEL());
		game.touch(MotionEvent.ACTION_UP, 183, 162);
	}

	private String press(int x, int y) {
		game.activity.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
		return TouchScreenKey.point_x + "," + TouchScreenKey.point_y;
	}

	private static MotionEvent event(int action, float x, float y) {
		// Down time and event time are the same; obtain's last argument is the meta state, here
		// none.
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, x, y, 0);
	}

	private static int[] fill(int n, int argb) {
		int[] a = new int[n];
		java.util.Arrays.fill(a, argb);
		return a;
	}

	private static void clear(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, 40, 40);
	}

	private static void fillAll(Graphics g) {
		g.setColor(0x00FF00);
		g.fillRect(0, 0, 40, 40);
	}

	/** The bounding box of the pixels that are not white, as "x,y wxh". */
	private static String painted(Image img) {
		// r stays -1 unless some pixel is not white, which is how painted reports "nothing".
		int l = Integer.MAX_VALUE, t = Integer.MAX_VALUE, r = -1, b = -1;
		for (int y = 0; y < img.getHeight(); y++) {
			for (int x = 0; x < img.getWidth(); x++) {
				if (img.bitmap.getPixel(x, y) != WHITE) {
					l = Math.min(l, x);
					t = Math.min(t, y);
					r = Math.max(r, x);
					b = Math.max(b, y);
				}
			}
		}
		return r < 0 ? "nothing" : l + "," + t + " " + (r - l + 1) + "x" + (b - t + 1);
	}

	private static void save(Image img, String file) throws IOException {
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect on the file.
			img.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
