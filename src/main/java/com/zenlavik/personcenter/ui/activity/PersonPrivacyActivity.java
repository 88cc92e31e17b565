/*
 * Screen where a user sees their mobile number, changes it, and turns on or off three visibility
 * settings: mobile shown to members, mobile shown to the referrer, and logistics details shown to
 * the referrer. initData parses a PersonInfoBean from the intent's JSON, draws each switch from
 * its 0/1 flag, then wires touch and checked-change listeners. A user toggle goes through a
 * confirm method that either sends an "off" request at once or asks in a dialog before sending an
 * "on" request. PersonCenterPresenter results reach handleUpdateSuccess or handleUpdateError,
 * which flip the stored flag or redraw the old state, then broadcast all three flags locally. A
 * successful number change saves the new number and logs out through a separate LoginPresenter,
 * whose LOGOUT callback clears the session and closes the screen.
 */
package com.zenlavik.personcenter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.api.ApiAction;
import com.zenlavik.common.presenter.LoginPresenter;
import com.zenlavik.common.model.bean.PersonInfoBean;
import com.zenlavik.common.utils.LoginSessionUtils;
import com.zenlavik.common.widget.SwitchButton;
import com.zenlavik.common.widget.dialogFragment.DialogFChangePhoneNumber;
import com.zenlavik.common.widget.dialogFragment.DialogFOpenLogisticsToRefee;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.zenlavik.common.widget.dialogFragment.LogisticsDialogHelper;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description : 安全隐私
 */
public class PersonPrivacyActivity extends BaseMVPActivity implements ResultView {
    /**
     * Bound by PersonPrivacyActivity_ViewBinding, which also routes clicks on this row to
     * onClickChangeInfo.
     */
    @BindView(R2.id.ll_change_mobile_click)
    LinearLayout mLlChangeMobileClick;
    @BindView(R2.id.tv_mobile_set)
    TextView mTvMobileSet;
    @BindView(R2.id.tv_open_phone_to_refer)
    TextView mTvOpenMobileToRefer;//转推荐人设置
    @BindView(R2.id.switch_open_mobile_to_refer)
    SwitchButton mSwitchOpenMobileToRefer;
    @BindView(R2.id.tv_open_mobile_to_member)
    TextView mTvOpenMobileToMember;
    @BindView(R2.id.switch_open_mobile_to_member)
    SwitchButton mSwitchOpenMobileToMember;
    @BindView(R2.id.tv_open_logistics_to_refee)
    TextView mTvOpenLogisticsToRefee;
    @BindView(R2.id.switch_open_logistics_to_refee)
    SwitchButton mSwitchOpenLogisticsToRefee;
    /**
     * Parsed from the PERSON_INFO_STR extra. Each of its mobileShow, mobileRefereeShow and
     * logisticsRefereeShow flags means shown when it is 1 and hidden for any other value. The
     * result handlers flip them locally after each accepted change.
     */
    private PersonInfoBean personInfo;
    /**
     * Kept so a successful UPDATE_CUSTOMER_MOBILE result can dismiss the dialog that started it.
     */
    private DialogFragment changeMobileDialog;
    /**
     * Number typed into the change dialog. It is held until the server accepts it and is then
     * written to shared preferences.
     */
    private String pendingMobile;
    /**
     * Used only for the logout that follows a number change. Its callbacks are handled inside
     * initLoginPresenter, not by this activity's ResultView methods.
     */
    private LoginPresenter updateHelper;


    /**
     * Gates for each switch's checked-change listener: true lets the next change start the confirm
     * flow, while false makes the change only recolor the switch. A touch sets the gate to true,
     * and the listener sets it to false after starting the flow. Because of this, later setChecked
     * calls from code (dialog cancel, result redraw) don't start another request.
     */
    private boolean allowMobileToMemberChange = true;
    private boolean allowMobileToReferChange = true;
    private boolean allowLogisticsToRefeeChange = true;
    /**
     * Set when a mobile switch starts its flow: true for the referrer switch, false for the member
     * switch. Both switches share the CHANGE_MOBILE_OPEN request, so the result handlers read this
     * to know which flag to flip or redraw.
     */
    private boolean toReferer = false;//是否改变推荐人手机号可见性

