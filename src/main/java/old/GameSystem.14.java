package old;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

public class GameSystem extends Canvas implements Runnable {
	public static int GameState = 0;
	
	static Vector peopleVector;
	static Vector noactpeopleVector;
	static Vector eventVector;
	
	public static int screenWidth = 640;
	public static int screenHeight = 360;
	public static boolean teachStage = false;
	public static boolean endjifei = false;	
	public static boolean isjifei = false;	
	
	public static int money = 10000;
	static Vector jiaJuVector;
	static boolean kaiQi;

	static int jishiTime;
	static int yuanziTime;
	static Random random = new Random();
	static int guanSelect = 0;
	static int gamebeginmenuSelect = 0;
	static int renqi = 0;
	static int shiZhen = 10;
	static int fenZhen = 0;
	static int dengJi = 0;

	int[] arrInfo;
	int[] arrMovieYH;
	boolean isOneDay;
	boolean isTongGuan;
	GPMap myMap;
	String[] strOPED;
	ActionGroup t;
	boolean msgCenter;
	boolean kaiguanFlag;
	boolean xiaban;
	String strOP;
	int opedY;
	int overTime;
	int creatshijianDelay;
	boolean movieFlag;
	boolean clearFlag;
	int[][] shijianfenlei;
	int[][] shijianshuju;
	boolean isShow;
	Vector vecResign;

	int stage;
	int yanshiStep;
	String[] stageName;
	Player p1;

	
	static int[][] guoGuanShuZhi = new int[][]
	{
		{300000,500},
		{500000,800},
		{800000,1000},
		{1000000,1200},
		{2000000,1500},
		{5000000,2000},
		{10000000,2400},
		{20000000,3000},
	}; // 每关过关所需的金钱和人气

	/**
	 * Advances the in-game clock one tick; seven ticks (jishiTime 0..6) make one game minute, so
	 * one game hour is 420 ticks.
	 */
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
			// The checks keyed on fenZhen == 0 && jishiTime == 0 fire exactly once per game hour,
			// on the tick the minute rolls over.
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
			// At 12, 15, 18 and 21 o'clock a negative balance only raises a warning; the game-over
			// countdown is handled further down.
			if(shiZhen % 3 == 0 && fenZhen == 0 && jishiTime == 0)// 每三个小时会出现债务问题
			{
				if(money < 0)
				{
					msgBox("出现负债",GameState,GameState,0,false);
				}
			}
			int i;
			// Before 22:00, on even hours, every idle renKind 4 worker gets an event of kind 7
			// queued; this repeats on every tick of that hour, not once.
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
				// In the teaching stage random events are replaced by a single scripted event,
				// raised only when yanshiStep has reached 40.
				if(shiZhen >= 12 && isOneDay && yanshiStep == 40)
				{									
					GameState = 3;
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
			// The day ends only at 22:00 and once every queued event has finished; the clock
			// resets to 10:00 here, before wages and resignations are settled.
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
						// Each furniture piece of kind 2 or 3 adds level * 2 + 1 popularity per
						// day, e.g. level 3 adds 7.
						renqi += tmpjj.jiaJuDengJi * 2 + 1;
					}
				}
				//22点，下班计算
				int gongzi = 0;
				Vector tempVector = new Vector();
				for(i = 0;i < peopleVector.size();i ++)
				{
					People fwy = (People)peopleVector.elementAt(i);
					// Workers flagged jiegule are collected first and removed afterwards, so
					// peopleVector is not changed while it is being indexed; they draw no wage.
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
								// An inactive worker belongs to the furniture whose kind is
								// renKind - 1; when that list empties, kind 0 and kind 1 pieces
								// fall back to state 0.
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
				// arrInfo[1] accumulates arrInfo[0] plus the wages just stored in arrInfo[3];
				// arrInfo[4] is arrInfo[2] minus that total, with arrInfo[2] floored at 0.
				arrInfo[1] = arrInfo[1] + arrInfo[0] + arrInfo[3];
				if(arrInfo[2] < 0)
					arrInfo[2] = 0;
				arrInfo[4] = arrInfo[2] - arrInfo[1];
				kaiguanFlag = false;
				// Must run after the resignation passes, since it merges noactpeopleVector into
				// peopleVector and clears it.
				yuanGongKaiHui();
				xiaban = true;
				GameState = 39;
				gamebeginmenuSelect = 2;
				isShow = true;
			}	
			if(money >= 0)
			{
				overTime = 0;
			}
			else
			{
				// overTime counts whole game hours spent in debt; past 36 the failure box appears
				// and overTime jumps to 50, so the next tick passes the > 40 test and ends the
				// run.
				if(overTime > 40)
				{
					clearGame();
					loadGuanImage();
					GameState = 4; 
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
			// Both thresholds must be strictly exceeded. The first hit only shows the message and
			// sets clearFlag; the stage switch happens on a later tick if the goal still holds.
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
					GameState = 4; 
					clearFlag = false;
					// dengJi indexes the eight rows of guoGuanShuZhi, so 7 is the last level;
					// clearing it resets stage, level and popularity and returns to the main menu.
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
						GameState = 101; 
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
	    	// Math.abs of nextInt() % 2 gives 0 or 1, scattering staff over a 2x2 cell block next
	    	// to the door; kinds 3 and 5 get fixed cells instead.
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
		// At most one mood event (kind 16) is raised per check. The second loop's break means
		// inactive workers after the triggering one are not decremented that hour.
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
				// The next random event comes after 2 to 5 game hours, counted in ticks of this
				// method: for example 3 * 60 * 6 = 1080.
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
						// Events whose shuxing is "BAS" or "BJS" are dropped when no worker of
						// kind 5 or 4, respectively, is on staff.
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
	/**
	 * Copies a worker's mood into the RenJiaBiao entry with the same id; the first match wins, and
	 * a worker with no entry is ignored.
	 */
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
}
