package com.draranix.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Web links load in the web view; any other link (mailto:, tel:, market: ...) goes to the system.
public class IntentWebViewClient extends WebViewClient {

	private final Context context;

	public IntentWebViewClient(Context context) {
		this.context = context;
	}

	@Override
	@SuppressWarnings("deprecation")
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Only http and https load here; false lets the view load the link itself.
		if (URLUtil.isNetworkUrl(url)) {
			return false;
		}
		// NEW_TASK allows a context that is not an Activity; if no app matches, this throws.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return true;
	}
}
