/*
 * Connects a MyGiftHomeActivity to its inflated layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also attaches click listeners to three
 * views, which forward to onClickSavePro, onClickCoudan and onClickConfirmPro. Those three views
 * are kept here so unbind can detach their listeners. unbind may run only once, after the
 * constructor, and it nulls every field the constructor set.
 */
package com.zenlavik.personcenter.ui.activity.gift;

import android.view.View;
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
 * @Desc: 赠品部分
 */
public class MyGiftHomeActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private MyGiftHomeActivity target;

    /**
     * Kept only so unbind can remove this view's listener and release it; the same holds for the
     * next two fields.
     */
    private View saveProClickView;
    private View coudanClickView;
    private View confirmGiftClickView;

    /**
     * Must run on the UI thread once source holds the layout. A missing id makes
     * Utils.findRequiredView throw, and the quoted field and method names go into the message.
     */
    @UiThread
    public MyGiftHomeActivity_ViewBinding(final MyGiftHomeActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.mTvConsumptionTotalSet = Utils.findRequiredViewAsType(source, R.id.tv_consumption_total_set, "field 'mTvConsumptionTotalSet'", TextView.class);
        // This view needs both a field and a listener, so it is looked up once and cast separately
        // instead of through findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.tv_save_pro_click, "field 'mTvSaveProClick' and method 'onClickSavePro'");
        target.mTvSaveProClick = Utils.castView(view, R.id.tv_save_pro_click, "field 'mTvSaveProClick'", TextView.class);
        saveProClickView = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the main thread
        // re-enables it, so a fast double tap calls onClickSavePro once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSavePro();
            }
        });
        target.mTvProChooseWorthSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_choose_worth_set, "field 'mTvProChooseWorthSet'", TextView.class);
        target.mTvNoChooseGiftYetSet = Utils.findRequiredViewAsType(source, R.id.tv_no_choose_gift_yet_set, "field 'mTvNoChooseGiftYetSet'", TextView.class);
        target.mTvProWorthLeftSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_worth_left_set, "field 'mTvProWorthLeftSet'", TextView.class);
        target.mTvGiftNoticeTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_gift_notice_title_set, "field 'mTvGiftNoticeTitleSet'", TextView.class);
        target.mTvGiftNoticeContentSet = Utils.findRequiredViewAsType(source, R.id.tv_gift_notice_content_set, "field 'mTvGiftNoticeContentSet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_coudan_click, "field 'mTvCoudanClick' and method 'onClickCoudan'");
        target.mTvCoudanClick = Utils.castView(view, R.id.tv_coudan_click, "field 'mTvCoudanClick'", TextView.class);
        coudanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCoudan();
            }
        });
        // Clicks on the confirm view go to onClickConfirmPro.
        view = Utils.findRequiredView(source, R.id.tv_confirm_gift_click, "field 'mTvConfirmGiftClick' and method 'onClickConfirmPro'");
        target.mTvConfirmGiftClick = Utils.castView(view, R.id.tv_confirm_gift_click, "field 'mTvConfirmGiftClick'", TextView.class);
        confirmGiftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickConfirmPro();
            }
        });
        // Both recycler views are plain field bindings with no listener, so unbind only nulls
        // their fields.
        target.mRecyclerViewProPrimary = Utils.findRequiredViewAsType(source, R.id.recycler_view_pro_primary, "field 'mRecyclerViewProPrimary'", BKRecyclerView.class);
        target.mRecyclerViewProChoosable = Utils.findRequiredViewAsType(source, R.id.recycler_view_pro_choosable, "field 'mRecyclerViewProChoosable'", BKRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing target first makes a second unbind throw IllegalStateException
        // instead of repeating the teardown on views already released.
        MyGiftHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleViewSet = null;
        target.mTvConsumptionTotalSet = null;
        target.mTvSaveProClick = null;
        target.mTvProChooseWorthSet = null;
        target.mTvNoChooseGiftYetSet = null;
        target.mTvProWorthLeftSet = null;
        target.mTvGiftNoticeTitleSet = null;
        target.mTvGiftNoticeContentSet = null;
        target.mTvCoudanClick = null;
        target.mTvConfirmGiftClick = null;
        target.mRecyclerViewProPrimary = null;
        target.mRecyclerViewProChoosable = null;

        // Removing the listeners stops the released views from calling back into the activity
        // after unbind.
        saveProClickView.setOnClickListener(null);
        saveProClickView = null;
        coudanClickView.setOnClickListener(null);
        coudanClickView = null;
        confirmGiftClickView.setOnClickListener(null);
        confirmGiftClickView = null;
    }
}
