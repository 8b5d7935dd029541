/*
 * Starts WebViewActivity under Robolectric after setting the network state through the shadow
 * ConnectivityManager, then checks the web view's settings, the ad-service calls it records, the
 * offline and short-URL messages, link routing through IntentWebViewClient, and Back. The
 * ad-service lists are static, so each test starts with them cleared; network() is package-visible
 * so Start can reuse it.
 */
package com.draranix.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.appbrain.DelegateActivity;
import com.ironsource.mobilcore.MobileCore;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	/**
	 * The instance initialiser runs before onCreate, so the raised minimum is in force when the
	 * URL is checked; the test below expects the app URL to fall under 100.
	 */
	public static class LongUrlActivity extends WebViewActivity {
		{
			MIN_URL_LENGTH = 100;
		}
	}

	/**
	 * These lists persist across tests; uncleared, the counts would include activities started by
	 * earlier tests.
	 */
	@Before
	public void resetAds() {
		MobileCore.stickeeShownOn.clear();
		MobileCore.offerWallShownOn.clear();
	}

	/**
	 * Sets both the detailed state and the plain state for one network type, so either check in
	 * the activity sees the same answer.
	 */
	static void network(int type, boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(connected
				? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	private static String message(WebViewActivity activity) {
		return ((TextView) activity.findViewById(R.id.textview)).getText().toString();
	}

	@Test
	public void onlineLoadsTheSiteAndShowsTheAds() {
		network(ConnectivityManager.TYPE_WIFI, true);
		WebViewActivity activity = Robolectric.setupActivity(WebViewActivity.class);
		WebView web = activity.findViewById(R.id.webView);
		WebSettings settings = web.getSettings();

		// The URL loaded is the app_url resource.
		assertEquals(activity.getString(R.string.app_url), shadowOf(web).getLastLoadedUrl());
		assertTrue(settings.getJavaScriptEnabled());
		assertTrue(settings.getBuiltInZoomControls());
		assertTrue(settings.getUseWideViewPort());
		assertEquals("sudan.com.app7 gogo", settings.getUserAgentString());
		assertTrue(shadowOf(web).getWebViewClient() instanceof IntentWebViewClient);
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.textview).getVisibility());
		// Each ad service records this very activity, once, as set up at start.
		assertSame(activity, AppBrain.initialisedWith);
		assertEquals(Arrays.asList(MobileCore.AD_UNITS.ALL_UNITS), MobileCore.initialisedUnits);
		assertEquals(Arrays.asList(activity), MobileCore.stickeeShownOn);
		assertEquals(Arrays.asList(activity), MobileCore.offerWallShownOn);
	}

	@Test
	public void offlineShowsTheOfflineMessage() {
		// Both networks are disconnected, so neither can count as online.
		network(ConnectivityManager.TYPE_MOBILE, false);
		network(ConnectivityManager.TYPE_WIFI, false);
		WebViewActivity activity = Robolectric.setupActivity(WebViewActivity.class);

		assertEquals(activity.getString(R.string.offline), message(activity));
		assertEquals(View.GONE, activity.findViewById(R.id.webView).getVisibility());
	}

	@Test
	public void aUrlShorterThanTheMinimumShowsNoUrl() {
		// Mobile alone is connected, so the online path runs and only the URL length decides.
		network(ConnectivityManager.TYPE_MOBILE, true);
		WebViewActivity activity = Robolectric.setupActivity(LongUrlActivity.class);

		assertEquals(activity.getString(R.string.no_url), message(activity));
		// No page is loaded when the URL is refused.
		assertEquals(null, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	@Test
	public void webLinksStayAndOtherLinksGoToTheSystem() {
		network(ConnectivityManager.TYPE_WIFI, true);
		WebViewActivity activity = Robolectric.setupActivity(WebViewActivity.class);
		WebView web = activity.findViewById(R.id.webView);
		IntentWebViewClient client = (IntentWebViewClient) shadowOf(web).getWebViewClient();

		// false lets the web view load the page itself, and no activity is started.
		assertFalse(client.shouldOverrideUrlLoading(web, "https://www.example.com/page"));
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// true means the client took the link and sent it to the system.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:0123456789"));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("tel:0123456789", started.getDataString());
		// The flag is needed to start an activity from a context that is not an Activity.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void backGoesBackInHistoryElseClosesAndStartsTheInterstitial() {
		network(ConnectivityManager.TYPE_WIFI, true);
		WebViewActivity activity = Robolectric.setupActivity(WebViewActivity.class);
		WebView web = activity.findViewById(R.id.webView);
		// With history present, Back should step back instead of closing.
		shadowOf(web).setCanGoBack(true);
		// Robolectric's WebView refuses focus; take it as the device's WebView does when touched.
		ReflectionHelpers.callInstanceMethod(web, "handleFocusGainInternal",
				ClassParameter.from(int.class, View.FOCUS_DOWN), ClassParameter.from(Rect.class, null));
		// The Back step below is checked with the web view focused, as on a device after a touch.
		assertTrue(web.isFocused());

		activity.onBackPressed();
		// One step back, and the activity stays open.
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(activity.isFinishing());
		// Two each: one from start-up and one more from this Back.
		assertEquals(2, MobileCore.offerWallShownOn.size());
		assertEquals(2, MobileCore.stickeeShownOn.size());

		// With no history left, Back finishes the activity and opens the interstitial's host.
		shadowOf(web).setCanGoBack(false);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(DelegateActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
