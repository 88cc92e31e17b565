/*
 * Hosts the app's bottom-tab shell. It builds tab slots from the cached navigation list, or five
 * fixed tabs, and keeps two maps between tab position and tab code in step. It shows one lazily
 * created fragment per code in a shared container by hiding all the others. Tab taps go through
 * the bottom bar's listener, which lets home, category and discover open freely, gates the other
 * tabs on a stored login token, and turns 'other' tabs into link jumps that snap back. A local
 * broadcast receiver, registered in initData and removed in onDestroy, lets other screens switch
 * tabs, reload fragments, drive push setup and start the add-to-cart fly animation. Launch URIs
 * and the last push action become page jumps, while lifecycle callbacks update the task countdown
 * view, cart badge, upgrade check and launcher icon alias.
 */
package com.zenlavik.trgfapp;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import arouter.ARouterExecute;
import arouter.ARouterManager;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.raltetor.live.ui.activity.LiveReviewActivity;
import com.zenlavik.common.TaskManager;
import com.zenlavik.common.TaskTimerManager;
import com.zenlavik.common.LoginGate;
import com.zenlavik.common.UnreadBadgeManager;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.GetNavigationListBean;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.model.bean.PushMessageBean;
import com.zenlavik.common.model.bean.PushMessageReceiveBean;
import com.zenlavik.common.track.SensorsTracker;
import com.zenlavik.common.ui.HomeRebuildFragment;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.ui.fragment.CategoryFragment;
import com.zenlavik.common.utils.ChannelUtils;
import com.zenlavik.common.utils.ClickActionUtils;
import service.ChatServiceManager;
import com.zenlavik.common.utils.NavigationConfigUtils;
import com.zenlavik.common.utils.NavigationIconUtils;
import com.zenlavik.common.utils.PageNameUtils;
import com.zenlavik.common.utils.ShareConfigManager;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.widget.anim.AddCartAnimManager;
import com.zenlavik.homepage.api.HomepageRepository;
import com.zenlavik.material.player.AudioPlayerManager;
import com.zenlavik.material.ui.MaterialHomeFragment;
import com.zenlavik.personcenter.ui.PersonalFragment;
import com.zenlavik.shopcart.ui.CartFragment;
import com.zenlavik.trgfapp.push.PushHelper;
import com.zenlavik.trgfapp.widget.bottomBar.BottomBar;
import com.zenlavik.trgfapp.widget.bottomBar.BottomBarTab;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.util.ActivityLauncher;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.version.VersionChecker;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页, 管理底部导航栏及各Tab页面
 */
public class MainActivity extends BaseMVPActivity {
    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    /**
     * Single container that every tab fragment is added to; tabs switch by hiding and showing
     * fragments here, so each fragment keeps its state while another tab is shown.
     */
    @BindView(R.id.fl_tab_container)
    FrameLayout mFlTabContainer;
    /**
     * Strip at the top of the screen whose visibility the HOME_VIEW_SPACE_SHOW broadcast and back
     * navigation change; applyTitle sizes it on API 23 and above.
     */
    @BindView(R.id.view_top_space_set)
    View mViewTopSpaceSet;

    /**
     * Tab position to tab code ('home', 'category', 'cart', 'discover', 'personalCenter', or the
     * key built by NavigationIconUtils.buildNaviKey for 'other' entries); filled only by
     * initBottomBar, so lookups made before it runs return null.
     */
    private HashMap<Integer, String> indexToCode = new HashMap<>();
    /**
     * Inverse of indexToCode, written in the same loop; if two entries share a code, the later
     * position wins here while both positions stay in indexToCode.
     */
    private HashMap<String, Integer> codeToIndex = new HashMap<>();

    /**
     * Assigned in initBottomBar after the tabs are built; showTab begins a transaction on it, so
     * showTab must not run before initBottomBar has passed its mBottomBar check.
     */
    private FragmentManager fragmentManager2;

    /**
     * Time in milliseconds of the last back press that only showed the exit toast; it starts at 0,
     * so the first press on the home tab never exits.
     */
    private long lastBackPressTime = 0;

    /**
     * Tab fragments are created on first show by getOrCreateFragment and stay null until then,
     * which is why every forward, hide and reload checks them for null first.
     */
    private HomeRebuildFragment homeFragment;
    private CartFragment cartFragment;
    private CategoryFragment categoryFragment;
    private MaterialHomeFragment materialFragment;
    private PersonalFragment personalFragment;

    /**
     * Replaced on every updateUnreadBadge call; handleUpgradeInfo uses the instance created by the
     * most recent call.
     */
    private VersionChecker versionChecker;

    //为true时允许刷新首页
    private boolean skipHomeRefresh = true;
    /**
     * Current add-to-cart fly animation, kept so onPause and pre-selecting the home tab can clear
     * its mask layer.
     */
    private AddCartAnimManager guidePopup;

    //任务view显示所在的Tab位置
    private int taskIndex = -1;

    /**
     * Launcher icon choice fetched from the server, shared by all instances because
     * applyLauncherIcon is static; -1 means nothing to apply, and it goes back to -1 after each
     * switch.
     */
    private static int iconIndex = -1;
    /**
     * Activity alias names whose enabled state decides which launcher entry is shown; their list
     * order in applyLauncherIcon matches iconIndex 0, 1 and 2.
     */
    private static String splashAlias0 = "com.zenlavik.trgfapp.SplashActivity0";
    private static String splashAlias1 = "com.zenlavik.trgfapp.SplashActivity1";
    private static String splashAlias2 = "com.zenlavik.trgfapp.SplashActivity2";


    /**
     * Opens the main screen in the same way as the one-argument overload.
     */
    public static void startActivity(Activity activity, String headCodeMessage) {
        MainActivity.startActivity(activity);
    }

    /**
     * Starts MainActivity with a plain Intent carrying no data URI, so analyzeIntentLink finds no
     * link for launches made through here.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Only sets the window background and the thread policy; views, tabs and receivers are set up
     * later in initData.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.common_white);
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }

    /**
     * setIntent must come before analyzeIntentLink, which reads the URI through getIntent();
     * without it, a reused instance would parse the URI it was first started with instead of the
     * new one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        analyzeIntentLink();
    }

    /**
     * Tear-down runs in order before the base class: stop the task timer, release the shared audio
     * player, unregister the receiver added in registerActions, release TaskManager and close the
     * xlog appender.
     */
    @Override
    protected void onDestroy() {
        checkTask(false);
        AudioPlayerManager.getInstance(CoreApplication.getInstance()).destroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(actionReceiver);
        TaskManager.getInstance().release();
        com.tencent.mars.xlog.Log.appenderClose();
        super.onDestroy();
    }

