// Stand-in for the AppBrain ad service's analytics: it keeps the reported click ids.
package com.appbrain.internal;

import java.util.ArrayList;
import java.util.List;

public final class Analytics {

	public static final List<String> reportedClicks = new ArrayList<>();

	public static void reportClick(String analyticsId) {
		reportedClicks.add(analyticsId);
	}
}
