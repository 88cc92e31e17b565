/*
 * Binds the bargain detail screen's views to fields of a BargainDetailActivity and routes five
 * tappable views to the activity's click handlers, using ButterKnife's Utils lookups. The
 * constructor looks up every view by id inside the given source view, stores each one in the
 * matching activity field, and attaches debounced listeners to the rule icon, buy-now button,
 * small invite button, assistance-record "more" row and hero-rank "more" row. unbind() reverses
 * this: it clears every bound field, then detaches those five listeners. The activity fields must
 * be reachable from this package, and unbind() may run only once per binding.
 */
package com.zenlavik.market.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.market.R;
import com.zenlavik.market.widget.BargainProgressView;
import com.renbeto.core.recyclerview.BKRecyclerView;

/**
 * Holds the activity and the five tappable views between binding and unbinding, so that unbind()
 * can undo exactly what the constructor set up.
 */
public class BargainDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it to null, and a later call treats
   * that as the bindings already being cleared.
   */
  private BargainDetailActivity target;

  /**
   * The rule icon, kept as a plain View so unbind() can remove its listener after the activity
   * field has been cleared.
   */
  private View ruleClickView;

  private View buyNowClickView;

  private View inviteSmallClickView;

  private View assisRecordMoreView;

  private View heroRankMoreView;

  /**
   * Must run on the main thread with a source tree that contains every id listed below; a required
   * lookup that finds no view fails here, and the quoted description names the field, and the
   * method where there is one, in that failure's message.
   */
  @UiThread
  public BargainDetailActivity_ViewBinding(BargainDetailActivity target, View source) {
    this.target = target;

    target.mRlRootSet = Utils.findRequiredViewAsType(source, R.id.rl_root_set, "field 'mRlRootSet'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view_root, "field 'mScrollView'", ObservableScrollView.class);
    target.mRlContentRoot = Utils.findRequiredViewAsType(source, R.id.rl_content_root, "field 'mRlContentRoot'", RelativeLayout.class);
    target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
    target.mIvBargainSet = Utils.findRequiredViewAsType(source, R.id.iv_image_set, "field 'mIvBargainSet'", RoundGifImageView.class);
    // Reused for each tappable view: each is first found as a plain View, then cast for its field,
    // so the same instance gets the typed field, the kept reference and the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_rule_click, "field 'mIvRuleClick' and method 'onClickRule'");
    target.mIvRuleClick = Utils.castView(view, R.id.iv_rule_click, "field 'mIvRuleClick'", ImageView.class);
    ruleClickView = view;
    // The debouncing listener collapses a burst of quick taps into one call, so onClickRule is not
    // run several times for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor's target parameter rather than the field, so it
        // keeps calling the activity even after unbind() nulls the field, until the listener is
        // removed from the view.
        target.onClickRule(v);
      }
    });
    target.mIvProImageSet = Utils.findRequiredViewAsType(source, R.id.iv_product_image_set, "field 'mIvProImageSet'", SimpleDraweeView.class);
    target.mTvProNameSet = Utils.findRequiredViewAsType(source, R.id.tv_product_name_set, "field 'mTvProNameSet'", TextView.class);
    target.mTvProDescSet = Utils.findRequiredViewAsType(source, R.id.tv_desc_set, "field 'mTvProDescSet'", TextView.class);
    target.mLlAssisPriceRoot = Utils.findRequiredViewAsType(source, R.id.ll_assis_price_root, "field 'mLlAssisPriceRoot'", LinearLayout.class);
    target.mTvProPricePreSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_pre_set, "field 'mTvProPricePreSet'", TextView.class);
    target.mTvProPriceAssisSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_assis_set, "field 'mTvProPriceAssisSet'", TextView.class);
    target.mTvProPrice1Set = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_1_set, "field 'mTvProPrice1Set'", TextView.class);
    target.mLlPrice2RootSet = Utils.findRequiredViewAsType(source, R.id.ll_price_2_root_set, "field 'mLlPrice2RootSet'", LinearLayout.class);
    target.mTvProPrice2Set = Utils.findRequiredViewAsType(source, R.id.tv_pro_price_2_set, "field 'mTvProPrice2Set'", TextView.class);
    target.bargainProgressView = Utils.findRequiredViewAsType(source, R.id.bargainProgressView, "field 'bargainProgressView'", BargainProgressView.class);
    target.mTvSuccessSet = Utils.findRequiredViewAsType(source, R.id.tv_success_set, "field 'mTvSuccessSet'", TextView.class);
    target.mTvTimeOutSet = Utils.findRequiredViewAsType(source, R.id.tv_time_out_set, "field 'mTvTimeOutSet'", TextView.class);
    target.mLl123Root = Utils.findRequiredViewAsType(source, R.id.ll_123_root_set, "field 'mLl123Root'", LinearLayout.class);
    target.mTv1Set = Utils.findRequiredViewAsType(source, R.id.tv_1_set, "field 'mTv1Set'", TextView.class);
    target.mTv2Set = Utils.findRequiredViewAsType(source, R.id.tv_2_set, "field 'mTv2Set'", TextView.class);
    target.mTv3Set = Utils.findRequiredViewAsType(source, R.id.tv_3_set, "field 'mTv3Set'", TextView.class);
    target.mRlInviteBig = Utils.findRequiredViewAsType(source, R.id.rl_invite_b, "field 'mRlInviteBig'", RelativeLayout.class);
    // The large invite text is only bound to a field; unlike the small invite button it gets no
    // listener here, so any tap handling for it must be set up elsewhere.
    target.mTvInvateAssisClickBig = Utils.findRequiredViewAsType(source, R.id.tv_invate_assistance_click_b, "field 'mTvInvateAssisClickBig'", TextView.class);
    target.mRlInviteButtonRoot = Utils.findRequiredViewAsType(source, R.id.rl_invite_button_root, "field 'mRlInviteButtonRoot'", RelativeLayout.class);
    // Taps on the buy-now text go to onClickToOrder, debounced in the same way as the rule icon.
    view = Utils.findRequiredView(source, R.id.tv_buy_now_click, "field 'mTvBuyNowClick' and method 'onClickToOrder'");
    target.mTvBuyNowClick = Utils.castView(view, R.id.tv_buy_now_click, "field 'mTvBuyNowClick'", TextView.class);
    buyNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickToOrder(v);
      }
    });
    // The small invite button is the one invite view wired to a handler here, calling
    // onClickToShare.
    view = Utils.findRequiredView(source, R.id.tv_invate_assistance_click_s, "field 'mTvInvateAssisClickSmall' and method 'onClickToShare'");
    target.mTvInvateAssisClickSmall = Utils.castView(view, R.id.tv_invate_assistance_click_s, "field 'mTvInvateAssisClickSmall'", TextView.class);
    inviteSmallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickToShare(v);
      }
    });
    target.mLlTimeRoot = Utils.findRequiredViewAsType(source, R.id.ll_time_root, "field 'mLlTimeRoot'", LinearLayout.class);
    target.mTvDisSet = Utils.findRequiredViewAsType(source, R.id.tv_dis_set, "field 'mTvDisSet'", TextView.class);
    target.mTvToEndSet = Utils.findRequiredViewAsType(source, R.id.tv_to_end_set, "field 'mTvToEndSet'", TextView.class);
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.CountdownView, "field 'mCountdownView'", CountdownView.class);
    target.mLlAssistanceRecord = Utils.findRequiredViewAsType(source, R.id.ll_assistance_record_root, "field 'mLlAssistanceRecord'", LinearLayout.class);
    target.mTvAssistanceTotalSet = Utils.findRequiredViewAsType(source, R.id.tv_assistance_total_set, "field 'mTvAssistanceTotalSet'", TextView.class);
    target.mRecyclerViewAssistance = Utils.findRequiredViewAsType(source, R.id.rv_assistance_record, "field 'mRecyclerViewAssistance'", BKRecyclerView.class);
    // The whole "more" row is the click target, not the text and arrow inside it that are bound
    // just after it; taps go to onClickAssisRecord.
    view = Utils.findRequiredView(source, R.id.ll_record_more_root, "field 'mLlAssisRecordMoreRoot' and method 'onClickAssisRecord'");
    target.mLlAssisRecordMoreRoot = Utils.castView(view, R.id.ll_record_more_root, "field 'mLlAssisRecordMoreRoot'", LinearLayout.class);
    assisRecordMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAssisRecord(v);
      }
    });
    target.mTvAssisRecordMoreSet = Utils.findRequiredViewAsType(source, R.id.tv_record_more_set, "field 'mTvAssisRecordMoreSet'", TextView.class);
    target.mIvAssisRecordMoreSet = Utils.findRequiredViewAsType(source, R.id.iv_record_more_set, "field 'mIvAssisRecordMoreSet'", ImageView.class);
    target.mLlHeroRankRootSet = Utils.findRequiredViewAsType(source, R.id.ll_hero_rank_root_set, "field 'mLlHeroRankRootSet'", LinearLayout.class);
    target.mRecyclerViewHeroRank = Utils.findRequiredViewAsType(source, R.id.rv_hero_rank_record, "field 'mRecyclerViewHeroRank'", BKRecyclerView.class);
    // Like the assistance row, the hero-rank "more" container carries the listener and calls
    // onClickHeroRank, while its inner text and icon are plain fields.
    view = Utils.findRequiredView(source, R.id.ll_hero_rank_more_click, "field 'mLlHeroRankMoreClick' and method 'onClickHeroRank'");
    target.mLlHeroRankMoreClick = Utils.castView(view, R.id.ll_hero_rank_more_click, "field 'mLlHeroRankMoreClick'", LinearLayout.class);
    heroRankMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHeroRank(v);
      }
    });
    target.mTvHeroRankMoreSet = Utils.findRequiredViewAsType(source, R.id.tv_hero_rank_more_set, "field 'mTvHeroRankMoreSet'", TextView.class);
    target.mIvHeroRankMoreSet = Utils.findRequiredViewAsType(source, R.id.iv_hero_rank_more_set, "field 'mIvHeroRankMoreSet'", ImageView.class);
    target.mLlProRecommendRoot = Utils.findRequiredViewAsType(source, R.id.ll_pro_recommend_root, "field 'mLlProRecommendRoot'", LinearLayout.class);
    target.mRlProRecommendSet = Utils.findRequiredViewAsType(source, R.id.rl_pro_recommend_set, "field 'mRlProRecommendSet'", RelativeLayout.class);
    target.mTvProRecommendSet = Utils.findRequiredViewAsType(source, R.id.tv_pro_recommend_set, "field 'mTvProRecommendSet'", TextView.class);
    target.mRvProRecommendRoot = Utils.findRequiredViewAsType(source, R.id.rv_product_recommend, "field 'mRvProRecommendRoot'", BKRecyclerView.class);
  }

  /**
   * Subclasses that override this must call super, as marked. It clears fields first and listeners
   * second, so the activity no longer sees any bound view even though the listeners are still
   * attached for a moment.
   */
  @Override
  @CallSuper
  public void unbind() {
    BargainDetailActivity target = this.target;
    // Calling unbind() twice reaches here with a null target and throws, rather than quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRootSet = null;
    target.mScrollView = null;
    target.mRlContentRoot = null;
    target.mTitleViewSet = null;
    target.mIvBargainSet = null;
    target.mIvRuleClick = null;
    target.mIvProImageSet = null;
    target.mTvProNameSet = null;
    target.mTvProDescSet = null;
    target.mLlAssisPriceRoot = null;
    target.mTvProPricePreSet = null;
    target.mTvProPriceAssisSet = null;
    target.mTvProPrice1Set = null;
    target.mLlPrice2RootSet = null;
    target.mTvProPrice2Set = null;
    target.bargainProgressView = null;
    target.mTvSuccessSet = null;
    target.mTvTimeOutSet = null;
    target.mLl123Root = null;
    target.mTv1Set = null;
    target.mTv2Set = null;
    target.mTv3Set = null;
    target.mRlInviteBig = null;
    target.mTvInvateAssisClickBig = null;
    target.mRlInviteButtonRoot = null;
    target.mTvBuyNowClick = null;
    target.mTvInvateAssisClickSmall = null;
    target.mLlTimeRoot = null;
    target.mTvDisSet = null;
    target.mTvToEndSet = null;
    target.mCountdownView = null;
    target.mLlAssistanceRecord = null;
    target.mTvAssistanceTotalSet = null;
    target.mRecyclerViewAssistance = null;
    target.mLlAssisRecordMoreRoot = null;
    target.mTvAssisRecordMoreSet = null;
    target.mIvAssisRecordMoreSet = null;
    target.mLlHeroRankRootSet = null;
    target.mRecyclerViewHeroRank = null;
    target.mLlHeroRankMoreClick = null;
    target.mTvHeroRankMoreSet = null;
    target.mIvHeroRankMoreSet = null;
    target.mLlProRecommendRoot = null;
    target.mRlProRecommendSet = null;
    target.mTvProRecommendSet = null;
    target.mRvProRecommendRoot = null;

    // Removing each listener drops the only link the view still keeps to the activity through the
    // captured target; without this, a view that outlives the activity would keep it in memory and
    // could still call its handlers.
    ruleClickView.setOnClickListener(null);
    ruleClickView = null;
    buyNowClickView.setOnClickListener(null);
    buyNowClickView = null;
    inviteSmallClickView.setOnClickListener(null);
    inviteSmallClickView = null;
    assisRecordMoreView.setOnClickListener(null);
    assisRecordMoreView = null;
    heroRankMoreView.setOnClickListener(null);
    heroRankMoreView = null;
  }
}
