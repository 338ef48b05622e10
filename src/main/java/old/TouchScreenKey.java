/*
 * Turns raw touch points into game key presses and menu choices by testing the last stored point
 * against on-screen rectangles. Drawing code registers rectangles each frame through getTOUCH_BOX,
 * getDIRECTION_BOX, getMENU_BOX and getMSG_BOX, while input code stores the point through
 * getpoint; the TOUCH_* methods then hit-test against that shared static state. A successful hit
 * usually clears the point so one tap is reported once. List and menu methods need two taps: the
 * first moves a selection field in GameSystem, the second on the same item returns true.
 */
package old;

/**
 * 获取屏幕触摸键
 */
public class TouchScreenKey {

	/**
	 * 触屏键枚举值
	 */
	private static final byte TOUCH_UP = 0;
	/**
	 * Codes 0 to 3 double as DIRECTION_BOX row numbers; the negative codes below name soft keys,
	 * fire and star, which TOUCH_BUTTON matches against TOUCH_BOX or MSG_BOX instead.
	 */
	private static final byte TOUCH_DOWN = 1;
	private static final byte TOUCH_LEFT = 2;
	private static final byte TOUCH_RIGHT = 3;
	private static final byte TOUCH_SOFT_RIGHT = -1;
	private static final byte TOUCH_SOFT_LEFT = -2;
	private static final byte TOUCH_FIRE = -3;
	private static final byte TOUCH_STAR = -4;

	// ===========触摸坐标===============
	static int point_x, point_y;

	/**
	 * Row of TOUCH_BOX that getTOUCH_BOX is writing; rescript reads it, so it must be set before
	 * rescript runs.
	 */
	private static int getTIMES = 0;// 触屏区域计数器

	/**
	 * Set true by rescript when the current row already holds the same left and right edges, which
	 * skips rewriting it.
	 */
	private static boolean maxTIMES = false;// 最大触屏区域是否确定

	// ===========触屏类型===============
	private static int MSG_TYPE = -1;

	// ===========坐标区域===============
	private static int[][] TOUCH_BOX = new int[6][4];// 最多6个区域

	/**
	 * Rows 0 to 3 hold the top-left corner of each menu item; row 4 holds the width and height
	 * they share. A -1 in the first cell means the table has not been filled yet.
	 */
	private static int[][] MENU_BOX = { { -1, -1 }, { -1, -1 }, { -1, -1 },
			{ -1, -1 }, { -1, -1 } };

	/**
	 * Each row is left, top, right, bottom. While cells stay -1, a cleared point at (-1,-1) fails
	 * the strict greater-than tests, so nothing matches.
	 */
	private static int[][] MSG_BOX = { { -1, -1, -1, -1 }, { -1, -1, -1, -1 },
			{ -1, -1, -1, -1 }, { -1, -1, -1, -1 } };

	/**
	 * 方向键区域
	 */
	private static int[][] DIRECTION_BOX = { { -1, -1, -1, -1 },
			{ -1, -1, -1, -1 }, { -1, -1, -1, -1 }, { -1, -1, -1, -1 },
			{ -1, -1, -1, -1 }, { -1, -1, -1, -1 }, { -1, -1, -1, -1 },
			{ -1, -1, -1, -1 }, { -1, -1, -1, -1 }, { -1, -1, -1, -1 },
			{ -1, -1, -1, -1 } };

	/**
	 * Each pair is a level icon centre; TOUCH_LEVEL accepts points strictly within 32 pixels of it
	 * on both axes.
	 */
	private static final int[][] LEVEL_BOX = { { 152, 131 }, { 367, 248 },
			{ 237, 308 }, { 601, 309 }, { 606, 163 }, { 514, 79 }, { 338, 70 },
			{ 47, 80 } };

	/**
	 * This and the fixed tables below hold x, y, width and height per button, the form
	 * TOUCH_BOX(int[][], int, int) reads; TOUCH_BOX(int) picks one by game state.
	 */
	private static final int CONFIG_BOX[][] = { { 243, 119, 157, 57 },
			{ 243, 176, 157, 57 } };

	private static final int SAVE_BOX[][] = { { 246, 86, 148, 45 },
			{ 246, 139, 148, 45 }, { 246, 192, 148, 45 }, { 246, 245, 148, 45 } };

	private static final int GMENU_BOX[][] = { { 240, 11, 160, 55 },
			{ 240, 66, 160, 55 }, { 240, 121, 160, 55 }, { 240, 176, 160, 55 },
			{ 240, 231, 160, 55 }, { 240, 286, 160, 55 } };

