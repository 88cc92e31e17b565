/*
 * Shows the user's earnings in a two-page pager, where each page is a MyEarningFragment, with the
 * selected page's commission totals above it. The requestType field is the shared state: 1 means
 * page 0 and 2 means page 1. Tab clicks, swipes and pull-to-refresh set requestType and then call
 * applyTitle, which asks CenterPresenter for that page's data. onDataReceived sends each answer to
 * a fragment by its request key, shows the totals only when that key matches requestType, and
 * after the first answer moves the pager once to page 1. Load-more is handed to the fragments
 * through inflateContent.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlavik.common.ui.adapter.ViewPagerFragmentAdapter;
import com.zenlavik.common.ui.widget.SmartRefreshHeader;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.EarningRequest;
import com.zenlavik.personcenter.model.bean.agency.MyEarningBean;
import com.zenlavik.personcenter.presenter.CenterPresenter;
import com.zenlavik.personcenter.ui.fragment.MyEarningFragment;
import com.zenlavik.personcenter.widget.MyViewPager;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Screen with two pages. Page 0 is backed by currentEarningFragment and requestType 1. Page 1 is
 * backed by historyEarningFragment and requestType 2. Each request serves the page that
 * requestType names, and its answer comes back under that page's key (see applyTitle).
 */
public class MyEarningActivity extends BaseMVPActivity<CenterPresenter>
        implements ResultView<EarningRequest, CenterPresenter> {

    @BindView(R2.id.title_view_set)
    MyTitleView mTitleViewSet;
    @BindView(R2.id.viewPager)
    public MyViewPager viewPager;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.imgLayout)
    LinearLayout imgLayout;
    @BindView(R2.id.leftImg)
    ImageView leftImg;
    @BindView(R2.id.rightImg)
    ImageView rightImg;
    @BindView(R2.id.btnTxt)
    TextView btnTxt;
    @BindView(R2.id.class_header_set)
    SmartRefreshHeader classHeaderSet;
    @BindView(R2.id.canConfirmTxt)
    TextView canConfirmTxt;
    @BindView(R2.id.leftLayout)
    LinearLayout leftLayout;
    @BindView(R2.id.noCanConfirmTxt)
    TextView noCanConfirmTxt;
    @BindView(R2.id.rightLayout)
    LinearLayout rightLayout;
    @BindView(R2.id.txtLayout)
    LinearLayout txtLayout;


    @BindView(R2.id.mScrollView)
    ObservableScrollView mScrollView;


    /**
     * Needs only the calling Activity; the screen reads no extras from its Intent.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyEarningActivity.class));
    }

    @Override
    protected CenterPresenter createPresenter() {
        return setupHeaderViews();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_earning);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_earning;
    }

    @Override
    public void attachPresenter(CenterPresenter presenter) {

    }


    @Override
    public void onDataReceived(EarningRequest request, Object dataObj) {
        // Only MY_EARNING (page 0) and MY_EARNING_MORE (page 1) responses are handled; any other
        // request kind falls through unchanged.
        switch (request) {
            case MY_EARNING:
            case MY_EARNING_MORE:
                // The shade is hidden and the refresh indicator stopped before the null check, so
                // an answer without a body still ends the loading state.
                setShadeVisible(false);
                refreshLayout.finishRefresh();
                if (dataObj == null) return;
                MyEarningBean dataBean = (MyEarningBean) dataObj;
                // Routing uses the key the response came back under, so a response that arrives
                // after the page changed still goes to the fragment that asked for it. The totals
                // are only shown for the page that is selected.
                int type = request == EarningRequest.MY_EARNING ? 1 : 2;
                // Example: the user is on page 0 (requestType 1) when a MY_EARNING_MORE answer
                // arrives. type is 2, so the totals stay as they are and only
                // historyEarningFragment receives the data.
                if (type == 1) {
                    if (null != dataBean) {
                        if (type == requestType) showCommission(dataBean);
                        currentEarningFragment.showEarnings(dataBean);
                    } else {
                        currentEarningFragment.showEmpty();
                    }
                    // The fragment is notified in both branches, whether it just got earnings or
                    // switched to its empty state.
                    currentEarningFragment.notifyDataChanged();
                } else {
                    if (null != dataBean) {
                        if (type == requestType) showCommission(dataBean);
                        historyEarningFragment.showEarnings(dataBean);
                    } else {
                        historyEarningFragment.showEmpty();
                    }
                    historyEarningFragment.notifyDataChanged();
                }

                // After the first response, switch once to the second page
                if (firstLoad) {
                    // firstLoad is cleared only inside this check, so while the pager already
                    // shows page 1 it stays true and the check runs again on the next answer.
                    // setCurrentItem(1) also runs onPageSelected, which sets requestType to 2 and
                    // calls applyTitle itself.
                    if (viewPager.getCurrentItem() != 1) {
                        viewPager.setCurrentItem(1);
                        refreshLayout.setEnableLoadMore(true);
                        // From here on, requests are for historyEarningFragment until the page
                        // changes again.
                        requestType = 2;
                        firstLoad = false;
                    }
                }
                break;
            default:

                break;
        }
    }

    /**
     * Fills both totals with the money symbol as a prefix. A field for which StringUtils.isEmpty returns true is
     * shown as the symbol plus "0.00" instead of going through CommonUtils.formatMoney.
     */
    private void showCommission(MyEarningBean dataBean) {
        if (!StringUtils.isEmpty(dataBean.monthCommissionTotal)) {
            canConfirmTxt.setText(getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(dataBean.monthCommissionTotal));
        } else {
            canConfirmTxt.setText(getString(R.string.string_money_symbol_) + "0.00");
        }
        // canConfirmTxt gets monthCommissionTotal and noCanConfirmTxt gets monthCommissionUncfmd.
        // Each is checked on its own, so one can show 0.00 while the other shows a formatted
        // amount.
        if (!StringUtils.isEmpty(dataBean.monthCommissionUncfmd)) {
            noCanConfirmTxt.setText(getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(dataBean.monthCommissionUncfmd));
        } else {
            noCanConfirmTxt.setText(getString(R.string.string_money_symbol_) + "0.00");
        }
    }

    /**
     * Ends both the pull-to-refresh and the load-more animation of refreshLayout and resets
     * nothing else.
     */
    public void updateUnreadBadge() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Only switches load-more on or off according to the flag; the refresh state itself is left
     * alone.
     */
    public void setRefreshing(boolean isRefreshing) {
        refreshLayout.setEnableLoadMore(isRefreshing);
    }

    @Override
    public void onLoadError(EarningRequest request, int tagId, String strErrorMsg) {
        // The error text comes from the request when StringUtils.isEmpty is false for it; otherwise the generic
        // string_service_error is shown.
        setShadeVisible(false);
        if (!StringUtils.isEmpty(strErrorMsg)) {
            ToastUtils.cancel(getBaseContext(), strErrorMsg, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
    }

    @Override
    public void onRequestFinished(EarningRequest request) {
        // Shows the shade. onLoadSuccess, onLoadError and the handled cases of onDataReceived hide
        // it again.
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(EarningRequest request) {
        setShadeVisible(false);
    }

    @Override
    protected void initData() {
        // The screen uses its own title view instead of the base one
        getHeader().titleLayout.setVisibility(View.GONE);
        // The title and right-hand text are literals here, while getTitleText reads
        // R.string.my_earning. Tapping the right-hand text opens HistoricalReturnActivity.
        mTitleViewSet.setTitle(this, "我的收益")
                .setRightText("历史收益")
                .setRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HistoricalReturnActivity.startActivity(MyEarningActivity.this);
                    }
                });
        setupListeners();
        setupViewPager();
        // Runs after the listeners and the pager are set up. requestType still holds its initial
        // 1, so the first request is getMyEarning for page 0.
        applyTitle();
    }


    /**
     * Sends the request for the current requestType with 1 as the second argument. Page 1's
     * request goes through getMyEarningMore, the same call answered under MY_EARNING_MORE, so
     * onDataReceived can tell which page asked. Every caller sets requestType before calling this.
     */
    private void applyTitle() {
        if (requestType == 1) {
            presenter.getMyEarning(requestType, 1);
        } else {
            presenter.getMyEarningMore(requestType, 1);
        }
    }

    private void setupViewPager() {
        // List order is page order: index 0 is currentEarningFragment and index 1 is
        // historyEarningFragment, matching requestType 1 and 2.
        List<BaseMVPFragment> fragments = new ArrayList<>();
        fragments.add(currentEarningFragment);
        fragments.add(historyEarningFragment);
        ViewPagerFragmentAdapter fragmentAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0);

        // The listener is added after setCurrentItem(0), so the initial selection sends no
        // request; initData's applyTitle sends the first one.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // The pager is resized to the measured height of its child at index i.
                int height = viewPager.getChildAt(i).getMeasuredHeight();
                RelativeLayout.LayoutParams mParam = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
                // Fit the pager to the height of the selected page
                mParam.height = height;
                // Running indicators are ended before the new page's request goes out.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (i == 0) {
                    leftImg.setVisibility(View.VISIBLE);
                    rightImg.setVisibility(View.INVISIBLE);
                    refreshLayout.setEnableLoadMore(true);
                    // Page 0 keeps a 50 dp bottom margin under the pager, while page 1 has none.
                    mParam.bottomMargin = DensityUtils.dp2px(50.0F);
                    requestType = 1;
                    applyTitle();
                } else {
                    leftImg.setVisibility(View.INVISIBLE);
                    rightImg.setVisibility(View.VISIBLE);
                    refreshLayout.setEnableLoadMore(true);
                    mParam.bottomMargin = DensityUtils.dp2px(0.0F);
                    requestType = 2;
                    applyTitle();
                }
                // The height and margin changes take effect only once the params are set back on
                // the pager here.
                viewPager.setLayoutParams(mParam);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Both fragments are created with the activity and kept for its lifetime. The pager,
     * onDataReceived and onLoadMore all use these same two instances.
     */
    private MyEarningFragment currentEarningFragment = MyEarningFragment.initShade();
    private MyEarningFragment historyEarningFragment = MyEarningFragment.initShade();

    /**
     * 1 selects page 0 and getMyEarning; 2 selects page 1 and getMyEarningMore. Only these two
     * values are ever assigned.
     */
    private int requestType = 1;

    private void setupListeners() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (viewPager.getCurrentItem() == 0) {
                    requestType = 1;
                } else {
                    requestType = 2;
                }
                applyTitle();
            }
        });
        // With a footer height of 0, the load-more footer takes no space.
        refreshLayout.setFooterHeight(0.0F);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more goes to the fragment on screen, which receives the current
                // requestType.
                if (viewPager.getCurrentItem() == 0) {
                    currentEarningFragment.inflateContent(requestType);
                } else {
                    historyEarningFragment.inflateContent(requestType);

                }
            }
        });
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when page 1 is already shown. Otherwise setCurrentItem also runs
                // onPageSelected, which sets the same values and calls applyTitle as well.
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1);
                    refreshLayout.setEnableLoadMore(true);
                    requestType = 2;
                    applyTitle();
                }

            }
        });
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when page 0 is already shown. Otherwise onPageSelected, run by
                // setCurrentItem, also sets requestType to 1 and calls applyTitle.
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0);
                    refreshLayout.setEnableLoadMore(true);
                    requestType = 1;
                    applyTitle();
                }

            }
        });
        btnTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AgencyWithdrawActivity and passes it no data from this screen.
                AgencyWithdrawActivity.startActivity(MyEarningActivity.this);
            }
        });
    }

    /**
     * True until an earnings answer arrives while page 0 is shown and moves the pager to page 1.
     */
    private boolean firstLoad = true;

    /**
     * Creates the presenter for this screen.
     */
    protected CenterPresenter setupHeaderViews() {
        // The activity is passed as the ResultView for EarningRequest results, next to a
        // ContextHolder that wraps it.
        CenterPresenter presenter = new CenterPresenter(new ContextHolder(MyEarningActivity.this), this);
        return presenter;
    }

}
