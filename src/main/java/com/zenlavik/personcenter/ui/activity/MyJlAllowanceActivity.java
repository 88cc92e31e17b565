/*
 * Shows a screen with a person header (avatar, masked name and number), two bottom stat panels
 * (full and simple) filled from two presenter requests, and a three-page ViewPager of
 * MyJlAllowanceFragment lists keyed by conId and the statuses "0", "1" and "2". The caller passes
 * the person as a JSON string through startActivity. initData parses that string, builds the
 * pages, sends both requests and registers a local broadcast receiver, which onDestroy
 * unregisters. Results come back through onDataReceived, which hands each request type to its own
 * binder. A tap on the switch icon flips the shared isShowFullBottom flag, swaps the panels and
 * broadcasts the new mode.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.model.bean.PersonInfoBean;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.widget.guideview.GuideHelper;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.GetUserCurrLevelBean;
import com.zenlavik.personcenter.model.bean.GetUserNewestDataBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.ui.fragment.MyJlAllowanceFragment;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的津贴
 */
public class MyJlAllowanceActivity extends BaseMVPActivity<PersonCenterPresenter>
        implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

    @BindView(R2.id.tv_title_set)
    TextView mTvTitleSet;
    @BindView(R2.id.iv_red_dot_set)
    ImageView mIvRedDotIV;
    @BindView(R2.id.iv_action_click)
    ImageView mIvSwitchModeClick;
    @BindView(R2.id.tv_order_count_un_set)
    TextView mTvOrderCountUnSet;
    @BindView(R2.id.tv_order_count_yet_set)
    TextView mTvOrderCountYetSet;
    @BindView(R2.id.tv_order_count_return_set)
    TextView mTvOrderCountReturnSet;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;


    @BindView(R2.id.iv_pic_set)
    SimpleDraweeView mIvPicSet;
    @BindView(R2.id.tv_con_name_set)
    TextView mTvConNameSet;
    @BindView(R2.id.tv_con_no_set)
    TextView mTvConNoSet;
    @BindView(R2.id.tv_post_name_set)
    TextView mTvPostNameSet;
    @BindView(R2.id.tv_acount_total_set)
    TextView mTvAcountTotalSet;
    @BindView(R2.id.tv_direct_push_set)
    TextView mTvDirectPushSet;
    @BindView(R2.id.tv_month_sale_set)
    TextView mTvMonthSaleSet;
    @BindView(R2.id.tv_refer_fee_set)
    TextView mTvReferFeeSet;
    @BindView(R2.id.tv_sub_sidy_p_num_set)
    TextView mTvSubSidyNumSet;
    @BindView(R2.id.tv_gain_order_set)
    TextView mTvGainOrderSet;
    @BindView(R2.id.ll_bottom_set)
    LinearLayout mLlBottomSet;

    //简洁模式
    @BindView(R2.id.tv_post_name_set_simple)
    TextView mTvPostNameSetSimple;
    @BindView(R2.id.tv_acount_total_set_simple)
    TextView mTvAcountTotalSetSimple;
    @BindView(R2.id.tv_direct_push_set_simple)
    TextView mTvDirectPushSetSimple;
    @BindView(R2.id.tv_month_sale_set_simple)
    TextView mTvMonthSaleSetSimple;
    @BindView(R2.id.tv_refer_fee_set_simple)
    TextView mTvReferFeeSetSimple;
    @BindView(R2.id.tv_sub_sidy_p_num_set_simple)
    TextView mTvSubSidyNumSetSimple;
    @BindView(R2.id.tv_gain_order_set_simple)
    TextView mTvGainOrderSetSimple;
    @BindView(R2.id.ll_bottom_set_simple)
    LinearLayout mLlBottomSetSimple;

    private List<BaseMVPFragment> fragments;
    /**
     * Public and static, so one value is shared by all instances and can be read by other classes.
     * updateUnreadBadge flips it, and onDestroy sets it back to true.
     */
    public static boolean isShowFullBottom = true;
    /**
     * Filled from the parsed PersonInfoBean in initData and passed to every page fragment; it
     * stays empty until then.
     */
    private String conId = "";

    /**
     * Overwrites the first tab label with the count; for example, 5 gives "未确认(5)".
     */
    public void setUnconfirmedCount(int unconfirmedCount) {
        mTvOrderCountUnSet.setText("未确认(" + unconfirmedCount + ")");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_jl_allowance;
    }

    @Override
    protected String getTitleText() {
        return "津贴订单";
    }

    @Override
    protected boolean useCustomHeader() {
        return true;
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initData registered, so a destroyed activity no longer
        // reacts to "unread" or "index" broadcasts.
        isShowFullBottom = true;
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(actionReceiver);
    }

    /**
     * Handles the two local actions registered in initData. "unread" re-reads the stored unread
     * count to refresh the badge, "index" closes this screen, and any other action is ignored.
     */
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, "unread")) {
               //红点
                applyTitle();
            } else if (TextUtils.equals(action, "index")) {
                finish();
            }
        }
    };

    /**
     * 根据未读消息数显示标题栏红点
     */
    private void applyTitle() {
        // The badge view is null before binding and after unbind clears the fields, so a call made
        // while the view is unbound does nothing.
        if (mIvRedDotIV == null) {
            return;
        }
        // Reads the stored count with 0 as the default, so a missing value hides the badge; only a
        // count above 0 shows it.
        int  unreadCount = (int) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "unread_count", 0);
        if (unreadCount > 0) {
            mIvRedDotIV.setVisibility(View.VISIBLE);
        } else {
            mIvRedDotIV.setVisibility(View.GONE);
        }
    }


    @OnClick({R2.id.iv_header_back, R2.id.iv_action_click, R2.id.rl_more_click})
    public void action(View view) {
        // One handler serves three views, and the clicked view's id picks the branch.
        int id = view.getId();
        if (id == R.id.iv_header_back) {
            finish();
        } else if (id == R.id.iv_action_click) {
            // Toggles between the full and simple panels, then logs an analytics event whose map
            // holds source=commission_rebate.
            updateUnreadBadge();
            HashMap hashMap = ParamsBuilder.build(
                    new String[]{"source"},
                    new String[]{"commission_rebate"}
            );
            UmengAnalytics.onEventWithMap(this, "commission_rebate", hashMap);
        } else if (id == R.id.rl_more_click) {
            // Broadcasts "more" for other listeners; this activity's own receiver does not
            // register that action.
            Intent intentMore = new Intent("more");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentMore);
        }
    }

    /**
     * Toggles the bottom-panel mode. From full mode it hides mLlBottomSet, shows the simple panel,
     * sets the off icon and broadcasts SHOW_MODE_OFF. From simple mode it does the reverse and
     * broadcasts SHOW_MODE_OPEN. The flag is set before the broadcast goes out.
     */
    public void updateUnreadBadge() {
        if (isShowFullBottom) {
            isShowFullBottom = false;
            mIvSwitchModeClick.setImageResource(R.mipmap.off);
            mLlBottomSet.setVisibility(View.GONE);
            mLlBottomSetSimple.setVisibility(View.VISIBLE);
            Intent intentHome = new Intent("SHOW_MODE_OFF");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentHome);

        } else {
            isShowFullBottom = true;
            mIvSwitchModeClick.setImageResource(R.mipmap.open);
            mLlBottomSet.setVisibility(View.VISIBLE);
            mLlBottomSetSimple.setVisibility(View.GONE);
            Intent intentHome = new Intent("SHOW_MODE_OPEN");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentHome);
        }
    }

    /**
     * Does nothing for a null activity. personInfo must be PersonInfoBean as JSON, stored under
     * the same "PERSON_INFO_STR" key that initData reads. initData reads fields of the parsed
     * bean, so the extra must be present and must parse to a bean.
     */
    public static void startActivity(Activity activity, String personInfo) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MyJlAllowanceActivity.class);
        intent.putExtra("PERSON_INFO_STR", personInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        applyTitle();
        mIvSwitchModeClick.setImageResource(R.mipmap.open);
        mTvTitleSet.setText(getString(R.string.s_my_jl_allowance));

        //接收PersonInfoBean对象
        String getExtraJson = getIntent().getStringExtra("PERSON_INFO_STR");
        // Gson turns the JSON extra into the bean. conId is kept for the page fragments, and the
        // rest fills the header.
        PersonInfoBean personInfoBean = new Gson().fromJson(getExtraJson, PersonInfoBean.class);
        conId = personInfoBean.conId;
        bindPersonInfo(personInfoBean);

        fragments = new ArrayList<>();
        // Marks the first tab directly, because the page listener is added only after the adapter
        // and so never reports the initial page 0.
        setTabSelected(true, false, false);
        // Page order is fixed: positions 0, 1 and 2 get the statuses "0", "1" and "2". The three
        // tab click handlers and onPageSelected depend on that order.
        fragments.add(MyJlAllowanceFragment.newInstance(conId, "0"));
        fragments.add(MyJlAllowanceFragment.newInstance(conId, "1"));
        fragments.add(MyJlAllowanceFragment.newInstance(conId, "2"));
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // A limit of 3 keeps all three pages alive, so switching tabs doesn't rebuild a fragment.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one tab is selected, and any position other than 0 or 1 falls to the
                // third tab.
                if (position == 0) {
                    setTabSelected(true, false, false);
                } else if (position == 1) {
                    setTabSelected(false, true, false);
                } else {
                    setTabSelected(false, false, true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        //请求用户最新数据接口
        presenter.getUserNewestData();
        //获取用户当前等级信息接口
        presenter.getUserCurrLevel();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("unread");
        intentFilter.addAction("index");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(actionReceiver, intentFilter);

        // 初始化首次进入引导页
        boolean isFirstEnter = (boolean) SpUtils.get("Trgf_sp_file", this, "IS_FIRST_ENTER_JL_ORDER", true);
        // The flag defaults to true, so the guide shows on the first visit. It is posted to the
        // icon so it runs on the UI thread after initData returns. The flag is saved as false only
        // inside that runnable, after the guide has been shown.
        if (isFirstEnter) {
            mIvSwitchModeClick.post(new Runnable() {
                @Override
                public void run() {
                    GuideHelper.showForImage(MyJlAllowanceActivity.this, mIvSwitchModeClick, null);
                    SpUtils.put("Trgf_sp_file", MyJlAllowanceActivity.this, "IS_FIRST_ENTER_JL_ORDER", false);
                }
            });
        }
    }

    /**
     * ResultView-基类继承复用
     */
    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {

    }

    @Override
    public void onRequestFinished(PersonCenterRequest which) {

    }

    @Override
    public void onLoadSuccess(PersonCenterRequest next) {

    }

    /**
     * 处理请求结果返回
     */
    @Override
    public void onDataReceived(PersonCenterRequest request, Object data) {
        // Null data is dropped silently. Each request type casts data to its own bean, and other
        // types are ignored.
        if (data == null) {
            return;
        }
        switch (request) {
            //获取用户当前等级信息接口
            case GET_USER_CURR_LEVEL:
                bindCurrLevel((GetUserCurrLevelBean) data);
                break;
            //请求用户最新数据接口
            case GET_USER_NEWEST_DATA:
                bindNewestData((GetUserNewestDataBean) data);
                break;
            default:
                break;
        }
    }

    private void bindPersonInfo(PersonInfoBean personInfoBean) {
        FrescoImageUtils.setImageUri(mIvPicSet, personInfoBean.custAvatar);
        // The masked name is built from conName and conNo together, and conNo is also shown
        // unmasked in the next view.
        mTvConNameSet.setText(TextMaskUtils.maskNameMedium(personInfoBean.conName, personInfoBean.conNo));
        mTvConNoSet.setText(personInfoBean.conNo);
    }

    private void bindNewestData(GetUserNewestDataBean getUserNewestDataBean) {
        //全图标模式
        mTvPostNameSet.setText(getUserNewestDataBean.postName);
        // A status of 0 replaces the post name with "普通会员". For example, postName "X" with status
        // 0 shows "普通会员", and with any other status shows "X".
        if (getUserNewestDataBean.status == 0) {
            mTvPostNameSet.setText("普通会员");
        }
        // Counts get the "个" suffix unchanged, while money goes through MoneyUtils.formatMoney and
        // gets "元". The simple panel below repeats the same values, so either mode shows current
        // data after a switch.
        mTvAcountTotalSet.setText(getUserNewestDataBean.accumTotal + "个");
        mTvDirectPushSet.setText(getUserNewestDataBean.directPush + "个");
        mTvMonthSaleSet.setText(MoneyUtils.formatMoney(getUserNewestDataBean.monthSale) + "元");

        //简洁模式
        mTvPostNameSetSimple.setText(getUserNewestDataBean.postName);
        if (getUserNewestDataBean.status == 0) {
            mTvPostNameSetSimple.setText("普通会员");
        }
        mTvAcountTotalSetSimple.setText(getUserNewestDataBean.accumTotal + "个");
        mTvDirectPushSetSimple.setText(getUserNewestDataBean.directPush + "个");
        mTvMonthSaleSetSimple.setText(MoneyUtils.formatMoney(getUserNewestDataBean.monthSale) + "元");

    }

    private void bindCurrLevel(GetUserCurrLevelBean getUserCurrLevelBean) {
        //全图标模式
        mTvReferFeeSet.setText(getUserCurrLevelBean.refereeCount + "个");
        mTvSubSidyNumSet.setText(getUserCurrLevelBean.lowerCount + "个");
        mTvGainOrderSet.setText(MoneyUtils.formatMoney(getUserCurrLevelBean.lowerTotal) + "元");
       //简洁模式
        mTvReferFeeSetSimple.setText(getUserCurrLevelBean.refereeCount + "个");
        mTvSubSidyNumSetSimple.setText(getUserCurrLevelBean.lowerCount + "个");
        mTvGainOrderSetSimple.setText(MoneyUtils.formatMoney(getUserCurrLevelBean.lowerTotal) + "元");
    }

    /**
     * 错误处理
     */
    @Override
    public void onLoadError(PersonCenterRequest request, int code, String msg) {
        // Shows msg when StringUtils.isEmpty(msg) is false; otherwise it falls back to the string_service_error
        // resource.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.cancel(CoreApplication.getInstance(), msg, true);
        } else {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
        }
        switch (request.ordinal()) {
            default:
                break;
        }
    }

    @OnClick(R2.id.ll_confirm_un_click)
    public void onClickConfirmUn() {
        // Moves the pager only when it isn't already on this page; onPageSelected then updates the
        // tab highlight.
        if (mViewPager.getCurrentItem() != 0) {
            mViewPager.setCurrentItem(0);
        }
    }

    @OnClick(R2.id.ll_confirm_yet_click)
    public void onClickConfirmYet() {
        if (mViewPager.getCurrentItem() != 1) {
            mViewPager.setCurrentItem(1);
        }
    }

    @OnClick(R2.id.ll_return_yet_click)
    public void onClickReturn() {
        if (mViewPager.getCurrentItem() != 2) {
            mViewPager.setCurrentItem(2);
        }
    }


    /**
     * Sets the selected state on the three tab labels, and every call in this class passes exactly
     * one true.
     */
    private void setTabSelected(boolean seclectUn, boolean selectConfirm, boolean seclectReturn) {
        mTvOrderCountUnSet.setSelected(seclectUn);
        mTvOrderCountYetSet.setSelected(selectConfirm);
        mTvOrderCountReturnSet.setSelected(seclectReturn);
    }
}
