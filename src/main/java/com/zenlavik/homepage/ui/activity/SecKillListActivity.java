/*
 * Shows one flash-sale activity (header image, countdown, goods list) and lets the user book a
 * reminder for a product or open a share poster. initData reads the activity id from the intent,
 * registers a local refresh receiver, builds the list and calls applyTitle, which stops the
 * countdown and asks the presenter to load the activity. The presenter answers through
 * onDataReceived, keyed by HomeApi, and each case writes shared state (secKillBean, sharePoster,
 * sysDict) that later clicks read. A reminder tap runs a login check, WorkWxProductChecker and a
 * qualification query, then calls presenter.setSecKillMessage or shows a service popup. The popup
 * close, the countdown end, a successful reminder and the refresh broadcast all call applyTitle,
 * which reloads the page.
 */
package com.zenlavik.homepage.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitalia.thirdparty_sdk.report.ErrorReporter;
import com.zenlavik.common.LoginGate;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.CheckWxProductBean;
import com.zenlavik.common.model.bean.SecKillShareBean;
import com.zenlavik.common.model.bean.SystemDictBean;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.WorkWxProductChecker;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.ScrollHiddenImageView;
import com.zenlavik.common.widget.dialogFragment.DialogFSecKillRule;
import com.zenlavik.common.widget.dialogFragment.DialogFService;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.request.HomeApi;
import com.zenlavik.homepage.model.bean.SecKillListBean;
import com.zenlavik.homepage.presenter.HomepagePresenter;
import com.zenlavik.homepage.provider.SecKillListProvider;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ARouter registers the activity under this path string, so it can be opened by path as well as
 * through startActivity below.
 */
@Route(path = "/homepage/SecKillListActivity")
public class SecKillListActivity extends BaseMVPActivity<HomepagePresenter> implements ResultView<HomeApi, HomepagePresenter> {


    /**
     * The base class shows this title; initData also sets the same text on titleViewSet.
     */
    @Override
    protected String getTitleText() {
        return "限时活动";
    }


    /**
     * Created in initRecyclerView; both casts of getProviderByType(0) rely on SecKillListProvider
     * being set there as the default provider.
     */
    BaseRecyclerAdapter<SecKillListBean.GoodsBean> adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Comes only from the "SEC_KILL_ID" extra; when it is empty, initData stops early and nothing
     * is loaded, so every later request assumes it is set.
     */
    private String secKillId;

    /**
     * getStringExtra returns null when the extra is absent, so this initial "" can be replaced by
     * null.
     */
    private String forwardPage = "";

    //商品Id和商品名称
    private String spuId;
    private String spuName;
    /**
     * Cache for the share poster; null means not fetched yet, and showSharePoster requests it in
     * that case.
     */
    private SecKillShareBean.ShareSecKillPoster sharePoster;

    /**
     * Day row of the countdown; hidden when the activity has ended or the day count formats to "0"
     * or less.
     */
    @BindView(R2.id.ll_day_set)
    LinearLayout mLlDaySet;
    @BindView(R2.id.tv_seckill_timer_day_set)
    TextView mTvSecKillTimerDaySet;
    @BindView(R2.id.cv_time_countdown_set)
    CountdownView cvTimeCountdownSet;

    @BindView(R2.id.tv_state_desc_set)
    TextView tvStateDescSet;

    @BindView(R2.id.recycler_view_joining)
    BKRecyclerView recyclerViewJoining;


    //限时抢购信息相应实体类
    private SecKillListBean secKillBean;

