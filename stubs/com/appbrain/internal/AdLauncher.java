// Stand-in for the AppBrain ad service's ad launcher: it keeps the last launch and shows no ad.
package com.appbrain.internal;

import android.app.Activity;

import com.appbrain.model.AdType;

public final class AdLauncher {

	public static Activity lastActivity;
	public static AdType lastType;
	public static LaunchInfo lastInfo;

	public static void launch(Activity activity, AdType type, LaunchInfo info) {
		lastActivity = activity;
		lastType = type;
		lastInfo = info;
	}
}
