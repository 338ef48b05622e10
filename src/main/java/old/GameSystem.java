package old;
import com.nortator.sms.QQ.GGameScreen;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import other.UItool.UI;

/**
 * A single Canvas subclass whose many static fields hold game-wide state, so values persist across
 * state switches within one run.
 */
public class GameSystem extends Canvas implements Runnable {

	/**
	 * A static, so there is one shared copy for the whole run.
	 */
	public static long 				systemTime;
	/**
	 * The key-state ints below are bit sets built from the KEYS_* flags, not single key codes.
	 */
	private static int 				Key_State_Store = 0;
	private static int 				Key_State = 0;
	private static int  			Key_DownState = 0;
	private static int  			Key_UpState = 0;
	private static int 				Cur_KeyState = 0;
	private static int 				Cur_KeyDownState = 0;
	private static int 				Cur_KeyUpState = 0;

	public Graphics mg;

	public Image myScreen;
	GPMap myMap;
	muCell myCell;
	boolean isShunJian;
	boolean isTongGuan;
	boolean isOne;
	boolean isOneDay;
	int jiantoufangxiang;
	//用于人物移动记录
	byte fangxiang;
	byte twice;

	/**
	 * GameState values must stay distinct wherever they are used as switch labels. Two constants
	 * that share a number cannot both appear as cases in one switch.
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
	/**
	 * Has the same value, 500, as GS_CONTINUE. A switch on GameState cannot list both, and a test
	 * for one also matches the other.
	 */
	public static final int GS_YINGJIFEI 	= 500; //硬计费
	/**
	 * Has the same value, 510, as GS_GEIXUNZHANG, so the two states cannot be told apart by value.
	 */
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
	/**
	 * Equal to GS_RUANJIFEI (510).
	 */
	public static final int GS_GEIXUNZHANG    = 510; //给予勋章
	public static final int GS_SMSQIAN    = 11; //短信计费前
	public static final int GS_SMSHOU    = 1111; //短信计费后
	public static final int GS_JiFeiPause    = 3344; //计费暂停
		
	public static final int GS_QQSQ    = 2014;
	public static final int GS_QQBD    = 2015;
	public static final int GS_QQZX    = 2013;
	public static final int GS_JIANJIE    = 2009; //进入简介
	public static final int GS_LOADING    = 2010; //loading
	public static final int GS_JINGPIN    = 2016; //精品游戏
	public static final int GS_SOUND    = 2011; //声音
	/**
	 * Equal to GS_YINGJIFEI (500).
	 */
	public static final int GS_CONTINUE  = 500;
	public static final int GS_GAMEOVER  = 2000;		//游戏结束
	public static final int GS_GUAN		= 4;			//闯关
	public static final int GS_JINDU		= 2;			//进度
	public static final int GS_JINDUQIAN		= 22;
	public static final int GS_JINDUHOU		= 222;
	public static final int GS_PLAYINGQIAN = 33;
	public static final int GS_PLAYINGHOU = 333;
	public static final int GS_CONFIG		= 102;		//游戏设置
	public static final int GS_SHIJIAN		= 45;			//事件
	public static final int GS_PLAYING		= 3;			//游戏进度
	public static final int GS_JIAOYIXUANZE	= 48 ;
	public static final int GS_SHOP	= 49 ;
	public static final int GS_SUANZHANG = 3333;
	public static final int GS_EXIT = 2012;
	public static int GameState;
	/**
	 * Starts at 101, the value of GS_MAINMENU, so a "back" step taken before anything sets this
	 * returns to the main menu.
	 */
	public static int GameStateBack = 101;
	public static boolean isDebug = false;
	public static final Font sysFont = Font.getFont(Font.FACE_SYSTEM,
													Font.STYLE_PLAIN,
													Font.SIZE_SMALL);
	/**
	 * Line pitch is the font height plus 2 pixels of spacing. It is computed once when the class
	 * loads.
	 */
	public static final int wordHeight = sysFont.getHeight() + 2;
	/**
	 * The width of one full-width CJK glyph. It serves as the per-character width for CJK text.
	 */
	public static final int wordWidth  = sysFont.stringWidth("田");
	/**
	 * The screen size starts at 640x360. These fields are not final, so code that depends on them
	 * should read them after any change.
	 */
	public static int screenWidth = 640;
	public static int screenHeight = 360;
	/**人物列表*/
	static Vector peopleVector;
	static Vector eventVector;
	static Vector eventdeadVector;
	static Vector noactpeopleVector;
	static Vector jiaJuVector;
	static Vector eventtempVector;
	public static Vector linevector;
	/**游戏整体时间*/
	static int jishiTime;
	static int yuanziTime ;
	static Random random = new Random();
	/**
	 * Changing FPS at run time does not change systemDiDa. That value was fixed from the starting
	 * FPS when the class loaded.
	 */
	public static int FPS = 15;
	/**
	 * Integer division gives 1000 / 15 = 66 ms per frame, about 15.15 frames per second rather
	 * than exactly 15.
	 */
	public static int 				systemDiDa = 1000 / FPS; 		//刷新屏幕的间隔时间
	public static int SMALL_BUTTON_SITE = -1;
	public static int payType;
	/**
	 * Handset family codes. handSetType below defaults to 2, which is SonyE.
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
	 * 0x00040000 is 262144, the next power of two after KEYS_CROSS (131072). The sequence stays
	 * one bit per key.
	 */
	public static final int KEYS_SOFT_LEFT 	= 0x00040000; 
	/**
	 * 0x00080000 is 524288. A new key flag needs the next free bit, 0x00100000, so it does not
	 * overlap these.
	 */
	public static final int KEYS_SOFT_RIGHT = 0x00080000;
	public static int handSetType = 2;

