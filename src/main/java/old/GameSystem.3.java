package old;

import cn.cmgame.billing.api.GameInterface;

import com.nortator.canting.CantingActivity;

import framework.util.Tool;
import java.util.Random;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import other.UItool.UI;

public class GameSystem extends Canvas implements Runnable {
	// 分辨率
	public static int screenWidth = 640;
	public static int screenHeight = 360;
	public static final Font sysFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static final int wordHeight = sysFont.getHeight() + 2;
	public static final int wordWidth = sysFont.stringWidth("田");

	private boolean isPaintOver = true;
	// 游戏状态
	public static int GameState;
	public int GameStateNext = 3;
	public static GameMIDlet midlet;
	int circle = 0, circlenum = 0;
	long testTime = 0;
	ActionGroup djiantou, ujiantou, ljiantou, rjiantou;
	String stCG1;
	String[] stCG;
	static boolean msmsgBoxShowFlag = false;
	static int msgButNum = 0;
	static boolean yanshiFlag = false;
	Image gamemenu;
	Image uizi;
	Logo lg;
	int loadTishiIndex;
	public int mainmenuSelect;
	boolean msgBoxShowFlag;
	public boolean ishua;

	/**
	 * <pre>
	 * 游戏按键是虚拟的按键（位掩码），因为不同手机上的实际按键值不同：
	 * 2048 上, 4096 下, 8192 左, 16384 右, 32768 确定,
	 * 65536 *, 131072 #, 262144 左软键, 524288 右软键,
	 * 其余数字键为 1 << (键值 - 47)
	 * </pre>
	 */
	private static int Key_State_Store = 0;
	private static int Key_State = 0;// 系统内部处理的键值, 包含按下/抬起/按住
	private static int Key_DownState = 0;
	private static int Key_UpState = 0;

	// 提供给游戏各阶段调用, 供读取的键值
	private static int Cur_KeyState = 0;
	private static int Cur_KeyDownState = 0;
	private static int Cur_KeyUpState = 0;

	/**
	 * 按键处理
	 * */
	protected final void keyPressed(int keyCode) {
		// Only the bit is recorded here; the frame loop copies it into the Cur_ fields through
		// getKey, so a press between two frames is still seen once.
		int tempKey = keyExchange(keyCode);
		Key_DownState |= tempKey;
		Key_State |= tempKey;
	}

	/**
	 * Key_State drops the bit at once, but Key_UpState keeps it until the next getKey, so a tap
	 * shorter than one frame still shows as both down and up.
	 */
	protected final void keyReleased(int keyCode) {
		int tempKey = keyExchange(keyCode);
		Key_UpState |= tempKey;
		Key_State &= ~tempKey;
	}

	public static final boolean testKeyDown(final int tkey) {
		return (Cur_KeyDownState & tkey) != 0;
	}

	public static final boolean testKeyUp(final int tkey) {
		return (Cur_KeyUpState & tkey) != 0;
	}

	public static final boolean testKeyKeep(final int tkey) {
		return (Cur_KeyState & tkey) != 0;
	}

	/**
	 * Reads the live state rather than the per-frame snapshot, so it reflects keys held right now
	 * even before getKey runs.
	 */
	public static final boolean isPressAnyKey() {
		return Key_State != 0;
	}

	/**
	 * Snapshots the input for one frame. Down and up bits are cleared after copying, so
	 * testKeyDown and testKeyUp are true for a single frame per event, while testKeyKeep stays
	 * true as long as the key is held.
	 */
	private static final void getKey() {
		Cur_KeyDownState = Key_DownState;
		Cur_KeyUpState = Key_UpState;
		Cur_KeyState = Key_State;

		// 从新清空处理过的值
		Key_DownState = 0;
		Key_UpState = 0;
	}

	/**
	 * 游戏中主动跳转到状态时使用
	 * 
	 * @param backstate
	 *            : 后面需要返回到的状态
	 * @param state
	 *            : 新状态
	 * @param nextstate
	 *            : 加载完成后需要进入的状态
	 */
	public final void changeGameState(int backstate, int state, int nextstate) {
		GameStateBack = backstate;
		GameState = state;
		GameStateNext = nextstate;

		// Clearing before the new state starts stops the key that triggered the change from also
		// firing in the first frame of the next screen.
		clearKey();

		System.gc();// 先释放掉之前界面占用的内存

		// State 2 picks which of six loading hints to show, an index from 0 to 5.
		if (state == 2)
			loadTishiIndex = getRandom(6);

	}

