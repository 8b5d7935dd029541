// Stand-in for the AppBrain ad service, which can't be had here: it keeps the context it was
// initialised with and starts the interstitial screen's host activity.
package com.appbrain;

import android.content.Context;
import android.content.Intent;

public final class AppBrain {

	public static Context initialisedWith;
	private static final AppBrain ADS = new AppBrain();

	public static void init(Context context) {
		initialisedWith = context;
	}

	public static AppBrain getAds() {
		return ADS;
	}

	public void showInterstitial(Context context) {
		context.startActivity(new Intent(context, DelegateActivity.class));
	}
}
