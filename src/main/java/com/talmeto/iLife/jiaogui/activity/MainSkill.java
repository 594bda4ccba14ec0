/*
 * Lists driving-skill topics. onCreate reads lines from an asset text file and splits each line on
 * '|' into a first field, a path relative to data/trafficTip/ and a mode number. It shows the
 * resulting entries in a grid. A click passes the entry to onSkillItemClick, which opens
 * ContentView or CommonList depending on the mode and logs a "skill" event with the title. If the
 * file cannot be read, the grid gets no adapter and only a debug line is logged.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talmeto.android.App;
import com.talmeto.android.util.FileUtil;
import com.talmeto.iLife.jiaogui.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 技能
public class MainSkill extends Activity {
  /**
   * Values of the third field of each asset line, compared against each entry's mode in
   * onSkillItemClick.
   */
  static int modeText = 0;
  static int modeList = 1;
  static int modeHtml = 2;
  List items;
  List textLines;

  // 打开所选条目
  void onSkillItemClick(AdapterView parent, int position) {
    SkillItem item = (SkillItem) parent.getItemAtPosition(position);
    Intent intent;
    if (item.mode == modeText) {
      intent = new Intent(this, ContentView.class);
      intent.putExtra("__text_path__", item.path);
      intent.putExtra("__title__", item.title);
      intent.putExtra("__content_mode__", item.mode);
      startActivity(intent);
    } else if (item.mode == modeList) {
      intent = new Intent(this, CommonList.class);
      intent.putExtra("__list_type__", 1982);
      intent.putExtra("__skill_path__", item.path);
      intent.putExtra("__title__", item.title);
      intent.putExtra("__content_mode__", item.mode);
      startActivity(intent);
    } else if (item.mode == modeHtml) {
      if (item.path.contains("/desc.")) {
        intent = new Intent(this, CommonList.class);
        intent.putExtra("__list_type__", 1982);
        intent.putExtra("__skill_path__", item.path);
        intent.putExtra("__title__", item.title);
        intent.putExtra("__content_mode__", item.mode);
        startActivity(intent);
      } else {
        intent = new Intent(this, ContentView.class);
        intent.putExtra("__text_path__", "file:///android_asset/" + item.path);
        intent.putExtra("__title__", item.title);
        intent.putExtra("__content_mode__", item.mode);
        startActivity(intent);
      }
    } else {
      intent = null;
    }
    assert intent != null;
    MobclickAgent.onEvent(this, "skill", intent.getStringExtra("__title__"));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main_skill);
    try {
      items = new ArrayList();
      textLines = FileUtil.getAssetsText2List("data/trafficTip/jcjq.txt");
      for (Iterator i = textLines.iterator(); i.hasNext();) {
        String line = (String) i.next();
        // split takes a regex, so the bar is escaped. A line "X|y.txt|0" gives the path
        // "data/trafficTip/y.txt" and mode 0, which is text. A line with fewer than three fields,
        // or a non-numeric third field, throws a runtime exception that the IOException catch does
        // not handle.
        String[] fields = line.split("\\|");
        SkillEntry entry = new SkillEntry(this, fields[0], "data/trafficTip/" + fields[1], Integer.valueOf(fields[2]));
        items.add(entry);
      }
      gridView = (GridView) this.findViewById(R.id.skill_gridview);
      // A transparent selector hides the default highlight on touched cells.
      gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
      gridView.setAdapter(new SkillListAdapter(this, this, items));
      gridView.setOnItemClickListener(new SkillItemClickListener(this));
    } catch (IOException e) {
      Log.d(App.LOG_KEY, "读取文件失败:data/trafficTip/jcjq.txt");
    }
    Log.i(App.LOG_KEY, "MainSkill.onCreate...");
  }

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

    MobclickAgent.onPause(this);
  }
  
  @Override
  public void onResume() {
    super.onResume();
    
    MobclickAgent.onResume(this);
  }

  GridView gridView;
}
