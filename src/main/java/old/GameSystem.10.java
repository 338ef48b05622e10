package old;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import other.UItool.UI;

public class GameSystem extends Canvas implements Runnable {
  ///////////////////////////游戏状态////////////////////////////
  public static int GameState; //游戏状态
  public static int screenWidth = 640, screenHeight = 360; // 屏幕的宽度screenWidth，高度screenHeight
  static Vector eventVector;
  static ActionGroup star_act;
  public static final Font sysFont = Font.getFont(0, 0, 8); //游戏中所需的字体大小
  public static final int wordHeight = sysFont.getHeight() + 2;
  private UI shicaiUI;
  private UI CG1;
  //==========================声明区，图像类数据=====================
  static int caiSelect = 0;
  static boolean maiCaiFlag = false, qianupFlag = false;
  static int[] caiNumArray = {
      100, 100, 100, 100};
  int[] caiDanJia;
  public static int money = 10000; //游戏者的钱
  static int renqi = 0;
  static boolean yanshiFlag = false;
  boolean playerSay;
  Image shicaibig, uizi, qiantu, anniubeijing, anniubeijing_0, anniubeijing_1, allbutton;
  int[]
      yanshitalkxywh, bigkuangxywh, caikuangxywh, maicaikuangxywh, caismallkuangwh, caibuttonkuangxywh;
  int
      zijiangex, kuangjiangex, mapScreenX, mapScreenY, opedY;
  int
      huanowpage;
  String[] cainame;
  int[][]
      twobuttonxyindex, maicaitwobuttonxyindex;
  Vector paintVector;
  boolean kaiguanTiShi;
  /////////////////////////////////////////////瞬间////////////////
  boolean isShunJian;
  /////////////////////////////////////////////主线演示////////////////
  boolean movieFlag, starFlag;
  int
      yanshiStep, yanshismallStep, arrInfo[], arrMovieYH[], caitempnum, caitempqian;
  String[] strOPED, yanshiString;

  /**
   * Called once per tick. It counts down the active dish's upgrade timer and finishes the upgrade
   * only after the timer drops below zero.
   */
  private void caiYanFa() {
    if (Cai.nowCai != null) {
      Cai.nowCaiYanFaTime--;
      // Clearing Cai.nowCai at the end means each upgrade is applied and rewarded only once. A new
      // upgrade must set nowCai and the timer again.
      if (Cai.nowCaiYanFaTime < 0) {
        if (isShunJian) {
          // Raise the level before Cai.initCai, so the dish's stats are rebuilt for the new level.
          Cai.nowCai.dengJi++;
          Cai.initCai(Cai.nowCai, Cai.nowCai.index);
          starFlag = true;
          star_act.set();
          // The instant-upgrade reward depends only on the dish index. For example, index 2 gives
          // 2*(6+2) = 16 popularity.
          msgBox(Cai.nowCai.name + "瞬间升级完成,增加人气" + 2 * (6 + Cai.nowCai.index),
                 GameState, GameState, 1, true); //提示升级完成
          renqi += 2 * (6 + Cai.nowCai.index);
          System.out.println("瞬间升级人气增加 =========== " + 2 * (6 + Cai.nowCai.index));
        }
        else {
          Cai.nowCai.dengJi++;
          Cai.initCai(Cai.nowCai, Cai.nowCai.index);
          starFlag = true;
          star_act.set();
          // This reward is computed after dengJi++, so it uses the new level. For example, index 1
          // upgraded to level 3 gives 1+3+1 = 5 popularity.
          msgBox(Cai.nowCai.name + "升级完成,增加人气" + (Cai.nowCai.index + Cai.nowCai.dengJi + 1),
                 GameState, GameState, 1, true); //提示升级完成
          renqi += Cai.nowCai.index + Cai.nowCai.dengJi + 1;
          System.out.println("菜品升级人气增加 =========== " + (Cai.nowCai.index + Cai.nowCai.dengJi + 1));
        }
        Cai.nowCai = null;
      }
    }
  }

