/*
 * Runs a restaurant-management game on one full-screen MIDP Canvas that is also the Runnable for
 * its own game loop. iniGameState stores the MIDlet, calls init to load images, static tables and
 * the shared vectors, and only then starts the thread. Each turn of run snapshots keys with
 * getKey, routes input either to an open modal message box or to the handler chosen by the static
 * GameState, and then calls repaint, whose paint dispatches to the draw method for the same state.
 * Furniture, staff and customer events live in static vectors that all handlers share, and
 * eventlogic moves each customer through a chain of events, each stage queuing the next in
 * eventtempVector. A scripted tutorial indexed by yanshiStep steers many handlers, the timeLogic
 * clock drives days and level goals, and save slots, progress and purchase flags are kept in
 * RecordStore records.
 */
package old;
import cn.cmgame.billing.api.GameInterface;
import com.nortator.canting.CantingActivity;
import com.nortator.sms.QQ.GGameScreen;
import framework.util.Tool;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;

import other.UItool.UI;

public class GameSystem extends Canvas implements Runnable {

	/**
	 * Counter advanced by run once per processed tick and wrapped back to 0 after it passes 120,
	 * so it cycles through 0 to 120.
	 */
	public static long 				systemTime;
	/**
	 * <pre>
	 * 游戏按键是虚拟的按键（位掩码），因为不同手机上的实际按键值不同：
	 * 2048 上, 4096 下, 8192 左, 16384 右, 32768 确定,
	 * 65536 *, 131072 #, 262144 左软键, 524288 右软键,
	 * 其余数字键为 1 << (键值 - 47)
	 * </pre>
	 */
	private static int 				Key_State_Store = 0;
	/**
	 * Live mask of held virtual keys. keyPressed and putKeyPressed set a bit and keyReleased and
	 * putKeyReleased clear it. isPressAnyKey reads this live value, not the per-tick snapshot.
	 */
	private static int 				Key_State = 0;// 系统内部处理的键值, 包含按下/抬起/按住
	/**
	 * Bits pressed since the last tick. getKey copies the mask to Cur_KeyDownState and then zeroes
	 * it, so testKeyDown reports a press in the one tick that follows it, even if the key was
	 * already released in between.
	 */
	private static int  			Key_DownState = 0;
	/**
	 * Bits released since the last tick. It is handled the same way as Key_DownState, so a tap
	 * shorter than one frame still shows up as both a down and an up.
	 */
	private static int  			Key_UpState = 0;
	// 提供给游戏各阶段调用, 供读取的键值
	private static int 				Cur_KeyState = 0;
	/**
	 * Per-tick snapshots written by getKey at the start of each run iteration. All testKey*
	 * methods read these copies, so every handler in the same tick sees the same key state.
	 */
	private static int 				Cur_KeyDownState = 0;
	private static int 				Cur_KeyUpState = 0;

	public Graphics mg;

	public Image myScreen;
	GPMap myMap;
	muCell myCell;
	/////////////////////////////////////////////瞬间////////////////
	boolean isShunJian;
	/**
	 * Read from and written to the "sms2012" record. It is set when the last level is cleared, and
	 * if it is set when the tutorial movie ends the level map opens at stage 7.
	 */
	boolean isTongGuan;
	/**
	 * Tutorial-day flags. initTeach clears both. The first tutorial call to zhengLiAndKaiZhang
	 * only sets isOne. The second call shows the serve-guests hint and sets isOneDay, and isOneDay
	 * lets timeLogic start the scripted event and the closing sequence.
	 */
	boolean isOne;
	boolean isOneDay;
	/**
	 * Map-scroll arrow that should animate. playInput sets 0 for none, 1 up, 2 down, 3 left and 4
	 * right, and drawJianTou reads it.
	 */
	int jiantoufangxiang;
	//用于人物移动记录
	byte fangxiang;
	byte twice;

	/**
	 * Values of GameState. paint and run each switch on the current value. A state missing from
	 * run's switch gets no input, and a state missing from paint shows only the black clear. Some
	 * names share a value (GS_YINGJIFEI and GS_CONTINUE are both 500, GS_RUANJIFEI and
	 * GS_GEIXUNZHANG are both 510), so those states cannot be told apart.
	 */
	public static final int GS_SMS   	    = 1;
	public static final int GS_LOGO		= 0;
	
	public static final int GS_MAINMENU = 101;
	public static final int GS_ABOUT    = 107;
	public static final int GS_NEWGAMETISHI = 103;
	public static final int GS_GAMEMENU = 104; //游戏菜单
	public static final int GS_GAMEUI   = 105; //游戏UI
	public static final int GS_HELP     = 106;
	public static final int GS_PIANTOU	= 201; 	//选择模块片头
	public static final int GS_PIANWEI	= 202;		//选择模块片尾
	public static final int GS_PIANWEITISHI 	= 203;
	public static final int GS_CG1       = 51;
	public static final int GS_YINGJIFEI 	= 500; //硬计费
	public static final int GS_RUANJIFEI 	= 510; 	//软计费
	public static final int GS_PAUSE 	= 1510; //暂停界面
	public static final int GS_MOREGAME = 1511; //更多游戏
  	
	public static final int GS_BEGIN    = 39; //游戏菜单 -- 开始游戏

	public static final int GS_SHICAI   = 40; //进货大厅
	public static final int GS_YANFA    = 41; //研发大厅
	public static final int GS_YUANGONG = 42; //员工大厅
	public static final int GS_JIAJU    = 43; //选择家具
	public static final int GS_CHAIJIAJU    = 44; //拆除家具
	public static final int GS_LOAD    = 47; //进入读档
	public static final int GS_SAVE    = 46; //进入存档
	public static final int GS_SHANGCHENG    = 50; //商城
	public static final int GS_GEIXUNZHANG    = 510; //给予勋章
	public static final int GS_SMSQIAN    = 11; //短信计费前
	public static final int GS_SMSHOU    = 1111; //短信计费后
	/**
	 * paint and run match the literal 3344 rather than this name. In that state run waits until
	 * endjifei is set and then moves to state 3.
	 */
	public static final int GS_JiFeiPause    = 3344; //计费暂停
		
	public static final int GS_QQSQ    = 2014;
	public static final int GS_QQBD    = 2015;
	public static final int GS_QQZX    = 2013;
	public static final int GS_JIANJIE    = 2009; //进入简介
	public static final int GS_LOADING    = 2010; //loading
	public static final int GS_JINGPIN    = 2016; //精品游戏
	public static final int GS_SOUND    = 2011; //声音
	public static final int GS_CONTINUE  = 500;
	public static final int GS_GAMEOVER  = 2000;		//游戏结束
	public static final int GS_GUAN		= 4;			//闯关
	public static final int GS_JINDU		= 2;			//进度
	/**
	 * States 22 and 222 are painted by drawTest2, which draws nothing over the black clear.
	 */
	public static final int GS_JINDUQIAN		= 22;
	public static final int GS_JINDUHOU		= 222;
	public static final int GS_PLAYINGQIAN = 33;
	public static final int GS_PLAYINGHOU = 333;
	public static final int GS_CONFIG		= 102;		//游戏设置
	public static final int GS_SHIJIAN		= 45;			//事件
	public static final int GS_PLAYING		= 3;			//游戏进度
	public static final int GS_JIAOYIXUANZE	= 48 ;
	/**
	 * paint and run test the literal 49 for the shop, so this value has to stay 49 for the name to
	 * keep meaning the shop screen.
	 */
	public static final int GS_SHOP	= 49 ;
	public static final int GS_SUANZHANG = 3333;
	public static final int GS_EXIT = 2012;
	// 游戏状态
	/** 游戏状态机，随着游戏的进行而变换 */
	///////////////////////////游戏状态////////////////////////////
	public static int GameState = 0; //游戏状态标记;
	//游戏基本控制变量和各种状态//
	public static int GameStateBack = 101;
	public static boolean isDebug = false;
	//游戏中所需的字体大小
	public static final Font sysFont = Font.getFont(Font.FACE_SYSTEM,
													Font.STYLE_PLAIN,
													Font.SIZE_SMALL);
	/** 一行字的高度 */
	/**
	 * This reads sysFont during static initialisation, so that font must already exist when the
	 * class loads.
	 */
	// 字体的高
	public static final int wordHeight = sysFont.getHeight() + 2;// 得到当前字体下宽高度
	/**
	 * Width of one CJK glyph. Every line-wrapping routine in this class reserves this much at the
	 * end of a line, so a wrapped line can reach w minus one glyph before it is broken.
	 */
	public static final int wordWidth  = sysFont.stringWidth("田");
	/**
	 * Fixed logical screen size. The pixel arrays below are computed from it only once, when the
	 * object is built, so changing it later does not move them.
	 */
	// 分辨率
	/** 屏幕宽，高 */
	/**
	 * 屏幕宽高
	 */
	// 游戏画面宽
	public static int screenWidth = 640; // 屏幕的宽度screenWidth，高度screenHeight
	/**
	 * Fixed 640x360 logical screen. Most layout arrays below are computed from these values once,
	 * when the object is built, and many draw calls also use the raw numbers 640 and 360.
	 */
	public static int screenHeight = 360;
	// 场上的所有人物
	/**人物列表*/
	static Vector peopleVector;//人物的属性向量
	/**Vector，用来保存当前的事件*/
	// 当前需要处理的所有事件
	static Vector eventVector;
	/**
	 * Holds events that finished (sta 2) during one eventLogic pass. They are removed only after
	 * the pass, so eventVector is not shortened while it is being walked.
	 */
	static Vector eventdeadVector;
	/**
	 * Cooks and cashiers who are assigned to a kitchen or counter. They are taken out of
	 * peopleVector so they do not wander or wait on tables, and yuanGongKaiHui moves them back at
	 * closing time.
	 */
	static Vector noactpeopleVector;//未激活的属性
	// 场上的所有家具
	static Vector jiaJuVector;//家具向量
	// 为处理链接中的事件保存的缓冲事件
	static Vector eventtempVector;
	public static Vector linevector;
	/**游戏整体时间*/
	static int jishiTime;
	static int yuanziTime ;
	/** 随机数 */
	static Random random = new Random();
	/**
	 * Target frame rate. systemDiDa is worked out from it once, at class load, as 1000 / 15 = 66
	 * ms, so changing FPS later does not change the frame time. Event timers such as FPS * 3 still
	 * read the current value.
	 */
	public static int FPS = 15;
	public static int 				systemDiDa = 1000 / FPS; 		//刷新屏幕的间隔时间
	/** 当前虚拟键的位置，-1 表示没有 */
	public static int SMALL_BUTTON_SITE = -1;
	/**
	 * Billing item of the current request. send_Set stores it, and jifeiSuccesss and jifeiFail
	 * switch on it when the billing callback returns.
	 */
	public static int payType;
	/**
	 * Handset families for keyExchange's raw-code tables. iniGameState always sets handSetType to
	 * 0, whatever value it is given.
	 */
	public final static int Nokia		= 0;
	public final static int Moto			= 1;
	public final static int SonyE			= 2;
	public final static int MotoE2		= 3;
	// 按键状态的位标志
	public static final int KEYS_ANY    = 1;
	public static final int KEYS_0      = 2;
	public static final int KEYS_1      = 4;
	public static final int KEYS_2      = 8;
	public static final int KEYS_3      = 16;
	public static final int KEYS_4      = 32;
	public static final int KEYS_5      = 64;
	public static final int KEYS_6      = 128;
	public static final int KEYS_7      = 256;
	public static final int KEYS_8      = 512;
	public static final int KEYS_9      = 1024;
	public static final int KEYS_UP     = 2048;
	public static final int KEYS_DOWN   = 4096;
	public static final int KEYS_LEFT   = 8192;	
	public static final int KEYS_RIGHT  = 16384;
	public static final int KEYS_FIRE   = 32768;
	public static final int KEYS_STAR   = 65536;
	public static final int KEYS_CROSS  = 131072;
	/**
	 * 262144 and 524288, the same values keyExchange returns for the soft keys and shopInput tests
	 * as plain numbers.
	 */
	public static final int KEYS_SOFT_LEFT 	= 0x00040000; 
	public static final int KEYS_SOFT_RIGHT = 0x00080000;
	// 手机种类
	public static int handSetType = 2;

	/**
	 * While true, paint draws renderLoading's white box with the text in s over every state except
	 * pause. DrawBox sets it and pointerPressed clears it.
	 */
	public boolean ishua;
	/**
	 * Offsets added to every begin-menu icon position. Both start at 0 because each is a value
	 * minus itself.
	 */
	int tranX = screenWidth - screenWidth ;
	int tranY = screenHeight - screenHeight ;
	/**
	 * Badge drawn next to the floating money-up amount while double income (isShuangBei) is
	 * active.
	 */
	static Image X2;
	/**
	 * Ids passed to TouchScreenKey.TOUCH_BUTTON. The negative values are the soft keys and fire, 0
	 * to 3 match the direction boxes registered with getDIRECTION_BOX, and 4 to 10 match the extra
	 * boxes (keypad confirm and rotate, or the five dish tabs).
	 */
	final byte	TOUCH_SOFT_RIGHT=-1;
	final byte	TOUCH_SOFT_LEFT=-2;
	final byte  TOUCH_FIRE=-3;
	final byte  TOUCH_STAR=-4;
	final byte  TOUCH_UP=0;
	final byte  TOUCH_DOWN=1;
	final byte  TOUCH_LEFT=2;
	final byte  TOUCH_RIGHT=3;
	final byte  TOUCH_XUANXIANG0=4;
	final byte  TOUCH_XUANXIANG1=5;
	final byte  TOUCH_XUANXIANG2=6;
	final byte  TOUCH_XUANXIANG3=7;
	final byte  TOUCH_XUANXIANG4=8;
	final byte  TOUCH_XUANXIANG5=9;
	final byte  TOUCH_XUANXIANG6=10;

	/**
	 * Whether music is on. configInput and soundInput set it, and pause, loading and billing code
	 * test it before starting or stopping the player.
	 */
	public static boolean music = false;

	public static GameMIDlet midlet;
	/**
	 * The single running canvas, set in iniGameState. Billing callbacks and clearGame reach the
	 * game through it.
	 */
	public static GameSystem instance;
	
	/**
	 * State entered by jinduChuLi once loadOK is set. changeGameState writes it.
	 */
	public int GameStateNext = GS_PLAYING;
	public Runtime rt = Runtime.getRuntime();
	
	/**
	 * Frame-rate probe: paint counts frames in circlenum and copies the count to circle about once
	 * per second.
	 */
	int circle=0;
	int circlenum=0;
	long testTime=0;
	
	/**
	 * Main-menu item index. It also picks the 39-pixel-high row of the mainmenuzi strip that is
	 * drawn as the item's label.
	 */
	public int mainmenuSelect = 0;
	int showTime=20;//闪烁时间
	
	Image Sup;
	Image Sdown;
	Image Sleft;
	Image Sright;
	/**
	 * Button skins: anniubeijing rows are 22 px high (drawButton), anniubeijing_0 rows 44 px
	 * (drawButton_0) and anniubeijing_1 rows 66 px (drawButton_1). The row index selects the
	 * highlighted or normal look.
	 */
	Image anniubeijing;
	Image anniubeijing_0; //主菜单按钮背景
	Image anniubeijing_1; //主菜单按钮背景_1
	public Image jinbi;
	public Image shequ;
	public Image feeM;
	Image arrow;
	public static int scrX 		= 0;
	public static int scrY 		= 0;
	/**
	 * Map scroll offset in pixels. playInput and the furniture screens change it, and mapScreenX
	 * and mapScreenY are then set from it, with half the map height added to Y.
	 */
	public static int dituscrX = 0;
	public static int dituscrY = 0;
	public static int lastdituScrX = 0;
	public static int lastdituScrY = 0;
	int herocellx;
	int herocelly;
	int		heromianxiang;
	String[] about;
	/**帮助信息*/
	String[] help;
	int helpIndex;
	
	GGameScreen smsScreen;
	/**
	 * Set while a payment event is in its last 15 ticks. drawPlay draws drawMoneyUP while it is
	 * true.
	 */
	static boolean qianupFlag = false;
	/**
	 * Amount shown in the floating money-up display: dish price times the number of guests in the
	 * party.
	 */
	static int qianupnum = 0;
	/**
	 * Vertical offset added to the money-up drawing. The payment event sets it to 10.
	 */
	static int qianupDelay = 10;
	/**
	 * 四种菜的数量
	 */
	// 食材的初始量
	/**资金*/
	static int				caiNumArray[] = { 100, 100, 100, 100 };
	/**
	 * 游戏的金钱和人气
	 */
	//玩家金钱
	// 初始金钱
	public static int		money = 10000; //游戏者的钱
	/**
	 * Quantity in the ingredient purchase dialog. Left and right change it by 5, up and down by
	 * 100.
	 */
	int caitempnum;
	/**
	 * Total price of the dialog's quantity, caitempnum times caiDanJia of the selected row; for
	 * example 200 of row 0 costs 200 * 700 = 140000.
	 */
	int caitempqian;
	// 初始人气
	static int		renqi = 0;//店铺人气
	
	/**
	 * Game clock hour. A day runs from 10 to 22, and at 22, once no events remain, timeLogic
	 * closes the day and resets it to 10.
	 */
	static int shiZhen = 10;//当前游戏时间点的―时针
	/**
	 * Game clock minute, advanced by timeLogic once every 7 ticks.
	 */
	static int fenZhen = 0;//当前游戏时间点的―分针
	/**
	 * Current level index, 0 to 7. It indexes guoGuanShuZhi, caiNum, stageMoney and shijianshuju,
	 * and picks the map file.
	 */
	static int dengJi = 0;
	/**
	 * Starting stock per ingredient for each level. newStage copies caiNum[dengJi] into all four
	 * ingredients; for example level 3 starts with 85 of each.
	 */
	static int caiNum[] = { 100, 95, 90, 85, 80, 70, 70,70};
	boolean jinbibugouFlag;
	Image lock;
	Image star;
	Image renqitiao;
	Image renqitu;
	Image say_player;  //打招呼
	Image last;
	Image num;
	static Image lian;
	/**
	 * Portrait shown beside tutorial lines. loadGame sets it to null when the save is outside the
	 * tutorial.
	 */
	Image yanshiTouXiang;   //演示后的人物
	// per level: target money, target popularity
	/** 各等级的过关数值，[1] 为所需人气 */
	// 每关过关所需的金钱和人气
	static int[][]		guoGuanShuZhi	= { { 300000, 500 }, { 500000, 800 }, { 800000, 1000 },
																	{ 1000000, 1200 }, { 2000000, 1500 }, { 5000000, 2000 },
																	{ 10000000, 2400 }, { 20000000, 3000 } };

	/**
	 * First guest of the party waiting at the door. While it is non-null creatGuKe creates no new
	 * party, and the party's event clears it when the party is seated or leaves.
	 */
	static People			dengZuoDaKuan = null;
	
	private UI caiUI;
	private UI yuangongUI;
	private UI shicaiUI;
	private UI yanfaUI;
	private UI CG1;

	String guOrJie;

	/**
	 * Painter for the GS_LOGO state, created in iniGameState.
	 */
	Logo lg;
	
	/**
	 * Digit strip 5 px per glyph. drawTimeRenQian picks glyph (char - 48) * 5, so the ':'
	 * separator (code 58) comes from x 50.
	 */
	static Image rqnum;
	/**
	 * Digit strip used for floating amounts and dish prices, 12 px per digit. Glyph 10, at x 120,
	 * is drawn before the popularity "1".
	 */
	static Image upnum;
	Image ljshuoming;
	Image ljguntu;
	Image ljanniu;
	Image upAndDownImg;
	
	static boolean kaiQi;
	
	/**
	 * Ends the run loop when set. After the loop exits, run calls midlet.notifyDestroyed.
	 */
	public boolean isExitGame = false;
	/**
	 * Selects the LoadThread routine and what loadingInput does once loading finishes: 0 starts a
	 * level, 1 builds the tutorial, 2 loads a save slot.
	 */
	int loadId ;
	/**
	 * State that loadInput's back key returns to. 101 (main menu) also reloads the menu images
	 * that were dropped on the way in.
	 */
	int loadBackState;
	Image ui_02;
	Image ui_04;
	public Image OJian;
	Image talkkuangjian;
	/**
	 * Height of the event talk box, set by the two-argument duihuaChuLi to lines * wordHeight +
	 * 30.
	 */
	int duihuakuangHeight;
	Image moneykuang;
	Image timekuang;
	Image timenum;
	Image timedi ;
	Image timetu ;
	Image timetubiao ;
	//显示帮助的文字
	String Stringhelp="操作说明|屏幕移动操作|方向键对应上下左右移动|确定图标为确定键|@|系统菜单说明|%|购买食材|%|菜品升级.出售价格|%|雇佣、解雇员工|%|摆设装饰餐厅|%|出售、移动摆放的装饰|%|开店按钮|%|本关目标|%|系统帮助";
	//帮助文字所在的y坐标
	int helpy=0;
	/**
	 * Total pixel height of the help text, summed when help is opened. helpInput stops scrolling
	 * down once helpy reaches screenHeight - 30 - helpEnd.
	 */
	int helpEnd=0;
	// 帮助界面的按钮
	ActionGroup t;
	ActionGroup ljiantou;
	ActionGroup rjiantou;
	ActionGroup ujiantou;
	ActionGroup djiantou;
	Image shicaibig;
	Image star_jiajutu;
	Image qiandi;
	Image qiantu;
	Image shicaismall;
	String strAbout="";
	/**
	 * Set when the exit screen quits. moregameInput then quits on the right soft key instead of
	 * going back.
	 */
	boolean exitflag=false;
	Image renqitubiao;
	Image mainmenubeijing;
	Image gamemenu;
	//生命提示
	String shengmingtishi;
	Image shijiantouxiang;
	Image leftAndRightImg;
	Image xuanzhuan;
	Image menututishikuang;
	Image mainmenuzi;
	
	Image worldmap;
	Image Jptj;
	
	Image Jianpan_1;
	Image Jianpan_2;
	Image uizi;
	Image[] loadWaiter;
	/**
	 * Frame counter of the level-map pointer, 0 to 5. drawGuan uses arrowFrame / 2 as the row of
	 * arrowxwh, and reaching 5 shows the level name.
	 */
	int arrowFrame=0;

	/**
	 * Script event currently being shown. createShiJian builds it and phase 4 of shiJianInput
	 * clears it.
	 */
	WBEvent nowEvent;

	/**
	 * Phase of the script event dialog: 0 question pages, 1 answer choice, 2 result pages, 3 apply
	 * reward, 4 return to the saved state.
	 */
	int eventSta = 0;

	/**
	 * Entity built on the map in newGame, set to null by clearGame.
	 */
	public static Entity heAI;
	
	/**
	 * Blink counter for the selected begin-menu icon. While it is below 10 the highlighted frame
	 * is shown, and it is reset after passing 20.
	 */
	int 	loopBegin;

	/**
	 * Fire-confirm submenu open in the staff screen; yuanGongInput and drawYuanGong treat it like
	 * guyongTiShiFlag with the fire strings.
	 */
	static boolean jieguTiShiFlag = false;
	String[] configString = { "开启音乐" ,"关闭音乐"};
	/**
	 * Settings row: 0 turns music on, 1 turns it off. With two rows, 1 - configSelect flips
	 * between them.
	 */
	static int configSelect = 0;
	//配置框
	//选择配置的矩形
	int[] configcaikuangxywh = { ((screenWidth) >> 1) - 53, 138, 106, 32 };
	int shangchengSelect = 0;
	String[] shangchengString = { "员工心情满", "研发完成", "提高人气" };
	/**
	 * Confirm box open in the store screen. While it is set, shangchengInput only reads the
	 * confirm and back keys.
	 */
	boolean shangchengTiShi = false;
	int[] shangchengkuangxywh = { 0, 34, 240, 240+24};
	//能购买的提示
	boolean buyRenqi=false;//是否买人气
	/**
	 * Row in the popularity price list arrRenqi.
	 */
	int renqiSelect=0;
	/**
	 * Rows of {cost, popularity gained}; for example row 2 costs 30000 for 30 popularity.
	 */
	int[][] arrRenqi = { { 10000 , 10 }, 
			                     { 20000 , 20 }, 
			                     { 30000 , 30 }, 
			                     { 40000 , 40 },
			                     { 50000 , 50 }
		                       };
	/**
	 * Save-slot button layout: x = 320 - 73 = 247, first row at y 88, and rows spaced by the
	 * height plus 12 = 54 px.
	 */
	int[] savecaikuangxywh = {(screenWidth>>1) -73, 88, 146, 42 };
	boolean saveTiShi = false;
	/**
	 * Selected save slot, 0 to 3. It also names the record store "cai" + slot used by saveGame and
	 * loadGame.
	 */
	static int saveSelect = 0;

	/**进货仓库*/
	public int tiaoNum[];
	// 判断计费次数
	public int tiaoCount[];
	/**
	 * Day accounts: [0] ingredient spending, [1] other spending (at closing, also the total
	 * spending), [2] income, [3] wages, [4] profit = [2] - [1]. showInfo prints them, and
	 * beginInput replaces the array when the summary is dismissed.
	 */
	int[] arrInfo;
	int[][] arrMoneySP;
	/**
	 * Tutorial text box. [2] is the wrap width and [3] the height; duihuaChuLi divides the height
	 * by wordHeight to get lines per page.
	 */
	int yanshitalkxywh[] = { 90, 220, 500, 120 };
	/**
	 * Marks the current tutorial line as the player's own. drawYanShi then draws a plain dark box
	 * near the bottom instead of the portrait and big frame.
	 */
	boolean playerSay = false;
	/**
	 * Event dialog panel across the bottom: 640 wide, starting at y 213.
	 */
	int[] shijianbigkuangxywh = { 0, 213, 640, 147};
	int[] shijiantouxiangmbxy = {46, 335};
	int[] shijianbuttonkuangxywh = {96, 215, 228, 44};
	int[] shijiantalkkuanglbxyw = {10, 213, 590};
	/**
	 * 事件中 ， 选择的回答
	 */
	static int shijianSelect = 0;

	/**
	 * Bounce offset of drawJiao's triangle. It cycles 0, 1, 2 and moves by one per draw.
	 */
	int jiaoDelay=0;
	static boolean yidongTiShiFlag = false;
	int eventAnNiuShu=0;
	/**
	 * Page index within the current event's question or result pages. Each phase resets it to 0
	 * when it moves to the next phase.
	 */
	int huanow=0;//会话当前的位置
	/**
	 * Index into jiaJuVector of the furniture selected in the sell/move screen.
	 */
	int chaijiajuSelect=0;
	/**
	 * 拆家具提示标志
	 */
	static boolean chaijiajuTiShiFlag = false;
	/**
	 * Order matters: chaiJiaJuInput treats erjiSelect 0 as sell, 1 as move and 2 as back.
	 */
	String[] chaijiajustring={"出售","移动","返回"};
	int[] jiajubigkuangxywh={0,0,640,360};
	int[] jiajucaikuangxywh={320,50,140,170};
	int[][]jiajutwobuttonxyindex={{8,280,0},{screenWidth-84,screenHeight-41,2}};
	int []jiajucaismallkuangxy={372,220};
	int []jiajuqiansmallkuangxy={343,260};
	int []jiajumingsmallkuangxy={385,260};
	int jiajuBegin=0;
	/**
	 * Furniture tab, 0 to 3, indexing strLabel and RenJiaBiao.getJiaju.
	 */
	static int jiajuLabel = 0;
	/**
	 * Set while a newly bought piece is being placed. jiaJuInput then moves the piece instead of
	 * browsing.
	 */
	static boolean baiFlag = false;
	
	JiaJu yizi;
	/**
	 * Staff tab, 0 to 5. YUANGONG_KIND maps it to a staff kind.
	 */
	int yuangongLabel=0;
	static int yuangongBegin = 0;
	/**
	 * Index into RenJiaBiao.renVector of the shown candidate. It is not an index within the tab,
	 * and selectYuanGong corrects it when it points at another kind.
	 */
	static int yuangongSelect;
	int	jiajuzijiangex=112;
	int		jiajukuangjiangex=143;
	String[]strLabel={"桌椅","厨房","收银台","其他"};
	String[]stryuangongLabel={"厨师","服务生","收银员","保洁","保安","接待"};
	/**
	 * Five dish tabs. yanFaInput maps them to the first dish indexes 0, 13, 20, 30 and 43.
	 */
	String[]strCaiLabel={"荤菜","素菜","海鲜","特色","其他"};

	/**
	 * Dish picked in the upgrade screen. Both upgrade confirmations read its price and time.
	 */
	Cai selectCai;
	
	/**
	 * Position within the current furniture tab, passed to RenJiaBiao.getJiaju.
	 */
	int jiajuSelect;
	
	/**
	 * Cell of the piece being placed. In move mode this and nowJiaJuCelly hold the original cell,
	 * which is restored if the move is cancelled.
	 */
	int nowJiaJuCellx ;
	int nowJiaJuCelly ;

	RenJiaBiao selectRen;
	/**
	 * Facing of the piece being placed, 2 or 3. The rotate key swaps it, except for tables (kind
	 * 5).
	 */
	int nowJiaJuMianXiang=2;// 家具的方向
	/**
	 * Piece being placed, moved or highlighted. It is set to null when placement is confirmed or
	 * cancelled and when the sell screen closes.
	 */
	JiaJu nowJiaJu;
	People nowEventPeople;
	/**
	 * Position where the last bought piece was inserted. Tutorial step 23 starts the sell/move
	 * selection on it.
	 */
	int chaijiaIndex=0;
	int yuangongbigkuangxywh[]={0,0,640,360};
	int yuangongcaikuangxywh[]={342,94,59,81};
	int yuangongguyongkuangxywh[]={320,243,67,35};
	int yuangongzhiyekuangxywh[]={339,176,28,15};

	int yuangongnamekuangxywh[]={335,203,59,81};
	int	yuangongkuangjiangex=163;
	int	yuangongkuangjiangey=6;
	public int rowStringWidth;
	/**
	 * 家具二级菜单选择
	 */
	static int erjiSelect = 0;

	//员工使用提示
	static boolean guyongTiShiFlag = false;

	/**
	 * Size of one submenu button, 160x66, used by the sell/move and upgrade submenus.
	 */
	int[] erjikuangwh={160, 66 };
	//员工菜单
	int[] yuangongcaismallkuangwh={79,24};
	/**
	 * Index 0 confirms (hire or fire) and index 1 backs out, matching erjiSelect.
	 */
	String[] guyongstring={"雇佣","返回"};
	String[] jiegustring={"解雇","返回"};
	public static final int linePrePage=10;
	
	/**
	 * Begin-menu selection. It indexes gamebeginmenuString and the 48-pixel column of the icon
	 * strip.
	 */
	static int gamebeginmenuSelect = 0;
	
	static boolean allCanSelect=false;
	/**
	 * True during the tutorial game built by initTeach. It bypasses the staffing check and blocks
	 * the shop and game menu from playInput.
	 */
	public static boolean teachStage = false;
	/**
	 * Centres modal message text. Each way of closing the modal clears it again.
	 */
	boolean msgCenter=false;
	/** 消息框边框*/
	int[] msgkuangxywh={(screenWidth>>1 )-135, (screenHeight>>1)-115, 270, 230};
	//选择项矩形
	int[] msgtiaoxywh={0, 205, 86, 30};
	//游戏开始菜单边框
	int[] gamemenuxywh={591,27,48,48};
	/**
	 * Size of one icon in the gamemenu strip and of the help images drawn from it.
	 */
	int gamemenuH=48;
	/**
	 * 主菜单
	 */
	//游戏开始菜单字符串
	String[] gamebeginmenuString={
			"购买食材",
			"菜品升级",
			"员工管理",
			"饭店装饰",
			"出售",
			"营业",
			"目标要求"
	};
	//开关按钮提示
	boolean kaiguanTiShi;
	/**
	 * Whether the restaurant is open today. zhengLiAndKaiZhang sets it and the close of day clears
	 * it.
	 */
	boolean kaiguanFlag = false;//今天是否营业
	/**
	 * True before a level's first opening. Together with xiaban it puts the begin menu in setup
	 * mode (furniture, selling, opening) and blocks saving.
	 */
	boolean firstTime=true;
	//今天是否已下班
	//下班
	boolean xiaban=false;//标记是否下班	
	//研发菜单
	int[] yanfatuxy={175,18};
	int[] yanfatiaoxy={192,22};
	int[] yanfabigkuangxywh={80,35,479,329};
	int[] yanfacaikuangxywh={300,80,90,70};
	int[] yanfamingkuangxywh={286,192,406,192};
	int[] shengjikuangxywh={340,240,56,19};
	//研发详细信息
	int[] yanfaxinxikuangxywh={285,280,30,10};
	/**
	 * Extra vertical nudge for the upgrade-detail rows, reset to 2 on each draw.
	 */
	int yanfaXinxiY;
	int [][]yanfatwobuttonxyindex={{0,screenHeight-41,0},{screenWidth-84,screenHeight-41,2}};

	int[] yanfagundongtiaoxywh ={230, 69, 5, 208};
	//升级菜名
	int[] yanfacaibuttonkuangxywh={4,45,96,22};
	int	yanfazijiangex=107;
	int		yanfakuangjiangex=30;
	int[] yanfacaismallkuangwh={79,24};
	String[] yanfatishistring={"升级","瞬间升级","返回"};
	/**
	 * Instant-upgrade confirm box open in the upgrade screen.
	 */
	boolean yanfajinbiTiShiFlag=false;
	/**
	 * Dish tab, 0 to 4.
	 */
	int yanfaLabel=0;
	/**
	 * Absolute index into Cai.caiVector of the shown dish. It stays between nowYuan and nowYuan
	 * plus the tab size minus 1.
	 */
	static int yanfaSelect;
	Image yanfatiao;
	Image yanfatu;
	final int caiCount=1;
	/** 研发界面下的菜名 */
	String[]cainame={"肉类","蔬菜","海鲜","杂类"};
	/**
	 * Eight entries, one per name in stageName, so a stage index runs from 0 to 7.
	 */
	//各个关卡的售价
	int[]stageMoney={100000,120000,150000,160000,170000,180000,200000,220000};
	/**
	 * Position-matched with cainame. Both arrays have four entries and must keep the same order.
	 */
	//菜单单价
	int[]caiDanJia={700,400,800,300};
	//商店
	int[] bigkuangxywh={195, 52, 222, 250};
	/**
	 * Ingredient rows start at y 76 and are spaced by the row height plus 3 = 63 px.
	 */
	int[] caikuangxywh={180,76,100,60};
	//购买材料提示框
	int[] maicaikuangxywh={(screenWidth >>1) - 135,(screenHeight>>1)-115,270, 230};
	/**
	 * {x, y, strip row} for the bottom-left and bottom-right buttons. drawBotBut reads the row at
	 * y row * 40 of allbutton.
	 */
	int[][]twobuttonxyindex={{0,screenHeight-41,0},{screenWidth-84,screenHeight-41,2}};
	/**
	 * Purchase-dialog buttons: left at x 320 - 135 = 185 and right at 185 + 270 - 86 = 369, both
	 * at y 180 - 115 + 230 - 43 = 252.
	 */
	int[][]maicaitwobuttonxyindex={{(screenWidth>>1)-135,(screenHeight>>1)-115+230-43,3},
			{(screenWidth>>1)-135+270-86,(screenHeight>>1)-115+230-43,2}};
	int	zijiangex=160;
	/**
	 * Left edge of the value boxes inside each ingredient row, 60 px right of the label column.
	 */
	int		kuangjiangex=zijiangex+60;
	/** 菜单边框*/
	int[] caismallkuangwh={86,29};
	String[] yanshiString ;
	int []caibuttonkuangxywh={20,29,62,22};
	static boolean maiCaiFlag = false;
	//地图坐标
	int		mapScreenX=0;
	/**
	 * Map origin used for drawing. mapScreenY is the scroll offset plus half the map height
	 * because the map is drawn as a diamond whose left corner sits at mid-height.
	 */
	int		mapScreenY=160;
	/**
	 * Story text shown by the scrolling end-of-tutorial movie after breakWord splits it into
	 * strOPED.
	 */
	String  strOP="可是好景不长，建辉的父亲突然查出身患绝症并且母亲在去医院的路上发生车祸当场死亡。一时之间建辉仿佛失去了全世界，他痛苦的趴在父亲的病榻前看着父亲日渐消瘦的脸。由于一系列的家变使得金氏餐厅面临倒闭的危机，父亲也在几个月后撒手人寰。"
		+"";
	String  strED="临终前父亲再三叮嘱建辉一定要守住金氏餐厅这个招牌。可是他哪里敢告诉父亲如今的金氏餐厅已经变成韩彩琦家的，而且韩家已经和金家取消了婚约。"
		+"曾今风光无限的金家大公子如今沦落成一无所有的穷小子一个人在街上看招聘广告。"
		+"正当他在街角啃馒头时撞见了韩彩琦！"
		+"彩琦看见建辉现在的样子眼泪盈眶立刻告诉建辉父母如何逼自己悔婚并且一直深爱着建辉，她决定瞒着父母偷偷帮助建辉。"
		+"建辉也发誓一定要重新开始让昔日的金氏餐厅辉煌重现，并且赢得彩琦父母的尊重。";
	/**
	 * Top y of the scrolling movie text. It starts at screenHeight and drawMovie moves it up 1 px
	 * per frame.
	 */
	int		opedY = 0;
	/**
	 * Ticks counted down after the movie text has scrolled out, before the movie ends by itself.
	 */
	int movieDelay=30;
	/**
	 * Index of the loading tip from loadTishi. changeGameState picks it at random, 0 to 5, when
	 * entering state 2.
	 */
	int	loadTishiIndex;

	int [] timekuangxy={0,1};
	int [] renqizhixy={60,35};
	int[] renqikuangxy={0,24};
	/**
	 * Money panel at x = 640 - 143 = 497.
	 */
	int [] qiankuangxy={screenWidth-143,1};
	/**
	 * Fill of the progress bar in drawJinDu: 100 - jinduDelay * 10 px, so 10 gives an empty bar
	 * and 0 a full one.
	 */
	int jinduDelay=10;
	int jinduqianDelay=10;
	int jinduhouDelay=10;
	String[] loadTishi = {
			"使用左软键开启人物菜单", "使用右软键开启系统菜单",
			"在左软键中查看任务进度", "装备界面点 * 键自动换装",
			"战斗中可以购买药品", "使用 # 键开启不遇敌功能" };
	//游戏菜单
	String[] gameMenuString = 
	{       "返回游戏", 
			"游戏存档", 
			"游戏读档", 
			"游戏帮助", 
			"音乐开关",
			"返回主菜单" 
	};
	/**
	 * Shop items. drawShop skips index 0, and shopInput acts on 1 to 4 by requesting billing items
	 * 2 to 5 after its own checks.
	 */
	String[] shopMenuString = 
	{   "购买金币", 
		"双倍收入",
		"超值大礼包",
		"债务清零",
		"提升人气"
	};
	int shopMaiMaiSelect;
	/**
	 * 大矩形框xywh
	 */
	int[] gamemenukuangxywh={0,0,screenWidth,screenHeight};
	/**
	 * Menu buttons centred: x = 320 - 73 = 247, rows spaced 42 + 12 = 54 px from y 18.
	 */
	int[] gamemenucaikuangxywh={(screenWidth  >>1)  -73,18,146,42};

	/**
	 * While true, run only sleeps 100 ms per turn. showNotify clears it.
	 */
	boolean isPause = false;
	//信息显示计时器
	boolean msgBoxShowFlag = false;//显示消息背景框
	/**
	 * Modal message box open. run then routes input to the box instead of the state handler, and
	 * paint draws it over every state except pause.
	 */
	static boolean msmsgBoxShowFlag = false;
	/**
	 * Buttons of the modal box. With 1, any held key or a tap closes it and moves to msgNextState.
	 * With 2, left soft goes to msgNextState and right soft to msgBackState.
	 */
	static int msgButNum = 0;
	/**
	 * States used when the modal box closes. msgBox sets them, and most callers pass the current
	 * state for both.
	 */
	int msgBackState;
	int msgNextState;

	/**
	 * Ticks left for the non-modal toast. msgBox sets it to 50, which is about 3.3 s at 66 ms per
	 * tick.
	 */
	int msgDelay  = 10;     //显示消息背景框的时间    
	
	/**
	 * False while paint runs. run skips game logic in a turn where it is still false.
	 */
	private boolean isPaintOver = true;
	//帮助文字的字符串数组
	String[]strOPED;
	
	/**
	 * Star burst shown in a one-button message after a dish upgrade. drawStar stops it after three
	 * loops.
	 */
	static ActionGroup star_act;

	/**
	 * State saved when a script event starts and restored when its dialog ends.
	 */
	int shijianbackState;
	/**
	 * Movie panel: [0] is the top edge and [1] the height. playInput grows the height by 4 and
	 * raises the top by 4 per tick until the height reaches screenHeight / 3 = 120, which takes 30
	 * ticks.
	 */
	int arrMovieYH[];
	/**
	 * Wrapped lines of the modal message, rebuilt by msgChuLi.
	 */
	Vector msgStringVector;//信息的字符串划分
	/**
	 * Toast lines. msgBox keeps at most three by dropping the oldest.
	 */
	Vector msgStringVector1;
	/**
	 * Wrapped lines of the current event page, rebuilt by the two-argument duihuaChuLi.
	 */
	Vector duihuaVector = new Vector();
	/**
	 * Wrapped lines of the current tutorial speech, rebuilt by the three-argument duihuaChuLi.
	 */
	Vector yanshiduihuaVector = new Vector();
	/**
	 * Pages in the tutorial speech, rounded up: 7 lines at 3 per page give 3 pages.
	 */
	int huapage = 0;          // 对话的页数 
	/**
	 * Tutorial page being shown. Handlers advance it on confirm and move to the next step once it
	 * reaches huapage.
	 */
	int huanowpage = 0;       // 话的第几页
	/**
	 * Lines per tutorial page: box height divided by wordHeight.
	 */
	int hang = 0;             // 对话的行数 

	/**
	 * Wrapped lines and paging for the text-message screens, built by duanxinduihuaChuLi the same
	 * way as the tutorial lines.
	 */
	Vector duanxinduihuaVector = new Vector();
	int duanxinhuapage = 0;          // 对话的页数 
	int duanxinhuanowpage = 0;       // 对话的第几页
	int duanxinhang = 0;             // 对话的行数 
	
	boolean yijingtouFlag=false;
	
	//当前地图
	int mapid;
	
	/**
	 * 绘制的物品集合
	 */
	//用于2D地图
	Vector paintVector;
	Vector painttempVector;
	Vector npcVector;
	Vector shopVector;
	Vector vecChushi;
	Vector vecFuwuy;
	Vector vecJiedai;
	Vector vecOther;
	Vector vecShouyiny;
	/**
	 * Staff who left at the last close, listed on the resign page of showInfo. timeLogic builds or
	 * empties it at each close.
	 */
	Vector vecResign;
	/**
	 * Second page of the daily summary, listing the departed staff. beginInput shows it before the
	 * open prompt when vecResign is not empty.
	 */
	boolean resignTishi;
	/**
	 * Lines filled by tishiChuli.
	 */
	Vector tishiVector;
	
	/**
	 * Makes the main menu draw the modal message, used for the unpaid-activation notice.
	 */
	boolean isJiHuoFlag;
	/**
	 * Counts game hours spent with negative money. Above 36 a failure message is shown and the
	 * counter jumps to 50, and once that message is dismissed the next tick clears the game back
	 * to the level map.
	 */
	int overTime;
	/**
	 * Ticks until the next random event. It is reset to (|r % 4| + 2) * 360, which is 720 to 1800
	 * ticks.
	 */
	int creatshijianDelay;
	/**
	 * Ticks until the next party may be seated at the door, reset to 10 to 29.
	 */
	int gukeDelay;
	/////////////////////////////////////////////主线演示////////////////
	boolean movieFlag;
	/**
	 * Goal message already shown. On the next tick the goal is still met, so the level ends unless
	 * this is the tutorial.
	 */
	boolean clearFlag;
	/**
	 * Random event ids by category: row 0 is used when the money roll wins, row 1 when the
	 * popularity roll wins.
	 */
	int[][] shijianfenlei;
	/**
	 * Per-level thresholds: money events need money above row 0 and popularity events need
	 * popularity above row 1; for example level 2 needs more than 30000 money or 300 popularity.
	 */
	int[][] shijianshuju;
	/**
	 * Daily summary shown over the begin screen after a close.
	 */
	boolean isShow;
	int[] infoxywh;
	int jiaoduIndex;
	//音乐设置
	int nowMusic ;
	
	boolean flag;
	boolean ManFlag;

	int testx1,testx2,testy1,testy2;
	/**
	 * Scratch corner position that drawMap computes for each border image before testing it
	 * against the screen.
	 */
	int tux;
	int tuy;
	/**
	 * Strip of 83x40 buttons, one per row at y row * 40. Row 3 (y 120) is drawn as the single or
	 * left message button, and row 2 (y 80) as the right one.
	 */
	Image allbutton ;
	String jiaozhu ;	
	
	/**
	 * Position within the current dish tab, shown as nowNum + 1 of the tab size.
	 */
	int nowNum;
	/**
	 * First Cai.caiVector index of the current dish tab.
	 */
	int nowYuan;
	/**
	 * Highest unlocked level, 0 to 7. drawGuan locks the pins above it and guanInput clamps the
	 * selection to it.
	 */
	int stage = 0;
	static int guanSelect = 0;
	muCell jingtou;
	
	String stageName[];
	/**
	 * Shows the level-name bubble. It is set once the pointer animation reaches frame 5 and
	 * cleared when the selection moves.
	 */
	boolean stageNameFlag;

	boolean starFlag;
	//左右箭头
	int [][]arrowxwh;
	/**
	 * Map pin per level, eight entries in the same order as stageName.
	 */
	int arrowPos[][];
	//片头CG
	int jiangeDelay;
	/**
	 * Intro text lines for the CG screen, from breakWord on stCG1 at two thirds of the screen
	 * width.
	 */
	String[] stCG;
	String   stCG1;
	
	/**
	 * Tutorial step, used as an index into yanshiString. Handlers test specific values to restrict
	 * menus, and 45 means the script is finished (loadGame forces 45 outside the tutorial).
	 */
	int yanshiStep;
	/**
	 * Sub-step within a tutorial step. For example in step 2 it is 1 for table, 2 for kitchen and
	 * 3 for counter, and 0 makes a screen show its prompt once and move to 1.
	 */
	int yanshismallStep;
	/** 演示剧本的标志 */
	static boolean yanshiFlag = false;
	/**
	 * Saved with the slot flags in the "cai" index record.
	 */
	int maxDengJi;
	/**
	 * Popularity gained by the last hire, shown in the hire message.
	 */
	int renqiZZ;
	/**
	 * Read from "sms2012". The value 1 makes main-menu items 0 and 1 show a notice instead of
	 * starting.
	 */
	public int isJiHuo ;
	/**
	 * While true, each run iteration skips all work, including the frame wait. hideNotify also
	 * skips pausing while it is set.
	 */
	public boolean isJifeiRun;
	public boolean isDengLu;
	/**
	 * A "return to main menu?" prompt is pending. The next confirm acts on it and the back key
	 * clears it.
	 */
	public boolean gotoMenuFlag;
	boolean isact;
	boolean isNewGame;
	/**
	 * Four save-slot flags, kept in record 1 of the "cai" store by loadDang and saveDang.
	 */
	boolean [] havedang;
	
	/**
	 * Fight animation for events 8 and 13, created with the event and freed by name when the
	 * dialog ends.
	 */
	ActionGroup	baoandajia ;
	
	/**
	 * Counter level. guNewYuanGong sets the cashier cap from it: levels 1 and 2 allow 1, 3 and 4
	 * allow 2, 5 allows 3. Level 0 leaves the cap unchanged.
	 */
	static int shouyinDengji=0;

	static int yanfaBegin=0;
	/**
	 * Upgrade-screen popup: 0 none, 1 the upgrade/instant/back submenu, 2 the normal-upgrade
	 * confirm.
	 */
	static int yanfaTiShiFlag=0;
	int loadType;
	/**
	 * Kitchen level. It sets the cook cap with the same brackets as shouyinDengji.
	 */
	static int chufangDengji=0;
	static int PageSelect = 0;

	/**
	 * 暂停游戏时考虑多种状况，且不要有意外情况
	 */
	//暂停时的状态
	int pauseLastState;
 
	int[]helpkuangxywh;

	/**
	 * Billing item of the request being shown. drawSMS and SendThread index tiaoNum and tiaoCount
	 * with it.
	 */
	public int jifeiIndex;
	int jifeidian;
	/**
	 * Set when the tutorial's billing request is made, so timeLogic makes it only once.
	 */
	public static boolean isjifei = false;
	/**
	 * Set when activation succeeds and saved in "sms2012". In the tutorial it starts the ending
	 * movie, and in state 3344 it returns to play.
	 */
	public static boolean endjifei = false;
	boolean jifeiJieGuo;
	
	public String[] jifeiString;
	public static boolean zhendong=true;
	
	public int DXIndex;
	public int DXSelect;
	/**
	 * Thread that picks the text-message result page; its run compares tiaoCount with tiaoNum.
	 */
	SendThread mySendThread;
	/**
	 * Background loader. The handlers that start it set loadOK to false, and loadingInput waits
	 * until it sets loadOK again.
	 */
	LoadThread myLoadThread;
	public boolean DXSendFlag;
	public boolean isExit;
	
	boolean maiLe;
	boolean isDaZhe;
	/**
	 * Set by LoadThread when its routine returns or throws. loadingInput and jinduChuLi advance
	 * only after that.
	 */
	boolean loadOK;
	/**
	 * While true, pointerPressed ignores taps.
	 */
	public static boolean isLoad = false;

	//存储
	Player p1;
	InputStream is1;
	/**
	 * Loop count for the music player: 1 plays once (track 3), -1 loops forever.
	 */
	int loop;
	/**
	 * Top y of the intro text. CGInput moves it up 2 px per tick, and below 120 the game starts,
	 * about 100 ticks after it begins at 320.
	 */
	int dY;
	String[] QQStrArray;
	/**
	 * Final field, so the constructor must assign it exactly once.
	 */
	final String QQStr;
	int mSingleChoiceID;
	public MoreRecommend moreRecommend;

	/**
	 * Selection shared by the in-game menu and the shop screen. Each screen resets it when
	 * entered.
	 */
	static int gameMenuSelect=0;

	/**
	 * Text drawn in the loading overlay; DrawBox sets it.
	 */
	String s;
    	//==========================声明区，图像类数据=====================
    	static int caiSelect = 0;
    	/**
    	 * Ticks left before playInput moves a timed tutorial step on.
    	 */
    	int yanshiDelay;

	/**
	 * Fake load progress. After loadOK it climbs 5 per tick to 120, taking 24 ticks, and the bar
	 * and percentage are capped at 100.
	 */
	static int loadGauge=0; 
	/**
	 * Doubles the cash added by each payment. It is set by purchase and saved in "sms2012".
	 */
	public static boolean isShuangBei = false;//是否已经购买了双倍商
	public static boolean hideshow=true;
	
	public static boolean qqboxFlag=false;

	/**
	 * Sets per-instance tables and tutorial text. Images, static data and the shared vectors are
	 * created later by init, which iniGameState calls before the loop thread starts.
	 */
	public GameSystem() 
	{		
		super();				
		mapid=0;//地图的号码
		paintVector = new Vector();
		painttempVector = new Vector();
		npcVector = new Vector();
		shopVector = new Vector();
		kaiguanTiShi=false;//开关提示
		jiantoufangxiang=0;
		overTime=0;//任务结束标志
		// First random-event delay: (0 to 3 + 2) * 360 ticks, that is 720 to 1800.
		creatshijianDelay=(Math.abs(random.nextInt()%4)+2)*60*6;
		movieFlag = false;
		clearFlag =false;
		// Event ids grouped for createShiJian. The empty third row is never chosen because the
		// category roll gives only 0 or 1.
		shijianfenlei = new int[][] {
				{ 0, 1, 7, 8, 13, 9, 10, 11, 12, 14},
				{ 2, 3, 4, 5, 6, 15},
				{}
		};
		// Per-level thresholds, eight columns matching dengJi 0 to 7.
		shijianshuju = new int[][] {
				{	15000,	20000,	30000,	40000,	50000,	60000,	80000,	100000  },
				{	150	,200 ,	300	, 500,	  700	,900 ,  900	,900	},
				{}
		};
		isShow=false;//是否显示
		// Stays null until the first close of a day creates it in timeLogic.
		vecResign=null;
		resignTishi=false; // 是否出现开除员工的提示框  
		infoxywh=new int[] {(screenWidth  >>1)-111, 52, 222, 260};//介绍界面框
		jiangeDelay=100;//对话时显示字符的间隔时间
		jiaoduIndex=10;
		gotoMenuFlag=false;
		flag=false;
		arrowxwh = new int[][] { { 0, 16, 19 }, { 16, 18, 17 }, { 34, 20, 16 } };
		// Pin positions on the world map, one per level in stageName order.
		arrowPos= new int[][] {{152, 131}, {367, 248}, {237, 308}, {601, 309}, {606, 163}, {514, 79}, {338, 70}, {47, 80}};
		//新手引导
		starFlag = false;
		yanshiStep = 0;
		yanshismallStep = 0;
		// Tutorial script indexed by yanshiStep. The empty entries are steps that play no line and
		// wait for an action or a timer.
		yanshiString = new String[] {
		        "建辉，这是以前你们家最偏僻的一家餐厅，因为业绩一直不是很好就没有列入金氏，现在这家餐厅父母也不知道有它的存在，你就利用它好好营业吧！我们的将来就靠你了！",
		        "不说废话了，我们先来布置下餐厅，先选择沙发的图标，点击进入装饰界面，先买一张桌子，然后购买厨房跟收银台。",
		        "缺少必要的家具，请确认至少有一张桌子以及厨房和收银台",
		        "如果对布局不满意还可以选择出售。点击出售后这些东西就会消失！",
		        "总算布局好了，现在就缺人手了，需要雇佣一些员工。在菜单中选择员工管理，点击进入员工管理界面，先雇佣厨师吧。",
		        "缺少必要的员工，请确认至少雇佣了1名厨师1名服务员1名收银员1名接待员",
		        "呵呵，果然有企业家的才干。我会不遗余力的帮助你，现在就点击菜单-营业。如果想要继续摆放装饰就点击菜单-装饰。",
		        "欢迎光临金氏餐厅，我是社长的准儿媳，看来您就是我们下一个餐厅的经理吧！呀，这不是建辉吗？有什么需要我帮忙的吗？",
		        "嘻嘻，彩琦，是父亲叫我来学习的，你能告诉我怎样才能打理好餐厅吗？",
		        "哈哈！为你效劳我太开心了，你只要不嫌我太罗嗦就好了！",
		        "跟未婚妻学习东西我怎么会觉得罗嗦呢！",
		        "首先要考虑的是如何让顾客吃到高品质的食物。",
		        "",
		        "哈哈，真不错，瞬间研发能使菜品直接提升到满级，建议餐厅资金充裕时使用。当然也可以一级一级的慢慢升。",
		        "嗯，看来菜品满级将会给餐厅带来更大的收益！",
		        "做菜需要消耗食材，食材不够有些菜是做不出来的。",
		        "",
		        "学的很快呀！当提示食材不足的时候就要适当的购买相应的食材了，别买太多哦，小心亏本的！",
		        "嗯，我会注意的，谢谢彩琦！",
		        "对了，餐厅晚上十点后休息，我们趁着休息学习下如何装饰餐厅吧。",
		        "",
		        "餐厅内的装饰可以移动和出售。我们先来移动它",
		        "选择一件装饰，再按确认键选择移动，来移动到一个合适的位置。",
		        "",
		        "感觉这边摆放的桌椅有点多，卖掉几个会让餐厅显得不那么拥挤。",
		        "太棒了！基本的流程就是这样，接下来就可以营业了。点击菜单-营业。父亲一定会以你为傲的！",
		        "",
		        "随着餐厅的不断壮大，目标也会越来越高，按右软键在弹出的界面选择任务即可查看通关目标。",
		        "嗯，只有达到每关的目标需求才能进行下一关，只有不断的提升餐厅才会越来越漂亮。",
		        "",
		        "餐厅营业的时候会随时出现一些突发事件，你可以采取不同的措施来应对，会有不同的惊喜呢！有时候人气和金钱就会大大的提升！",
		        "这么好的机会什么时候才能降临到我身上呢？",
		        "", "",
		        "嘻嘻…… 这不,幸运的事件马上降临了.",
		        "恩恩,我会继续努力的.", "",
		        "对了，差点忘记个大事。千万别小瞧菜品升级，这个可是重要的活，菜品等级越高赚的钱也会越多。",
		        "放心吧，彩琦，我会记住的。谢谢你！",
		        "我们来练习下出售。", "嗯，我这就办！",
		        "", "我们还是雇佣个保安比较妥当。", "",
		        "看这些人以后还敢不敢来闹事！", ""
		};
		// Level names, indexed by stage or guanSelect.
		stageName = new String[]
		{
			 "社区餐厅",//0
	         "粉红餐厅",//1
	         "蜀香阁餐厅",//2
	         "竹雅风",//3
	         "忆江南",//4
	         "欧洲城堡",//5
	         "万寿阁",//6
	         "梦幻宇宙"//7	
		};
		//宝箱状态
		isact = false;
		//宝箱的提示
		tishiVector=new Vector();
		p1=null;
		is1 = null;
		loop=-1;
		isDengLu=true;
		isNewGame=true;
		// One flag per save slot. loadDang fills it from storage.
		havedang=new boolean[4];
		maxDengJi=0;
		loadType=0;
		pauseLastState=-1;
		helpkuangxywh=new int[] {10,10,screenWidth-20,screenHeight-20};
		jifeiIndex=0;
		DXIndex=0;
		DXSelect=0;
		mySendThread=null;
		DXSendFlag=false;
		isExit=false;
		maiLe=false;
		isDaZhe=false;
		loadOK=false;
		myLoadThread=null;
		// The '|' characters force line breaks when breakWord splits the intro text.
		stCG1="金氏餐厅在全国属于顶尖级餐厅，韩氏餐具在全国也有很高的评价，|这两家相处一直很好，而且他们的子女从小青梅竹马。|据说这对金童玉女也快完婚了，这真是让人羡慕的一对呀！";
		dY=320;
		jifeiString=new String[] {"已成功激活","获得二十万金币","开启双倍收入","获得食材二百,金币十万,人气二百"};
		isJiHuo=0;
		jifeiJieGuo=false;
		QQStr="进行联网操作将自动关闭游戏程序,是否继续？";
		mSingleChoiceID = -1;
		isJifeiRun=false;
		ishua=false;
		s = "";
		// Uses the whole display, so the canvas size matches the 640x360 layout as closely as the
		// device allows.
		this.setFullScreenMode(true);
	}

	/**
	 * 按键处理
	 * */
	protected final void keyPressed(int keyCode) {
		// Converts the raw code to a virtual bit. An unknown key gives 0, so the press changes
		// nothing.
		int tempKey = keyExchange(keyCode);
		Key_DownState |= tempKey;
		Key_State |= tempKey;
	}

	/**
	 * Clears only the held bit. Key_DownState keeps the press, so a press and release within one
	 * frame still counts as a down in the next tick.
	 */
	protected final void keyReleased(int keyCode) {
		int tempKey = keyExchange(keyCode);
		Key_UpState |= tempKey;
		Key_State &= ~tempKey;
	}

	/**
	 * True only in the tick after the press, because getKey clears Key_DownState each tick and
	 * clearKey also clears the snapshot.
	 */
	public static final boolean testKeyDown(final int tkey) {
		return (Cur_KeyDownState & tkey) != 0;
	}

	/**
	 * True only in the tick after the release.
	 */
	public static final boolean testKeyUp(final int tkey) {
		return (Cur_KeyUpState & tkey) != 0;
	}

	/**
	 * True for every tick the key stays held. It is used for continuous scrolling and moving
	 * furniture.
	 */
	public static final boolean testKeyKeep(final int tkey) {
		return (Cur_KeyState & tkey) != 0;
	}

	/**
	 * Reads the live mask, so it stays true while any key is held. One-button message boxes close
	 * on it.
	 */
	public static final boolean isPressAnyKey() {
		return Key_State != 0;
	}

	/**
	 * Called once per tick before any handler. It publishes the state gathered since the last tick
	 * and zeroes the edge masks so each press is handled once.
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
		// Switches state and records where to return and where to go after loading. Keys are
		// cleared so a press from the old screen does not act in the new one, and a garbage
		// collection is requested.
		GameStateBack = backstate;
		GameState = state;
		GameStateNext = nextstate;

		clearKey();

		System.gc();// 先释放掉之前界面占用的内存

		// State 2 is GS_JINDU. It shows one of the six loadTishi tips, chosen here.
		if (state == 2)
			loadTishiIndex = getRandom(6);

	}

	/**
	 * Returns a number from 0 to start - 1 by folding negative values positive before the
	 * remainder; for example -7 with start 6 gives 7 % 6 = 1.
	 */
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
		// Keeps the held mask in Key_State_Store so restoreKey can bring it back, then wipes every
		// live and snapshot mask.
		Key_State_Store = Cur_KeyState;
		Key_State = 0;
		Key_DownState = 0;
		Key_UpState = 0;
		Cur_KeyState = 0;
		Cur_KeyDownState = 0;
		Cur_KeyUpState = 0;
	}

	// 恢复以前保存的值
	public static final void restoreKey() {
		// Restores only the held snapshot, so keys still held when a screen closed keep acting.
		// Down and up edges are not restored.
		Cur_KeyState = Key_State_Store;
	}

	// 键值校准
	private static final int keyExchange(int keyCode) {
		// Soft and direction keys arrive as negative codes on many handsets. Folding the sign lets
		// the tables below compare positive values; for example -6 becomes 6, which is the left
		// soft key for types 0 and 2.
		if (keyCode < 0)
			keyCode = -keyCode;

		int keyTemp = 0;
		// '#', '*' and the keypad directions '2', '4', '5', '6' and '8' are tested before the
		// general digit rule, so those digits act as direction and fire keys rather than as their
		// own digit bits.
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
			// Small raw codes differ by handset family, and each case maps them to the same
			// virtual bits. A code that no case lists returns 0.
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

			// Family 1 uses 20, 21 and 22 for fire and the soft keys, and its own order for the
			// directions.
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

		// 0 means the key has no virtual meaning.
		return keyTemp;
	}

	/** 主菜单 */
	public void drawMainmenu(Graphics g) {
		// Registers the touch box for the confirm button and direction boxes 2 and 3 over the side
		// arrows, so taps on the arrows act as left and right in mainmenuInput.
		TouchScreenKey.getTOUCH_BOX(248, 307, 145, 51, GameState, 2);
		TouchScreenKey.getDIRECTION_BOX((byte) 2, 187, 300, 60, 60);
		TouchScreenKey.getDIRECTION_BOX((byte) 3, 394, 300, 60, 60);
		g.drawImage(mainmenubeijing, 0, 0, 0);
		// Draws the label for the current item from row mainmenuSelect of the 146x39 mainmenuzi
		// strip.
		myDrawImage(g, mainmenuzi, 0, mainmenuSelect * 39, 146, 39, 0,
				(screenWidth - 146) / 2, screenHeight - 45, 0);
		ljiantou.paintAction(g, (screenWidth - 98) / 2 - 37, screenHeight - 38,
				0);
		ljiantou.logic();
		rjiantou.paintAction(g, (screenWidth - 98) / 2 + 128 - 2,
				screenHeight - 38, 0);
		rjiantou.logic();
		// Draws the modal notice for the unpaid activation over the menu.
		if (isJiHuoFlag)
			drawMsg(g);
		// Corner image at the top right. pointerPressed opens more games for taps there (x above
		// 500, y below 120).
		g.drawImage(Jptj, screenWidth - Jptj.getWidth() - 1, 1, 0);
	}

	/** 主菜单处理逻辑 */
	public void mainmenuInput() {
		// The single | means TouchScreenKey.TOUCH_BUTTON is called every tick, even when a key
		// already matched.
		if ((testKeyDown(KEYS_DOWN)
				|| testKeyDown(KEYS_RIGHT))
				| TouchScreenKey.TOUCH_BUTTON(TOUCH_RIGHT)) {
			mainmenuSelect++;
			// Down or right skips items 5 and 6: 4 goes to 5 and is moved to 7, and 7 goes to 8
			// and wraps to 0. Keys therefore cycle 0, 1, 2, 3, 4, 7.
			if (mainmenuSelect == 6)
				mainmenuSelect = 7;
			else if (mainmenuSelect > 7) {
				mainmenuSelect = 0;
			}
			if (mainmenuSelect == 5) {
				mainmenuSelect = 7;
			}
		}
		if ((testKeyDown(KEYS_UP)
				|| testKeyDown(KEYS_LEFT))
				| TouchScreenKey.TOUCH_BUTTON(TOUCH_LEFT)) {
			// Up or left mirrors that: 0 wraps to 7, and 7 goes to 6, then 5, then 4. The cycle is
			// 7, 4, 3, 2, 1, 0.
			mainmenuSelect--;
			if (mainmenuSelect < 0) {
				mainmenuSelect = 7;
			} else if (mainmenuSelect == 6)
				mainmenuSelect = 5;
			if (mainmenuSelect == 5) {
				mainmenuSelect = 4;
			}
		}
		if (testKeyDown(KEYS_FIRE)
				| TouchScreenKey.TOUCH_BUTTON(TOUCH_FIRE)) {
			// Item 0 plays the intro CG and then the tutorial, 1 opens the load screen, 2
			// settings, 3 help, 4 about, 5 more games and 7 exits.
			switch (mainmenuSelect) {
			case 0:
				// With an unfinished activation (isJiHuo 1), starting or loading shows a
				// two-button notice instead.
				if (isJiHuo == 1) {
					isJiHuoFlag = true;
					msgChuLi("上次未激活成功,是否继续付费", 240);
					msgButNum = 2;
					return;
				}
				GameState = GS_CG1;

				// The CG and its text are built only once, and drawCG1 builds them too if they are
				// still missing.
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
				// Drops the menu images before the load screen to free memory. loadInput's back
				// key reloads them through mainmenuimageInit when loadBackState is 101.
				mainmenubeijing = null;
				Jptj = null;
				mainmenuzi = null;
				firstTime = false;
				// Reads the slot flags so the load screen can mark the empty slots.
				loadDang(false);
				GameState = GS_LOAD;
				loadBackState = 101;
				break;
			case 2:
				GameState = GS_CONFIG;
				GameStateBack = GS_MAINMENU;
				break;
			case 3:
				if (help != null)
					help = null;
				// Help text is wrapped to the screen width minus two line heights. "%" lines
				// become images and "@" switches to centred text in drawHelp.
				help = breakWord(Stringhelp, screenWidth - (wordHeight << 1));
				helpEnd = 0;
				// Sums the content height for scroll limits: 25 per image line and wordHeight + 1
				// per text line.
				for (int i = 0; i < help.length; i++) {
					if (help[i].equals("%")) {
						helpEnd += 25;
					} else {
						helpEnd += wordHeight + 1;
					}
				}
				helpIndex = 0;
				helpy = 50;
				GameState = GS_HELP;
				GameStateBack = GS_MAINMENU;
				break;
			case 4: // 关于我们
				if (about != null)
					about = null;
				// The about text is wrapped to the screen width minus 10.
				about = breakWord(strAbout, screenWidth - 10);
				GameState = GS_ABOUT;
				GameStateBack = GS_MAINMENU;
				break;
			case 5:
				GameInterface.viewMoreGames(CantingActivity.getInstance());
				break;
			case 7:// 游戏退出
				// Exit goes straight to the activity's exit handler.
				CantingActivity.instance.OnExit();
				break;
			}
		}
		if (!testKeyDown(KEYS_SOFT_RIGHT)) {
			Tool.inside(TouchScreenKey.point_x, TouchScreenKey.point_y,
					GameSystem.screenWidth - 40, 0, 40, 40);
		}
	}

	public void creatNpc() {

	}

	public void drawGameOver(Graphics g) {
	}

	public void gameOverInput() {
	}

	/** 帮助界面 */
	public void drawHelp(Graphics g) {
		// Draws the help page. The title is cut from the uizi strip, the text scrolls by helpy
		// inside a clip from y 50 to 330, and arrows show when more lies above or below.
		drawBigKuang(g, gamemenukuangxywh);
		// Clips to one ninth of uizi's height and shifts the image up by six ninths, so only its
		// seventh band is visible.
		g.setClip(0, 2, screenWidth, uizi.getHeight() / 9);
		g.drawImage(uizi, screenWidth / 2, 2
				- uizi.getHeight() * 6 / 9, Graphics.TOP | Graphics.HCENTER);

		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(0xffffff);
		int imgIndex = 0;
		int tmpy = helpy;
		boolean centerFlag = false;
		// Text is clipped to y 50 to 330, so lines scrolled above or below are cut off.
		g.setClip(0, 50, screenWidth, screenHeight - 80);
		// Touch box 0 is the return button in the bottom-right corner, and direction boxes 0 and 1
		// sit on the up and down arrows.
		TouchScreenKey.getTOUCH_BOX(GameSystem.screenWidth - (40),
				GameSystem.screenHeight - (40), (40), (40), GameState, 0);
		TouchScreenKey.getDIRECTION_BOX((byte) 0, screenWidth / 2 - 9,
				uizi.getHeight() / 9, 18, 18);
		TouchScreenKey.getDIRECTION_BOX((byte) 1, screenWidth / 2 - 9,
				screenHeight - 20, 18, 18);
		// A "%" line draws the next 48x48 icon of the gamemenu strip, shifting the image left by
		// 48 * imgIndex. "@" makes the following lines centred. Only rows with a y between 10 and
		// the screen height are drawn.
		for (int i = 0; i < help.length; i++) {
			if (help[i].equals("%")) {
				// "%" 行绘制一张帮助图片
				if (tmpy > 10 && tmpy < screenHeight) {
					g.clipRect(screenWidth / 2 - 12, tmpy,
							gamemenuH, gamemenuH);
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
		// Up arrow while scrolled down (helpy below its start of 50).
		if (helpy < 50) {
			ujiantou.paintAction(g, screenWidth / 2 - 9, uizi.getHeight() / 9
					+ 5, 0);
			ujiantou.logic();
		}
		// Down arrow while content remains below the bottom limit.
		if (helpy > screenHeight - 30 - helpEnd) {
			djiantou.paintAction(g, screenWidth / 2 - 9, screenHeight - 20, 0);
			djiantou.logic();
		}
		g.drawString("返回", screenWidth - 4, screenHeight - 2, Graphics.BOTTOM
				| Graphics.RIGHT);
	}

	/**
	 * Scrolls 10 px per held tick. Down is allowed while helpy is above screenHeight - 30 -
	 * helpEnd, and up only while helpy is at most 40, so the top never passes 50.
	 */
	public void helpInput() {
		if (helpy > screenHeight - 30 - helpEnd
				&& (testKeyKeep(KEYS_DOWN) || TouchScreenKey.TOUCH_BUTTON(TOUCH_DOWN)))
			helpy -= 10;
		if (helpy <= 40
				&& (testKeyKeep(KEYS_UP) || TouchScreenKey.TOUCH_BUTTON(TOUCH_UP)))
			helpy += 10;
		// Return restores GameStateBack and drops the wrapped text.
		if (testKeyDown(KEYS_SOFT_RIGHT)
				|| testKeyDown(KEYS_FIRE) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)) {
			GameState = GameStateBack;
			help = null;
		}
	}

	/** 自动换行 */
	public String[] breakWord(String src, int w) {
		// Splits src into lines no wider than about w. A '|' forces a break and is dropped.
		Vector tmpVec = new Vector();
		int i;
		StringBuffer sb = new StringBuffer();
		for (i = 0; i < src.length(); i++) {
			// The current line is flushed before the next character once it is already wider than
			// w - wordWidth, so a line can end up to one glyph past that limit. Consecutive '|'
			// characters produce empty lines.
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
		// The last partial line is always added, so an empty src returns one empty line.
		tmpVec.addElement(sb.toString());
		String[] str = new String[tmpVec.size()];
		for (i = 0; i < tmpVec.size(); i++) {
			str[i] = tmpVec.elementAt(i).toString();
		}
		return str;
	}

	/**
	 * Draws the about page: a title and the wrapped about lines, with a return box in the
	 * bottom-right corner.
	 */
	public void drawAbout(Graphics g) {
		drawBigKuang(g, gamemenukuangxywh);
		g.setColor(0xffffff);
		g.drawString("关于我们", screenWidth / 2, 4, Graphics.TOP | Graphics.HCENTER);
		for (int i = 0; i < about.length; i++) {
			// Lines start one line height plus 8 px from the top and are spaced wordHeight + 1
			// apart, at x 8.
			g.drawString(about[i], 4 << 1, (wordHeight + 8)
					+ (wordHeight + 1) * i, 0);
		}

		TouchScreenKey.getTOUCH_BOX(GameSystem.screenWidth - (40),
				GameSystem.screenHeight - (40), (40), (40), GameState, 0);
		g.drawString("返回", screenWidth - 4, screenHeight - 2, Graphics.BOTTOM
				| Graphics.RIGHT);
	}

	/**
	 * Return key, fire or the return box goes back to the main menu and drops the text.
	 */
	public void AboutInput() {
		if (testKeyDown(KEYS_SOFT_RIGHT)
				|| testKeyDown(KEYS_FIRE) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)) {
			GameState = GS_MAINMENU;
			about = null;
		}
	}

	/** Canvas的画图函数 */
	protected final synchronized void paint(Graphics g) {
		// Counts frames for the once-per-second rate probe below.
		circlenum++;
		// Marks painting in progress so run does not change game state halfway through a frame.
		isPaintOver = false;
		// Clears to black with a full clip before drawing the state.
		brushScreen(0, g);
		g.setFont(sysFont);
		try {
			// Reset each frame. drawMsg sets it again while a message box is on screen.
			TouchScreenKey.screen_change = false;
			switch (GameState) {
			case GS_PLAYING:
				drawPlay(g);
				break;
			case GS_LOGO:
				lg.drawLogo(g);
				break;
			case GS_MAINMENU:
				drawMainmenu(g);
				break;
			case GS_JINDU:
				drawJinDu(g);
				break;
			case GS_GAMEMENU:
				drawGameMenu(g);
				break;// 游戏中菜单
			case GS_HELP:
				drawHelp(g);
				break;
			case GS_ABOUT:
				drawAbout(g);
				break;
			case GS_CONFIG: // 设置
				drawConfig(g);
				break;
			case GS_LOADING:
				drawLoading(g);
				break;
			case GS_QQZX:
				drawQQCenter(g);
				break;
			case GS_SAVE:
			case GS_LOAD: // 读档
				drawSave(g);
				break;
			case GS_EXIT:
				drawAsk(g);
				break;
			case GS_SOUND: // 声音
				drawSound(g);
				break;
			case GS_MOREGAME:// 更多游戏
				drawmoregame(g);
				break;
			case GS_CG1:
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
			case GS_BEGIN:
				drawBegin(g);
				break;
			case GS_SHICAI:
				drawShiCai(g);
				break;
			case GS_YANFA:
				drawYanFa(g);
				break;
			case GS_YUANGONG:
				drawYuanGong(g);
				break;
			case GS_JIAJU:
				drawJiaJu(g);
				break;
			case GS_CHAIJIAJU:
				drawChaiJiaJu(g);
				break;
			case GS_SHIJIAN:
				drawShiJian(g);
				break;
			case GS_GUAN:
				drawGuan(g);
				break;
			case 49: // 商城
				drawShop(g);
				break;
			case GS_SHANGCHENG:
				drawShangCheng(g);
				break;
			case GS_GAMEOVER: // 游戏结束界面
				drawGameOver(g);
				break;
			case GS_PAUSE: // 暂停
				g.setColor(0x000000);
				g.fillRect(0, 0, screenWidth, screenHeight);
				g.setColor(0xffffff);
				g.drawString("暂停中", screenWidth >> 1, screenHeight >> 1,
						Graphics.TOP | Graphics.HCENTER);
				g.drawString("点击屏幕继续游戏", screenWidth / 2, screenHeight / 2
						+ wordHeight + 5, Graphics.TOP | Graphics.HCENTER);
				break;
			}
			// The modal box is drawn after the state screen so it covers it, except during pause.
			if (msmsgBoxShowFlag && GameState != GS_PAUSE) {
				drawMsg(g);
			}
			// Toasts are drawn only while playing with no movie.
			if (GameState == GS_PLAYING && msgBoxShowFlag && !movieFlag && GameState != GS_PAUSE) {
				drawMsg1(g);
			}
			// The tutorial dialog overlays every state except loading, pause and the game menu.
			if (yanshiFlag && GameState != GS_LOADING
					&& GameState != GS_PAUSE && GameState != GS_GAMEMENU) {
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
		// Set back to true even after an exception, so run keeps processing. The loading overlay
		// is drawn after this, on top of everything.
		isPaintOver = true;
		// 绘制 加载界面
		if (ishua && GameState != GS_PAUSE)
			renderLoading(g);
	}

	/**
	 * Exit confirmation: yes on the left soft key (box 1) and no on the right (box 0).
	 */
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
	/**
	 * Left soft quits the MIDlet and sets exitflag. Right soft returns to the main menu.
	 */
	private void exitInput() {
		if (testKeyDown(KEYS_SOFT_LEFT)
				|| TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_LEFT)) {
			midlet.quitApp();
			exitflag = true;
		}
		if (testKeyDown(KEYS_SOFT_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT))
			GameState = GS_MAINMENU;
	}

	/**
	 * Left soft sends a platform request for a fixed address and then quits. Right soft quits if
	 * exit was already chosen, and otherwise returns to GameStateBack.
	 */
	private void moregameInput() {
		if (testKeyDown(KEYS_SOFT_LEFT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_LEFT)) {
			try {
				GameMIDlet.instance.platformRequest(
						"http://portal.example/go/more");
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
			midlet.quitApp();
		}
		if (testKeyDown(KEYS_SOFT_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)) {
			if (exitflag)
				midlet.quitApp();
			else
				GameState = GameStateBack;
		}
	}

	/**
	 * More-games screen: a centred image with confirm on the left and quit on the right, each with
	 * its touch box.
	 */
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

	/**
	 * Draws the world map with a lock on every level above stage, an animated pointer over the
	 * selected pin, the name bubble once the pointer settles, and any pending message.
	 */
	private void drawGuan(Graphics g)
	{
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.drawImage(worldmap, 0, 0, Graphics.TOP | Graphics.LEFT);
		// Levels stage + 1 to 7 are locked. At stage 7 none are.
		if (stage < 7)
		{
			for (int i = stage + 1; i <= 7; i++)
			{
				g.drawImage(lock, arrowPos[i][0], arrowPos[i][1], Graphics.BOTTOM | Graphics.HCENTER);
			}
		}
		// 剪切区域
		int _clipx = g.getClipX();
		// The clip is saved so it can be restored after the pointer's clipped draw.
		int _clipy = g.getClipY();
		int _clipw = g.getClipWidth();
		int _cliph = g.getClipHeight();
		// 绘制往上移动的箭头
		int clipx = arrowPos[guanSelect][0] - arrowxwh[arrowFrame / 2][1] / 2;
		// The pointer frame comes from arrowxwh[arrowFrame / 2] = {source x, width, height}. The
		// clip is that width by 24 px above the pin, and the image is shifted left by the frame's
		// source x so only that frame shows.
		int clipy = arrowPos[guanSelect][1] - 20;
		g.setClip(clipx, clipy, arrowxwh[arrowFrame / 2][1], 24);
		g.drawImage(arrow, clipx - arrowxwh[arrowFrame / 2][0], arrowPos[guanSelect][1], Graphics.BOTTOM
				| Graphics.LEFT);
		g.setClip(_clipx, _clipy, _clipw, _cliph);
		// 关卡名
		if (stageNameFlag)
		{
			// Bubble width is the text plus 16 px, centred on the pin and 25 px above it. The
			// lines below clamp it inside the screen edges.
			int kw = sysFont.stringWidth(stageName[guanSelect]) + 16;
			int kh = wordHeight + 10;
			int kx = arrowPos[guanSelect][0] - kw / 2;
			int ky = arrowPos[guanSelect][1] - kh - 25;
			if (kx < 0)
			{
				kx = 0;
			}
			if (kx + kw > screenWidth)
			{
				kx = screenWidth - kw - 1;
			}
			drawGuanSelectKuang(g, kx, ky, kw, kh);
			g.setColor(0);
			g.drawString(stageName[guanSelect], kw / 2 + kx, ky + 6, Graphics.HCENTER | Graphics.TOP);
		}
		// 绘制消息框
		if (gotoMenuFlag)
		{
			drawMsg(g);
		}
	}

	/**
	 * Settings screen: two centred buttons for music on and off, with the current one highlighted,
	 * and confirm and return boxes.
	 */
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

	/**
	 * Up or down flips between the two rows. Confirm applies the choice and returns to
	 * GameStateBack, and back returns without changing music.
	 */
	private void configInput()
	{
		if (testKeyDown(KEYS_UP) || testKeyDown(KEYS_DOWN))
		{
			configSelect = 1 - configSelect;
		}
		if (testKeyDown(KEYS_SOFT_RIGHT) | (TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)))
		{
			GameState = GameStateBack;
		}
		// TOUCH_BOX(configSelect) lets a tap on the highlighted row confirm it.
		if ((testKeyDown(KEYS_SOFT_LEFT) | testKeyDown(KEYS_FIRE))
				| TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_LEFT)
				|| TouchScreenKey.TOUCH_BOX(configSelect))
		{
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

	/**
	 * Store screen over the live map. It shows either the three store items or the popularity
	 * price list (buyRenqi), each vertically centred in the panel.
	 */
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
			// Centres the price list: (264 - 5 * 54) / 2 + 34 = 31 for the top row.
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
			// Centres three rows: (264 - 3 * 54) / 2 + 34 = 85.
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

	/**
	 * Two levels. While the confirm box is open only confirm and back count. Otherwise it
	 * navigates the store list or the popularity sublist and opens the confirm box for the chosen
	 * item.
	 */
	private void shangchengInput()
	{
		if (shangchengTiShi)
		{
			if (testKeyDown(KEYS_SOFT_LEFT) || testKeyDown(KEYS_FIRE))
			{
				shangchengTiShi = false;
				switch (shangchengSelect)
				{
				case 0:
				{
					// Item 0: 10000 money sets mood to 100 for every hired candidate entry
					// (RenJiaBiao with guYongFlag), and the cost is recorded as spending.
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
						// Item 1 finishes the current upgrade at once: the dish's level goes up by
						// one, its data is rebuilt, and Cai.nowCai is cleared so caiYanFa does not
						// finish it a second time.
						Cai.nowCaiYanFaTime = -1;
						Cai.nowCai.dengJi++;
						Cai.initCai(Cai.nowCai, Cai.nowCai.index);
						starFlag = true;
						star_act.set();
						msgBox(Cai.nowCai.name + "升级完成", GameState, GameState, 1, true);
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
					// Item 2 uses the row picked in the popularity sublist, which stays open after
					// the purchase.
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
			if (testKeyDown(KEYS_SOFT_RIGHT))
			{
				shangchengTiShi = false;
			}
		}
		else
		{
			// Popularity sublist: up and down move within arrRenqi, fire asks to confirm, and back
			// returns to the store list.
			if (buyRenqi)
			{
				if (testKeyDown(KEYS_UP) && renqiSelect > 0)
				{
					renqiSelect--;
				}
				if (testKeyDown(KEYS_DOWN) && renqiSelect < (arrRenqi.length - 1))
				{
					renqiSelect++;
				}
				if (testKeyDown(KEYS_FIRE))
				{
					shangchengTiShi = true;
					msgChuLi("扣除" + arrRenqi[renqiSelect][0] + "金币得" + arrRenqi[renqiSelect][1] + "人气",
							240);
					msgButNum = 2;
				}
				if (testKeyDown(KEYS_SOFT_RIGHT))
				{
					buyRenqi = false;
					renqiSelect = 0;
				}
			}
			else
			{
				if (testKeyDown(KEYS_UP) && shangchengSelect > 0)
				{
					shangchengSelect--;
				}
				if (testKeyDown(KEYS_DOWN) && (shangchengSelect < shangchengString.length - 1))
				{
					shangchengSelect++;
				}
				if (testKeyDown(KEYS_SOFT_RIGHT))
				{
					GameState = GS_PLAYING;
				}
				// Item 0 is refused when every hired mood is already full. Item 1 needs an upgrade
				// in progress. Item 2 opens the price list.
				if (testKeyDown(KEYS_FIRE) || testKeyDown(KEYS_SOFT_LEFT))
				{
					switch (shangchengSelect)
					{
					case 0:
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
						buyRenqi = true;
						renqiSelect = 0;
						break;
					}
				}
			}
		}
	}

	/**
	 * True when no hired candidate has mood below 100, including when nobody is hired.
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

	/**
	 * Save and load screen: four slot buttons labelled empty or with a slot number from havedang,
	 * plus the overwrite prompt when saveTiShi is set.
	 */
	private void drawSave(Graphics g)
	{
		drawBigKuang(g, gamemenukuangxywh);
		g.setColor(0xffffff);
		// 前进后退按钮
		TouchScreenKey.getTOUCH_BOX(screenWidth - 40, screenHeight - 40, 40, 40, GameState, 0);
		TouchScreenKey.getTOUCH_BOX(0, screenHeight - 40, 40, 40, GameState, 1);
		if (GameState == GS_LOAD)
		{
			g.drawString("读取进度", screenWidth / 2 - sysFont.stringWidth("读取进度") / 2, 10, Graphics.TOP
					| Graphics.LEFT);
		}
		else
		{
			g.drawString("存储进度", screenWidth / 2 - sysFont.stringWidth("存储进度") / 2, 10, Graphics.TOP
					| Graphics.LEFT);
		}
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
	 * Runs after a successful save request (billing item 6): writes the slot, marks it used,
	 * rewrites the slot index record and shows a centred confirmation.
	 */
	public void saveFee()
	{
		saveGame(saveSelect);
		havedang[saveSelect] = true;
		saveDang();
		msgCenter = true;
		msgBox("已保存", GameState, GameState, 1, true);
	}

	/**
	 * Saving never writes directly. Each path goes through send_Set(6), and only the billing
	 * success path reaches saveFee.
	 */
	private void saveInput()
	{
		if (saveTiShi)
		{
			if ((testKeyDown(KEYS_SOFT_RIGHT)) || (TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)))
			{
				saveTiShi = false;
			}
			if ((testKeyDown(KEYS_SOFT_LEFT)) || (TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_LEFT)))
			{
				saveTiShi = false;
				// Saving is refused before the level's first opening (firstTime).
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
			if (testKeyDown(KEYS_UP) && saveSelect > 0)
			{
				saveSelect--;
			}
			if (testKeyDown(KEYS_DOWN) && saveSelect < 3)
			{
				saveSelect++;
			}
			if (testKeyDown(KEYS_FIRE) || testKeyDown(KEYS_SOFT_LEFT)
					|| TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_LEFT)
					|| TouchScreenKey.TOUCH_BOX(saveSelect))
			{
				// A used slot asks to overwrite first. An empty one requests the save right away.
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
			if ((testKeyDown(KEYS_SOFT_RIGHT)) | TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT))
			{
				GameState = GS_GAMEMENU;
			}
		}
	}

	/**
	 * Load screen: picking a used slot starts LoadThread with loadId 2 behind the loading screen,
	 * and back returns to loadBackState.
	 */
	private void loadInput()
	{
		if (testKeyDown(KEYS_UP) && saveSelect > 0)
		{
			saveSelect--;
		}
		if (testKeyDown(KEYS_DOWN) && saveSelect < 3)
		{
			saveSelect++;
		}
		if (testKeyDown(KEYS_FIRE) || testKeyDown(KEYS_SOFT_LEFT)
				|| TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_LEFT)
				|| TouchScreenKey.TOUCH_BOX(saveSelect))
		{
			// loadType 1 and loadId 2 make LoadThread clear the game and read slot saveSelect.
			// loadingInput then waits for loadOK.
			if (havedang[saveSelect])
			{
				GameState = GS_LOADING;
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
		if ((testKeyDown(KEYS_SOFT_RIGHT)) | TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT))
		{
			// Returning to the main menu reloads the menu images that were freed on the way in.
			GameState = loadBackState;
			if (loadBackState == 101)
			{
				mainmenuimageInit();
			}
		}
	}

	/**
	 * Draws the current tutorial page: a plain dark box sized to the page for the player's lines,
	 * or the portrait with the event panel for the other speaker.
	 */
	private void drawYanShi(Graphics g)
	{
		if (playerSay)
		{
			// End index of the page, clipped to the line count. With 4 lines per page, page 1 and
			// 6 lines it is min(8, 6) = 6, so 2 lines are drawn and the box is 2 * wordHeight + 30
			// high.
			int tmpsize = (huanowpage * hang + hang) > yanshiduihuaVector.size() ? yanshiduihuaVector.size()
					: (huanowpage * hang + hang);
			int tmplen = tmpsize - huanowpage * hang;
			int tmph = wordHeight * tmplen + 30;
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
			// The other speaker's lines go into the fixed text area at yanshitalkxywh, beside the
			// portrait.
			drawBigKuang(g, shijianbigkuangxywh);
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

	/**
	 * Draws a script event over the map: the map and sorted sprites, dish icons above tables being
	 * served, the HUD, the fight animation for some answers, and then the dialog for the current
	 * eventSta phase.
	 */
	private void drawShiJian(Graphics g) {
		drawMap(g, baiFlag);

		for (int i = 0; i < paintVector.size(); i++) {
			((muCell) paintVector.elementAt(i)).paint(g, mapScreenX, mapScreenY);
		}

		// A dish icon is drawn while a serve event (id 1, sta 1) has its waiter in AI state 8.
		for (int i = 0; i < eventVector.size(); i++) {
			Event e = (Event) eventVector.elementAt(i);
			if (e.eventId == 1 && e.sta == 1) {
				if (e.who.aista == 8) {
					// Isometric conversion with 16-px cells: x = (cellx + 2) * 16, y = (celly + 1)
					// * 16, screen x = x + y and screen y = -(x - y) / 2. Cell (3,4) gives x 80
					// and y 80, so screen x is 160 and screen y is 0 before the map origin is
					// added.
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
			// No answer buttons are touchable outside the choice phase.
			SMALL_BUTTON_SITE = -1;
		}

		// The fight plays from the result phases onward when event 8 chose answer 2 or event 13
		// chose answer 0. It is drawn at the door cell with the same isometric formula.
		if ((eventSta == 2 || eventSta == 3 || eventSta == 4)
				&& baoandajia != null
				&& ((nowEvent.id == 8 && nowEvent.nowXuanZe == 2)
						|| (nowEvent.id == 13 && nowEvent.nowXuanZe == 0)
				)) {
			int cx = (myMap.menX + 2) * 16 + (myMap.menY - 1)
					* 16;
			int cy = -((myMap.menX + 2) * 16 - (myMap.menY - 1)
					* 16) / 2;
			baoandajia.paintAction(g, mapScreenX + cx, mapScreenY + cy, 0);
			baoandajia.logic();
		}

		// Phase 4 only restores state in shiJianInput, so nothing more is drawn.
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
				// The continue triangle shows while more question pages remain.
				if (huanow < nowEvent.wentinum - 1) {
					drawJiao(g, shijiantalkkuanglbxyw[0]
							+ shijiantalkkuanglbxyw[2] - 25,
							shijiantalkkuanglbxyw[1] - 15);
				}
			} else {
				// Without a portrait the lines go into a plain box sized to the line count, 8 px
				// above the bottom.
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

			// One button per answer. For a "B3" event with no staff of kind 5, answer 2 is drawn
			// in the greyed style, and shiJianInput does not let the cursor reach it.
			for (int i = 0; i < nowEvent.huidashu; i++) {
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
					// Touch boxes follow the answer count, so TOUCH_BOX(shijianSelect) in
					// shiJianInput hits the drawn buttons.
					SMALL_BUTTON_SITE = nowEvent.huidashu;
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
				if (huanow < nowEvent.huidatishihuanum - 1) {
					drawJiao(g, shijianbigkuangxywh[2] + 4 - 8 - 25, tmpy + tmph
							- 15);
				}
			}
		}
	}

	/**
	 * Two nested triangles, shifted down by jiaoDelay, which cycles 0, 1, 2 on each call to make a
	 * small bounce.
	 */
	private void drawJiao(Graphics g, int x, int y) {
		g.setColor(0xbb3625);
		g.fillTriangle(x, y + jiaoDelay, x + 15, y + jiaoDelay, x + 7, y + 8
				+ jiaoDelay);
		g.setColor(0xffeecc);
		g.fillTriangle(x + 4, y + jiaoDelay, x + 11, y + jiaoDelay, x + 7, y
				+ 4 + jiaoDelay);
		jiaoDelay++;
		if (jiaoDelay > 2)
			jiaoDelay = 0;
	}

	/**
	 * Rounded talk box with a darker border and a 42x31 pointer tail drawn from talkkuangjian 67
	 * px in from the left.
	 */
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

	/**
	 * Plain dark box for the player's lines.
	 */
	private void drawPlayerSay(Graphics g, int x, int y, int w, int h) {
		g.setColor(0x5c1400);
		g.fillRoundRect(x, y, w, h, 7, 7);
	}

	/**
	 * 负责接受事件人的输入
	 */
	private void shiJianInput() {
		// Phase 0: fire or tap moves to the next question page. After wentinum pages the dialog
		// moves to the answer choice.
		if (eventSta == 0) {
			if (testKeyDown(KEYS_FIRE) || TouchScreenKey.TOUCH_BOX(0)) {
				huanow++;
				// huanow is reset when the phase ends so the result pages start at page 0.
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
			// Up and down move within the answers. For "B3" without any kind-5 staff the last
			// answer is skipped.
			if (testKeyDown(KEYS_UP) && shijianSelect > 0) {
				shijianSelect--;
			}
			if (testKeyDown(KEYS_DOWN)) {
				// B3 事件中，rengongzhongNum[5] 为 0 时第三项不能选
				if (nowEvent.shuxing.equals("B3")) {
					if (RenJiaBiao.rengongzhongNum[5] == 0) {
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

			// Choosing an answer records it and loads the first result page.
			if (testKeyDown(KEYS_FIRE)
					|| TouchScreenKey.TOUCH_BOX(shijianSelect)) {
				nowEvent.nowXuanZe = shijianSelect;
				// 判断结果
				boolean flag = nowEvent.getNowXuanZeIsTwoJieGuo();
				if (flag) {
					// Answers with two possible outcomes pick outcome 0 or 1 at random here.
					// Result pages are then read through that outcome.
					nowEvent.nowJieGuo = Math.abs(random.nextInt() % 2);
					duihuaChuLi(nowEvent.getjieguoString(huanow),
							shijiantalkkuanglbxyw[2]);
					shijiantouxiang = nowEvent.getjieguoImage(huanow);
				} else {
					duihuaChuLi(nowEvent.getjieguoString(huanow),
							shijiantalkkuanglbxyw[2]);
					shijiantouxiang = nowEvent.getjieguoImage(huanow);
				}
				// Moves to the result pages.
				eventSta = 2;

				// 事件 8 选第三项，或事件 13 选第一项时重新排序绘制
				if ((nowEvent.id == 8 && nowEvent.nowXuanZe == 2)
						|| (nowEvent.id == 13 && nowEvent.nowXuanZe == 0)) {
					// Re-sorts the drawing list without kind-5 staff so the fight animation stands
					// in for them.
					paintPaiXu(true);
				}

			}
		} else if (eventSta == 2) {
			// Phase 2: pages through the results. Two-outcome answers use the page count of the
			// chosen outcome.
			if (testKeyDown(KEYS_FIRE) || TouchScreenKey.TOUCH_BOX(0)) {
				huanow++;
				// nowXuanZeIsTwoJieGuo is presumably set by the getNowXuanZeIsTwoJieGuo call
				// above; it picks which page count ends the results.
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
				// Phase 3 applies the reward once: money from [0], popularity from [2], and [3]
				// added to every ingredient, which is clamped at 0. A positive money reward counts
				// as income. Otherwise its negation counts as spending, so a -5000 reward adds
				// 5000 to spending.
				money += nowEvent.jiangliNum[0];
				renqi += nowEvent.jiangliNum[2];

				// 记录获得和花费的金钱
				if (nowEvent.jiangliNum[0] > 0) {
					arrInfo[2] += nowEvent.jiangliNum[0];
				} else {
					arrInfo[1] += -nowEvent.jiangliNum[0];
				}

				// Ingredient changes apply to all four stocks alike.
				for (int i = 0; i < caiNumArray.length; i++) {
					caiNumArray[i] += nowEvent.jiangliNum[3];
					if (caiNumArray[i] < 0)
						caiNumArray[i] = 0;
				}

				// The reward message is modal, and run keeps input on it until it closes, so phase
				// 4 runs only after the player dismisses it.
				msgBox(nowEvent.getJiangLiString(), GameState, GameState, 1, true);
				eventSta = 4;
			}
			// Returns so phase 4 starts on a later tick.
			return;
		} else if (eventSta == 4) {
			// Phase 4 restores the saved state and drops the event, its speaker and portrait, and
			// any fight animation.
			GameState = shijianbackState;
			nowEvent = null;
			nowEventPeople = null;
			shijiantouxiang = null;
			if (baoandajia != null) {
				ActionControl.freeAction("dajia1");
				baoandajia = null;
			}

			// 如果是演示剧本的第33句
			if (yanshiStep == 33) {
				// Tutorial step 33 is the scripted event, and the script resumes at step 34 with
				// the other speaker.
				yanshiStep = 34;
				duihuaChuLi(yanshiString[yanshiStep], yanshitalkxywh[2],
						yanshitalkxywh[3]);
				yanshiFlag = true;

				playerSay = false;
			}

			// 如果是演示剧本的第40句
			if (yanshiStep == 40) {
				// At step 40 each ended event turns one tutorial page. When the pages run out the
				// script jumps to step 42.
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

	/**
	 * Starts script event i: saves the state to return to, counts the event, loads its first
	 * question page and portrait, and switches to the event screen at phase 0 with the first
	 * answer selected.
	 */
	private void createShiJian(People fwy, int i) {
		shijianbackState = GameState;
		// Counts how many times each event id has happened.
		WBEvent.fashengNum[i]++;
		nowEvent = new WBEvent(i);
		// Event 16 (triggered by a staff member's mood) uses that person's portrait. Other events
		// use default images.
		if (i == 16) {
			nowEventPeople = fwy;
			nowEvent.loadImage(nowEventPeople.renKind, nowEventPeople.renSmallKind);
		} else {
			nowEvent.loadImage(0, 0);
		}
		// huanow is 0 here because every earlier dialog reset it when its phase ended.
		duihuaChuLi(nowEvent.getwentiString(huanow),
				shijiantalkkuanglbxyw[2]);
		shijiantouxiang = nowEvent.getwentiImage(huanow);
		GameState = GS_SHIJIAN;
		// Hides any toast so it does not show through the event screen.
		msgBoxShowFlag = false;
		eventSta = 0;

		shijianSelect = 0;
		// 事件 8 和 13 加载打架动作
		if (nowEvent.id == 8 || nowEvent.id == 13) {
			// Events 8 and 13 prepare the fight animation drawn for certain answers.
			baoandajia = new ActionGroup("dajia1");
			baoandajia.setAction(0);
		}
	}
	
	/** 画拆家具 */
	private void drawChaiJiaJu(Graphics g) {
		// Map with blocked cells marked only while a piece is being moved. The drawing list is
		// already sorted by chaiJiaJuInput.
		drawMap(g, yidongTiShiFlag);

		for (int i = 0; i < paintVector.size(); i++) {
			((muCell) paintVector.elementAt(i)).paint(g, mapScreenX, mapScreenY);
		}
		// 返回键（TOUCH_BOX 0 = 右软键）：不选时回到 39，二级菜单时关闭菜单，移动时放回原处
		drawBotBut(g, jiajutwobuttonxyindex[1][0], jiajutwobuttonxyindex[1][1], jiajutwobuttonxyindex[1][2], 0);

		// While moving, the loose piece is drawn on top along with the touch keypad and the rotate
		// button.
		if (yidongTiShiFlag) {
			nowJiaJu.paint(g, mapScreenX, mapScreenY);
			drawJianpan(g);
			
			g.setClip(471, 146, 36, 36);
			g.drawImage(xuanzhuan, 471, 146, 0);
		}

		if (chaijiajuTiShiFlag) {
			// Centres the three-button submenu: x = (640 - 160 + 4) / 2 = 242 and y = (360 - 68 *
			// 3 + 2) / 2 = 79.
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

	/**
	 * Furniture purchase screen. It shows tutorial prompts, pages tutorial speech, moves and
	 * places a new piece while baiFlag is set, and otherwise browses tabs and buys.
	 */
	private void jiaJuInput() {

		// Tutorial steps 2 and 20 show their buy prompt once, when yanshismallStep moves from 0 to
		// 1.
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
			// While tutorial speech is on screen, fire only turns its pages.
			if (testKeyDown(KEYS_FIRE) || TouchScreenKey.TOUCH_BOX(0)) {
				huanowpage++;
				if (huanowpage >= huapage) {
					huanowpage = 0;
					yanshiFlag = false;
				}
			}
		} else if (baiFlag == true) {
			// Moves the piece one cell per held tick. Rows stay at 4 or more, and the map scrolls
			// 16 px sideways or 8 px vertically when the piece nears a quarter of the screen edge,
			// within the scroll limits.
			if (testKeyKeep(KEYS_UP) || TouchScreenKey.TOUCH_BUTTON(TOUCH_UP)) {
				// Rows above 4 are off limits for placement.
				if (nowJiaJuCelly > 4) {
					nowJiaJuCelly--;
					nowJiaJu.setCellXY(nowJiaJuCellx, nowJiaJuCelly,
							nowJiaJuMianXiang);

					// Scrolls only while more map lies on that side (dituscrX at most -80 here).
					if (nowJiaJu.getRealX() + mapScreenX < screenWidth * 1 / 4) {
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
			if (testKeyKeep(KEYS_LEFT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_LEFT)) {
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

			if (testKeyKeep(KEYS_DOWN) || TouchScreenKey.TOUCH_BUTTON(TOUCH_DOWN)) {
				// Keeps the piece's lower edge at least one row inside the map.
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

			if (testKeyKeep(KEYS_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_RIGHT)) {
				// Keeps the piece at least three columns from the right edge; the left limit is
				// column 1.
				if (nowJiaJuCellx < myMap.mapWidth - nowJiaJu.cellw - 3) {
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
			// The star key or touch box 5 swaps facing 2 and 3. Tables (kind 5) never rotate.
			if (testKeyDown(KEYS_STAR) || TouchScreenKey.TOUCH_BUTTON((byte) 5)) {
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

			// Recomputes the map origin after any scrolling, with half the map height added to Y.
			mapScreenX = dituscrX;
			mapScreenY = dituscrY + myMap.getMapRealHeight() / 2;

			// Confirm places the piece only where canFang allows it. It is inserted into
			// jiaJuVector in drawing order, and its kind count, cost and popularity are applied
			// only now.
			if (testKeyDown(KEYS_FIRE) || TouchScreenKey.TOUCH_BUTTON((byte) 4)) {
				if (nowJiaJu.canFang(myMap)) {
					nowJiaJu.drawx = false;
					// The returned index lets the tutorial's sell/move step start on this piece.
					chaijiaIndex = insert(jiaJuVector, nowJiaJu);
					nowJiaJu = null;
					baiFlag = false;
					// Popularity gain is price * 2 / 10000 in integer arithmetic; for example a
					// 15000 piece gives 3 and a 4000 piece gives 0.
					RenJiaBiao.jiamaileNum[RenJiaBiao.nowJia.jiabigkind]++;
					money -= RenJiaBiao.nowJia.jiajiage;
					renqi += (RenJiaBiao.nowJia.jiajiage * 2) / 10000;
					if (yanshiStep > 45) {
						msgBox("\u8d2d\u4e70" + RenJiaBiao.nowJia.jianame + "\uff0c\u83b7\u5f97\u4eba\u6c14"
								+ (RenJiaBiao.nowJia.jiajiage * 2) / 10000 + "\u3002",
								GameState, GameState, 1, true);
					}
					if (yanshiStep == 2) {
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
							GameState = GS_BEGIN;
							yanshiStep = 3;

							duihuaChuLi(yanshiString[3], yanshitalkxywh[2],
									yanshitalkxywh[3]);
							yanshiFlag = true;
						}
					} else if (yanshiStep == 20) {
						// Step 20 ends with any placed piece and continues with the next line,
						// wrapped narrower for the player's box.
						GameState = GS_BEGIN;
						yanshiStep++;
						playerSay = false;

						int tmpw = shijianbigkuangxywh[2] - wordHeight * 2;
						duihuaChuLi(yanshiString[yanshiStep], tmpw,
								yanshitalkxywh[3]);
						yanshiFlag = true;
					}
				} else {
					msgBox("\u4e0d\u80fd\u6446\u653e\u533a\u57df", GameState, GameState, 1, true);
				}
			}
			// Cancelling drops the piece. Nothing was charged yet because payment happens only on
			// placement.
			if (testKeyDown(KEYS_SOFT_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)) {
				nowJiaJu = null;
				baiFlag = false;

			}
			// Only furniture is sorted while placing, so staff do not overlap the loose piece.
			paintJiaPaiXu();
		} else {

			// Keeps SMALL_BUTTON_SITE equal to the current tab. When they differ and the tab box
			// is not being touched, the selection resets to the tab's first item.
			if (!TouchScreenKey.TOUCH_BOX(jiajuLabel) && SMALL_BUTTON_SITE != jiajuLabel) {
				SMALL_BUTTON_SITE = jiajuLabel;
				jiajuSelect = 0;
				RenJiaBiao.nowJia = RenJiaBiao.getJiaju(jiajuLabel, jiajuSelect);
			}

			// Up and down cycle through the four tabs with wraparound and select the first item.
			if (testKeyDown(KEYS_UP)) {
				jiajuLabel = jiajuLabel - 1 < 0 ? strLabel.length - 1
						: jiajuLabel - 1;
				jiajuSelect = 0;
				RenJiaBiao.nowJia = RenJiaBiao.getJiaju(jiajuLabel, jiajuSelect);
			}
			if (testKeyDown(KEYS_DOWN)) {
				jiajuLabel = (jiajuLabel + 1) % strLabel.length;
				jiajuSelect = 0;
				RenJiaBiao.nowJia = RenJiaBiao.getJiaju(jiajuLabel, jiajuSelect);
			}
			if (testKeyDown(KEYS_LEFT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_LEFT)) {
				if (jiajuSelect > 0) {
					jiajuSelect--;
					RenJiaBiao.nowJia = RenJiaBiao.getJiaju(jiajuLabel,
							jiajuSelect);
				}
			}
			if (testKeyDown(KEYS_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_RIGHT)) {
				// Right stops at the last item of the tab.
				if (jiajuSelect < RenJiaBiao.getVecSize(jiajuLabel) - 1) {
					jiajuSelect++;
					RenJiaBiao.nowJia = RenJiaBiao.getJiaju(jiajuLabel,
							jiajuSelect);
				}
			}
			// Buy checks the tutorial restrictions first, then money, then the per-kind limit.
			// Only then does placement start. Money is tested here but taken when the piece is
			// placed.
			if (testKeyDown(KEYS_FIRE) || TouchScreenKey.TOUCH_BUTTON((byte) 4)) {
				if (RenJiaBiao.nowJia == null)
					return;
				// The tutorial's table, kitchen and counter order is enforced by big kind (5, 0,
				// 1), and later branches limit it to a 2-seat table and level-0 kitchen and
				// counter.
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

					// jiamaileMaxNum caps how many pieces of each big kind may exist.
					if (RenJiaBiao.jiamaileNum[RenJiaBiao.nowJia.jiabigkind] < RenJiaBiao.jiamaileMaxNum[RenJiaBiao.nowJia.jiabigkind]) {
						baiFlag = true;
						// Recomputes blocked cells from the furniture already placed before the
						// new piece is moved.
						myMap.resetX1(jiaJuVector);
						nowJiaJu = new JiaJu(RenJiaBiao.nowJia.jiabigkind,
								RenJiaBiao.nowJia.jiasmallkind,
								RenJiaBiao.nowJia.jiarenshu);
						// New pieces start three columns from the right edge, on the first row
						// below the door block.
						nowJiaJuCellx = myMap.mapWidth - 3
								- RenJiaBiao.nowJia.cellw;// 家具在地图中的放置位置
						nowJiaJuCelly = myMap.menY + myMap.menH;
						nowJiaJu.setCellXY(nowJiaJuCellx, nowJiaJuCelly, 2);
						nowJiaJu.drawx = true;
						nowJiaJuMianXiang = 2;
						// 地图坐标
						dituscrY = 0;
						// Recentres the map horizontally at the top when placement starts.
						dituscrX = (screenWidth - myMap.getMapRealWidth()) / 2;
						mapScreenX = dituscrX;
						mapScreenY = dituscrY + myMap.getMapRealHeight() / 2;
						// Tables cannot rotate, so the rotate hint is shown only for other kinds.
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
			if (testKeyDown(KEYS_SOFT_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)) {

				// 看是否有足够数目的厨房收银台
				if (yanshiStep == 2) {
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

					GameState = GS_BEGIN;
				}
			}
		}
	}

	// ------------------------------------员工管理(42) 饭店装饰(43) 出售/移动(44)

	/** stryuangongLabel 的每个标签对应的员工种类 (renbigkind) */
	private static final String YUANGONG_KIND = "102453";

	/**
	 * 画员工管理：六个职业标签，当前职业已雇佣的名单，选中候选人的头像和资料，雇佣/解雇按钮，返回键，
	 * 以及 guyongTiShiFlag/jieguTiShiFlag 的二级菜单。触摸区与 TouchScreenKey 在 42 状态下查的一致：
	 * DIRECTION 2/3 上一个/下一个，DIRECTION 4-9 标签，YLIST_BOX[1] 雇佣/解雇，
	 * YLIST_MENU_BOX[SMALL_BUTTON_SITE+3] 二级菜单，TOUCH_BOX 0 返回。
	 */
	private void drawYuanGong(Graphics g) {
		// Draws the staff screen: six kind tabs, the employed people of the current kind from both
		// staff vectors, the selected candidate with page number and details, the hire/fire button
		// and the open submenu.
		RenJiaBiao ren = selectYuanGong();
		// Tab to kind through YUANGONG_KIND; for example tab 0 is kind 1 and tab 4 is kind 5.
		int kind = YUANGONG_KIND.charAt(yuangongLabel) - '0';
		drawBigKuang(g, yuangongbigkuangxywh);
		drawTimeRenQian(g);
		myDrawImage(g, uizi, 0, 26 * 2, 80, 26, 0, (screenWidth - 80) / 2, 8, 0);
		for (int i = 0; i < stryuangongLabel.length; i++) {
			// Tabs are 96 px wide and 100 px apart from x 22, each registered as direction box 4 +
			// i.
			int x = 22 + 100 * i;
			TouchScreenKey.getDIRECTION_BOX((byte) (4 + i), x, 90, 96, 34);
			drawCaiKuang(g, x, 90, 96, 34, i == yuangongLabel ? 0 : 1);
			g.setColor(0xffffff);
			g.drawString(stryuangongLabel[i], x + (96 - sysFont.stringWidth(stryuangongLabel[i])) / 2,
					90 + (34 - sysFont.getHeight()) / 2, 0);
		}
		// 左侧：这一职业已雇佣的员工（含在岗的厨师、收银员），解雇了的标出
		g.setColor(0xffffff);
		g.drawString("已雇佣" + RenJiaBiao.rengongzhongNum[kind] + "人", 20, 135, 0);
		int y = 135 + wordHeight;
		int n = peopleVector.size();
		// Walks peopleVector and then noactpeopleVector as one list and stops before y reaches 240
		// - wordHeight, so a long list is cut off.
		for (int i = 0; i < n + noactpeopleVector.size() && y < 240 - wordHeight; i++) {
			People p = (People) (i < n ? peopleVector.elementAt(i) : noactpeopleVector.elementAt(i - n));
			if (p.renKind == kind) {
				g.drawString((p.name == null ? RenJiaBiao.rengongzhongName[kind] : p.name) + (p.jiegule ? "(解雇)" : ""), 20, y, 0);
				y += wordHeight;
			}
		}
		TouchScreenKey.getDIRECTION_BOX((byte) 2, 190, 150, 60, 70);// 上一个
		TouchScreenKey.getDIRECTION_BOX((byte) 3, 560, 150, 60, 70);// 下一个
		// Triangles over direction boxes 2 and 3, the previous and next candidate.
		g.fillTriangle(235, 160, 235, 210, 205, 185);
		g.fillTriangle(575, 160, 575, 210, 605, 185);
		int[] k = yuangongcaikuangxywh;
		drawCaiKuang(g, k[0] - 80, k[1] + 46, k[2], k[3], 1);
		g.setColor(0xffffff);
		if (ren == null) {
			g.drawString("暂无人选", k[0] + 20, k[1] + 60, 0);
		} else {
			People p = findYuanGong(ren);
			Image head = RenJiaBiao.renImage[ren.renbigkind][ren.rensmallkind];
			if (head != null) {
				g.drawImage(head, k[0] - 80 + (k[2] - head.getWidth()) / 2, k[1] + 46 + (k[3] - head.getHeight()) / 2, 0);
			}
			// Page number counts candidates of this kind before the selected one. With entries of
			// this kind at 3, 7 and 9 and 7 selected, it shows "2/3".
			int num = 0, all = 0;
			for (int i = 0; i < RenJiaBiao.renVector.size(); i++) {
				if (((RenJiaBiao) RenJiaBiao.renVector.elementAt(i)).renbigkind == kind) {
					all++;
					if (i < yuangongSelect) num++;
				}
			}
			String page = (num + 1) + "/" + all;
			g.drawString(page, k[0] - 80 + (k[2] - sysFont.stringWidth(page)) / 2, k[1] + 46 + k[3] + 4, 0);
			String[] info = { "姓名：" + ren.renname, "职业：" + RenJiaBiao.rengongzhongName[kind],
					RenJiaBiao.renjinengName[kind] + "：" + ren.renshuxing, "日薪：" + ren.renrixin,
					p == null ? "未雇佣" : p.jiegule ? "已解雇，下班后离开" : "已雇佣  心情：" + p.xinqing };
			for (int i = 0; i < info.length; i++) {
				g.drawString(info[i], k[0] + 5, k[1] + 46 + i * wordHeight, 0);
			}
			// 雇佣/解雇按钮，位置即 TouchScreenKey.YLIST_BOX[1]
			drawButton_0(g, 335, 297, 114, 44, 0);
			// Button label: hire for a candidate not on staff, a fired marker, or fire.
			String s = p == null ? guyongstring[0] : p.jiegule ? "已解雇" : jiegustring[0];
			g.setColor(0xffffff);
			g.drawString(s, 335 + (114 - sysFont.stringWidth(s)) / 2, 297 + (44 - sysFont.getHeight()) / 2, 0);
		}
		drawBotBut(g, twobuttonxyindex[1][0], twobuttonxyindex[1][1], twobuttonxyindex[1][2], 0);
		if (guyongTiShiFlag || jieguTiShiFlag) {
			// 二级菜单的位置随 SMALL_BUTTON_SITE，与 YLIST_MENU_BOX[3..5] 一致
			String[] menu = guyongTiShiFlag ? guyongstring : jiegustring;
			// Submenu y follows SMALL_BUTTON_SITE: 83 + 80 * 2 = 243 for the site yuanGongInput
			// sets.
			int x = 89, y0 = 83 + 80 * SMALL_BUTTON_SITE;
			drawCaiKuang(g, x - 3, y0 - 3, yuangongcaismallkuangwh[0] + 6, (yuangongcaismallkuangwh[1] - 1) * 2 + 5, 1);
			for (int i = 0; i < menu.length; i++) {
				drawButton(g, x, y0 + 23 * i, yuangongcaismallkuangwh[0], 22, i == erjiSelect ? 0 : 1);
				g.setColor(0xffffff);
				g.drawString(menu[i], x + (yuangongcaismallkuangwh[0] - sysFont.stringWidth(menu[i])) / 2,
						y0 + 23 * i + (22 - sysFont.getHeight()) / 2, 0);
			}
		}
	}

	/**
	 * 员工管理的输入。yuangongSelect 是 RenJiaBiao.renVector 的下标（教学剧本直接给 27），
	 * yuangongLabel 是 stryuangongLabel 的下标。雇佣调用 guNewYuanGong，解雇只置 jiegule，
	 * 下班结算时才把人放走。第 0 关第 5 步要雇齐厨师、服务员、收银员、接待员才到第 6 步；
	 * 教学第 43 步雇到人（或离开此界面）后回到营业画面说第 44 句。
	 */
	private void yuanGongInput() {
		// Staff screen input. It shows the tutorial prompt, pages tutorial speech, runs the
		// hire/fire submenu, switches tabs and candidates, and opens the submenu on confirm.
		RenJiaBiao ren = selectYuanGong();
		// Tutorial steps 5 and 43 show their hiring prompt once.
		if (yanshismallStep == 0 && (yanshiStep == 5 || yanshiStep == 43)) {
			msgBox(yanshiStep == 5 ? "请雇佣厨师、服务员、收银员、接待员各一名" : "请雇佣一名保安",
					GameState, GameState, 1, true);
			yanshismallStep = 1;
		}
		// Tutorial speech consumes all input until its last page is turned.
		if (yanshiFlag) {
			if (testKeyDown(KEYS_FIRE) || TouchScreenKey.TOUCH_BOX(0)) {
				huanowpage++;
				if (huanowpage >= huapage) {
					huanowpage = 0;
					yanshiFlag = false;
				}
			}
			return;
		}
		// Submenu open: up and down choose between confirm and back, confirm acts on the
		// candidate, and either way the submenu closes.
		if (guyongTiShiFlag || jieguTiShiFlag) {
			if (testKeyDown(KEYS_UP) && erjiSelect > 0) erjiSelect--;
			if (testKeyDown(KEYS_DOWN) && erjiSelect < 1) erjiSelect++;
			if (testKeyDown(KEYS_FIRE) || testKeyDown(KEYS_SOFT_LEFT) || TouchScreenKey.TOUCH_BOX(erjiSelect)) {
				if (erjiSelect == 0 && ren != null) {
					if (guyongTiShiFlag) {
						// guNewYuanGong shows its own message when a kind is full, so a rise in
						// the kind's count is the only sign that the hire succeeded.
						int num = RenJiaBiao.rengongzhongNum[ren.renbigkind];
						guNewYuanGong(ren);
						if (RenJiaBiao.rengongzhongNum[ren.renbigkind] > num) {
							yuanGongTeach(true);
						}
					} else {
						People p = findYuanGong(ren);
						if (p != null) {
							// Firing only marks the person. They keep working until the day
							// closes, when timeLogic removes them.
							p.jiegule = true;
							ren.guYongFlag = false;
							msgBox(ren.renname + "已解雇，今天下班后离开", GameState, GameState, 1, true);
						}
					}
				}
				guyongTiShiFlag = false;
				jieguTiShiFlag = false;
				erjiSelect = 0;
			} else if (testKeyDown(KEYS_SOFT_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)) {
				guyongTiShiFlag = false;
				jieguTiShiFlag = false;
				erjiSelect = 0;
			}
			return;
		}
		// A tab tap, up or down picks a new tab. Changing tab resets the candidate to the first of
		// that kind.
		int label = yuangongLabel;
		for (int i = 0; i < stryuangongLabel.length; i++) {
			if (TouchScreenKey.TOUCH_BUTTON((byte) (4 + i))) label = i;
		}
		if (testKeyDown(KEYS_UP)) label = (label + stryuangongLabel.length - 1) % stryuangongLabel.length;
		if (testKeyDown(KEYS_DOWN)) label = (label + 1) % stryuangongLabel.length;
		if (label != yuangongLabel) {
			yuangongLabel = label;
			yuangongSelect = -1;
			ren = selectYuanGong();
		}
		// Left and right search renVector for the previous or next candidate of the same kind. A
		// search that finds one uses up the key.
		if (ren != null) {
			int i = -1;
			if (testKeyDown(KEYS_LEFT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_LEFT)) {
				i = findRen(yuangongSelect - 1, -1, ren.renbigkind);
			} else if (testKeyDown(KEYS_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_RIGHT)) {
				i = findRen(yuangongSelect + 1, 1, ren.renbigkind);
			}
			if (i >= 0) {
				yuangongSelect = i;
			} else if (testKeyDown(KEYS_FIRE) || testKeyDown(KEYS_SOFT_LEFT) || TouchScreenKey.TOUCH_BOX(0)) {
				// A person already fired gets a notice instead of the submenu.
				People p = findYuanGong(ren);
				if (p != null && p.jiegule) {
					msgBox("已解雇，今天下班后离开", GameState, GameState, 1, true);
				} else {
					// 二级菜单放在 YLIST_MENU_BOX[5] 的位置
					SMALL_BUTTON_SITE = 2;
					// guyongTiShiFlag opens the hire menu for a candidate not yet employed, and
					// jieguTiShiFlag opens the fire menu for one already employed.
					erjiSelect = 0;
					guyongTiShiFlag = p == null;
					jieguTiShiFlag = p != null;
				}
			}
		}
		// Back runs the tutorial checks in yuanGongTeach, which decides whether the screen may
		// close.
		if (testKeyDown(KEYS_SOFT_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)) {
			yuanGongTeach(false);
		}
	}

	/**
	 * 雇到人(guyong)或按返回后的剧本处理：第 0 关第 5 步雇齐四种人后到第 6 句，没雇齐按返回重说第 5 句；
	 * 教学第 43 步回到营业画面说第 44 句；其余情况按返回回到 39。
	 */
	private void yuanGongTeach(boolean guyong) {
		if (yanshiStep == 5) {
			String lack = "";
			// "1023" lists the four required kinds. Each character minus '0' indexes the staff
			// counts and names.
			for (int i = 0; i < 4; i++) {
				if (RenJiaBiao.rengongzhongNum["1023".charAt(i) - '0'] == 0) {
					lack += (lack.length() == 0 ? "" : ",") + RenJiaBiao.rengongzhongName["1023".charAt(i) - '0'];
				}
			}
			if (lack.length() == 0) {
				GameState = GS_BEGIN;
				yanshiStep = 6;
			} else if (guyong) {
				msgBox("雇佣成功，还需要" + lack, GameState, GameState, 1, true);
				return;
			}
			huanowpage = 0;
			playerSay = false;
			duihuaChuLi(yanshiString[yanshiStep], yanshitalkxywh[2], yanshitalkxywh[3]);
			yanshiFlag = true;
		} else if (yanshiStep == 43) {
			GameState = GS_PLAYING;
			yanshiStep = 44;
			huanowpage = 0;
			playerSay = false;
			duihuaChuLi(yanshiString[yanshiStep], shijianbigkuangxywh[2] - wordHeight, yanshitalkxywh[3]);
			yanshiFlag = true;
		} else if (!guyong) {
			GameState = GS_BEGIN;
		}
	}

	/** 当前标签下选中的候选人；yuangongSelect 不是这一职业时改选这一职业的第一个，没有人时为 null */
	private RenJiaBiao selectYuanGong() {
		// In tutorial step 43 the tab is forced to the one whose kind is 5.
		if (yanshiStep == 43 && yanshismallStep == 0) {
			// 教学第 42 句要雇保安：剧本给的标签 5 按 RenJiaBiao.getRenVecSize 的编号是保安(vecPolice)，
			// 这里换成 stryuangongLabel 里“保安”的标签；剧本给的 yuangongSelect 是保安时就选它
			yuangongLabel = YUANGONG_KIND.indexOf('5');
		}
		int kind = YUANGONG_KIND.charAt(yuangongLabel) - '0';
		// The selection is kept only if it already points at a candidate of this kind. Otherwise
		// the first candidate of the kind is chosen, or -1 when there is none.
		if (yuangongSelect < 0 || findRen(yuangongSelect, 1, kind) != yuangongSelect) {
			yuangongSelect = findRen(0, 1, kind);
		}
		return yuangongSelect < 0 ? null : (RenJiaBiao) RenJiaBiao.renVector.elementAt(yuangongSelect);
	}

	/** 从 renVector 的 from 处向 step 方向找第一个 kind 种类的员工，没有时返回 -1 */
	private int findRen(int from, int step, int kind) {
		// Walks from `from` in steps of `step` and stops at either end; for example from -1
		// returns -1 without looking.
		for (int i = from; i >= 0 && i < RenJiaBiao.renVector.size(); i += step) {
			if (((RenJiaBiao) RenJiaBiao.renVector.elementAt(i)).renbigkind == kind) {
				return i;
			}
		}
		return -1;
	}

	/** 这个候选人雇来的人（在 peopleVector 或在岗的 noactpeopleVector 里），没雇时为 null */
	private People findYuanGong(RenJiaBiao ren) {
		// Matches a candidate to the hired person by kind and id in peopleVector first and then
		// noactpeopleVector.
		int n = peopleVector.size();
		for (int i = 0; i < n + noactpeopleVector.size(); i++) {
			People p = (People) (i < n ? peopleVector.elementAt(i) : noactpeopleVector.elementAt(i - n));
			if (p.renKind == ren.renbigkind && p.id == ren.renid) {
				return p;
			}
		}
		return null;
	}

	/**
	 * 画饭店装饰。选购时：四个标签（位置即 TouchScreenKey.JLIST_BOX），RenJiaBiao.nowJia 的图、名称、
	 * 价钱、已有数量和说明，上一件/下一件 (DIRECTION 2/3)，购买 (DIRECTION 4) 和返回 (TOUCH_BOX 0)。
	 * 摆放时 (baiFlag)：地图和不能放的格子、新家具、键盘（可旋转的家具画旋转键）和取消键。
	 */
	private void drawJiaJu(Graphics g) {
		// Placement mode draws the map with blocked cells, the sprites, the loose piece, the
		// keypad, rotate for rotatable kinds and a cancel button, and then returns.
		if (baiFlag) {
			drawMap(g, true);
			for (int i = 0; i < paintVector.size(); i++) {
				((muCell) paintVector.elementAt(i)).paint(g, mapScreenX, mapScreenY);
			}
			nowJiaJu.paint(g, mapScreenX, mapScreenY);
			drawTimeRenQian(g);
			drawJianpan(g);
			if (nowJiaJu.jiaJuKind != 5) {
				g.setClip(471, 146, 36, 36);
				g.drawImage(xuanzhuan, 471, 146, 0);
				g.setClip(0, 0, screenWidth, screenHeight);
			}
			drawBotBut(g, jiajutwobuttonxyindex[1][0], jiajutwobuttonxyindex[1][1], jiajutwobuttonxyindex[1][2], 0);
			return;
		}
		// Browse mode: four tabs, the selected piece previewed in a widened frame, page number,
		// wrapped details and the buy and back buttons.
		drawBigKuang(g, jiajubigkuangxywh);
		drawTimeRenQian(g);
		myDrawImage(g, uizi, 0, 26 * 3, 80, 26, 0, (screenWidth - 80) / 2, 8, 0);
		for (int i = 0; i < strLabel.length; i++) {
			drawCaiKuang(g, 97, 71 + 55 * i, 95, 52, i == jiajuLabel ? 0 : 1);
			g.setColor(0xffffff);
			g.drawString(strLabel[i], 97 + (95 - sysFont.stringWidth(strLabel[i])) / 2,
					71 + 55 * i + (52 - sysFont.getHeight()) / 2, 0);
		}
		// 家具框以 jiajucaikuangxywh 为中心放宽，大的厨房、舞台也放得下
		int x = jiajucaikuangxywh[0] - 65, y = jiajucaikuangxywh[1] - 5, w = jiajucaikuangxywh[2] + 130, h = jiajucaikuangxywh[3] - 10;
		// The preview frame is 255, 45, 270x160, widened from jiajucaikuangxywh so large kitchens
		// fit. Previous and next boxes sit on either side of it.
		TouchScreenKey.getDIRECTION_BOX((byte) 2, x - 55, y + 45, 50, 80);// 上一件
		TouchScreenKey.getDIRECTION_BOX((byte) 3, x + w + 5, y + 45, 50, 80);// 下一件
		g.setColor(0xffffff);
		g.fillTriangle(x - 15, y + 60, x - 15, y + 110, x - 45, y + 85);
		g.fillTriangle(x + w + 15, y + 60, x + w + 15, y + 110, x + w + 45, y + 85);
		drawCaiKuang(g, x, y, w, h, 1);
		RenJiaBiao jia = RenJiaBiao.nowJia;
		if (jia != null) {
			// 格子菱形水平居中，前角离框底 12
			g.setClip(x + 2, y + 2, w - 4, h - 4);
			// Centres the piece's diamond: shifted left by 8 px per cell of width plus height and
			// raised 8 px per row above a point 12 px from the frame bottom.
			jia.dongzuo.paintAction(g, x + w / 2 - 8 * (jia.cellw + jia.cellh), y + h - 12 - 8 * jia.cellh, 0);
			g.setClip(0, 0, screenWidth, screenHeight);
			g.setColor(0xffffff);
			String page = (jiajuSelect + 1) + "/" + RenJiaBiao.getVecSize(jiajuLabel);
			g.drawString(page, x + w - sysFont.stringWidth(page), y + h + 4, 0);
			// A limit of 100 or more is treated as unlimited and is not shown.
			int max = RenJiaBiao.jiamaileMaxNum[jia.jiabigkind];
			// '|' breaks the details into name, price, owned count and description lines. Tables
			// add their seat count to the name.
			String[] info = breakWord(jia.jianame + (jia.jiabigkind == 5 ? "(" + jia.jiarenshu + "人)" : "")
					+ "|价格：" + jia.jiajiage + "|已有：" + RenJiaBiao.jiamaileNum[jia.jiabigkind]
					+ (max < 100 ? "/" + max : "") + "|" + jia.jiaZuoyong, w - 60);
			for (int i = 0; i < info.length; i++) {
				g.drawString(info[i], x, y + h + 4 + i * wordHeight, 0);
			}
		}
		myDrawImage(g, allbutton, 0, jiajutwobuttonxyindex[0][2] * 40, 83, 40, 0, jiajutwobuttonxyindex[0][0], jiajutwobuttonxyindex[0][1], 0);
		TouchScreenKey.getDIRECTION_BOX((byte) 4, jiajutwobuttonxyindex[0][0], jiajutwobuttonxyindex[0][1], 83, 40);// 购买
		drawBotBut(g, jiajutwobuttonxyindex[1][0], jiajutwobuttonxyindex[1][1], jiajutwobuttonxyindex[1][2], 0);
	}

	/**
	 * 出售/移动家具。方向键在 jiaJuVector 里换选中的家具 (chaijiajuSelect)，确认键弹出 出售/移动/返回。
	 * 出售：从 jiaJuVector 移走，数量减一，退回 RenJiaBiao.getMoney 的钱，收回买时加的人气。
	 * 移动：同 jiaJuInput 摆新家具，canFang 才能放下；nowJiaJuCellx/Celly/MianXiang 记住原位，取消时放回。
	 * 教学第 23 步要移动一件家具，放下后回到 39 说第 24 句。
	 */
	private void chaiJiaJuInput() {
		// Tutorial step 23 shows its move prompt once.
		if (yanshiStep == 23 && yanshismallStep == 0) {
			msgBox("选择一件家具，点击确认键后选择移动", GameState, GameState, 1, true);
			yanshismallStep = 1;
		}
		if (yidongTiShiFlag) {
			// Works on copies of the cell and facing with the same limits as jiaJuInput, then
			// applies them with one setCellXY.
			int x = nowJiaJu.cellx, y = nowJiaJu.celly, m = nowJiaJu.mianXiang;
			// 边界同 jiaJuInput（x 的上界这里用 mapWidth）
			if ((testKeyKeep(KEYS_UP) || TouchScreenKey.TOUCH_BUTTON(TOUCH_UP)) && y > 4) y--;
			// Down is limited by the piece's height and right keeps three columns from the right
			// edge.
			if ((testKeyKeep(KEYS_DOWN) || TouchScreenKey.TOUCH_BUTTON(TOUCH_DOWN)) && y < myMap.mapHeight - nowJiaJu.cellh - 1) y++;
			if ((testKeyKeep(KEYS_LEFT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_LEFT)) && x > 1) x--;
			if ((testKeyKeep(KEYS_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_RIGHT)) && x < myMap.mapWidth - nowJiaJu.cellw - 3) x++;
			if ((testKeyDown(KEYS_STAR) || TouchScreenKey.TOUCH_BUTTON((byte) 5)) && nowJiaJu.jiaJuKind != 5) m = m == 2 ? 3 : 2;
			nowJiaJu.setCellXY(x, y, m);
			nowJiaJu.logic();
			// Scrolls the map so the piece stays centred.
			resetScreenXY(nowJiaJu);
			boolean fang = testKeyDown(KEYS_FIRE) || TouchScreenKey.TOUCH_BUTTON((byte) 4);
			// Confirm on a blocked spot only shows a message, and the piece keeps moving.
			if (fang && !nowJiaJu.canFang(myMap)) {
				msgBox("\u4e0d\u80fd\u6446\u653e\u533a\u57df", GameState, GameState, 1, true);
			} else if (fang || testKeyDown(KEYS_SOFT_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)) {
				// Cancel puts the piece back at the cell and facing saved when the move started.
				if (!fang) {
					nowJiaJu.setCellXY(nowJiaJuCellx, nowJiaJuCelly, nowJiaJuMianXiang);
					nowJiaJu.logic();
				}
				// Either way the piece returns to jiaJuVector at its sorted position, and that
				// becomes the selection.
				chaijiajuSelect = insert(jiaJuVector, nowJiaJu);
				yidongTiShiFlag = false;
				if (fang && yanshiStep == 23) {
					nowJiaJu.drawx = false;
					GameState = GS_BEGIN;
					yanshiStep = 24;
					huanowpage = 0;
					playerSay = false;
					duihuaChuLi(yanshiString[yanshiStep], yanshitalkxywh[2], yanshitalkxywh[3]);
					yanshiFlag = true;
				}
			}
		} else if (chaijiajuTiShiFlag) {
			// Submenu: erjiSelect 0 sells, 1 moves and 2 closes.
			if (testKeyDown(KEYS_UP) && erjiSelect > 0) erjiSelect--;
			if (testKeyDown(KEYS_DOWN) && erjiSelect < chaijiajustring.length - 1) erjiSelect++;
			if (testKeyDown(KEYS_FIRE) || testKeyDown(KEYS_SOFT_LEFT) || TouchScreenKey.TOUCH_BOX(erjiSelect)) {
				chaijiajuTiShiFlag = false;
				// The tutorial's step 23 refuses selling.
				if (erjiSelect == 0 && yanshiStep == 23) {
					msgBox("请选择移动", GameState, GameState, 1, true);
				} else if (erjiSelect == 0) {
					// 出售：jiaJuInput 放下家具时只 insert 进 jiaJuVector、数量加一、扣钱、加人气，这里反过来
					int price = RenJiaBiao.getMoney(nowJiaJu);
					// Selling reverses a purchase: the piece is removed, its count drops,
					// getMoney's price is refunded and the popularity it gave is taken back.
					jiaJuVector.removeElement(nowJiaJu);
					RenJiaBiao.jiamaileNum[nowJiaJu.jiaJuKind]--;
					money += price;
					// Same formula as the purchase gain: price * 2 / 10000.
					renqi -= price * 2 / 10000;
					nowJiaJu.drawx = false;
					// When the last piece is sold the screen closes. Otherwise the selection is
					// clamped to the new end and that piece is highlighted.
					if (jiaJuVector.isEmpty()) {
						nowJiaJu = null;
						GameState = GS_BEGIN;
					} else {
						chaijiajuSelect = Math.min(chaijiajuSelect, jiaJuVector.size() - 1);
						nowJiaJu = (JiaJu) jiaJuVector.elementAt(chaijiajuSelect);
						nowJiaJu.drawx = true;
					}
					msgBox("出售成功，获得" + price + "金币", GameState, GameState, 1, true);
				} else if (erjiSelect == 1) {
					// 移动：同 jiaJuInput 买下新家具时，先按其余家具重算不能放的格子
					jiaJuVector.removeElement(nowJiaJu);
					// The piece is taken out first so resetX1 marks only the other pieces' cells
					// as blocked, and its own old cells stay free.
					myMap.resetX1(jiaJuVector);
					// Saves the original cell and facing for a cancel.
					nowJiaJuCellx = nowJiaJu.cellx;
					nowJiaJuCelly = nowJiaJu.celly;
					nowJiaJuMianXiang = nowJiaJu.mianXiang;
					yidongTiShiFlag = true;
				}
				erjiSelect = 0;
			} else if (testKeyDown(KEYS_SOFT_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)) {
				chaijiajuTiShiFlag = false;
				erjiSelect = 0;
			}
		} else {
			// jiaJuVector is not empty here, because the screen is entered only with furniture and
			// closes when a sale empties it, so the modulo is safe.
			int n = jiaJuVector.size(), s = chaijiajuSelect;
			if (testKeyDown(KEYS_UP) || testKeyDown(KEYS_LEFT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_UP) || TouchScreenKey.TOUCH_BUTTON(TOUCH_LEFT)) {
				// Previous piece with wraparound: from 0 with 5 pieces gives 4.
				s = (s + n - 1) % n;
			} else if (testKeyDown(KEYS_DOWN) || testKeyDown(KEYS_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_DOWN) || TouchScreenKey.TOUCH_BUTTON(TOUCH_RIGHT)) {
				s = (s + 1) % n;
			}
			// On a change the old piece loses its highlight and the new one is highlighted and
			// centred.
			if (s != chaijiajuSelect) {
				// 方向的触摸在这里按住会连发，选家具一次只走一件
				TouchScreenKey.getpoint(-1, -1, false);
				// getpoint(-1, -1, false) clears the touch point so a held direction moves only
				// one piece.
				nowJiaJu.drawx = false;
				chaijiajuSelect = s;
				nowJiaJu = (JiaJu) jiaJuVector.elementAt(s);
				nowJiaJu.drawx = true;
				resetScreenXY(nowJiaJu);
			}
			if (testKeyDown(KEYS_FIRE) || TouchScreenKey.TOUCH_BUTTON((byte) 4)) {
				// 默认选“移动”，出售要在“出售”上点两下
				chaijiajuTiShiFlag = true;
				// The submenu opens on move (1), so selling takes a deliberate step up.
				erjiSelect = 1;
			} else if (testKeyDown(KEYS_SOFT_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)) {
				// Back is refused in tutorial step 23 until a piece has been moved.
				if (yanshiStep == 23) {
					msgBox("请移动一件家具", GameState, GameState, 1, true);
				} else {
					nowJiaJu.drawx = false;
					nowJiaJu = null;
					GameState = GS_BEGIN;
				}
			}
		}
		// 移动时同 jiaJuInput 只排家具，其余时候连人一起排
		if (yidongTiShiFlag) {
			// While moving, only furniture is sorted, as in jiaJuInput. Otherwise staff are sorted
			// in too.
			paintJiaPaiXu();
		} else {
			paintPaiXu(false);
		}
	}

	/** 滚动地图让家具居中，滚动范围同 playInput（地图不比屏幕大时不动） */
	private void resetScreenXY(JiaJu jj) {
		// Centres the map on the piece, clamped to the same range as free scrolling: X from
		// screenWidth - w + 64 up to -64, Y from screenHeight - h up to 0.
		int w = myMap.getMapRealWidth(), h = myMap.getMapRealHeight();
		// Horizontal centring only when the map is more than 128 px wider than the screen; for w =
		// 1000 X stays between 640 - 1000 + 64 = -296 and -64.
		if (w - 128 > screenWidth) {
			dituscrX = Math.max(screenWidth - w + 64, Math.min(-64, screenWidth / 2 - jj.getRealX() - jj.getRealW() / 2));
		}
		// Vertical centring only when the map is taller than the screen.
		if (h > screenHeight) {
			dituscrY = Math.max(screenHeight - h, Math.min(0, screenHeight / 2 - h / 2 - jj.getRealY()));
		}
		mapScreenX = dituscrX;
		mapScreenY = dituscrY + h / 2;
	}

	/**
	 * Moves cooks (kind 1) to kitchen furniture (kind 0) and cashiers (kind 2)
	 * to counter furniture (kind 1).
	 */
	private void fenPeiGongZuo() {
		// Splits peopleVector into cooks (kind 1) and cashiers (kind 2), then hands each list to
		// the matching fitting.
		Vector chushiVector = new Vector();
		Vector shouyinVector = new Vector();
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
				// Every kind-0 piece receives the whole cook list, and each cook is also added to
				// noactpeopleVector and removed from peopleVector.
				for (int j = 0; j < chushiVector.size(); j++) {
					jj.peopleVector.addElement(chushiVector.elementAt(j));
					noactpeopleVector.addElement(chushiVector.elementAt(j));
					peopleVector.removeElement(chushiVector.elementAt(j));
				}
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

	/**
	 * Hires the selected candidate if the kind's cap allows it. The cook and cashier caps are
	 * first set from the kitchen and counter levels, then the person is created near the door, a
	 * day's wage is paid and popularity is added.
	 */
	private void guNewYuanGong(RenJiaBiao selectRen) {
		// Kitchen levels 1 and 2 allow 1 cook, 3 and 4 allow 2, and 5 allows 3. Level 0 leaves the
		// previous cap.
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
		// The hire succeeds only below the cap for this kind.
		if (RenJiaBiao.rengongzhongNum[selectRen.renbigkind] < RenJiaBiao.rengongzhongMaxNum[selectRen.renbigkind]) {
			RenJiaBiao.rengongzhongNum[selectRen.renbigkind]++;

			People cl = new People(selectRen.renbigkind, selectRen.rensmallkind);
			// Spawns at the door cell plus 0 or 1 in each direction.
			int clx = myMap.menX + Math.abs(random.nextInt() % 2);
			int cly = myMap.menY + Math.abs(random.nextInt() % 2);
			int clmx = 2;

			// Kind 3 stands right beside the door and kind 5 two rows down facing 3. Kind 0's
			// walking speed comes from skill / 10.
			if (selectRen.renbigkind == 3) {
				clx = myMap.menX + 1;
				cly = myMap.menY;

			} else if (selectRen.renbigkind == 5) {
				clx = myMap.menX + 1;
				cly = myMap.menY + 2;
				clmx = 3;

			} else if (selectRen.renbigkind == 0) {
				cl.sududanwei = selectRen.renshuxing / 10;
				clmx = 3;

			}
			cl.setCellXY(clx, cly, clmx);
			cl.id = selectRen.renid;
			cl.name = selectRen.renname;
			cl.shuxing = selectRen.renshuxing;
			cl.xinqing = selectRen.renxinqing;
			cl.rixin = selectRen.renrixin;

			// The first day's wage is paid at hiring.
			money -= selectRen.renrixin;
			// Popularity gain = wage / 1000 + skill / 10; for example a 3000 wage with skill 60
			// gives 3 + 6 = 9.
			renqiZZ = selectRen.renrixin / 1000 + selectRen.renshuxing / 10;
			renqi += renqiZZ;
			System.out.println("雇员工人气增长 ===================== " + renqiZZ);

			if (cl.renKind == 0) {
				cl.sududanwei = cl.shuxing / 10;
			}
			peopleVector.addElement(cl);
			selectRen.guYongFlag = true;

			// Tutorial hiring steps 5 and 43 give their own feedback, so the hire message is
			// skipped there.
			if (yanshiStep != 43 && yanshiStep != 5) {
				msgBox("雇佣成功,增加人气" + renqiZZ, GameState, GameState, 1, true);
			}
		} else {
			msgBox(RenJiaBiao.rengongzhongName[selectRen.renbigkind] + "人数已满，请下班后调整", GameState, GameState, 1, true);
		}
	}

	/**
	 * Begin screen. It draws the map and sprites, then the daily summary, the open prompt, or the
	 * side icon menu with a tooltip for the selected item. Icon positions depend on whether the
	 * restaurant is operating or in setup.
	 */
	private void drawBegin(Graphics g) {
		drawMap(g, false);
		// Registers the side menu's touch region, which TOUCH_MENU in beginInput reads.
		TouchScreenKey.getMENU_BOX(591, 80, 48, 48);
		for (int i = 0; i < paintVector.size(); i++) {
			muCell cl = (muCell) paintVector
					.elementAt(i);
			cl.paint(g, mapScreenX, mapScreenY);
		}
		// The daily summary replaces the menu until it is dismissed.
		if (isShow) {
			showInfo(g);
		} else {
			if (kaiguanTiShi) {
				drawMsg(g);
			} else {
				for (int i = 0; i < gamebeginmenuString.length; i++) {
					// Operating mode hides items 3, 4 and 5 (decorate, sell, open). Setup mode
					// hides items 0, 1 and 6.
					if (!firstTime && !xiaban) {
						if (i == 3 || i == 4 || i == 5) {
							continue;
						}
						int y = 48;

						// Advanced once per visible item per frame, so the blink period depends on
						// how many icons are shown.
						loopBegin++;
						if (gamebeginmenuSelect == i) {
							if (loopBegin < 10) {
								y = 0;
							} else if (loopBegin > 20) {
								loopBegin = 0;
							}
						}
						// Operating mode places items 0, 1 and 2 at y 80, 133 and 186 (27 + 53 *
						// (i + 1)) and item 6 at 27 + 318 - 106 = 239.
						if (i > 4) {
							if (i == 6) {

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
						// Setup mode places items 2 to 5 at 27 + 49 * (i - 1): 76, 125, 174 and
						// 223.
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

							// The open/close icon uses the next 48-px column while the restaurant
							// is open.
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

					// The back button is drawn only in operating mode.
					if (!firstTime && !xiaban) {
						drawBotBut(g, screenWidth - 84, screenHeight - 41,
								2, 0);
					}
				}

				int tmpx = tranX, tmpy = tranY;

				// The tooltip tracks the selected icon's row with a different offset per mode, and
				// item 7 uses its own offset.
				if (!firstTime && !xiaban) {
					if (gamebeginmenuSelect <= 4) {
						myDrawImage( g, menututishikuang, 0, 0,
								menututishikuang.getWidth(),
								menututishikuang.getHeight(), 0, gamemenuxywh[0] - 20-112 + tmpx,
								 gamemenuxywh[1]
										+ gamebeginmenuSelect
										* 49
										- 26 + 75 + tmpy,  0);
						g.setColor(0);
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

	/**
	 * Modal message box: the wrapped lines and one or two buttons, each with a registered MSG
	 * touch box.
	 */
	private void drawMsg(Graphics g) {
		drawBigKuang(g, msgkuangxywh);
		g.setColor(0xffffff);
		// Tells the touch layer a message box is on screen. paint resets this flag each frame.
		TouchScreenKey.screen_change = true;

		int anchor = 0;
		int tmpx = msgkuangxywh[0] + 15;

		// Centred text uses the screen centre with the HCENTER anchor. Otherwise lines start 15 px
		// inside the box.
		if (msgCenter) {
			tmpx = screenWidth / 2;
			anchor = Graphics.HCENTER | Graphics.TOP;
		}
		for (int i = 0; i < msgStringVector.size(); i++) {
			String s = (String) msgStringVector.elementAt(i);
			g.drawString(s, tmpx, 11 + msgkuangxywh[1] + i * sysFont.getHeight(),
					anchor);
		}
		// One button, centred: x = 185 + 135 - 42 = 278 and y = 65 + 230 - 50 = 245.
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
				starFlag = !drawStar(
						g,  msgkuangxywh[0]
										+ msgkuangxywh[2] - 10
								,  msgkuangxywh[1] + 10, 0,
						3);
			}
		} else if (msgButNum == 2) {

			// Two buttons: index 0 on the right and index 1 on the left, both 50 px above the box
			// bottom.
			TouchScreenKey.getMSG_BOX(
					 msgkuangxywh[0]
									+ msgkuangxywh[2] - 83
									- 5,
					 msgkuangxywh[1]
									+ msgkuangxywh[3]
									- 50, 83,
					40, 0);
			TouchScreenKey.getMSG_BOX( msgkuangxywh[0] + 5,
					 msgkuangxywh[1] + msgkuangxywh[3] - 50, 83,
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

	/**
	 * Toast lines at msgtiaoxywh, each drawn four times offset by one pixel in one colour and then
	 * once in another, which gives an outline.
	 */
	private void drawMsg1(Graphics g) {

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

/**
 * Begin-screen input. It handles, in order, the daily summary, the open prompt, tutorial speech,
 * menu navigation with tutorial restrictions, and the chosen item. The world then keeps running:
 * furniture and staff logic, sorting and, while operating, events, guests, the clock and upgrades.
 */
private void beginInput(){
	boolean testOut=false;
	// The first confirm shows the resign page if anyone left. The next confirm, or the first when
	// nobody left, resets the day accounts and asks whether to open.
	if(isShow){
		if(testKeyDown(KEYS_FIRE) || TouchScreenKey.TOUCH_BUTTON(TOUCH_FIRE)){
			if(vecResign==null || vecResign.isEmpty() || resignTishi){
				isShow=false;
				// A new accounts array starts the next day's totals at 0.
				arrInfo=null;arrInfo=new int[5];
					kaiguanTiShi=true;
					msgChuLi("是否整理餐厅",screenWidth-50);
					msgButNum=2;
					resignTishi=false;
					if(vecResign!=null) vecResign.removeAllElements();
			}
			else resignTishi=true;
		}
		return;
	}
	if(kaiguanTiShi){
		// Left soft declines and stays closed. Right soft opens through zhengLiAndKaiZhang.
		if(testKeyDown(KEYS_SOFT_LEFT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_LEFT)){
			kaiguanTiShi=false;
			kaiguanFlag=false;
		}
		else if(testKeyDown(KEYS_SOFT_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)){
					kaiguanTiShi=false;
					kaiguanFlag=true;
					zhengLiAndKaiZhang();
		}
		return;
	}
	if(yanshiFlag){
		if(testKeyDown(KEYS_FIRE) || TouchScreenKey.TOUCH_BOX(0)){
			// Each tutorial step here turns pages and then either shows the next line or hands
			// control to a menu item with a prompt.
			if(yanshiStep==0){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep=1;
					duihuaChuLi(yanshiString[yanshiStep],yanshitalkxywh[2],yanshitalkxywh[3]);
					playerSay=false;
				}
			}
			else if(yanshiStep==1){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep=2;
					yanshiFlag=false;
					gamebeginmenuSelect=3;
					playerSay=false;
					msgBox("选择饭店装饰，点击确认键进入。",GameState,GameState,1,true);
				}
			}
			else if(yanshiStep==3){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep=4;
					duihuaChuLi(yanshiString[yanshiStep],yanshitalkxywh[2],yanshitalkxywh[3]);
					playerSay=false;
				}
			}
			else if(yanshiStep==4){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep=5;
					yanshismallStep=0;
					yanshiFlag=false;
					gamebeginmenuSelect=2;
					playerSay=false;
				}
			}
				else if(yanshiStep==6){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep=7;
					yanshiDelay=20;
					yanshiFlag=false;
					gamebeginmenuSelect=5;
					playerSay=false;
				}
			}
			else if(yanshiStep==19){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep++;
					yanshismallStep=0;
					yanshiFlag=false;
					gamebeginmenuSelect=3;
					msgBox("选择饭店装饰按钮，点击确认键进入。",GameState,GameState,1,true);
				}
			}
			else if(yanshiStep==21){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep++;
					duihuaChuLi(yanshiString[yanshiStep],yanshitalkxywh[2],yanshitalkxywh[3]);
					yanshiFlag=true;
					playerSay=false;
				}
			}
			else if(yanshiStep==22){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep++;
					yanshismallStep=0;
					yanshiFlag=false;
					gamebeginmenuSelect=4;
					playerSay=false;
				}
			}
			else if(yanshiStep==24){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep++;
					duihuaChuLi(yanshiString[yanshiStep],yanshitalkxywh[2],yanshitalkxywh[3]);
					yanshiFlag=true;
					playerSay=false;
				}
			}
			else if(yanshiStep==25){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep++;
					yanshismallStep=0;
					yanshiFlag=false;
					gamebeginmenuSelect=5;
					playerSay=false;
					msgBox("选择营业，点击确认键。",GameState,GameState,1,true);
				}
			}
			else if(yanshiStep==39){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep++;
					duihuaChuLi(yanshiString[yanshiStep],yanshitalkxywh[2],yanshitalkxywh[3]);
					yanshiFlag=true;
					playerSay=true;
				}
			}
			else if(yanshiStep==40){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep++;
					yanshismallStep=0;
					yanshiFlag=false;
					gamebeginmenuSelect=4;
					playerSay=false;
					msgBox("选择出售，点击确认键。",GameState,GameState,1,true);
				}
			}
		}
		return;
	}
	// Menu navigation is locked on the tutorial steps that require one particular item.
	if(!firstTime && !xiaban && yanshiStep!=2 && yanshiStep!=5 && yanshiStep!=26 && yanshiStep!=43 && yanshiStep!=12 && yanshiStep!=16 && yanshiStep!=20 && yanshiStep!=23 && yanshiStep!=41){
		if(testKeyDown(KEYS_UP) && gamebeginmenuSelect>0){
			gamebeginmenuSelect--;
			// Operating mode cycles 0, 1, 2, 6: down from 2 goes to 3 and is moved to 6, and up
			// from 6 goes to 5 and is moved to 2.
			if(gamebeginmenuSelect==5) gamebeginmenuSelect=2;
		}
		if(testKeyDown(KEYS_DOWN) && gamebeginmenuSelect<gamebeginmenuString.length-1){
			gamebeginmenuSelect++;
			// 3 stands in for the hidden items 3 to 5 in operating mode.
			if(gamebeginmenuSelect==3) gamebeginmenuSelect=6;
		}
	}
	else if((firstTime || xiaban) && yanshiStep!=2 && yanshiStep!=5 && yanshiStep!=26 && yanshiStep!=43 && yanshiStep!=12 && yanshiStep!=16 && yanshiStep!=20 && yanshiStep!=23 && yanshiStep!=41){
		// Setup mode keeps the selection between 2 and 5. Reaching 6 from either direction is
		// pulled back to 5.
		if(testKeyDown(KEYS_UP) && gamebeginmenuSelect>2){
			gamebeginmenuSelect--;
			if(gamebeginmenuSelect==6) gamebeginmenuSelect=5;
		}
		if(testKeyDown(KEYS_DOWN) && gamebeginmenuSelect<gamebeginmenuString.length-1){
			gamebeginmenuSelect++;
			if(gamebeginmenuSelect==6) gamebeginmenuSelect=5;
		}
	}
	testOut=testKeyDown(KEYS_FIRE);
	// Fire or a touch on the menu region activates the current item. yanshismallStep is reset so
	// the next screen shows its tutorial prompt.
	if(TouchScreenKey.TOUCH_MENU(firstTime || xiaban) | testOut){
		yanshismallStep=0;
		// On tutorial steps tied to one item, any other item only shows a reminder.
		if(yanshiStep==2 && gamebeginmenuSelect!=3) msgBox("请先购买家具",GameState,GameState,1,true);
		else if(yanshiStep==5 && gamebeginmenuSelect!=2) msgBox("请雇佣人员",GameState,GameState,1,true);
		else if(yanshiStep==26 && gamebeginmenuSelect!=5) msgBox("请营业",GameState,GameState,1,true);
		else if(yanshiStep==12 && gamebeginmenuSelect!=1) msgBox("请升级菜品",GameState,GameState,1,true);
		else if(yanshiStep==16 && gamebeginmenuSelect!=0) msgBox("请购买食材",GameState,GameState,1,true);
		else if(yanshiStep==20 && gamebeginmenuSelect!=3) msgBox("请选择装饰",GameState,GameState,1,true);
		else if(yanshiStep==23 && gamebeginmenuSelect!=4) msgBox("请选择出售",GameState,GameState,1,true);
		else
		switch(gamebeginmenuSelect){
			case 0:{
				GameState=GS_SHICAI;
				caiSelect=0;
			}
			break;
			case 1:{
				GameState=GS_YANFA;
				yanfaSelect=0;
				yanfaBegin=0;
				PageSelect=0;
				nowNum=0;
				nowYuan=0;
				yanfaLabel=0;
			}
			break;
			case 2:{
				GameState=GS_YUANGONG;
				yuangongSelect=0;//员工页面时的选择 标签
				yuangongBegin=0;
				PageSelect=0;
				nowNum=0;
				nowYuan=0;
				yuangongLabel=0;
			}
			break;
			// Furniture is available only in setup mode. The first piece of tab 0 is selected when
			// the catalogue is not empty.
			case 3:if(firstTime || xiaban){
				GameState=GS_JIAJU;
				jiajuLabel=0;
				if(!RenJiaBiao.vecTable.isEmpty()){
					RenJiaBiao.nowJia=RenJiaBiao.getJiaju(jiajuLabel,0);
					jiajuSelect=0;
				}
			}
			break;
			// Selling needs at least one piece. The tutorial starts on the piece bought last, and
			// levels above 1 scroll to it.
			case 4:if(firstTime || xiaban){
				if(jiaJuVector.size()>0){
					if(yanshiStep==23)
					chaijiajuSelect=chaijiaIndex;
					else chaijiajuSelect=0;
					nowJiaJu=(JiaJu)jiaJuVector.elementAt(chaijiajuSelect);
					nowJiaJu.drawx=true;
					if(dengJi>1)resetScreenXY(nowJiaJu);
					GameState=GS_CHAIJIAJU;
					yanshismallStep=0;
				}
				else{
					msgBox("没有家具",GameState,GameState,1,true);
				}
			}
			break;
			// Opening needs a kitchen, a counter and a table, then enough staff, and no more cooks
			// or cashiers than the kitchen and counter levels allow. The tutorial skips the staff
			// checks.
			case 5:if(firstTime || xiaban){
				if(RenJiaBiao.jiamaileNum[0]!=0 && RenJiaBiao.jiamaileNum[1]!=0 && RenJiaBiao.jiamaileNum[5]!=0){
				// Staffing rule: at least one waiter and one receptionist. Kitchen levels 0 to 2
				// need 1 cook, 3 and 4 need 2, and 5 needs 3, for example level 4 with one cook
				// fails. Cashiers follow the same brackets by counter level.
				if((RenJiaBiao.rengongzhongNum[0]!=0 && RenJiaBiao.rengongzhongNum[3]!=0 && ((RenJiaBiao.rengongzhongNum[1]!=0 || chufangDengji>=3) && (RenJiaBiao.rengongzhongNum[1]>=2 || chufangDengji>=5 || chufangDengji<=2) && (RenJiaBiao.rengongzhongNum[1]>=3 || chufangDengji!=5)) && ((RenJiaBiao.rengongzhongNum[2]!=0 || shouyinDengji>=3) && (RenJiaBiao.rengongzhongNum[2]>=2 || shouyinDengji>=5 || shouyinDengji<=2) && (RenJiaBiao.rengongzhongNum[2]>=3 || shouyinDengji!=5))) || teachStage){
				// Over-staffing is refused with one message per kind over its cap: levels 0 to 2
				// allow 1, 3 and 4 allow 2, and 5 allows 3.
				if(((RenJiaBiao.rengongzhongNum[1]>1 && chufangDengji<3) || (RenJiaBiao.rengongzhongNum[1]>2 && chufangDengji<5 && chufangDengji>2) || (RenJiaBiao.rengongzhongNum[1]>3 && chufangDengji==5) || ((RenJiaBiao.rengongzhongNum[2]>1 && shouyinDengji<3) || (RenJiaBiao.rengongzhongNum[2]>2 && shouyinDengji<5 && shouyinDengji>2) || (RenJiaBiao.rengongzhongNum[2]>3 && shouyinDengji==5))) && !teachStage){
				StringBuffer sbOver=new StringBuffer();
				if(RenJiaBiao.rengongzhongNum[1]>1 && chufangDengji<3){
					if(sbOver.length()!=0) sbOver.append(',');
					sbOver.append("此厨房最多雇佣1名厨师,现在" + RenJiaBiao.rengongzhongNum[1] + "名");
				}
				if(RenJiaBiao.rengongzhongNum[1]>2 && chufangDengji<5 && chufangDengji>2){
					if(sbOver.length()!=0) sbOver.append(',');
					sbOver.append("此厨房最多雇佣2名厨师,现在" + RenJiaBiao.rengongzhongNum[1] + "名");
				}
				if(RenJiaBiao.rengongzhongNum[1]>3 && chufangDengji==5){
					if(sbOver.length()!=0) sbOver.append(',');
					sbOver.append("此厨房最多雇佣3名厨师,现在" + RenJiaBiao.rengongzhongNum[1] + "名");
				}
				if(RenJiaBiao.rengongzhongNum[2]>1 && shouyinDengji<3){
					if(sbOver.length()!=0) sbOver.append(',');
					sbOver.append("此收银台最多雇佣1名收银员,现在" + RenJiaBiao.rengongzhongNum[2] + "名");
				}
				if(RenJiaBiao.rengongzhongNum[2]>2 && shouyinDengji<5 && shouyinDengji>2){
					if(sbOver.length()!=0) sbOver.append(',');
					sbOver.append("此收银台最多雇佣2名收银员,现在" + RenJiaBiao.rengongzhongNum[2] + "名");
				}
				if(RenJiaBiao.rengongzhongNum[2]>3 && shouyinDengji==5){
					if(sbOver.length()!=0) sbOver.append(',');
					sbOver.append("此收银台最多雇佣3名收银员,现在" + RenJiaBiao.rengongzhongNum[2] + "名");
				}
				msgBox(sbOver.toString(),GameState,GameState,1,true);
				break;}
				if(RenJiaBiao.nowJia.jiabigkind == 0 && RenJiaBiao.nowJia.jiasmallkind == 1) break;
				zhengLiAndKaiZhang();
				if(yanshiStep==26){
					yanshiDelay=3;
					yanshiFlag=false;
				}
				else if(yanshiStep==7 || yanshiStep==37){
					yanshiStep=37;
					huanowpage = 0;
					duihuaChuLi(yanshiString[yanshiStep],yanshitalkxywh[2],yanshitalkxywh[3]);
					yanshiFlag=true;
					playerSay=false;
				}
				}
				else{
					// Lists each missing kind, with the number still needed where the levels
					// require more than one.
					StringBuffer sbLack=new StringBuffer();
					if(RenJiaBiao.rengongzhongNum[0]==0){
						if(sbLack.length()!=0) sbLack.append(',');
						sbLack.append("服务员");
					}
					if(RenJiaBiao.rengongzhongNum[2]==0 && shouyinDengji<3){
						if(sbLack.length()!=0) sbLack.append(',');
						sbLack.append("1名收银员");
					}
					if(RenJiaBiao.rengongzhongNum[2]<2 && shouyinDengji<5 && shouyinDengji>2){
						if(sbLack.length()!=0) sbLack.append(',');
						sbLack.append(2-RenJiaBiao.rengongzhongNum[2] + "收银员");
					}
					if(RenJiaBiao.rengongzhongNum[2]<3 && shouyinDengji==5){
						if(sbLack.length()!=0) sbLack.append(',');
						sbLack.append(3-RenJiaBiao.rengongzhongNum[2] + "收银员");
					}
					if(RenJiaBiao.rengongzhongNum[3]==0){
						if(sbLack.length()!=0) sbLack.append(',');
						sbLack.append("接待员");
					}
					if(RenJiaBiao.rengongzhongNum[1]==0 && chufangDengji<3){
						if(sbLack.length()!=0) sbLack.append(',');
						sbLack.append("1名厨师");
					}
					if(RenJiaBiao.rengongzhongNum[1]<2 && chufangDengji<5 && chufangDengji>2){
						if(sbLack.length()!=0) sbLack.append(',');
						sbLack.append(2-RenJiaBiao.rengongzhongNum[1] + "名厨师");
					}
					if(RenJiaBiao.rengongzhongNum[1]<3 && chufangDengji==5){
						if(sbLack.length()!=0) sbLack.append(',');
						sbLack.append(3-RenJiaBiao.rengongzhongNum[1] + "名厨师");
					}
					msgBox("缺少" + sbLack.toString(),GameState,GameState,1,true);
				}
				}
				else{
					// Lists the missing fittings: kitchen (kind 0), counter (kind 1) and table
					// (kind 5).
					StringBuffer sb=new StringBuffer();
					if(RenJiaBiao.jiamaileNum[0]==0){
						if(sb.length()!=0) sb.append(',');
						sb.append("厨房");
					}
					if(RenJiaBiao.jiamaileNum[1]==0){
						if(sb.length()!=0) sb.append(',');
						sb.append("收银台");
					}
					if(RenJiaBiao.jiamaileNum[5]==0){
						if(sb.length()!=0) sb.append(',');
						sb.append("餐桌");
					}
					msgBox("缺少" + sb.toString(),GameState,GameState,1,true);
				}
			}
			else kaiguanFlag=!kaiguanFlag;
			// In operating mode, item 5 toggles kaiguanFlag instead of opening.
			break;
			case 6:{
				// Shows the level goal next to current money and popularity, centred.
				String str="本关目标|目标金钱："+guoGuanShuZhi[dengJi][0]+"|当前金钱："+money+"|目标人气："+guoGuanShuZhi[dengJi][1]+"|当前人气："+renqi;
				msgCenter=true;
				msgBox(str,GameState,GameState,1,true);
			}
			break;
			// Item 7 opens the game menu with keys cleared.
			case 7:{
				GameState=GS_GAMEMENU;
				gameMenuSelect=0;
				clearKey();
			}
		}
	}
	// Back returns to play when operating. Tutorial steps 9 and 12 show a reminder instead.
	if(testKeyDown(KEYS_SOFT_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)){
		if(yanshiStep==9) msgBox("请升级菜品",GameState,GameState,1,true);
		else if(yanshiStep==12) msgBox("请购买食材",GameState,GameState,1,true);
		else if(!firstTime && !xiaban) GameState=GS_PLAYING;
	}
	int i;
	// The world keeps moving behind the begin menu, so staff walk and the drawing order stays
	// current.
	for(i=0;i<jiaJuVector.size();i++){
		JiaJu jiaJu=(JiaJu)jiaJuVector.elementAt(i);
		jiaJu.logic();
	}
	for(i=0;i<peopleVector.size();i++){
		People person=(People)peopleVector.elementAt(i);
		person.logic();
	}
	paintPaiXu(false);
	// While open, events, guest arrivals, the clock and the dish upgrade advance here exactly as
	// in playInput.
	if(!firstTime && !xiaban){eventLogic();creatGuKe();timeLogic();caiYanFa();}
}

	/**
	 * Builds a level's world: border images, the map for the current level, its Entity, a centred
	 * scroll, and the dish, staff and furniture catalogues, and new day accounts.
	 */
	private void newGame() {
		try {
			leftAndRightImg = null;
			upAndDownImg = null;
			leftAndRightImg = Image.createImage("/dilr.png");
			upAndDownImg = Image.createImage("/diud.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		movieFlag = false;
		myMap = new GPMap();
		// The map name comes from the level; dengJi 0 loads "map_wall_01" and dengJi 7
		// "map_wall_08".
		myMap.initGPMap("map_wall_0"+String.valueOf(dengJi+1));// "map_wall_01","map_wall_02"
		heAI = new Entity(myMap);
		dituscrY = 0;
		// Centres the map horizontally at the top.
		dituscrX = (screenWidth - myMap.getMapRealWidth()) / 2;
		mapScreenX = dituscrX;
		mapScreenY = dituscrY + myMap.getMapRealHeight() / 2;
		// Short pauses between heavy steps while running on the loader thread.
		myWait(100);
		// The dish list is built only once, and clearGame frees it through Cai.free.
		if (Cai.caiVector == null) {
			Cai.createCaiDan(dengJi);
		}
		myWait(100);
		RenJiaBiao.createRenList(dengJi);
		myWait(100);
		RenJiaBiao.createJiaList(dengJi);
		// New accounts for the first day.
		arrInfo = new int[5];
	}

	/**
	 * Empties every shared vector, frees the map, catalogues, animations and dish data, then
	 * returns to the main menu with its images reloaded.
	 */
	public void clearGame() {
		jiaJuVector.removeAllElements();
		peopleVector.removeAllElements();
		noactpeopleVector.removeAllElements();
		eventVector.removeAllElements();
		eventtempVector.removeAllElements();
		eventdeadVector.removeAllElements();
		paintVector.removeAllElements();
		leftAndRightImg = null;
		upAndDownImg = null;
		myMap = null;
		heAI = null;
		// Frees the static catalogues that newGame builds, so the next level starts clean.
		RenJiaBiao.free();
		ActionControl.freeAll();
		dengZuoDaKuan = null;
		Cai.free();
		Cai.releaseCaiImage();
		GameState = GS_MAINMENU;
		// Reached through instance because the billing and thread paths also call it.
		instance.mainmenuimageInit();
		instance.mainmenuSelect = 0;
		instance.gotoMenuFlag = false;
	}

	/**
	 * Opens the restaurant: cooks and cashiers are put on their fittings, blocked cells are
	 * recomputed, idle cleaners get patrol events, and play starts with setup mode off.
	 */
	private void zhengLiAndKaiZhang() {
		Vector chushiVector = new Vector();
		Vector shouyinVector = new Vector();
		// Rebuilt from scratch each time, so people from an earlier assignment are not listed
		// twice.
		noactpeopleVector.removeAllElements();
		int i;
		for (i = 0; i < peopleVector.size(); i++) {
			People fwy = (People) peopleVector.elementAt(i);
			if (fwy.renKind == 1) {
				chushiVector.addElement(fwy);
			} else if (fwy.renKind == 2) {
				shouyinVector.addElement(fwy);
			}
		}
		// Each kitchen receives all cooks and each counter all cashiers, and each fitting's look
		// changes once it has staff.
		for (i = 0; i < jiaJuVector.size(); i++) {
			JiaJu jj = (JiaJu) jiaJuVector.elementAt(i);
			if (jj.jiaJuKind == 0) {
				for (int j = 0; j < chushiVector.size(); j++) {
					jj.peopleVector.addElement(chushiVector.elementAt(j));
					noactpeopleVector.addElement(chushiVector.elementAt(j));
					peopleVector.removeElement(chushiVector.elementAt(j));
				}
				if (chushiVector.size() > 0) {
					jj.cfsta = 1;// 外观改变
				}
			} else if (jj.jiaJuKind == 1) {
				for (int j = 0; j < shouyinVector.size(); j++) {
					jj.peopleVector.addElement(shouyinVector.elementAt(j));
					noactpeopleVector.addElement(shouyinVector.elementAt(j));
					peopleVector.removeElement(shouyinVector.elementAt(j));
				}
				if (shouyinVector.size() > 0) {
					jj.ytsta = 1;// 外观改变
				}
			}
		}
		// Blocked cells come from the current furniture before anyone moves.
		myMap.resetX(jiaJuVector);
		// Idle cleaners (kind 4) start a patrol: event 7 checks 10 ticks and allows five extra
		// walks.
		for (i = 0; i < peopleVector.size(); i++) {
			People fwy = (People) peopleVector.elementAt(i);
			if (fwy.renKind == 4) {
				if (fwy.aista == 0) {
					Event e = new Event(7, fwy);
					e.waittime = 10;
					e.waitqitatime = 5;
					eventVector.addElement(e);
				}
			}
		}
		// From here playInput runs the day.
		GameState = GS_PLAYING;
		firstTime = false;
		xiaban = false;
		kaiguanFlag = true;
		// The tutorial hint appears on the second opening. The first opening only sets isOne, and
		// the second clears it again and sets isOneDay.
		if(teachStage&&isOne){
			msgBox("下面我们来试着为客人服务吧！", GameState, GameState, 1, true);
			isOne = false;
			isOneDay = true;
		}
		if(teachStage){
			isOne = true;
		}
	}

	/**
	 * Upgrade screen: sprites over the map, a panel with tab boxes, one dish with its picture,
	 * name, state, price, stars and ingredients, a page number, buttons, the progress bar and any
	 * popup.
	 */
	private void drawYanFa(Graphics g) {
		int i;
		for (i = 0; i < paintVector.size(); i++) {
			((muCell) paintVector.elementAt(i)).paint(g, mapScreenX, mapScreenY);
		}

		drawTimeRenQian(g);
		drawBigKuang(g, yanfabigkuangxywh);
		myDrawImage(g, uizi, 0, 26, 80, 26, 0, yanfabigkuangxywh[0]+(yanfabigkuangxywh[2]-80)/2, yanfabigkuangxywh[1]-(26/2), 0);

		// The panel UI is created on first use and kept afterwards.
		if (caiUI == null) {
			caiUI = new UI("/U_06", true);
		}

		// Direction boxes 2 and 3 page through dishes and boxes 4 to 8 are the five tab labels,
		// matching TOUCH_XUANXIANG0 to 4.
		TouchScreenKey.getDIRECTION_BOX((byte) 2, 165, 101, 85, 70);// 上一页
		TouchScreenKey.getDIRECTION_BOX((byte) 3, 462, 101, 85, 70);// 下一页
		// 分类标签
		TouchScreenKey.getDIRECTION_BOX((byte) 4, 53, 47, 96, 50);
		TouchScreenKey.getDIRECTION_BOX((byte) 5, 53, 97, 96, 50);
		TouchScreenKey.getDIRECTION_BOX((byte) 6, 53, 147, 96, 50);
		TouchScreenKey.getDIRECTION_BOX((byte) 7, 53, 197, 96, 50);
		TouchScreenKey.getDIRECTION_BOX((byte) 8, 53, 247, 96, 50);
		// Plays the panel animation for the current tab, numbered from 9.
		caiUI.playerr.playAction(yanfaLabel+9, 0);
		caiUI.paint(g, screenWidth / 2, screenHeight / 2);

		// The loop covers only yanfaSelect, so one dish is shown at a time.
		for (i = yanfaSelect; i < yanfaSelect + 1; i++) {
			Cai cai = (Cai) Cai.caiVector.elementAt(i);
			int row = (i - yanfaSelect);
			SMALL_BUTTON_SITE = 0;
			myDrawImage(g, cai.bigImage, 0, 0, 95, 68, 0, yanfacaikuangxywh[0]+6, yanfacaikuangxywh[1]+row*(yanfacaikuangxywh[3]+3)+13, 0);
			g.setColor(0);
			g.drawString(cai.name, yanfamingkuangxywh[0]-(cai.name.length()*3), yanfamingkuangxywh[1], 0);
			String temp;
			int tempDJ=0;
			// Levels 0 to 3 can be upgraded and 4 is the maximum. tempDJ shifts the button strip
			// up 19 px to show the maxed look.
			if(cai.dengJi<4){
				if(Cai.nowCai!=null&&cai.index==Cai.nowCai.index){
					temp = "升级中";
				}else{
					temp="升级";
				}
			}else{
				temp="已满级";tempDJ=19;
			}
			g.drawString(temp, yanfamingkuangxywh[2]-(temp.length()*3), yanfamingkuangxywh[3], 0);
			// The button strip is loaded on first use. A failed load only prints a line.
			if(ui_04==null){
				try{
					ui_04 = Image.createImage("/U_04.png");
				}catch(IOException e){
					System.out.println("error~");
				}
			}
			g.setClip(shengjikuangxywh[0], shengjikuangxywh[1], shengjikuangxywh[2], shengjikuangxywh[3]);
			g.drawImage(ui_04,shengjikuangxywh[0], shengjikuangxywh[1]-tempDJ, 0);
			g.setClip(0, 0, screenWidth, screenHeight);
			
			yanfaXinxiY=2;
			g.drawString("单价", yanfaxinxikuangxywh[0], yanfaxinxikuangxywh[1], 0);
			drawNumber(g, cai.jiaGe, yanfaxinxikuangxywh[0] + yanfaxinxikuangxywh[2] + qiantu.getWidth()+15, yanfaxinxikuangxywh[1]);

			g.drawString("等级", yanfaxinxikuangxywh[0], yanfaxinxikuangxywh[1] + yanfaxinxikuangxywh[3]*2+12+yanfaXinxiY*2, 0);
			// Stars = level + 1, so level 4 shows five.
			int starLen = cai.dengJi+1;
			for (int j = 0; j < starLen; j++) {
				g.drawImage(star, yanfaxinxikuangxywh[0] + yanfaxinxikuangxywh[2]+28 + j*12, yanfaxinxikuangxywh[1] + yanfaxinxikuangxywh[3]*2+15+yanfaXinxiY*2, 24);
			}

			g.drawString("材料", yanfaxinxikuangxywh[0],yanfaxinxikuangxywh[1] + yanfaxinxikuangxywh[3] + 6+yanfaXinxiY,0);
			int tempx = yanfaxinxikuangxywh[0]+yanfakuangjiangex+yanfacaismallkuangwh[0]+3;
			// Ingredients are drawn right to left from index 3 to 0, and any with a zero amount
			// are skipped, so the icons pack toward the right.
			for (int j = 3; j >= 0; j--) {//原材料
				if(cai.yuanLiaoNum[j] != 0){
					drawNumber(g, cai.yuanLiaoNum[j],tempx-((String.valueOf(cai.yuanLiaoNum[j]).length()*8))+10,yanfaxinxikuangxywh[1] + row *(yanfaxinxikuangxywh[3] + 3) + (yanfacaismallkuangwh[1] + 1)+(yanfacaismallkuangwh[1]-sysFont.getHeight())/2-12+yanfaXinxiY);
					tempx = tempx - sysFont.stringWidth(String.valueOf(cai.yuanLiaoNum[j])) - 25;
					myDrawImage(g, shicaismall, 0,j*16,16, 16, 0,tempx+20, yanfaXinxiY+yanfaxinxikuangxywh[1] + row *(yanfaxinxikuangxywh[3] + 3) + (yanfacaismallkuangwh[1] + 1)-7, 0);
				}
			}
		}
		// Page number within the current tab.
		String jiaozhu = (nowNum +1) + "/" + Cai.getCaiVecSize(yanfaLabel);
		g.drawString(jiaozhu, yanfabigkuangxywh[0] + (yanfabigkuangxywh[2] - sysFont.stringWidth(jiaozhu)) / 2, yanfabigkuangxywh[1] + yanfabigkuangxywh[3] - wordHeight, 0);
		drawBotBut(g, yanfatwobuttonxyindex[1][0],yanfatwobuttonxyindex[1][1], yanfatwobuttonxyindex[1][2], 0);
		drawBotBut(g, yanfatwobuttonxyindex[0][0],yanfatwobuttonxyindex[0][1], yanfatwobuttonxyindex[0][2], 1);
		drawYanFaTiao(g);
		// Submenu of upgrade, instant and back, centred near the dish picture.
		if(yanfaTiShiFlag==1){
			SMALL_BUTTON_SITE =0;
			int x = yanfacaikuangxywh[0]-erjikuangwh[0]/2;
			int y = yanfacaikuangxywh[1]+20;
			drawCaiKuang(g,x,y,erjikuangwh[0]+4,(erjikuangwh[1]+2)*yanfatishistring.length+2,1);
			for (int i2 = 0; i2 < yanfatishistring.length; i2++) {
				drawButton_1(g, x+2, y+2+(erjikuangwh[1]+1)*i2, erjikuangwh[0], erjikuangwh[1], erjiSelect==i2? 0:1);
				g.setColor(0x00ffffff);
				g.drawString(yanfatishistring[i2], x+2+(erjikuangwh[0]-sysFont.stringWidth(yanfatishistring[i2]))/2, y+5+(erjikuangwh[1]+1)*i2+(erjikuangwh[1]-sysFont.getHeight())/2, 0);
			}
		}
		// The confirmation popups use the shared modal drawing.
		if(yanfajinbiTiShiFlag||(yanfaTiShiFlag==2)){
			drawMsg(g);
		}
	}

	/**
	 * Progress bar for the dish being upgraded: the lower strip row is drawn over the upper one,
	 * with width falling as time runs out.
	 */
	private void drawYanFaTiao(Graphics g) {
		if (Cai.nowCai != null) {
			myDrawImage(g, yanfatu, 0,0, 16, 14, 0, yanfatuxy[0], yanfatuxy[1], 0);
			myDrawImage(g, yanfatiao, 0,0, 46, 7, 0,yanfatiaoxy[0],yanfatiaoxy[1], 0);
			// Width = 46 - time * 46 / total; with total 120 and 30 ticks left, 46 - 11 = 35 px.
			myDrawImage(g, yanfatiao, 0,7, 46-Cai.nowCaiYanFaTime * 46 / (Cai.nowCaiZongYanFaTime), 7, 0,yanfatiaoxy[0],yanfatiaoxy[1], 0);
		}
	}

	/**
	 * Upgrade screen input: the tutorial prompt, the instant-upgrade confirm, the submenu, the
	 * normal-upgrade confirm, then browsing. It ends by advancing the running upgrade, because
	 * playInput is not running while this screen is open.
	 */
	private void yanFaInput() {
		// Tutorial step 12 shows its prompt once.
		if(yanshiStep==12&&yanshismallStep==0){
			msgBox("选择一道菜品,点击确认键", GameState, GameState, 1, true);
			yanshismallStep=1;
		}
		if(yanfajinbiTiShiFlag){
			// Instant upgrade costs 100000: the dish is set to level 3 with 0 ticks left, so
			// caiYanFa at the end of this same call takes it to level 4.
			if(testKeyDown(KEYS_SOFT_LEFT)||((testKeyDown(KEYS_FIRE))|(TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_LEFT)))){
				if(money>=100000){
					money-=100000;
					arrInfo[1]+=100000;
					Cai.nowCai = selectCai;
					// Marks the tutorial's upgrade as done so it can continue.
					Cai.nowCai.dengJi=3;
					Cai.nowCaiYanFaTime = 0;
					Cai.nowCaiZongYanFaTime = selectCai.yanFaTime*12;
					yanshismallStep=2;
				}else{
					msgBox("金币不够", GameState, GameState, 1, true);
				}
				yanfajinbiTiShiFlag=false;
			}
			if((testKeyDown(KEYS_SOFT_RIGHT))|(TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT))){
				yanfajinbiTiShiFlag=false;
			}
			TouchScreenKey.screen_change = false;
		}else{
			// Submenu: 0 asks to confirm the normal upgrade (refused in the tutorial), 1 asks to
			// confirm the instant one, and 2 closes.
			if(yanfaTiShiFlag==1){
				if (testKeyDown(KEYS_UP)&&erjiSelect>0)erjiSelect--;
				if (testKeyDown(KEYS_DOWN)&&erjiSelect<yanfatishistring.length-1)erjiSelect++;
				if (testKeyDown(KEYS_FIRE)||testKeyDown(KEYS_SOFT_LEFT)||TouchScreenKey.TOUCH_BOX(erjiSelect)){
					// The tutorial insists on the instant upgrade.
					if(erjiSelect==0){
						if(yanshiStep==12){
							msgBox("请选择瞬间升级", GameState, GameState, 1, true);
						}else{
							msgChuLi("升级需要"+selectCai.yanFaPrice+"金币,是否升级？", 240);
							msgButNum = 2;
							yanfaTiShiFlag=2;
						}
					}else if(erjiSelect==1){
						yanfajinbiTiShiFlag=true;
						msgChuLi("瞬间升级需要"+100000+"金币，直接满级", 240);
						msgButNum = 2;
						yanfaTiShiFlag=0;
					}else if(erjiSelect==2){
						yanfaTiShiFlag=0;erjiSelect=0;
					}
				}
				if (testKeyDown(KEYS_SOFT_RIGHT)){
					yanfaTiShiFlag=0;erjiSelect=0;
				}
			}else if(yanfaTiShiFlag==2){
				// Normal upgrade: pays yanFaPrice and starts a timer of yanFaTime * 12 ticks.
				if(testKeyDown(KEYS_FIRE)||((testKeyDown(KEYS_SOFT_LEFT))|(TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_LEFT)))){
					if(money>=selectCai.yanFaPrice){
						Cai.nowCai = selectCai;
						money-=Cai.nowCai.yanFaPrice;
						arrInfo[1]+=Cai.nowCai.yanFaPrice;
						// Ticks left and the total start equal, so the progress bar begins
						// full-width.
						Cai.nowCaiYanFaTime = selectCai.yanFaTime*12;
						Cai.nowCaiZongYanFaTime = selectCai.yanFaTime*12;
					}else{
						msgBox("金币不够", GameState, GameState, 1, true);
					}
					yanfaTiShiFlag=0;
				}else if((testKeyDown(KEYS_SOFT_RIGHT))|(TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT))){
					yanfaTiShiFlag=0;
				}
			}else{
				// 点击分类标签
				if (TouchScreenKey.TOUCH_BUTTON(TOUCH_XUANXIANG0)){
					// Tab taps jump to each tab's first dish index: 0, 13, 20, 30, 43.
					yanfaLabel = 0;yanfaSelect = 0;nowYuan = 0;nowNum = 0;
				} else if (TouchScreenKey.TOUCH_BUTTON(TOUCH_XUANXIANG1)){
					yanfaLabel = 1;yanfaSelect =13;nowYuan =13;nowNum = 0;
				} else if (TouchScreenKey.TOUCH_BUTTON(TOUCH_XUANXIANG2)){
					yanfaLabel = 2;yanfaSelect =20;nowYuan =20;nowNum = 0;
				} else if (TouchScreenKey.TOUCH_BUTTON(TOUCH_XUANXIANG3)){
					yanfaLabel = 3;yanfaSelect =30;nowYuan =30;nowNum = 0;
				} else if (TouchScreenKey.TOUCH_BUTTON(TOUCH_XUANXIANG4)){
					yanfaLabel = 4;yanfaSelect =43;nowYuan =43;nowNum = 0;
				}
				// Up and down change tab with wraparound and jump to that tab's first dish.
				if (testKeyDown(KEYS_UP)){
					yanfaLabel = --yanfaLabel < 0 ? strCaiLabel.length - 1 : yanfaLabel;
					switch(yanfaLabel){
					case 0:yanfaSelect = 0;nowYuan = 0;break;
					case 1:yanfaSelect =13;nowYuan =13;break;
					case 2:yanfaSelect =20;nowYuan =20;break;
					case 3:yanfaSelect =30;nowYuan =30;break;
					case 4:yanfaSelect =43;nowYuan =43;break;
					}
					nowNum = 0;
				} else if (testKeyDown(KEYS_DOWN)) {
					yanfaLabel = (yanfaLabel + 1)% strCaiLabel.length;
					switch(yanfaLabel){
					case 0:yanfaSelect = 0;nowYuan = 0;break;
					case 1:yanfaSelect =13;nowYuan =13;break;
					case 2:yanfaSelect =20;nowYuan =20;break;
					case 3:yanfaSelect =30;nowYuan =30;break;
					case 4:yanfaSelect =43;nowYuan =43;break;
					}
					nowNum = 0;
				} else if (testKeyDown(KEYS_LEFT)||TouchScreenKey.TOUCH_BUTTON(TOUCH_LEFT)) {
					// Left and right stay inside the tab, from nowYuan to nowYuan plus the tab
					// size minus 1.
					if (yanfaSelect > nowYuan) {
						yanfaSelect--;nowNum--;
					}
				} else if (testKeyDown(KEYS_RIGHT)||TouchScreenKey.TOUCH_BUTTON(TOUCH_RIGHT)) {
					if (yanfaSelect < nowYuan + Cai.getCaiVecSize(yanfaLabel) - 1) {
						yanfaSelect++;nowNum++;
					}
				}
				// Confirm opens the submenu only when the dish is below level 4 and no other dish
				// is upgrading. The tutorial preselects the instant option.
				if(((testKeyDown(KEYS_FIRE)||(testKeyDown(KEYS_SOFT_LEFT)))|TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_LEFT))||TouchScreenKey.TOUCH_BOX(PageSelect)){
					if(yanshiStep==12){
						msgBox("请选择瞬间升级", GameState, GameState, 1, true);
					}
					selectCai = (Cai)Cai.caiVector.elementAt(yanfaSelect);
					if(selectCai.dengJi<4&&Cai.nowCai==null){
						if(yanshiStep==12){
							yanfaTiShiFlag=1;erjiSelect=1;
						}else{
							yanfaTiShiFlag=1;erjiSelect=0;
						}
					}else if(selectCai.dengJi>=4){
						msgBox("已满级", GameState, GameState, 1, true);
					}else{
						msgBox("有菜升级中", GameState, GameState, 1, true);
					}
				}
				// Back returns to the begin screen, except in the tutorial before the upgrade has
				// been done.
				if ((testKeyDown(KEYS_SOFT_RIGHT))|(TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT))) {
					if(yanshiStep==12){
						if(yanshismallStep!=2){
							msgBox("请升级一到菜品", GameState, GameState, 1, true);
						}
					}else{
						GameState = GS_BEGIN;
					}
				}
			}
		}
		
		// Keeps the running upgrade counting down while this screen is open.
		caiYanFa();
	}

  /**
   * Counts down the running upgrade each call. Below 0 the dish gains a level, its data is
   * rebuilt, a star message is shown, popularity is added and the slot is freed.
   */
  private void caiYanFa() {
    if (Cai.nowCai != null) {
      Cai.nowCaiYanFaTime--;
      if (Cai.nowCaiYanFaTime < 0) {
        // The instant path gives 2 * (6 + index) popularity.
        if (isShunJian) {
          Cai.nowCai.dengJi++;
          Cai.initCai(Cai.nowCai, Cai.nowCai.index);
          starFlag = true;
          star_act.set();
          msgBox(Cai.nowCai.name + "瞬间升级完成,增加人气" + 2 * (6 + Cai.nowCai.index),
                 GameState, GameState, 1, true); //提示升级完成
          // For example the dish at index 4 gives 2 * 10 = 20.
          renqi += 2 * (6 + Cai.nowCai.index);
          System.out.println("瞬间升级人气增加 =========== " + 2 * (6 + Cai.nowCai.index));
        }
        else {
          Cai.nowCai.dengJi++;
          Cai.initCai(Cai.nowCai, Cai.nowCai.index);
          starFlag = true;
          star_act.set();
          msgBox(Cai.nowCai.name + "升级完成,增加人气" + (Cai.nowCai.index + Cai.nowCai.dengJi + 1),
                 GameState, GameState, 1, true); //提示升级完成
          // Normal completion gives index + new level + 1; for example index 5 reaching level 2
          // gives 8.
          renqi += Cai.nowCai.index + Cai.nowCai.dengJi + 1;
          System.out.println("菜品升级人气增加 =========== " + (Cai.nowCai.index + Cai.nowCai.dengJi + 1));
        }
        // Frees the slot so another dish can be upgraded.
        Cai.nowCai = null;
      }
    }
  }

  /**
   * Ingredient screen: four rows with picture, name, buy button, unit price and stock, plus the
   * purchase dialog with quantity and total while maiCaiFlag is set.
   */
  private void drawShiCai(Graphics g) {
    drawMap(g, false);
    TouchScreenKey.getDIRECTION_BOX((byte) 2, 217, 78, 100, 100); //左
    TouchScreenKey.getDIRECTION_BOX((byte) 3, 371, 78, 100, 100); //右
    for (int i = 0; i < paintVector.size(); i++) {
      ( (muCell) paintVector.elementAt(i)).paint(g, mapScreenX, mapScreenY);
    }
    drawTimeRenQian(g);
    if (shicaiUI == null) {
      shicaiUI = new UI("/U_09", true);
    }
    shicaiUI.playerr.getFrame(0).paintFrame(g, screenWidth / 2, screenHeight / 2);
    myDrawImage(g, uizi, 0, 0, 80, 26, 0,
                bigkuangxywh[0] + (bigkuangxywh[2] - 80) / 2,
                bigkuangxywh[1] - 13, 0);
    for (int i = 0; i < cainame.length; i++) {
      // Rows are 60 px high and 63 px apart, and the selected row uses the darker frame.
      drawCaiKuang(g, caikuangxywh[0], caikuangxywh[1] +
                   (caikuangxywh[3] + 3) * i, caikuangxywh[2],
                   caikuangxywh[3], i == caiSelect ? 0 : 1); //是菜框
      drawButton(g, caikuangxywh[0] + caibuttonkuangxywh[0], caikuangxywh[1] +
                 (caikuangxywh[3] + 3) * i + caibuttonkuangxywh[1],
                 caibuttonkuangxywh[2], caibuttonkuangxywh[3], i == caiSelect ? 0 : 1); //是按钮
      myDrawImage(g, shicaibig, 0, i * 22, 22, 22, 0, caikuangxywh[0] + 20,
                  caikuangxywh[1] + (caikuangxywh[3] + 3) * i + 2, 0); //图片
      drawSmallKuang(g, caikuangxywh[0] + kuangjiangex, caikuangxywh[1] +
                     (caikuangxywh[3] + 3) * i, caismallkuangwh[0],
                     caismallkuangwh[1]);
      drawSmallKuang(g, caikuangxywh[0] + kuangjiangex, caikuangxywh[1] +
                     (caikuangxywh[3] + 3) * i + 30,
                     caismallkuangwh[0], caismallkuangwh[1]);
      g.setColor(0xffffff);
      g.drawString(cainame[i], caikuangxywh[0] + 50, caikuangxywh[1] +
                   (caikuangxywh[3] + 3) * i + 5, 0);
      g.drawString("购买", caikuangxywh[0] + caibuttonkuangxywh[0] +
                   (caibuttonkuangxywh[2] - sysFont.stringWidth("购买")) / 2,
                   caikuangxywh[1] + (caikuangxywh[3] + 3) * i +
                   caibuttonkuangxywh[1] +
                   (caibuttonkuangxywh[3] - sysFont.getHeight()) / 2, 0);
      g.setColor(0xc23110);
      g.drawString("单价", caikuangxywh[0] + zijiangex, caikuangxywh[1] +
                   (caikuangxywh[3] + 3) * i +
                   (caismallkuangwh[1] - sysFont.getHeight()) / 2, 0);
      g.drawString("余量", caikuangxywh[0] + zijiangex, caikuangxywh[1] +
                   (caikuangxywh[3] + 3) * i + 30 +
                   (caismallkuangwh[1] - sysFont.getHeight()) / 2, 0);
      g.setColor(0xffffff);
      g.drawString(String.valueOf(caiDanJia[i]), caikuangxywh[0] +
                   kuangjiangex + caismallkuangwh[0] - 8, caikuangxywh[1] +
                   (caikuangxywh[3] + 3) * i +
                   (caismallkuangwh[1] - sysFont.getHeight()) / 2, Graphics.TOP | Graphics.RIGHT);
      g.drawString(String.valueOf("x " + caiNumArray[i]), caikuangxywh[0] +
                   kuangjiangex + caismallkuangwh[0] - 8, caikuangxywh[1] +
                   (caikuangxywh[3] + 3) * i + 30 +
                   (caismallkuangwh[1] - sysFont.getHeight()) / 2,
                   Graphics.TOP | Graphics.RIGHT);
      g.drawImage(qiantu, caikuangxywh[0] + kuangjiangex + 5, caikuangxywh[1] +
                  (caikuangxywh[3] + 3) * i +
                  (caismallkuangwh[1] - qiantu.getHeight()) / 2, 0);
    }
    // Purchase dialog over the rows, with arrows for quantity and buy and cancel buttons.
    if (maiCaiFlag) {
      drawBigKuang(g, maicaikuangxywh);
      g.setColor(0xffffff);
      int strx = 100, stry = 50;
      g.drawString("数量:", maicaikuangxywh[0] + maicaikuangxywh[2] / 2 - strx,
                   maicaikuangxywh[1] + stry, 0);
      // Left arrow just left of the centre and right arrow 40 px right of it, around the quantity.
      int x0 = maicaikuangxywh[0] + maicaikuangxywh[2] / 2 - 2, y0 =
          maicaikuangxywh[1] + stry +
          2, x1 = x0, y1 = y0 + sysFont.getHeight() - 4, x2 = x0 - 8, y2 =
          (y0 + y1) / 2;
      g.fillTriangle(x0 - 20, y0 - 10, x1 - 20, y1 + 10, x2 - 30, y2);
      x0 = maicaikuangxywh[0] + maicaikuangxywh[2] / 2 + 40;
      y0 = maicaikuangxywh[1] + stry + 2;
      x1 = x0;
      y1 = y0 + sysFont.getHeight() - 4;
      x2 = x0 + 8;
      y2 = (y0 + y1) / 2;
      g.fillTriangle(x0 + 20, y0 - 10, x1 + 20, y1 + 10, x2 + 30, y2);
      g.drawString(String.valueOf(caitempnum),
                   maicaikuangxywh[0] + maicaikuangxywh[2] / 2 +
                   (40 - sysFont.stringWidth(String.valueOf(caitempnum))) / 2,
                   maicaikuangxywh[1] + stry, 0);
      g.drawString("总价:", maicaikuangxywh[0] + maicaikuangxywh[2] / 2 - strx,
                   maicaikuangxywh[1] + stry + 40, 0);
      g.drawString(String.valueOf(caitempqian), maicaikuangxywh[0] +
                   maicaikuangxywh[2] / 2, maicaikuangxywh[1] + stry + 40, 0);
      drawBotBut(g, maicaitwobuttonxyindex[1][0], maicaitwobuttonxyindex[1][1],
                 maicaitwobuttonxyindex[1][2], 4);
      drawBotBut(g, maicaitwobuttonxyindex[0][0], maicaitwobuttonxyindex[0][1],
                 maicaitwobuttonxyindex[0][2], 5);
    }
    else {
      drawBotBut(g, twobuttonxyindex[1][0], twobuttonxyindex[1][1],
                 twobuttonxyindex[1][2], 0);
      drawBotBut(g, twobuttonxyindex[0][0], twobuttonxyindex[0][1],
                 twobuttonxyindex[0][2], 1);
    }
  }

  /**
   * Ingredient input. In the dialog it adjusts quantity and buys. Otherwise it picks a row, opens
   * the dialog or leaves. Tutorial step 16 requires buying at least 100.
   */
  private void shiCaiInput() {
    if (yanshiStep == 16 && yanshismallStep == 0) {
      msgBox("购买任意食材至少100单位，点击确认键。", GameState, GameState, 1, true);
      yanshismallStep = 1;
    }
    // Left and right change the quantity by 5 per press or held tick, up and down by 100, and the
    // total is recomputed after each change.
    if (maiCaiFlag) {
      if (testKeyDown(KEYS_LEFT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_LEFT) ||
          testKeyKeep(KEYS_LEFT)) {
        // Never goes below 0.
        if (caitempnum >= 5) {
          caitempnum -= 5;
        }
        caitempqian = caitempnum * caiDanJia[caiSelect];
      }
      if (testKeyDown(KEYS_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_RIGHT) ||
          testKeyKeep(KEYS_RIGHT)) {
        // The 5-step increase stops at 990, while the 100-step one is allowed from any value under
        // 1000.
        if (caitempnum < 990) {
          caitempnum += 5;
        }
        caitempqian = caitempnum * caiDanJia[caiSelect];
      }
      if (testKeyDown(KEYS_DOWN)) {
        if (caitempnum > 100) {
          caitempnum -= 100;
        }
        caitempqian = caitempnum * caiDanJia[caiSelect];
      }
      if (testKeyDown(KEYS_UP)) {
        if (caitempnum < 1000) {
          caitempnum += 100;
        }
        caitempqian = caitempnum * caiDanJia[caiSelect];
      }
      // Buying needs money for the total. The cost is recorded as ingredient spending and the
      // stock goes up by the quantity.
      if ( (testKeyDown(KEYS_FIRE) || testKeyDown(KEYS_SOFT_LEFT)) | TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_LEFT) ||
          TouchScreenKey.TOUCH_BOX(caiSelect)) {
        if (money >= caitempqian) {
          // In tutorial step 16 a purchase of 100 or more ends the step and returns to play with
          // the next line.
          if (yanshiStep == 16) {
            if (caitempnum >= 100) {
              yanshismallStep = 2;
              money -= caitempqian;
              arrInfo[0] += caitempqian;
              caiNumArray[caiSelect] += caitempnum;
              maiCaiFlag = false;
              GameState = GS_PLAYING;
              yanshiStep++;
              huanowpage = 0;
              duihuaChuLi(yanshiString[yanshiStep], yanshitalkxywh[2],
                          yanshitalkxywh[3]);
              yanshiFlag = true;
              playerSay = false;
            }
            else {
              msgBox("请至少购买100个食材", GameState, GameState, 1, true);
            }
          }
          else {
            money -= caitempqian;
            arrInfo[0] += caitempqian;
            caiNumArray[caiSelect] += caitempnum;
            maiCaiFlag = false;
          }
        }
        else {
          msgBox("金币不够", GameState, GameState, 1, true);
        }
      }
      if (testKeyDown(KEYS_SOFT_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)) {
        maiCaiFlag = false;
      }
    }
    else {
      // Changing row clears the dialog's quantity and total.
      if (testKeyDown(KEYS_UP) && caiSelect > 0) {
        caiSelect--;
        caitempnum = 0;
        caitempqian = 0;
      }
      if (testKeyDown(KEYS_DOWN) && caiSelect < 3) {
        caiSelect++;
        caitempnum = 0;
        caitempqian = 0;
      }
      // Confirm opens the dialog with quantity 0.
      if ( (testKeyDown(KEYS_FIRE) || testKeyDown(KEYS_SOFT_LEFT)) | TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_LEFT) ||
          TouchScreenKey.TOUCH_BOX(caiSelect)) {
        if (yanshiStep == 16) {
          maiCaiFlag = true;
          caitempnum = 0;
          caitempqian = 0;
        }
        else {
          maiCaiFlag = true;
          caitempnum = 0;
          caitempqian = 0;
        }
      }
      // Leaving is refused in tutorial step 16 until the purchase is done.
      if (testKeyDown(KEYS_SOFT_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)) {
        if (yanshiStep == 16) {
          if (yanshismallStep != 2) {
            msgBox("请购买至少100个食材", GameState, GameState, 1, true);
          }
        }
        else {
          GameState = GS_BEGIN;
        }
      }
    }
  }

  /**
   * Draws button row ziindex of allbutton and registers its touch box for the current state under
   * index lr_index.
   */
  private void drawBotBut(Graphics g, int x, int y, int ziindex, int lr_index) {
    myDrawImage(g, allbutton, 0, ziindex * 40, 83, 40, 0, x, y, 0);
    // Registering here ties the drawn button to the index that TOUCH_BOX tests in the input
    // handler.
    TouchScreenKey.getTOUCH_BOX(x, y, 83, 40, this.GameState, lr_index);
  }

  private void drawSmallKuang(Graphics g, int x, int y, int w, int h) {
    g.setColor(0xffe3f0f7);
    g.fillRoundRect(x, y, w, h, 10, 10);
    g.setColor(0x0e92ce);
    g.fillRoundRect(x + 1, y + 1, w - 2, h - 2, 10, 10);
  }

  //两端贴边图，中间按条平铺
  private void drawButton(Graphics g, int x, int y, int w, int h, int s) {
    // 22-px-high button: the left 8-px cap, then 2-px slices from the middle every 2 px, then the
    // cap again mirrored by transform 2 at the right end. A width of 62 gives 23 slices.
    int anW = 22, py = s * anW, num = (w - 16) / 2;
    for (int i = 0; i <= num; i++) {
      myDrawImage(g, anniubeijing, 8, py, 2, anW, 0, (x + 8) + 2 * i, y,
                  0);
    }
    // The left cap is drawn last so it covers the first slice.
    myDrawImage(g, anniubeijing, 0, py, anW - 14, anW, 0, x, y, 0);
    myDrawRegion(g, anniubeijing, 0, py, anW - 14, anW, 2, x + w - anW + 14, y,
                 0);
  }

  private void drawButton_0(Graphics g, int x, int y, int w, int h, int s) {
    // 44-px-high version with 16-px caps. Middle slices are 16 px wide but placed every 2 px, so
    // they overlap.
    int anW = 44, py = s * anW, num = (w - 38) / 2;
    for (int i = 0; i <= num; i++) {
      myDrawImage(g, anniubeijing_0, 16, py, anW - 28, anW, 0, (x + 16) + 2 * i, y,
                  0);
    }
    myDrawImage(g, anniubeijing_0, 0, py, anW - 28, anW, 0, x, y, 0);
    myDrawRegion(g, anniubeijing_0, 0, py, anW - 28, anW, 2, x + w - anW + 28, y,
                 0);
  }

  private void drawButton_1(Graphics g, int x, int y, int w, int h, int s) {
    // 66-px-high version with 24-px caps and 24-px slices placed edge to edge; a width of 160
    // gives 5 slices.
    int anW = 66, py = s * anW, num = (w - 48) / 24;
    for (int i = 0; i <= num; i++) {
      myDrawImage(g, anniubeijing_1, 24, py, anW - 42, anW, 0, (x + 24) + 24 * i, y,
                  0);
    }
    myDrawImage(g, anniubeijing_1, 0, py, anW - 42, anW, 0, x, y, 0);
    myDrawRegion(g, anniubeijing_1, 0, py, anW - 42, anW, 2, x + w - anW + 42, y,
                 0);
  }

  /**
   * Frame with a light border. Select 0 fills darker for the highlighted item and other values
   * fill lighter.
   */
  private void drawCaiKuang(Graphics g, int x, int y, int w, int h, int select) {
    g.setColor(0xffe3f0f7);
    g.fillRoundRect(x, y, w, h, 10, 10);
    if (select == 0) {
      g.setColor(0x003b79);
    }
    else {
      g.setColor(0xff0e92ce);
    }
    g.fillRoundRect(x + 1, y + 1, w - 2, h - 2, 10, 10);
  }

  /**
   * Standard panel: light border and a blue fill inset by 3 px.
   */
  private void drawBigKuang(Graphics g, int[] xywh) {
    g.setColor(0xe3f0f7);
    g.fillRoundRect(xywh[0], xywh[1], xywh[2], xywh[3], 12, 12);
    g.setColor(0x0e92ce);
    g.fillRoundRect(xywh[0] + 3, xywh[1] + 3, xywh[2] - 6, xywh[3] - 6, 12, 12);
  }

  /**
   * Three-layer variant with its own colours.
   */
  private void drawBigKuang(Graphics g, int x, int y, int w, int h) {
    g.setColor(0xee6b02);
    g.fillRoundRect(x, y, w, h, 12, 12);
    g.setColor(0xf9b948);
    g.fillRoundRect(x + 1, y + 1, w - 2, h - 2, 12, 12);
    g.setColor(0xde77b6);
    g.fillRoundRect(x + 3, y + 3, w - 6, h - 6, 12, 12);
  }

  /**
   * Play screen: map, sorted sprites, dish icons, HUD, progress bar, money-up float, touch regions
   * for scrolling, the two bottom buttons, scroll arrows, the open prompt and the movie overlay.
   */
  private void drawPlay(Graphics g) {
    drawMap(g, false);
    // Direction box 4 on the HUD's top-left area. playInput opens the shop when it is touched.
    TouchScreenKey.getDIRECTION_BOX((byte) 4, 0, 37, 58, 80); //游戏画面部
    for (int i = 0; i < paintVector.size(); i++) {
      ( (muCell) paintVector.elementAt(i)).paint(g, mapScreenX, mapScreenY);
    }
    // A dish icon hovers above each table being served; see drawShiJian for the isometric formula.
    for (int i = 0; i < eventVector.size(); i++) {
      Event e = (Event) eventVector.elementAt(i);
      if (e.eventId == 1 && e.sta == 1 && e.who.aista == 8) {
        int xtemp = (e.whichzhuozi.cellx + 2) * 16;
        int ytemp = (e.whichzhuozi.celly + 1) * 16;
        int cx = xtemp + ytemp + mapScreenX;
        int cy = -(xtemp - ytemp) / 2 + mapScreenY;
        // myDrawImage1 draws without clipping, so the whole icon image is drawn at that point.
        myDrawImage1(g, e.cai.smallImage, 0, 0, 20, 20, 0, cx - 25, cy - 50, 0);
      }
    }
    drawTimeRenQian(g);
    drawYanFaTiao(g);
    if (qianupFlag) {
      drawMoneyUP(g);
    }
    // Screen-edge direction boxes 0 to 3 map to the TOUCH_UP, DOWN, LEFT and RIGHT ids.
    TouchScreenKey.getDIRECTION_BOX((byte) 0, screenWidth / 2 - 40, 0, 60, 60); //上
    TouchScreenKey.getDIRECTION_BOX((byte) 1, screenWidth / 2 - 40,
                                    screenHeight - 60, 60, 60); //下
    TouchScreenKey.getDIRECTION_BOX((byte) 2, 0, screenHeight / 2 - 40, 60, 60); //左
    TouchScreenKey.getDIRECTION_BOX((byte) 3, screenWidth - 60,
                                    screenHeight / 2 - 40, 60, 60); //右

    // Right button (row 1, box 0) and left button (row 4, box 1), matching the soft-key touch ids
    // playInput reads.
    drawBotBut(g, screenWidth - 84, screenHeight - 41, 1, 0);
    drawBotBut(g, 0, screenHeight - 41, 4, 1);
    drawJianTou(g);
    if (kaiguanTiShi) {
      drawMsg(g);
    }
    // The movie covers everything else while it plays.
    if (movieFlag) {
      drawMovie(g);
    }
  }

  /**
   * End-of-tutorial movie on black. Once the panel is fully open it shows the CG and scrolls the
   * story text up inside the panel, with a skip label.
   */
  private void drawMovie(Graphics g) {
    g.setColor(0);
    g.fillRect(0, 0, screenWidth, screenHeight);
    TouchScreenKey.getTOUCH_BOX(screenWidth - 40, screenHeight - 40, 40, 40,
                                this.GameState, 0);
    // Waits until playInput has grown the panel to a third of the screen height.
    if (arrMovieYH[1] >= screenHeight / 3) {
      if (CG1 == null) {
        CG1 = new UI("/C_00", true);
      }
      if (CG1 != null) {
        CG1.playerr.playAction(1, 1);
        CG1.paint(g, screenWidth / 2, screenHeight / 2 - 20);
      }
      // Text is clipped to the panel, half a line inside its top edge.
      g.setClip(0, arrMovieYH[0] + wordHeight / 2, screenWidth,
                arrMovieYH[1] - wordHeight / 2);
      g.setColor(0xffffff);
      // Moves up 1 px per frame while any line is still below the panel top.
      if (opedY + (wordHeight + 1) * strOPED.length > arrMovieYH[0]) {
        opedY--;
        for (int i = 0; i < strOPED.length; i++) {
          g.drawString(strOPED[i],
                       screenWidth / 2,
                       opedY + (wordHeight + 1) * i, 17);
        }
      }
      g.setColor(0xffff00);
      g.drawString("跳过", screenWidth - 2, screenHeight, 40);
    }
  }

        /**
         * Draws scroll arrows on the sides where more map remains, using the same limits as
         * playInput, and animates only the arrow for the current scroll direction.
         */
        private void drawJianTou(Graphics g) {
                // The left arrow shows while the map can still scroll right (dituscrX below -80).
                if (dituscrX < -80)
                        g.drawImage(Sleft, 5, screenHeight / 2 - 5, 0);
                if (dituscrX > screenWidth - myMap.getMapRealWidth() + 80)
                        g.drawImage(Sright, screenWidth - 18 - 5, screenHeight / 2 - 9, 0);
                // Vertical arrows only when the map is at least 32 px taller than the screen.
                if (screenHeight + 32 <= myMap.getMapRealHeight()) {
                        if (dituscrY < -16)
                                g.drawImage(Sup, screenWidth / 2 - 18, 5, 0);
                        if (dituscrY > screenHeight - myMap.getMapRealHeight() + 16) {
                                g.drawImage(Sdown, screenWidth / 2 - 18, screenHeight - 9 - 13, 0);
                        }
                }
                // Direction 0 stops every arrow on frame 0. Otherwise only the moving direction's
                // arrow advances.
                if (jiantoufangxiang == 0) {
                        ujiantou.nowFrame = (0);
                        djiantou.nowFrame = (0);
                        ljiantou.nowFrame = (0);
                        rjiantou.nowFrame = (0);
                } else if (jiantoufangxiang == 1) {
                        ljiantou.nowFrame = (0);
                        rjiantou.nowFrame = (0);
                        ujiantou.logic();
                        djiantou.nowFrame = (0);
                } else if (jiantoufangxiang == 2) {
                        ljiantou.nowFrame = (0);
                        rjiantou.nowFrame = (0);
                        ujiantou.nowFrame = (0);
                        djiantou.logic();
                } else if (jiantoufangxiang == 3) {
                        ljiantou.logic();
                        rjiantou.nowFrame = (0);
                        ujiantou.nowFrame = (0);
                        djiantou.nowFrame = (0);
                } else if (jiantoufangxiang == 4) {
                        ljiantou.nowFrame = (0);
                        rjiantou.logic();
                        ujiantou.nowFrame = (0);
                        djiantou.nowFrame = (0);
                }
        }

        /**
         * HUD: the clock, the popularity bar with its value and target, and the money panel.
         */
        private void drawTimeRenQian(Graphics g) {
                g.setClip(0, 0, screenWidth, screenHeight);
                g.drawImage(timedi, timekuangxy[0], timekuangxy[1], 0);
                g.drawImage(timetu, timekuangxy[0], timekuangxy[1], 0);
                // Hours are shown modulo 24 as two digits.
                drawNum(g, shiZhen % 24, timekuangxy[0] + 33, timekuangxy[1] + 2);
                // Glyph 10 (x 120) of timenum is the separator between hours and minutes.
                myDrawImage(g, timenum, 120, 0, 12, 15, 0, timekuangxy[0] + 33 + 24, timekuangxy[1] + 2, 0);
                drawNum(g, fenZhen, timekuangxy[0] + 33 + 34, timekuangxy[1] + 2);

                g.drawImage(timedi, renqikuangxy[0], renqikuangxy[1], 0);
                g.drawImage(renqitu, renqikuangxy[0], renqikuangxy[1] + 2, 0);
                myDrawImage(g, renqitiao, 0, 0, 72, 11, 0, renqikuangxy[0] + 20, renqikuangxy[1] + 6, 0);
                // Bar width = popularity * 72 / level target; for example 250 of 500 fills 36 px.
                myDrawImage(g, renqitiao, 0, 11, renqi * 72 / guoGuanShuZhi[dengJi][1], 11, 0, renqikuangxy[0] + 20,
                                renqikuangxy[1] + 6, 0);
                myDrawImage(g, OJian, 0, 0, 43, 28, 0,
                                renqikuangxy[0] + 8, renqikuangxy[1] + 34, 0);
                g.drawImage(feeM, 580, 40, 0);
                // Builds "popularity:target" and draws each character from the rqnum strip,
                // right-aligned to end at x 87.
                char[] c1 = new StringBuilder(String.valueOf(renqi)).append(":").append(guoGuanShuZhi[dengJi][1])
                                .toString().toCharArray();
                for (int i = 0; i < c1.length; i++) {
                        myDrawImage(g, rqnum, (c1[i] - 48) * 5, 0, 5, 9, 0, renqikuangxy[0] + 87 - (c1.length - i) * 5,
                                        renqikuangxy[1] + 8, 0);
                }

                g.drawImage(qiandi, qiankuangxy[0], qiankuangxy[1], 0);
                g.drawImage(qiantu, qiankuangxy[0] + 3, qiankuangxy[1] + 3, 0);
                // Money is right-aligned to end 131 px into the panel.
                drawNum1(g, money, qiankuangxy[0] + 3 + 128, qiankuangxy[1] + 8);
        }

        /**
         * Right-aligned number ending at x. A negative value draws its digits with glyph 11 (x
         * 132) in front as the sign.
         */
        private void drawNum1(Graphics g, int n, int x, int y) {
                if (n < 0) {
                        int tn = Math.abs(n);
                        char[] mNum1 = String.valueOf(tn).toCharArray();
                        myDrawImage(g, timenum, 132, 0, 12, 15, 0,
                                        x - mNum1.length * 12 - 12, y, 0);
                        for (int i = 0; i < mNum1.length; i++)
                                myDrawImage(g, timenum, (mNum1[i] - 48) * 12, 0, 12, 15, 0,
                                                x - (mNum1.length - i) * 12, y, 0);
                } else {
                        char[] mNum1 = String.valueOf(n).toCharArray();
                        for (int i = 0; i < mNum1.length; i++)
                                myDrawImage(g, timenum, (mNum1[i] - 48) * 12, 0, 12, 15, 0,
                                                x - (mNum1.length - i) * 12, y, 0);
                }
        }

        // 画两位数字，不足两位时前面补 0
        private void drawNum(Graphics g, int n, int x, int y) {
                // Pads to two digits from the right: 7 becomes "07", and 123 keeps only its last
                // two digits, "23".
                char[] c = new char[2];
                char[] tc = String.valueOf(n).toCharArray();
                int j = tc.length - 1;
                for (int i = c.length - 1; i >= 0; i--) {
                        if (j >= 0) {
                                c[i] = tc[j];
                                j--;
                        } else {
                                c[i] = 48;
                        }
                }
                for (int i = 0; i < c.length; i++) {
                        myDrawImage(g, timenum, (c[i] - 48) * 12, 0, 12, 15, 0, x + i * 12, y, 0);
                }
        }

        /**
         * Draws the four border images around the diamond map, each clipped to its quarter and
         * skipped when off-screen, then the map and, if drawX, the blocked-cell marks.
         */
        private void drawMap(Graphics g, boolean drawX) {
                int i;
                // Levels 0 and 1 get 40 extra pixels of border above and below.
                if (dengJi < 2)
                        i = 40;
                else {
                        i = 0;
                }
                // Upper-left border: right edge at the map's centre line, top at the scroll offset
                // minus the extra.
                tux = (dituscrX + myMap.getMapRealWidth()
                                / 2 - upAndDownImg.getWidth());
                tuy = (dituscrY - i);
                // inScreen tests a 640x360 area at that corner against the screen.
                if (inScreen(tux, tuy, 640, 360)) {
                        g.setClip(dituscrX, dituscrY - i, myMap.getMapRealWidth() / 2,
                                myMap.getMapRealHeight() / 2 + i);
                        g.drawImage(upAndDownImg, tux, tuy, 0);
                }
                tux = (dituscrX + myMap.getMapRealWidth() / 2);
                tuy = (dituscrY + myMap.getMapRealHeight() - upAndDownImg.getHeight() + i);
                if (inScreen(tux, tuy, 640, 360)) {
                        g.setClip(dituscrX + myMap.getMapRealWidth() / 2,
                                dituscrY + myMap.getMapRealHeight() / 2, myMap.getMapRealWidth() / 2,
                                myMap.getMapRealHeight() / 2 + i * 2);
                        g.drawImage(upAndDownImg, tux, tuy, 0);
                }
                tux = (dituscrX + myMap.getMapRealWidth()
                                / 2 - leftAndRightImg.getWidth());
                tuy = (dituscrY + myMap.getMapRealHeight() - leftAndRightImg.getHeight() + i);
                if (inScreen(tux, tuy, 640, 360)) {
                        g.setClip(dituscrX, dituscrY + myMap.getMapRealHeight() / 2, myMap.getMapRealWidth() / 2,
                                        myMap.getMapRealHeight() / 2 + i * 2);
                        g.drawImage(leftAndRightImg, tux, tuy, 0);
                }
                tux = (dituscrX + myMap.getMapRealWidth() / 2);
                tuy = (dituscrY - i);
                if (inScreen(tux, tuy, 640, 360)) {
                        g.setClip(dituscrX + myMap.getMapRealWidth() / 2, dituscrY - 20, myMap.getMapRealWidth() / 2,
                                        myMap.getMapRealHeight() / 2 + i);
                        g.drawImage(leftAndRightImg, tux - 10, tuy, 0);
                }
                // Restores the full clip before the map itself is drawn.
                g.setClip(0, 0, screenWidth, screenHeight);
                myMap.drawMap(g, mapScreenX, mapScreenY);
                // Blocked-cell marks are used only while placing or moving furniture.
                if (drawX) {
                        myMap.drawMapX(g, mapScreenX, mapScreenY);
                }
        }

        /**
         * Overlap of a 640x360 box at (tux, tuy) with the screen, using isPeng.
         */
        private boolean inScreen(int tux, int tuy, int tuw, int tuh) {
                return isPeng(tux, tuy, tuw, tuh, 0, 0, screenWidth, screenHeight);
        }

        /**
         * Progress screen: a 100-px bar filled by 100 - jinduDelay * 10 and the chosen tip.
         */
        private void drawJinDu(Graphics g) {
                g.setColor(0x000000);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.setColor(0xffffff);
                g.drawRect(screenWidth / 2 - 50, screenHeight - 40, 100, 6);
                g.fillRect(screenWidth / 2 - 50, screenHeight - 40, (100 - jinduDelay * 10), 6);
                g.drawString(loadTishi[loadTishiIndex], screenWidth / 2, screenHeight - 80, Graphics.HCENTER
                                | Graphics.TOP);
        }

        private void drawTest2(Graphics g) {

        }

        /**
         * In-game menu: return, save, load, help, music, main menu. Help goes through a billing
         * request (item 7), and the main menu needs a second confirm.
         */
        private void gamemenuInput() {
                if (testKeyDown(KEYS_UP) && gameMenuSelect > 0)
                        gameMenuSelect -= 1;
                if (testKeyDown(KEYS_DOWN) && gameMenuSelect < gameMenuString.length - 1)
                        gameMenuSelect += 1;
                // A tap on a row box also confirms it.
                if (testKeyDown(KEYS_FIRE) || testKeyDown(KEYS_SOFT_LEFT)
                                || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_LEFT)
                                || TouchScreenKey.TOUCH_BOX(gameMenuSelect))
                        switch (gameMenuSelect) {
                                case 0: {// 游戏
                                        GameState = GS_PLAYING;
                                        gameMenuSelect = 0;
                                }
                                        break;
                                case 1: {
                                        // The save and load screens read the slot flags first.
                                        loadDang(false);
                                        GameState = GS_SAVE;
                                        saveSelect = 0;
                                }
                                        break;
                                case 2: {// 读档
                                         // 进入选择读档界面
                                        loadDang(false);
                                        GameState = GS_LOAD;
                                        loadBackState = 104;
                                        saveSelect = 0;
                                }
                                        break;
                                // Help is reached only through send_Set(7). Success calls helpFee,
                                // which opens it.
                                case 3: {
                                        send_Set(7);
                                }
                                        break;
                                case 4: {
                                        GameState = GS_CONFIG;
                                        GameStateBack = GS_GAMEMENU;
                                }
                                        break;
                                // The first confirm asks. The second, with gotoMenuFlag set, frees
                                // the dish data and clears the game.
                                case 5: {
                                        if (gotoMenuFlag) {
                                                Cai.free();
                                                Cai.releaseCaiImage();
                                                clearGame();
                                                GameState = GS_MAINMENU;
                                                mainmenuimageInit();
                                                mainmenuSelect = 0;
                                                gotoMenuFlag = false;
                                        } else {
                                                gotoMenuFlag = true;
                                                msgChuLi("是否退回到主菜单？", screenWidth - 30);
                                                msgButNum = 2;
                                        }
                                }
                                        break;
                        }
                if (testKeyDown(KEYS_SOFT_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)) {
                        if (gotoMenuFlag) {
                                gotoMenuFlag = false;
                        } else {
                                GameState = GS_PLAYING;
                        }
                }
        }

        /**
         * Reloads the persisted flags and any main-menu image that was freed. An unfinished
         * activation clears isjifei.
         */
        public void mainmenuimageInit() {
                // isJiHuo comes from the "sms2012" record.
                loadsms();
                if (isJiHuo == 0) {
                        isjifei = false;
                }
                try {
                        if (mainmenubeijing == null)
                                mainmenubeijing = Image.createImage("/mainmenubeijing.png");
                        if (mainmenuzi == null)
                                mainmenuzi = Image.createImage("/mainmenuzi.png");
                        if (Jptj == null)
                                Jptj = Image.createImage("/jjjjj.png");
                } catch (IOException e) {
                        e.printStackTrace();

                }
        }

        /**
         * Game menu: six stacked buttons with the first label in red, confirm and back labels, and
         * the return-to-menu prompt.
         */
        private void drawGameMenu(Graphics g) {
                TouchScreenKey.screen_change = false;
                drawBigKuang(g, gamemenukuangxywh);
                TouchScreenKey.getTOUCH_BOX(screenWidth - 40, screenHeight - 40, 40, 40, GameState, 0);
                TouchScreenKey.getTOUCH_BOX(0, screenHeight - 40, 40, 40, GameState, 1);
                for (int i = 0; i < gameMenuString.length; i++) {
                        drawCaiKuang(g, gamemenucaikuangxywh[0], gamemenucaikuangxywh[1]
                                        + (gamemenucaikuangxywh[3] + 12) * i,
                                        gamemenucaikuangxywh[2],
                                        gamemenucaikuangxywh[3], i == gameMenuSelect ? 0
                                                        : 1);
                        // Row 0 is drawn in red.
                        if (i == 0) {
                                g.setColor(0xff0000);
                        } else {
                                g.setColor(0xffffff);
                        }
                        g.drawString(gameMenuString[i],
                                        gamemenucaikuangxywh[0]
                                                        + (gamemenucaikuangxywh[2] - sysFont
                                                                        .stringWidth(gameMenuString[i])) / 2,
                                        gamemenucaikuangxywh[1] + (gamemenucaikuangxywh[3] + 12) * i
                                                        + (gamemenucaikuangxywh[3] - sysFont.getHeight()) / 2, 0);
                }

                g.setColor(0xffffff);
                g.drawString("确定", 5, screenHeight - wordHeight, 0);
                g.drawString("返回", screenWidth - wordWidth * 2 - 5, screenHeight - wordHeight, 0);
                if (gotoMenuFlag) {
                        drawMsg(g);
                }
        }

        /**
         * Draws the whole image with its (paintx, painty) point at (scrx, scry). The clip is not
         * changed, so w, h and rotate have no effect.
         */
        public static void myDrawImage1(Graphics g, Image img, int paintx, int painty,
                        int w, int h, int rotate, int scrx, int scry, int p) {
                int ox = g.getClipX();
                int oy = g.getClipY();
                int ow = g.getClipWidth();
                int oh = g.getClipHeight();
                int srcx = scrx;
                int srcy = scry;
                int px = paintx;
                int py = painty;
                int tempsrcx = srcx;
                int tempsrcy = srcy;
                // Without a clip the rest of the strip can show around the target area.
                g.drawImage(img, tempsrcx - px, tempsrcy - py, p);
        }

        // 从 img 的 (paintx, painty) 处截取 w*h 的区域画到 (scrx, scry)
        public static void myDrawImage(Graphics g, Image img, int paintx, int painty,
                        int w, int h, int rotate, int scrx, int scry, int p) {
                // Cuts a w x h region from img at (paintx, painty) by clipping to the target
                // rectangle and offsetting the whole image. The old clip is restored, so later
                // drawing is not cut.
                int ox = g.getClipX();
                int oy = g.getClipY();
                int ow = g.getClipWidth();
                int oh = g.getClipHeight();
                // Clips to the target, so only the region shows.
                g.setClip(scrx, scry, w, h);
                g.drawImage(img, scrx - paintx, scry - painty, p);
                g.setClip(ox, oy, ow, oh);
        }

        /**
         * drawRegion with transform 0. The rotate argument is ignored here.
         */
        public static void myDrawRegion1(Graphics g, Image img, int paintx, int painty,
                        int w, int h, int rotate, int scrx, int scry, int p) {
                g.drawRegion(img, paintx, painty, w, h, 0, scrx, scry, p);
        }

        /**
         * drawRegion passing rotate as the transform; drawButton passes 2 for the mirrored right
         * cap.
         */
        public static void myDrawRegion(Graphics g, Image img, int paintx, int painty,
                        int w, int h, int rotate, int scrx, int scry, int p) {
                g.drawRegion(img, paintx, painty, w, h, rotate, scrx, scry, p);
        }

        /**
         * Only clears keys when fire is pressed. The local copies of jifeiIndex are not used.
         */
        private void smsHouInput() {
                if (DXSendFlag) {
                        if (testKeyDown(32768)) {
                                int jifeiIndex = this.jifeiIndex;
                                clearKey();
                        }
                } else {
                        if (testKeyDown(32768)) {
                                int jifeiIndex = this.jifeiIndex;
                                clearKey();
                        }
                }
        }

        /**
         * Game loop. Each turn sleeps while paused, skips logic while painting or billing,
         * snapshots keys, sends input to the modal box or the state handler, repaints
         * synchronously and waits out the rest of the 66-ms frame.
         */
        @Override
        public final void run() {
                // Ends when isExitGame is set. The MIDlet is then destroyed.
                while (!isExitGame) {
                        long startTime = System.currentTimeMillis();
                        // Skips everything, including the frame wait, so the thread spins until
                        // billing finishes.
                        if (isJifeiRun)
                                continue;
                        // While paused, only sleeps 100 ms per turn. showNotify clears the flag.
                        if (isPause) {
                                try {
                                        Thread.sleep(100);
                                        continue;
                                } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        continue;
                                }

                        }
                        // Logic runs only after the previous frame finished painting.
                        if (isPaintOver) {
                                systemTime++;
                                // Wraps the tick counter past 120.
                                if (systemTime > 120)
                                        systemTime = 0;
                                // Key snapshot for this tick. Every handler below reads it.
                                getKey();
                                try {
                                        // The toast counts down here and is cleared when the count
                                        // goes below 0.
                                        if (msgBoxShowFlag) {
                                                msgDelay--;
                                                if (msgDelay < 0) {
                                                        msgBoxShowFlag = false;
                                                        msgStringVector1.removeAllElements();
                                                }
                                        }
                                        // An open modal box takes all input, so the state handler
                                        // does not run until it closes.
                                        if (msmsgBoxShowFlag) {
                                                if (msgButNum == 1) {
                                                        // One-button box: any held key or a box tap closes
                                                        // it and moves to msgNextState.
                                                        if (isPressAnyKey() | TouchScreenKey.TOUCH_MSG()) {
                                                                msmsgBoxShowFlag = false;
                                                                GameState = msgNextState;
                                                                msgCenter = false;
                                                                starFlag = false;
                                                                if (yanshiStep == 12 && yanshismallStep == 2) {
                                                                        GameState = GS_PLAYING;
                                                                        yanshiStep++;
                                                                        huanowpage = 0;
                                                                        yanshiFlag = true;
                                                                        yanshismallStep = 0;
                                                                        playerSay = false;
                                                                        duihuaChuLi(yanshiString[yanshiStep],
                                                                                        yanshitalkxywh[2],
                                                                                        yanshitalkxywh[3]);
                                                                }
                                                                TouchScreenKey.screen_change = false;
                                                        }
                                                } else if (msgButNum == 2) {
                                                        // Two-button box: left goes to msgNextState and
                                                        // right to msgBackState. Both clear centring and the
                                                        // star.
                                                        if (testKeyDown(KEYS_SOFT_LEFT) | TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_LEFT)) {
                                                                msmsgBoxShowFlag = false;
                                                                GameState = msgNextState;
                                                                msgCenter = false;
                                                                starFlag = false;
                                                        }
                                                        if (testKeyDown(KEYS_SOFT_RIGHT) | TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)) {
                                                                msmsgBoxShowFlag = false;
                                                                GameState = msgBackState;
                                                                msgCenter = false;
                                                                starFlag = false;
                                                        }
                                                        TouchScreenKey.screen_change = false;
                                                }
                                                TouchScreenKey.screen_change = false;
                                        } else
                                                switch (GameState) {
                                                        // Dispatch to the input handler of the current
                                                        // state. States without a case get no input.
                                                        case GS_PLAYING:
                                                                playInput();
                                                                break;
                                                        case GS_GUAN:
                                                                guanInput();
                                                                break;
                                                        case GS_BEGIN:
                                                                beginInput();
                                                                break;
                                                        case GS_SHICAI:
                                                                shiCaiInput();
                                                                break;
                                                        case GS_YANFA:
                                                                yanFaInput();
                                                                break;
                                                        case GS_YUANGONG:
                                                                yuanGongInput();
                                                                break;
                                                        case GS_JIAJU:
                                                                jiaJuInput();
                                                                break;
                                                        case GS_CHAIJIAJU:
                                                                chaiJiaJuInput();
                                                                break;
                                                        case GS_SHIJIAN:
                                                                shiJianInput();
                                                                break;
                                                        case GS_SAVE:
                                                                saveInput();
                                                                break;
                                                        case GS_LOAD:
                                                                loadInput();
                                                                break;
                                                        case 49:
                                                                shopInput();
                                                                break;
                                                        case GS_SHANGCHENG:
                                                                shangchengInput();
                                                                break;
                                                        case GS_CG1:
                                                                CGInput();
                                                                break;
                                                        case GS_MAINMENU:
                                                                mainmenuInput();
                                                                break;
                                                        case GS_CONFIG:
                                                                configInput();
                                                                break;
                                                        case GS_GAMEMENU:
                                                                gamemenuInput();
                                                                break;
                                                        case GS_HELP:
                                                                helpInput();
                                                                break;
                                                        case GS_ABOUT:
                                                                AboutInput();
                                                                break;
                                                        case GS_PAUSE: {
                                                                // 暂停：按任意键恢复到暂停前的状态
                                                                if (music) {
                                                                        musicStop();
                                                                }
                                                                // Any held key or a tap on box 0 resumes the state
                                                                // saved by hideNotify and restarts music if it is
                                                                // on.
                                                                if (isPressAnyKey() || TouchScreenKey.TOUCH_BOX(0)) {
                                                                        if (GameState == GS_PAUSE) {
                                                                                GameState = pauseLastState;
                                                                        }
                                                                        if (music) {
                                                                                musicStart();
                                                                        }
                                                                }
                                                        }
                                                                break;
                                                        case GS_MOREGAME:
                                                                moregameInput();
                                                                break;
                                                        case GS_GAMEOVER:
                                                                gameOverInput();
                                                                break;
                                                        case GS_LOADING:
                                                                loadingInput();
                                                                break;
                                                        case GS_SOUND:
                                                                soundInput();
                                                                break;
                                                        case GS_EXIT:
                                                                exitInput();
                                                                break;
                                                        case GS_QQZX:
                                                                caseScreenQQCenter();
                                                                break;
                                                        case GS_JINGPIN:
                                                                moreRecommend.logic();
                                                                break;
                                                        // Billing pause: waits for endjifei, then returns to
                                                        // state 3 (play).
                                                        case 3344: {
                                                                if (endjifei) {
                                                                        GameState = 3;
                                                                }
                                                        }
                                                                break;
                                                        default:
                                                                break;
                                                }

                                } catch (Exception ex) {
                                        System.out.println("GameSystem.run");
                                        ex.printStackTrace();
                                }
                        }
                        // repaint followed by serviceRepaints blocks until paint finishes, so
                        // logic and drawing never overlap.
                        repaint();
                        serviceRepaints();
                        long useTime = System.currentTimeMillis() - startTime;
                        // Sleeps the rest of the 66-ms frame. A slow frame gets no sleep.
                        if (useTime < systemDiDa)
                                myWait(systemDiDa - useTime);
                }
                System.out.println("GameSystem.allCanSelect：" + allCanSelect);
                midlet.notifyDestroyed();
        }

        /**
         * After loading finishes, enters GameStateNext and restarts music if it is on.
         */
        private void jinduChuLi() {
                if (loadOK) {
                        myLoadThread = null;
                        System.gc();
                        GameState = GameStateNext;
                        if (music) {
                                musicStart();
                        }
                }
        }

  /**
   * Shows a message. isTrans true opens the modal box: it records the next and back states, clears
   * keys so the triggering press cannot close it, and wraps the text to 200 px. Otherwise it
   * queues a timed toast.
   */
  public void msgBox(String str, int msgONEXT, int msgOBACK, int butNum, boolean isTrans) {
    if (isTrans) {
      TouchScreenKey.screen_change = true;
      msmsgBoxShowFlag = true;
      msgNextState = msgONEXT;
      msgBackState = msgOBACK;
      // Without this the held key that opened the box would close a one-button box on the next
      // tick through isPressAnyKey.
      clearKey();
      msgButNum = butNum;
      msgChuLi(str, 200);
    } else {
      //显示对话
      msgBoxShowFlag = true;
      // The toast lasts 50 ticks from the most recent message.
      msgDelay = 50;
      if (msgStringVector1 == null) {
        msgStringVector1 = new Vector();
      }
      // Only the three newest toast lines are kept.
      if (msgStringVector1.size() >= 3) {
        msgStringVector1.removeElementAt(0);
      }
      msgStringVector1.addElement(str);
    }
  }

  /**
   * Wraps text for the text-message screens into duanxinduihuaVector and pages it by the box
   * height.
   */
  private void duanxinduihuaChuLi(String str, int duihuakuangwidth, int duihuakuangheight) {
    int w = duihuakuangwidth;
    duanxinduihuaVector = null;
    duanxinduihuaVector = new Vector();
    duanxinduihuaVector.removeAllElements();
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < str.length(); i++) {
      // Same rule as the other wrappers: '|' breaks while the line fits, and an over-wide line is
      // flushed before the next character.
      if (sysFont.stringWidth(sb.toString()) <= w - wordWidth) {
        if (str.charAt(i) == '|') {
          duanxinduihuaVector.addElement(sb.toString());
          sb.delete(0, sb.toString().length());
        } else {
          sb.append(str.charAt(i));
        }
      } else {
        duanxinduihuaVector.addElement(sb.toString());
        sb.delete(0, sb.toString().length());
        if (str.charAt(i) != '|') {
          sb.append(str.charAt(i));
        }
      }
    }
    duanxinduihuaVector.addElement(sb.toString());
    // Lines per page = box height / wordHeight.
    duanxinhang = duihuakuangheight / wordHeight;
    // Pages are rounded up: 7 lines at 3 per page gives 7 / 3 + 1 = 3, and 6 lines gives 6 / 3 + 1
    // - 1 = 2.
    duanxinhuapage = duanxinduihuaVector.size() / duanxinhang + 1;
    if (duanxinduihuaVector.size() % duanxinhang == 0) {
      --duanxinhuapage;
    }
    duanxinhuanowpage = 0;
  }

  /**
   * Wraps a tutorial line for the tutorial dialog and pages it. The page index restarts at 0.
   */
  private void duihuaChuLi(String str, int kuangkuanwidth, int kuangkuanheight) {
    // 10 px of the box width are kept as margin.
    int w = kuangkuanwidth - 10;
    yanshiduihuaVector = null;
    hang = 0;
    yanshiduihuaVector = new Vector();
    yanshiduihuaVector.removeAllElements();
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < str.length(); i++) {
      if (sysFont.stringWidth(sb.toString()) <= w - wordWidth) {
        if (str.charAt(i) == '|') {
          yanshiduihuaVector.addElement(sb.toString());
          sb.delete(0, sb.toString().length());
        } else {
          sb.append(str.charAt(i));
        }
      } else {
        yanshiduihuaVector.addElement(sb.toString());
        sb.delete(0, sb.toString().length());
        if (str.charAt(i) != '|') {
          sb.append(str.charAt(i));
        }
      }
    }
    yanshiduihuaVector.addElement(sb.toString());
    // For example, a 120-px box with a 20-px wordHeight gives 6 lines per page.
    hang = kuangkuanheight / wordHeight;
    // Same rounding up as duanxinduihuaChuLi.
    huapage = yanshiduihuaVector.size() / hang + 1;
    if (yanshiduihuaVector.size() % hang == 0) {
      --huapage;
    }
    huanowpage = 0;
  }

  /**
   * Wraps an event page into duihuaVector and sizes the talk box to fit every line.
   */
  private void duihuaChuLi(String str, int kuangkuanwidth) {
    // 20 px of the width are kept as margin.
    int w = kuangkuanwidth - 20;
    duihuaVector = null;
    hang = 0;
    duihuaVector = new Vector();
    duihuaVector.removeAllElements();
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < str.length(); i++) {
      if (sysFont.stringWidth(sb.toString()) <= w - wordWidth) {
        if (str.charAt(i) == '|') {
          duihuaVector.addElement(sb.toString());
          sb.delete(0, sb.toString().length());
        } else {
          sb.append(str.charAt(i));
        }
      } else {
        duihuaVector.addElement(sb.toString());
        sb.delete(0, sb.toString().length());
        if (str.charAt(i) != '|') {
          sb.append(str.charAt(i));
        }
      }
    }
    duihuaVector.addElement(sb.toString());
    // Box height = lines * wordHeight + 30, so two lines with a 20-px wordHeight give 70.
    duihuakuangHeight = duihuaVector.size() * wordHeight + 30; //弹出窗口的高度
  }
  //主信息框计算

  public void msgChuLi(String str, int kuangkuanwidth) {
    // Wraps the modal text into msgStringVector. drawMsg draws every line, so long text can run
    // past the box.
    int w = kuangkuanwidth;
    msgStringVector = null;
    msgStringVector = new Vector();
    msgStringVector.removeAllElements();
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < str.length(); i++) {
      // A '|' breaks only while the line fits. Once a line is over-wide it is flushed and the '|'
      // is dropped.
      if (sysFont.stringWidth(sb.toString()) <= w - wordWidth) {
        if (str.charAt(i) == '|') {
          //是|号直接加入vector
          msgStringVector.addElement(sb.toString());
          sb.delete(0, sb.toString().length());
        } else {
          sb.append(str.charAt(i));
        }
      } else {
        msgStringVector.addElement(sb.toString());
        sb.delete(0, sb.toString().length());
        if (str.charAt(i) != '|') {
          sb.append(str.charAt(i));
        }
      }
    }
    // The last partial line is always added.
    msgStringVector.addElement(sb.toString());
  }
  //排序

  private void paintPaiXu(boolean whthPeople) {
    // Rebuilds the drawing list from furniture and then staff through insert, so it is in
    // back-to-front order.
    paintVector.removeAllElements();
    for (int i = 0; i < jiaJuVector.size(); i++) {
      JiaJu cf = (JiaJu) jiaJuVector.elementAt(i);
      insert(paintVector, cf);
    }
    People fwy;

    for (int i = 0; i < peopleVector.size(); i++) {
      fwy = (People) peopleVector.elementAt(i);
      // With whthPeople true, kind-5 staff are left out so the fight animation stands in for them.
      if (whthPeople == false) {
        insert(paintVector, fwy);
      } else if (fwy.renKind != 5) {
        insert(paintVector, fwy);
      }
    }
  }
  //排序中间的函数，只排家具

  private void paintJiaPaiXu() {
    // Furniture only, used while a piece is loose so staff are not sorted against it.
    paintVector.removeAllElements();
    for (int i = 0; i < jiaJuVector.size(); i++) {
      JiaJu cf = (JiaJu) jiaJuVector.elementAt(i);
      insert(paintVector, cf);
    }
  }
  //排序中间的函数（排人）

  private int insert(Vector paintVector, muCell m1) {
    // Finds the first element m1 must be drawn before and inserts it there, returning that index.
    // Elements that never trigger a break leave m1 at the end.
    int i;
    // The labelled block lets each rule leave the loop with i at the insertion point.
    TwoSection:
    {
      int my;
      int m1y;
      int mx;
      int m1x;
      for (i = 0; i < paintVector.size(); i++) {
        muCell m = (muCell) paintVector.elementAt(i);
        // A lower layer (high) is always drawn first.
        if (m.high > m1.high) {
          break TwoSection;
        }
        if (m.high == m1.high) {
          // In the same layer, an element farther down (higher celly) comes after m1 when m1
          // reaches past its left column.
          if (m.celly > m1.celly) {
            if (m1.cellx + m1.cellw > m.cellx) {
              break TwoSection;
            }
          } else if (m.celly == m1.celly) {
            // On the same row, m1 goes before an element further left, or at the same column
            // before one with a larger ytemp.
            if (m.cellx < m1.cellx) {
              break TwoSection;
            } else if (m.cellx == m1.cellx && m.ytemp > m1.ytemp) {
              break TwoSection;
            }
          } else {
            // Otherwise, m1 goes before an element above it when m1 starts at or right of its
            // right edge and above its bottom row.
            my = m.celly + m.cellh;
            m1y = m1.celly;
            mx = m.cellx + m.cellw;
            m1x = m1.cellx;
            if (m1x >= mx && m1y < my) {
              break TwoSection;
            }
          }
        }

      }
    }
    // Inserting at i keeps everything before i drawn first.
    paintVector.insertElementAt(m1, i);
    return i;
  }
  //判断是否在屏幕范围内

  private boolean inScreen(muCell enemy) {
    // Box test against the scrolled view with a 16-px margin on each side.
    int crossWords = 16;
    return (enemy.xtemp > dituscrX - crossWords)
            && (enemy.xtemp < dituscrX + screenWidth + crossWords)
            && (enemy.ytemp > dituscrY - crossWords)
            && (enemy.ytemp < dituscrY + screenHeight + crossWords);
  }

  /**
   * Shop: up and down with raw key codes (2048, 4096), confirm with fire, left soft or a row tap,
   * and back with right soft (524288) or touch -1, returning to GameStateBack.
   */
  public void shopInput() {
    if (testKeyDown(2048) && gameMenuSelect > 0) {
      --gameMenuSelect;
    }
    if (testKeyDown(4096) && gameMenuSelect < shopMenuString.length - 1) {
      ++gameMenuSelect;
    }

    if (testKeyDown(32768) || testKeyDown(262144) || TouchScreenKey.TOUCH_BUTTON((byte) -2) || TouchScreenKey.TOUCH_BOX(gameMenuSelect)) {
      switch (gameMenuSelect) {
        case 1: {
          // Double income is requested only once, and a second request shows a notice.
          if (isShuangBei == true) {
            msgBox("已购买双倍收入。", GameState, GameState, 1, true);
          } else {
            setJiFei(2);
          }
          break;
        }
        case 2: {
          setJiFei(3);
          break;
        }
        case 3: {
          // Debt clearing (item 4) is offered only while money is negative.
          if (money < 0) {
            setJiFei(4);
          } else {
            msgBox("资产不为负!", GameState, GameState, 1, true);
          }
          break;
        }
        case 4: {
          setJiFei(5);

          break;
        }
      }
    }
    if (testKeyDown(524288) || TouchScreenKey.TOUCH_BUTTON((byte) -1)) {
      GameState = GameStateBack;
      gameMenuSelect = 0;
    }
  }

  /**
   * Forces the tutorial's first close at 21:50: clears events and the waiting party, pays wages
   * from money, removes fired staff, moves everyone back and shows the begin screen in setup mode.
   */
  private void xiabanTeach() {
    eventVector.removeAllElements(); //先清除事件，以免遗留
    // A party waiting at the door goes with its event: its leader and the receptionist's youke
    // (cleared in the staff loop below) would otherwise keep every later party away.
    dengZuoDaKuan = null;
    jishiTime = 0;
    yuanziTime = 0; //先都初始化一把
    // Leaves ten game minutes before the 22:00 close.
    shiZhen = 21;
    fenZhen = 50;
    for (int i = 0; i < jiaJuVector.size(); i++) {
      JiaJu tmpjj = (JiaJu) jiaJuVector.elementAt(i);
      // Decoration kinds 2 and 3 give level * 2 + 1 popularity at each close.
      if ((tmpjj.jiaJuKind == 2) || (tmpjj.jiaJuKind == 3)) {
        renqi += tmpjj.jiaJuDengJi * 2 + 1;
      }
    }

    Vector tempVector = new Vector();
    int gongzi = 0;
    // Unfired staff cost their wage and lose 2 mood if it is above 2. Fired staff are collected to
    // leave.
    for (int i = 0; i < peopleVector.size(); i++) {
      People fwy = (People) peopleVector.elementAt(i);
      fwy.youke = false;
      if (!fwy.jiegule) {
        gongzi += fwy.rixin;
        money -= fwy.rixin;
        if (fwy.xinqing > 2) {
          fwy.xinqing -= 2;
        }
      } else {
        tempVector.addElement(fwy);
      }
    }
    //正在工作的

    for (int i = 0; i < tempVector.size(); i++) {
      People p = (People) tempVector.elementAt(i);
      for (int j = 0; j < peopleVector.size(); j++) {
        People p1 = (People) peopleVector.elementAt(j);
        if (p.equals(p1)) {
          vecResign.addElement(p1);
          RenJiaBiao.rengongzhongNum[p1.renKind]--;
          peopleVector.removeElement(p1);
          break;
        }
      }
    }
    //正在工作的结算完毕。

    tempVector.removeAllElements();
    // Staff assigned to fittings are settled the same way.
    for (int i = 0; i < noactpeopleVector.size(); i++) //顺便把在岗没工作的也算了

    {
      People fwy = (People) noactpeopleVector.elementAt(i);
      if (!fwy.jiegule) {
        gongzi += fwy.rixin;
        money -= fwy.rixin;
        if (fwy.xinqing > 2) {
          fwy.xinqing -= 2;
        }
      } else {
        tempVector.addElement(fwy);
      }
    }
    //在岗无工作的结算方式
    for (int i = 0; i < tempVector.size(); i++) {
      People p = (People) tempVector.elementAt(i);
      for (int j = 0; j < noactpeopleVector.size(); j++) {
        People p1 = (People) noactpeopleVector.elementAt(j);
        if (p.equals(p1)) {
          RenJiaBiao.rengongzhongNum[p1.renKind]--;
          for (int k = 0; k < jiaJuVector.size(); k++) {
            JiaJu jj = (JiaJu) jiaJuVector.elementAt(k);
            // Staff kind k works at furniture kind k - 1 (cook 1 at kitchen 0, cashier 2 at
            // counter 1). The fitting's look resets when it has no staff left.
            if (jj.jiaJuKind == p1.renKind - 1) {
              vecResign.addElement(p1);
              jj.peopleVector.removeElement(p1);
              if (jj.peopleVector.size() == 0) {
                if (jj.jiaJuKind == 0) {
                  jj.cfsta = 0;
                } else if (jj.jiaJuKind == 1) {
                  jj.ytsta = 0;
                } //从岗位减人

              }
              break;
            }
          }
          //从人家拜访减人
          noactpeopleVector.removeElement(p1);
          break;
        }
      }
    }
    //在岗没工作的结算完毕。
    tempVector.removeAllElements();

    // Closes and runs the same reset as a normal close.
    kaiguanFlag = false;

    yuanGongKaiHui();

    xiaban = true;
    GameState = GS_BEGIN;
  }

	/**
	 * Play input. During the movie the world keeps running while the panel opens and the text
	 * scrolls, and a skip or the end returns to the level map. During tutorial speech only pages
	 * turn. Otherwise it handles scrolling and menus, then runs the world and the timed tutorial
	 * steps.
	 */
	private void playInput() {
		int i;

		// The restaurant keeps running behind the movie.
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

			// Opens the panel 4 px per tick before the text starts.
			if (arrMovieYH[1] < screenHeight / 3) {
				arrMovieYH[0] -= 4;
				arrMovieYH[1] += 4;
			} else {
				// Skipping is allowed once the text has entered the panel.
				if (opedY < screenHeight - wordHeight) {
					if (testKeyDown(KEYS_SOFT_RIGHT) || testKeyDown(KEYS_FIRE) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)) {
						movieFlag = false;

						if (teachStage) {
							// The dishes are reset before clearGame() frees them.
							Cai.nowCai = null;

							// Tutorial dishes are reset to level 0 before clearGame frees them.
							for (int k = 0; k < Cai.caiVector.size(); k++) {
								Cai tmpcai = (Cai) Cai.caiVector.elementAt(k);

								tmpcai.dengJi = 0;

								Cai.initCai(tmpcai, k);
							}
							clearGame();
							loadGuanImage();

							stage = 0;
							dengJi = 0;
							renqi = 0;
							teachStage = false;
							GameState = GS_GUAN;
							clearFlag = false;
							msgCenter = true;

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
						// Waits until the last line has scrolled past the top before counting
						// down.
						if (opedY + (wordHeight + 1) * strOPED.length > arrMovieYH[0]) {
							return;
						}

						// After the text is gone, movieDelay ticks pass before the movie ends by
						// itself.
						movieDelay--;

						if (movieDelay <= 0) {
							movieFlag = false;

							if (teachStage) {
								Cai.nowCai = null;

								for (i = 0; i < Cai.caiVector.size(); i++) {
									Cai tmpcai = (Cai) Cai.caiVector.elementAt(i);

									tmpcai.dengJi = 0;

									Cai.initCai(tmpcai, i);
								}
								clearGame();
								loadGuanImage();

								stage = 0;
								dengJi = 0;
								renqi = 0;
								teachStage = false;
								GameState = GS_GUAN;
								clearFlag = false;
								msgCenter = true;
							}

							// The stage choice here runs even outside the tutorial. A finished
							// game (isTongGuan) opens at the last level.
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
			if (testKeyDown(KEYS_FIRE) || TouchScreenKey.TOUCH_BOX(0)) {

				switch (yanshiStep) {
					// Steps 7 to 10 alternate speakers, and the player gets a box narrowed by two
					// line heights.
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

							// The player's box is wider than the other speaker's text area, minus
							// two line heights.
							int tmpw;

							if (playerSay) {
								tmpw = shijianbigkuangxywh[2] - 2 * wordHeight;
							} else {
								tmpw = yanshitalkxywh[2];
							}

							duihuaChuLi(yanshiString[yanshiStep], tmpw, yanshitalkxywh[3]);
						}
						break;

					// Step 11 hands control to the upgrade item on the begin screen.
					case 11:
						huanowpage++;

						if (huanowpage >= huapage) {
							huanowpage = 0;
							yanshiStep = 12;
							yanshiFlag = false;

							GameState = GS_BEGIN;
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

							GameState = GS_BEGIN;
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

							// Step 18 forces the first close so the script can teach decorating at
							// night.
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

							GameState = GS_YUANGONG;
							// Step 42 opens the staff screen on the guard candidate, index 27, on
							// tab 5.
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
			// Free scrolling in 16-px steps. Y stays between screenHeight - mapHeight and 0, and X
			// between screenWidth - mapWidth + 64 and -64.
			jiantoufangxiang = 0;

			if (testKeyKeep(KEYS_DOWN) | TouchScreenKey.TOUCH_BUTTON(TOUCH_DOWN)) {
				// The scroll is allowed only while at least 16 px of map remain beyond the bottom
				// edge.
				if (dituscrY >= screenHeight - this.myMap.getMapRealHeight() + 16) {
					dituscrY -= 16;
				}

				jiantoufangxiang = 2;
			} else if (testKeyKeep(KEYS_UP) | TouchScreenKey.TOUCH_BUTTON(TOUCH_UP)) {
				if (dituscrY <= -16) {
					dituscrY += 16;
				}
				jiantoufangxiang = 1;
			} else if (testKeyKeep(KEYS_RIGHT) | TouchScreenKey.TOUCH_BUTTON(TOUCH_RIGHT)) {
				if (dituscrX >= screenWidth - this.myMap.getMapRealWidth() + 80) {
					dituscrX -= 16;
				}

				jiantoufangxiang = 4;
			} else if (testKeyKeep(KEYS_LEFT) | TouchScreenKey.TOUCH_BUTTON(TOUCH_LEFT)) {
				if (dituscrX <= -80) {
					dituscrX += 16;
				}

				jiantoufangxiang = 3;
			}

			testKeyDown(KEYS_FIRE);

			// Right soft opens the begin menu, except in tutorial step 26.
			if ((testKeyDown(KEYS_SOFT_RIGHT) | TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)) && yanshiStep != 26) {
				gamebeginmenuSelect = 0;
				GameState = GS_BEGIN;
			}

			// The game menu is refused in the tutorial.
			if (testKeyDown(KEYS_SOFT_LEFT) | TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_LEFT)) {
				if (teachStage) {
					msgBox("教学关不能进行此操作", GameState, GameState, 1, true);
				} else {
					GameState = GS_GAMEMENU;
					gameMenuSelect = 0;

					clearKey();
				}
			}

			// The # key shows the level goal.
			if (testKeyDown(KEYS_CROSS)) {
				String str = "本关目标|金钱：" + guoGuanShuZhi[dengJi][0] + "|人气：" + guoGuanShuZhi[dengJi][1];

				msgCenter = true;

				msgBox(str, GameState, GameState, 1, true);
			}

			// Key 0 or touch box 4 opens the shop (state 49), which returns to play.
			if (testKeyDown(KEYS_0) || TouchScreenKey.TOUCH_BUTTON((byte) 4)) {
				if (teachStage) {
					msgBox("教学关不能进行此操作", GameState, GameState, 1, true);
				} else {
					GameState = 49;
					GameStateBack = 3;
					gameMenuSelect = 0;
				}

			}
		}

		// The map origin follows the scroll offset, with half the map height added to Y.
		mapScreenX = dituscrX;
		mapScreenY = dituscrY + this.myMap.getMapRealHeight() / 2;

		// The world runs only while no tutorial speech is on screen.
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

			if (!firstTime) {
				if (!xiaban) {
					timeLogic();
				}
			}

			caiYanFa();

			// Timed tutorial steps count yanshiDelay down and act when it goes below 0.
			if (yanshiStep == 6 || yanshiStep == 26 || yanshiStep == 29 || yanshiStep == 32 || yanshiStep == 33
					|| yanshiStep == 36) {
				yanshiDelay--;

				if (yanshiDelay < 0) {

					// Step 32 starts the scripted event 4 as step 33.
					if (yanshiStep == 32) {
						huanowpage = 0;
						yanshiStep = 33;
						GameState = GS_PLAYING;

						createShiJian(null, 4);
						yanshiFlag = false;

						return;
					} else if (yanshiStep == 36) {
						yanshiDelay = 20;
						huanowpage = 0;
						yanshiStep = 40;

						strOPED = breakWord(strOP, screenWidth / 3 * 2);

						arrMovieYH = new int[2];
						arrMovieYH[0] = screenHeight;
						opedY = screenHeight;

						yanshiFlag = false;

						return;
					}

					// Other timed steps show the next line after a 20-tick delay.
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

	/**
	 * Before 22:00, when no party is waiting, counts a random 10 to 29 ticks and then gives each
	 * receptionist without a party a new party and a seating event.
	 */
	private void creatGuKe() {
		// Only one party waits at a time across all receptionists, because dengZuoDaKuan blocks
		// new ones.
		if (shiZhen < 22 && dengZuoDaKuan == null) {
			gukeDelay--;

			if (gukeDelay < 0) {
				gukeDelay = Math.abs(random.nextInt() % 20) + 10;

				for (int i = 0; i < peopleVector.size(); i++) {
					People fwy = (People) peopleVector.elementAt(i);

					// Receptionists (kind 3) with youke false take a party.
					if (fwy.renKind == 3 && fwy.youke == false) {
						fwy.youke = true;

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

						e.waittime = fwy.shuxing / 2;
						e.waitqitatime = 5;

						eventVector.addElement(e);
					}
				}
			}
		}
	}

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

	private void timeLogic()
	{
			jishiTime ++;
			if(jishiTime > 6)
			{
				jishiTime = 0;
				yuanziTime ++;
				fenZhen ++;
				if(fenZhen > 59)
				{
					fenZhen = 0;
					shiZhen ++;
				}
			}
			if(shiZhen == 12 && fenZhen == 0 && jishiTime == 0)
			{
				//检查是否有保洁员
				boolean havebaojie = false;
				for(int i = 0;i < peopleVector.size();i ++)
				{
					People fwy = (People)peopleVector.elementAt(i);
					if(fwy.renKind == 4)
					{
						havebaojie = true;
						break;
					}
				}
				if(!havebaojie)
				for(int i = 0;i < noactpeopleVector.size();i ++)
				{
					People fwy = (People)noactpeopleVector.elementAt(i);
					if(fwy.renKind == 4)
					{
						havebaojie = true;
						break;
					}
				}
				if(!havebaojie)
				{
					msgBox("餐厅太脏需要保洁员",GameState,GameState,0,false);
				}
			}
			if(shiZhen % 3 == 0 && fenZhen == 0 && jishiTime == 0)// 每三个小时会出现债务问题
			{
				if(money < 0)
				{
					msgBox("出现负债",GameState,GameState,0,false);
				}
			}
			int i;
			if(shiZhen < 22)
			{
				if(shiZhen % 2 == 0)
				{
					for(i = 0;i < peopleVector.size();i ++)
					{
						People fwy = (People)peopleVector.elementAt(i);
						if(fwy.renKind == 4 && fwy.aista == 0)
						{
							Event e = new Event(7,fwy);
							e.waittime = 10;
							e.waitqitatime = 5;
							eventVector.addElement(e);
						}
					}
				}
			}
			if(!teachStage)
			{
				createShiJian(); // 这里来随机事件
			}
			else
			{
				if(shiZhen >= 12 && isOneDay && yanshiStep == 40)
				{									
					GameState = GS_PLAYING;
					createShiJian(null,8);
				}
			}
			if(shiZhen >= 17 && teachStage && isOneDay)
			{									
				if(!endjifei && !isjifei)
				{
					isjifei = true;
					setJiFei(0);
				}
				loadsms();
				if(endjifei)
				{				
					strOPED = breakWord(strOP, screenWidth/3*2); // 文本宽度为屏幕的三分之二
					movieFlag = true;
					arrMovieYH = new int[2];
					arrMovieYH[0] = screenHeight;
					opedY = screenHeight;
					isOneDay = false;
				}
			}
			if(shiZhen >= 22 && eventVector.size() == 0)
			{
				jishiTime = 0;
				yuanziTime = 0;
				shiZhen = 10;
				fenZhen = 0;
				if(vecResign == null)
					vecResign = new Vector();
				else if(!vecResign.isEmpty())
					vecResign.removeAllElements();
				//人气重新计算
				for(i = 0;i < jiaJuVector.size();i ++)
				{
					JiaJu tmpjj = (JiaJu)jiaJuVector.elementAt(i);
					if(tmpjj.jiaJuKind == 2 ||
						tmpjj.jiaJuKind == 3
						)
					{
						renqi += tmpjj.jiaJuDengJi * 2 + 1;
					}
				}
				//22点，下班计算
				int gongzi = 0;
				Vector tempVector = new Vector();
				for(i = 0;i < peopleVector.size();i ++)
				{
					People fwy = (People)peopleVector.elementAt(i);
					if(fwy.jiegule)
					{
						tempVector.addElement(fwy);
					}
					else
					{
						gongzi += fwy.rixin;
						if(fwy.xinqing > 2)
							fwy.xinqing -= 2;
					}
				}
				for(i = 0;i < tempVector.size();i ++)
				{
					People p = (People)tempVector.elementAt(i);
					for(int j = 0;j < peopleVector.size();j ++)
					{
						People p1 = (People)peopleVector.elementAt(j);
						if(p.equals(p1))
						{
							vecResign.addElement(p1);
							RenJiaBiao.rengongzhongNum[p1.renKind] --;
							peopleVector.removeElement(p1);
							break;
						}
					}
				}
				tempVector.removeAllElements();
				for(i = 0;i < noactpeopleVector.size();i ++)
				{
					People fwy = (People)noactpeopleVector.elementAt(i);
					if(fwy.jiegule)
						tempVector.addElement(fwy);
					else
					{
						gongzi += fwy.rixin;
						if(fwy.xinqing > 2)
							fwy.xinqing -= 2;
					}
				}				
				for(i = 0;i < tempVector.size();i ++)
				{
					People p = (People)tempVector.elementAt(i);
					for(int j = 0;j < noactpeopleVector.size();j ++)
					{
						People p1 = (People)noactpeopleVector.elementAt(j);
						if(p.equals(p1))
						{
							RenJiaBiao.rengongzhongNum[p1.renKind] --;
							for(int k = 0;k < jiaJuVector.size();k ++)
							{
								JiaJu jj = (JiaJu)jiaJuVector.elementAt(k);
								if(jj.jiaJuKind == p1.renKind - 1)
								{
									vecResign.addElement(p1);
									
									jj.peopleVector.removeElement(p1);
									if(jj.peopleVector.size() == 0)
									{
										if(jj.jiaJuKind == 0)
											jj.cfsta = 0;
										else if(jj.jiaJuKind == 1)
											jj.ytsta = 0;
									}
									break;
								}
							}							
							noactpeopleVector.removeElement(p1);
							break;
						}
					}
				}
				if(teachStage)
					arrInfo[2] += 2999999;
				tempVector.removeAllElements();
				arrInfo[3] = gongzi;
				arrInfo[1] = arrInfo[1] + arrInfo[0] + arrInfo[3];
				if(arrInfo[2] < 0)
					arrInfo[2] = 0;
				arrInfo[4] = arrInfo[2] - arrInfo[1];
				kaiguanFlag = false;
				yuanGongKaiHui();
				xiaban = true;
				GameState = GS_BEGIN;
				gamebeginmenuSelect = 2;
				isShow = true;
			}	
			if(money >= 0)
			{
				overTime = 0;
			}
			else
			{
				if(overTime > 40)
				{
					clearGame();
					loadGuanImage();
					GameState = GS_GUAN; 
					overTime = 0;
				}
				if(fenZhen == 0 && jishiTime == 0)
				{
					overTime ++;
					if(overTime > 36)// 进入游戏失败
					{
						msgCenter = true;
						overTime = 50;
						msgBox("游戏失败",GameState,GameState,1,true);										
					}
				}
			}
			if(money > guoGuanShuZhi[dengJi][0] && renqi > guoGuanShuZhi[dengJi][1])
			{
				if(!clearFlag)
				{
					msgCenter = true;
					msgBox("达到目标",GameState,GameState,1,true);
					clearFlag = true;
					kaiQi = false;
				}
				else if(!teachStage)
				{
					clearGame();
					loadGuanImage();
					GameState = GS_GUAN; 
					clearFlag = false;
					if(dengJi < 7)
					{
						stage ++;				
						msgCenter = true;
						msgBox("开启新关卡： " + stageName[stage],GameState,GameState,1,true);								
						guanSelect = stage;
					}
					else if(!isTongGuan)
					{
						stage = 0;
						dengJi = 0;
						renqi = 0;
						isTongGuan = true;
						savesms();
						clearFlag = false;	
						Cai.nowCai = null;							
						Cai.free();
						Cai.releaseCaiImage();
						clearGame();
						GameState = GS_MAINMENU; 
						mainmenuimageInit();
						msgBox("恭喜通关!",GameState,GameState,1,true);								
					}
				}
			}
	}
	private void yuanGongKaiHui()
	{
		People fwy;
		for(int i = 0;i < peopleVector.size();i ++)
		{
			fwy = (People)peopleVector.elementAt(i);
	    	int clx = myMap.menX + Math.abs(random.nextInt() % 2);
	    	int cly = myMap.menY + Math.abs(random.nextInt() % 2);
	    	if(fwy.renKind == 3)
	    	{
	    		clx = myMap.menX + 1;
		    	cly = myMap.menY;
	    	}
	    	else if(fwy.renKind == 5)
	    	{
	    		clx = myMap.menX + 1;
		    	cly = myMap.menY + 2;
	    	}
			if(fwy.renKind != 5)		
				fwy.setCellXY(clx, cly, 2);
			else
				fwy.setCellXY(clx, cly, 3);
			fwy.aista = 0;
			fwy.swsta = 0;
		}
		for(int i = 0;i < noactpeopleVector.size();i ++)
		{
			fwy = (People)noactpeopleVector.elementAt(i);
			peopleVector.addElement(fwy);
		}
		noactpeopleVector.removeAllElements();
		JiaJu jj;
		for(int i = 0;i < jiaJuVector.size();i ++)
		{
			jj = (JiaJu)jiaJuVector.elementAt(i);
			if(jj.jiaJuKind == 5)
			{
				for(int t = 0;t < jj.peopleArray.length;t ++)
					jj.peopleArray[t] = null;
			}
			else if(jj.jiaJuKind == 0 ||
					jj.jiaJuKind == 1)
			{
				jj.peopleVector.removeAllElements();
				if(jj.jiaJuKind == 0)
					jj.cfsta = 0;
				else
					jj.ytsta = 0;
			}
		}
	}
	private void createShiJian()
	{
		boolean youshijian = false;
		if(fenZhen == 0 && shiZhen % 2 == 0 && jishiTime == 0)//每两小时整点更新员工心情
		{
			for(int i = 0;i < peopleVector.size();i ++)
			{
				People fwy = (People)peopleVector.elementAt(i);
				fwy.xinqing --;
				RenJiaBiaoTongBu(fwy);
				System.out.print(fwy.xinqing + "|");
				if(!fwy.jiegule && fwy.xinqing < 0)
				{
					createShiJian(fwy, 16);
					youshijian = true;
					break;
				}
			}
			for(int i = 0;i < noactpeopleVector.size();i ++)
			{
				People fwy = (People)noactpeopleVector.elementAt(i);
				fwy.xinqing --;
				RenJiaBiaoTongBu(fwy);
				System.out.print(fwy.xinqing + "|");
				if(!fwy.jiegule && fwy.xinqing < 0 && !youshijian)
				{
					createShiJian(fwy, 16);
					youshijian = true;
					break;
				}
			}
		}
		if(!youshijian && shiZhen < 22)
		{
			creatshijianDelay --;
			if(creatshijianDelay < 0)
			{
				creatshijianDelay = (Math.abs(random.nextInt() % 4) + 2) * 60 * 6;
				Math.abs(random.nextInt() % 16);
				int lb = Math.abs(random.nextInt() % 2);
				if(lb == 0)
				{
					//金钱只能出现指定等级以上
					if(money > shijianshuju[0][dengJi])
					{
						int r = Math.abs(random.nextInt() % shijianfenlei[0].length);
						int sid = shijianfenlei[0][r];
						WBEvent tempevent = new WBEvent(sid);
						if(tempevent.shuxing.equals("BAS") && RenJiaBiao.rengongzhongNum[5] == 0);
						else if(tempevent.shuxing.equals("BJS") && RenJiaBiao.rengongzhongNum[4] == 0);
						else
						createShiJian(null,sid);
					}
				}
				else
				{
					if(renqi > shijianshuju[1][dengJi] )
					{
						int r = Math.abs(random.nextInt() % shijianfenlei[1].length);
						int sid = shijianfenlei[1][r];
						WBEvent tempevent = new WBEvent(sid);
						if(tempevent.shuxing.equals("BAS") && RenJiaBiao.rengongzhongNum[5] == 0);
						else if(tempevent.shuxing.equals("BJS") && RenJiaBiao.rengongzhongNum[4] == 0);
						else
						createShiJian(null,sid);
					}
				}
			}
		}		
		
	}
	private void RenJiaBiaoTongBu(People fwy2)
	{
		int i = 0;
		for(i = 0;i < RenJiaBiao.renVector.size();i ++)
		{
			RenJiaBiao ren = (RenJiaBiao)RenJiaBiao.renVector.elementAt(i);
			if(ren.renid == fwy2.id)
			{
				ren.renxinqing = fwy2.xinqing;
				break;
			}
		}
	}

    private void eventlogic(Event e) {
        if (e.sta == 2)
            return;
        switch (e.eventId) {
        case 0:
            if (e.sta == 0) {
                for (int i = 0; i < jiaJuVector.size(); i++) {
                    JiaJu jjtemp = (JiaJu) jiaJuVector.elementAt(i);
                    if (e.waittime % 8 == 0 && jjtemp.jiaJuKind == 5 && jjtemp.zzsta == 0
                            && jjtemp.peopleVector.size() == 0 && jjtemp.maxRen >= e.gukeVector.size()) {

                        e.whichzhuozi = jjtemp;

                        e.whichzhuozi.peopleVector = e.gukeVector;
                        for (int j = 0; j < e.gukeVector.size(); j++) {
                            People p = (People) e.gukeVector.elementAt(j);
                            p.setCellXY(jjtemp.cellx, jjtemp.celly, 0);
                            e.whichzhuozi.peopleArray[j] = p;
                        }

                        Event ee = new Event(1, e.whichzhuozi);
                        ee.waittime = 100;
                        eventtempVector.addElement(ee);

                        e.sta = 2;
                        e.who.youke = false;
                        dengZuoDaKuan = null;
                        break;
                    }
                }
                e.waittime--;
                if (e.waittime < 0) {
                    e.sta = 2;
                    e.who.youke = false;
                    dengZuoDaKuan = null;
                }
            }

            break;
        case 1:
            if (e.sta == 0) {
                e.waittime--;
                if (e.waittime < 0) {

                    if (RenJiaBiao.rengongzhongNum[0] < 5 && e.lianDelay == 15) {
                        msgBox("\u670d\u52a1\u751f\u592a\u5c11", GameState, GameState, 0, false);
                        e.whichzhuozi.lianFlag = true;
                        e.whichzhuozi.lianIndex = 3;
                    }

                    e.lianDelay--;
                    if (e.lianDelay < 0) {
                        e.whichzhuozi.lianFlag = false;
                        e.sta = 2;
                        e.whichzhuozi.peopleVector.removeAllElements();
                        for (int j = 0; j < e.whichzhuozi.peopleArray.length; j++) {
                            e.whichzhuozi.peopleArray[j] = null;
                        }
                    }
                    break;
                }
                for (int i = 0; i < peopleVector.size(); i++) {
                    People fwy = (People) peopleVector.elementAt(i);
                    if (fwy.renKind == 0 && fwy.aista == 0) {

                        e.who = fwy;
                        // 先暂时随便端份菜过去
                        e.cai = (Cai) Cai.caiVector.elementAt(Math.abs(random.nextInt() % Cai.caiVector.size()));

                        int begin = Math.abs(random.nextInt() % e.whichzhuozi.standPointVector.size());
                        Point p = (Point) e.whichzhuozi.standPointVector.elementAt(begin);
                        if (myMap.haveX(p.x, p.y)) {
                            p = (Point) e.whichzhuozi.standPointVector.elementAt((begin + 1) % e.whichzhuozi.standPointVector.size());
                        }
                        fwy.setAISta(12, p, 1);
                        e.sta = 1;
                        break;
                    }
                }
            } else if (e.sta == 1) {
                if (e.who.aista == 0) {
                    if (e.who.cellx == e.who.mudiPoint.x && e.who.celly == e.who.mudiPoint.y) {

                        e.sta = 2;
                        for (int i = 0; i < jiaJuVector.size(); i++) {
                            JiaJu cf = (JiaJu) jiaJuVector.elementAt(i);
                            if (cf.jiaJuKind == 0) {
                                Event ee = new Event(2, e.whichzhuozi, e.cai, cf);
                                eventtempVector.addElement(ee);

                                break;
                            }
                        }
                        break;
                    } else {
                        e.whichzhuozi.peopleVector.removeAllElements();
                        for (int j = 0; j < e.whichzhuozi.peopleArray.length; j++) {
                            e.whichzhuozi.peopleArray[j] = null;
                        }

                        e.sta = 2;
                    }
                }
            }

            break;
        case 2:
            if (e.sta == 0) {
                if (e.chufang.cfsta == 1) {
                    String tmpStr = checkCaiLiao(e.cai, e.whichzhuozi.peopleVector.size());
                    if (tmpStr.equals("ok")) {
                        for (int i = 0; i < caiNumArray.length; i++) {
                            caiNumArray[i] -= (e.cai.yuanLiaoNum[i] * e.whichzhuozi.peopleVector.size());
                        }
                        e.waittime = 12;
                        e.chufang.cfsta = 2;
                        e.sta = 1;

                        e.chufang.nowChuShi++;
                        if (e.chufang.nowChuShi >= e.chufang.peopleVector.size()) {
                            e.chufang.nowChuShi = 0;
                        }
                    } else {
                        if (e.lianDelay == 15) {
                            e.whichzhuozi.lianFlag = true;
                            e.whichzhuozi.lianIndex = 3;
                            if (!tmpStr.equals("ok"))
                                msgBox(tmpStr + "\u98df\u6750\u4e0d\u8db3", GameState, GameState, 0, false);
                        }
                        e.lianDelay--;
                        if (e.lianDelay < 0) {
                            e.whichzhuozi.lianFlag = false;
                            e.sta = 2;

                            e.whichzhuozi.peopleVector.removeAllElements();
                            for (int j = 0; j < e.whichzhuozi.peopleArray.length; j++) {
                                e.whichzhuozi.peopleArray[j] = null;
                            }
                        }
                        break;
                    }
                    break;
                } else if (e.chufang.cfsta == 0) {
                    // 缺少厨师
                    if (e.lianDelay == 15) {
                        e.whichzhuozi.lianFlag = true;
                        e.whichzhuozi.lianIndex = 3;

                        msgBox("\u7f3a\u5c11\u53a8\u5e08", GameState, GameState, 0, false);
                    }
                    e.lianDelay--;
                    if (e.lianDelay < 0) {
                        e.whichzhuozi.lianFlag = false;
                        e.sta = 2;

                        e.whichzhuozi.peopleVector.removeAllElements();
                        for (int j = 0; j < e.whichzhuozi.peopleArray.length; j++) {
                            e.whichzhuozi.peopleArray[j] = null;
                        }
                    }
                }
                break;
            } else if (e.sta == 1) {
                e.waittime--;

                if (e.waittime < 0) {
                    e.chufang.cfsta = 3;
                    e.sta = 2;

                    Event ee = new Event(3, e.whichzhuozi, e.cai, e.chufang);
                    eventtempVector.addElement(ee);
                }
            }
            break;
        case 3:
            if (e.sta == 0) {
                for (int i = 0; i < peopleVector.size(); i++) {
                    People fwy = (People) peopleVector.elementAt(i);
                    if (fwy.renKind == 0 && fwy.aista == 0) {
                        e.who = fwy;
                        e.who.shangCaiZhuoZi = e.whichzhuozi;
                        e.who.quCaiChuFang = e.chufang;
                        Point p = (Point) e.chufang.standPointVector.elementAt(Math.abs(random.nextInt() % e.chufang.standPointVector.size()));
                        fwy.setAISta(12, p, 7);
                        e.sta = 1;
                        break;
                    }
                }
            } else if (e.sta == 1) {
                if (e.who.aista == 0) {
                    e.sta = 2;
                    e.whichzhuozi.zzsta = 1;
                    e.whichzhuozi.lianFlag = true;
                    e.whichzhuozi.lianIndex = 0;
                    Event ee = new Event(4, e.whichzhuozi, e.cai);
                    ee.waittime = FPS * 3;
                    ee.waitqitatime = ee.waittime + 20;
                    eventtempVector.addElement(ee);
                }
            }
            break;
        case 4:
            if (e.sta == 0) {
                e.waittime--;
                if (e.waittime < 0) {
                    e.whichzhuozi.lianFlag = false;
                    e.whichzhuozi.zzsta = 2;

                    // Payment goes to the first kind-1 fitting that is staffed and free (ytsta 1).
                    // The payment event copies the table's guest list before that list is
                    // cleared.
                    for (int i = 0; i < jiaJuVector.size(); i++) {
                        JiaJu sy = (JiaJu) jiaJuVector.elementAt(i);
                        if (sy.jiaJuKind == 1) {
                            if (sy.peopleVector.size() > 0 && sy.ytsta == 1) {
                                Event ee = new Event(6, e.whichzhuozi.peopleVector, e.cai, sy);
                                eventtempVector.addElement(ee);

                                Event ee1 = new Event(5, e.whichzhuozi);
                                ee1.waittime = FPS * 5;
                                eventtempVector.addElement(ee1);

                                e.whichzhuozi.peopleVector.removeAllElements();
                                for (int j = 0; j < e.whichzhuozi.peopleArray.length; j++) {
                                    e.whichzhuozi.peopleArray[j] = null;
                                }
                                e.sta = 2;

                                break;
                            }
                            else if (sy.peopleVector.size() == 0) {
                                if (e.lianDelay == 15) {
                                    msgBox("\u7f3a\u5c11\u6536\u94f6\u5458", GameState, GameState, 0, false);

                                    e.whichzhuozi.lianFlag = true;
                                    e.whichzhuozi.lianIndex = 3;
                                }
                                e.lianDelay--;
                                if (e.lianDelay < 0) {
                                    e.whichzhuozi.lianFlag = false;

                                    Event ee1 = new Event(5, e.whichzhuozi);
                                    ee1.waittime = FPS * 5;
                                    eventtempVector.addElement(ee1);

                                    e.whichzhuozi.peopleVector.removeAllElements();
                                    for (int j = 0; j < e.whichzhuozi.peopleArray.length; j++) {
                                        e.whichzhuozi.peopleArray[j] = null;
                                    }
                                    e.sta = 2;
                                }
                            }
                        }
                    }

                    // This counter runs even on the tick payment was arranged, but only an event
                    // still waiting (sta 0) acts on its timeout.
                    e.waitqitatime--;
                    if (e.waitqitatime < 0 && e.sta == 0) {
                        if (e.lianDelay == 15) {
                            msgBox("\u6536\u94f6\u5458\u6536\u8d39\u592a\u6162", GameState, GameState, 0, false);

                            e.whichzhuozi.lianFlag = true;
                            e.whichzhuozi.lianIndex = 3;
                        }
                        e.lianDelay--;
                        if (e.lianDelay < 0) {
                            e.whichzhuozi.lianFlag = false;

                            e.sta = 2;

                            e.whichzhuozi.peopleVector.removeAllElements();
                            for (int j = 0; j < e.whichzhuozi.peopleArray.length; j++) {
                                e.whichzhuozi.peopleArray[j] = null;
                            }
                            Event ee1 = new Event(5, e.whichzhuozi);
                            ee1.waittime = FPS * 5;
                            eventtempVector.addElement(ee1);
                        }
                    }
                }

            }
            break;
        case 5:
            if (e.sta == 0) {
                for (int i = 0; i < peopleVector.size(); i++) {
                    People fwy = (People) peopleVector.elementAt(i);
                    if (fwy.renKind == 0 && fwy.aista == 0) {
                        e.who = fwy;
                        e.who.shangCaiZhuoZi = e.whichzhuozi;
                        int begin = Math.abs(random.nextInt() % e.whichzhuozi.standPointVector.size());
                        Point p = (Point) e.whichzhuozi.standPointVector.elementAt(begin);
                        if (myMap.haveX(p.x, p.y)) {
                            p = (Point) e.whichzhuozi.standPointVector.elementAt((begin + 1) % e.whichzhuozi.standPointVector.size());
                        }
                        fwy.setAISta(12, p, 10);
                        e.sta = 1;
                        break;
                    }
                }
            } else if (e.sta == 1) {
                if (e.who.aista == 0) {
                    e.sta = 2;
                }
            }
            break;
        case 6:
            if (e.sta == 0) {

                People nowshouyintai = (People) e.shouyintai.peopleVector.elementAt(e.shouyintai.nowChuShi);
                e.waittime = 100 - nowshouyintai.shuxing;
                e.shouyintai.ytsta = 2;
                e.shouyintai.gukeVector = e.gukeVector;

                int i = Math.abs(random.nextInt() % e.shouyintai.gukeVector.size());

                People pp = (People) e.shouyintai.gukeVector.elementAt(i);
                e.shouyintai.dakuan = pp;

                e.shouyintai.lianFlag = true;
                e.shouyintai.lianIndex = 1;

                e.sta = 1;

                e.shouyintai.nowChuShi++;
                if (e.shouyintai.nowChuShi >= e.shouyintai.peopleVector.size()) {
                    e.shouyintai.nowChuShi = 0;
                }

            } else if (e.sta == 1) {
                if (e.waittime == 15) {
                    qianupFlag = true;
                    qianupnum = e.cai.jiaGe * e.gukeVector.size();
                    qianupDelay = 10;
                }
                e.waittime--;
                if (e.waittime < 0) {
                    if (isShuangBei) {
                        money += (e.cai.jiaGe * e.gukeVector.size() * 2);
                    } else {
                        money += (e.cai.jiaGe * e.gukeVector.size());
                    }
                    arrInfo[2] += (e.cai.jiaGe * e.gukeVector.size());
                    
                    qianupFlag = false;
                    qianupnum = 0;

                    renqi += 1;
                    e.shouyintai.gukeVector = null;
                    e.shouyintai.ytsta = 1;
                    e.shouyintai.lianFlag = false;
                    e.sta = 2;
                }

            }
            break;

        case 7:
            if (e.sta == 0) {
                if (e.who.aista == 0) {
                    Event ee = new Event(8, e.who);
                    ee.waittime = e.waittime;
                    eventVector.addElement(ee);

                    e.waitqitatime--;
                    if (e.waitqitatime < 0) {
                        e.sta = 2;
                    }
                }
            }
            break;

        case 8:
            if (e.sta == 0) {
                int px = Math.abs(random.nextInt() % (myMap.mapWidth - 3));
                int py = Math.abs(random.nextInt() % (myMap.mapHeight - 3)) + 3;
                if (!myMap.haveX(px, py)) {
                    Point p = new Point(px, py);
                    p.m = 1;
                    e.who.setAISta(12, p, 10);
                    e.sta = 1;
                } else {
                    e.sta = 2;
                }

            } else if (e.sta == 1) {
                if (e.who.aista == 0) {
                    e.sta = 2;
                }
            }
            break;
        }

    }
    
    public void drawMoneyUP(Graphics g) {

        int x = qiankuangxy[0] + 3 + 88;
        int y = qiankuangxy[1] + 15 + 15;

        char[] c = String.valueOf(qianupnum).toCharArray();
        myDrawImage(g, upnum, 80, 0, 8, 10, Sprite.TRANS_NONE, x - (c.length + 1) * 8 - 1,
                (y - 10 + qianupDelay), 0);

        for (int i = 0; i < c.length; i++) {
            int ii = c[i] - 48;
            myDrawImage(g, upnum, ii * 12, 0, 12, 15, Sprite.TRANS_NONE, x - 12 * (c.length - i) - 20, (y - 15 + qianupDelay),
                    0);
        }
        if (isShuangBei) {
            myDrawImage(g, X2, 0, 0, 28, 15, Sprite.TRANS_NONE, x - 12, y - 14 + qianupDelay, 0);
        }

        int rx = renqikuangxy[0] + 15 + 2;
        int ry = renqikuangxy[1] + renqitiao.getHeight() + 2;

        g.drawImage(renqitu, rx, ry + qianupDelay, 0);
        // 人气 +1
        myDrawImage(g, upnum, 12 * 10, 0, 12, 15, Sprite.TRANS_NONE, rx + renqitu.getWidth() + 1, ry + qianupDelay, 0);
        myDrawImage(g, upnum, 12, 0, 12, 15, Sprite.TRANS_NONE, rx + renqitu.getWidth() + 10, ry + qianupDelay, 0);
        
    }
    public void showInfo(Graphics g) {
        drawBigKuang(g, infoxywh);
        
        if (resignTishi) {
            g.setColor(0xffffff);
            g.drawString("\u672c\u65e5\u79bb\u804c\u5458\u5de5", screenWidth / 2, infoxywh[1] + 20, Graphics.HCENTER | Graphics.TOP);
            int tmpy = infoxywh[1] + 20 + wordHeight + 15;
            for (int i=0; i<vecResign.size(); i++) {
                People p = (People)vecResign.elementAt(i);
                g.drawString(RenJiaBiao.rengongzhongName[p.renKind] + "  " + p.name, screenWidth / 2, tmpy + i*(wordHeight + 1), Graphics.HCENTER | Graphics.TOP);
            }
        } else {
            g.setColor(0xffffff);
            g.drawString("\u672c\u65e5\u7ed3\u7b97", screenWidth / 2, infoxywh[1] + 20, Graphics.HCENTER | Graphics.TOP);
            g.drawString("\u5f53\u524d\u4eba\u6c14", infoxywh[0] + 20, infoxywh[1] + 50, 0);
            g.drawString(renqi + "", infoxywh[0] + 140, infoxywh[1] + 50, 0);
            g.drawString("\u5458\u5de5\u652f\u51fa", infoxywh[0] + 20, infoxywh[1] + 50 + wordHeight + 2, 0);
            g.drawString(arrInfo[3] + "", infoxywh[0] + 140, infoxywh[1] + 50 + wordHeight + 2, 0);
            g.drawString("\u98df\u6750\u652f\u51fa", infoxywh[0] + 20, infoxywh[1] + 50 + (wordHeight + 2) * 2, 0);
            g.drawString(arrInfo[0] + "", infoxywh[0] + 140, infoxywh[1] + 50 + (wordHeight + 2) * 2, 0);
            g.drawString("\u603b\u652f\u51fa", infoxywh[0] + 20, infoxywh[1] + 50 + (wordHeight + 2) * 3, 0);
            g.drawString(arrInfo[1] + "", infoxywh[0] + 140, infoxywh[1] + 50 + (wordHeight + 2) * 3, 0);
            g.drawString("\u603b\u6536\u5165", infoxywh[0] + 20, infoxywh[1] + 50 + (wordHeight + 2) * 4, 0);
            g.drawString(arrInfo[2] + "", infoxywh[0] + 140, infoxywh[1] + 50 + (wordHeight + 2) * 4, 0);
            g.drawString("\u76c8\u5229", infoxywh[0] + 20, infoxywh[1] + 50 + (wordHeight + 2) * 5, 0);
            g.drawString(arrInfo[4] + "", infoxywh[0] + 140, infoxywh[1] + 50 + (wordHeight + 2) * 5, 0);
        }
        this.myDrawImage(g, allbutton, 0, 120, 83 , 40, Sprite.TRANS_NONE, msgkuangxywh[0] + msgkuangxywh[2] / 2 - 42, infoxywh[1] + infoxywh[3] - 50, 0);
        
        TouchScreenKey.getTOUCH_BOX(msgkuangxywh[0] + msgkuangxywh[2] / 2 - 42, infoxywh[1] + infoxywh[3] - 50, 83 , 40, GameState, 2);
    }
    
    private String checkCaiLiao(Cai cai, int n) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < caiNumArray.length; i++) {
            if (cai.yuanLiaoNum[i] * n > caiNumArray[i]) {
                sb.append("," + cainame[i]);
            }
        }
        if (sb.length() > 0)
            sb.deleteCharAt(0);
        else {
            sb.append("ok");
        }
        return sb.toString();
    }
    private boolean noCaiLiao(Cai cai, int n) {
        for (int i = 0; i < caiNumArray.length; i++) {
            if (cai.yuanLiaoNum[i] * n > caiNumArray[i]) {
                return true;
            }
        }
        return false;
    }
    private boolean noCaiLiao(Cai cai) {
        for (int i = 0; i < caiNumArray.length; i++) {
            if (cai.yuanLiaoNum[i] > caiNumArray[i]) {
                return true;
            }
        }
        return false;
    }

	public void startGame() {
		newStage();
		newGame();
		if (yanshiStep == 0)// 第一关剧情
		{
			duihuaChuLi(yanshiString[yanshiStep],
					yanshitalkxywh[2], yanshitalkxywh[3]);
			yanshiFlag = true;
		}
	}

	private void newStage() {
		xiaban = false;
		kaiguanFlag = false;
		qianupFlag = false;
		jiajuSelect = 0;
		yuangongSelect = 0;
		caiSelect = 0;
		yanfaSelect = 0;// 换菜研究
		shiZhen = 10;
		fenZhen = 0;
		for (int i = 0; i < caiNumArray.length; i++) {
			caiNumArray[i] = caiNum[dengJi];
		}
		for (int i = 0; i < RenJiaBiao.jiamaileNum.length; i++) {
			RenJiaBiao.jiamaileNum[i] = 0;
		}
		for (int i = 0; i < RenJiaBiao.rengongzhongNum.length; i++) {
			RenJiaBiao.rengongzhongNum[i] = 0;
		}// 关卡起始的时候，家具和人数设为0
	}

	private void initTeach() {
		dengJi = 7;
		money = 10000000;
		renqi = 1000;
		shiZhen = 21;
		fenZhen = 50;
		firstTime = false;
		isOneDay = false;
		isOne = false;
		movieFlag = false;
		dY = 320;
		allCanSelect = true;
		teachStage = true;
		mainmenubeijing = null;
		Jptj = null;
		mainmenuzi = null;
		gamebeginmenuSelect = 2;
		yanshiStep = 6;
		yanshismallStep = 0;
		yanshiFlag = false;
		newStage();
		newGame();
		loadTeach("/teach.bin");
		for (int i = 0; i < caiNumArray.length; i++) {
			caiNumArray[i] = 100;
		}
		yanshiDelay = 2;// 教学系统延时
	}

	public void loadTeach(String path) {
		InputStream is = CantingActivity.getInstance().getInputStream(path);
		DataInputStream dis = new DataInputStream(is);
		try {
			{
				int zznum = dis.readInt();
				for (int i = 0; i < zznum; i++) {
					int kind = dis.readInt();
					int dengji = dis.readInt();
					int renshu = dis.readInt();
					int cellx = dis.readInt();
					int celly = dis.readInt();
					int mx = dis.readInt();
					if (renshu == 4 || renshu == 2) {
						renshu = 6;
					}
					if ((cellx == 33 && celly == 26) || (cellx == 33 && celly == 18) || (cellx == 27 && celly == 19) || (cellx == 27 && celly == 29)) {
						continue;
					}
					JiaJu jj = new JiaJu(kind, dengji, renshu);
					jj.setCellXY(cellx, celly, mx);
					jiaJuVector.addElement(jj);
					RenJiaBiao.jiamaileNum[kind]++;
				}
				myMap.resetX(jiaJuVector);
			}
			{
				int rnum = dis.readInt();
				for (int i = 0; i < rnum; i++) {
					boolean jgflag;
					int kind = dis.readInt();
					int skind = dis.readInt();
					int cx = dis.readInt();
					int cy = dis.readInt();
					int mx = dis.readInt();
					int id = dis.readInt();
					int xq = dis.readInt();
					if (id == 1 || id == 7 || id == 26 || id == 19) {
						jgflag = false;
						People ren = new People(kind, skind);
						ren.setCellXY(cx, cy, mx);// 置人的行列、朝向
						ren.id = id;// 人的ID
						ren.xinqing = xq;// 心情
						ren.jiegule = jgflag;// 是否结过账
						for (int j = 0; j < RenJiaBiao.renVector.size(); j++) {
							RenJiaBiao renx = (RenJiaBiao) RenJiaBiao.renVector.elementAt(j);
							if (renx.renid == ren.id) {
								renx.renxinqing = xq;
								renx.guYongFlag = true;
								ren.shuxing = renx.renshuxing;// 这里有属性的
								ren.rixin = renx.renrixin;
								ren.name = renx.renname;
								if (ren.renKind == 0) {
									ren.sududanwei = ren.shuxing / 10;
								}
								break;
							}
						}
						peopleVector.addElement(ren);
						RenJiaBiao.rengongzhongNum[kind]++;
					}
				}
			}
			{
				int rnanum = dis.readInt();
				for (int i = 0; i < rnanum; i++) {
					boolean jgflag;
					jgflag = false;
					int kind = dis.readInt();
					int skind = dis.readInt();
					int id = dis.readInt();
					int xq = dis.readInt();
					People ren = new People(kind, skind);
					ren.id = id;// 人的ID
					ren.xinqing = xq;// 心情
					ren.jiegule = jgflag;// 是否结过账
					peopleVector.addElement(ren);
					RenJiaBiao.rengongzhongNum[kind]++;
					for (int j = 0; j < RenJiaBiao.renVector.size(); j++) {
						RenJiaBiao renx = (RenJiaBiao) RenJiaBiao.renVector.elementAt(j);
						if (renx.renid == ren.id) {
							renx.renxinqing = xq;
							renx.guYongFlag = true;
							ren.rixin = renx.renrixin;
							ren.shuxing = renx.renshuxing;// 这里有属性的
							ren.name = renx.renname;// 这里有属性的
							break;
						}
					}
				}
			}
			Vector chushiVector = new Vector();
			Vector shouyinVector = new Vector();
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
					if (chushiVector.size() > 0) {
						jj.cfsta = 1;// 厨师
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
			dis.close();
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void drawMoneySP(final Graphics g) {
		timenum.getHeight();
	}

	public void myWait(long time) {
		try {
			Thread.sleep(time);
		} catch (final Exception e) {
		}

	}

	public final static void brushScreen(final int color, final Graphics g) {
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(color);
		g.fillRect(0, 0, screenWidth, screenHeight);
	}

	public final void iniGameState(final int gameState, final GameMIDlet midlet,
			final int handType) {
		testTime = System.currentTimeMillis();
		GameSystem.handSetType = 0;
		lg = new Logo();
		GameSystem.GameState = gameState;
		GameSystem.midlet = midlet;
		instance = this;
		init();
		new Thread(this).start();
	}

	private void loadGuanImage() {
		arrowFrame = 0;
		stageNameFlag = false;
		try {
			if (worldmap == null) {
				worldmap = Image.createImage("/worldmap.png");
			}
			if (arrow == null) {
				arrow = Image.createImage("/arrow.png");
			}
		} catch (final IOException e1) {
			e1.printStackTrace();
		}
	}

	private void releaseGuanImage() {
		arrowFrame = 0;
		stageNameFlag = false;
		if (worldmap != null) {
			worldmap = null;
		}
		if (arrow != null) {
			arrow = null;
		}
	}

	public void guanInput() {
		if (testKeyDown(KEYS_UP)) {
			guanSelect--;
			if (guanSelect < 0) {
				guanSelect = 7;
			}
			guanSelect = guanSelect > stage ? stage : guanSelect;
			arrowFrame = 0;
			stageNameFlag = false;
		}
		if (testKeyDown(KEYS_DOWN)) {
			guanSelect++;
			if (guanSelect > 7) {
				guanSelect = 0;
			}
			guanSelect = guanSelect > stage ? stage : guanSelect;
			arrowFrame = 0;
			stageNameFlag = false;
		}
		if ((testKeyDown(KEYS_SOFT_LEFT) | TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_LEFT))
				&& gotoMenuFlag) {
			GameSystem.GameState = GS_MAINMENU;
			releaseGuanImage();
			mainmenuimageInit();
			gotoMenuFlag = false;
			TouchScreenKey.screen_change = false;
		}
		if (testKeyDown(KEYS_FIRE)
				| TouchScreenKey.TOUCH_LEVEL()) {
			if (guanSelect <= stage) {
				stage = guanSelect == stage ? guanSelect : stage;
				dengJi = guanSelect;
				renqi = 0;// 每关开始，人气为0
				money = stageMoney[dengJi];// 每一关的初始数值
				allCanSelect = true;// 所有家具和外包都开放
				firstTime = true;

				teachStage = false;
				yanshiStep = guanSelect == 0 ? 0 : 37;// 第一关一开始就要有剧情
				yanshiFlag = false;
				xiaban = true;// 在点击门口前，画下班
				isShow = false;
				mainmenubeijing = null;
				Jptj = null;
				mainmenuzi = null;
				gamebeginmenuSelect = 2;
				GameState = GS_LOADING;
				initLoadingImg();
				loadType = 0;
				loadId = 0;
				loadOK = false;
				myLoadThread = new LoadThread();
				myLoadThread.start();
			}
		}
		arrowFrame = ++arrowFrame > 5 ? 0 : arrowFrame;
		if (arrowFrame == 5) {
			if (!stageNameFlag) {
				stageNameFlag = true;
			}
		}
	}

	private void init() {
		try {
			yanshiTouXiang = Image.createImage("/head_mishu.png");
			star_jiajutu = Image.createImage("/star_act.png");
			mainmenubeijing = Image.createImage("/mainmenubeijing.png");
			Jptj = Image.createImage("/jjjjj.png");
			mainmenuzi = Image.createImage("/mainmenuzi.png");
			ujiantou = new ActionGroup("select_lr");
			ujiantou.setAction(0);
			djiantou = new ActionGroup("select_lr");
			djiantou.setAction(1);
			ljiantou = new ActionGroup("select_lr");
			ljiantou.setAction(2);
			rjiantou = new ActionGroup("select_lr");
			rjiantou.setAction(3);
			star_act = new ActionGroup("star_act");
			star_act.setAction(0);
			gamemenu = Image.createImage("/gamemenu.png");
			menututishikuang = Image.createImage("/menututishikuang.png");
			shicaibig = Image.createImage("/shicaibig.png");
			shicaismall = Image.createImage("/shicaismall.png");
			uizi = Image.createImage("/uizi.png");
			anniubeijing = Image.createImage("/anniubeijing.png");
			anniubeijing_0 = Image.createImage("/anniubeijing_0.png");
			anniubeijing_1 = Image.createImage("/anniubeijing_1.png");
			allbutton = Image.createImage("/allbutton.png");
			yanfatu = Image.createImage("/yanfatu.png");
			yanfatiao = Image.createImage("/yanfatiao.png");
			timetu = Image.createImage("/timetu.png");
			timenum = Image.createImage("/timenum.png");
			timedi = Image.createImage("/timedi.png");
			renqitu = Image.createImage("/renqitu.png");
			renqitiao = Image.createImage("/renqitiao.png");
			qiandi = Image.createImage("/qiandi.png");
			qiantu = Image.createImage("/qiantu.png");
			upnum = Image.createImage("/qianupnum.png");
			X2 = Image.createImage("/X2.png");
			Sup = Image.createImage("/select_up.png");
			Sdown = Image.createImage("/select_down.png");
			Sright = Image.createImage("/select_right.png");
			Sleft = Image.createImage("/select_left.png");
			shequ = Image.createImage("/JPTJ.png");
			OJian = Image.createImage("/0Jian.png");
			feeM = Image.createImage("/jinbi.png");
			rqnum = Image.createImage("/renqinum.png");
			lian = Image.createImage("/lian.png");

			talkkuangjian = Image.createImage("/talkkuangjian.png");
			star = Image.createImage("/star.png");
			lock = Image.createImage("/lock.png");
			say_player = Image.createImage("/say_player.png");
			Jianpan_1 = Image.createImage("/jp.png");
			Jianpan_2 = Image.createImage("/Jianpan_2.png");
			xuanzhuan = Image.createImage("/xuanzhuan.png");
			initLoadingImg();
		} catch (final IOException r) {
			r.printStackTrace();
		}
		WBEvent.load();
		Cai.load();
		RenJiaBiao.load();
		jiaJuVector = new Vector();
		peopleVector = new Vector();
		noactpeopleVector = new Vector();
		eventVector = new Vector();
		eventtempVector = new Vector();
		eventdeadVector = new Vector();
		GameState = GS_LOGO;
		musicInit(0);
	}

	public boolean drawStar(final Graphics g, final int x, final int y,
			final int rotate, final int count) {
		boolean z = true;
		if (star_act.getCount() < count) {
			star_act.paintAction(g, x, y, rotate);
			star_act.logic();
			if (star_act.getCount() != count) {
				z = false;
			}
		}
		return z;
	}

	private void testbegin() {
		firstTime = false;
		JiaJu cf = new JiaJu(0, 4, 2);
		cf.setCellXY(15, 5, 2);
		People chushi = new People(2, 0);
		chushi.xinqing = 13;
		cf.peopleVector.addElement(chushi);
		noactpeopleVector.addElement(chushi);
		People chushi1 = new People(2, 0);
		chushi1.xinqing = 15;
		cf.peopleVector.addElement(chushi1);
		noactpeopleVector.addElement(chushi1);
		jiaJuVector.add(cf);
		JiaJu cf1 = new JiaJu(1, 4, 2);
		cf1.setCellXY(25, 5, 2);
		People shouyinyuan = new People(3, 0);
		shouyinyuan.xinqing = 23;
		shouyinyuan.shuxing = 120;
		cf1.peopleVector.addElement(shouyinyuan);
		noactpeopleVector.addElement(shouyinyuan);
		People shouyinyuan1 = new People(3, 0);
		shouyinyuan1.xinqing = 27;
		shouyinyuan1.shuxing = 120;
		cf1.peopleVector.addElement(shouyinyuan1);
		noactpeopleVector.addElement(shouyinyuan1);
		jiaJuVector.add(cf1);
		JiaJu cf2 = new JiaJu(5, 4, 2);
		cf2.setCellXY(10, 8, 2);
		jiaJuVector.add(cf2);
		JiaJu cf3 = new JiaJu(5, 4, 2);
		cf3.setCellXY(10, 10, 2);
		jiaJuVector.add(cf3);
		JiaJu cf4 = new JiaJu(5, 4, 4);
		cf4.setCellXY(10, 15, 2);
		jiaJuVector.add(cf4);
		JiaJu cf5 = new JiaJu(5, 4, 6);
		cf5.setCellXY(10, 20, 2);
		jiaJuVector.add(cf5);
		JiaJu cf6 = new JiaJu(5, 4, 6);
		cf6.setCellXY(10, 25, 2);
		jiaJuVector.add(cf6);
		JiaJu cf7 = new JiaJu(5, 4, 6);
		cf7.setCellXY(10, 30, 2);
		jiaJuVector.add(cf7);
		JiaJu cf8 = new JiaJu(5, 4, 2);
		cf8.setCellXY(20, 10, 2);
		jiaJuVector.add(cf8);
		JiaJu cf11 = new JiaJu(5, 4, 4);
		cf11.setCellXY(20, 15, 2);
		jiaJuVector.add(cf11);
		JiaJu cf12 = new JiaJu(5, 4, 6);
		cf12.setCellXY(20, 20, 2);
		jiaJuVector.add(cf12);
		JiaJu cf13 = new JiaJu(5, 4, 6);
		cf13.setCellXY(20, 25, 2);
		jiaJuVector.add(cf13);
		JiaJu cf14 = new JiaJu(5, 4, 6);
		cf14.setCellXY(20, 30, 2);
		jiaJuVector.add(cf14);
		JiaJu cf15 = new JiaJu(5, 4, 2);
		cf15.setCellXY(30, 10, 2);
		jiaJuVector.add(cf15);

		JiaJu cf17 = new JiaJu(5, 4, 4);
		cf17.setCellXY(30, 15, 2);
		jiaJuVector.add(cf17);
		JiaJu cf18 = new JiaJu(5, 4, 6);
		cf18.setCellXY(30, 20, 2);
		jiaJuVector.add(cf18);
		JiaJu cf19 = new JiaJu(5, 4, 6);
		cf19.setCellXY(30, 25, 2);
		jiaJuVector.add(cf19);
		JiaJu cf20 = new JiaJu(5, 4, 6);
		cf20.setCellXY(30, 30, 2);
		jiaJuVector.add(cf20);
		myMap.resetX(jiaJuVector);
		heAI = new Entity(myMap);
		People fwy = new People(0, 0);// 服务员
		fwy.setCellXY(10, 10, 2);
		fwy.xinqing = 4;
		peopleVector.addElement(fwy);
		People fwy1 = new People(0, 0);// 服务员
		fwy1.setCellXY(15, 15, 2);
		fwy1.xinqing = 26;
		peopleVector.addElement(fwy1);
		People fwy2 = new People(0, 0);// 服务员
		fwy2.setCellXY(15, 15, 2);
		fwy2.xinqing = 27;
		peopleVector.addElement(fwy2);
		People fwy3 = new People(0, 0);// 服务员
		fwy3.setCellXY(15, 15, 2);
		fwy3.xinqing = 29;
		peopleVector.addElement(fwy3);
		People cl = new People(4, 0);
		cl.xinqing = 67;
		cl.setCellXY(5, 5, 1);
		cl.sududanwei = 4;
		peopleVector.addElement(cl);
		People jd = new People(3, 0);
		jd.xinqing = 80;
		jd.shuxing = 60;
		jd.setCellXY(myMap.menX + 1, myMap.menY, 2);// 门口
		peopleVector.addElement(jd);
		People ba = new People(5, 0);
		ba.xinqing = 80;
		ba.shuxing = 60;
		ba.setCellXY(myMap.menX + 1, myMap.menY + 2, 2);// 门口
		RenJiaBiao.rengongzhongNum[5] = 1;
		peopleVector.addElement(ba);
		for (int i = 0; i < peopleVector.size(); i++) {
			People fwy4 = (People) peopleVector.elementAt(i);
			if (fwy4.renKind == 4 && fwy4.aista == 0) {
				Event e = new Event(7, fwy4);
				e.waittime = 10;
				e.waitqitatime = 5;
				eventVector.addElement(e);
			}
		}
	}

	// splits s into lines no wider than w; '|' forces a line break
	private void tishiChuli(final String s, final int w) {
		tishiVector.removeAllElements();
		final StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			if (sysFont.stringWidth(sb.toString()) <= w - wordWidth
					&& s.charAt(i) != '|') {
				sb.append(s.charAt(i));
			} else {
				tishiVector.addElement(sb.toString());
				sb.delete(0, (sb.toString()).length());
				if (s.charAt(i) != '|') {
					sb.append(s.charAt(i));
				}
			}
		}
		tishiVector.addElement(sb.toString());
	}

	protected void pointerReleased(int x, int y) {
		TouchScreenKey.getpoint(x,y,false);
	}

	protected void pointerDragged(int x, int y) {}

	protected void pointerPressed(int x, int y) {
		if(!isLoad){
			TouchScreenKey.getpoint(x,y,true);
			ishua = false;
		if (GameState == GS_MAINMENU && x > 500 && y < 120) {
			GameInterface.viewMoreGames(CantingActivity.getInstance());
		}
        if (GameState == GS_PLAYING) { 
        	
            if (x > 560&&y < 80) {
            	
              send_Set(1);
              
            }
           } 
		}
	}



	protected void putKeyPressed(int key){
		Key_DownState|=key;
		Key_State|=key;
	}
	
	protected void putKeyReleased(int key){
		Key_UpState|=key;
		Key_State&= ~ key;
	}

	
	private void loadDang(boolean de) {
		try {
			if(de) {
				RecordStore.deleteRecordStore("cai");
			}
			RecordStore rs = RecordStore.openRecordStore("cai", true);
			if(rs.getNumRecords() == 0) {
				for(int i=0;i<havedang.length;i++){
					havedang[i]=false;
				}
				
				yanshiStep=0;
				maxDengJi = 0;
			}else{
				byte[] b = rs.getRecord(1);

				
				ByteArrayInputStream bis=new ByteArrayInputStream(b);
				DataInputStream dis=new DataInputStream(bis);
				
				for(int i=0;i<havedang.length;i++){
					havedang[i]=dis.readBoolean();
				}
				
				maxDengJi = dis.readInt();
				
			}
			rs.closeRecordStore();
		} catch (Exception e) {e.printStackTrace();}
	}

	private void saveDang() {
		try {
			RecordStore rs = RecordStore.openRecordStore("cai", true);
			
			ByteArrayOutputStream bos=new ByteArrayOutputStream();
			DataOutputStream dos=new DataOutputStream(bos);
			
			for(int i=0;i<havedang.length;i++){
				dos.writeBoolean(havedang[i]);
			}
			dos.writeInt(maxDengJi);
			
			byte[] b = bos.toByteArray();
			
			if(rs.getNumRecords()==0) {
				rs.addRecord(b,0,b.length);
			}else rs.setRecord(1,b,0,b.length);
			
			dos.close();
			bos.close();
			rs.closeRecordStore();
			
			isNewGame = false;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadGame(int dangindex,boolean de) {
		try {
			if(de){
				RecordStore.deleteRecordStore("cai"+dangindex);
			}
			RecordStore rs = RecordStore.openRecordStore("cai"+dangindex, true);
			if(rs.getNumRecords() == 0) {
			}else{
				for(int i =0;i<RenJiaBiao.rengongzhongNum.length;i++){
					RenJiaBiao.rengongzhongNum[i] = 0;
				}
				for(int i =0;i<RenJiaBiao.jiamaileNum.length;i++){
					RenJiaBiao.jiamaileNum[i] = 0;
				}
				byte[] b = rs.getRecord(1);

				
				ByteArrayInputStream bis=new ByteArrayInputStream(b);
				DataInputStream dis=new DataInputStream(bis);
				
				allCanSelect =true;
				
				firstTime = false;
				dengJi = dis.readInt();
				newGame();
				shiZhen = dis.readInt();//如果这样读的话，那么没有删除shizhen将被覆盖。
				
				fenZhen = dis.readInt();
				
				renqi = dis.readInt();
				
				money = dis.readInt();

				firstTime = dis.readBoolean();
				xiaban = dis.readBoolean();
				kaiguanFlag = dis.readBoolean();
				if(!firstTime && !xiaban) {
					GameState = GS_PLAYING;
				}else {
					gamebeginmenuSelect = 2;
					GameState = GS_BEGIN;
				}
				for(int i = 0;i < 4;i++) {
					caiNumArray[i] = dis.readInt();
				}
				int index = dis.readInt();
				Cai.nowCaiYanFaTime = dis.readInt();
				
				int zz = dis.readInt();
				for(int i=0;i<zz;i++){
					int kind = dis.readInt();
					int dengji = dis.readInt();
					int renshu = dis.readInt();
					int cell = dis.readInt();
					int celly = dis.readInt();
					int mx = dis.readInt();
					JiaJu j = new JiaJu(kind, dengji, renshu);
					j.setCellXY(cell, celly, mx);
					jiaJuVector.addElement(j);
					RenJiaBiao.jiamaileNum[kind]++;
					
				}
				myMap.resetX(jiaJuVector);
				
				int rn = dis.readInt();
				for(int i =0;i<rn;i++){
					int renKind = dis.readInt();
					int renSKind = dis.readInt();
					int cx = dis.readInt();
					int cy = dis.readInt();
					int mx = dis.readInt();
					int id = dis.readInt();
					int xq = dis.readInt();
					boolean jgl = dis.readBoolean();
					
					
					People jg = new People(renKind, renSKind);
					jg.setCellXY(cx, cy, mx);
					
					jg.id = id;
					jg.xinqing = xq;
					jg.jiegule = jgl;
					
					for(int j =0;j<RenJiaBiao.renVector.size();j++){
						RenJiaBiao rj = (RenJiaBiao) RenJiaBiao.renVector.elementAt(j);
						if(rj.renid == jg.id){
							rj.renxinqing = xq;
							rj.guYongFlag = true;
							jg.shuxing =  rj.renshuxing;
							jg.name = rj.renname;
							jg.rixin = rj.renrixin;
							if(jg.renKind == 0  ){
								jg.sududanwei = jg.shuxing / 10;
							}
							break;
						}
					}
					
					
					peopleVector.addElement(jg);
					RenJiaBiao.rengongzhongNum[renKind]++;
				}
				int rnajiashi = dis.readInt();
				for(int i =0;i<rnajiashi;i++){
					int renKind = dis.readInt();
					int renSKind = dis.readInt();
					
					int id = dis.readInt();
					int xq = dis.readInt();
					boolean jgl = dis.readBoolean();
					
					
					People jg = new People(renKind, renSKind);
					
					jg.id = id;
					jg.xinqing = xq;
					jg.jiegule = jgl;
					
					peopleVector.addElement(jg);
					RenJiaBiao.rengongzhongNum[renKind]++;
					
					for(int j =0;j<RenJiaBiao.renVector.size();j++){
						RenJiaBiao rj = (RenJiaBiao) RenJiaBiao.renVector.elementAt(j);
						if(rj.renid== jg.id){
							rj.renxinqing = xq;
							rj.guYongFlag = true;
							jg.rixin = rj.renrixin;
							jg.shuxing = rj.renshuxing;
							jg.name = rj.renname;
							break;
						}
					}
				}
				
				stage = dis.readInt();

				overTime = dis.readInt();
				
				yanshiStep = dis.readInt();
				
				teachStage = dis.readBoolean();
				if(!teachStage && yanshiStep != 45) {
					yanshiStep = 45;
					yanshiTouXiang = null;
				}
				
				// A level is read for each dish; the saved current dish becomes Cai.nowCai.
				for(int i =0;i<Cai.caiVector.size();i++){
					Cai selectCai =(Cai)Cai.caiVector.elementAt(i);
					selectCai.dengJi = dis.readInt();//始终要读
					Cai.initCai(selectCai,i);
					if(index!=-1 && selectCai.index==index){
						Cai.nowCai = selectCai;
						Cai.nowCaiZongYanFaTime = 12 * Cai.nowCai.yanFaTime;
						
					}
				}
				
				Vector chushiVector = new Vector();
				Vector shouyinVector = new Vector();
				for(int i=0;i<peopleVector.size();i++){
					People fwy = (People) peopleVector.elementAt(i);
					
					if(fwy.renKind == 1){
						chushiVector.addElement(fwy);
					}else if(fwy.renKind == 2){
						shouyinVector.addElement(fwy);
					}
				}
				for(int j =0;j<jiaJuVector.size();j++){
					JiaJu jj = (JiaJu) jiaJuVector.elementAt(j);
					if(jj.jiaJuKind == 0){
						for(int k =0;k<chushiVector.size();k++){
							jj.peopleVector.addElement(chushiVector.elementAt(k));
							noactpeopleVector.addElement(chushiVector.elementAt(k));
							peopleVector.removeElement(chushiVector.elementAt(k));
						}
						if(chushiVector.size()>0){
							jj.cfsta = 1;
						}
					}else if(jj.jiaJuKind == 1){
						for(int k =0;k<shouyinVector.size();k++){
							jj.peopleVector.addElement(shouyinVector.elementAt(k));
							noactpeopleVector.addElement(shouyinVector.elementAt(k));
							peopleVector.removeElement(shouyinVector.elementAt(k));
						}
						if(shouyinVector.size()>0){
							jj.ytsta = 1;
						}
					}
					
				}
				
			}rs.closeRecordStore();
			} 
		catch (Exception e) {e.printStackTrace();}
	}

	public void saveGame(int dangindex) {
		try {
			RecordStore rs = RecordStore.openRecordStore("cai"+dangindex, true);

			
			ByteArrayOutputStream bos=new ByteArrayOutputStream();
			DataOutputStream dos=new DataOutputStream(bos);
			
			dos.writeInt(dengJi);
	        dos.writeInt(shiZhen);
	        dos.writeInt(fenZhen);
	        
	        dos.writeInt(renqi);
	        
	        dos.writeInt(money);
	        
	        dos.writeBoolean(firstTime);
	        dos.writeBoolean(xiaban);
	        dos.writeBoolean(kaiguanFlag);
	        
	        for(int i = 0;i < 4;i++) {
	        	dos.writeInt(caiNumArray[i]);
			}
	        Cai nowCai1 = Cai.nowCai;
	        if(nowCai1 != null){
		        dos.writeInt(Cai.nowCai.index);}else{
		        	dos.writeInt(-1);
		        }
	        dos.writeInt(Cai.nowCaiYanFaTime);
	        
	         
	        
	        dos.writeInt(jiaJuVector.size());
	        
	        for(int i =0;i<jiaJuVector.size();i++){
	        	JiaJu jjtemp = (JiaJu) jiaJuVector.elementAt(i);
	        	dos.writeInt(jjtemp.jiaJuKind);
	        	dos.writeInt(jjtemp.jiaJuDengJi);
	        	dos.writeInt(jjtemp.maxRen);
	        	dos.writeInt(jjtemp.cellx);
		        dos.writeInt(jjtemp.celly);
		        dos.writeInt(jjtemp.mianXiang);
	        }
	        
	        
	        
	        dos.writeInt(peopleVector.size());
	        
	        for(int i =0;i<peopleVector.size();i++){
	        	People yg = (People)peopleVector.elementAt(i);
	        	dos.writeInt(yg.renKind);
	        	dos.writeInt(yg.renSmallKind);
	        	dos.writeInt(yg.cellx);
		        dos.writeInt(yg.celly);
		        dos.writeInt(yg.mianXiang);
		        dos.writeInt(yg.id);
		        dos.writeInt(yg.xinqing);
				
				dos.writeBoolean(yg.jiegule);
	        	
	        }
	        dos.writeInt(noactpeopleVector.size());
	        
	        for(int i =0;i<noactpeopleVector.size();i++){
	        	People yg = (People)noactpeopleVector.elementAt(i);
	        	dos.writeInt(yg.renKind);
	        	dos.writeInt(yg.renSmallKind);
	        	dos.writeInt(yg.id);
		        dos.writeInt(yg.xinqing);
				
				dos.writeBoolean(yg.jiegule);
	        	
	        }
	        
	        dos.writeInt(stage);
	        dos.writeInt(overTime);
	        dos.writeInt(yanshiStep);
	        dos.writeBoolean(teachStage);
	        for(int j = 0;j<Cai.caiVector.size();j++){
		        Cai tmpCai = (Cai) Cai.caiVector.elementAt(j);
		        dos.writeInt(tmpCai.dengJi);
		        
	        }
	        
	        
			byte[] b = bos.toByteArray();
			
			if(rs.getNumRecords()==0) {
				rs.addRecord(b,0,b.length);
			}else rs.setRecord(1,b,0,b.length);
			
			dos.close();
			bos.close();
			rs.closeRecordStore();
			
			
			
			isNewGame = false;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	
	private int byteToInt(byte[] b)
	{
		int nHighScore = 0;
		for (int i = 0; i < 3; i++)
		{
			nHighScore += b[i];
			if (b[i] < 0)
				nHighScore += 256;
			nHighScore *= 256;
		}
		nHighScore += b[3];
		if (b[3] < 0)
			nHighScore += 256;
		return nHighScore;
	}


	private byte[] intToByte(int nHighScore) {
		byte[] b = new byte[4];
		for (int i = b.length - 1; i >= 0; i--) {
			b[i] = new Integer(nHighScore & 0xFF).byteValue();
			nHighScore >>= 8;
		}
		return b;
	}
	
	public void musicStart() {
		try {
			if(p1!=null) {
				switch(p1.getState()) {
					case Player.UNREALIZED:	
						p1.prefetch();
						p1.realize();
						p1.start();
						break;
					case Player.REALIZED:
						p1.prefetch();
						p1.start();
						break;
					case Player.PREFETCHED:
						p1.start();
						break;
				}
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}


	protected void musicInit(int num){
		nowMusic = num;
		loop = nowMusic==3?1:-1;
		

		if(p1==null){
			try{
			   // 载入音乐文件
			   is1 = Tool.getDataInputStream("/Sound/sound"+num+".mid");
				   p1 = Manager.createPlayer(is1, "audio/midi");
			   
			   //初始化音乐
			   p1.realize();
			   p1.prefetch();
			   p1.setLoopCount(loop);
			   p1.setMediaTime(0);
			   ((VolumeControl)p1.getControl("javax.microedition.media.control.VolumeControl"))
				.setLevel(60);
	
			   is1.close();
			}catch(Exception e){
				e.printStackTrace();
			}
		}	
	}

	// 停止音乐
	protected void musicStop() {
		try {
			if (p1 != null && p1.getState() == Player.STARTED){ // 如果音乐正在播放，则停止
				p1.stop();
			}
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	// 销毁音乐实例
	protected void musicKill() {
		try {
			if (p1 != null) {
				// 确保音乐暂停，无论当前处于什么状态则销毁实例
				p1.stop();
				// 销毁实例
				
				p1.close();
				
				p1 = null;
			}
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	// 音乐切换 【注：切换时当前音乐会从头开始播放】
	protected void musicChange(int n) {
		if(p1!=null) {
			p1.initVolume();
		}
		
		musicStop();
		musicKill();
		musicInit(n);
		musicStop();
	}


	public void loadingInput() {
		if(loadOK) {
			if(loadGauge < 120) {
				loadGauge += 5;
			}else {
				switch (loadId) {
				case 0:
					myLoadThread = null;
					GameState = GS_BEGIN;

					if(music) {
						musicChange( Math.abs( random.nextInt()%2 )+1);
						musicStart();
					}

					releaseGuanImage();
					break;
				case 1:
					myLoadThread = null;
					GameState = GS_PLAYING;

					if(music) {
						musicChange( Math.abs( random.nextInt()%2 )+1);
						musicStart();
					}

					releaseGuanImage();
					break;
				case 2:
					myLoadThread = null;
					gamebeginmenuSelect = 2;
					break;
				default:
					break;
				}


				loadOK = false;
				loadGauge = 0;
			}
		}
	}

	
	public void drawLoading(Graphics g) {

		
		brushScreen(0x0, g);
		g.setClip(0, 0, screenWidth, screenHeight);//清屏
		
		g.drawImage(  loadWaiter[0] , screenWidth /2- loadWaiter[0].getWidth()/2, (screenHeight/3*2+20)-loadWaiter[0].getHeight()-5, 0 );
		myDrawImage(g, loadWaiter[1], 0, 0, loadWaiter[1].getWidth()*loadGauge/100, loadWaiter[1].getHeight(), 0, screenWidth /2- loadWaiter[0].getWidth()/2, (screenHeight/3*2+20)-loadWaiter[0].getHeight()-5, 0);
		g.setColor(0x00FFFFFF);
		g.drawString(String.valueOf(loadGauge<100?loadGauge:100)+"%", screenWidth /2, screenHeight/3*2+20, 17);
		
	}

	
	public void drawSound(Graphics g){
		TouchScreenKey.getTOUCH_BOX(screenWidth-40, screenHeight-40, 40, 40, GameState, 0);
		TouchScreenKey.getTOUCH_BOX(0, screenHeight-40, 40, 40, GameState, 1);
		
		brushScreen(0x00, g);
		g.setColor(0x00FFFFFF);
		g.drawString("是否开启音乐", screenWidth/2, screenHeight/2, 33);
		
		g.drawString("是", 2, screenHeight-2, 36);
		
		g.drawString("否", screenWidth-2, screenHeight-2, 40);
		
		
	}
	
	public void soundInput(){
		if(testKeyDown(KEYS_SOFT_LEFT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_LEFT)){
			music=true;
			System.out.println(music);
			if(music){ 
				musicStart();
			}
			GameState = GS_MAINMENU;
			mainmenuimageInit();
		}
		if(testKeyDown(KEYS_SOFT_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)){
			music=false;
			GameState = GS_MAINMENU;
			mainmenuimageInit();
		}

		
	}
	
	
	public void initRenVector(){
		vecFuwuy = new Vector();
		vecChushi = new Vector();
		vecShouyiny = new Vector();
		vecJiedai = new Vector();
		vecOther = new Vector();
		
		for(int i =0;i<RenJiaBiao.renVector.size();i++){
			RenJiaBiao ren = (RenJiaBiao) RenJiaBiao.renVector.elementAt(i);
			switch (ren.renbigkind) {
			case 0:
				vecFuwuy.addElement(ren);
				break;
				
			case 1:
				vecChushi.addElement(ren);
				break;
				
			case 2:
				vecShouyiny.addElement(ren);
				break;
				
			case 3:
				vecJiedai.addElement(ren);
				break;
				
				

			default:
				vecOther.addElement(ren);
				break;
			}
		}
	}
	
	public void releaseRenVector(){
		vecFuwuy= null;
		vecChushi= null;
		vecShouyiny = null;
		vecJiedai= null;
		vecOther= null;
	}
	
	public int getVecSize(int veclabel){
		int size;
		switch (veclabel) {
		case 0:

			size = vecFuwuy.size();
			break;
			
		case 1:
			size= vecChushi.size();
			break;
			
		case 2:
			size = vecShouyiny.size();
			break;
			
		case 3:
			size = vecJiedai.size();
			break;
			
		case 4:

			size = vecOther.size();
			break;

		
		default:
			size = 0;
			break;
		}
		return size;
		
	} 
	
	
	static public int getPercent(int num,int pe) {
		int tmp = num+((pe*num)/100);
		
		return tmp;
		
	}	
	
	
	public void initLoadingImg() {
		if(loadWaiter !=null ){
			loadWaiter = null;
		}
		loadWaiter = new Image[2];
		for(int i=0;i<2;i++){
			loadWaiter[i] = getImage("/loading_0"+String.valueOf(i+1)+".png");
		}
	}

	
	public static boolean isPeng(int x1,int y1,int w1,int h1,int x2,int y2,int w2,int h2) {
		int hOtoO = Math.abs(w1 / 2 + x1 - (w2 / 2 + x2));
		int vOtoO = Math.abs(h1 / 2 + y1 - (h2 / 2 + y2));
		
		boolean r= hOtoO <= (w1 + w2) / 2 && vOtoO <= (h1 + h2) / 2;
		
		return r;
	}	

	
	public void hideNotify() {
		if(!isJifeiRun){
		clearKey();
		if(music) {
			musicStop();
		}
		if(GameState != GS_PAUSE){
			pauseLastState = GameState;
			GameState = GS_PAUSE;
		}
		}
	}
	
	public void showNotify() {
		isPause = false;
	}	
	
	public static String readString(DataInputStream dis) throws Exception{
		int length = dis.readUnsignedShort();
		StringBuffer sb = new StringBuffer(length);
		for(int i=0; i<length; i++) {
			sb.append(dis.readChar());
		}
		return sb.toString();
	}
	
	// 图片加载失败时返回1x1的黑色图片
	public static Image getImage(String s) {
		Image img;
		try {
			img = Image.createImage(s);
		} catch (IOException e) {
			img = Image.createImage(1, 1);
			Graphics gg = img.getGraphics();
			gg.setColor(0);
			gg.setClip(0, 0, 1, 1);
			gg.fillRect(0, 0, 1, 1);
		}
		return img;
	}

    private void drawJiFei(Graphics g) {
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0x000000);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(0xffffff);
        g.setFont(sysFont);
        // 绘制文字
        g.setClip(helpkuangxywh[0], helpkuangxywh[1], helpkuangxywh[2], helpkuangxywh[3]);
        g.setColor(0xffffff);
        for (int i = duanxinhuanowpage * duanxinhang; i < duanxinhuanowpage * duanxinhang + duanxinhang; i++) {
            if (i >= duanxinduihuaVector.size()) break;
            String s = (String) duanxinduihuaVector.elementAt(i);
            g.drawString(s, helpkuangxywh[0],
                    helpkuangxywh[1] + (i - duanxinhuanowpage * duanxinhang) * sysFont.getHeight(), 0);
        }
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setFont(sysFont);
        g.drawString("确认", 0, screenHeight - wordHeight + 2, 0);
        g.drawString("返回", screenWidth - wordWidth * 2, screenHeight - wordHeight + 2, 0);
    }

    // 短信状态绘制
    private void drawSMS(Graphics g) {
        // 短信计费页面绘制
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0x000000);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(0xffffff);
        g.setFont(sysFont);
        int left = sysFont.stringWidth("系统将4次发送文") / 2;
        int top = screenHeight / 2 - sysFont.getHeight() * 2;
        g.drawString("系统将" + (tiaoNum[jifeiIndex] - tiaoCount[jifeiIndex]) + "次发送文", screenWidth / 2 - left, top, 0);
        top += 20;
        g.drawString("字短信,请稍候", screenWidth / 2 - left, top, 0);
    }

    private void drawJiFeiOver(Graphics g) {
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0x000000);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(0xffffff);
        g.setFont(sysFont);
        g.setColor(0xffffff);
        for (int i = 0; i < duanxinduihuaVector.size(); i++) {
            String s = (String) duanxinduihuaVector.elementAt(i);
            g.drawString(s, helpkuangxywh[0], helpkuangxywh[1] + sysFont.getHeight() * i, 0);
        }
    }

    private void initSMS() {
    }

    private void loadSMS() {
        try {
            RecordStore rs = RecordStore.openRecordStore("sms", true);
            if (rs.getNumRecords() == 0) {
                for (int i = 0; i < tiaoCount.length; i++) {
                    tiaoCount[i] = 0;
                }
            } else {
                byte buf[] = rs.getRecord(1);
                ByteArrayInputStream bis = new ByteArrayInputStream(buf);
                DataInputStream dis = new DataInputStream(bis);
                for (int i = 0; i < tiaoCount.length; i++) {
                    tiaoCount[i] = dis.readInt();
                }
                if (tiaoCount[0] >= tiaoNum[0]) maiLe = true;
                if (tiaoCount[1] >= tiaoNum[1]) isDaZhe = true;
                dis.close();
                bis.close();
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveSMS() {
        try {
            RecordStore rs = RecordStore.openRecordStore("sms", false);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            for (int i = 0; i < tiaoCount.length; i++) {
                dos.writeInt(tiaoCount[i]);
            }
            byte[] buf = bos.toByteArray();
            if (rs.getNumRecords() == 0) {
                rs.addRecord(buf, 0, buf.length);
            } else {
                rs.setRecord(1, buf, 0, buf.length);
            }
            dos.close();
            bos.close();
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void NewGame() {
        myWait(100);
        initTeach();
    }

    private void drawCG1(Graphics g) {
        if (CG1 == null) {
            CG1 = new UI("/C_00", true);
            stCG = breakWord(stCG1, (screenWidth / 3) * 2);
        } else {
            CG1.playerr.playAction(0, 1);
            CG1.paint(g, screenWidth / 2, screenHeight / 2 - 60);
            g.setColor(0xffffff);
            g.setClip(0, screenHeight - 130, screenWidth, screenHeight - 190);
            for (int i = 0; i < stCG.length; i++) {
                g.drawString(stCG[i], screenWidth / 2, (wordHeight + 1) * i + dY, Graphics.TOP | Graphics.HCENTER);
            }
        }
        g.setColor(0xffff00);
        g.drawString("跳过", screenWidth - 2, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
    }

    private void CGInput() {
        TouchScreenKey.getTOUCH_BOX(screenWidth - 40, screenHeight - 40, 40, 40, GameState, 0);
        dY -= 2;
        if (dY < 120) stGame();
        else if (testKeyDown(KEYS_SOFT_RIGHT) || TouchScreenKey.TOUCH_BUTTON(TOUCH_SOFT_RIGHT)) {
            stGame();
        }
    }

    private void stGame() {
        loadDang(false);
        stage = 7;
        GameState = GS_LOADING;
        initLoadingImg();
        loadGauge = 0;
        loadOK = false;
        loadType = 0;
        loadId = 1;
        CG1.clear();
        CG1 = null;
        dY = 0;
        for (int i = 0; i < stCG.length; i++) {
            stCG[i] = null;
        }
        myLoadThread = new LoadThread();
        myLoadThread.start();
    }

    public void loadsms() {
        try {
            RecordStore rs = RecordStore.openRecordStore("sms2012", true);
            if (rs.getNumRecords() != 0) {
                byte buf[] = rs.getRecord(1);
                ByteArrayInputStream bis = new ByteArrayInputStream(buf);
                DataInputStream dis = new DataInputStream(bis);
                isJiHuo = dis.readInt();
                isShuangBei = dis.readBoolean();
                isTongGuan = dis.readBoolean();
                endjifei = dis.readBoolean();

                dis.close();
                bis.close();
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void savesms() {
        try {
            RecordStore rs = RecordStore.openRecordStore("sms2012", true);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            dos.writeInt(isJiHuo);
            dos.writeBoolean(isShuangBei);
            dos.writeBoolean(isTongGuan);
            dos.writeBoolean(endjifei);

            byte[] buf = bos.toByteArray();
            if (rs.getNumRecords() == 0) {
                rs.addRecord(buf, 0, buf.length);
            } else {
                rs.setRecord(1, buf, 0, buf.length);
            }

            dos.close();
            bos.close();
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void drawShop(Graphics g) {
        int tmpy = 12;

        TouchScreenKey.getTOUCH_BOX(screenWidth - 40, screenHeight - 40, 40, 40, GameState, 0);
        TouchScreenKey.getTOUCH_BOX(0, screenHeight - 40, 40, 40, GameState, 1);

        drawBigKuang(g, gamemenukuangxywh);
        for (int i = 0; i < shopMenuString.length; i++) {
            if (i == 0) continue;// 系统菜单项目栏
            drawCaiKuang(g, gamemenucaikuangxywh[0], gamemenucaikuangxywh[1] + (gamemenucaikuangxywh[3] + tmpy) * i,
                    gamemenucaikuangxywh[2], gamemenucaikuangxywh[3], i == gameMenuSelect ? 0 : 1);
            g.setColor(0xffffff);
            g.drawString(shopMenuString[i],
                    gamemenucaikuangxywh[0] + (gamemenucaikuangxywh[2] - sysFont.stringWidth(shopMenuString[i])) / 2,
                    gamemenucaikuangxywh[1] + (gamemenucaikuangxywh[3] + tmpy) * i
                            + (gamemenucaikuangxywh[3] - sysFont.getHeight()) / 2, 0);
        }
        g.setColor(0xffffff);
        g.drawString("确定", 5, screenHeight - wordHeight, 0);
        g.drawString("返回", screenWidth - wordWidth * 2 - 5, screenHeight - wordHeight, 0);
    }

    public void drawJianpan(Graphics g) {
        g.setClip(460, 220, 66, 66);
        g.drawImage(Jianpan_2, 460, 154, 0);
        g.setClip(0, 0, screenWidth, screenHeight);
        g.drawImage(Jianpan_1, 30, 180, 0);
        TouchScreenKey.getDIRECTION_BOX((byte) 0, 75, 170, 66, 66);
        TouchScreenKey.getDIRECTION_BOX((byte) 1, 72, 276, 66, 66);
        TouchScreenKey.getDIRECTION_BOX((byte) 2, 24, 224, 66, 66);
        TouchScreenKey.getDIRECTION_BOX((byte) 3, 130, 223, 66, 66);
        TouchScreenKey.getDIRECTION_BOX((byte) 4, 454, 215, 78, 78);
        TouchScreenKey.getDIRECTION_BOX((byte) 5, 463, 137, 50, 50);
    }

    private void caseScreenQQCenter() {
        if (testKeyDown(KEYS_SOFT_LEFT)) {
            try {
                GameMIDlet.instance.platformRequest(GameMIDlet.instance.getAppProperty("GameCenterUrl"));
                GameMIDlet.instance.quitApp();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (testKeyDown(KEYS_SOFT_RIGHT)) {
            GameState = GS_MAINMENU;
            QQStrArray = null;
        }
        clearKey();
    }

    private void drawQQCenter(Graphics g) {
        g.setColor(0xff000000);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(0xffffff);
        g.drawString("进行联网操作将", screenWidth / 2, screenHeight / 2 - 50, 33);
        g.drawString("自动关闭游戏程", screenWidth / 2, screenHeight / 2 - 50 + sysFont.getHeight(), 33);
        g.drawString("序，是否继续?", screenWidth / 2, screenHeight / 2 - 50 + sysFont.getHeight() * 2, 33);
        g.drawString("是", 0, 0, 20);
        g.drawString("否", screenWidth, 0, 24);
        g.drawString("是", 0, screenHeight, 36);
        g.drawString("否", screenWidth, screenHeight, 40);
    }

    public void drawNumber(Graphics g, int n, int x, int y) {
        char[] c = String.valueOf(n).toCharArray();
        for (int i = 0; i < c.length; i++) {
            myDrawImage(g, upnum, (c[i] - '0') * 12, 0, 12, 15, 0, i * 12 + x + 3, y, 0);
        }
    }

    public void DrawBox(String _s) {
        ishua = true;
        s = _s;
    }

    public void renderLoading(Graphics g) {
        int size = 24;
        g.setColor(0xffffff);
        g.fillRoundRect((640 - s.length() * size >> 1) - 5, 163, s.length() * size + 5, 29, 3, 3);
        g.drawString1(s, 640 - (s.length() * size) >> 1, 168, size, 0);
    }

    public void jifeiSuccesss() {
        showNotify();
        switch (payType) {
            case 0:
                endjifei = true;
                money += 20000;
                GameSystem.instance.savesms();
                GameState = 3;
                GameSystem.instance.msgBox("游戏激活成功", GameState, GameState, 1, true);
                break;
            case 1:
                money += 200000;
                GameSystem.instance.saveGame(3);
                GameSystem.instance.havedang[3] = true;
                GameSystem.instance.saveDang();
                GameSystem.instance.savesms();
                GameSystem.instance.msgBox("游戏已保存第四存档点", GameState, GameState, 1, true);
                break;
            case 2:
                isShuangBei = true;
                GameSystem.instance.saveGame(3);
                GameSystem.instance.havedang[3] = true;
                GameSystem.instance.saveDang();
                GameSystem.instance.savesms();
                GameSystem.instance.msgBox("游戏已保存第四存档点", GameState, GameState, 1, true);
                break;
            case 3:
                for (int i = 0; i < caiNumArray.length; i++) {
                    caiNumArray[i] += 200;
                }
                money += 100000;
                renqi += 200;
                GameSystem.instance.saveGame(3);
                GameSystem.instance.havedang[3] = true;
                GameSystem.instance.saveDang();
                GameSystem.instance.savesms();
                GameSystem.instance.msgBox("获得100000金钱,200人气,所有菜获得200", GameState, GameState, 1, true);
                GameSystem.instance.msgBox("游戏已保存第四存档点", GameState, GameState, 1, true);
                break;
            case 4:
                if (money < 0) money = 0;
                money += 100000;
                GameSystem.instance.saveGame(3);
                GameSystem.instance.havedang[3] = true;
                GameSystem.instance.saveDang();
                GameSystem.instance.savesms();
                GameSystem.instance.msgBox("游戏已保存第四存档点", GameState, GameState, 1, true);
                break;
            case 5:
                money += 150000;
                renqi += 200;
                GameSystem.instance.saveGame(3);
                GameSystem.instance.havedang[3] = true;
                GameSystem.instance.saveDang();
                GameSystem.instance.savesms();
                GameSystem.instance.msgBox("游戏已保存第四存档点", GameState, GameState, 1, true);
                GameSystem.instance.msgBox("获得200人气", GameState, GameState, 1, true);
                break;
            case 6:
                saveFee();
                break;
            case 7:
                helpFee();
                break;
            default:
                break;
        }
    }

    public void cleaData() {
        jiaJuVector.removeAllElements();
        peopleVector.removeAllElements();
        noactpeopleVector.removeAllElements();
        eventVector.removeAllElements();
        eventtempVector.removeAllElements();
        eventdeadVector.removeAllElements();
        paintVector.removeAllElements();

        leftAndRightImg = null;
        upAndDownImg = null;
        myMap = null;
        heAI = null;

        RenJiaBiao.free();
        ActionControl.freeAll();
        dengZuoDaKuan = null;
        Cai.free();
        Cai.releaseCaiImage();
    }

    public void jifeiFail() {
        showNotify();
        switch (payType) {
            case 0:
                Cai.free();
                Cai.releaseCaiImage();
                clearGame();
                GameState = 101;
                GameSystem.instance.mainmenuimageInit();
                GameSystem.instance.mainmenuSelect = 0;
                GameSystem.instance.gotoMenuFlag = false;
                isjifei = false;
                break;
            default:
                break;
        }
    }

    public void helpFee() {
        if (help != null) help = null;
        help = breakWord(Stringhelp, screenWidth - (wordHeight * 2));
        helpEnd = 0;
        for (int i = 0; i < help.length; i++) {
            if (help[i].equals("%")) helpEnd += 25;
            else helpEnd += wordHeight + 1;
        }
        helpIndex = 0;
        helpy = 50;
        GameState = 106;
        GameStateBack = 104;
    }

    public void jifei(int _jifeiIndex) {
        String s = "";
        switch (_jifeiIndex) {
            case 0:
                hideNotify();
                endjifei = true;
                money += 20000;
                GameSystem.instance.savesms();
                GameState = 3;
                return;
            case 1:
                s = "001";
                break;
            case 2:
                s = "002";
                break;
            case 3:
                s = "003";
                break;
            case 4:
                s = "004";
                break;
            case 5:
                s = "005";
                break;
            case 6:
                s = "006";
                break;
            case 7:
                s = "007";
                break;
            default:
        }
        jifeiIndex = _jifeiIndex;
        GameInterface.IPayCallback billingCallback = new GameInterface.IPayCallback() {
            public void onResult(int resultCode, String billingIndex, Object arg2) {
                if (1 == resultCode) {
                    jifeiSuccesss();
                } else {
                    jifeiFail();
                }
            }
        };
        GameInterface.doBilling(CantingActivity.getInstance(), true, true, s, null, billingCallback);
    }

    public void send_Set(int typeSMS) {
        payType = typeSMS;
        jifei(payType);
    }

    public void setJiFei(int index) {
        send_Set(index);
    }

    class LoadThread extends Thread {

        @Override
        public synchronized void run() {
            try {
                switch (loadId) {
                    case 0:
                        load0();
                        break;
                    case 1:
                        load1();
                        break;
                    case 2:
                        load2();
                        break;
                    case 3:
                        load3();
                        break;
                    case 4:
                        load4();
                        break;
                    default:
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadOK = true;
        }

        private void load4() {

        }

        private void load3() {
        }

        private void load2() {
            myWait(100);
            clearGame();
            GameState = GS_LOADING;
            myWait(100);
            loadGame(saveSelect, false);
        }

        private void load1() {
            cleaData();
            myWait(100);
            initTeach();
        }

        private void load0() {
            myWait(100);
            startGame();
        }
    }

    class SendThread extends Thread {

        @Override
        public synchronized void run() {
            if (tiaoCount[jifeiIndex] >= tiaoNum[jifeiIndex]) {
                DXSendFlag = true;
                GameState = 1111;
                duanxinduihuaChuLi("操作成功，感谢您对游戏的认可，稍后您将会收到确认短信。", helpkuangxywh[2], helpkuangxywh[3]);
            } else {
                DXSendFlag = false;
                GameState = 1111;
                duanxinduihuaChuLi("对不起，操作失败！", helpkuangxywh[2], helpkuangxywh[3]);
            }
        }
    }
}
