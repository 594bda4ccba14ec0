/*
 * Builds one list screen whose rows depend on an integer list type passed in the launching intent.
 * The rows can be traffic-sign groups, chapter practice, favorite or wrong-answer counts per
 * chapter, the sections of one chapter, or tips parsed from an asset text file. initContent fills
 * the shared items list from assets and database counts and may append a regional row through
 * addChapterAreaItem. It then wraps items in an adapter and attaches the click listener for the
 * same type. onActivityResult later edits the first row in place and refreshes the adapter, so it
 * depends on initContent having filled items and set the adapter.
 */
package com.talmeto.iLife.jiaogui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talmeto.android.App;
import com.talmeto.android.db.DB;
import com.talmeto.android.util.FileUtil;
import com.talmeto.android.util.StringUtil;
import com.talmeto.iLife.jiaogui.R;
import com.talmeto.iLife.jiaogui.adapter.CommonAdapter;
import com.talmeto.iLife.jiaogui.model.City;
import com.talmeto.iLife.jiaogui.model.CommonListItem;
import com.talmeto.iLife.jiaogui.model.Illustration;

import java.util.ArrayList;
import java.util.List;

public class CommonList extends Base {
	private CommonAdapter adapter;
	private Context activity;
	private ListView listView;

	private int listType;
	/**
	 * Rows shown by the adapter; built in initContent and addChapterAreaItem and edited in
	 * onActivityResult, so all three must work on this same list instance.
	 */
	List<CommonListItem> items;
	Handler handler = new Handler();
	String pendingMessage = "";
	Runnable showMessageTask = new CommonListToastTask(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.commonlist;
	}

