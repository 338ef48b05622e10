package old;

import cn.cmgame.billing.api.GameInterface;

import com.nortator.canting.CantingActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import other.UItool.UI;

public class GameSystem extends Canvas implements Runnable {
    public static int GameState;
    static int saveSelect;
    public static int GameStateBack = 101;
    public static final Font sysFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static int screenWidth = 640, screenHeight = 360;

    static Image upnum;
    public static final int wordHeight = sysFont.getHeight() + 2, wordWidth = sysFont.stringWidth("田");
    public static GameSystem instance;
    static int gameMenuSelect = 0;

    static Vector jiaJuVector;
    static Vector peopleVector;
    static Vector noactpeopleVector;
    static Vector eventVector;
    static Vector eventdeadVector;
    static Vector eventtempVector;
    public static Entity heAI;
    public static boolean isjifei = false, endjifei = false;

    static int[] caiNumArray = {100, 100, 100, 100};
    public static int money = 10000; // 初始金钱
    static int renqi = 0;// 初始人气
    static int loadGauge = 0;
    public static boolean isShuangBei = false;

    static People dengZuoDaKuan;

    Image leftAndRightImg;
    Image upAndDownImg;
    Image Jianpan_1;
    Image Jianpan_2;

    String[] QQStrArray;

    String[] help;
    int helpIndex;
    String Stringhelp;
    GPMap myMap;
    public static int payType;
    public int isJiHuo;
    public boolean ishua;
    String s;

    String[] gameMenuString;
    Vector duanxinduihuaVector;
    int duanxinhuanowpage;
    int duanxinhang;
    Vector paintVector;
    int stage;
    int loadType;
    int loadId;
    int[] helpkuangxywh;
    boolean loadOK;
    LoadThread myLoadThread;
    String[] stCG;

