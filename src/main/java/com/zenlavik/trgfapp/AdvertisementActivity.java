/*
 * Shows a splash advertisement taken from the presenter's cached ad list, with a countdown label
 * that doubles as a skip button, then opens MainActivity. initData picks the first cached ad, sets
 * the countdown from it and starts a CountDownTimer whose finish opens the main screen unless the
 * skipped flag was set first. Taps on the image send a tracking event and route to the ad's
 * target, and taps on the label skip. Both routes end in applyTitle, which sets skipped, cancels
 * the timer and finishes the activity after a short delay.
 */
package com.zenlavik.trgfapp;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitalia.thirdparty_sdk.report.ErrorReporter;
import com.zenlavik.common.model.bean.GetAdByPositionBean;
import com.zenlavik.common.params.IdentityUtils;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.trgfapp.constant.AdType;
import com.zenlavik.trgfapp.presenter.AdvertisementPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.ActivityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementActivity extends BaseMVPActivity<AdvertisementPresenter> implements ResultView<AdType, AdvertisementPresenter> {

    @BindView(R.id.iv_splash)
    SimpleDraweeView mIvSplash;
    @BindView(R.id.tv_splash)
    TextView mTvSplash;

    /**
     * Ad chosen in initData. It stays null when the cache was empty, so image taps then do
     * nothing.
     */
    private GetAdByPositionBean adBean;
    /**
     * Set by applyTitle so that a timer finish that still fires does not start MainActivity a
     * second time.
     */
    private boolean skipped;
    /**
     * Defaults to 3000 ms. initData overwrites it from the ad's adCountdown only when the ad has
     * an image URL, and because it is static the value carries over to later instances. For
     * example, adCountdown 5 gives 5000 ms and the label starts at "5s | 跳过".
     */
    public static long countdownMillis = 3000L;


    @Override
    protected AdvertisementPresenter createPresenter() {
        return updateUnreadBadge();
    }
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, AdvertisementActivity.class);
        activity.startActivity(intent);
    }


    @OnClick({R.id.iv_splash, R.id.tv_splash})
    public void action(View v) {
        switch (v.getId()) {
            case R.id.iv_splash:
                // Reads the cached system time stored under sys_time_cache and falls back to 0
                // when absent, so with no cached value the check below rejects the tap.
                long sysTime = (long) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", 0L);
                LogUtils2.logError("initPushService: SYS_TIME = " + sysTime);

                // ad clicks are ignored while the cached system time is before the cutoff
                if (sysTime < cutoffTime) {
                    return;
                }

                setupHeaderViews();
                break;

            case R.id.tv_splash:
                // The skip label opens the main screen directly, and applyTitle then stops the
                // timer and closes this screen.
                MainActivity.startActivity(this);
                applyTitle();
                break;
        }
    }


    /**
     * Started in initData and cancelled by applyTitle and onDestroy, so onFinish cannot open the
     * main screen after a skip or teardown.
     */
    private CountDownTimer skipTimer;


    private void setupHeaderViews() {

        if (ThrottleUtils.isRecentCall()) return;       //  防止快速点击 忽略掉

        if (adBean == null) {
            return;
        }
        // Builds the analytics payload from the ad id, a fixed position type, the name, the target
        // type mapped by IdentityUtils.identity and the target value. A JSONException is reported,
        // and the navigation below still runs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adsenseId", adBean.id);
            jsonObject.put("adsenseType", "APP启动广告");
            jsonObject.put("adsenseName", adBean.adName);
            jsonObject.put("targetType", IdentityUtils.identity(adBean.adType));
            jsonObject.put("targetDetails", adBean.adValue);

            SensorsTracker.trackEventWithJson("adsensePositionClick", jsonObject);
        } catch (JSONException e) {
            ErrorReporter.reportError(CoreApplication.getInstance(), e);
        }


        // An ad with no target value is tracked but not opened. The screen then stays up until the
        // timer finishes and goToMain runs.
        String adValue = adBean.adValue;
        if (StringUtils.isEmpty(adValue)) {
            return;
        }
        // 广告途径为：移动端首页，则跳转到商城首页
        int adType = adBean.adType;
        if (adType == 3 && StringUtils.equals(adValue, "home")) {
            MainActivity.startActivity(this);
        } else {
            // Every other type and value is handed to ClickActionUtils together with fixed source
            // labels.
            ClickActionUtils.handleClickActionIn(this, adType, adValue, adBean.adName, "广告页", "广告图");
        }

        applyTitle();
    }

    private void applyTitle() {
        // Setting the flag before cancelling keeps goToMain from running even if onFinish was
        // already queued.
        skipped = true;
        if (skipTimer != null) {
            skipTimer.cancel();
        }

        // finish shortly afterwards if this activity is still alive
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Guards against the activity having been finished or destroyed during the 200 ms
                // delay.
                if (ActivityUtils.isActivityAlive(AdvertisementActivity.this)) {
                    AdvertisementActivity.this.finish();
                }
            }
        }, 200);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean useCustomHeader() {
        return true;
    }


    @Override
    protected void initData() {
        mIvSplash.setMaxWidth(DisplayUtils.getScreenWidth());


        // An absent or empty cache skips the ad entirely and goes straight to the main screen.
        List<GetAdByPositionBean> adBeans = presenter.loadCachedAdvertisements(this);
        if (adBeans == null ||
                adBeans.isEmpty()) {
            goToMain();
            return;
        }
        GetAdByPositionBean bean = adBeans.get(0);
        String adImageUrl = bean.adImageUrl;
        // Without an image URL the ad is still kept for clicks, but the countdown uses whatever
        // countdownMillis already holds.
        if (!TextUtils.isEmpty(adImageUrl)) {
            countdownMillis = bean.adCountdown * 1000;
            FrescoImageUtils.loadImage(mIvSplash, adImageUrl);
        }
        adBean = bean;

        mTvSplash.setText(countdownMillis / 1000 + "s | 跳过");
        // Ticks once a second. The label shows remaining milliseconds divided by 1000 with integer
        // division, so 4999 ms remaining reads "4s".
        skipTimer = new CountDownTimer(countdownMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSplash.setText(millisUntilFinished / 1000 + "s | 跳过");
            }

            @Override
            public void onFinish() {
                if (!skipped) {
                    goToMain();
                }
            }
        }.start();

    }

    /**
     * Supplies the presenter for createPresenter and passes this activity both as the context
     * holder and as the result view.
     */
    protected AdvertisementPresenter updateUnreadBadge() {
        return new AdvertisementPresenter(new ContextHolder(this), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (skipTimer != null) {
            skipTimer.cancel();
        }
    }

    private void goToMain() {
        MainActivity.startActivity(this);
        finish();
    }

    /**
     * Back is swallowed, so the ad can only be left by tapping, skipping or waiting for the timer.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * These ResultView callbacks forward to empty hooks, so presenter results have no effect on
     * this screen.
     */
    @Override
    public void onLoadSuccess(AdType adType) {
        onAdComplete(adType);
    }

    @Override
    public void onLoadError(AdType adType, int i, String s) {
        onAdError(adType, i, s);
    }

    @Override
    public void onDataReceived(AdType adType, Object o) {
        onAdResult(adType, o);
    }

    @Override
    public void onRequestFinished(AdType adType) {
        onAdLoaded(adType);
    }

    @Override
    public void attachPresenter(AdvertisementPresenter presenter) {
        onPresenterReady(presenter);
    }

    public void onPresenterReady(AdvertisementPresenter presenter) {

    }

    public void onAdComplete(AdType adType) {

    }

    public void onAdError(AdType adType, int i, String s) {

    }

    public void onAdResult(AdType adType, Object o) {

    }

    public void onAdLoaded(AdType adType) {
    }


    /**
     * Millisecond threshold that action compares against the cached time on each image tap.
     */
    public static long cutoffTime = 1703237990000L;
}
