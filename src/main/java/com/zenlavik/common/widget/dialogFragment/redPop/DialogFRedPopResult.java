/*
 * Shows a full-screen dialog with the result of a red-envelope-rain raffle draw: a points prize, a
 * coupon, a prize claimed through customer service, or no prize. The data must be set with setData
 * before the view is created, because onCreateView calls initViews, which finds every view, wires
 * the close button and runs showPrizeState. showPrizeState reads prizeDto, compact and
 * awardRecords to pick the visible images, texts and buttons. It writes a label into each button,
 * and setBtnClick later chooses the button's action by comparing that label string. In compact
 * mode up to three award records are listed, and their item clicks are handled in initRecycler.
 * Closing paths either dismiss silently or dismiss and then notify the DismissListener.
 */
package com.zenlavik.common.widget.dialogFragment.redPop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;

import arouter.ARouterManager;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.params.ParamsBuilder;
import com.zenlavik.common.model.bean.CategoryImageBean;
import com.zenlavik.common.model.bean.redPop.RedPopAwardRecordPop;
import com.zenlavik.common.model.bean.redPop.RedPopLuckyBean;
import com.zenlavik.common.provider.redPop.RedPopCouponProvider;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.MiniProgramEnv;
import com.zenlavik.common.utils.SensorsTracker;
import com.zenlavik.common.utils.WeChatUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.helper.ServiceSetUpHelper;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.layoutManager.CustomerLinearLayoutManager;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.EmptyTypeProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 红包雨抽奖结果弹窗（中奖/未中奖）
 */
public class DialogFRedPopResult extends DialogFragment {

    /**
     * Button labels that showPrizeState writes into the button texts and setBtnClick compares
     * against. A label written elsewhere as a literal must match one of these exactly, or its
     * button only records the click.
     */
    private static final String closeLabel = "关闭";
    private static final String useNowLabel = "立即使用";
    private static final String contactClaimLabel = "联系客服领取";
    private static final String continueLabel = "继续抽奖";
    private static final String contactLabel = "联系客服";

    /**
     * Notified after dismissal by dismissAndCallback and by the nested result dialog opened from a
     * record click. While null, no caller is notified.
     */
    DismissListener dismissListener = null;
    private RedPopLuckyBean luckyBean;
    /**
     * Drives nearly all of the display. It stays null when setData receives a null bean, and
     * showPrizeState then takes its no-prize branch.
     */
    private RedPopLuckyBean.RafflePrizeDTOBean prizeDto;
    /**
     * Records listed only in compact mode; at most the first three are shown.
     */
    private List<RedPopAwardRecordPop> awardRecords;
    /**
     * True selects the smaller 298x344dp card, the record list and the prize-specific buttons.
     * False selects the 328x412dp card and replaces the buttons with a single contact button plus
     * the member-info message.
     */
    private boolean compact;
    private CustomerLinearLayoutManager layoutManager;
    /**
     * Created only in initRecycler, so it stays null unless compact mode has at least one award
     * record.
     */
    BaseRecyclerAdapter adapter;

    /**
     * Passed through to click tracking, routing, the continue broadcast and the record page path;
     * set only by setData.
     */
    private String pageName;
    private String activityId;

    private RelativeLayout contentLayout;
    private LinearLayout bottomLayout;

    private TextView titleText;
    private TextView contentText;
    private TextView awardTimeText;
    private View topView;
    private ImageView backgroundImage;
    private ImageView noAwardImage;
    private LinearLayout conNoLayout;
    private TextView warmText;
    private RoundGifImageView prizeImage;
    private ImageView pointImage;
    private TextView bottomText;
    private RelativeLayout couponLayout;
    private TextView couponMoneyText;
    private TextView couponDescText;
    private TextView couponTimeText;

    private LinearLayout shortButtonLayout;
    private RelativeLayout shortClick1;
    private TextView shortText1;
    private RelativeLayout shortClick2;
    private TextView shortText2;
    private RelativeLayout longClick;
    private TextView tvBtnLong;
    private ImageView longImage;
    private ImageView ivBtnShort1;
    private ImageView ivBtnShort2;

    private LinearLayout recordLayout;
    private LinearLayout recordTopLayout;
    private TextView recordClick;
    private BKRecyclerView recyclerView;
    private View shadeView;

