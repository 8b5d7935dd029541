// Stand-in for the mobileCore ad service, which can't be had here: it keeps what it is told and what it
// shows, and draws no ads.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MobileCore {

	public enum LOG_TYPE { DEBUG }

	public enum AD_UNITS { ALL_UNITS, STICKEEZ }

	public static String devHash;
	public static List<AD_UNITS> initialisedUnits = new ArrayList<>();
	public static final List<Activity> stickeeShownOn = new ArrayList<>();
	public static final List<Activity> offerWallShownOn = new ArrayList<>();
	private static OnReadyListener stickeezReadyListener;

	public static void init(Activity activity, String hash, LOG_TYPE logType, AD_UNITS... units) {
		devHash = hash;
		initialisedUnits = Arrays.asList(units);
		if (initialisedUnits.contains(AD_UNITS.ALL_UNITS)) {
			// The stickee gets ready once init has returned, as a loaded ad would.
			new Handler(Looper.getMainLooper()).post(() -> {
				if (stickeezReadyListener != null) {
					stickeezReadyListener.onReady(AD_UNITS.STICKEEZ);
				}
			});
		}
	}

	public static void setStickeezReadyListener(OnReadyListener listener) {
		stickeezReadyListener = listener;
	}

	public static void showStickee(Activity activity) {
		stickeeShownOn.add(activity);
	}

	public static void showOfferWall(Activity activity, Object listener) {
		offerWallShownOn.add(activity);
	}
}