	private static final int MATERIAL_BOX[][] = { { 178, 73, 104, 64 },
			{ 178, 137, 104, 64 }, { 178, 201, 104, 64 }, { 178, 265, 104, 64 } };

	private static final int YLIST_BOX[][][] = { { { 312, 223, 91, 42 } }, // 研发主界面
			{ { 335, 290, 114, 58 } }// 证明文件
	};

	/**
	 * Rows 0 to 2 hold three buttons each and are chosen in GS_YANFA by SMALL_BUTTON_SITE; rows 3
	 * to 5 hold two buttons and are chosen in GS_YUANGONG at SMALL_BUTTON_SITE plus 3.
	 */
	private static final int YLIST_MENU_BOX[][][] = {

	{ { 221, 100, 163, 68 }, { 221, 168, 163, 68 }, { 221, 236, 163, 68 } },
			{ { 242, 78, 163, 68 }, { 242, 146, 163, 68 },
					{ 221, 236, 163, 68 } },
			{ { 242, 78, 163, 68 }, { 242, 146, 163, 68 },
					{ 221, 236, 163, 68 } },

			{ { 89, 83, 79, 21 }, { 89, 106, 79, 21 } },
			{ { 89, 163, 79, 21 }, { 89, 186, 79, 21 } },
			{ { 89, 243, 79, 21 }, { 89, 266, 79, 21 } } };

	private static final int JLIST_BOX[][] = { { 97, 71, 95, 55 },
			{ 97, 126, 95, 55 }, { 97, 181, 95, 55 }, { 97, 236, 95, 55 } };

	private static final int JLIST_BOX_BACKOUT[][] = { { 242, 78, 163, 68 },
			{ 242, 146, 163, 68 }, { 242, 214, 163, 68 } };

	private static final int TALK_BOX[][] = { { 0, 213, 640, 147 } };

	private static final int EVENT_BOX[][] = { { 96, 215, 230, 44 },
			{ 96, 260, 230, 44 }, { 96, 305, 230, 44 } };

	/**
	 * Screen size is read once, when the class initializes, so later changes to GameSystem's width
	 * or height are not seen here.
	 */
	private static final int Scene[][] = { { 0, 0, GameSystem.screenWidth,
			GameSystem.screenHeight } };

	/**
	 * 屏幕状态
	 */
	private static int screenState;

	/**
	 * 屏幕状态是否切换
	 */
	public static boolean screen_change = false;

	/**
	 * 获取触摸的坐标点
	 */
	public static void getpoint(int x, int y, boolean pointerstate) {
		// A press or drag keeps the newest point; a release clears it, so a tap counts only while
		// the pointer is down or until a hit consumes it.
		if (pointerstate) {
			point_x = x;
			point_y = y;
		} else {
			cleanpoint();
		}
	}

	/**
	 * 清理坐标点
	 */
	private static void cleanpoint() {
		// -1 lies outside every registered box, since all tests use strict greater-than against
		// left and top edges that are at least -1.
		point_x = -1;
		point_y = -1;
	}

	/**
	 * 获取触摸框的位置和大小
	 * 
	 * @param x
	 * @param y
	 * @param Width
	 * @param Height
	 */
	public static void getTOUCH_BOX(int x, int y, int Width, int Height,
			int GameState, int button_index) {

		// 场景切换时重置状态
		if (screenState != GameState) {
			// A new game state drops the soft-key override and forces the next registration of
			// each row to be written.
			screenState = GameState;
			screen_change = false;
			maxTIMES = false;
		}

		// button_index picks the TOUCH_BOX row and must be 0 to 5; rows 4 and 5 are the alternate
		// soft keys TOUCH_BUTTON uses when maiCaiFlag is set.
		getTIMES = button_index;
		// rescript returns true only when the stored left or right edge differs, so an unchanged
		// box is not rewritten every frame.
		if (rescript(x, Width) == true) {
			if (maxTIMES == false) {
				// Cells 0 and 1 get x and y, cells 2 and 3 get x plus Width and y plus Height. For
				// x 10, y 5, Width 50, Height 20 the row becomes {10, 5, 60, 25}.
				for (int j = 0; j < TOUCH_BOX[getTIMES].length; j++) {
					int WH = 0;
					if (j > 1)
						WH = 1;
					if ((j == 0) | (j == 2)) {
						TOUCH_BOX[getTIMES][j] = (WH * Width) + x;
					} else {
						TOUCH_BOX[getTIMES][j] = (WH * Height) + y;
					}
				}
			}
		}
	}

