/*
 * Shows and edits the signed-in member's account page: avatar, nickname, sex, birthday, province
 * and city, member and referee numbers, bank-card entry and real-name status.
 * PersonCenterPresenter results arrive through the ResultView callbacks and are routed by
 * PersonCenterRequest into handleSuccess, handleFailure and handleLoadingState. A separate
 * LoginPresenter, keyed by ApiAction, handles avatar upload and logout. Each sex, birthday or
 * address edit resends all four profile fields through submitPersonInfo, whose success reloads the
 * person center so showPersonInfo repaints from the server copy. A local broadcast receiver,
 * registered in initData and unregistered in onDestroy, keeps the cached PersonInfoBean and the
 * avatar and nick views in step with changes made elsewhere.
 */
package com.zenlavik.personcenter.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soundcloud.android.crop.Crop;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.api.ApiAction;
import com.zenlavik.common.api2.ApiManager;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.presenter.LoginPresenter;
import com.zenlavik.common.model.bean.AuthBankCardInfoBean;
import com.zenlavik.common.model.bean.JsonBean;
import com.zenlavik.common.model.bean.PersonInfoBean;
import com.zenlavik.common.ui.activity.AddressListActivity;
import com.zenlavik.common.ui.widget.RefeePopup;
import com.zenlavik.common.utils.AreaDataManager;
import com.zenlavik.common.utils.ClipboardUtils;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.LoginSessionUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.common.widget.BottomPopupHelper;
import com.zenlavik.common.widget.CustomPickerView;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.PickerBuilder;
import com.zenlavik.common.widget.dialogFragment.DialogFChangeNick;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.api2.PersonCenterApi;
import com.zenlavik.personcenter.model.bean.RefereeBean;
import com.zenlavik.personcenter.model.bean.UseBankCardOrAgreementBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.image.CoreException;
import com.renbeto.core.image.ImagePicker;
import com.renbeto.core.image.PersonInfoView;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.BitmapUtil;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Opened through this router path or through startActivity. PersonInfoView and ResultView
 * callbacks both land on this same instance, so image-picker results and presenter results share
 * its fields.
 */
