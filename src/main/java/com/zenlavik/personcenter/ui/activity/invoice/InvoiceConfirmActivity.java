/*
 * Shows a read-only summary of an invoice request passed in as JSON, asks the presenter how many
 * invoices may still be issued, and submits the request through one of two presenter calls.
 * initData decodes the extra into invoiceParam, applyTitle fills the views and sets
 * isSpecialInvoice, and setupHeaderViews starts the count request. Presenter results come back
 * through the ResultView callbacks into handleResponse or showError. invoiceCount is set only by
 * the count response and gates submitInvoice. isSpecialInvoice picks both the create call and the
 * success dialog text, and that dialog's two buttons send local broadcasts.
 */
package com.zenlavik.personcenter.ui.activity.invoice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceCreateParamBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;

/**
 * 开票确认页面
 */
public class InvoiceConfirmActivity extends BaseMVPActivity implements ResultView {

    @BindView(R.id.title_view_set)
    MyTitleView mTitleViewSet;
    @BindView(R.id.tv_modify_info_click)
    TextView mTvModifyInfoClick;
    @BindView(R.id.tv_submit_click)
    TextView mTvSubmitClick;
    @BindView(R.id.tv_invoice_title_set)
    TextView mTvInvoiceTitleSet;

    @BindView(R.id.tv_invoice_taxpayer_no_set)
    TextView mTvInvoiceTaxpayerNoSet;
    @BindView(R.id.ll_invoice_taxpayer_no_set)
    LinearLayout mLlInvoiceTaxpayerNoSet;
    @BindView(R.id.tv_invoice_bank_name_set)
    TextView mTvInvoiceBankNameSet;
    @BindView(R.id.ll_invoice_bank_name_set)
    LinearLayout mLlInvoiceBankNameSet;
    @BindView(R.id.tv_invoice_bank_account_set)
    TextView mTvInvoiceBankAccountSet;
    @BindView(R.id.ll_invoice_bank_account_set)
    LinearLayout mLlInvoiceBankAccountSet;
    @BindView(R.id.tv_invoice_company_address_set)
    TextView mTvInvoiceCompanyAddressSet;
    @BindView(R.id.ll_invoice_company_address_set)
    LinearLayout mLlInvoiceCompanyAddressSet;
    @BindView(R.id.tv_invoice_company_phone_set)
    TextView mTvInvoiceCompanyPhoneSet;
    @BindView(R.id.ll_invoice_company_phone_set)
    LinearLayout mLlInvoiceCompanyPhoneSet;
    @BindView(R.id.tv_invoice_remark_set)
    TextView mTvInvoiceRemarkSet;
    @BindView(R.id.ll_invoice_remark_set)
    LinearLayout mLlInvoiceRemarkSet;
    @BindView(R.id.ll_email_set)
    LinearLayout mLlInvoiceEmailSet;
    @BindView(R.id.tv_invoice_email_set)
    TextView mTvInvoiceEmailSet;
    @BindView(R.id.tv_invoice_money_set)
    TextView mTvInvoiceMoneySet;
    @BindView(R.id.tv_invoice_count_set)
    TextView mTvInvoiceCountSet;
    @BindView(R.id.tv_inv_type_set)
    TextView mTvInvTypeSet;
    @BindView(R.id.ll_inv_special_address_set)
    LinearLayout mLlInvSpecialAddressSet;
    @BindView(R.id.tv_consignee_set)
    TextView mTvConsigneeSet;
    @BindView(R.id.tv_consignee_mobile_set)
    TextView mTvConsigneeMobileSet;
    @BindView(R.id.tv_consignee_address_set)
    TextView mTvConsigneeAddressSet;

    /**
     * Read by applyTitle, setupHeaderViews and submitInvoice; the first two do nothing while it is
     * null, and submitInvoice serializes it as it stands.
     */
    private InvoiceCreateParamBean invoiceParam;
    /**
     * Written only in applyTitle from invoiceParam.email, so it keeps false when invoiceParam is
     * null; it selects createOrderInvoiceSpecial or createOrderInvoice and the success dialog
     * message.
     */
    private boolean isSpecialInvoice = false;
    /**
     * Raw string from the GET_INVOICE_NUMBER response; it is null until that response arrives, so
     * a submit tap before then is refused by onClickSubmit.
     */
    private String invoiceCount;


