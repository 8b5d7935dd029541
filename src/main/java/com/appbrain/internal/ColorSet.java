/*
 * Holds one part's gradient pair, text colour and fill colour, made only through the nested
 * Builder.
 */
package com.appbrain.internal;

// The colours of one part of the interstitial screen.
final class ColorSet
{
	final int[] gradient;
	final int textColor;
	final int fillColor;

	private ColorSet(Builder builder)
	{
		gradient = builder.gradient;
		textColor = builder.textColor;
		fillColor = builder.fillColor;
	}

	static final class Builder
	{
		/**
		 * Stays null unless gradient() is called, so a set used by MessageShader needs it; the two
		 * colour ints default to 0.
		 */
		private int[] gradient;
		private int textColor;
		private int fillColor;

		Builder gradient(int top, int bottom)
		{
			gradient = new int[] { top, bottom };
			return this;
		}

		Builder textColor(int color)
		{
			textColor = color;
			return this;
		}

		Builder fillColor(int color)
		{
			fillColor = color;
			return this;
		}

		ColorSet build()
		{
			return new ColorSet(this);
		}
	}
}
