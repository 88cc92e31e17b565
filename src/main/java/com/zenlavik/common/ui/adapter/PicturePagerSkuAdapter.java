/*
 * Pages a list of SKU entries in a ViewPager, each showing the SKU image, name and price inside a
 * rebound layout with a hidden save/cancel panel. The price is preBuyPrice or firstPrice, chosen
 * from two stored preferences, and a non-negative couponPrice replaces it and reveals a second
 * label. Taps hide the panel or ask the listener to dismiss, a long press shows the panel, and its
 * save button sends the SKU image URL. Each new page's rebound layout reports drag releases back
 * here, and a release past the reset distance in direction 3 or 4 also asks for dismissal.
 */
package com.zenlavik.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.reboundR.ReBoundLayout;
import com.zenlavik.common.widget.reboundR.ReboundListener;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * @description: 图片集，Viewpager 的 adapter
 */
public class PicturePagerSkuAdapter extends PagerAdapter implements ReboundListener {

    /**
     * Replaced by the constructor's list, which may be null; getCount then reports zero pages.
     */
    private List<SkuTagListBean.SkuListBean> skus = new ArrayList<>();
    private PicturePagerSkuListener listener;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Overwritten on each instantiateItem call, so it tracks the latest page built rather than the
     * visible one.
     */
    private ReBoundLayout reBoundLayout;
    /**
     * Pixel distances set by initBounce; resetDistance is the release threshold checked in
     * onReboundEnd.
     */
    private int resetDistance;
    private int triggerDistance;


