/*
 * Binds the view fields of GoodsReturnActivity by looking up each view id in source. It also hooks
 * the reason row and the confirm button to onClickReason and onClick. Each required lookup throws
 * if its view is missing or has the wrong type, and the description string names the field in that
 * error. unbind reverses everything once: it clears the fields, removes both listeners and drops
 * the target.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.widget.PictureRecycleViewNew;

/**
 * <p>
 * Describe: 申请退货
 * </p>
 */
public class GoodsReturnActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; null means the bindings are already cleared.
     */
    private GoodsReturnActivity target;

    /**
     * Kept so unbind can remove the click listeners it installed.
     */
    private View viewReturnReasonClick;
    private View viewConfirmClick;

    @UiThread
    public GoodsReturnActivity_ViewBinding(final GoodsReturnActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.mTvTopTextSet = Utils.findRequiredViewAsType(source, R.id.tv_top_text_set, "field 'mTvTopTextSet'", TextView.class);
        target.mIvProImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProImageSet'", RoundGifImageView.class);
        target.mTvProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_product_name_set, "field 'mTvProNameSet'", TextView.class);
        target.mTvProSkuValueSet = Utils.findRequiredViewAsType(source, R.id.tv_sku_value_set, "field 'mTvProSkuValueSet'", TextView.class);
        target.mTvProPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_product_price_set, "field 'mTvProPriceSet'", TextView.class);
        target.mTvProCountSet = Utils.findRequiredViewAsType(source, R.id.tv_product_count_set, "field 'mTvProCountSet'", TextView.class);
        // The description names both the field and the method, so a missing reason row is reported
        // for both.
        view = Utils.findRequiredView(source, R.id.ll_return_reason_root_click, "field 'mLlReturnReasonRootClick' and method 'onClickReason'");
        target.mLlReturnReasonRootClick = Utils.castView(view, R.id.ll_return_reason_root_click, "field 'mLlReturnReasonRootClick'", LinearLayout.class);
        viewReturnReasonClick = view;
        // The debouncing listener filters rapid repeated clicks, so a quick double tap normally
        // opens the reason dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickReason();
            }
        });
        target.mTvReturnReasonSet = Utils.findRequiredViewAsType(source, R.id.tv_return_reason_set, "field 'mTvReturnReasonSet'", TextView.class);
        target.mEtSuggestContent = Utils.findRequiredViewAsType(source, R.id.et_suggest_content, "field 'mEtSuggestContent'", EditText.class);
        target.mTvRemarkLimitSet = Utils.findRequiredViewAsType(source, R.id.tv_remark_length_limit_set, "field 'mTvRemarkLimitSet'", TextView.class);
        target.mLlPictureRootSet = Utils.findRequiredViewAsType(source, R.id.ll_picture_root_set, "field 'mLlPictureRootSet'", LinearLayout.class);
        target.mTvProtocolTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_agreement_title_set, "field 'mTvProtocolTitleSet'", TextView.class);
        target.mTvProtocolContentSet = Utils.findRequiredViewAsType(source, R.id.tv_agreement_set, "field 'mTvProtocolContentSet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm_click, "field 'mTvConfirmClick' and method 'onClick'");
        target.mTvConfirmClick = Utils.castView(view, R.id.tv_confirm_click, "field 'mTvConfirmClick'", TextView.class);
        viewConfirmClick = view;
        // The same debouncing on confirm makes it less likely that a double tap sends two refund
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mRecyclerViewPictureNew = Utils.findRequiredViewAsType(source, R.id.recycler_view_picture, "field 'mRecyclerViewPictureNew'", PictureRecycleViewNew.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsReturnActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleViewSet = null;
        target.mTvTopTextSet = null;
        target.mIvProImageSet = null;
        target.mTvProNameSet = null;
        target.mTvProSkuValueSet = null;
        target.mTvProPriceSet = null;
        target.mTvProCountSet = null;
        target.mLlReturnReasonRootClick = null;
        target.mTvReturnReasonSet = null;
        target.mEtSuggestContent = null;
        target.mTvRemarkLimitSet = null;
        target.mLlPictureRootSet = null;
        target.mTvProtocolTitleSet = null;
        target.mTvProtocolContentSet = null;
        target.mTvConfirmClick = null;
        target.mRecyclerViewPictureNew = null;

        // Clearing the listeners drops the anonymous listeners, which hold a reference to the
        // activity.
        viewReturnReasonClick.setOnClickListener(null);
        viewReturnReasonClick = null;
        viewConfirmClick.setOnClickListener(null);
        viewConfirmClick = null;
    }
}
