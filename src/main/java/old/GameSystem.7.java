package old;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameSystem extends Canvas implements Runnable {

	public static final Font sysFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	static Random random = new Random();
	static Vector peopleVector;
	static Vector jiaJuVector;
	static Vector noactpeopleVector;
	static int chufangDengji = 0, shouyinDengji = 0;
	public static int money = 10000;
	static int renqi = 0;
	int loopBegin;

	public static int GameState;

	GPMap myMap;
	/**
	 * 屏幕宽高
	 */
	public static int screenWidth = 640, screenHeight = 360;
	/**
	 * Always 0, because the width is subtracted from itself; it is added to every menu x
	 * coordinate as a shift.
	 */
	int tranX = screenWidth - screenWidth;
	int tranY = screenHeight - screenHeight;
	boolean kaiguanFlag;
	boolean firstTime, xiaban;
	int mapScreenX, mapScreenY;
	/**
	 * 绘制的物品集合
	 */
	Vector paintVector;
	boolean kaiguanTiShi;
	boolean isShow;
	int yanshiStep;

	Image allbutton;

	/**
	 * Moves cooks (kind 1) to kitchen furniture (kind 0) and cashiers (kind 2)
	 * to counter furniture (kind 1).
	 */
	private void fenPeiGongZuo() {
		Vector chushiVector = new Vector();
		Vector shouyinVector = new Vector();
		// Sorting into separate lists first means the removals below never change a list that is
		// being iterated.
		for (int i = 0; i < peopleVector.size(); i++) {
			People fwy = (People) peopleVector.elementAt(i);
			if (fwy.renKind == 1) {
				chushiVector.addElement(fwy);
			} else if (fwy.renKind == 2) {
				shouyinVector.addElement(fwy);
			}
		}

		for (int i = 0; i < jiaJuVector.size(); i++) {
			JiaJu jj = (JiaJu) jiaJuVector.elementAt(i);
			if (jj.jiaJuKind == 0) {
				for (int j = 0; j < chushiVector.size(); j++) {
					jj.peopleVector.addElement(chushiVector.elementAt(j));
					noactpeopleVector.addElement(chushiVector.elementAt(j));
					peopleVector.removeElement(chushiVector.elementAt(j));
				}
				// The furniture's state goes to 1 only if someone was actually assigned to it.
				if (chushiVector.size() > 0) {
					jj.cfsta = 1;
				}
			} else if (jj.jiaJuKind == 1) {
				for (int j = 0; j < shouyinVector.size(); j++) {
					jj.peopleVector.addElement(shouyinVector.elementAt(j));
					noactpeopleVector.addElement(shouyinVector.elementAt(j));
					peopleVector.removeElement(shouyinVector.elementAt(j));
				}
				if (shouyinVector.size() > 0) {
					jj.ytsta = 1;
				}
			}
		}
	}

	private void guNewYuanGong(RenJiaBiao selectRen) {
		// The cap for a job follows its level: levels 1–2 allow 1, levels 3–4 allow 2, level 5
		// allows 3. Level 0 or a level above 5 leaves the stored cap unchanged.
		if (chufangDengji > 0 && chufangDengji < 3) {
			RenJiaBiao.rengongzhongMaxNum[1] = 1;
		} else if (chufangDengji >= 3 && chufangDengji < 5) {
			RenJiaBiao.rengongzhongMaxNum[1] = 2;
		} else if (chufangDengji == 5) {
			RenJiaBiao.rengongzhongMaxNum[1] = 3;
		}
		if (shouyinDengji > 0 && shouyinDengji < 3) {
			RenJiaBiao.rengongzhongMaxNum[2] = 1;
		} else if (shouyinDengji >= 3 && shouyinDengji < 5) {
			RenJiaBiao.rengongzhongMaxNum[2] = 2;
		} else if (shouyinDengji == 5) {
			RenJiaBiao.rengongzhongMaxNum[2] = 3;
		}
		if (RenJiaBiao.rengongzhongNum[selectRen.renbigkind] < RenJiaBiao.rengongzhongMaxNum[selectRen.renbigkind]) {
			RenJiaBiao.rengongzhongNum[selectRen.renbigkind]++;

			People cl = new People(selectRen.renbigkind, selectRen.rensmallkind);
			// Math.abs of a remainder by 2 is 0 or 1, so a new hire lands on the door cell or one
			// cell right of or below it.
			int clx = myMap.menX + Math.abs(random.nextInt() % 2);
			int cly = myMap.menY + Math.abs(random.nextInt() % 2);
			int clmx = 2;

			if (selectRen.renbigkind == 3) {
				clx = myMap.menX + 1;
				cly = myMap.menY;

			} else if (selectRen.renbigkind == 5) {
				clx = myMap.menX + 1;
				cly = myMap.menY + 2;
				clmx = 3;

			} else if (selectRen.renbigkind == 0) {
				// Speed unit is a tenth of the attribute, for example 45 gives 4.
				cl.sududanwei = selectRen.renshuxing / 10;
				clmx = 3;

			}
			cl.setCellXY(clx, cly, clmx);
			cl.id = selectRen.renid;
			cl.name = selectRen.renname;
			cl.shuxing = selectRen.renshuxing;
			cl.xinqing = selectRen.renxinqing;
			cl.rixin = selectRen.renrixin;

			money -= selectRen.renrixin;
			// Popularity grows by daily wage / 1000 plus attribute / 10, each using integer
			// division. For example, a wage of 3000 and an attribute of 45 give 3 + 4 = 7.
			renqi += selectRen.renrixin / 1000 + selectRen.renshuxing / 10;
			System.out.println("雇员工人气增长 ===================== " + (selectRen.renrixin / 1000 + selectRen.renshuxing / 10));

			if (cl.renKind == 0) {
				cl.sududanwei = cl.shuxing / 10;
			}
			peopleVector.addElement(cl);
			selectRen.guYongFlag = true;

			// No message box is shown while yanshiStep is 43 or 5.
			if (yanshiStep != 43 && yanshiStep != 5) {
				msgBox("雇佣成功,增加人气" + renqiZZ, GameState, GameState, 1, true);
			}
		} else {
			msgBox(RenJiaBiao.rengongzhongName[selectRen.renbigkind] + "人数已满，请下班后调整", GameState, GameState, 1, true);
		}
	}

	static int gamebeginmenuSelect = 0;
	/**
	 * 主菜单
	 */
	String[] gamebeginmenuString;
	Image gamemenu, menututishikuang;
	int[] gamemenuxywh;
	int[] msgkuangxywh;
	int[] msgtiaoxywh;
	Vector msgStringVector;
	Vector msgStringVector1;
	static int msgButNum = 0;
	boolean msgCenter;

	/**
	 * Draws the map, then the items in paintVector, then one of three layers: the info panel, the
	 * message box, or the menu column.
	 */
	private void drawBegin(Graphics g) {
		drawMap(g, false);
		TouchScreenKey.getMENU_BOX(591, 80, 48, 48);
		for (int i = 0; i < paintVector.size(); i++) {
			muCell cl = (muCell) paintVector
					.elementAt(i);
			cl.paint(g, mapScreenX, mapScreenY);
		}
		if (isShow) {
			showInfo(g);
		} else {
			if (kaiguanTiShi) {
				drawMsg(g);
			} else {
				for (int i = 0; i < gamebeginmenuString.length; i++) {
					// In the normal menu, entries 3–5 are hidden. Entries 0–2 are drawn one
					// 53-pixel row lower, and entry 6 is drawn two rows higher to fill the gap.
					// For example, entry 2 is at +159 and entry 6 is at +212.
					if (!firstTime && !xiaban) {
						if (i == 3 || i == 4 || i == 5) {
							continue;
						}
						int y = 48;

						// loopBegin advances once per visible entry per frame. The selected entry
						// uses image row 0 for the first 10 ticks, then row 48, and the counter
						// restarts after 20 ticks, which makes it blink.
						loopBegin++;
						if (gamebeginmenuSelect == i) {
							if (loopBegin < 10) {
								y = 0;
							} else if (loopBegin > 20) {
								loopBegin = 0;
							}
						}
						if (i > 4) {
							if (i == 6) {

								// The source x of i * 48 picks the icon column for entry i. Source
								// y 48 is the normal frame and 0 is the highlighted one.
								myDrawImage( g,  gamemenu,  i * 48,  y,
										 gamemenuxywh[2],
										 gamemenuxywh[3],  0, tranX
										+ gamemenuxywh[0],
										 tranY + gamemenuxywh[1]
												+ i
												* 53
												- 53
												- 53, 0);
							} else {

								myDrawImage( g, gamemenu, i * 48,  y,
										gamemenuxywh[2],
										gamemenuxywh[3],   0, tranX
										+ gamemenuxywh[0],
										 tranY + gamemenuxywh[1]
												+ i
												* 53, 0);
							}
						} else {

							myDrawImage( g,  gamemenu,  i * 48,  y,
									 gamemenuxywh[2],
									 gamemenuxywh[3],  0, tranX
									+ gamemenuxywh[0],
									 tranY + gamemenuxywh[1]
											+ i
											* 53
											+ 53, 0);
						}
					} else {
						// In the first-time or after-work menu, entries 0, 1 and 6 are hidden, and
						// the rest use 49-pixel rows shifted up one row. For example, entry 2 is
						// at +49. loopBegin is not advanced in this branch.
						if (i == 0 || i == 1 || i == 6) {
							continue;
						}
						int y = 48;

						if (gamebeginmenuSelect == i) {
							if (loopBegin < 10) {
								y = 0;
							} else if (loopBegin > 20) {
								loopBegin = 0;
							}
						}
						// the open/close entry switches to its next frame while kaiguanFlag is set
						if (i == 5 && kaiguanFlag) {

							myDrawImage( g,  gamemenu,  i * 48 + 48,  y,
									 gamemenuxywh[2],
									 gamemenuxywh[3],  0, tranX
									+ gamemenuxywh[0],
									 tranY + gamemenuxywh[1]
											+ i
											* 49
											- 49, 0);
						} else {

							myDrawImage( g,  gamemenu,  i * 48,  y,
									 gamemenuxywh[2],
									 gamemenuxywh[3],  0, tranX
									+ gamemenuxywh[0],
									 tranY + gamemenuxywh[1]
											+ i
											* 49
											- 49, 0);
						}
					}

					if (!firstTime && !xiaban) {
						drawBotBut(g, screenWidth - 84, screenHeight - 41,
								2, 0);
					}
				}

				int tmpx = tranX, tmpy = tranY;

				if (!firstTime && !xiaban) {
					// The tooltip is placed next to the selected entry. Its vertical offset
					// differs because entries above 4 sit higher in the normal layout.
					if (gamebeginmenuSelect <= 4) {
						myDrawImage( g, menututishikuang, 0, 0,
								menututishikuang.getWidth(),
								menututishikuang.getHeight(), 0, gamemenuxywh[0] - 20-112 + tmpx,
								 gamemenuxywh[1]
										+ gamebeginmenuSelect
										* 49
										- 26 + 75 + tmpy,  0);
						g.setColor(0);
						// The label is centred in an 82-pixel-wide box: (82 - text width) / 2. It
						// is centred vertically in 30 pixels in the same way.
						g.drawString(gamebeginmenuString[gamebeginmenuSelect],
								 gamemenuxywh[0] - 112
										+ (82 - sysFont.stringWidth(gamebeginmenuString[gamebeginmenuSelect])) / 2 
										+ tranX,
								 gamemenuxywh[1]
										+ gamebeginmenuSelect
										* 49 - 26
										+ (30 - sysFont.getHeight()) / 2 + 75
										+ tmpy, 0);
					} else {
						myDrawImage( g,  menututishikuang,  0, 0,
								 menututishikuang.getWidth(),
								 menututishikuang.getHeight(), 0, gamemenuxywh[0] - 20-112 + tmpx,
								 gamemenuxywh[1]
										+ gamebeginmenuSelect
										* 49
										- 100 + tmpy,  0);
						g.setColor(0);
						g.drawString(gamebeginmenuString[gamebeginmenuSelect],
								 gamemenuxywh[0] - 112
										+ (82 - sysFont.stringWidth(gamebeginmenuString[gamebeginmenuSelect])) / 2 
										+ tranX,
								 gamemenuxywh[1]
										+ gamebeginmenuSelect
										* 49 - 100
										+ (30 - sysFont.getHeight()) / 2 + tmpy, 0);
					}
				} else {
					// Entry 7 sits two rows higher than the plain 49-pixel spacing gives, so the
					// tooltip is raised by a further 98 pixels.
					if(gamebeginmenuSelect ==7){
					myDrawImage( g,  menututishikuang,  0, 0,
							 menututishikuang.getWidth(),
							 menututishikuang.getHeight(), 0, gamemenuxywh[0] - 20-112 + tmpx,
							 gamemenuxywh[1]
									+ gamebeginmenuSelect
									* 49
									- 26-49-49 + tmpy,  0);
					g.setColor(0);
					g.drawString(gamebeginmenuString[gamebeginmenuSelect],
							 gamemenuxywh[0] - 112
									+ (82 - sysFont.stringWidth(gamebeginmenuString[gamebeginmenuSelect])) / 2
									+ tranX,
							 gamemenuxywh[1]
									+ gamebeginmenuSelect
									* 49- 26-49-49
									+ (30 - sysFont.getHeight()) / 2 + tmpy, 0);
					
				}else{
					myDrawImage( g,  menututishikuang,  0, 0,
							 menututishikuang.getWidth(),
							 menututishikuang.getHeight(), 0, gamemenuxywh[0] - 20-112 + tmpx,
							 gamemenuxywh[1]
									+ gamebeginmenuSelect
									* 49
									-49+ tmpy,  0);
					g.setColor(0);
					g.drawString(gamebeginmenuString[gamebeginmenuSelect],
							 gamemenuxywh[0] - 112
									+ (82 - sysFont.stringWidth(gamebeginmenuString[gamebeginmenuSelect])) / 2
									+ tranX,
							 gamemenuxywh[1]
									+ gamebeginmenuSelect
									* 49-49
									+ (30 - sysFont.getHeight()) / 2 + tmpy, 0);
					
					
				}
				}
			}
		}
	}

	private void drawMsg(Graphics g) {
		drawBigKuang(g, msgkuangxywh);
		g.setColor(0xffffff);
		// Setting this marks the touch regions as changed so the message buttons replace the
		// previous ones.
		TouchScreenKey.screen_change = true;

		int anchor = 0;
		int tmpx = msgkuangxywh[0] + 15;

		// Centred text uses the screen centre with an HCENTER anchor; otherwise lines start 15
		// pixels inside the box.
		if (msgCenter) {
			tmpx = screenWidth / 2;
			anchor = Graphics.HCENTER | Graphics.TOP;
		}
		for (int i = 0; i < msgStringVector.size(); i++) {
			String s = (String) msgStringVector.elementAt(i);
			g.drawString(s, tmpx, 11 + msgkuangxywh[1] + i * sysFont.getHeight(),
					anchor);
		}
		// With one button, it is centred at the bottom and registered with id 2. With two buttons,
		// the right one gets id 0 and the left one id 1. Source rows 120 and 80 of allbutton pick
		// the two button images.
		if (msgButNum == 1) {

			TouchScreenKey.getMSG_BOX(
					  msgkuangxywh[0]
									+ msgkuangxywh[2] / 2 - 42
							,  msgkuangxywh[1]
									+ msgkuangxywh[3] - 50, 83,
					40, 2);
			myDrawImage( g, this.allbutton, 0,  120,
					83, 40, 0 ,msgkuangxywh[0]
									+ msgkuangxywh[2] / 2 - 42
							,  msgkuangxywh[1]
									+ msgkuangxywh[3] - 50, 0);
			if (starFlag) {
				// The star keeps animating until drawStar returns true, which clears starFlag.
				starFlag = !drawStar(
						g,  msgkuangxywh[0]
										+ msgkuangxywh[2] - 10
								,  msgkuangxywh[1] + 10, 0,
						3);
			}
		} else if (msgButNum == 2) {

			TouchScreenKey.getMSG_BOX(
					 msgkuangxywh[0]
									+ msgkuangxywh[2] - 83
									- 5,
					 msgkuangxywh[1]
									+ msgkuangxywh[3]
									- 40, 83,
					40, 0);
			TouchScreenKey.getMSG_BOX( msgkuangxywh[0] + 5,
					 msgkuangxywh[1] + msgkuangxywh[3] - 40, 83,
					40, 1);

			myDrawImage( g,  this.allbutton, 0,  120,
					 83, 40, 0 ,msgkuangxywh[0] + 5, 
					msgkuangxywh[1]
							+ msgkuangxywh[3] - 50, 0);
			myDrawImage( g,  this.allbutton, 0,  80,
					 83, 40, 0 ,msgkuangxywh[0]
									+ msgkuangxywh[2] - 83
									- 5,
							msgkuangxywh[1]
									+ msgkuangxywh[3] - 50, 0);

		}
	}

	private void drawMsg1(Graphics g) {

		// Each line is drawn four times at 1-pixel offsets in the outline colour, then once in the
		// fill colour on top, which gives the text a border.
		for (int i = 0; i < msgStringVector1.size(); i++) {
			String s = (String) msgStringVector1.elementAt(i);

			g.setColor(-1838857);
			g.drawString(s, (msgtiaoxywh[0] + 5 - 1), ( 11 + msgtiaoxywh[1] + i * sysFont.getHeight()), 0);
			g.drawString(s, ( msgtiaoxywh[0] + 5 + 1), ( 11+ msgtiaoxywh[1] +  i * sysFont.getHeight()),
					0);
			g.drawString(s, ( msgtiaoxywh[0] + 5),  (11+ msgtiaoxywh[1] + i * sysFont.getHeight() -1),
					0);
			g.drawString(s, ( msgtiaoxywh[0] + 5),  (11+ msgtiaoxywh[1] + i * sysFont.getHeight() +1),
					0);
			g.setColor(955086);
			g.drawString(s, ( msgtiaoxywh[0] + 5), ( 11 + msgtiaoxywh[1] + i * sysFont.getHeight()), 0);
		}

	}

	String s;
	int renqiZZ;
	boolean starFlag;

}
