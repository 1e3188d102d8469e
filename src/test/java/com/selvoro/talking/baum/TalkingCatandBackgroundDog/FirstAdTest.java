/*
 * Robolectric test of FirstAd: each of the twelve views ViewFirstAdAd1 to 12 must open its entry
 * of Options.AD_FIRST_LINK, and the close view must finish the activity.
 */
package com.selvoro.talking.baum.TalkingCatandBackgroundDog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstAdTest {

	@Test
	public void eachViewOpensItsLinkAndCloseCloses() throws Exception {
		FirstAd firstAd = Robolectric.buildActivity(FirstAd.class).setup().get();
		assertEquals(12, Options.AD_FIRST_LINK.length);
		for (int ad = 0; ad < Options.AD_FIRST_LINK.length; ad++) {
			firstAd.findViewById(firstAd.getResources().getIdentifier("ViewFirstAdAd" + (ad + 1), "id", firstAd.getPackageName())).performClick();
			Intent intent = shadowOf(firstAd).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			// The link is URL-encoded in UTF-8 after the url parameter, so characters such as & in
			// it stay inside that one value.
			assertEquals("http://redirect.example/android/data/redirect/redirect_url.pl?friendsgallery&url="
				+ URLEncoder.encode(Options.AD_FIRST_LINK[ad], "UTF-8"), intent.getDataString());
			// assertEquals on the whole flags field means NO_HISTORY must be the only flag set.
			assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, intent.getFlags());
		}
		firstAd.findViewById(R.id.ViewFirstAdClose).performClick();
		assertTrue(firstAd.isFinishing());
	}
}