  private void drawShiCai(Graphics g) {
    drawMap(g, false);
    TouchScreenKey.getDIRECTION_BOX((byte) 2, 217, 78, 100, 100); //左
    TouchScreenKey.getDIRECTION_BOX((byte) 3, 371, 78, 100, 100); //右
    for (int i = 0; i < paintVector.size(); i++) {
      ( (muCell) paintVector.elementAt(i)).paint(g, mapScreenX, mapScreenY);
    }
    drawTimeRenQian(g);
    if (shicaiUI == null) {
      shicaiUI = new UI("/U_09", true);
    }
    shicaiUI.playerr.getFrame(0).paintFrame(g, screenWidth / 2, screenHeight / 2);
    myDrawImage(g, uizi, 0, 0, 80, 26, 0,
                bigkuangxywh[0] + (bigkuangxywh[2] - 80) / 2,
                bigkuangxywh[1] - 13, 0);
    for (int i = 0; i < cainame.length; i++) {
      // Rows are spaced by box height plus a 3 px gap. Each row's second small box, for the
      // remaining amount, sits 30 px below the first, for the unit price.
      drawCaiKuang(g, caikuangxywh[0], caikuangxywh[1] +
                   (caikuangxywh[3] + 3) * i, caikuangxywh[2],
                   caikuangxywh[3], i == caiSelect ? 0 : 1); //是菜框
      drawButton(g, caikuangxywh[0] + caibuttonkuangxywh[0], caikuangxywh[1] +
                 (caikuangxywh[3] + 3) * i + caibuttonkuangxywh[1],
                 caibuttonkuangxywh[2], caibuttonkuangxywh[3], i == caiSelect ? 0 : 1); //是按钮
      myDrawImage(g, shicaibig, 0, i * 22, 22, 22, 0, caikuangxywh[0] + 20,
                  caikuangxywh[1] + (caikuangxywh[3] + 3) * i + 2, 0); //图片
      drawSmallKuang(g, caikuangxywh[0] + kuangjiangex, caikuangxywh[1] +
                     (caikuangxywh[3] + 3) * i, caismallkuangwh[0],
                     caismallkuangwh[1]);
      drawSmallKuang(g, caikuangxywh[0] + kuangjiangex, caikuangxywh[1] +
                     (caikuangxywh[3] + 3) * i + 30,
                     caismallkuangwh[0], caismallkuangwh[1]);
      g.setColor(0xffffff);
      g.drawString(cainame[i], caikuangxywh[0] + 50, caikuangxywh[1] +
                   (caikuangxywh[3] + 3) * i + 5, 0);
      g.drawString("购买", caikuangxywh[0] + caibuttonkuangxywh[0] +
                   (caibuttonkuangxywh[2] - sysFont.stringWidth("购买")) / 2,
                   caikuangxywh[1] + (caikuangxywh[3] + 3) * i +
                   caibuttonkuangxywh[1] +
                   (caibuttonkuangxywh[3] - sysFont.getHeight()) / 2, 0);
      g.setColor(0xc23110);
      g.drawString("单价", caikuangxywh[0] + zijiangex, caikuangxywh[1] +
                   (caikuangxywh[3] + 3) * i +
                   (caismallkuangwh[1] - sysFont.getHeight()) / 2, 0);
      g.drawString("余量", caikuangxywh[0] + zijiangex, caikuangxywh[1] +
                   (caikuangxywh[3] + 3) * i + 30 +
                   (caismallkuangwh[1] - sysFont.getHeight()) / 2, 0);
      g.setColor(0xffffff);
      g.drawString(String.valueOf(caiDanJia[i]), caikuangxywh[0] +
                   kuangjiangex + caismallkuangwh[0] - 8, caikuangxywh[1] +
                   (caikuangxywh[3] + 3) * i +
                   (caismallkuangwh[1] - sysFont.getHeight()) / 2, Graphics.TOP | Graphics.RIGHT);
      g.drawString(String.valueOf("x " + caiNumArray[i]), caikuangxywh[0] +
                   kuangjiangex + caismallkuangwh[0] - 8, caikuangxywh[1] +
                   (caikuangxywh[3] + 3) * i + 30 +
                   (caismallkuangwh[1] - sysFont.getHeight()) / 2,
                   Graphics.TOP | Graphics.RIGHT);
      g.drawImage(qiantu, caikuangxywh[0] + kuangjiangex + 5, caikuangxywh[1] +
                  (caikuangxywh[3] + 3) * i +
                  (caismallkuangwh[1] - qiantu.getHeight()) / 2, 0);
    }
    if (maiCaiFlag) {
      drawBigKuang(g, maicaikuangxywh);
      g.setColor(0xffffff);
      int strx = 100, stry = 50;
      g.drawString("数量:", maicaikuangxywh[0] + maicaikuangxywh[2] / 2 - strx,
                   maicaikuangxywh[1] + stry, 0);
      int x0 = maicaikuangxywh[0] + maicaikuangxywh[2] / 2 - 2, y0 =
          maicaikuangxywh[1] + stry +
          2, x1 = x0, y1 = y0 + sysFont.getHeight() - 4, x2 = x0 - 8, y2 =
          (y0 + y1) / 2;
      // The arrows are drawn as enlarged triangles on either side of the 40 px number field that
      // follows.
      g.fillTriangle(x0 - 20, y0 - 10, x1 - 20, y1 + 10, x2 - 30, y2);
      x0 = maicaikuangxywh[0] + maicaikuangxywh[2] / 2 + 40;
      y0 = maicaikuangxywh[1] + stry + 2;
      x1 = x0;
      y1 = y0 + sysFont.getHeight() - 4;
      x2 = x0 + 8;
      y2 = (y0 + y1) / 2;
      g.fillTriangle(x0 + 20, y0 - 10, x1 + 20, y1 + 10, x2 + 30, y2);
      // The quantity is centred inside that 40 px field.
      g.drawString(String.valueOf(caitempnum),
                   maicaikuangxywh[0] + maicaikuangxywh[2] / 2 +
                   (40 - sysFont.stringWidth(String.valueOf(caitempnum))) / 2,
                   maicaikuangxywh[1] + stry, 0);
      g.drawString("总价:", maicaikuangxywh[0] + maicaikuangxywh[2] / 2 - strx,
                   maicaikuangxywh[1] + stry + 40, 0);
      g.drawString(String.valueOf(caitempqian), maicaikuangxywh[0] +
                   maicaikuangxywh[2] / 2, maicaikuangxywh[1] + stry + 40, 0);
      drawBotBut(g, maicaitwobuttonxyindex[1][0], maicaitwobuttonxyindex[1][1],
                 maicaitwobuttonxyindex[1][2], 4);
      drawBotBut(g, maicaitwobuttonxyindex[0][0], maicaitwobuttonxyindex[0][1],
                 maicaitwobuttonxyindex[0][2], 5);
    }
    else {
      drawBotBut(g, twobuttonxyindex[1][0], twobuttonxyindex[1][1],
                 twobuttonxyindex[1][2], 0);
      drawBotBut(g, twobuttonxyindex[0][0], twobuttonxyindex[0][1],
                 twobuttonxyindex[0][2], 1);
    }
  }

