package old;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;

public class GameSystem extends Canvas implements Runnable {
	public static int screenWidth = 640;
	public static int screenHeight = 360;
	/**
	 * This reads sysFont during static initialisation, so that font must already exist when the
	 * class loads.
	 */
	public static final int wordHeight = GameSystem.sysFont.getHeight() + 2;

	public static int GameState; // 游戏状态
	int huapage;
	int huanowpage;
	boolean playerSay;

	int jiajuSelect;
	static int jiajuLabel = 0;
	String[] strLabel;
	public static int dituscrX = 0;
	public static int dituscrY = 0;
	public static int SMALL_BUTTON_SITE = -1;
	int yanshiStep;
	int yanshismallStep;
	String[] yanshiString;
	static boolean yanshiFlag = false;
	GPMap myMap;
	int nowJiaJuCellx;
	int nowJiaJuCelly;
	int nowJiaJuMianXiang;// 家具的方向
	JiaJu nowJiaJu;
	static Vector jiaJuVector;
	static boolean baiFlag = false;
	int chaijiaIndex;
	public static int money = 10000;
	static int renqi = 0;
	int mapScreenX;
	int mapScreenY;
	int[] yanshitalkxywh;
	int[] shijianbigkuangxywh;

	private void jiaJuInput() {

		if (yanshiStep == 2) {
			if (yanshismallStep == 0) {
				msgBox("\u8bf7\u5148\u8d2d\u4e70\u4e00\u5f20\u684c\u5b50", GameState, GameState, 1, true);
				yanshismallStep = 1;
			}
		} else if (yanshiStep == 20) {
			if (yanshismallStep == 0) {
				msgBox("\u8bf7\u8d2d\u4e70\u4e00\u5f20\u684c\u5b50", GameState, GameState, 1, true);
				yanshismallStep = 1;
			}
		}
		// ------------------------------------家具购买决策
		if (yanshiFlag == true) {
			if (testKeyDown(32768) || TouchScreenKey.TOUCH_BOX(0)) {
				huanowpage++;
				// Each confirm advances one dialogue page. Past the last page it wraps to 0 and
				// ends dialogue mode.
				if (huanowpage >= huapage) {
					huanowpage = 0;
					yanshiFlag = false;
				}
			}
		} else if (baiFlag == true) {
			if (testKeyKeep(2048) || TouchScreenKey.TOUCH_BUTTON((byte) 0)) {
				// The piece's cell y never goes below 4, and cell x never goes below 1.
				if (nowJiaJuCelly > 4) {
					nowJiaJuCelly--;
					nowJiaJu.setCellXY(nowJiaJuCellx, nowJiaJuCelly,
							nowJiaJuMianXiang);

					if (nowJiaJu.getRealX() + mapScreenX < screenWidth * 1 / 4) {
						// The map scrolls only while it is still shifted past the limit: 16 pixels
						// per step horizontally, 8 vertically. The piece's cell still moves when
						// the map can scroll no further.
						if (dituscrX <= -80) {
							dituscrX += 16;
						}
					}
					if (nowJiaJu.getRealY() + mapScreenY < screenHeight * 1 / 4) {
						if (dituscrY <= -8) {
							dituscrY += 8;
						}
					}
				}
			}
			if (testKeyKeep(8192) || TouchScreenKey.TOUCH_BUTTON((byte) 2)) {
				if (nowJiaJuCellx > 1) {
					nowJiaJuCellx--;
					nowJiaJu.setCellXY(nowJiaJuCellx, nowJiaJuCelly,
							nowJiaJuMianXiang);

					if (nowJiaJu.getRealX() + mapScreenX < screenWidth * 1 / 4) {
						if (dituscrX <= -80) {
							dituscrX += 16;
						}
					}
					if ((nowJiaJu.getRealY() + mapScreenY + nowJiaJu
							.getRealH()) > screenHeight * 3 / 4) {
						if (dituscrY >= screenHeight - myMap.getMapRealHeight()
								+ 8) {
							dituscrY -= 8;
						}
					}
				}
			}

			if (testKeyKeep(4096) || TouchScreenKey.TOUCH_BUTTON((byte) 1)) {
				if (nowJiaJuCelly < myMap.mapHeight - nowJiaJu.cellh - 1) {
					nowJiaJuCelly++;
					nowJiaJu.setCellXY(nowJiaJuCellx, nowJiaJuCelly,
							nowJiaJuMianXiang);

					if ((nowJiaJu.getRealX() + mapScreenX + nowJiaJu
							.getRealW()) > screenWidth * 3 / 4) {
						if (dituscrX >= screenWidth - myMap.getMapRealWidth()
								+ 80) {
							dituscrX -= 16;
						}
					}
					if ((nowJiaJu.getRealY() + mapScreenY + nowJiaJu
							.getRealH()) > screenHeight * 3 / 4) {
						if (dituscrY >= screenHeight - myMap.getMapRealHeight()
								+ 8) {
							dituscrY -= 8;
						}
					}

				}
			}

			if (testKeyKeep(16384) || TouchScreenKey.TOUCH_BUTTON((byte) 3)) {
				if (nowJiaJuCellx < myMap.mapHeight - nowJiaJu.cellw - 3) {
					nowJiaJuCellx++;
					nowJiaJu.setCellXY(nowJiaJuCellx, nowJiaJuCelly,
							nowJiaJuMianXiang);

					if ((nowJiaJu.getRealX() + mapScreenX + nowJiaJu
							.getRealW()) > screenWidth * 3 / 4) {
						if (dituscrX >= screenWidth - myMap.getMapRealWidth()
								+ 80) {
							dituscrX -= 16;
						}
					}
					if (nowJiaJu.getRealY() + mapScreenY < screenHeight * 1 / 4) {
						if (dituscrY <= -8) {
							dituscrY += 8;
						}
					}

				}
			}
			if (testKeyDown(65536) || TouchScreenKey.TOUCH_BUTTON((byte) 5)) {
				// Kind 5 cannot be rotated. Every other kind toggles between facings 2 and 3, and
				// setCellXY is called again so its footprint follows the new facing.
				if (nowJiaJu.jiaJuKind != 5) {
					if (nowJiaJuMianXiang == 2) {
						nowJiaJuMianXiang = 3;
						nowJiaJu.setCellXY(nowJiaJuCellx, nowJiaJuCelly,
								nowJiaJuMianXiang);
					} else {
						nowJiaJuMianXiang = 2;
						nowJiaJu.setCellXY(nowJiaJuCellx, nowJiaJuCelly,
								nowJiaJuMianXiang);
					}
				}

			}

			nowJiaJu.logic();

			mapScreenX = dituscrX;
			// The screen offsets are refreshed only after this frame's moves, so the edge-scroll
			// checks above use last frame's offsets. Vertically the map is drawn half its real
			// height lower than dituscrY.
			mapScreenY = dituscrY + myMap.getMapRealHeight() / 2;

			if (testKeyDown(32768) || TouchScreenKey.TOUCH_BUTTON((byte) 4)) {
				if (nowJiaJu.canFang(myMap)) {
					nowJiaJu.drawx = false;
					// The piece is inserted before nowJiaJu is cleared. The purchase count, money
					// and popularity all read RenJiaBiao.nowJia, not the placed piece.
					chaijiaIndex = insert(jiaJuVector, nowJiaJu);
					nowJiaJu = null;
					baiFlag = false;
					RenJiaBiao.jiamaileNum[RenJiaBiao.nowJia.jiabigkind]++;
					money -= RenJiaBiao.nowJia.jiajiage;
					// Popularity is integer-divided, e.g. price 12000 gives 12000*2/10000 = 2. Any
					// price below 5000 adds nothing.
					renqi += (RenJiaBiao.nowJia.jiajiage * 2) / 10000;
					if (yanshiStep > 45) {
						msgBox("\u8d2d\u4e70" + RenJiaBiao.nowJia.jianame + "\uff0c\u83b7\u5f97\u4eba\u6c14"
								+ (RenJiaBiao.nowJia.jiajiage * 2) / 10000 + "\u3002",
								GameState, GameState, 1, true);
					}
					if (yanshiStep == 2) {
						// Tutorial chain: each successful placement advances yanshismallStep 1, 2,
						// 3. Each step requires exactly one of its kind bought (index 5, then 0,
						// then 1) before the scripted dialogue starts.
						if (yanshismallStep == 1 && RenJiaBiao.jiamaileNum[5] == 1) {
							msgBox("\u518d\u8d2d\u4e70\u4e00\u4e2a\u53a8\u623f", GameState, GameState, 1, true);
							yanshismallStep = 2;
						} else if (yanshismallStep == 2
								&& RenJiaBiao.jiamaileNum[0] == 1) {
							msgBox("\u6700\u540e\u8d2d\u4e70\u4e00\u4e2a\u6536\u94f6\u53f0", GameState, GameState, 1, true);
							yanshismallStep = 3;
						} else if (yanshismallStep == 3
								&& RenJiaBiao.jiamaileNum[1] == 1
								&& yanshiStep == 2) {
							GameState = 39;
							yanshiStep = 3;

							duihuaChuLi(yanshiString[3], yanshitalkxywh[2],
									yanshitalkxywh[3]);
							yanshiFlag = true;
						}
					} else if (yanshiStep == 20) {
						GameState = 39;
						yanshiStep++;
						playerSay = false;

						// Dialogue width is the big frame's width less two text-line heights.
						int tmpw = shijianbigkuangxywh[2] - wordHeight * 2;
						duihuaChuLi(yanshiString[yanshiStep], tmpw,
								yanshitalkxywh[3]);
						yanshiFlag = true;
					}
				} else {
					msgBox("\u4e0d\u80fd\u6446\u653e\u533a\u57df", GameState, GameState, 1, true);
				}
			}
			// Cancel during placement drops the piece without any charge. Nothing is inserted or
			// counted.
			if (testKeyDown(524288) || TouchScreenKey.TOUCH_BUTTON((byte) -1)) {
				nowJiaJu = null;
				baiFlag = false;

			}
			paintJiaPaiXu();
		} else {

			// The selection resets to the first item only when the tab changed by some way other
			// than touching that tab's box.
			if (!TouchScreenKey.TOUCH_BOX(jiajuLabel) && SMALL_BUTTON_SITE != jiajuLabel) {
				SMALL_BUTTON_SITE = jiajuLabel;
				jiajuSelect = 0;
				RenJiaBiao.nowJia = RenJiaBiao.getJiaju(jiajuLabel, jiajuSelect);
			}

			if (testKeyDown(2048)) {
				// Moving left from the first tab wraps to the last one; moving right wraps back
				// through the modulo.
				jiajuLabel = jiajuLabel - 1 < 0 ? strLabel.length - 1
						: jiajuLabel - 1;
				jiajuSelect = 0;
				RenJiaBiao.nowJia = RenJiaBiao.getJiaju(jiajuLabel, jiajuSelect);
			}
			if (testKeyDown(4096)) {
				jiajuLabel = (jiajuLabel + 1) % strLabel.length;
				jiajuSelect = 0;
				RenJiaBiao.nowJia = RenJiaBiao.getJiaju(jiajuLabel, jiajuSelect);
			}
			if (testKeyDown(8192) || TouchScreenKey.TOUCH_BUTTON((byte) 2)) {
				if (jiajuSelect > 0) {
					jiajuSelect--;
					RenJiaBiao.nowJia = RenJiaBiao.getJiaju(jiajuLabel,
							jiajuSelect);
				}
			}
			if (testKeyDown(16384) || TouchScreenKey.TOUCH_BUTTON((byte) 3)) {
				if (jiajuSelect < RenJiaBiao.getVecSize(jiajuLabel) - 1) {
					jiajuSelect++;
					RenJiaBiao.nowJia = RenJiaBiao.getJiaju(jiajuLabel,
							jiajuSelect);
				}
			}
			if (testKeyDown(32768) || TouchScreenKey.TOUCH_BUTTON((byte) 4)) {
				// This return leaves the whole method, so the cancel key below is not checked on a
				// frame where confirm is pressed with nothing selected.
				if (RenJiaBiao.nowJia == null)
					return;
				// The tutorial checks run before the money check, so during steps 2 and 20 only
				// the prompted kind and tier can be bought. The jiarenshu > 2 branch is reached
				// only when jiabigkind is already 5.
				if ((yanshiStep == 2 && yanshismallStep == 1)
						&& RenJiaBiao.nowJia.jiabigkind != 5) {
					msgBox("\u8bf7\u5148\u8d2d\u4e70\u4e00\u5f20\u684c\u5b50", GameState, GameState, 1, true);

				} else if ((yanshiStep == 2 && yanshismallStep == 2)
						&& RenJiaBiao.nowJia.jiabigkind != 0) {
					msgBox("\u518d\u8d2d\u4e70\u4e00\u4e2a\u53a8\u623f", GameState, GameState, 1, true);

				} else if ((yanshiStep == 2 && yanshismallStep == 3)
						&& RenJiaBiao.nowJia.jiabigkind != 1) {
					msgBox("\u6700\u540e\u8d2d\u4e70\u4e00\u4e2a\u6536\u94f6\u53f0", GameState, GameState, 1, true);

				} else if ((yanshiStep == 20 && yanshismallStep == 1)
						&& RenJiaBiao.nowJia.jiabigkind != 5) {
					msgBox("\u8bf7\u8d2d\u4e70\u4e00\u5f20\u684c\u5b50", GameState, GameState, 1, true);

				} else if ((yanshiStep == 2 && yanshismallStep == 1)
						&& RenJiaBiao.nowJia.jiarenshu > 2) {
					msgBox("\u8d44\u91d1\u7d27\u5f20\uff0c\u8bf7\u8d2d\u4e702\u4eba\u684c", GameState, GameState, 1, true);

				} else if ((yanshiStep == 2 && yanshismallStep == 2)
						&& RenJiaBiao.nowJia.jiasmallkind != 0) {
					msgBox("\u8d44\u91d1\u7d27\u5f20\uff0c\u8bf7\u8d2d\u4e70\u4e00\u7ea7\u53a8\u623f", GameState, GameState, 1, true);

				} else if ((yanshiStep == 2 && yanshismallStep == 3)
						&& RenJiaBiao.nowJia.jiasmallkind != 0) {
					msgBox("\u8d44\u91d1\u7d27\u5f20\uff0c\u8bf7\u8d2d\u4e70\u4e00\u7ea7\u6536\u94f6\u53f0", GameState, GameState, 1, true);

				} else if (money < RenJiaBiao.nowJia.jiajiage) {
					msgBox("\u91d1\u5e01\u4e0d\u591f", GameState, GameState, 1, true);

				} else {

					// Each big kind has its own purchase cap. Reaching it blocks buying, even with
					// enough money.
					if (RenJiaBiao.jiamaileNum[RenJiaBiao.nowJia.jiabigkind] < RenJiaBiao.jiamaileMaxNum[RenJiaBiao.nowJia.jiabigkind]) {
						baiFlag = true;
						// The map is reset against the placed furniture before a new piece is
						// built and positioned.
						myMap.resetX1(jiaJuVector);
						nowJiaJu = new JiaJu(RenJiaBiao.nowJia.jiabigkind,
								RenJiaBiao.nowJia.jiasmallkind,
								RenJiaBiao.nowJia.jiarenshu);
						// A new piece starts near the right edge, cellw + 3 cells in, and just
						// below the rows covered by menY + menH. It faces 2.
						nowJiaJuCellx = myMap.mapWidth - 3
								- RenJiaBiao.nowJia.cellw;// 家具在地图中的放置位置
						nowJiaJuCelly = myMap.menY + myMap.menH;
						nowJiaJu.setCellXY(nowJiaJuCellx, nowJiaJuCelly, 2);
						nowJiaJu.drawx = true;
						nowJiaJuMianXiang = 2;
						// 地图坐标
						dituscrY = 0;
						// The map is centred horizontally and aligned to the top when placement
						// starts.
						dituscrX = (screenWidth - myMap.getMapRealWidth()) / 2;
						mapScreenX = dituscrX;
						mapScreenY = dituscrY + myMap.getMapRealHeight() / 2;
						if (nowJiaJu.jiaJuKind != 5) {
							msgBox("\u53cb\u60c5\u63d0\u793a\uff1a\u70b9\u51fb\u65cb\u8f6c\u952e\u53ef\u4ee5\u65cb\u8f6c\u5bb6\u5177"
									+ "(\u9664\u9910\u684c)", GameState, GameState, 1, true);
						}
						
					} else {
						msgBox("\u5355\u4e00\u5bb6\u5177\uff0c\u4e0d\u80fd\u8d2d\u4e70\u4e8c\u4e2a\u4ee5\u4e0a",
								GameState, GameState, 1, true);
					}

				}
			}
			if (testKeyDown(524288) || TouchScreenKey.TOUCH_BUTTON((byte) -1)) {

				// 看是否有足够数目的厨房收银台
				if (yanshiStep == 2) {
					// During tutorial step 2, cancelling replays the dialogue unless exactly one
					// of kinds 0 and 1 and at least one of kind 5 are owned. If they are all
					// owned, nothing happens and GameState is unchanged.
					if (RenJiaBiao.jiamaileNum[0] != 1
							|| RenJiaBiao.jiamaileNum[1] != 1
							|| RenJiaBiao.jiamaileNum[5] < 1) {
						duihuaChuLi(yanshiString[2], yanshitalkxywh[2],
								yanshitalkxywh[3]);
						yanshiFlag = true;
					}
				} else if (yanshiStep == 20) {
					msgBox("\u8bf7\u8d2d\u4e70\u4e00\u5f20\u684c\u5b50", GameState, GameState, 1, true);
				} else {

					// Outside the tutorial steps, cancel leaves the shop for state 39.
					GameState = 39;
				}
			}
		}
	}
}
