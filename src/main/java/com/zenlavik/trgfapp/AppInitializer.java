/*
 * Sets up the app's libraries in two phases, all driven by the Application passed to the
 * constructor. init() runs synchronously on the caller's thread: the HTTP stack with a bundled
 * certificate file, JS bridge handler registration, Fresco, ARouter, the unread-badge listener and
 * local sensitive words. initDeferred() hands one task to a new single-thread executor, which runs
 * the certificate update, X5 web core setup, MobSDK, the player and the xlog appender, in that
 * order. initSensorsAuto() is separate and looks up the channel before configuring SensorsTracker,
 * so the caller decides when analytics start.
 */
package com.zenlavik.trgfapp;

import android.app.Application;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.huawei.weplayer.e.PlayerInitializer;
import com.mob.MobSDK;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;
import com.tencent.smtt.sdk.QbSdk;
import com.zenlavik.bridge.JsHandlerManager;
import com.zenlavik.bridge.ShopJsHandler;
import com.zenlavik.common.SensitiveWordManager;
import com.zenlavik.common.UnreadBadgeManager;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.api2.CertUpdater;
import com.zenlavik.common.api2.HttpManager;
import com.zenlavik.common.ui.activity.CreateOrderActivity;
import com.zenlavik.common.ui.activity.GiftWebViewActivity;
import com.zenlavik.common.utils.ChannelUtils;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.homepage.ui.activity.ProductCommentActivity;
import com.zenlavik.homepage.ui.activity.ProductDetailActivity;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.util.LogUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import logging.AppLogger;

/**
 * 应用初始化器
 */
public class AppInitializer {

    private Application application;

    public AppInitializer(Application application) {
        this.application = application;
    }

    /**
     * 在主线程初始化的 SDK
     */
    public void init() {
        initSdks();
    }

    /**
     * 在后台线程初始化的 SDK
     */
    public void initDeferred() {
        // Returns at once and the work runs later on its own thread, so code after this call must
        // not assume the deferred SDKs are ready.
        initInBackground();
    }

    /**
     * 主线程初始化的 SDK
     */
    private void initSdks() {
        // 网络框架
        HttpManager.getInstance().init(application, "xcs_vellgo_com_cn.cer");

        // JsBridge 注册
        JsHandlerManager.getInstance().registerClasses(ShopJsHandler.class);

        // 图片加载库
        FrescoImageUtils.initFresco(application);

        // ARouter - 页面跳转
        initARouter(false);

        // 未读消息监听
        UnreadBadgeManager.getInstance().initUnreadListener(application);

        // 敏感词管理器
        SensitiveWordManager.getInstance().loadLocalWords(application);
    }

    /**
     * 初始化 ARouter
     * @param debuggable 是否是 Debug 模式 true debug false release
     */
    private void initARouter(boolean debuggable) {
        // 调试模式下的配置需在 init 之前设置
        if (debuggable) {
            // Not reached from initSdks, which passes false, so ARouter.init runs with its release
            // settings.
            com.alibaba.android.arouter.launcher.ARouter.openLog();
            com.alibaba.android.arouter.launcher.ARouter.openDebug();
        }
        try {
            // A failure is logged and swallowed, so the unread listener and sensitive-word loading
            // after this call still run.
            com.alibaba.android.arouter.launcher.ARouter.init(application);
        } catch (Exception e) {
            LogUtils2.logError("initARouter: " + e.getLocalizedMessage());
        }
    }

    /**
     * 初始化神策统计
     */
    public void initSensorsAuto() {
        // Looks up the distribution channel for this application and passes it unchanged to
        // initSensors.
        String channel = ChannelUtils.getChannel(application);
        initSensors(channel);
    }

