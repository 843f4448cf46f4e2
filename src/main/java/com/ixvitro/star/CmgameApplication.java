/*
 * Logs a start marker and loads the native library megjb when the Android application is created.
 */
package com.ixvitro.star;

import android.app.Application;
import android.util.Log;

public class CmgameApplication extends Application {
	@Override
	public void onCreate() {
		Log.e("流程", "CmgameApplication");
		System.loadLibrary("megjb");
	}
}
