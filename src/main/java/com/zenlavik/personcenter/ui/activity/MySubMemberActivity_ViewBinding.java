/*
 * Wires MySubMemberActivity's fields to the views of an inflated layout, routes clicks to the
 * activity, and later undoes both. The constructor looks up each view by id inside source, casts
 * it to the field's type and assigns it straight into the activity's fields. Seven of those views
 * also get a debouncing click listener and are kept in this object's own fields. unbind must come
 * after the constructor and only once: it drops the activity reference, nulls every field the
 * constructor set and detaches those seven listeners.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class MySubMemberActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity; it becomes null in unbind, which is how a second
     * call is detected.
     */
    private MySubMemberActivity target;

    /**
     * Only the views that carry a click listener, remembered so unbind can detach exactly those
     * listeners; views bound to a field without a listener have no entry here.
     */
    private View viewTvSearchAdvancedClick, viewTvSearchActionClick, viewIvSearchClick, viewEtSearchClick, viewIvBackClick, viewIvCancelClick, viewRlMoreClick;

    @UiThread
    public MySubMemberActivity_ViewBinding(final MySubMemberActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw with the quoted field name when the id is absent from source
        // or the view has another type, so the layout must contain every id used below.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);

        //title
        view = Utils.findRequiredView(source, R.id.iv_header_back, "field 'mIvBackClick' and method 'onClickTitle'");
        target.mIvBackClick = Utils.castView(view, R.id.iv_header_back, "field 'mIvBackClick'", ImageView.class);
        viewIvBackClick = view;
        // The anonymous listener captures the final target parameter, so the activity stays
        // reachable from this view until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Back, action icon and more container all call the same onClickTitle and pass the
                // clicked view, so the activity must tell them apart by that view, for example by
                // its id.
                target.onClickTitle(v);
            }
        });
        target.mTvTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_title_set, "field 'mTvTitleSet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_action_click, "field 'mIvSearchClick' and method 'onClickTitle'");
        target.mIvSearchClick = Utils.castView(view, R.id.iv_action_click, "field 'mIvSearchClick'", ImageView.class);
        viewIvSearchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTitle(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_more_click, "field 'mRlMoreClick' and method 'onClickTitle'");
        target.mRlMoreClick = Utils.castView(view, R.id.rl_more_click, "field 'mRlMoreClick'", RelativeLayout.class);
        viewRlMoreClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTitle(v);
            }
        });
        target.mIvRedDotSet = Utils.findRequiredViewAsType(source, R.id.iv_red_dot_set, "field 'mIvRedDotSet'", ImageView.class);
        target.mRlHeadContainer = Utils.findRequiredViewAsType(source, R.id.web_head_container, "field 'mRlHeadContainer'", RelativeLayout.class);
        target.mLlSearchContainerSet = Utils.findRequiredViewAsType(source, R.id.ll_search_container_set, "field 'mLlSearchContainerSet'", LinearLayout.class);

        //search
        view = Utils.findRequiredView(source, R.id.tv_search_advanced_click, "field 'mTvSearchAdvancedClick' and method 'onClickSearchTitle'");
        target.mTvSearchAdvancedClick = Utils.castView(view, R.id.tv_search_advanced_click, "field 'mTvSearchAdvancedClick'", TextView.class);
        viewTvSearchAdvancedClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The four search views share onClickSearchTitle in the same way, so a new search
                // control needs both a listener here and a matching branch in the activity.
                target.onClickSearchTitle(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_search_click, "field 'mEtSearchClick' and method 'onClickSearchTitle'");
        // Although cast to EditText, this field gets a click listener like the buttons, so taps on
        // it also reach onClickSearchTitle.
        target.mEtSearchClick = Utils.castView(view, R.id.et_search_click, "field 'mEtSearchClick'", EditText.class);
        viewEtSearchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearchTitle(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel_click, "field 'mIvCancelClick' and method 'onClickSearchTitle'");
        target.mIvCancelClick = Utils.castView(view, R.id.iv_cancel_click, "field 'mIvCancelClick'", ImageView.class);
        viewIvCancelClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearchTitle(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_action_click, "field 'mTvSearchActionClick' and method 'onClickSearchTitle'");
        target.mTvSearchActionClick = Utils.castView(view, R.id.tv_search_action_click, "field 'mTvSearchActionClick'", TextView.class);
        viewTvSearchActionClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearchTitle(v);
            }
        });
        target.mTvNoSearchResultSet = Utils.findRequiredViewAsType(source, R.id.tv_no_search_result_set, "field 'mTvNoSearchResultSet'", TextView.class);
        target.mLlSearchResultSet = Utils.findRequiredViewAsType(source, R.id.ll_search_result_set, "field 'mLlSearchResultSet'", LinearLayout.class);
        target.mTvPurchaseYetSet = Utils.findRequiredViewAsType(source, R.id.tv_purchase_yet_set, "field 'mTvPurchaseYetSet'", TextView.class);
        target.mTvPurchaseNoSet = Utils.findRequiredViewAsType(source, R.id.tv_purchase_un_set, "field 'mTvPurchaseNoSet'", TextView.class);
        // These two are bound as plain View with no cast, so any view type in the layout is
        // accepted for them.
        target.mViewPurchaseYetSet = Utils.findRequiredView(source, R.id.view_purchase_yet_set, "field 'mViewPurchaseYetSet'");
        target.mViewPurchaseNoSet = Utils.findRequiredView(source, R.id.view_purchase_un_set, "field 'mViewPurchaseNoSet'");
        // The field name is spelled as the activity declares it; renaming it there means changing
        // this assignment and its null in unbind together.
        target.mRecyclerViewSearchRueslt = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'mRecyclerViewSearchRueslt'", BKRecyclerView.class);

        target.mTvConNameSet = Utils.findRequiredViewAsType(source, R.id.tv_con_name_set, "field 'mTvConNameSet'", TextView.class);
        target.mTvSubMemberAllSet = Utils.findRequiredViewAsType(source, R.id.tv_sub_member_all_set, "field 'mTvSubMemberAllSet'", TextView.class);
        target.mTvSubMemberPurchaseYetSet = Utils.findRequiredViewAsType(source, R.id.tv_sub_member_purchase_yet_set, "field 'mTvSubMemberPurchaseYetSet'", TextView.class);
        target.mTvMyLevelSubMemberSet = Utils.findRequiredViewAsType(source, R.id.tv_my_level_sub_member_set, "field 'mTvMyLevelSubMemberSet'", TextView.class);

        target.mTabLayoutSet = Utils.findRequiredViewAsType(source, R.id.tab_layout_set, "field 'mTabLayoutSet'", CommonTabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the reference to a local and clears this.target before anything else, so a
        // repeated call finds null and throws instead of touching the views again.
        MySubMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Each field the constructor assigns needs its matching null here, or the activity keeps
        // holding that view after unbind.
        target.mViewPager = null;
        //title
        target.mIvBackClick = null;
        target.mTvTitleSet = null;
        target.mIvSearchClick = null;
        target.mRlMoreClick = null;
        target.mIvRedDotSet = null;
        target.mRlHeadContainer = null;
        target.mLlSearchContainerSet = null;

        //search
        target.mTvSearchAdvancedClick = null;
        target.mEtSearchClick = null;
        target.mIvCancelClick = null;
        target.mTvSearchActionClick = null;
        target.mTvNoSearchResultSet = null;
        target.mLlSearchResultSet = null;
        target.mTvPurchaseYetSet = null;
        target.mTvPurchaseNoSet = null;
        target.mViewPurchaseYetSet = null;
        target.mViewPurchaseNoSet = null;
        target.mRecyclerViewSearchRueslt = null;

        target.mTvConNameSet = null;
        target.mTvSubMemberAllSet = null;
        target.mTvSubMemberPurchaseYetSet = null;
        target.mTvMyLevelSubMemberSet = null;

        target.mTabLayoutSet = null;

        // Removing each listener releases the activity it captured; the field is then nulled so
        // this object no longer holds the view either.
        viewIvBackClick.setOnClickListener(null);
        viewIvBackClick = null;
        viewIvSearchClick.setOnClickListener(null);
        viewIvSearchClick = null;
        viewRlMoreClick.setOnClickListener(null);
        viewRlMoreClick = null;
        viewTvSearchAdvancedClick.setOnClickListener(null);
        viewTvSearchAdvancedClick = null;
        viewEtSearchClick.setOnClickListener(null);
        viewEtSearchClick = null;
        viewIvCancelClick.setOnClickListener(null);
        viewIvCancelClick = null;
        viewTvSearchActionClick.setOnClickListener(null);
        viewTvSearchActionClick = null;
    }
}