    private ImageView closeButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog style has to be set here in onCreate, before the dialog itself is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background means only the layout's own card is drawn. initViews
        // runs during this call, so setData must already have been called.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_f_dialog_red_pop_result, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs once the dialog window exists. Stretching it to fill the screen lets the
        // layout place the card itself.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * Every view is looked up before bindClicks and showPrizeState run, because both dereference
     * these fields directly.
     */
    private void initViews(View view) {
        contentLayout = view.findViewById(R.id.rl_content);
        bottomLayout = view.findViewById(R.id.ll_bottom_);

        titleText = view.findViewById(R.id.tv_title_set);
        contentText = view.findViewById(R.id.tv_content_set);
        backgroundImage = view.findViewById(R.id.iv_bg);
        noAwardImage = view.findViewById(R.id.iv_no_award_set);
        topView = view.findViewById(R.id.view_top);
        conNoLayout = view.findViewById(R.id.ll_con_no_);
        warmText = view.findViewById(R.id.tv_warm_con_set);
        awardTimeText = view.findViewById(R.id.tv_award_time_set);
        prizeImage = view.findViewById(R.id.iv_image_set);
        pointImage = view.findViewById(R.id.iv_red_pop_point);
        bottomText = view.findViewById(R.id.tv_screen_bottom_set);
        couponLayout = view.findViewById(R.id.rl_coupon_root_set);
        couponMoneyText = view.findViewById(R.id.tv_coupon_money_set);
        couponDescText = view.findViewById(R.id.tv_coupon_desc_set);
        couponTimeText = view.findViewById(R.id.tv_coupon_time_set);
        shortButtonLayout = view.findViewById(R.id.ll_btn_short_set);
        shortClick1 = view.findViewById(R.id.rl_btn_short_click_1);
        shortText1 = view.findViewById(R.id.tv_btn_short_set_1);
        shortClick2 = view.findViewById(R.id.rl_btn_short_click_2);
        shortText2 = view.findViewById(R.id.tv_btn_short_set_2);
        longClick = view.findViewById(R.id.rl_btn_long_click_1);
        longImage = view.findViewById(R.id.iv_view_btn_long);
        tvBtnLong = view.findViewById(R.id.tv_btn_long_set_1);
        ivBtnShort1 = view.findViewById(R.id.iv_view_btn_short_1);
        ivBtnShort2 = view.findViewById(R.id.iv_view_btn_short_2);

        recordLayout = view.findViewById(R.id.ll_record_set);
        recordTopLayout = view.findViewById(R.id.ll_record_top);
        recordClick = view.findViewById(R.id.tv_record_click);
        recyclerView = view.findViewById(R.id.recycler_view_);
        shadeView = view.findViewById(R.id.view_shade_click);

        closeButton = view.findViewById(R.id.iv_pop_close_click);

        // The close button is wired first. showPrizeState then sets the action-button listeners
        // itself, after the labels are final.
        bindClicks();
        showPrizeState();
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume, so the navigation-bar colour is restored after the dialog
        // returns to the foreground.
        setNavigationBar();
        SensorsDataAutoTrackHelper.trackFragmentResume(DialogFRedPopResult.this);
    }

    protected void setNavigationBar() {
        // Below API 23 (M) the navigation bar is left unstyled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Uses colorPrimary when the device supports dark navigation icons, and falls back to
        // colorStatusBlack otherwise.
        int navigationBarFlag = com.renbeto.core.R.color.colorPrimary;
        if (!ImmersionBar.isSupportNavigationIconDark()) {
            navigationBarFlag = com.renbeto.core.R.color.colorStatusBlack;
        }
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(navigationBarFlag)
                .init();
    }

    private void bindClicks() {
        // The listener on the card only records the click. A clickable card consumes taps, so
        // touches on the card never reach the views behind it.
        if (contentLayout != null) {
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        // Shared by the close button: it dismisses the dialog and notifies the caller.
        View.OnClickListener listener = new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                dismissAndCallback();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };

        closeButton.setOnClickListener(listener);
    }

