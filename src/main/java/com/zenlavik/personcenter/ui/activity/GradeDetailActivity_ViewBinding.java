/*
 * Binds GradeDetailActivity's view fields and click handlers from a root view, in the style of
 * ButterKnife. The constructor looks up each required id, casts it, and assigns it to the
 * activity. Three of the views get debouncing click listeners that call onViewClicked or
 * onClickFloatService. unbind reverses all of this exactly once: it nulls the fields and detaches
 * the listeners.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.banner.indicator.PageIndicatorView;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class GradeDetailActivity_ViewBinding implements Unbinder {
    private GradeDetailActivity target;
    /**
     * The three clickable views are kept here so unbind can remove their listeners. The service
     * view is not an activity field.
     */
    private View ivHeaderBackClickView;
    private View tvHeaderRuleClickView;
    private View floatServiceView;

    @UiThread
    public GradeDetailActivity_ViewBinding(GradeDetailActivity target,
                                                    View source) {
        this.target = target;
        // If the id is absent from source, the lookup fails with an error built from the
        // description string, which names the field and the method.
        View ivHeaderBackClickVie = Utils.findRequiredView(source, R.id.iv_header_back_click, "field 'ivHeaderBackClick' and method 'onViewClicked'");
        target.ivHeaderBackClick = Utils.castView(ivHeaderBackClickVie, R.id.iv_header_back_click, "field 'ivHeaderBackClick'", ImageView.class);
        ivHeaderBackClickView = ivHeaderBackClickVie;
        // The debouncing listener drops a second click that arrives before the first has been
        // fully handled. So a double tap runs onViewClicked only once.
        ivHeaderBackClickVie.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tvHeaderRuleClickView = Utils.findRequiredView(source, R.id.tv_header_rule_click, "field 'tvHeaderRuleClick' and method 'onViewClicked'");
        target.tvHeaderRuleClick = Utils.castView(tvHeaderRuleClickView, R.id.tv_header_rule_click, "field 'tvHeaderRuleClick'", TextView.class);
        this.tvHeaderRuleClickView = tvHeaderRuleClickView;
        tvHeaderRuleClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Finds the view and casts it to the given class in one step. The lookup fails if the view
        // is absent or of the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'mRecyclerView'", BKRecyclerView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mViewLeft = Utils.findRequiredView(source, R.id.leftClickView, "field 'mViewLeft'");
        target.rlVpRoot = Utils.findRequiredViewAsType(source, R.id.rl_vp_root, "field 'rlVpRoot'", RelativeLayout.class);
        target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", PageIndicatorView.class);
        target.galleryViewpagerLayout = Utils.findRequiredViewAsType(source, R.id.gallery_viewpager_layout, "field 'galleryViewpagerLayout'", RelativeLayout.class);
        View floatServiceView = Utils.findRequiredView(source, R.id.iv_float_service_click, "method 'onClickFloatService'");
        this.floatServiceView = floatServiceView;
        floatServiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFloatService();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GradeDetailActivity target = this.target;
        // A second call throws, so bindings cannot be cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivHeaderBackClick = null;
        target.tvHeaderRuleClick = null;
        target.mRecyclerView = null;
        target.mViewPager = null;
        target.mViewLeft = null;
        target.rlVpRoot = null;
        target.pageIndicator = null;
        target.galleryViewpagerLayout = null;

        // Removing the listeners drops the anonymous callbacks, which hold the activity, from
        // views that may outlive the unbind.
        ivHeaderBackClickView.setOnClickListener(null);
        ivHeaderBackClickView = null;
        tvHeaderRuleClickView.setOnClickListener(null);
        tvHeaderRuleClickView = null;
        floatServiceView.setOnClickListener(null);
        floatServiceView = null;
    }
}
