// Stand-in for the mobileCore ad service's ready listener.
package com.ironsource.mobilcore;

public interface OnReadyListener {
	void onReady(MobileCore.AD_UNITS adUnit);
}
