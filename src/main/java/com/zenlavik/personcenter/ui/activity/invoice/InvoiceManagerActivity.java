/*
 * Shows the user's invoice quota and controls whether the apply and history entries can be opened.
 * initData registers a local broadcast receiver and then asks the presenter for the invoice
 * document. The presenter reports back through the ResultView callbacks, and handleResult passes a
 * non-null GET_INVOICE_DOCUMENTS result to showInvoiceDocument. That method fills in the amount,
 * sets the canApplyInvoice and canViewHistory flags that the click handlers read, and stores the
 * invoice titles through SpUtils. An "INVOICE_SUCCESS_TO_REFRESH" broadcast runs the same fetch
 * again, and onDestroy removes the receiver.
 */
package com.zenlavik.personcenter.ui.activity.invoice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceDocumentBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 *     describe: 开发票管理页面
 * </pre>
 */
public class InvoiceManagerActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

    @BindView(R.id.tv_invoice_total_money_set)
    TextView mTvInvoiceTotalMoneySet;
    @BindView(R.id.tv_no_invoice_money_set)
    TextView mTvNoInvoiceMoneySet;
    @BindView(R.id.tv_invoice_apply_set)
    TextView mTvInvoiceApplySet;
    @BindView(R.id.tv_no_invoice_history_set)
    TextView mTvNoInvoiceHistorySet;
    @BindView(R.id.tv_invoice_history_set)
    TextView mTvInvoiceHistorySet;
    @BindView(R.id.ll_invoice_notice_click)
    LinearLayout mLlInvoiceNoticeClick;
    @BindView(R.id.ll_invoice_process_click)
    LinearLayout mLlInvoiceProcessClick;

    //可以查看开票历史
    private boolean canViewHistory;
    //可以申请开票
    private boolean canApplyInvoice;

    // 开票成功后收到广播，重新拉取发票额度信息
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        // Only the "INVOICE_SUCCESS_TO_REFRESH" action triggers a new fetch of the invoice
        // document, and it is the same action that initData's filter registers. Any other action
        // falls to the default branch, which does nothing.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case "INVOICE_SUCCESS_TO_REFRESH":
                    setupHeaderViews();
                    break;
                default:
                    break;
            }
        }
    };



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
     * Builds the presenter over a ContextHolder for this activity and passes the activity itself
     * as the result view. Presenter results therefore come back through onDataReceived and the
     * other callbacks above.
     */
    protected PersonCenterPresenter updateUnreadBadge(){
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.string_title_invoice_manager);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invoice_manager;
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, InvoiceManagerActivity.class));
    }

    /**
     * Unregisters the receiver that initData registered. The LocalBroadcastManager instance holds
     * every registered receiver until it is removed, and this one refers to the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void initData() {
        // This action string must match the one checked in onReceive. The receiver is registered
        // before the first fetch, so a success broadcast that arrives at any time after this point
        // triggers a reload.
        IntentFilter filter = new IntentFilter("INVOICE_SUCCESS_TO_REFRESH");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);
        setupHeaderViews();
    }

    /**
     * Only starts the invoice document request. The views change later, when handleResult receives
     * the result, not when this method returns.
     */
    private void setupHeaderViews() {
        presenter.getInvoiceDocuments();
    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {
    }

    /**
     * Only GET_INVOICE_DOCUMENTS is handled. A null result returns early and leaves the amount,
     * the label visibility and both flags as the previous load set them.
     */
    public void handleResult(PersonCenterRequest tag, Object data) {
        switch (tag) {
            case GET_INVOICE_DOCUMENTS:
                if (data == null) {
                    return;
                }
                // For this tag the presenter must deliver an InvoiceDocumentBean. Any other type
                // throws ClassCastException at this cast.
                showInvoiceDocument((InvoiceDocumentBean)data);
                break;
            default:
                break;
        }

    }

    private void showInvoiceDocument(InvoiceDocumentBean resultBean) {
        final String usableMoney = MoneyUtils.formatMoney(resultBean.usableInvAmount);
        //发票额度
        mTvInvoiceTotalMoneySet.setText(usableMoney);
        // The check runs on the formatted string, not the raw amount. When isGreater does not
        // report it as above "0.00", the apply label is hidden, the no-money label is shown, and a
        // later tap on the apply row only shows a toast.
        canApplyInvoice = MoneyUtils.isGreater(usableMoney, "0.00");
        if (canApplyInvoice) {
            mTvInvoiceApplySet.setVisibility(View.VISIBLE);
            mTvNoInvoiceMoneySet.setVisibility(View.GONE);
        } else {
            mTvInvoiceApplySet.setVisibility(View.GONE);
            mTvNoInvoiceMoneySet.setVisibility(View.VISIBLE);
        }

        //是否开启查看发票历史
        canViewHistory = StringUtils.equals(resultBean.isOpenedHistory, "1");
        // StringUtils.equals is null-safe, so a missing isOpenedHistory counts the same as any
        // value other than "1". In that case history shows as closed and the history row only
        // shows a toast.
        if (canViewHistory) {
            mTvInvoiceHistorySet.setVisibility(View.VISIBLE);
            mTvNoInvoiceHistorySet.setVisibility(View.GONE);
        } else {
            mTvInvoiceHistorySet.setVisibility(View.GONE);
            mTvNoInvoiceHistorySet.setVisibility(View.VISIBLE);
        }

        //发票抬头
        if (!StringUtils.isEmpty(resultBean.invTitle)) {
            // The title is written only when StringUtils.isEmpty returns false for it. Otherwise the value
            // stored by an earlier load is kept, not cleared.
            SpUtils.put("Trgf_sp_file", getApplicationContext(), "invoice_title", resultBean.invTitle);
        }
        //专票抬头
        if (!StringUtils.isEmpty(resultBean.specialInvTitle)) {
            // The special title follows the same empty check as the normal title but is stored
            // under its own key. Either title can therefore be updated without touching the other.
            SpUtils.put("Trgf_sp_file", getApplicationContext(), "invoice_title_special", resultBean.specialInvTitle);
        }
    }

    /**
     * Passes the server message to ToastUtils.cancel when it is non-empty, and otherwise the
     * generic service error string. The tag switch adds nothing for any request.
     */
    public void showError(PersonCenterRequest tag, int errorCode, String error) {
        if (!StringUtils.isEmpty(error)) {
            ToastUtils.cancel(getBaseContext(), error, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
        switch (tag) {
            case GET_INVOICE_DOCUMENTS:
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

    // 点击申请发票
    @OnClick(R.id.ll_invoice_apply_click)
    public void onClickInvoiceApply() {
        // Reads the flag set by the last showInvoiceDocument. If no document has loaded yet the
        // flag is still false, so only the no-money toast appears.
        if (canApplyInvoice) {
            InvoiceApplyActivity.startActivity(this);
        } else {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_no_invoice_money), true);
        }
    }

    //点击查看发票历史
    @OnClick(R.id.ll_invoice_history_click)
    public void onClickInvoiceHistory() {
        // Until a document with isOpenedHistory equal to "1" has loaded, this flag is false and
        // the tap only shows the no-history toast.
        if (canViewHistory) {
            InvoiceHistoryActivity.startActivity(this);
        } else {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_no_invoice_history), true);
        }
    }

    //点击发票须知
    @OnClick(R.id.ll_invoice_notice_click)
    public void onClickInvoiceNotice() {
        InvoiceNoticeActivity.startActivity(this);
    }

    //点击开票流程
    @OnClick(R.id.ll_invoice_process_click)
    public void onClickInvoiceProcess() {
        InvoiceProcessShowActivity.startActivity(this);
    }

}
