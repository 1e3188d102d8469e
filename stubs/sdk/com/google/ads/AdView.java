/* Stand-in for the AdMob SDK's banner view: a plain empty view of the banner's size; loadAd shows no ad. */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	private final AdSize	adSize;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
	}

	/**
	 * Does nothing here, whereas AdMob's loadAd requests an ad and shows it.
	 */
	public void loadAd(AdRequest adRequest) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (adSize.width * density), widthMeasureSpec), resolveSize((int) (adSize.height * density), heightMeasureSpec));
	}
}
