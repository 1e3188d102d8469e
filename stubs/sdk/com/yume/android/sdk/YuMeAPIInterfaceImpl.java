/*
 * Stand-in for the YuMe SDK: it has no ad server, so InitAd reports ADNOTREADY and ShowAd reports
 * ADCOMPLETED, each later on the main thread, never inside the call. After DeInit it reports
 * nothing.
 */
package com.yume.android.sdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class YuMeAPIInterfaceImpl implements YuMeAPIInterface {

	private YuMeAppInterface	appInterface;

	@Override
	public void YuMeSDK_Init(YuMeAdParams adParams, YuMeAppInterface appInterface) throws YuMeException {
		this.appInterface = appInterface;
	}

	@Override
	public void YuMeSDK_InitAd(YuMeAdBlockType adBlockType) throws YuMeException {
		// Never reports ADREADY here, unlike YuMe's InitAd once it has fetched an ad.
		report(adBlockType, YuMeAdEvent.YUME_ADEVENT_ADNOTREADY, "false");
	}

	@Override
	public void YuMeSDK_SetParentView(FrameLayout parentView, VideoView videoView, View controlsView) throws YuMeException {
	}

	@Override
	public void YuMeSDK_ShowAd(YuMeAdBlockType adBlockType) throws YuMeException {
		report(adBlockType, YuMeAdEvent.YUME_ADEVENT_ADCOMPLETED, "true");
	}

	@Override
	public void YuMeSDK_DeInit() throws YuMeException {
		appInterface = null;
	}

	private void report(final YuMeAdBlockType adBlockType, final YuMeAdEvent adEvent, final String status) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (appInterface != null) {
					appInterface.YuMeSDK_EventListener(adBlockType, adEvent, status);
				}
			}
		});
	}
}
