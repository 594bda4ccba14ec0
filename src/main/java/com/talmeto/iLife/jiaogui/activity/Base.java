/*
 * Serves as the abstract template for app screens: onCreate sets a shared frame with a title and
 * back and share buttons, then inflates the subclass's getLayoutId() layout into its content area
 * and calls initContent. Pause and resume are reported to the umeng analytics agent. Subclasses
 * supply only the layout id and the content setup.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeto.android.util.ScreenShot;
import com.talmeto.iLife.jiaogui.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 定义基本的ACTIVITY样板
 */
public abstract class Base extends Activity {
	private LinearLayout contentLayout;
	private TextView titleView;
	private Button backButton;
	private Button shareButton;

	@Override
	public void onCreate(final Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		MobclickAgent.onError(this);
				
		this.setContentView(R.layout.base);
		
		this.contentLayout = (LinearLayout) this.findViewById(R.id.base_content);
		this.titleView = (TextView) this.findViewById(R.id.base_title);
		this.backButton = (Button) this.findViewById(R.id.base_button_back);
		this.shareButton = (Button) this.findViewById(R.id.base_button_share);

		this.backButton.setOnClickListener(new BaseViewClickListener(
				this));
		this.shareButton.setOnClickListener(new BaseViewClickHandler(
				this));

		View contentLayout = null;
		int layoutId = this.getLayoutId();
		// With a layout id of 0 nothing is inflated, and initContent receives null.
		if (layoutId != 0)
			contentLayout = View.inflate(this, layoutId, null);
		// -1 is MATCH_PARENT, so the content fills the frame in both directions.
		this.contentLayout.addView(contentLayout,
				new ViewGroup.LayoutParams(-1, -1));
		this.initContent(saveInstanceState, contentLayout);
	}
	/**
	 * titleView is set in onCreate, so calling this earlier throws NullPointerException.
	 */
	public void setTitle(String s){
		this.titleView.setText(s);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	protected abstract void initContent(Bundle saveInstanceState, View content);

	protected abstract int getLayoutId();

	// 返回按钮关闭页面；分享按钮截屏后打开分享页面
	static void onBaseViewClick(Base base, View view) {
		switch (view.getId()) {
		case R.id.base_button_back:
			base.finish();
			break;
		case R.id.base_button_share:
			// The screenshot is taken before Share starts and before this screen finishes.
			ScreenShot.shoot(base);
			base.startActivity(new Intent(base, Share.class));
			base.finish();
			break;
		default:
			break;
		}
	}
}
