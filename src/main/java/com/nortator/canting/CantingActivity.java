/*
 * Runs a MIDlet-based game inside an Android activity. onCreate publishes the activity as the
 * static instance, binds a shared AndroidSystem to the screen size, builds the ShanZhaiView
 * surface and, on first launch only, loads and starts old.GameMIDlet by reflection, then
 * initializes the GameInterface billing SDK. Pause, resume and the back key reach the running
 * MIDlet's display as hideNotify and showNotify, and exiting goes through the SDK's confirmation
 * dialog. Other classes reach the activity and the game through the static instance and currMIDlet
 * fields.
 */
package com.nortator.canting;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.cmgame.billing.api.GameInterface;

import com.nordanex.achieve.AndroidSystem;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.microedition.midlet.MIDlet;

import old.GameSystem;

public class CantingActivity extends Activity {
	public static CantingActivity instance;
	public static MIDlet currMIDlet;
	public static String currMIDletName;
	public ShanZhaiView view;
	private static AndroidSystem system;
	public static boolean isStart = true;
	public static boolean isOpenMusic = false;
	private Bundle savedInstanceState;
	private Configuration newConfig;
	HashMap<String, MIDlet> midlets = new HashMap<String, MIDlet>();
	public static CantingActivity getInstance(){
		return instance;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		System.out.println("onCreate()");
		this.savedInstanceState = savedInstanceState;
		super.onCreate(savedInstanceState);
		// Must be set before initContentView, because the ShanZhaiView constructor calls
		// getInstance() to get the package manager.
		CantingActivity.instance = this;
		// The system is static, so it is created once per process and survives activity
		// recreation; setActivity rebinds it to the current activity.
		if (system == null) {
			system = new AndroidSystem();
		}
		system.setActivity(this);
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
		Window win = getWindow();
		win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // 无状态栏
		win.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//常亮模式
		system.setScreen(display.getWidth(), display.getHeight());
		initContentView();
		// When the billing SDK reports music enabled, the game jumps to its main-menu state with
		// music on; this runs after the MIDlet has been started.
		if(GameInterface.isMusicEnabled()){
			GameSystem.GameState = GameSystem.GS_MAINMENU;
			GameSystem.music = true;
			GameSystem.instance.musicStart();
		}
		GameInterface.initializeApp(getInstance());
	}
	/**
	 * Shows the SDK exit dialog; confirming finishes the activity and notifies the system, while
	 * cancelling leaves the game running.
	 */
	public void OnExit() {
		GameInterface.exit(this, new GameInterface.GameExitCallback() {
			public void onConfirmExit() {
				finish();
				system.notifyDestroyed();
			}
			public void onCancelExit() {

			}
		});
	}
	public static void exitApp() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	private void initContentView() {
		System.out.println("================initContentView=====================");
		view = new ShanZhaiView(getContext());
		setContentView(view);
		// currMIDlet is static, so a recreated activity reuses the running game instead of
		// starting a second one.
		if (currMIDlet == null){
			startApp("old.GameMIDlet");
		}
	}

	/**
	 * Loads the class by name, which needs a public no-argument constructor, then starts it; any
	 * failure is only printed, and if construction fails currMIDlet is not assigned.
	 */
	private void startApp(String appName) {
		System.out.println("execute:" + appName + ".startApp");
		currMIDletName = appName;
		try{
			@SuppressWarnings("rawtypes")
			Class cls = Class.forName(appName);
			currMIDlet = (MIDlet)cls.newInstance();
        	currMIDlet.getMidletAccess().startApp();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public InputStream getInputStream(String path) {
		// Asset paths are relative, so a leading slash is stripped, e.g. "/img/a.png" becomes
		// "img/a.png".
		if(path.startsWith("/")){
			path = path.substring(1);
			System.out.println("err open file经济纠纷据福建福建福建减肥减肥减肥: "+path);
		}
		InputStream stream = null;
		try {
			stream = getAssets().open(path);
		} catch (IOException e) {
			// A missing asset yields an empty stream rather than null, so callers read zero bytes.
			byte[] buf = new byte[0];
			e.printStackTrace();
			stream = new ByteArrayInputStream(buf);
		}
		return stream;
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		System.out.println("onConfigurationChanged()");
		super.onConfigurationChanged(newConfig);
		this.newConfig = newConfig;
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// Re-reads the display size so the system rescales after the configuration changes.
		system.setScreen(display.getWidth(), display.getHeight());
	}

	protected void onPause() {
		System.out.println("onPause()");
		currMIDlet.getMidletAccess().getDisplayAccess().hideNotify();
		super.onPause();
	}

	protected void onDestroy() {
		System.out.println("onDestroy()");
		super.onDestroy();
	}

	protected void onResume() {
		System.out.println("onResume()");
		currMIDlet.getMidletAccess().getDisplayAccess().showNotify();
		super.onResume();
	}
	protected void onRestart() {
		System.out.println("onRestart()");
		super.onRestart();
	}
	protected void onStop() {
		System.out.println("onStop()");
		super.onStop();
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back is consumed: the game's display is hidden and the exit dialog shown, and returning
		// true stops the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			currMIDlet.getMidletAccess().getDisplayAccess().hideNotify();
			OnExit();
			super.onPause();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	public Context getContext() {
		return getBaseContext();
	}

	public AudioManager getAudioManager() {
		return (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}

	public TelephonyManager getTelephonyManager() {
		return (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	}

	public NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void exit() {
		finish();
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid()); 
	}
}
