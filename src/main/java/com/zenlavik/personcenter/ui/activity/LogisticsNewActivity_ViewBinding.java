/*
 * Binds the views of a logistics detail screen into a LogisticsNewActivity and tears that binding
 * down again. On construction, every required view is found by id under source, checked against
 * the field's type and written into the activity. The back view and the copy view also get
 * debounced click listeners that forward to activity methods. unbind clears the activity
 * reference, every bound field and both listeners, and it fails on any call after the first.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.widget.ScrollLayout;
import com.renbeto.core.recyclerview.BKRecyclerView;

/**
 * 物流详情 new
 */
public class LogisticsNewActivity_ViewBinding implements Unbinder {
    /**
     * The activity receiving the views; unbind nulls it, and that null is how a repeated unbind is
     * detected.
     */
    private LogisticsNewActivity target;

    /**
     * These references to the two clickable views outlive the activity's own fields during unbind,
     * so their listeners can still be removed.
     */
    private View viewLeftBackClick;
    private View viewCopyLogisticsNoClick;

    /**
     * This is meant for the main thread. A missing id under source throws immediately and leaves
     * the fields assigned so far in place.
     */
    @UiThread
    public LogisticsNewActivity_ViewBinding(final LogisticsNewActivity target, View source) {
        this.target = target;
        View view;
        // The text argument describes the field for the error message if the lookup or type check
        // fails.
        target.mRlMapRootSet = Utils.findRequiredViewAsType(source, R.id.rl_map_root_set, "field 'mRlMapRootSet'", RelativeLayout.class);
        // These are untyped views, so no cast check applies.
        target.mViewBgSet = Utils.findRequiredView(source, R.id.view_bg_set, "field 'mViewBgSet'");
        target.mViewTopSpaceSet = Utils.findRequiredView(source, R.id.view_top_space_set, "field 'mViewTopSpaceSet'");
        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.sl_container, "field 'mScrollLayout'", ScrollLayout.class);
        // The view is kept in a local first so one lookup serves both the ImageView field and the
        // listener registration.
        view = Utils.findRequiredView(source, R.id.iv_left_back_click, "field 'mIvLeftBackClick' and method 'onClickLeftBack'");
        // This throws if the view found under this id is not an ImageView.
        target.mIvLeftBackClick = Utils.castView(view, R.id.iv_left_back_click, "field 'mIvLeftBackClick'", ImageView.class);
        viewLeftBackClick = view;
        // Debouncing drops extra clicks that arrive before the first one is processed, so the
        // handler runs once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous class holds the final target parameter, which ties the activity's
                // lifetime to this view until the listener is cleared.
                target.onClickLeftBack();
            }
        });
        target.mLlRootSet = Utils.findRequiredViewAsType(source, R.id.ll_root_set, "field 'mLlRootSet'", LinearLayout.class);
        target.mLlWarmPromptSet = Utils.findRequiredViewAsType(source, R.id.ll_warm_prompt_set, "field 'mLlWarmPromptSet'", LinearLayout.class);
        target.mTvWarmPromtSet = Utils.findRequiredViewAsType(source, R.id.tv_warm_prompt_set, "field 'mTvWarmPromtSet'", TextView.class);
        target.mLlAddressInfoSet = Utils.findRequiredViewAsType(source, R.id.ll_address_info_set, "field 'mLlAddressInfoSet'", LinearLayout.class);
        target.mTvAddressNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvAddressNameSet'", TextView.class);
        target.mTvMobileSet = Utils.findRequiredViewAsType(source, R.id.tv_mobile_set, "field 'mTvMobileSet'", TextView.class);
        target.mTvAddressSet = Utils.findRequiredViewAsType(source, R.id.tv_address_set, "field 'mTvAddressSet'", TextView.class);
        target.mLlLogisticsRootSet = Utils.findRequiredViewAsType(source, R.id.ll_logistics_root_set, "field 'mLlLogisticsRootSet'", LinearLayout.class);
        target.mLlPackageSingleSet = Utils.findRequiredViewAsType(source, R.id.ll_package_single_set, "field 'mLlPackageSingleSet'", LinearLayout.class);
        target.mIvProImageSingleSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_single_set, "field 'mIvProImageSingleSet'", RoundGifImageView.class);
        target.mTvFlagReissuedSet = Utils.findRequiredViewAsType(source, R.id.tv_flag_reissued_set, "field 'mTvFlagReissuedSet'", TextView.class);
        target.mTvPackageCountSingleSet = Utils.findRequiredViewAsType(source, R.id.tv_count_single_set, "field 'mTvPackageCountSingleSet'", TextView.class);
        target.mLlPackageMoreSet = Utils.findRequiredViewAsType(source, R.id.ll_package_more_set, "field 'mLlPackageMoreSet'", LinearLayout.class);
        target.mTvPackageCountSet = Utils.findRequiredViewAsType(source, R.id.tv_package_count_set, "field 'mTvPackageCountSet'", TextView.class);
        target.mRecyclerViewPackageSet = Utils.findRequiredViewAsType(source, R.id.recycler_view_package_set, "field 'mRecyclerViewPackageSet'", BKRecyclerView.class);
        target.mRecyclerViewLogistics = Utils.findRequiredViewAsType(source, R.id.recycler_view_logistics, "field 'mRecyclerViewLogistics'", BKRecyclerView.class);
        target.mIvLogisticsLogoSet = Utils.findRequiredViewAsType(source, R.id.iv_logistics_logo_set, "field 'mIvLogisticsLogoSet'", RoundGifImageView.class);
        target.mTvLogisticsNameSet = Utils.findRequiredViewAsType(source, R.id.tv_logistics_name_set, "field 'mTvLogisticsNameSet'", TextView.class);
        target.mTvLogisticsNoSet = Utils.findRequiredViewAsType(source, R.id.tv_logistics_no_set, "field 'mTvLogisticsNoSet'", TextView.class);
        // The copy view goes through the same lookup, cast, save and listen sequence as the back
        // view.
        view = Utils.findRequiredView(source, R.id.tv_copy_logistics_no_click, "field 'mTvCopyLogisticsNoClick' and method 'onClickCopyLogisticsNo'");
        target.mTvCopyLogisticsNoClick = Utils.castView(view, R.id.tv_copy_logistics_no_click, "field 'mTvCopyLogisticsNoClick'", TextView.class);
        viewCopyLogisticsNoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCopyLogisticsNo();
            }
        });
    }

    /**
     * Overrides must call super so the bindings are still released.
     */
    @Override
    @CallSuper
    public void unbind() {
        LogisticsNewActivity target = this.target;
        // This makes unbind usable once; any later call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is nulled first so the instance reads as unbound even if a later line
        // throws.
        this.target = null;
        // Clearing these leaves the activity with no references to the views of this layout.
        target.mRlMapRootSet = null;
        target.mViewBgSet = null;
        target.mViewTopSpaceSet = null;
        target.mTitleViewSet = null;
        target.mScrollLayout = null;
        target.mIvLeftBackClick = null;
        target.mLlRootSet = null;
        target.mLlWarmPromptSet = null;
        target.mTvWarmPromtSet = null;
        target.mLlAddressInfoSet = null;
        target.mTvAddressNameSet = null;
        target.mTvMobileSet = null;
        target.mTvAddressSet = null;
        target.mLlLogisticsRootSet = null;
        target.mLlPackageSingleSet = null;
        target.mIvProImageSingleSet = null;
        target.mTvFlagReissuedSet = null;
        target.mTvPackageCountSingleSet = null;
        target.mLlPackageMoreSet = null;
        target.mTvPackageCountSet = null;
        target.mRecyclerViewPackageSet = null;
        target.mRecyclerViewLogistics = null;
        target.mIvLogisticsLogoSet = null;
        target.mTvLogisticsNameSet = null;
        target.mTvLogisticsNoSet = null;
        target.mTvCopyLogisticsNoClick = null;

        // The listeners capture the activity, so they are removed here to stop the views from
        // keeping it reachable.
        viewLeftBackClick.setOnClickListener(null);
        viewLeftBackClick = null;
        // The saved view is used because the activity's copy view field has already been set to
        // null above.
        viewCopyLogisticsNoClick.setOnClickListener(null);
        viewCopyLogisticsNoClick = null;
    }
}
