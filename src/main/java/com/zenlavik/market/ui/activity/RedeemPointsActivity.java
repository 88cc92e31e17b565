/*
 * Shows the lottery-code redemption screen: a header with code counts, a two-page ViewPager
 * holding a points fragment and a details fragment, and a pull-to-refresh wrapper around them.
 * initData hides the base title bar, wires the listeners and pager, shows a shade and asks the
 * presenter for the user's lottery codes. The presenter answers through onDataReceived or
 * onLoadError, keyed by LotteryEndpoint, and both hide the shade and end the refresh. A
 * MY_LOTTERY_CODE result fills the header counts and hands the rules to the points fragment. A
 * successful EXCHANGE_POINTS result fetches the codes again and reloads the details page.
 */
package com.zenlavik.market.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import arouter.ARouterManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.util.ViewTrackHelper;
import com.zenlavik.market.R;
import com.zenlavik.market.endpoint.LotteryEndpoint;
import com.zenlavik.market.model.bean.MyLotteryCodeBean;
import com.zenlavik.market.presenter.LotteryPresenter;
import com.zenlavik.market.ui.fragment.RedeemDetailsFragment;
import com.zenlavik.market.ui.fragment.RedeemPointsFragment;
import com.zenlavik.market.ui.helper.LotteryDialogHelper;
import com.zenlavik.market.widget.MyViewPager;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import track.EventTracker;

/**
 * @desc 积分抽奖
 */

@Route(path = "/market/RedeemPointsActivity")
public class RedeemPointsActivity extends BaseMVPActivity<LotteryPresenter> implements ResultView<LotteryEndpoint, LotteryPresenter> {

    @BindView(R.id.codeCountTxt)
    TextView codeCountTxt;//抽奖码张数

    @BindView(R.id.canRedeemTxt)
    TextView canRedeemTxt;//还可兑换数量

    @BindView(R.id.alreadyRedeemTxt)
    TextView alreadyRedeemTxt;//已兑换数量