  /**
   * Tutorial step 16 forces a purchase. The prompt shows once, and yanshismallStep moves 0 → 1 →
   * 2.
   */
  private void shiCaiInput() {
    if (yanshiStep == 16 && yanshismallStep == 0) {
      msgBox("购买任意食材至少100单位，点击确认键。", GameState, GameState, 1, true);
      yanshismallStep = 1;
    }
    if (maiCaiFlag) {
      if (testKeyDown(8192) || TouchScreenKey.TOUCH_BUTTON((byte) 2) ||
          testKeyKeep(8192)) {
        // Quantities change in steps of 5 or 100 from 0, so they stay multiples of 5 and never go
        // negative. The total price is recomputed after every key, even when the quantity did not
        // change.
        if (caitempnum >= 5) {
          caitempnum -= 5;
        }
        caitempqian = caitempnum * caiDanJia[caiSelect];
      }
      if (testKeyDown(16384) || TouchScreenKey.TOUCH_BUTTON((byte) 3) ||
          testKeyKeep(16384)) {
        if (caitempnum < 990) {
          caitempnum += 5;
        }
        caitempqian = caitempnum * caiDanJia[caiSelect];
      }
      if (testKeyDown(4096)) {
        if (caitempnum > 100) {
          caitempnum -= 100;
        }
        caitempqian = caitempnum * caiDanJia[caiSelect];
      }
      if (testKeyDown(2048)) {
        if (caitempnum < 1000) {
          caitempnum += 100;
        }
        caitempqian = caitempnum * caiDanJia[caiSelect];
      }
      if ( (testKeyDown(32768) || testKeyDown(262144)) | TouchScreenKey.TOUCH_BUTTON((byte) -2) ||
          TouchScreenKey.TOUCH_BOX(caiSelect)) {
        // Nothing is deducted unless money covers the whole total. Purchases also add to
        // arrInfo[0] as spending.
        if (money >= caitempqian) {
          if (yanshiStep == 16) {
            // During the tutorial, a purchase under 100 units is refused. A valid one ends the
            // step: it jumps to state 3 and opens the next dialogue line.
            if (caitempnum >= 100) {
              yanshismallStep = 2;
              money -= caitempqian;
              arrInfo[0] += caitempqian;
              caiNumArray[caiSelect] += caitempnum;
              maiCaiFlag = false;
              GameState = 3;
              yanshiStep++;
              huanowpage = 0;
              duihuaChuLi(yanshiString[yanshiStep], yanshitalkxywh[2],
                          yanshitalkxywh[3]);
              yanshiFlag = true;
              playerSay = false;
            }
            else {
              msgBox("请至少购买100个食材", GameState, GameState, 1, true);
            }
          }
          else {
            money -= caitempqian;
            arrInfo[0] += caitempqian;
            caiNumArray[caiSelect] += caitempnum;
            maiCaiFlag = false;
          }
        }
        else {
          msgBox("金币不够", GameState, GameState, 1, true);
        }
      }
      if (testKeyDown(524288) || TouchScreenKey.TOUCH_BUTTON((byte) -1)) {
        maiCaiFlag = false;
      }
    }
    else {
      // Selection is kept within rows 0..3. Changing rows resets the pending quantity and price,
      // so a total is never carried over to another dish's unit price.
      if (testKeyDown(2048) && caiSelect > 0) {
        caiSelect--;
        caitempnum = 0;
        caitempqian = 0;
      }
      if (testKeyDown(4096) && caiSelect < 3) {
        caiSelect++;
        caitempnum = 0;
        caitempqian = 0;
      }
      if ( (testKeyDown(32768) || testKeyDown(262144)) | TouchScreenKey.TOUCH_BUTTON((byte) -2) ||
          TouchScreenKey.TOUCH_BOX(caiSelect)) {
        if (yanshiStep == 16) {
          maiCaiFlag = true;
          caitempnum = 0;
          caitempqian = 0;
        }
        else {
          maiCaiFlag = true;
          caitempnum = 0;
          caitempqian = 0;
        }
      }
      if (testKeyDown(524288) || TouchScreenKey.TOUCH_BUTTON((byte) -1)) {
        // During tutorial step 16, leaving the screen is blocked until a purchase has set
        // yanshismallStep to 2. Outside the tutorial, leaving goes to state 39.
        if (yanshiStep == 16) {
          if (yanshismallStep != 2) {
            msgBox("请购买至少100个食材", GameState, GameState, 1, true);
          }
        }
        else {
          GameState = 39;
        }
      }
    }
  }

