/*
 * Lists the orders that belong to one invoice record. The caller passes the record id through
 * startActivity as the "STRING_RECORD_ID" extra. initData hides the base title bar, sets the title
 * on the layout's own title view, reads the id, sets up a list of InvoiceOrderListProvider rows
 * with no refresh or paging, and then requests the orders. handleResult puts a non-empty result
 * into the adapter, and the other callbacks switch the loading shade and show error toasts.
 */
package com.zenlavik.personcenter.ui.activity.invoice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceOrderListBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.invoice.InvoiceOrderListProvider;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.ToastUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 *     describe: 开票订单列表
 * </pre>
 */

public class InvoiceOrderListActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {


    @BindView(R.id.title_view_set)
    MyTitleView mTitleViewSet;
    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;

    /**
     * Created in initData before the request is sent. handleResult calls replaceItems on it, so it
     * must be non-null by then.
     */
    BaseRecyclerAdapter<InvoiceOrderListBean> adapter;
    //发票id
    private String recordId;

    @Override
    public void onLoadSuccess(PersonCenterRequest tag) {
        hideLoading(tag);
    }

    @Override
    public void onLoadError(PersonCenterRequest tag, int errorCode, String error) {
        showError(tag, errorCode, error);
    }

    @Override
    public void onDataReceived(PersonCenterRequest tag, Object data) {
        handleResult(tag, data);
    }

    @Override
    public void onRequestFinished(PersonCenterRequest tag) {
        showLoading(tag);
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return updateUnreadBadge();
    }

    /**
     * The presenter gets this activity as its result view, so the order list comes back through
     * onDataReceived.
     */
    protected PersonCenterPresenter updateUnreadBadge() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected String getTitleText() {
        // There is no base title text, because initData hides the base title bar and sets the
        // title on mTitleViewSet instead.
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invoice_order_list;
    }

    /**
     * The extra key must match the one read in initData. A null recordId is passed through
     * unchanged, and setupHeaderViews then sends no request.
     */
    public static void startActivity(Activity activity, String recordId) {
        Intent intent = new Intent(activity, InvoiceOrderListActivity.class);
        intent.putExtra("STRING_RECORD_ID", recordId);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        getHeader().titleBar.setVisibility(View.GONE);

        mTitleViewSet.setTitle(this, getString(R.string.string_title_invoice_order_list));

        // Must be read before setupHeaderViews, which needs the id to decide whether to send the
        // request.
        recordId = getIntent().getStringExtra("STRING_RECORD_ID");

        // The adapter is built and attached before the request, so a result always finds it.
        // Pull-to-refresh, load-more and the loading listener are all turned off, so the list
        // loads only once per screen.
        adapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter.setDefaultProvider(new InvoiceOrderListProvider());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(null);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(manager);
        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);

        setupHeaderViews();
    }

    private void setupHeaderViews() {
        // When StringUtils.isEmpty holds for the id, no request is sent and the list stays empty with no
        // message.
        if (StringUtils.isEmpty(recordId)) {
            return;
        }
        presenter.getInvoiceOrderList(recordId);
    }


    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {
    }

    public void showLoading(PersonCenterRequest tag) {
        setShadeVisible(true);
    }

    public void hideLoading(PersonCenterRequest tag) {
        setShadeVisible(false);
    }

    public void handleResult(PersonCenterRequest tag, Object data) {
        switch (tag) {
            case GET_INVOICE_ORDER_LIST:
                if (data == null) {
                    return;
                }
                // Unchecked cast: the presenter must return a List of InvoiceOrderListBean for
                // this tag. An empty list, like null, leaves the adapter's current items in place,
                // and only a non-empty list replaces them.
                final List<InvoiceOrderListBean> resultBean = (List<InvoiceOrderListBean>) data;
                if (resultBean != null && !resultBean.isEmpty()) {
                    adapter.replaceItems(resultBean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the server message, or the generic service error string when the message is empty. No
     * request-specific handling follows.
     */
    public void showError(PersonCenterRequest tag, int errorCode, String error) {
        if (!StringUtils.isEmpty(error)) {
            ToastUtils.cancel(getBaseContext(), error, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
        switch (tag) {
            case GET_INVOICE_ORDER_LIST:
                break;
            default:
                break;
        }
    }


}
