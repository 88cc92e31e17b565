/*
 * Connects the activity's views and click handlers through Butter Knife's Unbinder contract. The
 * constructor looks up each bound id in source and assigns the view to the matching activity
 * field. For the five clickable views it also keeps the view and attaches a
 * DebouncingOnClickListener that forwards to the activity's handler. unbind undoes this only once:
 * it clears the fields, detaches those listeners and drops the stored views, and any later call
 * throws IllegalStateException.
 */
package com.zenlavik.common.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class DestroyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where it also marks that bindings were already cleared.
   */
  private DestroyAccountActivity target;

  /**
   * The five click targets are kept so that unbind can detach their listeners.
   */
  private View promotionNoSetView;
  private View orderNoSetView;
  private View wechatNoSetView;
  private View continueView;
  private View thinkMoreView;

  @UiThread
  public DestroyAccountActivity_ViewBinding(DestroyAccountActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws with the quoted field name when the id is
    // missing or the view has the wrong type.
    target.mLlTitleDestroyNoSet = Utils.findRequiredViewAsType(source, R.id.ll_title_destroy_no_set, "field 'mLlTitleDestroyNoSet'", LinearLayout.class);
    target.mLlTitleDestroyOkSet = Utils.findRequiredViewAsType(source, R.id.ll_title_destroy_ok_set, "field 'mLlTitleDestroyOkSet'", LinearLayout.class);
    target.mLlPromotionOkSet = Utils.findRequiredViewAsType(source, R.id.ll_promotion_ok_set, "field 'mLlPromotionOkSet'", LinearLayout.class);
    View view;
    // The view is looked up once and then cast, so the field and the click listener share the same
    // instance; the description names both for error messages.
    view = Utils.findRequiredView(source, R.id.ll_promotion_no_set, "field 'mLlPromotionNoSet' and method 'onClickWithDraw'");
    target.mLlPromotionNoSet = Utils.castView(view, R.id.ll_promotion_no_set, "field 'mLlPromotionNoSet'", LinearLayout.class);
    promotionNoSetView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWithDraw();
      }
    });
    target.mLlOrderOkSet = Utils.findRequiredViewAsType(source, R.id.ll_order_ok_set, "field 'mLlOrderOkSet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_order_no_set, "field 'mLlOrderNoSet' and method 'onClickOrder'");
    target.mLlOrderNoSet = Utils.castView(view, R.id.ll_order_no_set, "field 'mLlOrderNoSet'", LinearLayout.class);
    orderNoSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOrder();
      }
    });
    target.mLlWechatOkSet = Utils.findRequiredViewAsType(source, R.id.ll_wechat_ok_set, "field 'mLlWechatOkSet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat_no_set, "field 'mLlWechatNoSet' and method 'onClickToWeChat'");
    target.mLlWechatNoSet = Utils.castView(view, R.id.ll_wechat_no_set, "field 'mLlWechatNoSet'", LinearLayout.class);
    wechatNoSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeChat();
      }
    });
    target.mLlDestroyReasonSet = Utils.findRequiredViewAsType(source, R.id.ll_destroy_reason_set, "field 'mLlDestroyReasonSet'", LinearLayout.class);
    target.mEtOtherReasonInput = Utils.findRequiredViewAsType(source, R.id.et_other_reason_input, "field 'mEtOtherReasonInput'", EditText.class);
    target.mTvAttentionTitle = Utils.findRequiredViewAsType(source, R.id.tv_attention_title, "field 'mTvAttentionTitle'", TextView.class);
    target.mTvAttentionContent = Utils.findRequiredViewAsType(source, R.id.tv_attention_content, "field 'mTvAttentionContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_destroy_continue_click, "field 'mTvDestroyContinueClick' and method 'onClickDestroyContinue'");
    target.mTvDestroyContinueClick = Utils.castView(view, R.id.tv_destroy_continue_click, "field 'mTvDestroyContinueClick'", TextView.class);
    continueView = view;
    // Forwards every click; the selected-state gate lives in onClickDestroyContinue, not here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDestroyContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_think_more_click, "field 'mTvThinkMoreClick' and method 'onClickThinkMore'");
    target.mTvThinkMoreClick = Utils.castView(view, R.id.tv_think_more_click, "field 'mTvThinkMoreClick'", TextView.class);
    thinkMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickThinkMore();
      }
    });
    target.mRvDestroyReasonSet = Utils.findRequiredViewAsType(source, R.id.rv_destroy_reason_set, "field 'mRvDestroyReasonSet'", BKRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestroyAccountActivity target = this.target;
    // A second unbind fails at this point instead of clearing an activity that is no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.mLlTitleDestroyNoSet = null;
    target.mLlTitleDestroyOkSet = null;
    target.mLlPromotionOkSet = null;
    target.mLlPromotionNoSet = null;
    target.mLlOrderOkSet = null;
    target.mLlOrderNoSet = null;
    target.mLlWechatOkSet = null;
    target.mLlWechatNoSet = null;
    target.mLlDestroyReasonSet = null;
    target.mEtOtherReasonInput = null;
    target.mTvAttentionTitle = null;
    target.mTvAttentionContent = null;
    target.mTvDestroyContinueClick = null;
    target.mTvThinkMoreClick = null;
    target.mRvDestroyReasonSet = null;

    // Each listener captures the activity, so it is removed from its view before the stored
    // reference is dropped.
    promotionNoSetView.setOnClickListener(null);
    promotionNoSetView = null;
    orderNoSetView.setOnClickListener(null);
    orderNoSetView = null;
    wechatNoSetView.setOnClickListener(null);
    wechatNoSetView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    thinkMoreView.setOnClickListener(null);
    thinkMoreView = null;
  }
}
