package old;
import java.io.IOException;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameSystem extends Canvas implements Runnable {
        public static final Font sysFont = Font.getFont(0, 0, 8);
    public static final int wordHeight = sysFont.getHeight() + 2;
    public static final int wordWidth = sysFont.stringWidth("田");
    /**
     * This is the frame period in milliseconds that run() pads each loop up to. FPS must be
     * nonzero, and because it is integer division, for example FPS 15 gives 66 rather than 66.67.
     */
    public static int systemDiDa = 1000 / FPS;
    public static int GameState;
    public static int GameStateBack = 101;
    public static int screenWidth = 640;
    public static int screenHeight = 360;

    public static int dituscrX = 0;
        public static int dituscrY = 0;
        public static boolean music = false;

        static boolean allCanSelect = false;
        static int gameMenuSelect = 0;
        static boolean msmsgBoxShowFlag = false;
        static int msgButNum = 0;
        public static boolean isjifei = false;
        public static boolean endjifei = false;
        public static int money = 10000;
        static int renqi = 0;
        static int shiZhen = 10;
        static int fenZhen = 0;
        static int dengJi = 0;
        /** 各等级的过关数值，[1] 为所需人气 */
        static int[][] guoGuanShuZhi = { { 300000, 500 },
                { 500000, 800 },
                { 800000, 1000 },
                { 1000000, 1200 },
                { 2000000, 1500 },
                { 5000000, 2000 },
                { 10000000, 2400 },
                { 20000000, 3000 } };
        static boolean yanshiFlag = false;
        static int saveSelect;
        Image upAndDownImg;
        Image leftAndRightImg;
        public static GameMIDlet midlet;
        Image mainmenubeijing;
        Image mainmenuzi;
        Image timenum;
        Image timedi;
        Image timetu;
        Image renqitu;
        Image qiantu;
        Image renqitiao;
        Image qiandi;
        public Image OJian;
        static Image rqnum;
        Image Jptj;
        int mapScreenX;
        int mapScreenY;
        int[] timekuangxy;
        int[] renqikuangxy;
        int[] qiankuangxy;
        int loadTishiIndex;
        int loadBackState;
        String[] loadTishi;
        GPMap myMap;
        public MoreRecommend moreRecommend;

        boolean isPause;
        public boolean isExitGame = false;
        private boolean isPaintOver = true;
        public int GameStateNext = 3;
        public int mainmenuSelect;
        boolean msgBoxShowFlag;
        int msgDelay;
        int msgBackState;
        int msgNextState;
        Vector msgStringVector1;
        boolean msgCenter;
        boolean starFlag;
        boolean playerSay;
        int yanshiStep;
        int yanshismallStep;
        String[] yanshiString;
        int[] yanshitalkxywh;
        int pauseLastState;
        public int jifeiIndex;
        public boolean DXSendFlag;
        boolean loadOK;
        LoadThread myLoadThread;
        public int isJiHuo;
        public boolean isJifeiRun;

        int huanowpage;
        int jiantoufangxiang;
        ActionGroup ujiantou;
        ActionGroup djiantou;
        ActionGroup ljiantou;
        ActionGroup rjiantou;
        Image Sup;
        Image Sdown;
        Image Sleft;
        Image Sright;
        public Image feeM;

        /**
         * Edge arrows appear when the map extends more than 80 pixels past the left or right
         * screen edge, or 16 pixels past the top or bottom. Vertical arrows are shown only if the
         * map is at least 32 pixels taller than the screen.
         */
        private void drawJianTou(Graphics g) {
                if (dituscrX < -80)
                        g.drawImage(Sleft, 5, screenHeight / 2 - 5, 0);
                if (dituscrX > screenWidth - myMap.getMapRealWidth() + 80)
                        g.drawImage(Sright, screenWidth - 18 - 5, screenHeight / 2 - 9, 0);
                if (screenHeight + 32 <= myMap.getMapRealHeight()) {
                        if (dituscrY < -16)
                                g.drawImage(Sup, screenWidth / 2 - 18, 5, 0);
                        if (dituscrY > screenHeight - myMap.getMapRealHeight() + 16) {
                                g.drawImage(Sdown, screenWidth / 2 - 18, screenHeight - 9 - 13, 0);
                        }
                }
                // Only the arrow matching jiantoufangxiang animates (1 up, 2 down, 3 left, 4
                // right); the others are reset to frame 0. 0 resets all of them.
                if (jiantoufangxiang == 0) {
                        ujiantou.nowFrame = (0);
                        djiantou.nowFrame = (0);
                        ljiantou.nowFrame = (0);
                        rjiantou.nowFrame = (0);
                } else if (jiantoufangxiang == 1) {
                        ljiantou.nowFrame = (0);
                        rjiantou.nowFrame = (0);
                        ujiantou.logic();
                        djiantou.nowFrame = (0);
                } else if (jiantoufangxiang == 2) {
                        ljiantou.nowFrame = (0);
                        rjiantou.nowFrame = (0);
                        ujiantou.nowFrame = (0);
                        djiantou.logic();
                } else if (jiantoufangxiang == 3) {
                        ljiantou.logic();
                        rjiantou.nowFrame = (0);
                        ujiantou.nowFrame = (0);
                        djiantou.nowFrame = (0);
                } else if (jiantoufangxiang == 4) {
                        ljiantou.nowFrame = (0);
                        rjiantou.logic();
                        ujiantou.nowFrame = (0);
                        djiantou.nowFrame = (0);
                }
        }

        private void drawTimeRenQian(Graphics g) {
                g.setClip(0, 0, screenWidth, screenHeight);
                g.drawImage(timedi, timekuangxy[0], timekuangxy[1], 0);
                g.drawImage(timetu, timekuangxy[0], timekuangxy[1], 0);
                // The hour is wrapped with % 24 here only, so shiZhen itself may grow past 23. The
                // cell at x 120 drawn between hour and minute is the separator glyph.
                drawNum(g, shiZhen % 24, timekuangxy[0] + 33, timekuangxy[1] + 2);
                myDrawImage(g, timenum, 120, 0, 12, 15, 0, timekuangxy[0] + 33 + 24, timekuangxy[1] + 2, 0);
                drawNum(g, fenZhen, timekuangxy[0] + 33 + 34, timekuangxy[1] + 2);

                g.drawImage(timedi, renqikuangxy[0], renqikuangxy[1], 0);
                g.drawImage(renqitu, renqikuangxy[0], renqikuangxy[1] + 2, 0);
                myDrawImage(g, renqitiao, 0, 0, 72, 11, 0, renqikuangxy[0] + 20, renqikuangxy[1] + 6, 0);
                // Bar fill width scales renqi against the level's required renqi in column [1] of
                // guoGuanShuZhi, e.g. renqi 250 at dengJi 0 (need 500) gives 250*72/500 = 36 of 72
                // pixels. It is not clamped, so renqi above the target draws past the bar, and
                // dengJi must stay within 0..7 or the row lookup throws.
                myDrawImage(g, renqitiao, 0, 11, renqi * 72 / guoGuanShuZhi[dengJi][1], 11, 0, renqikuangxy[0] + 20,
                                renqikuangxy[1] + 6, 0);
                myDrawImage(g, OJian, 0, 0, 43, 28, 0,
                                renqikuangxy[0] + 8, renqikuangxy[1] + 34, 0);
                g.drawImage(feeM, 580, 40, 0);
                char[] c1 = new StringBuilder(String.valueOf(renqi)).append(":").append(guoGuanShuZhi[dengJi][1])
                                .toString().toCharArray();
                for (int i = 0; i < c1.length; i++) {
                        // Each character of "renqi:target" picks a 5-pixel cell in rqnum by (c -
                        // 48) * 5, so ':' (code 58) lands on cell 10, right after the digits 0-9.
                        // Text is right-aligned so its last cell ends at renqikuangxy[0] + 87.
                        myDrawImage(g, rqnum, (c1[i] - 48) * 5, 0, 5, 9, 0, renqikuangxy[0] + 87 - (c1.length - i) * 5,
                                        renqikuangxy[1] + 8, 0);
                }

                g.drawImage(qiandi, qiankuangxy[0], qiankuangxy[1], 0);
                g.drawImage(qiantu, qiankuangxy[0] + 3, qiankuangxy[1] + 3, 0);
                drawNum1(g, money, qiankuangxy[0] + 3 + 128, qiankuangxy[1] + 8);
        }

        /**
         * Draws n right-aligned so its last digit ends at x, 12 pixels per digit from timenum. For
         * example, n = 305 at x = 200 puts the digits at 164, 176 and 188.
         */
        private void drawNum1(Graphics g, int n, int x, int y) {
                if (n < 0) {
                        int tn = Math.abs(n);
                        char[] mNum1 = String.valueOf(tn).toCharArray();
                        // For negatives the cell at x 132 in timenum (cell 11, after digits and
                        // the colon cell at 120) is drawn one width left of the digits as the
                        // minus sign. Math.abs(Integer.MIN_VALUE) stays negative, so that one
                        // value would produce a '-' character and a bad cell index.
                        myDrawImage(g, timenum, 132, 0, 12, 15, 0,
                                        x - mNum1.length * 12 - 12, y, 0);
                        for (int i = 0; i < mNum1.length; i++)
                                myDrawImage(g, timenum, (mNum1[i] - 48) * 12, 0, 12, 15, 0,
                                                x - (mNum1.length - i) * 12, y, 0);
                } else {
                        char[] mNum1 = String.valueOf(n).toCharArray();
                        for (int i = 0; i < mNum1.length; i++)
                                myDrawImage(g, timenum, (mNum1[i] - 48) * 12, 0, 12, 15, 0,
                                                x - (mNum1.length - i) * 12, y, 0);
                }
        }

        // 画两位数字，不足两位时前面补 0
        private void drawNum(Graphics g, int n, int x, int y) {
                // Keeps only the last two digits and left-pads with '0' (48), so 7 draws "07" and
                // 123 draws "23". A negative n would copy '-' into the buffer and index a wrong
                // cell.
                char[] c = new char[2];
                char[] tc = String.valueOf(n).toCharArray();
                int j = tc.length - 1;
                for (int i = c.length - 1; i >= 0; i--) {
                        if (j >= 0) {
                                c[i] = tc[j];
                                j--;
                        } else {
                                c[i] = 48;
                        }
                }
                for (int i = 0; i < c.length; i++) {
                        myDrawImage(g, timenum, (c[i] - 48) * 12, 0, 12, 15, 0, x + i * 12, y, 0);
                }
        }

        /**
         * Draws four border images around the map, each clipped to one quadrant. Levels below 2
         * shift them 40 pixels outward vertically. The clip is reset to full screen before the map
         * itself is drawn.
         */
        private void drawMap(Graphics g, boolean drawX) {
                int i;
                if (dengJi < 2)
                        i = 40;
                else {
                        i = 0;
                }
                tux = (dituscrX + myMap.getMapRealWidth()
                                / 2 - upAndDownImg.getWidth());
                tuy = (dituscrY - i);
                // This tests a 640x360 box at the image origin against the screen, not the image's
                // real size.
                if (inScreen(tux, tuy, 640, 360)) {
                        g.setClip(dituscrX, dituscrY - i, myMap.getMapRealWidth() / 2,
                                myMap.getMapRealHeight() / 2 + i);
                        g.drawImage(upAndDownImg, tux, tuy, 0);
                }
                tux = (dituscrX + myMap.getMapRealWidth() / 2);
                tuy = (dituscrY + myMap.getMapRealHeight() - upAndDownImg.getHeight() + i);
                if (inScreen(tux, tuy, 640, 360)) {
                        g.setClip(dituscrX + myMap.getMapRealWidth() / 2,
                                dituscrY + myMap.getMapRealHeight() / 2, myMap.getMapRealWidth() / 2,
                                myMap.getMapRealHeight() / 2 + i * 2);
                        g.drawImage(upAndDownImg, tux, tuy, 0);
                }
                tux = (dituscrX + myMap.getMapRealWidth()
                                / 2 - leftAndRightImg.getWidth());
                tuy = (dituscrY + myMap.getMapRealHeight() - leftAndRightImg.getHeight() + i);
                if (inScreen(tux, tuy, 640, 360)) {
                        g.setClip(dituscrX, dituscrY + myMap.getMapRealHeight() / 2, myMap.getMapRealWidth() / 2,
                                        myMap.getMapRealHeight() / 2 + i * 2);
                        g.drawImage(leftAndRightImg, tux, tuy, 0);
                }
                tux = (dituscrX + myMap.getMapRealWidth() / 2);
                tuy = (dituscrY - i);
                if (inScreen(tux, tuy, 640, 360)) {
                        g.setClip(dituscrX + myMap.getMapRealWidth() / 2, dituscrY - 20, myMap.getMapRealWidth() / 2,
                                        myMap.getMapRealHeight() / 2 + i);
                        g.drawImage(leftAndRightImg, tux - 10, tuy, 0);
                }
                g.setClip(0, 0, screenWidth, screenHeight);
                myMap.drawMap(g, mapScreenX, mapScreenY);
                if (drawX) {
                        myMap.drawMapX(g, mapScreenX, mapScreenY);
                }
        }

        int tux;
        int tuy;

        private boolean inScreen(int tux, int tuy, int tuw, int tuh) {
                return isPeng(tux, tuy, tuw, tuh, 0, 0, screenWidth, screenHeight);
        }

        int jinduDelay;

        private void drawJinDu(Graphics g) {
                g.setColor(0x000000);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.setColor(0xffffff);
                g.drawRect(screenWidth / 2 - 50, screenHeight - 40, 100, 6);
                // Fill shrinks by 10 pixels per jinduDelay, empty at 10; values above 10 give a
                // negative width.
                g.fillRect(screenWidth / 2 - 50, screenHeight - 40, (100 - jinduDelay * 10), 6);
                g.drawString(loadTishi[loadTishiIndex], screenWidth / 2, screenHeight - 80, Graphics.HCENTER
                                | Graphics.TOP);
        }

        private void drawTest2(Graphics g) {

        }

        String gameMenuString[];
        int gamemenukuangxywh[];
        int gamemenucaikuangxywh[];
        public boolean gotoMenuFlag;

        /**
         * Key codes 2048/4096 move the selection, 32768/262144 or the touch controls confirm, and
         * 524288 or touch -1 goes back. Selection is clamped to the menu entries.
         */
        private void gamemenuInput() {
                if (testKeyDown(2048) && gameMenuSelect > 0)
                        gameMenuSelect -= 1;
                if (testKeyDown(4096) && gameMenuSelect < gameMenuString.length - 1)
                        gameMenuSelect += 1;
                if (testKeyDown(32768) || testKeyDown(262144)
                                || TouchScreenKey.TOUCH_BUTTON((byte) -2)
                                || TouchScreenKey.TOUCH_BOX(gameMenuSelect))
                        switch (gameMenuSelect) {
                                case 0: {// 游戏
                                        GameState = 3;
                                        gameMenuSelect = 0;
                                }
                                        break;
                                case 1: {
                                        loadDang(false);
                                        GameState = 46;
                                        saveSelect = 0;
                                }
                                        break;
                                case 2: {// 读档
                                         // 进入选择读档界面
                                        loadDang(false);
                                        GameState = 47;
                                        loadBackState = 104;
                                        saveSelect = 0;
                                }
                                        break;
                                case 3: {
                                        send_Set(7);
                                }
                                        break;
                                case 4: {
                                        GameState = 102;
                                        GameStateBack = 104;
                                }
                                        break;
                                // The first confirm only raises a yes/no box and sets
                                // gotoMenuFlag; a second confirm while the flag is set tears down
                                // the game and loads main-menu images. Back clears the flag
                                // instead of leaving the menu.
                                case 5: {
                                        if (gotoMenuFlag) {
                                                Cai.free();
                                                Cai.releaseCaiImage();
                                                clearGame();
                                                GameState = 101;
                                                mainmenuimageInit();
                                                mainmenuSelect = 0;
                                                gotoMenuFlag = false;
                                        } else {
                                                gotoMenuFlag = true;
                                                msgChuLi("是否退回到主菜单？", screenWidth - 30);
                                                msgButNum = 2;
                                        }
                                }
                                        break;
                        }
                // This runs after the confirm switch in the same tick, so a back press dismisses
                // the pending return-to-menu question before resuming play.
                if (testKeyDown(524288) || TouchScreenKey.TOUCH_BUTTON((byte) -1)) {
                        if (gotoMenuFlag) {
                                gotoMenuFlag = false;
                        } else {
                                GameState = 3;
                        }
                }
        }

        /**
         * Images are created only when null, so repeated returns to the main menu reuse them. A
         * load failure is logged and leaves the field null.
         */
        public void mainmenuimageInit() {
                loadsms();
                // When isJiHuo is 0, the isjifei flag is cleared each time the menu is entered.
                if (isJiHuo == 0) {
                        isjifei = false;
                }
                try {
                        if (mainmenubeijing == null)
                                mainmenubeijing = Image.createImage("/mainmenubeijing.png");
                        if (mainmenuzi == null)
                                mainmenuzi = Image.createImage("/mainmenuzi.png");
                        if (Jptj == null)
                                Jptj = Image.createImage("/jjjjj.png");
                } catch (IOException e) {
                        e.printStackTrace();

                }
        }

        private void drawGameMenu(Graphics g) {
                TouchScreenKey.screen_change = false;
                drawBigKuang(g, gamemenukuangxywh);
                TouchScreenKey.getTOUCH_BOX(screenWidth - 40, screenHeight - 40, 40, 40, GameState, 0);
                TouchScreenKey.getTOUCH_BOX(0, screenHeight - 40, 40, 40, GameState, 1);
                for (int i = 0; i < gameMenuString.length; i++) {
                        drawCaiKuang(g, gamemenucaikuangxywh[0], gamemenucaikuangxywh[1]
                                        + (gamemenucaikuangxywh[3] + 12) * i,
                                        gamemenucaikuangxywh[2],
                                        gamemenucaikuangxywh[3], i == gameMenuSelect ? 0
                                                        : 1);
                        if (i == 0) {
                                g.setColor(0xff0000);
                        } else {
                                g.setColor(0xffffff);
                        }
                        // Label is centered horizontally and vertically in its box. Rows are
                        // spaced by box height plus 12.
                        g.drawString(gameMenuString[i],
                                        gamemenucaikuangxywh[0]
                                                        + (gamemenucaikuangxywh[2] - sysFont
                                                                        .stringWidth(gameMenuString[i])) / 2,
                                        gamemenucaikuangxywh[1] + (gamemenucaikuangxywh[3] + 12) * i
                                                        + (gamemenucaikuangxywh[3] - sysFont.getHeight()) / 2, 0);
                }

                g.setColor(0xffffff);
                g.drawString("确定", 5, screenHeight - wordHeight, 0);
                g.drawString("返回", screenWidth - wordWidth * 2 - 5, screenHeight - wordHeight, 0);
                if (gotoMenuFlag) {
                        drawMsg(g);
                }
        }

        public static void myDrawImage1(Graphics g, Image img, int paintx, int painty,
                        int w, int h, int rotate, int scrx, int scry, int p) {
                int ox = g.getClipX();
                int oy = g.getClipY();
                int ow = g.getClipWidth();
                int oh = g.getClipHeight();
                int srcx = scrx;
                int srcy = scry;
                int px = paintx;
                int py = painty;
                int tempsrcx = srcx;
                int tempsrcy = srcy;
                g.drawImage(img, tempsrcx - px, tempsrcy - py, p);
        }

        // 从 img 的 (paintx, painty) 处截取 w*h 的区域画到 (scrx, scry)
        public static void myDrawImage(Graphics g, Image img, int paintx, int painty,
                        int w, int h, int rotate, int scrx, int scry, int p) {
                int ox = g.getClipX();
                int oy = g.getClipY();
                int ow = g.getClipWidth();
                int oh = g.getClipHeight();
                int srcx = scrx;
                int srcy = scry;
                int px = paintx;
                int py = painty;
                int tempsrcx = srcx;
                int tempsrcy = srcy;
                int tw = w;
                int th = h;
                g.setClip(tempsrcx, tempsrcy, tw, th);
                g.drawImage(img, tempsrcx - px, tempsrcy - py, p);
                g.setClip(ox, oy, ow, oh);
        }

        public static void myDrawRegion1(Graphics g, Image img, int paintx, int painty,
                        int w, int h, int rotate, int scrx, int scry, int p) {
                g.drawRegion(img, paintx, painty, w, h, 0, scrx, scry, p);
        }

        public static void myDrawRegion(Graphics g, Image img, int paintx, int painty,
                        int w, int h, int rotate, int scrx, int scry, int p) {
                g.drawRegion(img, paintx, painty, w, h, rotate, scrx, scry, p);
        }

        private void smsHouInput() {
                if (DXSendFlag) {
                        if (testKeyDown(32768)) {
                                int jifeiIndex = this.jifeiIndex;
                                clearKey();
                        }
                } else {
                        if (testKeyDown(32768)) {
                                int jifeiIndex = this.jifeiIndex;
                                clearKey();
                        }
                }
        }

        /**
         * Main loop, one game tick per pass. It runs input for the current GameState only when the
         * previous paint finished, then repaints synchronously and sleeps the rest of systemDiDa.
         * The loop exits only when isExitGame is set, after which the MIDlet is destroyed.
         */
        @Override
        public final void run() {
                while (!isExitGame) {
                        long startTime = System.currentTimeMillis();
                        // While isJifeiRun is set, this branch loops without sleeping or
                        // repainting, so it spins a full CPU until the flag clears.
                        if (isJifeiRun)
                                continue;
                        // Paused ticks skip input and painting entirely and poll every 100 ms.
                        if (isPause) {
                                try {
                                        Thread.sleep(100);
                                        continue;
                                } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        continue;
                                }

                        }
                        if (isPaintOver) {
                                systemTime++;
                                // systemTime cycles 0..120 and is used as a tick counter, not as
                                // wall time.
                                if (systemTime > 120)
                                        systemTime = 0;
                                getKey();
                                try {
                                        // The timed message counts down one tick per frame, and
                                        // its text is cleared once the delay goes below zero, so
                                        // msgDelay N shows it for N+1 ticks.
                                        if (msgBoxShowFlag) {
                                                msgDelay--;
                                                if (msgDelay < 0) {
                                                        msgBoxShowFlag = false;
                                                        msgStringVector1.removeAllElements();
                                                }
                                        }
                                        // While a modal box is up, it consumes all input and the
                                        // state switch below is skipped for that tick.
                                        if (msmsgBoxShowFlag) {
                                                if (msgButNum == 1) {
                                                        // A non-short-circuit '|' is used, so TOUCH_MSG() is
                                                        // always evaluated even when a key was pressed.
                                                        if (isPressAnyKey() | TouchScreenKey.TOUCH_MSG()) {
                                                                msmsgBoxShowFlag = false;
                                                                GameState = msgNextState;
                                                                msgCenter = false;
                                                                starFlag = false;
                                                                // Dismissing the box at tutorial step 12, sub-step 2
                                                                // overrides msgNextState, returns to play, and
                                                                // advances the tutorial script to the next line.
                                                                if (yanshiStep == 12 && yanshismallStep == 2) {
                                                                        GameState = 3;
                                                                        yanshiStep++;
                                                                        huanowpage = 0;
                                                                        yanshiFlag = true;
                                                                        yanshismallStep = 0;
                                                                        playerSay = false;
                                                                        duihuaChuLi(yanshiString[yanshiStep],
                                                                                        yanshitalkxywh[2],
                                                                                        yanshitalkxywh[3]);
                                                                }
                                                                TouchScreenKey.screen_change = false;
                                                        }
                                                } else if (msgButNum == 2) {
                                                        // In a two-button box, the confirm key/button goes
                                                        // to msgNextState and the back key/button goes to
                                                        // msgBackState. If both fire on one tick, the back
                                                        // branch runs last and wins.
                                                        if (testKeyDown(262144) | TouchScreenKey.TOUCH_BUTTON((byte) -2)) {
                                                                msmsgBoxShowFlag = false;
                                                                GameState = msgNextState;
                                                                msgCenter = false;
                                                                starFlag = false;
                                                        }
                                                        if (testKeyDown(524288) | TouchScreenKey.TOUCH_BUTTON((byte) -1)) {
                                                                msmsgBoxShowFlag = false;
                                                                GameState = msgBackState;
                                                                msgCenter = false;
                                                                starFlag = false;
                                                        }
                                                        TouchScreenKey.screen_change = false;
                                                }
                                                TouchScreenKey.screen_change = false;
                                        } else
                                                switch (GameState) {
                                                        case 3:
                                                                playInput();
                                                                break;
                                                        case 4:
                                                                guanInput();
                                                                break;
                                                        case 39:
                                                                beginInput();
                                                                break;
                                                        case 40:
                                                                shiCaiInput();
                                                                break;
                                                        case 41:
                                                                yanFaInput();
                                                                break;
                                                        case 42:
                                                                yuanGongInput();
                                                                break;
                                                        case 43:
                                                                jiaJuInput();
                                                                break;
                                                        case 44:
                                                                chaiJiaJuInput();
                                                                break;
                                                        case 45:
                                                                shiJianInput();
                                                                break;
                                                        case 46:
                                                                saveInput();
                                                                break;
                                                        case 47:
                                                                loadInput();
                                                                break;
                                                        case 49:
                                                                shopInput();
                                                                break;
                                                        case 50:
                                                                shangchengInput();
                                                                break;
                                                        case 51:
                                                                CGInput();
                                                                break;
                                                        case 101:
                                                                mainmenuInput();
                                                                break;
                                                        case 102:
                                                                configInput();
                                                                break;
                                                        case 104:
                                                                gamemenuInput();
                                                                break;
                                                        case 106:
                                                                helpInput();
                                                                break;
                                                        case 107:
                                                                AboutInput();
                                                                break;
                                                        // Music is stopped every tick while paused and
                                                        // restarted on the resuming key, so playback resumes
                                                        // only on leaving this state.
                                                        case 1510: {
                                                                // 暂停：按任意键恢复到暂停前的状态
                                                                if (music) {
                                                                        musicStop();
                                                                }
                                                                if (isPressAnyKey() || TouchScreenKey.TOUCH_BOX(0)) {
                                                                        if (GameState == 1510) {
                                                                                GameState = pauseLastState;
                                                                        }
                                                                        if (music) {
                                                                                musicStart();
                                                                        }
                                                                }
                                                        }
                                                                break;
                                                        case 1511:
                                                                moregameInput();
                                                                break;
                                                        case 2000:
                                                                gameOverInput();
                                                                break;
                                                        case 2010:
                                                                loadingInput();
                                                                break;
                                                        case 2011:
                                                                soundInput();
                                                                break;
                                                        case 2012:
                                                                exitInput();
                                                                break;
                                                        case 2013:
                                                                caseScreenQQCenter();
                                                                break;
                                                        case 2016:
                                                                moreRecommend.logic();
                                                                break;
                                                        case 3344: {
                                                                if (endjifei) {
                                                                        GameState = 3;
                                                                }
                                                        }
                                                                break;
                                                        default:
                                                                break;
                                                }

                                } catch (Exception ex) {
                                        System.out.println("GameSystem.run");
                                        ex.printStackTrace();
                                }
                        }
                        repaint();
                        serviceRepaints();
                        long useTime = System.currentTimeMillis() - startTime;
                        // The wait happens only when the frame took less than the period; slow
                        // frames run back to back with no catch-up.
                        if (useTime < systemDiDa)
                                myWait(systemDiDa - useTime);
                }
                System.out.println("GameSystem.allCanSelect：" + allCanSelect);
                midlet.notifyDestroyed();
        }

        public static long systemTime;

        /**
         * Switches to GameStateNext only once the loader reports loadOK. The thread reference is
         * dropped first so the load data can be collected.
         */
        private void jinduChuLi() {
                if (loadOK) {
                        myLoadThread = null;
                        System.gc();
                        GameState = GameStateNext;
                        if (music) {
                                musicStart();
                        }
                }
        }

}