	@Override
	protected final void initContent(Bundle savedInstanceState, View root) {
		// The list type selects both the rows built below and the click listener chosen in the
		// second switch; without the extra the traffic-sign list (1985) is shown.
		this.listType = getIntent().getIntExtra("__list_type__", 1985);
		setTitle(getIntent().getStringExtra("__title__"));
		listView = (ListView) this.findViewById(R.id.list);

		try {
			// Local adapter shadows the field; it stays null when no case matches or the tip case
			// has no file path, and then no adapter is set on the list view.
			CommonAdapter adapter = null;
			String province = App.getPref().getProvince();
			String carType = App.getPref().getCarStyleString();
			int total = 0;
			items = new ArrayList<CommonListItem>();
			switch (listType) {
			case 1985: // 交通标志
				// Each sub-folder becomes one row.
				String folders[] = { "a", "b", "c", "d", "e", "f", "j", "k" };
				for (String subFolder : folders) {
					String descFolder = "trafficMark/" + subFolder + "/";
					List<Illustration> imgs = FileUtil.getDescProperties2List(descFolder, true);
					CommonListItem litem = new CommonListItem();
					List<String> imgList = new ArrayList<String>();
					int qCount = 0;
					// A title entry only names the row and is not counted; each other entry adds
					// its image path, so a folder with one title and 12 images shows "12题".
					for (Illustration img : imgs) {
						if (img.isTitle()) {
							litem.setTitle(img.getDescription());
							continue;
						}
						qCount += 1;
						imgList.add(img.getImgPath());
					}
					litem.setSubTitle(qCount + "题");
					litem.setImage(getResources().getDrawable(R.drawable.icon_imglist));
					// The image paths and folder are stored on the row for the click listener to
					// use.
					litem.putMapValue("imgs", imgList);
					litem.putMapValue("folder", descFolder);
					items.add(litem);
				}
				adapter = new CommonAdapter(CommonList.this, items);
				break;
			case 1986: // 章节练习
				List<String> list = FileUtil.getAssetsText2List("data/question/chapter.txt");
				int index = 1;
				for (String str : list) {
					// Because index only rises for kept lines, the first seven lines are always
					// kept; later lines are kept only if they contain the saved province or car
					// type string.
					if (index > 7 && !str.contains(province) && !str.contains(carType)) {
						continue;
					}
					CommonListItem litem = new CommonListItem();
					// Each line is split on "|" into chapter number and title; a non-numeric
					// chapter throws and is caught at the end of initContent before any adapter is
					// set.
					String[] arr = str.split("\\|");
					int chapter = Integer.valueOf(arr[0]);
					litem.putMapValue("chapter", chapter);
					litem.setImage(getResources().getDrawable(R.drawable.bg_lefthud));
					litem.setTitle(arr[1]);
					litem.setSubTitle(String.valueOf(DB.getChapterCount(chapter)) + "题");
					items.add(litem);
					index++;
				}
				// Type 0 appends the regional row only when it has at least one question.
				addChapterAreaItem(getResources().getDrawable(R.drawable.bg_lefthud), 0);
				adapter = new CommonAdapter(CommonList.this, items);
				break;
			case 1983: // 我的收藏
				List<String> list2 = FileUtil.getAssetsText2List("data/question/chapter.txt");
				int index2 = 1;
				for (String str : list2) {
					if (index2 > 7 && !str.contains(province) && !str.contains(carType)) {
						continue;
					}
					CommonListItem litem = new CommonListItem();
					String[] arr = str.split("\\|");
					int chapter = Integer.valueOf(arr[0]);
					int count = DB.getChapterFavorCount(chapter);
					litem.putMapValue("chapter", chapter);
					litem.putMapValue("count", count);
					litem.setImage(getResources().getDrawable(R.drawable.bg_lefthud));
					litem.setTitle(arr[1]);
					litem.setSubTitle(String.valueOf(count) + "题");
					// total sums only the chapter rows; the regional row added after the loop is
					// not included in the summary count.
					total += count;
					items.add(litem);
					index2++;
				}
				CommonListItem litem1 = new CommonListItem();
				litem1.putMapValue("chapter", 0);
				litem1.putMapValue("count", total);
				litem1.setImage(getResources().getDrawable(R.drawable.bg_lefthud));
				litem1.setTitle("所有收藏");
				litem1.setSubTitle(String.valueOf(total) + "题");
				// The summary row goes to position 0 with chapter 0, ahead of the chapter rows and
				// the regional row; onActivityResult resets exactly this position.
				items.add(0, litem1);
				// Type 3 appends the regional row even when its favorite count is zero.
				addChapterAreaItem(getResources().getDrawable(R.drawable.bg_lefthud), 3);
				adapter = new CommonAdapter(CommonList.this, items);
				break;
			case 1984: // 我的错题
				List<String> list3 = FileUtil.getAssetsText2List("data/question/chapter.txt");
				int index3 = 1;
				for (String str : list3) {
					if (index3 > 7 && !str.contains(province) && !str.contains(carType)) {
						continue;
					}
					CommonListItem litem = new CommonListItem();
					String[] arr = str.split("\\|");
					int chapter = Integer.valueOf(arr[0]);
					int count = DB.getChapterErrorCount(chapter);
					litem.putMapValue("chapter", chapter);
					litem.putMapValue("count", count);
					litem.setImage(getResources().getDrawable(R.drawable.bg_lefthud));
					litem.setTitle(arr[1]);
					litem.setSubTitle(String.valueOf(count) + "题");
					total += count;
					items.add(litem);
					index3++;
				}
				CommonListItem litem2 = new CommonListItem();
				litem2.putMapValue("chapter", 0);
				litem2.putMapValue("count", total);
				litem2.setImage(getResources().getDrawable(R.drawable.bg_lefthud));
				litem2.setTitle("所有错题");
				litem2.setSubTitle(String.valueOf(total) + "题");
				items.add(0, litem2);
				addChapterAreaItem(getResources().getDrawable(R.drawable.bg_lefthud), 2);
				adapter = new CommonAdapter(CommonList.this, items);
				break;
			case 1987: // 章节练习的小节
				int chapter = getIntent().getIntExtra("__chapter__", 1);
				String area = getIntent().getStringExtra("__area__");
				// Without an area, rows come from section.txt lines that start with "chapter,",
				// each split as chapter,section,title; with an area, only the regional row is
				// added and its count becomes the chapter total.
				if (StringUtil.isEmpty(area)) {
					List<String> list4 = FileUtil.getAssetsText2List("data/question/section.txt", chapter + ",");
					for (String str : list4) {
						CommonListItem litem = new CommonListItem();
						String[] arr = str.split(",");
						litem.putMapValue("chapter", chapter);
						litem.putMapValue("section", arr[1]);
						litem.setImage(getResources().getDrawable(R.drawable.bg_lefthud));
						litem.setTitle(arr[2]);
						int qCount = DB.getSectionCount(chapter, Integer.valueOf(arr[1]));
						litem.setSubTitle(String.valueOf(qCount) + "题");
						items.add(litem);
						total += qCount;
					}
				} else {
					// If no city record matches, no regional row is added and total stays 0.
					total = addChapterAreaItem(getResources().getDrawable(R.drawable.bg_lefthud), 1);
				}
				CommonListItem litem3 = new CommonListItem();
				litem3.putMapValue("chapter", chapter);
				litem3.putMapValue("section", 0);
				litem3.setImage(getResources().getDrawable(R.drawable.bg_lefthud));
				litem3.setTitle("本章所有");
				litem3.setSubTitle(String.valueOf(total) + "题");
				// The "whole chapter" row uses section 0 and is placed first.
				items.add(0, litem3);
				adapter = new CommonAdapter(CommonList.this, items);
				break;
			case 1982: // 技巧
				String filePath = getIntent().getStringExtra("__skill_path__");
				String title = getIntent().getStringExtra("__title__");
				int contentMode = getIntent().getIntExtra("__content_mode__", 1);
				if (!StringUtil.isEmpty(filePath)) {
					List<String> list5 = FileUtil.getAssetsText2List(filePath);
					String textContent = "";
					CommonListItem tipItem = null;
					// The line equal to the title is skipped; a line in brackets closes the
					// previous tip and starts a new one; other lines join the current text, with
					// CRLF after each only in mode 1. Example in mode 1: "[A]","x","[B]","y" gives
					// A with "x\r\n" and B with "y\r\n". Text before the first header is not
					// cleared, so it ends up in the first tip.
					for (String str : list5) {
						if (str.equals(title)) {
							continue;
						}

						if (str.startsWith("[") && str.endsWith("]")) {
							if (tipItem != null) {
								bindContentItem(tipItem, textContent, contentMode);
								items.add(tipItem);
								textContent = "";
							}
							tipItem = new CommonListItem();
							tipItem.setTitle(str.substring(1, str.length() - 1));
						} else {
							textContent += str;
							if (contentMode == 1) {
								textContent += "\r\n";
							}
						}
					}
					// The last tip has no following header, so it is closed here.
					if (tipItem != null) {
						bindContentItem(tipItem, textContent, contentMode);
						items.add(tipItem);
					}
					adapter = new CommonAdapter(CommonList.this, items);
				}
				break;
			}
			Log.i(App.LOG_KEY, "CommonAdapter list");
			this.adapter = adapter;

			AdapterView.OnItemClickListener itemClickListener = null;
			switch (listType) {
			case 1985:
				itemClickListener = new TrafficMarkItemClickListener(this, this);
				break;
			case 1986:
				itemClickListener = new ZjlxItemClickListener(this, this);
				break;
			case 1983:
				itemClickListener = new MyFavorItemClickListener(this, this);
				break;
			case 1984:
				itemClickListener = new MyErrorItemClickListener(this, this);
				break;
			case 1987:
				itemClickListener = new ZjlxSubItemClickListener(this, this);
				break;
			case 1982:
				// The listener is attached only when a path was given, matching the case where an
				// adapter was built.
				if (!StringUtil.isEmpty(getIntent().getStringExtra("__skill_path__"))) {
					itemClickListener = new SkillSubItemClickListener(this, this);
				}
				break;
			}

			if (this.adapter != null) {
				listView.setAdapter(this.adapter);
			}
			if (itemClickListener != null) {
				listView.setOnItemClickListener(itemClickListener);
			}
		} catch (Exception e) {
			// Any failure while reading assets, parsing or querying is only logged; if it happens
			// before the adapter is set, the list stays empty.
			Log.e(this.getClass().getName(), e.toString());
		}
	}

