/*
 * Connects a MaterialSearchActivity to the views of its inflated layout. Seventeen fields get
 * views looked up by id. Five of those views get debounced click listeners that call no-argument
 * handlers on the activity: going back, tapping the search box, clearing the text, starting a
 * search and clearing history. The other views, such as the history and recommendation lists, the
 * result panels and the tab pager, are only bound to fields. unbind reverses all of this once,
 * nulling every field and then removing and dropping the five listeners.
 */
package com.zenlavik.material.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.zenlavik.material.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class MaterialSearchActivity_ViewBinding implements Unbinder {
  private MaterialSearchActivity target;

  /**
   * These five fields mirror the clickable views, so unbind can remove their listeners without
   * reading the activity's fields, which it nulls first.
   */
  private View viewIvHeaderBackClick;

  private View viewEtSearchClick;

  private View viewIvDeleteClick;

  private View viewTvSearchActionClick;

  private View viewLlClearHistoryClick;

  @UiThread
  public MaterialSearchActivity_ViewBinding(final MaterialSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout. castView
    // then checks the view's type before the field is set.
    view = Utils.findRequiredView(source, R.id.iv_header_back_click, "field 'mIvHeaderBackClick' and method 'onClickBackUp'");
    target.mIvHeaderBackClick = Utils.castView(view, R.id.iv_header_back_click, "field 'mIvHeaderBackClick'", ImageView.class);
    viewIvHeaderBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each clickable view here calls its own no-argument method, so the clicked view is not
        // passed on.
        target.onClickBackUp();
      }
    });
    target.mTvSearchCategorySet = Utils.findRequiredViewAsType(source, R.id.tv_search_category_set, "field 'mTvSearchCategorySet'", TextView.class);
    target.mTvSearchTagSet = Utils.findRequiredViewAsType(source, R.id.tv_search_tag_set, "field 'mTvSearchTagSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_search_click, "field 'mEtSearchClick' and method 'onClickEditText'");
    target.mEtSearchClick = Utils.castView(view, R.id.et_search_click, "field 'mEtSearchClick'", EditText.class);
    viewEtSearchClick = view;
    // The edit text is bound both as a field and as a click source, and a tap on it calls
    // onClickEditText.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_click, "field 'mIvDeleteClick' and method 'onClickClearEditText'");
    target.mIvDeleteClick = Utils.castView(view, R.id.iv_delete_click, "field 'mIvDeleteClick'", ImageView.class);
    viewIvDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickClearEditText();
      }
    });
    // Tapping the search action text only calls onClickSearch, and the search itself runs in the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_search_action_click, "field 'mTvSearchActionClick' and method 'onClickSearch'");
    target.mTvSearchActionClick = Utils.castView(view, R.id.tv_search_action_click, "field 'mTvSearchActionClick'", TextView.class);
    viewTvSearchActionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSearch();
      }
    });
    // From here on, only the clear-history row gets a listener. The containers and both lists are
    // plain field bindings.
    target.mFlRootSet = Utils.findRequiredViewAsType(source, R.id.fl_root_set, "field 'mFlRootSet'", FrameLayout.class);
    target.mNestedScrollViewRootSet = Utils.findRequiredViewAsType(source, R.id.scroll_view_root_set, "field 'mNestedScrollViewRootSet'", NestedScrollView.class);
    target.mLlXiaofeiRecommendRootSet = Utils.findRequiredViewAsType(source, R.id.ll_xiaofei_recommend_root_set, "field 'mLlXiaofeiRecommendRootSet'", LinearLayout.class);
    // Both lists are cast to BKRecyclerView, so the layout's views for these ids must be of that
    // type or the cast check fails.
    target.mRvXiaofeiRecommendSet = Utils.findRequiredViewAsType(source, R.id.rv_xiaofei_recommend_set, "field 'mRvXiaofeiRecommendSet'", BKRecyclerView.class);
    target.mLlSearchHistoryRootSet = Utils.findRequiredViewAsType(source, R.id.ll_search_history_root_set, "field 'mLlSearchHistoryRootSet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_history_click, "field 'mLlClearHistoryClick' and method 'onClickClearSearchHistory'");
    target.mLlClearHistoryClick = Utils.castView(view, R.id.ll_clear_history_click, "field 'mLlClearHistoryClick'", LinearLayout.class);
    viewLlClearHistoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickClearSearchHistory();
      }
    });
    target.mRvSearchHistorySet = Utils.findRequiredViewAsType(source, R.id.rv_search_history_set, "field 'mRvSearchHistorySet'", BKRecyclerView.class);
    target.mLlSearchNoResultSet = Utils.findRequiredViewAsType(source, R.id.ll_search_no_result_set, "field 'mLlSearchNoResultSet'", LinearLayout.class);
    target.mLlSearchResultRootSet = Utils.findRequiredViewAsType(source, R.id.ll_search_result_root_set, "field 'mLlSearchResultRootSet'", LinearLayout.class);
    target.mTabLayoutSet = Utils.findRequiredViewAsType(source, R.id.tab_layout_set, "field 'mTabLayoutSet'", CommonTabLayout.class);
    target.mViewPagerMaterial = Utils.findRequiredViewAsType(source, R.id.view_pager_material, "field 'mViewPagerMaterial'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialSearchActivity target = this.target;
    // Guards against a second unbind, since target is cleared right after this check and later
    // calls hit it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields removes the activity's references to the views, so any code that
    // touches them after unbind will find null.
    target.mIvHeaderBackClick = null;
    target.mTvSearchCategorySet = null;
    target.mTvSearchTagSet = null;
    target.mEtSearchClick = null;
    target.mIvDeleteClick = null;
    target.mTvSearchActionClick = null;
    target.mFlRootSet = null;
    target.mNestedScrollViewRootSet = null;
    target.mLlXiaofeiRecommendRootSet = null;
    target.mRvXiaofeiRecommendSet = null;
    target.mLlSearchHistoryRootSet = null;
    target.mLlClearHistoryClick = null;
    target.mRvSearchHistorySet = null;
    target.mLlSearchNoResultSet = null;
    target.mLlSearchResultRootSet = null;
    target.mTabLayoutSet = null;
    target.mViewPagerMaterial = null;

    // Listeners are removed before the stored views are dropped, because each anonymous listener
    // holds the activity as its captured target.
    viewIvHeaderBackClick.setOnClickListener(null);
    viewIvHeaderBackClick = null;
    viewEtSearchClick.setOnClickListener(null);
    viewEtSearchClick = null;
    viewIvDeleteClick.setOnClickListener(null);
    viewIvDeleteClick = null;
    viewTvSearchActionClick.setOnClickListener(null);
    viewTvSearchActionClick = null;
    viewLlClearHistoryClick.setOnClickListener(null);
    viewLlClearHistoryClick = null;
  }
}