	public boolean ishua;
	/**
	 * screenWidth - screenWidth is always 0, so the translation offset starts at the origin
	 * whatever the screen size.
	 */
	int tranX = screenWidth - screenWidth ;
	/**
	 * Likewise 0 for any screenHeight.
	 */
	int tranY = screenHeight - screenHeight ;
	static Image X2;
	/**
	 * These final touch-area ids have no initializer here. Each must be assigned exactly once in
	 * every constructor, or the class will not compile.
	 */
	final byte	TOUCH_SOFT_RIGHT;
	final byte	TOUCH_SOFT_LEFT;
	final byte  TOUCH_FIRE;
	final byte  TOUCH_STAR;
	final byte  TOUCH_UP;
	final byte  TOUCH_DOWN;
	final byte  TOUCH_LEFT;
	final byte  TOUCH_RIGHT;
	final byte  TOUCH_XUANXIANG0;
	final byte  TOUCH_XUANXIANG1;
	final byte  TOUCH_XUANXIANG2;
	final byte  TOUCH_XUANXIANG3;
	final byte  TOUCH_XUANXIANG4;
	final byte  TOUCH_XUANXIANG5;
	final byte  TOUCH_XUANXIANG6;

	public static boolean music = false;

	public static GameMIDlet midlet;
	public static GameSystem instance;
	
	/**
	 * Defaults to GS_PLAYING (3) when no other next state has been set.
	 */
	public int GameStateNext = GS_PLAYING;
	/**
	 * The Runtime handle, kept for memory queries such as free or total memory.
	 */
	public Runtime rt = Runtime.getRuntime();
	
	int circle=0;
	int circlenum=0;
	long testTime=0;
	
	public int mainmenuSelect;
	int showTime;
	
	Image Sup;
	Image Sdown;
	Image Sleft;
	Image Sright;
	Image anniubeijing;
	Image anniubeijing_0; //主菜单按钮背景
	Image anniubeijing_1; //主菜单按钮背景_1
	public Image jinbi;
	public Image shequ;
	public Image feeM;
	Image arrow;
	public static int scrX 		= 0;
	public static int scrY 		= 0;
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
	static boolean qianupFlag = false;
	static int qianupnum = 0;
	static int qianupDelay = 10;
	/**资金*/
	static int				caiNumArray[] = { 100, 100, 100, 100 };
	/**
	 * Starting funds are 10000 and are static, so a new game must reset them explicitly.
	 */
	public static int		money = 10000;
	int caitempnum;
	int caitempqian;
	static int		renqi = 0;
	
