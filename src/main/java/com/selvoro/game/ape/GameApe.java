/*
 * Runs a memory game on a grid of nine text fields. Each round flashes the numbers 1 to N on
 * randomly chosen fields and hides them after 300 ms, and the player must then tap those fields in
 * ascending order. The start image gates play: tapping it begins the next round, and it reappears
 * after each cleared round until the level's round count is reached. A win or a loss is reported
 * in a dialog that returns to Level. Meanwhile a banner ad and a WebView page, reloaded every 30
 * seconds, share the ad area, with only one of them visible at a time.
 */
package com.selvoro.game.ape;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.selvoro.marketing.UserInfos;
import com.openfeint.api.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GameApe extends Activity {
  /**
   * Number of fields; ids TextViewGameApeField1 to TextViewGameApeField9 are built from it, so it
   * must match the layout.
   */
  public static final int FIELDS_SUMMARY = 9;
  /** UI */
  private final int AD_INTERVAL = 30000;  // 30s
  private AdView adView;
  private LinearLayout linearLayoutAd;
  private TextView[] textViewField = new TextView[FIELDS_SUMMARY];
  private TextView textViewRound;
  private ImageView imageViewStart;
  /** System */
  private StringBuilder paramUrl;
  private String appNameUrl;
  private boolean runLoad;
  private WebView webViewAd;
  /** Model */
  private int round;
  /**
   * Taps made in the current round; a tap is correct when it hits the field whose status equals
   * this count. Setting it to the level's number count blocks further taps.
   */
  private int touchSort;
  private LevelPreferences levelPreferences;
  private GameField[] gameField = new GameField[FIELDS_SUMMARY];
  /** Timer */
  private Timer[] timer = new Timer[3]; // 0: Ad, 1: Level result, 2: Hide fields
  private Handler handler = new Handler();

  /** (non-Javadoc)
   * @see android.app.Activity#onCreate(android.os.Bundle)
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.game_ape_game_ape);

    /** UI Text*/
    textViewRound = (TextView) findViewById(R.id.TextViewGameApeRound);
    /** UI Fields*/
    for (int i=0; i<FIELDS_SUMMARY; ++i) {
      // Ids are resolved by name at run time, so array index i maps to the view named with i+1,
      // e.g. index 0 is TextViewGameApeField1.
      textViewField[i] = (TextView) findViewById(getResources().getIdentifier("TextViewGameApeField"+(i+1), "id", getPackageName()));
    }

    /** UI Image: Start*/
    imageViewStart = (ImageView) findViewById(R.id.ImageViewGameApeStart);

    /** Model */
    levelPreferences = new LevelPreferences(getIntent().getIntExtra(Level.EXTRA_LEVEL, 3));
    for (int i=0; i<FIELDS_SUMMARY; ++i) {
      gameField[i] = new GameField(textViewField[i]);
    }

    /** Ad*/
    paramUrl = UserInfos.UserParams(this);
    // App name lowercased with every character outside a-z and 0-9 removed; it forms the ad host's
    // first label and the prefix LinkWebViewClient uses to keep links inside the WebView.
    appNameUrl = getString(R.string.app_name).toLowerCase().replaceAll("[^a-z0-9]", "");
    linearLayoutAd = (LinearLayout) findViewById(R.id.LinearLayoutAd);
    webViewAd = (WebView) findViewById(R.id.WebViewAd);
    webViewAd.setWebViewClient(new LinkWebViewClient());
    webViewAd.getSettings().setJavaScriptEnabled(true);
    webViewAd.setBackgroundColor(0);
    adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
    linearLayoutAd.addView(adView);
    adView.loadAd(new AdRequest());

    /** Handler*/
    for (int i=0; i<FIELDS_SUMMARY; ++i) {
      final int FIELD = i;
      textViewField[i].setOnTouchListener(new View.OnTouchListener() {public boolean onTouch(View v, MotionEvent event) {
          switch(event.getAction()) {
            // Only ACTION_DOWN counts, so each touch registers once, at its start.
            case MotionEvent.ACTION_DOWN: touchField(FIELD); break;
          }
          return true; // Consume event
        }
      });
    }

    /** __________________________________ Events __________________________________ */
    imageViewStart.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
        // touchField ignores taps while the start image is visible, so hiding it before nextRound
        // opens the round to input; the second drawable is used for later rounds until onStart
        // restores the first.
        v.setVisibility(View.GONE);
        imageViewStart.setImageResource(R.drawable.game_ape_game_start2);
        nextRound();
      }
    });

  }

  /** (non-Javadoc)
   * @see android.app.Activity#onStart()
   */
  @Override
  protected void onStart() {
    super.onStart();
    // Every start resets play: start image shown, fields cleared and hidden, round 0.
    imageViewStart.setImageResource(R.drawable.game_ape_game_start1);
    imageViewStart.setVisibility(View.VISIBLE);
    for (int i=0; i<FIELDS_SUMMARY; ++i) {
      gameField[i].reset();
      gameField[i].setInvisible();
    }
    round = 0;
    setScore();

    /** Timer */
    timer[0] = new Timer();
    // Runs at once and then every AD_INTERVAL, posting to the handler so views are touched only on
    // the UI thread; runLoad lets onPageFinished swap visibility, and the appended timestamp makes
    // every request URL differ.
    timer[0].schedule(new TimerTask() {public void run() {
        handler.post(new Runnable() {public void run() {
            runLoad = true;
            // Hide webView until the page has loaded
            webViewAd.setVisibility(View.GONE);
            webViewAd.loadUrl("http://"+appNameUrl+".android.adserver.example/android/ad/talking/ad_top.pl?"+paramUrl+"&"+System.currentTimeMillis());
          }
        });
      }
    }, 0, AD_INTERVAL);

  }

  /** (non-Javadoc)
   * @see android.app.Activity#onStop()
   */
  @Override
  protected void onStop() {
    super.onStop();
    for (Timer t : timer) { if (t!=null) { t.cancel(); } }
  }

  /** __________________________________ GameApe __________________________________ */
  private void nextRound() {
    // Round counts start at 1 because onStart sets 0 and this increments before the label is
    // redrawn.
    ++round;
    setScore();
    touchSort = 0;
    setFields();
  }

  private void setFields() {
    ArrayList<Integer> numberPool = new ArrayList<Integer>();
    int i;
    // Every field is reset to status 0 and shown, and its index goes into the pool of free fields.
    for (i=0; i<FIELDS_SUMMARY; ++i) {
      numberPool.add(i);
      gameField[i].setStatus(0);
      gameField[i].setVisible();
    }
    // Draws without replacement: for N = 3 the pool starts as 0 to 8, a random pick such as index
    // 4 gives that field 1 and leaves eight entries, and so on. N must not exceed nine, or nextInt
    // receives 0 and throws.
    for (i=1; i<=levelPreferences.getNumbers(); ++i) {
      int randomField = new Random().nextInt(numberPool.size());
      gameField[numberPool.get(randomField)].setStatus(i);
      numberPool.remove(randomField);
    }
    /** Hide the numbers after a short flash */
    if (timer[2]!=null) { timer[2].cancel(); }
    timer[2] = new Timer();
    TimerTask timerTaskTick = new TimerTask() {
      public void run() {
        handler.post(new Runnable() {public void run() {
            for (int i=0; i<FIELDS_SUMMARY; ++i) {
              gameField[i].setInvisible();
            }
          }
        });
      }
    };
    // The numbers stay visible for 300 ms before all fields are hidden.
    timer[2].schedule(timerTaskTick, 300);
  }



  /** Input */
  private void touchField(int field) {
    // Taps are ignored before a round starts, between rounds, and after the round's last tap or a
    // miss.
    if (imageViewStart.getVisibility()==View.VISIBLE || touchSort>=levelPreferences.getNumbers()) {
      return; // No round in play
    }
    ++touchSort;
    gameField[field].setVisible();
    // Any field whose status differs from the tap count, including an unnumbered one, loses the
    // round.
    if (!gameField[field].isStatus(touchSort)) {
      touchSort = levelPreferences.getNumbers(); // Round lost: no more taps
      levelCompleted(false);
    }
    else if (levelPreferences.getNumbers()==touchSort) {
      // round equals the rounds played so far; with getRound() of 5, clearing the fifth round
      // wins, and fewer rounds bring the start image back.
      if (round >= levelPreferences.getRound()) {
        levelCompleted(true);
      } else {
        imageViewStart.setVisibility(View.VISIBLE);
      }
    }
  }

  /** __________________________________ Level __________________________________ */
  private void levelCompleted(final boolean WIN) {
    // A zero-delay task posted to the handler builds and shows the dialog on the UI thread.
    timer[1] = new Timer();
    TimerTask timerTaskTick = new TimerTask() {public void run() {
        handler.post(new Runnable() {public void run() {
            AlertDialog.Builder builder = new AlertDialog.Builder(GameApe.this);
            builder.setIcon(0);
            if (WIN) {
              builder.setTitle(R.string.game_ape_game_ape_alertdialog_level_cleared_title);
              builder.setMessage(String.format(getString(R.string.game_ape_game_ape_alertdialog_level_cleared_text), levelPreferences.getLevel()));
            }
            else {
              builder.setTitle(R.string.game_ape_game_ape_alertdialog_level_missed_title);
              builder.setMessage(String.format(getString(R.string.game_ape_game_ape_alertdialog_level_missed_text), levelPreferences.getLevel()));
            }
            builder.setPositiveButton(R.string.all_ok, new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
              }
            });
            // OK cancels the dialog, so OK and the back button both reach this listener and leave
            // for Level.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {public void onCancel(DialogInterface dialog) {
                Intent intent = new Intent(GameApe.this, Level.class);
                if (WIN) {
                  intent.putExtra(Level.EXTRA_LEVEL, levelPreferences.nextLevel());
                } else {
                  // A loss sends level 3, which Level always treats as released.
                  intent.putExtra(Level.EXTRA_LEVEL, 3);
                }
                // CLEAR_TOP removes activities above an existing Level in the task before this one
                // is finished.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                GameApe.this.finish();
              }
            });
            AlertDialog alert = builder.create();
            alert.show();

          }
        });
      }
    };
    timer[1].schedule(timerTaskTick, 0);
  }

  private void setScore() {
    // Shown as "round/total", e.g. "2/5".
    textViewRound.setText(round + "/" + levelPreferences.getRound());
  }

  /** __________________________________ Ad __________________________________ */
  /**
   * Opens pages of the ad host in the webView and all other links
   * in an external app
   */
  public class LinkWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
      Intent intent;
      if (!url.startsWith("http://"+appNameUrl+".")) {
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
      }
      else {
        webView.loadUrl(url);
      }
      /* Consume event */ return true;
    }
    @Override
    public void onPageFinished(WebView webView, String url) {
      if (runLoad) {
        // A page whose URL contains noad.html hides the WebView and shows the banner instead.
        if (url.contains("noad.html")) {
          webView.setVisibility(View.GONE);
          adView.setVisibility(View.VISIBLE);
        } else {
          webView.setVisibility(View.VISIBLE);
          adView.setVisibility(View.GONE);
        }
      }
    }
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
      // Clearing runLoad keeps a later onPageFinished for the failed load from revealing the
      // WebView; the next timer tick sets it again.
      runLoad = false;
      webView.setVisibility(View.GONE);
      adView.setVisibility(View.VISIBLE);
    }
  }


}
