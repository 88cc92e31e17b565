/*
 * Settings screen. On creation it shows the version, runs a silent upgrade check, prepares a
 * logout presenter, computes the cache size in a dispatched task and restores two on/off switches
 * from the preferences file "Trgf_sp_file". Clicks come in through the binding class and go to
 * handlers that run a non-silent upgrade check, open log upload, share, clear the cache, open the
 * market page, show about-us or confirm logout. The upgrade check and logout report back through
 * callbacks that toggle the shade and update the views. The flag isClearingCache is shared between
 * the clear-cache click handler and the posted task that ends a clear.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.api.ApiAction;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.presenter.LoginPresenter;
import com.zenlavik.common.model.bean.ShareBean;
import com.zenlavik.common.ui.activity.AboutUsActivity;
import com.zenlavik.common.utils.CacheUtils;
import com.zenlavik.common.utils.ChannelUtils;
import com.zenlavik.common.utils.LoginSessionUtils;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.SwitchButton;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentCommonNew;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.task.Task;
import com.renbeto.core.task.TaskDispatcher;
import com.renbeto.core.task.TaskManager;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.version.VersionChecker;

import service.ChatServiceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * APP设置
 */

public class AppSettingActivity extends BaseMVPActivity {

    /**
     * Views injected from the layout by AppSettingActivity_ViewBinding. Its unbind sets them all
     * to null again, so code that runs afterwards, such as the cache-clear task, must check them
     * before use.
     */
    @BindView(R2.id.title_view_set)
    MyTitleView mTitleViewSet;
    @BindView(R2.id.ll_app_version_click)
    LinearLayout mLlAppVersionClick;
    @BindView(R2.id.tv_app_version_set)
    TextView mTvAppVersionSet;
    @BindView(R2.id.tv_app_upgrade_click)
    TextView mTvAppUpgradeClick;
    @BindView(R2.id.tv_app_cache_set)
    TextView mTvAppCacheSet;
    @BindView(R2.id.switch_open_backstage)
    SwitchButton mSwitchOpenBackstage;
    @BindView(R2.id.switch_personal_content)
    SwitchButton mSwitchOpenPersonal;
    @BindView(R2.id.ll_upload_app_log_click)
    LinearLayout mLlUploadAppLogClick;

    /**
     * True from the moment a cache clear starts until the posted task that shows the new size
     * runs. A second click in that time only shows a toast.
     */
    private boolean isClearingCache;
    /**
     * Replaced on every checkAppVersion call. The response callback reads the field when the
     * response arrives, so with overlapping checks the newest checker handles the upgrade.
     */
    private VersionChecker versionChecker;
    /**
     * Created by setupHeaderViews during initData and used by the logout confirmation, so initData
     * must have run before the logout view is clicked.
     */
    private LoginPresenter logoutManager;

