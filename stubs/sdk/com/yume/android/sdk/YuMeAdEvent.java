/* Stand-in for the YuMe SDK's ad events. */
package com.yume.android.sdk;

public enum YuMeAdEvent {
	YUME_ADEVENT_ADREADY, YUME_ADEVENT_ADNOTREADY, YUME_ADEVENT_ADCOMPLETED
}
