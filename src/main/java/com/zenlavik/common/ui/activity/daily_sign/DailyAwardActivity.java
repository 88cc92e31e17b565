/*
 * Shows the sign-in reward screen: three DailyAwardFragment pages sit in a ViewPager under a
 * three-tab header, and selectTab keeps the header in step with the page while sending a tracking
 * event. initData reads the forwardPage extra set by startActivity, records a page view and then
 * builds the pager, so the ButterKnife bindings must be in place before it runs. The presenter's
 * callbacks are empty, so no request result changes this screen. A floating service button opens
 * login when no token is stored, and the customer service page otherwise.
 */
package com.zenlavik.common.ui.activity.daily_sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlavik.common.R;
import com.zenlavik.common.api.RequestType;
import com.zenlavik.common.presenter.CommonPresenter;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.ui.fragment.DailyAwardFragment;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe: 签到有礼 - 我的奖励
 */

public class DailyAwardActivity extends BaseMVPActivity implements
        ResultView<RequestType, CommonPresenter> {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ll_meiri_click)
    LinearLayout mLlMeiriClick;
    @BindView(R.id.tv_meiri_click)
    TextView mTvMeiriClick;
    @BindView(R.id.view_meiri_click)
    View mViewMeiriClick;
    @BindView(R.id.ll_lianxu_click)
    LinearLayout mLlLianxuClick;
    @BindView(R.id.tv_lianxu_click)
    TextView mTvLianxuClick;
    @BindView(R.id.view_lianxu_click)
    View mViewLianxuClick;
    @BindView(R.id.ll_caidan_click)
    LinearLayout mLlCaidanClick;
    @BindView(R.id.tv_caidan_click)
    TextView mTvCaidanClick;
    @BindView(R.id.view_caidan_click)
    View mViewCaidanClick;
    /**
     * Fragments in tab order: indexes 0, 1 and 2 match the tab positions used by selectTab and
     * onClickSwitchTab.
     */
    private List<BaseMVPFragment> fragments;
    /**
     * Source page passed by the caller. It stays null when the intent has no forwardPage extra,
     * and that null is then passed to the page-view event.
     */
    private String forwardPage;

    /**
     * All five ResultView callbacks below do nothing, so loads started through the presenter leave
     * the UI unchanged.
     */
    @Override
    public void onLoadSuccess(RequestType type) {
    }

    @Override
    public void onLoadError(RequestType type, int code, String msg) {
    }

    @Override
    public void onDataReceived(RequestType type, Object data) {
    }

    @Override
    public void onRequestFinished(RequestType type) {
    }

    @Override
    public void attachPresenter(CommonPresenter presenter) {
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to buildPresenter, so the concrete CommonPresenter is created in one
        // protected, overridable place.
        return buildPresenter();
    }

    public static void startActivity(Activity mActivity, String forwardPage) {
        Intent intent = new Intent(mActivity, DailyAwardActivity.class);
        // The extra key must match the one checked and read in initData, or forwardPage stays
        // null.
        intent.putExtra("forwardPage", forwardPage);
        mActivity.startActivity(intent);
    }

    @Override
    protected void initData() {
        /**get data 传递的数据*/
        if (getIntent().hasExtra("forwardPage")) {
            forwardPage = getIntent().getStringExtra("forwardPage");
        }
        LogUtils2.logError("init: mForwardPage = " + forwardPage);

        // Sends one page-view event per initData call, with forwardPage as the source page.
        SensorsTracker.trackPageView(
                "签到有礼-我的奖励页面"
                , "签到有礼-我的奖励页面"
                , forwardPage
                , false
                , "", ""
                , "签到有礼"
                , ""
                , ""
                , ""
        );

        // Runs last, so the page-view event is recorded before the first tab event from
        // selectTab(0).
        setupViewPager();
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        //右上角
        View view_right_action = rightActionView.findViewById(R.id.rl_right_click);
        view_right_action.setVisibility(View.INVISIBLE);
    }

    private void setupViewPager() {
        //fragments
        fragments = new ArrayList<>();
        // List order fixes which tab index shows which fragment; each fragment gets its own type
        // code and title.
        fragments.add(DailyAwardFragment.newInstance(1, "日签到奖励"));
        fragments.add(DailyAwardFragment.newInstance(2, "连续签到奖励"));
        fragments.add(DailyAwardFragment.newInstance(3, "彩蛋日奖励"));
        //adapter
        ViewPagerFragmentAdapter fragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(fragmentAdapter);
        //tab
        selectTab(0);

        mViewPager.setCurrentItem(0);
        // With three pages, the farthest page is two away, so a limit of 3 keeps all three
        // fragments alive across swipes.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header in step when the user swipes; tab clicks also reach here once
                // setCurrentItem changes the page.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected CommonPresenter buildPresenter() {
        return new CommonPresenter(new ContextHolder(this), this);
    }

    @Override
    protected String getTitleText() {
        return "我的奖励";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_daily_award;
    }

    @OnClick({R.id.ll_meiri_click, R.id.ll_lianxu_click, R.id.ll_caidan_click})
    public void onClickSwitchTab(View v) {
        int id_tab = v.getId();
        if (id_tab == R.id.ll_meiri_click) {
            selectTab(0);
            mViewPager.setCurrentItem(0);

        } else if (id_tab == R.id.ll_lianxu_click) {
            selectTab(1);
            mViewPager.setCurrentItem(1);

        } else if (id_tab == R.id.ll_caidan_click) {
            selectTab(2);
            mViewPager.setCurrentItem(2);

        }
    }

    /**
     * Resets all three tabs to the unselected style, sends a click event for the chosen tab, then
     * styles that one tab as selected. A position outside 0 to 2 leaves every tab unselected, but
     * the event label still falls through to the egg-day text: position 5 yields "彩蛋日奖励" with no
     * tab highlighted.
     */
    private void selectTab(int position) {
        //reset ui tab
        mTvMeiriClick.setTextSize(14);
        mTvMeiriClick.setTextColor(ColorUtil.getColorRes(R.color.text_color_2));
        mTvMeiriClick.getPaint().setTypeface(Typeface.DEFAULT);
        mTvLianxuClick.setTextSize(14);
        mTvLianxuClick.setTextColor(ColorUtil.getColorRes(R.color.text_color_2));
        mTvLianxuClick.getPaint().setTypeface(Typeface.DEFAULT);
        mTvCaidanClick.setTextSize(14);
        mTvCaidanClick.setTextColor(ColorUtil.getColorRes(R.color.text_color_2));
        mTvCaidanClick.getPaint().setTypeface(Typeface.DEFAULT);

        // All underline indicators are hidden here, so only the selected tab's indicator is shown
        // again below.
        mViewMeiriClick.setVisibility(View.INVISIBLE);
        mViewLianxuClick.setVisibility(View.INVISIBLE);
        mViewCaidanClick.setVisibility(View.INVISIBLE);

        /**神策埋点 - 日签到奖励/连续签到奖励/彩蛋日奖励*/
        String elementContent = position == 0 ? "日签到奖励"
                : position == 1 ? "连续签到奖励" : "彩蛋日奖励";
        SensorsTracker.trackButtonClickSimple(
                elementContent
                , "签到有礼-我的奖励页面"
                , "我的奖励页面"
                , ""
                , "签到有礼"
                , ""
                , ""
                , ""
        );

        //set ui tab
        switch (position) {
            case 0:
                mTvMeiriClick.setTextSize(14);
                mTvMeiriClick.setTextColor(ColorUtil.getColorRes(R.color.text_color_1));
                mTvMeiriClick.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                mViewMeiriClick.setVisibility(View.VISIBLE);
                break;
            case 1:
                mTvLianxuClick.setTextSize(14);
                mTvLianxuClick.setTextColor(ColorUtil.getColorRes(R.color.text_color_1));
                mTvLianxuClick.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                mViewLianxuClick.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTvCaidanClick.setTextSize(14);
                mTvCaidanClick.setTextColor(ColorUtil.getColorRes(R.color.text_color_1));
                mTvCaidanClick.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                mViewCaidanClick.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    //region 在线客服

    @OnClick(R.id.iv_float_service_click)
    public void onClickFloatService() {
        // Navigation runs before the event below, so the tap is tracked even when it leads to the
        // login page.
        openCustomerService();
        /**神策埋点 - 联系客服*/
        SensorsTracker.trackButtonClickSimple(
                "联系客服"
                , "签到有礼-我的奖励页面"
                , "我的奖励页面"
                , ""
                , "签到有礼"
                , ""
                , ""
                , ""
        );
    }

    public void openCustomerService() {
        // SpUtils.get returns Object; the String cast below holds only while the value stored
        // under this key is a String.
        Object token = SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(),
                "SP_Token_Key", "");
        // When StringUtils.isEmpty holds for the stored token, the login page opens and no contact event is
        // sent. The read defaults to "" when no token is stored.
        if (StringUtils.isEmpty((String) token)) {
            ARouterManager.routerActivity("/common/LoginActivity");
        } else {
            ServiceSetUpHelper helper = new ServiceSetUpHelper();
            // The contact event is built only after navigation starts, so a failure while building
            // it cannot stop the service page from opening.
            helper.navigateToOperatorPage(this);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("triggerPage", "签到有礼");
                jsonObject.put("contactType", "在线客服");
                // Fully qualified because the imported SensorsTracker is a different class in
                // com.zenlavik.common.utils.
                com.zenlavik.common.util.SensorsTracker.trackEventWithJson("contact", jsonObject);
            } catch (JSONException e) {
                // A JSONException only loses this event: it is reported to analytics and the
                // method returns normally.
                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            }
        }

    }

    //endregion

}