	static Random random = new Random();

	public static int getRandom(int start) {
		int r = random.nextInt();
		if (r < 0)
			r = -r;
		return r % start;
	}

	/**
	 * 在需要按住才主动执行的功能一定要把按键清掉， 在读完读档界面， 回到游戏时一定要把又按的值读回来
	 * 
	 */
	// 清空以前按下的键
	public static final void clearKey() {
		// The held state is saved before wiping so restoreKey can bring it back after a screen
		// that must not react to a held key.
		Key_State_Store = Cur_KeyState;
		Key_State = 0;
		Key_DownState = 0;
		Key_UpState = 0;
		Cur_KeyState = 0;
		Cur_KeyDownState = 0;
		Cur_KeyUpState = 0;
	}

	// 手机种类
	public static int handSetType = 2;
	// 恢复以前保存的值
	public static final void restoreKey() {
		// Only the held state comes back; down and up events from before clearKey are gone for
		// good.
		Cur_KeyState = Key_State_Store;
	}

	// 键值校准
	private static final int keyExchange(int keyCode) {
		if (keyCode < 0)
			keyCode = -keyCode;

		int keyTemp = 0;
		if (keyCode == '#')
			keyTemp = 131072;
		else if (keyCode == '*')
			keyTemp = 65536;
		else if (keyCode == '5') // 确定
			keyTemp = 32768;
		else if (keyCode == '2') // 上
			keyTemp = 2048;
		else if (keyCode == '8') // 下
			keyTemp = 4096;
		else if (keyCode == '4') // 左
			keyTemp = 8192;
		else if (keyCode == '6') // 右
			keyTemp = 16384;
		else if (keyCode >= '0' && keyCode <= '9')
			keyTemp = 0x01 << (keyCode - '0' + 1);
		else {
			switch (handSetType) {
			case 0:
			case 2:
				if (keyCode == 5) // 确定
					keyTemp = 32768;
				else if (keyCode == 6) // 左软键
				{
					keyTemp = 262144;
				} else if (keyCode == 7) // 右软键
				{
					keyTemp = 524288;
				} else if (keyCode == 1) // 上
					keyTemp = 2048;
				else if (keyCode == 2) // 下
					keyTemp = 4096;
				else if (keyCode == 3) // 左
					keyTemp = 8192;
				else if (keyCode == 4) // 右
					keyTemp = 16384;
				break;

			case 1:
				if (keyCode == 20) // 确定
					keyTemp = 32768;
				else if (keyCode == 21) // 左软键
					keyTemp = 262144;
				else if (keyCode == 22) // 右软键
					keyTemp = 524288;
				else if (keyCode == 1) // 上
					keyTemp = 2048;
				else if (keyCode == 6) // 下
					keyTemp = 4096;
				else if (keyCode == 2) // 左
					keyTemp = 8192;
				else if (keyCode == 5) // 右
					keyTemp = 16384;
				break;
			case 3:
				if (keyCode == 5) // 确定
					keyTemp = 32768;
				else if (keyCode == 21) // 左软键
					keyTemp = 262144;
				else if (keyCode == 22) // 右软键
					keyTemp = 524288;
				else if (keyCode == 1) // 上
					keyTemp = 2048;
				else if (keyCode == 2) // 下
					keyTemp = 4096;
				else if (keyCode == 3) // 左
					keyTemp = 8192;
				else if (keyCode == 4) // 右
					keyTemp = 16384;
				break;
			}
		}

		return keyTemp;
	}
	public static int GameStateBack = 101;

