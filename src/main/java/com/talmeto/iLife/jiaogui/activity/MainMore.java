/*
 * Runs the "more" page. The base class supplies the layout through getLayoutId and the title
 * through initContent. onCreate makes this activity the click listener for four buttons, and
 * onClick dispatches on the view id to one of four actions: the feedback screen, the About
 * activity, an update check, or the app-offer wall. The offer object is created lazily and then
 * reused.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calvidor.appoffer.AdwoAppOffer;
import com.talmeto.android.util.StringUtil;
import com.talmeto.iLife.jiaogui.R;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengUpdateAgent;

// 更多
public class MainMore extends Base implements View.OnClickListener {

  @Override
  protected final int getLayoutId() {
    return R.layout.main_more;
  }

  @Override
  protected final void initContent(Bundle savedInstanceState, View container) {
    setTitle("更多...");
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
    case R.id.page_more_btn_feedback:
      UMFeedbackService.openUmengFeedbackSDK(this);
      break;
    case R.id.page_more_btn_about:
      startActivity(new Intent(this, About.class));
      break;
    case R.id.page_more_btn_update:
      // 点击检查更新
      UmengUpdateAgent.update(this);
      break;
    case R.id.page_more_btn_offer:
      // The offer instance is built on the first click from the app's "ad_adwo_app_id" meta-data
      // and kept in the field, so later clicks reuse it.
      if (appOffer == null)
        appOffer = AdwoAppOffer.getInstance(this, StringUtil.getMetaData(this, "ad_adwo_app_id"));
      appOffer.showOffer(this);
      break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    findViewById(R.id.page_more_btn_feedback).setOnClickListener(this);
    findViewById(R.id.page_more_btn_about).setOnClickListener(this);
    findViewById(R.id.page_more_btn_update).setOnClickListener(this);
    findViewById(R.id.page_more_btn_offer).setOnClickListener(this);
  }

  private AdwoAppOffer appOffer = null;
}
