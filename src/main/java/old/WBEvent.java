/*
 * Builds one dialogue event from a row of a string table that the static load reads once from a
 * binary resource. The constructor splits that row into a question, per-answer texts and rewards,
 * and portrait file names. loadImage must run before any image getter, and getNowXuanZeIsTwoJieGuo
 * must run after nowXuanZe is set and before the result getters. The result getters rely on its
 * split arrays and on nowJieGuo, and they refill jiangliNum from the chosen reward. Texts that
 * start with 'p' carry a portrait index in their second character.
 */
package old;

import com.nortator.canting.CantingActivity;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class WBEvent {
	public int id;
	public int huidashu;// 长度为回答数。表示几分支
	public String[] jianglitishi;// 获得奖励时的提示
	public String shuxing;
	public String[] jiangli;// 每颗回答可得奖励
	public String[] huida;// 回答列表
	public String[] huidatishi;// 回答时提示
	public String wenti;// 你是干啥的，你对噪音有何看法，你对我有何看法
	public String[] wentihua;
	public int wentinum = 0;
	public String[] touxiangimagefilename;
	public Image[] touxiang;// 对话时图象

	/**
	 * 现在对话ID
	 */
	public int nowduihua = 0;
	/**
	 * Indexes match jiangliName and the reward letters J, K, R, S and X in getJiangLi.
	 */
	public int[] jiangliNum = new int[5];
	public String[] jiangliName = { "金钱", "客人", "人气", "食材", "心情" };

	public static String[][] dataArray;
	public static int[] fashengNum;//活动事件对应的发生节点

	/**
	 * Reads "/wbevent.bin" as two ints (rows, then cols) and then rows*cols UTF strings row
	 * by row. On IOException the trace is printed and the arrays may stay null or partly filled.
	 */
	public static void load() {

		try {
			InputStream input =  CantingActivity.getInstance().getInputStream("/wbevent.bin");
			DataInputStream data = new DataInputStream(input);
			int i, j;
			int rows, cols;
			rows = data.readInt();
			cols = data.readInt();
			fashengNum = new int[rows];
			dataArray = new String[rows][cols];
			// Rows are read before columns, so each row's cells are contiguous in the file.
			for (j = 0; j < rows; j++)
				for (i = 0; i < cols; i++) {
					dataArray[j][i] = data.readUTF();
				}
			data.close();
			data = null;
			input.close();
			input = null;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public WBEvent(int idd) {

		// Row layout: column 0 is the id, 1 is the answer count plus an optional attribute, 2 is
		// the portrait names, 3 is the question, and each answer then takes four columns.
		this.id = Integer.valueOf(dataArray[idd][0]);
		// Only the first character is parsed, so the answer count is 0 to 9; a non-digit throws
		// NumberFormatException.
		this.huidashu = Integer.valueOf(dataArray[idd][1].substring(0, 1));
		this.huida = new String[this.huidashu];
		this.huidatishi = new String[this.huidashu];
		this.jiangli = new String[this.huidashu];
		this.jianglitishi = new String[this.huidashu];
		String s = "NUL";
		// For example "3YGS" gives three answers and attribute "YGS"; a bare "3" keeps "NUL".
		if (dataArray[idd][1].length() > 1) {
			s = dataArray[idd][1].substring(1);
		}
		this.shuxing = s;
		this.touxiangimagefilename = cutString(dataArray[idd][2], '|');

		wenti = dataArray[idd][3];
		wentihua = cutString(wenti, ';');
		wentinum = wentihua.length;

		for (int i = 0; i < huidashu; i++) {
			// Answer i starts at column 4 + 4i, so answer 1 reads columns 8 to 11.
			this.huida[i] = dataArray[idd][i * 4 + 3 + 1];
			this.huidatishi[i] = dataArray[idd][i * 4 + 3 + 2];
			this.jiangli[i] = dataArray[idd][i * 4 + 3 + 3];
			this.jianglitishi[i] = dataArray[idd][i * 4 + 3 + 4];
		}
	}

	/**
	 * 加载对话头像。属性为YGS时只加载两张，第二张由bk决定，bk为0且sk为1时用第8张
	 */
	public void loadImage(int bk, int sk) {
		try {
			if (this.shuxing.equals("YGS")) {
				this.touxiang = new Image[2];
				this.touxiang[0] = Image.createImage("/" + this.touxiangimagefilename[0]);
				// Picks the portrait by bk after file 0, so bk 2 loads file index 3; the array
				// needs at least eight names when bk is 0 and sk is 1.
				String filename = "/" + this.touxiangimagefilename[bk + 1];
				if (bk == 0 && sk == 1) {
					filename = "/" + this.touxiangimagefilename[7];
				}
				this.touxiang[1] = Image.createImage(filename);// 对话时图象
			} else {
				this.touxiang = new Image[this.touxiangimagefilename.length];
				for (int i = 0; i < touxiang.length; i++) {
					this.touxiang[i] = Image.createImage("/" + this.touxiangimagefilename[i]);// 对话时图象
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	Image lastTouxiang = null;

	public Image getwentiImage(int now) {
		int imgid = getImageId(wentihua[now]);
		// Index 9 counts as no portrait here, and the last portrait shown is kept in lastTouxiang.
		return imgid == -1 || imgid == 9 ? null : (lastTouxiang = touxiang[imgid]);

	}

	public String getwentiString(int now) {
		return getString(wentihua[now]);

	}

	public Image getwentiImage() {
		int imgid = getImageId(wenti);
		return imgid == -1 ? null : touxiang[imgid];

	}

	public String getwentiString() {
		return getString(wenti);

	}

	/**
	 * 分段函数
	 * 
	 * @param ss 要分段的字符串
	 * @param split 分隔符
	 * @return 分段结果
	 */
	private String[] cutString(String ss, char split) {
		String s = ss;
		Vector duihuaVector = new Vector();
		StringBuffer sb = new StringBuffer();
		int i;
		for (i = 0; i < s.length(); i++) {
			if (s.charAt(i) == split) {
				// The separator itself is dropped, and two separators in a row give an empty part.
				duihuaVector.addElement(sb.toString());
				sb.delete(0, sb.toString().length());
			} else {
				sb.append(s.charAt(i));
			}
		}
		// The trailing part is always added, so "a|b|" gives three parts with the last empty, and
		// an empty input gives one empty part.
		duihuaVector.addElement(sb.toString());
		String[] duihua = new String[duihuaVector.size()];
		for (i = 0; i < duihua.length; i++) {
			duihua[i] = (String) duihuaVector.elementAt(i);
		}
		return duihua;
	}

	public String[] nowXuanZeTiShi;
	public String[][] nowXuanZeTiShihua;
	public int[] nowXuanZeTiShihuanum;;
	public String[] nowXuanZeJiangLi;
	public boolean nowXuanZeIsTwoJieGuo = false;
	public int nowXuanZe;
	/** 一段回答里可能有两条提示和回答。例如回答一 p9A练手p9B不过倒是可以用来打发打发时间,则显示”回答一“ */
	public String[] huidatishihua;
	public int huidatishihuanum = 0;

	public boolean getNowXuanZeIsTwoJieGuo() {
		// A tip split by '|' into exactly two parts means the answer has two possible results,
		// each with its own ';'-separated lines and ';'-separated reward.
		nowXuanZeTiShi = cutString(huidatishi[nowXuanZe], '|');
		nowXuanZeTiShihua = new String[nowXuanZeTiShi.length][];
		nowXuanZeTiShihuanum = new int[nowXuanZeTiShi.length];
		for (int i = 0; i < nowXuanZeTiShi.length; i++) {
			nowXuanZeTiShihua[i] = cutString(nowXuanZeTiShi[i], ';');
			nowXuanZeTiShihuanum[i] = nowXuanZeTiShihua[i].length;
		}
		if (nowXuanZeTiShi.length == 2) {
			nowXuanZeIsTwoJieGuo = true;
			nowXuanZeJiangLi = cutString(jiangli[nowXuanZe], ';');
		} else {
			// In the one-result case the whole tip is split by ';' into lines.
			huidatishihua = cutString(huidatishi[nowXuanZe], ';');
			huidatishihuanum = huidatishihua.length;
		}
		return nowXuanZeIsTwoJieGuo;
	}

	/** 两种结果时当前结果的序号 */
	public int nowJieGuo;

	public String getjieguoString(int now) {
		getJiangLi();
		// getJiangLi runs first so jiangliNum matches the text being shown.
		return nowXuanZeIsTwoJieGuo ? getString(nowXuanZeTiShihua[nowJieGuo][now])
				: getString(huidatishihua[now]);
	}

	public Image getjieguoImage(int now) {
		int imgid = nowXuanZeIsTwoJieGuo ? getImageId(nowXuanZeTiShihua[nowJieGuo][now])
				: getImageId(huidatishihua[now]);
		return imgid == -1 || imgid == 9 ? null : touxiang[imgid];
	}

	public String getjieguoString() {
		getJiangLi();
		return nowXuanZeIsTwoJieGuo ? getString(nowXuanZeTiShi[nowJieGuo]) : getString(huidatishi[nowXuanZe]);
	}

	public Image getjieguoImage() {
		int imgid = nowXuanZeIsTwoJieGuo ? getImageId(nowXuanZeTiShi[nowJieGuo]) : getImageId(huidatishi[nowXuanZe]);
		return imgid == -1 ? null : touxiang[imgid];
	}

	public void getJiangLi() {
		String[] s;
		if (nowXuanZeIsTwoJieGuo) {
			// Each token is a letter then a number, e.g. "J100|R5" sets jiangliNum[0] to 100 and
			// jiangliNum[2] to 5; other slots keep earlier values.
			s = cutString(nowXuanZeJiangLi[nowJieGuo], '|');
		} else {
			s = cutString(jiangli[nowXuanZe], '|');
		}
		for (int i = 0; i < s.length; i++) {
			char[] c = s[i].toCharArray();
			// A token shorter than two characters or with a non-numeric tail throws here.
			int shu = Integer.valueOf(s[i].substring(1));
			System.out.println("shu = " + shu);
			if (c[0] == 'J') {
				jiangliNum[0] = shu;
			} else if (c[0] == 'K') {
				jiangliNum[1] = shu;
			} else if (c[0] == 'R') {
				jiangliNum[2] = shu;
			} else if (c[0] == 'S') {
				jiangliNum[3] = shu;
			} else if (c[0] == 'X') {
				jiangliNum[4] = shu;
			}

		}
	}

	public String getJiangLiString() {
		String[] s = cutString(jianglitishi[nowXuanZe], ';');
		String ss;
		if (s.length == 2) {
			// Two ';'-separated tips mean one per result, chosen by nowJieGuo.
			ss = s[nowJieGuo];
		} else {
			ss = s[0];
		}
		return ss;
	}

	/** 以p开头的文本，前两位是头像标记，去掉后返回 */
	private String getString(String s) {

		char c[] = s.toCharArray();
		// An empty string throws ArrayIndexOutOfBoundsException here and in getImageId.
		if (c[0] == 'p') {
			return s.substring(2);
		} else {
			return s;
		}

	}

	/** 以p开头时第二位数字为头像序号，否则为-1 */
	private int getImageId(String s) {

		int imgid = -1;
		char c[] = s.toCharArray();
		if (c[0] == 'p') {
			// Subtracting 48 turns the digit character into its value, so "p3..." gives portrait
			// 3.
			imgid = c[1] - 48;

		}
		return imgid;
	}
}
