/*
 * Robolectric tests that walk Main's sign, tip and law tabs, the area picker and the in-app web
 * screen, plus FileUtil's descriptor reader, each from a fresh install. Clicks in the host only
 * record the intent they start, so the helpers click a tab, row or cell and then call
 * Launcher.startNext to build the activity that was asked for. Expected texts are either written
 * out in full or read from the bundled assets, so a change to an asset file moves the expectation
 * with it.
 */
package com.talmeto.iLife.jiaogui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeto.android.App;
import com.talmeto.android.util.FileUtil;
import com.talmeto.android.util.StringUtil;
import com.talmeto.iLife.jiaogui.activity.ContentView;
import com.talmeto.iLife.jiaogui.activity.IllustrationScroll;
import com.talmeto.iLife.jiaogui.activity.IllustrationView;
import com.talmeto.iLife.jiaogui.activity.SelectArea;
import com.talmeto.iLife.jiaogui.model.CommonListItem;
import com.talmeto.iLife.jiaogui.model.Illustration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/** Signs, gestures and accidents (标志), tips (技巧), laws (法规), the area picker and the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

	@Before
	public void install() throws Exception {
		Launcher.freshInstall();
	}

	/** Clicks one of Main's tabs and answers the activity it embeds. */
	private static Activity tab(int id) throws Exception {
		Activity main = Launcher.launchToMain();
		main.findViewById(id).performClick();
		idle();
		// Main is an ActivityGroup, so the tab's screen is found through its LocalActivityManager
		// rather than as a started intent.
		return ((ActivityGroup) main).getLocalActivityManager().getCurrentActivity();
	}

	private static void idle() {
		// Runs the main looper's queued tasks, such as posted toasts and dialog work, so that
		// asserts see their effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks a row of the list or grid with the given id and starts what it asked for. */
	private static <T extends Activity> T open(Activity from, int listId, int position) throws Exception {
		AdapterView<?> list = from.findViewById(listId);
		// The position doubles as the id. getChildAt returns null for a row that is not laid out,
		// and the listeners in this program ignore the view argument.
		list.performItemClick(list.getChildAt(position), position, position);
		return Launcher.startNext(from);
	}

	/** "title subtitle" of each CommonListItem row. */
	private static List<String> rows(Activity activity, int listId) {
		AdapterView<?> list = activity.findViewById(listId);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			CommonListItem item = (CommonListItem) list.getAdapter().getItem(i);
			// A null subtitle adds nothing, so a row reads either as "警告标志 8题" or simply as "起步".
			rows.add(item.getTitle() + (item.getSubTitle() == null ? "" : " " + item.getSubTitle()));
		}
		return rows;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String webUrl(Activity activity, int id) {
		// Only the last URL the WebView was asked to load is checked; nothing is rendered.
		return shadowOf((WebView) activity.findViewById(id)).getLastLoadedUrl();
	}

	private static String asset(String path) throws Exception {
		InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path);
		// The \A delimiter makes next() return the whole stream as one token, so the expected
		// value is the exact asset text. An empty asset would throw NoSuchElementException.
		return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
	}

	@Test
	public void signsListOpensAPagerThatStepsAndLoadsTheNextBatch() throws Exception {
		Activity mark = tab(R.id.main_tab_mark);
		mark.findViewById(R.id.marks_shape).performClick();
		Activity list = Launcher.startNext(mark);
		assertEquals("交通标识图解", text(list, R.id.base_title));
		assertEquals(Arrays.asList("警告标志 8题", "禁令标志 4题", "指示标志 3题", "指路标志 3题", "旅游区标志 2题",
				"道路施工安全标志 3题", "辅助标志 3题", "道路交通标线 4题"), rows(list, R.id.list));

		Activity pager = open(list, R.id.list, 0);
		TextView hint = pager.findViewById(R.id.illustration_hint);
		ViewGroup scroll = (ViewGroup) ((ViewGroup) pager.findViewById(R.id.content)).getChildAt(0);
		View next = pager.findViewById(R.id.illustration_next);
		View previous = pager.findViewById(R.id.illustration_previous);
		// The pager must be measured and opens on page 1 of 8 with five pages built.
		assertTrue(scroll.getWidth() > 0);
		assertEquals("1/8", hint.getText().toString());
		assertEquals(5, scroll.getChildCount());

		// Previous on the first page and next on the last page only show a toast and leave the
		// hint unchanged.
		previous.performClick();
		idle();
		assertEquals("已到第一张！", ShadowToast.getTextOfLatestToast());
		assertEquals("1/8", hint.getText().toString());
		for (int page = 2; page <= 8; page++) {
			next.performClick();
			idle();
			assertEquals(page + "/8", hint.getText().toString());
			// Pages 2 to 4 still have five built. From page 5 on, all eight are present, so the
			// rest of the batch is added once page 5 is reached.
			assertEquals("page " + page, page < 5 ? 5 : 8, scroll.getChildCount());
		}
		next.performClick();
		idle();
		assertEquals("已到最后一张！", ShadowToast.getTextOfLatestToast());
		assertEquals("8/8", hint.getText().toString());
		previous.performClick();
		idle();
		assertEquals("7/8", hint.getText().toString());
	}

	@Test
	public void gesturesAndAccidentsOpenWithTheirFolderImagesAndDescriptions() throws Exception {
		Activity mark = tab(R.id.main_tab_mark);
		mark.findViewById(R.id.marks_gesture).performClick();
		// Each pager shows its title, a 1/N hint and, for every loaded page, an image and a
		// description whose head is checked.
		assertPages(Launcher.startNext(mark), "交警手势", "1/8", "停止信号", "直行信号", "左转弯信号", "左转弯待转信号", "右转弯信号");
		mark.findViewById(R.id.marks_accident).performClick();
		assertPages(Launcher.startNext(mark), "事故图解", "1/4", "追尾", "变更车道", "路口转弯", "倒车");

		// A closed pager is not kept by its pages.
		mark.findViewById(R.id.marks_gesture).performClick();
		ActivityController<IllustrationScroll> closed = Robolectric.buildActivity(IllustrationScroll.class,
				shadowOf(mark).getNextStartedActivity()).setup();
		closed.pause().stop().destroy();
		// IllustrationView holds pages in a static cache list. After the pager is destroyed, none
		// of those pages may still have it as their context.
		for (Object page : (List<?>) ReflectionHelpers.getStaticField(IllustrationView.class, "cache"))
			assertNotSame(closed.get(), ((View) page).getContext());
	}

	/** The pager's title and hint, and the heads of the loaded pages' descriptions, each with an image. */
	private static void assertPages(Activity pager, String title, String hint, String... heads) {
		assertEquals(title, text(pager, R.id.title_txt));
		assertEquals(hint, text(pager, R.id.illustration_hint));
		ViewGroup scroll = (ViewGroup) ((ViewGroup) pager.findViewById(R.id.content)).getChildAt(0);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < scroll.getChildCount(); i++) {
			View page = scroll.getChildAt(i);
			assertNotNull(((ImageView) page.findViewById(R.id.illustration_image)).getDrawable());
			// Splitting on the full-width colon keeps the head, so "停止信号：…" gives 停止信号. A
			// description without that colon is kept whole.
			shown.add(((TextView) page.findViewById(R.id.illustration_description)).getText().toString().split("：")[0]);
		}
		assertEquals(Arrays.asList(heads), shown);
	}

	@Test
	public void eachKindOfTipOpensItsContent() throws Exception {
		Activity skill = tab(R.id.main_tab_skill);
		AdapterView<?> grid = skill.findViewById(R.id.skill_gridview);
		// Four cells, opened in order below: plain text, a sectioned list, one html page, and a
		// list of html pages.
		assertEquals(4, grid.getAdapter().getCount());

		// Mode 0: the text file whole, without its opening "[" and closing "]".
		Activity notes = open(skill, R.id.skill_gridview, 0);
		assertEquals("考试须知", text(notes, R.id.title));
		String expected = asset("data/trafficTip/xuzhi.txt").trim();
		// For example, an asset "[a\nb]" is expected as "a\r\nb\r\n": the brackets are dropped,
		// and every line, the last included, ends with \r\n.
		expected = expected.substring(1, expected.length() - 1).replace("\n", "\r\n") + "\r\n";
		assertEquals(expected, text(notes, R.id.text));

		// Mode 1: a list of the [name] sections, each opening its text.
		Activity safety = open(skill, R.id.skill_gridview, 1);
		assertEquals("安全驾驶要点", text(safety, R.id.base_title));
		assertEquals(Arrays.asList("起步", "跟车", "超车", "雾天", "夜间会车"), rows(safety, R.id.list));
		// Row 1 is 跟车, and its text is that section's body with \r\n after each line.
		Activity following = open(safety, R.id.list, 1);
		assertEquals("跟车", text(following, R.id.title));
		assertEquals("与前车保持足以采取紧急制动措施的安全距离。\r\n在高速公路上车速超过每小时100公里时，与同车道前车保持100米以上的距离。\r\n",
				text(following, R.id.text));

		// Mode 2: an html page in the WebView.
		Activity lights = open(skill, R.id.skill_gridview, 2);
		assertEquals("交通信号灯", text(lights, R.id.title));
		assertEquals(View.VISIBLE, lights.findViewById(R.id.traffic_content_webview).getVisibility());
		assertEquals("file:///android_asset/data/trafficTip/xinhaodeng.html", webUrl(lights, R.id.traffic_content_webview));

		// Mode 2 through "/desc.": a list of pages, each loading its html.
		Activity guide = open(skill, R.id.skill_gridview, 3);
		assertEquals(Arrays.asList("科目一：理论考试", "科目二：场地驾驶技能", "科目三：道路驾驶技能"), rows(guide, R.id.list));
		// The third guide row loads k3.html from the kaoshi folder under data/trafficTip.
		Activity k3 = open(guide, R.id.list, 2);
		assertEquals("科目三：道路驾驶技能", text(k3, R.id.title));
		assertEquals("file:///android_asset/data/trafficTip/kaoshi/k3.html", webUrl(k3, R.id.traffic_content_webview));
	}

	@Test
	public void eachLawOpensItsTextWithoutTheOuterBrackets() throws Exception {
		Activity law = tab(R.id.main_tab_law);
		assertEquals(Arrays.asList("中华人民共和国道路交通安全法 全国人民代表大会常务委员会", "中华人民共和国道路交通安全法实施条例 国务院"),
				rows(law, R.id.main_items_list));
		String[] files = { "jtaqf.txt", "sstl.txt" };
		for (int i = 0; i < files.length; i++) {
			Activity content = open(law, R.id.main_items_list, i);
			assertEquals("法律法规", text(content, R.id.title));
			String raw = asset("data/jtfg/" + files[i]).trim();
			String shown = text(content, R.id.text);
			// The shown text is brought back to \n and trimmed before comparing, so only the outer
			// brackets and line endings may differ from the raw asset.
			assertEquals(raw.substring(1, raw.length() - 1), shown.replace("\r\n", "\n").trim());
		}
	}

	@Test
	public void areaPickerSavesTheTappedAreaAndFinishesOk() throws Exception {
		SelectArea area = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), SelectArea.class));
		assertEquals("设置考区", text(area, R.id.barTitle));
		assertEquals("上海", text(area, R.id.currentArea));
		ViewGroup border = area.findViewById(R.id.borderLayout);
		// The border layout has one child before three rows; the first row's texts are 上海, 北京, 广东
		// and 江苏.
		assertEquals(1 + 3, border.getChildCount());
		assertEquals(Arrays.asList("上海", "北京", "广东", "江苏"), Launcher.texts(border.getChildAt(1)));
		ViewGroup last = (ViewGroup) border.getChildAt(3);
		assertEquals(Arrays.asList("河南", "福建"), Launcher.texts(last));
		// Children 4 and 6 of the last row are not clickable, so clicking 6 opens no dialog. That
		// row's only texts are 河南 and 福建.
		assertFalse(last.getChildAt(4).isClickable());
		assertFalse(last.getChildAt(6).isClickable());
		last.getChildAt(6).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);

		((ViewGroup) border.getChildAt(1)).getChildAt(2).performClick();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您当前选择的城市为：北京\n确定吗?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("北京", App.getPref().getProvince());
		assertEquals("北京", area.getSharedPreferences("setting.db", 0).getString("province", null));
		assertTrue(area.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
	}

	@Test
	public void webViewShowsTitleLoadsTheUrlAndEndsTheDialogWhenLoaded() throws Exception {
		Activity main = Launcher.launchToMain();
		String url = "file:///android_asset/data/trafficTip/xinhaodeng.html";
		StringUtil.goToWebView(main, url, "交通信号灯");
		Activity web = Launcher.startNext(main);
		assertEquals("交通信号灯", text(web, R.id.web_title));
		// The latest dialog is the loading dialog opened with the screen. The host never finishes
		// a load, so the test calls the client's onPageFinished itself, and that call must dismiss
		// the dialog.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		WebView view = web.findViewById(R.id.web_webview);
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		shadowOf(view).getWebViewClient().onPageFinished(view, url);
		assertFalse(loading.isShowing());

		// Back steps through the page's history first, and closes the screen when there is none.
		// The host keeps no history of its own: the page and a link followed from it go in by hand.
		shadowOf(view).pushEntryToHistory(url);
		shadowOf(view).pushEntryToHistory("file:///android_asset/data/trafficTip/jcjq.txt");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back has an earlier entry, so goBack runs once and the screen stays open. The
		// second has none left and finishes the screen. Both presses report the key as handled.
		assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, shadowOf(view).getGoBackInvocations());
		assertFalse(web.isFinishing());
		assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(web.isFinishing());
	}

	@Test
	public void descriptorsSortByPathAndKeepTheTitleOnlyWhenAsked() throws Exception {
		List<Illustration> withTitle = FileUtil.getDescProperties2List("trafficMark/k/", true);
		List<Illustration> images = FileUtil.getDescProperties2List("trafficMark/k/", false);
		// Asking for trafficMark/ itself, without a subfolder, must throw FileNotFoundException.
		assertThrows(FileNotFoundException.class, () -> FileUtil.getDescProperties2List("trafficMark/", true));
		assertEquals(5, withTitle.size());
		// With the title kept, entry 0 is the title entry (path "title", description 道路交通标线) and
		// the four images follow, so withTitle.get(1) lines up with images.get(0).
		assertTrue(withTitle.get(0).isTitle());
		assertEquals("title", withTitle.get(0).getImgPath());
		assertEquals("道路交通标线", withTitle.get(0).getDescription());
		assertEquals(withTitle.get(1).getDescription(), images.get(0).getDescription());
		List<String> paths = new ArrayList<String>();
		for (Illustration image : images) {
			assertFalse(image.isTitle());
			paths.add(image.getImgPath());
		}
		// Image paths come back as the folder plus the file name, sorted k01 to k04.
		assertEquals(Arrays.asList("trafficMark/k/k01.png", "trafficMark/k/k02.png", "trafficMark/k/k03.png",
				"trafficMark/k/k04.png"), paths);
	}
}
