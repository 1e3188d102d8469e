/*
 * Shows a screen of app promotions, one view per entry in Options.AD_FIRST_LINK, plus a close
 * view. A tap on a promotion opens that entry's link, passed through a redirect URL, with
 * FLAG_ACTIVITY_NO_HISTORY; the close view finishes the screen.
 */
package com.selvoro.talking.baum.TalkingCatandBackgroundDog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.net.URLEncoder;

public class FirstAd extends Activity {

	private static final int	ADS	= Options.AD_FIRST_LINK.length;
	private View[]				view;
	private View				viewClose;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = new View[ADS];
		setContentView(R.layout.first_ad);

		// Close button
		viewClose = findViewById(R.id.ViewFirstAdClose);

		// Add Ads
		for (int adView = 0; adView < ADS; adView++) {
			// Ids are looked up by name as ViewFirstAdAd1 upward, so the layout needs one such
			// view for every link or this lookup returns null.
			view[adView] = findViewById(getResources().getIdentifier("ViewFirstAdAd" + (adView + 1), "id", getPackageName()));
			view[adView].setOnClickListener(adClickListener);
		}

		// OnClickListeners
		viewClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				FirstAd.this.finish();
			}
		});
	}

	/** Click on ad will open Market */
	private View.OnClickListener	adClickListener	= new View.OnClickListener() {

												@Override
												public void onClick(final View view) {
													Intent intent;
													int viewId = view.getId();

													// Maps the tapped view back to its index by id; for
													// example ViewFirstAdAd3 matches index 2, and
													// AD_FIRST_LINK[2], URL-encoded, becomes the url
													// parameter.
													for (int adView = 0; adView < ADS; adView++) {
														if (FirstAd.this.view[adView].getId() == viewId) {
															intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://redirect.example/android/data/redirect/redirect_url.pl?"
																+ "friendsgallery"
																+ "&url="
																+ URLEncoder.encode(Options.AD_FIRST_LINK[adView])));
															intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
															startActivity(intent);
															break;
														}
													}
												}
											};
}
