package com.appbrain.internal;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

// Light at the top of the message's ring, clear at its bottom.
final class HighlightShader
		extends ShapeDrawable.ShaderFactory
{
	HighlightShader(InterstitialActivity screen)
	{
	}

	@Override
	public Shader resize(int width, int height)
	{
		// Spans the ring's full height, so a size change rescales the gradient.
		return new LinearGradient(0, 0, 0, height, 0xc0ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
	}
}
