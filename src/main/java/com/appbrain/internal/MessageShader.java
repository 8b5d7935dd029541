/*
 * Paints the message as a vertical gradient from its ColorSet's pair, top to bottom, rebuilt at
 * each size; the set needs gradient() called.
 */
package com.appbrain.internal;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

// The message's colours from top to bottom.
final class MessageShader
		extends ShapeDrawable.ShaderFactory
{
	private final ColorSet colors;

	MessageShader(InterstitialActivity screen, ColorSet colors)
	{
		this.colors = colors;
	}

	@Override
	public Shader resize(int width, int height)
	{
		return new LinearGradient(0, 0, 0, height, colors.gradient[0], colors.gradient[1], Shader.TileMode.CLAMP);
	}
}
