package com.appbrain.internal;

import android.view.ViewTreeObserver;
import android.widget.Button;

// Centres the glow on the positive button whenever the screen is laid out.
final class ButtonLayoutListener
		implements ViewTreeObserver.OnGlobalLayoutListener
{
	private final InterstitialActivity screen;
	private final Button button;

	ButtonLayoutListener(InterstitialActivity screen, Button button)
	{
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void onGlobalLayout()
	{
		int[] location = new int[2];
		button.getLocationInWindow(location);
		// Passes the button's centre in window coordinates: at (100, 400) and sized 200 by 60,
		// that is (200, 430).
		InterstitialActivity.showGlow(screen, location[0] + button.getWidth() / 2, location[1] + button.getHeight() / 2);
	}
}
