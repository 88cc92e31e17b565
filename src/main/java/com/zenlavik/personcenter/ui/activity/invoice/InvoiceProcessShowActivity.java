/*
 * Shows the invoice process as a list of ImageListBean items drawn by InvoiceProcessProvider.
 * initData hides the base title bar, sets the title on the layout's own title view, and builds the
 * adapter and list through setupHeaderViews. Only after that does it ask the presenter for the
 * process. handleResult puts a non-empty result into the adapter, and the other callbacks switch
 * the loading shade.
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
import com.zenlavik.personcenter.model.bean.ImageListBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.invoice.InvoiceProcessProvider;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.List;

/**
 * <pre>
 *     describe: 开票流程
 * </pre>
 */
public class InvoiceProcessShowActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {


    @BindView(R.id.title_view_set)
    MyTitleView mTitleViewSet;
    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;
    /**
     * Assigned in setupHeaderViews. It must exist before the presenter's result reaches
     * handleResult.
     */
    BaseRecyclerAdapter<ImageListBean> adapter;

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

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, InvoiceProcessShowActivity.class));
    }

    @Override
    protected void initData() {
        getHeader().titleBar.setVisibility(View.GONE);

        mTitleViewSet.setTitle(this, getString(R.string.string_title_invoice_process_show));

        // Runs before getInvoiceProcess so the adapter is in place when the result comes back.
        setupHeaderViews();

        presenter.getInvoiceProcess();
    }

    /**
     * Creates the adapter and attaches it with a LinearLayoutManager, which lays items out
     * vertically by default. setHasFixedSize(true) tells RecyclerView that changes to the items do
     * not change its own size. Pull-to-refresh and load-more are off, so the list is filled once,
     * from the single request.
     */
    private void setupHeaderViews() {
        adapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter.setDefaultProvider(new InvoiceProcessProvider());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(null);
        mRecyclerView.setAdapter(adapter);
        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);
    }


    /**
     * The presenter gets this activity as its result view, so the process list comes back through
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
        return R.layout.activity_invoice_process_show;
    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {

    }

    public void handleResult(PersonCenterRequest tag, Object data) {
        switch (tag) {
            case GET_INVOICE_PROCESS:
                if (data == null) {
                    return;
                }
                // Unchecked cast: the presenter must deliver a List of ImageListBean for this tag.
                // An empty list keeps the current items, and only a non-empty list replaces them.
                final List<ImageListBean> listBeans = (List<ImageListBean>) data;
                if (listBeans != null && !listBeans.isEmpty()) {
                    adapter.replaceItems(listBeans);
                }
                break;
            default:
                break;
        }
    }

    public void showLoading(PersonCenterRequest tag) {
        setShadeVisible(true);
    }

    public void hideLoading(PersonCenterRequest tag) {
        setShadeVisible(false);
    }

    public void showError(PersonCenterRequest tag, int errorCode, String error) {
    }
}
