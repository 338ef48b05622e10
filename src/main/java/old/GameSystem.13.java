package old;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;

// This file shows part of the class GameSystem, a Canvas game loop. This part handles per-frame
// logic: movie and dialogue playback, map scrolling and key handling, guest creation, and event
// processing. Members used here but declared elsewhere in the class:
//   public static final Font sysFont
//   public static final boolean testKeyDown(int tkey)
//   public static final boolean testKeyKeep(int tkey)
//   public static final void clearKey()
//   public String[] breakWord(String src, int w)
//   private void createShiJian(People fwy, int i)
//   public void clearGame()
//   private void caiYanFa()
//   public void msgBox(String string, int gameStateNext2, int msgBackNext2, int butNum, boolean moshi)
//   private void duihuaChuLi(String s, int duihuakuangwidth, int duihuakuangheight)
//   private void paintPaiXu(boolean flag)
//   private void xiabanTeach()
//   private void timeLogic()
//   private void eventlogic(Event e)
//   private void loadGuanImage()
public class GameSystem extends Canvas implements Runnable {

	public static int GameState;

	static People dengZuoDaKuan;
	static Vector eventVector;
	static Vector eventdeadVector;
	static Vector eventtempVector;
	static Vector jiaJuVector;
	static Vector peopleVector;
	static int yuangongSelect;
	public static int screenWidth = 640;
	public static int screenHeight = 360;

	public static final int wordHeight = GameSystem.sysFont.getHeight() + 2;

	public static int GameStateBack = 101;
	public static int dituscrX = 0;
	public static int dituscrY = 0;
	static Random random = new Random();

	static int guanSelect = 0;
	boolean isTongGuan;
	static int gamebeginmenuSelect = 0;

	public static boolean teachStage = false;
	static int gameMenuSelect = 0;

	static int renqi = 0;
	static int shiZhen = 10;
	static int dengJi = 0;
	static int guoGuanShuZhi[][] = {{300000, 500},
			{500000, 800},
			{800000, 1000},
			{1000000, 1200},
			{2000000, 1500},
			{5000000, 2000},
			{10000000, 2400},
			{20000000, 3000}};

	String[] strOPED;
	String strOP;
	int opedY;
	int movieDelay;
	int arrMovieYH[];
	static boolean yanshiFlag = false;
	String[] yanshiString;
	boolean playerSay;
	int yanshiDelay;

	int[] yanshitalkxywh;
	int[] shijianbigkuangxywh;

	int gukeDelay;
	int jiantoufangxiang;

	boolean msgCenter;
	String[] stageName;
	int yanshiStep;
	int yanshismallStep;
	int yuangongLabel;
	int nowNum;
	int nowYuan;

	GPMap myMap;
	boolean firstTime;
	boolean xiaban;
	int mapScreenX;
	int mapScreenY;
	int huapage;
	int huanowpage;
	boolean movieFlag;
	boolean clearFlag;
	boolean isShow;
	int stage;

