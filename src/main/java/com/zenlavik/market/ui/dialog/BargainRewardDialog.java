/*
 * Shows the reward for helping a friend bargain, built from a BargainUserHelpBean passed as a
 * Parcelable in the arguments. initViews switches the card between a points layout and a coupon
 * layout by rewardType. Below the card it writes a styled line with the amount that was bargained
 * away. The apply and free-get buttons notify the optional listener before dismissing, and close
 * only dismisses. OnRewardActionListener is also used by BargainMoneyDialog and
 * BargainSuccessDialog.
 */
package com.zenlavik.market.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.market.R;
import com.zenlavik.market.model.bean.BargainUserHelpBean;

/**
 * dialog_bargain_reward
 * 好友砍价获得福利弹窗
 *
 */
public class BargainRewardDialog extends BaseDialogFragment {

    private BargainUserHelpBean userHelpBean;

    private OnRewardActionListener listener;

    public BargainRewardDialog setListener(OnRewardActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The bean goes in with putParcelable under "bargainUserHelpBean"; onCreate reads it back with
     * the same key.
     */
    public static BargainRewardDialog newInstance(BargainUserHelpBean userHelpBean) {
        Bundle bundle = new Bundle();
        BargainRewardDialog fragment = new BargainRewardDialog();
        bundle.putParcelable("bargainUserHelpBean", userHelpBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bargain_reward;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userHelpBean = getArguments().getParcelable("bargainUserHelpBean");
        }
    }

    @Override
    protected void initViews(View v) {
        // With no bean, initViews returns before any click handler is attached, including the one
        // on the close button.
        if (null == userHelpBean) {
            return;
        }
        TextView tvMoneyValue = v.findViewById(R.id.tv_money_value);
        TextView tvUseLimit = v.findViewById(R.id.tv_use_limit);
        TextView tvExpireTime = v.findViewById(R.id.tv_expire_time);
        TextView tvIntegralValue = v.findViewById(R.id.tv_integral_value);
        TextView tvMoneySign = v.findViewById(R.id.tv_money_sign);
        TextView tvCouponText = v.findViewById(R.id.tv_coupon_text);
        View rlBargainDetail = v.findViewById(R.id.rl_bargain_detail);
        //如果是优惠积分，则显示积分
        if (userHelpBean.rewardType == 2) {
            // context is set by BaseDialogFragment.onCreateView just before initViews, so it is
            // not null here.
            rlBargainDetail.setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_img_integral));
            // Limit and expiry use GONE and free their space. The money sign, value and coupon
            // text below use INVISIBLE, so they keep their layout space while hidden.
            tvUseLimit.setVisibility(View.GONE);
            tvExpireTime.setVisibility(View.GONE);

            tvIntegralValue.setVisibility(View.VISIBLE);
            tvMoneySign.setVisibility(View.INVISIBLE);
            tvMoneyValue.setVisibility(View.INVISIBLE);
            tvCouponText.setVisibility(View.INVISIBLE);
            tvIntegralValue.setText(userHelpBean.pointsReward);
        } else {
            // Any rewardType other than 2 shows the coupon; the points view keeps the visibility
            // given in the layout.
            tvMoneyValue.setText(userHelpBean.couponValue);
            tvExpireTime.setText(userHelpBean.validityEndTime);
            tvUseLimit.setText(userHelpBean.couponName);
        }

        //帮砍金额
        SpannableStringBuilder builder;
        SpannableString spannableString;
        TextView tvBargainValueText = v.findViewById(R.id.tv_bargain_value_text);
        // For example, helpAmount "2" gives "成功帮好友砍掉¥2", with "¥2" in red and "2" at 30dp.
        builder = new SpannableStringBuilder("成功帮好友砍掉");
        spannableString = new SpannableString("¥");
        spannableString.setSpan(new ForegroundColorSpan(
                Color.parseColor("#FF1F1B")), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        spannableString = new SpannableString(userHelpBean.helpAmount);
        spannableString.setSpan(new AbsoluteSizeSpan(30, true), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(
                Color.parseColor("#FF1F1B")), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        tvBargainValueText.setText(builder);

        //去使用按钮
        v.findViewById(R.id.tv_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener is called before dismiss; with none set, the click only closes the
                // dialog.
                if (null != listener) {
                    listener.onApply();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //我也要免费领
        v.findViewById(R.id.tv_free_get).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != listener) {
                    listener.onFreeGet();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //关闭按钮
        v.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Close notifies no listener, unlike the two buttons above.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 接口
     */
    public interface OnRewardActionListener {
        /**
         * 去使用
         */
        void onApply();

        /**
         * 我也要免费领
         */
        void onFreeGet();
    }
}
