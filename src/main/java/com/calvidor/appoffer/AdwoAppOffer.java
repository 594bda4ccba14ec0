/*
 * Provides the single entry object of the points offer SDK. getInstance builds it only after the
 * publisher id and the manifest declarations check out, then the constructor binds ConfigStore and
 * OfferPointsStore and starts an asynchronous OfferLoadTask. fetchOfferData performs the server
 * request, writes the open flag and the point total into those shared stores, and returns a map
 * with a promoted OfferAd under key 0 and an UpdateInfo under key 1, each present only when its
 * JSON fields parse. The loading flag is raised in fetchOfferData and cleared by finishLoading,
 * and initialized decides whether showOffer opens AdActivity or starts another load. The static
 * helpers serve the rest of the package: scheduling notifications, checking packages and versions,
 * and opening offer URLs.
 */
package com.calvidor.appoffer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 *  积分广告的入口类。通过 getInstance() 获取实例，通过 showOffer() 进入广告的列表界面。
 *
*/
public final class AdwoAppOffer {
 
	/**
	 * The shared instance. getInstance replaces it whenever its config is still null, so a
	 * construction that failed is tried again on the next call.
	 */
	private static AdwoAppOffer instance = null;
	/**
	 * Read by getOfferPoints and spendOfferPoints. Once setNotUsePoints clears it, nothing in this
	 * class sets it back, so for the rest of the process those methods report 0 and false.
	 */
	protected static  boolean pointsEnabled = true;
	private OfferPointsStore pointsStore = null;	
	private ConfigStore config;
	
 
	/**
	 * This flag is package-private and is never set to true in this class. While it is false,
	 * showOffer starts a load instead of opening the list.
	 */
	boolean initialized = false;
	/**
	 * Written by fetchOfferData and finishLoading and read by showOffer, so the calls may come
	 * from different threads; volatile makes each write visible to the other thread.
	 */
	volatile boolean loading = false;
	/**
	 * new Handler() binds to the Looper of the constructing thread. getInstance must therefore
	 * first be called on a thread that has one, such as the main thread.
	 */
	Handler handler = new Handler();

	/**
	 * Each early return leaves config and pointsStore null. getInstance treats that as a failed
	 * start, getOfferPoints then returns 0, and spendOfferPoints returns false.
	 */
	private AdwoAppOffer(Context context , String pid) {
		if (context == null)
			return;
		
		// Only the length is tested: any 32 characters pass, while 31 or 33 are rejected.
		if(pid == null || pid.length()!= 32 ) {
			Log.e("Adwo Offer SDK 1.1", "Incorrect Adwo_PID.  Should 32 [a-z,0-9] characters:  " + pid);
			return;
		}

		if(!checkPermissions(context))
			return;
		Log.d("Adwo Offer SDK 1.1", "init..." + pid);
		Log.d("Adwo Offer SDK 1.1", "package:" + context.getPackageName());
		// init must run before get, so that config refers to the store set up for this pid.
		ConfigStore.init(context, pid);
		config = ConfigStore.get();
		
		if(pointsStore == null)
			pointsStore = OfferPointsStore.create(context);
		
		// Construction passes false for autoShow, while the retry in showOffer passes true.
		loadOfferData(context , pid , false);
	}
	
