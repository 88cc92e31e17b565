/*
 * Shows one tab of the user's coupon list, selected by couponState. The empty-view text reads 1 as
 * usable, 3 as used and any other value as expired. The first page is requested as soon as the
 * views are built; pages of 10 come back through onDataReceived, and renderList replaces or
 * appends them, both steering by the shared pageNum. The tab title and the first page's total feed
 * an analytics event. That event is sent once from the first page for state 1, and again each time
 * the fragment becomes visible with both values known.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.model.bean.CouponListBean;
import com.zenlavik.common.track.EventTracker;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.CouponPersonProvider;
import com.zenlavik.personcenter.ui.activity.CouponHistoryActivity;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @ClassName CouponFragment
 * @Description 優惠劵列表
 */
public class CouponFragment extends BaseMVPFragment<PersonCenterPresenter, PersonCenterRequest>
        implements ResultView<PersonCenterRequest, PersonCenterPresenter>, BKRecyclerView.LoadingListener {
    @BindView(R2.id.recycler_view_list)
    BKRecyclerView mRecyclerView;
    @BindView(R2.id.ll_bottom_set)
    LinearLayout mLlBottomSet;
    @BindView(R2.id.tv_coupon_history_click)
    TextView mTvCouponHistoryClick;
    /**
     * Page number that marks a refresh rather than a load-more, both in requests and in the result
     * callbacks.
     */
    private final int initialPage = 1;
    BaseRecyclerAdapter adapter;
    private int couponState;
    private String title;
    /**
     * Set only from a first-page response. Until then it is null, and reportDiscount skips
     * sending.
     */
    private String total;
    private int pageNum = initialPage;
    /**
     * Set by reportDiscount and checked only in onDataReceived, so the first-page report is sent
     * once. Visibility-triggered reports ignore it.
     */
    private boolean discountReported;

    public static CouponFragment newInstance(int couponState, String title) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("COUPON_STATE_CODE", couponState);
        bundle.putString("COUPON_STATE_TITLE", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Falls back to state 1 when the argument is missing.
        couponState = getArguments().getInt("COUPON_STATE_CODE", 1);
        title = getArguments().getString("COUPON_STATE_TITLE");
        initViews();


        // The bottom bar with the coupon-history link is shown only for state 1.
        if (couponState == 1) {
            mLlBottomSet.setVisibility(View.VISIBLE);
        } else {
            mLlBottomSet.setVisibility(View.GONE);
        }

        requestFirstPage();
    }

    private void requestFirstPage() {
        pageNum = initialPage;
        inflateContent(initialPage);
    }

    /**
     * Only the status goes into the encoded params. pageNum and pageSize are sent as integers
     * beside it; for example, state 1 sends params as the encoded form of {"status":"1"}.
     */
    private void inflateContent(final int pageNum) {

        Map pm = new HashMap();
        pm.put("status", couponState + "");
        Map paramMap = new HashMap();
        String jsonData = GsonUtils.toJson(pm);
        paramMap.put("params", EncodeUtils.encode(jsonData));

        paramMap.put("pageNum", pageNum);
        paramMap.put("pageSize", 10);
        ((PersonCenterPresenter) presenter).getCouponListPerson(paramMap);
    }

    /**
     * Kept as a field so renderList can measure visible positions after layout.
     */
    private CustomerLinearLayoutManager layoutManager;

    private void initViews() {
        adapter = new BaseRecyclerAdapter<>();

        layoutManager = new CustomerLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        adapter.addProvider(new CouponPersonProvider(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        // Refresh and load-more stay disabled until the first response arrives and enables them.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(this);
        adapter.setEmptyTopSpace(false);
        adapter.setErrorClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                mRecyclerView.refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The empty title depends on the state: 1 says there are no usable coupons, 3 no used
        // coupons, and any other value no expired coupons.
        String emptyText = "";
        if (couponState == 1) {
            emptyText = "没有可使用的优惠券哦";
        } else if (couponState == 3) {
            emptyText = "没有已使用的优惠券哦";
        } else {
            emptyText = "没有已失效的优惠券哦";
        }
        final String finalEmptyText = emptyText;
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_coupon;
            }

            @Override
            public String getEmptyTitle() {
                return finalEmptyText;
            }

            @Override
            public String getEmptyButtonText() {
                return null;
            }

            @Override
            public void onEmptyButtonClick() {

            }
        });


        ((CouponPersonProvider) adapter.getProviderByType(0)).setListener(new CouponPersonProvider.CouponListener() {

        });

    }

    @Override
    public void onDataReceived(PersonCenterRequest request, Object response) {
        switch (request) {
            case GET_COUPON_LIST_PERSON:
                if (mRecyclerView == null) {
                    return;
                }
                // Which indicator to complete is chosen from pageNum alone: page 1 completes a
                // refresh, anything else a load-more.
                if (pageNum == initialPage) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }

                mRecyclerView.setPullRefreshEnabled(true);
                mRecyclerView.setLoadingMoreEnabled(true);
                CouponListBean couponListBean = (CouponListBean) response;


                // The total is read only from the first page, so later pages never change the
                // reported count.
                if (pageNum == initialPage) {
                    total = couponListBean.total;
                    if (!discountReported && couponState == 1) { // 埋点只上报「可使用」的优惠券列表
                        reportDiscount(title, total);
                        discountReported = true;
                    }
                }

                renderList(couponListBean);

                break;
            default:
                break;

        }
    }

    /**
     * An empty first page shows the empty view. An empty later page hides the load-more prompt.
     */
    private void renderList(CouponListBean couponListBean) {
        final List lists = couponListBean.resultData;
        if (lists == null || lists.isEmpty()) {
            if (pageNum == initialPage) {
                adapter.showEmpty();
            } else {
                mRecyclerView.setHasMore(false);//不显示加载更多的字样
            }
            return;
        }

        if (pageNum == initialPage) {
            adapter.replaceItems(lists);
        } else {
            adapter.appendItems(lists);
        }


        // For a short first page, the check runs after layout through post. It subtracts 2 from
        // the last fully visible position when the refresh footer is shown, otherwise 1, and
        // compares the result with the last item index. Example: 5 items, position 6, footer shown
        // gives 4, which is not below 4, so load-more is disabled. Position 3 gives 1, so only the
        // "load more" prompt is hidden.
        if (lists.size() < 10) {
            if (pageNum == initialPage) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        int lastVisibleItemPosFound = layoutManager.findLastCompletelyVisibleItemPosition();
                        boolean hasFooterView = mRecyclerView.getRefreshFooterView().isShown();
                        if (hasFooterView) {
                            lastVisibleItemPosFound -= 2;
                        } else {
                            lastVisibleItemPosFound -= 1;
                        }
                        if (lastVisibleItemPosFound < lists.size() - 1) {
                            mRecyclerView.setHasMore(false);//不显示加载更多的字样
                        } else {
                            mRecyclerView.setLoadingMoreEnabled(false);
                        }
                    }
                });
            } else {
                mRecyclerView.setHasMore(false);//不显示加载更多的字样
            }
        } else {
            mRecyclerView.setHasMore(true);
        }
    }


    /**
     * Reports every time the tab becomes visible. Before the first page arrives, total is empty
     * and nothing is sent.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reportDiscount(title, total);
        }
    }

    /**
     * Returns without sending when the title or total is empty. The flag is set before the JSON is
     * built, and any exception is forwarded to Umeng error reporting instead of being thrown.
     */
    private void reportDiscount(String title, String total) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(total)) {
            return;
        }
        try {
            discountReported = true;
            JSONObject prop = new JSONObject();
            prop.put("discountStatus", title);
            prop.put("discountNumber", total);
            EventTracker.trackEventWithJson("discountDetail", prop);
        } catch (Exception e) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
        }
    }


    @Override
    public void onLoadError(PersonCenterRequest request, int code, String message) {
        switch (request) {
            case GET_COUPON_LIST_PERSON:
                if (mRecyclerView == null) {
                    return;
                }
                // As in load-more, a failed later page moves pageNum back so the next onLoadMore
                // retries the same page.
                if (pageNum == initialPage) {
                    adapter.showError();
                    mRecyclerView.refreshComplete();
                } else {
                    pageNum--;
                    mRecyclerView.loadMoreComplete();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFinished(PersonCenterRequest request) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest request) {
        setShadeVisible(false);
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return buildPresenter();
    }

    protected PersonCenterPresenter buildPresenter() {
        return new PersonCenterPresenter(new FragmentHolder(this), this);
    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    public void onRefresh() {

        // No mode flag is needed here, because the result callbacks infer a refresh from pageNum
        // returning to the initial page.
        requestFirstPage();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onLoadError moves it back if the page fails.
        pageNum++;
        inflateContent(pageNum);
    }

    @SensorsDataInstrumented
    @OnClick({R2.id.tv_coupon_history_click})
    public void onClick(View view) {
        // The history button sends a button-click analytics event and then opens the coupon
        // history screen from the host activity.
        if (view.getId() == R.id.tv_coupon_history_click) {
            SensorsTracker.trackButtonClickSimple(
                    "历史优惠券按钮",
                    "优惠券列表",
                    "优惠券列表",
                    "",
                    "优惠券",
                    "优惠券",
                    "",
                    ""
            );
            CouponHistoryActivity.startActivity(getHostActivity());
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
