/*
 * Plays a YuMe preroll video ad full screen, then moves on to the activity whose class name the
 * incoming intent carries in EXTRA_CLASS. onCreate sets up a hidden VideoView, initialises the SDK
 * and the preroll block, and starts a fallback timer. The ad-not-ready and ad-completed events,
 * the back key, the timer and a failed show all end in nextActivity. The activityStarted flag lets
 * only the first of these cancel the timer, tear down the SDK and launch the next activity; later
 * calls return without effect.
 */
package com.selvoro.marketing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.openfeint.api.R;
import com.yume.android.sdk.YuMeAPIInterface;
import com.yume.android.sdk.YuMeAPIInterfaceImpl;
import com.yume.android.sdk.YuMeAdBlockType;
import com.yume.android.sdk.YuMeAdEvent;
import com.yume.android.sdk.YuMeAdParams;
import com.yume.android.sdk.YuMeAppInterface;
import com.yume.android.sdk.YuMeException;

import java.util.Timer;
import java.util.TimerTask;

public class YuMe extends Activity implements YuMeAppInterface {

	public static final String	EXTRA_CLASS		= "Class";
	/**
	 * Fallback in milliseconds; only a ready event with status "true" cancels it, so otherwise the
	 * screen moves on after 30 s.
	 */
	private static final int	VIDEO_TIMEOUT	= 30000;

	private FrameLayout			frameLayout;
	private VideoView			videoView;
	private YuMeAPIInterface	yumeApiInterface;
	private boolean				activityStarted	= false;
	private Intent				intent;
	private Timer				timer;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Get View and set view
		setContentView(R.layout.yume);
		frameLayout = (FrameLayout) findViewById(R.id.FrameLayoutYuMe);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		videoView = new VideoView(this);
		// Sized to the full display in pixels so the ad fills the screen; it stays GONE until the
		// ad is ready.
		videoView.setLayoutParams(new FrameLayout.LayoutParams(displayMetrics.widthPixels, displayMetrics.heightPixels));
		videoView.setVisibility(View.GONE);
		frameLayout.addView(videoView);

		// Initialize YuMe
		this.yumeApiInterface = new YuMeAPIInterfaceImpl();
		YuMeAdParams appAdParams = new YuMeAdParams();
		appAdParams.adServerUrl = "http://plg1.yumenetworks.com/";
		appAdParams.domainId = "YOUR_YUME_DOMAIN_ID";
		appAdParams.qsParams = "pubchannel=backgrounddog";
		appAdParams.adTimeout = 8;
		appAdParams.videoTimeout = 8;
		appAdParams.bSupportMP4 = true;
		appAdParams.bSupport3GPP = false;
		appAdParams.bSupportHighBitRate = true;
		appAdParams.bSupportAutoNetworkDetect = true;
		appAdParams.bEnableCaching = true;
		appAdParams.bEnableAutoPrefetch = true;
		appAdParams.storageSize = 50.0f;
		// Each SDK call sits in its own try, so a failing step does not skip the later ones;
		// failures are ignored here and the timer still ends the screen.
		try {
			this.yumeApiInterface.YuMeSDK_Init(appAdParams, YuMe.this);
		} catch (YuMeException e) {
		}

		// Prepare the preroll ad block and attach the video view
		try {
			this.yumeApiInterface.YuMeSDK_InitAd(YuMeAdBlockType.YUME_ADBLOCKTYPE_PREROLL);
		} catch (YuMeException e) {
		}

		try {
			this.yumeApiInterface.YuMeSDK_SetParentView(frameLayout, videoView, null);
		} catch (YuMeException e) {
		}

		// Get intent and set Class name
		intent = getIntent();
		// Reuses the incoming intent, extras included, but retargets it to the class named in its
		// EXTRA_CLASS extra.
		intent.setClassName(this, getIntent().getStringExtra(EXTRA_CLASS));

		// Go to the next activity after the timeout if no ad was shown
		Handler handler = new Handler();
		timer = new Timer();
		// The TimerTask runs on the Timer's own thread, so it posts nextActivity through the
		// Handler made in onCreate, which runs it on the main thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						nextActivity();
					}
				});
			}
		}, VIDEO_TIMEOUT);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			nextActivity();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/** Goes to next intent (Activity or YuMe (or whatever)) and finishes this activity */
	private void nextActivity() {
		// Guard that makes the body run at most once, though the timeout, the back key and several
		// ad events can each call this method.
		if (!activityStarted) {
			timer.cancel();
			try {
				this.yumeApiInterface.YuMeSDK_DeInit();
			} catch (YuMeException e) {
			}

			// Always flips false to true here, since the guard only lets the false case through.
			activityStarted = !activityStarted;
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void YuMeSDK_EventListener(final YuMeAdBlockType ad_block, final YuMeAdEvent ad_event, final String status) {
		switch (ad_event) {
			// Ad is loaded and ready to be played.
			case YUME_ADEVENT_ADREADY:

				// A ready event with any status other than "true" (compared ignoring case) does
				// nothing and leaves the timer running.
				if (status.equalsIgnoreCase("true")) {
					// Stop Timer
					this.timer.cancel();

					// Make View visible
					videoView.setVisibility(View.VISIBLE);

					// Show the ad
					try {
						this.yumeApiInterface.YuMeSDK_ShowAd(YuMeAdBlockType.YUME_ADBLOCKTYPE_PREROLL);
					} catch (YuMeException e) {
						nextActivity();
					}
				}
				break;

			// Ad is not ready to be played.
			case YUME_ADEVENT_ADNOTREADY:
				nextActivity();
				break;

			// The ad block has been completed.
			case YUME_ADEVENT_ADCOMPLETED:
				nextActivity();
				break;

			default:
				break;
		}
	}

	@Override
	public int getStatusBarAndTitleBarHeight() {
		return 0;
	}

	@Override
	public Context getActivityContext() {
		return this;
	}

	@Override
	public Context getApplicationContext() {
		// Also overrides the Activity method, so any code asking this activity for its application
		// context gets the activity itself.
		return this;
	}
}