    private void drawJiFei(Graphics g) {
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0x000000);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(0xffffff);
        g.setFont(sysFont);
        // 绘制文字
        g.setClip(helpkuangxywh[0], helpkuangxywh[1], helpkuangxywh[2], helpkuangxywh[3]);
        g.setColor(0xffffff);
        // Page p with duanxinhang rows shows entries p*duanxinhang up to the next page. For
        // example, page 2 with 5 rows shows entries 10 to 14. It stops early at the end of the
        // vector.
        for (int i = duanxinhuanowpage * duanxinhang; i < duanxinhuanowpage * duanxinhang + duanxinhang; i++) {
            if (i >= duanxinduihuaVector.size()) break;
            String s = (String) duanxinduihuaVector.elementAt(i);
            g.drawString(s, helpkuangxywh[0],
                    helpkuangxywh[1] + (i - duanxinhuanowpage * duanxinhang) * sysFont.getHeight(), 0);
        }
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setFont(sysFont);
        g.drawString("确认", 0, screenHeight - wordHeight + 2, 0);
        g.drawString("返回", screenWidth - wordWidth * 2, screenHeight - wordHeight + 2, 0);
    }

    // 短信状态绘制
    private void drawSMS(Graphics g) {
        // 短信计费页面绘制
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0x000000);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(0xffffff);
        g.setFont(sysFont);
        int left = sysFont.stringWidth("系统将4次发送文") / 2;
        int top = screenHeight / 2 - sysFont.getHeight() * 2;
        // The remaining count is tiaoNum minus tiaoCount for the current jifeiIndex. The left
        // offset comes from a fixed sample line, so both lines share one left edge whatever number
        // is drawn.
        g.drawString("系统将" + (tiaoNum[jifeiIndex] - tiaoCount[jifeiIndex]) + "次发送文", screenWidth / 2 - left, top, 0);
        top += 20;
        g.drawString("字短信,请稍候", screenWidth / 2 - left, top, 0);
    }

    private void drawJiFeiOver(Graphics g) {
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0x000000);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(0xffffff);
        g.setFont(sysFont);
        g.setColor(0xffffff);
        for (int i = 0; i < duanxinduihuaVector.size(); i++) {
            String s = (String) duanxinduihuaVector.elementAt(i);
            g.drawString(s, helpkuangxywh[0], helpkuangxywh[1] + sysFont.getHeight() * i, 0);
        }
    }

    private void initSMS() {
    }

    // 判断计费次数
    public int[] tiaoCount;
    public int[] tiaoNum;
    boolean maiLe;

    boolean isDaZhe;

    /**
     * Record 1 of "sms" holds one int per tiaoCount entry, in array order. If the store is empty,
     * every count starts at 0. If any read fails, the exception is only printed and the counts
     * read so far are kept.
     */
    private void loadSMS() {
        try {
            RecordStore rs = RecordStore.openRecordStore("sms", true);
            if (rs.getNumRecords() == 0) {
                for (int i = 0; i < tiaoCount.length; i++) {
                    tiaoCount[i] = 0;
                }
            } else {
                byte buf[] = rs.getRecord(1);
                ByteArrayInputStream bis = new ByteArrayInputStream(buf);
                DataInputStream dis = new DataInputStream(bis);
                for (int i = 0; i < tiaoCount.length; i++) {
                    tiaoCount[i] = dis.readInt();
                }
                // A slot counts as bought once its count reaches its required number. Only slots 0
                // and 1 set flags here.
                if (tiaoCount[0] >= tiaoNum[0]) maiLe = true;
                if (tiaoCount[1] >= tiaoNum[1]) isDaZhe = true;
                dis.close();
                bis.close();
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The store is opened with create=false, so this writes only after loadSMS has created "sms".
     * The write order must match the read order in loadSMS.
     */
    private void saveSMS() {
        try {
            RecordStore rs = RecordStore.openRecordStore("sms", false);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            for (int i = 0; i < tiaoCount.length; i++) {
                dos.writeInt(tiaoCount[i]);
            }
            byte[] buf = bos.toByteArray();
            if (rs.getNumRecords() == 0) {
                rs.addRecord(buf, 0, buf.length);
            } else {
                rs.setRecord(1, buf, 0, buf.length);
            }
            dos.close();
            bos.close();
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void NewGame() {
        myWait(100);
        initTeach();
    }

    private UI CG1;
    String stCG1;
    int dY;

    /**
     * The first call only builds the animation and wraps the text to two-thirds of the screen
     * width. Drawing starts on the next frame.
     */
    private void drawCG1(Graphics g) {
        if (CG1 == null) {
            CG1 = new UI("/C_00", true);
            stCG = breakWord(stCG1, (screenWidth / 3) * 2);
        } else {
            CG1.playerr.playAction(0, 1);
            CG1.paint(g, screenWidth / 2, screenHeight / 2 - 60);
            g.setColor(0xffffff);
            g.setClip(0, screenHeight - 130, screenWidth, screenHeight - 190);
            for (int i = 0; i < stCG.length; i++) {
                g.drawString(stCG[i], screenWidth / 2, (wordHeight + 1) * i + dY, Graphics.TOP | Graphics.HCENTER);
            }
        }
        g.setColor(0xffff00);
        g.drawString("跳过", screenWidth - 2, screenHeight, Graphics.RIGHT | Graphics.BOTTOM);
    }

    private void CGInput() {
        TouchScreenKey.getTOUCH_BOX(screenWidth - 40, screenHeight - 40, 40, 40, GameState, 0);
        // The text moves up 2 pixels per frame. Once dY drops below 120 the intro ends without
        // input, just as skipping does.
        dY -= 2;
        if (dY < 120) stGame();
        if (testKeyDown(524288) || TouchScreenKey.TOUCH_BUTTON((byte) -1)) {
            stGame();
        }
    }

    /**
     * loadOK is cleared and loadId set before the thread starts, so the loading screen waits for
     * this load. CG1 is released here, so drawCG1 rebuilds it if the intro is shown again.
     */
    private void stGame() {
        loadDang(false);
        stage = 7;
        GameState = 2010;
        initLoadingImg();
        loadGauge = 0;
        loadOK = false;
        loadType = 0;
        loadId = 1;
        CG1.clear();
        CG1 = null;
        dY = 0;
        for (int i = 0; i < stCG.length; i++) {
            stCG[i] = null;
        }
        myLoadThread = new LoadThread();
        myLoadThread.start();
    }

    /**
     * The field order here (int, then three booleans) must stay identical to savesms. Otherwise
     * older records are read into the wrong fields.
     */
    public void loadsms() {
        try {
            RecordStore rs = RecordStore.openRecordStore("sms2012", true);
            if (rs.getNumRecords() != 0) {
                byte buf[] = rs.getRecord(1);
                ByteArrayInputStream bis = new ByteArrayInputStream(buf);
                DataInputStream dis = new DataInputStream(bis);
                isJiHuo = dis.readInt();
                isShuangBei = dis.readBoolean();
                isTongGuan = dis.readBoolean();
                endjifei = dis.readBoolean();

                dis.close();
                bis.close();
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writing always replaces record 1, so the store never holds more than one record.
     */
    public void savesms() {
        try {
            RecordStore rs = RecordStore.openRecordStore("sms2012", true);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            dos.writeInt(isJiHuo);
            dos.writeBoolean(isShuangBei);
            dos.writeBoolean(isTongGuan);
            dos.writeBoolean(endjifei);

            byte[] buf = bos.toByteArray();
            if (rs.getNumRecords() == 0) {
                rs.addRecord(buf, 0, buf.length);
            } else {
                rs.setRecord(1, buf, 0, buf.length);
            }

            dos.close();
            bos.close();
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String[] shopMenuString;
    int[] gamemenukuangxywh;
    int[] gamemenucaikuangxywh;

    public void drawShop(Graphics g) {
        int tmpy = 12;

        TouchScreenKey.getTOUCH_BOX(screenWidth - 40, screenHeight - 40, 40, 40, GameState, 0);
        TouchScreenKey.getTOUCH_BOX(0, screenHeight - 40, 40, 40, GameState, 1);

        drawBigKuang(g, gamemenukuangxywh);
        for (int i = 0; i < shopMenuString.length; i++) {
            // Entry 0 is the title bar and is skipped. Rows still use index i for spacing, so the
            // first drawn row sits one step down.
            if (i == 0) continue;// 系统菜单项目栏
            drawCaiKuang(g, gamemenucaikuangxywh[0], gamemenucaikuangxywh[1] + (gamemenucaikuangxywh[3] + tmpy) * i,
                    gamemenucaikuangxywh[2], gamemenucaikuangxywh[3], i == gameMenuSelect ? 0 : 1);
            g.setColor(0xffffff);
            g.drawString(shopMenuString[i],
                    gamemenucaikuangxywh[0] + (gamemenucaikuangxywh[2] - sysFont.stringWidth(shopMenuString[i])) / 2,
                    gamemenucaikuangxywh[1] + (gamemenucaikuangxywh[3] + tmpy) * i
                            + (gamemenucaikuangxywh[3] - sysFont.getHeight()) / 2, 0);
        }
        g.setColor(0xffffff);
        g.drawString("确定", 5, screenHeight - wordHeight, 0);
        g.drawString("返回", screenWidth - wordWidth * 2 - 5, screenHeight - wordHeight, 0);
    }

    public void drawJianpan(Graphics g) {
        // The 66x66 clip shows only a window of Jianpan_2. Drawing it at y=154 with the clip
        // starting at y=220 exposes image rows 66 to 131.
        g.setClip(460, 220, 66, 66);
        g.drawImage(Jianpan_2, 460, 154, 0);
        g.setClip(0, 0, screenWidth, screenHeight);
        g.drawImage(Jianpan_1, 30, 180, 0);
        // Touch zones are registered with fixed coordinates, so they line up only with the 640x360
        // layout drawn above.
        TouchScreenKey.getDIRECTION_BOX((byte) 0, 75, 170, 66, 66);
        TouchScreenKey.getDIRECTION_BOX((byte) 1, 72, 276, 66, 66);
        TouchScreenKey.getDIRECTION_BOX((byte) 2, 24, 224, 66, 66);
        TouchScreenKey.getDIRECTION_BOX((byte) 3, 130, 223, 66, 66);
        TouchScreenKey.getDIRECTION_BOX((byte) 4, 454, 215, 78, 78);
        TouchScreenKey.getDIRECTION_BOX((byte) 5, 463, 137, 50, 50);
    }

    private void caseScreenQQCenter() {
        if (testKeyDown(262144)) {
            try {
                // After the platform request the app quits. That is why the screen warns that the
                // game will close.
                GameMIDlet.instance.platformRequest(GameMIDlet.instance.getAppProperty("GameCenterUrl"));
                GameMIDlet.instance.quitApp();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (testKeyDown(524288)) {
            GameState = 101;
            QQStrArray = null;
        }
        clearKey();
    }

    boolean isTongGuan;

    private void drawQQCenter(Graphics g) {
        // The anchors are MIDP constants. 33 is HCENTER|BOTTOM, 20 is TOP|LEFT, 24 is TOP|RIGHT,
        // 36 is BOTTOM|LEFT and 40 is BOTTOM|RIGHT. This puts yes/no labels in all four corners.
        g.setColor(0xff000000);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(0xffffff);
        g.drawString("进行联网操作将", screenWidth / 2, screenHeight / 2 - 50, 33);
        g.drawString("自动关闭游戏程", screenWidth / 2, screenHeight / 2 - 50 + sysFont.getHeight(), 33);
        g.drawString("序，是否继续?", screenWidth / 2, screenHeight / 2 - 50 + sysFont.getHeight() * 2, 33);
        g.drawString("是", 0, 0, 20);
        g.drawString("否", screenWidth, 0, 24);
        g.drawString("是", 0, screenHeight, 36);
        g.drawString("否", screenWidth, screenHeight, 40);
    }

    /**
     * Each digit is a 12x15 cell in upnum, offset by digit*12. For example, 305 reads cells at
     * x=36, 0 and 60 and draws them 12 pixels apart. This expects n >= 0.
     */
    public void drawNumber(Graphics g, int n, int x, int y) {
        char[] c = String.valueOf(n).toCharArray();
        for (int i = 0; i < c.length; i++) {
            myDrawImage(g, upnum, (c[i] - '0') * 12, 0, 12, 15, 0, i * 12 + x + 3, y, 0);
        }
    }

    public void DrawBox(String _s) {
        ishua = true;
        s = _s;
    }

    public void renderLoading(Graphics g) {
        int size = 24;
        g.setColor(0xffffff);
        // Shift binds looser than minus, so this is (640 - len*24) / 2. For a 5-character string
        // that gives 260, and the box starts 5 pixels further left.
        g.fillRoundRect((640 - s.length() * size >> 1) - 5, 163, s.length() * size + 5, 29, 3, 3);
        g.drawString1(s, 640 - (s.length() * size) >> 1, 168, size, 0);
    }

    /**
     * showNotify runs first so the game resumes before rewards are applied. Cases 1 to 5 write the
     * game to save slot index 3, which the message calls the fourth slot. They set havedang[3]
     * before saveDang so the slot is listed as used.
     */
    public void jifeiSuccesss() {
        showNotify();
        switch (payType) {
            case 0:
                endjifei = true;
                money += 20000;
                GameSystem.instance.savesms();
                GameState = 3;
                GameSystem.instance.msgBox("游戏激活成功", GameState, GameState, 1, true);
                break;
            case 1:
                money += 200000;
                GameSystem.instance.saveGame(3);
                GameSystem.instance.havedang[3] = true;
                GameSystem.instance.saveDang();
                GameSystem.instance.savesms();
                GameSystem.instance.msgBox("游戏已保存第四存档点", GameState, GameState, 1, true);
                break;
            case 2:
                isShuangBei = true;
                GameSystem.instance.saveGame(3);
                GameSystem.instance.havedang[3] = true;
                GameSystem.instance.saveDang();
                GameSystem.instance.savesms();
                GameSystem.instance.msgBox("游戏已保存第四存档点", GameState, GameState, 1, true);
                break;
            case 3:
                for (int i = 0; i < caiNumArray.length; i++) {
                    caiNumArray[i] += 200;
                }
                money += 100000;
                renqi += 200;
                GameSystem.instance.saveGame(3);
                GameSystem.instance.havedang[3] = true;
                GameSystem.instance.saveDang();
                GameSystem.instance.savesms();
                GameSystem.instance.msgBox("获得100000金钱,200人气,所有菜获得200", GameState, GameState, 1, true);
                GameSystem.instance.msgBox("游戏已保存第四存档点", GameState, GameState, 1, true);
                break;
            case 4:
                // A negative balance is raised to 0 before the bonus is added. For example, -5000
                // becomes 100000, not 95000.
                if (money < 0) money = 0;
                money += 100000;
                GameSystem.instance.saveGame(3);
                GameSystem.instance.havedang[3] = true;
                GameSystem.instance.saveDang();
                GameSystem.instance.savesms();
                GameSystem.instance.msgBox("游戏已保存第四存档点", GameState, GameState, 1, true);
                break;
            case 5:
                money += 150000;
                renqi += 200;
                GameSystem.instance.saveGame(3);
                GameSystem.instance.havedang[3] = true;
                GameSystem.instance.saveDang();
                GameSystem.instance.savesms();
                GameSystem.instance.msgBox("游戏已保存第四存档点", GameState, GameState, 1, true);
                GameSystem.instance.msgBox("获得200人气", GameState, GameState, 1, true);
                break;
            case 6:
                saveFee();
                break;
            case 7:
                helpFee();
                break;
            default:
                break;
        }
    }

    /**
     * Vectors are emptied rather than replaced, so any other references to them see the cleared
     * contents. Images and the map are released before the static caches are freed.
     */
    public void cleaData() {
        jiaJuVector.removeAllElements();
        peopleVector.removeAllElements();
        noactpeopleVector.removeAllElements();
        eventVector.removeAllElements();
        eventtempVector.removeAllElements();
        eventdeadVector.removeAllElements();
        paintVector.removeAllElements();

        leftAndRightImg = null;
        upAndDownImg = null;
        myMap = null;
        heAI = null;

        RenJiaBiao.free();
        ActionControl.freeAll();
        dengZuoDaKuan = null;
        Cai.free();
        Cai.releaseCaiImage();
    }

    /**
     * Only payType 0 is handled on failure. It frees the dish data and returns to the main menu.
     * Other failed purchases leave the state unchanged.
     */
    public void jifeiFail() {
        showNotify();
        switch (payType) {
            case 0:
                Cai.free();
                Cai.releaseCaiImage();
                clearGame();
                GameState = 101;
                GameSystem.instance.mainmenuimageInit();
                GameSystem.instance.mainmenuSelect = 0;
                GameSystem.instance.gotoMenuFlag = false;
                isjifei = false;
                break;
            default:
                break;
        }
    }

    /**
     * helpEnd is the total pixel height of the text. A "%" line adds 25, and any other line adds
     * wordHeight+1. The scrolling help screen returns to state 104.
     */
    public void helpFee() {
        if (help != null) help = null;
        help = breakWord(Stringhelp, screenWidth - (wordHeight * 2));
        helpEnd = 0;
        for (int i = 0; i < help.length; i++) {
            if (help[i].equals("%")) helpEnd += 25;
            else helpEnd += wordHeight + 1;
        }
        helpIndex = 0;
        helpy = 50;
        GameState = 106;
        GameStateBack = 104;
    }

    int helpy, helpEnd;
    public int jifeiIndex;
    public boolean DXSendFlag;

    /**
     * Index 0 grants the activation reward directly and returns without calling billing. Indexes 1
     * to 7 map to billing codes "001" to "007". jifeiIndex is set before the request, because
     * drawSMS and SendThread read it.
     */
    public void jifei(int _jifeiIndex) {
        String s = "";
        switch (_jifeiIndex) {
            case 0:
                hideNotify();
                endjifei = true;
                money += 20000;
                GameSystem.instance.savesms();
                GameState = 3;
                return;
            case 1:
                s = "001";
                break;
            case 2:
                s = "002";
                break;
            case 3:
                s = "003";
                break;
            case 4:
                s = "004";
                break;
            case 5:
                s = "005";
                break;
            case 6:
                s = "006";
                break;
            case 7:
                s = "007";
                break;
            default:
        }
        jifeiIndex = _jifeiIndex;
        GameInterface.IPayCallback billingCallback = new GameInterface.IPayCallback() {
            // Only resultCode 1 counts as success. Every other code goes to jifeiFail.
            public void onResult(int resultCode, String billingIndex, Object arg2) {
                if (1 == resultCode) {
                    jifeiSuccesss();
                } else {
                    jifeiFail();
                }
            }
        };
        GameInterface.doBilling(CantingActivity.getInstance(), true, true, s, null, billingCallback);
    }

    public void send_Set(int typeSMS) {
        payType = typeSMS;
        jifei(payType);
    }

    public void setJiFei(int index) {
        send_Set(index);
    }

    class LoadThread extends Thread {

        /**
         * loadOK is set even when loading throws, so the loading screen never waits forever.
         */
        @Override
        public synchronized void run() {
            try {
                switch (loadId) {
                    case 0:
                        load0();
                        break;
                    case 1:
                        load1();
                        break;
                    case 2:
                        load2();
                        break;
                    case 3:
                        load3();
                        break;
                    case 4:
                        load4();
                        break;
                    default:
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadOK = true;
        }

        private void load4() {

        }

        private void load3() {
        }

        /**
         * The old game is cleared before the chosen save slot is loaded.
         */
        private void load2() {
            myWait(100);
            clearGame();
            GameState = 2010;
            myWait(100);
            loadGame(saveSelect, false);
        }

        /**
         * All vectors and cached assets are released before the tutorial scene is built.
         */
        private void load1() {
            cleaData();
            myWait(100);
            initTeach();
        }

        private void load0() {
            myWait(100);
            startGame();
        }
    }

    /**
     * A purchase counts as sent only once its count has reached its required number. Either way,
     * state 1111 shows the matching message wrapped to the help box.
     */
    class SendThread extends Thread {

        @Override
        public synchronized void run() {
            if (tiaoCount[jifeiIndex] >= tiaoNum[jifeiIndex]) {
                DXSendFlag = true;
                GameState = 1111;
                duanxinduihuaChuLi("操作成功，感谢您对游戏的认可，稍后您将会收到确认短信。", helpkuangxywh[2], helpkuangxywh[3]);
            } else {
                DXSendFlag = false;
                GameState = 1111;
                duanxinduihuaChuLi("对不起，操作失败！", helpkuangxywh[2], helpkuangxywh[3]);
            }
        }
    }

}
