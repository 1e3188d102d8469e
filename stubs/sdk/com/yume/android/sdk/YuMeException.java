/* Stand-in for the YuMe SDK's exception. */
package com.yume.android.sdk;

public class YuMeException extends Exception {
}
