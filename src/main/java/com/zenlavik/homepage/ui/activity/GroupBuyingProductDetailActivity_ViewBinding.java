/*
 * Binds views found under a root view into fields of a group-buying product detail activity, and
 * sends taps on six of them to the activity's click handlers. The constructor does every lookup at
 * once, so a missing id or a wrong view type fails when binding happens rather than later at first
 * use. The six clickable views are also kept in this binding's own fields, because unbind needs
 * them to detach their listeners after the activity's fields are cleared. Build one instance per
 * activity and call unbind exactly once. A second unbind throws.
 */
package com.zenlavik.homepage.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.iwgang.countdownview.CountdownView;

import com.zenlavik.common.widget.htmltextview.HtmlTextView;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.homepage.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

/**
 * Implements Unbinder so the owner can hold this object and release every binding through one
 * unbind call.
 */
public class GroupBuyingProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, which is also how a repeated unbind is
   * detected.
   */
  private GroupBuyingProductDetailActivity target;

  /**
   * Each of these six fields holds a view that got a click listener, named after its action. They
   * exist only so unbind can remove those listeners.
   */
  private View addCartView;
  private View buyNowView;
  private View cartView;
  private View titleBackView;
  private View backView;
  private View serviceView;

  /**
   * source is the root view that every id is searched under. Each lookup is required, so an absent
   * id or a view of another class stops construction with an error naming the described field.
   */
  @UiThread
  public GroupBuyingProductDetailActivity_ViewBinding(GroupBuyingProductDetailActivity target,
      View source) {
    this.target = target;

    // The quoted description is used only to build the error message when the lookup fails. It has
    // no effect on which view is found.
    target.mRlActionRootSet = Utils
        .findRequiredViewAsType(source, R.id.rl_action_root_set, "field 'mRlActionRootSet'",
            RelativeLayout.class);
    target.mBKRecyclerViewAction = Utils
        .findRequiredViewAsType(source, R.id.recycler_view_action, "field 'mBKRecyclerViewAction'",
            BKRecyclerView.class);
    target.mCountdownViewMarquee = Utils.findRequiredViewAsType(source, R.id.cv_count_time_invite_set, "field 'mCountdownViewMarquee'", CountdownView.class);
    target.mRecyclerFollowGroup = Utils.findRequiredViewAsType(source, R.id.recycler_follow_group, "field 'mRecyclerFollowGroup'", BKRecyclerView.class);
    target.mTvHtmlSet = Utils.findRequiredViewAsType(source, R.id.tv_html_set, "field 'mTvHtmlSet'", HtmlTextView.class);
    target.mBGABannerProDetail = Utils
        .findRequiredViewAsType(source, R.id.banner_pro_detail_set, "field 'mBGABannerProDetail'",
            BGABanner.class);
    target.mRlBannerSet = Utils.findRequiredViewAsType(source, R.id.rl_banner_set, "field 'mRlBannerSet'", RelativeLayout.class);
    target.mTvPointNumberSet = Utils
        .findRequiredViewAsType(source, R.id.tv_point_number_set, "field 'mTvPointNumberSet'",
            TextView.class);
    target.mTvProductPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_product_price_set_1, "field 'mTvProductPriceSet'", TextView.class);
    target.marketPrice = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'marketPrice'", TextView.class);
    target.mTvQiSet = Utils.findRequiredViewAsType(source, R.id.tv_qi_set, "field 'mTvQiSet'", TextView.class);
    target.mTvProductNameSet = Utils
        .findRequiredViewAsType(source, R.id.tv_product_name_set_1, "field 'mTvProductNameSet'",
            TextView.class);
    target.mTvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_look_num, "field 'mTvLookNum'", TextView.class);
    target.mTvHighPrice = Utils
        .findRequiredViewAsType(source, R.id.high_price, "field 'mTvHighPrice'", TextView.class);
    target.cvSecKillTimeCountdownSet = Utils
        .findRequiredViewAsType(source, R.id.cv_time_countdown_set, "field 'cvSecKillTimeCountdownSet'",
            CountdownView.class);
    target.mTvSecKillTimerDaySet = Utils
        .findRequiredViewAsType(source, R.id.tv_seckill_timer_day_set, "field 'mTvSecKillTimerDaySet'",
            TextView.class);
    target.mTvSecDescSet = Utils
        .findRequiredViewAsType(source, R.id.tv_sec_desc_set, "field 'mTvSecDescSet'", TextView.class);
    target.mLlDaySet = Utils.findRequiredViewAsType(source, R.id.ll_day_set, "field 'mLlDaySet'", LinearLayout.class);
    target.mLlEarn = Utils.findRequiredViewAsType(source, R.id.ll_earn, "field 'mLlEarn'", LinearLayout.class);
    target.mLlBottomRoot = Utils
        .findRequiredViewAsType(source, R.id.ll_bottom_root, "field 'mLlBottomRoot'",
            LinearLayout.class);
    // A reused untyped local for the views that need both a field and a listener. The listener
    // goes on the plain View, and the typed cast is only for the activity's field.
    View view;
    // The view is fetched untyped first, then cast, because the same object must be both stored in
    // addCartView and typed as a TextView for mAddCart. The description names both the field and
    // the handler for error reporting.
    view = Utils.findRequiredView(source, R.id.tv_add_to_cart_click, "field 'mAddCart' and method 'onClickAddToCart'");
    target.mAddCart = Utils.castView(view, R.id.tv_add_to_cart_click, "field 'mAddCart'", TextView.class);
    addCartView = view;
    // The debouncing listener skips a tap that arrives right after an accepted one, so a fast
    // double tap does not run onClickAddToCart twice. Each listener here captures the
    // constructor's target parameter, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddToCart();
      }
    });
    // Same pattern as add to cart: a typed field plus a debounced handler, here onClickCartBuyNow.
    view = Utils.findRequiredView(source, R.id.tv_buy_now_click, "field 'mBuyNow' and method 'onClickCartBuyNow'");
    target.mBuyNow = Utils.castView(view, R.id.tv_buy_now_click, "field 'mBuyNow'", TextView.class);
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCartBuyNow();
      }
    });
    target.tvDetail = Utils
        .findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", LinearLayout.class);
    target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", ImageView.class);
    target.tvGroupClick = Utils
        .findRequiredViewAsType(source, R.id.tv_group_click, "field 'tvGroupClick'", TextView.class);
    // The cart entry is bound as a FrameLayout. A tap on any part of it calls onClickCartRl.
    view = Utils.findRequiredView(source, R.id.fl_cart_click, "field 'mFlCartClick' and method 'onClickCartRl'");
    target.mFlCartClick = Utils.castView(view, R.id.fl_cart_click, "field 'mFlCartClick'", FrameLayout.class);
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCartRl();
      }
    });
    target.mTvCartCountSet = Utils
        .findRequiredViewAsType(source, R.id.tv_cart_count_set, "field 'mTvCartCountSet'", TextView.class);
    target.llCheck_more = Utils
        .findRequiredViewAsType(source, R.id.ll_check_more, "field 'llCheck_more'",
            LinearLayout.class);
    target.mTvSwitchPageHintSet = Utils
        .findRequiredViewAsType(source, R.id.tv_switch_page_hint_set, "field 'mTvSwitchPageHintSet'",
            TextView.class);
    target.scrollViewPage1 = Utils
        .findRequiredViewAsType(source, R.id.scroll_view_page_1_set, "field 'scrollViewPage1'",
            ObservableScrollView.class);
    target.ivClick = Utils.findRequiredViewAsType(source, R.id.iv_float_go_top_click, "field 'ivClick'", ImageView.class);
    target.checkImage = Utils
        .findRequiredViewAsType(source, R.id.check_image, "field 'checkImage'", ImageView.class);
    target.mlRecordTv = Utils
        .findRequiredViewAsType(source, R.id.ll_record_tv, "field 'mlRecordTv'", LinearLayout.class);
    target.ivsharePic = Utils
        .findRequiredViewAsType(source, R.id.iv_message_click_copy, "field 'ivsharePic'", ImageView.class);
    // This is one of two back controls. This one also gets a field (mBack), and its listener view
    // is stored as titleBackView.
    view = Utils.findRequiredView(source, R.id.iv_back_click_copy, "field 'mBack' and method 'onClickBack'");
    target.mBack = Utils.castView(view, R.id.iv_back_click_copy, "field 'mBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.rlShareClick = Utils
        .findRequiredViewAsType(source, R.id.rl_message_click_copy, "field 'rlShareClick'", LinearLayout.class);
    target.mLtitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_top_operation_root_copy, "field 'mLtitleRoot'", LinearLayout.class);
    // The second back control has no field in the activity. It is only kept in backView and also
    // calls onClickBack, so either control leads to the same handler.
    view = Utils.findRequiredView(source, R.id.iv_back_click, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The service entry has no activity field either. Its only binding is the listener to
    // onClickService, kept in serviceView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_service_click, "method 'onClickService'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickService();
      }
    });
  }

  /**
   * Releases the activity's views and listeners, normally when the activity is torn down.
   * Subclasses that override this must call super, as CallSuper marks. The method is one-shot: the
   * first call clears target, so a later call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupBuyingProductDetailActivity target = this.target;
    // The null check is the only guard against a double unbind. It throws instead of silently
    // returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets so the binding no longer counts as active, even
    // though the local copy is still used below.
    this.target = null;

    // Every field the constructor set is reset to null, so the activity no longer holds these
    // views after unbinding.
    target.mRlActionRootSet = null;
    target.mBKRecyclerViewAction = null;
    target.mCountdownViewMarquee = null;
    target.mRecyclerFollowGroup = null;
    target.mTvHtmlSet = null;
    target.mBGABannerProDetail = null;
    target.mRlBannerSet = null;
    target.mTvPointNumberSet = null;
    target.mTvProductPriceSet = null;
    target.marketPrice = null;
    target.mTvQiSet = null;
    target.mTvProductNameSet = null;
    target.mTvLookNum = null;
    target.mTvHighPrice = null;
    target.cvSecKillTimeCountdownSet = null;
    target.mTvSecKillTimerDaySet = null;
    target.mTvSecDescSet = null;
    target.mLlDaySet = null;
    target.mLlEarn = null;
    target.mLlBottomRoot = null;
    target.mAddCart = null;
    target.mBuyNow = null;
    target.tvDetail = null;
    target.ivClock = null;
    target.tvGroupClick = null;
    target.mFlCartClick = null;
    target.mTvCartCountSet = null;
    target.llCheck_more = null;
    target.mTvSwitchPageHintSet = null;
    target.scrollViewPage1 = null;
    target.ivClick = null;
    target.checkImage = null;
    target.mlRecordTv = null;
    target.ivsharePic = null;
    target.mBack = null;
    target.rlShareClick = null;
    target.mLtitleRoot = null;

    // The listeners still reference the activity through the captured constructor parameter, so
    // each one is removed from its view before that view reference is dropped. This runs after the
    // fields are cleared because these views come from this binding's own fields, not the
    // activity's.
    addCartView.setOnClickListener(null);
    addCartView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    backView.setOnClickListener(null);
    backView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
  }
}
