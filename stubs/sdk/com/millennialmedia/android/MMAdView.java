/*
 * Stand-in for the Millennial Media SDK's ad view: it has no ad, so callForAd reports MMAdFailed
 * to the listener later on the main thread, never inside the call.
 */
package com.millennialmedia.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Hashtable;

public class MMAdView extends View {

	public interface MMAdListener {
		void MMAdClickedToNewBrowser(MMAdView adView);

		void MMAdClickedToOverlay(MMAdView adView);

		void MMAdFailed(MMAdView adView);

		void MMAdOverlayLaunched(MMAdView adView);

		void MMAdRequestIsCaching(MMAdView adView);

		void MMAdReturned(MMAdView adView);
	}

	private MMAdListener	listener;

	public MMAdView(Activity activity, String appId, String adType, boolean testMode, Hashtable<String, String> metaValues) {
		super(activity);
	}

	public void setListener(MMAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Always reports MMAdFailed here, whereas Millennial's callForAd requests an ad and can report
	 * MMAdReturned.
	 */
	public void callForAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.MMAdFailed(MMAdView.this);
				}
			}
		});
	}
}
