/*
 * Collects the four colour sets for a ColorScheme, which reads these package-visible fields
 * directly; each setter returns the builder for chaining, and a repeated call replaces the earlier
 * set.
 */
package com.appbrain.internal;

final class ColorSchemeBuilder
{
	ColorSet background;
	ColorSet message;
	ColorSet positiveButton;
	ColorSet negativeButton;

	ColorSchemeBuilder background(ColorSet colors)
	{
		background = colors;
		return this;
	}

	ColorSchemeBuilder message(ColorSet colors)
	{
		message = colors;
		return this;
	}

	ColorSchemeBuilder positiveButton(ColorSet colors)
	{
		positiveButton = colors;
		return this;
	}

	ColorSchemeBuilder negativeButton(ColorSet colors)
	{
		negativeButton = colors;
		return this;
	}
}
