/*
 * Shows the about screen and fills in the installed version name.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talmeto.android.util.Log;
import com.talmeto.iLife.jiaogui.R;

public class About extends Base {

	@Override
	protected final int getLayoutId() {
		return R.layout.about;
	}
	@Override
	protected final void initContent(Bundle saveInstanceState, View content) {
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate, which inflates R.layout.about, so about_version can be
		// found; on failure the label is left unchanged and the error is logged only in debug
		// builds.
		try {
			PackageInfo info = this.getPackageManager().getPackageInfo("com.talmeto.iLife.jiaogui", 0);
			TextView versionView=(TextView)findViewById(R.id.about_version);
			versionView.setText("Version_"+info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			Log.d(About.this.getClass().getName(),"get version error");
		}
	}
}