	/**
	 * Appends a row for the saved province and city's chapter, with section 1, if the city record
	 * exists. Type 0 or 1 counts all questions and adds the row only when the count is above zero.
	 * Type 2 counts errors and type 3 counts favorites; both always add the row. Returns the
	 * count, or 0 when there is no record or the lookup fails.
	 */
	private int addChapterAreaItem(Drawable img, int type) {
		String province = App.getPref().getProvince();
		String city = App.getPref().getCity();
		City cityRecord = DB.getCity(province, city);
		int qCount = 0;
		try {
			if (cityRecord != null) {
				switch (type) {
				case 0:
				case 1:
					qCount = DB.getChapterCount(cityRecord.getChapter());
					break;
				case 2:
					qCount = DB.getChapterErrorCount(cityRecord.getChapter());
					break;
				case 3:
					qCount = DB.getChapterFavorCount(cityRecord.getChapter());
					break;
				}
				if (type == 2 || type == 3 || qCount > 0) {
					CommonListItem litem = new CommonListItem();
					litem.putMapValue("chapter", cityRecord.getChapter());
					litem.putMapValue("section", 1);
					litem.putMapValue("count", qCount);
					litem.setImage(img);
					litem.setTitle(cityRecord.getArea() + "地区专题");
					litem.setSubTitle(qCount + "题");
					items.add(litem);
				}
			}
		} catch (Exception e) {
			Log.e(this.getClass().getName(), e.toString());
		}
		return qCount;
	}

	/**
	 * Stores the text and mode on the row so the click listener can pass them on.
	 */
	private void bindContentItem(CommonListItem litem, String content, int contentMode) {
		litem.putMapValue("content", content);
		litem.setImage(getResources().getDrawable(R.drawable.common_tip));
		litem.putMapValue("contentMode", contentMode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 1999 and 2000 both set the first row, the summary row in the favorite and
		// error lists, to zero and redraw the list.
		switch (requestCode) {
		case 1999:
		case 2000:
			for (CommonListItem litem : items) {
				int chapter = (Integer) litem.getMapValue("chapter");
			}
			CommonListItem litem = items.get(0);
			litem.putMapValue("count", 0);
			litem.setSubTitle("0题");
			adapter.notifyDataSetChanged();
			break;
		}
	}

}
