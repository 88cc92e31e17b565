/*
 * Process-wide configuration singleton that init fills. It reads version data from the
 * PackageManager, screen metrics from the WindowManager and optional design-size meta-data, then
 * derives width and height scale ratios. Screen and device values sit in static fields, so every
 * caller shares them and each init call overwrites them; the ratios and the directory helper
 * belong to the instance. The scale getters use the ratios only when a full design size was read.
 * The directory getters choose between two AppDirectory roots based on storage state and process.
 * Members that touch application or directory need init first.
 */
package com.renbeto.core.screen;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.ActivityUtils;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import java.io.File;

/**
 * 配置信息类
 */
public class AppConfig {

    /**
     * 版本名版本号（例：1.0.1）
     */
    public String versionName;
    /**
     * 版本代号（例：1）
     */
    public int versionCode;
    public String packageName;
    public String processName;

    private Application application;
    private AppDirectory directory;
    /**
     * This stays true until init overwrites it with the caller's flag.
     */
    private boolean debugEnabled = true;
    /**
     * 屏幕信息-整体参数
     */
    private DisplayMetrics displayMetrics;

    /**
     * 设备屏幕分辨率，例如：1080*1920
     */
    public static String screenSize = "";
    /**
     * 屏幕信息
     */
    public static float density;
    public static float scaledDensity;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * This is an int product; for example, 1080 x 1920 gives 2073600.
     */
    public static int screenArea; //屏幕宽高面积
    /**
     * Design width and height come from meta-data; 0 means not provided, which makes hasDesignSize
     * reject scaling.
     */
    private static int designWidth;
    private static int designHeight;
    private static int headerBtHeight;//顶部button图标
    private static int headerBtWidth;//顶部button图标
    private static int headerBtMargin;//顶部button间距
    private static int loadingWidth;//加载动画
    private static int loadingHeight;//加载动画
    private static int titleTextSize;//文字大小的缩放
    /**
     * The default is 100; it is replaced only when all eight sizing keys were read and a
     * titleHeight key is present.
     */
    private int titleHeight = 100;//标题栏

    /**
     * Both ratios stay 0 unless all eight sizing keys were read, and they are truncated to two
     * decimals.
     */
    private float widthRatio;//宽度比例
    private float heightRatio;//高度比例

    /**
     * The pixel height of the system status_bar_height dimension, read during init.
     */
    public static int statusBarHeight;
    public static String deviceInfo;
    private static String model, brand;
    private static int sdkVersion;
    /**
     * This prefixes the two scale log lines written in initScreenInfo.
     */
    private static final String tag= "a";

    /**
     * volatile makes the double-checked lock in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile AppConfig instance;

    /**
     * True only when both the "width" and "height" meta-data values were read as non-zero and the
     * ratios were computed, which needs all eight sizing keys; otherwise the scaling getters
     * return their input unchanged.
     */
    private boolean hasDesignSize() {
        if(designWidth!=0 && designHeight!=0 && widthRatio!=0 && heightRatio!=0){
            return true;
        }
        return false;
    }

    private AppConfig() {

    }

    /**
     * Returns true while the stored is_first_install_app flag is true or absent, and flips it to
     * false on that same call, so the next call returns false. It uses the CoreApplication
     * instance as its context, not AppConfig's application.
     */
    public static boolean isFirstInstall() {
        Boolean ret = (Boolean) SpUtils.get("config", CoreApplication.getInstance(), "is_first_install_app", true);
        if (ret) {
            SpUtils.put("config", CoreApplication.getInstance(), "is_first_install_app", false);
        }
        return ret;
    }

    public File getAppDir() {
        // directory is null until init runs, so calling this earlier throws NullPointerException.
        return FileUtils.getExternalDir(application, directory.getDirName());
    }

    /**
     * Example: with widthRatio 1.44, 100 design pixels become 144.0; without a design size the
     * input comes back unchanged as a float.
     */
    public float scaleWidth(int viewWidth) {
        if (!hasDesignSize()){
            return viewWidth;
        }
        return viewWidth*widthRatio;
    }

    public float scaleHeight(int viewHeight) {
        if (!hasDesignSize()){
            return viewHeight;
        }
        return viewHeight*heightRatio;
    }

    /**
     * Example: titletextsize 30 and heightRatio 1.43 give 42.9; text scales by height only.
     */
    public float getTitleTextSize(){
        if (!hasDesignSize()){
            return AppConfig.titleTextSize;
        }
        return AppConfig.titleTextSize*heightRatio;
    }

