/*
 * Shows the user's invoice history as a paged list, using either the regular or the special
 * records request, as chosen by the boolean passed to newInstance. initData loads page 1. The
 * presenter calls back into onDataReceived or onLoadError, and these fill the adapter and update
 * the list's refresh and load-more state. The pageNum and totalPages fields are shared by the
 * pull-to-refresh and load-more listeners and the result callbacks. Each callback branches on the
 * pageNum field, not on the page that was actually requested.
 */
package com.zenlavik.personcenter.ui.fragment.invoice;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceRecordsBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.invoice.InvoiceHistoryProvider;
import com.zenlavik.personcenter.ui.activity.invoice.InvoiceDetailsActivity;
import com.zenlavik.personcenter.ui.activity.invoice.InvoiceEmailWriteActivity;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.util.EncodeUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;
import com.renbeto.core.ui.fragment.BaseMVPFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class InvoiceHistoryFragment extends BaseMVPFragment<PersonCenterPresenter, PersonCenterRequest> implements ResultView<PersonCenterRequest, PersonCenterPresenter>, BKRecyclerView.LoadingListener {

    /**
     * Bound by ButterKnife through the generated view binding class; it is null before binding and
     * after unbind.
     */
    @BindView(R2.id.recycler_view)
    BKRecyclerView mRecyclerView;
    /**
     * Kept as a field so the posted runnable in onDataReceived can ask which item is the last
     * fully visible one.
     */
    private LinearLayoutManager layoutManager;

    /**
     * The flag is stored under "string_is_special", and initData reads it back under the same key.
     */
    public static InvoiceHistoryFragment newInstance(boolean isSpecial) {
        Bundle args = new Bundle();
        args.putBoolean("string_is_special", isSpecial);
        InvoiceHistoryFragment fragment = new InvoiceHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }



    BaseRecyclerAdapter<InvoiceRecordsBean.ResultDataBean> adapter;

    /**
     * Page cursor: onRefresh resets it to 1, onLoadMore increments it, and onLoadError steps it
     * back after a failed later page.
     */
    private int pageNum = 1;
    /**
     * Comes from the response's pages value; while it is still 0, onLoadMore refuses to request
     * anything.
     */
    private int totalPages = 0;
    private boolean isSpecial;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_history;

    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        isSpecial = getArguments().getBoolean("string_is_special");
        initViews();
        inflateContent(1);
    }

    private void initViews() {
        adapter = new BaseRecyclerAdapter<>();
        layoutManager = new LinearLayoutManager(getActivity());
        adapter.setDefaultProvider(new InvoiceHistoryProvider());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // Load-more and pull-refresh stay disabled until the first response arrives;
        // onDataReceived turns both on.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setAdapter(adapter);
        adapter.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying after an error always requests page 1 without touching the pageNum
                // field.
                inflateContent(1);
            }
        });
        adapter.setEmptyCallback(new EmptyTypeProvider.EmptyViewCallback() {
            @Override
            public int getEmptyImageRes() {
                return R.mipmap.no_invoice_empty;
            }

            @Override
            public String getEmptyTitle() {
                return "您还未开过发票哦~";
            }

            @Override
            public String getEmptyButtonText() {
                return null;
            }

            @Override
            public void onEmptyButtonClick() {
            }
        });
        ((InvoiceHistoryProvider) adapter.getProviderByType(0))
                .setListener(new InvoiceHistoryProvider.OnInvoiceHistoryClickListener() {
                    @Override
                    public void onItemClick(InvoiceRecordsBean.ResultDataBean bean) {
                        InvoiceDetailsActivity.startActivity(getActivity(), bean.id);
                    }

                    @Override
                    public void onEmailClick(InvoiceRecordsBean.ResultDataBean bean) {
                        InvoiceEmailWriteActivity.startActivity(getActivity(), bean.id, bean.email);
                    }
                });
    }

    /**
     * The parameter shadows the pageNum field. The body carries "{}" passed through
     * EncodeUtils.encode, plus the page as a decimal string, e.g. page 3 -> "3".
     */
    private void inflateContent(int pageNum) {
        Map<String, String> maps = new HashMap<>();
        String s = "{}";
        maps.put("params", EncodeUtils.encode(s));
        maps.put("pageNum", "" + pageNum);
        // Chooses between the two presenter calls; both answers arrive in the same onDataReceived
        // case.
        if (isSpecial){
            presenter.getInvoiceRecordsSpecial(maps);
        }else {
            presenter.getInvoiceRecords(maps);
        }
    }

    @Override
    public void onRequestFinished(PersonCenterRequest request) {
        // The shade is shown when a request finishes and hidden only on success, so after an error
        // it stays visible.
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest request) {
        setShadeVisible(false);
    }

    @Override
    public void onDataReceived(PersonCenterRequest request, Object data) {
        switch (request) {
            case GET_INVOICE_RECORDS:
            case GET_INVOICE_RECORDS_SPECIAL:
                // A null payload returns before the refresh and load-more indicators are completed
                // or re-enabled.
                if (data == null) {
                    return;
                }
                InvoiceRecordsBean invoiceRecordsBean = (InvoiceRecordsBean) data;
                totalPages = invoiceRecordsBean.pages;
                List<InvoiceRecordsBean.ResultDataBean> list = invoiceRecordsBean.resultData;
                mRecyclerView.setLoadingMoreEnabled(true);
                mRecyclerView.setPullRefreshEnabled(true);

                // The indicator that is completed is chosen by the field: page 1 ends a refresh,
                // any later page ends a load-more.
                if (pageNum == 1) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                }
                // An empty first page shows the empty view; an empty later page only turns off
                // further loading.
                if (list == null || list.isEmpty()) {
                    if (pageNum == 1) {
                        adapter.showEmpty();
                    } else {
                        mRecyclerView.setHasMore(false);
                    }
                    return;
                }

                if (pageNum == 1) {
                    adapter.replaceItems(list);
                } else {
                    adapter.appendItems(list);
                }
                // With fewer than 10 items there is nothing left to load. For page 1 the check is
                // posted so it runs after layout, when the visible positions are known.
                if (list.size() < 10) {//不足10条，内容已加载完
                    if (pageNum == 1) {
                        mRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                //界面未填满, 隐藏加载更多视图
                                int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                                if (mRecyclerView.getRefreshFooterView().isShown()) {
                                    // The last visible adapter position is turned into a list
                                    // index by subtracting 2 while the footer is shown, otherwise
                                    // 1. Example: 6 items, position 7 with the footer shown gives
                                    // 5. Since 5 is not less than 5, loading more is disabled.
                                    lastItemPosition -= 2;
                                } else {
                                    lastItemPosition -= 1;
                                }
                                // If the last visible index is short of the last item (the list
                                // overflows the screen), only the "no more" state is set. If
                                // everything fits, the load-more view is disabled entirely.
                                if (lastItemPosition < (list.size() - 1)) {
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
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadError(PersonCenterRequest request, int code, String message) {
        // When StringUtils.isEmpty(message) is false, the server message is shown; otherwise the generic
        // service-error string is shown.
        if (!StringUtils.isEmpty(message)){
            // The toast is shown before the request-specific recovery below, for every request
            // type.
            ToastUtils.cancel(CoreApplication.getInstance(), message, true);
        }else {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
        }
        switch (request) {
            case GET_INVOICE_RECORDS:
            case GET_INVOICE_RECORDS_SPECIAL:
                if (pageNum == 1) {
                    mRecyclerView.refreshComplete();
                } else {
                    mRecyclerView.loadMoreComplete();
                    // Undoing the increment made by onLoadMore lets the next load-more retry the
                    // same page. Example: page 3 fails, pageNum drops to 2, and the next
                    // onLoadMore asks for 3 again.
                    pageNum--;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        // The request is sent before setHasMore(true), so the footer is re-armed while the
        // response is still pending.
        inflateContent(pageNum);
        mRecyclerView.setHasMore(true);
    }

    @Override
    public void onLoadMore() {
        // The cursor is incremented before the bounds check and stays incremented when the check
        // stops loading. Example: with totalPages 2, pageNum goes from 2 to 3, nothing is
        // requested, and only onRefresh resets it.
        pageNum++;
        if (totalPages == 0 || pageNum > totalPages) {
            mRecyclerView.setHasMore(false);//数据加载完不显示加载更多
            return;
        }
        inflateContent(pageNum);
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        // The fragment acts as both the holder and the ResultView, so every result callback above
        // is delivered to this instance.
        return new PersonCenterPresenter(new FragmentHolder(this), this);
    }

    /**
     * 获取 presenter 成功
     *
     * @param presenter p
     */
    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {
    }

}
