/* Stand-in for the YuMe SDK's callback interface, which the app implements. */
package com.yume.android.sdk;

import android.content.Context;

public interface YuMeAppInterface {
	void YuMeSDK_EventListener(YuMeAdBlockType adBlockType, YuMeAdEvent adEvent, String status);

	int getStatusBarAndTitleBarHeight();

	Context getActivityContext();

	Context getApplicationContext();
}
