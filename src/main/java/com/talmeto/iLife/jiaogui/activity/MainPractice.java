/*
 * Shows the practice home grid. onCreate builds eight items, each a map of menu id, icon and
 * title, and binds them to the grid through a SimpleAdapter. It hands clicks to a listener and
 * posts a delayed ad task. onPracticeItemClick reads the clicked id and then does one of three
 * things: starts QuestionMain with a practice mode and start index, opens a list, exam or share
 * screen, or shows the offer wall. Sequence and random practice first check Pref for a saved index
 * and, if one exists, ask whether to resume.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.calvidor.appoffer.AdwoAppOffer;
import com.talmeto.android.util.ScreenShot;
import com.talmeto.android.util.StringUtil;
import com.talmeto.iLife.jiaogui.G;
import com.talmeto.iLife.jiaogui.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

// 主页面
public class MainPractice extends Activity{
  /**
   * Menu ids kept in each grid item's "id" entry and matched in onPracticeItemClick. They are not
   * the G.PRACTICE_MODE_* values that are passed to QuestionMain.
   */
  final int sequenceMode = 0; // 顺序
  final int chapterMode = 1; // 章节
  final int randomMode = 2; // 随机
  final int examMode = 3; // 模拟考试
  final int wrongMode = 4; // 错题
  final int favoriteMode = 5; // 收藏
  final int recommendMode = 6; // 精品推荐
  final int shareMode = 7; // 好友分享

  /**
   * The direct starts below pass 0 as fromIndex, beginning from the first question.
   */
  final void startQuestion(int practiceMode, int fromIndex) {
    Intent intent = new Intent(MainPractice.this, QuestionMain.class);
    intent.putExtra("__practice_mode__", practiceMode);
    intent.putExtra("__from_index__", fromIndex);
    startActivity(intent);
  }

  // 点击功能项
  void onPracticeItemClick(HashMap<String, Object> item) {
    // The id is stored as an Integer and read back through its text, so parseInt gets, for
    // example, "3" for exam mode.
    int id = Integer.parseInt(item.get("id").toString());
    // A new Pref reloads "setting.db" on each click, so indexes saved since the last click are
    // seen.
    Pref pref = new Pref();
    switch (id) {
    case sequenceMode: {
      int lastSequenceIndex = pref.getLastSequenceIndex();
      // A saved index of 0, or the default -1, means there is nothing to resume, so practice
      // starts at once. A value such as 12 shows the dialog instead, and its two listeners decide
      // how practice continues.
      if (lastSequenceIndex > 0) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("系统提示").setMessage("您上次在进行顺序练习的时候中途退出，是否要回到上一次练习的题目?");
        builder.setPositiveButton("确定", new MainPracticeModeConfirmListener(this, lastSequenceIndex));
        builder.setNegativeButton("取消", new MainPracticeModeDefaultListener(this));
        builder.create().show();
        // This break skips the direct start below; the dialog's buttons take over from here.
        break;
      }
      startQuestion(G.PRACTICE_MODE_SEQUENCE, 0);
      break;
    }
    case chapterMode: {
      Intent intent = new Intent(this, CommonList.class);
      // CommonList gets a list type number plus a title: chapters use 1986 here, wrong answers
      // 1984 and favourites 1983 below.
      intent.putExtra("__list_type__", 1986);
      intent.putExtra("__title__", "章节练习");
      startActivity(intent);
      break;
    }
    case randomMode: {
      int lastRandomIndex = pref.getLastRandomIndex();
      // Same resume check as sequence mode, but with the random index and its own pair of
      // listeners.
      if (lastRandomIndex > 0) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认").setMessage("您上次在进行随机练习的时候中途退出，是否要回到上一次练习的题目?");
        builder.setPositiveButton("确定", new MainPracticeRetryConfirmListener(this, lastRandomIndex));
        builder.setNegativeButton("取消", new MainPracticeResetConfirmListener(this));
        builder.create().show();
        break;
      }
      startQuestion(G.PRACTICE_MODE_RANDOM, 0);
      break;
    }
    case examMode: {
      Intent intent = new Intent(this, ExamMain.class);
      intent.putExtra("__title__", "模拟考试");
      startActivity(intent);
      break;
    }
    case wrongMode: {
      Intent intent = new Intent(this, CommonList.class);
      intent.putExtra("__list_type__", 1984);
      intent.putExtra("__title__", "我的错题");
      startActivity(intent);
      break;
    }
    case favoriteMode: {
      Intent intent = new Intent(this, CommonList.class);
      intent.putExtra("__list_type__", 1983);
      intent.putExtra("__title__", "我的收藏");
      startActivity(intent);
      break;
    }
    case recommendMode:
      // A fresh offer instance is requested on every click rather than kept in a field.
      AdwoAppOffer.getInstance(this, StringUtil.getMetaData(this, "ad_adwo_app_id")).showOffer(this);
      break;
    case shareMode:
      // The screenshot is taken from the parent activity before Share is opened.
      ScreenShot.shoot(getParent());
      startActivity(new Intent(this, Share.class));
      break;
    default:
      break;
    }
    // Runs after the switch for every item, including those that only showed a dialog.
    MobclickAgent.onEvent(this, "practice", item.get("title").toString());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main_practice);
    GridView gridView = (GridView) this.findViewById(R.id.main_gridview);
    ArrayList<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
    HashMap<String, Object> item;
    item = new HashMap<String, Object>();
    item.put("id", this.sequenceMode);
    item.put("icon", R.drawable.imbtn_state_sequence);
    item.put("title", "顺序练习");
    dataList.add(item);
    item = new HashMap<String, Object>();
    item.put("id", this.chapterMode);
    item.put("icon", R.drawable.imbtn_state_chapter);
    item.put("title", "章节练习");
    dataList.add(item);
    item = new HashMap<String, Object>();
    item.put("id", this.randomMode);
    item.put("icon", R.drawable.imbtn_state_random);
    item.put("title", "随机练习");
    dataList.add(item);
    item = new HashMap<String, Object>();
    item.put("id", this.wrongMode);
    item.put("icon", R.drawable.imbtn_state_wrong);
    item.put("title", "我的错题");
    dataList.add(item);
    item = new HashMap<String, Object>();
    item.put("id", this.favoriteMode);
    item.put("icon", R.drawable.imbtn_state_favorite);
    item.put("title", "我的收藏");
    dataList.add(item);
    item = new HashMap<String, Object>();
    item.put("id", this.examMode);
    item.put("icon", R.drawable.imbtn_state_exam);
    item.put("title", "模拟考试");
    dataList.add(item);
    item = new HashMap<String, Object>();
    item.put("id", this.shareMode);
    item.put("icon", R.drawable.imbtn_state_share);
    item.put("title", "好友分享");
    dataList.add(item);
    item = new HashMap<String, Object>();
    item.put("id", this.recommendMode);
    item.put("icon", R.drawable.imbtn_state_recommend);
    item.put("title", "精品推荐");
    dataList.add(item);
    // Only the icon and title are bound to views; the id stays in the map for click handling.
    String[] from = { "icon", "title" };
    SimpleAdapter adapter = new SimpleAdapter(this, dataList, R.layout.griditem, from, new int[] { R.id.gv_icon, R.id.gv_title });
    gridView.setAdapter(adapter);
    gridView.setOnItemClickListener(new PracticeItemClickListener(this));
    // delayTask is a field set at construction, so it exists before this post. It runs after
    // G.AD_SHOW_DELAY milliseconds.
    new Handler().postDelayed(delayTask, G.AD_SHOW_DELAY);
  }

  Runnable delayTask = new PracticeAdTask(this);
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) { // 屏蔽返回键
    switch (keyCode) {
    case KeyEvent.KEYCODE_BACK:
      return false;
    default:
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    
    // Paired with MobclickAgent.onResume below so analytics sees each visible session.
    MobclickAgent.onPause(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    
    MobclickAgent.onResume(this);
 }
}
