/*
 * Holds the four colour sets read from a ColorSchemeBuilder at construction; sets never given stay
 * null, and colorSet() starts a fresh ColorSet.Builder.
 */
package com.appbrain.internal;

// The colours of the whole interstitial screen.
final class ColorScheme
{
	final ColorSet background;
	final ColorSet message;
	final ColorSet positiveButton;
	final ColorSet negativeButton;

	ColorScheme(ColorSchemeBuilder builder)
	{
		background = builder.background;
		message = builder.message;
		positiveButton = builder.positiveButton;
		negativeButton = builder.negativeButton;
	}

	static ColorSet.Builder colorSet()
	{
		return new ColorSet.Builder();
	}
}