    /**
     * The margin also scales by the height ratio, not the width ratio.
     */
    public float getHeaderMargin(){
        if (!hasDesignSize()){
            return AppConfig.headerBtMargin;
        }
        return AppConfig.headerBtMargin*heightRatio;
    }

    /**
     * The first check skips locking once the instance exists; the second check inside the lock
     * stops two racing threads from each creating one.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null)
                    instance = new AppConfig();
            }
        }
        return instance;
    }

    /**
     * application and directory are set before the helpers that read them. debugEnabled is
     * assigned last, so it keeps its previous value if an earlier step throws.
     */
    public void init(Application application, String dirName, boolean debugEnabled) {
        this.application = application;
        // Each init replaces the directory helper, so a later call can change the root folder
        // name.
        this.directory = new AppDirectory(application);
        this.directory.setDirName(dirName);
        initPackageInfo();
        initScreenInfo();
        initProcessName();
        this.debugEnabled = debugEnabled;
    }

    public boolean isDebug() {
        return debugEnabled;
    }

    /**
     * When external storage is mounted and this is the main process, this uses
     * AppDirectory.getInternalDir; otherwise it uses getExternalDir. Every directory getter below
     * follows the same rule with its own subfolder name.
     */
    public File getImageDir() {
        if (FileUtils.isExternalStorageMounted() && ActivityUtils.isMainProcess(this.application))
            return this.directory.getInternalDir("image");
        return this.directory.getExternalDir("image");
    }

    public File getLogDir() {
        if (FileUtils.isExternalStorageMounted() && ActivityUtils.isMainProcess(this.application))
            return this.directory.getInternalDir("xlog/log");
        return this.directory.getExternalDir("xlog/log");
    }

    public File getApkDir() {
        if (FileUtils.isExternalStorageMounted() && ActivityUtils.isMainProcess(this.application))
            return this.directory.getInternalDir("apk");
        return this.directory.getExternalDir("apk");
    }

    public File getHttpCacheDir() {
        if (FileUtils.isExternalStorageMounted() && ActivityUtils.isMainProcess(this.application))
            return this.directory.getInternalDir("http_cache");
        return this.directory.getExternalDir("http_cache");
    }

    public File getFileDir() {
        if (FileUtils.isExternalStorageMounted() && ActivityUtils.isMainProcess(this.application))
            return this.directory.getInternalDir("file");
        return this.directory.getExternalDir("file");
    }

    public File getCerDir() {
        if (FileUtils.isExternalStorageMounted() && ActivityUtils.isMainProcess(this.application))
            return this.directory.getInternalDir("cer");
        return this.directory.getExternalDir("cer");
    }


    public File getBlockDir() {
        if (FileUtils.isExternalStorageMounted() && ActivityUtils.isMainProcess(this.application))
            return this.directory.getInternalDir("block");
        return this.directory.getExternalDir("block");
    }

    /**
     * The leading dot is part of the folder name, so the path ends in .navigation under dirName.
     */
    public File getNavigationDir() {
        if (FileUtils.isExternalStorageMounted() && ActivityUtils.isMainProcess(this.application)) {
            return this.directory.getInternalDir(".navigation");
        }
        return this.directory.getExternalDir(".navigation");
    }

    public File getIdentityDir() {
        if (FileUtils.isExternalStorageMounted() && ActivityUtils.isMainProcess(this.application)) {
            return this.directory.getInternalDir(".identity");
        }
        return this.directory.getExternalDir(".identity");
    }

    /**
     * 初始化进程名称
     */
    private void initProcessName() {
        // processName holds whatever AppInfo.getAppLabel returns for the application.
        this.processName = AppInfo.getAppLabel(this.application);
    }

    /**
     * 初始化包名、版本号等信息
     */
    private void initPackageInfo() {
        try {
            // Flag 0 asks for no extra package details; only the name and version fields are read.
            PackageInfo pinfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            versionName = pinfo.versionName;
            versionCode = pinfo.versionCode;
            packageName = pinfo.packageName;

        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure only the stack trace is printed, and the version and package
            // fields keep their previous values (null or 0 on a first init).
            e.printStackTrace();
        }
    }

