/*
 * Robolectric tests of Hub, the launcher screen. The launcher intent must resolve to it, and its
 * three fields must open the reaction game, the ape game and the 1 to 60 game in that order,
 * closing the hub. The instrument category must leave its fields empty, and both the close button
 * and the background must close the hub.
 */
package com.selvoro.talking.baum.TalkingCatandBackgroundDog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HubTest {

	private Hub start(Intent intent) {
		return Robolectric.buildActivity(Hub.class, intent).setup().get();
	}

	/** The app starts as Android starts it: the launcher intent opens the game hub. */
	@Test
	public void launcherOpensGamesAndEachFieldOpensItsGame() {
		Context context = RuntimeEnvironment.getApplication();
		// The package manager builds this from the manifest, so the test checks that Hub is the
		// launcher activity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(Hub.class.getName(), launch.getComponent().getClassName());
		String[] games = { "com.selvoro.game.reaction.Level", "com.selvoro.game.ape.Level", "com.selvoro.game.a1to60.Start" };
		for (int field = 1; field <= 3; field++) {
			// A fresh Hub is needed for each field, since a tap finishes it.
			Hub hub = start(launch);
			ImageView image = hub.findViewById(hub.getResources().getIdentifier("ImageViewHubField" + field, "id", hub.getPackageName()));
			assertNotNull(image.getDrawable());
			image.performClick();
			assertEquals(games[field - 1], shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
			assertTrue(hub.isFinishing());
		}
	}

	@Test
	public void instrumentFieldsAreEmptyAndIgnored() {
		Hub hub = start(new Intent().putExtra(Hub.EXTRA_CATEGORY, Hub.CATEGORY_MUSICAL_INSTRUMENT));
		ImageView image = hub.findViewById(R.id.ImageViewHubField2);
		// Field 2 of the instrument category has no image, and tapping it does nothing.
		assertNull(image.getDrawable());
		image.performClick();
		assertNull(shadowOf(hub).getNextStartedActivity());
		assertFalse(hub.isFinishing());
	}

	@Test
	public void closeAndBackgroundCloseTheHub() {
		Hub hub = start(new Intent());
		hub.findViewById(R.id.ButtonHubClose).performClick();
		assertTrue(hub.isFinishing());
		hub = start(new Intent());
		// Tapping the background closes the hub too.
		hub.findViewById(R.id.FrameLayoutHub).performClick();
		assertTrue(hub.isFinishing());
	}
}