    /**
     * Launches the screen with no extras; nothing here reads intent data.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AppSettingActivity.class));
    }


    @Override
    protected void initData() {


        // Hides the base header divider and sets the title with the right-hand text hidden.
        getHeader().divider.setVisibility(View.GONE);
        mTitleViewSet.setTitle(this, "APP设置").setRightTextVisible(false);
        //显示版本号
        mTvAppVersionSet.setText("当前版本" + ChannelUtils.getVersionName(getApplicationContext()));

        //是否有更新，默认检查一次
        checkAppVersion(true);

        //登录部分
        setupHeaderViews();

        // The cache size is read inside a task given to TaskDispatcher.executeCached. The label is
        // set in a second task handed to TaskManager.post, so measuring and updating the view are
        // separate steps. If reading the size fails, the label becomes empty.
        TaskDispatcher.getInstance().executeCached(new Task("setTotalCacheSize") {
            @Override
            public void execute(Object param) {
                final String cacheSize = updateUnreadBadge();
                TaskManager.post(new Task("") {
                    @Override
                    public void execute(Object param) {
                        mTvAppCacheSet.setText(cacheSize);
                    }
                });
            }
        });

        mLlUploadAppLogClick.setVisibility(View.VISIBLE);

        // Each switch starts unchecked and is checked only when its stored flag equals 1; a
        // missing key reads as 0. The listeners are attached after this restore, so setting the
        // initial state neither writes the flag back nor fires click tracking.
        if (1 == (int) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "reduce_is_open", 0)) {
            mSwitchOpenBackstage.setChecked(true);
            mSwitchOpenBackstage.setBackColorRes(R.color.bg_color_10);
        }
        if (1 == (int) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "personal_is_open", 0)) {
            mSwitchOpenPersonal.setChecked(true);
            mSwitchOpenPersonal.setBackColorRes(R.color.bg_color_10);
        }

        mSwitchOpenBackstage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The stored flag under reduce_is_open follows the switch: 1 when checked, 0 when
                // not.
                if (mSwitchOpenBackstage.isChecked()) {
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "reduce_is_open", 1);
                } else {
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "reduce_is_open", 0);

                }
                // Background colour is bg_color_10 when on and bg_color_19 when off, matching the
                // colour applied during restore.
                if (isChecked) {
                    mSwitchOpenBackstage.setBackColorRes(R.color.bg_color_10);
                } else {
                    mSwitchOpenBackstage.setBackColorRes(R.color.bg_color_19);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // Same scheme as the first switch, storing 1 or 0 under personal_is_open.
        mSwitchOpenPersonal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mSwitchOpenPersonal.isChecked()) {
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "personal_is_open", 1);
                } else {
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "personal_is_open", 0);
                }
                if (isChecked) {
                    mSwitchOpenPersonal.setBackColorRes(R.color.bg_color_10);
                } else {
                    mSwitchOpenPersonal.setBackColorRes(R.color.bg_color_19);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }


    /**
     * 获取缓存总大小
     *
     * @return unreadBadge
     */
    private String updateUnreadBadge() {
        // Returns the total cache size string from CacheUtils, or an empty string if reading it
        // throws, so a failure shows as a blank label rather than propagating.
        String unreadBadge;
        try {
            unreadBadge = CacheUtils.getTotalCacheSize(CoreApplication.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
            unreadBadge = "";
        }
        return unreadBadge;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_app_setting;
    }


    /**
     * 检查是否更新以及提示更新
     */
    public void checkAppVersion(final boolean silent) {

        // A fresh checker is made on each call; only the non-silent path uses it, to start the
        // upgrade flow.
        versionChecker = new VersionChecker(this, null);

        // Request fields are: versionCode, which takes the value of AppInfo.getVersionName; the
        // channel; the client type; the stored con_id, defaulting to an empty string; and
        // isJudgeIssue set to "1".
        HashMap<String, Object> objParams = new HashMap<>();
        objParams.put("versionCode", AppInfo.getVersionName(getApplicationContext()));
        objParams.put("channelName", ChannelUtils.getChannel(getApplicationContext()));
        objParams.put("type", "Android");//客户端类型
        objParams.put("conId", (String) SpUtils.get("Trgf_sp_file", getApplicationContext(), "con_id", ""));
        objParams.put("isJudgeIssue", "1");

        HashMap<String, String> paramsResult = new HashMap<>();
        // The map is serialized to JSON, passed through EncodeUtils.encode and sent as the single
        // entry "params".
        paramsResult.put("params", EncodeUtils.encode(GsonUtils.toJson(objParams)));

        ApiManager.getInstance().checkAppUpgrade(paramsResult, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object result) {
                // The result is cast to AppUpgradeInfoModel; a null result is treated below as no
                // upgrade.
                handleUpgradeInfo((VersionChecker.AppUpgradeInfoModel) result);
            }

            protected void handleUpgradeInfo(VersionChecker.AppUpgradeInfoModel upgradeInfo) {
                //不是静默检查，直接走app升级流程
                if (!silent) {
                    setShadeVisible(false);
                    if (upgradeInfo != null && StringUtils.isNotEmpty(upgradeInfo.url)) {
                        // 自动升级
                        versionChecker.checkUpgrade(GsonUtils.toJson(upgradeInfo));
                    }
                }
                //静默检查，只是设置升级tip
                else {
                    // Silent check: an upgrade is advertised only when both url and versionCode
                    // are non-empty. For example, a set url with an empty versionCode falls to the
                    // "latest version" text and removes the arrow drawable.
                    if (upgradeInfo != null && !StringUtils.isEmpty(upgradeInfo.url) && !StringUtils.isEmpty(upgradeInfo.versionCode)) {
                        //有新版本，提示点击升级
                        mTvAppUpgradeClick.setText(R.string.string_click_to_upgrade);
                        mTvAppUpgradeClick.setCompoundDrawablePadding(
                                DensityUtils.dip2px(CoreApplication.getInstance(), CoreApplication.getInstance().getResources().getDimension(R.dimen.dp_4)));
                        mTvAppUpgradeClick.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                ColorUtil.getCompatDrawable(AppSettingActivity.this, R.mipmap.arrow_right_normal),
                                null);
                    } else {
                        mTvAppUpgradeClick.setText(R.string.string_as_the_latest_verdion);
                        mTvAppUpgradeClick.setCompoundDrawables(
                                null,
                                null,
                                null,
                                null);
                    }
                }
            }

            @Override
            protected void onCallFail(int errorCode, String errorMessage) {
                // On failure the shade is hidden only for a non-silent check, and any non-empty
                // error message is shown in both modes.
                if (!silent) {
                    setShadeVisible(false);
                }
                if (!StringUtils.isEmpty(errorMessage)) {
                    ToastUtils.cancel(getApplicationContext(), errorMessage, true);
                }
            }

        });
    }


    /**
     * 点击了版本检查
     */
    @OnClick(R2.id.ll_app_version_click)
    public void onClickAppVersion() {
        // ViewClickManager ignores repeated taps on the row before a non-silent check starts.
        if (ViewClickManager.isDoubleClick(mLlAppVersionClick)) {
            return;
        }

        checkAppVersion(false);
    }

    /**
     * 上传日志
     */
    @OnClick(R2.id.ll_upload_app_log_click)
    public void onClickUploadAppLog() {
        if (ViewClickManager.isDoubleClick(mLlUploadAppLogClick)) {
            return;
        }

        AppLogUploadActivity.startActivity(this);
    }

    /**
     * 分享
     */
    @OnClick(R2.id.ll_app_share_click)
    public void onClickAppShare() {

        // Sharing always goes to the platform named by Wechat.NAME.
        shareApp(Wechat.NAME);
    }

    /**
     * 清除缓存
     */
    @OnClick(R2.id.ll_clear_cache_click)
    public void onClickClearCache() {
        // Guards against overlapping clears; only the posted task below resets the flag.
        if (isClearingCache) {
            ToastFacade.show("正在清理缓存");
            return;
        }
        isClearingCache = true;

        TaskDispatcher.getInstance().executeCached(new Task("clearAllCache") {
            @Override
            public void execute(Object param) {
                // Clears the app cache and the chat service cache, then re-reads the size so the
                // label shows what remains.
                Context appContext = CoreApplication.getInstance();
                CacheUtils.clearCache(appContext);
                ChatServiceManager.clearCache();
                final String cacheSize = updateUnreadBadge();
                TaskManager.post(new Task("updateTv") {
                    @Override
                    public void execute(Object param) {
                        // The flag is reset even when the views were unbound, so a later clear is
                        // not blocked. The text is set only while the binding still holds the
                        // TextView.
                        isClearingCache = false;
                        if (mTvAppCacheSet != null) {
                            mTvAppCacheSet.setText(cacheSize);
                        }
                    }
                });
            }
        });
    }

    /**
     * 应用评分
     */
    @OnClick(R2.id.ll_app_grade_click)
    public void onClickAppGrade() {
        try {
            // Opens the store page for this package through the market scheme. If no app handles
            // it, startActivity throws and a "market not found" toast is shown instead.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this, R.string.string_not_found_market, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * 关于我们
     */
    @OnClick(R2.id.ll_about_us_click)
    public void onClickAboutUs() {
        AboutUsActivity.startActivity(this);
    }

    /**
     * 分享APP
     */
    public void shareApp(String platform) {
        // Records a share_app analytics event before building the share content.
        UmengAnalytics.onEvent(this, "share_app");

        JSONObject object = new JSONObject();
        try {
            object.put("version_id", ChannelUtils.getVersionName(getApplicationContext()));
            object.put("channel_name", ChannelUtils.getChannel(getApplicationContext()));
        } catch (JSONException e) {
            Timber.e(e.getLocalizedMessage());
        }
        StringBuilder builder = new StringBuilder(ShareUrls.downloadPageUrl);
        try {
            String encodeParams = URLEncoder.encode(object.toString(), "UTF-8");
            builder.append("?params=").append(encodeParams);
        } catch (UnsupportedEncodingException e) {
            Timber.e(e.getLocalizedMessage());
        }
        // The shared link is downloadShareUrl() with the channel appended as an extra query
        // parameter after "&".
        String shareAppDoanloadUrl = ShareUrls.downloadShareUrl();
        shareAppDoanloadUrl = shareAppDoanloadUrl.concat("&channel_name=" + ChannelUtils.getChannel(getApplicationContext()));
        String shareUrl = "http://photo.example/images/homePageProduct/1551687065767.png";
        // Share content is the default title and text from ShareHelper, the fixed image address
        // and the link built above.
        ShareBean shareBean = new ShareBean(ShareHelper.getInstance().getDefaultTitle(), ShareHelper.getInstance().buildShareText(), shareUrl, shareAppDoanloadUrl);

        LogUtils2.logError("shareToPlatform: shareAppDoanloadUrl = " + shareAppDoanloadUrl);
        ShareHelper.getInstance().shareToPlatform(platform, shareBean);
    }


    @OnClick({R2.id.logout_tv})
    public void logout(final View view) {
        // Asks for confirmation first. Only the confirm button calls logoutManager.logout();
        // cancel leaves the session unchanged.
        DialogFragmentHelper.showCommonNew(this,
                "提示",
                "您确定退出登录吗?",
                "取消",
                "确定",
                "common_new",
                true,
                false,
                new DialogFragmentCommonNew.ButtonClickListener() {
                    @Override
                    public void onConfirm() {
                        logoutManager.logout();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void setupHeaderViews() {
        // The presenter reports through this ResultView, which reacts only to LOGOUT, plus
        // UPLOAD_FILE for the shade; other actions are ignored.
        logoutManager = new LoginPresenter(new ContextHolder(this), new ResultView<ApiAction, LoginPresenter>() {
            @Override
            public void attachPresenter(LoginPresenter presenter) {
            }

            @Override
            public void onLoadSuccess(ApiAction curApiAction) {
            }

            @Override
            public void onLoadError(ApiAction curApiAction, int errorCode, String errorMessage) {
                if (curApiAction == ApiAction.LOGOUT) {
                    setShadeVisible(false);
                    ToastUtils.cancel(getApplicationContext(), errorMessage, true);
                }
            }

            @Override
            public void onDataReceived(ApiAction curApiAction, Object result) {
                // On a successful logout, hide the shade, clear the local session with
                // LoginSessionUtils.logout and close this screen.
                if (curApiAction == ApiAction.LOGOUT) {
                    setShadeVisible(false);
                    LoginSessionUtils.logout();
                    finish();
                }
            }

            @Override
            public void onRequestFinished(ApiAction curApiAction) {
                // For LOGOUT or UPLOAD_FILE this turns the shade on.
                if (curApiAction == ApiAction.LOGOUT
                        || curApiAction == ApiAction.UPLOAD_FILE) {
                    setShadeVisible(true);
                }
            }
        });

    }

    @Override
    protected String getTitleText() {
        return "APP设置";
    }

    /**
     * No base presenter is used: logout goes through its own LoginPresenter and the upgrade check
     * calls ApiManager directly.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