@Route(path = "/personcenter/PersonInfoActivity")
public class PersonInfoActivity extends BaseMVPActivity
    implements
    PersonInfoView,
    ResultView {

    @BindView(6646)
    MyTitleView mTitleViewSet;
    @BindView(5353)
    SimpleDraweeView mIvPicSet;
    @BindView(7110)
    TextView mTvPersonNickSet;
    @BindView(7257)
    TextView mTvSexSet;
    @BindView(6757)
    TextView mTvBirthdaySet;
    @BindView(6710)
    TextView mTvAddressSet;
    @BindView(7207)
    TextView mTvRefeeMobileSet;

    @BindView(7111)
    TextView mTvPersonNumber;
    @BindView(7112)
    TextView mTvPersonReferrer;
    @BindView(6734)
    TextView mTvAttentionTime;

    /**
     * Visible only while arrowVisible is true, which loadUserInfo sets from the getCouponStatus
     * result. action() opens the referee popup only in that state.
     */
    @BindView(6732)
    TextView mTvArrow;

    @BindView(5785)
    LinearLayout mLlSexClick;
    @BindView(5506)
    LinearLayout mLlBirthdayClick;
    @BindView(5477)
    LinearLayout mLlAddressClick;
    @BindView(5651)
    LinearLayout mLlManagerAddress;
    /**
     * Hidden when the SHOW_BANK_LAYOUT result is the string "0" and shown for any other non-null
     * result.
     */
    @BindView(5652)
    LinearLayout bankLayout;
    @BindView(5720)
    LinearLayout mLlPrivacyRootClick;
    @BindView(5738)
    LinearLayout mLlRefeeRootSet;
    /**
     * Shown only when loadRefereeMobile returns a non-empty string, and hidden whenever there is
     * no referee.
     */
    @BindView(5736)
    LinearLayout mLlRefeeMobileRootSet;
    @BindView(5058)
    FrameLayout mFlCopyRefConNoClick;

    /**
     * Rebuilt on every showAddressPicker call, so the picker always reflects the latest initial
     * selection.
     */
    private CustomPickerView provincePicker;                     //城市选择器
    private AreaDataManager addressData;                       //省市区数据管理类
    /**
     * Null until an avatar upload succeeds. After that it is reused when a nickname update
     * succeeds, so the avatar is persisted and broadcast again alongside the new nick.
     */
    private String uploadedAvatar;  //头像图片路径
    /**
     * Set from the picker choice or, on opening, from the server copy. showAddressPicker then maps
     * these names back to indices for the initial selection.
     */
    private String selectedProvince;  //所属省
    private String selectedCity;  //所属市
    private String selectedProvinceId;  //所属省ID
    private String selectedCityId;  //所属市ID

    /**
     * Despite the type, this presenter is used here only for UPLOAD_FILE and LOGOUT requests. Its
     * callbacks are wired in applyTitle.
     */
    private LoginPresenter fileUploader;
    private ImagePicker imagePicker;                                    // 图片选择
    /**
     * Null until the first PERSON_CENTER success. Every handler that patches or reads it checks
     * for null first, so events that arrive earlier are dropped.
     */
    private PersonInfoBean personInfo = null;
    /**
     * Holds the nickname typed into the dialog until UPDATE_CUSTOMER_NICK succeeds. Only then is
     * it shown, persisted and broadcast.
     */
    private String nick;
    private RefeePopup refeePopup;
    private boolean arrowVisible = false;
    /**
     * True when refereeId is empty or "0". It is recomputed on every showReferee call.
     */
    private boolean noReferee = false;
    /**
     * Set only by the real-name row click, so that the next BANK_CARD_AUTH_INFO result also
     * navigates. The onResume fetch leaves it false, so that fetch only updates the label. It is
     * cleared after any auth result and after any failed request.
     */
    private boolean waitingRealNameAuth = false;
    @BindView(6215)
    TextView realNameAuthTxt;

    /**
     * The ResultView callbacks cast the tag to PersonCenterRequest and forward it to the typed
     * handler. This success callback hides the shade for every request.
     */
    @Override
    public void onLoadSuccess(Object o) {
        onHideLoading((PersonCenterRequest) o);
    }

    @Override
    public void onLoadError(Object o, int errCode, String errMsg) {
        handleFailure((PersonCenterRequest) o, errCode, errMsg);
    }

    @Override
    public void onDataReceived(Object o, Object o2) {
        handleSuccess((PersonCenterRequest) o, o2);
    }

    @Override
    public void onRequestFinished(Object o) {
        handleLoadingState((PersonCenterRequest) o);
    }

    @Override
    public void attachPresenter(Object o) {
        onPresenterAttached((PersonCenterPresenter) o);
    }

    /**
     * The base class keeps this instance in presenter. Every use below casts it back to
     * PersonCenterPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return updateUnreadBadge();
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(
            new Intent(activity, PersonInfoActivity.class)
        );
    }

    /**
     * Does nothing until personInfo has loaded. On a successful popup action it re-fetches the
     * profile and the arrow state and tells the personal fragment to refresh.
     */
    @OnClick(6073)
    public void action() {
        if (personInfo == null) {
            return;
        }
        if (arrowVisible) {
            refeePopup = new RefeePopup(this, new RefeePopup.RefeeCallback() {
                @Override
                public void onSuccess() {
                    // Shows the arrow at once. loadUserInfo then corrects it from the server.
                    setArrowVisible(true);
                    ((PersonCenterPresenter) presenter).loadPersonCenter();//刷新
                    loadUserInfo();
                    LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("REFRESH_DATA_PERSONAL_FRAGMENT"));
                }
            });
            refeePopup.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super, matching the registration in initData so the receiver does not
        // outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    /**
     * Handles three actions. This activity also sends update_avatar and update_pic_and_nick
     * itself, so its own broadcasts come back here after an upload or a nick change.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "update_avatar":
                    String avatarUrl = intent.getStringExtra("avatar");
                    if (null != personInfo) {
                        personInfo.custAvatar = avatarUrl;
                    }
                    // A null or empty avatar URL still updates the view, through the default that
                    // getAvatarOrDefault supplies.
                    String displayAvatarUrl = TextMaskUtils.getAvatarOrDefault(avatarUrl);
                    FrescoImageUtils.setImageUri(mIvPicSet, displayAvatarUrl);
                    break;
                case "change_mobile_open":
                    // Only copies the three visibility flags into the cached bean; no view
                    // changes. Extras that are absent become 0. The flags reach the privacy screen
                    // through the JSON of personInfo.
                    if (null != personInfo) {
                        int mobileShow = intent.getIntExtra("UPDATE_MOBILE_TO_MEMBER", 0);
                        int mobileRefereeShow = intent.getIntExtra("UPDATE_MOBILE_TO_REFER", 0);
                        int logisticsRefereeShow = intent.getIntExtra("UPDATE_LOGISTICS_TO_REFER", 0);
                        personInfo.mobileShow = mobileShow;
                        personInfo.mobileRefereeShow = mobileRefereeShow;
                        personInfo.logisticsRefereeShow = logisticsRefereeShow;
                    }
                    break;
                case "update_pic_and_nick":
                    String updateAvatarUrl = intent.getStringExtra("avatar");
                    // Empty values are ignored here, so a broadcast carrying a nick and a null
                    // avatar changes only the nick.
                    if (!StringUtils.isEmpty(updateAvatarUrl) && null != personInfo) {
                        personInfo.custAvatar = updateAvatarUrl;
                        FrescoImageUtils.setImageUri(mIvPicSet, personInfo.custAvatar);
                    }
                    String updateNickUrl = intent.getStringExtra("con_name");
                    if (!StringUtils.isEmpty(updateNickUrl) && null != personInfo) {
                        personInfo.conName = updateNickUrl;
                        mTvPersonNickSet.setText(personInfo.conName);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initData() {
        // The base title header is hidden; the page uses its own MyTitleView instead.
        getTitleHolder().mTitleHeader.setVisibility(View.GONE);
        mTitleViewSet.setTitle(this, "账户管理").setRightTextVisible(false);
        IntentFilter intentFilter = new IntentFilter("change_mobile_open");
        intentFilter.addAction("update_avatar");
        intentFilter.addAction("update_pic_and_nick");
        // Registered before any request is sent, so broadcasts triggered by those requests are not
        // missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, intentFilter);
        ((PersonCenterPresenter) presenter).loadPersonCenter();
        loadUserInfo();
        applyTitle();
        // 创建图片选择对象
        imagePicker = ImagePicker.create(this);
        addressData = AreaDataManager.getInstance(getApplicationContext());
        // The order matters: index 0 maps to "1" and index 1 to "0" in showSexPicker, and the
        // pre-selection there uses the same indices.
        sexOptions.add("男");
        sexOptions.add("女");

        ((PersonCenterPresenter) presenter).showBankLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((PersonCenterPresenter) presenter).getBankCardAuthInfo();
    }

    /**
     * Builds the LoginPresenter whose inline ResultView handles only LOGOUT and UPLOAD_FILE; every
     * other ApiAction is ignored. onRequestFinished turns the shade on for these two actions, and
     * both success and failure turn it off again.
     */
    private void applyTitle() {
        fileUploader = new LoginPresenter(
            new ContextHolder(PersonInfoActivity.this),
            new ResultView() {
                @Override
                public void attachPresenter(Object o) {
                    handlePresenter((LoginPresenter) o);
                }

                @Override
                public void onRequestFinished(Object o) {
                    handleLoadingState((ApiAction) o);
                }

                @Override
                public void onLoadError(Object o1, int o2, String o3) {
                    handleFailure((ApiAction) o1, o2, o3);
                }

                @Override
                public void onLoadSuccess(Object o) {
                    handleCompleted((ApiAction) o);
                }

                @Override
                public void onDataReceived(Object o1, Object o4) {
                    handleSuccess((ApiAction) o1, o4);
                }

                public void handlePresenter(LoginPresenter loginPresenter) {
                }

                public void handleLoadingState(ApiAction apiAction) {
                    // Called from onRequestFinished. Only the two handled actions turn the shade
                    // on.
                    if (apiAction == ApiAction.LOGOUT || apiAction == ApiAction.UPLOAD_FILE) {
                        setShadeVisible(true);
                    }
                }

                public void handleFailure(ApiAction apiAction, int i, String str) {
                    // On failure the shade is cleared and a toast is shown: the server message for
                    // logout, a fixed text for upload. Nothing else changes.
                    if (apiAction == ApiAction.LOGOUT) {
                        setShadeVisible(false);
                        ToastUtils.cancel(getApplicationContext(), str, true);
                        return;
                    } else if (apiAction == ApiAction.UPLOAD_FILE) {
                        setShadeVisible(false);
                        ToastUtils.cancel(getApplicationContext(), "更新头像失败", true);
                        return;
                    }
                }

                // For UPLOAD_FILE the result is the uploaded avatar URL. It is shown, cached in
                // the model when personInfo is loaded, persisted under "avatar" and broadcast.
                public void handleSuccess(ApiAction apiAction, Object o) {
                    if (apiAction == ApiAction.LOGOUT) {
                        setShadeVisible(false);
                        // The session is cleared before the screen closes, so nothing on this page
                        // is used after logout.
                        LoginSessionUtils.logout();
                        finish();
                    } else if (apiAction == ApiAction.UPLOAD_FILE) {
                        setShadeVisible(false);
                        // The cast assumes an UPLOAD_FILE result is the avatar URL as a String.
                        uploadedAvatar = (String) o;
                        ToastUtils.cancel(getApplicationContext(), "更新头像成功", true);
                        FrescoImageUtils.setImageUri(mIvPicSet, uploadedAvatar);
                        if (null != personInfo) {
                            personInfo.custAvatar = uploadedAvatar;
                        }
                        SpUtils.put("Trgf_sp_file", getApplicationContext(), "avatar", uploadedAvatar);
                        //刷新
                        Intent intent = new Intent("update_avatar");
                        intent.putExtra("avatar", uploadedAvatar);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    }
                }

                public void handleCompleted(ApiAction apiAction) {
                }
            }
        );
    }

    /**
     * 是否显示后面倒三角
     */
    private void loadUserInfo() {
        // Any success shows the arrow and any failure hides it; the payload is ignored. Both paths
        // also clear the shade.
        ApiManager.getInstance().getCouponStatus(new ApiCallback<Object>() {
            @Override
            protected void onCallSuccess(Object o) {
                setShadeVisible(false);
                setArrowVisible(true);
            }

            @Override
            protected void onCallFail(int code, String msg) {
                setShadeVisible(false);
                setArrowVisible(false);
            }
        });
    }

    /**
     * Repaints every row from the server bean. It also copies sex, birthday, province and city
     * into the public fields that later edits resend unchanged.
     */
    private void showPersonInfo(PersonInfoBean personInfo) {
        mTvPersonNumber.setText(personInfo.conNo);
        showReferee(personInfo);
        mTvAttentionTime.setText(personInfo.createDt);

        FrescoImageUtils.setImageUri(mIvPicSet, personInfo.custAvatar);
        mTvPersonNickSet.setText(personInfo.conName);

        sex = personInfo.sex;
        birthday = personInfo.conBirthday;
        province = personInfo.province;
        city = personInfo.city;

        // A sex of "1" shows 男 and any other non-empty value shows 女. An empty value shows the
        // grey 请选择 placeholder.
        if (StringUtils.isNotEmpty(personInfo.sex)) {
            String sex = "女";
            if (StringUtils.equals(personInfo.sex, "1")) {
                sex = "男";
            }
            mTvSexSet.setText(sex);
            mTvSexSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_2));
        } else {
            mTvSexSet.setText("请选择");
            mTvSexSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
        }

        if (StringUtils.isNotEmpty(personInfo.conBirthday)) {
            //毫秒
            String conBirthday = DateUtil.formatTimestamp(Long.parseLong(personInfo.conBirthday), "yyyy-MM-dd");
            mTvBirthdaySet.setText(conBirthday);
            mTvBirthdaySet.setTextColor(ColorUtil.getColorRes(R.color.text_color_2));
        } else {
            mTvBirthdaySet.setText("请选择");
            mTvBirthdaySet.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
        }

        // Both parts must be present. They are joined without a separator, so 广东省 and 广州市 show as
        // 广东省广州市.
        if (StringUtils.isNotEmpty(personInfo.province) && StringUtils.isNotEmpty(personInfo.city)) {
            mTvAddressSet.setText(personInfo.province + personInfo.city);
            mTvAddressSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_2));
        } else {
            mTvAddressSet.setText("请选择");
            mTvAddressSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
        }
    }

    private void setArrowVisible(boolean visible) {
        this.arrowVisible = visible;
        if (visible) {
            mTvArrow.setVisibility(View.VISIBLE);
        } else {
            mTvArrow.setVisibility(View.GONE);
        }
    }

    private void showReferee(PersonInfoBean info) {
        if (info == null) {
            return;
        }
        // Example: refereeName null and refereeNo "123" give the text "(123)". With refereeId "0",
        // 暂无推荐人 is shown instead.
        noReferee = StringUtils.isEmpty(info.refereeId) || StringUtils.equals(info.refereeId, "0");
        String referee = StringUtils.isEmpty(info.refereeName) ? "" : info.refereeName;
        referee = referee.concat("(" + info.refereeNo + ")");
        mTvPersonReferrer.setText(noReferee ? "暂无推荐人" : referee);
        mLlRefeeRootSet.setVisibility(View.VISIBLE);
        // disTime is createDt minus memberTagTime in milliseconds. The referee section is hidden
        // only when there is no referee and creation is not earlier than the tag time. A member
        // with no referee whose tag time is later than creation still sees 暂无推荐人.
        long disTime = DateUtil.parseTimeMillis(info.createDt) - DateUtil.parseTimeMillis(info.memberTagTime);
        LogUtils2.logDebug("action: disTime = " + disTime);
        if (disTime >= 0 && noReferee) {
            mLlRefeeRootSet.setVisibility(View.GONE);
        }
        //推荐人无id（没有手机号）
        if (noReferee) {
            mLlRefeeMobileRootSet.setVisibility(View.GONE);
            mFlCopyRefConNoClick.setVisibility(View.GONE);
        } else {
            mFlCopyRefConNoClick.setVisibility(View.VISIBLE);
            // Runs on every showReferee call that has a referee, including the redraw after
            // GET_REFEREE_INFO, so the mobile is fetched again each time.
            loadRefereeMobile();
        }
    }

    public void handleSuccess(PersonCenterRequest action, Object data) {
        switch (action) {
            case PERSON_CENTER:
                // Replaces the whole cached bean, so any fields patched earlier by broadcasts are
                // overwritten by the server copy.
                personInfo = (PersonInfoBean) data;
                showPersonInfo(personInfo);
                break;
            case GET_REFEREE_INFO:
                RefereeBean refereeBean = (RefereeBean) data;
                if (personInfo != null) {
                    personInfo.refMobile = refereeBean.refee_mobile;
                    personInfo.refereeName = refereeBean.refee_name;
                    showReferee(personInfo);
                }
                break;
            case SHOW_BANK_LAYOUT:
                if (data == null) {
                    return;
                }
                // Only the exact string "0" hides the row. An empty string or any other value
                // shows it, and a null result leaves the row as it was.
                if (!TextUtils.isEmpty(data.toString()) && "0".equals(data.toString())) {
                    bankLayout.setVisibility(View.GONE);
                } else {
                    bankLayout.setVisibility(View.VISIBLE);
                }
                break;
            case BANK_CARD_AUTH_INFO:
                // Stays true only for a null result or status 0; these are the cases where a tap
                // opens the auth form instead of the result page.
                boolean nextAction = true;
                if (data == null) {
                    realNameAuthTxt.setText("去认证");
                } else {
                    AuthBankCardInfoBean info = (AuthBankCardInfoBean) data;
                    // Status 1 shows 已认证 and status 2 shows 认证中. Any other value except 0, for
                    // example 3, shows 认证失败 and leads to the result page.
                    switch (info.getAuthStatus()) {
                        case 1:
                            realNameAuthTxt.setText("已认证");
                            nextAction = false;
                            break;
                        case 2:
                            realNameAuthTxt.setText("认证中");
                            nextAction = false;
                            break;
                        case 0:
                            realNameAuthTxt.setText("去认证");
                            break;
                        default:
                            realNameAuthTxt.setText("认证失败");
                            nextAction = false;
                            break;
                    }
                }
                if (waitingRealNameAuth) {
                    if (nextAction) {
                        RealNameAuthActivity.startActivity(this, 0);
                    } else {
                        RealNameResultActivity.startActivity(this);
                    }
                }
                waitingRealNameAuth = false;
                break;
            case UPDATE_CUSTOMER_NICK:
                setShadeVisible(false);
                ToastUtils.cancel(getApplicationContext(), "更新昵称成功", true);
                DisplayUtils.hideSoftInputFromActivity(this);
                // Writes the nick saved in onNickChanged, which is the value sent in the request.
                // The avatar is written only if one was uploaded during this screen's life.
                SpUtils.put("Trgf_sp_file", getApplicationContext(), "con_name", nick);
                if (!TextUtils.isEmpty(uploadedAvatar)) {
                    SpUtils.put("Trgf_sp_file", getApplicationContext(), "avatar", uploadedAvatar);
                }
                LoginSessionUtils.onLoginComplete();
                mTvPersonNickSet.setText(nick);
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("REFRESH_DATA_PERSONAL_FRAGMENT"));
                // The avatar extra may be null when no upload happened; receivers, including this
                // one, skip empty values.
                Intent intent = new Intent("update_pic_and_nick");
                intent.putExtra("avatar", uploadedAvatar);
                intent.putExtra("con_name", nick);
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
                break;
            case GET_AGREEMENT:
                // A null result stops here without opening the bank-card screen.
                if (null == data) {
                    return;
                }
                UseBankCardOrAgreementBean bankCardOrAgreementBean = (UseBankCardOrAgreementBean) data;
                if (null == bankCardOrAgreementBean) {
                    return;
                }
                // Each value is stored only when non-empty, so an empty one leaves any earlier
                // stored value in place.
                if (!StringUtils.isEmpty(bankCardOrAgreementBean.contractUrl)) {
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "contract_url_yl", bankCardOrAgreementBean.contractUrl);
                }
                if (!StringUtils.isEmpty(bankCardOrAgreementBean.templateId)) {
                    SpUtils.put("Trgf_sp_file", CoreApplication.getInstance(), "template_id", bankCardOrAgreementBean.templateId);
                }
                // The bank-card screen opens only from this success path. The row click itself
                // only requests the agreement.
                BankCardManagerActivity.startActivity(this, null, false);
                break;
            default:
                break;
        }
    }

    public void handleFailure(PersonCenterRequest action, int errCode, String errMsg) {
        // Shows the server message, or the generic service-error string when the message is empty.
        if (!StringUtils.isEmpty(errMsg)) {
            ToastUtils.cancel(getBaseContext(), errMsg, true);
        } else {
            ToastUtils.cancel(getBaseContext(), getString(R.string.string_service_error), true);
        }
        // Cleared on any failed request, so a later auth fetch from onResume cannot navigate on
        // its own.
        waitingRealNameAuth = false;

        if (action == PersonCenterRequest.UPDATE_CUSTOMER_NICK) {
            setShadeVisible(false);
            ToastFacade.show("更新头像失败");
        }
    }

    /**
     * Called from onRequestFinished. Only these two requests turn the shade on; every other
     * request leaves it unchanged.
     */
    public void handleLoadingState(PersonCenterRequest action) {
        if (action == PersonCenterRequest.CHANGE_MOBILE_OPEN) {
            setShadeVisible(true);
        } else if (action == PersonCenterRequest.GET_AGREEMENT) {
            setShadeVisible(true);
        }
    }

    /**
     * Hides the shade for every request type, whichever one started it.
     */
    public void onHideLoading(PersonCenterRequest action) {
        setShadeVisible(false);
    }

    @Override
    public void onRequestPermissionsResult(
        int requestCode,
        @NonNull String[] permissions,
        @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Cancelling the image picker needs no cleanup here.
     */
    @Override
    public void onCancel() {
    }

    @Override
    protected String getTitleText() {
        return "账户管理";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker codes go to imagePicker, which reports back through onImageReady or onError.
        // Code 10000 is the request code used by both permission requests in this class.
        if (
            requestCode != ImagePicker.REQUEST_CAMERA
                && requestCode != ImagePicker.REQUEST_GALLERY
                && requestCode != ImagePicker.REQUEST_CROP
        ) {
            // When code 10000 returns with both camera and storage granted, the camera is started
            // directly.
            if (requestCode == 10000
                && PermissionRequest.hasPermissions(PersonInfoActivity.this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            })) {
                launchCamera();
            }
        } else {
            imagePicker.handleActivityResult(this, requestCode, resultCode, data);
        }
    }

    private void launchCamera() {
        // Each shot gets a new random .jpg in the app image directory, so earlier captures are not
        // overwritten.
        File img = new File(FileUtils.createRandomFile(AppConfig.getInstance().getImageDir(), ".jpg"));
        imagePicker.openCamera(PersonInfoActivity.this, img);
        dismissPopup();
    }

    /**
     * Builds the bottom chooser view. Each button either starts a source and closes the popup, or
     * just closes it.
     */
    private View buildAvatarPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_user_bottom, null);
        TextView tvPhoto = view.findViewById(R.id.btn_photo);
        TextView tvGallery = view.findViewById(R.id.btn_gallery);
        TextView tvCancel = view.findViewById(R.id.btn_cancel);
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a camera denial nothing happens and the popup stays open.
                PermissionCallback callback = new PermissionCallback() {
                    @Override
                    public void onSucceed(int requestCode, List<String> accessPermissions) {
                        launchCamera();
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {

                    }
                };

                new PermissionRequest(callback)
                    .request(PersonInfoActivity.this, 10000, Manifest.permission.CAMERA);
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery needs no extra permission request here, because changeAvatar already
                // asked for storage before the popup was shown.
                imagePicker.openGallery(PersonInfoActivity.this);
                dismissPopup();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        return view;
    }

    private void dismissPopup() {
        // Closes whichever popup BottomPopupHelper is showing for this window.
        BottomPopupHelper.getInstance(getWindow()).dismissPopup();
    }

    protected PersonCenterPresenter updateUnreadBadge() {
        // Passes this activity as the ResultView, which is why the callbacks at the top receive
        // PersonCenterRequest tags.
        return new PersonCenterPresenter(new ContextHolder(getBaseContext()), this);
    }

    /**
     * Filled once in initData with 男 then 女.
     */
    private ArrayList<String> sexOptions = new ArrayList<>();
    /**
     * These hold the last server values (sex "1" or "0", birthday as epoch-millisecond text) and
     * change only in showPersonInfo. An edit sent before the reload returns therefore carries the
     * older values of the other fields.
     */
    public String birthday;// 出生日期
    public String sex;// 性别
    public String province;// 省份
    public String city;// 城市

    @Override
    public void onImageReady(int requestCode, File img) {
        // Camera and gallery results are first cropped to a square into a new file. The crop
        // result comes back here as REQUEST_CROP.
        switch (requestCode) {
            case ImagePicker.REQUEST_CAMERA:
            case ImagePicker.REQUEST_GALLERY:
                File output = new File(FileUtils.createRandomFile(
                    AppConfig.getInstance().getImageDir(),
                    ".jpg"
                ));
                Crop.of(Uri.fromFile(img), Uri.fromFile(output)).asSquare().start(this);
                break;
            case ImagePicker.REQUEST_CROP:
                // Compresses the cropped file in place, overwriting it, before upload. The upload
                // result arrives as UPLOAD_FILE in the LoginPresenter callbacks.
                BitmapUtil.compressFile(img, img, 500);
                LogUtils2.logInfo("displayImage: FileSize11 = " + FileUtils.getFormattedFileSize(img));
                fileUploader.uploadFileAvatar(img);
                break;
            default:
                Timber.d("action unknown");
                break;
        }
    }

    @Override
    public void onError(CoreException exception) {
        // Picker errors only raise a toast with the exception message; no state changes.
        ToastUtils.cancel(getApplication(), exception.getMessage(), true);
    }


    public void onPresenterAttached(PersonCenterPresenter presenter) {

    }

    /**
     * Fetches the referee mobile through the PersonCenterApi getVersion call. A non-empty String
     * shows the row, while an empty string or a failure hides it. A non-String success leaves the
     * row unchanged.
     */
    private void loadRefereeMobile() {
        PersonCenterApi.getInstance()
            .getVersion(new ApiCallback() {
                @Override
                protected void onCallSuccess(Object data) {
                    if (data instanceof String) {
                        String mobile = (String) data;
                        if (!StringUtils.isEmpty(mobile)) {
                            mTvRefeeMobileSet.setText(mobile);
                            mLlRefeeMobileRootSet.setVisibility(View.VISIBLE);
                        } else {
                            mLlRefeeMobileRootSet.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                protected void onCallFail(int code, String msg) {
                    mLlRefeeMobileRootSet.setVisibility(View.GONE);
                }
            });
    }

    @OnClick(5529)
    public void changeAvatar(View view) {
        // The chooser opens only after storage permission is granted. On denial nothing is shown.
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, List<String> accessPermissions) {
                BottomPopupHelper.getInstance(getWindow()).show(buildAvatarPopup(), getContentContainer());
            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {

            }
        };

        new PermissionRequest(callback)
            .request(this, 10000, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @OnClick(5528)
    public void onClickChangeNick() {
        // The dialog starts with the current label text. Only the confirmed value reaches the
        // presenter.
        DialogFragmentHelper.showChangeNick(this, mTvPersonNickSet.getText().toString(), "hang_nick", true,
            new DialogFChangeNick.ChangeNickListener() {
                @Override
                public void onNickChanged(String newNick) {
                    // An empty nick is rejected with a toast, and no request is sent.
                    if (TextUtils.isEmpty(newNick)) {
                        ToastUtils.cancel(getApplicationContext(), "请输入昵称", true);
                        return;
                    }
                    nick = newNick;
                    ((PersonCenterPresenter) presenter).updateCustomerNick(newNick);
                }

                @Override
                public void onDismiss3() {
                }
            });
    }

    @OnClick(5720)
    public void onClickManagerPrivacy() {
        // A quick second tap is ignored. The cached bean is passed to the privacy screen as JSON.
        if (ViewClickManager.isDoubleClick(mLlPrivacyRootClick)) {
            return;
        }
        PersonPrivacyActivity.startActivity(this, GsonUtils.toJson(personInfo));
    }

    @OnClick(5651)
    public void onClickManagerAddress() {
        if (ViewClickManager.isDoubleClick(mLlManagerAddress)) {
            return;
        }
        AddressListActivity.startActivity(this);
    }

    @OnClick(5652)
    public void onClickManagerBankcard() {
        // This only asks for the agreement; GET_AGREEMENT success stores its values and then opens
        // the bank-card screen.
        if (ViewClickManager.isDoubleClick(bankLayout)) {
            return;
        }
        ((PersonCenterPresenter) presenter).getAgreement();
    }

    @OnClick(6214)
    public void onClickRealNameAuth(){
        // The flag must be set before the fetch so the BANK_CARD_AUTH_INFO result navigates. The
        // shade is hidden again by onLoadSuccess or onHideLoading.
        setShadeVisible(true);
        waitingRealNameAuth = true;
        ((PersonCenterPresenter) presenter).getBankCardAuthInfo();
    }

    @OnClick({5055, 5058, 5059})
    public void onClickCopy(View view) {
        // The member and referee numbers are copied only when loaded and non-empty. The referee
        // mobile is copied from whatever its label shows.
        if (view.getId() == R.id.fl_copy_con_no_click) {
            if (personInfo != null && !StringUtils.isEmpty(personInfo.conNo)) {
                ClipboardUtils.getInstance(this).copyText("fl_copy_con_no_click", personInfo.conNo);
                ToastUtils.cancel(this, "会员号已复制", true);
            }
        } else if (view.getId() == R.id.fl_copy_ref_con_no_click) {
            if (personInfo != null && !StringUtils.isEmpty(personInfo.refereeNo)) {
                ClipboardUtils.getInstance(this).copyText("fl_copy_ref_con_no_click", personInfo.refereeNo);
                ToastUtils.cancel(this, "推荐人会员号已复制", true);
            }
        } else if (view.getId() == R.id.fl_copy_ref_mobile_click) {
            ClipboardUtils.getInstance(this).copyText("fl_copy_ref_mobile_click", mTvRefeeMobileSet.getText().toString());
            ToastUtils.cancel(this, "推荐人手机号已复制", true);
        }
    }

    @OnClick(5785)
    public void onClickSex() {
        showSexPicker();
    }

    private void showSexPicker() {
        // The label updates before the server confirms the change. Choosing 男 sends "1" and 女
        // sends "0", together with the current birthday, province and city.
        CustomPickerView showSexPick = new PickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String sex = sexOptions.get(options1);
                mTvSexSet.setText(sex);
                mTvSexSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_2));

                HashMap<String, String> map = new HashMap<>();
                map.put("sex", StringUtils.equals("男", sex) ? "1" : "0");
                map.put("conBirthday", birthday);
                map.put("province", province);
                map.put("city", city);
                submitPersonInfo(map);
            }
        }).a("选择性别")
            .f(ColorUtil.getCompatColor(CoreApplication.getInstance(), com.zenlavik.common.R.color.line_color_9))
            .g(ColorUtil.getCompatColor(CoreApplication.getInstance(), com.zenlavik.common.R.color.text_color_1))
            .a(ColorUtil.getCompatColor(CoreApplication.getInstance(), com.zenlavik.common.R.color.text_color_10))
            .b(ColorUtil.getCompatColor(CoreApplication.getInstance(), com.zenlavik.common.R.color.text_color_2))
            .i(7)
            .h(StringUtils.equals("女", mTvSexSet.getText().toString()) ? 1 : 0)
            .a(3.0F)
            .d(16)
            .c(16)
            .e(16)
            .a();

        // The pre-selection is index 1 when the label reads 女; otherwise it is 0, which includes
        // the 请选择 placeholder.
        showSexPick.setPicker(sexOptions);
        showSexPick.show();
    }

    @OnClick(5506)
    public void onClickBirthday() {
        showBirthdayPicker();
    }


    /**
     * The default selection is 1990-01-01, and the range runs from 1900-01-01 to today.
     */
    private void showBirthdayPicker() {
        Calendar selectedDate = Calendar.getInstance(); // 当前时间
        Calendar startDate = Calendar.getInstance();  // 开始时间
        Calendar endDate = Calendar.getInstance(); // 终止时间
        selectedDate.set(1990, Calendar.JANUARY, 1);
        startDate.set(1900, Calendar.JANUARY, 1);
        endDate.setTime(new Date());
        //已经存在出生年月
        if (StringUtils.isNotEmpty(mTvBirthdaySet.getText())) {
            // The 请选择 placeholder does not match yyyy-MM-dd. Whenever parseDate returns null, the
            // 1990 default stays selected.
            Date date = DateUtil.parseDate(mTvBirthdaySet.getText().toString(), "yyyy-MM-dd");
            if (date != null) {
                selectedDate.setTime(date);
            }
        }
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                LogUtils2.logDebug("onTimeSelect: " + GsonUtils.toJson(date));
                //13位
                LogUtils2.logDebug("onTimeSelect: getTime = " + date.getTime());
                String timeSelect = DateUtils.formatDate(date, "yyyy-MM-dd");
                LogUtils2.logDebug("onTimeSelect: " + timeSelect);
                if (StringUtils.isNotEmpty(timeSelect)) {
                    mTvBirthdaySet.setText(timeSelect);
                    mTvBirthdaySet.setTextColor(ColorUtil.getColorRes(R.color.text_color_2));

                    HashMap<String, String> map = new HashMap<>();
                    map.put("sex", sex);
                    map.put("province", province);
                    map.put("city", city);
                    // Sends epoch milliseconds as text, the same form showPersonInfo parses back
                    // into a date.
                    map.put("conBirthday", date.getTime() + "");
                    submitPersonInfo(map);
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
            .setTitleText("选择生日")
            .setTitleBgColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), com.zenlavik.common.R.color.line_color_9))
            .setTitleColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), com.zenlavik.common.R.color.text_color_1))
            .setSubmitColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), com.zenlavik.common.R.color.text_color_10))
            .setCancelColor(ColorUtil.getCompatColor(CoreApplication.getInstance(), com.zenlavik.common.R.color.text_color_2))
            .setItemVisibleCount(11)
            .setLineSpacingMultiplier(3.0F)
            .setTitleSize(16)
            .setSubCalSize(16)
            .setContentTextSize(16)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .build()
            .show();
    }


    @OnClick(5477)
    public void onClickAddress() {
        showAddressPicker();
    }

    private void showAddressPicker() {
        // options1 indexes the province list and options2 the city list of that province. The
        // third level is not used.
        provincePicker = new PickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectedProvince = addressData.getProvinces().get(options1).getPickerViewText();
                selectedCity = addressData.getCities().get(options1).get(options2).getName();
                selectedProvinceId = addressData.getProvinces().get(options1).getId();
                selectedCityId = addressData.getCities().get(options1).get(options2).getId();

                //选中区域名
                String selectArea = selectedProvince + selectedCity;
                mTvAddressSet.setText(selectArea);
                mTvAddressSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_2));

                HashMap<String, String> map = new HashMap<>();
                map.put("sex", sex);
                map.put("conBirthday", birthday);
                map.put("province", selectedProvince);
                map.put("city", selectedCity);
                submitPersonInfo(map);
            }
        }).a("选择省市")
            .f(ColorUtil.getCompatColor(CoreApplication.getInstance(), com.zenlavik.common.R.color.line_color_9))
            .g(ColorUtil.getCompatColor(CoreApplication.getInstance(), com.zenlavik.common.R.color.text_color_1))
            .a(ColorUtil.getCompatColor(CoreApplication.getInstance(), com.zenlavik.common.R.color.text_color_10))
            .b(ColorUtil.getCompatColor(CoreApplication.getInstance(), com.zenlavik.common.R.color.text_color_2))
            .i(15)
            .a(3.0F)
            .d(16)
            .c(16)
            .e(16)
            .a();

        provincePicker.setPicker(addressData.getProvinces(), addressData.getCities());  // 添加数据源
        // When personInfo is loaded and the server copy has both parts, it overrides the
        // previous picker choice for the initial selection.
        final boolean isNewFormat = personInfo != null && StringUtils.isNotEmpty(personInfo.province) && StringUtils.isNotEmpty(personInfo.city);
        // The server copy wins when it has both parts. Otherwise the previous picker choice is
        // used, and with neither the selection starts at 0,0,0.
        if (isNewFormat) {
            selectedProvince = personInfo.province;
            selectedCity = personInfo.city;
        }
        if (TextUtils.isEmpty(selectedProvince) || TextUtils.isEmpty(selectedCity)) {
            provincePicker.setSelectOptions(0, 0, 0);
        } else {
            // 如果选中了省市，根据省市 找到下标 设置 区域选项
            int mSelect1 = 0, mSelect2 = 0;
            // A province name with no match leaves index 0, and the city search below then runs
            // inside the first province.
            for (int i = 0; i < addressData.getProvinces().size(); i++) {
                if (TextUtils.equals(addressData.getProvinces().get(i).getName(), selectedProvince)) {
                    mSelect1 = i;
                    selectedProvinceId = addressData.getProvinces().get(i).getId();
                    break;
                }
            }

            // 根据城市找到市的下标
            for (int i = 0; i < addressData.getCities().get(mSelect1).size(); i++) {
                if (TextUtils.equals(addressData.getCities().get(mSelect1).get(i).getName(), selectedCity)) {
                    mSelect2 = i;
                    selectedCityId = addressData.getCities().get(mSelect1).get(i).getId();
                    break;
                }
            }
            provincePicker.setSelectOptions(mSelect1, mSelect2);
        }
        provincePicker.show();

        LogUtils2.logDebug("showPickView: mProvinceId == null ??  == " + (selectedProvinceId == null));
    }


    private void submitPersonInfo(HashMap<String, String> map) {
        // Success reloads the person center, so the labels and the public fields come from the
        // saved server copy. Failure is ignored, so the label keeps the picked value until the
        // next reload.
        ApiManager.getInstance().submitOrderMap(map, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                LogUtils2.logDebug("onCallSuccess: 提交成功");
                ((PersonCenterPresenter) presenter).loadPersonCenter();
            }

            @Override
            protected void onCallFail(int code, String msg) {
            }
        });

    }

}
