/*
 * Shows a paged list of allowance orders for one contact id and confirm state, ten rows per page,
 * and reports the server's total to the hosting MyZfAllowanceActivity. initData reads the
 * arguments from newInstance, sets up the list and starts a refresh right away. onRefresh and
 * onLoadMore ask the presenter for the page in pageNum, using row ranges from getParamMap.
 * onDataReceived shows the rows, stores COUNTS in totalCount and moves pageNum on to the next
 * page.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.PromotionNewAppBeanZfAllowance;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.MyZfAllowanceProvider;
import com.zenlavik.personcenter.ui.activity.MyZfAllowanceActivity;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyZfAllowanceFragment extends BaseMVPFragment<PersonCenterPresenter, PersonCenterRequest> implements ResultView<PersonCenterRequest, PersonCenterPresenter>, BKRecyclerView.LoadingListener {

    private String conId = "";
    /**
     * "0" sends the total to the host's unset-order count, and any other value sends it to the
     * other count; the state also goes to the row provider.
     */
    private String confirmState = "1";

    @BindView(R.id.recycler_view_list)
    BKRecyclerView mRecyclerView;
    BaseRecyclerAdapter adapter;
    /**
     * Zero-based index of the next page to fetch. It advances only after a non-empty page arrives,
     * so onLoadMore requests pageNum as it stands.
     */
    private int pageNum = 0;
    private int offset = 0;
    /**
     * Total row count from the last response; the starting 500 only lets load-more go ahead before
     * the first response, after which COUNTS replaces it.
     */
    private int totalCount = 500;

    @Override
    protected PersonCenterPresenter createPresenter() {
        return newPresenter();
    }

    /************************************* Method *********************************************************************/
    public static MyZfAllowanceFragment newInstance(String param1, String param2) {
        MyZfAllowanceFragment fragment = new MyZfAllowanceFragment();
        Bundle args = new Bundle();
        args.putString("CON_ID_STR", param1);
        args.putString("CONFIRM_STATE_STR", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        conId = getArguments().getString("CON_ID_STR");
        // Expected to be non-null, because onDataReceived calls equals on it.
        confirmState = getArguments().getString("CONFIRM_STATE_STR");
        initRecyclerView();
        // Starts the first load as soon as the list is set up, without waiting for the fragment to
        // become visible.
        mRecyclerView.refresh();
    }

    private void inflateContent(int pageNum) {
        presenter.getPromotionNewAppV2(getParamMap(pageNum));
    }

    @NonNull
    private Map getParamMap(int pageNum) {
        Map map = new HashMap();
        map.put("CON_LEVEL", "2");
        map.put("CON_ID", conId);
        map.put("CREATE_DT", "");
        // Rows are numbered from 1, ten per page: pageNum 2 asks for rows 21 through 30.
        map.put("START_ROWNUM", pageNum * 10 + 1);
        map.put("END_ROWNUM", (pageNum + 1) * 10);
        map.put("COMFIRM_STATUS", confirmState);
        return map;
    }

    /************************************* Recycler *******************************************************************/

    private void initRecyclerView() {
        adapter = new BaseRecyclerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setDefaultProvider(new MyZfAllowanceProvider(confirmState));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setPullRefreshEnabled(true);

        adapter.setErrorClickListener(null);

        adapter.setEmptyCallback(null);

        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setHasMore(true);

        ((MyZfAllowanceProvider) adapter.getProviderByType(0)).setListener(new MyZfAllowanceProvider.OnOrderClickListener() {
            @Override
            public void onOrderClick(PromotionNewAppBeanZfAllowance.LISTBean value) {
                // Tapping an order only shows a toast with its CON_NO.
                ToastUtils.cancel(getContext(), "点击" + value.CON_NO, true);
            }
        });
    }

    @Override
    public void onDataReceived(PersonCenterRequest action, Object value) {
        if (value == null) {
            return;
        }

        switch (action) {
            case GET_PROMOTION_NEW_APP: {
                if (mRecyclerView == null) {
                    return;
                }

                if (pageNum == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }

                PromotionNewAppBeanZfAllowance bean = (PromotionNewAppBeanZfAllowance) value;
                List<PromotionNewAppBeanZfAllowance.LISTBean> items = bean.LIST;
                // An empty first page clears the list; an empty later page leaves the rows,
                // pageNum and totalCount as they are.
                if (items == null || items.isEmpty()) {
                    if (pageNum == 0) {
                        adapter.replaceItems(new ArrayList<PromotionNewAppBeanZfAllowance.LISTBean>());
                    }
                    return;
                }
                if (pageNum == 0) {
                    adapter.replaceItems(items);
                } else {
                    adapter.appendItems(items);
                }
                // The host's count comes from COUNTS, the server total, not from the number of
                // rows shown. The cast requires MyZfAllowanceActivity as the host.
                totalCount = bean.COUNTS;
                pageNum++;
                if (confirmState.equals("0")) {
                    ((MyZfAllowanceActivity) getActivity()).setUnsetOrderCount(totalCount);
                } else {
                    ((MyZfAllowanceActivity) getActivity()).setYetOrderCount(totalCount);
                }
                break;
            }
            default: {
                break;
            }
        }
    }


    @Override
    public void onLoadError(PersonCenterRequest action, int errCode, String errMsg) {
        switch (action) {
            case GET_PROMOTION_NEW_APP: {
                if (mRecyclerView == null) {
                    return;
                }
                // pageNum is left unchanged on failure, so the next load-more retries the same
                // page.
                if (pageNum == 0) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Setting hasMore after the request re-enables load-more for the new first page.
        pageNum = 0;
        inflateContent(pageNum);
        mRecyclerView.setHasMore(true);
    }

    @Override
    public void onLoadMore() {
        // offset is the number of rows already loaded. With COUNTS 23, three pages bring pageNum
        // to 3 and offset to 30, so the list stops with a toast and setHasMore(false).
        offset = pageNum * 10;
        // totalCount表示数据总数
        if (totalCount > offset) {
            // 判断是否需要一次加载10条数据
            if (totalCount - offset > 10) {
                inflateContent(pageNum);
            } else {
                inflateContent(pageNum);
            }
        } else {
            ToastUtils.cancel(getContext(), "没有更多数据", true);
            mRecyclerView.setHasMore(false);
        }
    }

    @Override
    public void onRequestFinished(PersonCenterRequest action) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest action) {
        setShadeVisible(false);
    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {

    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    protected PersonCenterPresenter newPresenter() {
        return new PersonCenterPresenter(new FragmentHolder(this), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zf_allowance;
    }

}
