/*
 * Connects RedeemPointsActivity's annotated view fields and its back-button handler to views found
 * under a given root, and disconnects them again in unbind. Every lookup is required, so the
 * constructor must run after the layout containing all these ids is in place. unbind may be called
 * only once.
 */
package com.zenlavik.market.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavik.market.R;
import com.zenlavik.market.widget.MyViewPager;

public class RedeemPointsActivity_ViewBinding implements Unbinder {
    /**
     * A null value here marks the bindings as cleared.
     */
    private RedeemPointsActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View backClickView;

    @UiThread
    public RedeemPointsActivity_ViewBinding(final RedeemPointsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
        // missing. The AsType variant also checks the view's class.
        target.mViewTopSpaceSet = Utils.findRequiredView(source, R.id.view_top_space_set, "field 'mViewTopSpaceSet'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.codeCountTxt = Utils.findRequiredViewAsType(source, R.id.codeCountTxt, "field 'codeCountTxt'", TextView.class);
        target.txtLayout = Utils.findRequiredViewAsType(source, R.id.txtLayout, "field 'txtLayout'", LinearLayout.class);
        target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", LinearLayout.class);
        target.canRedeemTxt = Utils.findRequiredViewAsType(source, R.id.canRedeemTxt, "field 'canRedeemTxt'", TextView.class);
        target.imageSwitchSet = Utils.findRequiredViewAsType(source, R.id.image_switch_set, "field 'imageSwitchSet'", ImageView.class);
        target.leftLayout = Utils.findRequiredViewAsType(source, R.id.leftLayout, "field 'leftLayout'", LinearLayout.class);
        target.alreadyRedeemTxt = Utils.findRequiredViewAsType(source, R.id.alreadyRedeemTxt, "field 'alreadyRedeemTxt'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
        target.btnTxt = Utils.findRequiredViewAsType(source, R.id.btnTxt, "field 'btnTxt'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left_, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right_, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back_click_copy, "method 'onClick'");
        backClickView = view;
        // The debouncing listener drops clicks that follow another in quick succession and
        // forwards the rest to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedeemPointsActivity target = this.target;
        // A second unbind fails here, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.mViewTopSpaceSet = null;
        target.refreshLayout = null;
        target.codeCountTxt = null;
        target.txtLayout = null;
        target.rightLayout = null;
        target.canRedeemTxt = null;
        target.imageSwitchSet = null;
        target.leftLayout = null;
        target.alreadyRedeemTxt = null;
        target.viewPager = null;
        target.btnTxt = null;
        target.tvLeft = null;
        target.tvRight = null;

        // Removing the listener stops the view from holding a reference to the activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
