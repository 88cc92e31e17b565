/*
 * Serves as the Application and as its own activity lifecycle listener. It keeps ActivityStack in
 * step with activity events, then passes most events on to callbacks added through
 * addLifecycleCallback. It also keeps a static reference to itself for getInstance and passes
 * memory-trim warnings to TrimMemoryListener entries. In debug mode it installs LeakCanary,
 * StrictMode policies and BlockCanary. The platform calls attachBaseContext before onCreate, so
 * instance and packageName are set before any setup here runs.
 */
package com.renbeto.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.github.moduth.blockcanary.BlockCanary;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.screen.DebugMode;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CoreApplication extends Application implements Application.ActivityLifecycleCallbacks{

    /**
     * Set only in debug mode when LeakCanary is installed, so getRefWatcher returns null
     * otherwise.
     */
    private  RefWatcher refWatcher;

    private static CoreApplication instance;
    public static String packageName;
    public static CoreApplication getInstance() {
        return instance;
    }
    /**
     * 检测内存泄漏
     */
    public static RefWatcher getRefWatcher(Context context) {

        if (context == null) return null;
        // Assumes the application context is a CoreApplication; any other Application class makes
        // this cast throw ClassCastException.
        CoreApplication application = (CoreApplication) context.getApplicationContext();
        return application.refWatcher;

    }

    public interface TrimMemoryListener {
        void onTrimMemory2(int level);
    }

    private final List<TrimMemoryListener> trimListeners = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here rather than in onCreate, so the instance is available as soon as the base
        // context is attached.
        instance = this;
        packageName = base.getPackageName();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        // Only marks the activity current; it joins the stack list when it is first resumed.
        ActivityStack.getInstance().setCurrentActivity(activity);

        Object[] callbacks = getCallbacks();
        if(callbacks!=null){
            for(int index=0;index<callbacks.length;index++){
                ActivityLifecycleCallbacks callback = (ActivityLifecycleCallbacks) callbacks[index];
                callback.onActivityCreated(activity,savedInstanceState);
            }
        }
    }

    private Object[] getCallbacks(){
        // Returns a copy taken under the lock, or null when none are registered; the event loops
        // iterate over this copy, not the live list.
        synchronized (lifecycleCallbacks){
            if(lifecycleCallbacks.size()>0){
                return lifecycleCallbacks.toArray();
            }
            return null;
        }
    }
    @Override
    public void onActivityStarted(Activity activity) {
        Object[] callbacks = getCallbacks();
        if(callbacks!=null){
            for(int index=0;index<callbacks.length;index++){
                ((ActivityLifecycleCallbacks)callbacks[index]).onActivityStarted(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The stack is updated before the current activity is read, so the check below sees this
        // activity.
        ActivityStack.getInstance().onActivityResumed(activity);
        Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
        String currentActivityName = currentActivity!=null?currentActivity.getClass().getName():"";

        // A stack of exactly one entry, with the fixed MainActivity class name as current, is
        // treated as a return from background, and a local broadcast with this action tells
        // receivers in the app.
        if((ActivityStack.getInstance().getActivityCount()==1) && StringUtils.equals(currentActivityName, "com.zenlavik.trgfapp.MainActivity")){
            LogUtils2.logInfo("onActivityResumed: is from background to foreground");
            LocalBroadcastManager.getInstance(instance).sendBroadcast(new Intent("IS_FROM_BACKGROUND_TO_FOREGROUND"));
        }

        Object[] callbacks = getCallbacks();
        if(callbacks!=null){
            for(int index=0;index<callbacks.length;index++){
                ((ActivityLifecycleCallbacks)callbacks[index]).onActivityResumed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Paused events update only the resumed count in ActivityStack and are not passed on to
        // registered callbacks.
        ActivityStack.getInstance().onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Object[] callbacks = getCallbacks();
        if(callbacks!=null){
            for(int index=0;index<callbacks.length;index++){
                ((ActivityLifecycleCallbacks)callbacks[index]).onActivityStopped(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Object[] callbacks = getCallbacks();
        if(callbacks!=null){
            for(int index=0;index<callbacks.length;index++){
                ((ActivityLifecycleCallbacks)callbacks[index]).onActivitySaveInstanceState(activity,outState);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The stack entry is dropped first, so callbacks already see a stack without this
        // activity.
        ActivityStack.getInstance().onActivityDestroyed(activity);

        Object[] callbacks = getCallbacks();
        if(callbacks!=null){
            for(int index=0;index<callbacks.length;index++){
                ((ActivityLifecycleCallbacks)callbacks[index]).onActivityDestroyed(activity);
            }
        }
    }
    /**
     * Callbacks are called in the order they were added.
     */
    private List<ActivityLifecycleCallbacks> lifecycleCallbacks = new ArrayList<>();

    public void addLifecycleCallback(ActivityLifecycleCallbacks callback){
        lifecycleCallbacks.add(callback);
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        instance = this;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Got memory warning
        if (level >= TRIM_MEMORY_RUNNING_LOW) {
            // Each listener runs in its own try, so one that throws is reported and the rest still
            // run; the outer try reports anything else raised while walking the list.
            try {
                // Notify every TrimMemoryListener in reverse order.
                int i = trimListeners.size() - 1;
                while (i >= 0) {
                    try {
                        trimListeners.get(i).onTrimMemory2(level);
                    } catch (Exception ex) {
                        UmengAnalytics.reportError(getApplicationContext(), ex);
                    }
                    --i;
                }
            } catch (Exception ex) {
                UmengAnalytics.reportError(getApplicationContext(), ex);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 配置
        DebugMode.init(this);
        // DebugMode.init must run first because its result is passed here; the module name comes
        // from getModuleName, so a subclass can change it.
        AppConfig.getInstance().init(this, getModuleName(), DebugMode.isEnabled());

        // 注册activity生命周期回调
            registerActivityLifecycleCallbacks(this);


        // Everything below is installed only in debug mode.
        if (DebugMode.isEnabled()) {
            //检测内存泄漏
            if (!LeakCanary.isInAnalyzerProcess(this)&&DebugMode.isEnabled()) {
                // LeakCanary runs its analysis in a separate process, and installing there is
                // skipped.
                refWatcher = LeakCanary.install(this);
            }

            // The thread policy logs disk and network access on the main thread; the VM policy
            // also sets penaltyDeath, so a leaked SQLite object ends the process.
            if (DebugMode.isEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                //主线程中的violations
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                        .detectDiskReads()
                        .detectDiskWrites()
                        .detectNetwork()   // or .detectAll() for all detectable problems
                        .penaltyLog()
                        .build());

                //内存泄露
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                        .detectLeakedSqlLiteObjects()
                        .penaltyLog()
                        .penaltyDeath()
                        .build());
            }
            // BlockCanary writes its logs to the directory returned by
            // BlockCanaryConfig.providePath.
            BlockCanary.install(this, new BlockCanaryConfig(this)).start();
        }
    }

    /**
     * Default module name passed to AppConfig in onCreate; subclasses can override it.
     */
    protected String getModuleName() {
        return "app";
    }

    public static boolean isDebug(Context context) {
        return AppInfo.isMainProcess(context);
    }
}
