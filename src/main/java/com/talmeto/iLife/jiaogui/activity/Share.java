/*
 * A share screen. It previews the screenshot saved at G.SHOT_SAVE_PATH. Each button calls share,
 * which builds a PNG from the app icon, joined with the screenshot when there is one, and captures
 * the typed text. share then runs the social task for the Tencent, Sina and Renren targets, or the
 * intent task for the dismiss button. Both tasks are built with this activity.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.talmeto.android.util.FileUtil;
import com.talmeto.iLife.jiaogui.G;
import com.talmeto.iLife.jiaogui.R;
import com.umeng.api.sns.UMSnsService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Share extends Base implements View.OnClickListener {

	EditText contentEdit;
	ImageView thumbnailImage;
	ImageView shotImage;
	
	Button tencentButton;
	Button sinaButton;
	Button renrenButton;
	Button dismissButton;

	/**
	 * shareTarget, imageBytes and shareText are set by share() just before either task runs.
	 */
	UMSnsService.SHARE_TO shareTarget;
	byte[] imageBytes = null;
	String shareText;

	Bitmap extraBitmap;

	Runnable shareAction = new ShareToSocialTask(this);
	Runnable localShareAction = new ShareIntentTask(this);

	private void share(UMSnsService.SHARE_TO shareTo) {
		this.shareTarget = shareTo;
		Bitmap sourceImage = ((BitmapDrawable) getResources().getDrawable(R.drawable.appicon)).getBitmap();
		Bitmap tmpBitmap = FileUtil.zoomBitmap(this, sourceImage, 320, 480);
		// extraBitmap is replaced by its scaled copy, so every later tap scales the already-scaled
		// bitmap again.
		if(extraBitmap != null){
			extraBitmap =  FileUtil.zoomBitmap(this, extraBitmap, 320, 480);
			tmpBitmap=FileUtil.add2Bitmap(tmpBitmap, extraBitmap);
		}
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();    
		// PNG is lossless, so Android ignores the quality value 80.
		tmpBitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);    
		imageBytes = baos.toByteArray();
		shareText = contentEdit.getText().toString();
		// A null target comes from the dismiss button and sends the request to the local intent
		// task.
		if (shareTo != null) {
			shareAction.run();
		} else {
			localShareAction.run();
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.share_layout;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState, View content) {

		setTitle("好友分享");
		contentEdit = (EditText) findViewById(R.id.txt_content);
		thumbnailImage = (ImageView)findViewById(R.id.img_thumbnail);
		shotImage = (ImageView)findViewById(R.id.img_shot);
		
		// If the screenshot file is missing, the IOException is swallowed and extraBitmap stays
		// null, so share uses the icon alone.
		try (FileInputStream fis =new FileInputStream(new File(G.SHOT_SAVE_PATH))) {
			extraBitmap = BitmapFactory.decodeStream(fis);
			shotImage.setImageBitmap(extraBitmap);
		} catch (IOException e) {
		}

		tencentButton =(Button)findViewById(R.id.btnTencent);
		sinaButton =(Button)findViewById(R.id.btnSina);
		renrenButton =(Button)findViewById(R.id.btnRenren);
		dismissButton =(Button)findViewById(R.id.btnDismiss);
		
		tencentButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		renrenButton.setOnClickListener(this);
		dismissButton.setOnClickListener(this);
		
		// Keeps the soft keyboard hidden when the screen opens, even though it has a text field.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public void onClick(View view) {
		final int id = view.getId();
		switch (id) {
		case R.id.btnTencent:
			share(UMSnsService.SHARE_TO.TENC);
			break;
		case R.id.btnSina:
			share(UMSnsService.SHARE_TO.SINA);
			break;
		case R.id.btnRenren:
			share(UMSnsService.SHARE_TO.RENR);
			break;
		case R.id.btnDismiss:
			share(null);
			break;
		}
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
