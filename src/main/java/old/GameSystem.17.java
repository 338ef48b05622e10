package old;

import cn.cmgame.billing.api.GameInterface;

import com.nortator.canting.CantingActivity;

import framework.util.Tool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;

public class GameSystem
extends Canvas implements Runnable
{
	
	
	
	public static int GameState ;


	
	public static int screenWidth = 640;
	public static int screenHeight = 360;
	
	private static int Key_State=0;
	private static int Key_DownState=0;
	private static int Key_UpState=0;
	
	public static boolean music = false;
	
	static int gamebeginmenuSelect = 0;
	static boolean allCanSelect = false;
	public static boolean teachStage = false;
	static int[] caiNumArray = {100, 100, 100, 100};
	
	public static int money = 10000;
	static int renqi = 0;
	
	static Vector peopleVector;//人物的属性向量
	static Vector noactpeopleVector;//未激活的属性
	static Vector jiaJuVector;//家具向量
	
	public static boolean isLoad = false;
	static int loadGauge = 0;
	int loadId;
	Image[] loadWaiter;
	GPMap myMap;
	Cai selectCai;
	Image yanshiTouXiang;
	boolean xiaban;
	int overTime;
	int stage;
	int yanshiStep;
	boolean[] havedang;
	LoadThread myLoadThread;
	
	boolean isNewGame;
	boolean loadOK;

	public boolean isJifeiRun;

	protected void pointerReleased(int x, int y) {
		TouchScreenKey.getpoint(x,y,false);
	}

	protected void pointerDragged(int x, int y) {}

	public boolean ishua;
	protected void pointerPressed(int x, int y) {
		if(!isLoad){
			TouchScreenKey.getpoint(x,y,true);
			ishua = false;
		if (GameState == 101 && x > 500 && y < 120) {
			GameInterface.viewMoreGames(CantingActivity.getInstance());
		}
        if (GameState == 3) { 
        	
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

	
	//存储
	Player p1;
	
	int maxDengJi;
	
	boolean firstTime;
	private void loadDang(boolean de) {
		try {
			if(de) {
				// When de is set, the store is deleted so the open below creates it empty and the
				// defaults branch runs.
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
				// Record 1 holds the havedang flags followed by maxDengJi. The length of havedang
				// must not change between save and load, or the stream misaligns.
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
			
			// Record 1 is added on the first save and overwritten after that, so the store only
			// ever holds one record.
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
				byte[] b = rs.getRecord(1);

				
				ByteArrayInputStream bis=new ByteArrayInputStream(b);
				DataInputStream dis=new DataInputStream(bis);
				
				allCanSelect =true;
				
				firstTime = false;
				// dengJi is read before newGame() so the new game can use it; shiZhen and the
				// fields after it are read afterwards so they overwrite whatever newGame() set.
				dengJi = dis.readInt();
				newGame();
				shiZhen = dis.readInt();//如果这样读的话，那么没有删除shizhen将被覆盖。
				
				fenZhen = dis.readInt();
				
				renqi = dis.readInt();
				
				money = dis.readInt();

				firstTime = dis.readBoolean();
				xiaban = dis.readBoolean();
				kaiguanFlag = dis.readBoolean();
				// A save made mid-day (not first time and not after closing) goes straight to
				// state 3; otherwise it goes back to the start menu in state 39 with selection 2.
				if(!firstTime && !xiaban) {
					GameState = 3;
				}else {
					gamebeginmenuSelect = 2;
					GameState = 39;
				}
				for(int i = 0;i < 4;i++) {
					caiNumArray[i] = dis.readInt();
				}
				// Index of the dish in progress, or -1 when none was saved; it is matched against
				// Cai indices further down.
				int index = dis.readInt();
				Cai.nowCaiYanFaTime = dis.readInt();
				
				int zz = dis.readInt();
				// Each furniture record is six ints: kind, level, capacity, cell x, cell y,
				// facing. The kind also indexes RenJiaBiao.jiamaileNum, so it must lie within that
				// array.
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
				
				// Active staff records carry position and facing; the inactive list read next
				// omits them, matching the two loops in saveGame.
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
					
					// Stats, name and wage are copied from the RenJiaBiao entry with the same id,
					// and that entry is marked hired. If no entry matches, these fields keep
					// whatever the People constructor set.
					for(int j =0;j<RenJiaBiao.renVector.size();j++){
						RenJiaBiao rj = (RenJiaBiao) RenJiaBiao.renVector.elementAt(j);
						if(rj.renid == jg.id){
							rj.renxinqing = xq;
							rj.guYongFlag = true;
							jg.shuxing =  rj.renshuxing;
							jg.name = rj.renname;
							jg.rixin = rj.renrixin;
							if(jg.renKind == 0  ){
								// Only kind 0 gets a speed unit, one tenth of its attribute, e.g.
								// 85 gives 8.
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
				// Once the tutorial is over, yanshiStep is forced to 45 and the tutorial portrait
				// is dropped.
				if(!teachStage && yanshiStep != 45) {
					yanshiStep = 45;
					yanshiTouXiang = null;
				}
				
				// A level is read for each dish until the saved current dish is found, and then
				// the loop stops. Levels past that dish stay in the stream unread. This is
				// harmless only because nothing is read after this loop.
				for(int i =0;i<Cai.caiVector.size();i++){
					Cai selectCai =(Cai)Cai.caiVector.elementAt(i);
					selectCai.dengJi = dis.readInt();//始终要读
					Cai.initCai(selectCai,i);
					if(index!=-1 && selectCai.index==index){
						Cai.nowCai = selectCai;
						// Total research time is twelve times the dish's base time, e.g. a base of
						// 5 gives 60.
						Cai.nowCaiZongYanFaTime = 12 * Cai.nowCai.yanFaTime;
						
						break;
					}
				}
				
				// Every kind 1 person is attached to each kind 0 furniture item, and every kind 2
				// person to each kind 1 item. They are also moved from peopleVector to
				// noactpeopleVector, so later saves write them in the inactive list.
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
		        // -1 marks that no dish was in progress; loadGame skips the match when it reads
		        // -1.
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
	
	
	
	
	/**
	 * Big-endian conversion of the first four bytes. Adding 256 to negative bytes treats them as
	 * unsigned, e.g. {0,0,1,0xFF} gives 511.
	 */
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
		// Fills the array from the last byte back, so the most significant byte ends up first, the
		// inverse of byteToInt.
		for (int i = b.length - 1; i >= 0; i--) {
			b[i] = new Integer(nHighScore & 0xFF).byteValue();
			nHighScore >>= 8;
		}
		return b;
	}
	
	//音乐设置
	int nowMusic;
	boolean kaiguanFlag;
	int loop;
	InputStream is1;
	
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
		// Track 3 plays once; every other track loops indefinitely (-1).
		loop = nowMusic==3?1:-1;
		

		// A new player is built only when none exists, so callers must kill the old one first to
		// switch tracks, as musicChange does.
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
		
		// The track is stopped and closed, then the new one is loaded and left stopped; callers
		// must call musicStart themselves, as loadingInput does.
		musicStop();
		musicKill();
		musicInit(n);
		musicStop();
	}


	public void loadingInput() {
		if(loadOK) {
			// The gauge runs to 120 while the text is capped at 100%, so the bar stays full for a
			// few frames before the state switches.
			if(loadGauge < 120) {
				loadGauge += 5;
			}else {
				switch (loadId) {
				case 0:
					myLoadThread = null;
					GameState = 39;

					if(music) {
						// The result of Math.abs(nextInt()%2) is 0 or 1, so the track chosen is 1
						// or 2.
						musicChange( Math.abs( random.nextInt()%2 )+1);
						musicStart();
					}

					releaseGuanImage();
					break;
				case 1:
					myLoadThread = null;
					GameState = 3;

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
		// The bar's width is scaled by loadGauge/100, e.g. 50 draws half of the image.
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
		// Key 262144 and touch button -2 mean yes (music on); key 524288 and button -1 mean no.
		// Either one moves to the main menu, state 101.
		if(testKeyDown(262144) || TouchScreenKey.TOUCH_BUTTON((byte) -2)){
			music=true;
			System.out.println(music);
			if(music){ 
				musicStart();
			}
			GameState = 101;
			mainmenuimageInit();
		}
		if(testKeyDown(524288) || TouchScreenKey.TOUCH_BUTTON((byte) -1)){
			music=false;
			GameState = 101;
			mainmenuimageInit();
		}

		
	}
	
	
	Vector vecFuwuy;
	Vector vecChushi;
	Vector vecShouyiny;
	Vector vecJiedai;
	Vector vecOther;
	
	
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
	
	
	static int dengJi = 0;
	
	static int shiZhen = 10;
	static int fenZhen = 0;
	

	static public int getPercent(int num,int pe) {
		// Adds pe percent to num using integer division, e.g. num 200 with pe 15 gives 230, and a
		// negative pe lowers it.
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
		// Compares the distance between the two centres with half the sum of the sizes on each
		// axis. Touching edges count as overlapping because the test uses <=.
		int hOtoO = Math.abs(w1 / 2 + x1 - (w2 / 2 + x2));
		int vOtoO = Math.abs(h1 / 2 + y1 - (h2 / 2 + y2));
		
		boolean r= hOtoO <= (w1 + w2) / 2 && vOtoO <= (h1 + h2) / 2;
		
		return r;
	}	

	
	/**
	 * 暂停游戏时考虑多种状况，且不要有意外情况
	 */
	int pauseLastState;
	boolean isPause;
	public void hideNotify() {
		// While billing is running, the pause is skipped so that returning from the billing screen
		// does not land in the pause state.
		if(!isJifeiRun){
		clearKey();
		if(music) {
			musicStop();
		}
		// The state is saved only when not already paused, so a second hide does not overwrite the
		// saved state with 1510.
		if(GameState != 1510){
			pauseLastState = GameState;
			GameState = 1510;
		}
		}
	}
	
	public void showNotify() {
		isPause = false;
	}	
	
	public static String readString(DataInputStream dis) throws Exception{
		// Reads an unsigned 16-bit length, then that many 16-bit chars. This is not the modified
		// UTF-8 format that readUTF uses.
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
			// On failure a black 1x1 image is returned instead of null, so drawing code need not
			// check. Only IOException is caught.
			img = Image.createImage(1, 1);
			Graphics gg = img.getGraphics();
			gg.setColor(0);
			gg.setClip(0, 0, 1, 1);
			gg.fillRect(0, 0, 1, 1);
		}
		return img;
	}

	
	static Random random = new Random();
}