  /**
   * Button faces are 83x40 rows in allbutton, chosen by ziindex. The same rectangle is registered
   * as a touch box for the current state, with lr_index as its id.
   */
  private void drawBotBut(Graphics g, int x, int y, int ziindex, int lr_index) {
    myDrawImage(g, allbutton, 0, ziindex * 40, 83, 40, 0, x, y, 0);
    TouchScreenKey.getTOUCH_BOX(x, y, 83, 40, this.GameState, lr_index);
  }

  private void drawSmallKuang(Graphics g, int x, int y, int w, int h) {
    g.setColor(0xffe3f0f7);
    g.fillRoundRect(x, y, w, h, 10, 10);
    g.setColor(0x0e92ce);
    g.fillRoundRect(x + 1, y + 1, w - 2, h - 2, 10, 10);
  }

  //两端贴边图，中间按条平铺
  private void drawButton(Graphics g, int x, int y, int w, int h, int s) {
    // s selects the 22 px tall row in anniubeijing, so 0 and 1 give the two looks used for the
    // selected and unselected states.
    int anW = 22, py = s * anW, num = (w - 16) / 2;
    for (int i = 0; i <= num; i++) {
      myDrawImage(g, anniubeijing, 8, py, 2, anW, 0, (x + 8) + 2 * i, y,
                  0);
    }
    myDrawImage(g, anniubeijing, 0, py, anW - 14, anW, 0, x, y, 0);
    myDrawRegion(g, anniubeijing, 0, py, anW - 14, anW, 2, x + w - anW + 14, y,
                 0);
  }

