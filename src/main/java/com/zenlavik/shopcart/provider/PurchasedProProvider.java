/*
 * Shows one purchased shopping-cart product per RecyclerView row and forwards the row's user
 * actions to a CartActionListener. createViewHolder inflates the row and builds a
 * PurchasedProHolder, whose constructor binds the views and records their default text colors.
 * bindViewHolder casts the data to a ProductCartListBean and fills the row. It resets recycled
 * visibility and colors, then applies stock and status styling, and attaches click and long-click
 * handlers that capture that bean. A long press opens a delete popup over the row. Its delete
 * button reports the bean and the row's current position to the listener.
 */
package com.zenlavik.shopcart.provider;

import android.content.Context;
import android.content.res.ColorStateList;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.shopcart.R;
import com.zenlavik.shopcart.model.bean.ShopCartBean;
import com.renbeto.core.recyclerview.BaseItemProvider;
import com.renbeto.core.util.ColorUtil;
import com.renbeto.core.util.toast.ToastFacade;
import org.apache.commons.lang3.StringUtils;

/**
 * @desc   : 购物车商品 list item
 */
public class PurchasedProProvider extends BaseItemProvider {

    private Context context;
    /**
     * Receives check, image, SKU and delete actions; every handler checks it for null, so rows
     * work without one but report nothing.
     */
    private CartProProvider.CartActionListener listener;

    public void setListener(CartProProvider.CartActionListener listener) {
        this.listener = listener;
    }

    public PurchasedProProvider(Context context) {
        this.context = context;
    }

    /**
     * The cast assumes the adapter routes only ProductCartListBean data and holders built by this
     * provider here; other types throw ClassCastException.
     */
    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        bindProduct((PurchasedProHolder) holder, (ShopCartBean.ProductCartListBean) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createHolder(layoutInflater, viewGroup);
    }

