/*
 * Closes the interstitial when the negative button is tapped and tells the SDK state it was
 * closed.
 */
package com.appbrain.internal;

import android.view.View;

final class NegativeClickListener
	implements View.OnClickListener
{
	final InterstitialActivity interstitial;

	NegativeClickListener(InterstitialActivity interstitial)
	{
		this.interstitial = interstitial;
	}

	@Override
	public final void onClick(View v)
	{
		// The activity finishes before SdkState is notified.
		interstitial.activity.finish();
		SdkState.get().onInterstitialClosed();
	}
}
