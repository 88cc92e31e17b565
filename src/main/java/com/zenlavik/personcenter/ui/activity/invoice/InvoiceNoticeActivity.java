/*
 * Shows the invoice notice as rich text fetched through the presenter. initData requests the
 * invoice information. When a GET_INVOICE_INFORMATION result arrives, handleResult casts it to a
 * String and renders it as HTML into mTvHtmlSet, with images loaded by an HtmlImageGetter. The
 * loading shade is switched by the ResultView callbacks.
 */
package com.zenlavik.personcenter.ui.activity.invoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.common.widget.htmltextview.HtmlImageGetter;
import com.zenlavik.common.widget.htmltextview.HtmlTextView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 *     describe: 开票须知
 * </pre>
 */

public class InvoiceNoticeActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {


    @BindView(R.id.tv_html_set)
    HtmlTextView mTvHtmlSet;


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
     * The presenter gets this activity both through a ContextHolder and as its result view, so
     * results come back through onDataReceived.
     */
    protected PersonCenterPresenter updateUnreadBadge() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.string_title_invoice_notice);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invoice_notice;
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, InvoiceNoticeActivity.class));
    }

    public static void startActivity(Activity activity, String recordId) {
        activity.startActivity(new Intent(activity, InvoiceNoticeActivity.class));
    }

    @Override
    protected void initData() {
        // The only request this screen sends. Its result reaches handleResult through
        // onDataReceived.
        presenter.getInvoiceInformation();
    }

    public void handleResult(PersonCenterRequest tag, Object data) {
        switch (tag) {
            case GET_INVOICE_INFORMATION:
                // A null result returns before the cast and leaves the text view unchanged.
                if (data == null) {
                    return;
                }
                // For this tag the presenter must deliver a String. Any other type throws
                // ClassCastException here.
                final String txtData = (String) data;
                //处理text 富文本数据
                if (!StringUtils.isEmpty(txtData)) {
                    // Nothing is rendered when StringUtils.isEmpty holds for the text, so the view keeps what it
                    // showed before. Images in the HTML are loaded through an HtmlImageGetter tied
                    // to this same view.
                    mTvHtmlSet.setHtml(txtData, new HtmlImageGetter(mTvHtmlSet, null, true));
                }
                break;
            default:
                break;
        }
    }

    public void showError(PersonCenterRequest tag, int errorCode, String error) {
        switch (tag) {
            case GET_INVOICE_INFORMATION:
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {
    }


}
