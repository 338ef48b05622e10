/*
 * Holds the table read from cai.bin and builds one Cai per row, sorting each into one of five
 * vectors by its type column. load must run before createCaiDan, which reads columns 0–5 and 7 of
 * dataArray together with both image arrays. jiaGe, yanFaTime and yanFaPrice are derived from the
 * row and dengJi.
 */
package old;

import com.nortator.canting.CantingActivity;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class Cai {
	
	int index;//cai.txt里的索引[0]
	String name;//cai.txt里的名字[1]
	int jiaGe;//[3]
	int zuoCaiTime;
	int Type;//cai.txt里的类型[7]
	
	String filenamebig;
	String filenamesmall;
	
	javax.microedition.lcdui.Image bigImage;
	javax.microedition.lcdui.Image smallImage;
	static Image[] imgCai = null;
	static Image[] imgSmallCai = null;
	
	int[] yuanLiaoNum; // 原料数
	
	int dengJi;
	boolean needYanFa;
	int yanFaTime;//研发时间[4]
	int yanFaPrice;//研发金额[3]
	int yanfaLabel;//是否正在研发
	
	public static String[][] dataArray;
	
	/**
	 * cai.bin starts with two ints, the row and column counts, followed by rows×columns UTF
	 * strings in row order. Array.newInstance builds a rectangular array of those sizes. If
	 * reading fails partway, dataArray stays allocated with null cells.
	 */
	public static void load(){
		int[] arrayIndex={0,0};
			InputStream input = CantingActivity.getInstance().
					getInputStream("/"+"cai"+".bin");
			DataInputStream dis=new DataInputStream(input);
				try {
					arrayIndex[0]=dis.readInt();
					arrayIndex[1]=dis.readInt();
					dataArray=(String[][])Array.newInstance(String.class, arrayIndex);
					for(int j=0;j<arrayIndex[0];j++){
						for(int i=0;i<arrayIndex[1];i++){
							dataArray[j][i]=dis.readUTF();
						}
					}
					dis.close();
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
	}
	
	public static String qukongge(String string){
		return string;
	}
	
	public static int getType(String s) {
		return Integer.parseInt(s);
	}
	
	public static void createCaiDan(int dj)// 初始化菜单
	{	
		loadCaiImage();
		loadCaiSmallImage();
		caiVector = new Vector();
		MeatVector = new Vector();	
		PigmentVector = new Vector();	
		SeafoodVector = new Vector();
		Characteristic = new Vector();
		Miscellaneous = new Vector();
		Cai c;
		for (int i = 0; i < dataArray.length; i++) {			
			c = new Cai();

			c.dengJi = 0;
			initCai(c, i);
			// Column 5 is a 1-based image number, so it must lie in 1..23. For example, a value of
			// 1 picks imgCai[0] and imgSmallCai[0].
			int tmpindex = Integer.parseInt(dataArray[i][5]) - 1;
			c.bigImage = imgCai[tmpindex];
			c.smallImage = imgSmallCai[tmpindex];
			caiVector.addElement(c);

			// Rows whose type falls outside 0–4 are kept only in caiVector.
			switch (c.Type) {
			case 0:
				MeatVector.addElement(c);
				break;
			case 1:
				PigmentVector.addElement(c);
				break;
			case 2:
				SeafoodVector.addElement(c);
				break;
			case 3:
				Characteristic.addElement(c);
				break;
			case 4:
				Miscellaneous.addElement(c);
				break;
			default:
				break;
			}
		}
	}
	
	public static int getDengJi(String s)// 获得等级
	{
		int m = 0;
		// Subtracting 48, the character code of '0', turns the first character into its digit
		// value, so "3" gives 3.
		m = qukongge(s).charAt(0) - 48;
		return m;
	}

	public static int getIndex(String s)// 获得索引index 数字
	{
		int m = 0;
		m = Integer.parseInt(s);
		return m;
	}

	/**
	 * A four-character string gives one digit per slot, so "1203" becomes {1,2,0,3}. An
	 * eight-character string gives two-digit pairs, so "01100005" becomes {1,10,0,5}. Any other
	 * length returns all zeros, and dengji is not read.
	 */
	public static int[] getYuanLiao(String s, int dengji)// 获得原料yuanliaoNum
	{
		int[] yln = new int[4];
		String ss = qukongge(s);
		if (ss.length() == 4) {
			yln[0] = ss.charAt(0) - 48;
			yln[1] = ss.charAt(1) - 48;
			yln[2] = ss.charAt(2) - 48;
			yln[3] = ss.charAt(3) - 48;
		} else if (ss.length() == 8) {
			yln[0] = Integer.valueOf(ss.substring(0, 2));	
			yln[1] = Integer.valueOf(ss.substring(2, 4));
			yln[2] = Integer.valueOf(ss.substring(4, 6));
			yln[3] = Integer.valueOf(ss.substring(6, 8));		
		}
		return yln;
	}

	public static void free() {
		caiVector = null;
		nowCai = null;
		MeatVector = null;
		PigmentVector = null;
		SeafoodVector = null;
		Characteristic = null;
		Miscellaneous = null;
	}
	
	/**
	 * The result is column 4 plus the level, so 30 at level 2 gives 32. index is used directly as
	 * a row number.
	 */
	public static int getTime(int index, int dengji)// 获得研发时间
	{
		int time = Integer.valueOf(qukongge(dataArray[index][4]));
		time += dengji;
		return time;
	}

	/**
	 * Passes column 3 and ten times the level to GameSystem.getPercent, so level 2 passes 20.
	 * getjiaGe computes the same value.
	 */
	public static int getYanfaPrice(int index, int dengji)// 获得研发价格
	{
		int price = Integer.parseInt(dataArray[index][3]);
		price = GameSystem.getPercent(price, dengji * 10);
		return price;
	}
	
	public static int getjiaGe(int index, int dengji)// 获得价格
	{
		int jiage = Integer.parseInt(dataArray[index][3]);
		jiage = GameSystem.getPercent(jiage, dengji * 10);
		return jiage;
	}
	
	/**
	 * The value read from column 0 is reused as the row number for price and time, so each row's
	 * column 0 must equal its own position in dataArray.
	 */
	public static void initCai(Cai c, int ind)// 初始化菜的信息
	{
		c.index = getIndex(dataArray[ind][0]);// 索引
		c.name = qukongge(dataArray[ind][1]);// 名字
		c.yuanLiaoNum = getYuanLiao(dataArray[ind][2], c.dengJi);// 原料数
		c.jiaGe = getjiaGe(c.index,c.dengJi);// 价格
		c.yanFaTime = getTime(c.index, c.dengJi);// 研发时间

		c.yanFaPrice = getYanfaPrice(c.index, c.dengJi);// 研发价格
		c.Type = getType(dataArray[ind][7]);// 类型

	}
	
	/**
	 * Loads 23 images only once and zero-pads numbers below 10, so i=0 opens "/cai_ico_s_01.png"
	 * and i=9 opens "/cai_ico_s_10.png". A failed load ends the loop and leaves the later entries
	 * null. Because the array is already non-null, later calls do not retry.
	 */
	public static void loadCaiImage() {
		if (imgCai == null) {
			imgCai = new Image[23];
			try {
				for (int i = 0; i < imgCai.length; i++) {
					String path;
					if (i < 9)
						path = "/cai_ico_s_0" + (i + 1) + ".png";
					else
						path = "/cai_ico_s_" + (i + 1) + ".png";
					imgCai[i] = Image.createImage(path);
					GameSystem.loadGauge++;
				}
			} catch (Exception e) {
				System.out.println("Cai Image");
			}
		}
	}

	public static void loadCaiSmallImage() {
		if (imgSmallCai == null) {
			imgSmallCai = new Image[23];
			try {
				for (int i = 0; i < imgSmallCai.length; i++) {
					String path;
					if (i < 9)
						path = "/cai_ico_s_0" + (i + 1) + "_s.png";
					else
						path = "/cai_ico_s_" + (i + 1) + "_s.png";
					imgSmallCai[i] = Image.createImage(path);
					GameSystem.loadGauge++;
				}
			} catch (Exception e) {
				System.out.println("SmallCai Image");
			}
		}
	}
	
	
	
	
	/**
	 * Only imgCai is released; imgSmallCai stays cached.
	 */
	public static void releaseCaiImage() {
		if (imgCai != null) {
			for(int i=0;i<imgCai.length;i++){
				imgCai[i]=null;
			}
			imgCai = null;
		}
	}
	/**
	 * Any other Type returns 0. createCaiDan must have run since the last free, because free sets
	 * these vectors to null.
	 */
	public static int getCaiVecSize(int Type) {
		int size = 0;
		switch (Type) {
		case 0:
			size = MeatVector.size();
			break;
		case 1:
			size = PigmentVector.size();
			break;
		case 2:
			size = SeafoodVector.size();
			break;
		case 3:
			size = Characteristic.size();
			break;
		case 4:
			size = Miscellaneous.size();
			break;
		}
		return size;
	}
	static Vector caiVector;// 存放所有菜
	static Vector MeatVector;// 存放肉菜
	static Vector PigmentVector;// 存放药膳
	static Vector SeafoodVector;// 存放海鲜
	static Vector Characteristic;// 存放特色
	static Vector Miscellaneous;    // 存放杂款
	static int nowCaiZongYanFaTime;//研发总时间
	static int nowCaiYanFaTime;    //研发剩余时间
	static Cai nowCai; //现在正在研发的菜
}
