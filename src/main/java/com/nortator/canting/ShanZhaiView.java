/*
 * Displays the game by copying the shared AndroidSystem's off-screen bitmap to this surface.
 * repaint locks the canvas, clears it to black and calls paint, which scales the system.game area
 * of that bitmap into the system.screen area. Touches go to system.checkPointEvent. The
 * constructor also lists the device's launcher activities into mApps.
 */
package com.nortator.canting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.nordanex.achieve.AndroidSystem;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.lcdui.Graphics;

public class ShanZhaiView extends SurfaceView implements SurfaceHolder.Callback {

	public SurfaceHolder mHolder;
	public AndroidSystem system;
	public static ShanZhaiView instance;
	public Paint mPaint = new Paint();
	public Graphics g;
	public List<ResolveInfo> mApps;
	public ShanZhaiView(Context context) {
		super(context);
		instance = this;
		system = AndroidSystem.instance;
		mHolder = getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
		// The surface may not exist yet, so this canvas can be null; repaint puts a fresh one into
		// g before each draw.
		g = new Graphics(mHolder.lockCanvas());
        Intent mainintent = new Intent(Intent.ACTION_MAIN, null);
		mainintent.addCategory(Intent.CATEGORY_LAUNCHER);
		PackageManager pm = CantingActivity.getInstance().getPackageManager();
		mApps = pm.queryIntentActivities(mainintent, 0);
	}
	public void surfaceCreated(SurfaceHolder holder) {

	}
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {

	}
	public void surfaceDestroyed(SurfaceHolder holder) {

	}
	public void draw(Context mContext, GL10 gl ){

	}
	public void repaint() {
		Canvas c = mHolder.lockCanvas();
		// lockCanvas returns null while the surface is not ready; that frame is skipped.
		if (c != null){
			g.canvas = c;
			g.setColor(0);
			g.fillRect(0, 0, AndroidSystem.SCREEN_WIDTH, AndroidSystem.SCREEN_HEIGHT);
			paint(g);
			mHolder.unlockCanvasAndPost(c);
		}else{
			System.out.println(c+" canvas paint error!");
		}
	}
	public void paint(Graphics g){
		// Bitmap filtering and antialiasing smooth the scaled image.
		g.canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

		g.canvas.drawBitmap(system.buff.bitmap, system.game, system.screen, g.fillPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent rawEvent) {
		this.system.checkPointEvent(rawEvent);
		// Returning true keeps later move and up events of the gesture coming here.
		return true;
	}
}