	private void playInput() {
		int i;

		// While a movie plays, furniture, people, events and guests keep updating. The method
		// returns before the scroll and tutorial code below, so map input is ignored.
		if (movieFlag) {
			for (i = 0; i < jiaJuVector.size(); i++) {
				JiaJu cf = (JiaJu) jiaJuVector.elementAt(i);

				cf.logic();
			}

			for (i = 0; i < peopleVector.size(); i++) {
				People fwy = (People) peopleVector.elementAt(i);

				fwy.logic();
			}

			paintPaiXu(false);
			eventLogic();

			creatGuKe();

			// Letterbox bars slide in 4 pixels per frame until the lower bar reaches a third of
			// the screen height. With a 360 height, that is 120, reached after 30 frames. Keys and
			// the credit timer are ignored while the bars move.
			if (arrMovieYH[1] < screenHeight / 3) {
				arrMovieYH[0] -= 4;
				arrMovieYH[1] += 4;
			} else {
				if (opedY < screenHeight - wordHeight) {
					if (testKeyDown(524288) || testKeyDown(32768) || TouchScreenKey.TOUCH_BUTTON((byte) -1)) {
						movieFlag = false;

						if (teachStage) {
							clearGame();
							loadGuanImage();

							stage = 0;
							dengJi = 0;
							renqi = 0;
							teachStage = false;
							GameState = 4;
							clearFlag = false;
							msgCenter = true;

							Cai.nowCai = null;

							for (int k = 0; k < Cai.caiVector.size(); k++) {
								Cai tmpcai = (Cai) Cai.caiVector.elementAt(k);

								tmpcai.dengJi = 0;

								Cai.initCai(tmpcai, k);
							}

							// A cleared game resumes at the last stage, index 7, which is the
							// final row of guoGuanShuZhi. Otherwise play restarts at stage 0 and
							// the new stage name is announced.
							if (isTongGuan) {
								stage = 7;
								dengJi = 7;
							} else {
								stage = 0;
								dengJi = 0;
								msgBox("开启新关卡： " + stageName[stage], GameState, GameState, 1, true);
								guanSelect = stage;
							}
						}
					} else {
						// Skipping or auto-ending the credits waits until the whole text block has
						// scrolled above the top bar edge. Until then, each frame returns here, so
						// movieDelay does not count down early.
						if (opedY + (wordHeight + 1) * strOPED.length > arrMovieYH[0]) {
							return;
						}

						movieDelay--;

						// movieDelay counts frames only after the text has cleared. When it
						// reaches zero, the same exit path runs as for the skip keys.
						if (movieDelay <= 0) {
							movieFlag = false;

							if (teachStage) {
								clearGame();
								loadGuanImage();

								stage = 0;
								dengJi = 0;
								renqi = 0;
								teachStage = false;
								GameState = 4;
								clearFlag = false;
								msgCenter = true;

								Cai.nowCai = null;

								for (i = 0; i < Cai.caiVector.size(); i++) {
									Cai tmpcai = (Cai) Cai.caiVector.elementAt(i);

									tmpcai.dengJi = 0;

									Cai.initCai(tmpcai, i);
								}
							}

							if (isTongGuan) {
								stage = 7;
								dengJi = 7;
							} else {
								stage = 0;
								dengJi = 0;
								msgBox("开启新关卡： " + stageName[stage], GameState, GameState, 1, true);
								guanSelect = stage;
							}
						}
					}
				}
			}

			return;
		} else if (yanshiFlag) {
			if (testKeyDown(32768) || TouchScreenKey.TOUCH_BOX(0)) {

				switch (yanshiStep) {
					case 7:
					case 8:
					case 9:
					case 10:
						huanowpage++;

						if (huanowpage >= huapage) {
							huanowpage = 0;
							yanshiFlag = true;
							yanshiStep++;
							// even steps are spoken by the player, odd steps by the other side
							playerSay = yanshiStep % 2 == 0;

							int tmpw;

							// The player's lines are wrapped to the big event frame width minus
							// two text heights. Lines from the other side use the small talk box
							// width.
							if (playerSay) {
								tmpw = shijianbigkuangxywh[2] - 2 * wordHeight;
							} else {
								tmpw = yanshitalkxywh[2];
							}

							duihuaChuLi(yanshiString[yanshiStep], tmpw, yanshitalkxywh[3]);
						}
						break;

					case 11:
						huanowpage++;

						if (huanowpage >= huapage) {
							huanowpage = 0;
							yanshiStep = 12;
							yanshiFlag = false;

							GameState = 39;
							gamebeginmenuSelect = 1;
							playerSay = false;
						}
						break;

					case 13:
					case 14:
						huanowpage++;

						if (huanowpage >= huapage) {
							huanowpage = 0;
							yanshiFlag = true;
							yanshiStep++;
							playerSay = yanshiStep % 2 == 0;

							int tmpw;

							if (playerSay) {
								tmpw = shijianbigkuangxywh[2] - 2 * wordHeight;
							} else {
								tmpw = yanshitalkxywh[2];
							}

							duihuaChuLi(yanshiString[yanshiStep], tmpw, yanshitalkxywh[3]);
						}
						break;

					case 15:
						huanowpage++;

						if (huanowpage >= huapage) {
							huanowpage = 0;
							yanshiStep = 16;
							yanshiFlag = false;

							GameState = 39;
							gamebeginmenuSelect = 0;
							playerSay = false;
						}
						break;

					case 17:
						huanowpage++;

						if (huanowpage >= huapage) {
							huanowpage = 0;
							yanshiStep = 18;
							yanshiFlag = true;
							playerSay = true;

							int tmpw = shijianbigkuangxywh[2] - 2 * wordHeight;

							duihuaChuLi(yanshiString[yanshiStep], tmpw, yanshitalkxywh[3]);
						}
						break;

					case 18:
						huanowpage++;

						if (huanowpage >= huapage) {
							huanowpage = 0;
							yanshiStep = 19;
							yanshiFlag = true;
							playerSay = false;

							duihuaChuLi(yanshiString[yanshiStep], yanshitalkxywh[2], yanshitalkxywh[3]);

							xiabanTeach();
							gamebeginmenuSelect = 3;
							isShow = false;
						}
						break;

					case 27:
						huanowpage++;

						if (huanowpage >= huapage) {
							huanowpage = 0;
							yanshiStep = 28;
							yanshiFlag = true;
							playerSay = true;

							int tmpw = shijianbigkuangxywh[2] - 2 * wordHeight;

							duihuaChuLi(yanshiString[yanshiStep], tmpw, yanshitalkxywh[3]);
						}
						break;

					case 28:
						huanowpage++;

						if (huanowpage >= huapage) {
							yanshiDelay = 24;

							huanowpage = 0;
							yanshiStep = 29;
							yanshiFlag = false;
							playerSay = false;
						}
						break;

					case 30:
						huanowpage++;

						if (huanowpage >= huapage) {
							huanowpage = 0;
							yanshiStep = 31;
							yanshiFlag = true;
							playerSay = true;

							int tmpw = shijianbigkuangxywh[2] - 2 * wordHeight;

							duihuaChuLi(yanshiString[yanshiStep], tmpw, yanshitalkxywh[3]);
						}
						break;

					case 31:
						huanowpage++;

						if (huanowpage >= huapage) {
							yanshiDelay = 60;

							huanowpage = 0;
							yanshiStep = 32;
							yanshiFlag = false;
							playerSay = false;
						}
						break;

					case 34:
						huanowpage++;

						if (huanowpage >= huapage) {
							huanowpage = 0;
							yanshiStep = 35;
							yanshiFlag = true;
							playerSay = true;

							int tmpw = shijianbigkuangxywh[2] - 2 * wordHeight;

							duihuaChuLi(yanshiString[yanshiStep], tmpw, yanshitalkxywh[3]);
						}
						break;

					case 35:
						huanowpage++;

						if (huanowpage >= huapage) {
							yanshiDelay = 240;

							huanowpage = 0;
							yanshiStep = 36;
							yanshiFlag = false;
							playerSay = false;
						}
						break;

					case 37:
						huanowpage++;

						if (huanowpage >= huapage) {
							huanowpage = 0;
							yanshiStep = 38;
							yanshiFlag = true;
							playerSay = true;

							int tmpw = shijianbigkuangxywh[2] - 2 * wordHeight;

							duihuaChuLi(yanshiString[yanshiStep], tmpw, yanshitalkxywh[3]);
						}
						break;

					case 38:
						huanowpage++;

						if (huanowpage >= huapage) {
							huanowpage = 0;
							// Step 38 jumps straight to 45, so steps 39 to 44 are reached only
							// through the 40 to 44 cases.
							yanshiStep = 45;
							yanshiFlag = false;
							playerSay = false;
						}
						break;

					case 40:
						huanowpage++;

						if (huanowpage >= huapage) {
							huanowpage = 0;
							yanshiStep = 41;
							yanshiFlag = true;
							playerSay = true;

							int tmpw = shijianbigkuangxywh[2] - wordHeight;

							duihuaChuLi(yanshiString[yanshiStep], tmpw, yanshitalkxywh[3]);
						}
						break;

					case 42:
						huanowpage++;

						if (huanowpage >= huapage) {
							huanowpage = 0;
							yanshiStep = 43;
							yanshismallStep = 0;

							GameState = 42;
							yuangongSelect = 27;
							nowYuan = 27;

							yuangongLabel = 5;
							nowNum = 0;
							yanshiFlag = false;
							gamebeginmenuSelect = 2;

							playerSay = false;
						}
						break;

					case 43:
						huanowpage++;

						if (huanowpage >= huapage) {
							huanowpage = 0;
							yanshiStep = 44;
							yanshiFlag = false;
							playerSay = false;

							int tmpw = shijianbigkuangxywh[2] - wordHeight;

							duihuaChuLi(yanshiString[yanshiStep], tmpw, yanshitalkxywh[3]);
						}
						break;

					case 44:
						huanowpage++;

						if (huanowpage >= huapage) {
							huanowpage = 0;
							yanshiStep = 45;
							yanshiFlag = false;
							playerSay = false;

							int tmpw = shijianbigkuangxywh[2] - wordHeight;

							duihuaChuLi(yanshiString[yanshiStep], tmpw, yanshitalkxywh[3]);
						}
						break;
				}
			}
		} else {
			jiantoufangxiang = 0;

			// The non-short-circuit | evaluates both the key test and the touch test every frame.
			if (testKeyKeep(4096) | TouchScreenKey.TOUCH_BUTTON((byte) 1)) {
				// Each held arrow scrolls the map 16 pixels. The first check stops upward
				// scrolling before the map's bottom edge passes the screen bottom. The 16 pixel
				// margin keeps the step from overshooting.
				if (dituscrY >= screenHeight - this.myMap.getMapRealHeight() + 16) {
					dituscrY -= 16;
				}

				jiantoufangxiang = 2;
			} else if (testKeyKeep(2048) | TouchScreenKey.TOUCH_BUTTON((byte) 0)) {
				if (dituscrY <= -16) {
					dituscrY += 16;
				}
				jiantoufangxiang = 1;
			} else if (testKeyKeep(16384) | TouchScreenKey.TOUCH_BUTTON((byte) 3)) {
				// Horizontal scrolling keeps an 80 pixel margin on each side instead of 16. Its
				// range is -(mapWidth - screenWidth + 80) to -80.
				if (dituscrX >= screenWidth - this.myMap.getMapRealWidth() + 80) {
					dituscrX -= 16;
				}

				jiantoufangxiang = 4;
			} else if (testKeyKeep(8192) | TouchScreenKey.TOUCH_BUTTON((byte) 2)) {
				if (dituscrX <= -80) {
					dituscrX += 16;
				}

				jiantoufangxiang = 3;
			}

			// This reads the confirm key and throws the result away, so a press here cannot
			// trigger dialogue on a later frame.
			testKeyDown(32768);

			// Tutorial step 26 blocks the back key from opening menu state 39.
			if ((testKeyDown(524288) | TouchScreenKey.TOUCH_BUTTON((byte) -1)) && yanshiStep != 26) {
				gamebeginmenuSelect = 0;
				GameState = 39;
			}

			if (testKeyDown(262144) | TouchScreenKey.TOUCH_BUTTON((byte) -2)) {
				if (teachStage) {
					msgBox("教学关不能进行此操作", GameState, GameState, 1, true);
				} else {
					GameState = 104;
					gameMenuSelect = 0;

					clearKey();
				}
			}

			// The goal shown comes from guoGuanShuZhi[dengJi], which holds a money target and a
			// popularity target. dengJi must stay between 0 and 7.
			if (testKeyDown(0x20000)) {
				String str = "本关目标|金钱：" + guoGuanShuZhi[dengJi][0] + "|人气：" + guoGuanShuZhi[dengJi][1];

				msgCenter = true;

				msgBox(str, GameState, GameState, 1, true);
			}

			if (testKeyDown(2) || TouchScreenKey.TOUCH_BUTTON((byte) 4)) {
				if (teachStage) {
					msgBox("教学关不能进行此操作", GameState, GameState, 1, true);
				} else {
					GameState = 49;
					GameStateBack = 3;
					gameMenuSelect = 0;
				}

			}
		}

		mapScreenX = dituscrX;
		// Map drawing is anchored half a map height below the scroll offset.
		mapScreenY = dituscrY + this.myMap.getMapRealHeight() / 2;

		// While a dialogue box is open, the world is frozen. Nothing below runs until yanshiFlag
		// clears.
		if (!yanshiFlag) {
			for (i = 0; i < jiaJuVector.size(); i++) {
				JiaJu cf = (JiaJu) jiaJuVector.elementAt(i);

				cf.logic();
			}

			for (i = 0; i < peopleVector.size(); i++) {
				People fwy = (People) peopleVector.elementAt(i);

				fwy.logic();
			}

			paintPaiXu(false);
			eventLogic();

			creatGuKe();

			// The clock runs only after the first-time flow ends and while the shop is not closed.
			if (!firstTime) {
				if (!xiaban) {
					timeLogic();
				}
			}

			caiYanFa();

			// These tutorial steps wait for yanshiDelay frames and then advance on their own.
			// Steps 32 and 36 branch off. The others open the next line as spoken by the other
			// side.
			if (yanshiStep == 6 || yanshiStep == 26 || yanshiStep == 29 || yanshiStep == 32 || yanshiStep == 33
					|| yanshiStep == 36) {
				yanshiDelay--;

				if (yanshiDelay < 0) {

					if (yanshiStep == 32) {
						huanowpage = 0;
						yanshiStep = 33;
						GameState = 3;

						createShiJian(null, 4);
						yanshiFlag = false;

						return;
					} else if (yanshiStep == 36) {
						yanshiDelay = 20;
						huanowpage = 0;
						yanshiStep = 40;

						// Step 36 sets up the credits. The text wraps to two thirds of the screen
						// width, and both the top bar edge and the text start at the bottom of the
						// screen.
						strOPED = breakWord(strOP, screenWidth / 3 * 2);

						arrMovieYH = new int[2];
						arrMovieYH[0] = screenHeight;
						opedY = screenHeight;

						yanshiFlag = false;

						return;
					}

					yanshiDelay = 20;

					huanowpage = 0;
					yanshiStep++;
					duihuaChuLi(yanshiString[yanshiStep], yanshitalkxywh[2], yanshitalkxywh[3]);
					yanshiFlag = true;
					playerSay = false;
				}
			}
		}
	}

