/*
 * Shows the result of the user's real-name verification and offers a way to retry or change it.
 * initData asks the presenter for the bank-card auth record, and the answer comes back through
 * onDataReceived, which stores it and calls setupHeaderViews to pick the icon, texts and buttons
 * from the record's status. A null answer, or a missing record, closes the screen. The status is
 * also kept in authStatus so that onEventChanged refreshes the tip text only while verification is
 * pending. The retry button opens RealNameAuthActivity and closes this screen, and the "auth
 * again" text opens a customer-service dialog.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenlavik.common.model.bean.AuthBankCardInfoBean;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.zenlavik.personcenter.helper.OfficialDocHelper;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * description ：实名认证结果
 */
@Route(path = "/personcenter/RealNameResultActivity")
public class RealNameResultActivity extends BaseMVPActivity<PersonCenterPresenter>
        implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

    @BindView(R.id.tipsImg)
    ImageView tipsImg;
    @BindView(R.id.authResultTxt)
    TextView authResultTxt;
    @BindView(R.id.resultTips)
    TextView resultTips;
    @BindView(R.id.nameEdit)
    TextView nameEdit;
    @BindView(R.id.idcardEdit)
    TextView idcardEdit;
    @BindView(R.id.authButton)
    Button authButton;
    @BindView(R.id.authAgainTxt)
    TextView authAgainTxt;
    @BindView(R.id.cardTitle)
    TextView cardTitle;
    @BindView(R.id.otherAuthLine)
    View otherAuthLine;

    /**
     * Holds the record set in onDataReceived; it stays null until the first successful response.
     */
    private AuthBankCardInfoBean bankCardInfo;

    // 认证状态：1-已认证，2-认证中，其他-认证失败
    private int authStatus = 0;


    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, RealNameResultActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The width is read inside a posted runnable so it is taken after the view has been laid
        // out; read directly in initData, the measured width would likely still be 0.
        authAgainTxt.post(new Runnable() {
            @Override
            public void run() {
                int authAgainTxtWidth = authAgainTxt.getMeasuredWidth();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) otherAuthLine.getLayoutParams();
                params.width = authAgainTxtWidth - DisplayUtils.dp2px(40f);
                otherAuthLine.setLayoutParams(params);
            }
        });

        // This does not block. The result arrives later in onDataReceived, or in onLoadError if
        // the request fails.
        presenter.getBankCardAuthInfo();
    }

    private void setupHeaderViews() {
        // This guards against a direct call with no record. There is nothing to show, so the
        // screen is closed.
        if (null == bankCardInfo) {
            finish();
            return;
        }
        // The status is kept in the field because onEventChanged reads it after the views are set
        // up.
        authStatus = bankCardInfo.getAuthStatus();
        switch (authStatus) {
            case 1:
                tipsImg.setImageResource(R.mipmap.real_name_auth_success);
                authResultTxt.setText("已认证");
                // INVISIBLE rather than GONE keeps the tip's space in the layout, so the fields
                // below do not move up.
                resultTips.setVisibility(View.INVISIBLE);

                authButton.setVisibility(View.GONE);
                authAgainTxt.setVisibility(View.VISIBLE);
                otherAuthLine.setVisibility(View.VISIBLE);

                // Only the verified state masks the name and ID number. The pending and failed
                // states show the raw values.
                nameEdit.setText(TextMaskUtils.maskName(bankCardInfo.getRealName()));
                idcardEdit.setText(TextMaskUtils.maskIdCard(bankCardInfo.getIdCard()));
                break;
            case 2:
                tipsImg.setImageResource(R.mipmap.real_name_auth_ing);
                authResultTxt.setText("认证中");
                // The tip for the pending state comes from OfficialDocHelper, and onEventChanged
                // reapplies it when the published documents change.
                resultTips.setText(OfficialDocHelper.getBankingTips());

                authButton.setVisibility(View.GONE);
                authAgainTxt.setVisibility(View.GONE);
                otherAuthLine.setVisibility(View.GONE);

                nameEdit.setText(bankCardInfo.getRealName());
                idcardEdit.setText(bankCardInfo.getIdCard());
                break;
            // Covers the failed state and any status other than 1 or 2, including 0. Only here is
            // the retry button shown.
            default:
                tipsImg.setImageResource(R.mipmap.real_name_auth_fail);
                authResultTxt.setText("认证失败");
                resultTips.setText("身份信息不一致");

                nameEdit.setText(bankCardInfo.getRealName());
                idcardEdit.setText(bankCardInfo.getIdCard());

                authButton.setVisibility(View.VISIBLE);
                authAgainTxt.setVisibility(View.GONE);
                otherAuthLine.setVisibility(View.GONE);
                break;
        }

        // An auth type of 1 labels the number as a generic document number; every other type
        // labels it as an ID card number.
        if (bankCardInfo.getAuthType() == 1) {
            cardTitle.setText("证件号码");
        } else {
            cardTitle.setText("身份证号");
        }
    }


    @Override
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    public void onLoadData() {
        super.onLoadData();

        // rightActionView comes from the base activity. Its clickable area is made INVISIBLE,
        // which hides the title bar's right action but keeps its space.
        View rightClickView = rightActionView.findViewById(com.zenlavik.common.R.id.rl_right_click);
        rightClickView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected String getTitleText() {
        return "实名认证";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_real_name_result;
    }


    @Override
    public void onDataReceived(PersonCenterRequest type, Object responseData) {
        // Only the auth-info request is handled. The cast assumes the presenter delivers an
        // AuthBankCardInfoBean for this request type.
        if (type == PersonCenterRequest.BANK_CARD_AUTH_INFO) {
            if (null == responseData) {
                finish();
                return;
            }
            bankCardInfo = (AuthBankCardInfoBean) responseData;
            setupHeaderViews();
        }
    }

    @Override
    public void onLoadError(PersonCenterRequest type, int statusCode, String error) {
        // Shows the server message unless StringUtils.isEmpty(error) is true; in that case the generic
        // service-error string is used.
        if (!StringUtils.isEmpty(error)) {
            ToastUtils.cancel(getBaseContext(), error, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
    }


    @Override
    public void onRequestFinished(PersonCenterRequest type) {
        // When a request finishes, the shade is made visible.
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest type) {
        // On success the shade is hidden.
        setShadeVisible(false);
    }

    @OnClick({R.id.authButton})
    public void onClickRealNameAuth() {
        // The auth screen is opened with the argument 0. This screen then finishes, so going back
        // does not return to the old result.
        RealNameAuthActivity.startActivity(this, 0);
        finish();
    }

    @OnClick({R.id.authAgainTxt})
    public void onClickAuthAgainTxt() {
        // Shows the alert with an empty title, the tag "bankTips" and false as the last flag. Only
        // the callback's onCancel acts: it opens the customer-service page through
        // ServiceSetUpHelper, while onConfirm does nothing.
        DialogFragmentHelper.showAlertNew(
                this,
                "",
                "若实名信息不是本人或需修改认证信息，请联系客服",
                "联系客服",
                "不了，谢谢", "bankTips", false,
                new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                    @Override
                    public void onCancel() {
                        ServiceSetUpHelper operatorUtils = new ServiceSetUpHelper();
                        operatorUtils.navigateToOperatorPage(RealNameResultActivity.this);
                    }

                    @Override
                    public void onConfirm() {
                    }
                });
    }

    @Override
    protected void onEventChanged(ActionEvent eventFlag) {
        super.onEventChanged(eventFlag);
        if (eventFlag == ActionEvent.OFFICIAL_DOC_CHANGE_ACTION) {//文件发布变更
            // Only the pending state shows the document-based tip. The verified state hides the
            // tip, and the failed state shows a fixed message, so neither is refreshed.
            if (authStatus == 2) {
                resultTips.setText(OfficialDocHelper.getBankingTips());
            }
        }
    }

    /**
     * Left empty because the presenter is built in createPresenter.
     */
    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {
    }
}