    /**
     * Each ResultView callback below casts requestType to PersonCenterRequest, so the presenter
     * must report requests with that enum; any other type throws ClassCastException.
     */
    @Override
    public void onLoadSuccess(Object requestType) {
        hideLoading((PersonCenterRequest) requestType);
    }

    @Override
    public void onLoadError(Object requestType, int errorCode, String message) {
        showError((PersonCenterRequest) requestType, errorCode, message);
    }

    @Override
    public void onDataReceived(Object requestType, Object responseObject) {
        handleResponse((PersonCenterRequest) requestType, responseObject);
    }

    @Override
    public void onRequestFinished(Object requestType) {
        showLoading((PersonCenterRequest) requestType);
    }

    @Override
    public void attachPresenter(Object presenter) {
        // The cast means only a PersonCenterPresenter can be attached; the activity itself reaches
        // the presenter through the inherited presenter field.
        setPresenter((PersonCenterPresenter) presenter);
    }

    public void setPresenter(PersonCenterPresenter presenter) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The presenter gets this activity as its ResultView, which is how results reach
     * onDataReceived and the other callbacks; a subclass may override it to supply another
     * presenter.
     */
    protected PersonCenterPresenter newPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invoice_confirm;
    }

    /*** 字符串参数序列化 */
    private static final String STRING_BEAN_INFO = "STRING_BEAN_INFO";

    /*** 跳转开票确认页面 */
    public static void startActivity(Activity fromActivity, String beanInfo) {
        Intent intent = new Intent(fromActivity, InvoiceConfirmActivity.class);
        // beanInfo must be the JSON of an InvoiceCreateParamBean, since initData decodes this
        // extra with GsonUtils into that class.
        intent.putExtra(STRING_BEAN_INFO, beanInfo);
        fromActivity.startActivity(intent);
    }

    @Override
    protected void initData() {
        getHeader().divider.setVisibility(View.GONE);
        mTitleViewSet.setTitle(this, getString(R.string.string_title_invoice_confirm));


        String strBeanInfo = getIntent().getStringExtra(STRING_BEAN_INFO);
        if (!StringUtils.isEmpty(STRING_BEAN_INFO)) {
            // The decoded bean is the single source for every label on the page and for the body
            // sent on submit.
            invoiceParam = GsonUtils.fromJson(strBeanInfo, InvoiceCreateParamBean.class);
        }

        // applyTitle fills the views and fixes isSpecialInvoice; setupHeaderViews then starts the
        // only request this page makes before a submit.
        applyTitle();
        setupHeaderViews();
    }

    /*** 加载头部界面数据 */
    private void setupHeaderViews() {
        if (invoiceParam != null) {
            // The count request is sent only when StringUtils.isEmpty fails for orderIdStr. Otherwise
            // invoiceCount stays null and the count label keeps its layout text.
            if (!StringUtils.isEmpty(invoiceParam.orderIdStr)) {
                /**获取可开票的数量**/
                ((PersonCenterPresenter) presenter).getInvoiceNumber(invoiceParam.orderIdStr);
            }
        }
    }

    /*** 显示开票信息 */
    private void applyTitle() {

        // Returning here leaves every row with its layout text and isSpecialInvoice false.
        if (invoiceParam == null) {
            return;
        }

        mTvInvoiceTitleSet.setText(invoiceParam.invTitle);

        // The invoice type comes from the email field alone. When StringUtils.isEmpty holds for it, the page
        // shows the paper special invoice with a consignee block; otherwise it shows the
        // electronic ordinary invoice sent to that email.
        if (StringUtils.isEmpty(invoiceParam.email)) {
            isSpecialInvoice = true;
        } else {
            isSpecialInvoice = false;
        }

        if (isSpecialInvoice) {
            mLlInvSpecialAddressSet.setVisibility(View.VISIBLE);
            mLlInvoiceEmailSet.setVisibility(View.GONE);

            /*联系人*/
            mTvConsigneeSet.setText(invoiceParam.invConsignee);
            /*联系人手机*/
            mTvConsigneeMobileSet.setText(invoiceParam.invConsigneePhone);
            /*联系人地址*/
            mTvConsigneeAddressSet.setText(invoiceParam.invConsigneeAddress);

            mTvInvTypeSet.setText("增值税专用发票(纸质)");
        } else {
            mLlInvoiceEmailSet.setVisibility(View.VISIBLE);
            mLlInvSpecialAddressSet.setVisibility(View.GONE);
            mTvInvoiceEmailSet.setText(invoiceParam.email);
            mTvInvTypeSet.setText("增值税普通发票(电子)");

        }

        /*开票金额*/
        mTvInvoiceMoneySet.setText(getString(R.string.string_money_symbol) + invoiceParam.money);

        /*纳税人识别号*/
        if (!StringUtils.isEmpty(invoiceParam.identifyNo)) {
            // This row and the optional rows after it follow one rule. A row is shown and filled
            // only when StringUtils.isEmpty fails for its field; otherwise it is hidden and its old text is left
            // as is.
            mLlInvoiceTaxpayerNoSet.setVisibility(View.VISIBLE);
            mTvInvoiceTaxpayerNoSet.setText(invoiceParam.identifyNo);
        } else {
            mLlInvoiceTaxpayerNoSet.setVisibility(View.GONE);
        }
        /*开户行*/
        if (!StringUtils.isEmpty(invoiceParam.bankName)) {
            mLlInvoiceBankNameSet.setVisibility(View.VISIBLE);
            mTvInvoiceBankNameSet.setText(invoiceParam.bankName);
        } else {
            mLlInvoiceBankNameSet.setVisibility(View.GONE);
        }
        /*银行账号*/
        if (!StringUtils.isEmpty(invoiceParam.bankAccount)) {
            mLlInvoiceBankAccountSet.setVisibility(View.VISIBLE);
            mTvInvoiceBankAccountSet.setText(invoiceParam.bankAccount);
        } else {
            mLlInvoiceBankAccountSet.setVisibility(View.GONE);
        }
        /*单位地址*/
        if (!StringUtils.isEmpty(invoiceParam.address)) {
            mLlInvoiceCompanyAddressSet.setVisibility(View.VISIBLE);
            mTvInvoiceCompanyAddressSet.setText(invoiceParam.address);
        } else {
            mLlInvoiceCompanyAddressSet.setVisibility(View.GONE);
        }

        /*单位电话*/
        if (!StringUtils.isEmpty(invoiceParam.phone)) {
            mLlInvoiceCompanyPhoneSet.setVisibility(View.VISIBLE);
            mTvInvoiceCompanyPhoneSet.setText(invoiceParam.phone);
        } else {
            mLlInvoiceCompanyPhoneSet.setVisibility(View.GONE);
        }

        /*发票备注*/
        if (!StringUtils.isEmpty(invoiceParam.remark)) {
            mLlInvoiceRemarkSet.setVisibility(View.VISIBLE);
            mTvInvoiceRemarkSet.setText(invoiceParam.remark);
        } else {
            mLlInvoiceRemarkSet.setVisibility(View.GONE);
        }

    }

    @Override
    protected String getTitleText() {
        return null;
    }

    public void showLoading(PersonCenterRequest requestType) {
        setShadeVisible(true);
    }

    public void hideLoading(PersonCenterRequest requestType) {
        setShadeVisible(false);
    }

    public void handleResponse(PersonCenterRequest requestType, Object responseObject) {
        switch (requestType) {
            case CREATE_ORDER_INVOICE:
            case CREATE_ORDER_INVOICE_SPECIAL:
                // Both create requests report the new invoice id as a String, and the dialog hands
                // it to InvoiceDetailsActivity when the progress button is tapped.
                String invoiceId = (String) responseObject;
                showSuccessDialog(invoiceId);
                break;
            case GET_INVOICE_NUMBER:
                // For example "3" shows "3张" and lets a submit go ahead, while "0" shows "0张" and
                // onClickSubmit refuses it.
                invoiceCount = (String) responseObject;
                // When StringUtils.isEmpty holds for the count, the label shows "0张". invoiceCount still keeps
                // the raw value for onClickSubmit.
                if (!StringUtils.isEmpty(invoiceCount)) {
                    mTvInvoiceCountSet.setText(invoiceCount + "张");
                } else {
                    mTvInvoiceCountSet.setText("0张");
                }
                break;

            default:
                break;
        }

    }

    /*** 通知开票申请已提交 */
    private void showSuccessDialog(final String invoiceId) {
        // The default text is for the electronic invoice; the special paper invoice replaces it
        // with a message about mailing within working days.
        String confirmMsg = "开票结果稍后可在“开票历史”查看";
        if (isSpecialInvoice) {
            confirmMsg = "我们将在3个工作日内为您开具并寄出，您可在“开票历史”查看进度";
        }
        // The cancel button carries the view-progress action and the confirm button the
        // back-to-person-centre action, so the two listeners below are wired by button, not by
        // meaning.
        final CommonDialog dialog = CommonDialog.getInstance(this)
                .setTitle("开票申请提交成功")
                .setMessage(confirmMsg)
                .setCancelText("查看开票进度")
                .setConfirmText("返回个人中心");
        // A touch outside the dialog does not close it, so the user ends the flow through one of
        // the two buttons.
        dialog.setCancelOnTouchOutside(false);
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps run in order: dismiss, open the details page, send the close and refresh
                // broadcasts, then finish so back from the details page does not land on this
                // confirm page.
                dialog.dismiss();
                InvoiceDetailsActivity.startActivity(InvoiceConfirmActivity.this, invoiceId);
                // These local broadcasts reach only receivers registered with
                // LocalBroadcastManager in this process for the same action string.
                LocalBroadcastManager.getInstance(InvoiceConfirmActivity.this)
                        .sendBroadcast(new Intent("INVOICE_SUCCESS_TO_CLOSE"));
                //发送广播,通知刷新数据
                LocalBroadcastManager.getInstance(InvoiceConfirmActivity.this)
                        .sendBroadcast(new Intent("INVOICE_SUCCESS_TO_REFRESH"));
                finish();
            }
        });

        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path does not call finish itself; it only dismisses the dialog and sends
                // the index and person_center actions.
                dialog.dismiss();
                LocalBroadcastManager.getInstance(InvoiceConfirmActivity.this)
                        .sendBroadcast(new Intent("index"));
                LocalBroadcastManager.getInstance(InvoiceConfirmActivity.this)
                        .sendBroadcast(new Intent("person_center"));
            }
        });
        dialog.show();
    }

    public void showError(PersonCenterRequest requestType, int errorCode, String message) {
        // The server message is shown when StringUtils.isEmpty fails for it; otherwise the generic service error
        // string is shown.
        if (!StringUtils.isEmpty(message)) {
            ToastFacade.show(message);
        } else {
            ToastFacade.show(getString(R.string.string_service_error));
        }

        switch (requestType) {
            case CREATE_ORDER_INVOICE:
            case CREATE_ORDER_INVOICE_SPECIAL:
            case GET_INVOICE_NUMBER:
            default:

                break;
        }
    }

    @OnClick(R.id.tv_modify_info_click)
    public void onClickModify() {
        // Modify only finishes this page, dropping invoiceParam; nothing is returned to the
        // caller.
        finish();
    }

    @OnClick(R.id.tv_submit_click)
    public void onClickSubmit() {
        /**可开票次数*/
        if (StringUtils.isEmpty(invoiceCount) || StringUtils.equals(invoiceCount, "0")) {
            // Submission is refused when StringUtils.isEmpty holds for invoiceCount or when StringUtils.equals(invoiceCount,
            // "0") holds.
            ToastUtils.cancel(CoreApplication.getInstance(), "无法开票，请联系客服", true);
        } else {
            // Reached only when invoiceCount is non-empty and not "0".
            submitInvoice();
        }
    }

    /*开始提交*/
    private void submitInvoice() {
        // The bean decoded in initData is serialized again unchanged and sent as the request body,
        // so what is submitted matches what the page shows.
        String content = GsonUtils.toJson(invoiceParam);
        LogUtils2.logError("onClickSubmit: content = " + content);

        // An empty email means isSpecialInvoice is true, which sends the paper special request; a
        // filled email sends the electronic one.
        if (isSpecialInvoice) {
            ((PersonCenterPresenter) presenter).createOrderInvoiceSpecial(content);
        } else {
            ((PersonCenterPresenter) presenter).createOrderInvoice(content);
        }
    }
}
