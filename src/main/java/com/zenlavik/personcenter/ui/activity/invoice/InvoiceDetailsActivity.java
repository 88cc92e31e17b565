/*
 * Shows one invoice application's details. It reads a record id from the launching Intent, asks
 * PersonCenterPresenter for the detail, and fills the header, an invoice list, the delivery and
 * logistics rows and the optional company fields from the returned InvoiceDetailBean. The
 * presenter reports back through the ResultView callbacks: onRequestFinished shows the shade and
 * onLoadSuccess hides it. onDataReceived routes by PersonCenterRequest, either to rendering or,
 * after a retry succeeds, to a fresh detail request, and onLoadError shows a toast. The loaded
 * bean is kept in invoiceDetail, where the list's click listener and the two click handlers read
 * it.
 */
package com.zenlavik.personcenter.ui.activity.invoice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.ClipboardUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceDetailBean;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceDetailInfoBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.provider.invoice.InvoiceDetailProvider;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * 描述   发票详情
 */

public class InvoiceDetailsActivity extends BaseMVPActivity implements ResultView {

    /**
     * InvoiceDetailsActivity_ViewBinding sets each BindView field from the content layout and sets
     * it back to null in its unbind, so these views can be used only while the activity is bound.
     */
    @BindView(R.id.title_view_set)
    MyTitleView mTitleViewSet;
    /**
     * Shows either a status word or a succeeded/total ratio; renderView picks one by invType.
     */
    @BindView(R.id.tv_success_count_set)
    TextView mTvSuccessCountSet;
    @BindView(R.id.tv_total_count_set)
    TextView mTvTotalCountSet;
    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;
    @BindView(R.id.tv_invoice_email_set)
    TextView mTvInvoiceEmailSet;
    /**
     * Shown only when the detail carries an email; otherwise the consignee block at
     * ll_inv_special_address_set takes its place.
     */
    @BindView(R.id.ll_email_set)
    LinearLayout mLlInvoiceEmailSet;
    @BindView(R.id.tv_invoice_title_set)
    TextView mTvInvoiceTitleSet;
    @BindView(R.id.tv_invoice_taxpayer_no_set)
    TextView mTvInvoiceTaxpayerNoSet;
    @BindView(R.id.tv_invoice_bank_name_set)
    TextView mTvInvoiceBankNameSet;
    @BindView(R.id.tv_invoice_bank_account_set)
    TextView mTvInvoiceBankAccountSet;
    @BindView(R.id.tv_invoice_company_address_set)
    TextView mTvInvoiceCompanyAddressSet;
    @BindView(R.id.tv_invoice_company_phone_set)
    TextView mTvInvoiceCompanyPhoneSet;
    @BindView(R.id.tv_invoice_remark_set)
    TextView mTvInvoiceRemarkSet;
    @BindView(R.id.ll_invoice_taxpayer_no_set)
    LinearLayout mLlInvoiceTaxpayerNoSet;
    @BindView(R.id.ll_invoice_bank_name_set)
    LinearLayout mLlInvoiceBankNameSet;
    @BindView(R.id.ll_invoice_bank_account_set)
    LinearLayout mLlInvoiceBankAccountSet;
    @BindView(R.id.ll_invoice_company_address_set)
    LinearLayout mLlInvoiceCompanyAddressSet;
    @BindView(R.id.ll_invoice_company_phone_set)
    LinearLayout mLlInvoiceCompanyPhoneSet;
    @BindView(R.id.ll_invoice_remark_set)
    LinearLayout mLlInvoiceRemarkSet;
    @BindView(R.id.tv_invoice_goods_detail_set)
    TextView mTvInvoiceGoodsDetailSet;
    @BindView(R.id.tv_invoice_money_set)
    TextView mTvInvoiceMoneySet;
    @BindView(R.id.tv_invoice_count_set)
    TextView mTvInvoiceCountSet;
    @BindView(R.id.tv_invoice_time_set)
    TextView mTvInvoiceTimeSet;
    @BindView(R.id.tv_invoice_order_count_set)
    TextView mTvInvoiceOrderCountSet;
    @BindView(R.id.ll_invoice_order_count_click)
    LinearLayout mLlInvoiceOrderCountClick;
    @BindView(R.id.ll_inv_special_address_set)
    LinearLayout mLlInvSpecialAddressSet;
    @BindView(R.id.tv_consignee_set)
    TextView mTvConsigneeSet;
    @BindView(R.id.tv_consignee_mobile_set)
    TextView mTvConsigneeMobileSet;
    @BindView(R.id.tv_consignee_address_set)
    TextView mTvConsigneeAddressSet;
    /**
     * The logistics row is shown only when both the courier name and the waybill number are
     * present; mFlCopyLogisticsNoClick is its copy button.
     */
    @BindView(R.id.ll_logistics_root_set)
    LinearLayout mLlLogisticsRootSet;
    @BindView(R.id.tv_logistics_info_set)
    TextView mTvLogisticsInfoSet;
    @BindView(R.id.fl_copy_logistics_no_click)
    FrameLayout mFlCopyLogisticsNoClick;