    /**
     * Forwards results to whichever cart, category, material and personal fragments exist; the
     * home fragment is not forwarded a result here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != cartFragment) {
            cartFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (null != categoryFragment) {
            categoryFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (null != materialFragment) {
            materialFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (null != personalFragment) {
            personalFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hides every tab fragment created so far inside the caller's transaction; nothing is
     * committed here, so showTab can add and show the target in the same transaction.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (null != homeFragment) {
            transaction.hide(homeFragment);
        }
        if (null != cartFragment) {
            transaction.hide(cartFragment);
        }
        if (null != categoryFragment) {
            transaction.hide(categoryFragment);
        }
        if (null != materialFragment) {
            transaction.hide(materialFragment);
        }
        if (null != personalFragment) {
            transaction.hide(personalFragment);
        }
    }

    // 切换Tab显示
    private void showTab(int position) {
        // Uses one transaction to hide all tab fragments, add the target if new, show it, and
        // commit allowing state loss, so a switch after onSaveInstanceState does not throw.
        // Example: position 2 with the default tabs maps to 'cart', creating CartFragment on first
        // use.
        FragmentTransaction transaction = fragmentManager2.beginTransaction();
        hideAllFragments(transaction);
        BaseMVPFragment fragment = getOrCreateFragment(transaction, indexToCode.get(position));
        if (null != fragment) {
            transaction.show(fragment);
        }
        setTabTitle(position);
        transaction.commitAllowingStateLoss();
    }

    private void setTabTitle(int position) {
        // 记录页面名称并上报页面浏览
        String tag = indexToCode.get(position);
        // Sets PageNameUtils.homePageName and reports a screen view for the matching fragment; an
        // 'other' key falls to default and changes neither.
        switch (tag) {
            case "home":
                PageNameUtils.homePageName = "首页";
                SensorsTracker.trackViewScreen2(homeFragment);
                break;
            case "category":
                PageNameUtils.homePageName = "分类";
                SensorsTracker.trackViewScreen2(categoryFragment);
                break;
            case "cart":
                PageNameUtils.homePageName = "购物车";
                SensorsTracker.trackViewScreen2(cartFragment);
                break;
            case "discover":
                PageNameUtils.homePageName = "素材库";
                SensorsTracker.trackViewScreen2(materialFragment);
                break;
            case "personalCenter":
                PageNameUtils.homePageName = "个人中心";
                SensorsTracker.trackViewScreen2(personalFragment);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the fragment for a tab code, creating it and adding it to the container in the given
     * transaction on first request, so repeat calls reuse the same instance.
     */
    private BaseMVPFragment getOrCreateFragment(FragmentTransaction transaction, String tag) {
        if (StringUtils.equals(tag, "home")) {
            if (null == homeFragment) {
                homeFragment = new HomeRebuildFragment();
                transaction.add(R.id.fl_tab_container, homeFragment);
            }
            return homeFragment;
        } else if (StringUtils.equals(tag, "cart")) {
            if (null == cartFragment) {
                cartFragment = new CartFragment();
                transaction.add(R.id.fl_tab_container, cartFragment);
            }
            return cartFragment;
        } else if (StringUtils.equals(tag, "category")) {
            if (null == categoryFragment) {
                categoryFragment = new CategoryFragment();
                transaction.add(R.id.fl_tab_container, categoryFragment);
            }
            return categoryFragment;
        } else if (StringUtils.equals(tag, "discover")) {
            if (null == materialFragment) {
                materialFragment = new MaterialHomeFragment();
                transaction.add(R.id.fl_tab_container, materialFragment);
            }
            return materialFragment;
        } else if (StringUtils.equals(tag, "personalCenter")) {
            if (null == personalFragment) {
                personalFragment = new PersonalFragment();
                transaction.add(R.id.fl_tab_container, personalFragment);
            }
            return personalFragment;
        }
        // Any code not matched above, such as an 'other' navigation key, reuses or creates the
        // home fragment.
        if (null == homeFragment) {
            homeFragment = new HomeRebuildFragment();
            transaction.add(R.id.fl_tab_container, homeFragment);
        }
        return homeFragment;
    }

