package old;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import other.UItool.UI;

public class GameSystem extends Canvas implements Runnable {
	public static int screenWidth=640;
	public static int screenHeight=360;
	public static int GameState;
	static int yanfaSelect;
	boolean isOne;
	static People dengZuoDaKuan;
	static Vector eventVector;
	static Vector eventdeadVector;
	static Vector eventtempVector;
	public static Entity heAI;
	public static GameSystem instance;
	static Vector jiaJuVector;
	static Vector noactpeopleVector;
	static Vector peopleVector;
	public static final Font sysFont = Font.getFont(0, 0, 8);
	public static final int wordHeight = GameSystem.sysFont.getHeight() + 2;
	public static int dituscrX = 0;
	public static int dituscrY = 0;
	public static int SMALL_BUTTON_SITE = -1;
	static int erjiSelect = 0;
	public static boolean teachStage = false;
	static int yanfaTiShiFlag = 0;
	static int PageSelect = 0;
	static int msgButNum = 0;
	public static int money = 10000;
	static int dengJi = 0;
	int[] arrInfo;
	private UI caiUI;
	boolean isOneDay;
	Image leftAndRightImg;
	GPMap myMap;
	int nowNum;
	int nowYuan;
	Image qiantu;
	Cai selectCai;
	Image shicaismall;
	Image star;
	Image ui_04;
	Image uizi;
	Image upAndDownImg;
	int yanfaXinxiY;
	Image yanfatiao;
	Image yanfatu;
	String[] strCaiLabel;
	int[] erjikuangwh;
	boolean kaiguanFlag;
	boolean firstTime;
	boolean xiaban;
	int[] yanfatuxy;
	int[] yanfatiaoxy;
	int[] yanfabigkuangxywh;
	int[] yanfacaikuangxywh;
	int[] yanfamingkuangxywh;
	int[] shengjikuangxywh;
	int[] yanfaxinxikuangxywh;
	int[][] yanfatwobuttonxyindex;
	int yanfakuangjiangex;
	int[] yanfacaismallkuangwh;
	String[] yanfatishistring;
	boolean yanfajinbiTiShiFlag;
	int yanfaLabel;
	int mapScreenX;
	int mapScreenY;
	Vector paintVector;
	boolean movieFlag;
	int yanshiStep;
	int yanshismallStep;
	
	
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
		// Map name comes from the level: dengJi 0 loads "map_wall_01".
		myMap.initGPMap("map_wall_0"+String.valueOf(dengJi+1));// "map_wall_01","map_wall_02"
		heAI = new Entity(myMap);
		dituscrY = 0;
		// Centres the map horizontally; a map wider than the screen gives a negative offset.
		dituscrX = (screenWidth - myMap.getMapRealWidth()) / 2;
		mapScreenX = dituscrX;
		mapScreenY = dituscrY + myMap.getMapRealHeight() / 2;
		myWait(100);
		// The dish list is built only once and kept across games until clearGame calls Cai.free.
		if (Cai.caiVector == null) {
			Cai.createCaiDan(dengJi);
		}
		myWait(100);
		RenJiaBiao.createRenList(dengJi);
		myWait(100);
		RenJiaBiao.createJiaList(dengJi);
		arrInfo = new int[5];
	}

	/**
	 * Empties every shared list and frees shared dish and staff data, then returns to the main
	 * menu (state 101). The lists must already exist.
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
		RenJiaBiao.free();
		ActionControl.freeAll();
		dengZuoDaKuan = null;
		Cai.free();
		Cai.releaseCaiImage();
		GameState = 101;
		instance.mainmenuimageInit();
		instance.mainmenuSelect = 0;
		instance.gotoMenuFlag = false;
	}

	/**
	 * Opens the shop: chefs (renKind 1) go to every stove-type furniture item (jiaJuKind 0) and
	 * cashiers (renKind 2) to every counter (jiaJuKind 1), and leave peopleVector for
	 * noactpeopleVector.
	 */
	private void zhengLiAndKaiZhang() {
		Vector chushiVector = new Vector();
		Vector shouyinVector = new Vector();
		noactpeopleVector.removeAllElements();
		int i;
		// Staff are collected first, because removing them from peopleVector inside this loop
		// would skip elements.
		for (i = 0; i < peopleVector.size(); i++) {
			People fwy = (People) peopleVector.elementAt(i);
			if (fwy.renKind == 1) {
				chushiVector.addElement(fwy);
			} else if (fwy.renKind == 2) {
				shouyinVector.addElement(fwy);
			}
		}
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
		// resetX runs after all staff are attached to their furniture.
		myMap.resetX(jiaJuVector);
		for (i = 0; i < peopleVector.size(); i++) {
			People fwy = (People) peopleVector.elementAt(i);
			// Each idle renKind 4 person gets an event 7 with a 10-tick wait.
			if (fwy.renKind == 4) {
				if (fwy.aista == 0) {
					Event e = new Event(7, fwy);
					e.waittime = 10;
					e.waitqitatime = 5;
					eventVector.addElement(e);
				}
			}
		}
		GameState = 3;
		firstTime = false;
		xiaban = false;
		kaiguanFlag = true;
		// Tutorial hint shows once; isOne is set again afterwards, so later openings in the
		// tutorial repeat it.
		if(teachStage&&isOne){
			msgBox("下面我们来试着为客人服务吧！", GameState, GameState, 1, true);
			isOne = false;
			isOneDay = true;
		}
		if(teachStage){
			isOne = true;
		}
	}

	private void drawYanFa(Graphics g) {
		int i;
		for (i = 0; i < paintVector.size(); i++) {
			((muCell) paintVector.elementAt(i)).paint(g, mapScreenX, mapScreenY);
		}

		drawTimeRenQian(g);
		drawBigKuang(g, yanfabigkuangxywh);
		myDrawImage(g, uizi, 0, 26, 80, 26, 0, yanfabigkuangxywh[0]+(yanfabigkuangxywh[2]-80)/2, yanfabigkuangxywh[1]-(26/2), 0);

		if (caiUI == null) {
			caiUI = new UI("/U_06", true);
		}

		TouchScreenKey.getDIRECTION_BOX((byte) 2, 165, 101, 85, 70);// 上一页
		TouchScreenKey.getDIRECTION_BOX((byte) 3, 462, 101, 85, 70);// 下一页
		// 分类标签
		TouchScreenKey.getDIRECTION_BOX((byte) 4, 53, 47, 96, 50);
		TouchScreenKey.getDIRECTION_BOX((byte) 5, 53, 97, 96, 50);
		TouchScreenKey.getDIRECTION_BOX((byte) 6, 53, 147, 96, 50);
		TouchScreenKey.getDIRECTION_BOX((byte) 7, 53, 197, 96, 50);
		TouchScreenKey.getDIRECTION_BOX((byte) 8, 53, 247, 96, 50);
		caiUI.playerr.playAction(yanfaLabel+9, 0);
		caiUI.paint(g, screenWidth / 2, screenHeight / 2);

		// The loop covers only index yanfaSelect, so row is always 0 and one dish is shown per
		// page.
		for (i = yanfaSelect; i < yanfaSelect + 1; i++) {
			Cai cai = (Cai) Cai.caiVector.elementAt(i);
			int row = (i - yanfaSelect);
			SMALL_BUTTON_SITE = 0;
			myDrawImage(g, cai.bigImage, 0, 0, 95, 68, 0, yanfacaikuangxywh[0]+6, yanfacaikuangxywh[1]+row*(yanfacaikuangxywh[3]+3)+13, 0);
			g.setColor(0);
			g.drawString(cai.name, yanfamingkuangxywh[0]-(cai.name.length()*3), yanfamingkuangxywh[1], 0);
			String temp;
			int tempDJ=0;
			// Levels below 4 can still be upgraded; tempDJ shifts the clipped U_04 image by 19
			// pixels to show the maxed frame.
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
			if(ui_04==null){
				try{
					ui_04 = Image.createImage("/U_04.png");
				}catch(IOException e){
					System.out.println("error~");
				}
			}
			// Clip shows one frame of the U_04 strip and is reset to the full screen so later
			// drawing is not cut off.
			g.setClip(shengjikuangxywh[0], shengjikuangxywh[1], shengjikuangxywh[2], shengjikuangxywh[3]);
			g.drawImage(ui_04,shengjikuangxywh[0], shengjikuangxywh[1]-tempDJ, 0);
			g.setClip(0, 0, screenWidth, screenHeight);
			
			yanfaXinxiY=2;
			g.drawString("单价", yanfaxinxikuangxywh[0], yanfaxinxikuangxywh[1], 0);
			drawNumber(g, cai.jiaGe, yanfaxinxikuangxywh[0] + yanfaxinxikuangxywh[2] + qiantu.getWidth()+15, yanfaxinxikuangxywh[1]);

			g.drawString("等级", yanfaxinxikuangxywh[0], yanfaxinxikuangxywh[1] + yanfaxinxikuangxywh[3]*2+12+yanfaXinxiY*2, 0);
			// A dish at level n shows n+1 stars.
			int starLen = cai.dengJi+1;
			for (int j = 0; j < starLen; j++) {
				g.drawImage(star, yanfaxinxikuangxywh[0] + yanfaxinxikuangxywh[2]+28 + j*12, yanfaxinxikuangxywh[1] + yanfaxinxikuangxywh[3]*2+15+yanfaXinxiY*2, 24);
			}

			g.drawString("材料", yanfaxinxikuangxywh[0],yanfaxinxikuangxywh[1] + yanfaxinxikuangxywh[3] + 6+yanfaXinxiY,0);
			int tempx = yanfaxinxikuangxywh[0]+yanfakuangjiangex+yanfacaismallkuangwh[0]+3;
			// Ingredients are drawn from index 3 down to 0, right to left, moving tempx left by
			// each number's width plus 25; zero amounts are skipped.
			for (int j = 3; j >= 0; j--) {//原材料
				if(cai.yuanLiaoNum[j] != 0){
					drawNumber(g, cai.yuanLiaoNum[j],tempx-((String.valueOf(cai.yuanLiaoNum[j]).length()*8))+10,yanfaxinxikuangxywh[1] + row *(yanfaxinxikuangxywh[3] + 3) + (yanfacaismallkuangwh[1] + 1)+(yanfacaismallkuangwh[1]-sysFont.getHeight())/2-12+yanfaXinxiY);
					tempx = tempx - sysFont.stringWidth(String.valueOf(cai.yuanLiaoNum[j])) - 25;
					myDrawImage(g, shicaismall, 0,j*16,16, 16, 0,tempx+20, yanfaXinxiY+yanfaxinxikuangxywh[1] + row *(yanfaxinxikuangxywh[3] + 3) + (yanfacaismallkuangwh[1] + 1)-7, 0);
				}
			}
		}
		String jiaozhu = (nowNum +1) + "/" + Cai.getCaiVecSize(yanfaLabel);
		g.drawString(jiaozhu, yanfabigkuangxywh[0] + (yanfabigkuangxywh[2] - sysFont.stringWidth(jiaozhu)) / 2, yanfabigkuangxywh[1] + yanfabigkuangxywh[3] - wordHeight, 0);
		drawBotBut(g, yanfatwobuttonxyindex[1][0],yanfatwobuttonxyindex[1][1], yanfatwobuttonxyindex[1][2], 0);
		drawBotBut(g, yanfatwobuttonxyindex[0][0],yanfatwobuttonxyindex[0][1], yanfatwobuttonxyindex[0][2], 1);
		drawYanFaTiao(g);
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
		if(yanfajinbiTiShiFlag||(yanfaTiShiFlag==2)){
			drawMsg(g);
		}
	}

	private void drawYanFaTiao(Graphics g) {
		if (Cai.nowCai != null) {
			myDrawImage(g, yanfatu, 0,0, 16, 14, 0, yanfatuxy[0], yanfatuxy[1], 0);
			myDrawImage(g, yanfatiao, 0,0, 46, 7, 0,yanfatiaoxy[0],yanfatiaoxy[1], 0);
			// Bar width shrinks as nowCaiYanFaTime rises: with a total of 120 and 60 left,
			// 46-60*46/120 = 23 pixels are drawn. A zero total would divide by zero, so it is only
			// drawn while Cai.nowCai is set.
			myDrawImage(g, yanfatiao, 0,7, 46-Cai.nowCaiYanFaTime * 46 / (Cai.nowCaiZongYanFaTime), 7, 0,yanfatiaoxy[0],yanfatiaoxy[1], 0);
		}
	}

	private void yanFaInput() {
		if(yanshiStep==12&&yanshismallStep==0){
			msgBox("选择一道菜品,点击确认键", GameState, GameState, 1, true);
			yanshismallStep=1;
		}
		if(yanfajinbiTiShiFlag){
			// Single | is used so that TOUCH_BUTTON is always evaluated, even when a key test is
			// already true.
			if(testKeyDown(262144)||((testKeyDown(32768))|(TouchScreenKey.TOUCH_BUTTON((byte)-2)))){
				// Instant upgrade costs a flat 100000 and sets the dish to level 3 with a zero
				// remaining time, so the next caiYanFa tick can finish it.
				if(money>=100000){
					money-=100000;
					arrInfo[1]+=100000;
					Cai.nowCai = selectCai;
					Cai.nowCai.dengJi=3;
					Cai.nowCaiYanFaTime = 0;
					// Total time is yanFaTime*12: a yanFaTime of 10 gives 120 ticks for the
					// progress bar.
					Cai.nowCaiZongYanFaTime = selectCai.yanFaTime*12;
					yanshismallStep=2;
				}else{
					msgBox("金币不够", GameState, GameState, 1, true);
				}
				yanfajinbiTiShiFlag=false;
			}
			if((testKeyDown(524288))|(TouchScreenKey.TOUCH_BUTTON((byte)-1))){
				yanfajinbiTiShiFlag=false;
			}
			// Clearing screen_change keeps touches from falling through to the page below while
			// this prompt is open.
			TouchScreenKey.screen_change = false;
		}else{
			if(yanfaTiShiFlag==1){
				if (testKeyDown(2048)&&erjiSelect>0)erjiSelect--;
				if (testKeyDown(4096)&&erjiSelect<yanfatishistring.length-1)erjiSelect++;
				if (testKeyDown(32768)||testKeyDown(262144)||TouchScreenKey.TOUCH_BOX(erjiSelect)){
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
				if (testKeyDown(524288)){
					yanfaTiShiFlag=0;erjiSelect=0;
				}
			}else if(yanfaTiShiFlag==2){
				if(testKeyDown(32768)||((testKeyDown(262144))|(TouchScreenKey.TOUCH_BUTTON((byte)-2)))){
					// Money is checked before nowCai is set, so a failed purchase leaves any
					// upgrade state unchanged.
					if(money>=selectCai.yanFaPrice){
						Cai.nowCai = selectCai;
						money-=Cai.nowCai.yanFaPrice;
						arrInfo[1]+=Cai.nowCai.yanFaPrice;
						// Normal upgrade starts with remaining time equal to the total, so the bar
						// begins at zero width.
						Cai.nowCaiYanFaTime = selectCai.yanFaTime*12;
						Cai.nowCaiZongYanFaTime = selectCai.yanFaTime*12;
					}else{
						msgBox("金币不够", GameState, GameState, 1, true);
					}
					yanfaTiShiFlag=0;
				}else if((testKeyDown(524288))|(TouchScreenKey.TOUCH_BUTTON((byte)-1))){
					yanfaTiShiFlag=0;
				}
			}else{
				// 点击分类标签
				if (TouchScreenKey.TOUCH_BUTTON((byte)4)){
					// Each tab jumps to the first index of its category in Cai.caiVector: 0, 13,
					// 20, 30, 43. These offsets must match how Cai.createCaiDan orders dishes.
					yanfaLabel = 0;yanfaSelect = 0;nowYuan = 0;nowNum = 0;
				} else if (TouchScreenKey.TOUCH_BUTTON((byte)5)){
					yanfaLabel = 1;yanfaSelect =13;nowYuan =13;nowNum = 0;
				} else if (TouchScreenKey.TOUCH_BUTTON((byte)6)){
					yanfaLabel = 2;yanfaSelect =20;nowYuan =20;nowNum = 0;
				} else if (TouchScreenKey.TOUCH_BUTTON((byte)7)){
					yanfaLabel = 3;yanfaSelect =30;nowYuan =30;nowNum = 0;
				} else if (TouchScreenKey.TOUCH_BUTTON((byte)8)){
					yanfaLabel = 4;yanfaSelect =43;nowYuan =43;nowNum = 0;
				}
				if (testKeyDown(2048)){
					// Left wraps from the first tab to the last; right wraps with modulo over
					// strCaiLabel.length.
					yanfaLabel = --yanfaLabel < 0 ? strCaiLabel.length - 1 : yanfaLabel;
					switch(yanfaLabel){
					case 0:yanfaSelect = 0;nowYuan = 0;break;
					case 1:yanfaSelect =13;nowYuan =13;break;
					case 2:yanfaSelect =20;nowYuan =20;break;
					case 3:yanfaSelect =30;nowYuan =30;break;
					case 4:yanfaSelect =43;nowYuan =43;break;
					}
					nowNum = 0;
				} else if (testKeyDown(4096)) {
					yanfaLabel = (yanfaLabel + 1)% strCaiLabel.length;
					switch(yanfaLabel){
					case 0:yanfaSelect = 0;nowYuan = 0;break;
					case 1:yanfaSelect =13;nowYuan =13;break;
					case 2:yanfaSelect =20;nowYuan =20;break;
					case 3:yanfaSelect =30;nowYuan =30;break;
					case 4:yanfaSelect =43;nowYuan =43;break;
					}
					nowNum = 0;
				} else if (testKeyDown(8192)||TouchScreenKey.TOUCH_BUTTON((byte)2)) {
					// Paging is bounded to the current category: from nowYuan up to nowYuan +
					// Cai.getCaiVecSize(yanfaLabel) - 1, and nowNum tracks the offset for the
					// "n/total" label.
					if (yanfaSelect > nowYuan) {
						yanfaSelect--;nowNum--;
					}
				} else if (testKeyDown(16384)||TouchScreenKey.TOUCH_BUTTON((byte)3)) {
					if (yanfaSelect < nowYuan + Cai.getCaiVecSize(yanfaLabel) - 1) {
						yanfaSelect++;nowNum++;
					}
				}
				if(((testKeyDown(32768)||(testKeyDown(262144)))|TouchScreenKey.TOUCH_BUTTON((byte)-2))||TouchScreenKey.TOUCH_BOX(PageSelect)){
					if(yanshiStep==12){
						msgBox("请选择瞬间升级", GameState, GameState, 1, true);
					}
					selectCai = (Cai)Cai.caiVector.elementAt(yanfaSelect);
					// Only one dish can upgrade at a time; a dish at level 4 or above is maxed.
					if(selectCai.dengJi<4&&Cai.nowCai==null){
						// During tutorial step 12 the popup preselects the instant-upgrade option.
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
				if ((testKeyDown(524288))|(TouchScreenKey.TOUCH_BUTTON((byte)-1))) {
					// In tutorial step 12 the back key cannot leave until an upgrade has been
					// bought (yanshismallStep 2).
					if(yanshiStep==12){
						if(yanshismallStep!=2){
							msgBox("请升级一到菜品", GameState, GameState, 1, true);
						}
					}else{
						GameState = 39;
					}
				}
			}
		}
		
		// Upgrade progress runs every input frame, whatever popup is open.
		caiYanFa();
	}

}
