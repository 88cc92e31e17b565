/*
 * Shows the details of one invoice passed in as a JSON string and lets the user open its PDF.
 * startActivity puts the caller's JSON in the intent under "DETAIL_INFO_BEAN". initData parses it
 * into invoiceDetail, and setupHeaderViews copies its fields into the bound views, hiding optional
 * rows whose value is empty. The check-invoice click reads the PDF URL from the same parsed bean:
 * from API 23 it opens RemotePDFActivity, and below that it downloads the file first and then
 * hands the file name to the Tencent SDK on the UI thread. Presenter callbacks only toggle a shade
 * overlay or toast an error.
 */
package com.zenlavik.personcenter.ui.activity.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.d_2;
import com.tencent.smtt.sdk.ValueCallback;
import com.zenlavik.common.ui.activity.RemotePDFActivity;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceDetailInfoBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.version.RemoteFileDownloader;

import org.apache.commons.lang3.StringUtils;

/**
 * 账户中心-我的发票-发票详情
 */
public class InvoiceDetailsInfoActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {
    /**
     * Bound by ButterKnife from R2 ids; these fields are null until binding has run and again
     * after unbind.
     */
    @BindView(R2.id.title_view_set)
    MyTitleView mTitleViewSet;

    @BindView(R2.id.iv_invoice_state_img_set)
    ImageView mIvInvoiceStateImgSet;
    @BindView(R2.id.tv_invoice_state_set)
    TextView mTvInvoiceStateSet;
    @BindView(R2.id.tv_invoice_time_set)
    TextView mTvInvoiceTimeSet;
    @BindView(R2.id.tv_invoice_code_set)
    TextView mTvInvoiceCodeSet;
    @BindView(R2.id.tv_invoice_no_set)
    TextView mTvInvoiceNoSet;
    @BindView(R2.id.tv_invoice_money_set)
    TextView mTvInvoiceMoneySet;
    @BindView(R2.id.tv_invoice_company_set)
    TextView mTvInvoiceCompanySet;
    @BindView(R2.id.tv_invoice_title_set)
    TextView mTvInvoiceTitleSet;
    @BindView(R2.id.tv_invoice_taxpayer_no_set)
    TextView mTvInvoiceTaxpayerNoSet;
    @BindView(R2.id.tv_invoice_bank_name_set)
    TextView mTvInvoiceBankNameSet;
    @BindView(R2.id.tv_invoice_bank_account_set)
    TextView mTvInvoiceBankAccountSet;
    @BindView(R2.id.tv_invoice_company_address_set)
    TextView mTvInvoiceCompanyAddressSet;
    @BindView(R2.id.tv_invoice_company_phone_set)
    TextView mTvInvoiceCompanyPhoneSet;
    @BindView(R2.id.tv_invoice_remark_set)
    TextView mTvInvoiceRemarkSet;

    /**
     * Its visibility depends on invType, and its clicks go to onClick.
     */
    @BindView(R2.id.tv_check_invoice_click)
    TextView mTvCheckInvoiceClick;
    /**
     * Row containers for the optional fields; setupHeaderViews shows or hides each row as a whole,
     * depending on whether the matching string is empty.
     */
    @BindView(R2.id.ll_invoice_taxpayer_no_set)
    LinearLayout mLlInvoiceTaxpayerNoSet;
    @BindView(R2.id.ll_invoice_bank_name_set)
    LinearLayout mLlInvoiceBankNameSet;
    @BindView(R2.id.ll_invoice_bank_account_set)
    LinearLayout mLlInvoiceBankAccountSet;
    @BindView(R2.id.ll_invoice_company_address_set)
    LinearLayout mLlInvoiceCompanyAddressSet;
    @BindView(R2.id.ll_invoice_company_phone_set)
    LinearLayout mLlInvoiceCompanyPhoneSet;
    @BindView(R2.id.ll_invoice_remark_set)
    LinearLayout mLlInvoiceRemarkSet;

    /**
     * Stays null when the extra is null or empty; then setupHeaderViews leaves the layout as is
     * and onClick returns without action.
     */
    private InvoiceDetailInfoBean invoiceDetail;

