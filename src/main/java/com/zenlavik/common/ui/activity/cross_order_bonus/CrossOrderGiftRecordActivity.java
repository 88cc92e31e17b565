/*
 * Shows a paged list of gift records and lets the user pick a delivery address for one of them.
 * initData sets the title and page-view tracking, builds the list and requests page 1. requestPage
 * goes through CrossOrderPresenter, and results come back to onDataReceived and showRecords, which
 * replace the rows on page 1 and append them on later pages. pageNum, records and clickedPosition
 * are shared: onActivityResult uses clickedPosition to find the record in records, writes the
 * chosen address into it, redraws the row and sends updateGiftAddress, and the list reloads from
 * page 1 if that call fails.
 */
package com.zenlavik.common.ui.activity.cross_order_bonus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import arouter.ARouterManager;

import butterknife.BindView;

import com.zenlavik.common.R;
import com.zenlavik.common.api.ApiRequestType;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.api.ApiManager;
import com.zenlavik.common.presenter.CrossOrderPresenter;
import com.zenlavik.common.model.bean.AddressBean;
import com.zenlavik.common.model.bean.cross_order.CrossOrderGiftRecordBean;
import com.zenlavik.common.model.bean.cross_order.CrossOrderGiftRecordListBean;
import com.zenlavik.common.provider.cross_order_bonus.GiftRecordProvider;
import com.zenlavik.common.ui.activity.AddressListActivity;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.widget.MyTitleView;
import com.renbeto.core.model.base.BaseModel;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.JsonUtil;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.RecyclerItemHelper;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 赠品记录页
 */
public class CrossOrderGiftRecordActivity extends BaseMVPActivity implements ResultView<ApiRequestType, CrossOrderPresenter>, BKRecyclerView.LoadingListener {

    @BindView(R.id.title_view_set)
    MyTitleView mTitleViewSet;

    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;

    @BindView(5414)
    LinearLayout mLlNoRecordRootSet;

