/*
 * Pager adapter that shows luck-draw cards from a list of LuckIndexBean. instantiateItem gets a
 * card view, caches its children in a PagerItemViews tag, and fills title, code count, price,
 * participant count and image. It then picks one of four timer layouts from status and
 * lotteryDiff. bindCountdown starts the CountdownView, and bindClicks wires card and share taps to
 * the PagerItemListener. setItems only swaps the list reference. Because getItemPosition returns
 * POSITION_NONE whenever items exist, notifyDataSetChanged makes the pager rebuild every page. Set
 * the listener before pages are created, since clicks are wired only when it is non-null.
 */
package com.zenlavik.market.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.iwgang.countdownview.CountdownView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.util.ViewTrackHelper;
import com.zenlavik.market.R;
import com.zenlavik.market.util.GifImageLoader;
import com.zenlavik.market.util.PriceFormatter;
import com.zenlavik.market.model.bean.LuckIndexBean;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;

import java.util.LinkedList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class LuckDrawPagerAdapter extends PagerAdapter {

  /**
   * Views taken from this pool must carry a PagerItemViews tag, which instantiateItem attaches
   * when it inflates a card.
   */
  private LinkedList<View> recycledViews = new LinkedList<>();

  private Context context;
  private List<LuckIndexBean> items;
  private PagerItemListener listener;
  /**
   * When false, the share view is made INVISIBLE, so it keeps its space in the layout.
   */
  private boolean shareVisible = true;
  /**
   * Filled from a string resource in both constructors and prefixed to the formatted price on
   * every card.
   */
  private String moneySymbol = "";

  public interface PagerItemListener {
    void onItemClick(int position, LuckIndexBean item);
    void onShareClick(int position, LuckIndexBean item);
    void onCountdownEnd(int position, LuckIndexBean item);
  }

  /**
   * The context must be non-null, because its resources are read right away.
   */
  public LuckDrawPagerAdapter(Context context) {
    this.context = context;
    moneySymbol = context.getResources().getString(R.string.string_money_symbol);
  }

  public LuckDrawPagerAdapter(Context context, boolean shareVisible) {
    this.context = context;
    this.shareVisible = shareVisible;
    moneySymbol = context.getResources().getString(R.string.string_money_symbol);
  }

  public void setListener(PagerItemListener listener) {
    this.listener = listener;
  }

  /**
   * The list is stored as given; call notifyDataSetChanged afterwards so the pager rebuilds its
   * pages.
   */
  public void setItems(List<LuckIndexBean> items) {
    this.items = items;
  }

  @Override
  public int getCount() {
    // A null list counts as zero pages.
    int count = 0;
    if (items != null) {
      count = items.size();
    }
    return count;
  }

  @Override
  public int getItemPosition(Object object) {
    int length = 0;
    if (items != null) {
      length = items.size();
    }
    // POSITION_NONE makes the ViewPager destroy and recreate every page on notifyDataSetChanged,
    // so each card is rebound through instantiateItem. With no items, the method defers to the
    // PagerAdapter default.
    if (length > 0) {
      return POSITION_NONE;
    }
    return super.getItemPosition(object);
  }

  @SuppressLint("SetTextI18n")
  @NonNull
  @Override
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    View itemView;
    PagerItemViews itemViews;
    final int position_t = position;
    // When inflating, each child is looked up once and cached on the view's tag, so a reused view
    // needs only getTag.
    if (recycledViews.size() == 0) {
      itemView = View.inflate(context, R.layout.item_luck_draw_pager, null);
      TextView timeTips = (TextView)itemView.findViewById(R.id.timeTips);
      TextView timeTipsTitle = (TextView)itemView.findViewById(R.id.timeTipsTitle);
      CountdownView countView = (CountdownView)itemView.findViewById(R.id.timerCountView);
      TextView timerTxt = (TextView)itemView.findViewById(R.id.timerTxt);
      RelativeLayout timerLayout = (RelativeLayout)itemView.findViewById(R.id.timerLayout);
      TextView wechatShareTxt = (TextView)itemView.findViewById(R.id.wechatShareTxt);
      GifImageView productImg = (GifImageView)itemView.findViewById(R.id.productImg);
      TextView productTitle = (TextView)itemView.findViewById(R.id.productTitle);
      TextView lotteryCodeCount = (TextView)itemView.findViewById(R.id.lotteryCodeCount);
      TextView lotteryPrice =  (TextView)itemView.findViewById(R.id.lotteryPrice);
      TextView lotteryUserNum = (TextView)itemView.findViewById(R.id.lotteryUserNum);
      RelativeLayout pagerLayout = (RelativeLayout)itemView.findViewById(R.id.pagerLayout);
      itemViews = new PagerItemViews();
      itemViews.timeTips = timeTips;
      itemViews.timeTipsTitle = timeTipsTitle;
      itemViews.countView = countView;
      itemViews.timerLayout = timerLayout;
      itemViews.timerTxt = timerTxt;
      itemViews.wechatShareTxt = wechatShareTxt;
      itemViews.productImg = productImg;
      itemViews.productTitle = productTitle;
      itemViews.lotteryCodeCount = lotteryCodeCount;
      itemViews.lotteryPrice = lotteryPrice;
      itemViews.lotteryUserNum = lotteryUserNum;
      itemViews.pagerLayout = pagerLayout;
      // setPaintFlags replaces all paint flags, leaving only strike-through and anti-aliasing on
      // the price. It runs only at inflation, and a reused view keeps it.
      itemViews.lotteryPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
      itemView.setTag(itemViews);
    } else {
      // A reused view is taken from the front of the pool and its cached children are read back
      // from the tag.
      itemView = recycledViews.removeFirst();
      itemViews = (PagerItemViews) itemView.getTag();
    }
    if (shareVisible) {
      itemViews.wechatShareTxt.setVisibility(View.VISIBLE);
    } else {
      itemViews.wechatShareTxt.setVisibility(View.INVISIBLE);
    }
    // Reached only when items holds this position. A null bean skips all text and timer setup, but
    // bindClicks still runs with it.
    final LuckIndexBean itemBean = items.get(position_t);
    if (itemBean != null) {
      itemViews.productTitle.setText(itemBean.luckyDrawName);
      // For status 0 or 1, this text is overwritten below with the start time.
      itemViews.lotteryCodeCount.setText("累计" + itemBean.lotteryTicketQty + "抽奖码");
      itemViews.lotteryPrice.setText("价值" + moneySymbol + PriceFormatter.formatPrice(itemBean.actualAmount));
      itemViews.lotteryUserNum.setText("抽取" + itemBean.luckyDrawQty + "人");
      // The width is the screen width minus 140dp, and the height keeps the aspect ratio. For a
      // 1080px screen at 3x density, 140dp is 420px, so the width is 660. A 400x600 image then
      // gets 660*600/400 = 990px. The nonzero width guard prevents division by zero.
      if (itemBean.productImageWidth > 0 && itemBean.productImageHeight > 0){
        RelativeLayout.LayoutParams imageParams
                = (RelativeLayout.LayoutParams)itemViews.productImg.getLayoutParams();
        if (imageParams == null){
          imageParams = new RelativeLayout.LayoutParams(
                  RelativeLayout.LayoutParams.MATCH_PARENT,
                  RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        int width = DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(140);
        int height = width * itemBean.productImageHeight / itemBean.productImageWidth;
        imageParams.width = width;
        imageParams.height = height;
        itemViews.productImg.setLayoutParams(imageParams);
      }
      // The image loads whether or not the size was adjusted, showing the placeholder until it
      // arrives.
      GifImageLoader.loadWithPlaceholder(
              itemViews.productImg,itemBean.productImage, R.mipmap.place_holder_product_detail);
      // There are four cases. Status 0/1 is the preview. Status 4 shows the draw time. Any status
      // other than 3 with a positive lotteryDiff shows the draw time or a countdown. Everything
      // else, including status 3 and a non-positive diff, shows the drawing-in-progress text.
      if (itemBean.status == 0 || itemBean.status == 1) {             //预告
        itemViews.lotteryCodeCount.setText(itemBean.startTime + " 可投");
        itemViews.timerTxt.setText("敬请期待");
        itemViews.timerTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        itemViews.timeTips.setVisibility(View.GONE);
        itemViews.timerTxt.setVisibility(View.VISIBLE);
        itemViews.countView.setVisibility(View.INVISIBLE);
        itemViews.timeTipsTitle.setVisibility(View.INVISIBLE);
        // The countdown starts even though countView stays invisible here, so onCountdownEnd still
        // fires for a preview card when lotteryDiff is positive.
        bindCountdown(position_t, itemViews, itemBean);
      }else if (itemBean.status == 4) {
        itemViews.timeTips.setText("时间");
        itemViews.timeTips.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
        itemViews.timeTipsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
        itemViews.timerTxt.setVisibility(View.VISIBLE);
        itemViews.countView.setVisibility(View.GONE);
        itemViews.timerTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        itemViews.timerTxt.setText(PriceFormatter.stripAfterColon(itemBean.lotteryTime));
      }else if (itemBean.status != 3 && itemBean.lotteryDiff > 0) {       //进行中
        itemViews.countView.setVisibility(View.VISIBLE);
        itemViews.timeTipsTitle.setVisibility(View.VISIBLE);
        // more than 72 hours left: show the draw time instead of the countdown
        if (itemBean.lotteryDiff > 72 * 60 * 60 * 1000) {
          itemViews.timeTips.setText("时间");
          itemViews.timeTips.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
          itemViews.timeTipsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
          itemViews.timerTxt.setVisibility(View.VISIBLE);
          itemViews.countView.setVisibility(View.GONE);
        }else {
          itemViews.timeTips.setText("倒计时");
          itemViews.timeTips.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
          itemViews.timeTipsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
          itemViews.timerTxt.setVisibility(View.GONE);
          itemViews.countView.setVisibility(View.VISIBLE);
        }
        // timerTxt gets the draw time in both sub-branches, so the text is ready if the interval
        // listener later hides it or shows it.
        itemViews.timerTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        itemViews.timerTxt.setText(PriceFormatter.stripAfterColon(itemBean.lotteryTime));
        bindCountdown(position_t, itemViews, itemBean);
      } else {
        itemViews.timerTxt.setText("正在开奖，请稍候");
        itemViews.timerTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        itemViews.timeTips.setVisibility(View.GONE);
        itemViews.timerTxt.setVisibility(View.VISIBLE);
        itemViews.countView.setVisibility(View.INVISIBLE);
        itemViews.timeTipsTitle.setVisibility(View.INVISIBLE);
      }
    }
    bindClicks(position_t, itemViews, itemBean);
    container.addView(itemView);
    return itemView;
  }

  private void bindCountdown(final int position, final PagerItemViews itemViews,
                             final LuckIndexBean itemBean) {
    // With no remaining time, nothing is started and no listeners are set.
    if (itemBean.lotteryDiff <= 0){
      return;
    }
    itemViews.countView.start(itemBean.lotteryDiff);
    // Preview cards get no interval listener. Others are checked every 1000 ms and switch from the
    // draw-time text to the live countdown once 72 hours or less remain, which keeps the layout
    // chosen above in step with time passing.
    if (itemBean.status != 0 && itemBean.status != 1) {
      // switch from the draw time to the countdown once 72 hours or less remain
      itemViews.countView.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
        @Override
        public void onInterval(CountdownView cv, long remainTime) {
          // The switch happens only while countView is hidden, so it runs once per page rather
          // than every second.
          if ((itemBean.status == 3 || itemBean.status == 2) && itemViews.countView.getVisibility() != View.VISIBLE
                  && remainTime <= 72 * 60 * 60 * 1000) {
            itemViews.timeTips.setText("倒计时");
            itemViews.timeTips.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
            itemViews.timerTxt.setVisibility(View.GONE);
            itemViews.countView.setVisibility(View.VISIBLE);
          }
        }
      });
    }
    // The end callback reports the position and bean captured at bind time.
    itemViews.countView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
      @Override
      public void onEnd(CountdownView cv) {
        // The callback and countView.stop() run only when a listener is set.
        if (listener != null) {
          listener.onCountdownEnd(position, itemBean);
          itemViews.countView.stop();
        }
      }
    });
  }

  private void bindClicks(final int position, final PagerItemViews itemViews,
                          final LuckIndexBean itemBean) {
    // Without a listener, neither the card nor the share view gets a click handler.
    if (listener != null) {
      itemViews.pagerLayout.setOnClickListener(new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
          // A tap anywhere on the card layout reports the item with its captured position.
          listener.onItemClick(position, itemBean);
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
      itemViews.wechatShareTxt.setOnClickListener(new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
          listener.onShareClick(position, itemBean);
          // For share, the callback runs before the share view is tracked.
          ViewTrackHelper.trackViewClick(itemViews.wechatShareTxt);
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
      });
    }
  }

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    // The page object is the view returned by instantiateItem, so it is removed from the container
    // directly.
    View detailView = (View) object;
    container.removeView(detailView);
  }

  @Override
  public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    // instantiateItem returns the card view itself as the page key, so identity comparison is
    // enough.
    return view == object;
  }

  /**
   * Cached child views of one card, stored as the view's tag so a reused card needs no
   * findViewById calls.
   */
  public final class PagerItemViews {
    public RelativeLayout pagerLayout;
    public TextView timeTips;
    public TextView timeTipsTitle;
    public CountdownView countView;
    public RelativeLayout timerLayout;
    public TextView timerTxt;
    public TextView wechatShareTxt;
    public GifImageView productImg;
    public TextView productTitle;
    public TextView lotteryCodeCount;
    public TextView lotteryPrice;
    public TextView lotteryUserNum;
  }
}
