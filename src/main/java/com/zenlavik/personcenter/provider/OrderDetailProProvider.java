/*
 * Binds one product line of an order detail list. The list framework calls createViewHolder to
 * inflate a row and bindViewHolder to fill it. bindProItem sets the image, tag, name, price, count
 * and SKU text, then decides which of the comment, add-to-cart and order-action buttons show.
 * Order-level state (order status, reserve flag, add-cart flag, comment switch) comes in through
 * setters and is read on every bind, so it must be set before rows are bound, or the list re-bound
 * after a change. Button taps go, with the row's bean, to the OrderDetailListener given to
 * setListener, if one is set.
 */
package com.zenlavik.personcenter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.ProItemsBean;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.order.OrderStatus;
import com.renbeto.core.recyclerview.ItemProvider;

@SuppressWarnings("rawtypes")
public class OrderDetailProProvider extends ItemProvider {

    private OrderDetailListener listener;
    private boolean cartEnabled = false;
    private boolean commentEnabled = false;

    /**
     * Status of the whole order, separate from each item's orderStatusId. It is -1 until set and
     * is read only for items in the paid state, to choose between after-sales and refund wording.
     */
    private int orderStatus = -1;
    /**
     * Matched against the literal strings "0", "1" and "2"; any of these hides the add-to-cart
     * button on every row.
     */
    private String reserveFlag;
    /**
     * Compared with "0" through MoneyUtils.isGreater; a value above zero hides the add-to-cart
     * button on every row.
     */
    private String addCartFlag;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Casts without checks, so this provider must only receive ProItemsBean items and holders
        // it created itself; anything else throws ClassCastException.
        bindProItem((OrderDetailProHolder) holder, (ProItemsBean) item);

    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        return createHolder(inflater, parent);
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setReserveFlag(String reserveFlag) {
        this.reserveFlag = reserveFlag;
    }

    public void setAddCartFlag(String addCartFlag) {
        this.addCartFlag = addCartFlag;
    }

    public void setCartEnabled(boolean enabled) {
        this.cartEnabled = enabled;
    }

    public void setCommentEnabled(boolean commentEnabled) {
        this.commentEnabled = commentEnabled;
    }

    @NonNull
    protected OrderDetailProHolder createHolder(@NonNull LayoutInflater inflater,
                                                @NonNull ViewGroup parent) {

        return new OrderDetailProHolder(inflater.inflate(R.layout.order_detail_pro_item, null));
    }

