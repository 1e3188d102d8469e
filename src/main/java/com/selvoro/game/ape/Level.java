/*
 * Shows the level selection screen for levels 3 to 9 and keeps which levels are released as
 * booleans in the app's private SharedPreferences. Each level image appears locked, cleared once
 * the next level is released, or active. Every onStart redraws the images, then releases the level
 * named in the start intent (default 3) and animates it if it was newly released. Tapping a
 * released level starts GameApe directly for level 3 and through YuMe for the others; the nav
 * images go back, open a store search or open Info, which also opens by itself on the first run.
 */
package com.selvoro.game.ape;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.selvoro.marketing.YuMe;
import com.openfeint.api.R;

import java.util.Timer;
import java.util.TimerTask;

public class Level extends Activity {
  public static final String EXTRA_LEVEL = "Level";
  public static final String PREFERENCES_VOLUME = "GameApe_Volume";
  private static final String PREFERENCES_SHOW_INFO = "GameApe_ShowInfo";
  /**
   * "%1d" takes the level number, so level 4 reads and writes "GameApe_Level4Released".
   */
  private static final String PREFERENCES_LEVEL_RELEASED = "GameApe_Level%1dReleased";
  /**
   * Seven levels; array index i always holds level i+3.
   */
  public static final int LEVEL_MAX = 7;
  /** UI */
  private ImageView[] imageViewLevel = new ImageView[LEVEL_MAX];
  private int[] imagePoolLevelLocked = new int[LEVEL_MAX];
  private int[] imagePoolLevelClear = new int[LEVEL_MAX];
  private int[] imagePoolLevelActive = new int[LEVEL_MAX];
  private ImageView[] imageViewNav = new ImageView[3];
  private Animation[] animation = new Animation[2];
  /** System */
  private SharedPreferences preferences;
  /** Timer */
  private Timer[] timer = new Timer[1];


