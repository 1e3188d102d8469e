/*
 * Robolectric tests of the ape game's level screen. They cover which level images show as locked,
 * active or clear, which taps start Info, GameApe, YuMe or the market, and what the default shared
 * preferences keep between starts. Each test seeds the preferences, starts Level with or without
 * EXTRA_LEVEL, and reads the outcome from the images' resource names and the started intents.
 */
package com.selvoro.game.ape;

import static com.selvoro.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.openfeint.api.R;
import com.selvoro.marketing.YuMe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {
  private SharedPreferences preferences;

  @Before
  public void preferences() {
    Context context = RuntimeEnvironment.getApplication();
    // This is the file that PreferenceManager's default preferences use; the tests expect Level's
    // keys there.
    preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
  }

  private Level start(Intent intent) {
    return Robolectric.buildActivity(Level.class, intent).setup().get();
  }

  private ImageView level(Level activity, int level) {
    return activity.findViewById(activity.getResources().getIdentifier("ImageViewLevelLevel" + level, "id", activity.getPackageName()));
  }

  private String image(Level activity, int level) {
    // Robolectric records the resource each drawable came from; its entry name, such as
    // game_ape_level_level3_locked, gives the state without comparing bitmaps.
    int id = shadowOf(level(activity, level).getDrawable()).getCreatedFromResId();
    return activity.getResources().getResourceEntryName(id);
  }

  @Test
  public void firstRunShowsInfoOnceReleasesLevel3AndOpensTheGame() throws InterruptedException {
    Level activity = start(new Intent());
    // With empty preferences, Level opens Info at once.
    assertEquals(Info.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertEquals("game_ape_level_level3_locked", image(activity, 3));
    // Level 3 starts out locked and turns active only after posted work runs, so the test polls.
    idleUntil(() -> image(activity, 3).equals("game_ape_level_level3_active"));
    assertEquals("game_ape_level_level4_locked", image(activity, 4));

    level(activity, 4).performClick();
    assertNull(shadowOf(activity).getNextStartedActivity());
    level(activity, 3).performClick();
    Intent game = shadowOf(activity).getNextStartedActivity();
    assertEquals(GameApe.class.getName(), game.getComponent().getClassName());
    // Level 3 opens GameApe directly, without the video ad.
    assertEquals(3, game.getIntExtra(Level.EXTRA_LEVEL, 0));

    // The second start shows no Info, so the first start must have stored that Info was shown.
    assertNull(shadowOf(start(new Intent())).getNextStartedActivity());
  }

  @Test
  public void aClearedLevelReleasesTheNextWhichPlaysAfterTheVideoAd() throws InterruptedException {
    preferences.edit().putBoolean("GameApe_ShowInfo", false).putBoolean("GameApe_Level3Released", true).commit();
    // An EXTRA_LEVEL of 4 is what a cleared level 3 hands back; the release must be stored by the
    // end of setup.
    Level activity = start(new Intent().putExtra(Level.EXTRA_LEVEL, 4));
    assertTrue(preferences.getBoolean("GameApe_Level4Released", false));
    idleUntil(() -> image(activity, 4).equals("game_ape_level_level4_active"));
    assertEquals("game_ape_level_level3_clear", image(activity, 3));
    assertEquals("game_ape_level_level5_locked", image(activity, 5));

    level(activity, 4).performClick();
    // Level 4 goes through YuMe, which gets the target class in EXTRA_CLASS and the level to pass
    // on.
    Intent yume = shadowOf(activity).getNextStartedActivity();
    assertEquals(YuMe.class.getName(), yume.getComponent().getClassName());
    assertEquals(GameApe.class.getName(), yume.getStringExtra(YuMe.EXTRA_CLASS));
    assertEquals(4, yume.getIntExtra(Level.EXTRA_LEVEL, 0));

    // Coming back with level 3, as after a miss, keeps the earlier release: 3 stays clear and 4
    // shows active without waiting.
    Level again = start(new Intent().putExtra(Level.EXTRA_LEVEL, 3));
    assertEquals("game_ape_level_level3_clear", image(again, 3));
    assertEquals("game_ape_level_level4_active", image(again, 4));
  }

  @Test
  public void navigationGoesBackToTheMarketAndToInfo() {
    preferences.edit().putBoolean("GameApe_ShowInfo", false).commit();
    Level activity = start(new Intent());
    activity.findViewById(R.id.ImageViewLevelMore).performClick();
    Intent market = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, market.getAction());
    assertTrue(market.getDataString().startsWith("market://search?q="));
    activity.findViewById(R.id.ImageViewLevelInfo).performClick();
    assertEquals(Info.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    // Info opens on top, so Level stays; only Back finishes it.
    assertFalse(activity.isFinishing());
    activity.findViewById(R.id.ImageViewLevelBack).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void infoShowsHowTheGameIsPlayed() {
    Info info = Robolectric.buildActivity(Info.class).setup().get();
    // The layout is expected as a ScrollView holding one TextView with the instructions.
    ScrollView page = (ScrollView) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
    TextView text = (TextView) page.getChildAt(0);
    assertEquals(View.VISIBLE, text.getVisibility());
    assertTrue(text.getText().toString().contains("Tap the fields in the order of their numbers"));
  }
}
