package com.appbrain;

// A screen that a host Activity runs by handing on its lifecycle calls.
public abstract class ActivityDelegate
{
	public abstract void onCreate();

	/**
	 * True means the key was handled, so the host skips its default handling.
	 */
	public abstract boolean onKeyDown(int keyCode);

	public void onDestroy()
	{
	}
}