    /**
     * Runs the app upgrade check: it packs version, channel, platform and the stored con_id into
     * JSON, encodes it with EncodeUtils under 'params' and sends it to checkAppUpgrade.
     */
    public void updateUnreadBadge() {
        versionChecker = new VersionChecker(this, null);
        HashMap<String, Object> data = new HashMap<>();
        // The versionCode field carries the value from AppInfo.getVersionName.
        data.put("versionCode", AppInfo.getVersionName(getApplicationContext()));
        data.put("channelName", ChannelUtils.getChannel(getApplicationContext()));
        data.put("type", "Android");
        data.put("conId", (String) SpUtils.get("Trgf_sp_file", getApplicationContext(), "con_id", ""));
        HashMap<String, String> info = new HashMap<>();
        info.put("params", EncodeUtils.encode(GsonUtils.toJson(data)));
        // Both outcomes hide the shade that the app_upgrade_dialog broadcast shows before calling
        // this; on success the model also goes to handleUpgradeInfo.
        ApiManager.getInstance().checkAppUpgrade(info, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                applyUpgradeInfo((VersionChecker.AppUpgradeInfoModel) data);
            }

            protected void applyUpgradeInfo(VersionChecker.AppUpgradeInfoModel data) {
                setShadeVisible(false);
                handleUpgradeInfo(data);
            }

            @Override
            protected void onCallFail(int code, String msg) {
                setShadeVisible(false);
            }
        });
    }

    /**
     * Passes the model to the VersionChecker only when it is non-null and both url and versionCode
     * are non-empty; otherwise it broadcasts get_global_config, which actionReceiver turns into
     * the home advertisement float when the home tab is selected.
     */
    private void handleUpgradeInfo(VersionChecker.AppUpgradeInfoModel data) {
        boolean hasUpgradeInfo = false;
        if (null != data && !StringUtils.isEmpty(data.url) && !StringUtils.isEmpty(data.versionCode)) {
            // 存在版本信息
            versionChecker.checkUpgrade(GsonUtils.toJson(data));
            hasUpgradeInfo = true;
        }
        if (!hasUpgradeInfo) {
            // 不存在版本信息
            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("get_global_config"));
        }
    }

    /**
     * Order matters: the upgrade check starts first, initBottomBar must fill the index maps and
     * fragment manager before showTab, and the receiver is registered before the login-dependent
     * push setup that may broadcast back.
     */
    @Override
    protected void initData() {
        updateUnreadBadge();
        initBottomBar();

        // Opens on the home tab wherever the config placed it; with no home entry, position 0 is
        // shown. Example: a config of [category, home, cart] gives defaultIndex 1, so tab 1 is
        // shown and the bar is moved to it.
        if (codeToIndex.containsKey("home")) {
            Integer defaultIndex = codeToIndex.get("home");
            com.renbeto.core.util.LogUtils2.logError("init: defaultIndex = " + defaultIndex);
            // 显示首页
            showTab(defaultIndex);
            // The bar's selection is moved only for a nonzero home index.
            if (defaultIndex != 0) {
                mBottomBar.setCurrentItem(defaultIndex);
            }
        } else {
            showTab(0);
        }
        // 更新底部导航栏图标
        setupNavigationIcons();
        // Replays the last click action stored by ClickActionUtils as a push payload;
        // handlePushMessage clears it once it is handled or rejected.
        handlePushMessage(ClickActionUtils.getLastAction());

        // Turns a deep-link URI on the launch intent into a page jump.
        analyzeIntentLink();

        // Stores the push platform name under push_device_brand and resets the
        // is_verify_code_login flag to false on each start.
        String brand = PushHelper.getPushPlatform().name();
        com.renbeto.core.util.LogUtils2.logError("init: pushPlatform = " + brand);
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "push_device_brand", brand);
        SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "is_verify_code_login", false);

        //注册通知广播
        registerActions();
        // A non-empty SP_Token_Key is the login signal used throughout this class; only a masked
        // form is logged.
        String headTokenValue = (String) SpUtils.get("Trgf_sp_file",
                CoreApplication.getInstance(), "SP_Token_Key",
                "");
        //SP_Token_Key 不为空即登录
        com.renbeto.core.util.LogUtils2.logError("cookieNative token:" + (StringUtils.isNotEmpty(headTokenValue) ? "***" : ""));

        // Read only so the cached system time can be logged.
        long mSysTime = (long) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", 0L);
        com.renbeto.core.util.LogUtils2.logError("initPushService: SYS_TIME = " + mSysTime);
        // Logged in: start the chat service, the push service and the service setup fetch. Logged
        // out: zero the cart tab badge and the launcher badge.
        if (StringUtils.isNotEmpty(headTokenValue)) {
            ChatServiceManager.init();
            //启动推送
            PushHelper.initPushService(this);
            new ServiceSetUpHelper().fetchServiceSetUpConfig();
        } else {
            //清理角标
            clearCartBadge();
        }
        // Share config and the launcher icon index are fetched whether or not the user is logged
        // in.
        ShareConfigManager.fetchShareConfig();
        fetchIconIndex();

        applyTitle();
    }

    /**
     * true shows the top strip; false removes it from layout with GONE rather than keeping its
     * space.
     */
    public void setTopSpaceVisible(boolean isVisible) {
        if (isVisible) {
            mViewTopSpaceSet.setVisibility(View.VISIBLE);
        } else {
            mViewTopSpaceSet.setVisibility(View.GONE);
        }
    }

    /**
     * On API 23 and above, sizes the top strip to 40 + 11 = 51 dp and gives it a click listener
     * whose only work is the Sensors click report; below that, the strip keeps its layout size.
     */
    private void applyTitle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams layoutParams = mViewTopSpaceSet.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(40f + 11f);
            mViewTopSpaceSet.setLayoutParams(layoutParams);
            // 仅消费点击事件
            mViewTopSpaceSet.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Used when back navigation moves to home: removes the top strip and broadcasts HIDE_GUIDE_MSG
     * to whoever shows the guide message.
     */
    private void hideGuideMessage() {
        mViewTopSpaceSet.setVisibility(View.GONE);
        Intent intent = new Intent("HIDE_GUIDE_MSG");
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * Fetches the launcher icon index from the server; a failed call changes nothing.
     */
    private void fetchIconIndex() {
        ApiManager.getInstance().getAppIconCallback(new ApiCallback() {

            @Override
            protected void onCallSuccess(Object data) {
                applyIconIndex((String) data);
            }

            protected void applyIconIndex(String data) {
                com.renbeto.core.util.LogUtils2.logError("onCallSuccess: data = " + data);
                // A non-numeric reply only prints the stack trace, leaving iconIndex at its
                // previous value.
                try {
                    iconIndex = Integer.parseInt(data);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                com.renbeto.core.util.LogUtils2.logError("onCallSuccess: icon index = " + iconIndex);
                // The alias is switched right away only below Android 10; on newer versions the
                // fetched index stays in the static field until applyLauncherIcon is called.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    applyLauncherIcon(MainActivity.this);
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {

            }
        });
    }

    /**
     * Enables exactly one of the three splash aliases and disables the other two, with
     * DONT_KILL_APP so the running process is not killed. Example: iconIndex 1 enables
     * SplashActivity1 and disables SplashActivity0 and SplashActivity2; an index outside 0 to 2
     * changes nothing.
     */
    public static void applyLauncherIcon(Activity activity) {
        ArrayList<String> splashAliaList = new ArrayList<>();
        splashAliaList.add(splashAlias0);
        splashAliaList.add(splashAlias1);
        splashAliaList.add(splashAlias2);

        // Guards against the -1 default and any out-of-range server value before indexing the
        // list.
        if (iconIndex >= 0 && iconIndex < splashAliaList.size()) {
            String targetSplashAlia = splashAliaList.get(iconIndex);
            Context ctx = activity.getBaseContext();
            PackageManager pm = ctx.getPackageManager();
            com.renbeto.core.util.LogUtils2.logError("setIcon2: " + activity.getComponentName());
            pm.setComponentEnabledSetting(new ComponentName(ctx, splashAlias0),
                    StringUtils.equals(splashAlias0, targetSplashAlia) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(new ComponentName(ctx, splashAlias1),
                    StringUtils.equals(splashAlias1, targetSplashAlia) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(new ComponentName(ctx, splashAlias2),
                    StringUtils.equals(splashAlias2, targetSplashAlia) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            //用完重置
            iconIndex = -1;
        }
    }

    /**
     * Every local action that actionReceiver is meant to react to must be added to this filter.
     */
    private void registerActions() {
        IntentFilter filter = new IntentFilter("goHome");
        filter.addAction("person_center");
        filter.addAction("session");
        filter.addAction("goCart");
        filter.addAction("category");
        filter.addAction("unread");
        filter.addAction("login_success_to_refresh");
        filter.addAction("login_out_to_hide_count");
        filter.addAction("IS_FROM_BACKGROUND_TO_FOREGROUND");
        //支付后刷新主页
        filter.addAction("REFRESH_PAGE_PAY_SUCCESS");
        filter.addAction("get_global_config");
        filter.addAction("app_upgrade_dialog");
        filter.addAction("push_register_action");
        filter.addAction("register_push_success");
        filter.addAction("push_set_alias_success");
        filter.addAction("push_receive_push_message");
        filter.addAction("navigation_set_and_show");
        filter.addAction("change_cart");
        filter.addAction("AUDIO_PLAY_TO_STOP_GLOBLE");
        filter.addAction("HOME_VIEW_SPACE_SHOW");
        filter.addAction("SHOW_EQUITY_POP");
        filter.addAction("STOP_HOME_TASK_");

        // Registered on the application-context LocalBroadcastManager, so only in-process
        // broadcasts arrive; onDestroy unregisters it from the same instance.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(actionReceiver, filter);
    }

    /**
     * Dispatches by action name; tab-switch actions mirror a tab tap by calling showTab and then
     * moving the bar, and several branches act only while a given tab is selected.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils2.logError("onReceive: action = " + action);
            // goHome, goCart and category also record the shown position in taskIndex, which
            // decides on which tab updateTaskView shows the task timer.
            if (TextUtils.equals(action, "goHome")) {
                if (null != mBottomBar && codeToIndex.containsKey("home")) {
                    Integer defaultIndex = codeToIndex.get("home");
                    showTab(defaultIndex);
                    mBottomBar.setCurrentItem(defaultIndex);
                    taskIndex = defaultIndex;
                }
            } else if (TextUtils.equals(action, "goCart")) {
                if (null != mBottomBar && codeToIndex.containsKey("cart")) {
                    Integer defaultIndex = codeToIndex.get("cart");
                    showTab(defaultIndex);
                    mBottomBar.setCurrentItem(defaultIndex);
                    taskIndex = defaultIndex;
                }
            } else if (TextUtils.equals(action, "category")) {
                if (null != mBottomBar && codeToIndex.containsKey("category")) {
                    Integer defaultIndex = codeToIndex.get("category");
                    showTab(defaultIndex);
                    mBottomBar.setCurrentItem(defaultIndex);
                    taskIndex = defaultIndex;
                }
            } else if (TextUtils.equals(action, "material")) {
                if (null != mBottomBar && codeToIndex.containsKey("discover")) {
                    Integer defaultIndex = codeToIndex.get("discover");
                    showTab(defaultIndex);
                    mBottomBar.setCurrentItem(defaultIndex);
                }
            } else if (TextUtils.equals(action, "person_center")) {
                if (null != mBottomBar && codeToIndex.containsKey("personalCenter")) {
                    Integer defaultIndex = codeToIndex.get("personalCenter");
                    showTab(defaultIndex);
                    mBottomBar.setCurrentItem(defaultIndex);
                }
            } else if (TextUtils.equals(action, "unread")) {
                // 不处理
            } else if (TextUtils.equals(action, "login_success_to_refresh")) {
                // Reloads every tab except home, then shows the home advertisement float only if
                // home is the selected tab.
                onLoginSuccess();
                //仅当首页Tab选中时弹出悬浮窗
                if (codeToIndex.containsKey("home") && mBottomBar.getCurrentItemPosition() == codeToIndex.get("home")) {
                    LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("show_pop_homepage_advertisement_float"));
                }
            } else if (TextUtils.equals(action, "login_out_to_hide_count")) {
                // Logout: zero the cart and launcher badges, resume push and cancel every
                // notification this app has shown.
                LogUtils2.logInfo("onReceive: LOGIN_OUT_TO_HIDE_COUNT");
                clearCartBadge();
                PushHelper.resumePush();
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancelAll();
                refreshFragments(false, false,
                        false, false, false);
            } else if (TextUtils.equals(action, "IS_FROM_BACKGROUND_TO_FOREGROUND")) {
                // 不处理
            } else if (TextUtils.equals(action, "REFRESH_PAGE_PAY_SUCCESS")) {
                //支付成功刷新首页和个人中心
                refreshFragments(true, false,
                        false, false, true);
            } else if (TextUtils.equals(action, "push_register_action")) {
                // Starts push registration when another part of the app asks for it.
                PushHelper.initPushService(MainActivity.this);
            } else if (TextUtils.equals(action, "register_push_success")) {
                LogUtils2.logError("onReceive: PUSH_REGISTER_SUCCESS");
                // Binds the push account to the stored alias; with no stored alias an empty string
                // is bound.
                String aliasData = (String) SpUtils.get("Trgf_sp_file",
                        CoreApplication.getInstance(), "push_alias",
                        "");
                if (StringUtils.isEmpty(aliasData)) {
                    PushHelper.bindPushAccount("");
                } else {
                    PushHelper.bindPushAccount(aliasData);
                }
            } else if (TextUtils.equals(action, "push_set_alias_success")) {
                // After the alias is set, push is started and the alias is sent to the server;
                // either result is only logged.
                String aliasData = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "push_alias", "");
                LogUtils2.logError("PUSH_SET_ALIAS_SUCCESS: aliasData= " + aliasData);
                PushHelper.startPush();
                ApiManager.getInstance().changeAlias(aliasData, new ApiCallback() {
                    @Override
                    protected void onCallSuccess(Object data) {
                        LogUtils2.logInfo("onCallSuccess: setAliasPush success");
                    }

                    @Override
                    protected void onCallFail(int code, String msg) {
                        LogUtils2.logInfo("onCallFail: setAliasPush fail");
                    }
                });
            } else if (TextUtils.equals(action, "get_global_config")) {
                // Shows the home advertisement float only while home is selected; this action also
                // arrives from handleUpgradeInfo when no upgrade applies.
                com.renbeto.core.util.LogUtils2.logInfo("onReceive: GET_GLOBAL_CONFIG -----------");
                //仅当首页Tab选中时弹出悬浮窗
                if (codeToIndex.containsKey("home") && mBottomBar.getCurrentItemPosition() == codeToIndex.get("home")) {
                    LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("show_pop_homepage_advertisement_float"));
                }
            } else if (TextUtils.equals(action, "app_upgrade_dialog")) {
                // Shows the shade and reruns the upgrade check; both callbacks in
                // updateUnreadBadge hide the shade again.
                setShadeVisible(true);
                updateUnreadBadge();
            } else if (TextUtils.equals(action, "push_receive_push_message")) {
                // The push JSON travels in the param_json_for_push extra; a null or empty value
                // only clears the stored last action.
                String jsonData = intent.getStringExtra("param_json_for_push");
                LogUtils2.logError("onReceive: --push-data = " + jsonData);
                handlePushMessage(jsonData);
            } else if (TextUtils.equals(action, "navigation_set_and_show")) {
                LogUtils2.logError("onReceive: 下载完成");
                // Applies the now-downloaded navigation icons, colours and texts to the existing
                // tabs.
                setupNavigationIcons();
            } else if (TextUtils.equals(action, "change_cart")) {

                // Chooses between the fly animation and a direct cart reload.
                LogUtils2.logError("onReceive: CHANGE_CART=为做加购物车动画====------");
                //首页选中且有起点view时做加购动画
                boolean singleCell = null != homeFragment && null != homeFragment.rootView2 && codeToIndex.containsKey("home") && mBottomBar.getCurrentItemPosition() == codeToIndex.get("home") && codeToIndex.containsKey("cart");
                if (singleCell) {
                    //底部购物车图标显示动画起点 终点Tab座标
                    BottomBarTab endView = mBottomBar.getTab(codeToIndex.get("cart"));
                    //动画飞入效果
                    showGuide(homeFragment.rootView2, endView, homeFragment.pageTag);
                } else {
                    // No animation: refresh the badge and, if cart is selected, reload its data.
                    reloadCart();
                }
            } else if (TextUtils.equals(action, "AUDIO_PLAY_TO_STOP_GLOBLE")) {
                //音频跳转页面停止播放
                com.renbeto.core.util.LogUtils2.logInfo("onReceive-onAudioFocusChange: AUDIO_PLAY_TO_STOP_GOLBLE");
                // Pauses the shared player only when it reports busy, leaving an idle player
                // untouched.
                AudioPlayerManager instance = AudioPlayerManager.getInstance(CoreApplication.getInstance());
                com.renbeto.core.util.LogUtils2.logInfo("onReceive-onAudioFocusChange: instance.isPlaying() = " + instance.isPlayerBusy());
                if (instance.isPlayerBusy()) {
                    instance.pause();
                }
            } else if (TextUtils.equals(action, "HOME_VIEW_SPACE_SHOW")) {
                // A missing IF_SHOW extra defaults to false, which hides the strip.
                boolean if_show = intent.getBooleanExtra("IF_SHOW", false);
                LogUtils2.logError("onReceive: if_show = " + if_show);
                setTopSpaceVisible(if_show);
            } else if (TextUtils.equals(action, "SHOW_EQUITY_POP")) {
                // The sign-end popup is shown only while personal center is selected and its
                // fragment exists.
                if (codeToIndex.containsKey("personalCenter") && mBottomBar.getCurrentItemPosition() == codeToIndex.get("personalCenter") && null != personalFragment) {
                    personalFragment.showSignEndPop();
                }
            } else if (TextUtils.equals(action, "STOP_HOME_TASK_") && getLuckyTaskTimerView() != null) {
                //停止首页任务
                TaskTimerManager.getInstance().stopTimer(getLuckyTaskTimerView());
                // Stops the countdown and removes the timer view from layout; the whole branch is
                // skipped when getLuckyTaskTimerView returns null.
                getLuckyTaskTimerView().setVisibility(View.GONE);
                com.renbeto.core.util.LogUtils2.logError("onReceive: 停止首页任务");
            }
            LogUtils2.logError("onReceive: mTaskIndex = " + taskIndex);
        }
    };

    /**
     * 跳转H5或APP页面参数解析
     */
    private void analyzeIntentLink() {
        //失败不继续执行
        if (null == getIntent()) {
            // No intent or no data URI means no deep link to handle.
            return;
        }
        Uri uri = getIntent().getData();
        if (null == uri) {
            return;
        }
        // Uri.getQueryParameter returns decoded values, or null for an absent key.
        String linkType = uri.getQueryParameter("linkType");
        String linkUrl = uri.getQueryParameter("linkUrl");
        String channel = uri.getQueryParameter("channel");
        LogUtils2.logError("analysisH5ToAppParams: linkType = " + linkType + ", linkUrl =  " + linkUrl);

        // Only linkType 3 is handled; an absent or non-numeric linkType stays 0 and returns.
        // Example: ?linkType=3&linkUrl=productDetails&productId=88 opens the product page for 88
        // with the channel parameter.
        int mLinkType = 0;
        try {
            if (StringUtils.isNotEmpty(linkType)) {
                mLinkType = Integer.parseInt(linkType);
            }
        } catch (NumberFormatException e) {
            UmengAnalytics.reportError(context, e);
        }
        if (mLinkType != 3) {
            return;
        }

        // Sends 'index' and then 'goHome', the action actionReceiver uses to select the home tab.
        if (StringUtils.equals(linkUrl, "home")) {
            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("index"));
            Intent intent = new Intent("goHome");
            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
        } else if (StringUtils.equals(linkUrl, "message")) {
            //消息列表页
            ActivityLauncher.launch(this, "com.zenlavik.message.ui.MessageListActivity", 1);
        } else if (StringUtils.equals(linkUrl, "productDetails")) {
            //商品详情页
            String productId = uri.getQueryParameter("productId");
            // The product page opens only with a non-empty productId; the source label is fixed.
            if (!StringUtils.isEmpty(productId)) {
                ActivityLauncher.launch(this, "com.zenlavik.homepage.ui.activity.ProductDetailActivity", productId, channel, "外部h5");
            }
        } else if (StringUtils.equals(linkUrl, "card")) {
            //跳转兑换卡页面
            if (StringUtils.isEmpty((String) SpUtils.get("Trgf_sp_file",
                    CoreApplication.getInstance(), "SP_Token_Key", ""))) {
                // 判断是否登录如果没登录跳转登录页面
                LoginActivity.startActivity(this);
            } else {
                //已登录 跳转兑换卡页面
                ActivityLauncher.launch(this, "com.zenlavik.personcenter.ui.activity.points.PointRechargeActivity", "");
            }
        } else if (StringUtils.equals(linkUrl, "live")) {
            //跳转直播间
            String liveId = uri.getQueryParameter("roomId");
            // Both roomId and roomNo are required and must parse as long and int; a parse failure
            // is reported and no page opens.
            String liveRoom = uri.getQueryParameter("roomNo");
            String liveBg = uri.getQueryParameter("bgImage");
            if (!StringUtils.isEmpty(liveRoom) && !StringUtils.isEmpty(liveId)) {
                try {
                    long mLiveId = Long.parseLong(liveId);
                    int mLiveRoom = Integer.parseInt(liveRoom);
                    HashMap<String, Object> dataMap = new HashMap<>();
                    dataMap.put("liveId", mLiveId);
                    dataMap.put("liveRoom", mLiveRoom);
                    dataMap.put("liveBg", liveBg);
                    dataMap.put("channel", channel);
                    ARouterManager.routerPageWithInterrupt(this, "/live/LiveRoomActivity", dataMap);
                } catch (Throwable e) {
                    UmengAnalytics.reportError(getApplicationContext(), e);
                }
            }
        } else if (StringUtils.equals(linkUrl, "reviewVod")) {
            //跳转视频回放页面
            String reviewVodUrl = uri.getQueryParameter("reviewVodUrl");
            // The title is URL-decoded once more; if that throws, the value from getQueryParameter
            // is kept. Playback opens only when both URL and title are non-empty.
            String videoTitle = uri.getQueryParameter("title");
            if (videoTitle != null) {
                try {
                    videoTitle = URLDecoder.decode(videoTitle, "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                    UmengAnalytics.reportError(getApplicationContext(), e);
                }
            }
            if (!StringUtils.isEmpty(reviewVodUrl) && !StringUtils.isEmpty(videoTitle)) {
                LiveReviewActivity.startActivity(this, videoTitle, reviewVodUrl);
            }
        } else if (StringUtils.equals(linkUrl, "assistanceFree")) {
            //助力免单
            String activityId = uri.getQueryParameter("activityId");
            // Handed to ClickActionUtils with action type 4 when activityId is present.
            LogUtils2.logError("analysisH5ToAppParams: activityId = " + activityId);
            if (StringUtils.isNotEmpty(activityId)) {
                ClickActionUtils.handleClickActionIn(this, 4, activityId, "", "", "");
            }
        } else if (StringUtils.equals(linkUrl, "fullGift")) {
            //满赠
            String giftId = uri.getQueryParameter("activityId");
            // Logged in: run the full-gift service at once. Not logged in: register the same
            // service path and gift id with ARouterExecute, then open login.
            LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
                @Override
                public void onLogin() {
                    HashMap<String, Object> info = new HashMap<>();
                    info.put("STRING_GIFT_ID", giftId);
                    ARouterManager.getServiceAndExecute("/common/FullGiftServiceImpl", info);
                }

                @Override
                public void onUnLogin() {
                    HashMap<String, Object> info = new HashMap<>();
                    info.put("STRING_GIFT_ID", giftId);
                    ARouterExecute.getInstance().setActionAndParam("/common/FullGiftServiceImpl", info);
                    LoginActivity.startActivity(MainActivity.this);
                }
            });
        } else if (StringUtils.equals(linkUrl, "luckyDraw")) {
            //抽奖
            String activityId = uri.getQueryParameter("activityId");
            // Opens the lottery page through the interrupting router with LOTTERY_ID set to
            // activityId, which may be null.
            HashMap<String, Object> dataMap = new HashMap<>();
            dataMap.put("LOTTERY_ID", activityId);
            ARouterManager.routerPageWithInterrupt(this, "/market/LotteryPrizeActivity", dataMap);
        } else if (StringUtils.equals(linkUrl, "conInfoAuth")) {
            //绑定卡提现
            HashMap<String, Object> dataMap = new HashMap<>();
            // The bank card page receives REAL_NAME_AUTH true.
            dataMap.put("REAL_NAME_AUTH", true);
            ARouterManager.routerPageWithInterrupt(this, "/personcenter/AddBankCartActivity", dataMap);
        } else if (StringUtils.equals(linkUrl, "withdrawal")) {
            //现金余额 - 提现记录
            ARouterManager.routerPageWithInterrupt(this, "/personcenter/WithdrawRecordActivity");
        }
    }

    /**
     * 处理指定推送消息
     *
     * @param mMessage 消息内容
     */
    private void handlePushMessage(String mMessage) {
        // Rejected and finished messages clear the stored last action so initData does not replay
        // it. Example: {"type":"","linkType":"5","linkUrl":"abc"} gives type 1 and linkType 5 and
        // runs the click action.
        if (!StringUtils.isNotEmpty(mMessage)) {
            ClickActionUtils.clearLastAction();
            return;
        }
        // Reporting runs before the checks below, so a message that parses is tracked even if it
        // is then dropped.
        reportPushMessage(mMessage);
        PushMessageReceiveBean messageBean = GsonUtils.fromJson(mMessage, PushMessageReceiveBean.class);
        if (null == messageBean) {
            ClickActionUtils.clearLastAction();
            return;
        }
        int type;
        int linkType;
        try {
            // An empty type defaults to 1 and an empty linkType to -1; a non-numeric value in
            // either is reported and the message dropped.
            type = StringUtils.isEmpty(messageBean.type) ? 1 :
                    Integer.parseInt(messageBean.type);
            linkType = StringUtils.isEmpty(messageBean.linkType) ? -1 : Integer.parseInt(messageBean.linkType);
        } catch (NumberFormatException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            ClickActionUtils.clearLastAction();
            return;
        }
        String linkUrl = StringUtils.isEmpty(messageBean.linkUrl) ? "" : messageBean.linkUrl;
        // No link target: return, here keeping the stored last action.
        if (-1 == linkType || StringUtils.isEmpty(linkUrl)) {
            return;
        }
        // Both source labels are fixed to the notification bar.
        ClickActionUtils.handleClickAction(this, linkType,
                linkUrl, "", "通知栏", "通知栏", type);
        ClickActionUtils.clearLastAction();
    }

    /**
     * Builds the notificationMessageSkip event: type 1, 2, 3 and 7 get named mail types and any
     * other number the notification-bar label. Any parse or JSON error, including an empty type or
     * linkType, is reported instead of tracked.
     */
    private void reportPushMessage(String mContent) {
        LogUtils2.logError("sensorDataOperation: content = " + mContent);
        PushMessageReceiveBean pushBean = GsonUtils.fromJson(mContent, PushMessageReceiveBean.class);
        if (null == pushBean) {
            return;
        }
        try {
            int pBeanType = Integer.parseInt(pushBean.type);
            String dataType;
            switch (pBeanType) {
                case 1:
                    dataType = "会员通知";
                    break;
                case 2:
                    dataType = "订单通知";
                    break;
                case 3:
                    dataType = "系统通知";
                    break;
                case 7:
                    dataType = "优惠券通知";
                    break;
                default:
                    dataType = "通知栏";
                    break;
            }
            JSONObject mData = new JSONObject();
            mData.put("mailType", dataType);
            String dataName = "通知栏";
            mData.put("mailTitle", dataName);
            mData.put("mailDetail", pushBean.linkUrl);
            mData.put("targetType", pushBean.linkType);
            // For linkType 10, linkUrl holds column JSON and its columnName becomes targetDetails;
            // other link types use linkUrl itself.
            PushMessageBean.ColumnBean cBean = findColumnBean(pushBean.linkUrl, Integer.parseInt(pushBean.linkType));
            if (null != cBean) {
                mData.put("targetDetails", cBean.columnName);
            } else {
                mData.put("targetDetails", pushBean.linkUrl);
            }
            SensorsTracker.trackEventWithJson("notificationMessageSkip", mData);
        } catch (Exception e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }

    /**
     * Returns the column parsed from the content only for linkType 10 with non-empty content;
     * every other case yields null.
     */
    private PushMessageBean.ColumnBean findColumnBean(String messageContent, int linkType) {
        PushMessageBean.ColumnBean cBean = null;
        if (StringUtils.isNotEmpty(messageContent) && linkType == 10) {
            cBean = GsonUtils.fromJson(messageContent, PushMessageBean.ColumnBean.class);
            if (null != cBean) {
                return cBean;
            }
        }
        return cBean;
    }

    /**
     * Fills both index maps, adds one bar tab per entry, takes the fragment manager and wires the
     * tab listener; it must run before showTab and before any broadcast that reads codeToIndex.
     */
    private void initBottomBar() {
        if (null == mBottomBar) {
            return;
        }

        // The cached navigation list decides tab order, names and codes; an absent or empty cache
        // gives the five default tabs.
        List<GetNavigationListBean> naviConfig = NavigationConfigUtils.getNavigationListCache();

        if (null == naviConfig || naviConfig.isEmpty()) {
            // Default layout: home 0, category 1, cart 2, discover 3, personalCenter 4.
            indexToCode.put(0, "home");
            indexToCode.put(1, "category");
            indexToCode.put(2, "cart");
            indexToCode.put(3, "discover");
            indexToCode.put(4, "personalCenter");
            codeToIndex.put("home", 0);
            codeToIndex.put("category", 1);
            codeToIndex.put("cart", 2);
            codeToIndex.put("discover", 3);
            codeToIndex.put("personalCenter", 4);

            mBottomBar.addTab(new BottomBarTab(this, R.drawable.bottom_bar_img_home_selector, "首页"));
            mBottomBar.addTab(new BottomBarTab(this, R.drawable.bottom_bar_img_category_selector, "分类"));
            mBottomBar.addTab(new BottomBarTab(this, R.drawable.bottom_bar_img_shop_selector, "购物车"));
            mBottomBar.addTab(new BottomBarTab(this, R.drawable.bottom_bar_img_material_selector, "发现"));
            mBottomBar.addTab(new BottomBarTab(this, R.drawable.bottom_bar_img_own_selector, "个人"));
        } else {
            // 设置Tab数量
            for (int i = 0; i < naviConfig.size(); i++) {
                GetNavigationListBean item = naviConfig.get(i);
                // 'other' entries can appear more than once, so each is keyed by buildNaviKey
                // instead of the shared code.
                if (StringUtils.equals(item.naviCode, "other")) {
                    indexToCode.put(i, NavigationIconUtils.buildNaviKey(item));
                    codeToIndex.put(NavigationIconUtils.buildNaviKey(item), i);
                } else {
                    indexToCode.put(i, item.naviCode);
                    codeToIndex.put(item.naviCode, i);
                }

                // The icon selector is chosen by code while the title comes from the config's
                // naviName.
                if (StringUtils.equals(item.naviCode, "home")) {
                    mBottomBar.addTab(new BottomBarTab(this, R.drawable.bottom_bar_img_home_selector, item.naviName));
                } else if (StringUtils.equals(item.naviCode, "category")) {
                    mBottomBar.addTab(new BottomBarTab(this, R.drawable.bottom_bar_img_category_selector, item.naviName));
                } else if (StringUtils.equals(item.naviCode, "cart")) {
                    mBottomBar.addTab(new BottomBarTab(this, R.drawable.bottom_bar_img_shop_selector, item.naviName));
                } else if (StringUtils.equals(item.naviCode, "discover")) {
                    mBottomBar.addTab(new BottomBarTab(this, R.drawable.bottom_bar_img_material_selector, item.naviName));
                } else if (StringUtils.equals(item.naviCode, "personalCenter")) {
                    mBottomBar.addTab(new BottomBarTab(this, R.drawable.bottom_bar_img_own_selector, item.naviName));
                } else if (StringUtils.equals(item.naviCode, "other")) {
                    mBottomBar.addTab(new BottomBarTab(this, R.drawable.bottom_bar_img_news_selector, item.naviName));
                }
            }
        }

        // Taken here so showTab, which initData calls right after, has a manager.
        fragmentManager2 = getSupportFragmentManager();

        // 设置Tab切换事件
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {

            // Runs on a tab change with the previous position. All playing videos are released
            // first. 'other' tabs run their jump and snap back, home, category and discover switch
            // freely, and cart and personal center need a token or send the user to login.
            @Override
            public void onTabChanged(int position, int prePosition) {
                com.renbeto.core.util.LogUtils2.logError("onTabSelected: position = " + position + ", prePosition = " + prePosition);

                com.renbeto.core.util.LogUtils2.logError("onTabSelected: " + GsonUtils.toJson(indexToCode));
                com.renbeto.core.util.LogUtils2.logError("onTabSelected: " + GsonUtils.toJson(codeToIndex));

                Jzvd.releaseAllVideos();
                if (null == mBottomBar) {
                    return;
                }
                String tag = indexToCode.get(position);
                // Keys built for 'other' entries are recognised by containing 'other'.
                if (StringUtils.contains(tag, "other")) {
                    // The tab's position, read back from its key, indexes the same cached config;
                    // an emptied cache or out-of-range position aborts without restoring the
                    // previous selection.
                    Integer integer = codeToIndex.get(tag);
                    List<GetNavigationListBean> naviConfig = NavigationConfigUtils.getNavigationListCache();
                    if (null == naviConfig || naviConfig.isEmpty()) {
                        return;
                    }
                    com.renbeto.core.util.LogUtils2.logError("setAndShowNavigationIcon: " + naviConfig.toString());
                    if (integer < 0 || integer >= naviConfig.size()) {
                        return;
                    }
                    GetNavigationListBean navigationBean = naviConfig.get(integer);
                    if (null == navigationBean) {
                        return;
                    }
                    // jumpInfo is HomeRebuildBean JSON whose link fields drive the jump; the bar
                    // then returns to prePosition so an 'other' tab is not left selected.
                    boolean hasJump = StringUtils.isNotEmpty(navigationBean.jumpInfo);
                    if (hasJump) {
                        HomeRebuildBean jumpBean = GsonUtils.fromJson(navigationBean.jumpInfo, HomeRebuildBean.class);
                        if (null != jumpBean) {
                            ClickActionUtils.handleClickActionCurrent(jumpBean.linkType, jumpBean.linkValue, jumpBean.linkHeadTitle, "首页", "底部导航栏");
                            mBottomBar.setCurrentItem(prePosition);
                        }
                    }
                } else {
                    // These three tabs are shown without a login check.
                    if (StringUtils.equals(tag, "home") || StringUtils.equals(tag, "category") || StringUtils.equals(tag, "discover")) {
                        // 切换界面
                        showTab(position);
                    } else {
                        // Cart and personal center need a stored token before they are shown.
                        String loginToken = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                                "SP_Token_Key", "");
                        if (!StringUtils.isEmpty(loginToken)) {
                            // 切换界面
                            showTab(position);

                            // Opening the cart zeroes its badge and broadcasts reload_cart so its
                            // contents refresh.
                            if (StringUtils.equals(tag, "cart")) {
                                //更新角标
                                if (codeToIndex.containsKey("cart")) {
                                    BottomBarTab cartTab = mBottomBar.getTab(codeToIndex.get("cart"));
                                    cartTab.setUnreadCount(0);
                                }
                                LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent("reload_cart"));
                            }
                        } else {
                            // 未登录状态
                            if (!StringUtils.equals(tag, "home")) {
                                // Not logged in: open login and move the selection back to home,
                                // then clear skipHomeRefresh so the next home reload in
                                // onTabSelected is skipped; refreshFragments also skips home until
                                // onTabSelected sets it back.
                                LoginActivity.startActivity(MainActivity.this);
                            }

                            if (StringUtils.equals(tag, "discover")) {
                                if (codeToIndex.containsKey("discover")) {
                                    mBottomBar.setCurrentItem(codeToIndex.get("discover"));
                                }

                            } else {
                                if (codeToIndex.containsKey("home")) {
                                    mBottomBar.setCurrentItem(codeToIndex.get("home"));
                                }

                            }
                            //跳转登录页面
                            skipHomeRefresh = false;
                        }
                    }
                    if (StringUtils.equals(tag, "home")) {
                        LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
                            @Override
                            public void onLogin() {
                            }

                            @Override
                            public void onUnLogin() {

                            }
                        });
                    }
                    // Reports the click with a name chosen by raw position 0 to 4, not by tab
                    // code; positions above 4 send an empty name.
                    reportButtonClick(position);
                }
                com.renbeto.core.util.LogUtils2.logError("onTabSelected: position = " + position + ", mTaskIndex = " + taskIndex);
                // Task view visibility and the navigation event run on every tab change, including
                // 'other' tabs.
                updateTaskView(position);
                reportNavigationClick(position);
            }

            // Runs before selection: sets the page name, clears any fly-animation mask when
            // heading to home, and refreshes the cart badge when heading to cart.
            @Override
            public void onTabPreSelected(int position) {
                if (null == mBottomBar) {
                    return;
                }
                String tag = indexToCode.get(position);
                PageNameUtils.homePageName = getTitleForIndex(position);

                if (StringUtils.equals(tag, "home")) {
                    if (null != guidePopup) {
                        guidePopup.clearMaskLayout();
                    }
                } else if (StringUtils.equals(tag, "cart")) {
                    //刷新购物车显示角标
                    refreshCartBadge();
                }
            }

            // Runs on tab selection: calls too close together are dropped by ThrottleUtils, then
            // the tab is shown and its fragment asked to reload through the onActivityResult
            // signal.
            @Override
            public void onTabSelected(int position) {
                //防止点击太快
                if (ThrottleUtils.isRecentCall()) {
                    return;
                }

                // 切换界面
                showTab(position);
                String tag = indexToCode.get(position);
                switch (tag) {
                    case "home":
                        if (null != homeFragment && skipHomeRefresh) {
                            // RESULT_OK with requestCode 1 and an empty Intent is the signal the tab
                            // fragments receive to reload their data.
                            homeFragment.onActivityResult(1, Activity.RESULT_OK, new Intent());
                        }
                        // Re-arms the home refresh after one skipped reload.
                        skipHomeRefresh = true;
                        break;
                    case "category":
                        if (null != categoryFragment) {
                            categoryFragment.onActivityResult(1, Activity.RESULT_OK, new Intent());
                        }
                        break;
                    case "cart":
                        if (null != cartFragment) {
                            cartFragment.onActivityResult(1, Activity.RESULT_OK, new Intent());
                        }
                        break;
                    case "discover":
                        if (null != materialFragment) {
                            materialFragment.onActivityResult(1, Activity.RESULT_OK, new Intent());
                        }
                        break;
                    case "personalCenter":
                        if (null != personalFragment) {
                            personalFragment.onActivityResult(1, Activity.RESULT_OK, new Intent());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows the task timer only on the tab recorded in taskIndex, and only while a task flag is
     * stored or a countdown runs; otherwise it becomes INVISIBLE, keeping its space. Example:
     * taskIndex 0 with a running countdown shows it on position 0 and hides it on position 2.
     */
    private void updateTaskView(int position) {
        //切换tab时 更新任务view显隐
        String mTaskFlagIng = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                "homepage_flag_task_ing", "");
        LogUtils2.logError("setTaskViewVis:  mTaskFlagIng = " + mTaskFlagIng + ", getTaskVTimerView().mCountDownIsRunning = " + getLuckyTaskTimerView().countDownRunning);
        if (StringUtils.isEmpty(mTaskFlagIng) && !getLuckyTaskTimerView().countDownRunning) {
            if (getLuckyTaskTimerView() != null)
                getLuckyTaskTimerView().setVisibility(View.INVISIBLE);
        } else {
            if (getLuckyTaskTimerView() != null) {
                if (position == taskIndex) {
                    getLuckyTaskTimerView().setVisibility(View.VISIBLE);
                } else {
                    getLuckyTaskTimerView().setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Sends the navigation event for the config entry at this position, with link fields from its
     * jumpInfo; these stay empty and linkType -1 when jumpInfo is empty or unparsable. The default
     * tabs have no config, so they send nothing.
     */
    private void reportNavigationClick(int position) {
        List<GetNavigationListBean> naviConfig = NavigationConfigUtils.getNavigationListCache();
        if (null == naviConfig || naviConfig.isEmpty()) {
            return;
        }
        com.renbeto.core.util.LogUtils2.logError("setAndShowNavigationIcon: " + naviConfig.toString());
        if (position < 0 || position >= naviConfig.size()) {
            return;
        }
        GetNavigationListBean navigationBean = naviConfig.get(position);
        if (null == navigationBean) {
            return;
        }
        boolean hasJump = StringUtils.isNotEmpty(navigationBean.jumpInfo);
        String linkValue = "";
        String linkName = "";
        int linkType = -1;
        if (hasJump) {
            HomeRebuildBean jumpBean = GsonUtils.fromJson(navigationBean.jumpInfo, HomeRebuildBean.class);
            if (null != jumpBean) {
                linkType = jumpBean.linkType;
                linkValue = jumpBean.linkValue;
                linkName = jumpBean.linkHeadTitle;
            }
        }

        try {
            JSONObject json = new JSONObject();
            json.put("navigationName", navigationBean.naviName);
            json.put("LinkID", linkValue);
            json.put("linkType", linkType);
            json.put("linkName", linkName);

            SensorsTracker.trackEventWithJson("navigation", json);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }


    /**
     * Maps a tab's code to its page name; 'other' keys and unknown codes fall back to 首页.
     */
    private String getTitleForIndex(int position) {
        String tag = indexToCode.get(position);
        switch (tag) {
            case "home":
                return "首页";
            case "category":
                return "分类";
            case "cart":
                return "购物车";
            case "discover":
                return "素材库";
            case "personalCenter":
                return "个人中心";
        }
        return "首页";
    }

    private void reportButtonClick(int position) {
        try {
            String name = "";
            switch (position) {
                case 0:
                    name = "首页";
                    break;
                case 1:
                    name = "分类";
                    break;
                case 2:
                    name = "购物车";
                    break;
                case 3:
                    name = "发现";
                    break;
                case 4:
                    name = "个人中心";
                    break;

            }

            JSONObject json = new JSONObject();
            json.put("BtnName", name);
            json.put("triggerPage", "导航栏");

            SensorsTracker.trackEventWithJson("BtnClick", json);
        } catch (JSONException e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }

    /**
     * Requires a token; on success it writes the server cart count to the cart tab badge even when
     * cart is selected, and a failure leaves the badge unchanged.
     */
    private void refreshCartBadge() {
        String loginToken = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                "SP_Token_Key",
                "");
        if (StringUtils.isEmpty(loginToken)) {
            return;
        }
        HomepageRepository.getInstance().getShopCartSum(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                applyUnreadCount((Integer) data);
            }

            protected void applyUnreadCount(Integer data) {
                // The badge is updated only when a cart tab exists.
                if (codeToIndex.containsKey("cart")) {
                    BottomBarTab cartTab = mBottomBar.getTab(codeToIndex.get("cart"));
                    cartTab.setUnreadCount(data);
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {

            }
        });
    }

    /**
     * Each resume refreshes the cart badge, starts the task timer if a task id is stored and no
     * countdown runs, and removes the timer view when there is neither a task flag nor a running
     * countdown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshCartBadgeIfLogin();
        checkTask(true);
        String mTaskFlagIng = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                "homepage_flag_task_ing", "");
        LogUtils2.logError("setTaskViewVis:  mTaskFlagIng = " + mTaskFlagIng + ", getTaskVTimerView().mCountDownIsRunning = " + getLuckyTaskTimerView().countDownRunning);
        if (StringUtils.isEmpty(mTaskFlagIng) && null != getLuckyTaskTimerView() && !getLuckyTaskTimerView().countDownRunning) {
            getLuckyTaskTimerView().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Task id comes from homepage_task_id; empty means no task and nothing happens. true starts
     * the countdown unless one is already running; false stops the timer.
     */
    private void checkTask(boolean isBack) {
        String mTaskIdNew = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                "homepage_task_id", "");
        LogUtils2.logError("checkTask: mTaskIdNew = " + mTaskIdNew);

        if (StringUtils.isEmpty(mTaskIdNew)) {
            return;
        }
        if (isBack) {
            //如果已在进行中，不给再显示
            if (getLuckyTaskTimerView() != null && getLuckyTaskTimerView().countDownRunning) {
                return;
            }

            // When the countdown finishes, the daily check page opens through the router with
            // forwardPage 首页.
            TaskTimerManager.getInstance().startTaskWhenLoggedIn(getLuckyTaskTimerView(), mTaskIdNew, new TaskTimerManager.TaskFinishListener() {
                @Override
                public void onFinish() {
                    HashMap<String, Object> mmMap = new HashMap<>();
                    mmMap.put("forwardPage", "首页");
                    ARouterManager.routerActivity("/common/DailyCheck", mmMap);
                }
            });
        } else {
            // 停止任务计时
            TaskTimerManager.getInstance().stopTimer(getLuckyTaskTimerView());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.renbeto.core.util.LogUtils2.logError("onStop: ==============");
    }

    /**
     * Both a token and the bar must exist before the cart count is fetched.
     */
    private void refreshCartBadgeIfLogin() {
        String loginToken = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                "SP_Token_Key", "");
        if (StringUtils.isEmpty(loginToken)) {
            return;
        }
        if (null == mBottomBar) {
            return;
        }
        fetchCartCount();
    }

    /**
     * Writes the count to the badge unless cart is the selected tab, in which case the badge is
     * forced to 0; the bar is checked again because the reply arrives later.
     */
    private void fetchCartCount() {
        HomepageRepository.getInstance().getShopCartSum(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                applyUnreadCount((Integer) data);
            }

            protected void applyUnreadCount(Integer data) {
                if (null == mBottomBar) {
                    return;
                }
                if (codeToIndex.containsKey("cart")) {
                    Integer cartIndex = codeToIndex.get("cart");
                    if (mBottomBar.getCurrentItemPosition() != cartIndex) {
                        BottomBarTab cartTab = mBottomBar.getTab(codeToIndex.get("cart"));
                        cartTab.setUnreadCount(data);
                    } else {
                        mBottomBar.getTab(cartIndex).setUnreadCount(0);
                    }
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {

            }
        });
    }

    /**
     * 飞入动画
     *
     * @param originView 起点view
     * @param endView    终点view
     * @param originUrl  图片路径
     */
    public void showGuide(View originView, View endView, String originUrl) {
        // Needs a start view, an end view and a non-empty image URL; if any is absent, no
        // animation runs and this call does not refresh the cart badge.
        if (null == originView || null == endView) {
            return;
        }
        if (!StringUtils.isNotEmpty(originUrl)) {
            return;
        }
        //飞入动画 回调刷新购物车和底部角标
        guidePopup = new AddCartAnimManager.Builder()
                .setActivity(this).setStartView(originView)
                .setEndView(endView).setImageUrl(originUrl).setDuration(1400L)
                .setListener(new AddCartAnimManager.AnimListener() {
                    @Override
                    public void onAnimEnd(AddCartAnimManager addCartAnim) {
                        reloadCart();
                    }

                    @Override
                    public void onAnimStart(AddCartAnimManager addCartAnim) {

                    }
                }).build();
        // The flight lasts 1400 ms and reloadCart runs when it ends; the instance stays in
        // guidePopup so its mask can be cleared later.
        guidePopup.start();
    }

    /**
     * Refreshes the badge and, only while cart is selected, broadcasts load_cart_data so the
     * visible cart reloads.
     */
    private void reloadCart() {

        refreshCartBadge();
        //刷新购物车
        if (null != mBottomBar && codeToIndex.containsKey("cart") && mBottomBar.getCurrentItemPosition() == codeToIndex.get("cart")) {
            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("load_cart_data"));
        }
    }

    /**
     * 清理角标数量
     */
    private void clearCartBadge() {
        // Zeroes the cart tab badge when a cart tab exists and resets the launcher badge in every
        // case.
        if (null != mBottomBar && codeToIndex.containsKey("cart")) {
            BottomBarTab cartTab = mBottomBar.getTab(codeToIndex.get("cart"));
            cartTab.setUnreadCount(0);
        }
        UnreadBadgeManager.setBadgeCount(CoreApplication.getInstance(), 0);
    }

    /**
     * 底部导航栏设置图片及名称
     */
    private void setupNavigationIcons() {
        // Applies cached icons, colours and texts to existing tabs; only configs of 3 to 5 entries
        // whose icons are all cached are applied.
        List<GetNavigationListBean> naviConfig = NavigationConfigUtils.getNavigationListCache();
        if (null == naviConfig || naviConfig.isEmpty()) {
            return;
        }
        com.renbeto.core.util.LogUtils2.logError("setAndShowNavigationIcon: " + naviConfig.toString());
        if (naviConfig.size() < 3 || naviConfig.size() > 5) {
            return;
        }
        //如果图片都没下载过，不应用数据
        if (!NavigationIconUtils.areAllIconsCached(naviConfig)) {
            return;
        }
        // Stops at the first entry beyond the bar's tab count or without a matching tab, leaving
        // later tabs unstyled.
        for (int i = 0; i < naviConfig.size(); i++) {
            GetNavigationListBean navigationBean = naviConfig.get(i);
            if (i < 0 || i >= mBottomBar.getItemCount()) {
                return;
            }
            com.renbeto.core.util.LogUtils2.logError("setAndShowNavigationIcon: navigationBean = " + navigationBean);
            String selectedPath = NavigationIconUtils.getIconPath(navigationBean, true);
            com.renbeto.core.util.LogUtils2.logError("setAndShowNavigationIcon: selectedPath = " + selectedPath);
            String unselectedPath = NavigationIconUtils.getIconPath(navigationBean, false);
            BottomBarTab cacheTab = null;
            if (StringUtils.equals(navigationBean.naviCode, "home")) {
                if (codeToIndex.containsKey("home")) {
                    cacheTab = mBottomBar.getTab(codeToIndex.get("home"));
                }
            } else if (StringUtils.equals(navigationBean.naviCode, "cart")) {
                if (codeToIndex.containsKey("cart")) {
                    cacheTab = mBottomBar.getTab(codeToIndex.get("cart"));
                }
            } else if (StringUtils.equals(navigationBean.naviCode, "category")) {
                if (codeToIndex.containsKey("category")) {
                    cacheTab = mBottomBar.getTab(codeToIndex.get("category"));
                }
            } else if (StringUtils.equals(navigationBean.naviCode, "discover")) {
                if (codeToIndex.containsKey("discover")) {
                    cacheTab = mBottomBar.getTab(codeToIndex.get("discover"));
                }
            } else if (StringUtils.equals(navigationBean.naviCode, "personalCenter")) {
                if (codeToIndex.containsKey("personalCenter")) {
                    cacheTab = mBottomBar.getTab(codeToIndex.get("personalCenter"));
                }
            } else if (StringUtils.equals(navigationBean.naviCode, "other")) {
                // 'other' tabs are found through the same buildNaviKey key that initBottomBar
                // stored.
                if (codeToIndex.containsKey(NavigationIconUtils.buildNaviKey(navigationBean))) {
                    cacheTab = mBottomBar.getTab(codeToIndex.get(NavigationIconUtils.buildNaviKey(navigationBean)));
                }
            }
            if (null == cacheTab) {
                return;
            }
            // The title colour becomes a selected/unselected selector from the config;
            // state-specific texts and icons are set only when both states are given.
            cacheTab.getTvTitle().setTextColor(ColorUtil.createSelectorColors(navigationBean.selectedFontColor,
                    navigationBean.unselectedFontColor));
            if (!StringUtils.isEmpty(navigationBean.selectedText) && !StringUtils.isEmpty(navigationBean.unselectedText)) {
                cacheTab.setTextContentByStates(new String[]{navigationBean.selectedText, navigationBean.unselectedText});
            }
            if (!StringUtils.isEmpty(selectedPath) && !StringUtils.isEmpty(unselectedPath)) {
                cacheTab.setIconContentByStates(new String[]{selectedPath, unselectedPath});
            }
        }
    }

    /**
     * 登录成功数据刷新
     */
    private void onLoginSuccess() {
        // After login, cart, category, discover and personal reload while home does not; the
        // unread count and service setup config are refreshed too.
        refreshFragments(false,
                true, true, true, true);
        UnreadBadgeManager.getInstance().refreshUnreadCount();
        new ServiceSetUpHelper().fetchServiceSetUpConfig();
    }

    /**
     * 刷新指定Fragment数据
     *
     * @param homeReload     首页是否刷新
     * @param cartReload     购物车是否刷新
     * @param categoryReload 分类是否刷新
     * @param discoverReload 发现是否刷新
     * @param personalReload 我的是否刷新
     */
    private void refreshFragments(boolean homeReload, boolean cartReload, boolean categoryReload, boolean discoverReload, boolean personalReload) {
        // Each flagged fragment that exists gets the reload signal; home also needs
        // skipHomeRefresh true. Example: (true, false, false, false, true) reloads only home and
        // personal.
        if (null != homeFragment && skipHomeRefresh && homeReload) {
            homeFragment.onActivityResult(1, Activity.RESULT_OK, new Intent());
        }
        if (null != cartFragment && cartReload) {
            cartFragment.onActivityResult(1, Activity.RESULT_OK, new Intent());
        }
        if (null != categoryFragment && categoryReload) {
            categoryFragment.onActivityResult(1, Activity.RESULT_OK, new Intent());
        }
        if (null != materialFragment && discoverReload) {
            materialFragment.onActivityResult(1, Activity.RESULT_OK, new Intent());
        }
        if (null != personalFragment && personalReload) {
            personalFragment.onActivityResult(1, Activity.RESULT_OK, new Intent());
        }
    }

    /**
     * Back press order: a full-screen video exits first; from any tab except home the bar moves to
     * home; on home, two presses within 2000 ms exit. Example: a press at 10000 ms shows the
     * toast, one at 11500 ms exits, but one at 12500 ms shows the toast again and restarts the
     * window.
     */
    @Override
    public void onBackPressed() {
        //播放视屏时，返回键只退出全屏
        if (Jzvd.backPress()) {
            return;
        }
        if (null == mBottomBar) {
            return;
        }
        //返回键切换到首页
        int nowIndex = mBottomBar.getCurrentItemPosition();
        // With a home tab that is not selected, back switches to it and hides the guide strip
        // instead of leaving.
        if (codeToIndex.containsKey("home") && nowIndex != codeToIndex.get("home")) {
            mBottomBar.setCurrentItem(codeToIndex.get("home"));
            hideGuideMessage();
        } else {
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                super.onBackPressed();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                ToastFacade.show(getString(R.string.press_again_exit));
            }
        }
    }

    /**
     * Releases all videos and clears any fly-animation mask so nothing keeps playing or covering
     * the screen while paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
        if (null != guidePopup) {
            guidePopup.clearMaskLayout();
        }
    }

    /**
     * OFFICIAL_DOC_CHANGE_ACTION updates the cart's buy-again text; BACK_TO_HOME stops the task
     * timer; BACK_FROM_HOME restarts it and recomputes the timer view for the selected tab.
     */
    @Override
    protected void onEventChanged(ActionEvent event) {
        super.onEventChanged(event);
        com.renbeto.core.util.LogUtils2.logError("backFromHome: ======" + event);
        switch (event) {
            case OFFICIAL_DOC_CHANGE_ACTION:
                if (null != cartFragment) {
                    cartFragment.updateBuyAgainDesc();
                }
                break;
            case BACK_TO_HOME:
                checkTask(false);
                break;
            case BACK_FROM_HOME:
                checkTask(true);
                updateTaskView(mBottomBar.getCurrentItemPosition());
                break;
            default:
                break;
        }
    }

    /**
     * Title text handed to the base activity.
     */
    @Override
    protected String getTitleText() {
        return "首页";
    }

    /**
     * Layout holding the bottom bar, tab container and top strip bound above.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean useCustomHeader() {
        return true;
    }

    /**
     * No presenter is supplied, so the base MVP activity receives null.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
