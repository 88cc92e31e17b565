/*
 * Renders one add-on purchase product row per LadderGoodBean.ProductsBean in a RecyclerView and
 * forwards select and SKU taps to a SaleItemListener. The base provider calls onCreateViewHolder,
 * which inflates the row into a SaleHolder whose fields ButterKnife fills, and then
 * onBindViewHolder, which casts its arguments and hands them to bindProduct. bindProduct styles
 * the row from proStatus, skuStock and whetherSelected, then applies the multiSelectEnabled and
 * greySelect mode, and finally wires the click listeners. The listener is read when a tap happens,
 * but the mode flags are read during binding, so rows must be rebound before a mode change shows.
 */
package com.zenlavik.common.provider;

import android.content.Context;
import android.graphics.Color;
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

import com.zenlavik.common.R;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.model.bean.LadderGoodBean;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.recyclerview.BaseItemProvider;
import com.renbeto.core.util.ActivityLauncher;
import com.renbeto.core.util.ResourceUtils;
import com.renbeto.core.util.ToastUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * describe :加价购加购商品清单
 */
public class SaleListProvider extends BaseItemProvider {

    /**
     * Read at tap time, so setting or replacing it affects rows that are already bound; while it
     * is null, select taps and SKU taps send nothing.
     */
    private SaleItemListener listener;

    /**
     * 是否已满足加购条件，可以选择加购商品
     */
    boolean multiSelectEnabled;

    /**
     * 未选中时选择按钮是否显示为灰色
     */
    boolean greySelect;

    /**
     * Compared with "0" and "2" in the sold-out and delisted branches; a null value matches
     * neither string.
     */
    String activityType;