	/** 主菜单 */
	public void drawMainmenu(Graphics g) {
		TouchScreenKey.getTOUCH_BOX(248, 307, 145, 51, GameState, 2);
		TouchScreenKey.getDIRECTION_BOX((byte) 2, 187, 300, 60, 60);
		TouchScreenKey.getDIRECTION_BOX((byte) 3, 394, 300, 60, 60);
		g.drawImage(mainmenubeijing, 0, 0, 0);
		// The menu word strip holds one 39-pixel-tall row per entry, so mainmenuSelect picks the
		// row: entry 2 starts at y = 78.
		myDrawImage(g, mainmenuzi, 0, mainmenuSelect * 39, 146, 39, 0,
				(screenWidth - 146) / 2, screenHeight - 45, 0);
		ljiantou.paintAction(g, (screenWidth - 98) / 2 - 37, screenHeight - 38,
				0);
		ljiantou.logic();
		rjiantou.paintAction(g, (screenWidth - 98) / 2 + 128 - 2,
				screenHeight - 38, 0);
		rjiantou.logic();
		if (isJiHuoFlag)
			drawMsg(g);
		g.drawImage(Jptj, screenWidth - Jptj.getWidth() - 1, 1, 0);
	}

	/** 主菜单处理逻辑 */
	public void mainmenuInput() {
		// Moving forward skips entries 5 and 6: from 4 it lands on 7, and from 7 it wraps to 0, so
		// the cycle is 0, 1, 2, 3, 4, 7.
		if ((testKeyDown(4096)
				|| testKeyDown(16384))
				| TouchScreenKey.TOUCH_BUTTON((byte) 3)) {
			mainmenuSelect++;
			if (mainmenuSelect == 6)
				mainmenuSelect = 7;
			else if (mainmenuSelect > 7) {
				mainmenuSelect = 0;
			}
			if (mainmenuSelect == 5) {
				mainmenuSelect = 7;
			}
		}
		// Moving back mirrors that cycle: from 0 to 7, and from 7 through 6 and 5 down to 4, so 5
		// and 6 are never left selected.
		if ((testKeyDown(2048)
				|| testKeyDown(8192))
				| TouchScreenKey.TOUCH_BUTTON((byte) 2)) {
			mainmenuSelect--;
			if (mainmenuSelect < 0) {
				mainmenuSelect = 7;
			} else if (mainmenuSelect == 6)
				mainmenuSelect = 5;
			if (mainmenuSelect == 5) {
				mainmenuSelect = 4;
			}
		}
		if (testKeyDown(32768)
				| TouchScreenKey.TOUCH_BUTTON((byte) -3)) {
			switch (mainmenuSelect) {
			case 0:
				// Start and continue are both blocked while isJiHuo is 1; the prompt shows with
				// two buttons and the state is left unchanged.
				if (isJiHuo == 1) {
					isJiHuoFlag = true;
					msgChuLi("上次未激活成功,是否继续付费", 240);
					msgButNum = 2;
					return;
				}
				GameState = 51;

				// The opening scene and its wrapped text are built only once and kept for later
				// visits.
				if (CG1 == null) {
					CG1 = new UI("/C_00", true);
					stCG = breakWord(stCG1, (screenWidth / 3) * 2);
				}
				break;
			case 1:
				if (isJiHuo == 1) {
					isJiHuoFlag = true;
					msgChuLi("上次未激活成功,是否继续付费", 240);
					msgButNum = 2;
					return;
				}
				// Menu images are released before loading the save so their memory is free for the
				// save screen.
				mainmenubeijing = null;
				Jptj = null;
				mainmenuzi = null;
				firstTime = false;
				loadDang(false);
				GameState = 47;
				loadBackState = 101;
				break;
			case 2:
				GameState = 102;
				GameStateBack = 101;
				break;
			case 3:
				if (help != null)
					help = null;
				// Help text wraps to the screen width minus two line heights of margin.
				help = breakWord(Stringhelp, screenWidth - (wordHeight << 1));
				helpEnd = 0;
				// helpEnd totals the content height so scrolling knows where the text stops: 25
				// per image line marked "%", and one line height plus 1 for each text line.
				for (int i = 0; i < help.length; i++) {
					if (help[i].equals("%")) {
						helpEnd += 25;
					} else {
						helpEnd += wordHeight + 1;
					}
				}
				helpIndex = 0;
				// Help scrolling always restarts with the text top at y = 50, just under the title
				// strip.
				helpy = 50;
				GameState = 106;
				GameStateBack = 101;
				break;
			case 4: // 关于我们
				if (about != null)
					about = null;
				about = breakWord(strAbout, screenWidth - 10);
				GameState = 107;
				GameStateBack = 101;
				break;
			case 5:
				GameInterface.viewMoreGames(CantingActivity.getInstance());
				break;
			case 7:// 游戏退出
				CantingActivity.instance.OnExit();
				break;
			}
		}
		if (!testKeyDown(524288)) {
			Tool.inside(TouchScreenKey.point_x, TouchScreenKey.point_y,
					GameSystem.screenWidth - 40, 0, 40, 40);
		}
	}