    /**
     * Returns null; initData hides the base title bar and sets the title on mTitleViewSet instead.
     */
    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        // Delegates to updateUnreadBadge, so a subclass that overrides that method changes which
        // presenter is built.
        return updateUnreadBadge();
    }

    protected PersonCenterPresenter updateUnreadBadge() {
        // Passes this activity both inside a ContextHolder and as the ResultView, so the
        // presenter's results come back to the callbacks below.
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invoice_details_info;
    }

    /**
     * The JSON must deserialize into InvoiceDetailInfoBean, and the key must match the one
     * initData reads.
     */
    public static void startActivity(Activity activity, String detailInfoBeanJson) {
        Intent intent = new Intent(activity, InvoiceDetailsInfoActivity.class);
        intent.putExtra("DETAIL_INFO_BEAN", detailInfoBeanJson);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        getHeader().titleBar.setVisibility(View.GONE);
        mTitleViewSet.setTitle(this, getString(R.string.string_title_invoice_details_info));
        String detailInfoBeanJson = getIntent().getStringExtra("DETAIL_INFO_BEAN");
        // Null or "" skips parsing, so GsonUtils never receives an empty string and invoiceDetail
        // stays null.
        if (!StringUtils.isEmpty(detailInfoBeanJson)) {
            invoiceDetail = GsonUtils.fromJson(detailInfoBeanJson, InvoiceDetailInfoBean.class);
        }
        // Must run after parsing, because it reads invoiceDetail.
        setupHeaderViews();
    }

    private void setupHeaderViews() {
        if (invoiceDetail == null) {
            return;
        }
        mTvInvoiceTimeSet.setText(invoiceDetail.applyTime);
        // If invoiceListBean is null, the code, number, amount and company views keep their layout
        // text, and the button keeps its layout visibility.
        if (invoiceDetail.invoiceListBean != null) {
            mTvInvoiceCodeSet.setText(invoiceDetail.invoiceListBean.invCode);
            mTvInvoiceNoSet.setText(invoiceDetail.invoiceListBean.invNo);
            // Prefixes the currency-symbol string; with symbol S and totalPrice 100.5, the view
            // shows "S100.5".
            mTvInvoiceMoneySet.setText(getString(R.string.string_money_symbol) + invoiceDetail.invoiceListBean.totalPrice);
            mTvInvoiceCompanySet.setText(invoiceDetail.invoiceListBean.company);

            // invType 2 hides the check-invoice button and any other value shows it; both branches
            // set the visibility explicitly.
            if (invoiceDetail.invoiceListBean.invType == 2) {
                mTvCheckInvoiceClick.setVisibility(View.GONE);
            } else {
                mTvCheckInvoiceClick.setVisibility(View.VISIBLE);
            }
        }
        mTvInvoiceTitleSet.setText(invoiceDetail.invTitle);

        // The six optional fields below share one rule: non-empty text is written and its row
        // shown, while null or "" hides the whole row without touching the text.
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

    /**
     * Left empty; the activity keeps no separate reference to the presenter here.
     */
    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {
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
    public void onDataReceived(PersonCenterRequest action, Object object) {
        // No request is handled here, so any data received is ignored.
        switch (action) {
            default:
                break;
        }
    }

    @Override
    public void onLoadError(PersonCenterRequest action, int errorCode, String message) {
        // Prefers the server message; null or empty falls back to the generic service-error
        // string.
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.cancel(CoreApplication.getInstance(), message, true);
        } else {
            ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
        }
    }

    /**
     * 查看发票
     */
    @OnClick(R2.id.tv_check_invoice_click)
    public void onClick() {
        // Starts as "", so a missing bean or list bean ends in the early return below.
        String pdfUrl = "";
        if (invoiceDetail != null && invoiceDetail.invoiceListBean != null) {
            pdfUrl = invoiceDetail.invoiceListBean.pdfUrl;
        }
        // With no URL, null or "", the click does nothing.
        if (StringUtils.isEmpty(pdfUrl)) {
            return;
        }
        // From API 23 (M) the PDF is opened straight from the URL; older versions take the
        // download path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RemotePDFActivity.startActivity(this, pdfUrl, "发票详情");
        } else {
            // 1. 先下载，返回获得文件名fileName
            // 2. 再加载显示页面
            RemoteFileDownloader.downloadFile(pdfUrl, new RemoteFileDownloader.DownloadListener() {
                // Called once the file is stored; only fileName is used below, not filePath.
                @Override
                public void onDownloadSuccess(String filePath, String fileName) {
                    // The download can finish after the screen is closing; the result is dropped
                    // then.
                    if (InvoiceDetailsInfoActivity.this.isFinishing()) {
                        return;
                    }
                    // Posts to the UI thread before touching the activity, since the listener is
                    // not assumed to run on it.
                    InvoiceDetailsInfoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Passes this activity, the downloaded file name, null and a callback
                            // that only logs what it receives.
                            d_2.a(InvoiceDetailsInfoActivity.this, fileName, null,
                                    new ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object value) {
                                            // Casts to String, so a value of any other type would
                                            // throw ClassCastException here.
                                            onValueReceived((String) value);
                                        }

                                        public void onValueReceived(String value) {
                                            LogUtils2.logError("onReceiveValue:" + value);
                                        }
                                    });
                        }
                    });
                }

                // Failure and cancel leave the screen unchanged and show no message.
                @Override
                public void onDownloadFailed(String fileName) {
                }

                @Override
                public void onDownloadCanceled(String mFilePath) {
                }
            });
        }
    }
}
