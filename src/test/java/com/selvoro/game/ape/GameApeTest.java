/*
 * Robolectric tests that play GameApe through its real views. start opens it at a level, flash
 * taps Start and records where each number appeared, tap sends touches, and confirm accepts the
 * closing dialog and reads the level handed back to Level. Timers post to the main looper, so
 * every wait goes through idleUntil.
 */
package com.selvoro.game.ape;

import static com.selvoro.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdView;
import com.openfeint.api.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameApeTest {
  private GameApe game;
  private TextView[] fields = new TextView[GameApe.FIELDS_SUMMARY];

  private void start(int level) {
    game = Robolectric.buildActivity(GameApe.class, new Intent().putExtra(Level.EXTRA_LEVEL, level)).setup().get();
    for (int i = 0; i < fields.length; i++) {
      // Looks the ids up by name, so the loop reaches all FIELDS_SUMMARY fields.
      fields[i] = game.findViewById(game.getResources().getIdentifier("TextViewGameApeField" + (i + 1), "id", game.getPackageName()));
    }
  }

  private String round() {
    return ((TextView) game.findViewById(R.id.TextViewGameApeRound)).getText().toString();
  }

  /** Taps Start and returns the field of each number, read in the flash; then waits until they hide. */
  private int[] flash(int numbers) throws InterruptedException {
    View startImage = game.findViewById(R.id.ImageViewGameApeStart);
    assertEquals(View.VISIBLE, startImage.getVisibility());
    startImage.performClick();
    // Slot 0 stays unused, so fieldOf[n] is the field of number n; a shown number above numbers
    // would throw ArrayIndexOutOfBoundsException.
    int[] fieldOf = new int[numbers + 1];
    int shown = 0;
    // Reads right after the click, before any idling, while the numbers still show; at level 3,
    // for example, three fields hold 1, 2 and 3 and six are empty.
    for (int i = 0; i < fields.length; i++) {
      String text = fields[i].getText().toString();
      if (!text.isEmpty()) {
        fieldOf[Integer.parseInt(text)] = i;
        shown++;
      }
    }
    assertEquals(numbers, shown);
    // Waits until every field is empty again, so the later taps come after the numbers hid.
    idleUntil(() -> {
      for (TextView field : fields) {
        if (field.length() > 0) {
          return false;
        }
      }
      return true;
    });
    return fieldOf;
  }

  private void tap(int field) {
    // Sends only an ACTION_DOWN, so GameApe must react to the touch itself rather than to a click.
    fields[field].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
  }

  /** Confirms the dialog and returns the level that GameApe hands back to Level. */
  private int confirm(String text) throws InterruptedException {
    idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(shadowOf(dialog).getMessage().toString().contains(text));
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Finishing shows that the positive button was handled; a missing extra then reads as 0.
    idleUntil(game::isFinishing);
    Intent next = shadowOf(game).getNextStartedActivity();
    assertEquals(Level.class.getName(), next.getComponent().getClassName());
    return next.getIntExtra(Level.EXTRA_LEVEL, 0);
  }

  private int playAllRounds(int level) throws InterruptedException {
    start(level);
    // The counter shows rounds started out of three: 0/3 before the first flash, 1/3 after it.
    assertEquals("0/3", round());
    for (int round = 1; round <= 3; round++) {
      int[] fieldOf = flash(level);
      assertEquals(round + "/3", round());
      for (int number = 1; number <= level; number++) {
        tap(fieldOf[number]);
        // A correct tap shows its number on the field again.
        assertEquals(String.valueOf(number), fields[fieldOf[number]].getText().toString());
      }
    }
    return confirm("cleared level " + level);
  }

  @Test
  public void clearingEveryRoundOfLevel3LeadsToLevel4() throws InterruptedException {
    assertEquals(4, playAllRounds(3));
  }

  @Test
  public void theTopLevelFillsAllNineFieldsAndStaysTheTop() throws InterruptedException {
    assertEquals(9, playAllRounds(9));
  }

  @Test
  public void aWrongTapMissesTheLevelAndGoesBackToLevel3() throws InterruptedException {
    start(5);
    int[] fieldOf = flash(5);
    tap(fieldOf[1]);
    tap(fieldOf[3]);
    // Tapping 3 right after 1 skips 2, so the level is missed and play returns to level 3.
    assertEquals(3, confirm("Wrong field in level 5"));
  }

  @Test
  public void tapsOutsideARoundAreIgnoredAndAMissShowsOneDialog() throws InterruptedException {
    start(3);
    // No round runs before the first Start, so this tap must not count as a miss.
    tap(0);
    int[] fieldOf = flash(3);
    for (int number = 1; number <= 3; number++) {
      tap(fieldOf[number]);
    }
    // The round is done, so this extra tap must be ignored too, and the second flash must still
    // work.
    tap(fieldOf[1]);
    fieldOf = flash(3);
    // Tapping 2 before 1 is the miss; the two taps after it must not open a second dialog, which
    // the count of shown dialogs checks.
    tap(fieldOf[2]);
    tap(fieldOf[1]);
    tap(fieldOf[2]);
    assertEquals(3, confirm("Wrong field in level 3"));
    assertEquals(1, ShadowDialog.getShownDialogs().size());
  }

  @Test
  public void adAreaLoadsTheHouseAdAndFallsBackToTheBanner() throws InterruptedException {
    start(3);
    WebView webView = game.findViewById(R.id.WebViewAd);
    // The house ad loads later, so the test waits for the first loaded URL and then checks its app
    // name, language, app version and display version parameters.
    idleUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);
    String url = shadowOf(webView).getLastLoadedUrl();
    assertTrue(url, url.startsWith("http://memorygames.android.adserver.example/android/ad/talking/ad_top.pl?app_name=MemoryGames&app_la="));
    assertTrue(url, url.contains("&app_ver=1.0&") && url.contains("&disp_ver=2&"));
    LinearLayout adArea = game.findViewById(R.id.LinearLayoutAd);
    // The banner is expected as the ad area's last child.
    View banner = adArea.getChildAt(adArea.getChildCount() - 1);
    assertTrue(banner instanceof AdView);
    WebViewClient client = shadowOf(webView).getWebViewClient();

    // A finished ad page shows the web view and hides the banner; the no-ad page and a load error
    // do the reverse.
    client.onPageFinished(webView, "http://memorygames.android.adserver.example/android/ad/talking/ad.html");
    assertEquals(View.VISIBLE, webView.getVisibility());
    assertEquals(View.GONE, banner.getVisibility());
    client.onPageFinished(webView, "http://memorygames.android.adserver.example/android/ad/talking/noad.html");
    assertEquals(View.GONE, webView.getVisibility());
    assertEquals(View.VISIBLE, banner.getVisibility());
    client.onPageFinished(webView, "http://memorygames.android.adserver.example/android/ad/talking/ad.html");
    client.onReceivedError(webView, -2, "offline", url);
    assertEquals(View.GONE, webView.getVisibility());
    assertEquals(View.VISIBLE, banner.getVisibility());

    // Both links are taken over (true): one off the ad server opens elsewhere through ACTION_VIEW,
    // and one on it loads in the same web view.
    assertTrue(client.shouldOverrideUrlLoading(webView, "http://shop.example/app"));
    Intent external = shadowOf(game).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, external.getAction());
    assertEquals("http://shop.example/app", external.getDataString());
    assertTrue(client.shouldOverrideUrlLoading(webView, "http://memorygames.android.adserver.example/more.html"));
    assertEquals("http://memorygames.android.adserver.example/more.html", shadowOf(webView).getLastLoadedUrl());
  }
}