    /**
     * Does nothing for a null activity; the two extra keys must match the ones initData reads
     * back.
     */
    public static void startActivity(Activity activity, String secKillId, String forward) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SecKillListActivity.class);
        intent.putExtra("SEC_KILL_ID", secKillId);
        intent.putExtra("forwardPage", forward);
        activity.startActivity(intent);
    }


    @Override
    protected void initData() {
        // Hides the base header's divider line.
        getHeader().divider.setVisibility(View.GONE);
        titleViewSet.setTitle(this, "限时活动")
                .setRightTextVisible(false)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title bar's back button goes straight to the superclass's
                        // onBackPressed.
                        SecKillListActivity.super.onBackPressed();
                    }
                });
        // This action string must match the check in refreshReceiver.
        IntentFilter filter = new IntentFilter("refresh_ssckill_list");
        // Registered before the empty-id return below, so the unregister in onDestroy always pairs
        // with a registration.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(refreshReceiver, filter);

        if (getIntent().hasExtra("SEC_KILL_ID")) {
            secKillId = getIntent().getStringExtra("SEC_KILL_ID");
        }
        LogUtils2.logError("init: mSecKillId = " + secKillId + "======");
        // With no id, the list, tracking and load are all skipped, and adapter stays null.
        if (StringUtils.isEmpty(secKillId)) {
            return;
        }
        forwardPage = getIntent().getStringExtra("forwardPage");
        if (scrollViewRoot != null) {
            // Hands the share button to the scroll view.
            scrollViewRoot.setScrollImage(ivShareClick);
        }
        // The list is built before applyTitle so the adapter exists when the load result reaches
        // bindSecKillData.
        setupHeaderViews();
        initRecyclerView();
        applyTitle();

    }

    /**
     * Sends only the page-view tracking event; a JSONException is reported and not rethrown, so
     * the page still opens.
     */
    private void setupHeaderViews() {
        // 秒杀列表页面浏览埋点
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("PageName", "秒杀列表");
            jsonObject.put("activeType", "秒杀");
            jsonObject.put("activeId", secKillId);
            jsonObject.put("platformType", "Android");
            SensorsTracker.trackEventWithJson("activePageView", jsonObject);
        } catch (JSONException e) {
            ErrorReporter.reportError(CoreApplication.getInstance(), e);
        }
    }


    //停止倒计时并重新请求秒杀信息
    private void applyTitle() {
        // Stops the running timer before the reload so it stops ticking; updateCountdown restarts
        // it with the new remaining time.
        if (cvTimeCountdownSet != null) {
            cvTimeCountdownSet.stop();
        }
        // The result comes back to onDataReceived as GET_SEC_KIL_INFO.
        presenter.loadSecKillInfo(secKillId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and stopping the countdown keep broadcasts and timer callbacks from
        // reaching the destroyed activity.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(refreshReceiver);
        if (cvTimeCountdownSet != null) {
            cvTimeCountdownSet.stop();
        }
    }

    /**
     * Paging and pull-to-refresh are off because the whole goods list arrives in one response and
     * replaceItems in bindSecKillData replaces it.
     */
    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter<>();
        layoutManager = new LinearLayoutManager(getBaseContext());
        recyclerViewJoining.setLayoutManager(layoutManager);

        adapter.setDefaultProvider(new SecKillListProvider());
        recyclerViewJoining.setItemAnimator(new DefaultItemAnimator());
        recyclerViewJoining.setHasFixedSize(true);

        recyclerViewJoining.setAdapter(adapter);

        recyclerViewJoining.setLoadingMoreEnabled(false);
        recyclerViewJoining.setPullRefreshEnabled(false);
        recyclerViewJoining.setNestedScrollingEnabled(false);
        adapter.setEmptyTopSpace(false);
        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);

        ((SecKillListProvider) adapter.getProviderByType(0)).setOnItemClickListener(new SecKillListProvider.SecKillActionListener() {
            @Override
            public void onRemind(SecKillListBean.GoodsBean bean) {
                // Stored in fields before the login check because the login, checker and presenter
                // callbacks read them later.
                spuId = bean.spuId;
                spuName = bean.spuName;

                LoginGate.getInstance().checkLogin(new LoginGate.LoginListener() {
                    @Override
                    public void onLogin() {
                        // The inner bean shadows the row's bean; it carries only the id and name
                        // for the checker.
                        List<CheckWxProductBean.ItemsBean> products = new ArrayList<>();
                        CheckWxProductBean.ItemsBean bean = new CheckWxProductBean.ItemsBean(spuId, spuName);
                        products.add(bean);

                        // The qualification query runs only after the checker reports onFinished.
                        new WorkWxProductChecker(SecKillListActivity.this, products, new WorkWxProductChecker.CheckFinishListener() {
                            @Override
                            public void onFinished() {
                                checkSecKillAuth();
                            }
                        });
                    }

                    @Override
                    public void onUnLogin() {
                        LoginActivity.startActivity(SecKillListActivity.this);
                    }
                });
            }

            @Override
            public void onBuy(SecKillListBean.GoodsBean bean) {
                LogUtils2.logError("onClickItem: =======");
                // Buying opens product detail with the activity id and the row's product id; no
                // login check is made here.
                ProductDetailActivity.startActivityWithSecKill(SecKillListActivity.this, secKillId, bean.spuId, "", "秒杀列表页", "秒杀商品列表");
            }
        });

    }


    /**
     * 查询是否有秒杀资格
     */
    private void checkSecKillAuth() {
        // A fixed module code sent with every qualification query.
        String forwardModule = "0";
        ApiManager.getInstance().queryGbInfo(secKillId, forwardModule, new ApiCallback<Integer>() {
            @Override
            protected void onCallSuccess(Integer respBody) {
                onAuthResult(respBody);
            }


            // resp 为 1 时有秒杀资格
            protected void onAuthResult(@NonNull Integer resp) {
                if (resp == 1) {//有秒杀资格
                    // The reminder result returns to onDataReceived as SET_SEC_KILL_MESSAGE.
                    presenter.setSecKillMessage(secKillId, spuId);
                } else {
                    // When the user is not qualified, a service popup is offered instead, if the
                    // config has a value.
                    fetchSysDict();
                }
            }

            @Override
            protected void onCallFail(int sysCode, String sysMessage) {
                // The server message is shown when StringUtils.isNotEmpty accepts it; otherwise the generic
                // service-error string is shown.
                if (StringUtils.isNotEmpty(sysMessage)) {
                    ToastFacade.show(sysMessage);
                } else {
                    ToastFacade.show(getString(R.string.string_service_error));
                }
            }
        });
    }

    /**
     * Filled by fetchSysDict or by the GET_SYS_DICT case, then read by showServicePopup.
     */
    private SystemDictBean sysDict;


    /**
     * A failure or a null body shows nothing; the user gets no feedback on this path.
     */
    private void fetchSysDict() {
        ApiManager.getInstance().getPromotionConfig(new ApiCallback<SystemDictBean>() {
            @Override
            protected void onCallSuccess(SystemDictBean dictBean) {
                if (dictBean == null) {
                    return;
                }
                sysDict = dictBean;
                showServicePopup();
            }

            @Override
            protected void onCallFail(int sysCode, String sysMessage) {

            }
        });
    }


    @Override
    public void onDataReceived(HomeApi api, Object result) {
        // A null result is dropped before the switch, so SET_SEC_KILL_MESSAGE also needs a
        // non-null result before it runs.
        if (result == null) {
            return;
        }
        switch (api) {
            case GET_SEC_KIL_INFO:
                if (result == null) {

                    return;
                }
                // Kept for later reads: the rule and share clicks and the reminder toast's
                // subscribeTime all use the latest loaded bean.
                secKillBean = (SecKillListBean) result;
                if (secKillBean == null) {
                    return;
                }
                bindSecKillData(secKillBean);
                break;
            case GET_SEC_KILL_AUTH:
                if (result == null) {
                    return;
                }
                // The presenter delivers qualification as a string, so "1" here plays the same
                // part as the Integer 1 in checkSecKillAuth.
                boolean isAuthorized = StringUtils.equals((String) result, "1");
                if (isAuthorized) {
                    presenter.setSecKillMessage(secKillId, spuId);
                } else {
                    fetchSysDict();
                }
                break;
            case SET_SEC_KILL_MESSAGE:
                LogUtils2.logError("onSuccess: 设置成功");
                // subscribeTime is the number of minutes before the start that the reminder fires.
                // The page then reloads so rows show their new state, and the tap is tracked as
                // btnType 1.
                ToastFacade.show("开抢前" + secKillBean.subscribeTime + "分钟将会提醒你哦");
                applyTitle();
                trackActiveButtonClick(1, spuId, spuName);
                break;
            case GET_SHARE_POSTER:
                if (result == null) {
                    return;
                }
                // Cached, so later share taps show the poster without a new request.
                sharePoster = (SecKillShareBean.ShareSecKillPoster) result;
                showSharePoster();
                break;
            case GET_SYS_DICT:
                if (result == null) {
                    return;
                }
                sysDict = (SystemDictBean) result;
                showServicePopup();
                break;
            default:
                break;
        }


    }

    /**
     * The popup appears only when the dictionary value passes StringUtils.isNotEmpty. Closing it reloads the
     * activity info.
     */
    private void showServicePopup() {
        if (sysDict == null) {
            return;
        }
        // Returns for both a null and an empty value.
        if (!StringUtils.isNotEmpty(sysDict.value)) {
            return;
        }
        DialogFragmentHelper.showService(this, sysDict.value, 1, "秒杀列表",
                "show_service_pop", false, new DialogFService.DismissCallback() {
                    @Override
                    public void onClosed() {
                        applyTitle();
                    }
                });
    }


    /**
     * 展示秒杀数据
     */
    private void bindSecKillData(SecKillListBean bean) {
        if (bean == null) {
            return;
        }
        // The scroll view is made visible only once data is bound.
        scrollViewRoot.setVisibility(View.VISIBLE);
        //限时抢购的图
        String imgUrl = bean.seckillImage;
        LogUtils2.logDebug("onBindViewHolder: imgUrl = " + imgUrl);
        // The image fills the screen width and keeps its aspect ratio: 750x300 on a 1080-pixel
        // screen gives height 300*1080/750 = 432. Multiplying before dividing keeps integer
        // precision, and the zero checks prevent division by zero. The caller passes secKillBean
        // itself, so bean and secKillBean are the same object here.
        if (StringUtils.isNotEmpty(imgUrl) && secKillBean.seckillImageH != 0 && secKillBean.seckillImageW != 0) {
            int screenWidth = DisplayUtils.getScreenWidth();
            ViewGroup.LayoutParams params = mIvBargainSet.getLayoutParams();
            int imageHeightShow = secKillBean.seckillImageH * screenWidth / secKillBean.seckillImageW;
            int imageWidthShow = screenWidth;
            params.width = imageWidthShow;
            params.height = imageHeightShow;
            LogUtils2.logDebug("onBindViewHolder: imageWidthShow = " + imageWidthShow + ", imageHeightShow = " + imageHeightShow);
            mIvBargainSet.setLayoutParams(params);
            ImageLoadUtils.loadImage(mIvBargainSet, imgUrl);
        } else {
            // Without a usable image the drawable is cleared and the earlier layout size is left
            // unchanged.
            mIvBargainSet.setImageDrawable(null);
        }

        // Only shareType 2 shows the share button; onClickShare acts on the same value.
        if (bean.shareType == 2) {
            ivShareClick.setVisibility(View.VISIBLE);
        } else {
            ivShareClick.setVisibility(View.GONE);
        }

        //重新设置时间
        updateCountdown(bean);
        ((SecKillListProvider) adapter.getProviderByType(0)).setBean(bean);

        adapter.replaceItems(bean.goods);

    }

    /**
     * 更新秒杀倒计时
     */
    private void updateCountdown(SecKillListBean secKillBean) {
        // Now is the server time cached in SpUtils, not the device clock; if nothing is cached it
        // is 0, so any future start time counts as not started.
        final long nowMillis = (long) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "sys_time_cache", 0L);
        LogUtils2.logError("initView: SYS_TIME = " + nowMillis);
        // Shown by default; the branches and checks below may hide it again.
        mLlDaySet.setVisibility(View.VISIBLE);
        long millisecond = 0;
        // Status 5 always counts as ended, whatever the times say. Otherwise, with start 10:00 and
        // end 12:00: at 09:30 the label counts to the start (1,800,000 ms); at 11:00 it counts to
        // the end (3,600,000 ms); at 12:00 or later it shows ended.
        if (secKillBean.status == 5) {//活动已结束
            //加上一句活动已结束
            tvStateDescSet.setText("活动已结束");
            mLlDaySet.setVisibility(View.GONE);
        } else if (nowMillis < DateUtil.parseTimeMillis(secKillBean.endTime)) {
            if (nowMillis < DateUtil.parseTimeMillis(secKillBean.startTime)) {//活动未开始
                tvStateDescSet.setText("距离开始");
                millisecond = DateUtil.parseTimeMillis(secKillBean.startTime) - nowMillis;
            } else {//已经开始，显示离结束还有多长时间
                tvStateDescSet.setText("距离结束");
                millisecond = DateUtil.parseTimeMillis(secKillBean.endTime) - nowMillis;
            }
        } else {
            //加上一句活动已结束
            tvStateDescSet.setText("活动已结束");
            mLlDaySet.setVisibility(View.GONE);
        }
        // Both ended branches leave millisecond at 0; this also clamps any negative difference to
        // 0.
        if (millisecond < 0) {
            millisecond = 0;
        }
        LogUtils2.logError("countTimer: millisecond= " + millisecond);
        String formatDays;
        if (millisecond <= 0) {
            formatDays = "0";
        } else {
            formatDays = DateUtils.formatDays(millisecond);
        }
        mTvSecKillTimerDaySet.setText("" + formatDays);
        // The day row hides whenever MoneyUtils.isLessOrEqual finds the day text <= "0".
        if (MoneyUtils.isLessOrEqual(formatDays, "0")) {
            mLlDaySet.setVisibility(View.GONE);
        }
        cvTimeCountdownSet.start(millisecond);
        // updateShow paints the starting value right away instead of waiting for the first tick.
        cvTimeCountdownSet.updateShow(millisecond);
        // Every 1000 ms the day text is recomputed from the time left; this listener can hide the
        // day row but never shows it again, so only the next updateCountdown makes it visible.
        cvTimeCountdownSet.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long leftTime) {

                String formatDays;
                if (leftTime <= 0) {
                    formatDays = "0";
                } else {
                    formatDays = DateUtils.formatDays(leftTime);
                }
                mTvSecKillTimerDaySet.setText("" + formatDays);
                if (MoneyUtils.isLessOrEqual(formatDays, "0")) {
                    mLlDaySet.setVisibility(View.GONE);
                }
            }

        });
        cvTimeCountdownSet.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // When the countdown ends the page reloads, so a not-started activity picks up its
                // running status and end time.
                applyTitle();
            }
        });


    }

    @Override
    public void onLoadError(HomeApi api, int sysCode, String sysMessage) {
        // The server message is preferred; when StringUtils.isEmpty is true for it, the generic service-error
        // string is shown instead.
        if (!StringUtils.isEmpty(sysMessage)) {
            // The message is passed to ToastUtils.cancel with the flag true.
            ToastUtils.cancel(CoreApplication.getInstance(), sysMessage, true);
        } else {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);

        }

        switch (api) {
            default:
                break;
        }
    }

    /**
     * btnType 1, 2 and 3 choose the button name; any other value keeps the default set on the line
     * above. This class uses 1 (reminder) and 2 (share).
     */
    private void trackActiveButtonClick(int btnType, String commodityId, String commodityName) {
        try {
            JSONObject jsonObject = new JSONObject();
            String btnName = "预约提醒";
            switch (btnType) {
                case 1:
                    btnName = "预约提醒";
                    break;
                case 2:
                    btnName = "分享";
                    break;
                case 3:
                    btnName = "点击保存企微二维码";
                    break;
            }
            jsonObject.put("BtnName", btnName);
            jsonObject.put("activeId", secKillId);
            jsonObject.put("triggerPage", "秒杀列表");
            jsonObject.put("commodityID", commodityId);
            jsonObject.put("commodityName", commodityName);
            jsonObject.put("platformType", "Android");
            SensorsTracker.trackEventWithJson("activeBtnClick", jsonObject);
        } catch (JSONException e) {
            ErrorReporter.reportError(CoreApplication.getInstance(), e);
        }
    }


    @Override
    public void onRequestFinished(HomeApi api) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(HomeApi api) {
        setShadeVisible(false);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sec_kill_list;
    }

    @Override
    protected HomepagePresenter createPresenter() {
        // The presenter gets this activity as its ResultView, which is how results reach
        // onDataReceived and onLoadError.
        return updateUnreadBadge();
    }

    protected HomepagePresenter updateUnreadBadge() {
        return new HomepagePresenter(new ContextHolder(getBaseContext()), this);
    }

    @Override
    public void attachPresenter(HomepagePresenter presenter) {

    }

    /**
     * These fields are filled in by SecKillListActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R2.id.title_view_set)
    MyTitleView titleViewSet;
    @BindView(R2.id.scroll_view_root)
    ObservableScrollView scrollViewRoot;
    @BindView(R2.id.rl_content_root)
    RelativeLayout rlContentRoot;

    @BindView(R2.id.iv_share_click)
    ScrollHiddenImageView ivShareClick;
    @BindView(R2.id.iv_rule_click)
    ImageView ivRuleClick;
    @BindView(R2.id.iv_image_set)
    RoundGifImageView mIvBargainSet;


    @OnClick(R2.id.iv_rule_click)
    public void onClickRule(View view) {
        // Repeated taps on the rule image are ignored.
        if (ViewClickManager.isDoubleClick(ivRuleClick)) {
            return;
        }
        //点击了规则
        DialogFragmentHelper.showSecKillRule(this, secKillBean.ruleDesc, "秒杀列表首页", "sec_kill_list", true, new DialogFSecKillRule.SecKillRuleCallback() {
            @Override
            public void onDismissed() {
            }
        });
    }

    @OnClick(R2.id.iv_share_click)
    public void onClickShare(View view) {
        // Repeated taps caught by this check end the method before the poster or tracking runs.
        if (ViewClickManager.isDoubleClick(ivRuleClick)) {
            return;
        }
        if (secKillBean.shareType == 2) {
            showSharePoster();
        } else if (secKillBean.shareType == 1) {

        }
        //埋点
        trackActiveButtonClick(2, "", "");

    }

    /**
     * 展示分享海报
     */
    private void showSharePoster() {
        // First tap with no cache: request the poster and return; the GET_SHARE_POSTER result
        // calls this method again, which then shows the dialog.
        if (sharePoster == null) {
            presenter.loadSharePoster(secKillId);
            return;
        }
        DialogFragmentHelper.showSecKillShare(this, secKillId, sharePoster, "秒杀列表", "show_sec_kill_pop_", true, null);
    }


    /**
     * Any local broadcast with this action reloads the activity info, for example after another
     * screen changes it.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "refresh_ssckill_list")) {
                applyTitle();
            }
        }
    };
}
