package old;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;

// The game's canvas. beginInput handles the key and touch input of the start menu and the scripted
// tutorial steps, and runs the per-frame logic.
// Members used here but declared elsewhere in the class:
//   public static final boolean testKeyDown(int tkey)
//   public static final void clearKey()
//   private void resetScreenXY(JiaJu nowJiaJu)
//   private void zhengLiAndKaiZhang()
//   private void caiYanFa()
//   public void msgBox(String string, int gameStateNext2, int msgBackNext2, int butNum, boolean moshi)
//   private void duihuaChuLi(String s, int duihuakuangwidth, int duihuakuangheight)
//   private void duihuaChuLi(String s, int duihuakuangwidth)
//   public void msgChuLi(String s, int duihuakuangwidth)
//   private void paintPaiXu(boolean flag)
//   private void creatGuKe()
//   private void eventLogic()
//   private void timeLogic()
public class GameSystem extends Canvas implements Runnable {
public static int GameState=0; //游戏状态标记;
static Vector jiaJuVector;
static Vector peopleVector;
static int yanfaSelect;
static int yuangongSelect;
public static int screenWidth=640;
static int jiajuLabel=0;
static int yuangongBegin=0;
static int gamebeginmenuSelect=0;
public static boolean teachStage=false;
static int chufangDengji=0;
static int shouyinDengji=0;
static int yanfaBegin=0;
static int PageSelect=0;
static int caiSelect=0;
static int gameMenuSelect=0;
static int msgButNum=0;
public static int money=10000;
static int renqi=0;
static int dengJi=0;
// per level: target money, target popularity
static int[][] guoGuanShuZhi={{300000,500},{500000,800},{800000,1000},{1000000,1200},{2000000,1500},
		{5000000,2000},{10000000,2400},{20000000,3000}};
static boolean yanshiFlag=false;
int[] arrInfo;
int jiajuSelect;
JiaJu nowJiaJu;
int nowNum;
int nowYuan;
int yanshiDelay;
int[] yanshitalkxywh;
boolean playerSay;
int chaijiajuSelect;
int yuangongLabel;
int chaijiaIndex;
boolean msgCenter;
String[] gamebeginmenuString;
boolean kaiguanFlag;
boolean firstTime;
boolean xiaban;
int yanfaLabel;
int huapage;
int huanowpage;
boolean kaiguanTiShi;
boolean isShow;
Vector vecResign;
boolean resignTishi;
int yanshiStep;
int yanshismallStep;
String[] yanshiString;

/**
 * Runs once per frame on the start screen. Each modal state (summary popup, tidy prompt, tutorial
 * dialogue) returns early, so only one of them consumes input in a frame, and the furniture and
 * people logic below runs only when none of them is active.
 */
private void beginInput(){
	boolean testOut=false;
	if(isShow){
		if(testKeyDown(32768) || TouchScreenKey.TOUCH_BUTTON((byte)-3)){
			// The confirm key closes the summary only once the resign list is empty or has already
			// been shown. Otherwise the first press sets resignTishi so the resign notice is seen
			// before the tidy prompt.
			if(vecResign==null || vecResign.isEmpty() || resignTishi){
				isShow=false;
				arrInfo=null;arrInfo=new int[5];
					kaiguanTiShi=true;
					// Opens the two-button "tidy the restaurant" prompt that the kaiguanTiShi
					// branch below answers.
					msgChuLi("是否整理餐厅",screenWidth-50);
					msgButNum=2;
					resignTishi=false;
					if(vecResign!=null) vecResign.removeAllElements();
			}
			else resignTishi=true;
		}
		return;
	}
	if(kaiguanTiShi){
		// Key 262144 or touch button -2 declines the prompt and leaves kaiguanFlag false. Key
		// 524288 or touch button -1 accepts and runs zhengLiAndKaiZhang.
		if(testKeyDown(262144) || TouchScreenKey.TOUCH_BUTTON((byte)-2)){
			kaiguanTiShi=false;
			kaiguanFlag=false;
		}
		else if(testKeyDown(524288) || TouchScreenKey.TOUCH_BUTTON((byte)-1)){
					kaiguanTiShi=false;
					kaiguanFlag=true;
					zhengLiAndKaiZhang();
		}
		return;
	}
	if(yanshiFlag){
		// Tutorial dialogue. Each confirm turns one page of the current text. When huanowpage
		// reaches huapage, the step advances and either the next text is loaded or the dialogue
		// closes and the menu cursor moves to the item the next step requires.
		if(testKeyDown(32768) || TouchScreenKey.TOUCH_BOX(0)){
			if(yanshiStep==0){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep=1;
					// The dialogue box size comes from yanshitalkxywh[2] and [3], so that array
					// must be set before yanshiFlag is raised.
					duihuaChuLi(yanshiString[yanshiStep],yanshitalkxywh[2],yanshitalkxywh[3]);
					playerSay=false;
				}
			}
			else if(yanshiStep==1){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep=2;
					yanshiFlag=false;
					gamebeginmenuSelect=3;
					playerSay=false;
					msgBox("选择饭店装饰，点击确认键进入。",GameState,GameState,1,true);
				}
			}
			else if(yanshiStep==3){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep=4;
					duihuaChuLi(yanshiString[yanshiStep],yanshitalkxywh[2],yanshitalkxywh[3]);
					playerSay=false;
				}
			}
			else if(yanshiStep==4){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep=5;
					yanshismallStep=0;
					yanshiFlag=false;
					gamebeginmenuSelect=2;
					playerSay=false;
				}
			}
				else if(yanshiStep==6){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep=7;
					// Sets a 20-tick delay for the next tutorial step.
					yanshiDelay=20;
					yanshiFlag=false;
					gamebeginmenuSelect=5;
					playerSay=false;
				}
			}
			else if(yanshiStep==19){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep++;
					yanshismallStep=0;
					yanshiFlag=false;
					gamebeginmenuSelect=3;
					msgBox("选择饭店装饰按钮，点击确认键进入。",GameState,GameState,1,true);
				}
			}
			else if(yanshiStep==21){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep++;
					duihuaChuLi(yanshiString[yanshiStep],yanshitalkxywh[2],yanshitalkxywh[3]);
					// Steps 21, 24 and 39 chain straight into the next text, so the dialogue stays
					// open.
					yanshiFlag=true;
					playerSay=false;
				}
			}
			else if(yanshiStep==22){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep++;
					yanshismallStep=0;
					yanshiFlag=false;
					gamebeginmenuSelect=4;
					playerSay=false;
				}
			}
			else if(yanshiStep==24){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep++;
					duihuaChuLi(yanshiString[yanshiStep],yanshitalkxywh[2],yanshitalkxywh[3]);
					yanshiFlag=true;
					playerSay=false;
				}
			}
			else if(yanshiStep==25){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep++;
					yanshismallStep=0;
					yanshiFlag=false;
					gamebeginmenuSelect=5;
					playerSay=false;
					msgBox("选择营业，点击确认键。",GameState,GameState,1,true);
				}
			}
			else if(yanshiStep==39){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep++;
					duihuaChuLi(yanshiString[yanshiStep],yanshitalkxywh[2],yanshitalkxywh[3]);
					yanshiFlag=true;
					playerSay=true;
				}
			}
			else if(yanshiStep==40){
				huanowpage++;
				if(huanowpage >= huapage){
					huanowpage = 0;
					yanshiStep++;
					yanshismallStep=0;
					yanshiFlag=false;
					gamebeginmenuSelect=4;
					playerSay=false;
					msgBox("选择出售，点击确认键。",GameState,GameState,1,true);
				}
			}
		}
		return;
	}
	// Cursor movement is locked during the tutorial steps that insist on one specific menu item.
	// Listed are 2, 5, 12, 16, 20, 23, 26, 41 and 43.
	if(!firstTime && !xiaban && yanshiStep!=2 && yanshiStep!=5 && yanshiStep!=26 && yanshiStep!=43 && yanshiStep!=12 && yanshiStep!=16 && yanshiStep!=20 && yanshiStep!=23 && yanshiStep!=41){
		// While trading, items 3 to 5 are skipped. Moving down from 6 lands on 2 and moving up
		// from 2 lands on 6. For example, 6 -> 5 becomes 2.
		if(testKeyDown(2048) && gamebeginmenuSelect>0){
			gamebeginmenuSelect--;
			if(gamebeginmenuSelect==5) gamebeginmenuSelect=2;
		}
		if(testKeyDown(4096) && gamebeginmenuSelect<gamebeginmenuString.length-1){
			gamebeginmenuSelect++;
			if(gamebeginmenuSelect==3) gamebeginmenuSelect=6;
		}
	}
	else if((firstTime || xiaban) && yanshiStep!=2 && yanshiStep!=5 && yanshiStep!=26 && yanshiStep!=43 && yanshiStep!=12 && yanshiStep!=16 && yanshiStep!=20 && yanshiStep!=23 && yanshiStep!=41){
		// After closing, or on the first day, only items from 2 upward can be reached. Item 6 is
		// skipped in both directions, and pressing up from 7 stops at 5.
		if(testKeyDown(2048) && gamebeginmenuSelect>2){
			gamebeginmenuSelect--;
			if(gamebeginmenuSelect==6) gamebeginmenuSelect=5;
		}
		if(testKeyDown(4096) && gamebeginmenuSelect<gamebeginmenuString.length-1){
			gamebeginmenuSelect++;
			if(gamebeginmenuSelect==6) gamebeginmenuSelect=5;
		}
	}
	testOut=testKeyDown(32768);
	// The non-short-circuit | makes sure TOUCH_MENU is called even when the confirm key is down.
	// testOut was read first so testKeyDown is evaluated only once.
	if(TouchScreenKey.TOUCH_MENU(firstTime || xiaban) | testOut){
		yanshismallStep=0;
		// On a locked tutorial step, choosing any item other than the required one shows a hint
		// instead of acting.
		if(yanshiStep==2 && gamebeginmenuSelect!=3) msgBox("请先购买家具",GameState,GameState,1,true);
		else if(yanshiStep==5 && gamebeginmenuSelect!=2) msgBox("请雇佣人员",GameState,GameState,1,true);
		else if(yanshiStep==26 && gamebeginmenuSelect!=5) msgBox("请营业",GameState,GameState,1,true);
		else if(yanshiStep==12 && gamebeginmenuSelect!=1) msgBox("请升级菜品",GameState,GameState,1,true);
		else if(yanshiStep==16 && gamebeginmenuSelect!=0) msgBox("请购买食材",GameState,GameState,1,true);
		else if(yanshiStep==20 && gamebeginmenuSelect!=3) msgBox("请选择装饰",GameState,GameState,1,true);
		else if(yanshiStep==23 && gamebeginmenuSelect!=4) msgBox("请选择出售",GameState,GameState,1,true);
		else
		switch(gamebeginmenuSelect){
			case 0:{
				GameState=40;
				caiSelect=0;
			}
			break;
			case 1:{
				GameState=41;
				yanfaSelect=0;
				yanfaBegin=0;
				PageSelect=0;
				nowNum=0;
				nowYuan=0;
				yanfaLabel=0;
			}
			break;
			case 2:{
				GameState=42;
				yuangongSelect=0;//员工页面时的选择 标签
				yuangongBegin=0;
				PageSelect=0;
				nowNum=0;
				nowYuan=0;
				yuangongLabel=0;
			}
			break;
			// Decoration (3), selling (4) and opening (5) act only after closing or on the first
			// day.
			case 3:if(firstTime || xiaban){
				GameState=43;
				jiajuLabel=0;
				if(!RenJiaBiao.vecTable.isEmpty()){
					RenJiaBiao.nowJia=RenJiaBiao.getJiaju(jiajuLabel,0);
					jiajuSelect=0;
				}
			}
			break;
			case 4:if(firstTime || xiaban){
				if(jiaJuVector.size()>0){
					// On tutorial step 23, the furniture preset by chaijiaIndex is preselected for
					// selling instead of the first one.
					if(yanshiStep==23)
					chaijiajuSelect=chaijiaIndex;
					else chaijiajuSelect=0;
					nowJiaJu=(JiaJu)jiaJuVector.elementAt(chaijiajuSelect);
					nowJiaJu.drawx=true;
					// The screen is moved to the chosen furniture only when dengJi is above 1.
					if(dengJi>1)resetScreenXY(nowJiaJu);
					GameState=44;
					yanshismallStep=0;
				}
			}
			else{
				msgBox("没有家具",GameState,GameState,1,true);
			}
			break;
			case 5:if(firstTime || xiaban){
				// Opening needs at least one item in kind slots 0, 1 and 5, which the message
				// below names as kitchen, cash desk and table.
				if(RenJiaBiao.jiamaileNum[0]!=0 && RenJiaBiao.jiamaileNum[1]!=0 && RenJiaBiao.jiamaileNum[5]!=0){
				// Slots 1 and 2 count cooks and cashiers. Each needs 1 at level up to 2, 2 at
				// levels 3 and 4, and 3 at level 5. Slot 0 (waiters) and slot 3 (receptionists)
				// each need at least one. The tutorial stage skips the staffing check.
				if((RenJiaBiao.rengongzhongNum[0]!=0 && RenJiaBiao.rengongzhongNum[3]!=0 && ((RenJiaBiao.rengongzhongNum[1]!=0 || chufangDengji>=3) && (RenJiaBiao.rengongzhongNum[1]>=2 || chufangDengji>=5 || chufangDengji<=2) && (RenJiaBiao.rengongzhongNum[1]>=3 || chufangDengji!=5)) && ((RenJiaBiao.rengongzhongNum[2]!=0 || shouyinDengji>=3) && (RenJiaBiao.rengongzhongNum[2]>=2 || shouyinDengji>=5 || shouyinDengji<=2) && (RenJiaBiao.rengongzhongNum[2]>=3 || shouyinDengji!=5))) || teachStage){
				// Too many cooks or cashiers for the current level blocks opening, except on the
				// tutorial stage. All exceeded limits are joined with commas into one message.
				if(((RenJiaBiao.rengongzhongNum[1]>1 && chufangDengji<3) || (RenJiaBiao.rengongzhongNum[1]>2 && chufangDengji==3) || (RenJiaBiao.rengongzhongNum[1]>3 && chufangDengji>3) || ((RenJiaBiao.rengongzhongNum[2]>1 && shouyinDengji<3) || (RenJiaBiao.rengongzhongNum[2]>2 && shouyinDengji<5 && shouyinDengji>2) || (RenJiaBiao.rengongzhongNum[2]>3 && shouyinDengji==5))) && !teachStage){
				StringBuffer sbOver=new StringBuffer();
				if(RenJiaBiao.rengongzhongNum[1]>1 && chufangDengji<3){
					if(sbOver.length()!=0) sbOver.append(',');
					sbOver.append("此厨房最多雇佣1名厨师,现在" + RenJiaBiao.rengongzhongNum[1] + "名");
				}
				if(RenJiaBiao.rengongzhongNum[1]>2 && chufangDengji==3){
					if(sbOver.length()!=0) sbOver.append(',');
					sbOver.append("此厨房最多雇佣2名厨师,现在" + RenJiaBiao.rengongzhongNum[1] + "名");
				}
				if(RenJiaBiao.rengongzhongNum[1]>3 && chufangDengji>3){
					if(sbOver.length()!=0) sbOver.append(',');
					sbOver.append("此厨房最多雇佣3名厨师,现在" + RenJiaBiao.rengongzhongNum[1] + "名");
				}
				if(RenJiaBiao.rengongzhongNum[2]>1 && shouyinDengji<3){
					if(sbOver.length()!=0) sbOver.append(',');
					sbOver.append("此收银台最多雇佣1名收银员,现在" + RenJiaBiao.rengongzhongNum[2] + "名");
				}
				if(RenJiaBiao.rengongzhongNum[2]>2 && shouyinDengji<5 && shouyinDengji>2){
					if(sbOver.length()!=0) sbOver.append(',');
					sbOver.append("此收银台最多雇佣2名收银员,现在" + RenJiaBiao.rengongzhongNum[2] + "名");
				}
				if(RenJiaBiao.rengongzhongNum[2]>3 && shouyinDengji==5){
					if(sbOver.length()!=0) sbOver.append(',');
					sbOver.append("此收银台最多雇佣3名收银员,现在" + RenJiaBiao.rengongzhongNum[2] + "名");
				}
				msgBox(sbOver.toString(),GameState,GameState,1,true);
				// This break leaves the switch, so nothing below runs.
				break;}
				// When the current furniture is of big kind 0 and small kind 1, nothing happens at
				// all.
				if(RenJiaBiao.nowJia.jiabigkind == 0 && RenJiaBiao.nowJia.jiasmallkind == 1) break;
				zhengLiAndKaiZhang();
				// Tutorial step 26 only arms a 3-tick delay. Steps 7 and 37 jump to the text of
				// step 37.
				if(yanshiStep==26){
					yanshiDelay=3;
					yanshiFlag=false;
				}
				else if(yanshiStep==7 || yanshiStep==37){
					yanshiStep=37;
					huanowpage = 0;
					duihuaChuLi(yanshiString[yanshiStep],yanshitalkxywh[2],yanshitalkxywh[3]);
					yanshiFlag=true;
					playerSay=false;
				}
				}
				else{
					// Only shortages that are possible at the current level are listed. For
					// example, a level-5 kitchen with 1 cook shows "2名厨师".
					StringBuffer sbLack=new StringBuffer();
					if(RenJiaBiao.rengongzhongNum[0]==0){
						if(sbLack.length()!=0) sbLack.append(',');
						sbLack.append("服务员");
					}
					if(RenJiaBiao.rengongzhongNum[2]==0 && shouyinDengji<3){
						if(sbLack.length()!=0) sbLack.append(',');
						sbLack.append("1名收银员");
					}
					if(RenJiaBiao.rengongzhongNum[2]<2 && shouyinDengji<5 && shouyinDengji>2){
						if(sbLack.length()!=0) sbLack.append(',');
						sbLack.append(2-RenJiaBiao.rengongzhongNum[2] + "收银员");
					}
					if(RenJiaBiao.rengongzhongNum[2]<3 && shouyinDengji==5){
						if(sbLack.length()!=0) sbLack.append(',');
						sbLack.append(3-RenJiaBiao.rengongzhongNum[2] + "收银员");
					}
					if(RenJiaBiao.rengongzhongNum[3]==0){
						if(sbLack.length()!=0) sbLack.append(',');
						sbLack.append("接待员");
					}
					if(RenJiaBiao.rengongzhongNum[1]==0 && chufangDengji<3){
						if(sbLack.length()!=0) sbLack.append(',');
						sbLack.append("1名厨师");
					}
					if(RenJiaBiao.rengongzhongNum[1]<2 && chufangDengji<5 && chufangDengji>2){
						if(sbLack.length()!=0) sbLack.append(',');
						sbLack.append(2-RenJiaBiao.rengongzhongNum[1] + "名厨师");
					}
					if(RenJiaBiao.rengongzhongNum[1]<3 && chufangDengji==5){
						if(sbLack.length()!=0) sbLack.append(',');
						sbLack.append(3-RenJiaBiao.rengongzhongNum[1] + "名厨师");
					}
					msgBox("缺少" + sbLack.toString(),GameState,GameState,1,true);
				}
				}
				else{
					StringBuffer sb=new StringBuffer();
					if(RenJiaBiao.jiamaileNum[0]==0){
						if(sb.length()!=0) sb.append(',');
						sb.append("厨房");
					}
					if(RenJiaBiao.jiamaileNum[1]==0){
						if(sb.length()!=0) sb.append(',');
						sb.append("收银台");
					}
					if(RenJiaBiao.jiamaileNum[5]==0){
						if(sb.length()!=0) sb.append(',');
						sb.append("餐桌");
					}
					msgBox("缺少" + sb.toString(),GameState,GameState,1,true);
				}
			}
			else kaiguanFlag=!kaiguanFlag;
			break;
			case 6:{
				// guoGuanShuZhi is indexed by dengJi, so dengJi must stay below its 8 rows.
				String str="本关目标|目标金钱："+guoGuanShuZhi[dengJi][0]+"|当前金钱："+money+"|目标人气："+guoGuanShuZhi[dengJi][1]+"|当前人气："+renqi;
				msgCenter=true;
				msgBox(str,GameState,GameState,1,true);
			}
			break;
			case 7:{
				GameState=104;
				gameMenuSelect=0;
				clearKey();
			}
		}
	}
	// This back/soft key is handled even after a menu choice in the same frame. During trading it
	// switches GameState to 3.
	if(testKeyDown(524288) || TouchScreenKey.TOUCH_BUTTON((byte)-1)){
		if(yanshiStep==9) msgBox("请升级菜品",GameState,GameState,1,true);
		else if(yanshiStep==12) msgBox("请购买食材",GameState,GameState,1,true);
		else if(!firstTime && !xiaban) GameState=3;
	}
	int i;
	for(i=0;i<jiaJuVector.size();i++){
		JiaJu jiaJu=(JiaJu)jiaJuVector.elementAt(i);
		jiaJu.logic();
	}
	for(i=0;i<peopleVector.size();i++){
		People person=(People)peopleVector.elementAt(i);
		person.logic();
	}
	paintPaiXu(false);
	// Events, customer spawning, the clock and research advance only while trading.
	if(!firstTime && !xiaban){eventLogic();creatGuKe();timeLogic();caiYanFa();}
}
}
