/*
 * Connects a search activity to its layout by looking up each required view in the given source
 * view and storing it in the activity's fields, and routes clicks on six views to the activity's
 * handler methods. The constructor does all lookup and wiring, and `unbind` undoes it. `target`
 * and the six listener views are the state the two share. `unbind` works only once after
 * construction; a second call throws.
 */
package com.zenlavik.homepage.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.homepage.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class ProductSearch2Activity_ViewBinding implements Unbinder {
    /**
     * Stays set from construction until `unbind`; a null value is how `unbind` detects that
     * bindings were already cleared.
     */
    private ProductSearch2Activity target;

    /**
     * These six fields keep the views that received listeners so `unbind` can detach them without
     * a new lookup; `viewClick` has no matching field on the activity, so it can only be reached
     * through here.
     */
    private View viewLeftBack;
    private View viewEtClick;
    private View viewDeleteEt;
    private View viewCancel;
    private View viewClearHistory;
    private View viewClick;

    @UiThread
    public ProductSearch2Activity_ViewBinding(final ProductSearch2Activity target, View source) {
        this.target = target;

        // A required lookup fails with an exception when the id is missing or the view has the
        // wrong type, and the quoted description names the field in that error.
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        target.mViewTopSet = Utils.findRequiredView(source, R.id.view_top_set, "field 'mViewTopSet'");
        View view;
        // The view is found once as a plain View, then cast for the field and kept in
        // `viewLeftBack`, so the same instance gets both the field and the listener.
        view = Utils.findRequiredView(source, R.id.rl_left_back_click, "field 'mRlLeftBackClick' and method 'onClickLeftBack'");
        target.mRlLeftBackClick = Utils.castView(view, R.id.rl_left_back_click, "field 'mRlLeftBackClick'", RelativeLayout.class);
        viewLeftBack = view;
        // The debouncing listener lets a fast double tap call `onClickLeftBack` only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLeftBack();
            }
        });
        target.mIvSearchIconSet = Utils.findRequiredViewAsType(source, R.id.iv_search_icon_set, "field 'mIvSearchIconSet'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_et_click, "field 'mReEtClick' and method 'onClickEditText'");
        target.mReEtClick = Utils.castView(view, R.id.rl_et_click, "field 'mReEtClick'", RelativeLayout.class);
        viewEtClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEditText();
            }
        });
        target.mEtSearchClick = Utils.findRequiredViewAsType(source, R.id.et_search_click, "field 'mEtSearchClick'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_delete_click, "field 'mIvDeleteEtClick' and method 'onClickDeleteEt'");
        target.mIvDeleteEtClick = Utils.castView(view, R.id.iv_delete_click, "field 'mIvDeleteEtClick'", ImageView.class);
        viewDeleteEt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDeleteEt();
            }
        });
        // Tapping the cancel text view calls `onClickSearch`, not a separate cancel handler.
        view = Utils.findRequiredView(source, R.id.tv_cancel_click, "field 'mTvCancelClick' and method 'onClickSearch'");
        target.mTvCancelClick = Utils.castView(view, R.id.tv_cancel_click, "field 'mTvCancelClick'", TextView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearch();
            }
        });
        target.mLlSearchHistoryRootSet = Utils.findRequiredViewAsType(source, R.id.ll_search_history_root_set, "field 'mLlSearchHistoryRootSet'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_clear_history_click, "field 'mLlClearHistoryClick' and method 'onClickClearSearchHistory'");
        target.mLlClearHistoryClick = Utils.castView(view, R.id.ll_clear_history_click, "field 'mLlClearHistoryClick'", LinearLayout.class);
        viewClearHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClearSearchHistory();
            }
        });
        target.mRvSearchHistorySet = Utils.findRequiredViewAsType(source, R.id.rv_search_history_set, "field 'mRvSearchHistorySet'", BKRecyclerView.class);
        target.mBKRecycleAlert = Utils.findRequiredViewAsType(source, R.id.recycler_view_alert, "field 'mBKRecycleAlert'", BKRecyclerView.class);
        target.mBKRecycleResult = Utils.findRequiredViewAsType(source, R.id.recycler_view_result, "field 'mBKRecycleResult'", BKRecyclerView.class);
        target.mLlNoResultRootSet = Utils.findRequiredViewAsType(source, R.id.ll_search_no_result_set, "field 'mLlNoResultRootSet'", LinearLayout.class);
        // This view has no field and is bound only for clicks; it calls the same `onClickEditText`
        // handler as `rl_et_click`, so tapping either view has the same effect.
        view = Utils.findRequiredView(source, R.id.view_click, "method 'onClickEditText'");
        viewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEditText();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and `this.target` is cleared before the fields are
        // released, so a repeated call fails the null check instead of clearing twice.
        ProductSearch2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the layout's views.
        target.mRlRoot = null;
        target.mViewTopSet = null;
        target.mRlLeftBackClick = null;
        target.mIvSearchIconSet = null;
        target.mReEtClick = null;
        target.mEtSearchClick = null;
        target.mIvDeleteEtClick = null;
        target.mTvCancelClick = null;
        target.mLlSearchHistoryRootSet = null;
        target.mLlClearHistoryClick = null;
        target.mRvSearchHistorySet = null;
        target.mBKRecycleAlert = null;
        target.mBKRecycleResult = null;
        target.mLlNoResultRootSet = null;

        // Each anonymous listener refers to `target`, so the listeners are removed before the view
        // references are dropped; otherwise the views would keep the activity reachable.
        viewLeftBack.setOnClickListener(null);
        viewLeftBack = null;
        viewEtClick.setOnClickListener(null);
        viewEtClick = null;
        viewDeleteEt.setOnClickListener(null);
        viewDeleteEt = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewClearHistory.setOnClickListener(null);
        viewClearHistory = null;
        viewClick.setOnClickListener(null);
        viewClick = null;
    }
}
