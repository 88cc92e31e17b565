/*
 * Binds thirteen views of GiftWebViewNewActivity from the given root view and wires four click
 * areas. Two of them call onClickBackClick and two call onClickShareClick. The click views are
 * kept in fields so unbind can detach their listeners, null the view fields and drop the target.
 * Unbind may run only once.
 */
package com.zenlavik.common.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.MyCountdownView;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.home.WebCartComponent;
import com.zenlavik.common.widget.home.WebSeckillEnd;
import com.renbeto.core.recyclerview.BKRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public class GiftWebViewNewActivity_ViewBinding implements Unbinder {

    private GiftWebViewNewActivity target;
    /**
     * These four views are held only so unbind can remove their listeners.
     */
    private View backClickView;
    private View backClickView1;
    private View shareClickView;
    private View shareClickView1;

    @UiThread
    public GiftWebViewNewActivity_ViewBinding(GiftWebViewNewActivity target, View source) {
        this.target = target;
        View view;
        target.mLlTitleSet = Utils.findRequiredViewAsType(source, R.id.ll_title_set, "field 'mLlTitleSet'", LinearLayout.class);
        // Bound with findRequiredView as a plain View, since no narrower type is needed.
        target.mViewTopSpaceSet = Utils.findRequiredView(source, R.id.view_top_space_set, "field 'mViewTopSpaceSet'");
        target.mLlTitleSet_1 = Utils.findRequiredViewAsType(source, R.id.ll_title_set_1, "field 'mLlTitleSet_1'", LinearLayout.class);
        target.mViewTopSpaceSet_1 = Utils.findRequiredView(source, R.id.view_top_space_set_1, "field 'mViewTopSpaceSet_1'");
        target.mTvTitleSet_1 = Utils.findRequiredViewAsType(source, R.id.tv_title_set_1, "field 'mTvTitleSet_1'", TextView.class);
        target.homeRebuildLayout = Utils.findRequiredViewAsType(source, R.id.homeRebuildLayout, "field 'homeRebuildLayout'", RelativeLayout.class);
        target.backScrollView = Utils.findRequiredViewAsType(source, R.id.backScrollView, "field 'backScrollView'", ObservableScrollView.class);
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.backLayout, "field 'backLayout'", RelativeLayout.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", GifImageView.class);
        target.mWebCartComponent = Utils.findRequiredViewAsType(source, R.id.web_cart_component, "field 'mWebCartComponent'", WebCartComponent.class);
        target.mWebSeckillEndLayout = Utils.findRequiredViewAsType(source, R.id.web_seckill_end, "field 'mWebSeckillEndLayout'", WebSeckillEnd.class);
        target.mCvTimeSet = Utils.findRequiredViewAsType(source, R.id.cv_time_countdown_set, "field 'mCvTimeSet'", MyCountdownView.class);
        target.mRvComponent = Utils.findRequiredViewAsType(source, R.id.mRv_component, "field 'mRvComponent'", BKRecyclerView.class);
        // The description string names the method, so an exception for a missing view tells which
        // click binding failed.
        view = Utils.findRequiredView(source, R.id.rl_back_click, "method 'onClickBackClick'");
        backClickView = view;
        // The debouncing listener drops further clicks on any bound view until the current one has
        // been handled, so one tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBackClick();
            }
        });
        // A second back area, rl_back_click_1, calls the same handler as rl_back_click.
        view = Utils.findRequiredView(source, R.id.rl_back_click_1, "method 'onClickBackClick'");
        backClickView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share_click, "method 'onClickShareClick'");
        shareClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShareClick();
            }
        });
        // The two share areas likewise call the same onClickShareClick.
        view = Utils.findRequiredView(source, R.id.rl_share_click_1, "method 'onClickShareClick'");
        shareClickView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShareClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftWebViewNewActivity target = this.target;
        // Unbinding twice throws, because target is nulled below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLlTitleSet = null;
        target.mViewTopSpaceSet = null;
        target.mLlTitleSet_1 = null;
        target.mViewTopSpaceSet_1 = null;
        target.mTvTitleSet_1 = null;
        target.homeRebuildLayout = null;
        target.backScrollView = null;
        target.backLayout = null;
        target.backImg = null;
        target.mWebCartComponent = null;
        target.mWebSeckillEndLayout = null;
        target.mCvTimeSet = null;
        target.mRvComponent = null;

        // Listeners are removed so that tapping these views after unbind no longer calls into the
        // activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
        backClickView1.setOnClickListener(null);
        backClickView1 = null;
        shareClickView.setOnClickListener(null);
        shareClickView = null;
        shareClickView1.setOnClickListener(null);
        shareClickView1 = null;
    }
}
