/* Stand-in for the YuMe SDK's API: the calls that the app makes. */
package com.yume.android.sdk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

public interface YuMeAPIInterface {
	void YuMeSDK_Init(YuMeAdParams adParams, YuMeAppInterface appInterface) throws YuMeException;

	void YuMeSDK_InitAd(YuMeAdBlockType adBlockType) throws YuMeException;

	void YuMeSDK_SetParentView(FrameLayout parentView, VideoView videoView, View controlsView) throws YuMeException;

	void YuMeSDK_ShowAd(YuMeAdBlockType adBlockType) throws YuMeException;

	void YuMeSDK_DeInit() throws YuMeException;
}
