/*
 * Wraps a drawable with a darkened copy shown while pressed.
 */
package com.appbrain.ui;

import android.app.Activity;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class ButtonDrawables
{
	// The drawable as it is, and darkened while the button is pressed.
	public static Drawable create(Activity activity, Drawable drawable)
	{
		// Mutating the copy keeps the colour filter off the original, which shares its constant
		// state.
		Drawable pressed = drawable.getConstantState().newDrawable(activity.getResources()).mutate();
		pressed.setColorFilter(new LightingColorFilter(0xff999999, 0));
		StateListDrawable states = new StateListDrawable();
		// Listed first because the first matching entry wins, and the empty set matches all
		// states.
		states.addState(new int[] { android.R.attr.state_pressed }, pressed);
		states.addState(new int[0], drawable);
		return states;
	}
}
