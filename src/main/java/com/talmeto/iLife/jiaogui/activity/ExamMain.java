/*
 * Shows the exam entry screen: it displays the licence classes for the stored car style and opens
 * the mock exam when the start view is tapped. When G.EXAM_NEED_OWN_ENOUGH_POINTS is set, onCreate
 * creates the points-offer client and onClick spends G.EXAM_NEED_POINTS through it before entry,
 * showing the offer wall and blocking entry if the spend fails.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.calvidor.appoffer.AdwoAppOffer;
import com.talmeto.android.util.StringUtil;
import com.talmeto.iLife.jiaogui.G;
import com.talmeto.iLife.jiaogui.R;
import com.umeng.analytics.MobclickAgent;

public class ExamMain extends Base implements OnClickListener {

	/**
	 * Set only in onCreate and only when the points flag is on; onClick reads it only under the
	 * same flag.
	 */
	private AdwoAppOffer adOffer = null;

	@Override
	protected final int getLayoutId() {
		return R.layout.exam_main;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState, View contentView) {
		setTitle(getIntent().getStringExtra("__title__"));
		TextView car = (TextView) contentView.findViewById(R.id.exam_main_car);
		String carStyle = "";
		// Style 0, 1 and 2 map to class lists; any other value leaves the label empty.
		switch (new Pref().getCarStyle()) {
		case 0:
			carStyle = "C1,C2,C3,C4";
			break;
		case 1:
			carStyle = "A2,B2";
			break;
		case 2:
			carStyle = "A1,A3,B1";
			break;
		}
		car.setText(carStyle);
		findViewById(R.id.exam_main_per).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		boolean canEnter=true;
		
		switch (v.getId()) {
		case R.id.exam_main_per:
			if(G.EXAM_NEED_OWN_ENOUGH_POINTS){ // 先扣除积分，积分不足时展示积分墙
					// A failed spend clears canEnter, so the exam is not started and the offer
					// wall is shown instead.
					if(adOffer.spendOfferPoints(G.EXAM_NEED_POINTS, this)){
					Toast.makeText(this, "成功消费"+G.EXAM_NEED_POINTS+"个积分", Toast.LENGTH_LONG).show();
					MobclickAgent.onEvent(ExamMain.this, "spend_point", G.EXAM_NEED_POINTS);
				}else{
					canEnter=false;
					Toast.makeText(this,
									"亲，模拟考试需要"+G.EXAM_NEED_POINTS+"个积分"+"\r\n当前积分不足，可免费获取积分",Toast.LENGTH_LONG).show();
					adOffer.showOffer(this);
					MobclickAgent.onEvent(ExamMain.this, "get_point");
				}
			}
			if(canEnter){
				Intent i = new Intent(this, QuestionMain.class);
				// The exam mode extra tells QuestionMain to run a timed exam rather than practice.
				i.putExtra("__practice_mode__", G.PRACTICE_MODE_EXAM);
				this.startActivity(i);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(G.EXAM_NEED_OWN_ENOUGH_POINTS){
			if(adOffer==null){
				adOffer = AdwoAppOffer.getInstance(ExamMain.this,
						StringUtil.getMetaData(ExamMain.this,
								"ad_adwo_app_id"));
			}
		}
	}
}