    BaseRecyclerAdapter<CrossOrderGiftRecordBean> adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Pages are numbered from 1; pageNum == firstPage decides replace versus append and which
     * loading indicator is closed.
     */
    private final int firstPage = 1;
    private int pageNum = firstPage;
    /**
     * Holds the loaded records in adapter order so that a clicked row can be mapped back to its
     * bean.
     */
    private List<CrossOrderGiftRecordBean> records = new ArrayList<>();
    /**
     * Adapter position of the row whose address or detail action was last clicked;
     * onActivityResult reads it.
     */
    private int clickedPosition;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gift_record;
    }

    protected BasePresenter onCreatePresenter() {
        return createPresenter();
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, CrossOrderGiftRecordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The base title bar is hidden because MyTitleView supplies the title and back button.
        getBaseBinding().titleBar.setVisibility(View.GONE);

        mTitleViewSet.setTitle(this, "赠品记录")
                .setRightTextVisible(false)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrossOrderGiftRecordActivity.this.finish();
                    }
                });
        SensorsTracker.trackPageView("赠品记录页", "赠品记录页", "个人中心", true, "", "", "", "", "", "");

        setupRecyclerView();

        // The first load starts here rather than from a gesture, because pull-to-refresh and
        // load-more stay disabled until the first response.
        refresh();
    }

    private void refresh() {
        // Resetting pageNum before the request makes onDataReceived and showRecords treat the
        // response as page 1.
        pageNum = firstPage;
        // 请求第一页
        requestPage(pageNum);
    }

    /**
     * 请求指定分页数据
     */
    private void requestPage(int pageNum) {
        showProgress(true);
        Map map = new HashMap();
        map.put("pageNum", pageNum);
        // The page size of 10 must match the size < 10 check in showRecords that decides whether
        // more pages exist.
        map.put("pageSize", 10);
        map.put("params", JsonUtil.parse("{}"));
        ((CrossOrderPresenter) mPresenter).getGiftRecordList(map);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        // pageNum is increased before the request; onLoadError lowers it again if this page fails,
        // so the next load-more asks for the same page.
        requestPage(++pageNum);
    }

    private void setupRecyclerView() {
        adapter = new BaseRecyclerAdapter<>();
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The cast below assumes this provider, the only one added, is what getProviderByType(0)
        // returns.
        adapter.addProvider(new GiftRecordProvider(true));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        // Both stay off until onDataReceived turns them on, so no refresh or load-more can start
        // before page 1 arrives.
        mRecyclerView.setLoadingMoreEnabled(false); // 禁用加载更多
        mRecyclerView.setPullRefreshEnabled(false); // 禁用下拉刷新
        mRecyclerView.setLoadingListener(this); // 添加数据回调监听
        ((GiftRecordProvider)adapter.getProviderByType(0)).setCallback(new GiftRecordProvider.RecordCallback() {
            @Override
            public void onAddressClick(int position, CrossOrderGiftRecordBean item) {
                clickedPosition = position;
                // Request code 20001 is the one onActivityResult matches to apply the chosen
                // address.
                AddressListActivity.startActivity(CrossOrderGiftRecordActivity.this, true, 20001, "create_order");
            }

            @Override
            public void onDetailClick(int position, CrossOrderGiftRecordBean item) {
                clickedPosition = position;
                HashMap<String, Object> map = new HashMap<>();
                map.put("ORDER_ID", item.bonusOrderId);
                ARouterManager.routerActivity("/personcenter/OrderDetailActivity", map);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed address pick for request 20001 is handled; other results are ignored.
        if (RESULT_OK == resultCode && 20001 == requestCode) {
            AddressBean addressBean = (AddressBean) data.getSerializableExtra("address");
            LogUtils2.debug("onActivityResult: " + GsonUtils.toJson(addressBean));
            // Record indexes run one behind adapter positions here: clickedPosition 3 reads
            // records.get(2). Positions outside the list return with no change and no request.
            int listPosition = clickedPosition - 1;
            if (records == null || listPosition < 0 || listPosition >= records.size()) {
                return;
            }
            CrossOrderGiftRecordBean bean = records.get(listPosition);
            bean.consignee = addressBean.consignee;
            bean.phone = addressBean.phone;
            bean.provinceId = addressBean.provinceId;
            bean.province = addressBean.province;
            bean.cityId = addressBean.cityId;
            bean.city = addressBean.city;
            bean.districtId = addressBean.districtId;
            bean.district = addressBean.district;
            bean.address = addressBean.address;
            // Redraws the row at the unadjusted adapter position.
            adapter.notifyItemChanged(clickedPosition);

            // Sends the record id, bonusId and full address; the row already shows the new address
            // before the server answers.
            Map map = new HashMap<>();
            map.put("id", bean.id);
            map.put("bonusId", bean.bonusId);
            map.put("consignee", bean.consignee);
            map.put("phone", bean.phone);
            map.put("province", bean.province);
            map.put("provinceId", bean.provinceId);
            map.put("city", bean.city);
            map.put("cityId", bean.cityId);
            map.put("district", bean.district);
            map.put("districtId", bean.districtId);
            map.put("address", bean.address);
            LogUtils2.debug("getParamMap: " + GsonUtils.toJson(map));
            ApiManager.getInstance().updateGiftAddress(map, new ApiCallback<Object>() {
                @Override
                protected void onCallFail(int errorCode, String msg) {
                    ToastUtils.show(getBaseContext(), StringUtils.isEmpty(msg) ? getString(R.string.string_service_error) : msg, true);
                    // Reloading page 1 replaces the local edit with the server's data after the
                    // update fails.
                    refresh();
                }

                @Override
                protected void onCallSuccess(Object data) {

                }
            });
        }
    }

    @Override
    protected String getTitleText() {
        return "赠品记录";
    }

    protected CrossOrderPresenter createPresenter() {
        CrossOrderPresenter presenter = new CrossOrderPresenter(new BaseModel(this), this);
        return presenter;
    }

    @Override
    public void attachPresenter(CrossOrderPresenter presenter) {
    }

    @Override
    public void onDataReceived(ApiRequestType type, Object response) {
        // The progress indicator is hidden before the type check, so it closes for every request
        // type.
        showProgress(false);
        switch (type) {
            case GET_GIFT_RECORD_CROSS_ORDER:
                if (response == null) {
                    return;
                }
                if (mRecyclerView == null) {
                    return;
                }
                if (pageNum == firstPage) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }

                // Turned on only after a response arrives; they were disabled during setup.
                mRecyclerView.setPullRefreshEnabled(true);
                mRecyclerView.setLoadingMoreEnabled(true);

                // The cast assumes the presenter delivers a CrossOrderGiftRecordListBean for this
                // request type.
                CrossOrderGiftRecordListBean recordList = ((CrossOrderGiftRecordListBean) response);
                if (recordList == null) {
                    return;
                }
                showRecords(recordList.resultData);

                break;
            default:
                break;
        }
    }

    /**
     * For example, page 1 with 4 items replaces the rows, fills records with those 4 and, as 4 <
     * 10, schedules the footer check; page 3 with 10 items is appended and setHasMore(true) is
     * called.
     */
    private void showRecords(List<CrossOrderGiftRecordBean> newItems) {
        if (newItems != null && !newItems.isEmpty()) {
            mLlNoRecordRootSet.setVisibility(View.GONE);
            // Side margins of 10dp apply while rows are shown and are reset to 0 when the empty
            // view appears.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
            if (params != null) {
                params.leftMargin = DensityUtils.dp2px(10f);
                params.rightMargin = DensityUtils.dp2px(10f);
                mRecyclerView.setLayoutParams(params);
            }
            // 首次加载
            if (pageNum == firstPage) {
                // records is cleared only on page 1, so it grows in step with the adapter as pages
                // are appended.
                records.clear();
                adapter.replaceItems(newItems);
            } else {
                adapter.appendItems(newItems);
            }
            records.addAll(newItems);
            // 控制加载更多控件显示或隐藏
            if (newItems.size() < 10) {
                if (pageNum == firstPage) {
                    // Posted so the check runs after layout, when
                    // findLastCompletelyVisibleItemPosition reflects the new rows.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // 当前屏幕可以显示item的个数(startPosition, endPosition)
                            int endPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                            if (mRecyclerView.getRefreshFooterView().isShown()) {
                                // Subtracting 2 with the footer shown, 1 otherwise, removes the
                                // rows that are not records. With 4 records, a last fully visible
                                // position of 5 and the footer shown gives 3; 3 < 3 is false, so
                                // load-more is disabled because all rows fit on screen.
                                endPosition = endPosition - 2;
                            } else {
                                endPosition = endPosition - 1;
                            }
                            if (endPosition < newItems.size() - 1) {
                                mRecyclerView.setHasMore(false);
                            } else {
                                mRecyclerView.setLoadingMoreEnabled(false);
                            }
                        }
                    });
                } else {
                    mRecyclerView.setHasMore(false);
                }
            } else {
                mRecyclerView.setHasMore(true);
            }
        } else {
            // An empty page 1 clears the list and shows the no-record view; an empty later page
            // only ends load-more.
            if (pageNum == firstPage) {
                adapter.replaceItems(new ArrayList<CrossOrderGiftRecordBean>());
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
                if (params != null) {
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    mRecyclerView.setLayoutParams(params);
                }
                mLlNoRecordRootSet.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setHasMore(false);
            }
        }
    }

    @Override
    public void onLoadError(ApiRequestType type, int errorCode, String msg) {
        // Only a failed load-more of this request rolls pageNum back, so a failed page 1 leaves
        // pageNum at 1.
        if (type == ApiRequestType.GET_GIFT_RECORD_CROSS_ORDER && pageNum > firstPage) {
            pageNum--;
            mRecyclerView.loadMoreComplete();
        }
        // msg is shown unless StringUtils.isEmpty returns true for it; in that case the generic
        // string_service_error text is used.
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.show(getBaseContext(), msg, true);
        } else {
            ToastUtils.show(getBaseContext(), getString(R.string.string_service_error), true);
        }
    }

    @Override
    public void onRequestFinished(ApiRequestType type) {
        showProgress(true);
    }

    @Override
    public void onLoadSuccess(ApiRequestType type) {
        showProgress(false);
    }
}
