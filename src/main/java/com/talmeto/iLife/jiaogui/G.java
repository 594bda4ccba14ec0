/*
 * Holds app-wide settings as static fields of G, which extends App: practice-mode and list-style
 * codes, exam size, request codes, and the default region and car. The non-final fields are
 * mutable globals, so a change made anywhere affects every reader.
 */
package com.talmeto.iLife.jiaogui;

import com.talmeto.android.App;

public class G extends App {
	/**
	 * Read by Log.d to decide whether debug messages are written; it follows BuildConfig.DEBUG.
	 */
	public static Boolean isDebugger = BuildConfig.DEBUG;
	
	public static String SHOT_SAVE_PATH ="sdcard/talmeto/iLife/screen.jpg";
	public static final int AD_SHOW_DELAY=2000;
	/**
	 * The seven modes use distinct values 1 through 7.
	 */
	public static final int PRACTICE_MODE_CHAPTER = 1;//章节练习
	public static final int PRACTICE_MODE_SEQUENCE = 2;//列表练习(包含正确率）
	public static final int PRACTICE_MODE_RANDOM = 3;//随机练习
	public static final int PRACTICE_MODE_FAVOR = 4;//收藏练习
	public static final int PRACTICE_MODE_WRONG = 5;//错题重做
	public static final int PRACTICE_MODE_EXAM_ANSWER= 6;//模拟考试中的错题练习
	public static final int PRACTICE_MODE_EXAM= 7;//模拟考试
	
	public static final int EXAM_QUESTION_COUNT= 100;//模拟考试题数
	public static final int EXAM_SUMMARY_MODE_ANSWER =1;//考卷报告
	public static final int EXAM_SUMMARY_MODE_NOT_DO =2;//考卷报告
	
	
	public static final int ACTION_SELECT_AREA=2005;
	public static final int ACTION_SELECT_CAR=2006;
	public static final int LIST_STYLE_KSJQ=1982;//考试技巧
	public static final int LIST_STYLE_WDSC=1983;
	public static final int LIST_STYLE_WDCT=1984;
	public static final int LIST_STYLE_JTBS=1985;
	public static final int LIST_STYLE_ZJLX=1986;//章节练习
	public static final int LIST_STYLE_ZJLX_SUB=1987;//章节练习的二级界面
	/**
	 * 43200000 ms = 12 × 60 × 60 × 1000.
	 */
	public static final int UMENG_UPDATE_SPAN=43200000; //12 hour
	
	//默认车型与地区
	public static int DEFAULT_CAR=1;//car type
	public static String DEFAULT_PROVINCE="上海";
	public static String DEFAULT_CITY="上海";
	
	//考试规则设置
	public static boolean EXAM_NEED_OWN_ENOUGH_POINTS=false;
	/**
	 * Offer points one mock exam costs.
	 */
	public static int EXAM_NEED_POINTS=52;
	
	//广告显示设置
	public static boolean AD_SHOW_AT_PRACTICE_MAIN_BOTTOM_BAR=false;
}
