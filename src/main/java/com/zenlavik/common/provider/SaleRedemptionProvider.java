/*
 * Binds one redemption product (SaleRedemptionBean.ProductsBean) into a RecyclerView row.
 * createViewHolder inflates the row into a SaleHolder, and bindViewHolder sets its texts, colours,
 * status overlay, price display and click handlers from the bean. The constructor's mode chooses
 * between two row layouts: modes "0" and "2" show the price block with a struck-through original
 * price and hide the selector, and any other mode shows a selection icon. In selectable rows, taps
 * on llCheck go to the OnProductSelectListener given through setListener. Taps on llSale open the
 * product detail screen for the bean's spuId.
 */
package com.zenlavik.common.provider;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.SaleRedemptionBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.ActivityLauncher;
import com.renbeto.core.util.ColorUtil;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifImageView;

public class SaleRedemptionProvider extends ItemProvider<SaleRedemptionBean.ProductsBean, SaleRedemptionProvider.SaleHolder> {

    /**
     * Compared as a string: "0" and "2" select the price layout, and any other value, including
     * null, selects the selectable layout.
     */
    String mode;
    /**
     * Read only in the non-price modes. When false, the selection icon is disabled and no llCheck
     * handler is attached.
     */
    boolean selectable;
    private OnProductSelectListener listener;
    /**
     * Refreshed from the item view on each bind, so colour and string lookups use the current
     * row's context.
     */
    private Context context;

    public SaleRedemptionProvider(String mode, boolean selectable) {
        this.mode = mode;
        this.selectable = selectable;
    }