    /**
     * Builds the compact-mode record list. The later lookup casts the provider for type 0 to
     * RedPopCouponProvider, so the default provider set here must be that class.
     */
    private void initRecycler() {
        adapter = new BaseRecyclerAdapter();
        layoutManager = new CustomerLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter.setDefaultProvider(new RedPopCouponProvider());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Refresh, load-more and nested scrolling are turned off because the list is a fixed
        // preview of at most three rows.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLoadingListener(null);
        adapter.setEmptyTopSpace(false);
        // Tapping the adapter's error view asks the list to refresh.
        adapter.setErrorClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                recyclerView.refresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        adapter.setEmptyCallback((EmptyTypeProvider.EmptyViewCallback) null);
        ((RedPopCouponProvider) adapter.getProviderByType(0)).setListener(new RedPopCouponProvider.OnCouponClickListener() {
            @Override
            public void onCouponClick(RedPopAwardRecordPop pop) {
                // Dispatches on the record's prizeType: 1 is points, 2 is a coupon, 3 is a
                // customer-service prize. Any other type does nothing on click.
                if (pop.prizeType == 1) {
                    // 积分-立即使用
                    SensorsTracker.trackButtonClick(useNowLabel,pageName,pageName,pop.raffleActivityId,"","","","","","");
                    // Points records follow their own link if one is set, otherwise they open the
                    // points page.
                    handlePrizeClick(pop);
                } else if (pop.prizeType == 2) {
                    // 优惠券
                    if (pop.status == 2) {
                        // A coupon with status 2 only shows an expired toast; no navigation
                        // happens and the dialog stays open.
                        ToastFacade.show("该优惠券已过期~");
                    } else if (StringUtils.isNotEmpty(pop.prizeInfo)) {
                        // The prize info is parsed only to fill the tracking id and name; a null
                        // parse result skips tracking but not navigation.
                        RedPopLuckyBean.RafflePrizeDTOBean.activityPopupBean couponBean = GsonUtils.fromJson(pop.prizeInfo, RedPopLuckyBean.RafflePrizeDTOBean.activityPopupBean.class);
                        // 神策埋点
                        if(couponBean != null){
                            SensorsTracker.trackButtonClick(useNowLabel,pageName,pageName,pop.raffleActivityId,couponBean.id,couponBean.name,"","","","");
                        }
                        // The dialog is dismissed only when linkInfo parses into a non-empty
                        // linkValue. Otherwise the click has no visible effect and the dialog
                        // stays open.
                        if (StringUtils.isNotEmpty(pop.linkInfo)) {
                            CategoryImageBean.CategoryAdvertisementVOListBean actionData = GsonUtils.fromJson(pop.linkInfo, CategoryImageBean.CategoryAdvertisementVOListBean.class);
                            if (actionData != null && StringUtils.isNotEmpty(actionData.linkValue)) {
                                // Link type 3 with the value couponSpuList opens the coupon-use
                                // page and passes it the raw prizeInfo JSON. Every other link goes
                                // through ClickActionUtils with fixed source labels.
                                if(actionData.linkType == 3 && StringUtils.equals("couponSpuList", actionData.linkValue)){
                                    HashMap<String, Object> params = new HashMap<>();
                                    params.put("COUPON_INFO_STR", pop.prizeInfo);
                                    ARouterManager.routerActivity("/personcenter/CouponToUseActivity", params);
                                } else {
                                    ClickActionUtils.handleClickActionCurrent(actionData.linkType, actionData.linkValue,actionData.linkHeadTitle,"红包雨弹窗","红包雨弹窗");
                                }
                                dismiss();
                            }
                        }
                    }
                } else if (pop.prizeType == 3) {
                    // 客服奖品-立即兑换
                    if (pop.status == 0) {
                        // These stay empty for tracking when prizeInfo is missing or does not
                        // parse.
                        String prizeId = "";
                        String prizeName = "";
                        if (StringUtils.isNotEmpty(pop.prizeInfo)) {
                            RedPopLuckyBean.RafflePrizeDTOBean.activityPopupBean kfBean = GsonUtils.fromJson(pop.prizeInfo, RedPopLuckyBean.RafflePrizeDTOBean.activityPopupBean.class);
                            if(kfBean != null){
                                prizeId = kfBean.id;
                                prizeName = kfBean.name;
                            }
                        }
                        // 神策埋点
                        SensorsTracker.trackButtonClick("立即兑换",pageName,pageName,pop.raffleActivityId,"","","","",prizeId,prizeName);

                        LogUtils2.logError("onClickBtn: (mRedPopLuckyBean == null) = " + (luckyBean == null));
                        // A fresh bean is built with only rafflePrizeDTO filled from the record's
                        // fields. A second instance of this dialog then shows the record as a
                        // customer-service prize.
                        RedPopLuckyBean redPopLuckyBean = new RedPopLuckyBean();
                        RedPopLuckyBean.RafflePrizeDTOBean rafflePrizeDTOBean = new RedPopLuckyBean.RafflePrizeDTOBean();
                        rafflePrizeDTOBean.linkInfo = pop.linkInfo;
                        rafflePrizeDTOBean.prizeImg = pop.prizeImg;
                        rafflePrizeDTOBean.prizeName = pop.prizeName;
                        rafflePrizeDTOBean.prizeType = pop.prizeType;
                        rafflePrizeDTOBean.prizeInfo = pop.prizeInfo;
                        rafflePrizeDTOBean.createTime = pop.createTime;
                        rafflePrizeDTOBean.raffleActivityName = pop.raffleActivityName;
                        redPopLuckyBean.rafflePrizeDTO = rafflePrizeDTOBean;

                        // 联系客服弹窗
                        DialogFragmentHelper.showRedPopResult(getActivity(), redPopLuckyBean,
                                false, null, pageName, activityId, "showDialogRedPopResult", false, (
                                () -> {
                                    // When the nested dialog closes, the event is forwarded to
                                    // this dialog's listener. This dialog itself closes with a
                                    // plain dismiss, so the caller is still notified exactly once,
                                    // through the nested dialog.
                                    if (dismissListener != null) {
                                        dismissListener.onDismiss();
                                    }
                                }
                        ));
                        // Closes this dialog right after opening the nested one, so only the
                        // nested dialog stays on screen.
                        dismiss();
                    } else {
                        ToastFacade.show("奖品已领取哦~");
                    }
                }
            }
        });
    }