  private void drawButton_0(Graphics g, int x, int y, int w, int h, int s) {
    int anW = 44, py = s * anW, num = (w - 38) / 2;
    for (int i = 0; i <= num; i++) {
      myDrawImage(g, anniubeijing_0, 16, py, anW - 28, anW, 0, (x + 16) + 2 * i, y,
                  0);
    }
    myDrawImage(g, anniubeijing_0, 0, py, anW - 28, anW, 0, x, y, 0);
    myDrawRegion(g, anniubeijing_0, 0, py, anW - 28, anW, 2, x + w - anW + 28, y,
                 0);
  }

  private void drawButton_1(Graphics g, int x, int y, int w, int h, int s) {
    // Same scheme with a 66 px tall sheet and a 24 px middle slice. For example, w = 120 gives num
    // = 3, so 4 slices start at x+24.
    int anW = 66, py = s * anW, num = (w - 48) / 24;
    for (int i = 0; i <= num; i++) {
      myDrawImage(g, anniubeijing_1, 24, py, anW - 42, anW, 0, (x + 24) + 24 * i, y,
                  0);
    }
    myDrawImage(g, anniubeijing_1, 0, py, anW - 42, anW, 0, x, y, 0);
    myDrawRegion(g, anniubeijing_1, 0, py, anW - 42, anW, 2, x + w - anW + 42, y,
                 0);
  }

  /**
   * select 0 draws the dark fill for the highlighted row, and any other value draws the lighter
   * fill.
   */
  private void drawCaiKuang(Graphics g, int x, int y, int w, int h, int select) {
    g.setColor(0xffe3f0f7);
    g.fillRoundRect(x, y, w, h, 10, 10);
    if (select == 0) {
      g.setColor(0x003b79);
    }
    else {
      g.setColor(0xff0e92ce);
    }
    g.fillRoundRect(x + 1, y + 1, w - 2, h - 2, 10, 10);
  }

  private void drawBigKuang(Graphics g, int[] xywh) {
    g.setColor(0xe3f0f7);
    g.fillRoundRect(xywh[0], xywh[1], xywh[2], xywh[3], 12, 12);
    g.setColor(0x0e92ce);
    g.fillRoundRect(xywh[0] + 3, xywh[1] + 3, xywh[2] - 6, xywh[3] - 6, 12, 12);
  }

  private void drawBigKuang(Graphics g, int x, int y, int w, int h) {
    g.setColor(0xee6b02);
    g.fillRoundRect(x, y, w, h, 12, 12);
    g.setColor(0xf9b948);
    g.fillRoundRect(x + 1, y + 1, w - 2, h - 2, 12, 12);
    g.setColor(0xde77b6);
    g.fillRoundRect(x + 3, y + 3, w - 6, h - 6, 12, 12);
  }

