// Stand-in for the AppBrain ad service's state: its settings, whether its classes kept their names, and
// how many interstitials were closed.
package com.appbrain.internal;

import com.appbrain.AppBrain;
import com.appbrain.RemoteSettings;

public final class SdkState {

	private static final SdkState INSTANCE = new SdkState();

	public boolean proguardConfigured = AppBrain.class.getName().equals("com.appbrain.AppBrain");
	public int interstitialsClosed;
	private final RemoteSettings remoteSettings = new RemoteSettings();

	public static SdkState get() {
		return INSTANCE;
	}

	public RemoteSettings getRemoteSettings() {
		return remoteSettings;
	}

	public void onInterstitialClosed() {
		interstitialsClosed++;
	}
}
