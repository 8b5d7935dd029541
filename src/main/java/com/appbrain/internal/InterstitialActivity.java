/*
 * Builds and runs a full-screen interstitial prompt inside a host Activity, with a headline, a
 * message bubble and two round buttons drawn over a gradient background. The constructor reads
 * localized texts and screen facts, which decide the layout in onCreate: landscape on undefined,
 * small or normal screens puts the message beside the buttons. The background is a two-layer
 * LayerDrawable whose second layer, a glow, stays hidden until showGlow reveals and places it.
 * Click listeners share the activity, maybe flag, analytics id and launch info, and record a
 * positive click in clicked, which onDestroy reads. onKeyDown blocks the back key for the first
 * 1.5 seconds after onCreate.
 */
package com.appbrain.internal;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appbrain.ActivityDelegate;
import com.appbrain.AppBrain;
import com.appbrain.RemoteSettings;
import com.appbrain.ui.ButtonDrawables;

import java.util.Arrays;

public final class InterstitialActivity
		extends ActivityDelegate
{
	/**
	 * Set to true only by the positive click handler, before the activity finishes.
	 */
	protected boolean clicked = false;

	private static cmn.Callback closeListener = null;
	private static cmn.Callback openListener = null;

	protected final Activity activity;
	private long startTime;

	/**
	 * Pixels per dp; stays 1 until the constructor reads the display metrics.
	 */
	float density = 1;

	LinearLayout root;

	/**
	 * Taken from the "maybe" intent extra; picks the ad type launched on a positive click.
	 */
	protected boolean maybe;
	private boolean light;
	private boolean compact;
	private boolean smallScreen;
	private final String headline;
	private final String body;
	private final String negativeLabel;
	private final String positiveLabel;

	String analyticsId;
	protected RemoteSettings remoteSettings;
	protected LaunchInfo launchInfo;
	/**
	 * Layer 0 is the theme gradient and layer 1 the glow, which onCreate hides with alpha 0.
	 */
	LayerDrawable background;

	public InterstitialActivity(Activity activity)
	{
		this.activity = activity;
		this.density = activity.getResources().getDisplayMetrics().density;
		String lang = activity.getResources().getConfiguration().locale.getLanguage();
		this.headline = LocalizedStrings.get(10, lang);
		this.body = LocalizedStrings.get(4, lang);
		this.negativeLabel = LocalizedStrings.get(0, lang);
		this.positiveLabel = LocalizedStrings.get(1, lang);
		// Compact is only ever true in landscape; smallScreen below does not depend on
		// orientation.
		compact = false;
		Configuration configuration = activity.getResources().getConfiguration();
		int size = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			compact = size == Configuration.SCREENLAYOUT_SIZE_UNDEFINED || size == Configuration.SCREENLAYOUT_SIZE_SMALL || size == Configuration.SCREENLAYOUT_SIZE_NORMAL;
		}
		smallScreen = size == Configuration.SCREENLAYOUT_SIZE_SMALL;
	}

	/**
	 * Converts dp to pixels with the screen's density; for example 5 dp at density 2 gives 10.
	 */
	static float toPixels(InterstitialActivity screen, float value)
	{
		return screen.density * value;
	}

	/**
	 * Wraps a circular button of size dp in a FrameLayout and, if both gradient colors are fully
	 * opaque, adds an offset oval shadow beneath it.
	 */
	private View wrapButton(int size, Button button, int[] colors)
	{

		float defaultSize = size * density;

		// The text area is the square inscribed in the circle, side = diameter / √2; at 120 dp and
		// density 2, 240 px gives 169, so each side gets (240 - 169) / 2 = 35 px padding.
		int height = (int) Math.sqrt(Math.pow(defaultSize, 2) / 2f);
		int paddingSides = (int) defaultSize - height;
		paddingSides = paddingSides / 2;
		FrameLayout container = new FrameLayout(activity);
		button.setGravity(Gravity.CENTER);
		button.setLayoutParams(new FrameLayout.LayoutParams((int) (size * density), (int) (size * density)));
		button.setPadding(paddingSides, paddingSides, paddingSides, paddingSides);
		ShapeDrawable shape = new ShapeDrawable(new OvalShape());
		shape.setShaderFactory(new ButtonShader(this, colors));
		button.setBackgroundDrawable(ButtonDrawables.create(activity, shape));

		// The shadow only shows when both colors have alpha 0xff.
		if ((colors[0] & 0xff000000) == 0xff000000 && (colors[1] & 0xff000000) == 0xff000000)
		{
			// The shadow is 5 dp wider than the button, shifted left by half of that and down by
			// the full 5 dp.
			int shadowSize = (int) ((size + 5) * density);
			View shadow = new View(activity);
			ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(shadowSize, shadowSize);
			params.setMargins(-(int) (density * 5) / 2, (int) (density * 5), 0, 0);
			shadow.setLayoutParams(params);
			shape = new ShapeDrawable(new OvalShape());
			shape.setShaderFactory(new ButtonShadowShader(this));
			shadow.setBackgroundDrawable(shape);
			// Added before the button so the button is drawn on top of its shadow.
			container.addView(shadow);
		}
		container.addView(button);
		return container;
	}

	// Makes the glow layer visible and centres it on the given screen position.
	static void showGlow(InterstitialActivity screen, int x, int y)
	{
		// Alpha is set first, so the glow becomes visible even when the root has no visible rect
		// and the inset is left unchanged.
		screen.background.getDrawable(1).setAlpha(255);
		Rect visible = new Rect();
		Point offset = new Point();
		if (screen.root.getGlobalVisibleRect(visible, offset))
		{
			// Converts screen coordinates to coordinates local to the root view.
			int left = x - offset.x;
			int top = y - offset.y;
			int radius = (int) (300 * screen.density) / 2;
			// Insets make layer 1 a square of side 2·radius centered on (left, top); at density 2,
			// radius is 300, so a touch at local (400, 500) in a 1080×1920 rect gives insets 100,
			// 200, 380 and 1120, a 600×600 square.
			int bottom = visible.height() - (top + radius);
			int right = visible.width() - (left + radius);
			screen.background.setLayerInset(1, left - radius, top - radius, right, bottom);
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void onCreate()
	{

		this.activity.getWindow().setFormat(PixelFormat.RGBA_8888);
		// Android requires window features to be requested before setContentView, which comes
		// later in this method.
		this.activity.requestWindowFeature(Window.FEATURE_NO_TITLE);

		AppBrain.init(activity);
		Intent intent = activity.getIntent();
		// Without an intent, maybe, light and analyticsId keep their defaults: false, false and
		// null.
		if (intent != null)
		{
			maybe = intent.getBooleanExtra("maybe", false);
			light = intent.getBooleanExtra("light", false);
			analyticsId = intent.getStringExtra("ana");
		}

		launchInfo = LaunchInfo.fromIntent(intent);
		remoteSettings = SdkState.get().getRemoteSettings();

		root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		ColorSet messageColors = ColorScheme.colorSet().gradient(0xff80af3f, 0xff80af3f).textColor(0xffeef1f5).fillColor(Color.TRANSPARENT).build();
		ColorSet positiveColors = ColorScheme.colorSet().gradient(0xffb3d47f, 0xff88ae4d).textColor(Color.WHITE).fillColor(0xff5c7b2b).build();
		ColorSet negativeColors = ColorScheme.colorSet().gradient(0xff818181, 0xff3b3b3b).textColor(Color.WHITE).fillColor(0xff222222).build();
		// The light extra picks a bright gradient with dark text; otherwise a dark gradient with
		// white text is used.
		ColorSet backgroundColors = light ? ColorScheme.colorSet().gradient(0xffeef1f5, 0xffc8c8ca).textColor(0xff363636).build() : ColorScheme.colorSet().gradient(0xff444444, 0xff121212).textColor(Color.WHITE).build();

		ColorScheme theme = new ColorScheme(new ColorSchemeBuilder().background(backgroundColors).message(messageColors).positiveButton(positiveColors).negativeButton(negativeColors));

		ShapeDrawable glow = new ShapeDrawable(new OvalShape());
		glow.setShaderFactory(new GlowShader(this));
		background = new LayerDrawable(new Drawable[] { new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, theme.background.gradient), glow });
		// Hidden until showGlow raises its alpha.
		background.getDrawable(1).setAlpha(0);
		root.setBackgroundDrawable(background);

		TextView headlineView = new TextView(activity);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// These margins are in raw pixels, not scaled by density.
		textParams.setMargins(10, 20, 10, 10);
		textParams.gravity = Gravity.CENTER_HORIZONTAL;
		headlineView.setLayoutParams(textParams);
		headlineView.setText(headline);
		headlineView.setTextColor(theme.background.textColor);
		headlineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		headlineView.setTypeface(headlineView.getTypeface(), Typeface.BOLD);

		LinearLayout linearLayout = new LinearLayout(activity);

		// In compact mode the message and the buttons sit side by side; otherwise they are
		// stacked.
		if (compact)
		{
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		}
		else
		{
			linearLayout.setOrientation(LinearLayout.VERTICAL);
		}
		linearLayout.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// Small screens get a 5 dp top margin instead of 20 dp, to save vertical space.
		if (smallScreen)
		{
			linearParams.setMargins((int) (6 * density), (int) (5 * density), (int) (6 * density), 0);
		}
		else
		{
			linearParams.setMargins((int) (6 * density), (int) (20 * density), (int) (6 * density), 0);
		}
		linearLayout.setPadding((int) (5 * density), (int) (10 * density), (int) (5 * density), (int) (10 * density));
		linearLayout.setLayoutParams(linearParams);

		TextView messageView = new TextView(activity);
		messageView.setText(body);
		messageView.setTextColor(theme.message.textColor);
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

		ColorSet promoColors = theme.message;
		float[] outerR = new float[8];
		Arrays.fill(outerR, 8 * density);
		ShapeDrawable promoDrawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));
		promoDrawable.getPaint().setColor(promoColors.fillColor);

		float[] innerR = new float[8];
		// The highlight is a 1 dp ring: the inner edge is inset 1 dp, with radii 1 dp smaller than
		// the outer 8 dp.
		Arrays.fill(innerR, outerR[0] - 1 * density);
		ShapeDrawable highlight = new ShapeDrawable(new RoundRectShape(outerR,
				new RectF(1 * density, 1 * density, 1 * density, 1 * density),
				innerR));
		highlight.setShaderFactory(new HighlightShader(this));
		float[] faceR = new float[8];
		// The face radius is 3 dp smaller than the outer radius, so it matches the 3 dp layer
		// inset set below.
		Arrays.fill(faceR, outerR[0] - 3 * density);
		ShapeDrawable face = new ShapeDrawable(new RoundRectShape(faceR, null, null));
		face.setShaderFactory(new MessageShader(this, promoColors));
		LayerDrawable messageBackground = new LayerDrawable(new Drawable[] { promoDrawable, highlight, face });
		// Face layer sits 3dp inside, matching faceR being 3dp smaller than the outer radius.
		messageBackground.setLayerInset(2, (int) (3 * density), (int) (3 * density), (int) (3 * density), (int) (3 * density));

		// Padding is set on the face layer after the LayerDrawable is built, so the text sits
		// inside the face.
		face.setPadding((int) (15 * density), (int) (15 * density), (int) (15 * density), (int) (15 * density));
		messageView.setBackgroundDrawable(messageBackground);

		LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		messageParams.setMargins((int) (10 * density), (int) (10 * density), (int) (10 * density), (int) (10 * density));
		messageParams.gravity = compact ? Gravity.TOP : Gravity.CENTER_HORIZONTAL;
		if (compact)
		{
			// Width 0 with weight 1 lets the message take all horizontal space the buttons row
			// leaves.
			messageParams.width = 0;
			messageParams.weight = 1;
		}

		messageView.setLayoutParams(messageParams);
		messageView.setGravity(Gravity.CENTER);

		RelativeLayout buttons = new RelativeLayout(activity);
		buttons.setGravity(Gravity.CENTER);
		// The box is 188×150 dp, but the buttons are 120 and 80 dp, so placed in opposite corners
		// they overlap by 12 dp across and 50 dp down.
		LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams((int) (188 * density), (int) (150 * density));
		buttonsParams.setMargins((int) (6 * density), (int) (6 * density), (int) (6 * density), (int) (6 * density));
		buttons.setLayoutParams(buttonsParams);

		Button positiveBtn = new Button(activity);
		positiveBtn.setText(this.positiveLabel);

		positiveBtn.setTextColor(theme.positiveButton.textColor);
		positiveBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		positiveBtn.setTypeface(positiveBtn.getTypeface(), Typeface.BOLD);
		View positiveWrapper = wrapButton(120, positiveBtn, theme.positiveButton.gradient);

		positiveBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ButtonLayoutListener(this, positiveBtn));
		positiveBtn.setOnClickListener(new PositiveClickListener(this));

		Button negativeBtn = new Button(activity);
		negativeBtn.setText(this.negativeLabel);
		negativeBtn.setTextColor(theme.negativeButton.textColor);
		// Counts tab-separated parts of the label, capped at 3; for example, "a\tb" gives 2.
		int maxLines = Math.min(this.negativeLabel.split("\t").length, 3);
		negativeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, cmn.TextFitter.fitTextSize(this.negativeLabel, 80, 80, maxLines, 16, negativeBtn.getPaint()));
		negativeBtn.setTypeface(positiveBtn.getTypeface(), Typeface.BOLD);

		View negativeWrapper = wrapButton(80, negativeBtn, theme.negativeButton.gradient);

		negativeBtn.setOnClickListener(new NegativeClickListener(this));

		RelativeLayout.LayoutParams positiveParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams negativeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		positiveParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		negativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		positiveParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		negativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		positiveWrapper.setLayoutParams(positiveParams);
		negativeWrapper.setLayoutParams(negativeParams);

		// The negative wrapper is added first, so the positive button is drawn over it where they
		// overlap.
		buttons.addView(negativeWrapper);
		buttons.addView(positiveWrapper);


		linearLayout.addView(messageView);
		linearLayout.addView(buttons);

		// If the SDK reports proguard is not configured, only the headline is shown, with a
		// warning in place of its text.
		boolean functional = SdkState.get().proguardConfigured;

		if (!functional)
		{
			headlineView.setText("AppLift SDK requires changes to your proguard config as detailed in the documentation!");
			root.addView(headlineView);
		}
		else
		{
			root.addView(headlineView);
			root.addView(linearLayout);
		}
		activity.setContentView(root);
		root.invalidate();

		if (openListener != null)
		{
			cmn.Callback listener = openListener;
			Activity listenerActivity = this.activity;
		}
		// Taken after the content is set, so the back-key guard counts from the end of onCreate.
		startTime = SystemClock.elapsedRealtime();
	}

	@Override
	public final boolean onKeyDown(int keyCode)
	{
		// Consumes the back key until 1500 ms after startTime; later, and for any other key, it
		// returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK && SystemClock.elapsedRealtime() < startTime + 1500)
		{
			return true;
		}
		return false;
	}

	@Override
	public final void onDestroy()
	{
		if (closeListener != null)
		{
			cmn.Callback listener = closeListener;
			Boolean.valueOf(clicked);
		}
		super.onDestroy();
	}
}
