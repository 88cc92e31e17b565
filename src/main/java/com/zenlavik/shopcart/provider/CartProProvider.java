/*
 * Binds one shopping-cart product row in a RecyclerView. bindViewHolder fills the row from a
 * ProductCartListBean, then hands off in a fixed order to helpers for the flash-sale countdown,
 * the gift lists, the stock and shelf state, the divider below the row and click handling. The row
 * does not change quantity or selection itself; user actions and a finished countdown are reported
 * through CartActionListener, which must be set before rows are bound. State that outlives a
 * single call lives in the holder (its flash attach listener) and in this provider (the context of
 * the last bound row and the last delete popup). Holders are recycled, so many checks set a view
 * in both branches so a reused row does not keep a previous product's state.
 */
package com.zenlavik.shopcart.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.SessionHolder;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.TextHighlighter;
import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.shopcart.R;
import com.zenlavik.shopcart.model.bean.ShopCartBean;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.BaseItemProvider;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.DateUtil;
import com.renbeto.core.util.DateUtils;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 单个商品条目
 **/
public class CartProProvider extends BaseItemProvider<ShopCartBean.ProductCartListBean, CartProProvider.ShopHolder> {

    /**
     * Taken from the row being bound on every bindViewHolder call. Click handlers, the delete
     * popup and the gift-list layout managers read it later, so none of them may run before the
     * first bind.
     */
    private Context context;
    private FragmentActivity activity;
    /**
     * Receiver of row actions. When it is null, bindClickListeners attaches no listeners, and the
     * remaining callbacks check it before calling.
     */
    private CartActionListener actionListener;

    /**
     * Must be called before rows are bound, because bindClickListeners reads this field at bind
     * time and returns early if it is null.
     */
    public void setActionListener(CartActionListener listener) {
        this.actionListener = listener;
    }

