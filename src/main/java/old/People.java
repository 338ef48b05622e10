/*
 * An actor (waiter, receptionist, cleaner, police or visitor) on a 16-px grid, drawn in isometric
 * projection. The constructor picks a sprite set from filenameArray by kind and subkind, and
 * setCellXY places the actor. Each frame, logic() runs the kind's AI state machine (waiters are
 * kind 0, cleaners kind 4), then picks an animation index and advances the ActionGroup. setAISta
 * stores a target and a follow-up state and calls GameSystem.heAI.AStar; the AI_GETLU state then
 * waits on the zhaowan/zhaodao flags, which this class never sets. Walking consumes luVector
 * waypoints in move(), and reaching the end turns each walking state into its waiting state.
 */
package old;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class People extends muCell {

	///////////////////////////////////////////////////////////////////

	 public String name;

	public int shuxing;
	public int rixin;

	public Vector luVector; 				//行走路线
	public Point mudiPoint; 				//目的地点
	public JiaJu quCaiChuFang;				//取菜的厨房
	public JiaJu shangCaiZhuoZi;			//上菜的桌子

	/**
	 * The values go into duansta; DUAN_PANZI adds 8 to a waiter's animation index.
	 */
	public static final int DUAN_NO = 0;			//状态	无
	public static final int DUAN_PANZI = 1;			//状态	盘子
	

	//////////////////////////////////////////////////////////////////////////////
	int rotate = 0;
	public int nowAction = 0;
	int aista = 0;							// AI状态
	private int nextaista = 0;						// 下一步AI状态
	
	/**
	 * Pixel size of a grid cell, matching the *16 in setCellXY; move() divides by it to get the
	 * cell.
	 */
	private int distance = 16;				//格子大小
	int fangXiang = 0;						//0	方向
	int lastFangXiang = 0;					//0	方向
	public int mianXiang = 1;
	private int vx = 0;						//0
	private int vy = 0;						//0
	public int sududanwei= 6;
	public int duansta;						//0	状态的控制
	
	public int swsta;						//0	状态的控制
	public static final int SW_STAND = 0;
	public static final int SW_WALK = 1;


	boolean zhaoing = false;		//服务员在找寻
	boolean zhaowan = false;		//服务员在找寻 找寻结束
	boolean zhaodao = false;		//服务员在找寻 找到了
	public boolean youke = false;

	public boolean jiegule = false;

	//////////////////////////////////////////////////////////////////////////
	public int renKind;
	public int renSmallKind;
	public static final int AI_STAND = 0;
	public static final int AI_QUDAN = 1;		//取单
	public static final int AI_XIADAN = 2;		//下单
	public static final int AI_XIADANWAIT = 3;	//下单等待
	public static final int AI_SHANGCAI = 4;
	public static final int AI_QUCAIWAIT = 5;
	public static final int AI_QUCAI = 7;
	public static final int AI_QUDANWAIT = 8;
	public static final int AI_SHANGCAIWAIT = 9;
	public static final int AI_DASAO = 10;
	public static final int AI_DASAOWAIT = 11;
	public static final int AI_GETLU = 12;
	//////////////////////////////////////////////////////////////////////////

	public static final int SW_DASAO = 2;
	
	///////////////////////////////////////////////////////////////////////////////
	int dasaoDelay = 0;
	int qudanDelay = 0;					//延时帧

	////////////////////////////////////////////////////////////////////////////
	String filename;

	public int id;
	/** 员工心情 */
	public int xinqing;

	//图片初始化
	///////////////////////////////////////////////////////////////////////////////////////
	public  static String filenameArray[][] =
	{
		{"waiter","womanwaiter"},	//服务员
		{},
		{},
		{"jiedai"},//接待员
		{"cleaner"},	//保洁员
		{"cop"},	//警察
		{},
		{"aunt","boy","girl","oldman","oldwoman","uncle","yongman","yongwoman"}	//	参观者
	};
	
	ActionGroup dongzuo;
	
	//////////////////////////////////////////////////////////////

	public People(int rk,int rsk) {
		cellKind = 1;
		renKind = rk;
		renSmallKind = rsk;
		// Kinds 1, 2, 6 and unknown kinds leave dongzuo null, so paint() falls back to
		// RenJiaBiao.renImage.
		switch (renKind) {
		case 0://服务员
			filename = filenameArray[renKind][renSmallKind];
			dongzuo = new ActionGroup(filename);
			break;
		case 1:
			break;
		case 2:
			break;
		case 3://迎宾员
		case 4://保洁员
		case 5://警察
			filename = filenameArray[renKind][renSmallKind];			
			dongzuo = new ActionGroup(filename);
			break;
		case 6:
			break;
		case 7://参观者
			filename = filenameArray[renKind][renSmallKind];
			dongzuo = new ActionGroup(filename);			
			break;
		default:
			break;
		}
	}

	public void setCellXY(int cx,int cy,int mx)
	{
		cellx=cx;
		celly=cy;
		// Example: cell (3, 5) becomes pixel (48, 80). Only kinds 0, 3, 4 and 5 also set
		// xtemp/ytemp, which paint() projects.
		posx=cellx*16;
		posy=celly*16;
		mianXiang=mx;
		
		
		switch (renKind) {
		case 0://服务员
			cellw=1;
			cellh=1;
			xtemp=cellx*16;
			ytemp=celly*16;	
			break;
		case 1:
			break;
		case 2:
			break;
		case 3://迎宾员
			cellw=1;
			cellh=1;
			xtemp=cellx*16;
			ytemp=celly*16;
			
			
			break;
		case 4://保洁员
			cellw=1;
			cellh=1;
			xtemp=cellx*16;
			ytemp=celly*16;
			break;
		case 5://警察
			cellw=1;
			cellh=1;
			xtemp=cellx*16;
			ytemp=celly*16;
			break;
		case 6:
			break;
		case 7://参观者
			break;
		default:
			break;
		}
	}
	public void logic()
	{
		switch (renKind) {
		case 0:
			fwyAI();
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			bjyAI();
			break;
		case 5:		
			break;
		case 6:
			break;
		case 7:
			break;
		default:
			break;
		}
		// setAction runs only when the computed index changes. Kinds without a sprite set always
		// compute 0, the initial nowAction, so it is never reached for them.
		if(nowAction!=getNowAction())setAction();
		if(dongzuo!=null)dongzuo.logic();
	}
	
	private void bjyAI() {
		// Cleaner cycle: wait for a path, walk it (AI_DASAO), then sweep in AI_DASAOWAIT. The
		// delay starts at 5 and drops below 0 after six frames, back to standing.
		switch (aista) {
		case AI_STAND:
			setFangXiang(0);
			break;
		case AI_GETLU:
			if(zhaowan)
			{
				if(zhaodao)
				{
					aista=nextaista;
				}
				else 
				{
					aista=AI_STAND;
				}
			}
			break;
		case AI_DASAO:
			move();
			break;
		case AI_DASAOWAIT:
			swsta = SW_DASAO;
			dasaoDelay--;
			if(dasaoDelay<0){
				aista=AI_STAND;
				swsta = SW_STAND;
			}
			break;
		default:
			break;
		}
	}
	
	private void fwyAI() {
		switch(aista)
		{
		case AI_STAND://站立不动
			setFangXiang(0);
			
			break;
		case AI_QUDANWAIT:
			{
				mianXiang=mudiPoint.m;
				// The pickup pause lasts six frames. Afterwards, a random stand point of the last
				// furniture with jiaJuKind 0 becomes the target; Math.abs of nextInt() % size
				// gives 0 to size - 1.
				qudanDelay--;
				if(qudanDelay<0)
				{									
					Point p = null;
					for(int i=0;i<GameSystem.jiaJuVector.size();i++)
					{
						JiaJu cf = (JiaJu)GameSystem.jiaJuVector.elementAt(i);
						if(cf.jiaJuKind==0) p = (Point)cf.standPointVector.elementAt(Math.abs(random.nextInt()%cf.standPointVector.size()));							
					}
					setAISta(AI_GETLU,p,AI_XIADAN);				
				}
			}
			break;
		case AI_XIADANWAIT:
		case AI_DASAOWAIT:
			// A waiter finishing AI_DASAOWAIT also marks shangCaiZhuoZi as ZZ_WUCAI.
			if(aista==AI_DASAOWAIT)shangCaiZhuoZi.zzsta=JiaJu.ZZ_WUCAI;
			mianXiang=mudiPoint.m;
			aista=AI_STAND;
			break;
		case AI_SHANGCAIWAIT:
			mianXiang=mudiPoint.m;
			aista=AI_STAND;
			duansta=DUAN_NO;//成品
			break;
		case AI_QUCAIWAIT:
			{
				mianXiang=mudiPoint.m;
				quCaiChuFang.cfsta=JiaJu.CF_WUCAI;
				Point p = null;					
				// The loop leaves p at the table's last stand point, or null if it has none.
				for(int j=0;j<shangCaiZhuoZi.standPointVector.size();j++)
				{
					p = (Point)shangCaiZhuoZi.standPointVector.elementAt(j);
				}
				// Carrying a plate shifts the waiter's animation index by 8 until AI_SHANGCAIWAIT
				// resets it.
				duansta=DUAN_PANZI;
				setAISta(AI_GETLU,p,AI_SHANGCAI);
			}
			break;
		case AI_GETLU:
			if(zhaowan)
			{
				if(zhaodao)
				{
					aista=nextaista;
				}
				else 
				{
					aista=AI_STAND;
				}
			}
			break;
		case AI_QUDAN:
		case AI_XIADAN:
		case AI_SHANGCAI:
		case AI_QUCAI:
		case AI_DASAO:
			move();
			break;
		default:
			break;
		}
	}
	
	public void setAISta(int as,Point p,int nextas)
	{
		aista=as;
		// The target is stored before AStar(this) is called, so it is already in place when the
		// search receives this actor.
		mudiPoint=p;
		GameSystem.heAI.AStar(this);
		nextaista=nextas;
	}
	
	private void move()
	{
		lastx=posx;
		lasty=posy;
		posy+=vy;
		posx+=vx;
		xtemp=posx;
		ytemp=posy;
		cellx=posx/distance;
		// Integer division picks the cell: posx 47 gives cellx 2.
		celly=posy/distance;
		
		if(luVector.size()!=0&&luVector!=null)
		{
			Point p=(Point)luVector.firstElement();			
			// A reached waypoint is removed; otherwise the actor steers along x first, then y.
			// Directions are 1 north (-y), 2 south, 3 west, 4 east.
			if(cellx==p.x&&celly==p.y)
			{
				luVector.removeElementAt(0);
			}
			else
			{
				if(cellx!=p.x)
				{
					if(p.x<cellx)setFangXiang(3);//向西
					else setFangXiang(4);//向东
				}
				else
				{
					if(p.y<celly)setFangXiang(1);//向北
					else setFangXiang(2);//向南
				}
			}
		}
		else
		{
			// With the path used up, the actor stops and its walking state becomes the matching
			// waiting state; AI_QUDAN and AI_DASAO also start a 5-frame delay.
			setFangXiang(0);

			if(aista == AI_QUDAN)
			{
				aista=AI_QUDANWAIT;
				qudanDelay=5;
			}
			if(aista == AI_XIADAN)aista=AI_XIADANWAIT;
			if(aista == AI_QUCAI)aista=AI_QUCAIWAIT;
			if(aista == AI_SHANGCAI)aista=AI_SHANGCAIWAIT;
			if(aista == AI_DASAO)
			{
				aista=AI_DASAOWAIT;
				dasaoDelay=5;
			}
		}
	}
	
	public void setFangXiang(int i)
	{
		// Only a real change updates anything, so lastFangXiang holds the previous distinct
		// direction. Stopping (0) keeps mianXiang, so a standing actor keeps its last facing.
		if(fangXiang!=i)
		{
			lastFangXiang = fangXiang;
			fangXiang = i;
			if (fangXiang != 0) {
				mianXiang = fangXiang;
				swsta = SW_WALK;
			} else {
				swsta = SW_STAND;
			}

			switch (fangXiang) {
			case 0://站立
				vx = 0;
				vy = 0;
				break;
			case 1://北
				vx = 0;
				vy = -sududanwei;
				break;
			case 2://南
				vx = 0;
				vy = sududanwei;
				break;
			case 3://西
				vx = -sududanwei;
				vy = 0;
				break;
			case 4://东
				vx = sududanwei;
				vy = 0;
				break;
			default:
				break;
			}
		}
	}
	
	public void setLu(Vector v)
	{
		luVector = v;
	}

	private int getNowAction() {
		int temp = 0;
		switch (renKind) {
		case 0://服务员
			// Example: facing east (4), walking (1) and carrying a plate (1) gives 6 + 1 + 8 = 15.
			temp = (mianXiang - 1) * 2 + swsta + duansta * 8;
			break;
		case 1:
			break;
		case 2:
			break;
		case 3://迎宾员
			// Example: shuxing 60 gives index 1.
			temp = (shuxing / 10) - 5;
			break;
		case 4://保洁员
			// Sweeping uses index 8 whatever the facing.
			if(swsta==SW_DASAO)temp=8;
			else temp = (mianXiang - 1) * 2 + swsta ;
			break;
		case 5://警察
			temp = mianXiang - 1;
			break;
		case 6:
			break;
		case 7://参观者
			temp = 0;
			break;
		default:
			break;
		}
		return temp;
	}
	
	
	public void setAction() {
		nowAction = getNowAction();
		dongzuo.setAction(nowAction);
	}

	@Override
	public void paint(Graphics g, int sx, int sy) {
		// Isometric projection: xtemp 32, ytemp 16 give cx 48, cy -8.
		int cx = xtemp + ytemp;
		int cy = -(xtemp - ytemp) / 2;
		if(dongzuo!=null){	
			dongzuo.paintAction(g, cx + sx - 12, cy + sy + 8, 0);
			// A receptionist with youke set also draws the shared GameSystem.dengZuoDaKuan sprite
			// in action 1, offset 16 px right and 8 px down.
			if(renKind==3&&youke)
			{
				GameSystem.dengZuoDaKuan.dongzuo.setAction(1);
				GameSystem.dengZuoDaKuan.dongzuo.paintAction(g, cx + sx - 12+16, cy + sy + 8+8, 0);
			}
		}
		else
		{			
			int w=RenJiaBiao.renImage[renKind][renSmallKind].getWidth();
			int h=RenJiaBiao.renImage[renKind][renSmallKind].getHeight();			
			// The static image is drawn with its bottom at cy + sy and its left edge at cx + sx -
			// w/2 + 16.
			GameSystem.myDrawImage(g, RenJiaBiao.renImage[renKind][renSmallKind], 0, 0, w, h, 0, cx + sx-w/2+16, cy + sy-h, 0);
		}
	}

	/**
	 * One Random is shared by all actors for picking stand points.
	 */
	public static Random random = new Random();
}