    /**
     * 初始化屏幕参数
     */
    private void initScreenInfo() {
        Context activity = application;
        final WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The instance keeps this same object, so the field holds the values getMetrics fills in
        // below.
        this.displayMetrics = displayMetrics;
        windowManager.getDefaultDisplay().getMetrics(displayMetrics); // 利用windowManager拿了桌面尺寸
        density = displayMetrics.density; // 像素密度
        scaledDensity = displayMetrics.scaledDensity; //像素字体，默认与 density 一致
        screenWidth = displayMetrics.widthPixels;  // 屏幕宽度
        // These pixel sizes feed the ratios and the screenSize, screenArea and deviceInfo values
        // below.
        screenHeight = displayMetrics.heightPixels;  // 屏幕高度

        //判断是否有缩放标记参数
        try {
            // GET_META_DATA is needed for ApplicationInfo.metaData to be filled at all.
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // Without meta-data, the design fields keep their earlier values (0 on a first init)
            // and no ratio is computed.
            if (bundle != null) {
                // count tracks how many of the eight sizing keys were read; the ratios are
                // computed only when it reaches 8.
                int count = 0;
                if (bundle.containsKey("width")) {
                    try {
                        designWidth = bundle.getInt("width");
                        count += 1;
                    } catch (NumberFormatException e) {

                    }
                }
                if (bundle.containsKey("height")) {
                    try {
                        designHeight = bundle.getInt("height");
                        count += 1;
                    } catch (NumberFormatException e) {

                    }
                }
                if (bundle.containsKey("headerBtHeight")) {
                    try {
                        headerBtHeight = bundle.getInt("headerBtHeight");
                        count += 1;
                    } catch (NumberFormatException e) {

                    }

                }
                if (bundle.containsKey("headerBtWidth")) {
                    try {
                        headerBtWidth = bundle.getInt("headerBtWidth");
                        count += 1;
                    } catch (NumberFormatException e) {

                    }
                }
                if (bundle.containsKey("headerBtMargin")) {
                    try {
                        headerBtMargin = bundle.getInt("headerBtMargin");
                        count += 1;
                    } catch (NumberFormatException e) {

                    }
                }

                // The keys loadingwidth, loadingheight and titletextsize are all lowercase, and
                // Bundle keys must match exactly.
                if (bundle.containsKey("loadingwidth")) {
                    try {
                        loadingWidth = bundle.getInt("loadingwidth");
                        count += 1;
                    } catch (NumberFormatException e) {

                    }
                }

                if (bundle.containsKey("loadingheight")) {
                    try {
                        loadingHeight = bundle.getInt("loadingheight");
                        count += 1;
                    } catch (NumberFormatException e) {

                    }
                }

                if (bundle.containsKey("titletextsize")) {
                    try {
                        titleTextSize = bundle.getInt("titletextsize");
                        count += 1;
                    } catch (NumberFormatException e) {

                    }
                }
                // Example: a 1080x1920 screen with a 750x1334 design gives 1080/750 = 1.44 and
                // 1920/1334 ≈ 1.4393, which is truncated to 1.43.
                if (count == 8) {
                    // A zero design value makes this float division Infinity, but hasDesignSize
                    // still rejects it because it checks the design size for 0.
                    widthRatio = roundTwoDecimals(1f * screenWidth / designWidth);
                    heightRatio = roundTwoDecimals(1f * screenHeight / designHeight);
                    // titleHeight is an optional ninth key that does not count toward the eight.
                    if (bundle.containsKey("titleHeight")) {
                        try {
                            titleHeight = bundle.getInt("titleHeight");
                        } catch (NumberFormatException e) {

                        }
                    }
                }

                // Both log lines are written whenever meta-data exists, even if no ratios were
                // computed.
                LogUtils2.logError(tag+":"+designWidth + "x" + designHeight + "-" + widthRatio + "_" + heightRatio);
                LogUtils2.logError(tag+":" + "screenW:" + screenWidth + ",screenH:" + screenHeight);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 面积
        screenArea = displayMetrics.widthPixels * displayMetrics.heightPixels;
        // This uses the same pixels as screenWidth and screenHeight, for example "1080*1920".
        screenSize = displayMetrics.widthPixels + "*" + displayMetrics.heightPixels;

        // The dimension is looked up in the android package through Resources.getSystem, not in
        // the app's own resources.
        statusBarHeight = Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));

        model = Build.MODEL;
        brand = Build.BRAND;
        sdkVersion = Build.VERSION.SDK_INT;

        // The format is brand-model-sdk,WIDTHxHEIGHT, for example brand-model-30,1080x1920.
        deviceInfo = brand + "-" + model + "-" + sdkVersion + "," + screenWidth + "x" + screenHeight;
    }

    /**
     * 截断保留两位小数
     */
    public static float roundTwoDecimals(float number) {
        // The int cast truncates toward zero: 1.4393 becomes 143 and then 1.43, and -1.239 becomes
        // -1.23.
        return ((int) (number * 100)) / 100f;
    }

}
