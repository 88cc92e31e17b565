/*
 * Binds MaterialDetailActivity's fields to the views under a root view, wires its four clickable
 * views to its handlers, and undoes all of this in unbind. The constructor looks each view up by
 * id and assigns it straight into the activity's fields. For the back, share, collection and
 * upvote views it also keeps the view in a field of its own, so unbind can detach the listener
 * later. Share, collection and upvote all call the same onClick method, while back calls
 * onClickBackCopy. unbind works once per binding.
 */
package com.zenlavik.material.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.zenlavik.common.widget.MyTitleViewArticle;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.material.R;

public class MaterialDetailActivity_ViewBinding implements Unbinder {
  private MaterialDetailActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their click listeners; each is set in
   * the constructor and nulled in unbind.
   */
  private View viewBackClickCopy;

  private View viewShareClick;

  private View viewCollectionClick;

  private View viewUpvoteClick;

  @UiThread
  public MaterialDetailActivity_ViewBinding(final MaterialDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found with findRequiredView so the listener can be
    // attached to the plain View, then cast into the typed field.
    View view;
    target.mLlTopTitleRootCopy = Utils.findRequiredViewAsType(source, R.id.ll_top_title_root_copy, "field 'mLlTopTitleRootCopy'", LinearLayout.class);
    // The field is typed as View, so the plain lookup is enough and no cast is needed.
    target.mViewStateBarAlphaChangeSetCopy = Utils.findRequiredView(source, R.id.view_state_bar_alpha_change_set_copy, "field 'mViewStateBarAlphaChangeSetCopy'");
    view = Utils.findRequiredView(source, R.id.iv_back_click_copy, "field 'mIvBackClickCopy' and method 'onClickBackCopy'");
    target.mIvBackClickCopy = Utils.castView(view, R.id.iv_back_click_copy, "field 'mIvBackClickCopy'", ImageView.class);
    viewBackClickCopy = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackCopy(p0);
      }
    });
    target.mLlTopTitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_top_title_root, "field 'mLlTopTitleRoot'", LinearLayout.class);
    target.mViewStateBarAlphaChangeSet = Utils.findRequiredView(source, R.id.view_state_bar_alpha_change_set, "field 'mViewStateBarAlphaChangeSet'");
    target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleViewArticle.class);
    target.mProcessContainer = Utils.findRequiredViewAsType(source, R.id.webView_progressbar, "field 'mProcessContainer'", ViewGroup.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scrollview_set, "field 'mNestedScrollView'", ObservableScrollView.class);
    target.mBridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridge_webview_set, "field 'mBridgeWebView'", BridgeWebView.class);
    target.mIvShareSet = Utils.findRequiredViewAsType(source, R.id.iv_share_set, "field 'mIvShareSet'", ImageView.class);
    // The description names both the field and the method, so the error for a missing view points
    // at both.
    view = Utils.findRequiredView(source, R.id.ll_share_click, "field 'mLlShareClick' and method 'onClick'");
    target.mLlShareClick = Utils.castView(view, R.id.ll_share_click, "field 'mLlShareClick'", LinearLayout.class);
    viewShareClick = view;
    // Share, collection and upvote all call target.onClick with the clicked view p0, so onClick
    // has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvCollectionSet = Utils.findRequiredViewAsType(source, R.id.iv_collection_set, "field 'mIvCollectionSet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection_click, "field 'mLlCollectionClick' and method 'onClick'");
    target.mLlCollectionClick = Utils.castView(view, R.id.ll_collection_click, "field 'mLlCollectionClick'", LinearLayout.class);
    viewCollectionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvUpvoteSet = Utils.findRequiredViewAsType(source, R.id.iv_upvote_set, "field 'mIvUpvoteSet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_upvote_click, "field 'mLlUpvoteClick' and method 'onClick'");
    target.mLlUpvoteClick = Utils.castView(view, R.id.ll_upvote_click, "field 'mLlUpvoteClick'", LinearLayout.class);
    viewUpvoteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlOperationRootSet = Utils.findRequiredViewAsType(source, R.id.ll_operation_root_set, "field 'mLlOperationRootSet'", LinearLayout.class);
    target.mRlContentRoot = Utils.findRequiredViewAsType(source, R.id.rl_content_root, "field 'mRlContentRoot'", RelativeLayout.class);
    target.mFlVideoContain = Utils.findRequiredViewAsType(source, R.id.fl_video_container, "field 'mFlVideoContain'", FrameLayout.class);
  }

  /**
   * Throws on a second call because target is nulled first. Every bound field is then cleared, and
   * the four stored clickable views lose their listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MaterialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTopTitleRootCopy = null;
    target.mViewStateBarAlphaChangeSetCopy = null;
    target.mIvBackClickCopy = null;
    target.mLlTopTitleRoot = null;
    target.mViewStateBarAlphaChangeSet = null;
    target.mTitleViewSet = null;
    target.mProcessContainer = null;
    target.mProgressBar = null;
    target.mNestedScrollView = null;
    target.mBridgeWebView = null;
    target.mIvShareSet = null;
    target.mLlShareClick = null;
    target.mIvCollectionSet = null;
    target.mLlCollectionClick = null;
    target.mIvUpvoteSet = null;
    target.mLlUpvoteClick = null;
    target.mLlOperationRootSet = null;
    target.mRlContentRoot = null;
    target.mFlVideoContain = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity through the captured final target.
    viewBackClickCopy.setOnClickListener(null);
    viewBackClickCopy = null;
    viewShareClick.setOnClickListener(null);
    viewShareClick = null;
    viewCollectionClick.setOnClickListener(null);
    viewCollectionClick = null;
    viewUpvoteClick.setOnClickListener(null);
    viewUpvoteClick = null;
  }
}