	static int shiZhen = 10;
	static int fenZhen = 0;
	static int dengJi = 0;
	/**
	 * Eight entries, valid indices 0 to 7. Values fall from 100 down to 70, and the last three
	 * repeat 70.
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
	Image yanshiTouXiang;   //演示后的人物
	/**
	 * Eight pairs, one per stage index 0 to 7. Each pair holds a larger figure (300000 up to
	 * 20000000) and a smaller one (500 up to 3000). Both columns rise with the stage, so later
	 * stages demand more.
	 */
	static int[][]		guoGuanShuZhi	= { { 300000, 500 }, { 500000, 800 }, { 800000, 1000 },
																	{ 1000000, 1200 }, { 2000000, 1500 }, { 5000000, 2000 },
																	{ 10000000, 2400 }, { 20000000, 3000 } };

	static People			dengZuoDaKuan;
	
	private UI caiUI;
	private UI yuangongUI;
	private UI shicaiUI;
	private UI yanfaUI;
	private UI CG1;

	String guOrJie;

	Logo lg;
	
	static Image rqnum;
	static Image upnum;
	Image ljshuoming;
	Image ljguntu;
	Image ljanniu;
	Image upAndDownImg;
	
	static boolean kaiQi;
	
	public boolean isExitGame = false;
	int loadId ;
	int loadBackState;
	Image ui_02;
	Image ui_04;
	public Image OJian;
	Image talkkuangjian;
	int duihuakuangHeight;
	Image moneykuang;
	Image timekuang;
	Image timenum;
	Image timedi ;
	Image timetu ;
	Image timetubiao ;
	//显示帮助的文字
	String Stringhelp;
	//帮助文字所在的y坐标
	int helpy;
	int helpEnd;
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
	String strAbout;
	boolean exitflag;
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
	int arrowFrame;

	WBEvent nowEvent;

	int eventSta;

	public static Entity heAI;
	
	int 	loopBegin;

	static boolean jieguTiShiFlag = false;
	String[] configString ;
	static int configSelect = 0;
	//选择配置的矩形
	int[] configcaikuangxywh;
	int shangchengSelect;
	String[] shangchengString ;
	boolean shangchengTiShi;
	int[] shangchengkuangxywh;
	//能购买的提示
	boolean buyRenqi;
	int renqiSelect;
	int[][] arrRenqi;
	int[] savecaikuangxywh;
	boolean saveTiShi;
	static int saveSelect;

	/**进货仓库*/
	public int tiaoNum[];
	public int tiaoCount[];
	int[] arrInfo;
	int[][] arrMoneySP;
	int yanshitalkxywh[];
	boolean playerSay;
	int[] shijianbigkuangxywh;
	int[] shijiantouxiangmbxy;
	int[] shijianbuttonkuangxywh;
	int[] shijiantalkkuanglbxyw;
	static int shijianSelect = 0;

	int jiaoDelay;
	static boolean yidongTiShiFlag = false;
	int eventAnNiuShu;
	int huanow ;
	int chaijiajuSelect;
	static boolean chaijiajuTiShiFlag = false;
	String[] chaijiajustring;
	int[] jiajubigkuangxywh;
	int[] jiajucaikuangxywh;
	int[][]jiajutwobuttonxyindex;
	int []jiajucaismallkuangxy;
	int []jiajuqiansmallkuangxy;
	int []jiajumingsmallkuangxy;
	int jiajuBegin ;
	static int jiajuLabel = 0;
	static boolean baiFlag = false;
	
