/*
 * Bridges a MIDP-style game API onto an Android activity: it holds the game-size off-screen image
 * that drawing goes to, the game and screen rectangles, and manifest properties. setScreen must
 * run once the real screen size is known, because it fixes both rectangles and recreates the
 * buffer. checkPointEvent then uses those rectangles to turn raw touches into game coordinates for
 * the current Display. Connections are chosen by URL scheme, and key codes are mapped between
 * number keys, negative direction codes and game actions.
 */
package com.nordanex.achieve;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.nordanex.impl.AndroidHttpConnection;
import com.nordanex.impl.AndroidMessageConnection;
import com.nordanex.impl.AndroidSocketConnection;
import com.nordanex.impl.sms.SMSRecvListener;
import com.nordanex.tool.multipoint.WrapMotionEvent;
import com.nortator.canting.CantingActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import javax.microedition.io.Connection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AndroidSystem {
	/**
	 * 游戏画面宽度，默认为640
	 */
	public static int GAME_WIDTH = 640;
	/** 游戏画面高度，默认为360 */
	public static int GAME_HEIGHT = 360;
	public static boolean enableModeMenu = false;
	/**
	 * Set by the constructor, so it refers to the most recently built instance.
	 */
	public static AndroidSystem instance;
	/**
	 * canvas下的缓冲图像，
	 *        可使用repaint()方法进行刷新
	 */
	public Image buff;
	public static boolean landScape = true;
	public static boolean zoom = false;
	public static boolean antiAlias = false;

	
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	/**
	 * Game-size rectangle used as the target of pointer scaling; rebuilt by setGameRect.
	 */
	public Rect game=new Rect(0,0,GAME_WIDTH,GAME_HEIGHT);
	/**
	 * Built before SCREEN_WIDTH and SCREEN_HEIGHT are set, so it is 0 by 0 until setScreen runs,
	 * and pointer mapping divides by its size.
	 */
	public Rect screen=new Rect(0,0,SCREEN_WIDTH,SCREEN_HEIGHT);
	private HashMap<String,String> properties=new HashMap<String, String>();
	private int syscolor=0x010000;
	private CantingActivity activity;

	public void setActivity(CantingActivity activity){
		this.activity=activity;
	}
	
	/**
	 * Needs CantingActivity.getInstance() to exist already, because loadProperties reads through
	 * the activity straight away.
	 */
	public AndroidSystem(){
		instance=this;
		this.activity=CantingActivity.getInstance();
		loadProperties();
	}
	
	/**
	 * Only the first manifest line is parsed: it is split at ':' and the trimmed first two parts
	 * become key and value, so "Name: Demo" stores Name -> Demo. A read error is printed and
	 * leaves the map empty.
	 */
	private void loadProperties(){
		try {
			InputStream in=activity.getInputStream("/META-INF/MANIFEST.MF");
			BufferedReader buf=new BufferedReader(new InputStreamReader(in));
			String line=buf.readLine();
			if(line!=null){
				String[] keys=line.split(":");
				if(keys.length>1){
					for(int i=0;i<keys.length;i++){
						keys[i]=keys[i].trim();
					}
					properties.put(keys[0], keys[1]);
				}
				buf.readLine();
			}
			buf.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public String getProperty(String key){
		String p=properties.get(key);
		// A missing key yields the string "0" rather than null, so callers can parse the result as
		// a number.
		if(p==null) p="0";
		return p;
	}
	
	/**
	 * 设置屏幕尺寸，并按游戏画面尺寸重建缓冲图像。
	 * @param swidth 屏幕宽度
	 * @param sheight 屏幕高度
	 */
	public void setScreen(int swidth, int sheight) {
		SCREEN_WIDTH=swidth;
		SCREEN_HEIGHT=sheight;
		// The rectangles are rebuilt before the buffer is created; the buffer stays at game size
		// whatever the screen size is.
		setGameRect();
		buff = Image.createImage(GAME_WIDTH, GAME_HEIGHT);
	}
	
	public void setGameRect(){
		game=new Rect(0,0,GAME_WIDTH,GAME_HEIGHT);
		screen=new Rect(0,0,SCREEN_WIDTH,SCREEN_HEIGHT);
		scaleX=GAME_WIDTH/SCREEN_WIDTH;
		scaleY=GAME_HEIGHT/SCREEN_HEIGHT;
	}
	/**
	 * Hands the URL to whichever app handles ACTION_VIEW; the result is always true.
	 */
	public final boolean platformRequest(String URL) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(URL));
		activity.startActivity(i);
		return true;
	}
	public boolean vibrate(int duration) {
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// The pattern waits 10 ms, then vibrates for duration ms; repeat index -1 plays it once.
		long[] pattern = { 10, duration };
		vibrator.vibrate(pattern, -1);
		return false;
	}

	public int numAlphaLevels() {
		return 8;
	}


	public boolean hasPointerEvents() {
		return true;
	}

	public boolean hasPointerMotionEvents() {
		return true;
	}

	public boolean hasRepeatEvents() {
		return true;
	}

	public static CantingActivity getActivity(){
		return CantingActivity.getInstance();
	}

	public void notifyDestroyed() {
		// Ends the whole process, not just the activity.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@SuppressWarnings("deprecation")
	public Connection open(String name, int mode, boolean timeouts) throws IOException {
		Connection connection;
		// The implementation is chosen by the scheme prefix of name; any other prefix throws
		// IOException.
		if (name.startsWith("http:")) {
			connection = new AndroidHttpConnection(name, mode, timeouts);
		} else if(name.startsWith("sms:")){
			connection=new AndroidMessageConnection(name);
		}else if(name.startsWith("socket:")){
			connection = new AndroidSocketConnection(name, mode, timeouts);
		} else {
			throw new IOException("Unkown protocl:"+name);
		}
		return connection;
	}

	/**
	 * The region is ignored: the whole view is asked to repaint, then the buffer graphics are
	 * reset. Nothing happens while the activity has no view.
	 */
	public void repaint(int x, int y, int width, int height) {
		if(activity.view!=null){
			activity.view.repaint();
			buff.getGraphics().reset();
		}
	}

	public void repaint() {
		if(activity.view!=null){
			activity.view.repaint();
			buff.getGraphics().reset();
		}
	}

	/**
	 * Drawing through this goes into buff at game resolution, not onto the screen directly.
	 */
	public Graphics getGraphics() {
		return buff.getGraphics();
	}

	@SuppressWarnings("deprecation")
	public String getKeyName(int keyCode) {
		switch (keyCode) {
		// 0-9
		case Canvas.KEY_NUM0:
			return "0";
		case Canvas.KEY_NUM1:
			return "1";
		case Canvas.KEY_NUM2:
			return "2";
		case Canvas.KEY_NUM3:
			return "3";
		case Canvas.KEY_NUM4:
			return "4";
		case Canvas.KEY_NUM5:
		return "5";
		case Canvas.KEY_NUM6:
			return "6";
		case Canvas.KEY_NUM7:
			return "7";
		case Canvas.KEY_NUM8:
			return "8";
		case Canvas.KEY_NUM9:
			return "9";
		// 方向键与确认键
		case -1:
			return "Up";
		case -2:
			return "Down";
		case -3:
			return "Left";
		case -4:
			return "Right";
		case -5:
			return "Select";
		// 左右软键
		case -6:
			// Both soft keys report an empty name; codes not listed give null.
			return "";
		case -7:
			return "";
		default:
			return null;
		}
	}
	public int getKeyCode(int gameAction) {
		// Mirror of getGameAction: GAME_A to GAME_D map to keys 1, 3, 7 and 9, and directions and
		// fire map to -1 through -5; an unknown action gives 0.
		switch (gameAction) {
		case Canvas.GAME_A:
			return Canvas.KEY_NUM1;
		case Canvas.GAME_B:
			return Canvas.KEY_NUM3;
		case Canvas.GAME_C:
			return Canvas.KEY_NUM7;
		case Canvas.GAME_D:
			return Canvas.KEY_NUM9;
		// 方向键与确认键
		case Canvas.UP:
			return -1;
		case Canvas.DOWN:
			return -2;
		case Canvas.LEFT:
			return -3;
		case Canvas.RIGHT:
			return -4;
		case Canvas.FIRE:
			return -5;
		default:
			return 0;
		}
	}
	@SuppressWarnings("deprecation")
	public int getGameAction(int keyCode) {
		switch (keyCode) {
		case Canvas.KEY_NUM1:
			return Canvas.GAME_A;
		case Canvas.KEY_NUM3:
			return Canvas.GAME_B;
		case Canvas.KEY_NUM7:
			return Canvas.GAME_C;
		case Canvas.KEY_NUM9:
			return Canvas.GAME_D;
		// 方向键与确认键
		case -1:
			return Canvas.UP;
		case -2:
			return Canvas.DOWN;
		case -3:
			return Canvas.LEFT;
		case -4:
			return Canvas.RIGHT;
		case -5:
			return Canvas.FIRE;
		default:
			return 0;
		}
	}

	public void updateDisplayable(Displayable current) {
		
	}
	public boolean isColor() {
		return false;
	}
	public int numColors() {
		return syscolor;
	}

	public int getWidth(){
		return game.width();
	}
	public int getHeight(){
		return game.height();
	}
	int scaleX,scaleY;
	/**
	 * Scales the touch from screen size to game size; for example, a touch at (640, 360) on a
	 * 1280x720 screen with a 640x360 game becomes (320, 180). Fractions are truncated. Actions
	 * other than down, move and up are ignored.
	 */
	public void checkPointEvent(MotionEvent rawEvent){
		float xorg=rawEvent.getX();
		float yorg=rawEvent.getY();
		xorg=(game.width()*xorg)/screen.width();
		yorg=(game.height()*yorg)/screen.height();
		int x=(int)xorg;
		int y=(int)yorg;
		WrapMotionEvent event=WrapMotionEvent.wrap(rawEvent);
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			Display.getCurrentDisplayAccess().pointerPressed(x,y);
			break;
		case MotionEvent.ACTION_MOVE:
			Display.getCurrentDisplayAccess().pointerDragged(x,y);
			break;
		case MotionEvent.ACTION_UP:
			Display.getCurrentDisplayAccess().pointerReleased(x,y);
			break;
		}
	}
	private SMSRecvListener smsRecvListener;
	public void setSmsRecvListener(SMSRecvListener smsRecvListener) {
		this.smsRecvListener = smsRecvListener;
	}
	public SMSRecvListener getSmsRecvListener() {
		return smsRecvListener;
	}
}
