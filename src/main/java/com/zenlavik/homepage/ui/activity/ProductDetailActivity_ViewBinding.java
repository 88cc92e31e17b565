/*
 * Connects the product detail screen's inflated layout to ProductDetailActivity through the
 * ButterKnife runtime. The constructor looks up each required view by resource ID, casts it, and
 * stores it in a field of the activity. For tappable views it also installs a debouncing click
 * listener that forwards to one of the activity's handler methods, and several views often share
 * one handler. The binding keeps its own reference to every view that received a listener so that
 * unbind can later detach those listeners after nulling the activity's view fields. The expected
 * call order is to construct it with the activity and its root view, then call unbind at most
 * once; a second unbind throws.
 */
package com.zenlavik.homepage.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.iwgang.countdownview.CountdownView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.widget.MyAdvertisementCountTimerView;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.common.widget.video.CustomerJzvdStd;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.ui.widget.MyBottomBtnView;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled and whose handlers the listeners call. unbind sets it
     * to null, and a null value here is the only signal that the bindings were already cleared.
     */
    private ProductDetailActivity target;

    /**
     * Every private View field below holds a view that was given a click listener in the
     * constructor. The activity may hold the same view in its own field, but unbind nulls those
     * first, so these separate references are what let it detach the listeners afterwards.
     */
    private View viewBackClick;

    private View viewMessageClick;

    /**
     * The copy fields hold the back and message controls of the second title bar, which forward to
     * the same onClickBack and onClickMessage handlers as the primary controls.
     */
    private View viewBackClickCopy;

    private View viewMessageClickCopy;

    private View viewLlTitleDetailClick;

    private View viewLlTitleProductClick;

    private View viewLlTitlePreSellAboutClick;

    private View viewTvTitleProductClick;

    private View viewTvTitleDetailClick;

    private View viewTvTitlePreSellAboutClick;

    private View viewTvTitleCommentClick;

    private View viewShareClick;

    private View viewDiscountRoot;

    private View viewAllCommentClick;

    private View viewSkuSelectClick;

    private View viewCouponRoot;

    private View viewRecyclerCoupon;

    private View viewPointsRoot;

    private View viewRecyclerSale;

    private View viewSaleRoot;

    /**
     * One of three views whose listener calls onClickShare; the other two are held in
     * viewShareClick and viewShareClickFlashSale.
     */
    private View viewShareClick1;

    /**
     * These fields record the bottom action bar controls (cart, service, add to cart, buy now, no
     * stock, pre-sell action, sec kill), each wired to its own handler on the activity.
     */
    private View viewMFlCartClick;
    private View viewMLlServiceClick;
    private View viewMTvAddToCartClick;
    private View viewMTvBuyNowClick;
    private View viewMTvNoStockClick;
    private View viewMTvPreSellActionClick;
    private View viewMTvSecKillClick;
    /**
     * The flash-sale share view has no field on the activity, so once the constructor returns this
     * is the only reference the binding keeps to it, and it exists for unbind to remove the
     * listener.
     */
    private View viewShareClickFlashSale;

    /**
     * iv_coupon_click is bound for its listener only and forwards to onClickAllCouponRecycleView,
     * like the coupon root and coupon list.
     */
    private View viewCouponIconClick;

    /**
     * Refers to the same view the constructor also stores in the activity's viewCouponClick field,
     * because both lookups use R.id.view_coupon_click.
     */
    private View viewCouponClick;

    private View viewSaleClick;

    /**
     * view_holder is bound for its listener only and forwards to onClickNSecKillEnd; the activity
     * has no field for it.
     */
    private View viewHolder;

    @UiThread
    public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
        this.target = target;

        // A scratch local reused for each view that gets a listener. The view is looked up once,
        // cast into the activity's field when it has one, recorded in the matching private field,
        // and then given its listener.
        View view;
        // Views that need no click handling are fetched and cast in one call. The quoted
        // description only appears in the exception message when the ID is missing or the type
        // does not match.
        target.mLlTitleTopRoot = Utils.findRequiredViewAsType(source, R.id.ll_title_top_root, "field 'mLlTitleTopRoot'", LinearLayout.class);
        // For a view that also drives a handler, the description names both the field and the
        // method, so a failed lookup reports which handler could not be wired.
        view = Utils.findRequiredView(source, R.id.iv_back_click, "field 'mIvBackClick' and method 'onClickBack'");
        target.mIvBackClick = Utils.castView(view, R.id.iv_back_click, "field 'mIvBackClick'", ImageView.class);
        viewBackClick = view;
        // The anonymous listener captures the final target parameter rather than this.target, so
        // it keeps reaching the activity until unbind removes it from the view.
        // DebouncingOnClickListener turns onClick into doClick and drops further clicks until the
        // main thread runs the re-enable it posts after the first click. That guard is shared by
        // all such listeners, so one tap followed instantly by another on a different bound view
        // calls only the first handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        // Title bar container, message icon and message count text are bound as fields only. The
        // message handler is attached to the rl_message_click view below, not to the icon.
        target.mRlTitleRootSet = Utils.findRequiredViewAsType(source, R.id.rl_title_set, "field 'mRlTitleRootSet'", RelativeLayout.class);
        target.mIvMessageClick = Utils.findRequiredViewAsType(source, R.id.iv_message_click, "field 'mIvMessageClick'", ImageView.class);
        target.mTvMessageCountSet = Utils.findRequiredViewAsType(source, R.id.tv_message_count_set, "field 'mTvMessageCountSet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_message_click, "field 'mRlMessageClick' and method 'onClickMessage'");
        target.mRlMessageClick = Utils.castView(view, R.id.rl_message_click, "field 'mRlMessageClick'", RelativeLayout.class);
        viewMessageClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMessage();
            }
        });
        // A second title bar, rooted at ll_top_operation_root_copy, repeats the back and message
        // controls. Both copies call handlers that take no View argument, so those handlers cannot
        // tell which bar was tapped.
        target.mLlTopOperationImageCopy = Utils.findRequiredViewAsType(source, R.id.ll_top_operation_root_copy, "field 'mLlTopOperationImageCopy'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back_click_copy, "field 'mIvBackClickCopy' and method 'onClickBack'");
        target.mIvBackClickCopy = Utils.castView(view, R.id.iv_back_click_copy, "field 'mIvBackClickCopy'", ImageView.class);
        viewBackClickCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        target.mIvMessageClickCopy = Utils.findRequiredViewAsType(source, R.id.iv_message_click_copy, "field 'mIvMessageClickCopy'", ImageView.class);
        target.mTvMessageCountSetCopy = Utils.findRequiredViewAsType(source, R.id.tv_message_count_set_copy, "field 'mTvMessageCountSetCopy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_message_click_copy, "field 'mRlMessageClickCopy' and method 'onClickMessage'");
        target.mRlMessageClickCopy = Utils.castView(view, R.id.rl_message_click_copy, "field 'mRlMessageClickCopy'", RelativeLayout.class);
        viewMessageClickCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMessage();
            }
        });
        // Each title tab (detail, product, pre-sell) is reachable through both a LinearLayout and
        // a TextView, and both views forward to the same handler. This means a tap anywhere on a
        // tab triggers the same action, and changing one handler affects both views.
        view = Utils.findRequiredView(source, R.id.ll_title_detail_click, "field 'mLlTitleProductClick' and method 'onClickTitleDetail'");
        target.mLlTitleProductClick = Utils.castView(view, R.id.ll_title_detail_click, "field 'mLlTitleProductClick'", LinearLayout.class);
        viewLlTitleDetailClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTitleDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_title_product_click, "field 'mLlTitleDetailClick' and method 'onClickTitleProduct'");
        target.mLlTitleDetailClick = Utils.castView(view, R.id.ll_title_product_click, "field 'mLlTitleDetailClick'", LinearLayout.class);
        viewLlTitleProductClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTitleProduct();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_title_pre_sell_about_click, "field 'mLlTitleAboutPreSellClick' and method 'onClickTitleAboutPreSell'");
        target.mLlTitleAboutPreSellClick = Utils.castView(view, R.id.ll_title_pre_sell_about_click, "field 'mLlTitleAboutPreSellClick'", LinearLayout.class);
        viewLlTitlePreSellAboutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTitleAboutPreSell();
            }
        });
        // ll_title_comment_click is stored without a listener. Only tv_title_comment_click calls
        // onClickTitleComment here, so unlike the other tabs, the comment tab has a single click
        // route from this binding.
        target.mLlTitleCommentClick = Utils.findRequiredViewAsType(source, R.id.ll_title_comment_click, "field 'mLlTitleCommentClick'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_title_product_click, "field 'mTvTitleProductClick' and method 'onClickTitleProduct'");
        target.mTvTitleProductClick = Utils.castView(view, R.id.tv_title_product_click, "field 'mTvTitleProductClick'", TextView.class);
        viewTvTitleProductClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTitleProduct();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_detail_click, "field 'mTvTitleDetailClick' and method 'onClickTitleDetail'");
        target.mTvTitleDetailClick = Utils.castView(view, R.id.tv_title_detail_click, "field 'mTvTitleDetailClick'", TextView.class);
        viewTvTitleDetailClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTitleDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title_pre_sell_about_click, "field 'mTvTitleAboutPreSellClick' and method 'onClickTitleAboutPreSell'");
        target.mTvTitleAboutPreSellClick = Utils.castView(view, R.id.tv_title_pre_sell_about_click, "field 'mTvTitleAboutPreSellClick'", TextView.class);
        viewTvTitlePreSellAboutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTitleAboutPreSell();
            }
        });
        // Completes the fourth title tab, which is the only tab whose handler is reached through
        // exactly one view.
        view = Utils.findRequiredView(source, R.id.tv_title_comment_click, "field 'mTvTitleCommentClick' and method 'onClickTitleComment'");
        target.mTvTitleCommentClick = Utils.castView(view, R.id.tv_title_comment_click, "field 'mTvTitleCommentClick'", TextView.class);
        viewTvTitleCommentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTitleComment();
            }
        });
        // Four selected-state text views, one per title tab, are bound for the activity to show or
        // style. No listeners are attached to them.
        target.mTvTitleDetailSelectedSet = Utils.findRequiredViewAsType(source, R.id.tv_title_detail_selected_set, "field 'mTvTitleDetailSelectedSet'", TextView.class);
        target.mTvTitleProductSelectedSet = Utils.findRequiredViewAsType(source, R.id.tv_title_product_selected_set, "field 'mTvTitleProductSelectedSet'", TextView.class);
        target.mTvTitleCommentSelectedSet = Utils.findRequiredViewAsType(source, R.id.tv_title_comment_selected_set, "field 'mTvTitleCommentSelectedSet'", TextView.class);
        target.mTvTitlePreSellSelectedSet = Utils.findRequiredViewAsType(source, R.id.tv_title_pre_sell_about_selected_set, "field 'mTvTitlePreSellSelectedSet'", TextView.class);
        // onClickShare is the only handler here that receives the tapped view. Three views call it
        // (ll_share_click, ll_share_click_1, ll_share_click_flash_sale), and v is what lets the
        // handler tell them apart.
        view = Utils.findRequiredView(source, R.id.ll_share_click, "field 'mLlShareClick' and method 'onClickShare'");
        target.mLlShareClick = Utils.castView(view, R.id.ll_share_click, "field 'mLlShareClick'", LinearLayout.class);
        viewShareClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
        // Product header views: cover image, banner container and BGABanner, point count, name,
        // description, price and discount. They are bound as fields for the activity to fill and
        // get no listeners.
        target.mIvProductCoverSet = Utils.findRequiredViewAsType(source, R.id.iv_product_cover_set, "field 'mIvProductCoverSet'", SimpleDraweeView.class);
        target.mRlBannerSet = Utils.findRequiredViewAsType(source, R.id.rl_banner_set, "field 'mRlBannerSet'", RelativeLayout.class);
        target.mBGABannerProDetail = Utils.findRequiredViewAsType(source, R.id.banner_pro_detail_set, "field 'mBGABannerProDetail'", BGABanner.class);
        target.mTvPointNumberSet = Utils.findRequiredViewAsType(source, R.id.tv_point_number_set, "field 'mTvPointNumberSet'", TextView.class);
        target.mTvProductNameSet = Utils.findRequiredViewAsType(source, R.id.tv_product_name_set, "field 'mTvProductNameSet'", TextView.class);
        target.mTvProductDescSet = Utils.findRequiredViewAsType(source, R.id.tv_product_desc_set, "field 'mTvProductDescSet'", TextView.class);
        target.mTvProductPriceSet = Utils.findRequiredViewAsType(source, R.id.tv_product_price_set, "field 'mTvProductPriceSet'", TextView.class);
        target.mTvDiscountMoneySet = Utils.findRequiredViewAsType(source, R.id.tv_discount_money_set, "field 'mTvDiscountMoneySet'", TextView.class);
        // onClickAllSaleRecycleView is reached from five views: ll_discount_root_set,
        // ll_points_root_set, recycler_view_sale, ll_sale_root_set and view_sale_click. Any change
        // to that handler applies to taps on all of them.
        view = Utils.findRequiredView(source, R.id.ll_discount_root_set, "field 'mLlDiscountSet' and method 'onClickAllSaleRecycleView'");
        target.mLlDiscountSet = Utils.castView(view, R.id.ll_discount_root_set, "field 'mLlDiscountSet'", LinearLayout.class);
        viewDiscountRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAllSaleRecycleView();
            }
        });
        target.mTvDiscountDescSet = Utils.findRequiredViewAsType(source, R.id.tv_discount_desc_set, "field 'mTvDiscountDescSet'", TextView.class);
        // The all-comments row forwards to onClickAllCommentLl, while the comment list itself
        // (recycler_view_review) is bound further down without a listener.
        view = Utils.findRequiredView(source, R.id.ll_all_comment_click, "field 'mLlAllCommentClick' and method 'onClickAllCommentLl'");
        target.mLlAllCommentClick = Utils.castView(view, R.id.ll_all_comment_click, "field 'mLlAllCommentClick'", LinearLayout.class);
        viewAllCommentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAllCommentLl();
            }
        });
        // The video section is cast to CustomerJzvdStd, so the layout must declare that exact
        // class or a subclass for the cast to succeed.
        target.mTvCommentCountSet = Utils.findRequiredViewAsType(source, R.id.tv_comment_count_set, "field 'mTvCommentCountSet'", TextView.class);
        target.mFlVideoRootSet = Utils.findRequiredViewAsType(source, R.id.fl_video_root_set, "field 'mFlVideoRootSet'", FrameLayout.class);
        target.mJzvdStd = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mJzvdStd'", CustomerJzvdStd.class);
        target.mLlProductDetailSet = Utils.findRequiredViewAsType(source, R.id.ll_product_detail_set, "field 'mLlProductDetailSet'", LinearLayout.class);
        // The lists are cast to BKRecyclerView, and the scroll container is cast to
        // ObservableScrollView. A layout that declares a plain RecyclerView or ScrollView here
        // would fail the cast at bind time.
        target.mRecyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recycler_view_product, "field 'mRecyclerViewProduct'", BKRecyclerView.class);
        target.mRecyclerViewDetailTabSet = Utils.findRequiredViewAsType(source, R.id.recycler_view_detail_tab_set, "field 'mRecyclerViewDetailTabSet'", BKRecyclerView.class);
        target.mObserScrollViewPage_1 = Utils.findRequiredViewAsType(source, R.id.scrollView_product, "field 'mObserScrollViewPage_1'", ObservableScrollView.class);
        target.mLlVideoRootSet = Utils.findRequiredViewAsType(source, R.id.ll_video_root, "field 'mLlVideoRootSet'", LinearLayout.class);
        target.mLlTopContent = Utils.findRequiredViewAsType(source, R.id.ll_top_content, "field 'mLlTopContent'", LinearLayout.class);
        // The SKU selection row calls onSelectSkuClick, and the chosen SKU text is held separately
        // in mTvSkuSelectedSet.
        view = Utils.findRequiredView(source, R.id.ll_sku_select_click, "field 'mLlSkuSelectClick' and method 'onSelectSkuClick'");
        target.mLlSkuSelectClick = Utils.castView(view, R.id.ll_sku_select_click, "field 'mLlSkuSelectClick'", LinearLayout.class);
        viewSkuSelectClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectSkuClick();
            }
        });
        target.mTvSkuSelectedSet = Utils.findRequiredViewAsType(source, R.id.tv_sku_selected_set, "field 'mTvSkuSelectedSet'", TextView.class);
        // The pre-sell block binds its containers, a CountdownView for the start time, a
        // ProgressBar with text views for progress, and the end and delivery rows. All of these
        // are plain fields with no click handling.
        target.mLlPreSellRootSet = Utils.findRequiredViewAsType(source, R.id.ll_pre_sell_root_set, "field 'mLlPreSellRootSet'", LinearLayout.class);
        target.mTvPreSellStateDescSet = Utils.findRequiredViewAsType(source, R.id.tv_pre_sell_state_desc_set, "field 'mTvPreSellStateDescSet'", TextView.class);
        target.mCvPreSellToStartTimeSet = Utils.findRequiredViewAsType(source, R.id.cv_pre_sell_to_start_time_set, "field 'mCvPreSellToStartTimeSet'", CountdownView.class);
        target.mLlPreSellToStartSet = Utils.findRequiredViewAsType(source, R.id.ll_pre_sell_to_start_set, "field 'mLlPreSellToStartSet'", LinearLayout.class);
        target.mTvPreSellInterestNumSet = Utils.findRequiredViewAsType(source, R.id.tv_pre_sell_interest_num_set, "field 'mTvPreSellInterestNumSet'", TextView.class);
        target.mPbPreSellProcessSet = Utils.findRequiredViewAsType(source, R.id.pb_pre_sell_process_set, "field 'mPbPreSellProcessSet'", ProgressBar.class);
        target.mLlPreSellInterestSet = Utils.findRequiredViewAsType(source, R.id.ll_pre_sell_interest_set, "field 'mLlPreSellInterestSet'", LinearLayout.class);
        target.mTvPreSellToEndTimeSet = Utils.findRequiredViewAsType(source, R.id.tv_pre_sell_to_end_time_set, "field 'mTvPreSellToEndTimeSet'", TextView.class);
        target.mTvPreSellProgressTextSet = Utils.findRequiredViewAsType(source, R.id.tv_pre_sell_progress_text_set, "field 'mTvPreSellProgressTextSet'", TextView.class);
        target.mTvPreSellProgressSet = Utils.findRequiredViewAsType(source, R.id.tv_pre_sell_progress_set, "field 'mTvPreSellProgressSet'", TextView.class);
        target.mLlPreSellToEndSet = Utils.findRequiredViewAsType(source, R.id.ll_pre_sell_to_end_set, "field 'mLlPreSellToEndSet'", LinearLayout.class);
        target.mTvPreSellSendGoodSet = Utils.findRequiredViewAsType(source, R.id.tv_pre_sell_send_good_set, "field 'mTvPreSellSendGoodSet'", TextView.class);
        target.mLlPreSellSendGoodSet = Utils.findRequiredViewAsType(source, R.id.ll_pre_sell_send_good_set, "field 'mLlPreSellSendGoodSet'", LinearLayout.class);
        // onClickAllCouponRecycleView is reached from four views: ll_coupon_root_set,
        // recycler_view_coupon, iv_coupon_click and view_coupon_click.
        view = Utils.findRequiredView(source, R.id.ll_coupon_root_set, "field 'mLlCouponRootSet' and method 'onClickAllCouponRecycleView'");
        target.mLlCouponRootSet = Utils.castView(view, R.id.ll_coupon_root_set, "field 'mLlCouponRootSet'", LinearLayout.class);
        viewCouponRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAllCouponRecycleView();
            }
        });
        // This listener is set on the coupon list view itself, not on its items, so it only sees
        // clicks that the list view dispatches as its own.
        view = Utils.findRequiredView(source, R.id.recycler_view_coupon, "field 'mRecyclerViewCoupon' and method 'onClickAllCouponRecycleView'");
        target.mRecyclerViewCoupon = Utils.castView(view, R.id.recycler_view_coupon, "field 'mRecyclerViewCoupon'", BKRecyclerView.class);
        viewRecyclerCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAllCouponRecycleView();
            }
        });
        // ll_page_2_top_set is bound as a field only, next to the points row, which shares the
        // sale handler.
        target.mLlTopSetPage2 = Utils.findRequiredViewAsType(source, R.id.ll_page_2_top_set, "field 'mLlTopSetPage2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_points_root_set, "field 'mLlPointsRootSet' and method 'onClickAllSaleRecycleView'");
        target.mLlPointsRootSet = Utils.castView(view, R.id.ll_points_root_set, "field 'mLlPointsRootSet'", LinearLayout.class);
        viewPointsRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAllSaleRecycleView();
            }
        });
        // The points value text and the MyAdvertisementCountTimerView are bound without listeners,
        // as are the review list, the action list and the CountdownView in mCountdownViewMarquee.
        target.mTvPointsValueSet = Utils.findRequiredViewAsType(source, R.id.tv_points_value_set, "field 'mTvPointsValueSet'", TextView.class);
        target.mAdvertisementCountTimerView = Utils.findRequiredViewAsType(source, R.id.advertisement_count_view, "field 'mAdvertisementCountTimerView'", MyAdvertisementCountTimerView.class);
        target.mRecyclerViewReview = Utils.findRequiredViewAsType(source, R.id.recycler_view_review, "field 'mRecyclerViewReview'", BKRecyclerView.class);
        target.mRlActionRootSet = Utils.findRequiredViewAsType(source, R.id.rl_action_root_set, "field 'mRlActionRootSet'", RelativeLayout.class);
        target.mBKRecyclerViewAction = Utils.findRequiredViewAsType(source, R.id.recycler_view_action, "field 'mBKRecyclerViewAction'", BKRecyclerView.class);
        target.mCountdownViewMarquee = Utils.findRequiredViewAsType(source, R.id.cv_count_time_invite_set, "field 'mCountdownViewMarquee'", CountdownView.class);
        target.rlTitleRoot = Utils.findRequiredViewAsType(source, R.id.rl_title_root, "field 'rlTitleRoot'", RelativeLayout.class);
        target.llTitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_title_root, "field 'llTitleRoot'", LinearLayout.class);
        // findRequiredView without a type leaves the result as a plain View. The activity's field
        // must then accept View, and no cast can fail here.
        target.viewShadeAction = Utils.findRequiredView(source, R.id.view_shade_action, "field 'viewShadeAction'");
        // fisrtPrice and llFisrtPrice are bound under the names as written. The text view uses ID
        // fisrt_price, and the container uses ID ll_first_price.
        target.fisrtPrice = Utils.findRequiredViewAsType(source, R.id.fisrt_price, "field 'fisrtPrice'", TextView.class);
        target.llFisrtPrice = Utils.findRequiredViewAsType(source, R.id.ll_first_price, "field 'llFisrtPrice'", LinearLayout.class);
        // recycler_view_sale and ll_sale_root_set both join the sale handler, giving the sale
        // section several tap targets that act the same.
        view = Utils.findRequiredView(source, R.id.recycler_view_sale, "field 'recyclerViewSale' and method 'onClickAllSaleRecycleView'");
        target.recyclerViewSale = Utils.castView(view, R.id.recycler_view_sale, "field 'recyclerViewSale'", BKRecyclerView.class);
        viewRecyclerSale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAllSaleRecycleView();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sale_root_set, "field 'llSaleRootSet' and method 'onClickAllSaleRecycleView'");
        target.llSaleRootSet = Utils.castView(view, R.id.ll_sale_root_set, "field 'llSaleRootSet'", LinearLayout.class);
        viewSaleRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAllSaleRecycleView();
            }
        });
        // The recommendation block binds a root, type and title texts, and three row pairs (a root
        // LinearLayout plus its text). The activity shows each numbered row through its own pair.
        target.mLlRecommendRootSet = Utils.findRequiredViewAsType(source, R.id.ll_recommend_root_set, "field 'mLlRecommendRootSet'", LinearLayout.class);
        target.mTvRecommendTypeSet = Utils.findRequiredViewAsType(source, R.id.tv_recommend_type_set, "field 'mTvRecommendTypeSet'", TextView.class);
        target.mTvRecommendTitleSet = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title_set, "field 'mTvRecommendTitleSet'", TextView.class);
        target.mLlRecRoot1Set = Utils.findRequiredViewAsType(source, R.id.ll_rec_root_1_set, "field 'mLlRecRoot1Set'", LinearLayout.class);
        target.mTvRec1Set = Utils.findRequiredViewAsType(source, R.id.tv_rec_1_set, "field 'mTvRec1Set'", TextView.class);
        target.mLlRecRoot2Set = Utils.findRequiredViewAsType(source, R.id.ll_rec_root_2_set, "field 'mLlRecRoot2Set'", LinearLayout.class);
        target.mTvRec2Set = Utils.findRequiredViewAsType(source, R.id.tv_rec_2_set, "field 'mTvRec2Set'", TextView.class);
        target.mLlRecRoot3Set = Utils.findRequiredViewAsType(source, R.id.ll_rec_root_3_set, "field 'mLlRecRoot3Set'", LinearLayout.class);
        target.mTvRec3Set = Utils.findRequiredViewAsType(source, R.id.tv_rec_3_set, "field 'mTvRec3Set'", TextView.class);
        // llRecommendContainer is fetched as a plain View, like viewShadeAction, so its layout
        // class can change without breaking the binding.
        target.llRecommendContainer = Utils.findRequiredView(source, R.id.ll_recommend_container, "field 'llRecommendContainer'");
        // Roots for the normal and sec-kill price layouts are bound side by side, along with the
        // sec-kill price, description texts, day text and CountdownView. This lets the activity
        // switch which layout is shown.
        target.mLlProNormalRootSet = Utils.findRequiredViewAsType(source, R.id.ll_pro_normal_root_set, "field 'mLlProNormalRootSet'", LinearLayout.class);
        target.mLlProSecKillRootSet = Utils.findRequiredViewAsType(source, R.id.ll_pro_sec_kill_root_set, "field 'mLlProSecKillRootSet'", LinearLayout.class);
        target.mTvProductPriceSet_1 = Utils.findRequiredViewAsType(source, R.id.tv_product_price_set_1, "field 'mTvProductPriceSet_1'", TextView.class);
        target.mTvQiSet = Utils.findRequiredViewAsType(source, R.id.tv_qi_set, "field 'mTvQiSet'", TextView.class);
        target.mTvPriceSecDescSet = Utils.findRequiredViewAsType(source, R.id.tc_price_sec_desc_set, "field 'mTvPriceSecDescSet'", TextView.class);
        target.mTvSecDescSet = Utils.findRequiredViewAsType(source, R.id.tv_sec_desc_set, "field 'mTvSecDescSet'", TextView.class);
        target.mTvSecKillTimerDaySet = Utils.findRequiredViewAsType(source, R.id.tv_seckill_timer_day_set, "field 'mTvSecKillTimerDaySet'", TextView.class);
        target.cvSecKillTimeCountdownSet = Utils.findRequiredViewAsType(source, R.id.cv_time_countdown_set, "field 'cvSecKillTimeCountdownSet'", CountdownView.class);
        target.mTvProductNameSet_1 = Utils.findRequiredViewAsType(source, R.id.tv_product_name_set_1, "field 'mTvProductNameSet_1'", TextView.class);
        // The second share view is stored in mLlShareClick_1 and also calls onClickShare(v).
        view = Utils.findRequiredView(source, R.id.ll_share_click_1, "field 'mLlShareClick_1' and method 'onClickShare'");
        target.mLlShareClick_1 = Utils.castView(view, R.id.ll_share_click_1, "field 'mLlShareClick_1'", LinearLayout.class);
        viewShareClick1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
        // No castView call here, because the activity has no field for this view. The field name
        // in the description string only ever appears in an error message.
        view = Utils.findRequiredView(source, R.id.ll_share_click_flash_sale, "field 'mLlShareClick_FlashSale' and method 'onClickShare'");
        viewShareClickFlashSale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
        // The sec-kill end layout and MyTitleView are bound as fields only. mTitleViewSet is
        // cleared last in unbind.
        target.mLlSecKillEndLayoutRootSet = Utils.findRequiredViewAsType(source, R.id.ll_seckill_end_layout_root_set, "field 'mLlSecKillEndLayoutRootSet'", LinearLayout.class);
        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        // The bottom bar starts with the cart frame. Each bottom action view calls a distinct
        // handler, unlike the header, where several views share one.
        view = Utils.findRequiredView(source, R.id.fl_cart_click, "field 'mFlCartClick' and method 'onClickCartRl'");
        target.mFlCartClick = Utils.castView(view, R.id.fl_cart_click, "field 'mFlCartClick'", FrameLayout.class);
        viewMFlCartClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCartRl();
            }
        });
        // Bottom action row and bottom root containers are bound as fields with no listeners.
        target.mLlBottomActionSet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_action_set, "field 'mLlBottomActionSet'", LinearLayout.class);
        target.mLlBottomRoot = Utils.findRequiredViewAsType(source, R.id.ll_bottom_root, "field 'mLlBottomRoot'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_service_click, "field 'mLlServiceClick' and method 'onClickService'");
        target.mLlServiceClick = Utils.castView(view, R.id.ll_service_click, "field 'mLlServiceClick'", LinearLayout.class);
        viewMLlServiceClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickService();
            }
        });
        // Add to cart and buy now are separate views with separate handlers (onClickAddToCart,
        // onClickCartBuyNow), so the activity can show either one independently.
        view = Utils.findRequiredView(source, R.id.tv_add_to_cart_click, "field 'mTvAddToCartClick' and method 'onClickAddToCart'");
        target.mTvAddToCartClick = Utils.castView(view, R.id.tv_add_to_cart_click, "field 'mTvAddToCartClick'", TextView.class);
        viewMTvAddToCartClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAddToCart();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy_now_click, "field 'mTvBuyNowClick' and method 'onClickCartBuyNow'");
        target.mTvBuyNowClick = Utils.castView(view, R.id.tv_buy_now_click, "field 'mTvBuyNowClick'", TextView.class);
        viewMTvBuyNowClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCartBuyNow();
            }
        });
        // The cart count badge is bound as a field only. The tap target for the cart is
        // fl_cart_click above.
        target.mTvCartCountSet = Utils.findRequiredViewAsType(source, R.id.tv_cart_count_set, "field 'mTvCartCountSet'", TextView.class);
        // The no-stock, pre-sell action and sec-kill views complete the bottom bar, each bound as
        // a field and wired to its own handler.
        view = Utils.findRequiredView(source, R.id.tv_no_stock_click, "field 'mTvNoStockClick' and method 'onClickNoStock'");
        target.mTvNoStockClick = Utils.castView(view, R.id.tv_no_stock_click, "field 'mTvNoStockClick'", TextView.class);
        viewMTvNoStockClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNoStock();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pre_sell_action_click, "field 'mTvPreSellActionClick' and method 'onClickBuyNowPreSell'");
        target.mTvPreSellActionClick = Utils.castView(view, R.id.tv_pre_sell_action_click, "field 'mTvPreSellActionClick'", TextView.class);
        viewMTvPreSellActionClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBuyNowPreSell();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sec_kill_click, "field 'mTvSecKillClick' and method 'onClickSecKill'");
        target.mTvSecKillClick = Utils.castView(view, R.id.tv_sec_kill_click, "field 'mTvSecKillClick'", TextView.class);
        viewMTvSecKillClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSecKill();
            }
        });
        // mViewLineCartSet and viewCouponClick are fetched as plain Views, so no cast is
        // performed.
        target.mViewLineCartSet = Utils.findRequiredView(source, R.id.view_line_cart_set, "field 'mViewLineCartSet'");
        // R.id.view_coupon_click is looked up twice: once here into the activity's field, and
        // again below for its listener. Because both lookups return the same view, the activity
        // field and this binding's viewCouponClick refer to one object.
        target.viewCouponClick = Utils.findRequiredView(source, R.id.view_coupon_click, "field 'viewCouponClick'");
        // The coupon icon gets a listener but no activity field, so the description names only the
        // method.
        view = Utils.findRequiredView(source, R.id.iv_coupon_click, "method 'onClickAllCouponRecycleView'");
        viewCouponIconClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAllCouponRecycleView();
            }
        });
        view = Utils.findRequiredView(source, R.id.view_coupon_click, "method 'onClickAllCouponRecycleView'");
        viewCouponClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAllCouponRecycleView();
            }
        });
        // view_sale_click is the fifth view routed to onClickAllSaleRecycleView and has no
        // activity field.
        view = Utils.findRequiredView(source, R.id.view_sale_click, "method 'onClickAllSaleRecycleView'");
        viewSaleClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAllSaleRecycleView();
            }
        });
        // The last binding wires view_holder to onClickNSecKillEnd. If this ID is missing, the
        // constructor fails only after every earlier view has been bound.
        view = Utils.findRequiredView(source, R.id.view_holder, "method 'onClickNSecKillEnd'");
        viewHolder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNSecKillEnd();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is needed because this.target is set to null right after the check, yet the
        // activity's fields still have to be cleared through it.
        ProductDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // this.target is cleared before any field work, so even if a later step threw, a repeated
        // unbind would still be rejected.
        this.target = null;

        // After these assignments, activity code that touches a bound view gets a
        // NullPointerException instead of silently working on a view that belongs to a torn-down
        // layout.
        target.mLlTitleTopRoot = null;
        target.mIvBackClick = null;
        target.mRlTitleRootSet = null;
        target.mIvMessageClick = null;
        target.mTvMessageCountSet = null;
        target.mRlMessageClick = null;
        target.mLlTopOperationImageCopy = null;
        target.mIvBackClickCopy = null;
        target.mIvMessageClickCopy = null;
        target.mTvMessageCountSetCopy = null;
        target.mRlMessageClickCopy = null;
        target.mLlTitleProductClick = null;
        target.mLlTitleDetailClick = null;
        target.mLlTitleAboutPreSellClick = null;
        target.mLlTitleCommentClick = null;
        target.mTvTitleProductClick = null;
        target.mTvTitleDetailClick = null;
        target.mTvTitleAboutPreSellClick = null;
        target.mTvTitleCommentClick = null;
        target.mTvTitleDetailSelectedSet = null;
        target.mTvTitleProductSelectedSet = null;
        target.mTvTitleCommentSelectedSet = null;
        target.mTvTitlePreSellSelectedSet = null;
        target.mLlShareClick = null;
        target.mIvProductCoverSet = null;
        target.mRlBannerSet = null;
        target.mBGABannerProDetail = null;
        target.mTvPointNumberSet = null;
        target.mTvProductNameSet = null;
        target.mTvProductDescSet = null;
        target.mTvProductPriceSet = null;
        target.mTvDiscountMoneySet = null;
        target.mLlDiscountSet = null;
        target.mTvDiscountDescSet = null;
        target.mLlAllCommentClick = null;
        target.mTvCommentCountSet = null;
        target.mFlVideoRootSet = null;
        target.mJzvdStd = null;
        target.mLlProductDetailSet = null;
        target.mRecyclerViewProduct = null;
        target.mRecyclerViewDetailTabSet = null;
        target.mObserScrollViewPage_1 = null;
        target.mLlVideoRootSet = null;
        target.mLlTopContent = null;
        target.mLlSkuSelectClick = null;
        target.mTvSkuSelectedSet = null;
        target.mLlPreSellRootSet = null;
        target.mTvPreSellStateDescSet = null;
        target.mCvPreSellToStartTimeSet = null;
        target.mLlPreSellToStartSet = null;
        target.mTvPreSellInterestNumSet = null;
        target.mPbPreSellProcessSet = null;
        target.mLlPreSellInterestSet = null;
        target.mTvPreSellToEndTimeSet = null;
        target.mTvPreSellProgressTextSet = null;
        target.mTvPreSellProgressSet = null;
        target.mLlPreSellToEndSet = null;
        target.mTvPreSellSendGoodSet = null;
        target.mLlPreSellSendGoodSet = null;
        target.mLlCouponRootSet = null;
        target.mRecyclerViewCoupon = null;
        target.mLlTopSetPage2 = null;
        target.mLlPointsRootSet = null;
        target.mTvPointsValueSet = null;
        target.mAdvertisementCountTimerView = null;
        target.mRecyclerViewReview = null;
        target.mRlActionRootSet = null;
        target.mBKRecyclerViewAction = null;
        target.mCountdownViewMarquee = null;
        target.rlTitleRoot = null;
        target.llTitleRoot = null;
        target.viewShadeAction = null;
        target.fisrtPrice = null;
        target.llFisrtPrice = null;
        target.recyclerViewSale = null;
        target.llSaleRootSet = null;
        target.mLlRecommendRootSet = null;
        target.mTvRecommendTypeSet = null;
        target.mTvRecommendTitleSet = null;
        target.mLlRecRoot1Set = null;
        target.mTvRec1Set = null;
        target.mLlRecRoot2Set = null;
        target.mTvRec2Set = null;
        target.mLlRecRoot3Set = null;
        target.mTvRec3Set = null;
        target.llRecommendContainer = null;
        target.mLlProNormalRootSet = null;
        target.mLlProSecKillRootSet = null;
        target.mTvProductPriceSet_1 = null;
        target.mTvQiSet = null;
        target.mTvPriceSecDescSet = null;
        target.mTvSecDescSet = null;
        target.mTvSecKillTimerDaySet = null;
        target.cvSecKillTimeCountdownSet = null;
        target.mTvProductNameSet_1 = null;
        target.mLlShareClick_1 = null;
        target.mLlSecKillEndLayoutRootSet = null;
        target.mFlCartClick = null;
        target.mLlBottomActionSet = null;
        target.mLlBottomRoot = null;
        target.mLlServiceClick = null;
        target.mTvAddToCartClick = null;
        target.mTvBuyNowClick = null;
        target.mTvCartCountSet = null;
        target.mTvNoStockClick = null;
        target.mTvPreSellActionClick = null;
        target.mTvSecKillClick = null;
        target.mViewLineCartSet = null;
        target.viewCouponClick = null;
        target.mTitleViewSet = null;

        // The listeners capture the activity, so each must be removed from its view. Otherwise a
        // view that outlives unbind would still call into the activity and keep it reachable.
        // After a listener is removed, the private reference is dropped as well.
        viewBackClick.setOnClickListener(null);
        viewBackClick = null;
        viewMessageClick.setOnClickListener(null);
        viewMessageClick = null;
        viewBackClickCopy.setOnClickListener(null);
        viewBackClickCopy = null;
        viewMessageClickCopy.setOnClickListener(null);
        viewMessageClickCopy = null;
        viewLlTitleDetailClick.setOnClickListener(null);
        viewLlTitleDetailClick = null;
        viewLlTitleProductClick.setOnClickListener(null);
        viewLlTitleProductClick = null;
        viewLlTitlePreSellAboutClick.setOnClickListener(null);
        viewLlTitlePreSellAboutClick = null;
        viewTvTitleProductClick.setOnClickListener(null);
        viewTvTitleProductClick = null;
        viewTvTitleDetailClick.setOnClickListener(null);
        viewTvTitleDetailClick = null;
        viewTvTitlePreSellAboutClick.setOnClickListener(null);
        viewTvTitlePreSellAboutClick = null;
        viewTvTitleCommentClick.setOnClickListener(null);
        viewTvTitleCommentClick = null;
        viewShareClick.setOnClickListener(null);
        viewShareClick = null;
        viewDiscountRoot.setOnClickListener(null);
        viewDiscountRoot = null;
        viewAllCommentClick.setOnClickListener(null);
        viewAllCommentClick = null;
        viewSkuSelectClick.setOnClickListener(null);
        viewSkuSelectClick = null;
        viewCouponRoot.setOnClickListener(null);
        viewCouponRoot = null;
        viewRecyclerCoupon.setOnClickListener(null);
        viewRecyclerCoupon = null;
        viewPointsRoot.setOnClickListener(null);
        viewPointsRoot = null;
        viewRecyclerSale.setOnClickListener(null);
        viewRecyclerSale = null;
        viewSaleRoot.setOnClickListener(null);
        viewSaleRoot = null;
        viewShareClick1.setOnClickListener(null);
        viewShareClick1 = null;
        viewMFlCartClick.setOnClickListener(null);
        viewMFlCartClick = null;
        viewMLlServiceClick.setOnClickListener(null);
        viewMLlServiceClick = null;
        viewMTvAddToCartClick.setOnClickListener(null);
        viewMTvAddToCartClick = null;
        viewMTvBuyNowClick.setOnClickListener(null);
        viewMTvBuyNowClick = null;
        viewMTvNoStockClick.setOnClickListener(null);
        viewMTvNoStockClick = null;
        viewMTvPreSellActionClick.setOnClickListener(null);
        viewMTvPreSellActionClick = null;
        viewMTvSecKillClick.setOnClickListener(null);
        viewMTvSecKillClick = null;
        // The flash-sale share view can only be reached through this field, because the activity
        // holds no reference to it.
        viewShareClickFlashSale.setOnClickListener(null);
        viewShareClickFlashSale = null;
        viewCouponIconClick.setOnClickListener(null);
        viewCouponIconClick = null;
        // Removes the listener from the same view whose activity field target.viewCouponClick was
        // nulled above.
        viewCouponClick.setOnClickListener(null);
        viewCouponClick = null;
        viewSaleClick.setOnClickListener(null);
        viewSaleClick = null;
        // The last listener removal. After this, the binding holds no view references and no
        // reference to the activity.
        viewHolder.setOnClickListener(null);
        viewHolder = null;
    }
}
