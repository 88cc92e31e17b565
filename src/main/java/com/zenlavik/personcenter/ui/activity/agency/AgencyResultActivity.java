/*
 * Shows the outcome of an agency application: a status picture, title and description, plus either
 * a QR code panel or a retry panel. The status comes either as JSON passed in the launching intent
 * or, when that is empty or yields no bean, from a presenter request. The answer to that request
 * comes back through the ResultView callbacks onDataReceived and onLoadError. Both paths end in
 * updateView, which switches on the numeric status. Opening the page also broadcasts a refresh to
 * the personal page, and the two go-around controls broadcast messages asking the main screen to
 * return to its home tab.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.agency.AgencyResultBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import org.apache.commons.lang3.StringUtils;

/**
 * 申请代理结果页
 */
@Route(path = "/personcenter/AgencyResultActivity")
public class AgencyResultActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

    /**
     * These fields are filled by AgencyResultActivity_ViewBinding from the content layout, and
     * unbind sets them back to null.
     */
    @BindView(R2.id.iv_img_set)
    ImageView mIvStateImgSet;//状态图片
    @BindView(R2.id.tv_state_set)
    TextView mTvStateSet;//状态

    @BindView(R2.id.tv_state_desc_set)
    TextView mTvStateDescSet;//状态描述

    @BindView(R2.id.ll_erweima_root_set)
    LinearLayout mLlErweimaRootSet;//二维码父布局

    @BindView(R2.id.iv_erweima_set)
    SimpleDraweeView mIvErweimaSet;//二维码

    @BindView(R2.id.ll_apply_fail_root_set)
    LinearLayout mLlApplyFailRootSet;//申请失败父布局

    @BindView(R2.id.tv_apply_again_click)
    TextView mTvApplyAgainClick;//点击重新申请 Button

    /**
     * The small and big go-around controls both end in setupHeaderViews, so they do the same
     * thing.
     */
    @BindView(R2.id.tv_go_around_click_s)
    TextView mTvGoAroundClickS;
    @BindView(R2.id.ll_go_around_click_b)
    LinearLayout mLlGoAroundClickB;
    @BindView(R2.id.tv_go_around_click_b)
    TextView mTvGoAroundClickB;


    @Override
    protected String getTitleText() {
        return "申请代理";
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Kept protected and separate from createPresenter so a subclass can supply another presenter.
     * The activity is passed both inside the ContextHolder and as the result view that receives
     * the callbacks.
     */
    protected PersonCenterPresenter buildPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_agency_result;
    }

    /**
     * Passes no result data, so initData falls back to asking the presenter for the status.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, AgencyResultActivity.class);
        activity.startActivity(intent);
    }

    /**
     * resultData should be AgencyResultBean JSON, and the extra key must match the one read in
     * initData.
     */
    public static void startActivity(Activity activity, String resultData) {
        Intent intent = new Intent(activity, AgencyResultActivity.class);
        intent.putExtra("STRING_RESULT_DATA", resultData);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Starts empty so a missing extra is handled like empty data; a null from getStringExtra
        // is also rejected by isNotEmpty.
        String resultData = "";
        if (getIntent().hasExtra("STRING_RESULT_DATA")) {
            resultData = getIntent().getStringExtra("STRING_RESULT_DATA");
        }
        // When the extra is absent or StringUtils.isNotEmpty rejects it, resultBean stays null and the status is
        // requested from the server instead. That answer arrives in handleResult.
        AgencyResultBean resultBean = null;
        if (StringUtils.isNotEmpty(resultData)) {
            resultBean = GsonUtils.fromJson(resultData, AgencyResultBean.class);
        }
        if (resultBean != null) {
            this.updateView(resultBean);
        } else {
            // Until onDataReceived answers, the views keep their layout defaults.
            presenter.getAgencyResult();
        }
        //刷新我的页面
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(new Intent("refresh_personal_agent"));
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Hides the title bar's right-hand action; INVISIBLE keeps its space in the bar, unlike
        // GONE.
        rightActionView.findViewById(com.zenlavik.common.R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    /**
     * 更新页面
     */
    private void updateView(AgencyResultBean bean) {
        // Status 0 shows the waiting image, the description, the QR panel and the big go-around
        // control, and hides the retry panel. Status 2 shows the fail image and the description,
        // shows the retry panel and hides the QR panel. Status 1 changes only the status text and
        // leaves every other view as it was. Any other value changes nothing.
        switch (bean.status) {
            case 0://审核中
                mIvStateImgSet.setImageResource(R.mipmap.agency_waiting);
                mTvStateSet.setText("审核中");
                mTvStateDescSet.setText(bean.copywriting);
                mLlErweimaRootSet.setVisibility(View.VISIBLE);
                mLlApplyFailRootSet.setVisibility(View.GONE);
                mLlGoAroundClickB.setVisibility(View.VISIBLE);
                // The QR code URL comes from the bean and is loaded through Fresco as a thumbnail.
                FrescoImageUtils.loadThumbnail(mIvErweimaSet, bean.weChatqrCodeImg);
                break;
            case 1://通过
                mTvStateSet.setText("审核通过");
                break;
            case 2://不通过
                mIvStateImgSet.setImageResource(R.mipmap.agency_fail);
                mTvStateSet.setText("申请失败");
                mTvStateDescSet.setText(bean.copywriting);
                mLlErweimaRootSet.setVisibility(View.GONE);
                mLlApplyFailRootSet.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Left empty; the presenter in use is the one returned by createPresenter.
     */
    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {

    }

    @Override
    public void onDataReceived(PersonCenterRequest type, Object object) {
        switch (type) {
            case GET_AGENCY_RESULT:
                // A null payload leaves the page unchanged. The cast assumes the presenter
                // delivers an AgencyResultBean for this request type.
                if (object == null) {
                    return;
                }
                AgencyResultBean resultBean = (AgencyResultBean) object;
                if (resultBean != null) {
                    this.updateView(resultBean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadError(PersonCenterRequest type, int errCode, String errMsg) {
        switch (type) {
            case GET_AGENCY_RESULT:
                // Confirming the alert closes the page, since it has no status to show; cancelling
                // does nothing.
                DialogFragmentHelper.showAlertNew(this,
                        getString(com.zenlavik.common.R.string.dialog_title_defaut_string), "代理申请结果查询失败，请稍后重试!", "", "确定", "agency_apply",
                        false, new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            default:
                break;
        }
    }


    @Override
    public void onRequestFinished(PersonCenterRequest type) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest type) {
        setShadeVisible(false);
    }

    /**
     * Opens the application form and closes this page, so going back from the form does not return
     * to the old result.
     */
    @OnClick(R2.id.tv_apply_again_click)
    public void onClickApplyAgain() {
        //申请代理
        ApplyingForAgencyActivity.startActivity(this);
        this.finish();
    }

    @OnClick(R2.id.tv_go_around_click_s)
    public void onClickGoAroundSmall() {
        this.setupHeaderViews();
    }

    //通知主页切回首页
    private void setupHeaderViews() {
        // Sends index and then goHome as local broadcasts, which reach only receivers registered
        // with LocalBroadcastManager in this process. getInstance yields the same manager whether
        // given this activity or the application, so these and the refresh broadcast in initData
        // share one set of receivers.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("index"));
        Intent intent = new Intent("goHome");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @OnClick(R2.id.tv_go_around_click_b)
    public void onClickGoAroundBig() {
        setupHeaderViews();
    }

}
