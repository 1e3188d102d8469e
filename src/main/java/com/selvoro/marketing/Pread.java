/*
 * Shows a downloaded promotional image full screen and lets the user follow it or dismiss it.
 * onCreate starts a background download and wires three views to one shared listener. When the
 * download ends, finishDownload either shows the bitmap and marks it available, or sets
 * RESULT_CANCELED and closes. Taps are ignored until the image is available, so the imageAvailable
 * flag keeps the click path waiting on the download path.
 */
package com.selvoro.marketing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.openfeint.api.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;

public class Pread extends Activity {

	public static final int		ACTIVITY_PREAD	= 1;
	private static final String	URL_IMAGE		= "http://ads.example/android/ad/pread/pread.pl";
	private static final String	URL_REDIRECT	= "http://ads.example/android/ad/pread/redirect.pl";

	private Bitmap				bitmap;
	private ImageView			imageView;
	/**
	 * Set only on the UI thread in finishDownload once a bitmap is shown; until then every tap in
	 * the listener below does nothing.
	 */
	private boolean				imageAvailable	= false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pread);

		View view;
		ArrayList<View> viewList = new ArrayList<View>();
		viewList.add(findViewById(R.id.ViewPreadIdle));
		viewList.add(findViewById(R.id.ViewPreadYes));
		viewList.add(findViewById(R.id.ViewPreadNo));
		imageView = (ImageView) findViewById(R.id.ImageViewPread);

		// Download image and show it
		new DownloadFileAsync().execute(URL_IMAGE + "?" + UserInfos.UserParams(this));

		// OnClickListeners
		Iterator<View> viewIterator = viewList.iterator();
		while (viewIterator.hasNext()) {
			view = viewIterator.next();
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (imageAvailable) {
						// The idle and yes views both open the redirect URL, with the same user
						// parameters as the image request; the no view skips it, and all three
						// then finish the activity.
						if (view.getId() != R.id.ViewPreadNo) {
							Pread.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL_REDIRECT + "?"
								+ UserInfos.UserParams(view.getContext()))));
						}
						Pread.this.finish();
					}
				}
			});
		}
	}

	/**
	 * Called from onPostExecute after downloading. Shows the image if one could be loaded, otherwise finishes the activity.
	 */
	private void finishDownload() {
		// A null bitmap means the request threw or the data could not be decoded, since
		// doInBackground swallows every exception and leaves the field unset.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			imageAvailable = true;
			setResult(RESULT_OK);
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	/** Downloads the image in a separate thread and shows it when loaded */
	private class DownloadFileAsync extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(final String... urlImage) {
			try {
				// Get bitmap from url
				URL url = new URL(urlImage[0]);
				URLConnection conn = url.openConnection();
				// Connecting gets 3000 ms before it throws; the catches below turn that into a
				// null bitmap.
				conn.setConnectTimeout(3000);
				conn.setUseCaches(false);
				conn.connect();
				try (InputStream is = conn.getInputStream()) {
					bitmap = BitmapFactory.decodeStream(is);
				}

			} catch (MalformedURLException e) {
			} catch (IOException e) {
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(final String result) {
			// Runs on the UI thread after doInBackground returns, so finishDownload may touch
			// views; the String result is always null and unused.
			finishDownload();
		}
	}
}