  /** (non-Javadoc)
       * @see android.app.Activity#onCreate(android.os.Bundle)
       */
      @Override
      public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_ape_level);

        /** UI: Nav */
        for (int i=0; i<LEVEL_MAX; ++i) {
          // Views and drawables are found by name, so the layout and resources need level3 to
          // level9 entries with _locked, _clear and _active suffixes.
          imageViewLevel[i] = (ImageView) findViewById(getResources().getIdentifier("ImageViewLevelLevel" + (i+3), "id", getPackageName()));
          imagePoolLevelLocked[i] = getResources().getIdentifier("game_ape_level_level" + (i+3) + "_locked", "drawable", getPackageName());
          imagePoolLevelClear[i] = getResources().getIdentifier("game_ape_level_level" + (i+3) + "_clear", "drawable", getPackageName());
          imagePoolLevelActive[i] = getResources().getIdentifier("game_ape_level_level" + (i+3) + "_active", "drawable", getPackageName());
        }
        imageViewNav[0] = (ImageView) findViewById(R.id.ImageViewLevelBack);
        imageViewNav[1] = (ImageView) findViewById(R.id.ImageViewLevelMore);
        imageViewNav[2] = (ImageView) findViewById(R.id.ImageViewLevelInfo);

        /** Levels */
        preferences = getSharedPreferences(getPackageName()+"_preferences", Context.MODE_PRIVATE);

        /** Animation */
         animation[0] = AnimationUtils.loadAnimation(this, R.anim.game_ape_fade_out);
         animation[1] = AnimationUtils.loadAnimation(this, R.anim.game_ape_fade_in);

        /** Handlers */
        for (int i=0; i<LEVEL_MAX; ++i) {
          final int LEVEL = i+3;
          imageViewLevel[i].setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
              // Release is checked at tap time, so a level released after the listeners were set
              // becomes playable without rebuilding them.
              if (preferences.getBoolean(String.format(PREFERENCES_LEVEL_RELEASED, LEVEL), false)==true) {
                Intent intent;
                switch(LEVEL) {
                  case 3: intent = new Intent(v.getContext(), GameApe.class); break;
                  default:
                    // Levels above 3 start YuMe, passing GameApe's class name as YuMe.EXTRA_CLASS
                    // along with the level.
                    intent = new Intent(v.getContext(), YuMe.class);
                    intent.putExtra(YuMe.EXTRA_CLASS, GameApe.class.getName());
                }
                intent.putExtra(EXTRA_LEVEL, LEVEL);
                startActivity(intent);
              }
            }
          });
        }
        // One listener serves all three nav images and dispatches on the view id.
        for (final ImageView iView : imageViewNav) iView.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
            switch (v.getId()) {
              case R.id.ImageViewLevelBack:
                Level.this.finish();
                break;
              case R.id.ImageViewLevelMore:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"Sample Publisher\""));
                startActivity(intent);
                break;
              case R.id.ImageViewLevelInfo:
                startActivity(new Intent(v.getContext(), Info.class));
                break;
            }
          }
        });

        /** ** Show info at first run */
        if (preferences.getBoolean(PREFERENCES_SHOW_INFO, true)) {
          // The flag is committed as false before Info starts, so Info opens only on the first
          // creation.
          SharedPreferences.Editor editor = preferences.edit();
          editor.putBoolean(PREFERENCES_SHOW_INFO, false);
          editor.commit();
          startActivity(new Intent(this, Info.class));
        }

      }

  /** (non-Javadoc)
   * @see android.app.Activity#onStart()
   */
  @Override
  protected void onStart() {
    super.onStart();
    // showLevels runs first, so a newly released level still shows locked until the animation
    // swaps its image.
    showLevels();
    unlockLevel(getIntent().getIntExtra(EXTRA_LEVEL, 3));
  }

  /** (non-Javadoc)
   * @see android.app.Activity#onStop()
   */
  @Override
  protected void onStop() {
    super.onStop();
    for (Timer t : timer) { if (t!=null) { t.cancel(); } }
  }



  private void showLevels() {
    for (int i=0; i<LEVEL_MAX; ++i) {
      if (!preferences.getBoolean(String.format(PREFERENCES_LEVEL_RELEASED, i+3), false)) {
        imageViewLevel[i].setImageResource(imagePoolLevelLocked[i]);
      }
      else {
        // For level 9 this reads the level 10 key.
        if (preferences.getBoolean(String.format(PREFERENCES_LEVEL_RELEASED, i+4), false)) {
          imageViewLevel[i].setImageResource(imagePoolLevelClear[i]);
        }
        else {
          imageViewLevel[i].setImageResource(imagePoolLevelActive[i]);
        }
      }
    }
  }

  private void unlockLevel(final int level) {
    // An already released level returns at once, so the animation plays only once per level.
    if (preferences.getBoolean(String.format(PREFERENCES_LEVEL_RELEASED, level), false)==false) {
      SharedPreferences.Editor editor = preferences.edit();
      editor.putBoolean(String.format(PREFERENCES_LEVEL_RELEASED, level), true);
      editor.commit();
      final Handler handler = new Handler();
      timer[0] = new Timer();
      // Fade out the newly released level, swap its image, fade it in again
      timer[0].schedule(new TimerTask() {
        int levelPosition = level - 3;
        int timerRun = 0;

        public void run() {
          handler.post(new Runnable() {
            public void run() {
              switch (timerRun) {
                case 0:
                  imageViewLevel[levelPosition].startAnimation(animation[0]);
                  ++timerRun;
                  break;
                case 1:
                  // Level 3 (position 0) has no previous level to mark as cleared.
                  if (levelPosition>0) {
                    imageViewLevel[levelPosition-1].setImageResource(imagePoolLevelClear[levelPosition-1]);
                  }
                  imageViewLevel[levelPosition].setImageResource(imagePoolLevelActive[levelPosition]);
                  imageViewLevel[levelPosition].startAnimation(animation[1]);
                  timerRun = -1;
                  break;
                case -1:
                  timer[0].cancel();
                  --timerRun;
                  break;
              }
            }
          });
        }
      }, 800, 200);
    }
  }



}
