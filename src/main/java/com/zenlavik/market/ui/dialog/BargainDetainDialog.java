/*
 * Shows a retention dialog after a bargain, with the product image, the product name and a styled
 * sentence about the bargain amount. Its wording depends on bargainStatus. Values go from
 * newInstance into the arguments bundle, then into fields in onCreate, and onto views in
 * initViews. The share and close buttons each notify the optional listener first and then dismiss.
 * The share button pulses from initViews until onDestroy resets the same view held in shareView.
 * The listener is held only in a field and not in the arguments, so a re-created fragment has none
 * until setListener is called again.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.market.R;
import com.zenlavik.market.util.PulseAnimator;

/**
 * dialog_bargain_detain
 * 砍价成功再砍一刀挽留弹窗
 *
 */
public class BargainDetainDialog extends BaseDialogFragment {

    //砍价金额
    private String bargainValue;
    //商品图片
    private String imageUrl;
    //商品名称
    private String productName;
    //砍价状态
    private int bargainStatus = -1;

    private View shareView;
    private PulseAnimator exposureHelper;

    private OnDetainActionListener listener;

    /**
     * Returns this so it can be chained, for example newInstance(1, "3.5", url,
     * name).setListener(l).showDialog(fm).
     */
    public BargainDetainDialog setListener(OnDetainActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The keys written here must match the reads in onCreate; the image URL is stored under
     * "image", not "imageUrl".
     */
    public static BargainDetainDialog newInstance(int bargainStatus, String bargainValue,
                                                  String imageUrl, String productName) {
        Bundle bundle = new Bundle();
        BargainDetainDialog fragment = new BargainDetainDialog();
        bundle.putString("bargainValue", bargainValue);
        bundle.putInt("bargainStatus", bargainStatus);
        bundle.putString("image", imageUrl);
        bundle.putString("productName", productName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bargainValue = getArguments().getString("bargainValue");
            imageUrl = getArguments().getString("image");
            productName = getArguments().getString("productName");
            bargainStatus = getArguments().getInt("bargainStatus");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bargain_detain;
    }

    @Override
    protected void initViews(View v) {
        TextView tvBargainDetainDetail = v.findViewById(R.id.tv_bargain_detain_detail);
        SimpleDraweeView ivProductImage = v.findViewById(R.id.iv_product_image_set);
        TextView tvProductName = v.findViewById(R.id.tv_product_name);

        // Status 0 uses the prefix "再砍掉" and status 1 uses "已砍掉". Any other value, including the
        // -1 default kept when there are no arguments, leaves the builder empty, so the sentence
        // starts at the currency sign.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (bargainStatus == 0) {
            builder = new SpannableStringBuilder("再砍掉");
        } else if (bargainStatus == 1) {
            builder = new SpannableStringBuilder("已砍掉");
        }
        SpannableString spannableString;
        spannableString = new SpannableString("¥");
        spannableString.setSpan(new ForegroundColorSpan(
                Color.parseColor("#FF1F1B")), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        // The amount is drawn red at 24dp (true means the size is in dip units). For example,
        // status 1 with value "3.5" gives "已砍掉¥3.5，砍得越多优惠越多！" with "¥3.5" in red.
        spannableString = new SpannableString(bargainValue);
        spannableString.setSpan(new AbsoluteSizeSpan(24, true), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(
                Color.parseColor("#FF1F1B")), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        // The suffix uses the same status branches as the prefix; other statuses get no suffix.
        if (bargainStatus == 0) {
            builder.append("，即可优惠购买！");
        } else if (bargainStatus == 1) {
            builder.append("，砍得越多优惠越多！");
        }
        tvBargainDetainDetail.setText(builder);

        //设置页面商品图片
        FrescoImageUtils.loadThumbnail(ivProductImage, imageUrl);
        //设置页面名称
        tvProductName.setText(productName);

        //分享砍价按钮
        shareView = v.findViewById(R.id.tv_share_bargain);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener is called before dismiss, so the caller acts while the dialog is
                // still attached; with no listener the click only dismisses.
                if (null != listener) {
                    listener.onShare();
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
                if (null != listener) {
                    listener.onClose();
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //按钮脉动动画
        exposureHelper = new PulseAnimator();
        exposureHelper.pulse(shareView);
    }

    /**
     * 接口
     */
    public interface OnDetainActionListener {
        /**
         * 分享
         */
        void onShare();

        /**
         * 关闭
         */
        void onClose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // exposureHelper stays null if initViews never ran, for example when the view was never
        // created, so reset is skipped.
        if (null != exposureHelper) {
            exposureHelper.reset(shareView);
        }
    }
}
