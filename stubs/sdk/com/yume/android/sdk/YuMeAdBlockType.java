/* Stand-in for the YuMe SDK's ad block types. */
package com.yume.android.sdk;

public enum YuMeAdBlockType {
	YUME_ADBLOCKTYPE_PREROLL
}
