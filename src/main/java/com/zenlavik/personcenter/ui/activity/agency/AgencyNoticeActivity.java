/*
 * Shows the agency rules page: a rule image and background colour set by server config, a link to
 * a protocol document, and an optional bottom bar where the user must tick agreement before
 * applying. initData resets the agreement state, labels the protocol link from ProtocolManager,
 * sets the bottom bar's visibility from the intent, and then asks the presenter for the rule
 * config. onDataReceived parses that JSON and scales the image to the screen width. The tick box
 * and submit button share a selected state that setupHeaderViews toggles together, and
 * onClickGoAroundBig opens ApplyingForAgencyActivity only when both are selected.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.GetSingleProtocolBean;
import com.zenlavik.common.model.bean.SystemDictBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.PdfOpenUtils;
import com.zenlavik.common.utils.ProtocolManager;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.agency.AgencyRuleBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * ARouter can open this page by this path without calling startActivity. In that case there is no
 * SHOW_BOTTOM extra, and the bottom bar keeps whatever visibility the layout gives it.
 */
@Route(path = "/personcenter/AgencyNoticeActivity")
public class AgencyNoticeActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

    /**
     * This root view receives the configured background colour in onDataReceived.
     */
    @BindView(4740)
    RelativeLayout mRlRoot;
    @BindView(R2.id.backScrollView)
    ObservableScrollView mScrollView;
    /**
     * Its layout params are cast to RelativeLayout.LayoutParams in onDataReceived, so the view
     * must sit in a RelativeLayout.
     */
    @BindView(4739)
    GifImageView mIvRuleSet;
    @BindView(R2.id.iv_agree_protocol_set)
    ImageView ivAgreeProtocolSet;
    @BindView(R2.id.tv_protocol_about_set)
    TextView tvProtocolAboutSet;
    @BindView(R2.id.tv_user_agreement_click)
    TextView tvUserAgreementClick;
    @BindView(R2.id.tv_submit_click)
    TextView tvSubmitClick;
    @BindView(R2.id.ll_bottom_set)
    LinearLayout llBottomSet;

    /**
     * Stays null when ProtocolManager has no entry for the code. The link then keeps its layout
     * text, and tapping it does nothing.
     */
    private GetSingleProtocolBean protocolBean;

    /**
     * Intent extra key read in initData, and startActivity below is the only shown code that
     * writes it.
     */
    public static String showBottomKey = "SHOW_BOTTOM";

    public AgencyNoticeActivity() {
    }

    @Override

    protected int getContentLayoutId() {
        return R.layout.activity_agency_notice;
    }

    @Override
    protected String getTitleText() {
        return "代理机制";
    }

    /**
     * show true makes the bottom apply bar VISIBLE, and false makes it INVISIBLE.
     */
    public static void startActivity(Activity activity, boolean show) {
        Intent intent = new Intent(activity, AgencyNoticeActivity.class);
        // 是否显示底部申请栏
        intent.putExtra(
                showBottomKey,
                show
        );
        activity.startActivity(intent);
    }

    @Override
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected void initData() {
        // 默认状态
        ivAgreeProtocolSet.setSelected(false);
        // Both start unselected, so submit is refused until the user ticks the box.
        tvSubmitClick.setSelected(false);

        // 监听滚动
        mScrollView.setScrollViewListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void onScrolled(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // On every scroll event this logs whether the content can still scroll down
                // (direction 1); nothing else reacts to scrolling.
                LogUtils2.logError(
                        "onScrollChanged: " +
                                "scrollVertically = " + mScrollView.canScrollVertically(1)
                );
            }
        });

        // 查看协议详情
        protocolBean = ProtocolManager.getProtocolByCode(
                "promotion_conduct"
        );
        if (protocolBean != null) {
            // The link shows protTitle wrapped in the two chevron strings, and an empty title
            // falls back to the built-in name.
            tvUserAgreementClick.setText(
                    getString(com.zenlavik.common.R.string.string_opening_chevron_left) +
                            (
                                    StringUtils.isEmpty(protocolBean.protTitle)
                                            ? "会员市场推广行为规范" : protocolBean.protTitle
                            ) +
                            getString(com.zenlavik.common.R.string.string_closing_chevron_right)
            );
        }

        // 判断是否显示底部布局
        if (getIntent().hasExtra(showBottomKey)) {
            // The bottom bar is changed only when the extra exists. INVISIBLE, unlike GONE, keeps
            // the bar's height in the layout.
            boolean show = getIntent().getBooleanExtra(showBottomKey, false);
            if (show) {
                llBottomSet.setVisibility(View.VISIBLE);
            } else {
                llBottomSet.setVisibility(View.INVISIBLE);
            }
        }

        // These two keys select the rule config, and the answer comes back as APPLY_PROXY_STATE in
        // onDataReceived.
        presenter.applyProxyState(
                "commission_params",
                "request_distribution_rule"
        );
    }

    @Override
    public void onLoadData() {
        // Base loading runs first, so rightActionView is expected to exist when its rl_right_click
        // child is hidden.
        super.onLoadData();
        // 隐藏右侧按钮
        rightActionView.findViewById(com.zenlavik.common.R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDataReceived(PersonCenterRequest request, Object bean) {
        // Only APPLY_PROXY_STATE is handled, and a null bean changes nothing.
        switch (request) {
            case APPLY_PROXY_STATE://代理规则配置
                if (bean == null) {
                    return;
                }
                String dictValue = ((SystemDictBean) bean).value;
                // The JSON is parsed only when StringUtils.isNotEmpty accepts the value. A null parse
                // result leaves the page unchanged.
                if (StringUtils.isNotEmpty(dictValue)) {
                    AgencyRuleBean data = GsonUtils.fromJson(dictValue, AgencyRuleBean.class);
                    if (data != null) {
                        try {
                            // If colorValue is missing or Color.parseColor rejects it, the catch
                            // block sets a white background.
                            mRlRoot.setBackgroundColor(Color.parseColor(data.colorValue));
                        } catch (Throwable e) {
                            mRlRoot.setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                        int w = data.w;
                        int h = data.h;
                        // The image is sized only when both dimensions are positive, which also
                        // keeps w from being zero in the division below. Otherwise the image is
                        // cleared by setting resource 0.
                        if (w > 0 && h > 0) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvRuleSet.getLayoutParams();
                            if (params == null) {
                                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                            // 按屏幕宽度等比缩放规则图
                            int sw = DisplayUtils.getScreenWidth();
                            // Keeps the image's aspect ratio at full screen width. For example, w
                            // 750 and h 1500 on a 1080-pixel screen give 1500 × 1080 / 750 = 2160.
                            // Multiplying before dividing keeps the integer division from dropping
                            // the fraction early.
                            int sh = h * sw / w;
                            params.width = sw;
                            params.height = sh;

                            mIvRuleSet.setLayoutParams(params);
                            // The size is set before loading, so the image is drawn into the
                            // scaled box.
                            ImageLoadUtils.loadImage(mIvRuleSet, data.ruleImg);
                        } else {
                            mIvRuleSet.setImageResource(0);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadError(PersonCenterRequest request, int code, String error) {
        // Every request's error falls into the empty default, so a failure shows no message and
        // leaves the page as it is.
        switch (request) {
            default:
                // 以防万一走到这个地方
                break;
        }
    }

    @Override
    public void onRequestFinished(PersonCenterRequest request) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest request) {
        setShadeVisible(false);
    }

    /**
     * 同意协议后进入代理申请
     */
    @OnClick(R2.id.tv_submit_click)
    public void onClickGoAroundBig() {
        // setupHeaderViews and initData always set these two flags together, so they agree. After
        // opening the application page, this page finishes, so going back skips the rules.
        boolean agreeTrue = ivAgreeProtocolSet.isSelected();
        boolean selectedTrue = tvSubmitClick.isSelected();

        if (agreeTrue && selectedTrue) {
            ApplyingForAgencyActivity.startActivity(this);
            finish();
        } else {
            ToastFacade.show(getString(R.string.string_please_read_to_bottom));
        }
    }

    @OnClick({
            R2.id.iv_agree_protocol_set,
            R2.id.tv_protocol_about_set,
            R2.id.tv_user_agreement_click
    })
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // Tapping either the tick circle or its label toggles agreement.
        if (id == R.id.iv_agree_protocol_set || id == R.id.tv_protocol_about_set) {//点击小圆圈、点击阅读并同意
            setupHeaderViews();
        } else if (id == R.id.tv_user_agreement_click) {//点击会员协议
            if (protocolBean != null) {
                // protTitle is passed as it is, so an empty title is not replaced by the fallback
                // name shown on the link.
                PdfOpenUtils.openPdfByUrl(this, protocolBean.protUrl, protocolBean.protTitle);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setupHeaderViews() {
        // Flips both selected flags to the same new value, keeping the tick and submit states in
        // step.
        if (ivAgreeProtocolSet.isSelected()) {
            // 已勾选时取消勾选
            ivAgreeProtocolSet.setSelected(false);
            tvSubmitClick.setSelected(false);
        } else {
            ivAgreeProtocolSet.setSelected(true);
            tvSubmitClick.setSelected(true);
        }
    }

    /**
     * Empty, because the presenter comes from createPresenter.
     */
    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {
    }
}