	int gamemenuH;
	boolean firstTime;
	/**
	 * 大矩形框xywh
	 */
	int[] gamemenukuangxywh;
	String[] help;
	int helpIndex;
	int helpy, helpEnd;
	String strAbout, Stringhelp;
	String[] about;
	public void creatNpc() {

	}

	public void drawGameOver(Graphics g) {
	}

	public void gameOverInput() {
	}

	/** 帮助界面 */
	public void drawHelp(Graphics g) {
		drawBigKuang(g, gamemenukuangxywh);
		// The title image is a vertical strip of nine equal rows; the clip shows one row and the
		// offset of -6/9 of the height picks the seventh.
		g.setClip(0, 2, screenWidth, uizi.getHeight() / 9);
		g.drawImage(uizi, screenWidth / 2, 2
				- uizi.getHeight() * 6 / 9, Graphics.TOP | Graphics.HCENTER);

		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(0xffffff);
		int imgIndex = 0;
		int tmpy = helpy;
		boolean centerFlag = false;
		g.setClip(0, 50, screenWidth, screenHeight - 80);
		TouchScreenKey.getTOUCH_BOX(GameSystem.screenWidth - (40),
				GameSystem.screenHeight - (40), (40), (40), GameState, 0);
		TouchScreenKey.getDIRECTION_BOX((byte) 0, screenWidth / 2 - 9,
				uizi.getHeight() / 9, 18, 18);
		TouchScreenKey.getDIRECTION_BOX((byte) 1, screenWidth / 2 - 9,
				screenHeight - 20, 18, 18);
		// Lines are laid out from helpy downward; only lines with y between 10 and the screen
		// height are drawn, but every line still advances tmpy so later lines keep their place.
		for (int i = 0; i < help.length; i++) {
			if (help[i].equals("%")) {
				// "%" 行绘制一张帮助图片
				if (tmpy > 10 && tmpy < screenHeight) {
					g.clipRect(screenWidth / 2 - 12, tmpy,
							gamemenuH, gamemenuH);
					// The help image is a horizontal strip of gamemenuH-wide cells; shifting left
					// by gamemenuH times imgIndex shows the cell for the imgIndex-th "%" line.
					g.drawImage(gamemenu, (screenWidth / 2 - 12) - gamemenuH
							* (imgIndex), tmpy, 0);
					g.setClip(0, 50, screenWidth, screenHeight - 80);
				}
				imgIndex++;
				tmpy += (gamemenuH + 1);
			} else if (help[i].equals("@")) {
				// "@" 之后的文字居中显示
				centerFlag = true;
			} else {
				if (tmpy > 10 && tmpy < screenHeight)
					if (centerFlag) {
						g.drawString(help[i], screenWidth / 2, tmpy, Graphics.TOP
								| Graphics.HCENTER);

					} else {
						g.drawString(help[i], 20, tmpy, Graphics.TOP | Graphics.LEFT);
					}

				tmpy += (wordHeight + 1);
			}
		}
		g.setClip(0, 0, screenWidth, screenHeight);
		// The up arrow appears only once the text has been scrolled up past its start position.
		if (helpy < 50) {
			ujiantou.paintAction(g, screenWidth / 2 - 9, uizi.getHeight() / 9
					+ 5, 0);
			ujiantou.logic();
		}
		// The down arrow appears while the bottom of the text is still below the visible area.
		if (helpy > screenHeight - 30 - helpEnd) {
			djiantou.paintAction(g, screenWidth / 2 - 9, screenHeight - 20, 0);
			djiantou.logic();
		}
		g.drawString("返回", screenWidth - 4, screenHeight - 2, Graphics.BOTTOM
				| Graphics.RIGHT);
	}

	public void helpInput() {
		// Scrolling moves 10 pixels per frame while the key or arrow is held.
		if (helpy > screenHeight - 30 - helpEnd
				&& (testKeyKeep(4096) || TouchScreenKey.TOUCH_BUTTON((byte) 1)))
			helpy -= 10;
		if (helpy <= 40
				&& (testKeyKeep(2048) || TouchScreenKey.TOUCH_BUTTON((byte) 0)))
			helpy += 10;
		if (testKeyDown(524288)
				|| testKeyDown(32768) || TouchScreenKey.TOUCH_BUTTON((byte) -1)) {
			GameState = GameStateBack;
			help = null;
		}
	}