	/**
	 * 从服务器上获取广告的json数据.
	 * @param pid，发布者ID
	 * @return 解析后的广告数据，失败时为null
	 */
	final Map fetchOfferData(String pid , String packageName) {
		Map offerdata = null;
		Map map = new HashMap();
		
		// The flag is raised before the network call and stays true on every return path here.
		// finishLoading has to be called afterwards to clear it.
		loading = true;
		
		String jsonStr = ServerClient.request(pid , packageName);
		// A reply shorter than 10 characters counts as a failure, and the method returns null
		// without parsing it.
		if(jsonStr.length() >= 10) {
			try{
				JSONObject json = new JSONObject(jsonStr);
				boolean is_open = json.getBoolean("is_open");
				// Returning here means a false is_open is never written to config by this method.
				if(!is_open) {
					Log.e("Adwo Offer SDK 1.1", "Pid inexist or NOT match the packageName or AppOffer closed!");
					return offerdata;
				}
				// The total arrives as a string. A non-numeric value throws NumberFormatException,
				// which is caught below, so the result is null and nothing after this line is
				// stored.
				int totalpoints = Integer.parseInt(json.getString("totalpointvalue"));
				AppSettings.deviceId = json.getString("deviceid");
				config.putBoolean("is_open", is_open);
				pointsStore.savePoint("totalpointvalue", totalpoints);
				
				// The promoted ad is optional. If sp_ad or any of its six fields is missing, only
				// key 0 is dropped and the map is still returned.
				try {
					JSONObject jsonOffer = json.getJSONObject("sp_ad");
					OfferAd offerAd = new OfferAd(this);
					offerAd.text = jsonOffer.getString("adtext");
					offerAd.title = jsonOffer.getString("adtitle");
					offerAd.isPop = jsonOffer.getString("is_pop");
					offerAd.iconUrl = jsonOffer.getString("iconurl");
					offerAd.packageName = jsonOffer.getString("packagename");
					offerAd.downUrl = jsonOffer.getString("down_url");
					map.put(0, offerAd);
				} catch(JSONException e) {
				}
				
				// Key 1 is likewise set only when both prgurl and prgversion are present.
				try {
					UpdateInfo upInfo = new UpdateInfo(this);
					upInfo.url = json.getString("prgurl");
					upInfo.version = json.getString("prgversion");
					map.put(1, upInfo);
				} catch(JSONException e) {
				}
				// This line is reached whenever the top-level fields parse, so a non-null result
				// can be an empty map.
				offerdata = map;
			} catch(JSONException e) {
			} catch (NumberFormatException e) {
			} catch (Exception e) {
			}
		}
		return offerdata;
	}
	
