/*
 * Connects an InvoiceApplyActivity to its layout. The constructor fills the activity's eight view
 * fields by id and routes clicks on the select-all icon and the submit text to onClickSelectAll
 * and onClickSubmit. The two clickable views are held here so unbind can detach their listeners.
 * unbind may run only once, and it nulls everything the constructor set.
 */
package com.zenlavik.personcenter.ui.activity.invoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

/**
 * @Desc: 开票申请
 */
public class InvoiceApplyActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this field, and a null value marks the bindings as already released.
     */
    private InvoiceApplyActivity target;

    private View selectAllClickView;
    private View submitClickView;

    /**
     * Must run on the UI thread. A missing id makes Utils.findRequiredView throw, and the quoted
     * field and method names go into its message.
     */
    @UiThread
    public InvoiceApplyActivity_ViewBinding(final InvoiceApplyActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.mTvPromptSet = Utils.findRequiredViewAsType(source, R.id.tv_prompt_set, "field 'mTvPromptSet'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
        // The select-all icon is looked up once, cast to ImageView for the field and kept in
        // selectAllClickView for unbind.
        view = Utils.findRequiredView(source, R.id.iv_select_all_click, "field 'mIvSelectAllClick' and method 'onClickSelectAll'");
        target.mIvSelectAllClick = Utils.castView(view, R.id.iv_select_all_click, "field 'mIvSelectAllClick'", ImageView.class);
        selectAllClickView = view;
        // A repeat click that arrives before the main thread re-enables the debouncing listener is
        // ignored, so a fast double tap toggles select-all once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSelectAll();
            }
        });
        target.mTvTotalMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_total_money_set, "field 'mTvTotalMoneySet'", TextView.class);
        target.mTvTotalCountSet = Utils.findRequiredViewAsType(source, R.id.tv_total_count_set, "field 'mTvTotalCountSet'", TextView.class);
        target.mLlTotalRootSet = Utils.findRequiredViewAsType(source, R.id.ll_total_root_set, "field 'mLlTotalRootSet'", LinearLayout.class);
        // The submit view is handled the same way and forwards its clicks to onClickSubmit.
        view = Utils.findRequiredView(source, R.id.tv_submit_click, "field 'mTvSubmitClick' and method 'onClickSubmit'");
        target.mTvSubmitClick = Utils.castView(view, R.id.tv_submit_click, "field 'mTvSubmitClick'", TextView.class);
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSubmit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing target first makes a second call throw instead of reaching the
        // listener views after they are nulled.
        InvoiceApplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleViewSet = null;
        target.mTvPromptSet = null;
        target.mRecyclerView = null;
        target.mIvSelectAllClick = null;
        target.mTvTotalMoneySet = null;
        target.mTvTotalCountSet = null;
        target.mLlTotalRootSet = null;
        target.mTvSubmitClick = null;

        // Detaching the listeners keeps the released views from calling into the activity after
        // unbind.
        selectAllClickView.setOnClickListener(null);
        selectAllClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
    }
}