	/**
	 * Compares only the left and right edges of the row at getTIMES; a change in y or Height alone
	 * is reported as unchanged.
	 */
	static boolean rescript(int x, int Width) {
		boolean flag = false;
		// 判断触屏区域是否已确定
		if ((TOUCH_BOX[getTIMES][0] == (x)) & (TOUCH_BOX[getTIMES][2] == x
				+ Width)) {
			maxTIMES = true;
		} else {
			maxTIMES = false;
			flag = true;// 按键值改变
		}
		return flag;
	}

	/**
	 * 触屏按键为方向键(函数)
	 * 
	 * @param TOUCH_TYPE
	 * @return
	 */
	public static boolean TOUCH_BUTTON(byte TOUCH_TYPE) {
		switch (TOUCH_TYPE) {
		case TOUCH_SOFT_RIGHT:
			// While screen_change is true, soft keys hit-test MSG_BOX rows 1 (right) and... row 0
			// for right and row 1 for left, in place of TOUCH_BOX.
			if (screen_change == true) {

				if ((point_x > MSG_BOX[0][0]) & (point_x < MSG_BOX[0][2])
						& (point_y > MSG_BOX[0][1]) & (point_y < MSG_BOX[0][3])) {
					cleanpoint();
					return true;
				}
			} else {
				int index;
				// maiCaiFlag switches the soft keys to the alternate rows registered at indices 4
				// and 5.
				if (GameSystem.maiCaiFlag == true) {
					index = 4;
				} else {
					index = 0;
				}

				if ((point_x > TOUCH_BOX[index][0])
						& (point_x < TOUCH_BOX[index][2])
						& (point_y > TOUCH_BOX[index][1])
						& (point_y < TOUCH_BOX[index][3])) {
					cleanpoint();
					return true;
				}
			}
			break;
		case TOUCH_SOFT_LEFT:
			if (screen_change == true) {
				if ((point_x > MSG_BOX[1][0]) & (point_x < MSG_BOX[1][2])
						& (point_y > MSG_BOX[1][1]) & (point_y < MSG_BOX[1][3])) {
					cleanpoint();
					return true;
				}
			} else {
				int index;
				if (GameSystem.maiCaiFlag == true) {
					index = 5;
				} else {
					index = 1;
				}

				if ((point_x > TOUCH_BOX[index][0])
						& (point_x < TOUCH_BOX[index][2])
						& (point_y > TOUCH_BOX[index][1])
						& (point_y < TOUCH_BOX[index][3])) {
					cleanpoint();
					return true;
				}
			}
			break;
		case TOUCH_FIRE:
			if ((point_x > TOUCH_BOX[2][0]) & (point_x < TOUCH_BOX[2][2])
					& (point_y > TOUCH_BOX[2][1]) & (point_y < TOUCH_BOX[2][3])) {
				cleanpoint();
				return true;
			}
			break;
		case TOUCH_STAR:
			if ((point_x > TOUCH_BOX[3][0]) & (point_x < TOUCH_BOX[3][2])
					& (point_y > TOUCH_BOX[3][1]) & (point_y < TOUCH_BOX[3][3])) {
				cleanpoint();
				return true;
			}
			break;
		// Direction keys test DIRECTION_BOX rows 0 to 3; in states outside the listed ones the
		// point is kept, so a held finger reports the key on every call.
		case TOUCH_UP:
			if ((point_x > DIRECTION_BOX[0][0])
					& (point_x < DIRECTION_BOX[0][2])
					& (point_y > DIRECTION_BOX[0][1])
					& (point_y < DIRECTION_BOX[0][3])) {

				// 这些界面下点击后清除坐标，其余界面保留坐标以便持续按下
				if (screenState == GameSystem.GS_MAINMENU
						|| (screenState == GameSystem.GS_JIAJU && !GameSystem.baiFlag)
						|| screenState == GameSystem.GS_YANFA
						|| screenState == GameSystem.GS_YUANGONG) {
					cleanpoint();
				}
				return true;

			}
			break;
		case TOUCH_DOWN:
			if ((point_x > DIRECTION_BOX[1][0])
					& (point_x < DIRECTION_BOX[1][2])
					& (point_y > DIRECTION_BOX[1][1])
					& (point_y < DIRECTION_BOX[1][3])) {
				if (screenState == GameSystem.GS_MAINMENU
						|| (screenState == GameSystem.GS_JIAJU && !GameSystem.baiFlag)
						|| screenState == GameSystem.GS_YANFA
						|| screenState == GameSystem.GS_YUANGONG) {
					cleanpoint();
				}
				return true;
			}
			break;
		case TOUCH_LEFT:
			if ((point_x > DIRECTION_BOX[2][0])
					& (point_x < DIRECTION_BOX[2][2])
					& (point_y > DIRECTION_BOX[2][1])
					& (point_y < DIRECTION_BOX[2][3])) {
				if (screenState == GameSystem.GS_MAINMENU
						|| (screenState == GameSystem.GS_JIAJU && !GameSystem.baiFlag)
						|| screenState == GameSystem.GS_YANFA
						|| screenState == GameSystem.GS_YUANGONG) {
					cleanpoint();
				}
				return true;
			}
			break;
		case TOUCH_RIGHT:
			if ((point_x > DIRECTION_BOX[3][0])
					& (point_x < DIRECTION_BOX[3][2])
					& (point_y > DIRECTION_BOX[3][1])
					& (point_y < DIRECTION_BOX[3][3])) {
				if (screenState == GameSystem.GS_MAINMENU
						|| (screenState == GameSystem.GS_JIAJU && !GameSystem.baiFlag)
						|| screenState == GameSystem.GS_YANFA
						|| screenState == GameSystem.GS_YUANGONG) {
					cleanpoint();
				}
				return true;
			}
			break;
		default:
			// Any other code indexes DIRECTION_BOX directly, so only values 4 to 10 name a valid
			// extra row.
			if ((point_x > DIRECTION_BOX[TOUCH_TYPE][0])
					& (point_x < DIRECTION_BOX[TOUCH_TYPE][2])
					& (point_y > DIRECTION_BOX[TOUCH_TYPE][1])
					& (point_y < DIRECTION_BOX[TOUCH_TYPE][3])) {
				cleanpoint();
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * 获取方向键触摸区域
	 */
	public static void getDIRECTION_BOX(byte TOUCH_TYPE, int x, int y,
			int Width, int Height) {
		// The box is rewritten only when its corner moves; a change in Width or Height alone
		// leaves the stored edges as they were.
		if ((DIRECTION_BOX[TOUCH_TYPE][0] != x)
				| (DIRECTION_BOX[TOUCH_TYPE][1] != y)) {
			DIRECTION_BOX[TOUCH_TYPE][0] = x;
			DIRECTION_BOX[TOUCH_TYPE][1] = y;
			DIRECTION_BOX[TOUCH_TYPE][2] = x + Width;
			DIRECTION_BOX[TOUCH_TYPE][3] = y + Height;
		}
	}

	/**
	 * 点击关卡
	 */
	public static boolean TOUCH_LEVEL() {
		// Level 0 centred at (152,131) matches x from 121 to 183 and y from 100 to 162; the first
		// matching level wins.
		for (int CHOOSEN_LEVEL = 0; CHOOSEN_LEVEL <= 7; CHOOSEN_LEVEL++) {
			if ((point_x > (LEVEL_BOX[CHOOSEN_LEVEL][0] - 32))
					& (point_x < (LEVEL_BOX[CHOOSEN_LEVEL][0] + 32))
					& (point_y > (LEVEL_BOX[CHOOSEN_LEVEL][1] - 32))
					& (point_y < (LEVEL_BOX[CHOOSEN_LEVEL][1] + 32))) {// 点击事件

				// First tap on another level only selects it and returns false; a tap on the
				// already selected level returns true.
				if (CHOOSEN_LEVEL != GameSystem.guanSelect) {
					cleanpoint();
					GameSystem.guanSelect = CHOOSEN_LEVEL;// 关卡调用
				}
				// 第一次调用不返回
				else {
					cleanpoint();
					return true;
				}
				break;
			}
		}
		return false;
	}

	/**
	 * 获取菜单触摸框的位置和大小
	 * 
	 * @param x
	 * @param y
	 * @param Width
	 * @param Height
	 */
	public static void getMENU_BOX(int x, int y, int Width, int Height) {

		// Fills the table once; later calls change nothing. For x 100, y 50, Height 40, item
		// origins become (100,55), (100,95), (100,135), (100,175) and row 4 stores Width and 40.
		if (MENU_BOX[0][0] == -1) {
			for (int i = 0; i < MENU_BOX.length; i++) {
				if (i == 4) {
					MENU_BOX[i][0] = Width;
					MENU_BOX[i][1] = Height;
				} else {
					MENU_BOX[i][0] = x;
					MENU_BOX[i][1] = (i * Height) + y + 5;
				}
			}
		}
	}

	/**
	 * 菜单点击(含时间触屏区域)
	 * 
	 * @param time_type
	 *            <br>
	 *            是否为时间菜单
	 * @return
	 */
	public static boolean TOUCH_MENU(boolean time_type) {
		// Only rows 0 to 3 are tested; row 4 supplies the shared size added to each origin.
		for (int CHOOSEN_MENU = 0; CHOOSEN_MENU < 4; CHOOSEN_MENU++) {
			if ((point_x > (MENU_BOX[CHOOSEN_MENU][0]))
					& (point_x < (MENU_BOX[CHOOSEN_MENU][0] + MENU_BOX[4][0]))
					& (point_y > (MENU_BOX[CHOOSEN_MENU][1]))
					& (point_y < (MENU_BOX[CHOOSEN_MENU][1] + MENU_BOX[4][1]))) {// 点击事件

				// Row numbers map to selection values: with time_type 0 to 3 become 2 to 5,
				// otherwise 0, 1, 2 and 6. The mapped value is then compared with
				// gamebeginmenuSelect for the two-tap rule.
				if (time_type) {
					switch (CHOOSEN_MENU) {
					case 0:
						CHOOSEN_MENU = 2;
						break;
					case 1:
						CHOOSEN_MENU = 3;
						break;
					case 2:
						CHOOSEN_MENU = 4;
						break;
					case 3:
						CHOOSEN_MENU = 5;
						break;
					default:
						break;
					}
				} else {
					switch (CHOOSEN_MENU) {
					case 0:
						CHOOSEN_MENU = 0;
						break;
					case 1:
						CHOOSEN_MENU = 1;
						break;
					case 2:
						CHOOSEN_MENU = 2;
						break;
					case 3:
						CHOOSEN_MENU = 6;
						break;
					default:
						break;
					}
				}
				// 第一次调用不返回
				if (CHOOSEN_MENU != GameSystem.gamebeginmenuSelect) {
					cleanpoint();
					GameSystem.gamebeginmenuSelect = CHOOSEN_MENU;// 菜单调用
				} else {
					cleanpoint();
					return true;
				}
				break;
			}
		}
		return false;
	}

	/**
	 * 获取图像触屏区域
	 * 
	 * @param x
	 * @param y
	 * @param Width
	 * @param Height
	 */
	public static void getMSG_BOX(int x, int y, int Width, int Height,
			int button_index) {

		// MSG_TYPE remembers the last registered row; TOUCH_MSG tests only that row, so getMSG_BOX
		// must run first, since MSG_TYPE starts at -1.
		MSG_TYPE = button_index;
		// Only a change in x rewrites the row; the same x with a new y or size keeps the old box.
		if (MSG_BOX[MSG_TYPE][0] != x) {
			MSG_BOX[MSG_TYPE][0] = x;
			MSG_BOX[MSG_TYPE][1] = y;
			MSG_BOX[MSG_TYPE][2] = x + Width;
			MSG_BOX[MSG_TYPE][3] = y + Height;
		}
	}

	public static boolean TOUCH_MSG() {

		if ((point_x > MSG_BOX[MSG_TYPE][0]) & (point_x < MSG_BOX[MSG_TYPE][2])
				& (point_y > MSG_BOX[MSG_TYPE][1])
				& (point_y < MSG_BOX[MSG_TYPE][3])) {
			cleanpoint();
			return true;
		}
		return false;
	}

	/**
	 * 触屏区域当前需要调用
	 */
	static int[][] currentBox = null;

	/**
	 * 触屏点击（多点）
	 * 
	 * @param index
	 *            按钮位置（选择序号）
	 */

	public static boolean TOUCH_BOX(int index) {
		// Stays -1 when no case applies, which makes the final call return false even though
		// currentBox still holds the previous table.
		int button_number = -1;
		switch (GameSystem.GameState) {
		case GameSystem.GS_PLAYING:
			if (GameSystem.yanshiFlag) {
				currentBox = TALK_BOX;
				button_number = 1;
			}
			break;
		case GameSystem.GS_BEGIN:
			if (GameSystem.yanshiFlag) {
				currentBox = TALK_BOX;
				button_number = 1;
			}
			break;
		case GameSystem.GS_SHICAI:
			if (!GameSystem.maiCaiFlag) {
				currentBox = MATERIAL_BOX;
				button_number = 4;
			}
			break;
		case GameSystem.GS_YANFA:
			if (GameSystem.yanfaTiShiFlag == 1) {
				currentBox = YLIST_MENU_BOX[GameSystem.SMALL_BUTTON_SITE];
				button_number = 3;
			} else if (GameSystem.yanfaTiShiFlag == 0) {
				currentBox = YLIST_BOX[0];
				button_number = 1;
			}
			break;
		case GameSystem.GS_YUANGONG:
			if (GameSystem.guyongTiShiFlag || GameSystem.jieguTiShiFlag) {
				currentBox = YLIST_MENU_BOX[GameSystem.SMALL_BUTTON_SITE + 3];
				button_number = 2;
			} else {
				if (GameSystem.yanshiFlag) {
					currentBox = TALK_BOX;
					button_number = 1;
				} else {
					currentBox = YLIST_BOX[1];
					button_number = 1;
				}
			}
			break;
		case GameSystem.GS_JIAJU:
			if (GameSystem.yanshiFlag) {
				currentBox = TALK_BOX;
				button_number = 1;
			} else {
				currentBox = JLIST_BOX;
				button_number = 4;
			}
			break;
		case GameSystem.GS_CHAIJIAJU:
			if (GameSystem.chaijiajuTiShiFlag) {
				currentBox = JLIST_BOX_BACKOUT;
				button_number = 3;
			}
			break;
		case GameSystem.GS_SHIJIAN:
			// A negative SMALL_BUTTON_SITE means the dialogue box; otherwise it is the count of
			// event options tested, so at most 3 fit EVENT_BOX.
			if (GameSystem.SMALL_BUTTON_SITE < 0) {
				currentBox = TALK_BOX;
				button_number = 1;
			} else {
				currentBox = EVENT_BOX;
				button_number = GameSystem.SMALL_BUTTON_SITE;
			}
			break;
		case GameSystem.GS_SAVE:
		case GameSystem.GS_LOAD:
			currentBox = SAVE_BOX;
			button_number = 4;
			break;
		case GameSystem.GS_SHOP:
			currentBox = GMENU_BOX;
			button_number = 5;
			break;
		case GameSystem.GS_CONFIG:
			currentBox = CONFIG_BOX;
			button_number = 2;
			break;
		case GameSystem.GS_GAMEMENU:
			currentBox = GMENU_BOX;
			button_number = 6;
			break;
		case GameSystem.GS_PAUSE:
			currentBox = Scene;
			button_number = 1;
			break;
		}
		// index is the caller's current selection, used for the two-tap rule.
		return TOUCH_BOX(currentBox, button_number, index);
	}

	public static boolean TOUCH_BOX(int[][] box, int button_number, int index) {
		// Returns false without touching the point when no table applies.
		if (box == null || button_number == -1) {
			return false;
		}
		for (int chose_box = 0; chose_box < button_number; chose_box++) {

			// Rows here are x, y, width and height, unlike TOUCH_BOX rows, which store right and
			// bottom edges.
			if ((point_x > box[chose_box][0])
					& (point_x < box[chose_box][0] + box[chose_box][2])
					& (point_y > box[chose_box][1])
					& (point_y < box[chose_box][1] + box[chose_box][3])) {
				if (chose_box != index) {
					cleanpoint();
					// A tap on a new button writes its number into every selection field at once,
					// whichever screen is showing; the caller reads the one that matters.
					GameSystem.erjiSelect = chose_box;
					GameSystem.saveSelect = chose_box;
					GameSystem.configSelect = chose_box;
					GameSystem.jiajuLabel = chose_box;
					GameSystem.caiSelect = chose_box;
					GameSystem.gameMenuSelect = chose_box;
					if (GameSystem.GameState == GameSystem.GS_SHIJIAN) {
						GameSystem.shijianSelect = chose_box;
					}

					// Research and staff lists add their scroll offset, so button 2 with
					// yanfaBegin 6 selects entry 8.
					if (GameSystem.yanfaTiShiFlag == 0) {
						GameSystem.yanfaSelect = GameSystem.yanfaBegin
								+ chose_box;
					}

					if (!GameSystem.jieguTiShiFlag
							&& !GameSystem.guyongTiShiFlag)
						GameSystem.yuangongSelect = GameSystem.yuangongBegin
								+ chose_box;
					break;
				}
				// 第一次调用不返回
				else {
					cleanpoint();
					return true;
				}
			}
		}
		return false;
	}
}
