/*
 * Robolectric tests that drive the app's sharing screen, its offer wall, the offer broadcast
 * receiver and the offer store's start-up. Each test begins from Launcher.freshInstall() with
 * AsyncTask work run inline, then walks screens by clicking, idling the paused main looper and
 * taking the activity Launcher.startNext hands back. The services report their calls as log lines,
 * which logs() reads back in order. The network tests serve answers from a local HttpServer that
 * is held by a latch. They first check that the app's call returned before the answer came, then
 * release the latch and poll with await() until the result reaches the main looper.
 */
package com.talmeto.iLife.jiaogui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.calvidor.appoffer.AdActivity;
import com.calvidor.appoffer.AdwoAppOffer;
import com.calvidor.appoffer.AdwoBroadcastReceiver;
import com.calvidor.appoffer.WebViewActivity;
import com.talmeto.android.util.StringUtil;
import com.talmeto.iLife.jiaogui.activity.Main;
import com.talmeto.iLife.jiaogui.activity.Share;
import com.talmeto.iLife.jiaogui.activity.Splash;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	@Before
	public void install() throws Exception {
		Launcher.freshInstall();
		// Background work of every AsyncTask then runs at once on the thread that executes it
		// rather than on a pool thread, so what it does is in place once the looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void resetExecutor() {
		// Puts the default executor back, so the inline executor set in install() is not carried
		// into the next test.
		ShadowPausedAsyncTask.reset();
	}

	/**
	 * Clicks and broadcasts only queue their work on the paused main looper, so every helper runs
	 * this before a test reads the outcome.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Main hosts its tabs in a LocalActivityManager. The current activity there is the practice
	 * tab that StartTest finds checked at start, and it holds the grid the tests tap.
	 */
	static Activity practice(Activity main) {
		return ((Main) main).getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * Position doubles as the item id. Going by the label order StartTest checks, position 6 is
	 * 好友分享 and 7 is 精品推荐. getChildAt counts laid-out children, so it matches the position only
	 * while the grid shows its first item at the top.
	 */
	static void tapGrid(Activity practice, int position) {
		AdapterView<?> grid = (AdapterView<?>) practice.findViewById(R.id.main_gridview);
		grid.performItemClick(grid.getChildAt(position), position, position);
		idle();
	}

	/**
	 * Idling first lets the click's queued work start its activity before Launcher.startNext is
	 * asked for it.
	 */
	static Activity clickNext(Activity screen, int id) throws Exception {
		screen.findViewById(id).performClick();
		idle();
		return Launcher.startNext(screen);
	}

	/**
	 * Only the messages are kept, in logging order, so an index is the order of the calls that
	 * wrote them.
	 */
	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
	}

	@Test
	public void practiceShareShowsTheScreenAndReachesEachServiceAndTheChooser() throws Exception {
		Activity main = Launcher.launchToMain();
		Activity practice = practice(main);
		tapGrid(practice, 6);
		// The shot must already be on disk after the tap, before the share screen is opened.
		assertTrue(new File(G.SHOT_SAVE_PATH).length() > 0);
		Activity share = Launcher.startNext(practice);
		assertTrue(share instanceof Share);
		Bitmap shot = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.img_shot)).getDrawable()).getBitmap();
		// The shown shot is as tall as the whole decor view, so the full screen was captured
		// rather than one tab's content.
		assertEquals(main.getWindow().getDecorView().getHeight(), shot.getHeight());

		((EditText) share.findViewById(R.id.txt_content)).setText("一起练");
		share.findViewById(R.id.btnTencent).performClick();
		share.findViewById(R.id.btnSina).performClick();
		share.findViewById(R.id.btnRenren).performClick();
		List<String> shared = logs("UMSnsService");
		assertEquals(3, shared.size());
		// Each line is the call name, a space, a byte count with no leading zero and the typed
		// text, e.g. "shareToSina 2048 bytes: 一起练". The clicks' order fixes the lines' order.
		String[] calls = { "shareToTenc ", "shareToSina ", "shareToRenr " };
		for (int i = 0; i < 3; i++) {
			assertTrue(shared.get(i), shared.get(i).matches(calls[i] + "[1-9][0-9]* bytes: 一起练"));
		}

		share.findViewById(R.id.btnDismiss).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("一起练", send.getStringExtra(Intent.EXTRA_TEXT));
		File image = new File(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath());
		// The image sent to the chooser lies in the same folder as the saved shot.
		assertEquals(new File(G.SHOT_SAVE_PATH).getParent(), image.getParent());
		Bitmap joined = BitmapFactory.decodeFile(image.getPath());
		assertEquals(640, joined.getWidth());
		assertEquals(480, joined.getHeight());
	}

	@Test
	public void shareButtonSavesTheScreenOpensShareAndClosesTheScreen() throws Exception {
		Activity main = Launcher.launchToMain();
		main.findViewById(R.id.main_tab_more).performClick();
		Activity more = Launcher.startNext(main);
		Activity share = clickNext(more, R.id.base_button_share);
		// Opening Share from More also finishes the More screen.
		assertTrue(more.isFinishing());
		assertTrue(share instanceof Share);
		assertTrue(new File(G.SHOT_SAVE_PATH).length() > 0);
		assertNotNull(((ImageView) share.findViewById(R.id.img_shot)).getDrawable());
	}

	@Test
	public void screenThatCannotBeSavedStillSharesTheIcon() throws Exception {
		// The save folder cannot be made: its parent is a file.
		G.SHOT_SAVE_PATH = File.createTempFile("nodir", "").getPath() + "/screen.jpg";
		// With the shot unsaved, the share screen below shows no image, yet Sina still gets a
		// non-empty payload.
		Activity main = Launcher.launchToMain();
		tapGrid(practice(main), 6);
		Activity share = Launcher.startNext(practice(main));
		assertNull(((ImageView) share.findViewById(R.id.img_shot)).getDrawable());
		share.findViewById(R.id.btnSina).performClick();
		assertTrue(logs("UMSnsService").get(0).matches("shareToSina [1-9][0-9]* bytes: .*"));
	}

	@Test
	public void offerWallOpensFromThePracticeGridAndFromMore() throws Exception {
		Activity main = Launcher.launchToMain();
		tapGrid(practice(main), 7);
		// Grid item 7 and More's offer button must both open the same offer list screen.
		assertTrue(Launcher.startNext(practice(main)) instanceof AdActivity);

		main.findViewById(R.id.main_tab_more).performClick();
		Activity more = Launcher.startNext(main);
		assertTrue(clickNext(more, R.id.page_more_btn_offer) instanceof AdActivity);
	}

	/** Host gap: the legacy shadow throws on a null stream, where a device's decodeStream answers null. */
	@Implements(BitmapFactory.class)
	public static class ShadowDeviceBitmapFactory extends ShadowBitmapFactory {
		@Implementation
		protected static Bitmap decodeStream(InputStream is) {
			// A null stream gives null as on a device. Any other stream goes to the legacy shadow
			// unchanged. The shadow is registered only for receiverHandlesEachOfferAction, whose
			// notification icon url names a file that does not exist.
			return is == null ? null : ShadowBitmapFactory.decodeStream(is);
		}
	}

	/**
	 * setComponent changes the intent passed in, so a caller that reuses it afterwards keeps that
	 * component. Idling makes the receiver's onReceive run before deliver returns.
	 */
	static void deliver(Intent intent) {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(intent.setComponent(new ComponentName(app, AdwoBroadcastReceiver.class)));
		idle();
	}

	/** Idles the main looper until what worker threads hand it is done, for up to 5 s. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// 100 rounds of 50 ms give the 5 s limit. The condition is checked before each sleep, so a
		// result that is already there costs no wait.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		// Fails the test if the result has still not arrived after the last round's idle.
		assertTrue(done.getAsBoolean());
	}

	/** A local server whose answer waits until the test releases it (at most 5 s). */
	static HttpServer heldServer(String type, byte[] body, CountDownLatch release, AtomicBoolean answered)
			throws Exception {
		// Port 0 lets the system choose a free port, and binding to loopback keeps the server
		// local. A backlog of 0 takes the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			try {
				// The await's result is ignored, so a latch that is never released still lets the
				// answer go out after 5 s.
				release.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			// Set only once the latch is released or has timed out. While the latch is held, a
			// false value shows no answer has been sent yet.
			answered.set(true);
			exchange.getResponseHeaders().set("Content-Type", type);
			// The body's length is announced up front, so the client reads exactly that many
			// bytes.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	static String url(HttpServer server, String path) {
		// Builds the url from the port the system chose for the server.
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Test
	public void offerNotificationFetchesItsIconOffTheMainThread() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The app's own icon resource is served as the PNG the notification fetches.
		byte[] icon = app.getResources().openRawResource(R.drawable.appicon).readAllBytes();
		CountDownLatch release = new CountDownLatch(1);
		AtomicBoolean answered = new AtomicBoolean();
		HttpServer server = heldServer("image/png", icon, release, answered);
		try {
			// If the icon fetch ran on the main thread, deliver would block until the server's 5 s
			// timeout, answered would be true and the check below would fail.
			deliver(new Intent("com.calvidor.appoffer.SHOW_NOTIFICATION").putExtra("title", "新游戏")
					.putExtra("text", "打开").putExtra("iconurl", url(server, "/icon.png")).putExtra("pkg", app.getPackageName()));
			// The broadcast is done while the icon is still on its way.
			assertFalse(answered.get());
			release.countDown();
			// Exactly one notification must be posted once the icon has arrived.
			await(() -> shadowOf(nm).size() == 1);
		} finally {
			// Stopped in finally so the server's port and thread are freed even when an assertion
			// fails.
			server.stop(0);
		}
	}

	@Test
	public void offerPageProbesALinkOffTheMainThreadThenLoadsIt() throws Exception {
		CountDownLatch release = new CountDownLatch(1);
		AtomicBoolean answered = new AtomicBoolean();
		HttpServer server = heldServer("text/html", "<p>offer</p>".getBytes("UTF-8"), release, answered);
		try {
			Activity page = Launcher.start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class));
			// WebViewActivity's WebView is the first child of its content frame.
			WebView view = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
			String link = url(server, "/offer.html");
			// True means the app takes over the link, and the call must return while the server
			// still holds its answer.
			assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
			assertFalse(answered.get());
			release.countDown();
			// The probe's outcome reaches the page only after the answer, as the url the WebView
			// last loaded.
			await(() -> link.equals(shadowOf(view).getLastLoadedUrl()));
			// The probe keeps its own redirects, not those of every connection in the process.
			assertTrue(HttpURLConnection.getFollowRedirects());
		} finally {
			server.stop(0);
		}
	}

	@Test
	@Config(shadows = ShadowDeviceBitmapFactory.class)
	public void receiverHandlesEachOfferAction() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String pkg = app.getPackageName();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The offer SDK runs in this process, and keeps an offered app's install log and offer record.
		AdwoAppOffer.getInstance(app, StringUtil.getMetaData(app, "ad_adwo_app_id"));
		app.getSharedPreferences("appoffer_log", Context.MODE_PRIVATE).edit()
				.putString("updatelog", "com.example.game|5|extra|http://track/x").commit();
		app.getSharedPreferences("appoffer_points", Context.MODE_PRIVATE).edit()
				.putString("offer_com.example.game", "7|5|http://track/y").commit();

		// The host routes to the manifest receiver by action only: the broadcasts name it, as the alarm's does.
		deliver(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.game")));
		// A replaced package reports its logged track url with event 13 and tells the list screen
		// which package changed.
		assertTrue(logs("ServerClient").contains("report http://track/x&eventid=13"));
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> i.getAction().equals(
				"com.calvidor.appoffer.LISTUIUPDATE") && "com.example.game".equals(i.getStringExtra("packagename"))));

		deliver(new Intent("com.calvidor.appoffer.action.AD_REGISTER").putExtra("packagename", "com.example.game"));
		// Registering the package reports the offer's third field, its track url.
		assertTrue(logs("ServerClient").contains("report http://track/y"));

		String apkUrl = "http://example.com/com.example.game.apk";
		Intent show = new Intent("com.calvidor.appoffer.SHOW_NOTIFICATION").putExtra("title", "新游戏")
				.putExtra("text", "下载").putExtra("iconurl", "file:///nonexistent").putExtra("pkg", apkUrl);
		deliver(show);
		// The copy keeps the receiver component deliver set on show and only swaps pkg, for a
		// notification that opens this app.
		deliver(new Intent(show).putExtra("pkg", pkg));
		await(() -> shadowOf(nm).size() == 2);
		// Each notification's id is its pkg's hashCode, so the two posts do not replace each
		// other.
		Notification open = shadowOf(nm).getNotification(pkg.hashCode());
		// A notification for this app's own package opens Splash.
		assertEquals(Splash.class.getName(), shadowOf(open.contentIntent).getSavedIntent().getComponent().getClassName());
		Notification apk = shadowOf(nm).getNotification(apkUrl.hashCode());
		assertEquals("新游戏", apk.tickerText);

		// Tapping the download notification sends DOWNLOAD to the receiver.
		apk.contentIntent.send();
		idle();
		// com.example.game is the apk's file name less ".apk", as OfferAd.packageNameOf gives for
		// that url.
		assertEquals("download com.example.game " + apkUrl, logs("DownloadManager").get(0));
	}

	@Test
	public void offerStoreNeedsTheManifestIdOf32CharactersAndItsPermissions() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A key that is present gives its manifest value. A key that is missing gives null.
		assertEquals("adviewappidplaceholder", StringUtil.getMetaData(app, "adview_app_id"));
		assertNull(StringUtil.getMetaData(app, "no_such_key"));
		String id = StringUtil.getMetaData(app, "ad_adwo_app_id");
		// substring(1) drops the first character, leaving 31 characters, and the start is refused.
		assertFalse(AdwoAppOffer.getInstance(app, id.substring(1)).spendOfferPoints(0, app));
		// A start that failed is not kept: the right id then starts the offer store.
		assertTrue(AdwoAppOffer.getInstance(app, id).spendOfferPoints(0, app));

		Launcher.freshInstall();
		// With the phone-state permission denied after a fresh install, even the right id is
		// refused.
		shadowOf(app).denyPermissions("android.permission.READ_PHONE_STATE");
		assertFalse(AdwoAppOffer.getInstance(app, id).spendOfferPoints(0, app));

		Launcher.freshInstall();
		AdwoAppOffer offer = AdwoAppOffer.getInstance(app, id);
		// A fresh install holds 0 points. Spending 0 succeeds because 0 is not below 0, and
		// spending 1 is refused because 0 is below 1, as OfferPointsStore.spendPoints answers for
		// a total of 0.
		assertTrue(offer.spendOfferPoints(0, app));
		assertFalse(offer.spendOfferPoints(1, app));
	}
}
