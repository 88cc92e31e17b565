/*
 * Connects an equity member search screen's layout to an activity: the constructor finds each
 * required view by id in a root view, stores it in the activity's fields, and attaches click
 * listeners. Seven search-area controls route taps to the activity's onClickSearch, and six option
 * rows route taps to its onClick. A missing view or a view of the wrong class fails construction
 * immediately. unbind reverses the work: it clears the activity's view fields, detaches the
 * thirteen listeners, and marks the binding as spent so a second call throws.
 */
package com.zenlavik.personcenter.ui.activity.repurchase;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

/**
 * The binding keeps the activity reachable only through target and through the listeners it
 * installs, and unbind releases both.
 */
public class EquityMemberSearchActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to mean the bindings are
     * already cleared.
     */
    private EquityMemberSearchActivity target;

    /**
     * The views that received click listeners are kept in these thirteen fields so unbind can
     * detach each one without looking it up again.
     */
    private View searchConNoClickView;
    private View deleteClickView;
    private View searchConNoActionClickView;
    private View searchAdvancedClickView;
    private View advancedConditionSetView;
    private View cancelAdvancesActionClickView;
    private View searchAdvanceClickView;
    private View activateNoClickView;
    private View activateYesClickView;
    private View orderNoClickView;
    private View orderYesClickView;
    private View refeeYesClickView;
    private View refeeNoClickView;

    /**
     * source is the root view that every id below is looked up in. The lookups run in a fixed
     * order, so the first missing id aborts the constructor and leaves the later fields unset.
     */
    @UiThread
    public EquityMemberSearchActivity_ViewBinding(final EquityMemberSearchActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws IllegalStateException if the id is absent or
        // the view is not of the given class. The quoted description names the field so the error
        // message points at it.
        target.mLlSearchByConNoRootSet = Utils.findRequiredViewAsType(source, R.id.ll_search_by_con_no_root_set, "field 'mLlSearchByConNoRootSet'", LinearLayout.class);
        // Lookup and cast are done in two steps for clickable views because the same View is also
        // stored for unbind and given a listener. The description names both the field and the
        // handler method that depend on this id.
        View view = Utils.findRequiredView(source, R.id.tv_search_con_no_click, "field 'mTvSearchConNoClick' and method 'onClickSearch'");
        target.mTvSearchConNoClick = Utils.castView(view, R.id.tv_search_con_no_click, "field 'mTvSearchConNoClick'", TextView.class);
        searchConNoClickView = view;
        // ButterKnife's debouncing listener drops a tap that arrives before the previous tap's
        // re-enable post has run, so a rapid double tap on a search button reaches the handler
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler receives the tapped view, so one onClickSearch serves all seven
                // search controls and must tell them apart, for example by v.getId().
                target.onClickSearch(v);
            }
        });
        target.mEtSearchClick = Utils.findRequiredViewAsType(source, R.id.et_search_click, "field 'mEtSearchClick'", EditText.class);
        // The delete icon uses the same onClickSearch handler as the search buttons, so clearing
        // the input goes through that one method.
        view = Utils.findRequiredView(source, R.id.iv_delete_click, "field 'mIvDeleteClick' and method 'onClickSearch'");
        target.mIvDeleteClick = Utils.castView(view, R.id.iv_delete_click, "field 'mIvDeleteClick'", ImageView.class);
        deleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearch(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_con_no_action_click, "field 'mTvSearchConNoActionClick' and method 'onClickSearch'");
        target.mTvSearchConNoActionClick = Utils.castView(view, R.id.tv_search_con_no_action_click, "field 'mTvSearchConNoActionClick'", TextView.class);
        searchConNoActionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearch(v);
            }
        });
        // The advanced-search container and condition container get fields but no listeners; the
        // activity shows or hides them itself.
        target.mLlSearchAdvancedRootSet = Utils.findRequiredViewAsType(source, R.id.ll_search_advanced_root_set, "field 'mLlSearchAdvancedRootSet'", LinearLayout.class);
        target.mLlConditionRootSet = Utils.findRequiredViewAsType(source, R.id.ll_condition_root_set, "field 'mLlConditionRootSet'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_search_advanced_click, "field 'mTvSearchAdvancedClick' and method 'onClickSearch'");
        target.mTvSearchAdvancedClick = Utils.castView(view, R.id.tv_search_advanced_click, "field 'mTvSearchAdvancedClick'", TextView.class);
        searchAdvancedClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearch(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_advanced_condition_set, "field 'mTvAdvancedConditionSet' and method 'onClickSearch'");
        target.mTvAdvancedConditionSet = Utils.castView(view, R.id.tv_advanced_condition_set, "field 'mTvAdvancedConditionSet'", TextView.class);
        advancedConditionSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearch(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_advances_action_click, "field 'mTvCancelAdvancesActionClick' and method 'onClickSearch'");
        target.mTvCancelAdvancesActionClick = Utils.castView(view, R.id.tv_cancel_advances_action_click, "field 'mTvCancelAdvancesActionClick'", TextView.class);
        cancelAdvancesActionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearch(v);
            }
        });
        // The field is mTvSearchAdvancesClick while the id is tv_search_advance_click. Both
        // spellings are used as written, and renaming either side breaks this lookup.
        view = Utils.findRequiredView(source, R.id.tv_search_advance_click, "field 'mTvSearchAdvancesClick' and method 'onClickSearch'");
        target.mTvSearchAdvancesClick = Utils.castView(view, R.id.tv_search_advance_click, "field 'mTvSearchAdvancesClick'", TextView.class);
        searchAdvanceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearch(v);
            }
        });
        // Each indicator image has only a field and no listener. Taps land on the surrounding row
        // below, and the activity's onClick can update the image for the chosen option.
        target.mIvActivateNoSet = Utils.findRequiredViewAsType(source, R.id.iv_activate_no_set, "field 'mIvActivateNoSet'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_activate_no_click, "field 'mLlActivateNoClick' and method 'onClick'");
        target.mLlActivateNoClick = Utils.castView(view, R.id.ll_activate_no_click, "field 'mLlActivateNoClick'", LinearLayout.class);
        activateNoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onClick is shared by six rows: activate, order and refee, each with a yes and a
                // no option. The handler distinguishes them by the view it receives.
                target.onClick(v);
            }
        });
        target.mIvActivateYesSet = Utils.findRequiredViewAsType(source, R.id.iv_activate_yes_set, "field 'mIvActivateYesSet'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_activate_yes_click, "field 'mLlActivateYesClick' and method 'onClick'");
        target.mLlActivateYesClick = Utils.castView(view, R.id.ll_activate_yes_click, "field 'mLlActivateYesClick'", LinearLayout.class);
        activateYesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvOrderNoSet = Utils.findRequiredViewAsType(source, R.id.iv_order_no_set, "field 'mIvOrderNoSet'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_order_no_click, "field 'mLlOrderNoClick' and method 'onClick'");
        target.mLlOrderNoClick = Utils.castView(view, R.id.ll_order_no_click, "field 'mLlOrderNoClick'", LinearLayout.class);
        orderNoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvOrderYesSet = Utils.findRequiredViewAsType(source, R.id.iv_order_yes_set, "field 'mIvOrderYesSet'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_order_yes_click, "field 'mLlOrderYesClick' and method 'onClick'");
        target.mLlOrderYesClick = Utils.castView(view, R.id.ll_order_yes_click, "field 'mLlOrderYesClick'", LinearLayout.class);
        orderYesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvRefeeYesSet = Utils.findRequiredViewAsType(source, R.id.iv_refee_yes_set, "field 'mIvRefeeYesSet'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_refee_yes_click, "field 'mLlRefeeYesClick' and method 'onClick'");
        target.mLlRefeeYesClick = Utils.castView(view, R.id.ll_refee_yes_click, "field 'mLlRefeeYesClick'", LinearLayout.class);
        refeeYesClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvRefeeNoSet = Utils.findRequiredViewAsType(source, R.id.iv_refee_no_set, "field 'mIvRefeeNoSet'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_refee_no_click, "field 'mLlRefeeNoClick' and method 'onClick'");
        target.mLlRefeeNoClick = Utils.castView(view, R.id.ll_refee_no_click, "field 'mLlRefeeNoClick'", LinearLayout.class);
        refeeNoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The empty-result panel, the list and the search container are bound without listeners.
        // The activity decides which one is visible after a search.
        target.mLlNoSearchResultSet = Utils.findRequiredViewAsType(source, R.id.ll_no_search_result_set, "field 'mLlNoSearchResultSet'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", BKRecyclerView.class);
        target.mLlSearchContainerSet = Utils.findRequiredViewAsType(source, R.id.ll_search_container_set, "field 'mLlSearchContainerSet'", LinearLayout.class);
    }

    /**
     * Callers must invoke unbind once, when the activity's views are being torn down. Any override
     * must call super so this cleanup still runs.
     */
    @Override
    @CallSuper
    public void unbind() {
        EquityMemberSearchActivity target = this.target;
        // A second unbind throws instead of silently repeating. Because the constructor always
        // sets target, a null here can only come from an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field work means a failure partway through still leaves the
        // binding marked as unbound.
        this.target = null;

        // All twenty-six view fields set by the constructor are nulled, so the activity holds no
        // views afterwards. Code that reads them after unbind gets null and must check for it.
        target.mLlSearchByConNoRootSet = null;
        target.mTvSearchConNoClick = null;
        target.mEtSearchClick = null;
        target.mIvDeleteClick = null;
        target.mTvSearchConNoActionClick = null;
        target.mLlSearchAdvancedRootSet = null;
        target.mLlConditionRootSet = null;
        target.mTvSearchAdvancedClick = null;
        target.mTvAdvancedConditionSet = null;
        target.mTvCancelAdvancesActionClick = null;
        target.mTvSearchAdvancesClick = null;
        target.mIvActivateNoSet = null;
        target.mLlActivateNoClick = null;
        target.mIvActivateYesSet = null;
        target.mLlActivateYesClick = null;
        target.mIvOrderNoSet = null;
        target.mLlOrderNoClick = null;
        target.mIvOrderYesSet = null;
        target.mLlOrderYesClick = null;
        target.mIvRefeeYesSet = null;
        target.mLlRefeeYesClick = null;
        target.mIvRefeeNoSet = null;
        target.mLlRefeeNoClick = null;
        target.mLlNoSearchResultSet = null;
        target.mRecyclerView = null;
        target.mLlSearchContainerSet = null;

        // Each anonymous listener captured the final target parameter, so the view tree keeps a
        // reference to the activity until its listener is removed. Setting the listener to null
        // and then dropping the stored view breaks that link.
        searchConNoClickView.setOnClickListener(null);
        searchConNoClickView = null;
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
        searchConNoActionClickView.setOnClickListener(null);
        searchConNoActionClickView = null;
        searchAdvancedClickView.setOnClickListener(null);
        searchAdvancedClickView = null;
        advancedConditionSetView.setOnClickListener(null);
        advancedConditionSetView = null;
        cancelAdvancesActionClickView.setOnClickListener(null);
        cancelAdvancesActionClickView = null;
        searchAdvanceClickView.setOnClickListener(null);
        searchAdvanceClickView = null;
        // The six option rows are detached the same way as the search controls. A row added to the
        // constructor needs a matching pair of lines here, or its listener keeps the activity
        // reachable.
        activateNoClickView.setOnClickListener(null);
        activateNoClickView = null;
        activateYesClickView.setOnClickListener(null);
        activateYesClickView = null;
        orderNoClickView.setOnClickListener(null);
        orderNoClickView = null;
        orderYesClickView.setOnClickListener(null);
        orderYesClickView = null;
        refeeYesClickView.setOnClickListener(null);
        refeeYesClickView = null;
        refeeNoClickView.setOnClickListener(null);
        refeeNoClickView = null;
    }
}
