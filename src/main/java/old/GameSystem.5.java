package old;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameSystem extends Canvas implements Runnable {
	
	/** 游戏状态机，随着游戏的进行而变换 */
	public static int GameState;
	/**Vector，用来保存当前的事件*/
	static Vector eventVector;
	/** 屏幕宽，高 */
	public static int screenWidth = 640;
	public static int screenHeight = 360;
	public static final Font sysFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);
	/** 一行字的高度 */
	public static final int wordHeight = sysFont.getHeight() + 2;

	/** 随机数 */
	static Random random = new Random();

	/** 当前虚拟键的位置，-1 表示没有 */
	public static int SMALL_BUTTON_SITE = -1;

	/**
	 * 事件中 ， 选择的回答
	 */
	static int shijianSelect = 0;
	/**
	 * 拆家具提示标志
	 */
	static boolean chaijiajuTiShiFlag = false;
	static boolean yidongTiShiFlag = false;
	static boolean baiFlag = false;
	/**
	 * 家具二级菜单选择
	 */
	static int erjiSelect = 0;
	/**
	 * 四种菜的数量
	 */
	static int[] caiNumArray = { 100, 100, 100, 100 };
	/**
	 * 游戏的金钱和人气
	 */
	public static int money = 10000;
	static int renqi = 0;

	/** 演示剧本的标志 */
	static boolean yanshiFlag = false;

	int[] arrInfo;
	ActionGroup baoandajia;
	int duihuakuangHeight;
	GPMap myMap;
	WBEvent nowEvent;
	People nowEventPeople;
	JiaJu nowJiaJu;
	int shijianbackState;
	Image shijiantouxiang;
	Image talkkuangjian;
	Image xuanzhuan;
	int[] yanshitalkxywh;
	boolean playerSay;
	int[] shijianbigkuangxywh;
	int[] shijiantouxiangmbxy;
	int[] shijianbuttonkuangxywh;
	int[] shijiantalkkuanglbxyw;
	int jiaoDelay;
	int eventSta;
	int huanow;
	String[] chaijiajustring;
	int[] erjikuangwh;
	int mapScreenX;
	int mapScreenY;
	boolean msgBoxShowFlag;
	Vector duihuaVector;
	int huapage;
	int huanowpage;
	Vector paintVector;
	boolean flag;
	int yanshiStep;
	String[] yanshiString;
	String s;

	private void drawShiJian(Graphics g) {
		drawMap(g, baiFlag);

		for (int i = 0; i < paintVector.size(); i++) {
			((muCell) paintVector.elementAt(i)).paint(g, mapScreenX, mapScreenY);
		}

		for (int i = 0; i < eventVector.size(); i++) {
			Event e = (Event) eventVector.elementAt(i);
			// Only event 1 in state 1 is handled, and only while its person is in aista 8. It
			// draws that event's small dish icon 25 pixels left of and 50 pixels above the table
			// point.
			if (e.eventId == 1 && e.sta == 1) {
				if (e.who.aista == 8) {
					// Converts a table cell to isometric screen space. Each cell is 16 pixels, and
					// the +2/+1 offsets move the point to the table's centre. For cellx=3 and
					// celly=1, xtemp=80 and ytemp=32, so cx=112 and cy=-24 before the map scroll
					// is added.
					int xtemp = (e.whichzhuozi.cellx + 2) * 16;
					int ytemp = (e.whichzhuozi.celly + 1) * 16;
					int cx = xtemp + ytemp;
					int cy = -(xtemp - ytemp) / 2;
					cx += mapScreenX;
					cy += mapScreenY;
					myDrawImage(g, e.cai.smallImage, 0, 0, 20, 20, 0, cx - 25,
							cy - 50, 0);
				}
			}
		}
		drawTimeRenQian(g);

		// 画事件
		if (eventSta == 0 || eventSta == 2 || eventSta == 3 || eventSta == 4) {
			SMALL_BUTTON_SITE = -1;
		}

		// The fight animation shows only after event 8 answer 2 or event 13 answer 0. baoandajia
		// is non-null only for those event ids.
		if ((eventSta == 2 || eventSta == 3 || eventSta == 4)
				&& baoandajia != null
				&& ((nowEvent.id == 8 && nowEvent.nowXuanZe == 2)
						|| (nowEvent.id == 13 && nowEvent.nowXuanZe == 0)
				)) {
			// Uses the same isometric projection as the tables, applied to the map's door cell, so
			// the fight animation plays at the door.
			int cx = (myMap.menX + 2) * 16 + (myMap.menY - 1)
					* 16;
			int cy = -((myMap.menX + 2) * 16 - (myMap.menY - 1)
					* 16) / 2;
			baoandajia.paintAction(g, mapScreenX + cx, mapScreenY + cy, 0);
			baoandajia.logic();
		}

		if (eventSta == 4) {
			// 奖励显示
		} else if (eventSta == 0) {
			// 对话
			if (shijiantouxiang != null) {
				// 画头像
				drawBigKuang(g, shijianbigkuangxywh);
				{
					myDrawImage(g, shijiantouxiang, 0, 0, shijiantouxiang
							.getWidth(), shijiantouxiang.getHeight(), 0,
							shijiantouxiangmbxy[0] - shijiantouxiang.getWidth()
									/ 2, shijiantouxiangmbxy[1]
									- shijiantouxiang.getHeight(), 0);

				}
				drawTalkKuang(g, shijiantalkkuanglbxyw[0],
						shijiantalkkuanglbxyw[1] - duihuakuangHeight,
						shijiantalkkuanglbxyw[2], duihuakuangHeight);
				g.setColor(0);
				for (int i = 0; i < duihuaVector.size(); i++) {
					String s = (String) duihuaVector.elementAt(i);
					g.drawString(s, shijiantalkkuanglbxyw[0] + 10,
							shijiantalkkuanglbxyw[1] - duihuakuangHeight + 15
									+ wordHeight * i, 0);
				}
				if (huanow < nowEvent.wentinum - 1) {
					drawJiao(g, shijiantalkkuanglbxyw[0]
							+ shijiantalkkuanglbxyw[2] - 25,
							shijiantalkkuanglbxyw[1] - 15);
				}
			} else {
				// The player's speech box grows with the line count and sits 8 pixels above the
				// bottom edge. For 3 lines it is 3*wordHeight+30 high.
				int tmph = duihuaVector.size() * wordHeight + 30;
				int tmpy = screenHeight - tmph - 8;

				drawPlayerSay(g, 4, tmpy, shijianbigkuangxywh[2] - 8, tmph);
				g.setColor(0xffffff);
				for (int i = 0; i < duihuaVector.size(); i++) {
					String s = (String) duihuaVector.elementAt(i);
					g.drawString(s, 14, tmpy + 15 + wordHeight * i, 0);
				}
				if (huanow < nowEvent.wentinum - 1) {
					drawJiao(g, shijianbigkuangxywh[2] + 4 - 8 - 25, tmpy + tmph
							- 15);
				}
			}
		} else if (eventSta == 1) {
			// 显示选择
			drawBigKuang(g, shijianbigkuangxywh);

			myDrawImage(g, nowEvent.lastTouxiang, 0, 0,
					nowEvent.lastTouxiang.getWidth(), nowEvent.lastTouxiang
							.getHeight(), 0, shijiantouxiangmbxy[0]
							- nowEvent.lastTouxiang.getWidth() / 2,
					shijiantouxiangmbxy[1] - nowEvent.lastTouxiang.getHeight(),
					0);

			for (int i = 0; i < nowEvent.huidashu; i++) {
				// This must stay in step with the B3 check in shiJianInput. Otherwise the greyed
				// third option could be reached with the keys.
				if (nowEvent.shuxing.equals("B3")
						&& RenJiaBiao.rengongzhongNum[5] == 0 && i == 2) {
					drawButton_0(g, shijianbuttonkuangxywh[0],
							shijianbuttonkuangxywh[1]
									+ (shijianbuttonkuangxywh[3] + 1) * i,
							shijianbuttonkuangxywh[2],
							shijianbuttonkuangxywh[3], 2);
					SMALL_BUTTON_SITE = 2;
				} else {

					drawButton_0(g, shijianbuttonkuangxywh[0],
							shijianbuttonkuangxywh[1]
									+ (shijianbuttonkuangxywh[3] + 1) * i,
							shijianbuttonkuangxywh[2],
							shijianbuttonkuangxywh[3],
							shijianSelect == i ? 0 : 1);
					SMALL_BUTTON_SITE = 3;
				}
				g.setColor(0xffffff);
				g.drawString(nowEvent.huida[i], shijianbuttonkuangxywh[0] + 10,
						shijianbuttonkuangxywh[1]
								+ (shijianbuttonkuangxywh[3] + 1) * i
								+ (shijianbuttonkuangxywh[3] - sysFont
										.getHeight()) / 2, 0);
			}
		} else {
			// 结果
			if (shijiantouxiang != null) {
				// 画头像
				drawBigKuang(g, shijianbigkuangxywh);
				{
					myDrawImage(g, shijiantouxiang, 0, 0, shijiantouxiang
							.getWidth(), shijiantouxiang.getHeight(), 0,
							shijiantouxiangmbxy[0] - shijiantouxiang.getWidth()
									/ 2, shijiantouxiangmbxy[1]
									- shijiantouxiang.getHeight(), 0);

				}
				drawTalkKuang(g, shijiantalkkuanglbxyw[0],
						shijiantalkkuanglbxyw[1] - duihuakuangHeight,
						shijiantalkkuanglbxyw[2], duihuakuangHeight);

				g.setColor(0);
				for (int i = 0; i < duihuaVector.size(); i++) {
					String s = (String) duihuaVector.elementAt(i);
					g.drawString(s, shijiantalkkuanglbxyw[0] + 10,
							shijiantalkkuanglbxyw[1] - duihuakuangHeight + 15
									+ wordHeight * i, 0);
				}
				if (huanow < nowEvent.huidatishihuanum - 1) {
					drawJiao(g, shijiantalkkuanglbxyw[0]
							+ shijiantalkkuanglbxyw[2] - 25,
							shijiantalkkuanglbxyw[1] - 15);
				}
			} else {
				int tmph = duihuaVector.size() * wordHeight + 30;
				int tmpy = screenHeight - tmph - 8;

				drawPlayerSay(g, 4, tmpy, shijianbigkuangxywh[2] - 8, tmph);
				g.setColor(0xffffff);
				for (int i = 0; i < duihuaVector.size(); i++) {
					String s = (String) duihuaVector.elementAt(i);
					g.drawString(s, 14, tmpy + 15 + wordHeight * i, 0);
				}
				if (huanow < nowEvent.wentinum - 1) {
					drawJiao(g, shijianbigkuangxywh[2] + 4 - 8 - 25, tmpy + tmph
							- 15);
				}
			}
		}
	}

	private void drawJiao(Graphics g, int x, int y) {
		g.setColor(0xbb3625);
		// jiaoDelay cycles 0, 1, 2, so the "more text" arrow bobs down by up to 2 pixels each
		// frame.
		g.fillTriangle(x, y + jiaoDelay, x + 15, y + jiaoDelay, x + 7, y + 8
				+ jiaoDelay);
		g.setColor(0xffeecc);
		g.fillTriangle(x + 4, y + jiaoDelay, x + 11, y + jiaoDelay, x + 7, y
				+ 4 + jiaoDelay);
		jiaoDelay++;
		if (jiaoDelay > 2)
			jiaoDelay = 0;
	}

	private void drawTalkKuang(Graphics g, int x, int y, int w, int h) {
		g.setColor(0x8b5602);
		g.fillRoundRect(x, y, w, h, 12, 12);
		g.setColor(0xfae6cc);
		g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 12, 12);
		myDrawImage(g, talkkuangjian, 0, 0, 42, 31, 0, x + 67, y + h - 5, 0);
	}

	private void drawGuanSelectKuang(Graphics g, int x, int y, int w, int h) {
		g.setColor(0x8b5602);
		g.fillRoundRect(x, y, w, h, 12, 12);
		g.setColor(0xfae6cc);
		g.fillRoundRect(x + 2, y + 2, w - 4, h - 4, 12, 12);
	}

	private void drawPlayerSay(Graphics g, int x, int y, int w, int h) {
		g.setColor(0x5c1400);
		g.fillRoundRect(x, y, w, h, 7, 7);
	}

	/**
	 * 负责接受事件人的输入
	 */
	private void shiJianInput() {
		// eventSta runs 0 question dialogue, 1 choose answer, 2 result dialogue, 3 apply reward, 4
		// leave event.
		if (eventSta == 0) {
			if (testKeyDown(32768) || TouchScreenKey.TOUCH_BOX(0)) {
				huanow++;
				// When the last question line has been read, it moves to the answer choice and
				// resets the line index for the result text.
				if (huanow >= nowEvent.wentinum) {
					eventSta = 1;
					huanow = 0;
				} else {
					duihuaChuLi(nowEvent.getwentiString(huanow),
							shijiantalkkuanglbxyw[2]);
					shijiantouxiang = nowEvent.getwentiImage(huanow);
				}
			}
		} else if (eventSta == 1) {
			if (testKeyDown(2048) && shijianSelect > 0) {
				shijianSelect--;
			}
			if (testKeyDown(4096)) {
				// B3 事件中，rengongzhongNum[5] 为 0 时第三项不能选
				if (nowEvent.shuxing.equals("B3")) {
					if (RenJiaBiao.rengongzhongNum[5] == 0) {
						// In a B3 event with rengongzhongNum[5] at 0, the cursor stops one option
						// early. This matches drawShiJian, which draws the third answer button in
						// its disabled style.
						if (shijianSelect < nowEvent.huidashu - 2)
							shijianSelect++;
					} else {
						if (shijianSelect < nowEvent.huidashu - 1)
							shijianSelect++;
					}
				} else {
					if (shijianSelect < nowEvent.huidashu - 1)
						shijianSelect++;
				}
			}

			if (testKeyDown(32768)
					|| TouchScreenKey.TOUCH_BOX(shijianSelect)) {
				// The choice is stored before the two-result check, because that check reads
				// nowXuanZe.
				nowEvent.nowXuanZe = shijianSelect;
				// 判断结果
				boolean flag = nowEvent.getNowXuanZeIsTwoJieGuo();
				if (flag) {
					// The remainder of a negative int can be -1, so abs keeps the result at 0 or
					// 1. That is a valid index into nowXuanZeTiShihuanum.
					nowEvent.nowJieGuo = Math.abs(random.nextInt() % 2);
					duihuaChuLi(nowEvent.getjieguoString(huanow),
							shijiantalkkuanglbxyw[2]);
					shijiantouxiang = nowEvent.getjieguoImage(huanow);
				} else {
					duihuaChuLi(nowEvent.getjieguoString(huanow),
							shijiantalkkuanglbxyw[2]);
					shijiantouxiang = nowEvent.getjieguoImage(huanow);
				}
				eventSta = 2;

				// 事件 8 选第三项，或事件 13 选第一项时重新排序绘制
				if ((nowEvent.id == 8 && nowEvent.nowXuanZe == 2)
						|| (nowEvent.id == 13 && nowEvent.nowXuanZe == 0)) {
					// Redraw order is rebuilt for the same answers that trigger the fight
					// animation.
					paintPaiXu(true);
				}

			}
		} else if (eventSta == 2) {
			if (testKeyDown(32768) || TouchScreenKey.TOUCH_BOX(0)) {
				huanow++;
				// With two possible results, the line count comes from the randomly picked result.
				// Otherwise there is a single fixed count.
				if (nowEvent.nowXuanZeIsTwoJieGuo) {
					if (huanow >= nowEvent.nowXuanZeTiShihuanum[nowEvent.nowJieGuo]) {
						eventSta = 3;
						huanow = 0;
					} else {
						duihuaChuLi(nowEvent.getjieguoString(huanow),
								shijiantalkkuanglbxyw[2]);
						shijiantouxiang = nowEvent.getjieguoImage(huanow);
					}
				} else {
					if (huanow >= nowEvent.huidatishihuanum) {
						eventSta = 3;
						huanow = 0;
					} else {
						duihuaChuLi(nowEvent.getjieguoString(huanow),
								shijiantalkkuanglbxyw[2]);
						shijiantouxiang = nowEvent.getjieguoImage(huanow);
					}
				}
			}
		} else if (eventSta == 3) {
			// 结果
			{
				System.out.println("nowEvent.jiangliNum[0] = "
						+ nowEvent.jiangliNum[0]);
				// jiangliNum[0] changes money, [2] changes popularity and [3] is added to every
				// dish count.
				money += nowEvent.jiangliNum[0];
				renqi += nowEvent.jiangliNum[2];

				// 记录获得和花费的金钱
				if (nowEvent.jiangliNum[0] > 0) {
					arrInfo[2] += nowEvent.jiangliNum[0];
				} else {
					arrInfo[1] += -nowEvent.jiangliNum[0];
				}

				// Dish counts are floored at 0, so a negative reward cannot leave a negative
				// stock.
				for (int i = 0; i < caiNumArray.length; i++) {
					caiNumArray[i] += nowEvent.jiangliNum[3];
					if (caiNumArray[i] < 0)
						caiNumArray[i] = 0;
				}

				// The message box keeps the current GameState both before and after. The event
				// itself is closed in state 4.
				msgBox(nowEvent.getJiangLiString(), GameState, GameState, 1, true);
				eventSta = 4;
			}
			// State 3 applies rewards once and then moves to state 4, so they are never added
			// twice.
			return;
		} else if (eventSta == 4) {
			// Returns to the state saved by createShiJian and drops all event references.
			GameState = shijianbackState;
			nowEvent = null;
			nowEventPeople = null;
			shijiantouxiang = null;
			if (baoandajia != null) {
				// Frees the "dajia1" action loaded for events 8 and 13, so it is released once per
				// event.
				ActionControl.freeAction("dajia1");
				baoandajia = null;
			}

			// 如果是演示剧本的第33句
			if (yanshiStep == 33) {
				yanshiStep = 34;
				duihuaChuLi(yanshiString[yanshiStep], yanshitalkxywh[2],
						yanshitalkxywh[3]);
				yanshiFlag = true;

				playerSay = false;
			}

			// 如果是演示剧本的第40句
			if (yanshiStep == 40) {
				huanowpage++;
				if (huanowpage >= huapage) {
					huanowpage = 0;
					yanshiFlag = true;
					yanshiStep = 42;
					playerSay = false;
					duihuaChuLi(yanshiString[yanshiStep], yanshitalkxywh[2],
							yanshitalkxywh[3]);

				}
			}

		}
	}

	private void createShiJian(People fwy, int i) {
		// The caller's state is saved before switching to the event state 45, so state 4 can
		// restore it.
		shijianbackState = GameState;
		// Counts how many times this event kind has occurred.
		WBEvent.fashengNum[i]++;
		nowEvent = new WBEvent(i);
		// Only event 16 uses the given person's portraits. Every other event loads the default
		// set.
		if (i == 16) {
			nowEventPeople = fwy;
			nowEvent.loadImage(nowEventPeople.renKind, nowEventPeople.renSmallKind);
		} else {
			nowEvent.loadImage(0, 0);
		}
		// The first question line is laid out right away, so the first frame in state 45 has text
		// to draw.
		duihuaChuLi(nowEvent.getwentiString(huanow),
				shijiantalkkuanglbxyw[2]);
		shijiantouxiang = nowEvent.getwentiImage(huanow);
		GameState = 45;
		msgBoxShowFlag = false;
		eventSta = 0;

		// Every new event starts with its first answer highlighted.
		shijianSelect = 0;
		// 事件 8 和 13 加载打架动作
		if (nowEvent.id == 8 || nowEvent.id == 13) {
			baoandajia = new ActionGroup("dajia1");
			baoandajia.setAction(0);
		}
	}
	
	/** 画拆家具 */
	private void drawChaiJiaJu(Graphics g) {
		drawMap(g, yidongTiShiFlag);

		for (int i = 0; i < paintVector.size(); i++) {
			((muCell) paintVector.elementAt(i)).paint(g, mapScreenX, mapScreenY);
		}

		if (yidongTiShiFlag) {
			nowJiaJu.paint(g, mapScreenX, mapScreenY);
			drawJianpan(g);
			
			// The rotate icon is clipped to its 36x36 area at a fixed screen position.
			g.setClip(471, 146, 36, 36);
			g.drawImage(xuanzhuan, 471, 146, 0);
		}

		if (chaijiajuTiShiFlag) {
			// Centres the demolish sub-menu on screen. Each row is erjikuangwh[1]+2 high, with a
			// 2-pixel frame added.
			int x = (screenWidth - erjikuangwh[0] + 4) / 2;
			int y = (screenHeight - (erjikuangwh[1] + 2)
					* chaijiajustring.length + 2) / 2;
			drawCaiKuang(g, x, y, erjikuangwh[0] + 4,
					(erjikuangwh[1] + 2) * chaijiajustring.length + 2, 1);
			for (int j = 0; j < chaijiajustring.length; j++) {
				drawButton_1(g, x + 2, y + 2 + (erjikuangwh[1] + 1) * j,
						erjikuangwh[0], erjikuangwh[1], j == erjiSelect ? 0 : 1);
				g.setColor(0xffffff);
				g.drawString(chaijiajustring[j], x + 2
						+ (erjikuangwh[0] - sysFont
								.stringWidth(chaijiajustring[j])) / 2, y + 3
						+ (erjikuangwh[1] + 1) * j
						+ (erjikuangwh[1] - sysFont.getHeight()) / 2, 0);
			}
		} else {
			drawJianpan(g);
		}
	}
}