	JiaJu yizi;
	int yuangongLabel;
	static int yuangongBegin = 0;
	static int yuangongSelect;
	int	jiajuzijiangex;
	int		jiajukuangjiangex;
	String[]strLabel;
	String[]stryuangongLabel;
	String[]strCaiLabel;

	Cai selectCai;
	
	int jiajuSelect;
	
	int nowJiaJuCellx ;
	int nowJiaJuCelly ;

	RenJiaBiao selectRen;
	int nowJiaJuMianXiang ;
	JiaJu nowJiaJu;
	People nowEventPeople;
	int chaijiaIndex;
	int yuangongbigkuangxywh[];
	int yuangongcaikuangxywh[];
	int yuangongguyongkuangxywh[];
	int yuangongzhiyekuangxywh[];

	int yuangongnamekuangxywh[];
	int	yuangongkuangjiangex	;
	int	yuangongkuangjiangey	;
	public int rowStringWidth;
	static int erjiSelect = 0;

	//员工使用提示
	static boolean guyongTiShiFlag = false;

	int[] erjikuangwh;
	//员工菜单
	int[] yuangongcaismallkuangwh;
	String[] guyongstring ;
	String[] jiegustring ;
	/**
	 * A fixed page size of 10 lines. Page count for n lines is (n + linePrePage - 1) /
	 * linePrePage, so 25 lines give 3 pages.
	 */
	public static final int linePrePage=10;
	
	static int gamebeginmenuSelect = 0;
	
	static boolean allCanSelect=false;
	public static boolean teachStage = false;
	boolean msgCenter ;
	/** 消息框边框*/
	int[] msgkuangxywh;
	//选择项矩形
	int[] msgtiaoxywh;
	//游戏开始菜单边框
	int[] gamemenuxywh;
	int gamemenuH ;
	//游戏开始菜单字符串
	String[] gamebeginmenuString ;
	//开关按钮提示
	boolean kaiguanTiShi;
	boolean kaiguanFlag;
	boolean firstTime;
	//下班
	boolean xiaban;
	//研发菜单
	int[] yanfatuxy;
	int[] yanfatiaoxy;
	int[] yanfabigkuangxywh;
	int[] yanfacaikuangxywh;
	int[] yanfamingkuangxywh;
	int[] shengjikuangxywh;
	//研发详细信息
	int[] yanfaxinxikuangxywh;
	int yanfaXinxiY;
	int [][]yanfatwobuttonxyindex;

	int[] yanfagundongtiaoxywh;
	//升级菜名
	int[] yanfacaibuttonkuangxywh;
	int	yanfazijiangex;
	int		yanfakuangjiangex;
	int[] yanfacaismallkuangwh;
	String[] yanfatishistring ;
	boolean yanfajinbiTiShiFlag;
	int yanfaLabel;
	static int yanfaSelect;
	Image yanfatiao;
	Image yanfatu;
	/**
	 * A final field with no initializer, so every constructor must assign it once. Arrays sized
	 * per dish should agree with it.
	 */
	final int caiCount;
	/** 研发界面下的菜名 */
	String[]cainame;
	//各个关卡的售价
	int[]stageMoney;
	//菜单单价
	int[]caiDanJia;
	//商店
	int[] bigkuangxywh;
	int[] caikuangxywh;
	//购买材料提示框
	int[] maicaikuangxywh;
	int[][]twobuttonxyindex;
	int[][]maicaitwobuttonxyindex;
	int	zijiangex;
	int		kuangjiangex;
	/** 菜单边框*/
	int[] caismallkuangwh ;
	String[] yanshiString ;
	int []caibuttonkuangxywh;
	static boolean maiCaiFlag = false;
	int		mapScreenX;
	int		mapScreenY;
	String  strOP ;
	String  strED ;
	int		opedY;
	int movieDelay;
	int	loadTishiIndex;

	int [] timekuangxy;
	int [] renqizhixy;
	int[] renqikuangxy;
	int [] qiankuangxy;
	int jinduDelay;
	int jinduqianDelay;
	int jinduhouDelay;
	String[] loadTishi;
	//游戏菜单
	String[] gameMenuString ;
	String[] shopMenuString;
	int shopMaiMaiSelect;
	int[] gamemenukuangxywh;
	int[] gamemenucaikuangxywh;

