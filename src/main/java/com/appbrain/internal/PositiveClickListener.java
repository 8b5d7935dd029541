/*
 * Handles the positive button: records the click, reports it, launches the ad, then closes the
 * interstitial.
 */
package com.appbrain.internal;

import android.view.View;

import com.appbrain.model.AdType;

final class PositiveClickListener
		implements View.OnClickListener
{
	final InterstitialActivity interstitial;

	PositiveClickListener(InterstitialActivity interstitial)
	{
		this.interstitial = interstitial;
	}

	@Override
	public final void onClick(View v)
	{
		// Set first, so onDestroy sees the click once finish() tears the activity down.
		interstitial.clicked = true;
		// The analytics id is null if the activity was started without an intent.
		Analytics.reportClick(interstitial.analyticsId);
		// The maybe flag from the intent decides between the maybe and the regular interstitial ad
		// type.
		AdLauncher.launch(interstitial.activity, interstitial.maybe ? AdType.MAYBE_INTERSTITIAL : AdType.INTERSTITIAL, interstitial.launchInfo);
		interstitial.activity.finish();
	}
}
