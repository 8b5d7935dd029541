/*
 * Shows a web page from a string resource in a WebView, after starting the AppBrain and MobileCore
 * ad SDKs and opening an offer wall. If the device has neither a mobile nor a Wi-Fi connection, or
 * the URL is shorter than MIN_URL_LENGTH after trimming, a message in the text view is shown
 * instead. Back walks the WebView history while it can; otherwise the activity closes after
 * showing an interstitial.
 */
package com.draranix.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.OnReadyListener;

@SuppressWarnings("deprecation")
public class WebViewActivity extends Activity {

	/**
	 * A URL whose trimmed length is below 10 counts as missing and shows the no_url text.
	 */
	protected int MIN_URL_LENGTH = 10;

	private TextView textview;
	private WebView webview;
	private Activity mActivity;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		AppBrain.init(this);
		webview = findViewById(R.id.webView);
		mActivity = WebViewActivity.this;
		MobileCore.init(mActivity, getString(R.string.mob_core),
				MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.ALL_UNITS);
		// The stickee is shown only when the ready unit is STICKEEZ.
		MobileCore.setStickeezReadyListener(new OnReadyListener() {
			@Override
			public void onReady(MobileCore.AD_UNITS adUnit) {
				if (adUnit.equals(MobileCore.AD_UNITS.STICKEEZ)) {
				MobileCore.showStickee(mActivity);
				}
				}
				}
				);
		MobileCore.showOfferWall(this, null);
		textview = findViewById(R.id.textview);
		String url = getString(R.string.app_url);

		// Scale 1 together with a wide viewport starts the page zoomed out to its full width.
		webview.setInitialScale(1);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setUseWideViewPort(true);
		// Replaces the whole user agent with the package name plus a suffix.
		webview.getSettings().setUserAgentString(
				getApplicationContext().getPackageName() + " gogo");
		boolean online = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Only the mobile and Wi-Fi network types are checked; either one being connected counts
		// as online.
		if ((ni != null && ni.isConnected()) || (wifi != null && wifi.isConnected()))
			online = true;
		if (!online) {
			textview.setText(getString(R.string.offline));
		} else {
			if (url == null || url.trim().length() < MIN_URL_LENGTH) {
				textview.setText(getString(R.string.no_url));
			} else {

				webview.getSettings().setJavaScriptEnabled(true);
				webview.setWebViewClient(new IntentWebViewClient(
						getApplicationContext()));

				webview.loadUrl(url);
				textview.setVisibility(View.GONE);
				webview.setVisibility(View.VISIBLE);
			}
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {

		// History is only used while the WebView has focus and has a previous page.
		if (webview.isFocused() && webview.canGoBack()) {
			webview.goBack();
			MobileCore.showOfferWall(this, null);
			MobileCore.showStickee(mActivity);
		} else {
			super.onBackPressed();
			MobileCore.showOfferWall(this, null);
			AppBrain.getAds().showInterstitial(this);
			this.finish();
		}
	}
}