    @Override
    protected void initData() {
        // Without the extra, or with an empty string, personInfo stays null.
        Intent intent = getIntent();
        String mPersonInfoStr = "";
        if (intent.hasExtra("PERSON_INFO_STR")) {
            mPersonInfoStr = getIntent().getStringExtra("PERSON_INFO_STR");
            if (!StringUtils.isEmpty(mPersonInfoStr)) {
                personInfo = GsonUtils.fromJson(mPersonInfoStr, PersonInfoBean.class);
            }
        }
        // Without person info the screen keeps its layout defaults: no switch gets listeners and
        // updateHelper is not created here.
        if (null == personInfo) return;
        // Views are drawn before any listener is attached, so the setChecked calls inside the
        // update methods cannot reach the confirm flow here.
        mTvMobileSet.setText(StringUtils.isEmpty(personInfo.mobile) ? "" : personInfo.mobile);
        updateMobileToMemberView(personInfo.mobileShow == 1);
        updateMobileToReferView(personInfo.mobileRefereeShow == 1);
        updateLogisticsToRefeeView(personInfo.logisticsRefereeShow == 1);
        //点击切换 再设置需要展示的文字内容
        mSwitchOpenMobileToRefer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                allowMobileToReferChange = true;
                LogUtils2.logError("onTouch: ---------");
                return false;
            }
        });
        mSwitchOpenMobileToMember.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                allowMobileToMemberChange = true;
                return false;
            }
        });
        mSwitchOpenLogisticsToRefee.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                allowLogisticsToRefeeChange = true;
                return false;
            }
        });
        //点击切换
        mSwitchOpenMobileToRefer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a gated change starts the flow. toReferer is set first because the request
                // result handlers read it later. The gate closes right after the call, so a revert
                // while the dialog is open only recolors the switch.
                if (allowMobileToReferChange) {
                    toReferer = true;
                    confirmMobileToRefer();
                    allowMobileToReferChange = false;
                }
                // Runs on every change, from the user or from code: bg_color_10 when on and
                // bg_color_19 when off, the same colors the update methods use.
                if (isChecked) {
                    mSwitchOpenMobileToRefer.setBackColorRes(R.color.bg_color_10);
                } else {
                    mSwitchOpenMobileToRefer.setBackColorRes(R.color.bg_color_19);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        mSwitchOpenMobileToMember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same gating as the referrer switch. Here toReferer is false, so the
                // CHANGE_MOBILE_OPEN result is applied to mobileShow.
                if (allowMobileToMemberChange) {
                    toReferer = false;
                    confirmMobileToMember();
                    allowMobileToMemberChange = false;
                }
                if (isChecked) {
                    mSwitchOpenMobileToMember.setBackColorRes(R.color.bg_color_10);
                } else {
                    mSwitchOpenMobileToMember.setBackColorRes(R.color.bg_color_19);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        mSwitchOpenLogisticsToRefee.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Logistics has its own request type, CHANGE_LOGISTICS_OPEN, so toReferer is left
                // untouched.
                if (allowLogisticsToRefeeChange) {
                    confirmLogisticsToRefee();
                    allowLogisticsToRefeeChange = false;
                }
                if (isChecked) {
                    mSwitchOpenLogisticsToRefee.setBackColorRes(R.color.bg_color_10);
                } else {
                    mSwitchOpenLogisticsToRefee.setBackColorRes(R.color.bg_color_19);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // Only reached when person info exists; handleUpdateSuccess creates the helper on demand
        // otherwise.
        initLoginPresenter();
    }

    /**
     * Each Object-typed ResultView method casts the action to ApiAction and forwards to an
     * overload in the same anonymous class. Only the error and data overloads do anything; the
     * others are empty.
     */
    private void initLoginPresenter() {
        updateHelper = new LoginPresenter(new ContextHolder(this), new ResultView() {
            @Override
            public void onLoadSuccess(Object action) {
                onRequestFinished((ApiAction) action);
            }

            @Override
            public void onLoadError(Object action, int code, String message) {
                onLoadError((ApiAction) action, code, message);
            }

            @Override
            public void onDataReceived(Object action, Object data) {
                onDataReceived((ApiAction) action, data);
            }

            @Override
            public void onRequestFinished(Object action) {
                onLoadSuccess((ApiAction) action);
            }

            @Override
            public void attachPresenter(Object loginPresenter) {
                onPresenterAttached((LoginPresenter) loginPresenter);
            }

            public void onPresenterAttached(LoginPresenter loginPresenter) {
            }

            public void onRequestFinished(ApiAction action) {
            }

            public void onLoadError(ApiAction action, int code, String message) {
                ToastFacade.show(message);
            }

            public void onDataReceived(ApiAction action, Object data) {
                // Last step of a number change: after the server accepts the new number,
                // handleUpdateSuccess calls logout, and this branch ends the session and leaves
                // the screen.
                if (action == ApiAction.LOGOUT) {
                    setShadeVisible(false);
                    LoginSessionUtils.logout();
                    finish();
                }
            }

            public void onLoadSuccess(ApiAction action) {
            }
        });
    }

    /**
     * 刷新‘是否公开’界面展示
     */
    private void updateMobileToMemberView(boolean toShowStatus) {
        // Called at start and after each result. Once listeners exist, setChecked here can fire
        // them, which is why every caller closes the gate first. The hidden label uses INVISIBLE,
        // so the row keeps its layout.
        if (toShowStatus) {
            mTvOpenMobileToMember.setText("公开");
            mTvOpenMobileToMember.setVisibility(View.VISIBLE);
            mSwitchOpenMobileToMember.setChecked(true);
            mSwitchOpenMobileToMember.setBackColorRes(R.color.bg_color_10);
        } else {
            mTvOpenMobileToMember.setVisibility(View.INVISIBLE);
            mSwitchOpenMobileToMember.setChecked(false);
            mSwitchOpenMobileToMember.setBackColorRes(R.color.bg_color_19);
        }
    }

    /**
     * 刷新‘推荐人可见’界面展示
     */
    private void updateMobileToReferView(boolean toShowStatus) {
        if (toShowStatus) {
            mTvOpenMobileToRefer.setText("公开");
            mTvOpenMobileToRefer.setVisibility(View.VISIBLE);
            mSwitchOpenMobileToRefer.setChecked(true);
            mSwitchOpenMobileToRefer.setBackColorRes(R.color.bg_color_10);
        } else {
            mTvOpenMobileToRefer.setVisibility(View.INVISIBLE);
            mSwitchOpenMobileToRefer.setChecked(false);
            mSwitchOpenMobileToRefer.setBackColorRes(R.color.bg_color_19);
        }
    }

    /**
     * 刷新‘推荐人可见’界面展示
     */
    private void updateLogisticsToRefeeView(boolean toShowStatus) {
        // Same drawing for the logistics switch, with the same label text and colors.
        if (toShowStatus) {
            mTvOpenLogisticsToRefee.setText("公开");
            mTvOpenLogisticsToRefee.setVisibility(View.VISIBLE);
            mSwitchOpenLogisticsToRefee.setChecked(true);
            mSwitchOpenLogisticsToRefee.setBackColorRes(R.color.bg_color_10);
        } else {
            mTvOpenLogisticsToRefee.setVisibility(View.INVISIBLE);
            mSwitchOpenLogisticsToRefee.setChecked(false);
            mSwitchOpenLogisticsToRefee.setBackColorRes(R.color.bg_color_19);
        }
    }


    /**
     * 转换 对会员展示 开关
     */
    private void confirmMobileToMember() {
        // A visible number (flag 1) is hidden straight away with "0". Making it visible needs the
        // dialog, and only its confirm sends "1". The flag itself is not changed here;
        // handleUpdateSuccess flips it once the server accepts.
        if (personInfo.mobileShow == 1) {
            ((PersonCenterPresenter) presenter).changeMobile(toReferer, "0");
        } else {
            DialogFragmentHelper.showAlertNew(this,
                    getString(R.string.string_alert_warm_dialog),
                    "公开后，您的会员可查看您的手机号码，是否确认公开？",
                    "不公开",
                    "公开",
                    "ChangeToRefer", false, new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                        @Override
                        public void onCancel() {
                            // The gate is still false from the listener, so turning the switch off
                            // here only recolors it. The gate then reopens for the next touch.
                            mSwitchOpenMobileToMember.setChecked(false);
                            allowMobileToMemberChange = true;
                        }

                        @Override
                        public void onConfirm() {
                            ((PersonCenterPresenter) presenter).changeMobile(toReferer, "1");
                        }
                    });
        }
    }

    /**
     * 转推荐人
     */
    private void confirmMobileToRefer() {
        // Same pattern as confirmMobileToMember, for the referrer flag. toReferer is already true,
        // so the result updates mobileRefereeShow.
        if (personInfo.mobileRefereeShow == 1) {
            ((PersonCenterPresenter) presenter).changeMobile(toReferer, "0");
        } else {
            DialogFragmentHelper.showAlertNew(this,
                    getString(R.string.string_alert_warm_dialog),
                    "公开后，您的推荐人可查看您的手机号码，是否确认公开？",
                    "不公开",
                    "公开",
                    "ChangeToRefer", false, new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                        @Override
                        public void onCancel() {
                            // Reverts without re-entering the flow, because the gate is still
                            // false, then reopens the gate.
                            mSwitchOpenMobileToRefer.setChecked(false);
                            allowMobileToReferChange = true;
                        }

                        @Override
                        public void onConfirm() {
                            ((PersonCenterPresenter) presenter).changeMobile(toReferer, "1");
                        }
                    });
        }
    }

    /**
     * 转推荐人  物流信息
     */
    private void confirmLogisticsToRefee() {
        // Logistics access is withdrawn at once with changeLogisticsOpen(false). Granting it needs
        // confirmation in the logistics dialog, whose confirm sends true.
        if (personInfo.logisticsRefereeShow == 1) {
            ((PersonCenterPresenter) presenter).changeLogisticsOpen(false);
        } else {
            LogisticsDialogHelper.showLogisticsDialog(this,
                    getString(R.string.string_alert_warm_dialog),
                    "授权后，您的推荐人将可以看到您的所有订单物流详情。请再次确认。",
                    "我再想想",
                    "确认授权",
                    "ChangeToRefer", false, new DialogFOpenLogisticsToRefee.ProtocolDialogListener() {
                        @Override
                        public void onCancel() {
                            // Reverts the switch while the gate is still closed, then reopens the
                            // gate.
                            mSwitchOpenLogisticsToRefee.setChecked(false);
                            allowLogisticsToRefeeChange = true;
                        }

                        @Override
                        public void onConfirm() {
                            ((PersonCenterPresenter) presenter).changeLogisticsOpen(true);
                        }
                    });
        }
    }


    /**
     * Callers pass the person info as a JSON string, which initData parses with GsonUtils.
     */
    public static void startActivity(Activity mActivity, String mPersonInfoStr) {
        Intent intent = new Intent(mActivity, PersonPrivacyActivity.class);
        intent.putExtra("PERSON_INFO_STR", mPersonInfoStr);
        mActivity.startActivity(intent);
    }

    @OnClick(R2.id.ll_change_mobile_click)
    public void onClickChangeInfo() {
            // The dialog builds the request parameters. onSubmit shows the shade and remembers the
            // number so the success handler can save it; the returned dialog is kept for
            // dismissal.
            changeMobileDialog = DialogFragmentHelper.showChangePhoneNumber(this,
                    "", "change_mobile", false, new DialogFChangePhoneNumber.ChangeListener() {
                        @Override
                        public void onSubmit(Map<String, String> paras, String mobile) {
                            setShadeVisible(true);
                            pendingMobile = mobile;
                            ((PersonCenterPresenter) presenter).updateCustomerMobile(paras);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
    }

    /**
     * PersonCenterPresenter reports through these four methods, and each casts the request to
     * PersonCenterRequest. Here onRequestFinished shows the shade and onLoadSuccess hides it.
     */
    @Override
    public void onRequestFinished(Object request) {
        showLoading((PersonCenterRequest) request);
    }

    @Override
    public void onDataReceived(Object request, Object data) {
        handleUpdateSuccess((PersonCenterRequest) request, data);
    }

    @Override
    public void onLoadError(Object request, int errorCode, String errorMessage) {
        handleUpdateError((PersonCenterRequest) request, errorCode, errorMessage);
    }

    @Override
    public void onLoadSuccess(Object request) {
        hideLoading((PersonCenterRequest) request);
    }


    public void onPresenterAttached(PersonCenterPresenter attachedPresenter) {

    }


    /**
     * Null data returns with no change. The switch stays as the user set it, and its gate stays
     * false until the next touch.
     */
    public void handleUpdateSuccess(final PersonCenterRequest request, Object data) {
        if (null == data) return;
        switch (request) {
            case UPDATE_CUSTOMER_MOBILE:
                // On success: dismiss the dialog, hide the shade, save the new number under
                // "mobile" in the "Trgf_sp_file" preferences (only when non-empty), then log out.
                if (changeMobileDialog != null) {
                    changeMobileDialog.dismiss();
                }
                setShadeVisible(false);
                ToastUtils.cancel(getApplicationContext(), "手机号更改成功", true);
                if (StringUtils.isNotEmpty(pendingMobile)) {
                    SpUtils.put("Trgf_sp_file", getApplicationContext(), "mobile", pendingMobile);
                }
                //强制登出
                if (updateHelper == null) initLoginPresenter();
                updateHelper.logout();
                break;
            case CHANGE_MOBILE_OPEN:
                ToastFacade.show(getString(com.zenlavik.common.R.string.string_update_success));
                // The flag is flipped locally rather than read from data. For example,
                // mobileRefereeShow 0 becomes 1, the label shows 公开 and the switch stays on. The
                // redraw runs while the gate is still false, so it cannot start another request;
                // the gate reopens afterwards.
                if (toReferer) {
                    personInfo.mobileRefereeShow = personInfo.mobileRefereeShow == 1 ? 0 : 1;
                    updateMobileToReferView(personInfo.mobileRefereeShow == 1);
                    allowMobileToReferChange = true;
                } else {
                    personInfo.mobileShow = personInfo.mobileShow == 1 ? 0 : 1;
                    updateMobileToMemberView(personInfo.mobileShow == 1);
                    allowMobileToMemberChange = true;
                }
                broadcastOpenChange();
                break;
            case CHANGE_LOGISTICS_OPEN:
                // Flip, then redraw. The success toast appears only when access was granted (new
                // value 1), not when it was withdrawn.
                personInfo.logisticsRefereeShow = personInfo.logisticsRefereeShow == 1 ? 0 : 1;
                updateLogisticsToRefeeView(personInfo.logisticsRefereeShow == 1);
                if (personInfo.logisticsRefereeShow == 1) {
                    ToastFacade.show(getString(com.zenlavik.common.R.string.string_author_success));
                }
                allowLogisticsToRefeeChange = true;
                broadcastOpenChange();
                break;
        }
    }


    /**
     * 广播，保存用户信息开关的改变
     */
    private void broadcastOpenChange() {
        // Sends all three current flags, not only the changed one, on the local action
        // change_mobile_open, so a receiver gets the full state.
        Intent mIntent = new Intent("change_mobile_open");
        mIntent.putExtra("UPDATE_MOBILE_TO_MEMBER", personInfo.mobileShow);
        mIntent.putExtra("UPDATE_MOBILE_TO_REFER", personInfo.mobileRefereeShow);
        mIntent.putExtra("UPDATE_LOGISTICS_TO_REFER", personInfo.logisticsRefereeShow);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(mIntent);
    }

    /**
     * Each case shows the server message when present, otherwise string_service_error. Switch
     * failures close the gate first, then redraw from the unchanged stored flag, so the revert's
     * setChecked only recolors. The gate stays closed until the next touch.
     */
    public void handleUpdateError(PersonCenterRequest request, int errorCode, String errorMessage) {
        switch (request) {
            case CHANGE_MOBILE_OPEN:
                if (!StringUtils.isEmpty(errorMessage)) {
                    ToastFacade.showWithDuration(errorMessage, true);
                } else {
                    ToastFacade.showWithDuration(getString(R.string.string_service_error), true);
                }
                if (toReferer) {
                    allowMobileToReferChange = false;
                    updateMobileToReferView(personInfo.mobileRefereeShow == 1);
                } else {
                    allowMobileToMemberChange = false;
                    updateMobileToMemberView(personInfo.mobileShow == 1);
                }
                break;
            case CHANGE_LOGISTICS_OPEN:
                if (!StringUtils.isEmpty(errorMessage)) {
                    ToastFacade.showWithDuration(errorMessage, true);
                } else {
                    ToastFacade.showWithDuration(getString(R.string.string_service_error), true);
                }
                allowLogisticsToRefeeChange = false;
                updateLogisticsToRefeeView(personInfo.logisticsRefereeShow == 1);
                break;
            // A failed number change only shows the message. The dialog is not dismissed, and the
            // next submit overwrites pendingMobile.
            case UPDATE_CUSTOMER_MOBILE:
                if (!StringUtils.isEmpty(errorMessage)) {
                    ToastFacade.showWithDuration(errorMessage, true);
                } else {
                    ToastFacade.showWithDuration(getString(R.string.string_service_error), true);
                }
                break;
        }
    }

    public void showLoading(PersonCenterRequest request) {
        setShadeVisible(true);
    }

    public void hideLoading(PersonCenterRequest request) {
        setShadeVisible(false);
    }

    /**
     * This presenter reports to the activity's ResultView methods. createPresenter returns it, and
     * the request methods cast presenter back to PersonCenterPresenter.
     */
    protected PersonCenterPresenter createPersonCenterPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_person_privacy;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPersonCenterPresenter();
    }

    @Override
    protected String getTitleText() {
        return "安全隐私";
    }

    /**
     * Forwards to onPresenterAttached, which does nothing.
     */
    @Override
    public void attachPresenter(Object attachedPresenter) {
        onPresenterAttached((PersonCenterPresenter) attachedPresenter);
    }
}
