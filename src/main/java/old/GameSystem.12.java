package old;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.media.Player;

public class GameSystem extends Canvas implements Runnable {
  public static int GameState;

  static Vector eventVector;
  static Vector jiaJuVector;
  static int jishiTime, yuanziTime;

  static Vector noactpeopleVector;
  static Vector peopleVector;

  public static int screenWidth = 640;
  public static int screenHeight = 360;

  public static final Font sysFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  public static final int wordHeight = sysFont.getHeight() + 2;// 得到当前字体下宽高度
  public static final int wordWidth = sysFont.stringWidth("田");

  //游戏基本控制变量和各种状态//

  public static int GameStateBack = 101;
  public static int dituscrX = 0;
  public static int dituscrY = 0;
  static int gameMenuSelect = 0;

  static boolean msmsgBoxShowFlag = false;
  static int msgButNum;

  public static int money = 10000;//玩家金钱
  static int renqi = 0;//店铺人气
  static int shiZhen = 10;//当前游戏时间点的―时针
  static int fenZhen = 0;//当前游戏时间点的―分针

  public static boolean isShuangBei = false;//是否已经购买了双倍商

  int duihuakuangHeight;
  int msgBackState, msgNextState;

  Vector msgStringVector;//信息的字符串划分
  Vector msgStringVector1;

  boolean kaiguanFlag;//今天是否营业
  boolean xiaban;//今天是否已下班

  boolean msgBoxShowFlag;//信息显示计时器
  int msgDelay;

  Vector duihuaVector;
  Vector yanshiduihuaVector;
  int huapage;
  int huanowpage;
  int hang;

  Vector duanxinduihuaVector;
  int duanxinhuapage;
  int duanxinhuanowpage;
  int duanxinhang;

  Vector paintVector;

  Vector vecResign;

  Player p1;

  public void msgBox(String str, int msgONEXT, int msgOBACK, int butNum, boolean isTrans) {
    if (isTrans) {
      TouchScreenKey.screen_change = true;
      msmsgBoxShowFlag = true;
      msgNextState = msgONEXT;
      msgBackState = msgOBACK;
      clearKey();
      msgButNum = butNum;
      msgChuLi(str, 200);
    } else {
      //显示对话
      msgBoxShowFlag = true;
      // msgDelay is the countdown that keeps the short message on screen.
      msgDelay = 50;
      if (msgStringVector1 == null) {
        msgStringVector1 = new Vector();
      }
      // Only the three newest short messages are kept; the oldest is dropped before the new one is
      // added.
      if (msgStringVector1.size() >= 3) {
        msgStringVector1.removeElementAt(0);
      }
      msgStringVector1.addElement(str);
    }
  }