  private void drawPlay(Graphics g) {
    drawMap(g, false);
    TouchScreenKey.getDIRECTION_BOX((byte) 4, 0, 37, 58, 80); //游戏画面部
    for (int i = 0; i < paintVector.size(); i++) {
      ( (muCell) paintVector.elementAt(i)).paint(g, mapScreenX, mapScreenY);
    }
    for (int i = 0; i < eventVector.size(); i++) {
      Event e = (Event) eventVector.elementAt(i);
      // The icon shows only for event 1 in sta 1 whose actor is in aista 8.
      if (e.eventId == 1 && e.sta == 1 && e.who.aista == 8) {
        // Isometric projection of the table cell. For example, cell (0,0) gives xtemp 32 and ytemp
        // 16, so cx = 48+mapScreenX and cy = -8+mapScreenY. The dish icon is drawn 25 px left of
        // and 50 px above that point.
        int xtemp = (e.whichzhuozi.cellx + 2) * 16;
        int ytemp = (e.whichzhuozi.celly + 1) * 16;
        int cx = xtemp + ytemp + mapScreenX;
        int cy = -(xtemp - ytemp) / 2 + mapScreenY;
        myDrawImage1(g, e.cai.smallImage, 0, 0, 20, 20, 0, cx - 25, cy - 50, 0);
      }
    }
    drawTimeRenQian(g);
    drawYanFaTiao(g);
    if (qianupFlag) {
      drawMoneyUP(g);
    }
    TouchScreenKey.getDIRECTION_BOX((byte) 0, screenWidth / 2 - 40, 0, 60, 60); //上
    TouchScreenKey.getDIRECTION_BOX((byte) 1, screenWidth / 2 - 40,
                                    screenHeight - 60, 60, 60); //下
    TouchScreenKey.getDIRECTION_BOX((byte) 2, 0, screenHeight / 2 - 40, 60, 60); //左
    TouchScreenKey.getDIRECTION_BOX((byte) 3, screenWidth - 60,
                                    screenHeight / 2 - 40, 60, 60); //右

    // The two bottom buttons register as touch ids 0 (right) and 1 (left).
    drawBotBut(g, screenWidth - 84, screenHeight - 41, 1, 0);
    drawBotBut(g, 0, screenHeight - 41, 4, 1);
    drawJianTou(g);
    if (kaiguanTiShi) {
      drawMsg(g);
    }
    if (movieFlag) {
      drawMovie(g);
    }
  }

  /**
   * The movie covers the whole screen. A 40x40 corner box is registered so that a touch in it can
   * skip.
   */
  private void drawMovie(Graphics g) {
    g.setColor(0);
    g.fillRect(0, 0, screenWidth, screenHeight);
    TouchScreenKey.getTOUCH_BOX(screenWidth - 40, screenHeight - 40, 40, 40,
                                this.GameState, 0);
    // Nothing but black is drawn until arrMovieYH[1] reaches a third of the screen height.
    if (arrMovieYH[1] >= screenHeight / 3) {
      if (CG1 == null) {
        CG1 = new UI("/C_00", true);
      }
      if (CG1 != null) {
        CG1.playerr.playAction(1, 1);
        CG1.paint(g, screenWidth / 2, screenHeight / 2 - 20);
      }
      // Text is clipped to the band between the two arrMovieYH values, inset by half a line.
      g.setClip(0, arrMovieYH[0] + wordHeight / 2, screenWidth,
                arrMovieYH[1] - wordHeight / 2);
      g.setColor(0xffffff);
      // The text block rises 1 px per frame until its bottom passes above arrMovieYH[0]. After
      // that it is no longer drawn.
      if (opedY + (wordHeight + 1) * strOPED.length > arrMovieYH[0]) {
        opedY--;
        for (int i = 0; i < strOPED.length; i++) {
          g.drawString(strOPED[i],
                       screenWidth / 2,
                       opedY + (wordHeight + 1) * i, 17);
        }
      }
      g.setColor(0xffff00);
      g.drawString("跳过", screenWidth - 2, screenHeight, 40);
    }
  }

}
