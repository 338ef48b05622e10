/*
 * Holds game-wide configuration as static fields: build switches, resource roots, default
 * data-file names, key codes and a property table. loadSetting reads the settings resource, with
 * one space-separated entry per line. It overwrites the names it recognises and stores any other
 * two-token entry in properties, which getProperty serves. Until loadSetting runs, readers of
 * these fields see the defaults declared here.
 */
package framework;

import framework.util.Tool;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 系统数据
 * 配置参数放在这里
 */
public class Sys {
	
	/** 是否打印信息 */
	public static boolean ENABLE_LOG = false;
	/** 是否计费 */
	public static boolean ALPHA = true;
	/** 是否调试 */
	public static boolean DEBUG_ON = false;

	//----------------------------------是否启用Blur(平滑)--------------------------------
	public static final boolean ENABLE_BLUR = false;
	//---------------------------------------------------------------
	
	//----------------------------------场景buf，用戏加快读图速度----------------------------
	/** 是否预先加载场景以外的脚本资源 */
	public static final boolean PRE_BUFSCRIPT = true;
	/** 是否使用buf，适用于低版本机型 */
	public static final boolean BUF_SCREEN = false;
	/** 是否使用静态行为buf, 速度会有所提升,内存消耗会有所增加,请据实际情况关闭 */
	public static final boolean USE_ACTION_BUF = true;

	/** 对有降帧控制的机型启用,其他无效 */
	public static final boolean LIMIT_FPS = false;
	public static final int FRAME_PER_MM = 40;

	public static final boolean CARMACKSCROLL_ON = true;
    //---------------------------------------------------------------
	
	/** 道具效果 */
	public static boolean AUTO_FIRE = false;
	public static boolean MODE_UNDEAD = false;

	public static int INTERVAL = 30;

	public static String[] logString = new String[10];
	
	public static final int MAP_BUF_INDEX = 2;
	/** 增强地图调色板显示效果，如果资源的地图调色板有效则启用**/
	public static final boolean ENABLE_MAP_PALET = false;
	/** 每次视角移动的步长 */
	public static final int cameraMoveStep = 10;	

	//默认角色的表情
	public static String roleEmo = "Emo00";
	//默认角色的任务气泡
	public static String roleTask = "task";
	//默认地图传送连接的闪光动画
	public static String mapLink = "f00_1";
	//默认初始剧本
	public static String initScript = "init";
	//默认地图
	public static String initMap = "map1_00";
	//默认箱子图片
	public static String boxSpr = "Nxz";
	public static final int fps = 15;
	
	//需要使用的封装的魔法、物品、硬币数据文件
	public static String defMagic = "Magic";
	public static String defItem = "Item";
	public static String defBuf = "Buf";
	public static String defMission = "Mission";
	public static String defNpc = "Npc";
	public static String defEnemy = "Enemy";
	public static String defBox = "Box";
	
	/** 系统参数 */
	public static Hashtable properties = new Hashtable();
	
	public static final String rootSuffix = "/nosms/rpg";
	public static final String defRoot = "/";
	public static final String infoRoot = defRoot;
	
	/** 是否使用原始png图片 */
	public static boolean USE_ORIGINAL_PNG = true;
	
	//----------------------------------是否启用NPC碰撞------------------------------------
	/** 是否近距离对话 */
	public static final int NPC_CLOSE_DISTANCE = 32;
	/** 是否启用NPC碰撞（即是否可与之对话） */
	public static final boolean NPC_COLLIDABLE = true;
	//------------------------------------------------------------------------------
	
	//---------------------------------资源对照表-----------------------------------
	public static final String imgRoot = defRoot;
	/**
	 * These roots, like imgRoot above, all equal defRoot, so every resource category is read from
	 * the same base path, and changing defRoot moves them all.
	 */
	public static final String addPngRoot = defRoot;
	public static final String mapRoot = defRoot;
	public static final String spriteRoot = defRoot;
	public static final String scriptRoot = defRoot;
	public static final String sceneRoot = defRoot;
	public static final String soundRoot = defRoot;
	//-----------------------------------------------------------------------------
	
	//---------------------------按键定义-----------------------------------------
	
	/** 上 = -1 */
	public static final int ORG_KEY_UP = -1;
	/** 下 = -2 */
	public static final int ORG_KEY_DOWN = -2;
	/** 左 = -3 */
	public static final int ORG_KEY_LEFT = -3;
	/** 右  = -4 */
	public static final int ORG_KEY_RIGHT = -4;
	/** 开火，中心 = -5*/
	public static final int ORG_KEY_FIRE = -5;
	/** 左 = -6*/
	public static final int ORG_KEY_CMDLEFT = -6;
	/** 右 = -7 */
	public static final int ORG_KEY_CMDRIGHT = -7;
	public static final int ORG_KEY_NUM0 = 48;
	public static final int ORG_KEY_NUM1 = 49;
	public static final int ORG_KEY_NUM2 = 50;
	public static final int ORG_KEY_NUM3 = 51;
	public static final int ORG_KEY_NUM4 = 52;
	public static final int ORG_KEY_NUM5 = 53;
	public static final int ORG_KEY_NUM6 = 54;
	public static final int ORG_KEY_NUM7 = 55;
	public static final int ORG_KEY_NUM8 = 56;
	public static final int ORG_KEY_NUM9 = 57;
	public static final int ORG_KEY_STAR = 42;
	public static final int ORG_KEY_POUND = 35;
	
