/*
 * Lets the user pick orders to invoice from a list loaded through PersonCenterPresenter, totals
 * the chosen amounts and hands the selection to the next screen as JSON. initData sets up the
 * adapter, the row-tap callback and a local broadcast receiver. Each onResume reloads the list
 * through applyTitle, which first snapshots the current rows so onDataReceived can carry
 * selections over by orderNo. invoiceList holds the loaded rows and selectedList holds those whose
 * isSelected flag is set. Row taps, select-all and reloads keep the flags and selectedList in
 * step, then setupHeaderViews redraws the footer from both lists.
 */
package com.zenlavik.personcenter.ui.activity.invoice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceApplyBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.invoice.InvoiceApplyProvider;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Summary: 开票申请
 */
public class InvoiceApplyActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {


    @BindView(R.id.title_view_set)
    MyTitleView mTitleViewSet;
    @BindView(R.id.tv_prompt_set)
    TextView mTvPromptSet;
    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;
    @BindView(R.id.iv_select_all_click)
    ImageView mIvSelectAllClick;
    @BindView(R.id.tv_total_money_set)
    TextView mTvTotalMoneySet;
    @BindView(R.id.tv_total_count_set)
    TextView mTvTotalCountSet;
    @BindView(R.id.ll_total_root_set)
    LinearLayout mLlTotalRootSet;
    @BindView(R.id.tv_submit_click)
    TextView mTvSubmitClick;
    /**
     * Rows from the latest load; null until the first non-null response, and select-all does
     * nothing while it is null.
     */
    private List<InvoiceApplyBean> invoiceList;
    BaseRecyclerAdapter<InvoiceApplyBean> adapter;
    /**
     * Rows currently marked selected; created in initData and rebuilt from the isSelected flags on
     * each reload, so its size is the count shown in the footer.
     */
    private List<InvoiceApplyBean> selectedList;
    /**
     * The invoiceList reference taken just before each reload, read only to restore selection
     * flags by orderNo.
     */
    private List<InvoiceApplyBean> previousSelection;
    /**
     * Closes this screen when the "INVOICE_SUCCESS_TO_CLOSE" local broadcast arrives. It is
     * registered in initData and unregistered in onDestroy.
     */
    private BroadcastReceiver invoiceSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "INVOICE_SUCCESS_TO_CLOSE":
                    finish();
                    break;
            }
        }
    };

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, InvoiceApplyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        // The presenter comes from updateUnreadBadge, which builds a PersonCenterPresenter with
        // this activity as its result view.
        return updateUnreadBadge();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(invoiceSuccessReceiver);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initData() {
        getHeader().shadeView.setVisibility(View.GONE);
        mTitleViewSet.setTitle(this, getString(R.string.string_title_invoice_apply));

        // The prompt text is read from shared preferences under "invoice_title", with an empty
        // string when nothing is stored.
        String title = (String) SpUtils.get("Trgf_sp_file", getApplicationContext(), "invoice_title", "");
        mTvPromptSet.setText(title);
        // Must exist before the row callback and the first load response, since both add to it or
        // clear it.
        selectedList = new ArrayList<>();
        IntentFilter intentFilter = new IntentFilter("INVOICE_SUCCESS_TO_CLOSE");
        LocalBroadcastManager.getInstance(this).registerReceiver(invoiceSuccessReceiver, intentFilter);
        adapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(InvoiceApplyActivity.this);
        // Every row uses InvoiceApplyProvider, which is why getProviderByType(0) below can be cast
        // to it.
        adapter.setDefaultProvider(new InvoiceApplyProvider());
        mRecyclerView.setAdapter(adapter);
        // Paging and pull-to-refresh are off, so the list changes only through the reload started
        // in onResume.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(null);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.setErrorClickListener(null);
        adapter.setEmptyCallback(null);

        ((InvoiceApplyProvider) adapter.getProviderByType(0)).setListener(new InvoiceApplyProvider.OnInvoiceApplyClickListener() {
            @Override
            public void onSelectClick(InvoiceApplyBean data, int position) {
                // Ignores a position outside the loaded list, for example position 5 in a 5-row
                // list, but still redraws the footer.
                if (invoiceList != null && invoiceList.size() > position) {
                    InvoiceApplyBean item = invoiceList.get(position);
                    // The list change follows the flag's old value: a selected row is removed, an
                    // unselected one is added, and then the flag flips.
                    if (item.isSelected) {
                        selectedList.remove(item);
                    } else {
                        selectedList.add(item);
                    }
                    item.isSelected = !item.isSelected;
                    invoiceList.set(position, item);
                    // Only the tapped row is refreshed; the rest of the list is left as drawn.
                    adapter.notifyItemChanged(position, 0);
                }
                setupHeaderViews();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns, for example from the info-writing step, while the
        // snapshot keeps earlier selections.
        applyTitle();
    }

    private void setupHeaderViews() {
        // A null or empty selection resets the footer: total "0.00", count 0, the total row hidden
        // but still taking its space, submit disabled with a prompt, and select-all off.
        if (selectedList == null || selectedList.isEmpty()) {
            mTvTotalMoneySet.setText("0.00");
            mTvTotalCountSet.setText("已选择0单");
            mLlTotalRootSet.setVisibility(View.INVISIBLE);
            mTvSubmitClick.setEnabled(false);
            mTvSubmitClick.setText("请选择开票金额");
            mIvSelectAllClick.setSelected(false);
        } else {
            // Starts from "0.00" and folds in each selected row's price string with
            // MoneyUtils.add.
            String totalMoney = "0.00";
            for (InvoiceApplyBean invoiceApplyBean : selectedList) {
                totalMoney = MoneyUtils.add(totalMoney, invoiceApplyBean.price);
            }
            mTvTotalMoneySet.setText(totalMoney);
            // For example, three selected orders show "已选择3单".
            mTvTotalCountSet.setText("已选择" + selectedList.size() + "单");
            mLlTotalRootSet.setVisibility(View.VISIBLE);
            mTvSubmitClick.setEnabled(true);
            mTvSubmitClick.setText("下一步");
            // Select-all shows as on only when every loaded row is selected: 4 of 4 turns it on, 3
            // of 4 leaves it off.
            if (invoiceList != null && selectedList.size() == invoiceList.size()) {
                mIvSelectAllClick.setSelected(true);
            } else {
                mIvSelectAllClick.setSelected(false);
            }
        }
    }

    private void applyTitle() {
        // Taken before the request so onDataReceived can match the new rows against the old ones.
        previousSelection = invoiceList;
        presenter.getOrderInvoiceList();
    }

    protected PersonCenterPresenter updateUnreadBadge() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invoice_apply;
    }

    @Override
    public void onDataReceived(PersonCenterRequest what, Object result) {
        switch (what) {
            case GET_ORDER_INVOICE_LIST: {
                // A null result leaves the list, the selection and the footer unchanged.
                if (result == null) {
                    return;
                }
                invoiceList = (List<InvoiceApplyBean>) result;
                if (invoiceList != null && !invoiceList.isEmpty()) {
                    LogUtils2.logError("onSuccess: " + GsonUtils.toJson(invoiceList) + " \n" + GsonUtils.toJson(previousSelection));
                    // Each new row takes isSelected from the first old row with the same orderNo,
                    // and rows without a match keep the server's value. For example, if old A was
                    // selected and B was not, a new A, B, C gives A selected, B not, and C as
                    // received.
                    if (invoiceList != null && previousSelection != null) {
                        // keep the selection state of orders that were already selected before the reload
                        for (InvoiceApplyBean invoiceApplyBean : invoiceList) {
                            if (invoiceApplyBean == null) {
                                continue;
                            }
                            for (InvoiceApplyBean cached : previousSelection) {
                                if (cached == null) {
                                    continue;
                                }
                                LogUtils2.logError("onSuccess: " + invoiceApplyBean.orderNo + " --- " + cached.orderNo);
                                if (StringUtils.equals(invoiceApplyBean.orderNo, cached.orderNo)) {
                                    invoiceApplyBean.isSelected = cached.isSelected;
                                    break;
                                }
                            }
                        }
                    }
                    // Rebuilt from the new row objects so selectedList holds no rows from the
                    // previous load.
                    selectedList.clear();
                    for (InvoiceApplyBean invoiceApplyBean : invoiceList) {
                        if (invoiceApplyBean != null && invoiceApplyBean.isSelected) {
                            selectedList.add(invoiceApplyBean);
                        }
                    }
                    // The adapter and the footer are both updated from the same merged list.
                    adapter.replaceItems(invoiceList);
                    setupHeaderViews();
                } else {
                    // An empty result shows the empty view and clears the selection.
                    selectedList.clear();
                    adapter.showEmpty();
                    setupHeaderViews();
                    return;
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onLoadError(PersonCenterRequest what, int code, String error) {
        // Shows the server's message unless StringUtils.isEmpty(error) holds; in that case a generic service
        // error string is shown.
        if (!StringUtils.isEmpty(error)) {
            ToastFacade.show(error);
        } else {
            ToastFacade.show(getString(R.string.string_service_error));
        }
        switch (what) {

            default:
        }
    }

    @Override
    public void onRequestFinished(PersonCenterRequest what) {
        this.setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest what) {
        this.setShadeVisible(false);
    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {
    }

    @OnClick(R.id.iv_select_all_click)
    public void onClickSelectAll() {
        // The icon's current state decides the action: if it is on, the whole selection is
        // cleared; if it is off, every loaded row is selected.
        boolean state = mIvSelectAllClick.isSelected();
        if (invoiceList == null) {
            return;
        }
        if (state) {
            if (selectedList != null) {
                selectedList.clear();
            } else {
                selectedList = new ArrayList<>();
            }
        } else {
            selectedList.clear();
            selectedList.addAll(invoiceList);
        }
        // Every flag is set to the opposite of the old icon state so the flags match selectedList;
        // the whole list is then redrawn.
        for (InvoiceApplyBean invoiceApplyBean : invoiceList) {
            invoiceApplyBean.isSelected = !state;
        }
        adapter.notifyDataSetChanged();
        setupHeaderViews();
    }

    @OnClick(R.id.tv_submit_click)
    public void onClickSubmit() {
        // The next screen receives the selected rows as one JSON string built by GsonUtils.
        InvoiceInfoWriteActivity.startActivity(this, GsonUtils.toJson(selectedList));
    }
}
