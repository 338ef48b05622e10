/*
 * Shows a full-screen carousel of recommended games, each with a name, an image loaded from
 * /rcdN.png and a description wrapped by the shared AutoTextLineObj. Call init() first: it loads
 * the images, resets the index, lays out the description and reads the TjNUrl application
 * properties. After that, logic() runs once per frame. It counts frames to blink the arrows and
 * switches entries on its own every 50 frames, then handles keys and touch areas through press();
 * paint() draws the current entry. The left soft key opens the current entry's URL with
 * platformRequest and quits; the right soft key quits or returns to GameStateBack, depending on
 * needExit.
 */
package old;

import com.nortator.sms.QQ.AutoTextLineObj;

import framework.util.Tool;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 其它游戏推荐
 */
public class MoreRecommend {
	
	/**
	 * Top margin of the name; the image is placed below it at START_Y + BETWEEN + wordHeight.
	 */
	private final int START_Y = 5;//当前推荐游戏名称距顶端的距离
	private final int BETWEEN = 3;//推荐游戏图片与推荐游戏的名称间距
	/**
	 * Overwritten in the constructor with recommendName.length, so this initial value is never
	 * used for sizing.
	 */
	private byte num = 1;//推荐游戏的数量
	private String[] recommendDisc =  {"年度爽快动作大作，\n华丽战斗多变连招；\n纚丽多变换装系统，\n主角多个爽快变身。",
	};//推荐游戏描述
	private String[] recommendName =  {"西游战神-七十二变",
	};//推荐游戏名称
	private boolean showDirection = true;//是否显示方向键标识
	private byte currRcmdIndx = 0;//当前推荐游戏索引
	private GameSystem game;//游戏主类
	private Image[] imgRecommend;//推荐游戏图片
	private String[] recommendAddress;
	
	private AutoTextLineObj autoText = AutoTextLineObj.getInstance();//多行显示类
	private int drawDiscY = 0; //推荐游戏描述描画开始的Y坐标
	private boolean needExit = false;//是否直接退出
	/**
	 * Counts logic() frames: every even value toggles the arrow blink, and 50 moves to the next
	 * entry; a manual left/right press resets it to 0.
	 */
	private int addNum = 0;//控制切换间隔的计数器
	/**
	 * Frame counter for paint(); count % 12 times the blinking of the two page-scroll triangles.
	 */
	int count=0;
	public MoreRecommend(GameSystem game) {
		this.game = game;
		// The image and URL arrays are sized from the names; a description array of a different
		// length is only reported by a printed stack trace, and construction continues.
		num = (byte)recommendName.length;
		imgRecommend = new Image[num];
		recommendAddress = new String[num];
		if(recommendDisc.length != num) {
			new Exception("推荐游戏数量必须与描述数量一致！").printStackTrace();
		}
	}
	
	/**
	 * Drops the image references; because initRes() fills only null slots, a later init() reloads
	 * them.
	 */
	public void clear() {
		for(int i = 0; i < num; i++) {
			imgRecommend[i] = null;
		}
	}
	
	public void initRes() {
		for(int i = 0; i < num; i++) {
			if(imgRecommend[i] == null)
			imgRecommend[i] = getImage("/rcd"+(i + 1)+".png");
		}
	}
	
	/**
	 * 更新显示的推荐游戏描述
	 */
	public void updateDisc() {
		// The description starts 3 px below the image bottom: the image top is START_Y + BETWEEN +
		// wordHeight = wordHeight + 8, and this adds wordHeight + 11 + height. For example,
		// wordHeight 16 and a 100 px image give 127. The current image must be non-null here.
		drawDiscY = GameSystem.wordHeight + 5 + 6 + imgRecommend[currRcmdIndx].getHeight();
		// Text wraps to the screen width minus 50, in the height left between drawDiscY and the
		// bottom command bar of one word height.
		if(recommendDisc[currRcmdIndx] != null)
		autoText.initAutoLines(recommendDisc[currRcmdIndx], GameSystem.sysFont,
				GameSystem.screenWidth - 50, GameSystem.screenHeight - drawDiscY - GameSystem.wordHeight, 0);
	}	
	
	public void init() {
		initRes();
		currRcmdIndx = 0;
		needExit = false;
		//更新推荐游戏描述显示位置
		updateDisc();
		// Application property keys are numbered from 1 like the images; an undefined property
		// yields null, which press() checks before requesting it.
		recommendAddress[0]=GameMIDlet.instance.getAppProperty("Tj1Url");
		for(int i=0;i<recommendAddress.length;i++)
		{
			recommendAddress[i]=GameMIDlet.instance.getAppProperty("Tj"+(i+1)+"Url");
			System.out.println(recommendAddress[i]);
		}
	}	
	
	public void setNeedExit(boolean b) {
		needExit = b;
	}
	
	public void init_1() {
	}
	
