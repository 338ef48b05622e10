/*
 * Models one piece of furniture placed on an isometric cell grid: kind 0 (kitchen), kind 1
 * (counter), kinds 2 and 3, and kind 5 (table), per the field comments. The constructor loads an
 * animation group whose name is built from kind, level and seat count. For kinds 0 and 1 it also
 * records the level in GameSystem. setCellXY must run next: it fixes footprint, facing, standing
 * points and drawing anchor, which canFang, logic and paint rely on. Each frame, logic turns the
 * state fields into an animation action, and paint projects the anchor to the screen and overlays
 * seated guests, the standing customer, face icons and the money popup.
 */
package old;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class JiaJu extends muCell{

	public static final int CF_WUREN=0;
	public static final int CF_WUCAI=1;
	public static final int CF_ZUOCAI=2;
	public static final int CF_YOUCAI=3;
	public static final int YT_WUREN=0;
	public static final int YT_NORMAL=1;
	public static final int YT_SHOUYIN=2;
	/**
	 * Indexed [kind][level] as {long side, short side} in cells. Facing 2 uses them as width and
	 * height; facing 3 swaps them.
	 */
	public static int[][][] whArray={{{4,2},{4,2},{6,3},{6,3},{8,3}},{{3,2},{3,2},{5,2},{5,2},{7,2}},{{1,1},{4,2},{7,5}},{ {2,2},{3,2} } };	
	public static String[] filenamebegin={"chufang_0","yintai_0","show0","wc0"};
	public static final int ZZ_WUCAI=0;
	public static final int ZZ_YOUCAI=1;
	public static final int ZZ_SHENGCAI=2;
	/**
	 * Table footprints {w,h}, chosen by seat count in setCellXY: 2 seats give 4x1, 4 give 4x2, 6
	 * give 4x3.
	 */
	public static int[][] zzwhArray={{4,1},{4,2},{4,3}};	
	public static String[] filenameend={"pzhuoyi_buzhi","pzhuoyi_putong","pzhuoyi_xishi","pzhuoyi_zhongshi","pzhuoyi_huangjin"};
	public static Random random=new Random();

	/**
	 * 家具种类 0--厨房 1--银台 5--桌子
	 */
	public int jiaJuKind;
	/**
	 * 家具等级 0--最初级 1--..
	 */
	public int jiaJuDengJi;
	/**
	 * 面向
	 */
	public int mianXiang;
	
	public int nowChuShi=0;
	
	int rotate=0;
	/**
	 * 当前动作的编号
	 */	
	public int nowAction=0;
	
	public int cfsta=0;
	
	public int ytsta=YT_WUREN; 
	
	public int zzsta=ZZ_WUCAI;
	public boolean lianFlag=false;
	public int lianIndex=0;
	public int lianDelay=0;
	
	// 在银台前站着的客人
	public People  dakuan;
	// 等待该家具的客人
	public Vector gukeVector;
	String[] gukename = {"aunt","boy","girl","oldman","oldwoman","uncle","yongman","yongwoman" };
	
	// 以下为客人的坐标，相对此家具原点的位置。按桌子人数索引。
	int gukexy[][][]={
			{},
			{},
			{{ 3,1},{47,-19}},
			{},
			{{ 3,0},{47,-20},{22,11},{68,-11}},
			{},
			{{ 3,0},{47,-20},{22,11},{68,-11},{40,20},{84,-1}}};
	
	boolean drawx=false;
	
	String filename;
	ActionGroup dongzuo;
	public int maxRen;
	
	/**
	 * 
	 * @param kind 家具的种类 0--厨房 1--银台 5--桌子
	 * @param dengji 家具的等级
	 * @param renshu 桌子能放多少人，只用于桌子
	 */
	public JiaJu(int kind,int dengji,int renshu){
		cellKind=0;
		jiaJuKind=kind;
		jiaJuDengJi=dengji;
		int temp;
		switch(jiaJuKind){
			case 0:
				peopleVector=new Vector<People>();	
				temp=jiaJuDengJi+1;
				// 等级1和2的资源文件互换
				if ( temp==1){
					temp=2;
				}else if(temp==2){
					temp=1;
				}
				
				// Example: level 0 gives temp 1, which is swapped to 2, so the name is
				// "chufang_02".
				filename=filenamebegin[jiaJuKind]+String.valueOf(temp);
				dongzuo=new ActionGroup(filename);
				GameSystem.chufangDengji=temp;
				if( GameSystem.teachStage){
					GameSystem.chufangDengji=0; 
				}
				break;
			case 1:
				peopleVector=new Vector<People>();	
				filename=filenamebegin[jiaJuKind]+String.valueOf(jiaJuDengJi+1);
				dongzuo=new ActionGroup(filename);
				GameSystem.shouyinDengji=jiaJuDengJi+1;
				break;
			case 2:
			case 3:
				filename=filenamebegin[jiaJuKind]+String.valueOf(jiaJuDengJi+1);
				dongzuo=new ActionGroup(filename);
				break;
			case 5:
				maxRen=renshu;
				peopleVector=new Vector<People>();	
				// Indexed by seat. A null entry marks an empty seat, and paint draws only the
				// non-null entries.
				peopleArray=new People[maxRen];
				for( int i=0;i<peopleArray.length;i++){
					peopleArray[i]=null;
				}
				// Example: renshu 4 at level 1 gives "4pzhuoyi_putong".
				filename=String.valueOf(maxRen)+filenameend[jiaJuDengJi];
				dongzuo=new ActionGroup(filename);
				break;
			default:
				break;
		}
	}
	
	public void setCellXY(int cx,int cy,int mx){
		cellx=cx;
		celly=cy;
		posx=cellx*16;
		posy=celly*16;
		switch(jiaJuKind){
		case 0:
		case 1:
			// 如果是厨房或银台
			mianXiang=mx;

			// Three stand points go in the row just below the footprint, centred on the middle
			// column, with m=1. Example: a 4x2 footprint at (10,5) gives (12,7), (11,7) and
			// (13,7).
			if ( mianXiang==2){
				cellw=whArray[jiaJuKind][jiaJuDengJi][0];
				cellh=whArray[jiaJuKind][jiaJuDengJi][1];		
				
				// 人能站的地方
				standPointVector=new Vector<Point>();	
				Point p=new Point( cellx+cellw/2  ,celly+cellh);
				p.m=1;
				standPointVector.addElement(p);
				Point p2=new Point( cellx+cellw/2 -1 ,celly+cellh);
				p2.m=1;
				standPointVector.addElement(p2);
				Point p3=new Point( cellx+cellw/2 +1 ,celly+cellh);
				p3.m=1;
				standPointVector.addElement(p3);
				xtemp=cellx*16;
				ytemp=celly*16;
			}else if ( mianXiang==3){
				// Facing 3 swaps the dimensions and places the stand points in the column left of
				// the footprint (x=cellx-1), with m=4. The anchor moves to the far corner so the
				// rotated sprite is drawn from there.
				cellw=whArray[jiaJuKind][jiaJuDengJi][1];
				cellh=whArray[jiaJuKind][jiaJuDengJi][0];		
				// 人能站的地方
				standPointVector=new Vector<Point>();	
				Point p=new Point( cellx-1  ,celly+cellh/2);
				p.m=4;
				standPointVector.addElement(p);
				Point p01=new Point( cellx-1  ,celly+cellh/2-1);
				p01.m=4;
				standPointVector.addElement(p01);
				Point p2=new Point( cellx-1  ,celly+cellh/2+1);
				p2.m=4;
				standPointVector.addElement(p2);
				xtemp=(cellx+cellw)*16;
				ytemp=(celly+cellh)*16;
				}
			break;
		case 2:
		case 3:
			mianXiang=mx;
			if ( mianXiang==2){
				cellw=whArray[jiaJuKind][jiaJuDengJi][0];
				cellh=whArray[jiaJuKind][jiaJuDengJi][1];
				xtemp=cellx*16;
				ytemp=celly*16;
			}else if ( mianXiang==3){
				cellw=whArray[jiaJuKind][jiaJuDengJi][1];
				cellh=whArray[jiaJuKind][jiaJuDengJi][0];
				xtemp=(cellx+cellw)*16;
				ytemp=(celly+cellh)*16;
			}
			break;
		case 5:
			// 按人数选择桌子尺寸
			int[] temp={0,0,0,0,1,0,2};
			int wid1=zzwhArray[temp[maxRen]][0];
			int hei1=zzwhArray[temp[maxRen]][1];
			cellw=wid1;
			cellh=hei1;		
			// 人能站的地方
			standPointVector=new Vector<Point>();	
			// One stand point sits below the middle of the table (m=1) and one above it (m=2).
			Point p=new Point( cellx+cellw/2  ,celly+cellh);
			p.m=1;
			standPointVector.addElement(p);
			Point p1=new Point( cellx+cellw/2  ,celly-1);
			p1.m=2;
			standPointVector.addElement(p1);
			xtemp=cellx*16;
			ytemp=celly*16;
			break;
		default:
			break;
		}

	}

	/**
	 * setAction must come first so that the animation advances in the action that matches the
	 * current state.
	 */
	public void logic(){
			setAction();
			dongzuo.logic();
	}
	
	private int getNowAction(){
		int temp=0;
		switch(jiaJuKind){
			case 0:
				temp=cfsta;
				if ( mianXiang==2){
					rotate=0;
				}else if ( mianXiang==3 ){
					rotate=1;
				}
				break;
			case 1:
				// The counter shows action 0 when no one is there, and action 1 for any other
				// ytsta value.
				if ( ytsta==YT_WUREN){
					temp=0;
				}else{
					temp=1;
				}	
				if ( mianXiang==2){
					rotate=0;
				}else if ( mianXiang==3 ){
					rotate=1;
				}
				break;
			case 2:
			case 3:
				temp=0;	
				if ( mianXiang==2){
					rotate=0;
				}else if ( mianXiang==3 ){
					rotate=1;
				}
				break;
			// Tables use zzsta directly and never set rotate, so it stays 0 for them.
			case 5:
				temp=zzsta;
		}
		return temp;
	}
	
	public void setAction(){
		nowAction=getNowAction();
		dongzuo.setAction(nowAction);
	}
	
	public int getRealX(){
		// For rotate 1, subtracting the footprint turns the far-corner anchor back into cellx*16
		// and celly*16. Both branches therefore return the projected x of the footprint origin,
		// x+y; for example, cell (10,5) gives 240.
		return rotate==0? xtemp+ytemp:xtemp-cellw*16+ytemp-cellh*16;
	}
	public int getRealY(){
		return rotate==0? -(xtemp-ytemp)/2:-(xtemp-cellw*16-ytemp+cellh*16)/2;
	}
	
	public int getRealW(){
		// Both branches reduce to 16*(cellw+cellh). Example: 4x2 gives 96.
		return cellw>=cellh? cellw*32-(cellw-cellh)*16 :cellh*32-(cellh-cellw)*16;
	}

	public int getRealH(){
		int hei=cellw>=cellh? cellw*32-(cellw-cellh)*16 :cellh*32-(cellh-cellw)*16;
		// Example: 4x2 gives 16*(4-2)=32, and 2x4 gives 128-16=112.
		hei=cellw>=cellh? cellw*16-cellh*16 :cellh*32-(cellh-cellw)*8;
		return hei;
	}
	
	public boolean canFang(GPMap map){
		boolean flag=true;
		// Scans the footprint columns and the rows from one above to one below it. Any cell that
		// map.haveX reports makes the result false. The break leaves only the inner loop, but once
		// flag is false it never becomes true again.
		for ( int x=cellx;x<cellx+cellw;x++)
			for (int y=celly-1;y<celly+cellh+1;y++){
				if ( map.haveX(x,y)){
					flag=false;
					break;
				}
			}
		return flag;
	}
	
	/**
	 * 在sx,sy处，绘制该家具。sx,sy---为原点坐标
	 * @param g
	 * @param sx
	 * @param sy
	 */
	@Override
	public void paint(Graphics g,int sx,int sy){
		// The debug overlay covers exactly the cells that canFang checks.
		if ( drawx ){
			for (int x=cellx;x<cellx+cellw;x++)
				for (int y=celly-1;y<celly+cellh+1;y++){
					drawPoint(g,x,y, sx, sy);
				}
		}
		
		// Isometric projection: screen x = x+y and screen y = -(x-y)/2, the same formula drawPoint
		// uses.
		int cx=xtemp+ytemp;
		int cy=-(xtemp-ytemp)/2;
		
		dongzuo.paintAction(g,cx+sx,cy+sy,rotate);
		// 如果是桌子
		if ( jiaJuKind==5 ){
			// Counts paint calls. Its parity makes the face icons bob by one pixel.
			lianDelay++;
			for( int i=0;i<peopleArray.length;i++){
				if ( peopleArray[i]!=null){
					ActionGroup zuoren=new ActionGroup( gukename[peopleArray[i].renSmallKind]);
					int act=0;
					// Even seats get action 4 and odd seats 6. The last even seat (maxRen-2) gets
					// 3, and the last odd seat (maxRen-1) gets 5. For 4 seats: 0 gets 4, 1 gets 6,
					// 2 gets 3, 3 gets 5. Offsets come from gukexy[maxRen], which has rows only
					// for 2, 4 and 6.
					if ( i%2==0 ){
						act=4;
						if ( i==maxRen-2){
							act=3;
						}
					}else{
						act=6;
						if ( i==maxRen-1){
							act=5;
						}
					}
					zuoren.setAction(act);
					zuoren.paintAction(g,cx+sx+gukexy[maxRen][i][0],cy+sy+gukexy[maxRen][i][1],0);	
					// 在桌上画脸谱
					if ( lianFlag){
						// Draws frame lianIndex of a strip of 12x12 frames, 60 pixels above the
						// seat.
						GameSystem.myDrawImage(g,GameSystem.lian, lianIndex*12, 0, 12, 12, 0, cx+sx+gukexy[maxRen][i][0],cy+sy+gukexy[maxRen][i][1]-60+lianDelay%2, 0);
					}
				}
			}
		}else if ( jiaJuKind==1 && gukeVector!=null && gukeVector.size()>0 ){
			// Draws dakuan, so dakuan must already be set whenever gukeVector is non-empty.
			ActionGroup zhanren=new ActionGroup( gukename[dakuan.renSmallKind]);
			int act=1;			
			// The first stand point is the middle one added in setCellXY.
			Point p  =(Point)standPointVector.firstElement();
			
			int cxx=p.x*16+p.y*16;
			int cyy=-(p.x*16-p.y*16)/2;
			zhanren.setAction(act);
			zhanren.paintAction(g,sx+cxx ,sy+cyy, rotate);
		
			// 画脸谱
			if ( lianFlag){
				lianDelay++;
				if ( rotate==1){
					GameSystem.myDrawImage(g,GameSystem.lian, lianIndex*12, 0, 12, 12, 0, sx+cxx-10,sy+cyy -60+lianDelay%2, 0);
				}else{
					GameSystem.myDrawImage(g,GameSystem.lian, lianIndex*12, 0, 12, 12, 0, sx+cxx+2,sy+cyy -60+lianDelay%2, 0);
				}
			}
			if ( GameSystem.qianupFlag){
				int x=sx+cxx-10;
				int y=sy+cyy-70;
				if (rotate==1){
					x=sx+cxx+10;
				}
				//数值
				char[] c =String.valueOf(GameSystem.qianupnum).toCharArray();
				
				// 绘制"+"
				GameSystem.myDrawImage(g, GameSystem.upnum, 120, 0, 12, 15, 0,x-12 , y-15+GameSystem.qianupDelay, 0);
				
				// 绘制数值
				for (int i=0;i<c.length;i++){
					GameSystem.myDrawImage(g, GameSystem.upnum, (c[i]-48)*12, 0, 12, 15, 0,x+i*12 , y-15+GameSystem.qianupDelay, 0);
				}
				if ( GameSystem.isShuangBei){
					GameSystem.myDrawImage(g, GameSystem.X2, 0, 0, 28, 15, 0,x+c.length*8+20 , y-15+GameSystem.qianupDelay, 0);
				}

				// qianupDelay is added to y, so decrementing it on each paint raises the popup one
				// pixel per frame.
				GameSystem.qianupDelay--;				
			}	
		}
	}

	/**
	 *  绘制一个格子
	 * @param g
	 * @param px
	 * @param py
	 */
	private void drawPoint(Graphics g,int px,int py,int sx,int sy){
		// Projects cell (px,py) to the left corner of a 32x16 diamond and derives the top, bottom
		// and right corners from it. Both halves are filled in blue 0xff.
		int cx=px*16+py*16;
		int cy=-(px*16-py*16)/2;
		int ux=cx+16;
		int uy=cy-8;
		int dx=cx+16;
		int dy=cy+8;
		int rx=cx+32;
		int ry=cy;
		
		g.setColor(0xff);
		g.drawLine(cx+sx,cy+sy,ux+sx,uy+sy);
		g.drawLine(ux+sx,uy+sy,rx+sx,ry+sy);
		g.drawLine(cx+sx,cy+sy,dx+sx,dy+sy);
		g.drawLine(dx+sx,dy+sy,rx+sx,ry+sy);
		g.drawLine(cx+sx,cy+sy,rx+sx,ry+sy);
		g.drawLine(ux+sx,uy+sy,dx+sx,dy+sy);
		g.fillTriangle(cx+sx,cy+sy,ux+sx,uy+sy,dx+sx,dy+sy);
		g.fillTriangle(rx+sx,ry+sy,ux+sx,uy+sy,dx+sx,dy+sy);
	}

	/**
	 * Draws only the green outline of the diamond for cell p; nothing is filled.
	 */
	private void drawPoint(Graphics g,Point p,int sx,int sy){
		int cx=p.x*16+p.y*16;
		int cy=-(p.x*16-p.y*16)/2;
		int ux=cx+16;
		int uy=cy-8;
		int dx=cx+16;
		int dy=cy+8;
		int rx=cx+32;
		int ry=cy;
		
		g.setColor(0xff00);
		g.drawLine(cx+sx,cy+sy,ux+sx,uy+sy);
		g.drawLine(ux+sx,uy+sy,rx+sx,ry+sy);
		g.drawLine(cx+sx,cy+sy,dx+sx,dy+sy);
		g.drawLine(dx+sx,dy+sy,rx+sx,ry+sy);
	}	
	
}