    /**
     * The fields are package-private so that the binding class in the same package can assign them
     * directly.
     */
    public static class SaleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pic)
        RelativeLayout pic;
        @BindView(R.id.iv_show_pic)
        GifImageView ivShowPic;
        @BindView(R.id.tv_redemption)
        TextView tvRedemption;
        @BindView(R.id.tv_skuName)
        TextView tvSkuName;
        @BindView(R.id.tv_product_original_price_set)
        TextView tvOriginalPrice;
        @BindView(R.id.ll_check)
        LinearLayout llCheck;
        @BindView(R.id.ll_sale)
        LinearLayout llSale;
        @BindView(R.id.ll_price)
        LinearLayout llPrice;
        @BindView(R.id.iv_select_click)
        ImageView ivSelectClick;
        @BindView(R.id.view_shade_bg_set)
        View viewShadeBgSet;
        @BindView(R.id.rl_no_stock_default_set)
        RelativeLayout rlNoStockDefaultSet;
        @BindView(R.id.iv_state_set)
        ImageView ivStateSet;
        @BindView(R.id.tv_activity)
        TextView tvActivity;
        @BindView(R.id.view_space_set)
        View viewSpaceSet;
        @BindView(R.id.view_space)
        View viewSpace;
        @BindView(R.id.default_price)
        TextView defaultPrice;
        @BindView(R.id.tv_select)
        TextView tvSelect;
        @BindView(R.id.tv_purchased_text)
        TextView tvPurchasedText;
        @BindView(R.id.tv_price_character)
        TextView tvPriceCharacter;

        public SaleHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView, so the inflated layout must contain each
            // of those ids.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts are unchecked: this provider must only receive SaleHolder instances and
        // ProductsBean items, otherwise a ClassCastException is thrown here.
        bindProduct((SaleHolder) holder, (LadderGoodBean.ProductsBean) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    /**
     * Subclasses can override this hook to supply their own holder, because onCreateViewHolder
     * only delegates here.
     */
    @NonNull
    protected SaleHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with a null parent drops the layout_ attributes of the row's root element, so
        // the RecyclerView gives the row its default layout params.
        return new SaleHolder(inflater.inflate(R.layout.pro_redemption_list_item, null));
    }

    /**
     * Overwritten on every bind with the context of the row being bound; the click listeners read
     * this field later, at tap time.
     */
    private Context context;

    protected void bindProduct(@NonNull final SaleHolder holder, @NonNull final LadderGoodBean.ProductsBean product) {

        // Assigned before the null check, so it is updated even when the item is null.
        context = holder.itemView.getContext();

        // A null product leaves every view in the row as the previous bind left it.
        if (product == null) {
            return;
        }

        // proStatus 0 marks a normal product and 2 a delisted one; for any other value both
        // branches are skipped, and the overlay and button keep their earlier styling.
        if (product.proStatus == 0) {
            //正常商品的
            if (product.skuStock <= 0) {
                //无库存
                holder.rlNoStockDefaultSet.setVisibility(View.VISIBLE);
                holder.ivStateSet.setImageResource(R.mipmap.cart_sell_out);

                holder.tvRedemption.setTextColor(ResourceUtils.getColor(context,R.color.text_unselect));
                holder.tvSkuName.setTextColor(ResourceUtils.getColor(context,R.color.text_unselect));

                if ("0".equals(activityType) || "2".equals(activityType)) {
                    holder.tvActivity.setVisibility(View.GONE);
                }

                // An unselected sold-out item gets a disabled "选择" (select) button. An already
                // selected one stays enabled with the text "取消选择" (cancel selection), so the user
                // can still remove it.
                if (!"1".equals(product.whetherSelected)) {
                    holder.tvSelect.setEnabled(false);
                    holder.tvSelect.setBackgroundResource(R.drawable.bg_selector_grey_13);
                    holder.tvSelect.setTextColor(Color.parseColor("#999999"));
                    holder.tvSelect.setText("选择");
                } else {
                    holder.tvSelect.setEnabled(true);
                    holder.tvSelect.setBackgroundResource(R.drawable.bg_selector_grey_13);
                    holder.tvSelect.setTextColor(Color.parseColor("#999999"));
                    holder.tvSelect.setText("取消选择");
                }

                // These calls run after the text_unselect colours set above, so text_color_4 is
                // the colour these views end up showing.
                setDefaultTextColor(holder.tvRedemption);
                setDefaultTextColor(holder.tvSkuName);
                setDefaultTextColor(holder.tvPurchasedText);
                setDefaultTextColor(holder.tvPriceCharacter);
                setDefaultTextColor(holder.defaultPrice);
                setDefaultTextColor(holder.tvOriginalPrice);

            } else {
                // An in-stock row restores the normal colours, hides the overlay and re-enables
                // the button, which undoes any sold-out styling a recycled holder may still carry.
                holder.tvRedemption.setTextColor(ResourceUtils.getColor(context,R.color.text_color_1));
                holder.tvSkuName.setTextColor(ResourceUtils.getColor(context,R.color.text_color_2));

                holder.rlNoStockDefaultSet.setVisibility(View.GONE);
                holder.tvSelect.setEnabled(true);

                // Example: an unselected item with greySelect true gets the grey style with "选择",
                // and with greySelect false the green style. A selected item always gets the grey
                // style with "取消选择".
                if (!"1".equals(product.whetherSelected)) {
                    if (greySelect) {
                        holder.tvSelect.setBackgroundResource(R.drawable.bg_selector_grey_13);
                        holder.tvSelect.setTextColor(Color.parseColor("#999999"));
                    } else {
                        holder.tvSelect.setBackgroundResource(R.drawable.bg_selector_green_13);
                        holder.tvSelect.setTextColor(Color.parseColor("#80BD01"));
                    }
                    holder.tvSelect.setText("选择");
                } else {
                    holder.tvSelect.setBackgroundResource(R.drawable.bg_selector_grey_13);
                    holder.tvSelect.setTextColor(Color.parseColor("#999999"));
                    holder.tvSelect.setText("取消选择");
                }

            }

        } else if (product.proStatus == 2) {
            //下架商品
            holder.rlNoStockDefaultSet.setVisibility(View.VISIBLE);
            // The delisted branch matches the sold-out one except for the overlay image.
            holder.ivStateSet.setImageResource(R.mipmap.cart_pull_off);

            holder.tvRedemption.setTextColor(ResourceUtils.getColor(context,R.color.text_unselect));
            holder.tvSkuName.setTextColor(ResourceUtils.getColor(context,R.color.text_unselect));

            if ("0".equals(activityType) || "2".equals(activityType)) {
                holder.tvActivity.setVisibility(View.GONE);
            }

            if (!"1".equals(product.whetherSelected)) {
                holder.tvSelect.setEnabled(false);
                holder.tvSelect.setBackgroundResource(R.drawable.bg_selector_grey_13);
                holder.tvSelect.setTextColor(Color.parseColor("#999999"));
                holder.tvSelect.setText("选择");
            } else {
                holder.tvSelect.setEnabled(true);
                holder.tvSelect.setBackgroundResource(R.drawable.bg_selector_grey_13);
                holder.tvSelect.setTextColor(Color.parseColor("#999999"));
                holder.tvSelect.setText("取消选择");
            }

            setDefaultTextColor(holder.tvRedemption);
            setDefaultTextColor(holder.tvSkuName);
            setDefaultTextColor(holder.tvPurchasedText);
            setDefaultTextColor(holder.tvPriceCharacter);
            setDefaultTextColor(holder.defaultPrice);
            setDefaultTextColor(holder.tvOriginalPrice);

        }

        //商品价格
        holder.defaultPrice.setText(MoneyUtils.formatMoney(product.skuPrice));
        //商品原价
        holder.tvOriginalPrice.setText(context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(product.markingPrice));
        // setFlags replaces every paint flag with strike-through alone, which is why anti-aliasing
        // has to be switched back on afterwards; swapping these two lines would leave the text
        // without anti-aliasing.
        holder.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvOriginalPrice.getPaint().setAntiAlias(true);

        // Runs after both status branches, so the activity tag ends up hidden on every row.
        holder.tvActivity.setVisibility(View.GONE);

        if ("1".equals(product.whetherSelected)) {
            holder.tvSelect.setSelected(true);
        } else {
            holder.tvSelect.setSelected(true);
        }

        // The flag is read now, at bind time, so the listener a row gets depends on the mode in
        // force when it was last bound.
        if (multiSelectEnabled) { // 可以去选择其他商品
            holder.tvSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // A selected product can always be deselected, whatever its status or
                        // stock. An unselected one is offered only if proStatus is 0 and skuStock
                        // is above 0. For example, proStatus 0 with skuStock 0 does nothing, and
                        // proStatus 2 only clears the button's selected state.
                        if ("1".equals(product.whetherSelected)) { // 取消选择商品
                            // getLayoutPosition is read at tap time, so the position reflects the
                            // row's current place in the list; it is passed as the requestCode
                            // argument.
                            listener.onSelect(product, holder.getLayoutPosition());
                        } else { // 选择商品
                            // 正常状态且有库存 才能点击可以加入
                            if (product.proStatus == 0) {
                                if (product.skuStock > 0) {
                                    listener.onSelect(product, holder.getLayoutPosition());
                                }

                            } else {// 非正常状态
                                holder.tvSelect.setSelected(false);
                            }
                        }
                    }
                }
            });
        } else { // 禁止去选取更多
            // Overrides the styling above, so in this mode every row shows a grey "选择" button,
            // even for selected items. Buttons that were disabled above stay disabled and never
            // show the toast.
            holder.tvSelect.setBackgroundResource(R.drawable.bg_selector_grey_13);
            holder.tvSelect.setTextColor(Color.parseColor("#999999"));
            holder.tvSelect.setText("选择");

            holder.tvSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toast tells the user to pick more items before coming back to add on.
                    ToastUtils.show("去多选购些商品，再来加购吧");
                }
            });
        }

        holder.pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product detail activity by class name from whichever activity
                // ActivityStack reports as current, passing productId and the label "加购商品清单"
                // (add-on product list).
                ActivityLauncher.launch(ActivityStack.getInstance().getCurrentActivity(),
                        "com.zenlavik.homepage.ui.activity.ProductDetailActivity", product.productId, "", "加购商品清单", "加购商品清单");
            }
        });

        // Both a null URL and an empty one fall through to the placeholder image.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(product.skuImageUrl)) {
            ImageLoadUtils.loadImage(holder.ivShowPic, product.skuImageUrl);
        } else {
            holder.ivShowPic.setImageResource(R.mipmap.place_holder_product_list);
        }

        holder.tvRedemption.setText(product.productName);

        // When there are no spec names, the SKU line is hidden, but the click listener below is
        // still attached to it.
        if (!org.apache.commons.lang3.StringUtils.isEmpty(product.skuValueNames)) {
            holder.tvSkuName.setVisibility(View.VISIBLE);
            holder.tvSkuName.setText(product.skuValueNames);
        } else {
            holder.tvSkuName.setVisibility(View.GONE);
        }

        holder.tvSkuName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid repeat tap only shows the "too fast" toast and never reaches the
                // listener.
                if (ViewClickManager.isDoubleClick(holder.tvSkuName)) {
                    ToastUtils.show(context.getString(R.string.operation_too_fast_string));
                    return;
                }
                if (listener != null) {
                    listener.onSkuClick(product, holder.getLayoutPosition());
                }
            }
        });
    }

    private void setDefaultTextColor(TextView textView) {
        // Resolves text_color_4 without passing the row's context, unlike the other colour lookups
        // in this class.
        textView.setTextColor(ResourceUtils.getColor( R.color.text_color_4));
    }

    public void setListener(SaleItemListener listener) {
        this.listener = listener;
    }

    /**
     * Only rows bound after this call use the new mode, because bindProduct reads both flags while
     * binding.
     */
    public void setSelectionMode(boolean multiSelectEnabled, boolean greySelect) {
        this.multiSelectEnabled = multiSelectEnabled;
        this.greySelect = greySelect;
    }

    public interface SaleItemListener {
        /**
         * requestCode receives the row's layout position at the moment of the tap.
         */
        void onSelect(LadderGoodBean.ProductsBean productsBean, int requestCode);

        void onSkuClick(LadderGoodBean.ProductsBean productsBean, int requestCode);
    }
}
