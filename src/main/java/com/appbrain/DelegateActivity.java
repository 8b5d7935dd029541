/*
 * Creates the screen's delegate once, right after the Activity's own setup, then forwards each key
 * press and the destruction to it.
 */
package com.appbrain;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.appbrain.internal.InterstitialActivity;

// Hosts the interstitial screen.
public class DelegateActivity
		extends Activity
{
	private ActivityDelegate delegate;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		delegate = new InterstitialActivity(this);
		delegate.onCreate();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Keys the delegate leaves unconsumed get the default handling, such as Back finishing.
		return delegate.onKeyDown(keyCode) || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy()
	{
		delegate.onDestroy();
		super.onDestroy();
	}
}