    public PicturePagerSkuAdapter(Context context, List<SkuTagListBean.SkuListBean> skus) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.skus = skus;
    }

    @Override
    public int getCount() {
        return skus == null ? 0 : skus.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Returned as null when inflation or any later step throws, because the catch below
        // discards the exception.
        View view = null;
        try {
            view = inflater.inflate(R.layout.item_pager_picture_sku, container, false);
            if (null != view) {
                SkuTagListBean.SkuListBean data = skus.get(position);
                if (null != data) {
                    final SimpleDraweeView pictureView = view.findViewById(R.id.iv_picture_s_click);
                    final LinearLayout longClickRoot = view.findViewById(R.id.ll_long_click_root_set);
                    reBoundLayout = view.findViewById(R.id.re_bound_layout);
                    LinearLayout llSaveImageClick = view.findViewById(R.id.ll_save_image_click);
                    LinearLayout llCancelClick = view.findViewById(R.id.ll_cancel_click);
                    TextView tvName = view.findViewById(R.id.tv_name_set);
                    TextView tvTax = view.findViewById(R.id.tv_quanhouyue_set);
                    TextView tvPrice = view.findViewById(R.id.tv_after_coupon_set);
                    // Captured as final so this page's save handler sends this SKU's image even
                    // after other pages are built.
                    final String imageUrl = data.skuImage;

                    // Has to follow the reBoundLayout lookup above, since initBounce configures
                    // that field.
                    initBounce();

                    FrescoImageUtils.loadImageDefault(pictureView, imageUrl);
                    tvName.setText(data.skuValueNames);

                    // Both values come from the "Trgf_sp_file" preferences. preBuyPrice is shown
                    // only when isTwitter is true and the StringUtils.isNotEmpty check on the token passes;
                    // otherwise firstPrice is shown.
                    Boolean isTwitter = (Boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);
                    String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
                    // isNotEmpty is false for both null and the empty string, so a missing token
                    // counts as no token.
                    boolean hasToken = StringUtils.isNotEmpty(token);
                    // For example, isTwitter true with a stored token shows preBuyPrice; either
                    // condition false falls back to firstPrice.
                    if (isTwitter && hasToken) {
                        //  分销商显示预返价格
                        tvPrice.setText(context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(data.preBuyPrice));
                    } else {
                        //  非分销商默认显示销售价格
                        tvPrice.setText(context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(data.firstPrice));
                    }
                    //活动价格非空且不小于0显示
                    if (StringUtils.isNotEmpty(data.couponPrice) && MoneyUtils.isGreaterOrEqual(data.couponPrice, "0")) {
                        // This overrides the price set just above; e.g. couponPrice "0" passes and
                        // is shown instead, while "" or a negative value keeps the earlier price
                        // and hides tvTax.
                        tvTax.setVisibility(View.VISIBLE);
                        tvPrice.setText(context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(data.couponPrice));
                    } else {
                        //活动价格为空或者小于0不显示
                        tvTax.setVisibility(View.GONE);
                    }

                    // Inserted at index 0 only when the SKU entry is non-null, after its texts are
                    // filled.
                    container.addView(view, 0);

                    // A tap while the panel is visible only hides it; with the panel hidden the
                    // tap asks the listener to dismiss.
                    pictureView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ThrottleUtils.isRecentCall()) return;
                            if (longClickRoot.getVisibility() == View.VISIBLE) {
                                longClickRoot.setVisibility(View.GONE);
                            } else {
                                if (null != listener)
                                    listener.onDismissRequested();
                            }
                        }
                    });
                    // The page root repeats the picture's tap behavior, so taps beside the image
                    // act the same.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ThrottleUtils.isRecentCall()) return;
                            if (longClickRoot.getVisibility() == View.VISIBLE) {
                                longClickRoot.setVisibility(View.GONE);
                            } else {
                                if (null != listener)
                                    listener.onDismissRequested();
                            }
                        }
                    });
                    // Returning true consumes the long press, so the click handler does not also
                    // run and dismiss.
                    pictureView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            longClickRoot.setVisibility(View.VISIBLE);
                            return true;
                        }
                    });
                    // Hides the panel, then hands the listener the SKU image URL captured for this
                    // page.
                    llSaveImageClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ThrottleUtils.isRecentCall()) return;
                            longClickRoot.setVisibility(View.GONE);
                            if (null != listener)
                                listener.onSaveRequested(imageUrl);
                        }
                    });
                    llCancelClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ThrottleUtils.isRecentCall()) return;
                            longClickRoot.setVisibility(View.GONE);
                        }
                    });
                }
            }
        } catch (Throwable e) {

        }
        // The returned view is the page key later compared in isViewFromObject and removed in
        // destroyItem.
        return view;
    }

    /**
     * 初始化 bounce 的参数设置
     */
    private void initBounce() {
        //移动 dp 距离就回弹有响应
        resetDistance = DensityUtils.dpToPx(context, 50.0F);
        // needReset makes the layout spring back after release; e.g. 50 dp is about 100 px on a
        // 2x-density screen.
        reBoundLayout.setNeedReset(true);
        reBoundLayout.setResetDistance(resetDistance);
        // 30 dp, about 60 px at 2x density; it is read only in onReboundStart.
        triggerDistance = DensityUtils.dpToPx(context, 30.0F);
        /** 回弹时距离监听 */
        reBoundLayout.setOnBounceDistanceChangeListener(this);
    }

    @Override
    public void onReboundStart(int distance, int direction) {
        LogUtils2.logDebug("onDistanceChange: distance = " + distance);
        switch (direction) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                if (distance > triggerDistance) {
                    int whetherTrigger = resetDistance;
                }
                break;
        }
    }

    /**
     * On release only directions 3 and 4 act; with a 100 px resetDistance, 120 px requests
     * dismissal and 80 px only logs while the layout springs back.
     */
    @Override
    public void onReboundEnd(int distance, int direction) {
        switch (direction) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                if (distance > resetDistance) {
                    //回弹结束，并且松手后距离大于 resetDistance 表示不再有回弹，但是滚动已经超界了
                    LogUtils2.logError("onFingerUp: -------滚动距离越界，需要操作咯-------");
                    if (null != listener)
                        listener.onDismissRequested();
                } else {
                    //回弹结束，并且松手后距离小于 resetDistance 表示不再有回弹，滚动距离不够，啥也不做，回弹吧
                    LogUtils2.logError("onFingerUp: -------距离不够，啥也不做，回弹吧-------");
                }
                break;
            case 4:
                if (distance > resetDistance) {
                    //回弹结束，并且松手后距离大于 resetDistance 表示不再有回弹，但是滚动已经超界了
                    LogUtils2.logError("onFingerUp: -------滚动距离越界，需要操作咯-------");
                    if (null != listener)
                        listener.onDismissRequested();
                } else {
                    //回弹结束，并且松手后距离小于 resetDistance 表示不再有回弹，滚动距离不够，啥也不做，回弹吧
                    LogUtils2.logError("onFingerUp: -------距离不够，啥也不做，回弹吧-------");
                }
                break;
        }
    }

    /**
     * Handlers read this field at click time, so a listener set after pages exist still receives
     * their events.
     */
    public void setListener(PicturePagerSkuListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches only the exact view object returned by instantiateItem.
        return view.equals(object);
    }

    /**
     * onDismissRequested is raised by taps and long drags; onSaveRequested gets the SKU image URL
     * of the page whose save was pressed.
     */
    public interface PicturePagerSkuListener {
        void onDismissRequested();

        void onSaveRequested(String url);
    }
}
