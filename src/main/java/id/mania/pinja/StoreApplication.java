/*
 * Runs process-wide setup at startup. onCreate stores the start time, the context and the package
 * name in static fields. It then runs startServices, but only in the main process or when the
 * process name cannot be found. startServices fills AppConfig's screen fields, then starts the
 * liveness config, the Firebase topic subscription and AppsFlyer, in that order. attachBaseContext
 * installs MultiDex before onCreate runs, and other code reads the stored context through
 * getAppContext.
 */
package id.mania.pinja;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import account.LiveDetectConfig;

import app.util.AppConfig;
import util.StringCodec;

public class StoreApplication extends MultiDexApplication {
    private static Context appContext; // 应用的上下文
    private static long startTime; // 应用启动时间
    private static String packageName; // 应用的包名

    static {
        // 允许从资源加载矢量图
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private void initSdk() {
        LiveDetectConfig.getInstance().init();
    }

    private void initAppsFlyer() {
        try {
            // The key goes through StringCodec.decode before init. If decoding, init or start
            // throws, the catch logs it and startup carries on without tracking.
            AppsFlyerLib.getInstance().init(StringCodec.decode("+dxgiSAz0q4+H837WJejBscQ9ytCINAkfKLihJ6yZWw="), null, this);
            AppsFlyerLib.getInstance().start(this);
            AppsFlyerLib.getInstance().setDebugLog(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("DefaultLocale")
    private void loadScreenMetrics() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        AppConfig.screenWidth = dm.widthPixels; // 屏幕宽度
        AppConfig.screenHeight = dm.heightPixels; // 屏幕高度
        AppConfig.density = dm.density; // 屏幕密度
        // Average of the horizontal and vertical densities; for example, xdpi 400 and ydpi 410
        // give averageDpi 405.
        AppConfig.averageDpi = (dm.xdpi + dm.ydpi) / 2; // 平均dpi
    }

    private void startServices() {
        // Screen metrics are loaded first, so AppConfig holds them before any of the SDK setup
        // below runs.
        loadScreenMetrics();

        placeholderInit();

        // 初始化SDK
        initSdk();

        subscribeNewsTopic(); // 订阅主题
        initAppsFlyer();
    }

    private void subscribeNewsTopic() {
        // Initialises the default FirebaseApp explicitly before FirebaseMessaging.getInstance,
        // which depends on that default app.
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().subscribeToTopic("news");
    }

    private void placeholderInit() { }

    /**
     * Matches this process's pid against the running-process list. Returns null when the list is
     * null or no entry matches.
     */
    private String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : list) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files as soon as the base context is attached, before
        // onCreate loads any class they hold.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        // These statics are set before the process check, so they are filled in every process, not
        // only the main one.
        startTime = System.currentTimeMillis();
        appContext = getApplicationContext();
        packageName = getPackageName();
        super.onCreate();
        String mainProcessName = getProcessName(getApplicationContext());
        // The main process is the one whose name equals the package name, and other processes skip
        // startServices. A null name also counts as main, so services still start when the lookup
        // fails.
        if (mainProcessName == null || mainProcessName.equals(packageName)) {  // 主进程创建后执行如下操作
            startServices();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // From here on, getAppContext returns null.
        appContext = null;
    }

    /**
     * Returns null before onCreate has run and after onTerminate.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