    /**
     * 在独立的单线程池中初始化 SDK
     */
    private void initInBackground() {
        // With core and maximum size 1 and an unbounded queue, the task runs on one dedicated
        // thread. The executor is not kept in a field, so nothing can reach it after this call.
        new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>())
                .execute(() -> runBackgroundInit());
    }

    /**
     * 后台线程初始化任务
     */
    private void runBackgroundInit() {
        // 证书更新
        new CertUpdater().checkForUpdate();

        // 腾讯 X5 浏览器初始化
        initQbSdk();

        // MobSDK
        MobSDK.init(application);

        // The steps run one after another on the single background thread, so a slow certificate
        // check or X5 setup delays everything after it, and log setup comes last.
        PlayerInitializer.init(application);

        // 日志系统
        initXLog(false);
    }


    /**
     * 初始化 日志系统
     * @param isDebug 是否为调试模式
     */
    private void initXLog(boolean isDebug) {
        // 加载本地库
        System.loadLibrary("c++_shared");
        // c++_shared is loaded first because marsxlog depends on the shared C++ runtime.
        System.loadLibrary("marsxlog");
        // Log storage directory
        File logDir = AppConfig.getInstance().getLogDir();
        // Log file name prefix
        final String logPrefix = "TrgfAndroidLog";
        // Public key for log encryption
        final String pubKey = "";

        final String absolutePath = logDir.getAbsolutePath();
        final int compressLevel = 0;
        // 内存映射文件缓存目录
        final String cacheDir = application.getFilesDir() + "/xlog" + "/cache";
        // Log cache days
        final int cacheDays = 0;

        Xlog.XLogConfig config = new Xlog.XLogConfig();
        config.mode = Xlog.AppednerModeAsync;
        config.logdir = absolutePath;
        config.nameprefix = logPrefix;
        config.pubkey = pubKey;
        config.compressmode = Xlog.ZLIB_MODE;
        config.compresslevel = compressLevel;
        config.cachedir = cacheDir;
        config.cachedays = cacheDays;

        // runBackgroundInit passes false, so the INFO level and no console echo apply; verbose and
        // debug messages are dropped.
        if (isDebug) {
            config.level = Xlog.LEVEL_VERBOSE;
            Xlog.setConsoleLogOpen(true);
        } else {
            config.level = Xlog.LEVEL_INFO;
            Xlog.setConsoleLogOpen(false);
        }

        // Opens the async appender, which writes files with the prefix into logDir. This must come
        // before Log.setLogImp so the installed implementation has an open appender.
        Xlog.appenderOpen(config);

        Log.setLogImp(new Xlog());

        // 输出 Log 日志的路径
        AppLogger.log("initXLog: " + logDir.getAbsolutePath());
        // 输出 Log 内存缓存的路径，内存映射文件地址
        AppLogger.log("initXLog: " + cacheDir);
        AppLogger.log("init xlog success");
    }

    /**
     * 初始化腾讯X5浏览器
     */
    private void initQbSdk() {
        // This is set before the version check, so it applies on every API level, even where the
        // preload below is skipped.
        QbSdk.setDownloadWithoutWifi(true);
        // Preloading and the TBS listener are installed only when SDK_INT is below 23 (M); on
        // newer devices this method only sets the download flag.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //预加载X5内核
            QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean b) {
                    // The flag is only logged, at error level whether it is true or false; nothing
                    // else reads it.
                    LogUtils2.logError("QbSdk init:" + b);
                }

                @Override
                public void onCoreInitFinished() {

                }
            });
            QbSdk.setTbsListener(new com.tencent.smtt.sdk.TbsListener() {
                @Override
                public void onDownloadFinish(int i) {

                }

                @Override
                public void onInstallFinish(int i) {

                }

                @Override
                public void onDownloadProgress(int i) {

                }
            });
        }
    }

    /**
     * Builds two class lists and passes them to SensorsTracker.initialize, along with the channel,
     * a fixed production endpoint and a false flag.
     */
    private void initSensors(String channel) {

        // 需要 AutoTrack 采集点击事件的 View 类型
        List<Class<?>> viewGroupList = new ArrayList<>();
        // Project containers such as BKRecyclerView and ObservableScrollView sit next to platform
        // base classes. A new scrolling or tab container needs its class added here.
        viewGroupList.add(BKRecyclerView.class);
        viewGroupList.add(BGABanner.class);
        viewGroupList.add(CommonTabLayout.class);
        viewGroupList.add(ViewPager.class);
        viewGroupList.add(ScrollView.class);
        viewGroupList.add(androidx.core.widget.NestedScrollView.class);
        viewGroupList.add(ObservableScrollView.class);
        viewGroupList.add(HorizontalScrollView.class);
        viewGroupList.add(ImageView.class);
        viewGroupList.add(SimpleDraweeView.class);
        viewGroupList.add(ViewGroup.class);
        viewGroupList.add(TextView.class);
        viewGroupList.add(Button.class);

        // 需要单独处理的 Activity
        List<Class<?>> currentActivityList = new ArrayList<>();
        // Only these four screens get the separate activity handling; a new screen that needs it
        // must be added here.
        currentActivityList.add(ProductDetailActivity.class);
        currentActivityList.add(ProductCommentActivity.class);
        currentActivityList.add(CreateOrderActivity.class);
        currentActivityList.add(GiftWebViewActivity.class);
        SensorsTracker.initialize(application,
                channel,
                "https://sensorsdata.shop.example/sa?project=production",
                false,
                viewGroupList,
                currentActivityList);
    }
}
