package old;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameSystem extends Canvas implements Runnable
{
	public static int GameState = 0;
	static int saveSelect = 0;
	static ActionGroup star_act;
	public static int screenWidth = 640;
	public static int screenHeight = 360;
	public static final Font sysFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/**
	 * Line pitch is the font height plus a 2 px gap, and wordWidth is the width of one full-width
	 * glyph. Labels use these to size and place text.
	 */
	public static final int wordHeight = sysFont.getHeight() + 2;
	public static final int wordWidth = sysFont.stringWidth("田");
	public static int GameStateBack = 101;
	public static boolean music = false;
	static int guanSelect = 0;
	static int configSelect = 0;
	static int msgButNum = 0;
	public static int money = 10000;
	static int renqi = 0;
	int[] arrInfo;
	Image arrow;
	int loadBackState;
	int loadId;
	Image lock;
	boolean stageNameFlag;
	Image worldmap;
	Image yanshiTouXiang;
	int arrowFrame;
	String[] configString;
	int[] configcaikuangxywh;
	int shangchengSelect;
	String[] shangchengString;
	boolean shangchengTiShi;
	int[] shangchengkuangxywh;
	boolean buyRenqi;
	int renqiSelect;
	int[][] arrRenqi;
	int[] savecaikuangxywh;
	boolean saveTiShi;
	int[] yanshitalkxywh;
	boolean playerSay;
	int[] shijianbigkuangxywh;
	int[] shijiantouxiangmbxy;
	boolean msgCenter;
	boolean firstTime;
	int[] gamemenukuangxywh;
	int[] gamemenucaikuangxywh;
	Vector yanshiduihuaVector;
	int huanowpage;
	int hang;
	public boolean gotoMenuFlag;
	int stage;
	int[][] arrowxwh;
	int[][] arrowPos;
	boolean starFlag;
	String stageName[];
	boolean[] havedang;
	int loadType;
	boolean loadOK;
	LoadThread myLoadThread;
	String s;

	private void drawGuan(Graphics g)
	{
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.drawImage(worldmap, 0, 0, Graphics.TOP | Graphics.LEFT);
		if (stage < 7)
		{
			// Stages after the current one get a lock icon, using indices stage+1 through 7, so
			// arrowPos must have at least 8 entries.
			for (int i = stage + 1; i <= 7; i++)
			{
				g.drawImage(lock, arrowPos[i][0], arrowPos[i][1], Graphics.BOTTOM | Graphics.HCENTER);
			}
		}
		// 剪切区域
		int _clipx = g.getClipX();
		int _clipy = g.getClipY();
		int _clipw = g.getClipWidth();
		int _cliph = g.getClipHeight();
		// 绘制往上移动的箭头
		int clipx = arrowPos[guanSelect][0] - arrowxwh[arrowFrame / 2][1] / 2;
		int clipy = arrowPos[guanSelect][1] - 20;
		g.setClip(clipx, clipy, arrowxwh[arrowFrame / 2][1], 24);
		// The arrow image is a strip of frames. The clip window is one frame wide
		// (arrowxwh[f][1]), and the image is shifted left by that frame's offset (arrowxwh[f][0])
		// so only that frame shows. Dividing arrowFrame by 2 keeps each frame on screen for two
		// ticks.
		g.drawImage(arrow, clipx - arrowxwh[arrowFrame / 2][0], arrowPos[guanSelect][1], Graphics.BOTTOM
				| Graphics.LEFT);
		// Restore the clip saved above so the label and message box that follow are not cut to the
		// arrow window.
		g.setClip(_clipx, _clipy, _clipw, _cliph);
		// 关卡名
		if (stageNameFlag)
		{
			int kw = sysFont.stringWidth(stageName[guanSelect]) + 16;
			int kh = wordHeight + 10;
			int kx = arrowPos[guanSelect][0] - kw / 2;
			int ky = arrowPos[guanSelect][1] - kh - 25;
			if (kx < 0)
			{
				kx = 0;
			}
			// Keep the label box on screen. Example: with screenWidth 640, kw 100 and kx 560, the
			// box moves to kx 539, one pixel short of the edge.
			if (kx + kw > screenWidth)
			{
				kx = screenWidth - kw - 1;
			}
			drawGuanSelectKuang(g, kx, ky, kw, kh);
			g.setColor(0);
			// The stage name is centred in its box, 6 px below the box top.
			g.drawString(stageName[guanSelect], kw / 2 + kx, ky + 6, Graphics.HCENTER | Graphics.TOP);
		}
		// 绘制消息框
		if (gotoMenuFlag)
		{
			drawMsg(g);
		}
	}

	private void drawConfig(Graphics g)
	{
		drawBigKuang(g, gamemenukuangxywh);
		// 前进后退按钮
		TouchScreenKey.getTOUCH_BOX(screenWidth - 40, screenHeight - 40, 40, 40, GameState, 0);
		TouchScreenKey.getTOUCH_BOX(0, screenHeight - 40, 40, 40, GameState, 1);
		for (int i = 0; i < configString.length; i++)
		{
			drawCaiKuang(g, configcaikuangxywh[0], configcaikuangxywh[1] + (configcaikuangxywh[3] + 12)
					* i, configcaikuangxywh[2], configcaikuangxywh[3], i == configSelect ? 0 : 1);
			g.setColor(0xffffff);
			g.drawString(configString[i], configcaikuangxywh[0]
					+ (configcaikuangxywh[2] - sysFont.stringWidth(configString[i])) / 2, configcaikuangxywh[1]
					+ (configcaikuangxywh[3] + 12) * i + (configcaikuangxywh[3] - sysFont.getHeight()) / 2,
					Graphics.TOP | Graphics.LEFT);
		}
		g.setColor(0xffffff);
		g.drawString("确定", 5, screenHeight - wordHeight, Graphics.TOP | Graphics.LEFT);
		g
				.drawString("返回", screenWidth - wordWidth * 2 - 5, screenHeight - wordHeight,
						Graphics.TOP | Graphics.LEFT);
	}

	private void configInput()
	{
		if (testKeyDown(2048) || testKeyDown(4096))
		{
			// There are only two options, so up and down both flip between 0 and 1.
			configSelect = 1 - configSelect;
		}
		if (testKeyDown(524288) | (TouchScreenKey.TOUCH_BUTTON((byte) -1)))
		{
			GameState = GameStateBack;
		}
		if ((testKeyDown(262144) | testKeyDown(32768))
				| TouchScreenKey.TOUCH_BUTTON((byte) -2)
				|| TouchScreenKey.TOUCH_BOX(configSelect))
		{
			// Option 0 turns music on and option 1 turns it off. Either choice returns to
			// GameStateBack.
			if (configSelect == 0)
			{
				music = true;
				musicStart();
			}
			else
			{
				music = false;
				musicStop();
			}
			GameState = GameStateBack;
		}
	}

	private void drawShangCheng(Graphics g)
	{
		drawMap(g, false);
		drawTimeRenQian(g);
		drawBigKuang(g, shangchengkuangxywh);
		// 前进后退按钮
		TouchScreenKey.getTOUCH_BOX(screenWidth - 40, screenHeight - 40, 40, 40, GameState, 0);
		TouchScreenKey.getTOUCH_BOX(0, screenHeight - 40, 40, 40, GameState, 1);
		if (buyRenqi)
		{
			// Centre the rows vertically in the big box: tmpy = (box height - row pitch * rows) /
			// 2 + box top. Example: with a box height of 300 and a row height of 40, the pitch is
			// 52; 3 rows take 156, so the first row starts 72 px below the box top.
			int tmpy = (shangchengkuangxywh[3] - (gamemenucaikuangxywh[3] + 12) * arrRenqi.length) / 2
					+ shangchengkuangxywh[1];
			for (int i = 0; i < arrRenqi.length; i++)
			{
				drawCaiKuang(g, 40, tmpy + (gamemenucaikuangxywh[3] + 12) * i, 160,
						gamemenucaikuangxywh[3], i == renqiSelect ? 0 : 1);
				g.setColor(0xffffff);
				String strTmp = arrRenqi[i][0] + "金币得" + arrRenqi[i][1] + "人气";
				g.drawString(strTmp, gamemenucaikuangxywh[0]
						+ (gamemenucaikuangxywh[2] - sysFont.stringWidth(strTmp)) / 2, (gamemenucaikuangxywh[3] + 12)
						* i + tmpy + (gamemenucaikuangxywh[3] - sysFont.getHeight()) / 2, Graphics.TOP
						| Graphics.LEFT);
			}
		}
		else
		{
			// Centring always assumes 3 rows, whatever the length of shangchengString.
			int tmpy = (shangchengkuangxywh[3] - (gamemenucaikuangxywh[3] + 12) * 3) / 2 + shangchengkuangxywh[1];
			for (int i = 0; i < shangchengString.length; i++)
			{
				drawCaiKuang(g, gamemenucaikuangxywh[0], tmpy + (gamemenucaikuangxywh[3] + 12) * i,
						gamemenucaikuangxywh[2], gamemenucaikuangxywh[3], i == shangchengSelect ? 0 : 1);
				g.setColor(0xffffff);
				g.drawString(shangchengString[i], gamemenucaikuangxywh[0]
						+ (gamemenucaikuangxywh[2] - sysFont.stringWidth(shangchengString[i])) / 2,
						(gamemenucaikuangxywh[3] + 12) * i + tmpy
								+ (gamemenucaikuangxywh[3] - sysFont.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
			}
		}
		g.setColor(0xffffff);
		int stry = shangchengkuangxywh[1] + shangchengkuangxywh[3] - wordHeight - 2;
		g.drawString("确定", 5, stry, Graphics.TOP | Graphics.LEFT);
		g.drawString("返回", screenWidth - wordWidth * 2 - 5, stry, Graphics.TOP | Graphics.LEFT);
		// 绘制消息框
		if (shangchengTiShi)
		{
			drawMsg(g);
		}
	}

	private void shangchengInput()
	{
		// While the confirmation box is up, the confirm keys carry out the purchase chosen
		// earlier. Each purchase also adds the coins spent to arrInfo[1].
		if (shangchengTiShi)
		{
			if (testKeyDown(262144) || testKeyDown(32768))
			{
				shangchengTiShi = false;
				switch (shangchengSelect)
				{
				case 0:
				{
					if (money >= 10000)
					{
						money -= 10000;
						arrInfo[1] += 10000;
						RenJiaBiao tmp;
						for (int i = 0; i < RenJiaBiao.renVector.size(); i++)
						{
							tmp = (RenJiaBiao) RenJiaBiao.renVector.elementAt(i);
							if (tmp.guYongFlag)
							{
								tmp.renxinqing = 100;
							}
						}
						msgBox("员工心情满值", GameState, GameState, 1, true);
					}
					else
					{
						msgBox("金币不够", GameState, GameState, 1, true);
					}
				}
				break;
				case 1:
				{
					if (money >= 50000)
					{
						money -= 50000;
						arrInfo[1] += 50000;
						Cai.nowCaiYanFaTime = -1;
						Cai.nowCai.dengJi++;
						Cai.initCai(Cai.nowCai, Cai.nowCai.index);
						starFlag = true;
						star_act.set();
						msgBox(Cai.nowCai.name + "升级完成", GameState, GameState, 1, true);
						// Clearing nowCai after the instant upgrade means a later choice of option
						// 1 reports that no dish is being upgraded.
						Cai.nowCai = null;
					}
					else
					{
						msgBox("金币不够", GameState, GameState, 1, true);
					}
				}
				break;
				case 2:
				{
					// renqiSelect still holds the pack picked in the list before confirmation.
					if (money >= arrRenqi[renqiSelect][0])
					{
						renqi += arrRenqi[renqiSelect][1];
						money -= arrRenqi[renqiSelect][0];
						arrInfo[1] += arrRenqi[renqiSelect][0];
						msgBox("提升" + arrRenqi[renqiSelect][1] + "人气", GameState, GameState, 1, true);
					}
					else
					{
						msgBox("金币不够", GameState, GameState, 1, true);
					}
				}
				break;
				}
			}
			// The back key closes the confirmation without buying.
			if (testKeyDown(524288))
			{
				shangchengTiShi = false;
			}
		}
		else
		{
			if (buyRenqi)
			{
				if (testKeyDown(2048) && renqiSelect > 0)
				{
					renqiSelect--;
				}
				if (testKeyDown(4096) && renqiSelect < (arrRenqi.length - 1))
				{
					renqiSelect++;
				}
				if (testKeyDown(32768))
				{
					shangchengTiShi = true;
					msgChuLi("扣除" + arrRenqi[renqiSelect][0] + "金币得" + arrRenqi[renqiSelect][1] + "人气",
							240);
					msgButNum = 2;
				}
				if (testKeyDown(524288))
				{
					buyRenqi = false;
					renqiSelect = 0;
				}
			}
			else
			{
				if (testKeyDown(2048) && shangchengSelect > 0)
				{
					shangchengSelect--;
				}
				if (testKeyDown(4096) && (shangchengSelect < shangchengString.length - 1))
				{
					shangchengSelect++;
				}
				if (testKeyDown(524288))
				{
					// Leaving the shop goes to state 3.
					GameState = 3;
				}
				if (testKeyDown(32768) || testKeyDown(262144))
				{
					switch (shangchengSelect)
					{
					case 0:
						// Option 0 is refused when no hired worker is below 100. That includes the
						// case where nobody is hired, because checkXinqingMax then returns true.
						if (checkXinqingMax())
						{
							msgBox("员工心情已满", GameState, GameState, 1, true);
						}
						else
						{
							shangchengTiShi = true;
							msgChuLi("扣除10000金币员工心情满", 240);
							msgButNum = 2;
						}
						break;
					case 1:
						if (Cai.nowCai != null)
						{
							shangchengTiShi = true;
							msgChuLi("扣除50000金币立刻完成菜品升级", 240);
							msgButNum = 2;
						}
						else
						{
							msgBox("没有正在升级的菜", GameState, GameState, 1, true);
						}
						break;
					case 2:
						// Option 2 does not ask for confirmation here. It opens the popularity
						// pack list, which has its own confirm step.
						buyRenqi = true;
						renqiSelect = 0;
						break;
					}
				}
			}
		}
	}

	/**
	 * Returns false as soon as one hired worker's renxinqing is below 100. Workers whose
	 * guYongFlag is false are ignored, and an empty list gives true.
	 */
	private boolean checkXinqingMax()
	{
		RenJiaBiao tmp;
		for (int i = 0; i < RenJiaBiao.renVector.size(); i++)
		{
			tmp = (RenJiaBiao) RenJiaBiao.renVector.elementAt(i);
			if (tmp.guYongFlag)
			{
				if (tmp.renxinqing < 100)
				{
					return false;
				}
			}
		}
		return true;
	}

	private void drawSave(Graphics g)
	{
		drawBigKuang(g, gamemenukuangxywh);
		g.setColor(0xffffff);
		// 前进后退按钮
		TouchScreenKey.getTOUCH_BOX(screenWidth - 40, screenHeight - 40, 40, 40, GameState, 0);
		TouchScreenKey.getTOUCH_BOX(0, screenHeight - 40, 40, 40, GameState, 1);
		if (GameState == 47)
		{
			g.drawString("读取进度", screenWidth / 2 - sysFont.stringWidth("读取进度") / 2, 10, Graphics.TOP
					| Graphics.LEFT);
		}
		else
		{
			g.drawString("存储进度", screenWidth / 2 - sysFont.stringWidth("存储进度") / 2, 10, Graphics.TOP
					| Graphics.LEFT);
		}
		// There are always four slots, so saveSelect stays between 0 and 3 and havedang needs four
		// entries.
		for (int i = 0; i < 4; i++)
		{
			drawCaiKuang(g, savecaikuangxywh[0], savecaikuangxywh[1] + (savecaikuangxywh[3] + 12) * i,
					savecaikuangxywh[2], savecaikuangxywh[3], i == saveSelect ? 0 : 1);
			g.setColor(0xffffff);
			String s = "空";
			if (havedang[i])
			{
				s = "存档" + (i + 1);
			}
			g.drawString(s, savecaikuangxywh[0] + (savecaikuangxywh[2] - sysFont.stringWidth(s)) / 2,
					savecaikuangxywh[1] + (savecaikuangxywh[3] + 12) * i
							+ (savecaikuangxywh[3] - sysFont.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
		}
		g.setColor(0xffffff);
		g.drawString("确定", 5, screenHeight - wordHeight, Graphics.TOP | Graphics.LEFT);
		g
				.drawString("返回", screenWidth - wordWidth * 2 - 5, screenHeight - wordHeight,
						Graphics.TOP | Graphics.LEFT);
		// 绘制消息框
		if (saveTiShi)
		{
			drawMsg(g);
		}
	}

	/**
	 * Writes the selected slot, marks it used, then stores the slot table with saveDang, so the
	 * table matches the new save before the message appears.
	 */
	public void saveFee()
	{
		saveGame(saveSelect);
		havedang[saveSelect] = true;
		saveDang();
		msgCenter = true;
		msgBox("已保存", GameState, GameState, 1, true);
	}

	private void saveInput()
	{
		if (saveTiShi)
		{
			if ((testKeyDown(524288)) || (TouchScreenKey.TOUCH_BUTTON((byte) -1)))
			{
				saveTiShi = false;
			}
			if ((testKeyDown(262144)) || (TouchScreenKey.TOUCH_BUTTON((byte) -2)))
			{
				saveTiShi = false;
				// No save is possible while firstTime is set. Otherwise send_Set(6) continues the
				// save.
				if (!firstTime)
				{
					send_Set(6);
				}
				else
				{
					msgBox("没有开始无法存", GameState, GameState, 1, true);
				}
			}
		}
		else
		{
			if (testKeyDown(2048) && saveSelect > 0)
			{
				saveSelect--;
			}
			if (testKeyDown(4096) && saveSelect < 3)
			{
				saveSelect++;
			}
			if (testKeyDown(32768) || testKeyDown(262144)
					|| TouchScreenKey.TOUCH_BUTTON((byte) -2)
					|| TouchScreenKey.TOUCH_BOX(saveSelect))
			{
				// An occupied slot asks "是否覆盖" before writing; an empty slot goes straight to
				// saving.
				if (havedang[saveSelect])
				{
					saveTiShi = true;
					msgChuLi("是否覆盖", screenWidth - 50);
					msgButNum = 2;
				}
				else
				{
					if (!firstTime)
					{
						send_Set(6);
					}
					else
					{
						msgBox("没有开始无法存", GameState, GameState, 1, true);
					}
				}
			}
			if ((testKeyDown(524288)) | TouchScreenKey.TOUCH_BUTTON((byte) -1))
			{
				GameState = 104;
			}
		}
	}

	private void loadInput()
	{
		if (testKeyDown(2048) && saveSelect > 0)
		{
			saveSelect--;
		}
		if (testKeyDown(4096) && saveSelect < 3)
		{
			saveSelect++;
		}
		if (testKeyDown(32768) || testKeyDown(262144)
				|| TouchScreenKey.TOUCH_BUTTON((byte) -2)
				|| TouchScreenKey.TOUCH_BOX(saveSelect))
		{
			if (havedang[saveSelect])
			{
				// Loading switches to state 2010 and runs a LoadThread. loadOK is cleared first so
				// the loading screen waits until the thread sets it.
				GameState = 2010;
				loadId = 2;
				loadOK = false;
				loadType = 1;
				initLoadingImg();
				myLoadThread = new LoadThread();
				myLoadThread.start();
			}
			else
			{
				msgBox("没有存档无法读取", GameState, GameState, 1, true);
			}
		}
		if ((testKeyDown(524288)) | TouchScreenKey.TOUCH_BUTTON((byte) -1))
		{
			GameState = loadBackState;
			// Returning to state 101 needs mainmenuimageInit to reload the main menu images.
			if (loadBackState == 101)
			{
				mainmenuimageInit();
			}
		}
	}

	private void drawYanShi(Graphics g)
	{
		if (playerSay)
		{
			// Page p shows lines p*hang up to p*hang+hang-1, cut off at the end of the vector.
			// Example: with hang 3, page 2 and 7 lines, only line 6 shows, so tmplen is 1 and the
			// box is wordHeight + 30 high.
			int tmpsize = (huanowpage * hang + hang) > yanshiduihuaVector.size() ? yanshiduihuaVector.size()
					: (huanowpage * hang + hang);
			int tmplen = tmpsize - huanowpage * hang;
			int tmph = wordHeight * tmplen + 30;
			// The speech box grows upward from a point 18 px above the bottom of the screen.
			int tmpy = screenHeight - tmph - 18;
			drawPlayerSay(g, 4, tmpy, shijianbigkuangxywh[2] - 8, tmph);
			g.setColor(0xffffff);
			String s;
			for (int i = huanowpage * hang; i < huanowpage * hang + hang && i < yanshiduihuaVector.size(); i++)
			{
				s = (String) yanshiduihuaVector.elementAt(i);
				g.drawString(s, wordWidth + 4, tmpy + 15 + (i - huanowpage * hang) * wordHeight, Graphics.TOP
						| Graphics.LEFT);
			}
		}
		else
		{
			drawBigKuang(g, shijianbigkuangxywh);
			// The portrait is drawn with its bottom centre on shijiantouxiangmbxy.
			myDrawImage(g, yanshiTouXiang, 0, 0, yanshiTouXiang.getWidth(), yanshiTouXiang.getHeight(),
					0, shijiantouxiangmbxy[0] - yanshiTouXiang.getWidth() / 2,
					shijiantouxiangmbxy[1] - yanshiTouXiang.getHeight(), 0);
			g.setColor(0xffffff);
			String s;
			for (int i = huanowpage * hang; i < huanowpage * hang + hang && i < yanshiduihuaVector.size(); i++)
			{
				s = (String) yanshiduihuaVector.elementAt(i);
				g.drawString(s, yanshitalkxywh[0], yanshitalkxywh[1] + 5 + (i - huanowpage * hang) * wordHeight,
						Graphics.TOP | Graphics.LEFT);
			}
		}
	}

}
