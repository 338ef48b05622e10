/*
 * Holds the restaurant's staff and furniture catalogs as static lists of RenJiaBiao records, where
 * one instance carries either the person fields or the furniture fields. load reads both string
 * tables from bundled binary files into renData and jiaData. It must run before createJiaList and
 * createRenList, which parse those rows into typed records, sort them into per-kind Vectors and
 * pick a default current item. The lookup methods then read those Vectors by tab index, kind or
 * level, and free drops the lists and images.
 */
package old;

import com.nortator.canting.CantingActivity;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class RenJiaBiao{
     public String renname;//人物名
     public int renid;//人物id
     public int renbigkind;//大种类
     public int rensmallkind;//小种类
     public int renshuxing;//属性类型
     public int renrixin;
     public boolean guYongFlag;//是否被雇佣，只是判断有无
     public int jiaid;//家具id
     public String jianame;//家具名
     public int jiarenshu;//桌子人数
     public String jiafilename;//操作的文件名
     public ActionGroup dongzuo;//动作
     public String jiaZuoyong;//作用
     public int jiabigkind;//大种类
     public int jiasmallkind;//小种类
     public int jiajiage;//家具价钱
     public int cellw,cellh;//格子宽高
     public boolean youLeFlag;//是否有了
     public int renxinqing;//心情
     
     static Vector vecChef;//用来装厨师的栈名
     static Vector vecWaiter;//用来装服务员的栈名
     static Vector vecReception;//用来装接待员的栈名
     static Vector vecCashier;//用来装收银员的栈名
     static Vector vecCleaner;//用来装保洁员的栈名
     static Vector vecPolice;//用来装保安的栈名
     static Vector vecTable;//用来装可以放菜的桌子的栈名
     static Vector vecKitchen;//用来装厨房用具的栈名
     static Vector vecCheckout;//用来装收银台用具的栈名
     static Vector vecOther;//用来装杂物的栈名
     static Vector renVector;//用来装所有人的栈名
     
     /**
      * Eight slots, matching the eight entries of rengongzhongName and renjinengName by index.
      */
     static int[] rengongzhongMaxNum ={100,100,100,1,1,1,0,0};//雇佣员工时的最大数量
     static int[] rengongzhongNum = new int[8];//用来保存现在能够雇佣多少这样的员工
     static int[] jiamaileNum = new int [6];
     /**
      * Six slots, the same length as jiamaileNum.
      */
     static int[] jiamaileMaxNum ={1,1,1,1,0,100};//可以卖的家具最大数量
     static RenJiaBiao nowYuangong;//用来存目前正在操作的员工
     static RenJiaBiao nowJia;//用来存目前正在处理的家具
     static Image[][] renImage;//用来存储雇佣员工时的所有显示的头像
     static String rengongzhongName[] = {"服务员","厨师","收银员","接待员","保洁员","保安","表演员","顾客"};
     static String renjinengName[] = {"速度","技巧","计算","魅力","能力","武力","热度","顾客"};
     /**
      * Each row is one person; createRenList reads columns 0 id, 1 name, 2 big kind, 3 attribute,
      * 4 renrixin and 5 a digit string.
      */
     public static String renData[][];//存储人
     /**
      * Each row is one furniture item; createJiaList reads columns 0 id, 1 name, 2 price, 3 a
      * two-digit level range, 4 image file name, 5 digits for big kind, small kind and seats, and
      * 6 the use text.
      */
     static String jiaData[][];//存储家具
     public static Random random = new Random();//心情随机初始化时用
     
	 /**
	  * Leaves renData, jiaData, renVector and the count arrays in place; until the create methods
	  * run again, the lookups below hit null lists.
	  */
	 public static void free(){
		 vecChef = null;
		 vecWaiter = null;
		 vecReception = null;
		 vecCashier = null;
		 vecCleaner = null;
		 vecPolice = null;
		 
		 nowYuangong = null;
		 
		 vecTable = null;
		 vecKitchen = null;
		 vecCheckout = null;
		 vecOther = null;
		 
		 renImage = null;
		 nowJia = null;
	 }
	
	/*
	 * 读取人和家具的数据
	 */
	 
	 public static void load(){
	 		{	//读取人	
	 			int name_row,name_col;//处理写入的字符串矩阵
	 			int [] name_num=new int[2];
	 			InputStream is ;	
	 			DataInputStream dis;
	 			is = CantingActivity.getInstance().getInputStream("/ren.bin");
	 			dis = new DataInputStream(is);
	 			try{
	 				// File layout: a row count and a column count as ints, then rows times columns
	 				// modified-UTF strings in row-major order.
	 				name_row = dis.readInt();
	 				name_num[0]=name_row;
	 				name_col = dis.readInt();
	 				name_num[1]=name_col;
	 				
	 				//将数据读取给相应的数组
	 				renData=(String[][])Array.newInstance(String.class,name_num);
	 				 for(int i=0;i<name_row;i++)
	 			 		{
	 					for(int j=0;j<name_col;j++)
	 			 			{
	 			 				renData[i][j]=dis.readUTF();				 				
	 			 			}
	 			 		}
	 	            dis.close();
	 	            is.close();
	 	            
	 			}catch(IOException e){	 			
	 				// A read failure is only printed, so renData may be left null or partly
	 				// filled.
	 				e.printStackTrace();
	 			}
	 		}
	 		{//读取家	
	 			int name_row,name_col;//处理写入的字符串矩阵
	 			int [] name_num=new int[2];
	 			InputStream is ;	
	 			DataInputStream dis;
	 			is = CantingActivity.getInstance().getInputStream("/jia.bin");
	 			dis = new DataInputStream(is);
	 			try{
	 				name_row = dis.readInt();
	 				name_num[0]=name_row;
	 				name_col = dis.readInt();
	 				name_num[1]=name_col;
	 				
	 				//将数据读取给相应的数组
	 				jiaData=(String[][])Array.newInstance(String.class,name_num);
	 				 for(int i=0;i<name_row;i++)
	 			 		{
	 					for(int j=0;j<name_col;j++)
	 			 			{
	 			 				jiaData[i][j]=dis.readUTF();				 				
	 			 			}
	 			 		}
	 	            dis.close();
	 	            is.close();
	 	            
	 			}catch(IOException e){	 			
	 				e.printStackTrace();
	 			}
	 		}
	
	}
	
	 /**
	  * Returns its argument unchanged, so every caller works on the raw cell text.
	  */
	 public static String qukongge(String string){
		 return string;
	 }
	
	
	
	 /**
	  * Rebuilds the furniture lists from jiaData, keeping only rows whose level range contains dj
	  * unless GameSystem.allCanSelect is set.
	  */
	 public static void createJiaList(int dj) {
		 vecTable = new Vector();//新建Vector
		 vecKitchen = new Vector();//新建Vector
		 vecCheckout = new Vector();//新建Vector
		 vecOther = new Vector();//新建Vector
		 for (int i = 0; i < jiaData.length; i++) {
			 char[] tmp=qukongge(jiaData[i][3]).toCharArray();
			 // Subtracting 48 turns an ASCII digit into its value: a cell "25" gives dl=2 and
			 // dh=5, so dj from 2 to 5 passes; each bound is one digit.
			 int dl=tmp[0]-48,dh=tmp[1]-48;
			 if (GameSystem.allCanSelect || (dj>=dl && dj<=dh)) {
				 RenJiaBiao jia = new RenJiaBiao();
				 jia.jiaid = Integer.valueOf(qukongge(jiaData[i][0]));
				 jia.jianame = qukongge(jiaData[i][1]);
				 // Same digit conversion: a cell "541" gives big kind 5, small kind 4 and 1 seat.
				 char[] bkskmr=qukongge(jiaData[i][5]).toCharArray();//大种类小种类人数
				 jia.jiabigkind=bkskmr[0]-48;
				 jia.jiasmallkind=bkskmr[1]-48;
				 jia.jiarenshu=bkskmr[2]-48;
				 
				 
				 
				 jia.jiajiage = Integer.valueOf(qukongge(jiaData[i][2]));
				 // Drops the last four characters, so "desk.png" becomes "desk"; a cell shorter
				 // than four characters throws.
				 jia.jiafilename =qukongge(jiaData[i][4]).substring(0,qukongge(jiaData[i][4]).length()-4);
				 //去掉扩展名
				 jia.jiaZuoyong =qukongge(jiaData[i][6]).substring(0,qukongge(jiaData[i][6]).length());
				 
				 jia.dongzuo = new ActionGroup(jia.jiafilename);
				 if(jia.jiabigkind!=5){//非桌子的家具
					 jia.cellw=JiaJu.whArray[jia.jiabigkind][jia.jiasmallkind][0];
					 jia.cellh=JiaJu.whArray[jia.jiabigkind][jia.jiasmallkind][1];
				 }
				 else{//对于桌子进行处理
					 // Maps seat count to a row of zzwhArray: 4 seats use row 1, 6 seats row 2,
					 // other counts row 0; counts above 6 throw.
					 int change[]={0,0,0,0,1,0,2};
					 jia.cellw=JiaJu.zzwhArray[change[jia.jiarenshu]][0];
					 jia.cellh=JiaJu.zzwhArray[change[jia.jiarenshu]][1];
				 }
				 jia.youLeFlag = false;
				 // Big kind 0 goes to kitchen, 1 to checkout, 5 to tables and every other kind to
				 // vecOther; getMoney searches by this same split.
				 switch(jia.jiabigkind){
					 case 0:vecKitchen.addElement(jia);
					 break;
					 case 1:vecCheckout.addElement(jia);
					 break;
					 case 5:vecTable.addElement(jia);
					 break;
					 default:vecOther.addElement(jia);
				}
			 }
		 }
		 // At least one table must pass the filter, otherwise firstElement throws
		 // NoSuchElementException.
		 nowJia=(RenJiaBiao)vecTable.firstElement();
	 }
		
	 /**
	  * Turns each row of renData into a staff record, loads one head image per kind pair, and
	  * files each record into its per-kind list and into renVector.
	  */
	 public static void createRenList(int dj) {
		vecChef = new Vector();//新建Vector
		vecWaiter = new Vector();//新建Vector
		vecReception = new Vector();//新建Vector
		vecCashier = new Vector();//新建Vector
		vecCleaner = new Vector();//新建Vector
		vecPolice = new Vector();//新建Vector
		renVector = new Vector();//所有人的临时Vector
		int[] size={8,2};
		// Indexed by big kind then small kind, so big kind must be below 8 and small kind below 2.
		renImage = (Image[][])Array.newInstance(Image.class,size);//八行两列的矩阵
		 for (int i = 0; i < renData.length; i++) {			 			 				
			char[] tmp=qukongge(renData[i][5]).toCharArray();
			 int dl=tmp[0]-48,dh=tmp[1]-48;
			{
				RenJiaBiao ren = new RenJiaBiao();				
				
				ren.renid = Integer.valueOf(qukongge(renData[i][0]));
				ren.renname = qukongge(renData[i][1]);
				
				ren.renbigkind = Integer.valueOf(qukongge(renData[i][2]));   //人员的大种类
				ren.rensmallkind = 0;
				// Only kind 0 takes the third digit of column 5 as small kind; other kinds share
				// image column 0.
				if(ren.renbigkind ==0)							//只有服务员有种类
					ren.rensmallkind = tmp[2]-48;			
				//人员属性
				ren.renshuxing = Integer.valueOf(qukongge(renData[i][3]));
				ren.renrixin = Integer.valueOf(qukongge(renData[i][4]));
				// nextInt()%30 lies in -29..29, so abs gives 0..29 and mood 50..79; e.g. -47 gives
				// -17, then 17, then 67.
				ren.renxinqing = Math.abs(random.nextInt()%30) + 50;   //心情随机，50-79
				 
				renVector.addElement(ren);
				try{
						// Each kind pair loads once, from a name like "/01.png" for kind 0 small
						// kind 1, and loadGauge counts each image loaded; after a failed load the
						// slot stays null and the next row of that pair tries again.
						if (renImage[ren.renbigkind][ren.rensmallkind] == null){
							renImage[ren.renbigkind][ren.rensmallkind] = Image.createImage("/"+
									  String.valueOf(ren.renbigkind) + String.valueOf(ren.rensmallkind) + ".png");
							GameSystem.loadGauge++;}
						}catch (IOException e) {
								e.printStackTrace();
							}		
			
				
				switch(ren.renbigkind){
				case 0:vecWaiter.addElement(ren);
				break;
				case 1:vecChef.addElement(ren);
				break;
				case 2:vecCleaner.addElement(ren);
				break;
				case 3:vecReception.addElement(ren);
				break;
				case 4:vecCashier.addElement(ren);
				break;
				// Kinds 5 and above all land in vecPolice.
				default:vecPolice.addElement(ren);}}
	}
		// Requires at least one row of kind 0, otherwise firstElement throws.
		nowYuangong=(RenJiaBiao)vecWaiter.firstElement();
	}
	

	/*
	 * 按标签和位置取家具，对应列表为空时返回null
	 * 
	 * @param jjbk 家具标签
	 */
	
	public static RenJiaBiao getJiaju(int jjbk,int pos){
		// Tab index differs from big kind: 0 tables, 1 kitchen, 2 checkout, 3 other, while 4, 5 or
		// any other value give null; pos must be below that list's size or elementAt throws.
		RenJiaBiao tmpJia=null;
		switch(jjbk){
		case 0:if(!vecTable.isEmpty()){//有桌子
				tmpJia=(RenJiaBiao)vecTable.elementAt(pos);}break;
		case 1:if(!vecKitchen.isEmpty()){//有厨房用具
				tmpJia=(RenJiaBiao)vecKitchen.elementAt(pos);}break;
		case 2:if(!vecCheckout.isEmpty()){//有收银台用具
				tmpJia=(RenJiaBiao)vecCheckout.elementAt(pos);}break;
		case 3:if(!vecOther.isEmpty()){//有其他
				tmpJia=(RenJiaBiao)vecOther.elementAt(pos);}break;
		case 4:break;
		case 5:break;
		}
		return tmpJia;
	}
	
	/*
	 * 通过种类标签获得其vector的大小
	 */
	
	public static int getVecSize(int bigkind){
		// Uses the tab numbering of getJiaju, returning 0 for 4, 5 and unknown values.
		int tmpSize = 0;
		switch(bigkind){
		case 0:tmpSize = vecTable.size(); 	break;//桌子
		case 1:tmpSize = vecKitchen.size();break;//厨房用具
		case 2:tmpSize = vecCheckout.size();	break;//收银台用具
		case 3:tmpSize = vecOther.size();		break;//其他
		case 4:
		case 5:	break;
		}
		return tmpSize;
	}
	
	
	
	/*通过人的种类标签获得其vector的大小*/
	public static int getRenVecSize(int bigkind){
		// Indices outside 0..5 return 0; the lists must already be built by createRenList.
		int tmpSize = 0;
		switch(bigkind){
		case 0:tmpSize = vecChef.size(); 	break;//厨师
		case 1:tmpSize = vecWaiter.size();	break;//服务员
		case 2:tmpSize = vecReception.size();	break;//接待员
		case 3:tmpSize = vecCashier.size();		break;//收银员
		case 4:tmpSize = vecCleaner.size();break;//保洁员
		case 5:tmpSize = vecPolice.size();	break;//保安
		}
		return tmpSize;
	}
	
	/**
	 * 通过家具找出其对应的价钱
	 * @param nowJiaJu 当前家具
	 * @return 价钱，找不到时为0
	 */
	
	public static int getMoney(JiaJu nowJiaJu){
		// Chooses the list by the same split createJiaList used, so only records that can match
		// are scanned.
		Vector tempJia;//先找大类
		switch(nowJiaJu.jiaJuKind){
		case 0:tempJia=vecKitchen;break;
		case 1:tempJia=vecCheckout;break;
		case 5:tempJia=vecTable;break;
		default:tempJia=vecOther;
		}
		
		for(int i=0;i<tempJia.size();i++){//再循环找到小类对应的家具
			RenJiaBiao rjb=(RenJiaBiao)tempJia.elementAt(i);
			// Returns the first item of the same big kind and level, for tables also of the same
			// number of seats.
			if(rjb.jiabigkind==nowJiaJu.jiaJuKind&&rjb.jiasmallkind==nowJiaJu.jiaJuDengJi
					&&(nowJiaJu.jiaJuKind!=5||rjb.jiarenshu==nowJiaJu.maxRen)){
				return rjb.jiajiage;
			}
		}
		// Also the result when the matching item was left out of the lists by the level filter in
		// createJiaList.
		return 0;
	}
}
