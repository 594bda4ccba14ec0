/*
 * Robolectric shadow that answers false for every intent, so LocalActivityManager.startActivity
 * starts Main's tab activities the ordinary way.
 */
package com.talmeto.iLife.jiaogui;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host gap at SDK 35: LocalActivityManager.startActivity (Main's tabs) asks this authority, which
 * throws under Robolectric. No intent of this app is an SDK sandbox activity intent.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		// Both arguments are ignored.
		return false;
	}
}
