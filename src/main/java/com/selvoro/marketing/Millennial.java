package com.selvoro.marketing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.millennialmedia.android.MMAdView;

import java.util.Hashtable;

/**
 * Splash step that requests one Millennial full-screen ad, then forwards to YuMe using the intent
 * this activity was started with.
 */
public class Millennial extends Activity implements MMAdView.MMAdListener {

	private static final String	MILLENNIAL_ID	= "YOUR_MILLENNIAL_APP_ID";
	private MMAdView			interAdView;
	private int					startInitialise	= 0;
	private Intent				intent;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int id = getResources().getIdentifier("millennial", "layout", getPackageName());
		setContentView(id);

		intent = getIntent();
		// Reuses the incoming intent so its extras, including YuMe.EXTRA_CLASS, carry through to
		// YuMe. Only the target class changes.
		intent.setClassName(this, YuMe.class.getName());

		interAdView = new MMAdView(this, MILLENNIAL_ID, "MMFullScreenAdTransition", true, new Hashtable<String, String>());
		interAdView.setId(1897808290);
		interAdView.setListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Only request the ad on the first start of the activity
		startInitialise++;

		// The first onStart requests the ad. Any later onStart, such as returning after the ad,
		// moves on.
		switch (startInitialise) {
			case 1:
				interAdView.callForAd();
				break;
			default:
				// On any later start go to the next activity
				nextActivity();
				break;
		}
	}

	/** Goes to next intent (Activity or YuMe (or whatever)) and finishes this activity */
	private void nextActivity() {
		startActivity(intent);
		finish();
	}


	@Override
	public void MMAdClickedToNewBrowser(MMAdView arg0) {

	}

	@Override
	public void MMAdClickedToOverlay(MMAdView arg0) {

	}

	/**
	 * A failed ad forwards at once instead of leaving the user on an empty screen.
	 */
	@Override
	public void MMAdFailed(MMAdView arg0) {
		// When the ad fails go to the next activity
		nextActivity();
	}

	@Override
	public void MMAdOverlayLaunched(MMAdView arg0) {

	}

	@Override
	public void MMAdRequestIsCaching(MMAdView arg0) {

	}

	@Override
	public void MMAdReturned(MMAdView arg0) {

	}
}