    @NonNull
    @Override
    protected SaleHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SaleHolder(inflater.inflate(R.layout.pro_redemption_item, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull final SaleHolder holder, @NonNull final SaleRedemptionBean.ProductsBean proBean) {
        context = holder.itemView.getContext();
        if (proBean == null) {
            return;
        }
        // The last row hides its spacer. With 5 items, the row at position 4 gets GONE and rows 0
        // to 3 get VISIBLE. Both branches set visibility because holders are recycled.
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount() - 1) {
            holder.viewSpaceSet.setVisibility(View.GONE);
        } else {
            holder.viewSpaceSet.setVisibility(View.VISIBLE);
        }
        holder.tvActivity.setText(proBean.condition);
        // Shown as x plus the count, so 3 becomes "x3". The out-of-stock branch below replaces
        // this text.
        holder.quantity.setText("x" + proBean.availableQuantity);
        //proStatus 0-正常  2-已下架
        if (proBean.proStatus == 0) {
            //是否有库存 0：无库存
            if (proBean.curStock == 0) {
                // Out of stock: shows the overlay with the sold-out image and greys every price
                // and name text.
                holder.rlNoStockDefaultSet.setVisibility(View.VISIBLE);
                holder.ivStateSet.setImageResource(R.mipmap.cart_sell_out);
                holder.tvRedemption.setTextColor(ColorUtil.getCompatColor(context, R.color.text_unselect));
                holder.tvSkuName.setTextColor(ColorUtil.getCompatColor(context, R.color.text_unselect));
                holder.quantity.setTextColor(ColorUtil.getCompatColor(context, R.color.text_unselect));
                holder.originalPrice.setTextColor(ColorUtil.getCompatColor(context, R.color.text_unselect));
                holder.defaultPrice.setTextColor(ColorUtil.getCompatColor(context, R.color.text_unselect));
                if ("0".equals(mode) || "2".equals(mode)) {
                    holder.tvActivity.setVisibility(View.GONE);
                }
                // An item already marked selected keeps its selector enabled, so a tap can still
                // reach onSelect to change it.
                if (!"1".equals(proBean.whetherSelected)) {
                    holder.ivSelectClick.setEnabled(false);
                    holder.ivSelectClick.setBackgroundResource(R.mipmap.stopimg);
                }
                holder.quantity.setText("赠品已送完");
            } else {
                // The in-stock branch resets each colour, overlay and selector change the
                // unavailable branches make, because the holder may have shown such an item
                // before.
                if ("0".equals(mode) || "2".equals(mode)) {
                    holder.tvActivity.setVisibility(View.VISIBLE);
                }
                holder.tvRedemption.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_1));
                holder.tvSkuName.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_2));
                holder.quantity.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_1));
                holder.originalPrice.setTextColor(ColorUtil.getCompatColor(context, R.color.textview_bg_color_1));
                holder.defaultPrice.setTextColor(ColorUtil.getCompatColor(context, R.color.textview_bg_color_1));
                holder.rlNoStockDefaultSet.setVisibility(View.GONE);
                holder.ivSelectClick.setEnabled(true);
                holder.ivSelectClick.setBackgroundResource(R.drawable.product_select_selector);
            }
        } else if (proBean.proStatus == 2) {
            // Status 2 gets the same greying and overlay as out-of-stock but with the pulled-off
            // image, and the quantity text keeps its "x" count.
            holder.rlNoStockDefaultSet.setVisibility(View.VISIBLE);
            holder.ivStateSet.setImageResource(R.mipmap.cart_pull_off);
            holder.tvRedemption.setTextColor(ColorUtil.getCompatColor(context, R.color.text_unselect));
            holder.tvSkuName.setTextColor(ColorUtil.getCompatColor(context, R.color.text_unselect));
            holder.quantity.setTextColor(ColorUtil.getCompatColor(context, R.color.text_unselect));
            holder.originalPrice.setTextColor(ColorUtil.getCompatColor(context, R.color.text_unselect));
            holder.defaultPrice.setTextColor(ColorUtil.getCompatColor(context, R.color.text_unselect));
            if ("0".equals(mode) || "2".equals(mode)) {
                holder.tvActivity.setVisibility(View.GONE);
            }
            if (!"1".equals(proBean.whetherSelected)) {
                holder.ivSelectClick.setEnabled(false);
                holder.ivSelectClick.setBackgroundResource(R.mipmap.stopimg);
            }
        }

        // Set after the status branches, so every status shows the currency symbol string followed
        // by the formatted marking price.
        holder.originalPrice.setText(context.getString(R.string.string_money_symbol)
                + MoneyUtils.formatMoney(proBean.markingPrice));

        if ("0".equals(mode) || "2".equals(mode)) {
            holder.ivSelectClick.setVisibility(View.GONE);
            holder.llPrice.setVisibility(View.VISIBLE);
            // This colour overrides the grey set above, so in price modes the original price keeps
            // text_color_4 even for unavailable items.
            holder.originalPrice.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_4));
            // setFlags replaces the paint's flags with strike-through alone rather than adding it
            // to the existing flags.
            holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Non-price modes hide the activity text whatever the status branch set.
            holder.tvActivity.setVisibility(View.GONE);
            // The selected state of the icon mirrors whetherSelected being exactly "1".
            if ("1".equals(proBean.whetherSelected)) {
                holder.ivSelectClick.setSelected(true);
            } else {
                holder.ivSelectClick.setSelected(false);
            }
            if (selectable) {
                // A new handler is attached on each bind, replacing the one left from the holder's
                // previous item.
                holder.llCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (listener != null) {
                            // A selected item always reports the tap, so it can be deselected. An
                            // unselected item reports only when its status is 0 and curStock is
                            // above 0: status 0 with curStock 0 does nothing, and any other status
                            // only forces the icon unselected. The position comes from
                            // getLayoutPosition at tap time.
                            if ("1".equals(proBean.whetherSelected)) {
                                listener.onSelect(proBean, holder.getLayoutPosition());
                            } else {
                                if (proBean.proStatus == 0) {
                                    if (proBean.curStock > 0) {
                                        listener.onSelect(proBean, holder.getLayoutPosition());
                                    }
                                } else {
                                    holder.ivSelectClick.setSelected(false);
                                }
                            }
                        }
                        // Tracking runs on every tap after the selection logic, including when no
                        // listener is set.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                // With selection turned off, the icon is disabled and shows the stop image, and
                // this bind attaches no handler to llCheck.
                holder.ivSelectClick.setEnabled(false);
                holder.ivSelectClick.setBackgroundResource(R.mipmap.stopimg);
            }
        }

        holder.llSale.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Starts the detail activity by its class name string from the activity
                // ActivityStack reports as current, passing spuId, an empty string and two fixed
                // source labels.
                ActivityLauncher.launch(ActivityStack.getInstance().getCurrentActivity(),
                        "com.zenlavik.homepage.ui.activity.ProductDetailActivity",
                        proBean.spuId, "", "推荐活动页", "推荐促销弹窗");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //加载图片
        if (StringUtils.isNotEmpty(proBean.skuImage)) {
            ImageLoadUtils.loadImage(holder.ivShowPic, proBean.skuImage);
        } else {
            // Falls back to the placeholder when the StringUtils.isNotEmpty check on skuImage fails, so a recycled
            // row does not keep another product's picture.
            holder.ivShowPic.setImageResource(R.mipmap.place_holder_product_list);
        }
        holder.tvRedemption.setText(proBean.spuName);
        holder.tvSkuName.setText(proBean.skuName);
    }

    /**
     * Row views are assigned by ButterKnife.bind in the constructor, so every field is set before
     * bindViewHolder first uses the holder.
     */
    public static class SaleHolder extends RecyclerView.ViewHolder {
        @BindView(5216)
        GifImageView ivShowPic;
        @BindView(6368)
        TextView tvRedemption;
        @BindView(6392)
        TextView tvSkuName;
        @BindView(5643)
        TextView originalPrice;
        @BindView(5494)
        TextView marketPrice;
        @BindView(5295)
        LinearLayout llCheck;
        @BindView(5403)
        LinearLayout llSale;
        @BindView(5381)
        LinearLayout llPrice;
        @BindView(5207)
        ImageView ivSelectClick;
        @BindView(6523)
        View viewShadeBgSet;
        @BindView(5865)
        RelativeLayout rlNoStockDefaultSet;
        @BindView(5220)
        ImageView ivStateSet;
        @BindView(6157)
        TextView tvActivity;
        @BindView(6537)
        View viewSpaceSet;
        @BindView(5763)
        TextView quantity;
        @BindView(4861)
        TextView defaultPrice;

        public SaleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Handlers read this field at tap time, so replacing it affects rows that are already bound.
     * While it is null, selection taps only do the tracking call.
     */
    public void setListener(OnProductSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped bean and the row's layout position at the time of the tap.
     */
    public interface OnProductSelectListener {
        void onSelect(SaleRedemptionBean.ProductsBean bean, int position);
    }

}
