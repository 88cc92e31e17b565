/*
 * Collects an email address and asks the presenter to send an invoice there for a given record id.
 * startActivity passes the record id and an optional default address; initData prefills the input
 * with that address. onClickSubmit trims and validates the input, stores it in the email field and
 * calls sendInvoiceEmail with both values. When SEND_INVOICE_EMAIL data arrives, a dialog names
 * the stored address, and its confirm button closes the screen; errors are shown as toasts.
 */
package com.zenlavik.personcenter.ui.activity.invoice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.dialog.CommonDialog;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.RegexUtils;
import com.renbeto.core.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 账户中心-我的发票-填写邮箱接收发票
 */
public class InvoiceEmailWriteActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {
    @BindView(R2.id.title_view_set)
    MyTitleView mTitleViewSet;
    @BindView(R2.id.et_email_input)
    EditText mEtEmailInput;
    @BindView(R2.id.tv_submit_click)
    TextView mTvSubmitClick;

    /**
     * Read from the intent in initData and sent as-is; it is null if the caller passed null.
     */
    private String recordId;
    /**
     * Assigned only in onClickSubmit; the success dialog reads it, so it shows the submitted
     * address, not the default from the intent.
     */
    private String email;

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        // Delegates to updateUnreadBadge, so overriding that method changes which presenter is
        // built.
        return updateUnreadBadge();
    }

    protected PersonCenterPresenter updateUnreadBadge() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invoice_email_write;
    }

    /**
     * Both extras are optional; the keys must match those initData reads.
     */
    public static void startActivity(Activity activity, String recordId, String email) {
        Intent intent = new Intent(activity, InvoiceEmailWriteActivity.class);
        intent.putExtra("STRING_RECORD_ID", recordId);
        intent.putExtra("STRING_EMAIL_DEFAULT", email);

        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        getHeader().titleBar.setVisibility(View.GONE);
        mTitleViewSet.setTitle(this, getString(R.string.string_title_invoice_email_write));

        // This local shadows the field, so the field stays null until a submit.
        String email = getIntent().getStringExtra("STRING_EMAIL_DEFAULT");
        recordId = getIntent().getStringExtra("STRING_RECORD_ID");
        if (!StringUtils.isEmpty(email)) {
            mEtEmailInput.setText(email);
            // Puts the cursor after the prefilled text.
            mEtEmailInput.setSelection(email.length());
        }
    }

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
        switch (action) {
            case SEND_INVOICE_EMAIL:
                // 发票已发送至您的邮箱{email}, 请注意查收
                CommonDialog dialog = CommonDialog.getInstance(this);
                // The title, message and button texts are fixed strings; the message concatenates
                // the email field set at submit time.
                dialog.setTitle("发送成功");
                dialog.setMessage("发票已发送至您的邮箱" + email + ", 请注意查收");
                dialog.setCancelText("");
                dialog.setConfirmText("确定");
                // Touching outside does not dismiss the dialog; the confirm button is the way out
                // shown here.
                dialog.setCancelOnTouchOutside(false);
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Closes the dialog, then finishes this screen, then records the click for
                        // tracking.
                        dialog.dismiss();
                        InvoiceEmailWriteActivity.this.finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                dialog.show();
                break;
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

        // No error handling specific to any request beyond the toast above.
        switch (action) {
            case SEND_INVOICE_EMAIL:
                break;
            default:
                break;
        }
    }

    /**
     * 发送
     */
    @OnClick(R2.id.tv_submit_click)
    public void onClickSubmit() {
        // Hides the keyboard before validation, so it is hidden even when a check below fails.
        DisplayUtils.hideSoftInputFromActivity(this);
        // Trimming turns input made only of spaces into "", which the empty check then rejects.
        email = mEtEmailInput.getText().toString().trim();
        // 电子邮箱不可为空
        if (StringUtils.isEmpty(email)) {
            ToastUtils.cancel(CoreApplication.getInstance(), "电子邮箱不可为空", true);
            return;
        }
        // 请输入正确的电子邮箱
        if (!RegexUtils.isEmail(email)) {
            ToastUtils.cancel(CoreApplication.getInstance(), "请输入正确的电子邮箱", true);
            return;
        }

        // The request carries "recordId" and "email"; recordId may be null if the intent had none.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("recordId", recordId);
        dataMap.put("email", email);
        presenter.sendInvoiceEmail(dataMap);
    }
}
