/*
 * Contact screen showing phone and online service hours and an after-sales notice, taken from the
 * cached official document list. setupHeaderViews fills these texts in initData and again whenever
 * an OFFICIAL_DOC_CHANGE_ACTION event arrives. The phone button asks for CALL_PHONE permission and
 * then opens the dialer with the stored number. The online button sends users with no stored token
 * to login and everyone else to the operator page, and both contact paths log a "contact"
 * analytics event tagged with the source page from the intent.
 */
package com.zenlavik.common.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.GetOfficialDocListBean;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.OfficialDocUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.SpUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import service.ChatServiceManager;

/**
 * Registered under this router path, so it can be opened by path as well as through startActivity.
 */
@Route(path = "/common/ServiceAndHelpActivity")
public class ServiceAndHelpActivity extends BaseMVPActivity {


    @BindView(R2.id.tv_tel_service_time_set)
    TextView mTvTelServiceTimeSet;
    @BindView(R2.id.iv_call_phone_click)
    ImageView mIvCallPhoneClick;
    @BindView(R2.id.tv_online_service_time_set)
    TextView mTvOnlineServiceTimeSet;
    @BindView(R2.id.iv_service_click)
    ImageView mIvServiceClick;
    @BindView(R2.id.tv_after_sale_title_set)
    TextView mTvAfterSaleTitleSet;
    @BindView(R2.id.tv_after_sale_content_set)
    TextView mTvAfterSaleContentSet;

    /**
     * Static, so the number outlives this instance and is shared by all instances; it is only
     * overwritten with a non-empty value, so an empty document keeps the last known number.
     */
    private static String phoneNumber;
    private ChatServiceManager serviceHelper;

    /**
     * Page that opened this screen, taken from the intent and sent as triggerPage in both contact
     * events; null if the caller gave none.
     */
    private String source;

    public static void startActivity(Activity activity, String source) {
        Intent intent = new Intent(activity, ServiceAndHelpActivity.class);
        intent.putExtra("source",source);
        activity.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void initData() {
        source = getIntent().getStringExtra("source");
        SensorsTracker.ignoreView2(mIvCallPhoneClick);
        SensorsTracker.ignoreView2(mIvServiceClick);
        getRightTextView().setVisibility(View.GONE);
        serviceHelper = new ChatServiceManager(this);

        setupHeaderViews();
    }

    /**
     * Does nothing when no document list is cached. Service-hour texts are cleared when their
     * entry is missing or empty, but the after-sales title and content keep their old text in that
     * case, so a refresh never blanks them.
     */
    private void setupHeaderViews() {
        GetOfficialDocListBean wxSubBean = OfficialDocUtils.getOfficialDocList();
        if (wxSubBean != null) {
            if (wxSubBean.customer_service_time != null && !StringUtils.isEmpty(wxSubBean.customer_service_time.docContent)) {
                mTvTelServiceTimeSet.setText("服务时间 " + wxSubBean.customer_service_time.docContent);
            } else {
                mTvTelServiceTimeSet.setText("");
            }

            if (wxSubBean.customer_service_number != null) {
                if (!StringUtils.isEmpty(wxSubBean.customer_service_number.docContent)) {
                    phoneNumber = wxSubBean.customer_service_number.docContent;
                }
            }

            if (wxSubBean.online_service_time != null && !StringUtils.isEmpty(wxSubBean.online_service_time.docContent)) {
                mTvOnlineServiceTimeSet.setText("服务时间 " + wxSubBean.online_service_time.docContent);
            } else {
                mTvOnlineServiceTimeSet.setText("");
            }

            if (wxSubBean.After_sale_description != null) {
                if (!StringUtils.isEmpty(wxSubBean.After_sale_description.docTitle)) {
                    mTvAfterSaleTitleSet.setText(wxSubBean.After_sale_description.docTitle);
                }
                if (!StringUtils.isEmpty(wxSubBean.After_sale_description.docContent)) {
                    mTvAfterSaleContentSet.setText(wxSubBean.After_sale_description.docContent);
                }
            }


        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_service_and_help;
    }


    /**
     * Request code 1001 identifies this permission request; if the user denies it, nothing
     * happens.
     */
    @OnClick(R2.id.iv_call_phone_click)
    public void onClickCallPhone() {
        new PermissionRequest(new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, List<String> grantedPermissions) {
                callPhone(phoneNumber);
            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {
            }
        }).request(this, 1001, Manifest.permission.CALL_PHONE);
    }

    /**
     * An empty number returns before any tracking, so no contact event is logged for a call that
     * cannot be made. ACTION_DIAL only opens the dialer with the number filled in; the user still
     * places the call.
     */
    private void callPhone(String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            return;
        }

        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put("triggerPage", source);
            eventJson.put("contactType", "电话客服");
            SensorsTracker.trackEventWithJson("contact",eventJson);
        } catch (JSONException exception) {
            UmengAnalytics.reportError(CoreApplication.getInstance(), exception);
        }
        UmengAnalytics.onEventWithMap(this, "hotline", ParamsBuilder.build(new String[]{"source"}, new String[]{this.getClass().getName()}));
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * An empty stored token counts as not logged in, so the user is sent to login and no contact
     * event is recorded.
     */
    @OnClick(R2.id.iv_service_click)
    public void onClickService() {

        String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        if (StringUtils.isEmpty(token)){
            LoginActivity.startActivity(ServiceAndHelpActivity.this);
        } else {
            new ServiceSetUpHelper().navigateToOperatorPage(this);
            try {
                JSONObject eventJson = new JSONObject();
                eventJson.put("triggerPage", source);
                eventJson.put("contactType", "在线客服");
                SensorsTracker.trackEventWithJson("contact",eventJson);
            } catch (JSONException exception) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), exception);
            }
            UmengAnalytics.onEventWithMap(this, "onlineservice", ParamsBuilder.build(new String[]{"source"}, new String[]{this.getClass().getName()}));
        }
    }

    @OnClick(6149)
    public void onClickAboutUs() {
        AboutUsActivity.startActivity(this);
    }

    /**
     * Re-runs setupHeaderViews so the texts and stored number follow updates to the official
     * document list while the screen is open.
     */
    @Override
    protected void onEventChanged(ActionEvent event) {
        super.onEventChanged(event);
        switch (event) {
            case OFFICIAL_DOC_CHANGE_ACTION:
                setupHeaderViews();
                break;

            default:
                break;
        }
    }

    @Override
    protected String getTitleText() {
        return "关于";
    }
}
