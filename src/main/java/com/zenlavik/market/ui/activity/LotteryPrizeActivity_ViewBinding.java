/*
 * Connects a LotteryPrizeActivity to the views of a layout that is already inflated. The
 * constructor finds each view by resource id under the given root and stores it in the matching
 * activity field. It also attaches Butter Knife debouncing click listeners that forward taps to
 * the activity's handler methods. unbind undoes all of this: it nulls every activity field it set,
 * removes the nine listeners and drops its own references. Run the constructor on the UI thread
 * before the activity uses any bound field, and call unbind at most once, because a second call
 * throws.
 */
package com.zenlavik.market.ui.activity;

import android.view.View;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.market.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements Butter Knife's Unbinder contract. It keeps the activity, plus the nine clickable
 * views, so their listeners can still be removed after the matching activity fields have been
 * nulled.
 */
public class LotteryPrizeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call. unbind uses its null state as the
   * "already cleared" marker.
   */
  private LotteryPrizeActivity activity;

  /**
   * Each of these nine fields keeps the raw View that one click handler was attached to, so unbind
   * can detach exactly those listeners.
   */
  private View messageTipsBtnView;
  private View wechatShareTxtView;
  private View btnTxtView;
  private View continueBtnView;
  private View getJfBtnView;
  private View myLotteryCodeTipsView;
  private View clickMoreWinUserTxtView;
  private View showAllLotteryCodeTxtView;
  private View emptyBtnView;

  /**
   * Every lookup is "required". Utils throws if an id is missing under source or the view has the
   * wrong class, and the message names the field, or the field and method, from the description
   * string. Fields assigned before the failing lookup stay set on the activity.
   */
  @UiThread
  public LotteryPrizeActivity_ViewBinding(final LotteryPrizeActivity activity, View source) {
    this.activity = activity;

    // Scratch variable reused for each clickable view. The view is found once as a plain View,
    // cast into the typed activity field, and then kept for its listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // only need a field and have no click handler.
    activity.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ObservableScrollView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    activity.messageTipsLayout = Utils.findRequiredViewAsType(source, R.id.messageTipsLayout, "field 'messageTipsLayout'", RelativeLayout.class);
    // The description names both the field and the handler, so a missing id reports both of them.
    view = Utils.findRequiredView(source, R.id.messageTipsBtn, "field 'messageTipsBtn' and method 'onMessageTipsBtn'");
    activity.messageTipsBtn = Utils.castView(view, R.id.messageTipsBtn, "field 'messageTipsBtn'", TextView.class);
    messageTipsBtnView = view;
    // The debouncing listener drops rapid repeat taps, so one double tap does not run
    // onMessageTipsBtn twice. The anonymous class captures the final activity parameter, not
    // this.activity. It therefore keeps calling the activity until unbind removes it.
    messageTipsBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked View v is not passed on. The handler takes no arguments.
        activity.onMessageTipsBtn();
      }
    });
    activity.animTopLayout = Utils.findRequiredViewAsType(source, R.id.animTopLayout, "field 'animTopLayout'", RelativeLayout.class);
    activity.pagerLayout = Utils.findRequiredViewAsType(source, R.id.pagerLayout, "field 'pagerLayout'", RelativeLayout.class);
    activity.timeTips = Utils.findRequiredViewAsType(source, R.id.timeTips, "field 'timeTips'", TextView.class);
    activity.timeTipsTitle = Utils.findRequiredViewAsType(source, R.id.timeTipsTitle, "field 'timeTipsTitle'", TextView.class);
    activity.timerTxt = Utils.findRequiredViewAsType(source, R.id.timerTxt, "field 'timerTxt'", TextView.class);
    // CountdownView comes from the cn.iwgang countdown library. It is only bound here and gets no
    // listener.
    activity.timerCountView = Utils.findRequiredViewAsType(source, R.id.timerCountView, "field 'timerCountView'", CountdownView.class);
    activity.timerLayout = Utils.findRequiredViewAsType(source, R.id.timerLayout, "field 'timerLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.wechatShareTxt, "field 'wechatShareTxt' and method 'onWechatShareTxt'");
    activity.wechatShareTxt = Utils.castView(view, R.id.wechatShareTxt, "field 'wechatShareTxt'", TextView.class);
    wechatShareTxtView = view;
    wechatShareTxtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onWechatShareTxt();
      }
    });
    // Declared as a GifImageView, so the layout's productImg view must be that class or a
    // subclass, or the cast check fails.
    activity.productImg = Utils.findRequiredViewAsType(source, R.id.productImg, "field 'productImg'", GifImageView.class);
    activity.productTitle = Utils.findRequiredViewAsType(source, R.id.productTitle, "field 'productTitle'", TextView.class);
    activity.lotteryCodeCount = Utils.findRequiredViewAsType(source, R.id.lotteryCodeCount, "field 'lotteryCodeCount'", TextView.class);
    activity.lotteryPrice = Utils.findRequiredViewAsType(source, R.id.lotteryPrice, "field 'lotteryPrice'", TextView.class);
    activity.lotteryUserNum = Utils.findRequiredViewAsType(source, R.id.lotteryUserNum, "field 'lotteryUserNum'", TextView.class);
    // The field name and the id differ here: noLoginLayout is filled from R.id.onLoginLayout. Keep
    // this pairing when renaming either one.
    activity.noLoginLayout = Utils.findRequiredViewAsType(source, R.id.onLoginLayout, "field 'noLoginLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnTxt, "field 'btnTxt' and method 'onBtnTxt'");
    activity.btnTxt = Utils.castView(view, R.id.btnTxt, "field 'btnTxt'", TextView.class);
    btnTxtView = view;
    btnTxtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onBtnTxt();
      }
    });
    activity.noLoginTips = Utils.findRequiredViewAsType(source, R.id.noLoginTips, "field 'noLoginTips'", TextView.class);
    activity.lotteryWinCodeLayout = Utils.findRequiredViewAsType(source, R.id.lotteryWinCodeLayout, "field 'lotteryWinCodeLayout'", LinearLayout.class);
    // SimpleDraweeView is Fresco's image view. A layout using a plain ImageView here would fail
    // the type check.
    activity.winUserHeadImg = Utils.findRequiredViewAsType(source, R.id.winUserHeadImg, "field 'winUserHeadImg'", SimpleDraweeView.class);
    activity.winCodeTxt = Utils.findRequiredViewAsType(source, R.id.winCodeTxt, "field 'winCodeTxt'", TextView.class);
    activity.onPrizeLayout = Utils.findRequiredViewAsType(source, R.id.onPrizeLayout, "field 'onPrizeLayout'", RelativeLayout.class);
    // The handler continueBtn has the same name as the field. The call inside doClick is the
    // method, not the TextView.
    view = Utils.findRequiredView(source, R.id.continueBtn, "field 'continueBtn' and method 'continueBtn'");
    activity.continueBtn = Utils.castView(view, R.id.continueBtn, "field 'continueBtn'", TextView.class);
    continueBtnView = view;
    continueBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.continueBtn();
      }
    });
    activity.noPrizeTips = Utils.findRequiredViewAsType(source, R.id.noPrizeTips, "field 'noPrizeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.getJfBtn, "field 'getJfBtn' and method 'onGetJfBtn'");
    activity.getJfBtn = Utils.castView(view, R.id.getJfBtn, "field 'getJfBtn'", TextView.class);
    getJfBtnView = view;
    getJfBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onGetJfBtn();
      }
    });
    activity.lotteryWinListLayout = Utils.findRequiredViewAsType(source, R.id.lotteryWinListLayout, "field 'lotteryWinListLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.myLotteryCodeTips, "field 'myLotteryCodeTips' and method 'onMyLotteryCodeTips'");
    activity.myLotteryCodeTips = Utils.castView(view, R.id.myLotteryCodeTips, "field 'myLotteryCodeTips'", TextView.class);
    myLotteryCodeTipsView = view;
    myLotteryCodeTipsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onMyLotteryCodeTips();
      }
    });
    // All four BKRecyclerView fields are bound by lookup and type check only. This class attaches
    // no listeners to them.
    activity.mLotteryWinListRv = Utils.findRequiredViewAsType(source, R.id.mLotteryWinListRv, "field 'mLotteryWinListRv'", BKRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clickMoreWinUserTxt, "field 'clickMoreWinUserTxt' and method 'onClickMoreWinUserTxt'");
    activity.clickMoreWinUserTxt = Utils.castView(view, R.id.clickMoreWinUserTxt, "field 'clickMoreWinUserTxt'", TextView.class);
    clickMoreWinUserTxtView = view;
    clickMoreWinUserTxtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickMoreWinUserTxt();
      }
    });
    activity.lotteryCodeShowLayout = Utils.findRequiredViewAsType(source, R.id.lotteryCodeShowLayout, "field 'lotteryCodeShowLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.showAllLotteryCodeTxt, "field 'showAllLotteryCodeTxt' and method 'onShowAllLotteryCodeTxt'");
    activity.showAllLotteryCodeTxt = Utils.castView(view, R.id.showAllLotteryCodeTxt, "field 'showAllLotteryCodeTxt'", TextView.class);
    showAllLotteryCodeTxtView = view;
    showAllLotteryCodeTxtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onShowAllLotteryCodeTxt();
      }
    });
    activity.mLotteryListRv = Utils.findRequiredViewAsType(source, R.id.mLotteryListRv, "field 'mLotteryListRv'", BKRecyclerView.class);
    activity.lotteryCodeRankLayout = Utils.findRequiredViewAsType(source, R.id.lotteryCodeRankLayout, "field 'lotteryCodeRankLayout'", RelativeLayout.class);
    activity.mLotteryRankRv = Utils.findRequiredViewAsType(source, R.id.mLotteryRankRv, "field 'mLotteryRankRv'", BKRecyclerView.class);
    activity.mLotteryImgRv = Utils.findRequiredViewAsType(source, R.id.mLotteryImgRv, "field 'mLotteryImgRv'", BKRecyclerView.class);
    activity.mLotteryDetailTitle = Utils.findRequiredViewAsType(source, R.id.mLotteryDetailTitle, "field 'mLotteryDetailTitle'", TextView.class);
    // emptyView is bound as a plain field, and its child emptyBtn gets its own click handler just
    // below.
    activity.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.emptyBtn, "field 'emptyBtn' and method 'onClickEmptyBtn'");
    activity.emptyBtn = Utils.castView(view, R.id.emptyBtn, "field 'emptyBtn'", TextView.class);
    emptyBtnView = view;
    emptyBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickEmptyBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local and this.activity is nulled before any other work. A
    // repeated call then fails fast with IllegalStateException instead of reaching a null
    // activity.
    LotteryPrizeActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulls the same 40 activity fields the constructor assigned, in the same order. A field added
    // to the constructor needs a matching line here, or its view stays reachable from the
    // activity.
    activity.mScrollView = null;
    activity.refreshLayout = null;
    activity.messageTipsLayout = null;
    activity.messageTipsBtn = null;
    activity.animTopLayout = null;
    activity.pagerLayout = null;
    activity.timeTips = null;
    activity.timeTipsTitle = null;
    activity.timerTxt = null;
    activity.timerCountView = null;
    activity.timerLayout = null;
    activity.wechatShareTxt = null;
    activity.productImg = null;
    activity.productTitle = null;
    activity.lotteryCodeCount = null;
    activity.lotteryPrice = null;
    activity.lotteryUserNum = null;
    activity.noLoginLayout = null;
    activity.btnTxt = null;
    activity.noLoginTips = null;
    activity.lotteryWinCodeLayout = null;
    activity.winUserHeadImg = null;
    activity.winCodeTxt = null;
    activity.onPrizeLayout = null;
    activity.continueBtn = null;
    activity.noPrizeTips = null;
    activity.getJfBtn = null;
    activity.lotteryWinListLayout = null;
    activity.myLotteryCodeTips = null;
    activity.mLotteryWinListRv = null;
    activity.clickMoreWinUserTxt = null;
    activity.lotteryCodeShowLayout = null;
    activity.showAllLotteryCodeTxt = null;
    activity.mLotteryListRv = null;
    activity.lotteryCodeRankLayout = null;
    activity.mLotteryRankRv = null;
    activity.mLotteryImgRv = null;
    activity.mLotteryDetailTitle = null;
    activity.emptyView = null;
    activity.emptyBtn = null;

    // Listeners are removed through the kept View references, because the activity fields are
    // already null. Clearing each listener drops the view's hold on the anonymous class and,
    // through it, on the activity. Nulling the field afterwards releases the view from this
    // binding.
    messageTipsBtnView.setOnClickListener(null);
    messageTipsBtnView = null;
    wechatShareTxtView.setOnClickListener(null);
    wechatShareTxtView = null;
    btnTxtView.setOnClickListener(null);
    btnTxtView = null;
    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
    getJfBtnView.setOnClickListener(null);
    getJfBtnView = null;
    myLotteryCodeTipsView.setOnClickListener(null);
    myLotteryCodeTipsView = null;
    clickMoreWinUserTxtView.setOnClickListener(null);
    clickMoreWinUserTxtView = null;
    showAllLotteryCodeTxtView.setOnClickListener(null);
    showAllLotteryCodeTxtView = null;
    // This is the last of the nine listener pairs. After it, this object holds no view or activity
    // references.
    emptyBtnView.setOnClickListener(null);
    emptyBtnView = null;
  }
}
