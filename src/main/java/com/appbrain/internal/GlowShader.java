/*
 * Draws a white glow centred on the shape, fading from mostly opaque to clear at half the shorter
 * side, never below 1 px.
 */
package com.appbrain.internal;

import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

// A light round glow, fading out to its edge.
final class GlowShader
		extends ShapeDrawable.ShaderFactory
{
	GlowShader(InterstitialActivity screen)
	{
	}

	@Override
	public Shader resize(int width, int height)
	{
		return new RadialGradient(width / 2f, height / 2f, Math.max(1, Math.min(width, height) / 2f),
				0xb0ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
	}
}
