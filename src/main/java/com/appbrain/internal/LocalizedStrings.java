package com.appbrain.internal;

// The interstitial screen's texts by index: 0 negative label, 1 positive label, 4 message, 10 headline.
final class LocalizedStrings
{
	private static final String[] ENGLISH = {
			"Skip", "Yes!", null, null, "Try this great free app, picked for you!",
			null, null, null, null, null, "Recommended app" };
	private static final String[] ARABIC = {
			"تخطٍّ", "نعم!", null, null, "جرّب هذا التطبيق المجاني الرائع، اخترناه لك!",
			null, null, null, null, null, "تطبيق مقترح" };

	// English is the fallback for any language without its own texts.
	static String get(int index, String language)
	{
		// Only exactly "ar" picks Arabic. Indexes 2, 3 and 5 to 9 give null, and indexes past 10
		// throw.
		return ("ar".equals(language) ? ARABIC : ENGLISH)[index];
	}
}