    /**
     * Handles a points record. A linkInfo that parses into a non-empty linkValue is followed;
     * otherwise the points page opens, tagged with pageName as forwardPage. Both paths dismiss
     * without notifying the listener.
     */
    private void handlePrizeClick(RedPopAwardRecordPop raffleRecord) {
        CategoryImageBean.CategoryAdvertisementVOListBean actionData = null;
        boolean mActionTo = false;
        if (StringUtils.isNotEmpty(raffleRecord.linkInfo)) {
            //已配置跳转链接
            actionData = GsonUtils.fromJson(raffleRecord.linkInfo, CategoryImageBean.CategoryAdvertisementVOListBean.class);
            if (actionData != null && StringUtils.isNotEmpty(actionData.linkValue)) {
                mActionTo = true;
            }
        }

        // The null check on actionData repeats the condition that set mActionTo, so the link
        // fields can be read directly.
        if (mActionTo && actionData != null) {
            int mLinkType = actionData.linkType;
            String mLinkValue = actionData.linkValue;
            String mLinkHeadTitle = actionData.linkHeadTitle;
            // 点击跳转
            ClickActionUtils.handleClickActionCurrent(mLinkType, mLinkValue, mLinkHeadTitle,pageName,pageName);
            dismiss();
        } else {
            // 跳去积分页面
            HashMap<String, Object> params = new HashMap<>();
            // forwardPage tells the points page which page opened it.
            params.put("forwardPage", pageName);
            ARouterManager.routerActivity("/personcenter/PointsActivity", params);
            dismiss();
        }
    }

    /**
     * First hides every optional view, so each branch below only turns on its own views.
     * bottomText is made INVISIBLE rather than GONE, so it keeps its space. The method then sets
     * the title, the buttons, the card size, the button images, the listeners and, in compact mode
     * only, the record list.
     */
    private void showPrizeState() {
        pointImage.setVisibility(View.GONE);
        prizeImage.setVisibility(View.GONE);
        noAwardImage.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);
        conNoLayout.setVisibility(View.GONE);
        contentText.setVisibility(View.GONE);
        awardTimeText.setVisibility(View.GONE);
        bottomText.setVisibility(View.INVISIBLE);
        longClick.setVisibility(View.GONE);
        shortButtonLayout.setVisibility(View.GONE);
        recordLayout.setVisibility(View.GONE);
        // Title kept for the no-prize case; each prize type below replaces it.
        String screenTitle = "您距离中奖只差一丢丢~";
        // 是否中奖
        boolean isHaveAward = false;
        // 是否有抽奖机会
        boolean isHaveActionTo;

