/*
 * Screen for redeeming a point card by typing its password. Input changes toggle the submit button
 * and the clear icon. The presenter fetches a description image on start and submits the card, and
 * its replies come back through the ResultView callbacks: data goes to handleDocResult and errors
 * to handleRechargeError. A password shorter than 16 characters never reaches the presenter and
 * opens the same wrong-password dialog that server codes 605002 and 605003 open. Dialog texts come
 * from the official doc config, with built-in fallbacks. The passwordVerifyFailed flag is written
 * by the error handler and read by updateSubmitButton.
 */
package com.zenlavik.personcenter.ui.activity.points;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.model.bean.GetConfigPhotoBean;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.widget.cardEditText.CardEditTextWhiteSpace;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PointRechargeActivity extends BaseMVPActivity implements ResultView {

    @BindView(R.id.et_card_password_input)
    CardEditTextWhiteSpace mEtCardPasswordInput;
    @BindView(R.id.iv_delete_click)
    ImageView mIvDeleteClick;
    @BindView(R.id.tv_submit_click)
    TextView mTvSubmitClick;
    @BindView(R.id.iv_image_detail_set)
    SimpleDraweeView mIvImageDetailSet;

    /**
     * Minimum length of the value from getContentText that onClick sends to the presenter; for
     * example, 15 characters opens the wrong-password dialog with no request.
     */
    private final int cardPasswordLength = 16;
    /**
     * Set only by error 605007 and never cleared here; once true, updateSubmitButton(true) no
     * longer re-enables the button, so typing cannot turn submit back on for this activity
     * instance.
     */
    private boolean passwordVerifyFailed = false;

    public void onLoadFailed(PersonCenterRequest mode) {
    }

    @Override
    public void onLoadSuccess(Object mode) {
        // Success notifications are forwarded to onLoadFailed, whose body is empty, so they change
        // nothing on screen; returned data is handled through onDataReceived instead.
        onLoadFailed((PersonCenterRequest) mode);
    }

    @Override
    public void onLoadError(Object mode, int errorCode, String errorMessage) {
        // Every error is routed here with its code and message, but handleRechargeError reacts
        // only to CARD_DETAIL_CONVERT.
        handleRechargeError((PersonCenterRequest) mode, errorCode, errorMessage);
    }

    @Override
    public void onDataReceived(Object mode, Object data) {
        handleDocResult((PersonCenterRequest) mode, data);
    }

    @Override
    public void onRequestFinished(Object mode) {
        // Request completion goes to onLoadEmpty, which has an empty body.
        onLoadEmpty((PersonCenterRequest) mode);
    }

    @Override
    public void attachPresenter(Object data) {
        showDetail((PersonCenterPresenter) data);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Builds the PersonCenterPresenter that initData and onClick later cast the inherited
        // presenter field to.
        return updateUnreadBadge();
    }

    public static void startActivity(Activity activity) {
        startActivity(activity, "");
    }

    /**
     * The whereCome argument is not put into the intent, so both overloads open the screen the
     * same way.
     */
    public static void startActivity(Activity activity, String whereCome) {
        Intent intent = new Intent(activity, PointRechargeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        ((PersonCenterPresenter) presenter).getConfigPhotoByCode("POINT_CARD_RECHARGE_APP_DESC");
        setupHeaderViews();
    }

    private void setupHeaderViews() {
        // Posting with a 100 ms delay makes the keyboard request run after initData returns
        // instead of during it.
        mEtCardPasswordInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                DisplayUtils.showSoftInput2(PointRechargeActivity.this, mEtCardPasswordInput);
            }
        }, 100);
        mEtCardPasswordInput.setOnInputListener(new CardEditTextWhiteSpace.OnInputListener() {
            @Override
            public void onInputChanged() {
                // The text is trimmed first, so a field holding only spaces keeps submit disabled
                // and the clear icon hidden.
                if (StringUtils.isEmpty(mEtCardPasswordInput.getText().toString().trim())) {
                    updateSubmitButton(false);
                    mIvDeleteClick.setVisibility(View.GONE);
                } else {
                    updateSubmitButton(true);
                    mIvDeleteClick.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void updateSubmitButton(boolean enable) {
        // Enabling is conditional on passwordVerifyFailed, while disabling always happens and also
        // resets the label to the input prompt.
        if (enable) {
            if (!passwordVerifyFailed) {
                mTvSubmitClick.setEnabled(true);
                mTvSubmitClick.setText(getString(R.string.string_confirm_to_recharge));
            }
        } else {
            mTvSubmitClick.setEnabled(false);
            mTvSubmitClick.setText(getString(R.string.string_please_input_card_password));
        }
    }

    public void handleDocResult(PersonCenterRequest mode, Object data) {
        switch (mode) {
            case CARD_DETAIL_CONVERT:
                // A successful conversion uses no returned data here; it only opens the success
                // dialog.
                showSuccessDialog();
                break;
            case GET_CONFIG_PHOTO_BY_CODE:
                // Only the first list entry is used; a null or empty list, a null entry or an
                // empty url leaves the image unchanged.
                if (data == null) return;
                List<GetConfigPhotoBean> configPhotoBeans = (List<GetConfigPhotoBean>) data;
                if (configPhotoBeans == null || configPhotoBeans.isEmpty()) return;
                GetConfigPhotoBean configPhotoBean = configPhotoBeans.get(0);
                if (configPhotoBean != null && StringUtils.isNotEmpty(configPhotoBean.url)) {
                    FrescoImageUtils.loadImageDefault(mIvImageDetailSet, configPhotoBean.url);
                }
                break;
            default:
                break;
        }
    }

    public void onLoadEmpty(PersonCenterRequest mode) {
    }

    public void handleRechargeError(PersonCenterRequest mode, int errorCode, String errorMessage) {
        switch (mode) {
            case CARD_DETAIL_CONVERT:
                switch (errorCode) {
                    // Codes 605002 and 605003 open the same wrong-password dialog that onClick
                    // opens for input that is too short.
                    case 605003:
                    case 605002:
                        applyTitle();
                        break;
                    case 605005:
                    // These codes show the server message as a toast and show nothing when it is
                    // empty, unlike the default branch, which falls back to a generic error
                    // string.
                    case 605006:
                        if (!StringUtils.isEmpty(errorMessage)) {
                            ToastFacade.show(errorMessage);
                        }
                        break;
                    case 605007:
                        // The flag is set before the button is disabled, so later typing cannot
                        // re-enable it. The label is then switched back to the confirm text, so
                        // the button shows that text while it stays disabled.
                        passwordVerifyFailed = true;
                        updateSubmitButton(false);
                        mTvSubmitClick.setText(getString(R.string.string_confirm_to_recharge));
                        DialogFragmentHelper.showAlertNew(this, getString(R.string.string_password_verify_error)
                                , errorMessage, getString(R.string.string_contact_service_dialog)
                                , getString(R.string.string_go_around_shop), "error_code_605007", true, new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                                    @Override
                                    public void onConfirm() {
                                        // The screen only emits the "index" and "goHome" local
                                        // broadcasts; it does not finish itself here.
                                        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("index"));
                                        Intent intentRb = new Intent("goHome");
                                        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intentRb);
                                    }

                                    @Override
                                    public void onCancel() {
                                        // Records a contact event with this screen's title as
                                        // triggerPage. A JSONException is reported rather than
                                        // thrown, and the customer service page opens whether or
                                        // not tracking succeeded.
                                        try {
                                            JSONObject object = new JSONObject();
                                            object.put("triggerPage", getTitleText());
                                            object.put("contactType", "\u5728\u7ebf\u5ba2\u670d");
                                            SensorsTracker.trackEventWithJson("contact", object);
                                        } catch (JSONException e) {
                                            UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                                        }
                                        new ServiceSetUpHelper().navigateToOperatorPage(PointRechargeActivity.this);
                                    }
                                });
                        break;
                    default:
                        if (!StringUtils.isEmpty(errorMessage)) {
                            ToastFacade.show(errorMessage);
                        } else {
                            ToastFacade.show(CoreApplication.getInstance().getString(R.string.string_service_error));
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    public void showDetail(PersonCenterPresenter model) {

    }

    /**
     * Shows the wrong-password dialog, with a customer service action on cancel and no extra
     * action on confirm.
     */
    private void applyTitle() {
        GetOfficialDocListBean bean = OfficialDocUtils.getOfficialDocList();
        String title, content;
        // When the official doc list is null, no dialog appears at all; the fallbacks only cover a
        // missing entry or a blank title or content.
        if (bean != null) {
            GetOfficialDocListBean.SharewxSubBean sharewxSubBean = bean.giftcard_errortips;
            LogUtils2.logError("showDialogError: " + bean.giftcard_errortips);
            // Both title and content must be non-empty to use the config entry; otherwise both
            // fall back together, so config and fallback texts are never mixed.
            if (sharewxSubBean != null && !StringUtils.isEmpty(sharewxSubBean.docTitle) && !StringUtils.isEmpty(sharewxSubBean.docContent)) {
                title = sharewxSubBean.docTitle;
                content = sharewxSubBean.docContent;
            } else {
                title = getString(R.string.string_password_verify_error);
                content = "\u5bc6\u7801\u9519\u5566\uff0c\u91cd\u65b0\u8f93\u5165\u8bd5\u8bd5\u3002\n" +
                        "1. \u8bf7\u522e\u5f00\u5bc6\u5c01\u5bc6\u7801\u6761\u3002\n" +
                        "2. \u8f93\u5165\u5bc6\u5c01\u533a\u57df\u7684\u5bc6\u7801\n" +
                        "3. \u8bf7\u786e\u8ba4\u5bc6\u5c01\u5bc6\u7801\u6761\u5df2\u88ab\u5168\u90e8\u522e\u5f00";
            }
            DialogFragmentHelper.showAlertNew(this, title
                    , content, getString(R.string.string_contact_service_dialog), getString(R.string.string_reset_and_input)
                    , "error_code_dialog", true, new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {
                            try {
                                JSONObject object = new JSONObject();
                                object.put("triggerPage", getTitleText());
                                object.put("contactType", "\u5728\u7ebf\u5ba2\u670d");
                                SensorsTracker.trackEventWithJson("contact", object);
                            } catch (JSONException e) {
                                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                            }
                            new ServiceSetUpHelper().navigateToOperatorPage(PointRechargeActivity.this);
                        }
                    });
        }
    }

    private void showSuccessDialog() {
        // Follows the same pattern as applyTitle using giftcard_done: nothing is shown if the doc
        // list is null, and the title and content fall back together.
        GetOfficialDocListBean bean = OfficialDocUtils.getOfficialDocList();
        String title, content;
        if (bean != null) {
            GetOfficialDocListBean.SharewxSubBean sharewxSubBean = bean.giftcard_done;
            if (sharewxSubBean != null && !StringUtils.isEmpty(sharewxSubBean.docTitle) && !StringUtils.isEmpty(sharewxSubBean.docContent)) {
                title = sharewxSubBean.docTitle;
                content = sharewxSubBean.docContent;
            } else {
                title = getString(R.string.string_card_recharge_success);
                content = "\u60a8\u7684\u793c\u54c1\u5361\u5df2\u6210\u529f\u5151\u6362\u4e3a\u53ef\u7528\u79ef\u5206\uff0c\u79ef\u5206\u53ef\u5728\u5e73\u53f0\u8d2d\u4e70\u4efb\u610f\u5546\u54c1\u65f6\u62b5\u6263\u73b0\u91d1\u3002\u5feb\u53bb\u6d88\u8d39\u5427\uff01";
            }
            DialogFragmentHelper.showAlertNew(this, title, content
                    , getString(R.string.string_continue_to_recharge), getString(R.string.string_go_around_shop)
                    , "point_recharge_success", true, new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                        @Override
                        public void onConfirm() {
                            // Confirm sends the same pair of home-navigation broadcasts as the
                            // 605007 dialog; cancel does nothing, which leaves the user on this
                            // screen to recharge another card.
                            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("index"));
                            Intent intentRb = new Intent("goHome");
                            LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intentRb);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    protected PersonCenterPresenter updateUnreadBadge() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.string_point_recharge);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_point_recharge;
    }

    @OnClick({R.id.iv_delete_click})
    public void onClickClearEditText() {
        // Clears the input; the submit button and clear icon change only through the input
        // listener set in setupHeaderViews.
        mEtCardPasswordInput.setText("");
    }

    @OnClick({R.id.tv_submit_click})
    public void onClick() {
        // The keyboard is hidden before either branch, so it does not cover the dialog or remain
        // open while the request runs.
        DisplayUtils.hideSoftInputFromActivity(this);
        String inputString = mEtCardPasswordInput.getContentText();
        LogUtils2.logError("onClick: inputString length = " + inputString.length());
        // The length is measured on getContentText's value, not on the displayed text. For
        // example, 12 characters shows the dialog locally, while 16 or more calls
        // cardDetailConvert, whose result returns through onDataReceived or onLoadError.
        if (inputString.length() < cardPasswordLength) {
            applyTitle();
        } else {
            ((PersonCenterPresenter) presenter).cardDetailConvert(inputString);
        }
    }
}
