/*
 * Robolectric tests of the YuMe video-ad activity and of Millennial, which falls through to it.
 * Every path must end by starting the class named in EXTRA_CLASS with the same extras, exactly
 * once, and then finishing. Ad events are fed by calling YuMeSDK_EventListener directly, and the
 * SDK classes' own posted reports run when the main looper is idled.
 */
package com.selvoro.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.openfeint.api.R;
import com.selvoro.game.ape.GameApe;
import com.selvoro.game.ape.Level;
import com.yume.android.sdk.YuMeAdBlockType;
import com.yume.android.sdk.YuMeAdEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YuMeTest {

	/**
	 * Used only as a template; each test wraps it in new Intent(...), so each activity gets its
	 * own copy.
	 */
	private static final Intent	GAME_LEVEL_5	= new Intent().putExtra(YuMe.EXTRA_CLASS, GameApe.class.getName()).putExtra(Level.EXTRA_LEVEL, 5);

	/** Checks that the activity went on to level 5 of the game, once, with every extra, and closed. */
	private static void forwardedOnceToTheGame(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameApe.class.getName(), next.getComponent().getClassName());
		assertEquals(GameApe.class.getName(), next.getStringExtra(YuMe.EXTRA_CLASS));
		assertEquals(5, next.getIntExtra(Level.EXTRA_LEVEL, 0));
		assertTrue(activity.isFinishing());
		// Idling runs anything still posted, such as a late SDK report, and none of it may start a
		// second activity.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void noAdForwardsToTheNamedActivity() {
		// Goes through setup's full start with no ad ready, so YuMe must forward without showing a
		// video.
		forwardedOnceToTheGame(Robolectric.buildActivity(YuMe.class, new Intent(GAME_LEVEL_5)).setup().get());
	}

	@Test
	public void readyAdShowsTheVideoAndItsEndForwards() {
		// Calls create() alone, so the test rather than the lifecycle drives the ad events.
		YuMe yume = Robolectric.buildActivity(YuMe.class, new Intent(GAME_LEVEL_5)).create().get();
		View video = ((FrameLayout) yume.findViewById(R.id.FrameLayoutYuMe)).getChildAt(0);
		assertEquals(View.GONE, video.getVisibility());
		yume.YuMeSDK_EventListener(YuMeAdBlockType.YUME_ADBLOCKTYPE_PREROLL, YuMeAdEvent.YUME_ADEVENT_ADREADY, "true");
		assertEquals(View.VISIBLE, video.getVisibility());
		assertFalse(yume.isFinishing());
		yume.YuMeSDK_EventListener(YuMeAdBlockType.YUME_ADBLOCKTYPE_PREROLL, YuMeAdEvent.YUME_ADEVENT_ADCOMPLETED, "true");
		// The completion arrives twice, and the second must not forward again.
		yume.YuMeSDK_EventListener(YuMeAdBlockType.YUME_ADBLOCKTYPE_PREROLL, YuMeAdEvent.YUME_ADEVENT_ADCOMPLETED, "true");
		forwardedOnceToTheGame(yume);
	}

	@Test
	public void backSkipsTheAd() {
		YuMe yume = Robolectric.buildActivity(YuMe.class, new Intent(GAME_LEVEL_5)).create().get();
		// Back is consumed (true) and skips straight to the game.
		assertTrue(yume.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		forwardedOnceToTheGame(yume);
	}

	@Test
	public void millennialFailedAdForwardsToYuMeWithTheSameExtras() {
		Millennial millennial = Robolectric.buildActivity(Millennial.class, new Intent(GAME_LEVEL_5)).create().start().get();
		// The failure arrives through a post, so nothing starts until the looper is idled.
		assertNull(shadowOf(millennial).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(millennial).getNextStartedActivity();
		assertEquals(YuMe.class.getName(), next.getComponent().getClassName());
		assertEquals(GameApe.class.getName(), next.getStringExtra(YuMe.EXTRA_CLASS));
		assertEquals(5, next.getIntExtra(Level.EXTRA_LEVEL, 0));
		assertTrue(millennial.isFinishing());
	}
}