	public void init_2() {
	}
	public void init_3() {
	}
	public void init_4() {
	}
	public void init_5() {
	}
	public void logic() {
		addNum++;
		//方向指示箭头显示处理
		if((addNum & 0x01) == 0) {//数字为偶数
			showDirection = !showDirection;
		}
		//推荐游戏图片和描述的处理
		if(addNum >= 50) {
			addNum = 0;
			currRcmdIndx++;
			// Wraps from the last entry back to 0 and relays out the description, which also
			// resets its scroll.
			currRcmdIndx = (currRcmdIndx < num) ? currRcmdIndx : 0;
			updateDisc();
		}
		
		//按键处理
		press();
	}
	
	public void press() {
		
		// Four 40x40 rectangles with ids 0 to 3: top centre, bottom centre, left middle, right
		// middle; the TOUCH_BUTTON checks below use the same ids for up, down, left and right.
		TouchScreenKey.getDIRECTION_BOX((byte)0, game.screenWidth/2-20, 0, 40, 40);
		TouchScreenKey.getDIRECTION_BOX((byte)1, game.screenWidth/2-20, game.screenHeight-40, 40, 40);
		TouchScreenKey.getDIRECTION_BOX((byte)2, 0, game.screenHeight/2-20, 40, 40);
		TouchScreenKey.getDIRECTION_BOX((byte)3, game.screenWidth-40, game.screenHeight/2-20, 40, 40);
		
		// The branches are else-if, so at most one action is handled per frame, in this priority:
		// right soft, left soft, left, right, up, down.
		if(GameSystem.testKeyDown(GameSystem.KEYS_SOFT_RIGHT) 
				|| TouchScreenKey.TOUCH_BUTTON((byte)-1)
				){//右软键
			System.out.println("KEYS_SOFT_RIGHT");
			// needExit chooses between quitting the application (stopping music first if game.p1
			// is set) and going back to the previous game state.
			if(needExit) {
				if(game.p1!=null){
					game.musicStop();
				}
				
				//退出游戏
				GameMIDlet.instance.quitApp();;
			} else {
				GameSystem.GameState = GameSystem.GameStateBack;
			}
			GameSystem.clearKey();
		} else
			if(GameSystem.testKeyDown(GameSystem.KEYS_SOFT_LEFT)
					|| TouchScreenKey.TOUCH_BUTTON((byte)-2)
					){//左软键
			System.out.println("KEYS_SOFT_LEFT");
			// Opens the address only when the property was defined, but quits in both cases.
			if(recommendAddress[currRcmdIndx]!=null)
			{
				try {
					GameMIDlet.instance.platformRequest(recommendAddress[currRcmdIndx]
					                                                       );
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			GameMIDlet.instance.quitApp();;
			GameSystem.clearKey();
		} else
			if(GameSystem.testKeyDown(GameSystem.KEYS_LEFT) 
					|| TouchScreenKey.TOUCH_BUTTON((byte)2)
					){//向左键
			System.out.println("KEYS_LEFT");
				currRcmdIndx--;
				// Stepping left from 0 gives -1, which wraps to num - 1.
				currRcmdIndx = (currRcmdIndx < 0) ? (byte)(num - 1) : currRcmdIndx;
				addNum = 0;
				updateDisc();
				GameSystem.clearKey();
		} else
			if(GameSystem.testKeyDown(GameSystem.KEYS_RIGHT) 
					|| TouchScreenKey.TOUCH_BUTTON((byte)3)	
					){//向右键
			System.out.println("KEYS_RIGHT");
				currRcmdIndx++;
				currRcmdIndx = (currRcmdIndx >= num) ? 0 : currRcmdIndx;
				addNum = 0;
				updateDisc();
				GameSystem.clearKey();
		} else
			if(GameSystem.testKeyDown(GameSystem.KEYS_UP) 
					|| TouchScreenKey.TOUCH_BUTTON((byte)0)
					)
			{//向上键
			System.out.println("KEYS_UP");
				// Scrolling keeps the first shown line between 0 and getTotalLine() -
				// getCurrentMaxRows().
				if(autoText.getBeginLine() > 0) {
					autoText.addBeginLine(-1);
				}
		} else
			if(GameSystem.testKeyDown(GameSystem.KEYS_DOWN) 
					|| TouchScreenKey.TOUCH_BUTTON((byte)1)
					){//向下键
			System.out.println("KEYS_DOWN");
				if(autoText.getBeginLine() < autoText.getTotalLine() - autoText.getCurrentMaxRows()) {
					autoText.addBeginLine(1);
				}
		} 
	}

	public void paint(Graphics g) { 
		//刷背景	
		g.setColor(0x0);
		// Drawing order matters: background, name, arrows, image, description, command bar, then
		// the scroll triangles on top.
		g.fillRect(0, 0, GameSystem.screenWidth, GameSystem.screenHeight);
		
		//刷当前要显示的游戏的名称
		g.setColor(0xFF0000);
		g.drawString(recommendName[currRcmdIndx],
				GameSystem.screenWidth>>1, START_Y, Graphics.HCENTER|Graphics.TOP);
		
		//刷方向指示箭头
		if(showDirection) {
			g.drawString(">>", GameSystem.screenWidth,
					(GameSystem.screenHeight>>1), Graphics.TOP|Graphics.RIGHT);
			g.drawString("<<", 0, (GameSystem.screenHeight>>1),
					Graphics.TOP|Graphics.LEFT);
		} else {
			g.drawString(">>", GameSystem.screenWidth - 3,
					(GameSystem.screenHeight>>1), Graphics.TOP|Graphics.RIGHT);
			g.drawString("<<", 3, (GameSystem.screenHeight>>1),
					Graphics.TOP|Graphics.LEFT);
		}
		
		//刷当前游戏的图片
		g.drawImage(imgRecommend[currRcmdIndx],
				GameSystem.screenWidth>>1, START_Y + BETWEEN + GameSystem.wordHeight,
				Graphics.HCENTER|Graphics.TOP);
		
		//描画游戏描述
		autoText.drawObj(g, GameSystem.screenWidth>>1, drawDiscY,
				0xffffff, Graphics.HCENTER|Graphics.TOP);
		
		//描画底部按键操作提示
		if(needExit) {
			// Both labels are drawn at the top and bottom corners; the right one reads exit or
			// back, matching needExit.
			drawCommand(g, "免费下载", "退出");
		} else {
			drawCommand(g, "免费下载", "返回");
		}
		count++;
		// Within each 12-frame cycle, the up triangle shows on counts 0–7 and the down triangle on
		// 5–11, so both are visible on 5–7.
		if(autoText.getBeginLine() > 0&&count%12<8) {//还不是第一页
			g.setColor(0xffffff);
			// Upward triangle just left of centre at the bottom edge, shown while earlier lines
			// exist.
			g.fillTriangle(GameSystem.screenWidth / 2 - 14, GameSystem.screenHeight - 3,
					GameSystem.screenWidth / 2 - 4, GameSystem.screenHeight - 3,
					GameSystem.screenWidth / 2 - 9, GameSystem.screenHeight - 12);
			
		}
		if(autoText.getBeginLine() < autoText.getTotalLine() - autoText.getCurrentMaxRows()&&count%12>4) {//还不是最后一页
			g.setColor(0xffffff);
			// Downward triangle just right of centre, shown while lines remain below.
			g.fillTriangle(GameSystem.screenWidth / 2 + 14, GameSystem.screenHeight - 12,
					GameSystem.screenWidth / 2 + 3, GameSystem.screenHeight - 12,
					GameSystem.screenWidth / 2 + 9, GameSystem.screenHeight - 3);
			
		}
	}
	
	
	public void drawCommand(Graphics g, String leftCmd, String rightCmd) {
		//绘制底部信息
		g.setColor(0x0);
		// Only the bottom strip, one word height tall, is cleared before the labels are drawn.
		g.fillRect(0, (GameSystem.screenHeight - GameSystem.wordHeight),
				GameSystem.screenWidth, GameSystem.wordHeight);
		//软键1：显示在左上角，红色
		if(leftCmd != null) {
			g.setColor(0xff0000);
			g.drawString(leftCmd, 0, 0, Graphics.LEFT|Graphics.TOP);
		}
		
		
		//软键2：显示在右上角，米白色
		if(rightCmd != null) {
			g.setColor(0xebe9e9);
			g.drawString(rightCmd, GameSystem.screenWidth, 0, Graphics.TOP|Graphics.RIGHT);
		}
		
		//软键1：显示在左下角，红色
		if(leftCmd != null) {
			g.setColor(0xff0000);
			g.drawString(leftCmd, 0, GameSystem.screenHeight, Graphics.LEFT|Graphics.BOTTOM);
		}
		
		//软键2：显示在右下角，米白色
		if(rightCmd != null) {
			g.setColor(0xebe9e9);
			g.drawString(rightCmd, GameSystem.screenWidth, GameSystem.screenHeight, Graphics.RIGHT|Graphics.BOTTOM);
		}
	}
	
	/**
	 * Returns null for a name not ending in .png or when loading throws IOException; initRes()
	 * stores that null, so the slot is tried again on the next call.
	 */
	public Image getImage(String file){
		Image img=null;
		
		if (file.endsWith(".png")) { 
			try {
				img=Image.createImage(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}		
		
		
		return img;
	}

	/**
	 * Reads nothing from the stream.
	 */
	public void load(DataInputStream din) throws IOException {
		
		
	}

	public void pointerPressed(int x, int y) {
		System.out.println(x+"-"+y);
		// Checks the right-soft-key state when the touch falls in the top-right or bottom-right
		// 40x40 corner; the result is not used here.
		if(Tool.inside(x, y, GameSystem.screenWidth-40, 0, 40, 40))GameSystem.testKeyDown(GameSystem.KEYS_SOFT_RIGHT); 
		if(Tool.inside(x, y, GameSystem.screenWidth-40, GameSystem.screenHeight-40, 40, 40))GameSystem.testKeyDown(GameSystem.KEYS_SOFT_RIGHT);
	    
	}
}