    @NonNull
    protected PurchasedProHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new PurchasedProHolder(inflater.inflate(R.layout.list_item_purchased_product, parent, false));
    }

    /**
     * Views are recycled, so each branch below sets or resets every property it touches rather
     * than relying on the freshly inflated state.
     */
    protected void bindProduct(@NonNull final PurchasedProHolder holder, @NonNull final ShopCartBean.ProductCartListBean bean) {
        if (bean == null) {
            return;
        }

        // Only the row at absolute position 0 shows the top divider; any other position, including
        // NO_POSITION (-1), hides it.
        int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
        if (absoluteAdapterPosition == 0) {
            holder.viewTopDivider.setVisibility(View.VISIBLE);
        } else {
            holder.viewTopDivider.setVisibility(View.GONE);
        }

        //商品标题图片
        if (StringUtils.isNotEmpty(bean.productImage)) {
            // The image view's tag holds the last URL loaded into it. If the same URL is bound
            // again, the reload is skipped, which avoids a flicker when a recycled row rebinds.
            if (StringUtils.isNotEmpty((String) holder.mIvProductImageSet.getTag())
                    && StringUtils.equals(bean.productImage, (String) holder.mIvProductImageSet.getTag())) {

            } else {
                FrescoImageUtils.setImageUri(holder.mIvProductImageSet, bean.productImage);
                holder.mIvProductImageSet.setTag(bean.productImage);
            }
        } else {
            // With no image URL, the placeholder is shown and the tag is cleared, so the next
            // non-empty URL always triggers a load.
            FrescoImageUtils.setResourceImage(holder.mIvProductImageSet,R.mipmap.place_holder_product_list);
            holder.mIvProductImageSet.setTag(null);
        }

        holder.mTvProductNameSet.setText(bean.spuName);

        //商品单价
        holder.mTvProductPriceSet.setText(MoneyUtils.formatMoney(bean.price));
        //优惠券后金额
        boolean showCouponFlag = false;
        // The after-coupon price is shown only when it is non-empty and
        // MoneyUtils.isGreaterOrEqual reports it at least "0". For example, "12.50" is shown
        // formatted, while an empty string or "-1" keeps the layout hidden.
        if (StringUtils.isNotEmpty(bean.afterRollPrice) && MoneyUtils.isGreaterOrEqual(bean.afterRollPrice,"0")) {
            showCouponFlag = true;
        }
        // Hide first so that a recycled row that had a coupon price does not keep showing it for a
        // product without one.
        holder.llAfterCoupon.setVisibility(View.GONE);
        if (showCouponFlag) {
            holder.llAfterCoupon.setVisibility(View.VISIBLE);
            holder.tvAfterCouponSet.setText(MoneyUtils.formatMoney(bean.afterRollPrice));
        }

        if (!StringUtils.isEmpty(bean.skuName)) {
            holder.mTvProductSkuClick.setVisibility(View.VISIBLE);
            holder.mTvProductSkuClick.setText(bean.skuName);
        } else {
            holder.mTvProductSkuClick.setVisibility(View.GONE);
        }

        // The count text is the string_symbol_mul resource followed by the quantity; a quantity of
        // 3 shows that symbol then 3.
        holder.mTvProductCountSet.setText(context.getString(R.string.string_symbol_mul) + bean.quantity);

        // Restore the overlay and the text colors captured in the holder constructor, undoing any
        // greyed-out state left by a previous sold-out or removed item.
        holder.mFlProStateRootClick.setVisibility(View.GONE);
        holder.mTvProductNameSet.setTextColor(holder.nameTextColors);
        holder.mTvMoneySet.setTextColor(holder.moneyTextColors);
        holder.mTvProductPriceSet.setTextColor(holder.priceTextColors);
        // Status 0 is split by stock. Stock of 0 or below shows the cart_sell_out overlay,
        // disables the check and greys the text. Any positive stock hides the overlay. Any other
        // status gets only the defaults set above.
        if (bean.shopCartStatus == 0) {
            if (bean.curStock <= 0) {
                holder.mFlProStateRootClick.setVisibility(View.VISIBLE);
                //设置对应状态的图片
                holder.mIvProStateSet.setImageResource(R.mipmap.cart_sell_out);

                //控件状态
                holder.mIvProductCheck.setEnabled(false);
                holder.mTvProductNameSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
                holder.mTvMoneySet.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
                holder.mTvProductPriceSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
            } else {
                holder.mFlProStateRootClick.setVisibility(View.GONE);
                // The check is usable only when addPurchaseSelectedTag is 1; the selected state
                // then mirrors selectedTag == 1, and otherwise it is forced unselected.
                if (bean.addPurchaseSelectedTag == 1) {
                    holder.mIvProductCheck.setEnabled(true);
                    //设置所属的商品是否被选中
                    holder.mIvProductCheck.setSelected(bean.selectedTag == 1);
                } else {
                    holder.mIvProductCheck.setEnabled(false);
                    holder.mIvProductCheck.setSelected(false);
                }
            }
        } else if (bean.shopCartStatus == 2) {
            holder.mFlProStateRootClick.setVisibility(View.VISIBLE);
            //设置对应状态的图片
            holder.mIvProStateSet.setImageResource(R.mipmap.cart_pull_off);

            //控件状态
            holder.mIvProductCheck.setEnabled(false);
            holder.mTvProductNameSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
            holder.mTvMoneySet.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
            holder.mTvProductPriceSet.setTextColor(ColorUtil.getColorRes(R.color.text_color_4));
        }

        // Returning true consumes the long press, so the views' click handlers do not also fire.
        // The listener is rebuilt on every bind so it captures the bean now shown in the row.
        View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeletePopup(holder, bean);
                return true;
            }
        };
        holder.mLlRootSet.setOnLongClickListener(onLongClickListener);
        holder.mIvProductCheck.setOnLongClickListener(onLongClickListener);
        holder.mIvProductImageSet.setOnLongClickListener(onLongClickListener);
        holder.mTvProductSkuClick.setOnLongClickListener(onLongClickListener);

        holder.mIvProductCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if (ViewClickManager.isDoubleClick(holder.mIvProductCheck)) {
                    ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                    return;
                }
                if (listener != null) {
                    listener.onToggleCheck(bean);
                }
            }
        });

        //商品图片点击
        holder.mIvProductImageSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if (ViewClickManager.isDoubleClick(holder.mIvProductImageSet)) {
                    ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                    return;
                }
                if (listener != null) {
                    // Both ids are passed unchanged; this provider does not choose between them.
                    listener.onProductImageClick(bean.spuId, bean.groupBuySpuId);
                }
            }
        });
        holder.mTvProductSkuClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止重复点击
                if (ViewClickManager.isDoubleClick(holder.mTvProductSkuClick)) {
                    ToastFacade.show(context.getString(R.string.operation_too_fast_string));
                    return;
                }
                if (listener != null) {
                    listener.onSkuClick(bean);
                }
            }
        });
    }

    /**
     * Shared by all rows: each long press replaces them. The delete view's buttons dismiss
     * whichever popup is stored here at tap time.
     */
    private View popupView;
    private PopupWindow popupWindow;

    private void showDeletePopup(PurchasedProHolder holder, ShopCartBean.ProductCartListBean bean) {
        popupView = createDeleteView(holder, bean);
        // The popup takes the size of the row's mRlRoot. It is anchored below that view and then
        // shifted up by the view's height, so it covers the row exactly. For example, a row 120 px
        // tall is anchored at its bottom edge and moved 120 px up.
        popupWindow = new PopupWindow(popupView, holder.mRlRoot.getWidth(), holder.mRlRoot.getHeight());
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        popupWindow.showAsDropDown(holder.mRlRoot, 0, -holder.mRlRoot.getHeight());
    }

    private View createDeleteView(PurchasedProHolder holder, ShopCartBean.ProductCartListBean bean) {
        // Inflated without a parent because the popup, not a view group, hosts it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_delete, null);
        FrameLayout flDeleteRoot = view.findViewById(R.id.fl_delete_root_click);
        TextView tvDelete = view.findViewById(R.id.tv_delete_click);

        // Tapping anywhere on the overlay outside the delete button only closes the popup.
        flDeleteRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The position is read when delete is tapped, not when the row was bound. It therefore
        // reflects any list changes since then, and is -1 (NO_POSITION) if the holder is no longer
        // attached to an adapter item.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onDeleteProduct(bean, holder.getAbsoluteAdapterPosition());
                }
            }
        });

        return view;
    }

    public static class PurchasedProHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_root_set)
        LinearLayout mLlRootSet;

        @BindView(R.id.rl_root)
        RelativeLayout mRlRoot;

        @BindView(R.id.iv_select_click)
        ImageView mIvProductCheck;

        @BindView(R.id.iv_product_image_set)
        SimpleDraweeView mIvProductImageSet;

        @BindView(R.id.tv_product_name_set)
        TextView mTvProductNameSet;

        @BindView(R.id.tv_money_set)
        TextView mTvMoneySet;

        @BindView(R.id.tv_product_price_set)
        TextView mTvProductPriceSet;

        @BindView(R.id.tv_product_sku_click)
        TextView mTvProductSkuClick;

        @BindView(R.id.tv_product_count_set)
        TextView mTvProductCountSet;

        @BindView(R.id.fl_pro_state_root_set)
        FrameLayout mFlProStateRootClick;

        @BindView(R.id.iv_cart_pro_state_set)
        ImageView mIvProStateSet;

        @BindView(R.id.view_top_divider)
        View viewTopDivider; //顶部分割线

        @BindView(R.id.ll_after_coupon)
        LinearLayout llAfterCoupon; //优惠券后价格布局

        @BindView(R.id.tv_after_coupon_set)
        TextView tvAfterCouponSet; //优惠券后价格

        /**
         * Default colors of the three price and name texts. bindProduct restores them before
         * deciding whether to grey the row.
         */
        final ColorStateList nameTextColors;
        final ColorStateList moneyTextColors;
        final ColorStateList priceTextColors;

        public PurchasedProHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // These reads must follow ButterKnife.bind, since the text view fields are null until
            // then.
            nameTextColors = mTvProductNameSet.getTextColors();
            moneyTextColors = mTvMoneySet.getTextColors();
            priceTextColors = mTvProductPriceSet.getTextColors();
        }
    }

}