	private void creatGuKe() {
		// Guests spawn only before clock hour 22, and only while no group is waiting to be seated.
		// dengZuoDaKuan is held by the newest group's leader until something elsewhere clears it.
		if (shiZhen < 22 && dengZuoDaKuan == null) {
			gukeDelay--;

			if (gukeDelay < 0) {
				// The next spawn check waits a random 10 to 29 frames.
				gukeDelay = Math.abs(random.nextInt() % 20) + 10;

				for (int i = 0; i < peopleVector.size(); i++) {
					People fwy = (People) peopleVector.elementAt(i);

					// Every free staff member of kind 3 gets a group in the same pass. Only the
					// first group's leader becomes dengZuoDaKuan.
					if (fwy.renKind == 3 && fwy.youke == false) {
						fwy.youke = true;

						// ran is between 2 and 8. Values 7 and 8 fold back to 2, so a group has 2
						// to 6 guests, and 2 is the most likely size at 3 in 7.
						int ran = Math.abs(random.nextInt() % 7) + 2;
						int renshu;

						if (ran > 6) {
							renshu = 2;
						} else {
							renshu = ran;
						}

						Vector tempVector = new Vector();

						for (int j = 0; j < renshu; j++) {
							People gk = new People(7, Math.abs(random.nextInt() % 8));

							tempVector.addElement(gk);

							if (j == 0) {
								dengZuoDaKuan = gk;
							}
						}

						Event e = new Event(0, fwy, tempVector, 50);

						// The event's wait is half the staff member's shuxing value, with integer
						// division.
						e.waittime = fwy.shuxing / 2;
						e.waitqitatime = 5;

						eventVector.addElement(e);
					}
				}
			}
		}
	}

	/**
	 * Events finished in this frame, those with sta == 2, are collected first and removed
	 * afterwards, so the loop over eventVector never shrinks under its own index. Events queued in
	 * eventtempVector during processing join only at the end, so they first run on the next frame.
	 */
	private void eventLogic() {
		int i;

		for (i = 0; i < eventVector.size(); i++) {
			Event e = (Event) eventVector.elementAt(i);

			eventlogic(e);

			if (e.sta == 2) {
				eventdeadVector.addElement(e);
			}
		}

		for (i = 0; i < eventdeadVector.size(); i++) {
			Event e = (Event) eventdeadVector.elementAt(i);

			for (int j = 0; j < eventVector.size(); j++) {
				Event e1 = (Event) eventVector.elementAt(j);

				// Only the first match is removed. A finished event added twice keeps one copy.
				if (e.equals(e1)) {
					eventVector.removeElement(e1);

					break;
				}
			}
		}

		eventdeadVector.removeAllElements();

		for (i = 0; i < eventtempVector.size(); i++) {
			eventVector.addElement(eventtempVector.elementAt(i));
		}

		eventtempVector.removeAllElements();
	}
}
