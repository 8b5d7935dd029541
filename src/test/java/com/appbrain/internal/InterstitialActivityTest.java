/*
 * Starts the interstitial screen through DelegateActivity under Robolectric and checks its texts,
 * layout, clicks and Back handling by reading the static records in Analytics, AdLauncher and
 * SdkState. Those records outlive a test, so tests read the last entry or a before-and-after
 * difference, and the one flag a test changes is reset afterwards. Native graphics make text
 * measurement real, which the TextFitter check needs.
 */
package com.appbrain.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appbrain.DelegateActivity;
import com.appbrain.model.AdType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InterstitialActivityTest
{
	@After
	public void restoreSdkState()
	{
		// showsHeadline… sets this false; left so, later tests would see only the warning text.
		SdkState.get().proguardConfigured = true;
	}

	private static DelegateActivity start(Intent intent)
	{
		// setup() runs create, start, resume and visible, so the layout exists when the test reads
		// it.
		return Robolectric.buildActivity(DelegateActivity.class, intent).setup().get();
	}

	private static DelegateActivity start()
	{
		return start(new Intent(RuntimeEnvironment.getApplication(), DelegateActivity.class));
	}

	// The screen's text views (buttons too), in drawing order.
	private static List<TextView> texts(View view)
	{
		List<TextView> found = new ArrayList<>();
		if (view instanceof TextView)
		{
			found.add((TextView) view);
		}
		else if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				found.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return found;
	}

	private static List<TextView> texts(DelegateActivity activity)
	{
		// Starting at the content root leaves out the window decor's own views.
		return texts(activity.findViewById(android.R.id.content));
	}

	private static Button button(DelegateActivity activity, String label)
	{
		for (TextView view : texts(activity))
		{
			if (view instanceof Button && view.getText().toString().equals(label))
			{
				return (Button) view;
			}
		}
		// A missing label fails the test here instead of a null later.
		throw new AssertionError("no button " + label);
	}

	private static void pressBack(DelegateActivity activity)
	{
		// Down then up, as a real press, so key handling sees a whole press.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void showsHeadlineMessageAndButtonsOrOnlyTheProguardWarning()
	{
		List<TextView> texts = texts(start());
		// Headline, message, then the negative and positive buttons, in that order.
		assertEquals(4, texts.size());
		assertEquals("Recommended app", texts.get(0).getText().toString());
		assertEquals(LocalizedStrings.get(4, "en"), texts.get(1).getText().toString());
		assertEquals("Skip", texts.get(2).getText().toString());
		assertEquals("Yes!", texts.get(3).getText().toString());
		// -1 is 0xffffffff, opaque white.
		assertEquals(-1, texts.get(0).getCurrentTextColor());

		Intent light = new Intent(RuntimeEnvironment.getApplication(), DelegateActivity.class).putExtra("light", true);
		// The "light" extra gives the headline a different colour.
		assertEquals(-13224394, texts(start(light)).get(0).getCurrentTextColor());

		// Without this flag the screen holds a single text containing the word checked below.
		SdkState.get().proguardConfigured = false;
		texts = texts(start());
		assertEquals(1, texts.size());
		assertTrue(texts.get(0).getText().toString().contains("proguard"));
	}

	@Test
	public void landscapeOnANormalScreenPutsMessageAndButtonsInOneRow()
	{
		TextView message = texts(start()).get(1);
		assertEquals(LinearLayout.VERTICAL, ((LinearLayout) message.getParent()).getOrientation());

		// The qualifiers apply to activities started afterwards; the first start above used the
		// default portrait setup.
		RuntimeEnvironment.setQualifiers("normal-land");
		message = texts(start()).get(1);
		assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) message.getParent()).getOrientation());
	}

	@Test
	public void positiveClickReportsLaunchesTheAdAndCloses()
	{
		// The "ana" extra is the id the click reports and the launcher receives in its extras.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DelegateActivity.class).putExtra("ana", "offer-7");
		DelegateActivity activity = start(intent);
		button(activity, "Yes!").performClick();
		// reportedClicks gathers across tests, so only its last entry belongs to this click.
		assertEquals("offer-7", Analytics.reportedClicks.get(Analytics.reportedClicks.size() - 1));
		assertEquals(AdType.INTERSTITIAL, AdLauncher.lastType);
		assertEquals("offer-7", AdLauncher.lastInfo.extras.getString("ana"));
		assertTrue(activity.isFinishing());

		// putExtra changes the same Intent, so "ana" is still present and only "maybe" is added.
		activity = start(intent.putExtra("maybe", true));
		button(activity, "Yes!").performClick();
		assertEquals(AdType.MAYBE_INTERSTITIAL, AdLauncher.lastType);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void negativeClickClosesAndCountsTheClosing()
	{
		DelegateActivity activity = start();
		// The counter is shared across tests, so the check is relative to this value.
		int closed = SdkState.get().interstitialsClosed;
		button(activity, "Skip").performClick();
		assertTrue(activity.isFinishing());
		assertEquals(closed + 1, SdkState.get().interstitialsClosed);
	}

	@Test
	public void backIsIgnoredForTheFirst1500Milliseconds()
	{
		// Only create() runs before the clock is read; Robolectric's clock moves only when the
		// looper is idled.
		ActivityController<DelegateActivity> controller = Robolectric.buildActivity(DelegateActivity.class).create();
		long created = SystemClock.elapsedRealtime();
		DelegateActivity activity = controller.start().resume().visible().get();
		// Idles until exactly 1499 ms after creation: created 100 and now 120 gives 1479 ms,
		// reaching 1599.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1499 - SystemClock.elapsedRealtime()));
		pressBack(activity);
		assertFalse(activity.isFinishing());

		// One more millisecond reaches 1500, and Back now finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		pressBack(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void textFitterShrinksOnlyWhatDoesNotFit()
	{
		Paint paint = new Paint();
		// "No" and "thanks" fit at 16 in 80 by 80, so the maximum comes back unchanged.
		assertEquals(16, cmn.TextFitter.fitTextSize("No\tthanks", 80, 80, 2, 16, paint));

		int size = cmn.TextFitter.fitTextSize("Download\tthe app\tnow", 40, 40, 3, 16, paint);
		assertTrue(size < 16);
		paint.setTextSize(size);
		// Taking "Download" as the widest line: the returned size fits, and one size larger fails
		// on width or on three line heights.
		assertTrue(paint.measureText("Download") <= 40 && 3 * paint.getFontSpacing() <= 40);
		paint.setTextSize(size + 1);
		assertTrue(paint.measureText("Download") > 40 || 3 * paint.getFontSpacing() > 40);
	}

	@Test
	public void localizedStringsGiveArabicAndFallBackToEnglish()
	{
		assertEquals("نعم!", LocalizedStrings.get(1, "ar"));
		// An unknown code such as "xx" gets the English text.
		assertEquals(LocalizedStrings.get(1, "en"), LocalizedStrings.get(1, "xx"));
		assertFalse(LocalizedStrings.get(10, "ar").equals(LocalizedStrings.get(10, "en")));
	}
}