	/**
	 * The game-facing key constants carry the same values as the ORG_KEY codes, so either set can
	 * be compared against incoming key events.
	 */
	public static final int KEY_UP = -1;
	public static final int KEY_DOWN = -2;
	public static final int KEY_LEFT = -3;
	public static final int KEY_RIGHT = -4;
	public static final int KEY_FIRE = -5;
	public static final int KEY_CMDLEFT = -6;
	public static final int KEY_CMDRIGHT = -7;
    
    public static final int KEY_NUM0 = ORG_KEY_NUM0;
    
    public static final int KEY_NUM1 = ORG_KEY_NUM1;
    
    public static final int KEY_NUM2 = ORG_KEY_NUM2;
    
    public static final int KEY_NUM3 = ORG_KEY_NUM3;
    
    public static final int KEY_NUM4 = ORG_KEY_NUM4;
    
    public static final int KEY_NUM5 = ORG_KEY_NUM5;
    
    public static final int KEY_NUM6 = ORG_KEY_NUM6;
    
    public static final int KEY_NUM7 = ORG_KEY_NUM7;
    
    public static final int KEY_NUM8 = ORG_KEY_NUM8;
    
    public static final int KEY_NUM9 = ORG_KEY_NUM9;
    
    public static final int KEY_STAR = ORG_KEY_STAR;
    
    public static final int KEY_POUND = ORG_KEY_POUND;    
    
	/**
	 * Applies each recognised entry in file order, so a repeated key keeps its last value. An
	 * IOException is swallowed, leaving the defaults and whatever was applied before the failure.
	 */
	public static void loadSetting(){
		System.out.println("loadSetting");
			try {
				DataInputStream din = Tool.getDataInputStream(setting);
				// Reads the whole resource with one read into a buffer sized by available(), then
				// decodes it with the platform default charset.
				byte[] b = new byte[din.available()];
				din.read(b);
				din.close();
				// Entries are separated by CRLF pairs and tokens by single spaces, as passed to
				// Tool.split.
				String[] infos = Tool.split(new String(b), "\r\n");
				Vector v1 = new Vector();
				Vector v2 = new Vector();
				Vector hero = new Vector();
				for(int i=0;i<infos.length;i++){
					String[] string = Tool.split(infos[i], " ");
					// Entries with fewer than two tokens, such as blank lines, are skipped.
					if(string.length<2)continue;
					if(string[0].equals("magic"))defMagic = string[1];
					else if(string[0].equals("item"))defItem = string[1];
					else if(string[0].equals("enemy"))defEnemy = string[1];
					else if(string[0].equals("mission"))defMission = string[1];
					else if(string[0].equals("npc"))defNpc = string[1];
					else if(string[0].equals("box"))defBox = string[1];
					else if(string[0].equals("map"))initMap = string[1];
					else if(string[0].equals("voc")){
						// A voc entry needs a third token. With only two, string[2] throws
						// ArrayIndexOutOfBoundsException, which the IOException handler does not
						// catch.
						v1.addElement(string[1]);
						v2.addElement(string[2]);
					}else if(string[0].equals("hero")){
						hero.addElement(string[1]);
					}
					else if(string[0].equals("roleTask"))roleTask = string[1];
					else if(string[0].equals("mapLink"))mapLink = string[1];
					else if(string[0].equals("roleEmo"))roleEmo = string[1];
					else if(string[0].equals("initScript"))initScript = string[1];
					else if(string[0].equals("boxSpr"))boxSpr = string[1];
					else if(string[0].equals("debug"))continue;
					else if(string[0].equals("usePng")){
						// Any value other than exactly "true" turns original PNG use off.
						if(string[1].equals("true"))USE_ORIGINAL_PNG = true;
						else USE_ORIGINAL_PNG = false;
					}
					else if(string.length==2)
						properties.put(string[0], string[1]);
				}
				
			} catch (IOException e) {
			}
			
	}
	
	public static final String setting = "/setting.ini";
    public static final String debugFile = "/debug.property";

	public static boolean jifeiState = false;
    
	/**
	 * Returns null for keys never stored, including the recognised keys, because those go to
	 * fields instead of the table.
	 */
	public static String getProperty(String key){
		return (String)Sys.properties.get(key);
	}
}