	/** 自动换行 */
	public String[] breakWord(String src, int w) {
		Vector tmpVec = new Vector();
		int i;
		StringBuffer sb = new StringBuffer();
		// A line is emitted once its width passes w minus one wide character, or at a '|' marker;
		// the marker itself is dropped, any other character starts the next line.
		for (i = 0; i < src.length(); i++) {
			if (sysFont.stringWidth(sb.toString()) > w - wordWidth
					|| src.charAt(i) == '|') {
				tmpVec.addElement(sb.toString());
				sb.delete(0, sb.toString().length());
				if (src.charAt(i) != '|')
					sb.append(src.charAt(i));
			} else {
				sb.append(src.charAt(i));
			}
		}
		// The last partial line is always added, so an empty source gives one empty line and a
		// source ending in '|' gives a trailing empty line.
		tmpVec.addElement(sb.toString());
		String[] str = new String[tmpVec.size()];
		for (i = 0; i < tmpVec.size(); i++) {
			str[i] = tmpVec.elementAt(i).toString();
		}
		return str;
	}

	public void drawAbout(Graphics g) {
		drawBigKuang(g, gamemenukuangxywh);
		g.setColor(0xffffff);
		g.drawString("关于我们", screenWidth / 2, 4, Graphics.TOP | Graphics.HCENTER);
		for (int i = 0; i < about.length; i++) {
			// About lines start one line height plus 8 down, below the title, and step one line
			// height plus 1 each.
			g.drawString(about[i], 4 << 1, (wordHeight + 8)
					+ (wordHeight + 1) * i, 0);
		}

		TouchScreenKey.getTOUCH_BOX(GameSystem.screenWidth - (40),
				GameSystem.screenHeight - (40), (40), (40), GameState, 0);
		g.drawString("返回", screenWidth - 4, screenHeight - 2, Graphics.BOTTOM
				| Graphics.RIGHT);
	}

	public void AboutInput() {
		if (testKeyDown(524288)
				|| testKeyDown(32768) || TouchScreenKey.TOUCH_BUTTON((byte) -1)) {
			GameState = 101;
			about = null;
		}
	}

	/** Canvas的画图函数 */
	protected final synchronized void paint(Graphics g) {
		circlenum++;
		// isPaintOver stays false while drawing so other code can tell a frame is in progress.
		isPaintOver = false;
		brushScreen(0, g);
		g.setFont(sysFont);
		try {
			TouchScreenKey.screen_change = false;
			switch (GameState) {
			case 3:
				drawPlay(g);
				break;
			case 0:
				lg.drawLogo(g);
				break;
			case 101:
				drawMainmenu(g);
				break;
			case 2:
				drawJinDu(g);
				break;
			case 104:
				drawGameMenu(g);
				break;// 游戏中菜单
			case 106:
				drawHelp(g);
				break;
			case 107:
				drawAbout(g);
				break;
			case 102: // 设置
				drawConfig(g);
				break;
			case 2010:
				drawLoading(g);
				break;
			case 2013:
				drawQQCenter(g);
				break;
			case 46:
			case 47: // 读档
				drawSave(g);
				break;
			case 2012:
				drawAsk(g);
				break;
			case 2011: // 声音
				drawSound(g);
				break;
			case 1511:// 更多游戏
				drawmoregame(g);
				break;
			case 51:
				drawCG1(g);
				break;
			case 3344:
				g.setColor(0x50000000);
				g.fillRect(0, 0, screenWidth, screenHeight);
				g.setColor(0xffffff);
				g.drawString("计费处理中", screenWidth >> 1,
						screenHeight >> -99, Graphics.TOP | Graphics.HCENTER);
				break;
			case 222:
			case 22:
				drawTest2(g);
				break;
			case 39:
				drawBegin(g);
				break;
			case 40:
				drawShiCai(g);
				break;
			case 41:
				drawYanFa(g);
				break;
			case 42:
				drawYuanGong(g);
				break;
			case 43:
				drawJiaJu(g);
				break;
			case 44:
				drawChaiJiaJu(g);
				break;
			case 45:
				drawShiJian(g);
				break;
			case 4:
				drawGuan(g);
				break;
			case 49: // 商城
				drawShop(g);
				break;
			case 50:
				drawShangCheng(g);
				break;
			case 2000: // 游戏结束界面
				drawGameOver(g);
				break;
			case 1510: // 暂停
				g.setColor(0x000000);
				g.fillRect(0, 0, screenWidth, screenHeight);
				g.setColor(0xffffff);
				g.drawString("暂停中", screenWidth >> 1, screenHeight >> 1,
						Graphics.TOP | Graphics.HCENTER);
				g.drawString("点击屏幕继续游戏", screenWidth / 2, screenHeight / 2
						+ wordHeight + 5, Graphics.TOP | Graphics.HCENTER);
				break;
			}
			if (msmsgBoxShowFlag && GameState != 1510) {
				drawMsg(g);
			}
			if (GameState == 3 && msgBoxShowFlag && !movieFlag && GameState != 1510) {
				drawMsg1(g);
			}
			if (yanshiFlag && GameState != 2010
					&& GameState != 1510 && GameState != 104) {
				drawYanShi(g);
			}
			// 每秒统计一次绘制次数
			if (System.currentTimeMillis() - testTime > 1000) {
				testTime = System.currentTimeMillis();
				circle = circlenum;
				circlenum = 0;
			}
		} catch (Exception ex) {
			ex.printStackTrace();

		}
		isPaintOver = true;
		// 绘制 加载界面
		if (ishua && GameState != 1510)
			renderLoading(g);
	}

