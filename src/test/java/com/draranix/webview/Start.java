/*
 * Builds the app's screen in a connected state, prints its visible texts and loaded URL, and saves
 * a PNG of it; then presses Back and does the same for the interstitial that Back started. It
 * asserts nothing, and its output is for a person to look at.
 */
package com.draranix.webview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.appbrain.DelegateActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// Starts the app as a phone does, shows its screen, presses Back and shows the screen that starts:
// mvn -B test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void run() throws IOException {
		// Connected Wi-Fi makes the activity take its online path.
		WebViewActivityTest.network(ConnectivityManager.TYPE_WIFI, true);
		Activity app = Robolectric.setupActivity(WebViewActivity.class);
		show("app", app);
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The Intent that Back started is handed on, so the interstitial gets the same extras as
		// on a device.
		show("interstitial", Robolectric.buildActivity(DelegateActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get());
	}

	private static void show(String name, Activity activity) throws IOException {
		System.out.println("== " + name + ": " + activity.getClass().getName());
		// The decor view is the whole window, including the bars drawn around the content.
		View window = activity.getWindow().getDecorView();
		print(window);
		// Creating a bitmap fails on a zero width or height, so the window must already be laid
		// out, which setup does.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// Under Maven's target folder, replacing any picture from an earlier run.
		File png = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + png);
	}

	private static void print(View view) {
		// Invisible and gone views are skipped with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A WebView is a ViewGroup, so it is checked first and reported by URL, not searched.
		if (view instanceof WebView) {
			System.out.println("web view loaded: " + shadowOf((WebView) view).getLastLoadedUrl());
		} else if (view instanceof TextView) {
			System.out.println("text: " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
