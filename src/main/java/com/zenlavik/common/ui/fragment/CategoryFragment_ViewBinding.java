/*
 * Binds CategoryFragment's view fields to views found by id under a root view, and wires the
 * search-click view to the fragment's onClickToSearch through a debouncing listener. The
 * constructor does every lookup at once, so each id must exist in the layout and each view must
 * match its field's type, or construction fails with an error carrying the quoted field or method
 * description. unbind() reverses this: it nulls every bound field, detaches the click listener and
 * drops the fragment reference, and it may run only once per instance.
 */
package com.zenlavik.common.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.reboundR.ReBoundLayout;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class CategoryFragment_ViewBinding implements Unbinder {

    /**
     * Fragment that receives the views; unbind sets it to null and uses that to detect a second
     * call.
     */
    private CategoryFragment target;

    /**
     * Kept only so unbind can remove the click listener it set, since the fragment holds no field
     * for this view.
     */
    private View viewToSearchClick;

    @UiThread
    public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
        this.target = target;

        View view;
        // mViewTopSpaceSet is typed as plain View, so it is assigned without a castView type
        // check, unlike every other field here.
        view = Utils.findRequiredView(source, R.id.view_top_space_set, "field 'mViewTopSpaceSet'");
        target.mViewTopSpaceSet = view;
        view = Utils.findRequiredView(source, R.id.ll_content_root_set, "field 'mLlContentRootSet'");
        target.mLlContentRootSet = Utils.castView(view, R.id.ll_content_root_set, "field 'mLlContentRootSet'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_no_data_root_set, "field 'mLlNoDataRootSet'");
        target.mLlNoDataRootSet = Utils.castView(view, R.id.ll_no_data_root_set, "field 'mLlNoDataRootSet'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.recycler_view_tab_list, "field 'mRecyclerViewTab'");
        target.mRecyclerViewTab = Utils.castView(view, R.id.recycler_view_tab_list, "field 'mRecyclerViewTab'", BKRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.re_bound_layout, "field 'mReBoundLayout'");
        target.mReBoundLayout = Utils.castView(view, R.id.re_bound_layout, "field 'mReBoundLayout'", ReBoundLayout.class);
        view = Utils.findRequiredView(source, R.id.recycler_view_list, "field 'mRecyclerViewBar'");
        target.mRecyclerViewBar = Utils.castView(view, R.id.recycler_view_list, "field 'mRecyclerViewBar'", BKRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_reminder_root_set, "field 'mLlReminderTop'");
        target.mLlReminderTop = Utils.castView(view, R.id.ll_reminder_root_set, "field 'mLlReminderTop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_reminder_set, "field 'mIvReminderTop'");
        target.mIvReminderTop = Utils.castView(view, R.id.iv_reminder_set, "field 'mIvReminderTop'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_reminder_top_set, "field 'mTvReminderTop'");
        target.mTvReminderTop = Utils.castView(view, R.id.tv_reminder_top_set, "field 'mTvReminderTop'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_marquee_root_set, "field 'mFlMarqueeRootSet'");
        target.mFlMarqueeRootSet = Utils.castView(view, R.id.fl_marquee_root_set, "field 'mFlMarqueeRootSet'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.recycler_view_marquee_set, "field 'mRecyclerViewMarqueeSet'");
        target.mRecyclerViewMarqueeSet = Utils.castView(view, R.id.recycler_view_marquee_set, "field 'mRecyclerViewMarqueeSet'", BKRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cv_count_time_invite_set, "field 'mCountdownViewMarquee'");
        target.mCountdownViewMarquee = Utils.castView(view, R.id.cv_count_time_invite_set, "field 'mCountdownViewMarquee'", CountdownView.class);
        // The description names a method rather than a field, because this view is looked up only
        // to attach the click handler.
        view = Utils.findRequiredView(source, R.id.ll_to_search_click, "method 'onClickToSearch'");
        viewToSearchClick = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps does not run
        // onClickToSearch several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickToSearch();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CategoryFragment target = this.target;
        // Throws on a repeat call because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewTopSpaceSet = null;
        target.mLlContentRootSet = null;
        target.mLlNoDataRootSet = null;
        target.mRecyclerViewTab = null;
        target.mReBoundLayout = null;
        target.mRecyclerViewBar = null;
        target.mLlReminderTop = null;
        target.mIvReminderTop = null;
        target.mTvReminderTop = null;
        target.mFlMarqueeRootSet = null;
        target.mRecyclerViewMarqueeSet = null;
        target.mCountdownViewMarquee = null;

        // Removing the listener drops the anonymous class, and the fragment reference it captured,
        // from a view that may outlive the binding.
        viewToSearchClick.setOnClickListener(null);
        viewToSearchClick = null;
    }
}
