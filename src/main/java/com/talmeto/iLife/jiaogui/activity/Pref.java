/*
 * Keeps the user's settings in memory, loaded from the private "setting.db" SharedPreferences when
 * a Pref is constructed. It holds the car style, the ids of the current random practice, the last
 * sequence and random question indexes, the area, and feedback text. The setters for car style,
 * area, indexes and random list write through to storage at once. The feedback setters only change
 * memory until update() commits every field together. Each instance is a snapshot, so writes made
 * through another instance appear only in a newly constructed Pref.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.talmeto.android.App;
import com.talmeto.android.util.StringUtil;
import com.talmeto.iLife.jiaogui.G;
import com.talmeto.iLife.jiaogui.model.Question;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 个人偏好设置
public class Pref {
  /**
   * The constructor overwrites these initial values, and a missing "carStyle" key reads as 0.
   */
  private int carStyle = G.DEFAULT_CAR;
  /**
   * The raw comma-separated text as loaded; setters update only randomIdList, not this string.
   */
  private String randomIds;
  private List randomIdList;
  private int lastSequenceIndex = -1;
  private int lastRandomIndex = -1;
  private String province = G.DEFAULT_PROVINCE;
  private String city = G.DEFAULT_CITY;
  private String feedBackTitle;
  private String feedBackContent;
  

  public Pref() {
    SharedPreferences sp = App.get().getSharedPreferences("setting.db", Context.MODE_PRIVATE);
    carStyle = sp.getInt("carStyle", 0);
    randomIds = sp.getString("randomIdList", "");
    // An empty stored string gives an empty list, and "5,9,12" gives the Integers 5, 9 and 12.
    randomIdList = parseIdList(randomIds);
    lastSequenceIndex = sp.getInt("lastSequenceIndex", -1);
    lastRandomIndex = sp.getInt("lastRandomIndex", -1);
    province = sp.getString("province", G.DEFAULT_PROVINCE);
    city = sp.getString("city", G.DEFAULT_CITY);
    feedBackTitle = sp.getString("feedBackTitle", "");
    feedBackContent = sp.getString("feedBackContent", "");
    // An empty stored province falls back to the default, but city gets no such fallback.
    if (StringUtil.isEmpty(province)) {
      province = G.DEFAULT_PROVINCE;
    }
  }

  public String convertList2String(List idList) {
    String idList2String = "";
    // When StringUtil.isNull reports the list absent, the result is "", which parseIdList reads
    // back as an empty list. For [3, 7] the result is "3,7".
    if (!StringUtil.isNull(idList)) {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < idList.size(); i++) {
        if (i > 0) {
          sb.append(",");
        }
        sb.append(idList.get(i));
      }
      idList2String = sb.toString();
    }
    return idList2String;
  }

  public String getArea() {
    // The city is appended only when it differs from the province: province A with city B gives
    // "AB", and A with A gives "A".
    return province + (city.equals(province) ? "" : city);
  }
  
  public int getCarStyle() {
    return this.carStyle;
  }

  public String getCarStyleString() {
    String carStyleString = "小车";
    // 1 and 2 map to the two named styles; 0 and any other value read as the default string.
    if (carStyle == 1) {
      carStyleString = "货车";
    } else if (carStyle == 2) {
      carStyleString = "客车";
    }
    return carStyleString;
  }

  public String getCity() {
    return city;
  }

  public String getFbContent() {
    return feedBackContent;
  }

  public String getFbTitle() {
    return feedBackTitle;
  }

  public int getLastRandomIndex() {
    return this.lastRandomIndex;
  }

  public int getLastSequenceIndex() {
    return this.lastSequenceIndex;
  }

  public String getProvince() {
    return province;
  }

  public List getRandomIdList() {
    return this.randomIdList;
  }

  public String getRandomIds() {
    return this.randomIds;
  }

  private static List parseIdList(String str) {
    List list = new ArrayList();
    if (!StringUtil.isEmpty(str)) {
      String[] ids = str.split(",");
      for (String id : ids) {
        // A non-numeric id throws NumberFormatException, which surfaces from the constructor.
        list.add(Integer.valueOf(id));
      }
    }
    return list;
  }

  public void setArea(String province, String city) {
    // Any area change clears the random list and both indexes, in memory and in "setting.db", so
    // no practice saved for the old area is offered again.
    if (!StringUtil.equals(province, this.province) || !StringUtil.equals(city, this.city)) { // 地区不同
      randomIdList = null;
      lastRandomIndex = -1;
      lastSequenceIndex = -1;
      updateRandomIdList();
      updateIndexes();
    }
    // The new area is stored whether or not it changed.
    this.province = province;
    this.city = city;
    updateArea();
  }

  public void setCarStyle(int carStyle) {
    // As in setArea, the cleared list and indexes are written at once.
    if (this.carStyle != carStyle) {
      randomIdList = null;
      lastRandomIndex = -1;
      lastSequenceIndex = -1;
      updateRandomIdList();
      updateIndexes();
    }
    this.carStyle = carStyle;
    updateCarStyle();
  }

  public void setFbContent(String content) {
    this.feedBackContent = content;
  }

  public void setFbTitle(String title) {
    this.feedBackTitle = title;
  }

  public void setLastRandomIndex(int lastRandomIndex) {
    this.lastRandomIndex = lastRandomIndex;
    updateLastRandomIndex();
  }

  public void setLastSequenceIndex(int lastSequenceIndex) {
    this.lastSequenceIndex = lastSequenceIndex;
    updateLastSequenceIndex();
  }

  public void setRandomIdList(List randomIdList) {
    this.randomIdList = randomIdList;
    updateRandomIdList();
  }

  public void setRandomQuestionList(List randomQuestionList) {
    // Ids are stored here as Strings, while parseIdList produces Integers; both serialize to the
    // same text through convertList2String.
    List ids = new ArrayList();
    for (Iterator i = randomQuestionList.iterator(); i.hasNext();) {
      Question question = (Question) i.next();
      ids.add(String.valueOf(question.getQuestionId()));
    }
    randomIdList = ids;
    updateRandomIdList();
  }

  // 更新全部
  public final boolean update() {
    SharedPreferences sp = App.get().getSharedPreferences("setting.db", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putInt("carStyle", carStyle);
    editor.putString("randomIdList", convertList2String(randomIdList));
    editor.putInt("lastSequenceIndex", lastSequenceIndex);
    editor.putInt("lastRandomIndex", lastRandomIndex);
    editor.putString("province", province);
    editor.putString("city", city);
    editor.putString("feedBackTitle", feedBackTitle);
    editor.putString("feedBackContent", feedBackContent);
    // commit writes synchronously and returns whether the write succeeded.
    return editor.commit();
  }

  // 以指定的key保存相应的值
  public final boolean update(String key, Object value) {
    SharedPreferences sp = App.get().getSharedPreferences("setting.db", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    // Types other than these five are not staged, and commit still runs and returns its result.
    if (value instanceof Integer) {
      editor.putInt(key, (Integer) value);
    } else if (value instanceof Boolean) {
      editor.putBoolean(key, (Boolean) value);
    } else if (value instanceof String) {
      editor.putString(key, (String) value);
    } else if (value instanceof Float) {
      editor.putFloat(key, (Float) value);
    } else if (value instanceof Long) {
      editor.putLong(key, (Long) value);
    }
    return editor.commit();
  }

  // 更新地区
  public final boolean updateArea() {
    // Two separate commits; if the province write fails, && skips the city write.
    return update("province", province) && update("city", city);
  }
  
  // 更新carStyle
  public final boolean updateCarStyle() {
    return update("carStyle", carStyle);
  }

  // 更新index
  public final boolean updateIndexes() {
    // Both indexes go into a single commit, unlike the two writes in updateArea.
    SharedPreferences sp = App.get().getSharedPreferences("setting.db", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putInt("lastSequenceIndex", lastSequenceIndex);
    editor.putInt("lastRandomIndex", lastRandomIndex);
    return editor.commit();
  }

  // 更新lastRandomIndex
  public final boolean updateLastRandomIndex() {
    return update("lastRandomIndex", lastRandomIndex);
  }

  // 更新lastSequenceIndex
  public final boolean updateLastSequenceIndex() {
    return update("lastSequenceIndex", lastSequenceIndex);
  }

  // 更新randomIdList
  public final boolean updateRandomIdList() {
    return update("randomIdList", convertList2String(randomIdList));
  }
}