	/**
	 * 通过 AlarmManager 定时发送显示通知的广播
	 */
	static void scheduleNotification(Context context, String title, String text, String iconUrl, String pkg) {
		// When the alarm fires, it delivers SHOW_NOTIFICATION to AdwoBroadcastReceiver, which
		// builds the notification from these four extras. A pkg value ending in .apk selects the
		// download notification there.
		Intent intent = new Intent(context, AdwoBroadcastReceiver.class);
		intent.setAction("com.calvidor.appoffer.SHOW_NOTIFICATION");
		intent.putExtra("title", title);
		intent.putExtra("text", text);
		intent.putExtra("iconurl", iconUrl);
		intent.putExtra("pkg", pkg);
		// Request code 0 with FLAG_UPDATE_CURRENT keeps a single pending broadcast. A later call
		// replaces the extras of the earlier one rather than adding a second alarm.
		PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The first delivery comes notifyDelay milliseconds from now, then roughly every
		// notifyInterval. The inexact repeat lets the system batch the deliveries.
		am.setInexactRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis() + AppSettings.notifyDelay.intValue(), AppSettings.notifyInterval, broadcast);
	}
	
	/**
	 * 异步加载广告数据
	 * @param context
	 * @param pid
	 * @param autoShow
	 */
	private void loadOfferData(Context context , final String pid , final boolean autoShow) {
		// Returns immediately; the results arrive through OfferLoadTask, which is handed this
		// instance.
		OfferLoadTask task = new OfferLoadTask(this, context, pid, autoShow);
		task.execute();
	}
	
	static void finishLoading(AdwoAppOffer offer) {
		offer.loading = false;
	}
	
	/**
	 * 验证所需的权限及组件是否已在AndroidManifest中声明
	 * @param context  Context对象
	 * @return 全部已声明时返回true
	 */
	private static boolean checkPermissions(Context context) {	
		// Every check runs and logs even after an earlier one fails, so a single call reports all
		// the missing declarations together.
		boolean permission_internet = true;	
		boolean permission_phone = true;		
		boolean permission_network = true;	
		boolean permission_storage = true;
		boolean class_adActivity = true;
		boolean class_webView = true;
		boolean receiver = true;
		
		/* CHECK_PERMISSIONS_INTERNET */			
		if ((context.checkCallingOrSelfPermission("android.permission.INTERNET")) == PackageManager.PERMISSION_DENIED) {
			permission_internet = false;
			Log.e("Adwo Offer SDK 1.1", "You must add permission : android.permission.INTERNET");
		}
			
		/* CHECK_PERMISSIONS_READ_PHONE_STATE */
		if ((context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE")) == PackageManager.PERMISSION_DENIED) {
			permission_phone = false;
			Log.e("Adwo Offer SDK 1.1", "You must add permission : android.permission.READ_PHONE_STATE");
		}
		
		/*  CHECK_PERMISSIONS_ACCESS_NETWORK_STATE  */	
		if ((context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE")) == PackageManager.PERMISSION_DENIED) {
			permission_network = false;
			Log.e("Adwo Offer SDK 1.1", "You must add permission : android.permission.ACCESS_NETWORK_STATE");
		}
		
		
		if ((context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")) == PackageManager.PERMISSION_DENIED) {
			permission_storage = false;
			Log.e("Adwo Offer SDK 1.1", "You must add permission : android.permission.WRITE_EXTERNAL_STORAGE");
		}
			
		/* CHECK_ACTIVITIES */ 
		Intent intent = null;
		// An exception during the component lookups is swallowed with the flags still true, so
		// those checks then count as passed.
		try {
			intent = new android.content.Intent();
			// The SDK class names are resolved inside the host package, so each component has to
			// be declared in the host app's manifest.
			intent.setClassName(context.getPackageName(), "com.calvidor.appoffer.AdActivity");
			PackageManager pm = context.getPackageManager();
			if (pm.resolveActivity(intent, 0) == null) {
				class_adActivity = false;
				Log.e("Adwo Offer SDK 1.1", "You must add AdActivity : android:name='com.calvidor.appoffer.AdActivity' android:launchMode='singleTask' ");
			}
			
			//判断广告详情页
			intent = new android.content.Intent();
			intent.setClassName(context.getPackageName(), "com.calvidor.appoffer.WebViewActivity");
			pm = context.getPackageManager();
			if (pm.resolveActivity(intent, 0) == null) {
				class_webView = false;
				Log.e("Adwo Offer SDK 1.1", "You must add WebViewActivity : android:name='com.calvidor.appoffer.WebViewActivity' android:launchMode='singleTask'");
			}
			
			//判断广播接收是否存在
			intent = new android.content.Intent();
			intent.setClassName(context.getPackageName(), "com.calvidor.appoffer.AdwoBroadcastReceiver");
			PackageManager pm2 = context.getPackageManager();
			// The receiver must appear as an explicit component; an empty result marks it as
			// missing.
			List list = pm2.queryBroadcastReceivers(intent, 0);
			if (list.size() == 0) {
				receiver = false;
				Log.e("Adwo Offer SDK 1.1", "You must add AdwoBroadcastReceiver : <receiver android:name='" +
						"com.calvidor.appoffer.AdwoBroadcastReceiver' />");
			}
			
		} catch (Exception e) {	
		}
		
		if(!permission_internet || !permission_phone  || !permission_network || 
				!permission_storage || !class_adActivity || !class_webView || !receiver)
			return false;
		
		return true;
	}
	
	/**
	 * 判断指定包名的非系统应用是否已安装（不区分大小写）
	 */
	static boolean isPackageInstalled(Context context, String packageName) {
		if (context == null)
			return false;
		List<ApplicationInfo> userApps = new ArrayList<ApplicationInfo>();
		// Apps with FLAG_SYSTEM are filtered out first, so such a package is reported as not
		// installed even when it is present.
		List<ApplicationInfo> installed = context.getPackageManager().getInstalledApplications(0);
		if (installed != null)
			installed.size();
		int size = installed.size();
		for (int i = 0; i < size; i++) {
			ApplicationInfo info = installed.get(i);
			if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
				userApps.add(info);
		}
		// Both sides are lower-cased, so "Com.Foo" matches "com.foo".
		String target = packageName.toLowerCase();
		for (ApplicationInfo info : userApps) {
			if (info.packageName.toLowerCase().equals(target))
				return true;
		}
		return false;
	}
	
	/**
	 * apk地址交给下载管理处理，其他地址用浏览器或应用商店打开
	 */
	static void openOfferUrl(Context context, String url) {
		// The suffix test ignores case, so ".../Game.APK" also takes the download path.
		if (url.toLowerCase().endsWith(".apk")) {
			DownloadManager.create(context);
			DownloadManager.getInstance();
			// If a file has already been downloaded for the derived package name, it is installed
			// instead of being fetched again.
			if (OfferAd.isDownloaded(context, OfferAd.packageNameOf(url))) {
				DownloadManager.getInstance().install(OfferAd.packageNameOf(url));
			} else {
				DownloadManager.getInstance().download(OfferAd.fileNameOf(url), url);
			}
		} else {
			// Any other URL goes to whatever activity handles ACTION_VIEW. If none does, the only
			// result is a log line.
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				Log.e("Adwo Offer SDK 1.1", "No activity to play store");
			} catch (Exception e) {
				Log.e("Adwo Offer SDK 1.1", "No activity to play store");
			}
		}
	}
	
	/**
	 * 判断给定的版本号是否比当前应用的版本更新
	 * @param context   Context对象
	 * @param version   要比较的版本号
	 */
	static boolean isNewerVersion(Context context ,String version) {
		boolean newer = false;
		try {
			// The comparison is against versionCode, so version must be a plain integer. For
			// example, "12" against versionCode 11 gives true, while "1.2" fails to parse and
			// gives false.
			int i = context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionCode;
			if(Integer.parseInt(version) > i)
				newer = true;
		} catch (PackageManager.NameNotFoundException | NumberFormatException e) {
		}
		return newer;
	}
	
	/**
	 * AppOffer 入口。单例模式。
	 * <p>
	 * 首次调用时会检查所需权限，并从服务器端异步加载广告数据；未能初始化时，下次调用再试。
	 * <p>
	 * @param context  Context对象
	 * @param pid_id   发布者ID，32个字符
	 * @return AdwoAppOffer类实例，即积分广告的入口类。
	 */
	public final static AdwoAppOffer getInstance(Context context , String pid_id){
		// The class lock stops two concurrent first calls from building two instances.
		synchronized(AdwoAppOffer.class) {
			// config stays null when the context, the id or a permission was missing
			if(instance == null || instance.config == null) {
				instance = new AdwoAppOffer(context , pid_id);
				Log.d("Adwo Offer SDK 1.1", "isEmulator():" + isEmulator());
			}
			return instance;
		}
	}	
	
	/**
	 * 不使用积分功能
	 */
	public static void setNotUsePoints() {
		pointsEnabled = false;
	}
	
	/**
	 * <p>
	 * 查询积分的总额。
	 * <p>
	 * @return 获取的广告服务积分的总额。
	 */
	public final int getOfferPoints() {
		if(pointsStore != null && pointsEnabled){
			return pointsStore.getPoints();
		}
		return 0;
	}
	
	/**
	 *  显示广告列表界面<code>{@link AdActivity}</code>。
	 *  <p>
	 *  若尚未初始化完成，则重新加载广告数据。
	 *  @see     AdActivity
	 *  @param   context    Context对象
	 *  @return  context为空或广告已关闭时返回false
	 */
	public final boolean showOffer(Context context) {
		if(context == null){
			Log.e("Adwo Offer SDK 1.1", "Context can not be null!");
			return false;
		}
		
		// is_open is checked only once config exists; with a null config the call goes on.
		if(config != null && !config.getBoolean("is_open")){
			Log.e("Adwo Offer SDK 1.1", "Appoffer closed");
			return false;
		}
		
		if(loading) {
			while(!loading)
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		// Until initialization completes, this starts a load with autoShow true and still returns
		// true, even though no activity opens now.
		if(!initialized){
			Log.e("Adwo Offer SDK 1.1" , "Try to init before showoffer");
			if(config != null)
				loadOfferData(context, config.getString("appId"), true);
			return true;
		}
		
		Intent it = new Intent(context, AdActivity.class);
		// NEW_TASK allows the context to be a non-Activity context such as the application.
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(it);
		
		return true;
	}

	
	/**
	 * 消费指定数量的积分。
	 * <p>
	 * @param points   要消费的积分
	 * @param context  Context对象
	 * @return 是否消费成功
	 */
	public final boolean spendOfferPoints(int points ,Context context) {
		// context is only null-checked here; the result comes entirely from pointsStore.
		if(context == null || pointsStore == null || !pointsEnabled){
			return false;
		}else{
			return pointsStore.spendPoints(points);
		}
	}
	
	/**
	 * 根据 Build.MODEL 判断是否模拟器
	 */
	protected static boolean isEmulator() {
    	// A null model, or one containing "sdk" such as "google_sdk", counts as an emulator. The
    	// match is case-sensitive.
    	String phoneMode = Build.MODEL;
    	if(phoneMode != null && phoneMode.indexOf("sdk") >= 0)
    		return true;
    	else if(phoneMode == null)
    		return true;
    	return false;
    }

}
