/*
 * Builds an ad banner with the adview_app_id value from the manifest meta-data, appends it to the
 * given group and invalidates the group so it redraws.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.adview.AdViewLayout;
import com.talmeto.android.util.StringUtil;

public class ADUtil{
	public static void AddAdView(Activity act,ViewGroup group) throws PackageManager.NameNotFoundException {
		AdViewLayout adViewLayout = new AdViewLayout(act, StringUtil.getMetaData(act, "adview_app_id"));  
		// 把广告条加入到布局中  
		group.addView(adViewLayout);  
		group.invalidate();  
	}
}