    protected void bindProItem(@NonNull OrderDetailProHolder holder, @NonNull final ProItemsBean bean) {
        final Context ctx = holder.itemView.getContext();
        // A null bean returns before any view is touched, so a recycled holder keeps whatever its
        // previous item showed.
        if (bean == null) {
            return;
        }
        String skuImageUrl = bean.skuImageUrl;
        FrescoImageUtils.setImageUri(holder.mIvProductImageSet, skuImageUrl);
        // productType 2 labels the row "赠品" and 3 labels it "加价购"; any other type hides the tag,
        // so a recycled row does not keep an old label.
        if (bean.productType == 2) {
            holder.mTvTagSet.setText("赠品");
            holder.mTvTagSet.setVisibility(View.VISIBLE);
        } else if (bean.productType == 3) {
            holder.mTvTagSet.setText("加价购");
            holder.mTvTagSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvTagSet.setVisibility(View.GONE);
        }
        holder.mTvProductNameSet.setText(bean.productName);
        // Shows actualAmount, but falls back to salePrice when StringUtils.isEmpty returns true for
        // actualAmount.
        String price = org.apache.commons.lang3.StringUtils.isEmpty(bean.actualAmount) ? bean.salePrice : bean.actualAmount;
        // formatMoney receives whichever string was chosen above, and the string_money_symbol
        // resource is put in front of its result.
        holder.mTvProductPriceSet.setText(ctx.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(price));
        // The count text is the string_symbol_mul resource followed by quantity; for a quantity of
        // 3 the text ends in "3".
        holder.mTvProductCountSet.setText(ctx.getString(R.string.string_symbol_mul) + bean.quantity);
        if (!org.apache.commons.lang3.StringUtils.isEmpty(bean.skuValueNames)) {
            holder.mTvSkuValueSet.setVisibility(View.VISIBLE);
            holder.mTvSkuValueSet.setText(bean.skuValueNames);
        } else {
            holder.mTvSkuValueSet.setVisibility(View.GONE);
        }

        //预售标签
        if (org.apache.commons.lang3.StringUtils.isEmpty(bean.preId)) {
            // Only whether preId is empty matters here; its value is not displayed.
            holder.mTvPreSellFlagSet.setVisibility(View.GONE);
        } else {
            holder.mTvPreSellFlagSet.setVisibility(View.VISIBLE);
        }

        // The divider is hidden for the row at adapter position 0 and shown for every later row,
        // including recycled ones.
        if (holder.getAbsoluteAdapterPosition() == 0) {
            holder.mViewLine.setVisibility(View.GONE);
        } else {
            holder.mViewLine.setVisibility(View.VISIBLE);
        }
        //0:未评价(显示评价按钮) 1:已评价(显示已评价按钮)
        if (this.commentEnabled) {
            holder.mTvCommentClick.setVisibility(View.VISIBLE);
            // isCommented 0 gives the selected "评价" state, and any other value, not only 1, gives
            // "已评价". The click listener later compares against this label.
            if (bean.isCommented == 0) {
                holder.mTvCommentClick.setSelected(true);
                holder.mTvCommentClick.setText("评价");
            } else {
                holder.mTvCommentClick.setSelected(false);
                holder.mTvCommentClick.setText("已评价");
            }
        } else {
            holder.mTvCommentClick.setVisibility(View.GONE);
        }
        // 加购大于0时，隐藏加购按钮
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(addCartFlag) && MoneyUtils.isGreater(addCartFlag, "0")) {
            holder.mTvAddCartClick.setVisibility(View.GONE);
        }
        //隐藏"申请退款"按钮
        holder.mTvOrderOperateClick.setVisibility(View.GONE);
        //已支付
        if (bean.orderStatusId == OrderStatus.PAY_ALREADY.code) {
            holder.mTvOrderOperateClick.setVisibility(View.VISIBLE);
            // For a paid item the order-level status picks the wording: PRINT_ALREADY on the order
            // gives "申请售后", and anything else, including the -1 default, gives "申请退款".
            if (orderStatus == OrderStatus.PRINT_ALREADY.code) {
                holder.mTvOrderOperateClick.setText("申请售后");
            } else {
                holder.mTvOrderOperateClick.setText("申请退款");
            }
        } else if (bean.orderStatusId == OrderStatus.CANCEL_ORDER_APPLY.code
                || bean.orderStatusId == OrderStatus.RETURN_GOODS_APPLY.code
                || bean.orderStatusId == OrderStatus.RETURN_GOODS_ALREADY.code) {
            holder.mTvOrderOperateClick.setText("退款中");
            holder.mTvOrderOperateClick.setVisibility(View.VISIBLE);
        } else if (bean.orderStatusId == OrderStatus.CANCEL_ALREADY.code
                || bean.orderStatusId == OrderStatus.REFUND_ALREADY.code) {
            holder.mTvOrderOperateClick.setText("退款成功");
            holder.mTvOrderOperateClick.setVisibility(View.VISIBLE);
            //退款成功时，不显示评价按钮
            holder.mTvCommentClick.setVisibility(View.GONE);
        } else if (bean.orderStatusId == OrderStatus.PRINT_ALREADY.code
                || bean.orderStatusId == OrderStatus.DELIVERY_ING.code) {
            holder.mTvOrderOperateClick.setText("申请售后");
            holder.mTvOrderOperateClick.setVisibility(View.VISIBLE);
        }
        // Runs after the addCartFlag check, so either condition on its own is enough to hide the
        // add-to-cart button.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(reserveFlag) && (
                org.apache.commons.lang3.StringUtils.equals(reserveFlag, "0")
                        || org.apache.commons.lang3.StringUtils.equals(reserveFlag, "1")
                        || org.apache.commons.lang3.StringUtils.equals(reserveFlag, "2"))) {
            holder.mTvAddCartClick.setVisibility(View.GONE);
        }

        // Must come after every visibility change above, including the refund-success branch
        // hiding the comment button. When all three buttons are gone, the whole button row
        // collapses.
        if (holder.mTvCommentClick.getVisibility() == View.GONE &&
                holder.mTvAddCartClick.getVisibility() == View.GONE &&
                holder.mTvOrderOperateClick.getVisibility() == View.GONE) {
            holder.cartAndCommentLayout.setVisibility(View.GONE);
        } else {
            holder.cartAndCommentLayout.setVisibility(View.VISIBLE);
        }

        //评价
        holder.mTvCommentClick.setOnClickListener(new View.OnClickListener() {
            //评价参数：ProItemsBean bean
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Dispatch depends on the label set during binding: exactly "评价" calls onComment,
                // and any other text calls onViewComment.
                if (holder.mTvCommentClick.getText().toString().equals("评价")) {
                    // With no listener set, the tap does nothing except the tracking call below.
                    if (listener != null) {
                        listener.onComment(bean);
                    }
                } else {
                    if (listener != null) {
                        listener.onViewComment(bean);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //加入购物车
        SensorsTracker.ignoreView2(holder.mTvAddCartClick);
        // Each bind installs fresh listeners that capture this bean, replacing those left by the
        // row's previous item.
        holder.mTvAddCartClick.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAddToCart(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //订单操作（申请退款/售后等）
        holder.mTvOrderOperateClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOrderOperate(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    /**
     * Can be called after rows are bound, because the click handlers read this field when tapped,
     * not when bound.
     */
    public void setListener(OrderDetailListener listener) {
        this.listener = listener;
    }

    public static class OrderDetailProHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cartAndCommentLayout)
        LinearLayout cartAndCommentLayout;

        @BindView(R.id.iv_product_image_set)
        SimpleDraweeView mIvProductImageSet;
        @BindView(R.id.tv_pre_tag_set)
        TextView mTvTagSet;
        @BindView(R.id.tv_product_name_set)
        TextView mTvProductNameSet;
        @BindView(R.id.tv_product_price_set)
        TextView mTvProductPriceSet;
        @BindView(R.id.tv_product_count_set)
        TextView mTvProductCountSet;
        @BindView(R.id.tv_comment_click)
        TextView mTvCommentClick;
        @BindView(R.id.tv_add_cart_click)
        TextView mTvAddCartClick;
        @BindView(R.id.tv_order_operate_click)
        TextView mTvOrderOperateClick;
        @BindView(R.id.view_line)
        View mViewLine;
        @BindView(R.id.tv_sku_value_set)
        TextView mTvSkuValueSet;
        @BindView(R.id.tv_pre_sell_flag_set)
        TextView mTvPreSellFlagSet;
        @BindView(R.id.tv_award_order_flag_set)
        TextView mTvAwardOrderFlagSet;

        public OrderDetailProHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each callback receives the ProItemsBean of the tapped row. The comment button's label
     * chooses between onComment and onViewComment, the add-to-cart button calls onAddToCart, and
     * the action button calls onOrderOperate whatever its label says.
     */
    public interface OrderDetailListener {
        void onComment(ProItemsBean bean);

        void onViewComment(ProItemsBean bean);

        void onAddToCart(ProItemsBean bean);

        void onOrderOperate(ProItemsBean bean);
    }
}
