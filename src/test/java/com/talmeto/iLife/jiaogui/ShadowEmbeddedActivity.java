/*
 * Robolectric shadow of Activity whose getParent falls back to the framework's mParent field when
 * ShadowActivity answers null. Through this fallback, tab activities embedded in Main's
 * ActivityGroup find their host.
 */
package com.talmeto.iLife.jiaogui;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host gap: Robolectric's getParent() answers null for a child activity that an ActivityGroup
 * embeds, though the framework set the activity's mParent, as a device answers.
 */
@Implements(Activity.class)
public class ShadowEmbeddedActivity extends ShadowActivity {
	@RealObject
	private Activity activity;

	@Implementation
	@Override
	protected Activity getParent() {
		Activity parent = super.getParent();
		// ShadowActivity's own answer wins when it has one. Otherwise the private field is read by
		// reflection, so a top-level activity still gives null.
		return parent != null ? parent : (Activity) ReflectionHelpers.getField(activity, "mParent");
	}
}
