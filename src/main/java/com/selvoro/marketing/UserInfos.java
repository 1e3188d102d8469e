/*
 * Builds a URL query string describing the app and device: the app name and version from string
 * resources, the default locale's language and a set of Build fields, each value URL-encoded and
 * joined as key=value pairs with ampersands.
 */
package com.selvoro.marketing;

import android.content.Context;
import android.os.Build;

import com.openfeint.api.R;

import java.net.URLEncoder;
import java.util.Locale;

public class UserInfos {
	/**
	 * Returns the builder rather than a String so callers can append more pairs; the first pair
	 * has no leading ampersand and each later one starts with one.
	 */
	public static StringBuilder UserParams(Context context){
		StringBuilder ParamUrlTemp = new StringBuilder();
		// Spaces are removed before encoding, so "My App" is sent as MyApp rather than My+App.
		ParamUrlTemp.append("app_name=" 
				+ URLEncoder.encode(context.getString(R.string.app_name).replace(" ", "")));
		ParamUrlTemp.append("&app_la=" + URLEncoder.encode(Locale.getDefault().getLanguage()));
		ParamUrlTemp.append("&app_ver=" + URLEncoder.encode(context.getString(R.string.app_version)));
		ParamUrlTemp.append("&vers_incr=" + URLEncoder.encode(Build.VERSION.INCREMENTAL));
		ParamUrlTemp.append("&vers_rel=" + URLEncoder.encode(Build.VERSION.RELEASE)); 
		ParamUrlTemp.append("&vers_sdk=" + URLEncoder.encode(Build.VERSION.SDK));
		ParamUrlTemp.append("&build_board=" + URLEncoder.encode(Build.BOARD));
		ParamUrlTemp.append("&build_brand=" + URLEncoder.encode(Build.BRAND));
		ParamUrlTemp.append("&build_dev=" + URLEncoder.encode(Build.DEVICE));
		ParamUrlTemp.append("&build_display=" + URLEncoder.encode(Build.DISPLAY));
		ParamUrlTemp.append("&build_fingerprint=" + URLEncoder.encode(Build.FINGERPRINT));
		ParamUrlTemp.append("&build_host=" + URLEncoder.encode(Build.HOST));
		ParamUrlTemp.append("&build_id=" + URLEncoder.encode(Build.ID));
		ParamUrlTemp.append("&build_model=" + URLEncoder.encode(Build.MODEL));
		ParamUrlTemp.append("&build_product=" + URLEncoder.encode(Build.PRODUCT));
		ParamUrlTemp.append("&build_tags=" + URLEncoder.encode(Build.TAGS));
		// Build.TIME is a long, so it is turned into text before encoding.
		ParamUrlTemp.append("&build_time=" + URLEncoder.encode(String.valueOf(Build.TIME)));
		ParamUrlTemp.append("&build_type=" + URLEncoder.encode(Build.TYPE));
		ParamUrlTemp.append("&build_user=" + URLEncoder.encode(Build.USER));
		// A constant value, so it is appended without encoding.
		ParamUrlTemp.append("&disp_ver=2");
		
		return ParamUrlTemp;
	}

}
