/*
 * Loads the native library megjb when the application process starts, before any activity is
 * created; the ServiceConnection callbacks only write log lines.
 */
package com.nortator.canting;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public class ShanZhaiApplication extends Application {

	public static final String TAG = "Me2DroidApplication";

	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {

			Log.i(TAG, "Me2DroidApplication.enclosing_method()");
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

			Log.i(TAG,
					"Me2DroidApplication.conn.new ServiceConnection() {...}.onServiceConnected()");
		}
	};

	@Override
	public void onCreate() {

		super.onCreate();
		// Throws UnsatisfiedLinkError if libmegjb.so is not packaged for the device's ABI.
		System.loadLibrary("megjb");

	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

}