    @BindView(R.id.viewPager)
    public MyViewPager viewPager;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.image_switch_set)
    ImageView imageSwitchSet;

    @BindView(R.id.rightLayout)
    LinearLayout rightLayout;

    @BindView(R.id.leftLayout)
    LinearLayout leftLayout;

    @BindView(R.id.tv_left_)
    TextView tvLeft;

    @BindView(R.id.tv_right_)
    TextView tvRight;

    @BindView(R.id.view_top_space_set)
    View mViewTopSpaceSet;

    @BindView(R.id.btnTxt)
    TextView btnTxt;

    @BindView(R.id.txtLayout)
    LinearLayout txtLayout;

    /**
     * Created in initData, so redeemRule and the exchange callback must not run before initData.
     */
    private LotteryDialogHelper helper;
    /**
     * Both fragments are built when the activity is constructed and kept as fields, so the
     * callbacks can call them directly. These same instances are the ones handed to the pager
     * adapter.
     */
    private RedeemPointsFragment pointsFragment = RedeemPointsFragment.newInstance();
    private RedeemDetailsFragment detailsFragment = RedeemDetailsFragment.newInstance();

    /**
     * Starts the screen with a plain Intent that carries no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, RedeemPointsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_redeem_points;
    }

    @Override
    protected void initData() {
        // The base header is hidden, and this layout's own top bar is used instead.
        getHeader().titleLayout.setVisibility(View.GONE);
        helper = new LotteryDialogHelper(this);
        adjustTopSpace();//设置沉浸式状态栏的模块高度 to 顶部空当位置
        initListeners();
        initViewPager();
        // The shade is shown before the request, because each result callback hides it again.
        setShadeVisible(true);
        presenter.getMyLotteryCode();
    }

    /**
     * @desc 调整沉浸式状态栏的模块高度 to 顶部空当位置
     */
    private void adjustTopSpace () {
        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        LogUtils2.logDebug( "initAppBarListener: statusBarHeight = " + statusBarHeight);
        // The spacer is sized only on API 23 and above, the same bound below which
        // setupImmersionBar does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewGroup.LayoutParams layoutParams = mViewTopSpaceSet.getLayoutParams();
            layoutParams.height = statusBarHeight;
            mViewTopSpaceSet.setLayoutParams(layoutParams);
        }
    }

    /**
     * @desc 初始化viewPager设置
     */
    private void initViewPager() {
        List<BaseMVPFragment> fragments = new ArrayList<>();
        fragments.add(pointsFragment);
        fragments.add(detailsFragment);
        // List order fixes the page indexes: 0 is the points page and 1 is the details page.
        // onPageSelected, onLoadMore and the tab click handlers all rely on these numbers.
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // With only two pages, this keeps both fragments attached, so detailsFragment can be
        // refreshed while page 0 is showing.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.getChildAt(position).getMeasuredHeight();
                // Switching pages ends any refresh or load-more that is still running, so its
                // indicator does not stay on the new page.
                refreshLayout.finishRefresh();//结束刷新
                refreshLayout.finishLoadMore();//结束加载更多

                // Page 0 turns load-more off, and page 1 turns it on. The selected tab gets the
                // ffffff background, bold 16sp text and the matching switch image. The other tab
                // gets the f4f4f4 background and normal 14sp text.
                if (position == 0) {
                    refreshLayout.setEnableLoadMore(false);
                    leftLayout.setBackgroundResource(R.drawable.bg_radius_8_top_left_shape_ffffff);
                    rightLayout.setBackgroundResource(R.drawable.bg_radius_8_top_right_shape_f4f4f4);
                    imageSwitchSet.setImageResource(R.mipmap.redeem_point_left);
                    tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                    tvLeft.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                    leftLayout.setBackgroundResource(R.drawable.bg_radius_8_top_left_shape_f4f4f4);
                    rightLayout.setBackgroundResource(R.drawable.bg_radius_8_top_right_shape_ffffff);
                    imageSwitchSet.setImageResource(R.mipmap.redeem_point_right);
                    tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                    tvLeft.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Only re-requests the code summary; the header text is updated later in onDataReceived.
     */
    public void setupHeaderViews() {
        presenter.getMyLotteryCode();
    }

    /**
     * Stops both refresh indicators and does nothing else.
     */
    public void applyTitle() {
        refreshLayout.finishRefresh();//结束刷新
        refreshLayout.finishLoadMore();//结束加载更多
    }

    private void initListeners() {
        // The page-change listener is not called for the first page, so the page-0 state (no
        // load-more) is set here.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refreshes the details list and the header counts, whichever page is
                // showing.
                detailsFragment.refreshData();
                presenter.getMyLotteryCode();
            }
        });
        // A zero footer height means no footer is drawn while more items load.
        refreshLayout.setFooterHeight(0.0F);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is enabled only on page 1, and this check also forwards it only from
                // that page.
                if (viewPager.getCurrentItem() == 1) {
                    detailsFragment.loadMore();
                }
            }
        });

        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A click on the tab already showing neither switches nor tracks. The tracked view
                // is the count text, not the clicked layout. trackViewOnClick runs on every click.
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1);
                    ViewTrackHelper.trackViewClick(alreadyRedeemTxt);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0);
                    ViewTrackHelper.trackViewClick(canRedeemTxt);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        btnTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Opens the lucky-draw screen by its router path.
                ARouterManager.routerActivity("/market/LuckDrawActivity");
                ViewTrackHelper.trackViewClick(btnTxt);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


    }

    /**
     * Left empty; the presenter comes from createPresenter instead.
     */
    @Override
    public void attachPresenter(LotteryPresenter presenter) {
    }

    @Override
    public void onRequestFinished(LotteryEndpoint endpoint) {
    }

    @SuppressLint("")
    public void onDataReceived(LotteryEndpoint endpoint, Object data) {
        // Every result hides the shade and ends the refresh, but load-more is ended only by a page
        // switch or applyTitle.
        setShadeVisible(false);
        refreshLayout.finishRefresh();//结束刷新
        if (endpoint == LotteryEndpoint.MY_LOTTERY_CODE) {
            // The cast assumes that this endpoint always delivers a MyLotteryCodeBean; any other
            // type throws ClassCastException.
            MyLotteryCodeBean bean = (MyLotteryCodeBean) data;
            if(bean != null){
                // If both quantities are numeric, Java adds them before appending the empty
                // string. So 3 redeemable and 2 redeemed show "5" here, "3" and "2" below.
                codeCountTxt.setText(bean.canTicketQty + bean.completeTicketQty + "");
                canRedeemTxt.setText(bean.canTicketQty+"");
                alreadyRedeemTxt.setText(bean.completeTicketQty+"");
                detailsFragment.buildHeader(bean.completeTicketQty + "");
                // A null bean, or a null or empty rule list, leaves the points page showing its
                // shade instead of rules.
                if(bean.ruleList != null && !bean.ruleList.isEmpty()){
                    pointsFragment.setRules(bean.ruleList,bean.canTicketQty);
                }else{
                    pointsFragment.initShade();
                }
            }else{
                pointsFragment.initShade();
            }
            // The details adapter is refreshed whether or not a bean arrived.
            detailsFragment.refreshAdapter();
        } else if (endpoint == LotteryEndpoint.EXCHANGE_POINTS) {
            // After a successful exchange, the counts and the details list are fetched again, and
            // the dialog is opened with mode 1 and no rule id.
            presenter.getMyLotteryCode();
            detailsFragment.refreshData();
            helper.showExchangePointsDialog(1, "", presenter);
        }
    }

    public void onLoadError(LotteryEndpoint endpoint, int errorCode, String errorMsg) {
        setShadeVisible(false);
        refreshLayout.finishRefresh();//结束刷新
        // A non-empty server message is shown as it is; otherwise the generic service-error string
        // is shown.
        if(!StringUtils.isEmpty(errorMsg)){
            ToastFacade.showWithDuration(errorMsg, true);
        }else{
            ToastFacade.show(getString(R.string.string_service_error));
        }
        if (endpoint == LotteryEndpoint.MY_LOTTERY_CODE) {
            pointsFragment.initShade();
        } else if (endpoint == LotteryEndpoint.EXCHANGE_POINTS) {
            // The error code and the message are joined with no separator, so code 500 with "busy"
            // is reported as "500busy".
            EventTracker.trackExchangeError("", errorCode+""+errorMsg);
        }
    }

    public void onLoadSuccess(LotteryEndpoint endpoint) {
    }

    @Override
    protected LotteryPresenter createPresenter() {
        // The activity is passed as the ResultView, so the presenter's results come back to the
        // callbacks above.
        return new LotteryPresenter(new ContextHolder(this), this);
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Hides the clickable area of the base header's right text view.
        getRightTextView().findViewById(com.zenlavik.common.R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    /**
     * A true isRedeem tracks the rule id and opens the dialog in mode 0. A false one opens mode 2
     * without tracking. rule must not be null, since its id is read in both branches.
     */
    public void redeemRule(MyLotteryCodeBean.Rules rule, boolean isRedeem) {
        if(isRedeem){
            EventTracker.trackRedeem("",rule.id+"");
            helper.showExchangePointsDialog(0, rule.id, presenter);
        }else{
            helper.showExchangePointsDialog(2, rule.id, presenter);
        }
    }

    @OnClick({R.id.iv_back_click_copy})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Calls the superclass back handling directly.
        super.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected String getTitleText() {
        // Empty, because the base title bar is hidden in initData.
        return "";
    }

    @Override
    protected void setupImmersionBar() {
        // Below API 23 the bar is left as it is, matching adjustTopSpace.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // The navigation bar colour depends on whether dark navigation icons are supported.
        int statusColorResId = ImmersionBar.isSupportNavigationIconDark() ? com.renbeto.core.R.color.colorPrimary : com.renbeto.core.R.color.colorStatusBlack;
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(statusColorResId)
                .init();
    }
}
