/*
 * Paints a button as a vertical two-colour gradient, colors[0] at the top edge and colors[1] at
 * the bottom, rebuilt for each new size.
 */
package com.appbrain.internal;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

// The button's two colours from top to bottom.
final class ButtonShader
		extends ShapeDrawable.ShaderFactory
{
	private final int[] colors;

	ButtonShader(InterstitialActivity screen, int[] colors)
	{
		this.colors = colors;
	}

	@Override
	public Shader resize(int width, int height)
	{
		return new LinearGradient(0, 0, 0, height, colors[0], colors[1], Shader.TileMode.CLAMP);
	}
}
