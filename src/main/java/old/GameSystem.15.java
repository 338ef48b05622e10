package old;

import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameSystem extends Canvas implements Runnable {
    public static int GameState = 0;
    // 游戏画面宽
    public static int screenWidth = 640;
    // 字体的高
    public static final int wordHeight = GameSystem.sysFont.getHeight() + 2;

    public static int FPS = 15;
    static Random random = new Random();
    // 场上的所有人物
    static Vector peopleVector;
    // 场上的所有家具
    static Vector jiaJuVector;
    // 当前需要处理的所有事件
    static Vector eventVector;
    // 为处理链接中的事件保存的缓冲事件
    static Vector eventtempVector;

    static boolean qianupFlag = false;
    static int qianupnum = 0;
    static Image upnum;
    static int qianupDelay = 10;
    static Image X2;
    // 食材的初始量
    static int[] caiNumArray = { 100, 100, 100, 100 };

    public static int money = 10000;
    static int renqi = 0;
    public static boolean isShuangBei = false;
    static People dengZuoDaKuan = null;

    Image allbutton;
    int[] arrInfo;
    GPMap myMap;
    Image renqitiao;
    Image renqitu;
    int[] msgkuangxywh;
    String[] cainame;
    int[] renqikuangxy;
    int[] qiankuangxy;
    Vector vecResign;
    boolean resignTishi;
    int[] infoxywh;

    /**
     * Advances one event by one tick. sta is the event's stage: 0 waiting to start, 1 in progress,
     * 2 finished; a finished event is ignored here. New follow-up events go to eventtempVector,
     * not eventVector, so the list being walked is not grown mid-pass.
     */
    private void eventlogic(Event e) {
        if (e.sta == 2)
            return;
        switch (e.eventId) {
        case 0:
            if (e.sta == 0) {
                for (int i = 0; i < jiaJuVector.size(); i++) {
                    JiaJu jjtemp = (JiaJu) jiaJuVector.elementAt(i);
                    // A table is taken only on every 8th tick of the countdown, and only if it is
                    // kind 5, has zzsta 0, is empty and seats the whole party. With waittime 100
                    // that gives about 13 tries before the party gives up.
                    if (e.waittime % 8 == 0 && jjtemp.jiaJuKind == 5 && jjtemp.zzsta == 0
                            && jjtemp.peopleVector.size() == 0 && jjtemp.maxRen >= e.gukeVector.size()) {

                        e.whichzhuozi = jjtemp;

                        // The table shares the party's Vector rather than a copy, so clearing the
                        // table's people later also empties e.gukeVector.
                        e.whichzhuozi.peopleVector = e.gukeVector;
                        for (int j = 0; j < e.gukeVector.size(); j++) {
                            People p = (People) e.gukeVector.elementAt(j);
                            p.setCellXY(jjtemp.cellx, jjtemp.celly, 0);
                            // Index j must stay below peopleArray.length; this relies on maxRen
                            // not exceeding that array's size.
                            e.whichzhuozi.peopleArray[j] = p;
                        }

                        Event ee = new Event(1, e.whichzhuozi);
                        ee.waittime = 100;
                        eventtempVector.addElement(ee);

                        // Only the first fitting table is used; the break leaves the table scan,
                        // and the countdown below still runs on that same tick.
                        e.sta = 2;
                        e.who.youke = false;
                        dengZuoDaKuan = null;
                        break;
                    }
                }
                // Runs whether or not a table was found; once the counter goes below zero the
                // party is dropped without a seat.
                e.waittime--;
                if (e.waittime < 0) {
                    e.sta = 2;
                    e.who.youke = false;
                    dengZuoDaKuan = null;
                }
            }

            break;
        case 1:
            if (e.sta == 0) {
                e.waittime--;
                if (e.waittime < 0) {

                    // lianDelay starts at 15, so the check for 15 shows the message and icon only
                    // on the first tick of the 16-tick give-up countdown (15 down to -1).
                    if (RenJiaBiao.rengongzhongNum[0] < 5 && e.lianDelay == 15) {
                        msgBox("\u670d\u52a1\u751f\u592a\u5c11", GameState, GameState, 0, false);
                        e.whichzhuozi.lianFlag = true;
                        e.whichzhuozi.lianIndex = 3;
                    }

                    e.lianDelay--;
                    if (e.lianDelay < 0) {
                        e.whichzhuozi.lianFlag = false;
                        e.sta = 2;
                        e.whichzhuozi.peopleVector.removeAllElements();
                        for (int j = 0; j < e.whichzhuozi.peopleArray.length; j++) {
                            e.whichzhuozi.peopleArray[j] = null;
                        }
                    }
                    break;
                }
                // Takes the first idle person of renKind 0 as server; if none is idle, sta stays 0
                // and the search repeats next tick.
                for (int i = 0; i < peopleVector.size(); i++) {
                    People fwy = (People) peopleVector.elementAt(i);
                    if (fwy.renKind == 0 && fwy.aista == 0) {

                        e.who = fwy;
                        // 先暂时随便端份菜过去
                        e.cai = (Cai) Cai.caiVector.elementAt(Math.abs(random.nextInt() % Cai.caiVector.size()));

                        // Math.abs of the remainder keeps the index in range; the remainder's
                        // magnitude is always below size. A table with no stand points would
                        // divide by zero here.
                        int begin = Math.abs(random.nextInt() % e.whichzhuozi.standPointVector.size());
                        Point p = (Point) e.whichzhuozi.standPointVector.elementAt(begin);
                        // If the chosen stand point is occupied, the next one, wrapping round, is
                        // used without checking it.
                        if (myMap.haveX(p.x, p.y)) {
                            p = (Point) e.whichzhuozi.standPointVector.elementAt((begin + 1) % e.whichzhuozi.standPointVector.size());
                        }
                        fwy.setAISta(12, p, 1);
                        e.sta = 1;
                        break;
                    }
                }
            } else if (e.sta == 1) {
                if (e.who.aista == 0) {
                    // The server counts as arrived only if idle on the target cell; being idle
                    // anywhere else means the trip failed and the table is cleared.
                    if (e.who.cellx == e.who.mudiPoint.x && e.who.celly == e.who.mudiPoint.y) {

                        e.sta = 2;
                        // The order goes to the first kind-0 fitting in jiaJuVector; with none, no
                        // cooking event is queued and the party stays seated.
                        for (int i = 0; i < jiaJuVector.size(); i++) {
                            JiaJu cf = (JiaJu) jiaJuVector.elementAt(i);
                            if (cf.jiaJuKind == 0) {
                                Event ee = new Event(2, e.whichzhuozi, e.cai, cf);
                                eventtempVector.addElement(ee);

                                break;
                            }
                        }
                        break;
                    } else {
                        e.whichzhuozi.peopleVector.removeAllElements();
                        for (int j = 0; j < e.whichzhuozi.peopleArray.length; j++) {
                            e.whichzhuozi.peopleArray[j] = null;
                        }

                        e.sta = 2;
                    }
                }
            }

            break;
        case 2:
            if (e.sta == 0) {
                if (e.chufang.cfsta == 1) {
                    // Ingredients are needed for the whole party, one dish each. Example:
                    // yuanLiaoNum {2,0,1,0} for 3 guests needs 6, 0, 3, 0.
                    String tmpStr = checkCaiLiao(e.cai, e.whichzhuozi.peopleVector.size());
                    if (tmpStr.equals("ok")) {
                        for (int i = 0; i < caiNumArray.length; i++) {
                            // Stock is taken only after checkCaiLiao has confirmed every amount,
                            // so no count goes negative here.
                            caiNumArray[i] -= (e.cai.yuanLiaoNum[i] * e.whichzhuozi.peopleVector.size());
                        }
                        e.waittime = 12;
                        e.chufang.cfsta = 2;
                        e.sta = 1;

                        // nowChuShi rotates through the fitting's staff, wrapping to 0 past the
                        // last.
                        e.chufang.nowChuShi++;
                        if (e.chufang.nowChuShi >= e.chufang.peopleVector.size()) {
                            e.chufang.nowChuShi = 0;
                        }
                    } else {
                        if (e.lianDelay == 15) {
                            e.whichzhuozi.lianFlag = true;
                            e.whichzhuozi.lianIndex = 3;
                            if (!tmpStr.equals("ok"))
                                msgBox(tmpStr + "\u98df\u6750\u4e0d\u8db3", GameState, GameState, 0, false);
                        }
                        e.lianDelay--;
                        if (e.lianDelay < 0) {
                            e.whichzhuozi.lianFlag = false;
                            e.sta = 2;

                            e.whichzhuozi.peopleVector.removeAllElements();
                            for (int j = 0; j < e.whichzhuozi.peopleArray.length; j++) {
                                e.whichzhuozi.peopleArray[j] = null;
                            }
                        }
                        break;
                    }
                    break;
                } else if (e.chufang.cfsta == 0) {
                    // 缺少厨师
                    if (e.lianDelay == 15) {
                        e.whichzhuozi.lianFlag = true;
                        e.whichzhuozi.lianIndex = 3;

                        msgBox("\u7f3a\u5c11\u53a8\u5e08", GameState, GameState, 0, false);
                    }
                    e.lianDelay--;
                    if (e.lianDelay < 0) {
                        e.whichzhuozi.lianFlag = false;
                        e.sta = 2;

                        e.whichzhuozi.peopleVector.removeAllElements();
                        for (int j = 0; j < e.whichzhuozi.peopleArray.length; j++) {
                            e.whichzhuozi.peopleArray[j] = null;
                        }
                    }
                }
                break;
            } else if (e.sta == 1) {
                e.waittime--;

                if (e.waittime < 0) {
                    // Cooking lasts 13 ticks (12 down to -1). The kitchen goes to cfsta 3 and a
                    // serving event is queued.
                    e.chufang.cfsta = 3;
                    e.sta = 2;

                    Event ee = new Event(3, e.whichzhuozi, e.cai, e.chufang);
                    eventtempVector.addElement(ee);
                }
            }
            break;
        case 3:
            if (e.sta == 0) {
                for (int i = 0; i < peopleVector.size(); i++) {
                    People fwy = (People) peopleVector.elementAt(i);
                    if (fwy.renKind == 0 && fwy.aista == 0) {
                        e.who = fwy;
                        e.who.shangCaiZhuoZi = e.whichzhuozi;
                        e.who.quCaiChuFang = e.chufang;
                        Point p = (Point) e.chufang.standPointVector.elementAt(Math.abs(random.nextInt() % e.chufang.standPointVector.size()));
                        fwy.setAISta(12, p, 7);
                        e.sta = 1;
                        break;
                    }
                }
            } else if (e.sta == 1) {
                if (e.who.aista == 0) {
                    e.sta = 2;
                    // Marks the table as eating for FPS*3 ticks. The pay timeout, waitqitatime, is
                    // 20 ticks longer, so it only counts down after the meal.
                    e.whichzhuozi.zzsta = 1;
                    e.whichzhuozi.lianFlag = true;
                    e.whichzhuozi.lianIndex = 0;
                    Event ee = new Event(4, e.whichzhuozi, e.cai);
                    ee.waittime = FPS * 3;
                    ee.waitqitatime = ee.waittime + 20;
                    eventtempVector.addElement(ee);
                }
            }
            break;
        case 4:
            if (e.sta == 0) {
                e.waittime--;
                if (e.waittime < 0) {
                    e.whichzhuozi.lianFlag = false;
                    e.whichzhuozi.zzsta = 2;

                    // Payment goes to the first kind-1 fitting that is staffed and free (ytsta 1).
                    // The guest Vector is handed to the payment event before the table's list is
                    // cleared. Because of the line 68 share, that clear also empties the payment
                    // event's list.
                    for (int i = 0; i < jiaJuVector.size(); i++) {
                        JiaJu sy = (JiaJu) jiaJuVector.elementAt(i);
                        if (sy.jiaJuKind == 1) {
                            if (sy.peopleVector.size() > 0 && sy.ytsta == 1) {
                                Event ee = new Event(6, e.whichzhuozi.peopleVector, e.cai, sy);
                                eventtempVector.addElement(ee);

                                Event ee1 = new Event(5, e.whichzhuozi);
                                ee1.waittime = FPS * 5;
                                eventtempVector.addElement(ee1);

                                e.whichzhuozi.peopleVector.removeAllElements();
                                for (int j = 0; j < e.whichzhuozi.peopleArray.length; j++) {
                                    e.whichzhuozi.peopleArray[j] = null;
                                }
                                e.sta = 2;

                                break;
                            }
                            else if (sy.peopleVector.size() == 0) {
                                if (e.lianDelay == 15) {
                                    msgBox("\u7f3a\u5c11\u6536\u94f6\u5458", GameState, GameState, 0, false);

                                    e.whichzhuozi.lianFlag = true;
                                    e.whichzhuozi.lianIndex = 3;
                                }
                                e.lianDelay--;
                                if (e.lianDelay < 0) {
                                    e.whichzhuozi.lianFlag = false;

                                    Event ee1 = new Event(5, e.whichzhuozi);
                                    ee1.waittime = FPS * 5;
                                    eventtempVector.addElement(ee1);

                                    e.whichzhuozi.peopleVector.removeAllElements();
                                    for (int j = 0; j < e.whichzhuozi.peopleArray.length; j++) {
                                        e.whichzhuozi.peopleArray[j] = null;
                                    }
                                    e.sta = 2;
                                }
                            }
                        }
                    }

                    // This counter runs even on the tick payment was arranged, so a finished event
                    // can still show the too-slow message.
                    e.waitqitatime--;
                    if (e.waitqitatime < 0) {
                        if (e.lianDelay == 15) {
                            msgBox("\u6536\u94f6\u5458\u6536\u8d39\u592a\u6162", GameState, GameState, 0, false);

                            e.whichzhuozi.lianFlag = true;
                            e.whichzhuozi.lianIndex = 3;
                        }
                        e.lianDelay--;
                        if (e.lianDelay < 0) {
                            e.whichzhuozi.lianFlag = false;

                            e.sta = 2;

                            e.whichzhuozi.peopleVector.removeAllElements();
                            for (int j = 0; j < e.whichzhuozi.peopleArray.length; j++) {
                                e.whichzhuozi.peopleArray[j] = null;
                            }
                            Event ee1 = new Event(5, e.whichzhuozi);
                            ee1.waittime = FPS * 5;
                            eventtempVector.addElement(ee1);
                        }
                    }
                }

            }
            break;
        case 5:
            if (e.sta == 0) {
                for (int i = 0; i < peopleVector.size(); i++) {
                    People fwy = (People) peopleVector.elementAt(i);
                    if (fwy.renKind == 0 && fwy.aista == 0) {
                        e.who = fwy;
                        e.who.shangCaiZhuoZi = e.whichzhuozi;
                        int begin = Math.abs(random.nextInt() % e.whichzhuozi.standPointVector.size());
                        Point p = (Point) e.whichzhuozi.standPointVector.elementAt(begin);
                        if (myMap.haveX(p.x, p.y)) {
                            p = (Point) e.whichzhuozi.standPointVector.elementAt((begin + 1) % e.whichzhuozi.standPointVector.size());
                        }
                        fwy.setAISta(12, p, 10);
                        e.sta = 1;
                        break;
                    }
                }
            } else if (e.sta == 1) {
                if (e.who.aista == 0) {
                    e.sta = 2;
                }
            }
            break;
        case 6:
            if (e.sta == 0) {

                People nowshouyintai = (People) e.shouyintai.peopleVector.elementAt(e.shouyintai.nowChuShi);
                // A higher shuxing gives a shorter checkout; a value over 100 makes waittime
                // negative, so it ends on the next tick.
                e.waittime = 100 - nowshouyintai.shuxing;
                e.shouyintai.ytsta = 2;
                e.shouyintai.gukeVector = e.gukeVector;

                // The payer is picked at random. An empty guest list divides by zero.
                int i = Math.abs(random.nextInt() % e.shouyintai.gukeVector.size());

                People pp = (People) e.shouyintai.gukeVector.elementAt(i);
                e.shouyintai.dakuan = pp;

                e.shouyintai.lianFlag = true;
                e.shouyintai.lianIndex = 1;

                e.sta = 1;

                e.shouyintai.nowChuShi++;
                if (e.shouyintai.nowChuShi >= e.shouyintai.peopleVector.size()) {
                    e.shouyintai.nowChuShi = 0;
                }

            } else if (e.sta == 1) {
                // The rising money number is shown for the last 16 ticks of checkout. If waittime
                // starts below 15 it never shows.
                if (e.waittime == 15) {
                    qianupFlag = true;
                    // Price times party size. Example: price 30 with 4 guests gives 120, and 240
                    // in double mode.
                    qianupnum = e.cai.jiaGe * e.gukeVector.size();
                    qianupDelay = 10;
                }
                e.waittime--;
                if (e.waittime < 0) {
                    if (isShuangBei) {
                        money += (e.cai.jiaGe * e.gukeVector.size() * 2);
                    } else {
                        money += (e.cai.jiaGe * e.gukeVector.size());
                    }
                    // The income total always counts the single price, even when double mode pays
                    // twice as much.
                    arrInfo[2] += (e.cai.jiaGe * e.gukeVector.size());
                    
                    qianupFlag = false;
                    qianupnum = 0;

                    renqi += 1;
                    e.shouyintai.gukeVector = null;
                    e.shouyintai.ytsta = 1;
                    e.shouyintai.lianFlag = false;
                    e.sta = 2;
                }

            }
            break;

        case 7:
            if (e.sta == 0) {
                if (e.who.aista == 0) {
                    // Queues a wander event every tick the person is idle until waitqitatime runs
                    // out, directly into eventVector.
                    Event ee = new Event(8, e.who);
                    ee.waittime = e.waittime;
                    eventVector.addElement(ee);

                    e.waitqitatime--;
                    if (e.waitqitatime < 0) {
                        e.sta = 2;
                    }
                }
            }
            break;

        case 8:
            if (e.sta == 0) {
                // x is in 0..mapWidth-4 and y in 3..mapHeight-1. An occupied pick ends the event
                // with no move.
                int px = Math.abs(random.nextInt() % (myMap.mapWidth - 3));
                int py = Math.abs(random.nextInt() % (myMap.mapHeight - 3)) + 3;
                if (!myMap.haveX(px, py)) {
                    Point p = new Point(px, py);
                    p.m = 1;
                    e.who.setAISta(12, p, 10);
                    e.sta = 1;
                } else {
                    e.sta = 2;
                }

            } else if (e.sta == 1) {
                if (e.who.aista == 0) {
                    e.sta = 2;
                }
            }
            break;
        }

    }
    
    /**
     * Draws the floating money gain and the popularity +1 sign, offset downward by qianupDelay.
     */
    public void drawMoneyUP(Graphics g) {

        int x = qiankuangxy[0] + 3 + 88;
        int y = qiankuangxy[1] + 15 + 15;

        // Glyph index is the digit's char code minus '0'. The strip has 12-pixel cells, with the
        // plus sign at cell 10. Digits are right-aligned so the last ends 20 pixels left of x.
        char[] c = String.valueOf(qianupnum).toCharArray();
        myDrawImage(g, upnum, 80, 0, 8, 10, Sprite.TRANS_NONE, x - (c.length + 1) * 8 - 1,
                (y - 10 + qianupDelay), 0);

        for (int i = 0; i < c.length; i++) {
            int ii = c[i] - 48;
            myDrawImage(g, upnum, ii * 12, 0, 12, 15, Sprite.TRANS_NONE, x - 12 * (c.length - i) - 20, (y - 15 + qianupDelay),
                    0);
        }
        if (isShuangBei) {
            myDrawImage(g, X2, 0, 0, 28, 15, Sprite.TRANS_NONE, x - 12, y - 14 + qianupDelay, 0);
        }

        int rx = renqikuangxy[0] + 15 + 2;
        int ry = renqikuangxy[1] + renqitiao.getHeight() + 2;

        g.drawImage(renqitu, rx, ry + qianupDelay, 0);
        // 人气 +1
        myDrawImage(g, upnum, 12 * 10, 0, 12, 15, Sprite.TRANS_NONE, rx + renqitu.getWidth() + 1, ry + qianupDelay, 0);
        myDrawImage(g, upnum, 12, 0, 12, 15, Sprite.TRANS_NONE, rx + renqitu.getWidth() + 10, ry + qianupDelay, 0);
        
    }
    /**
     * Shows the daily popup: either the list of staff who quit, or the day's totals from arrInfo.
     * It also registers the button's touch area.
     */
    public void showInfo(Graphics g) {
        drawBigKuang(g, infoxywh);
        
        if (resignTishi) {
            g.setColor(0xffffff);
            g.drawString("\u672c\u65e5\u79bb\u804c\u5458\u5de5", screenWidth / 2, infoxywh[1] + 20, Graphics.HCENTER | Graphics.TOP);
            int tmpy = infoxywh[1] + 20 + wordHeight + 15;
            for (int i=0; i<vecResign.size(); i++) {
                People p = (People)vecResign.elementAt(i);
                g.drawString(RenJiaBiao.rengongzhongName[p.renKind] + "  " + p.name, screenWidth / 2, tmpy + i*(wordHeight + 1), Graphics.HCENTER | Graphics.TOP);
            }
        } else {
            g.setColor(0xffffff);
            g.drawString("\u672c\u65e5\u7ed3\u7b97", screenWidth / 2, infoxywh[1] + 20, Graphics.HCENTER | Graphics.TOP);
            g.drawString("\u5f53\u524d\u4eba\u6c14", infoxywh[0] + 20, infoxywh[1] + 50, 0);
            g.drawString(renqi + "", infoxywh[0] + 140, infoxywh[1] + 50, 0);
            g.drawString("\u5458\u5de5\u652f\u51fa", infoxywh[0] + 20, infoxywh[1] + 50 + wordHeight + 2, 0);
            g.drawString(arrInfo[3] + "", infoxywh[0] + 140, infoxywh[1] + 50 + wordHeight + 2, 0);
            g.drawString("\u98df\u6750\u652f\u51fa", infoxywh[0] + 20, infoxywh[1] + 50 + (wordHeight + 2) * 2, 0);
            g.drawString(arrInfo[0] + "", infoxywh[0] + 140, infoxywh[1] + 50 + (wordHeight + 2) * 2, 0);
            g.drawString("\u603b\u652f\u51fa", infoxywh[0] + 20, infoxywh[1] + 50 + (wordHeight + 2) * 3, 0);
            g.drawString(arrInfo[1] + "", infoxywh[0] + 140, infoxywh[1] + 50 + (wordHeight + 2) * 3, 0);
            g.drawString("\u603b\u6536\u5165", infoxywh[0] + 20, infoxywh[1] + 50 + (wordHeight + 2) * 4, 0);
            g.drawString(arrInfo[2] + "", infoxywh[0] + 140, infoxywh[1] + 50 + (wordHeight + 2) * 4, 0);
            g.drawString("\u76c8\u5229", infoxywh[0] + 20, infoxywh[1] + 50 + (wordHeight + 2) * 5, 0);
            g.drawString(arrInfo[4] + "", infoxywh[0] + 140, infoxywh[1] + 50 + (wordHeight + 2) * 5, 0);
        }
        this.myDrawImage(g, allbutton, 0, 120, 83 , 40, Sprite.TRANS_NONE, msgkuangxywh[0] + msgkuangxywh[2] / 2 - 42, infoxywh[1] + infoxywh[3] - 50, 0);
        
        TouchScreenKey.getTOUCH_BOX(msgkuangxywh[0] + msgkuangxywh[2] / 2 - 42, infoxywh[1] + infoxywh[3] - 50, 83 , 40, GameState, 2);
    }
    
    /**
     * Returns "ok" if every ingredient covers n dishes. Otherwise it returns the names of the
     * short ones, comma-separated, with the leading comma removed. Callers tell the cases apart by
     * comparing with "ok".
     */
    private String checkCaiLiao(Cai cai, int n) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < caiNumArray.length; i++) {
            if (cai.yuanLiaoNum[i] * n > caiNumArray[i]) {
                sb.append("," + cainame[i]);
            }
        }
        if (sb.length() > 0)
            sb.deleteCharAt(0);
        else {
            sb.append("ok");
        }
        String result = sb.toString();
        return result;
    }
    /**
     * Same test as checkCaiLiao, but only reports whether anything is short.
     */
    private boolean noCaiLiao(Cai cai, int n) {
        for (int i = 0; i < caiNumArray.length; i++) {
            if (cai.yuanLiaoNum[i] * n > caiNumArray[i]) {
                return true;
            }
        }
        return false;
    }
    /**
     * The single-dish case of the check above.
     */
    private boolean noCaiLiao(Cai cai) {
        for (int i = 0; i < caiNumArray.length; i++) {
            if (cai.yuanLiaoNum[i] > caiNumArray[i]) {
                return true;
            }
        }
        return false;
    }
}
