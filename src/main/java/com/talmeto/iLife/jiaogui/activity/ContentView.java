/*
 * Shows one piece of content chosen by intent extras. Mode 2 loads the path into the WebView as a
 * URL and hides the scroll view. Other modes show text, either from the text extra or, when a path
 * is given, from an asset file whose lines are joined into content. showText switches to the
 * scroll view and posts showTextTask. A delayed task is posted at the end in every mode.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talmeto.android.App;
import com.talmeto.android.util.FileUtil;
import com.talmeto.android.util.StringUtil;
import com.talmeto.iLife.jiaogui.G;
import com.talmeto.iLife.jiaogui.R;

import java.io.IOException;
import java.util.List;

public class ContentView extends Base {
	private int contentMode;
	TextView contentText;
	private String textPath;
	String content;
	private WebView webView;
	private ScrollView scrollView;
	private boolean showLoading;
	private TextView titleText;
	private Handler handler = new Handler();
	private Runnable showTextTask = new ContentTextUpdater(this);
	
	@Override
	protected final int getLayoutId() {
		return R.layout.textview;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState, View root) {
		// titleText must be found before setTitle is called below, because setTitle writes to it.
		titleText = (TextView)this.findViewById(R.id.title);
		contentText = (TextView) this.findViewById(R.id.text);
		webView = (WebView) this.findViewById(R.id.traffic_content_webview);
		scrollView = (ScrollView) this.findViewById(R.id.textview_scroll);
		showLoading = getIntent().getBooleanExtra("__show_loading__", false);
		content = getIntent().getStringExtra("__text_content__");
		textPath = getIntent().getStringExtra("__text_path__");
		contentMode = getIntent().getIntExtra("__content_mode__", 0);
		String titleStr = getIntent().getStringExtra("__title__");
		// An empty or missing title falls back to the common_tip string.
		setTitle(StringUtil.isEmpty(titleStr) ? getString(R.string.common_tip) : titleStr);
		// 1: 纯文本
		if (contentMode == 1) {
			// In mode 1 with a path, showText runs here and again after loadTextFile replaces
			// content.
			showText();
		}
		// 2: HTML
		if (contentMode == 2) {
			String path = textPath;
			scrollView.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			webView.setVerticalScrollbarOverlay(true);
			webView.setBackgroundColor(0x00000000);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setJavaScriptEnabled(true);
			// The path is passed to loadUrl unchanged.
			webView.loadUrl(path);
			Log.d(App.LOG_KEY+"->setHtmlByPath", path);
		} else if(!StringUtil.isEmpty(textPath)){
			if (!showLoading) {
				try {
					loadTextFile(textPath);
				} catch (IOException e) {
					Log.d(App.LOG_KEY, "读取文件失败:" + textPath);
				}
			} else {
					ProgressDialog dialog = new ProgressDialog(ContentView.this);
					String loading = "正在加载内容，请稍侯...";
					dialog.setMessage(loading);
					try {
						loadTextFile(textPath);
					} catch (IOException e) {
						Log.d(App.LOG_KEY, "读取文件失败:" + textPath);
						
					}
			}
		}
		
		// Posted after both the web and text branches.
		new Handler().postDelayed(delayedTask, G.AD_SHOW_DELAY); // 延时时间（2000毫秒）
	}

	Runnable delayedTask = new ContentAdInitTask(this);

	/**
	 * Joins the asset lines with CRLF, removing every "[" from the first line and every "]" from
	 * the last. Example: "[Tip","body]" becomes "Tip\r\nbody\r\n". For a single line only "[" is
	 * removed, because the first-line branch is checked first.
	 */
	private void loadTextFile(String textPath) throws IOException {
		List<String> text = FileUtil.getAssetsText2List(textPath);
		int i = 0;
		StringBuilder textBuilder = new StringBuilder();
		for (String str : text) {
			if (i == 0) {
				textBuilder.append(str.replace("[", "")).append("\r\n");
			} else if (i == text.size() - 1) {
				textBuilder.append(str.replace("]", "")).append("\r\n");
			} else {
				textBuilder.append(str).append("\r\n");
			}
			i++;
		}
		content = textBuilder.toString();
		showText();
	}

	/**
	 * Only switches views and queues showTextTask; content must already be set before this is
	 * called.
	 */
	private void showText() {
		webView.setVisibility(View.GONE);
		scrollView.setVisibility(View.VISIBLE);
		handler.post(showTextTask);
	}

	@Override
	public final void setTitle(String title) {
		titleText.setText(title);
	}

}