    /**
     * initData overwrites this with the Intent extra. getStringExtra returns null when the extra
     * is absent, and StringUtils.isEmpty treats that null like the empty string, so no request
     * goes out.
     */
    private String recordId = "";
    /**
     * Created in applyTitle; only renderView fills it.
     */
    BaseRecyclerAdapter<InvoiceDetailBean.InvoiceListBean> adapter;
    /**
     * The last bean rendered. It is null until the first GET_INVOICE_DETAIL result and is replaced
     * on each reload; the list listener and both click handlers read it.
     */
    private InvoiceDetailBean invoiceDetail;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Builds the presenter with this activity as its ResultView, so request results come back
     * through the ResultView callbacks below. Later code casts presenter back to
     * PersonCenterPresenter, so an override must return that type or a subclass of it.
     */
    protected PersonCenterPresenter newPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invoice_details;
    }

    /**
     * Puts recordId under STRING_RECORD_ID, the key initData reads back; changing one side alone
     * leaves recordId null and the screen empty.
     */
    public static void startActivity(Activity sourceActivity, String recordId) {
        Intent intent = new Intent(sourceActivity, InvoiceDetailsActivity.class);
        intent.putExtra("STRING_RECORD_ID", recordId);
        sourceActivity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Hides the base header because the layout's MyTitleView carries the title.
        getHeader().titleBar.setVisibility(View.GONE);
        mTitleViewSet.setTitle(this, getString(R.string.string_title_invoice_details));
        recordId = getIntent().getStringExtra("STRING_RECORD_ID");

        // Order matters: applyTitle creates the adapter that renderView later fills, so it runs
        // before setupHeaderViews sends the request.
        applyTitle();

        setupHeaderViews();
    }

    /**
     * Despite its name, this requests the invoice detail for recordId. It sends nothing when StringUtils.isEmpty
     * flags recordId. It also runs again after a retry succeeds, so the screen reloads.
     */
    private void setupHeaderViews() {
        if (!StringUtils.isEmpty(recordId)) {
            ((PersonCenterPresenter) presenter).getInvoiceDetail(recordId);
        }
    }

    /**
     * Despite its name, this builds the invoice list. It uses one adapter with
     * InvoiceDetailProvider as the default provider, with no load-more, no pull refresh, no
     * loading listener and no error or empty callbacks. The provider is fetched back with
     * getProviderByType(0) and cast, which relies on the default provider answering for type 0.
     */
    private void applyTitle() {
        adapter = new BaseRecyclerAdapter<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter.setDefaultProvider(new InvoiceDetailProvider());

        //Adapter 设置
        mRecyclerView.setAdapter(adapter);
        //LoadMore
        mRecyclerView.setLoadingMoreEnabled(false);
        //Refresh
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(null);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);
        //错误处理与重试
        adapter.setErrorClickListener(null);
        //处理空数据
        adapter.setEmptyCallback(null);
        ((InvoiceDetailProvider) adapter.getProviderByType(0)).setListener(new InvoiceDetailProvider.OnInvoiceDetailClickListener() {
            @Override
            public void onDetailClick(InvoiceDetailBean.InvoiceListBean gridBean) {
                // Bundles the detail's shared fields (apply time, title, tax id, bank account and
                // name, address, phone, remark) with the clicked row and passes them as JSON to
                // InvoiceDetailsInfoActivity. invoiceDetail is already set at this point, because
                // rows enter the adapter only through renderView, which stores the bean first.
                InvoiceDetailInfoBean invoiceDetailInfoBean = new InvoiceDetailInfoBean(invoiceDetail.applyTime, invoiceDetail.invTitle,
                        invoiceDetail.identifyNo, invoiceDetail.bankAccount, invoiceDetail.bankName, invoiceDetail.address,
                        invoiceDetail.phone, invoiceDetail.remark, gridBean);
                InvoiceDetailsInfoActivity.startActivity(InvoiceDetailsActivity.this, GsonUtils.toJson(invoiceDetailInfoBean));

            }

            @Override
            public void onFailedClick(InvoiceDetailBean.InvoiceListBean gridBean) {
                // A retry resubmits the row's id, and the row's failMsg becomes the dialog text.
                showRetryDialog(gridBean.id, gridBean.failMsg);
            }
        });
    }

    /**
     * Confirm asks the presenter to re-create the invoice for id, and success then triggers a
     * reload through handleResult. Cancel opens the service page through ServiceSetUpHelper
     * instead. Touching outside only closes the dialog.
     */
    private void showRetryDialog(String id, String failReason) {
        // Falls back to an empty message when StringUtils.isEmpty flags failReason.
        String message = StringUtils.isEmpty(failReason) ? "" : failReason ;
        String cancelText = "联系客服";
        String confirmText ="重试开票";
        CommonDialog commonDialog = CommonDialog.getInstance(this)
                .setTitle("提示")
                .setMessage(message)
                .setCancelText(cancelText)
                .setConfirmText(confirmText);
        commonDialog.setCancelOnTouchOutside(true);
        commonDialog.setCancelListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                commonDialog.dismiss();
                new ServiceSetUpHelper().navigateToOperatorPage(InvoiceDetailsActivity.this);
                // Reports the click to the Sensors Data analytics helper after the action has run;
                // the confirm listener does the same.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        commonDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                commonDialog.dismiss();
                // No request is sent when StringUtils.isEmpty flags the id. The dialog still closes.
                if(!StringUtils.isEmpty(id)){
                    ((PersonCenterPresenter) InvoiceDetailsActivity.this.presenter).reCreateInvoice(id);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        commonDialog.show();
    }

    @Override
    public void onRequestFinished(Object personCenterRequest) {
        // Shows the loading shade for any request type; onLoadSuccess hides it again.
        showLoading((PersonCenterRequest) personCenterRequest);
    }

    public void showLoading(PersonCenterRequest requestAction) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(Object o) {
        // Only hides the shade; the returned data arrives separately through onDataReceived.
        hideLoading((PersonCenterRequest) o);
    }

    public void hideLoading(PersonCenterRequest requestAction) {
        setShadeVisible(false);
    }

    @Override
    public void onDataReceived(Object personCenterRequest, Object o) {
        // The request argument must be a PersonCenterRequest, or the cast throws
        // ClassCastException.
        handleResult((PersonCenterRequest) personCenterRequest, o);
    }

    /**
     * Routes a result by request type. GET_INVOICE_DETAIL renders the bean and ignores a null
     * result, which leaves the screen as it was. RE_CREATE_INVOICE ignores its result and requests
     * the detail again, so the list reflects the retry. Any other type does nothing.
     */
    public void handleResult(PersonCenterRequest requestAction, Object result) {
        switch (requestAction) {
            case GET_INVOICE_DETAIL:
                if (result == null) {
                    return;
                }
                // A non-null result here must be an InvoiceDetailBean, or the cast throws.
                renderView((InvoiceDetailBean) result);
                break;
            case RE_CREATE_INVOICE:
                setupHeaderViews();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the whole screen from one bean and keeps the bean in invoiceDetail. Each optional row
     * is set both ways, shown with its text or hidden, so a reload with different data leaves no
     * stale row. The list is the exception: a null or empty invoiceList leaves the adapter's
     * earlier items in place.
     */
    private void renderView(InvoiceDetailBean invoiceDetail) {

        if (invoiceDetail == null) {
            return;
        }
        this.invoiceDetail = invoiceDetail;

        // Logs the bean's toString through LogUtils2 at error level on every render.
        LogUtils2.logError("renderView: " + invoiceDetail.toString());

        if (invoiceDetail.invoiceList != null && !invoiceDetail.invoiceList.isEmpty()) {
            adapter.replaceItems(invoiceDetail.invoiceList);
        }

        // invType 2 shows a status word in text_color_10: 开票成功 when MoneyUtils.isEqual finds
        // succNum equal to totalNum, else 开票中. Other types show the ratio in text_color_1, so
        // succNum 3 and totalNum 5 give 3/5.
        if (invoiceDetail.invType == 2) {
            if (MoneyUtils.isEqual(invoiceDetail.succNum, invoiceDetail.totalNum)) {
                mTvSuccessCountSet.setText("开票成功");
            } else {
                mTvSuccessCountSet.setText("开票中");
            }
            mTvSuccessCountSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_10));
        } else {
            mTvSuccessCountSet.setText(invoiceDetail.succNum + "/" + invoiceDetail.totalNum);
            mTvSuccessCountSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_1));
        }
        // Email delivery and the consignee block are exclusive, so exactly one of the two is
        // visible. The consignee fields are filled only when StringUtils.isNotEmpty rejects email.
        if (StringUtils.isNotEmpty(invoiceDetail.email)) {
            mLlInvoiceEmailSet.setVisibility(View.VISIBLE);
            mLlInvSpecialAddressSet.setVisibility(View.GONE);
            mTvInvoiceEmailSet.setText(invoiceDetail.email);
        } else {
            mLlInvSpecialAddressSet.setVisibility(View.VISIBLE);
            mLlInvoiceEmailSet.setVisibility(View.GONE);
            mTvConsigneeSet.setText(invoiceDetail.invConsignee);
            mTvConsigneeMobileSet.setText(invoiceDetail.invConsigneePhone);
            mTvConsigneeAddressSet.setText(invoiceDetail.invConsigneeAddress);
        }

        mTvInvoiceTitleSet.setText(invoiceDetail.invTitle);
        // The money text is the currency symbol resource followed by
        // MoneyUtils.formatMoney(money).
        mTvInvoiceMoneySet.setText(getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(invoiceDetail.money));
        // For example, totalNum 5 gives 5张, and orderNum 3 below gives 共3笔订单.
        mTvInvoiceCountSet.setText(invoiceDetail.totalNum+"张");
        mTvInvoiceTimeSet.setText(invoiceDetail.applyTime);
        mTvInvoiceOrderCountSet.setText("共" + invoiceDetail.orderNum + "笔订单");

        // The logistics row shows only when StringUtils.isNotEmpty passes both expressName and waybillNo. For
        // example, name X and number 123 give "【X】123".
        if(StringUtils.isNotEmpty(invoiceDetail.expressName) && StringUtils.isNotEmpty(invoiceDetail.waybillNo)){
            mLlLogisticsRootSet.setVisibility(View.VISIBLE);
            mTvLogisticsInfoSet.setText(  "【" + invoiceDetail.expressName + "】" +invoiceDetail.waybillNo);
        }else {
            mLlLogisticsRootSet.setVisibility(View.GONE);
        }
        //为空时，不显示
        if (!StringUtils.isEmpty(invoiceDetail.identifyNo)) {
            mTvInvoiceTaxpayerNoSet.setText(invoiceDetail.identifyNo);
            mLlInvoiceTaxpayerNoSet.setVisibility(View.VISIBLE);
        } else {
            mLlInvoiceTaxpayerNoSet.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(invoiceDetail.bankName)) {
            mTvInvoiceBankNameSet.setText(invoiceDetail.bankName);
            mLlInvoiceBankNameSet.setVisibility(View.VISIBLE);
        } else {
            mLlInvoiceBankNameSet.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(invoiceDetail.bankAccount)) {
            mTvInvoiceBankAccountSet.setText(invoiceDetail.bankAccount);
            mLlInvoiceBankAccountSet.setVisibility(View.VISIBLE);
        } else {
            mLlInvoiceBankAccountSet.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(invoiceDetail.address)) {
            mTvInvoiceCompanyAddressSet.setText(invoiceDetail.address);
            mLlInvoiceCompanyAddressSet.setVisibility(View.VISIBLE);
        } else {
            mLlInvoiceCompanyAddressSet.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(invoiceDetail.phone)) {
            mTvInvoiceCompanyPhoneSet.setText(invoiceDetail.phone);
            mLlInvoiceCompanyPhoneSet.setVisibility(View.VISIBLE);
        } else {
            mLlInvoiceCompanyPhoneSet.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(invoiceDetail.remark)) {
            mTvInvoiceRemarkSet.setText(invoiceDetail.remark);
            mLlInvoiceRemarkSet.setVisibility(View.VISIBLE);
        } else {
            mLlInvoiceRemarkSet.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_invoice_order_count_click)
    public void onClickInvoiceOrderCount() {
        // Passes "" when the detail has not loaded yet or StringUtils.isEmpty flags its id, so the order list
        // still opens without an id.
        InvoiceOrderListActivity.startActivity(InvoiceDetailsActivity.this,(invoiceDetail !=null && !StringUtils.isEmpty(invoiceDetail.id)?(invoiceDetail.id):""));
    }

    /**
     * Copies waybillNo from the last rendered bean to the clipboard, with mTvAddressSet as the
     * clip label, then shows the string_copy_success toast.
     */
    @OnClick(R.id.fl_copy_logistics_no_click)
    public void onClickCopyLogisticsNo() {
        ClipboardUtils.getInstance(CoreApplication.getInstance()).copyText("mTvAddressSet", invoiceDetail.waybillNo);
        ToastFacade.show(getString(R.string.string_copy_success));
    }

    /**
     * Every failure shows a toast, using the server message or a generic service error when StringUtils.isEmpty
     * flags it. No request type has extra handling.
     */
    public void handleFailure(PersonCenterRequest requestAction, int code, String errorMessage) {
        if (!StringUtils.isEmpty(errorMessage)) {
            ToastUtils.cancel(getBaseContext(), errorMessage, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
        switch (requestAction) {
            case GET_INVOICE_DETAIL:
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadError(Object requestAction, int errorCode, String errorMessage) {
        // The request argument must be a PersonCenterRequest, or the cast throws.
        handleFailure((PersonCenterRequest) requestAction, errorCode, errorMessage);
    }

    @Override
    public void attachPresenter(Object presenter) {
        // Passes the presenter on as a PersonCenterPresenter. onPresenterReady has an empty body
        // here, so overriding it is the place to use the presenter at attach time.
        onPresenterReady((PersonCenterPresenter) presenter);
    }

    public void onPresenterReady(PersonCenterPresenter presenter) {
    }

    @Override
    protected String getTitleText() {
        // Returns null because initData hides the base header bar.
        return null;
    }
}
