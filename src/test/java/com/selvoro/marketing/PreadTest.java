/*
 * Robolectric tests of Pread, which downloads an image in an AsyncTask and then offers Yes and No.
 * Setup starts a local AdServer and makes it the JVM's HTTP proxy, and it swaps the AsyncTask
 * executor for a list so each test decides when the download runs. startAndDownload runs that one
 * download and waits until Pread shows the image or finishes.
 */
package com.selvoro.marketing;

import static com.selvoro.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.openfeint.api.R;

import example.ads.AdServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PreadTest {

	private AdServer			adServer;
	/** Pread's download, held until the test lets it run */
	private List<Runnable>		downloads	= new ArrayList<Runnable>();

	@Before
	public void pointAdsExampleAtTheStandIn() throws Exception {
		adServer = new AdServer();
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(adServer.getPort()));
		// From here on, execute only adds the task's Runnable to downloads, and nothing runs it
		// until the test does.
		ShadowPausedAsyncTask.overrideExecutor(downloads::add);
	}

	@After
	public void restore() {
		// Cleared so that later tests in the same JVM do not send HTTP to the stopped server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		adServer.stop();
	}

	private Pread startAndDownload(boolean tapYesBeforeTheImage) throws InterruptedException {
		Pread pread = Robolectric.buildActivity(Pread.class).setup().get();
		if (tapYesBeforeTheImage) {
			// A Yes before the image has arrived must do nothing.
			pread.findViewById(R.id.ViewPreadYes).performClick();
			assertFalse(pread.isFinishing());
			assertNull(shadowOf(pread).getNextStartedActivity());
		}
		assertEquals(1, downloads.size());
		// Runs the download on the test thread; its result still reaches Pread through the main
		// looper, hence the wait.
		downloads.remove(0).run();
		idleUntil(() -> pread.isFinishing() || ((ImageView) pread.findViewById(R.id.ImageViewPread)).getDrawable() != null);
		return pread;
	}

	@Test
	public void shownImageIsOkAndYesOpensTheRedirect() throws InterruptedException {
		Pread pread = startAndDownload(true);
		assertFalse(pread.isFinishing());
		// RESULT_OK is already set once the image shows, before any button is tapped.
		assertEquals(Activity.RESULT_OK, shadowOf(pread).getResultCode());
		pread.findViewById(R.id.ViewPreadYes).performClick();
		Intent redirect = shadowOf(pread).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, redirect.getAction());
		String url = redirect.getDataString();
		assertTrue(url, url.startsWith("http://ads.example/android/ad/pread/redirect.pl?app_name=MemoryGames&app_la="));
		assertTrue(url, url.endsWith("&disp_ver=2"));
		assertTrue(pread.isFinishing());
	}

	@Test
	public void noOnlyCloses() throws InterruptedException {
		Pread pread = startAndDownload(false);
		assertNotNull(((ImageView) pread.findViewById(R.id.ImageViewPread)).getDrawable());
		pread.findViewById(R.id.ViewPreadNo).performClick();
		assertNull(shadowOf(pread).getNextStartedActivity());
		assertTrue(pread.isFinishing());
	}

	@Test
	public void noImageCancelsAndCloses() throws InterruptedException {
		// With the server stopped, the download fails, and Pread is expected to cancel and close
		// by itself.
		adServer.stop();
		Pread pread = startAndDownload(false);
		assertTrue(pread.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(pread).getResultCode());
	}
}