  private void duanxinduihuaChuLi(String str, int duihuakuangwidth, int duihuakuangheight) {
    int w = duihuakuangwidth;
    duanxinduihuaVector = null;
    duanxinduihuaVector = new Vector();
    duanxinduihuaVector.removeAllElements();
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < str.length(); i++) {
      // A line is closed once its width passes w minus one wide glyph, so the next character
      // always fits. A '|' forces a break and is never stored. Lines can be empty, and the last
      // partial line is always added, so an empty string still yields one empty line.
      if (sysFont.stringWidth(sb.toString()) <= w - wordWidth) {
        if (str.charAt(i) == '|') {
          duanxinduihuaVector.addElement(sb.toString());
          sb.delete(0, sb.toString().length());
        } else {
          sb.append(str.charAt(i));
        }
      } else {
        duanxinduihuaVector.addElement(sb.toString());
        sb.delete(0, sb.toString().length());
        if (str.charAt(i) != '|') {
          sb.append(str.charAt(i));
        }
      }
    }
    duanxinduihuaVector.addElement(sb.toString());
    duanxinhang = duihuakuangheight / wordHeight;
    // Page count rounds up: with 7 lines and 3 lines per box this gives 7/3+1 = 3, and with 6
    // lines it gives 3 and then drops to 2 below. A box shorter than wordHeight makes duanxinhang
    // zero and the division throws.
    duanxinhuapage = duanxinduihuaVector.size() / duanxinhang + 1;
    if (duanxinduihuaVector.size() % duanxinhang == 0) {
      --duanxinhuapage;
    }
    duanxinhuanowpage = 0;
  }

  private void duihuaChuLi(String str, int kuangkuanwidth, int kuangkuanheight) {
    int w = kuangkuanwidth - 10;
    yanshiduihuaVector = null;
    hang = 0;
    yanshiduihuaVector = new Vector();
    yanshiduihuaVector.removeAllElements();
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < str.length(); i++) {
      if (sysFont.stringWidth(sb.toString()) <= w - wordWidth) {
        if (str.charAt(i) == '|') {
          yanshiduihuaVector.addElement(sb.toString());
          sb.delete(0, sb.toString().length());
        } else {
          sb.append(str.charAt(i));
        }
      } else {
        yanshiduihuaVector.addElement(sb.toString());
        sb.delete(0, sb.toString().length());
        if (str.charAt(i) != '|') {
          sb.append(str.charAt(i));
        }
      }
    }
    yanshiduihuaVector.addElement(sb.toString());
    hang = kuangkuanheight / wordHeight;
    // Same round-up as the short-message pages: 6 lines at 3 per page gives 2 pages, 7 lines gives
    // 3. hang is zero when kuangkuanheight is below wordHeight, and the division then throws.
    huapage = yanshiduihuaVector.size() / hang + 1;
    if (yanshiduihuaVector.size() % hang == 0) {
      --huapage;
    }
    huanowpage = 0;
  }

  private void duihuaChuLi(String str, int kuangkuanwidth) {
    int w = kuangkuanwidth - 20;
    duihuaVector = null;
    hang = 0;
    duihuaVector = new Vector();
    duihuaVector.removeAllElements();
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < str.length(); i++) {
      if (sysFont.stringWidth(sb.toString()) <= w - wordWidth) {
        if (str.charAt(i) == '|') {
          duihuaVector.addElement(sb.toString());
          sb.delete(0, sb.toString().length());
        } else {
          sb.append(str.charAt(i));
        }
      } else {
        duihuaVector.addElement(sb.toString());
        sb.delete(0, sb.toString().length());
        if (str.charAt(i) != '|') {
          sb.append(str.charAt(i));
        }
      }
    }
    duihuaVector.addElement(sb.toString());
    // The popup grows with the text: 4 lines with wordHeight 14 give 4*14+30 = 86 pixels.
    duihuakuangHeight = duihuaVector.size() * wordHeight + 30; //弹出窗口的高度
  }
  //主信息框计算

  public void msgChuLi(String str, int kuangkuanwidth) {
    int w = kuangkuanwidth;
    msgStringVector = null;
    msgStringVector = new Vector();
    msgStringVector.removeAllElements();
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < str.length(); i++) {
      if (sysFont.stringWidth(sb.toString()) <= w - wordWidth) {
        if (str.charAt(i) == '|') {
          //是|号直接加入vector
          msgStringVector.addElement(sb.toString());
          sb.delete(0, sb.toString().length());
        } else {
          sb.append(str.charAt(i));
        }
      } else {
        msgStringVector.addElement(sb.toString());
        sb.delete(0, sb.toString().length());
        if (str.charAt(i) != '|') {
          sb.append(str.charAt(i));
        }
      }
    }
    msgStringVector.addElement(sb.toString());
  }
  //排序

  private void paintPaiXu(boolean whthPeople) {
    paintVector.removeAllElements();
    for (int i = 0; i < jiaJuVector.size(); i++) {
      JiaJu cf = (JiaJu) jiaJuVector.elementAt(i);
      insert(paintVector, cf);
    }
    People fwy;

    for (int i = 0; i < peopleVector.size(); i++) {
      fwy = (People) peopleVector.elementAt(i);
      // When whthPeople is true, people with renKind 5 are left out of the draw order.
      if (whthPeople == false) {
        insert(paintVector, fwy);
      } else if (fwy.renKind != 5) {
        insert(paintVector, fwy);
      }
    }
  }
  //排序中间的函数，只排家具

  private void paintJiaPaiXu() {
    paintVector.removeAllElements();
    for (int i = 0; i < jiaJuVector.size(); i++) {
      JiaJu cf = (JiaJu) jiaJuVector.elementAt(i);
      insert(paintVector, cf);
    }
  }
  //排序中间的函数（排人）

  private int insert(Vector paintVector, muCell m1) {
    int i;
    // Labeled block: a break leaves i at the first element that must be drawn after m1; if the
    // loop finishes, i equals size() and m1 is appended at the end.
    TwoSection:
    {
      int my;
      int m1y;
      int mx;
      int m1x;
      for (i = 0; i < paintVector.size(); i++) {
        muCell m = (muCell) paintVector.elementAt(i);
        // Elements are ordered by high first, so anything with a larger high is drawn over m1 and
        // m1 goes before it.
        if (m.high > m1.high) {
          break TwoSection;
        }
        if (m.high == m1.high) {
          if (m.celly > m1.celly) {
            if (m1.cellx + m1.cellw > m.cellx) {
              break TwoSection;
            }
          } else if (m.celly == m1.celly) {
            if (m.cellx < m1.cellx) {
              break TwoSection;
            } else if (m.cellx == m1.cellx && m.ytemp > m1.ytemp) {
              break TwoSection;
            }
          } else {
            // m lies above m1 here; m1 still goes before m when m1 starts at or right of m's right
            // edge and above m's bottom edge.
            my = m.celly + m.cellh;
            m1y = m1.celly;
            mx = m.cellx + m.cellw;
            m1x = m1.cellx;
            if (m1x >= mx && m1y < my) {
              break TwoSection;
            }
          }
        }

      }
    }
    paintVector.insertElementAt(m1, i);
    return i;
  }
  //判断是否在屏幕范围内

  private boolean inScreen(muCell enemy) {
    // A 16-pixel margin keeps objects that only partly overlap the screen edges counted as
    // visible.
    int crossWords = 16;
    return (enemy.xtemp > dituscrX - crossWords)
            && (enemy.xtemp < dituscrX + screenWidth + crossWords)
            && (enemy.ytemp > dituscrY - crossWords)
            && (enemy.ytemp < dituscrY + screenHeight + crossWords);
  }

  public void shopInput() {
    if (testKeyDown(2048) && gameMenuSelect > 0) {
      --gameMenuSelect;
    }
    // The result is ignored, so the down key is read and dropped without moving the selection.
    testKeyDown(4096);

    if (testKeyDown(32768) || testKeyDown(262144) || TouchScreenKey.TOUCH_BUTTON((byte) -2) || TouchScreenKey.TOUCH_BOX(gameMenuSelect)) {
      switch (gameMenuSelect) {
        case 1: {
          if (isShuangBei == true) {
            msgBox("已购买双倍收入。", GameState, GameState, 1, true);
          } else {
            setJiFei(2);
          }
          break;
        }
        case 2: {
          setJiFei(3);
          break;
        }
        case 3: {
          // Choice 3 is only offered while money is negative.
          if (money < 0) {
            setJiFei(4);
          } else {
            msgBox("资产不为负!", GameState, GameState, 1, true);
          }
          break;
        }
        case 4: {
          setJiFei(5);

          break;
        }
      }
    }
    // Back always returns to the saved state and resets the menu cursor.
    if (testKeyDown(524288) || TouchScreenKey.TOUCH_BUTTON((byte) -1)) {
      GameState = GameStateBack;
      gameMenuSelect = 0;
    }
  }

  private void xiabanTeach() {
    // Pending events are cleared and both timers reset first so nothing carries over into the
    // end-of-day flow; the clock is then set to 21:50.
    eventVector.removeAllElements(); //先清除事件，以免遗留
    jishiTime = 0;
    yuanziTime = 0; //先都初始化一把
    shiZhen = 21;
    fenZhen = 50;
    for (int i = 0; i < jiaJuVector.size(); i++) {
      JiaJu tmpjj = (JiaJu) jiaJuVector.elementAt(i);
      // Only furniture of kind 2 or 3 adds popularity, 2*level+1 each; a level 3 piece adds 7.
      if ((tmpjj.jiaJuKind == 2) || (tmpjj.jiaJuKind == 3)) {
        renqi += tmpjj.jiaJuDengJi * 2 + 1;
      }
    }

    Vector tempVector = new Vector();
    int gongzi = 0;
    for (int i = 0; i < peopleVector.size(); i++) {
      People fwy = (People) peopleVector.elementAt(i);
      // Staff without jiegule are paid their daily wage now, even if that drives money negative,
      // and lose 2 mood only while mood is above 2. Those with jiegule are collected for removal
      // instead.
      if (!fwy.jiegule) {
        gongzi += fwy.rixin;
        money -= fwy.rixin;
        if (fwy.xinqing > 2) {
          fwy.xinqing -= 2;
        }
      } else {
        tempVector.addElement(fwy);
      }
    }
    //正在工作的

    for (int i = 0; i < tempVector.size(); i++) {
      People p = (People) tempVector.elementAt(i);
      for (int j = 0; j < peopleVector.size(); j++) {
        People p1 = (People) peopleVector.elementAt(j);
        if (p.equals(p1)) {
          vecResign.addElement(p1);
          // The per-kind staff count must drop along with each removal or the hiring table goes
          // out of step.
          RenJiaBiao.rengongzhongNum[p1.renKind]--;
          peopleVector.removeElement(p1);
          break;
        }
      }
    }
    //正在工作的结算完毕。

    tempVector.removeAllElements();
    for (int i = 0; i < noactpeopleVector.size(); i++) //顺便把在岗没工作的也算了

    {
      People fwy = (People) noactpeopleVector.elementAt(i);
      if (!fwy.jiegule) {
        gongzi += fwy.rixin;
        money -= fwy.rixin;
        if (fwy.xinqing > 2) {
          fwy.xinqing -= 2;
        }
      } else {
        tempVector.addElement(fwy);
      }
    }
    //在岗无工作的结算方式
    for (int i = 0; i < tempVector.size(); i++) {
      People p = (People) tempVector.elementAt(i);
      for (int j = 0; j < noactpeopleVector.size(); j++) {
        People p1 = (People) noactpeopleVector.elementAt(j);
        if (p.equals(p1)) {
          RenJiaBiao.rengongzhongNum[p1.renKind]--;
          // Staff of kind k belong to furniture of kind k-1; only the first matching piece loses
          // the person, and the resignation is recorded only when such a piece exists.
          for (int k = 0; k < jiaJuVector.size(); k++) {
            JiaJu jj = (JiaJu) jiaJuVector.elementAt(k);
            if (jj.jiaJuKind == p1.renKind - 1) {
              vecResign.addElement(p1);
              jj.peopleVector.removeElement(p1);
              // A piece left without staff goes back to state 0, using cfsta for kind 0 and ytsta
              // for kind 1.
              if (jj.peopleVector.size() == 0) {
                if (jj.jiaJuKind == 0) {
                  jj.cfsta = 0;
                } else if (jj.jiaJuKind == 1) {
                  jj.ytsta = 0;
                } //从岗位减人

              }
              break;
            }
          }
          //从人家拜访减人
          noactpeopleVector.removeElement(p1);
          break;
        }
      }
    }
    //在岗没工作的结算完毕。
    tempVector.removeAllElements();

    kaiguanFlag = false;

    // The meeting runs after all resignations, so it sees only the staff who stayed.
    yuanGongKaiHui();

    xiaban = true;
    // The day is marked closed before the state switches to 39.
    GameState = 39;
  }

}
