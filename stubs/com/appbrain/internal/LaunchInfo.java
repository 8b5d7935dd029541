// Stand-in for the AppBrain ad service's launch info: the extras of the Intent that opened the screen.
package com.appbrain.internal;

import android.content.Intent;
import android.os.Bundle;

public final class LaunchInfo {

	public final Bundle extras;

	private LaunchInfo(Bundle extras) {
		this.extras = extras;
	}

	public static LaunchInfo fromIntent(Intent intent) {
		return new LaunchInfo(intent == null ? null : intent.getExtras());
	}
}