        if (prizeDto != null) {

            // A draw count above zero means the user can draw again. This decides whether a
            // continue-drawing button appears.
            long raffleNum = prizeDto.raffleNum;
            if(raffleNum > 0){
                isHaveActionTo = true;
            } else {
                isHaveActionTo = false;
            }

            // Only types 1, 2 and 3 set isHaveAward. Any other type gets the no-prize buttons but
            // still the award background and the prize name.
            if (prizeDto.prizeType == 1) {
                // 积分
                isHaveAward = true;
                pointImage.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.VISIBLE);
                bottomText.setVisibility(View.VISIBLE);
                bottomText.setText("可直接下单抵扣现金");
                screenTitle = "恭喜您！获得积分";
            } else if (prizeDto.prizeType == 2) {
                // 优惠券
                isHaveAward = true;
                couponLayout.setVisibility(View.VISIBLE);
                screenTitle = "恭喜您！获得优惠券";
            } else if (prizeDto.prizeType == 3) {
                // 客服
                isHaveAward = true;
                contentText.setVisibility(View.VISIBLE);
                bottomText.setVisibility(View.VISIBLE);
                bottomText.setText("快快截图联系客服领取吧");

                screenTitle = "恭喜您！获得";
            }
            // The award background is applied for every non-null prizeDto, even one without a
            // recognised prize type.
            backgroundImage.setImageResource(R.mipmap.red_pop_award_bg_1);
            titleText.setText(screenTitle);
            contentText.setText(prizeDto.prizeName);
            // The image is loaded whenever a URL exists, but prizeImage stays hidden unless the
            // type-3 branch below makes it visible.
            if (StringUtils.isNotEmpty(prizeDto.prizeImg)) {
                ImageLoadUtils.loadImage(prizeImage, prizeDto.prizeImg);
                prizeImage.setRound(DensityUtils.dip2px(8f));
            }
            // The coupon texts are filled whenever prizeInfo parses, but they are only seen for
            // type 2, the only type that shows couponLayout.
            if (StringUtils.isNotEmpty(prizeDto.prizeInfo)) {
                RedPopLuckyBean.RafflePrizeDTOBean.activityPopupBean couponBean = GsonUtils.fromJson(prizeDto.prizeInfo, RedPopLuckyBean.RafflePrizeDTOBean.activityPopupBean.class);
                if (couponBean != null) {
                    couponMoneyText.setText(MoneyUtils.formatFlexTwo(couponBean.couponValue));
                    // Condition type 0 reads as a single threshold ("spend X to use"). Any other
                    // value reads as every multiple of X, using the same formatted conditionValue.
                    if (couponBean.conditionType == 0) {
                        couponDescText.setText("满" + MoneyUtils.formatFlexTwo(couponBean.conditionValue) + "元可用");
                    } else {
                        couponDescText.setText("每满" + MoneyUtils.formatFlexTwo(couponBean.conditionValue) + "元可用");
                    }
                    // With no validityExpiresTime, the end time is parsed as yyyy-MM-dd and shown
                    // as yyyy.MM.dd after a valid-until prefix. Otherwise it is parsed with the
                    // time of day and shown before an expires-after suffix.
                    if (StringUtils.isEmpty(couponBean.validityExpiresTime)) {

                        String stringToday = com.renbeto.core.util.DateUtil.convertDateFormat(couponBean.validityEndTime, "yyyy-MM-dd", "yyyy.MM.dd");
                        couponTimeText.setText("有效期至" + stringToday);

                    } else {

                        String stringTime = com.renbeto.core.util.DateUtil.convertDateFormat(couponBean.validityEndTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm:ss");
                        couponTimeText.setText(stringTime + "后失效");

                    }
                }
            }
            if (StringUtils.isNotEmpty(prizeDto.linkInfo)) {
                CategoryImageBean.CategoryAdvertisementVOListBean actionData = GsonUtils.fromJson(prizeDto.prizeInfo, CategoryImageBean.CategoryAdvertisementVOListBean.class);
                if (actionData != null) {
                    StringUtils.isNotEmpty(actionData.linkValue);
                }
            }
            // Button layout: a prize and draws left gives two short buttons (action on the left,
            // continue on the right). A prize with no draws left gives one long action button. No
            // prize gives one long button reading continue or close.
            if (isHaveAward) {
                if (isHaveActionTo) {
                    // 都有
                    shortButtonLayout.setVisibility(View.VISIBLE);
                    shortText2.setText("继续抽奖");
                    // Customer-service prizes also reveal the prize image, and their button reads
                    // contact-service-to-claim instead of use-now.
                    if (prizeDto.prizeType == 3) {
                        shortText1.setText("联系客服领取");
                        prizeImage.setVisibility(View.VISIBLE);
                    } else {
                        shortText1.setText(useNowLabel);
                    }
                } else {
                    longClick.setVisibility(View.VISIBLE);
                    if (prizeDto.prizeType == 3) {
                        tvBtnLong.setText("联系客服领取");
                        prizeImage.setVisibility(View.VISIBLE);
                    } else {
                        tvBtnLong.setText(useNowLabel);
                    }
                }
            } else {
                // 未中奖
                noAwardImage.setVisibility(View.VISIBLE);
                // For a non-null prizeDto without a recognised type, the long button offers
                // another draw only while raffleNum is above zero.
                longClick.setVisibility(View.VISIBLE);
                if (isHaveActionTo) {
                    tvBtnLong.setText("继续抽奖");
                } else {
                    tvBtnLong.setText(closeLabel);
                }
            }

            // 非紧凑模式：截图联系客服，并显示会员号等信息
            if (!compact) {
                // 只有“联系客服”
                titleText.setText("截图联系客服");
                // Outside compact mode the title, background and buttons chosen above are all
                // overridden, so the user only ever sees the single contact-service button here.
                backgroundImage.setImageResource(R.mipmap.red_pop_award_bg_2);
                shortButtonLayout.setVisibility(View.GONE);
                longClick.setVisibility(View.VISIBLE);
                tvBtnLong.setText(contactLabel);
                // 展示会员号等信息
                conNoLayout.setVisibility(View.VISIBLE);
                // The member number is read from shared preferences, with an empty default when it
                // was never stored.
                String conNo = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "con_no", "");
                String warm = "恭喜会员：" + conNo + "，您参与的" + prizeDto.raffleActivityName + "已中奖，联系客服领取!";
                SpannableString spannableString = new SpannableString(warm);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ColorUtil.getCompatColor(getActivity(), R.color.color_925725));
                ForegroundColorSpan foregroundColorSpan_1 = new ForegroundColorSpan(ColorUtil.getCompatColor(getActivity(), R.color.text_color_3));
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD); //加粗
                // Colouring and bolding only happen when the number is found after the start of
                // the message. With the five-character greeting prefix and a four-character
                // number, start is 5, the highlight and bold cover 5 to 10, and the trailing
                // colour starts at 9.
                int start = StringUtils.indexOf(warm, conNo);
                if (start > 0) {
                    // 设置字体颜色
                    spannableString.setSpan(new ForegroundColorSpan(ColorUtil.getCompatColor(getActivity(), R.color.color_925725))
                            , 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(foregroundColorSpan_1, start, start + conNo.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(styleSpan, start, start + conNo.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(foregroundColorSpan, start + conNo.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                warmText.setText(spannableString);
                // The bottom hint is hidden but keeps its space. The award time shows createTime
                // exactly as received, without reformatting.
                bottomText.setVisibility(View.INVISIBLE);
                awardTimeText.setVisibility(View.VISIBLE);
                awardTimeText.setText(prizeDto.createTime);
            }
        } else {
            // 未中奖
            noAwardImage.setVisibility(View.VISIBLE);
            // With no prize data at all the button always offers another draw, because there is no
            // draw count to check.
            titleText.setText("您距离中奖只差一丢丢~");
            longClick.setVisibility(View.VISIBLE);
            tvBtnLong.setText("继续抽奖");
        }

        // Compact mode gives a 298x344dp card with a 45dp bottom margin. The long button's bottom
        // margin is -2dp when the bottom hint is visible and -5dp otherwise. Non-compact gives a
        // 328x412dp card with a 30dp bottom margin.
        if (compact) {
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            contentParams.width = DensityUtils.dip2px(298f);
            contentParams.height = DensityUtils.dip2px(344f);
            contentLayout.setLayoutParams(contentParams);
            RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            bottomParams.bottomMargin = DensityUtils.dip2px(45f);
            bottomLayout.setLayoutParams(bottomParams);
            LinearLayout.LayoutParams longParams = (LinearLayout.LayoutParams) longClick.getLayoutParams();
            if (bottomText.getVisibility() == View.VISIBLE) {
                longParams.bottomMargin = DensityUtils.dip2px(-2f);
                longClick.setLayoutParams(longParams);
            } else {
                longParams.bottomMargin = DensityUtils.dip2px(-5f);
                longClick.setLayoutParams(longParams);
            }
        } else {
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            contentParams.width = DensityUtils.dip2px(328f);
            contentParams.height = DensityUtils.dip2px(412f);
            contentLayout.setLayoutParams(contentParams);
            RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            bottomParams.bottomMargin = DensityUtils.dip2px(30f);
            bottomLayout.setLayoutParams(bottomParams);
        }


        // Runs after every label is final. A continue-drawing label gets the variant-2 artwork and
        // every other label gets variant 1.
        if (StringUtils.equals(tvBtnLong.getText().toString(), "继续抽奖")) {
            longImage.setImageResource(R.mipmap.red_pop_btn_long_2);
        } else {
            longImage.setImageResource(R.mipmap.red_pop_btn_long_1);
        }

        // Each short button is checked on its own, because either slot may hold the continue
        // label.
        if (StringUtils.equals(shortText1.getText().toString(), "继续抽奖")) {
            ivBtnShort1.setImageResource(R.mipmap.red_pop_btn_short_2);
        } else {
            ivBtnShort1.setImageResource(R.mipmap.red_pop_btn_short_1);
        }

        if (StringUtils.equals(shortText2.getText().toString(), "继续抽奖")) {
            ivBtnShort2.setImageResource(R.mipmap.red_pop_btn_short_2);
        } else {
            ivBtnShort2.setImageResource(R.mipmap.red_pop_btn_short_1);
        }

        // Each listener captures the label as it is now, so changing a button's text later does
        // not change its action.
        setBtnClick(longClick, tvBtnLong.getText().toString());
        setBtnClick(shortClick1, shortText1.getText().toString());
        setBtnClick(shortClick2, shortText2.getText().toString());

        // Only compact mode lists award records; non-compact mode stops here.
        if (!compact) {
            return;
        }

        // The top spacer is shown only together with a non-empty record list.
        topView.setVisibility(View.GONE);
        if (awardRecords != null && !awardRecords.isEmpty()) {
            topView.setVisibility(View.VISIBLE);
            initRecycler();

            List<RedPopAwardRecordPop> records = new ArrayList<>();

            // Only the first three records are copied; with five records, indices 0 to 2 are
            // shown.
            if (awardRecords.size() > 3) {
                records.addAll(awardRecords.subList(0, 3));
            } else {
                records.addAll(awardRecords);
            }
            recordTopLayout.setVisibility(View.VISIBLE);
            recordLayout.setVisibility(View.VISIBLE);
            adapter.replaceItems(records);
            // The more link records the click and opens the WeChat mini-program record page for
            // this activityId. The id lookup is passed true when the mini-program type is 3. If
            // the id is empty nothing launches, but the dialog is still dismissed.
            recordTopLayout.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    // 神策
                    SensorsTracker.trackButtonClick("更多",pageName,pageName,activityId,"","","","","","");

                    String packagePath = ParamsBuilder.getMiniProgramId(MiniProgramEnv.getMiniProgramType() == 3);
                    String redRainRedPacketRecordPath = "packageActivity/lottery/redpacketRecord/redpacketRecord?activityId=" + activityId;
                    if (StringUtils.isNotEmpty(packagePath)) {
                        WeChatUtils.launchMiniProgram(getActivity(), packagePath, redRainRedPacketRecordPath);
                    }
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Chooses the button's action from the label captured when the listener is set. A label that
     * matches none of the constants, such as the empty text of an unused short button, only
     * records the click.
     */
    private void setBtnClick(RelativeLayout layout, String btnText) {
        LogUtils2.logError("setBtnClick: ===========, btnText = " + btnText);

        layout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                LogUtils2.logError("setBtnClick: ===========, btnText = " + btnText);
                // The close label dismisses the dialog and then notifies the caller.
                if (StringUtils.equals(btnText, closeLabel)) {
                    // 关闭按钮，关闭弹窗
                    dismissAndCallback();
                } else if (StringUtils.equals(btnText, useNowLabel)) {
                    // 立即使用
                    // 神策埋点
                    if(prizeDto != null && StringUtils.isNotEmpty(prizeDto.prizeInfo)){
                        // The tracking call uses the parsed prize id and name; a missing or
                        // unparsable prizeInfo skips tracking only.
                        RedPopLuckyBean.RafflePrizeDTOBean.activityPopupBean beanProduct = GsonUtils.fromJson(prizeDto.prizeInfo, RedPopLuckyBean.RafflePrizeDTOBean.activityPopupBean.class);
                        if(beanProduct != null){
                            SensorsTracker.trackButtonClick(useNowLabel,pageName,pageName,activityId,beanProduct.id,beanProduct.name,"","",beanProduct.id,beanProduct.name);
                        }
                    }

                    // Use-now follows the prize's linkInfo when it parses into a non-empty
                    // linkValue, and then dismisses without a callback. Without a link, the dialog
                    // closes and notifies the caller; for example, a points prize with no link
                    // just closes instead of opening the points page.
                    boolean isHaveActionTo = false;
                    CategoryImageBean.CategoryAdvertisementVOListBean prizeActionData = null;
                    if (prizeDto != null && StringUtils.isNotEmpty(prizeDto.linkInfo)) {
                        CategoryImageBean.CategoryAdvertisementVOListBean actionData = GsonUtils.fromJson(prizeDto.linkInfo, CategoryImageBean.CategoryAdvertisementVOListBean.class);
                        if (actionData != null && StringUtils.isNotEmpty(actionData.linkValue)) {
                            prizeActionData = actionData;
                            isHaveActionTo = true;
                        }
                    }
                    if (isHaveActionTo && prizeActionData != null) {
                        // The same couponSpuList special case as a record click: the coupon-use
                        // page receives the raw prizeInfo JSON.
                        if(prizeDto != null && prizeActionData.linkType == 3 && StringUtils.equals("couponSpuList", prizeActionData.linkValue)){
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("COUPON_INFO_STR", prizeDto.prizeInfo);
                            ARouterManager.routerActivity("/personcenter/CouponToUseActivity", params);
                        } else {
                            ClickActionUtils.handleClickActionCurrent(prizeActionData.linkType, prizeActionData.linkValue, prizeActionData.linkHeadTitle, pageName, pageName);
                        }
                        dismiss();
                    } else {
                        dismissAndCallback();
                    }
                } else if (StringUtils.equals(btnText, contactClaimLabel)) {
                    // 联系客服领取
                    // 神策埋点
                    if(prizeDto != null && StringUtils.isNotEmpty(prizeDto.prizeInfo)){
                        RedPopLuckyBean.RafflePrizeDTOBean.activityPopupBean beanKf = GsonUtils.fromJson(prizeDto.prizeInfo, RedPopLuckyBean.RafflePrizeDTOBean.activityPopupBean.class);
                        if(beanKf != null){
                            SensorsTracker.trackButtonClick(contactClaimLabel,pageName,pageName,activityId,"","","","",beanKf.id,beanKf.name);
                        }
                    }
                    // Opens the customer-service operator page, then closes the dialog without
                    // notifying the listener.
                    new ServiceSetUpHelper().navigateToOperatorPage(getActivity());
                    dismiss();
                } else if (StringUtils.equals(btnText, continueLabel)) {
                    // 继续抽奖，通知页面重新弹出红包雨
                    // 神策埋点
                    if(prizeDto != null && StringUtils.isNotEmpty(prizeDto.prizeInfo)){
                        RedPopLuckyBean.RafflePrizeDTOBean.activityPopupBean beanKf = GsonUtils.fromJson(prizeDto.prizeInfo, RedPopLuckyBean.RafflePrizeDTOBean.activityPopupBean.class);
                        if(beanKf != null){
                            SensorsTracker.trackButtonClick(continueLabel,pageName,pageName,activityId,beanKf.id,beanKf.name,"","",beanKf.id,beanKf.name);
                        }
                    }
                    // Continue-drawing sends a local broadcast named SHOW_RED_POP that carries the
                    // page name, so a receiver for that action can start the rain again. The
                    // dialog then closes without the dismiss callback.
                    Intent intent = new Intent("SHOW_RED_POP");
                    intent.putExtra("I_PAGE_NAME", pageName);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                    dismiss();
                } else if (StringUtils.equals(btnText, contactLabel)) {
                    // 联系客服
                    // 神策埋点
                    if(prizeDto != null && StringUtils.isNotEmpty(prizeDto.prizeInfo)){
                        RedPopLuckyBean.RafflePrizeDTOBean.activityPopupBean beanKf = GsonUtils.fromJson(prizeDto.prizeInfo, RedPopLuckyBean.RafflePrizeDTOBean.activityPopupBean.class);
                        if(beanKf != null){
                            SensorsTracker.trackButtonClick("联系客服弹窗",pageName,pageName,activityId,"","","","",beanKf.id,beanKf.name);
                        }
                    }
                    // The contact label opens the same operator page as contact-to-claim but
                    // records the click under its own tracking label.
                    new ServiceSetUpHelper().navigateToOperatorPage(getActivity());
                    dismiss();
                }
                // Every click is recorded, whether or not its label matched an action.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Dismisses first and notifies second, so the listener runs while the dialog is already
     * closing.
     */
    private void dismissAndCallback() {
        dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Must be called before the dialog's view is created, because showPrizeState reads these
     * fields only during view creation. A null bean leaves the previous luckyBean and prizeDto
     * unchanged, while the other four fields are always overwritten.
     */
    public void setData(RedPopLuckyBean bean, boolean compact, List<RedPopAwardRecordPop> awardRecords, String pageName, String activityId) {
        if (bean != null) {
            this.luckyBean = bean;
            prizeDto = bean.rafflePrizeDTO;
        }
        this.awardRecords = awardRecords;
        this.compact = compact;
        this.pageName = pageName;
        this.activityId = activityId;
    }


    /**
     * Replaces any earlier listener; passing null turns the notification off.
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Implemented by the caller to learn that the dialog closed through a path that notifies: the
     * close button, the close label, use-now without a link, or the nested dialog's dismissal.
     */
    public interface DismissListener {
        void onDismiss();
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Calls super first, then reports the hidden state to the analytics SDK.
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Calls super first, then hands the created view to the analytics SDK.
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Calls super first, then reports the visibility hint to the analytics SDK.
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