	boolean isPause;
	boolean msgBoxShowFlag;
	static boolean msmsgBoxShowFlag = false;
	static int msgButNum = 0;
	int msgBackState;
	int msgNextState;

	int msgDelay;
	
	/**
	 * Starts true, so the first frame is not blocked waiting for a paint that has not happened
	 * yet.
	 */
	private boolean isPaintOver = true;
	//帮助文字的字符串数组
	String[]strOPED;
	
	static ActionGroup star_act;

	int shijianbackState;
	int arrMovieYH[];
	Vector msgStringVector;
	Vector msgStringVector1;
	Vector duihuaVector;
	Vector yanshiduihuaVector;
	int huapage;
	int huanowpage;
	int hang;

	Vector duanxinduihuaVector;
	int duanxinhuapage;
	int duanxinhuanowpage;
	int duanxinhang;
	
	boolean yijingtouFlag;
	
	//当前地图
	int mapid;
	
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
	Vector vecResign;
	boolean resignTishi;
	Vector tishiVector;
	
	boolean isJiHuoFlag;
	int overTime;
	int creatshijianDelay;
	int gukeDelay;
	boolean movieFlag;
	boolean clearFlag;
	int[][] shijianfenlei;
	int[][] shijianshuju;
	boolean isShow;
	int[] infoxywh;
	int jiaoduIndex;
	int nowMusic ;
	
	boolean flag;
	boolean ManFlag;

	int testx1,testx2,testy1,testy2;
	int tux;
	int tuy;
	Image allbutton ;
	String jiaozhu ;	
	
	int nowNum;
	int nowYuan;
	int stage;
	static int guanSelect = 0;
	muCell jingtou;
	
	String stageName[];
	boolean stageNameFlag;

	boolean starFlag;
	//左右箭头
	int [][]arrowxwh;
	int arrowPos[][];
	//片头CG
	int jiangeDelay;
	String[] stCG;
	String   stCG1;
	
	int yanshiStep;
	int yanshismallStep;
	static boolean yanshiFlag = false;
	int maxDengJi;
	int renqiZZ;
	public int isJiHuo ;
	public boolean isDengLu;
	public boolean gotoMenuFlag;
	boolean isact;
	boolean isNewGame;
	boolean [] havedang;
	
	ActionGroup	baoandajia ;
	
	static int shouyinDengji=0;

	static int yanfaBegin=0;
	static int yanfaTiShiFlag=0;
	int loadType;
	static int chufangDengji=0;
	static int PageSelect = 0;

	//暂停时的状态
	int pauseLastState;
 
	int[]helpkuangxywh;

	public int jifeiIndex;
	int jifeidian;
	public static boolean isjifei = false;
	public static boolean endjifei = false;
	boolean jifeiJieGuo;
	
	public String[] jifeiString;
	public static boolean zhendong=true;
	
	public int DXIndex;
	public int DXSelect;
	SendThread mySendThread;
	LoadThread myLoadThread;
	public boolean DXSendFlag;
	public boolean isExit;
	
	boolean maiLe;
	boolean isDaZhe;
	boolean loadOK;
	public static boolean isLoad = false;

	Player p1;
	InputStream is1;
	int loop;
	int dY;
	String[] QQStrArray;
	/**
	 * A final field that must be assigned in the constructor, like the TOUCH_* ids.
	 */
	final String QQStr;
	int mSingleChoiceID;
	public MoreRecommend moreRecommend;

	static int gameMenuSelect=0;

	String s;
    	static int caiSelect = 0;
    	int yanshiDelay;

	/**
	 * A static progress counter. It keeps its value between loads unless reset.
	 */
	static int loadGauge=0; 
	public static boolean isShuangBei = false;
	public static boolean hideshow=true;
	
	public static boolean qqboxFlag=false;
}