	private void drawAsk(Graphics g) {
		TouchScreenKey.getTOUCH_BOX(GameSystem.screenWidth - (40),
				GameSystem.screenHeight - (40), (40), (40), GameState, 0);
		TouchScreenKey.getTOUCH_BOX(0, GameSystem.screenHeight - (40), (40), (40),
				GameState, 1);
		brushScreen(0, g);
		g.setColor(0xffffff);
		g.drawString("是否退出游戏", GameSystem.screenWidth / 2, GameSystem.screenHeight / 2, Graphics.BOTTOM | Graphics.HCENTER);
		g.drawString("是", 2, GameSystem.screenHeight - 2, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("否", GameSystem.screenWidth - 2, GameSystem.screenHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);

	}
	public int isJiHuo;
	int loadBackState;
	private UI CG1;
	Image mainmenubeijing, mainmenuzi, Jptj, last;
	boolean isJiHuoFlag, exitflag, movieFlag;
	private void exitInput() {
		if (testKeyDown(262144)
				|| TouchScreenKey.TOUCH_BUTTON((byte) -2)) {
			midlet.quitApp();
			// exitflag is set so the more-games screen quits instead of returning to a state.
			exitflag = true;
		}
		if (testKeyDown(524288) || TouchScreenKey.TOUCH_BUTTON((byte) -1))
			GameState = 101;
	}

	private void moregameInput() {
		if (testKeyDown(262144) || TouchScreenKey.TOUCH_BUTTON((byte) -2)) {
			try {
				GameMIDlet.instance.platformRequest(
						"http://portal.example/go/more");
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
			// After opening the request the application quits whether or not the request
			// succeeded.
			midlet.quitApp();
		}
		if (testKeyDown(524288) || TouchScreenKey.TOUCH_BUTTON((byte) -1)) {
			if (exitflag)
				midlet.quitApp();
			else
				GameState = GameStateBack;
		}
	}

	private void drawmoregame(Graphics g) {
		TouchScreenKey.getTOUCH_BOX(GameSystem.screenWidth - (40),
				GameSystem.screenHeight - (40), (40), (40), GameState, 0);
		TouchScreenKey.getTOUCH_BOX(0, GameSystem.screenHeight - (40), (40), (40),
				GameState, 1);
		brushScreen(0, g);
		g.drawImage(last, screenWidth >> 1, screenHeight >> 1,
				Graphics.VCENTER | Graphics.HCENTER);
		g.setColor(0xffffff);
		g.drawString("确认", 2, GameSystem.screenHeight - 2, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString("退出", GameSystem.screenWidth - 2, GameSystem.screenHeight - 2, Graphics.BOTTOM | Graphics.RIGHT);
	}
}
