/*
 * Rebuilds the shadow for each new size, centred on the shape.
 */
package com.appbrain.internal;

import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

// A dark round shadow, fading out to its edge.
final class ButtonShadowShader
		extends ShapeDrawable.ShaderFactory
{
	ButtonShadowShader(InterstitialActivity screen)
	{
	}

	@Override
	public Shader resize(int width, int height)
	{
		// The radius is half the shorter side, at least 1 px; a 100×60 shape gets radius 30, solid
		// out to 24 px, then fading.
		return new RadialGradient(width / 2f, height / 2f, Math.max(1, Math.min(width, height) / 2f),
				new int[] { 0xa0000000, 0xa0000000, 0x00000000 }, new float[] { 0, 0.8f, 1 }, Shader.TileMode.CLAMP);
	}
}