    public CartProProvider(FragmentActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ShopHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates with attachToRoot false so RecyclerView, not the parent, adds the row. The
        // ShopHolder constructor then fills all view fields.
        return new ShopHolder(inflater.inflate(R.layout.cart_pro_list_item, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull ShopHolder holder, @NonNull ShopCartBean.ProductCartListBean item) {

        // A null item returns at once, leaving the recycled row showing whatever it was last bound
        // with.
        if (item == null) {
            return;
        }

        // Refreshed on each bind so that later click handlers and popups use the context of a row
        // that is currently bound.
        context = holder.itemView.getContext();
        // Serializes the whole item to JSON on every bind, which runs for each row scrolled into
        // view.
        LogUtils2.logDebug("onBindViewHolder: bean.toString = " + GsonUtils.toJson(item));

        //商品图片
        if (StringUtils.isNotEmpty(item.productImage)) {
            // An empty or null URL skips the loader and sets the placeholder resource directly.
            ImageLoadUtils.loadImageInternal(holder.mIvProductImageSet, item.productImage
                    , R.mipmap.place_holder_product_list, ImageView.ScaleType.CENTER_CROP, true, true);
        } else {
            holder.mIvProductImageSet.setImageResource(R.mipmap.place_holder_product_list);
        }
        // The corner radius is reapplied on every bind as 5 dp converted to pixels for the current
        // screen density.
        holder.mIvProductImageSet.setRound(DensityUtils.dpToPx(5.0F));

        //-------------商品标题---------------

        //商品名称（标识）
        if (item.productSubtype == 6) {
            //秒杀
            TextHighlighter.highlightTextWithContextSpan(context, holder.mTvProductNameSet
                    , "tag " + item.spuName, "tag", R.mipmap.tag_xianshigou);
        } else {
            // setText replaces the whole text, so a recycled row loses any tag span set by the
            // subtype-6 branch above.
            holder.mTvProductNameSet.setText(item.spuName + "");
        }

        // Subtype 6 is checked again to drive the countdown area. For any other subtype the
        // countdown is stopped and its attach listener removed, so a recycled flash-sale row stops
        // ticking and does not restart when it is reattached.
        if (item.productSubtype == 6){
            holder.mRlFlashRootSet.setVisibility(View.VISIBLE);
            //创建Timer
            setupFlashSaleTimer(holder,item);
        } else {
            holder.mRlFlashRootSet.setVisibility(View.GONE);
            holder.mCvTimeCountdownSet.stop();
            removeFlashAttachListener(holder);
        }


        //固定显示颜色
        holder.mTvProductPriceSet.setText(MoneyUtils.formatMoney(item.price));
        // Colors are reset to the normal palette before updateProductState, which greys them for
        // sold-out or delisted rows. showProductNormal does not set colors, so without this reset
        // a recycled grey row would stay grey.
        holder.mTvProductNameSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_1));
        holder.mTvMoneySet.setTextColor(ColorUtil.getColorRes(R.color.text_color_3));
        holder.mTvProductPriceSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_3));

        //商品sku
        if (!StringUtils.isEmpty(item.skuName)) {
            holder.mTvProductSkuClick.setVisibility(View.VISIBLE);
            holder.mTvProductSkuClick.setText(item.skuName);
        } else {
            holder.mTvProductSkuClick.setVisibility(View.GONE);
        }

        // 优惠券价格
        boolean showCoupon = StringUtils.isNotEmpty(item.afterRollPrice) && MoneyUtils.isGreaterOrEqual(item.afterRollPrice, "0");

        // showCoupon is true only for a non-empty afterRollPrice that compares at or above zero,
        // so "0" still shows the line. The line is hidden first so a recycled row does not keep
        // the previous product's value.
        holder.llAfterCoupon.setVisibility(View.GONE);
        if (showCoupon) {
            holder.llAfterCoupon.setVisibility(View.VISIBLE);
            holder.tvAfterCouponSet.setText(MoneyUtils.formatMoney(item.afterRollPrice));
        }


        //商品的数量
        holder.mTvProductNumSet.setText(item.quantity + "");
        // Builds the string_symbol_mul resource followed by the quantity; for example, quantity 3
        // gives that symbol then "3". This text replaces the stepper in the sold-out, delisted and
        // ended states.
        holder.mTvProductCountSet.setText(context.getString(R.string.string_symbol_mul) + item.quantity);

        //商品加减按钮是否可点击
        if (item.quantity <= 1) {
            // Only the icon changes at the limits 1 and 999. The buttons stay clickable, and their
            // click handlers check the limits again and show a toast.
            holder.mIbMinusNumClick.setImageResource(R.mipmap.sub_un_enable);
        } else {
            holder.mIbMinusNumClick.setImageResource(R.mipmap.sub_enable);
        }

        if (item.quantity >= 999) {
            holder.mIbAddNumClick.setImageResource(R.mipmap.add_un_enable);
        } else {
            holder.mIbAddNumClick.setImageResource(R.mipmap.add_enable);
        }


        //商品赠品
        if (item.giftProductActivityList != null && !item.giftProductActivityList.isEmpty()) {
            // The inner list is rebuilt only when giftProductActivityList has entries; otherwise
            // it is simply hidden.
            holder.mRvGiftSet.setVisibility(View.VISIBLE);
            setupGiftRecycler(holder, item);
        } else {
            holder.mRvGiftSet.setVisibility(View.GONE);
        }

        // Always called, because it shows or hides rvProductGift itself.
        setupActivityGifts(holder, item);

        //--------------商品状态 ------------------
        updateProductState(holder, item);
        // The divider depends on this row's adapter position and the item after it, not on this
        // item alone.
        updateBottomDivider(holder);

        // The handlers capture this item, so they are replaced on every bind to keep a recycled
        // row from acting on its previous product.
        bindClickListeners(holder, item);

    }

    /**
     * Chooses between two bottom views using the row's neighbour. The last row shows
     * mViewBottomSet. Otherwise, a next row with a nonzero spuActivityType gives mViewBottomSet5
     * instead. Example: with 5 items, row 4 is last and shows mViewBottomSet; row 2 followed by a
     * row with spuActivityType 1 shows mViewBottomSet5.
     */
    private void updateBottomDivider(@NonNull ShopHolder holder) {
        int index = holder.getAbsoluteAdapterPosition();

        // 1. 是否为最后一个商品
        boolean isLastItem = (index == getAdapter().getItemCount() - 1);

        if (isLastItem) {
            // 最后一个显示下标
            holder.mViewBottomSet.setVisibility(View.VISIBLE);
            holder.mViewBottomSet5.setVisibility(View.GONE);
            return;
        }

        // 2. 判断是否是打包组合
        if (index + 1 <= getAdapter().getItemCount() - 1) {
            // Casts the next adapter item, so the item after any non-last product row must be a
            // ProductCartListBean, or this throws ClassCastException.
            ShopCartBean.ProductCartListBean nextProduct = (ShopCartBean.ProductCartListBean) getAdapter().getItem(index + 1);
            if (nextProduct.spuActivityType != 0) {
                // 打包组合显示上下
                holder.mViewBottomSet.setVisibility(View.GONE);
                holder.mViewBottomSet5.setVisibility(View.VISIBLE);
            } else {
                // 只显示下标
                holder.mViewBottomSet.setVisibility(View.VISIBLE);
                holder.mViewBottomSet5.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The overlay is hidden first. Status 0 with curStock of 0 or less shows sold out, status 0
     * with stock shows the normal state, and status 2 shows delisted. Any other status only hides
     * the overlay, and the check box, stepper and promotion button keep whatever a previous bind
     * set.
     */
    private void updateProductState(@NonNull ShopHolder holder, @NonNull ShopCartBean.ProductCartListBean item) {
        holder.mFlProStateRootClick.setVisibility(View.GONE);

        if (item.shopCartStatus == 0) {
            // 上架状态
            if (item.curStock <= 0) {
                showProductSoldOut(holder);
            } else {
                showProductNormal(holder, item);
            }
        } else if (item.shopCartStatus == 2) {
            showProductDownShelf(holder);
        }
    }

    /**
     * Shows the sold-out overlay and the count text in place of the stepper, disables selection
     * and greys the text. It also hides the gift list and the flash-sale area, which
     * bindViewHolder may have shown earlier in the same bind.
     */
    private void showProductSoldOut(@NonNull ShopHolder holder) {
        holder.mFlProStateRootClick.setVisibility(View.VISIBLE);
        holder.mIvProStateSet.setImageResource(R.mipmap.cart_sell_out);
        holder.mIvProductCheck.setEnabled(false);
        holder.mLlNumRootSet.setVisibility(View.GONE);
        holder.mTvProductCountSet.setVisibility(View.VISIBLE);
        holder.mTvChangePromotionClick.setVisibility(View.GONE);

        // 修改颜色为不可用状态
        holder.mTvProductNameSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
        holder.mTvMoneySet.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
        holder.mTvProductPriceSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));

        // 隐藏赠品和秒杀
        holder.mRvGiftSet.setVisibility(View.GONE);
        holder.mRlFlashRootSet.setVisibility(View.GONE);
    }

    /**
     * Re-enables the check box and shows it selected only when selectedTag is 1, and shows the
     * stepper instead of the count text. The switch-promotion button appears only when
     * productActivityVOList has more than one entry: size 2 shows it, while size 1 or null hides
     * it.
     */
    private void showProductNormal(@NonNull ShopHolder holder, @NonNull ShopCartBean.ProductCartListBean item) {
        holder.mFlProStateRootClick.setVisibility(View.GONE);
        holder.mIvProductCheck.setEnabled(true);
        holder.mIvProductCheck.setSelected(item.selectedTag == 1);
        holder.mLlNumRootSet.setVisibility(View.VISIBLE);
        holder.mTvProductCountSet.setVisibility(View.GONE);

        // 促销切换按钮显示逻辑
        holder.mTvChangePromotionClick.setVisibility(item.productActivityVOList != null && item.productActivityVOList.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Identical to the sold-out state except for the overlay image.
     */
    private void showProductDownShelf(@NonNull ShopHolder holder) {
        holder.mFlProStateRootClick.setVisibility(View.VISIBLE);
        holder.mIvProStateSet.setImageResource(R.mipmap.cart_pull_off);
        holder.mIvProductCheck.setEnabled(false);
        holder.mLlNumRootSet.setVisibility(View.GONE);
        holder.mTvProductCountSet.setVisibility(View.VISIBLE);
        holder.mTvChangePromotionClick.setVisibility(View.GONE);
        // 修改颜色为不可用状态
        holder.mTvProductNameSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
        holder.mTvMoneySet.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
        holder.mTvProductPriceSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
        // 隐藏赠品和秒杀
        holder.mRvGiftSet.setVisibility(View.GONE);
        holder.mRlFlashRootSet.setVisibility(View.GONE);
    }

    /**
     * Runs when either the condition list or the full-gift list has entries. It builds a fresh
     * adapter that sends view type 0 to ActivityProductProvider and type 1 to
     * GiftsTopTitleProvider, and forwards both providers' clicks to actionListener.
     */
    private void setupActivityGifts(@NonNull ShopHolder holder, @NonNull ShopCartBean.ProductCartListBean item) {
        if ((item.activityConditionList != null && !item.activityConditionList.isEmpty()) ||
                (item.fullGiftList != null && !item.fullGiftList.isEmpty())) {
            holder.rvProductGift.setVisibility(View.VISIBLE);

            // A new adapter and layout manager are created on every bind, so the list never shares
            // adapter state with a previously bound product.
            BaseRecyclerAdapter adapter1 = new BaseRecyclerAdapter();
            holder.rvProductGift.setLayoutManager(new LinearLayoutManager(context));
            ActivityProductProvider productProvider = new ActivityProductProvider();
            GiftsTopTitleProvider giftsTopTitleProvider = new GiftsTopTitleProvider(item.activityConditionList);
            adapter1.addProviderForType(0, productProvider);
            adapter1.addProviderForType(1, giftsTopTitleProvider);
            holder.rvProductGift.setItemAnimator(new DefaultItemAnimator());
            holder.rvProductGift.setHasFixedSize(true);
            holder.rvProductGift.setAdapter(adapter1);
            // Pull-refresh, load-more, focus and nested scrolling are turned off, so the inner
            // list does not scroll or refresh on its own inside the outer cart list.
            holder.rvProductGift.setPullRefreshEnabled(false);
            holder.rvProductGift.setLoadingMoreEnabled(false);
            holder.rvProductGift.setFocusable(false);
            holder.rvProductGift.setNestedScrollingEnabled(false);
            //赠品列表点击事件
            productProvider.setClickListener(new ActivityProductProvider.ProductClickListener() {
                @Override
                public void onProductClick(String spuId) {
                    // actionListener is read at click time, so a listener set after this bind is
                    // still used. groupBuySpuId comes from the row item captured here.
                    if (null != actionListener) {
                        //参数： spuId，groupBuySpuId
                        actionListener.onProductImageClick(spuId, item.groupBuySpuId);
                    }
                }
            });

            //标题点击事件 --- 满多少元赠送赠品
            giftsTopTitleProvider.setOnTopClickListener(new GiftsTopTitleProvider.OnGiftsTitleClickListener() {
                @Override
                public void onTitleClick(List<ShopCartBean.ActivityConditionGood> items, String itemSpuId) {
                    if (actionListener != null) {
                        actionListener.onGiftSelected(items, itemSpuId);
                    }
                }
            });

            //设置数据

            //1. m满赠品
            ShopCartBean.ActivityConditionGood choseGift = null;
            // Picks the first condition whose isChoose is 1. If none is chosen, only the title row
            // is added below.
            if (item.activityConditionList != null && !item.activityConditionList.isEmpty()) {
                for (ShopCartBean.ActivityConditionGood next : item.activityConditionList) {
                    //赠品 满赠    0：否 1：是
                    if (next.isChoose == 1) {
                        choseGift = next;
                        break;
                    }
                }
            }

            List<ShopCartBean.GiftConditionGood> dataList = new ArrayList<>();
            //赠送赠品标题
            if (item.activityConditionList != null && !item.activityConditionList.isEmpty()) {
                // The title row is added whenever the condition list is non-empty, even when no
                // chosen condition has goods.
                ShopCartBean.GiftConditionGood one = new ShopCartBean.GiftConditionGood();
                one.isShowTopTitle = 1;

                if (choseGift != null && choseGift.activityConditionGoodsList != null && !choseGift.activityConditionGoodsList.isEmpty()) {

                    //添加中间商品列表
                    for (ShopCartBean.GiftConditionGood two : choseGift.activityConditionGoodsList) {
                        // Copies the chosen condition's quantity, stock and type fields onto each
                        // of its goods so each row's provider can read them. These are the same
                        // objects held in item, so the item itself is modified.
                        two.activityFreeQuantity = choseGift.activityFreeQuantity;
                        two.activityFreeQuantityOnly = choseGift.activityFreeQuantityOnly;
                        two.isStock = choseGift.isStock;
                        two.giftType = choseGift.giftType;

                        // Goods are appended after the title's slot; the title is then inserted at
                        // index 0 above them.
                        dataList.add(two);
                    }
                }
                //添加顶部大标题
                dataList.add(0, one);
            }

            //2. 多选赠品
            ShopCartBean.ActivityConditionGood multipleChoseGift = null;
            // Same first-isChoose rule, applied to the multiple-choice full-gift list.
            if (item.fullGiftList != null && !item.fullGiftList.isEmpty()) {
                for (ShopCartBean.ActivityConditionGood next : item.fullGiftList) {
                    //赠品 满赠    0：否 1：是
                    if (next.isChoose == 1) {
                        multipleChoseGift = next;
                        break;
                    }
                }
            }

            // Here only a null goods list is skipped; an empty one adds nothing.
            if (multipleChoseGift != null && multipleChoseGift.activityConditionGoodsList != null) {
                //多选赠品列表商品
                for (ShopCartBean.GiftConditionGood three : multipleChoseGift.activityConditionGoodsList) {
                    // After this copy, all these goods are inserted at index 0, ahead of the
                    // title. Example: chosen condition goods A and B plus chosen full-gift goods C
                    // give [C, title, A, B].
                    three.activityFreeQuantity = multipleChoseGift.activityFreeQuantity;
                    three.activityFreeQuantityOnly = multipleChoseGift.activityFreeQuantityOnly;
                    three.isStock = multipleChoseGift.isStock;
                    three.giftType = multipleChoseGift.giftType;
                }
                //添加商品
                dataList.addAll(0, multipleChoseGift.activityConditionGoodsList);
            }
            // If neither list has a chosen entry with goods, the adapter still receives the title
            // row when the condition list is non-empty, or an empty list otherwise.
            adapter1.replaceItems(dataList);

        } else {
            // Hidden when both lists are null or empty.
            holder.rvProductGift.setVisibility(View.GONE);
        }
    }

    /**
     * Detaches the listener stored on the holder and clears the field, so only one attach listener
     * sits on the countdown view. A second call does nothing.
     */
    private void removeFlashAttachListener(ShopHolder holder) {
        if (holder.flashAttachListener != null) {
            holder.mCvTimeCountdownSet.removeOnAttachStateChangeListener(holder.flashAttachListener);
            holder.flashAttachListener = null;
        }
    }

    /**
     * Starts the countdown to purchaseEndTime using the device clock shifted by the session
     * timestamp. Example: now 1,000,000 ms, offset 5,000 and end 1,065,000 leave 60,000 ms. If the
     * shifted time is at or past the end, the timer row is hidden, the state text is shown and the
     * countdown starts from 0.
     */
    private void setupFlashSaleTimer(ShopHolder holder,ShopCartBean.ProductCartListBean item){
        String endTimeStr = item.purchaseEndTime;
        // SYS_TIME is the device clock plus the session's timestamp value; both here and on
        // reattach the same sum is compared with the end time.
        long SYS_TIME = System.currentTimeMillis() + SessionHolder.getInstance().getTimestamp();
        LogUtils2.logError("initView: SYS_TIME = " + SYS_TIME);
        // The parsed end time is also captured by the attach listener below, so later reattaches
        // measure against the same value.
        long time = DateUtil.parseTimeMillis(endTimeStr);
        long millisecond = 0;
        if (SYS_TIME >= time) {
            holder.llTimerRootSet.setVisibility(View.GONE);
            holder.mTvFlashSaleStateSet.setVisibility(View.VISIBLE);
        } else {
            holder.llTimerRootSet.setVisibility(View.VISIBLE);
            holder.mTvFlashSaleStateSet.setVisibility(View.GONE);
            millisecond = time - SYS_TIME;
        }
        // Clamps a negative difference to 0 so the countdown and day text never receive a negative
        // duration.
        if (millisecond < 0) {
            millisecond = 0;
        }
        LogUtils2.logError("countTimer: millisecond= " + millisecond);
        //倒计时天数
        String format = "";
        if (millisecond <= 0) {
            format = "0";
        } else {
            format = DateUtils.formatDays(millisecond);
        }
        holder.mTvDaySet.setText(format + "");
        // The day row is shown first, then hidden again when the day text compares at or below
        // "0", so a recycled row gets the right state both ways.
        holder.mLlDaySet.setVisibility(View.VISIBLE);
        if (MoneyUtils.isLessOrEqual(format, "0")) {
            holder.mLlDaySet.setVisibility(View.GONE);
        }

        //倒计时时分秒
        holder.mCvTimeCountdownSet.start(millisecond);
        // start runs the countdown from this value, and updateShow draws the same value
        // immediately.
        holder.mCvTimeCountdownSet.updateShow(millisecond);
        //设置倒计时的监听
        holder.mCvTimeCountdownSet.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
            // Called every 1000 ms with the remaining time. It recomputes the day text but only
            // ever hides the day row, so once hidden it stays hidden until the next bind.
            @Override
            public void onInterval(CountdownView countdownView, long remainTime) {
                String format = "";
                if (remainTime <= 0) {
                    format = "0";
                } else {
                    format = DateUtils.formatDays(remainTime);
                }
                holder.mTvDaySet.setText(format + "");
                if (MoneyUtils.isLessOrEqual(format, "0")) {
                    holder.mLlDaySet.setVisibility(View.GONE);
                }
            }
        });
        // The old listener is removed before the new one is added. Otherwise a recycled holder
        // would gather one listener per bind, and each would restart the countdown on attach.
        removeFlashAttachListener(holder);
        holder.flashAttachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // On every reattach the remaining time is recomputed from the clock and the
                // session timestamp rather than resumed, so time spent off screen is counted. The
                // result is 0 when the end has passed or the parsed end time is not positive.
                long secKillFlag = SessionHolder.getInstance().getTimestamp();
                long SYS_TIME = System.currentTimeMillis() + secKillFlag;
                LogUtils2.logError("onViewAttachedToWindow: secKillFlag = " + secKillFlag);
                LogUtils2.logError("initView: addOnAttachStateChangeListener---SYS_TIME = " + SYS_TIME);
                long millisecond = 0;
                if (SYS_TIME >= time) {
                    millisecond = 0;
                } else {
                    if (time <= 0) {
                        millisecond = 0;
                    } else {
                        millisecond = time - SYS_TIME;
                    }
                }
                if (millisecond < 0) {
                    millisecond = 0;
                }
                holder.mCvTimeCountdownSet.start(millisecond);
                holder.mCvTimeCountdownSet.updateShow(millisecond);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (null != holder.mCvTimeCountdownSet) {
                    LogUtils2.logError("onViewDetachedFromWindow: ------");
                    // Stops the countdown while the row is off screen; the attach callback
                    // restarts it.
                    holder.mCvTimeCountdownSet.stop();
                }
            }
        };
        // Attached to the countdown view itself, so it follows that view's window attachment as
        // the row scrolls.
        holder.mCvTimeCountdownSet.addOnAttachStateChangeListener(holder.flashAttachListener);
        //设置倒计时结束监听
        holder.mCvTimeCountdownSet.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            // When the countdown reaches zero, the row switches to the ended state in place. It
            // shows the act-end overlay, disables the check box, replaces the stepper with the
            // count text, greys the text and hides the gift and coupon views. The listener is then
            // notified through onFlashSaleEnd.
            @Override
            public void onEnd(CountdownView countdownView) {
                holder.llTimerRootSet.setVisibility(View.GONE);
                holder.mTvFlashSaleStateSet.setVisibility(View.VISIBLE);

                //展示状态
                holder.mFlProStateRootClick.setVisibility(View.VISIBLE);
                holder.mIvProStateSet.setImageResource(R.mipmap.cart_act_end);
                holder.mIvProductCheck.setEnabled(false);
                holder.mLlNumRootSet.setVisibility(View.GONE);
                holder.mTvProductCountSet.setVisibility(View.VISIBLE);

                holder.mTvChangePromotionClick.setVisibility(View.GONE);

                //修改颜色为不可用状态
                holder.mTvProductNameSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
                holder.mTvProductPriceSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
                holder.mTvMoneySet.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
                //隐藏赠品
                holder.mRvGiftSet.setVisibility(View.GONE);
                holder.llAfterCoupon.setVisibility(View.GONE);

                //回调给上层
                if (actionListener != null) {
                    actionListener.onFlashSaleEnd(item);
                }

            }
        });
    }

    /**
     * Attaches the row handlers. Each click handler first asks ViewClickManager whether the tap
     * repeats on the same view, and if so shows the too-fast toast instead of acting. With a null
     * actionListener nothing is attached, and a recycled row keeps any handlers from its previous
     * bind.
     */
    private void bindClickListeners(@NonNull ShopHolder holder, @NonNull ShopCartBean.ProductCartListBean item){

        if (actionListener == null) return;
        //1. -数量
        holder.mIbMinusNumClick.setOnClickListener(v -> {
            //防重
            if (ViewClickManager.isDoubleClick(holder.mIbMinusNumClick)) {
                ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                return;
            }
            //1:最小数量
            if (item.quantity == 1) {
                // Exactly 1 stops the decrease with the minimum-count toast. Otherwise the request
                // goes to onMinusNum; this row does not change the quantity itself.
                ToastFacade.show(context.getString(R.string.string_min_cart_count));
                return;
            }
            actionListener.onMinusNum(item);
        });

        //2. +数量
        holder.mIbAddNumClick.setOnClickListener(v -> {
            //防重
            if (ViewClickManager.isDoubleClick(holder.mIbAddNumClick)) {
                ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                return;
            }
            //999:最大数量
            if (item.quantity >= 999) {
                // 999 or more stops the increase with the maximum-count toast, matching the
                // disabled add icon set during bind.
                ToastFacade.show(context.getString(R.string.string_max_cart_count));
                return;
            }
            actionListener.onAddNum(item);
        });

        //3，长按删除商品
        View.OnLongClickListener longClickListener = v -> {
            showDeletePopup(holder, item);
            return true;
        };
        // The same long-click listener is set on the row and on child views that have their own
        // click handlers, so a long press on any of them opens the delete popup.
        holder.mLlRootSet.setOnLongClickListener(longClickListener);
        holder.mIvProductCheck.setOnLongClickListener(longClickListener);
        holder.mIvProductImageSet.setOnLongClickListener(longClickListener);
        holder.mTvProductSkuClick.setOnLongClickListener(longClickListener);
        holder.mTvChangePromotionClick.setOnLongClickListener(longClickListener);
        holder.mLlNumRootSet.setOnLongClickListener(longClickListener);
        holder.mIbMinusNumClick.setOnLongClickListener(longClickListener);
        holder.mTvProductNumSet.setOnLongClickListener(longClickListener);
        holder.mIbAddNumClick.setOnLongClickListener(longClickListener);
        holder.rvProductGift.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consumes long presses on the activity gift list without opening the delete
                // popup.
                return true;
            }
        });


        //4. 选中商品
        holder.mIvProductCheck.setOnClickListener(v -> {
            //防重
            if (ViewClickManager.isDoubleClick(holder.mIvProductCheck)) {
                ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                return;
            }
            if (actionListener != null) {
                // Selection state only changes after the listener updates the data and the row is
                // rebound.
                actionListener.onToggleCheck(item);
            }
        });

        //5. 点击数量
        holder.mTvProductNumSet.setOnClickListener(v -> {
            //防重
            if (ViewClickManager.isDoubleClick(holder.mTvProductNumSet)) {
                ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                return;
            }
            if (actionListener != null) {
                actionListener.onNumClick(item);
            }
        });

        //7.商品图片
        holder.mIvProductImageSet.setOnClickListener(v -> {
            //防重
            if (ViewClickManager.isDoubleClick(holder.mIvProductImageSet)) {
                ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                return;
            }
            if (actionListener != null) {
                // Sends only the two spu ids, the same pair the activity gift list sends for its
                // goods.
                actionListener.onProductImageClick(item.spuId,item.groupBuySpuId);
            }
        });

        // 8.规格点击
        holder.mTvProductSkuClick.setOnClickListener(v -> {
            //防重
            if (ViewClickManager.isDoubleClick(holder.mTvProductSkuClick)) {
                ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                return;
            }
            if (actionListener != null) {
                // The whole item is passed so the listener can work with its current sku.
                actionListener.onSkuClick(item);
            }
        });

        //9.促销点击
        holder.mTvChangePromotionClick.setOnClickListener(v -> {
            //防重
            if (ViewClickManager.isDoubleClick(holder.mTvChangePromotionClick)) {
                ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                return;
            }
            if (actionListener != null) {
                actionListener.onPromotionClick(item);
            }
        });
    }

    /**
     * Builds a new adapter on each bind, with PointOrGiftProvider as the default provider for
     * entries of giftProductActivityList. bindViewHolder calls this only when that list is
     * non-empty.
     */
    private void setupGiftRecycler(ShopHolder holder, ShopCartBean.ProductCartListBean item) {
        BaseRecyclerAdapter adapter1 = new BaseRecyclerAdapter();
        holder.mRvGiftSet.setLayoutManager(new LinearLayoutManager(context));
        adapter1.setDefaultProvider(new PointOrGiftProvider());
        holder.mRvGiftSet.setItemAnimator(new DefaultItemAnimator());
        holder.mRvGiftSet.setHasFixedSize(true);
        holder.mRvGiftSet.setAdapter(adapter1);
        holder.mRvGiftSet.setPullRefreshEnabled(false);
        holder.mRvGiftSet.setLoadingMoreEnabled(false);
        holder.mRvGiftSet.setFocusable(false);
        holder.mRvGiftSet.setNestedScrollingEnabled(false);
        // The adapter is attached before it receives its items.
        adapter1.replaceItems(item.giftProductActivityList);
    }


    /**
     * Shared by all rows. It holds the most recent delete popup, and the popup's buttons dismiss
     * whatever this field holds when they are tapped.
     */
    private PopupWindow popupWindow;
    private View popupView;

    /**
     * Creates a new popup sized to mRlRoot and shows it offset by minus that height, so it covers
     * the row instead of dropping below it. Example: for a 300-pixel-high row, the offset of -300
     * moves the popup from the anchor's bottom up to its top. It is focusable and given a
     * background drawable so a touch outside or Back closes it.
     */
    private void showDeletePopup(ShopHolder holder, ShopCartBean.ProductCartListBean item) {
        popupView = createDeletePopupView(holder, item);
        // 创建 PopupWindow
        popupWindow = new PopupWindow(popupView, holder.mRlRoot.getWidth(), holder.mRlRoot.getHeight());
        // 设置 PopupWindow 的背景和其他属性
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // 设置关闭监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // 在指定位置显示 PopupWindow
        popupWindow.showAsDropDown(holder.mRlRoot, 0, -holder.mRlRoot.getHeight());
    }

    // 创建删除弹窗视图
    private View createDeletePopupView(ShopHolder holder, ShopCartBean.ProductCartListBean item) {
        // 创建布局并设置子视图
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent because the PopupWindow supplies the size.
        View layout_delete = inflater.inflate(R.layout.layout_delete, null);

        // Tapping the frame only dismisses the popup. Tapping the delete text dismisses it and
        // reports the item with its position.
        FrameLayout fl_delete_root_click = layout_delete.findViewById(R.id.fl_delete_root_click);
        TextView tv_delete_click = layout_delete.findViewById(R.id.tv_delete_click);
        fl_delete_root_click.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 关闭 PopupWindow
                popupWindow.dismiss();

                // Reports the click to the analytics auto-track helper after the popup is
                // dismissed.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_delete_click.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (null != actionListener) {
                    // The position is read at tap time, so it reflects inserts or removals since
                    // bind. It is RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
                    actionListener.onDeleteProduct(item,holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return layout_delete;
    }


    /**
     * Callbacks for row actions. The provider does not change quantity or selection itself, so
     * such changes appear only after the implementer updates the data and the row is rebound.
     */
    public interface CartActionListener {
        void onDeleteProduct(ShopCartBean.ProductCartListBean item,int index);
        void onToggleCheck(ShopCartBean.ProductCartListBean item);
        void onNumClick(ShopCartBean.ProductCartListBean item);
        void onSkuClick(ShopCartBean.ProductCartListBean item);
        void onAddNum(ShopCartBean.ProductCartListBean item);
        void onMinusNum(ShopCartBean.ProductCartListBean item);
        void onPromotionClick(ShopCartBean.ProductCartListBean item);
        void onGiftSelected(List<ShopCartBean.ActivityConditionGood> items, String itemSpuId);
        void onFlashSaleEnd(ShopCartBean.ProductCartListBean item);
        void onProductImageClick(String spuId,String groupBuySpuId);
    }


    /**
     * Holds the views of one cart row, filled in its constructor. It also stores the flash-sale
     * attach listener so the provider can remove it when the holder is rebound.
     */
    public static class ShopHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root_set)
        LinearLayout mLlRootSet;
        @BindView(R.id.rl_root)
        RelativeLayout mRlRoot;
        @BindView(R.id.iv_select_click)
        ImageView mIvProductCheck;
        @BindView(R.id.iv_product_image_set)
        RoundGifImageView mIvProductImageSet;
        @BindView(R.id.tv_product_name_set)
        TextView mTvProductNameSet;
        @BindView(R.id.tv_money_set)
        TextView mTvMoneySet;
        @BindView(R.id.tv_product_price_set)
        TextView mTvProductPriceSet;
        @BindView(R.id.tv_product_sku_click)
        TextView mTvProductSkuClick;
        @BindView(R.id.tv_change_promotion_click)
        TextView mTvChangePromotionClick;
        @BindView(R.id.ll_num_root_set)
        LinearLayout mLlNumRootSet;
        @BindView(R.id.ib_minus_num_click)
        ImageView mIbMinusNumClick;
        @BindView(R.id.tv_product_num_set)
        TextView mTvProductNumSet;
        @BindView(R.id.ib_add_num_click)
        ImageView mIbAddNumClick;
        @BindView(R.id.tv_product_count_set)
        TextView mTvProductCountSet;
        @BindView(R.id.rv_gift_set)
        BKRecyclerView mRvGiftSet;
        @BindView(R.id.fl_pro_state_root_set)
        FrameLayout mFlProStateRootClick;
        @BindView(R.id.iv_cart_pro_state_set)
        ImageView mIvProStateSet;
        @BindView(R.id.view_bottom_set_5)
        View mViewBottomSet5;
        @BindView(R.id.view_bottom_set)
        View mViewBottomSet;
        @BindView(R.id.view_line_bottom)
        View mViewLineBottomSet;
        @BindView(R.id.rv_product_gift)
        BKRecyclerView rvProductGift;
        @BindView(R.id.ll_after_coupon)
        LinearLayout llAfterCoupon;
        @BindView(R.id.tv_after_coupon_set)
        TextView tvAfterCouponSet;

        //秒杀
        @BindView(R.id.rl_flash_root_set)
        RelativeLayout mRlFlashRootSet;
        @BindView(R.id.tv_flash_sale_state_set)
        TextView mTvFlashSaleStateSet;
        @BindView(R.id.ll_timer_root_set)
        LinearLayout llTimerRootSet;
        @BindView(R.id.tv_state_desc_set)
        TextView mTvStateDescSet;//状态说明
        @BindView(R.id.ll_day_set)
        LinearLayout mLlDaySet;//天
        @BindView(R.id.tv_day_set)
        TextView mTvDaySet;
        @BindView(R.id.cv_time_countdown_set)
        CountdownView mCvTimeCountdownSet;//倒计时
        /**
         * Null when no flash-sale countdown listener is attached for this holder.
         */
        View.OnAttachStateChangeListener flashAttachListener;

        public ShopHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field and throws if any bound id is missing from the inflated
            // layout.
            ButterKnife.bind(this, itemView);
        }
    }

}
