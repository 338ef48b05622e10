package old;

import com.nortator.canting.CantingActivity;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameSystem extends Canvas implements Runnable {
	public static int screenWidth = 640, screenHeight = 360;
	public static int GameState;
	public static int handSetType = 2;
	public final static Font sysFont = Font.getFont(0, 0, 8);
	public final static int wordWidth = sysFont.stringWidth("田");
	public Image OJian;
	public boolean gotoMenuFlag;
	public Image shequ;
	public static GameSystem instance;
	static Image X2;
	static Vector jiaJuVector;
	static Image lian;
	static Image rqnum;
	static Image upnum;
	static int yanfaSelect;
	static int yuangongSelect;
	static int caiSelect = 0;
	static boolean qianupFlag = false;
	static int[] caiNumArray = {100, 100, 100, 100};
	public static int money = 10000;
	static int renqi = 0;
	static int shiZhen = 10;
	static int fenZhen = 0;
	static int dengJi = 0;
	static int[] caiNum = {100, 95, 90, 85, 80, 70, 70, 70};
	static boolean yanshiFlag = false;
	Image allbutton;
	Image anniubeijing;
	Image anniubeijing_0;
	Image anniubeijing_1;
	int jiajuSelect;
	Logo lg;
	int loadId;
	Image menututishikuang;
	GPMap myMap;
	Image qiandi;
	Image qiantu;
	Image renqitiao;
	Image renqitu;
	Image shicaibig;
	Image shicaismall;
	Image star_jiajutu;
	Image talkkuangjian;
	Image timedi;
	Image timenum;
	Image timetu;
	Image uizi;
	Image xuanzhuan;
	Image yanfatiao;
	Image yanfatu;
	int yanshiDelay;
	Image yanshiTouXiang;
	long testTime = 0L;
	int stage;
	int yanshiStep;
	int yanshismallStep;
	String[] yanshiString;
	int loadType;
	boolean loadOK;
	LoadThread myLoadThread;
	int dY;

	public static GameMIDlet midlet;
	public static Entity heAI;

	public void startGame() {
		newStage();
		newGame();
		// Step 0 is the opening story of the first stage. Its first line is laid out before
		// yanshiFlag turns on the dialog.
		if (yanshiStep == 0)// 第一关剧情
		{
			duihuaChuLi(yanshiString[yanshiStep],
					yanshitalkxywh[2], yanshitalkxywh[3]);
			yanshiFlag = true;
		}
	}

	/**
	 * Resets per-stage state. caiNum[dengJi] sets the starting stock, so dengJi must lie in 0..7.
	 * The per-kind furniture and staff counters are cleared.
	 */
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

	/**
	 * Sets up the tutorial with maxed values (dengJi 7, large money and renqi, late clock).
	 * newStage runs before loadTeach so the counters are zero when the file increments them. The
	 * caiNumArray values that newStage set from caiNum[7] are then overwritten with 100.
	 */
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

	/**
	 * Loads the tutorial layout from a binary stream of big-endian ints in three sections:
	 * furniture, placed people, unplaced people. Each section starts with its record count.
	 */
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
					// A seat count of 2 or 4 read from the file is raised to 6; other counts are
					// kept as read.
					if (renshu == 4 || renshu == 2) {
						renshu = 6;
					}
					// Furniture at these four cells is read but never placed or counted in
					// jiamaileNum.
					if ((cellx == 33 && celly == 26) || (cellx == 33 && celly == 18) || (cellx == 27 && celly == 19) || (cellx == 27 && celly == 29)) {
						continue;
					}
					JiaJu jj = new JiaJu(kind, dengji, renshu);
					jj.setCellXY(cellx, celly, mx);
					jiaJuVector.addElement(jj);
					RenJiaBiao.jiamaileNum[kind]++;
				}
				// The map is rebuilt from jiaJuVector only after every furniture record has been
				// read.
				myMap.resetX(jiaJuVector);
			}
			{
				// Each placed-person record is seven ints: kind, skind, cx, cy, mx, id, xq. All
				// seven are read even when the id is rejected.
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
					// Only ids 1, 7, 26 and 19 become people; every other record is read and
					// dropped.
					if (id == 1 || id == 7 || id == 26 || id == 19) {
						jgflag = false;
						People ren = new People(kind, skind);
						ren.setCellXY(cx, cy, mx);// 置人的行列、朝向
						ren.id = id;// 人的ID
						ren.xinqing = xq;// 心情
						ren.jiegule = jgflag;// 是否结过账
						// Copies stats from the first RenJiaBiao entry with a matching id and
						// marks that entry hired. With no match, the person keeps the defaults set
						// by People.
						for (int j = 0; j < RenJiaBiao.renVector.size(); j++) {
							RenJiaBiao renx = (RenJiaBiao) RenJiaBiao.renVector.elementAt(j);
							if (renx.renid == ren.id) {
								renx.renxinqing = xq;
								renx.guYongFlag = true;
								ren.shuxing = renx.renshuxing;// 这里有属性的
								ren.rixin = renx.renrixin;
								ren.name = renx.renname;
								// For renKind 0 the speed unit is shuxing / 10, so a shuxing of
								// 120 gives 12.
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
				// Each unplaced-person record is four ints: kind, skind, id, xq. No cell is set,
				// and every record is kept whatever its id.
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
					// Unlike the placed-person loop, sududanwei is not derived here.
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
			// Sorts the loaded people by renKind: 1 goes to chushiVector and 2 to shouyinVector.
			// Other kinds stay in peopleVector.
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
				// Every kind-0 furniture receives all of chushiVector, and every kind-1 furniture
				// receives all of shouyinVector. With two such pieces, the same people are added
				// twice to noactpeopleVector.
				if (jj.jiaJuKind == 0) {
					for (int j = 0; j < chushiVector.size(); j++) {
						jj.peopleVector.addElement(chushiVector.elementAt(j));
						noactpeopleVector.addElement(chushiVector.elementAt(j));
						// Moving a person to a piece of furniture takes them out of the active
						// peopleVector. Both lists are therefore changed together.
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
			// The streams are closed only on success. After an IOException, whatever was already
			// added to the vectors stays there.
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

	/**
	 * Resets the clip to the full screen before filling, so an earlier clip cannot limit the
	 * clear.
	 */
	public final static void brushScreen(final int color, final Graphics g) {
		g.setClip(0, 0, screenWidth, screenHeight);
		g.setColor(color);
		g.fillRect(0, 0, screenWidth, screenHeight);
	}

	/**
	 * handType is ignored; handSetType is always set to 0. init runs before the game thread
	 * starts, so resources and vectors exist on the first tick.
	 */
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

	/**
	 * Dropping the references lets the world map images be collected after leaving level
	 * selection.
	 */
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

	Image worldmap;
	Image arrow;
	boolean stageNameFlag;
	int arrowFrame;
	static int guanSelect = 0;
	static int gamebeginmenuSelect = 0;
	public Image feeM;
	int[] yanshitalkxywh;
	boolean kaiguanFlag;
	static boolean allCanSelect = false;
	public static boolean teachStage = false;
	boolean firstTime, isOneDay, isOne;
	boolean xiaban;
	int[] stageMoney;
	boolean movieFlag;
	Image mainmenubeijing;
	boolean isShow;

	/**
	 * Left and right wrap guanSelect around 0..7, then clamp it to stage. Locked levels can never
	 * be selected.
	 */
	public void guanInput() {
		if (testKeyDown(2048)) {
			guanSelect--;
			if (guanSelect < 0) {
				guanSelect = 7;
			}
			guanSelect = guanSelect > stage ? stage : guanSelect;
			arrowFrame = 0;
			stageNameFlag = false;
		}
		if (testKeyDown(4096)) {
			guanSelect++;
			if (guanSelect > 7) {
				guanSelect = 0;
			}
			guanSelect = guanSelect > stage ? stage : guanSelect;
			arrowFrame = 0;
			stageNameFlag = false;
		}
		if ((testKeyDown(1 << 18) | TouchScreenKey.TOUCH_BUTTON((byte) -2))
				&& gotoMenuFlag) {
			GameSystem.GameState = 101;
			releaseGuanImage();
			mainmenuimageInit();
			gotoMenuFlag = false;
			TouchScreenKey.screen_change = false;
		}
		if (testKeyDown(32768)
				| TouchScreenKey.TOUCH_LEVEL()) {
			// Starting a level resets renqi to 0 and takes starting money from stageMoney[dengJi].
			// Level 0 begins at story step 0, and other levels skip ahead to step 37.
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
				// State 2010 shows loading while LoadThread runs. loadOK is cleared first so
				// loading cannot be seen as finished.
				GameState = 2010;
				initLoadingImg();
				loadType = 0;
				loadId = 0;
				loadOK = false;
				myLoadThread = new LoadThread();
				myLoadThread.start();
			}
		}
		// arrowFrame cycles 0..5. The stage name appears once the first full cycle reaches 5, and
		// it stays on until the selection changes.
		arrowFrame = ++arrowFrame > 5 ? 0 : arrowFrame;
		if (arrowFrame == 5) {
			if (!stageNameFlag) {
				stageNameFlag = true;
			}
		}
	}

	Image gamemenu;
	Image say_player;
	Image mainmenuzi;
	Image Jianpan_1, Jianpan_2;
	Image Sup, Sdown, Sright, Sleft;
	Image Jptj;

	/**
	 * Any image that fails to load stops the remaining image loads. The data tables and vectors
	 * after the try are still created.
	 */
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
		GameState = 0;
		musicInit(0);
	}

	static Vector eventVector;
	static Vector peopleVector;
	static Vector noactpeopleVector;
	ActionGroup ujiantou;
	ActionGroup djiantou;
	ActionGroup ljiantou;
	ActionGroup rjiantou;
	static ActionGroup star_act;
	static Vector eventtempVector;
	static Vector eventdeadVector;

	/**
	 * Plays star_act until its count reaches count. Returns false while the animation is still
	 * running, and true once it is done or already past count.
	 */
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

	/**
	 * Builds a fixed test layout. resetX must run after all furniture is added and before Entity
	 * is created from myMap.
	 */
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
			// Only renKind 4 people with aista 0 get an initial event of type 7.
			if (fwy4.renKind == 4 && fwy4.aista == 0) {
				Event e = new Event(7, fwy4);
				e.waittime = 10;
				e.waitqitatime = 5;
				eventVector.addElement(e);
			}
		}
	}

	Image star;
	Image lock;
	Vector tishiVector;

	// splits s into lines no wider than w; '|' forces a line break
	private void tishiChuli(final String s, final int w) {
		// A line is flushed once its width exceeds w - wordWidth, which leaves room for one more
		// full-width glyph. An empty s yields a single empty line. Consecutive '|' characters
		// yield empty lines.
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
}
