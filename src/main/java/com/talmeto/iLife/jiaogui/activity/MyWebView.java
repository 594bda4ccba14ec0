/*
 * Shows one URL in a WebView. onCreate reads the URL, title and show-title flag from the intent
 * extras and enables zoom and JavaScript. It attaches MyWebViewClient, shows a progress dialog and
 * starts the load. The Back key walks back through page history while there is some; otherwise it
 * destroys the WebView and finishes the activity.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.talmeto.iLife.jiaogui.R;
import com.umeng.analytics.MobclickAgent;

// 浏览器
public class MyWebView extends Activity {
  private WebView webView;
  ProgressDialog progressDialog;
  private TextView titleView;
  private String url;
  private boolean showTitle;
  private boolean exitOnBack;

  private Handler handler = new Handler();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.web_view);
    Button homeBtn = (Button) this.findViewById(R.id.web_home);
    // Passing null leaves the home button with no click action.
    homeBtn.setOnClickListener(null);
    progressDialog = new ProgressDialog(MyWebView.this);
    progressDialog.setMessage("正在加载中，请稍侯...");
    titleView = (TextView) this.findViewById(R.id.web_title);
    webView = (WebView) this.findViewById(R.id.web_webview);
    webView.setVerticalScrollbarOverlay(true);
    // A transparent background lets the layout behind show through the page.
    webView.setBackgroundColor(Color.TRANSPARENT);
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setJavaScriptEnabled(true);

    url = getIntent().getStringExtra("__intent_url__");
    // 标题
    titleView.setText(getIntent().getStringExtra("__intent_title__"));
    // showTitle defaults to true when the extra is absent; titleView is filled in either way.
    showTitle = getIntent().getBooleanExtra("__intent_show_title__", true);
    // The dialog ends when the page has loaded.
    webView.setWebViewClient(new MyWebViewClient(this));
    // The dialog is shown before loadUrl so it is already up while the first load runs.
    progressDialog.show();
    webView.loadUrl(url);
  }

  /**
   * 监听返回键
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode != KeyEvent.KEYCODE_BACK) {
      return super.onKeyDown(keyCode, event);
    }
    // exitOnBack is checked before history, so when it is set one press closes the screen even if
    // there are pages to go back to.
    try {
      if (exitOnBack) {
        webView.destroy();
        this.finish();
        return true;
      } else if (webView.canGoBack()) {
        webView.goBack();
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
      this.finish();
    }
    // Without history to go back to, or after an exception, the handler destroys the WebView and
    // finishes.
    webView.destroy();
    this.finish();
    return true;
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
}
