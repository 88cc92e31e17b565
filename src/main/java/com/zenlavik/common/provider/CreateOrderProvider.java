/*
 * Binds order-creation list rows: product image, type tag, name, SKU text, quantity, price, minus
 * and plus button images, and a points line. createViewHolder and bindViewHolder cast and forward
 * to createHolder and bindItem. The price shown depends on pricePolicy, which is set through
 * setPricePolicy and shared by every row, and on a stored distributor flag read on each bind. The
 * constructor hands its types to ItemProvider.
 */
package com.zenlavik.common.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.CreateOrderBean;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.recyclerview.ItemProvider;
import org.apache.commons.lang3.StringUtils;

public class CreateOrderProvider extends ItemProvider {

    private OrderItemListener listener;
    private Context context;
    /**
     * When non-empty, every row whose productType is not 2 shows productPrice instead of rePrice
     * or firstPrice.
     */
    private String pricePolicy;

    @Override
    @SuppressLint("SetTextI18n")
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindItem((CreateOrderHolder) holder, (CreateOrderBean.RecordsBean) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    public void setPricePolicy(String pricePolicy) {
        this.pricePolicy = pricePolicy;
    }


    public CreateOrderProvider(Context context, int... types) {
        // types is passed unchanged to ItemProvider.
        super(types);
        this.context = context;
    }

    @NonNull
    protected CreateOrderHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CreateOrderHolder(inflater.inflate(R.layout.create_order_list_item, parent, false));
    }

    @SuppressLint("SetTextI18n")
    protected void bindItem(@NonNull CreateOrderHolder holder, @NonNull CreateOrderBean.RecordsBean item) {
        Context context = holder.itemView.getContext();

        String productPicUrl;
        // Prefers the SKU image and falls back to productImage when skuImageUrl is null or empty.
        if (StringUtils.isEmpty(item.skuImageUrl)) {
            productPicUrl = item.productImage;
        } else {
            productPicUrl = item.skuImageUrl;
        }
        FrescoImageUtils.setImageUri(holder.mIvProductImageSet, productPicUrl);

        int colorRed = Color.parseColor("#FF3939");
        // Hidden first so that a reused holder does not keep the previous row's tag, and only the
        // four matched cases show it again. productType is checked before productSubtype, so an
        // item with type 2 and subtype 5 gets the type 2 tag.
        holder.mIvTagSet.setVisibility(View.GONE);
        if (item.productType == 2) {
            // 赠品
            holder.mIvTagSet.setImageResource(R.mipmap.tag_zengpin);
            holder.mIvTagSet.setVisibility(View.VISIBLE);
        } else if (item.productType == 3) {
            // 加价购
            holder.mIvTagSet.setImageResource(R.mipmap.tag_jiajiagou);
            holder.mIvTagSet.setVisibility(View.VISIBLE);
        } else if (item.productSubtype == 5) {
            //秒杀
            holder.mIvTagSet.setImageResource(R.mipmap.tag_miaosha);
            holder.mIvTagSet.setVisibility(View.VISIBLE);
        } else if (item.productSubtype == 6) {
            //限时购
            holder.mIvTagSet.setImageResource(R.mipmap.tag_xianshigou);
            holder.mIvTagSet.setVisibility(View.VISIBLE);
        }

        holder.mTvProductNameSet.setText(item.productName);
        holder.mTvProductNumSet.setText("x" + item.productNum);

        // Runs before the productType 1 check below, which can overwrite the minus image set here.
        updateMinusButton(holder, item);
        // Reads a stored boolean through SpUtils with false as the default; the cast unboxes the
        // returned object.
        boolean isDistributor = (boolean) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "isTwitter", false);

        // The checks run in order: productType 2 always shows "0.00"; otherwise a non-empty
        // pricePolicy selects productPrice; otherwise the distributor flag picks rePrice over
        // firstPrice. Example: type 1, pricePolicy null and flag false shows
        // formatMoney(firstPrice).
        if (item.productType == 2) {
            //展示0.00
            holder.mTvProductPriceSet.setText("0.00");
        } else if (StringUtils.isNotEmpty(pricePolicy)) {
            holder.mTvProductPriceSet.setText(MoneyUtils.formatMoney(item.productPrice));
        } else {
            if (isDistributor) {
                holder.mTvProductPriceSet.setText(MoneyUtils.formatMoney(item.rePrice));
            } else {
                holder.mTvProductPriceSet.setText(MoneyUtils.formatMoney(item.firstPrice));
            }
        }

        // Set both ways so a reused holder hides SKU text left from an earlier row.
        if (!StringUtils.isEmpty(item.skuValueNames)) {
            holder.mTvProductSkuSet.setVisibility(View.VISIBLE);
            holder.mTvProductSkuSet.setText(item.skuValueNames);
        } else {
            holder.mTvProductSkuSet.setVisibility(View.GONE);
        }

        // For productType 1, both buttons get fixed images that replace what updateMinusButton
        // chose, so such a row shows reduce even when productNum is above 1.
        if (item.productType == 1) {
            holder.mIbMinusNumClick.setImageResource(R.mipmap.reduce);
            holder.mIbAddNumClick.setImageResource(R.mipmap.plus_1);
        }

        //是否显示积分
        if (MoneyUtils.isGreater(item.pointsReward, "0")) {
            holder.mLlPointsRootSet.setVisibility(View.VISIBLE);
            holder.mTvPointsSet.setText(MoneyUtils.formatFlexTwo(item.pointsReward));
        } else {
            holder.mLlPointsRootSet.setVisibility(View.GONE);
        }

    }


    /**
     * 刷新减按钮状态
     */
    private void updateMinusButton(@NonNull CreateOrderHolder holder, @NonNull CreateOrderBean.RecordsBean item) {
        // A count of exactly 1 picks the reduce image; any other count, including 0 or a negative
        // value, picks reduce_1.
        if (item.productNum == 1) {
            holder.mIbMinusNumClick.setImageResource(R.mipmap.reduce);
        } else {
            holder.mIbMinusNumClick.setImageResource(R.mipmap.reduce_1);
        }

    }


    public void setListener(OrderItemListener listener) {
        this.listener = listener;
    }

    public static class CreateOrderHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.view_line)
        View mViewLine;
        @BindView(R2.id.iv_product_image_set)
        SimpleDraweeView mIvProductImageSet;    //商品图
        @BindView(R2.id.iv_tag_set)
        ImageView mIvTagSet;    //类型标签
        @BindView(R2.id.tv_product_name_set)
        TextView mTvProductNameSet; //商品名
        @BindView(R2.id.tv_product_sku_set)
        TextView mTvProductSkuSet;  //sku
        @BindView(R2.id.tv_product_price_set)
        TextView mTvProductPriceSet;    //商品价格
        @BindView(R2.id.ib_minus_num_click)
        ImageButton mIbMinusNumClick;  //减数量
        @BindView(R2.id.tv_product_num_set)
        TextView mTvProductNumSet;  //商品数量
        @BindView(R2.id.ib_add_num_click)
        ImageButton mIbAddNumClick; //加数量
        @BindView(R2.id.ll_points_root_set)
        LinearLayout mLlPointsRootSet;  //积分
        @BindView(R2.id.tv_points_set)
        TextView mTvPointsSet;

        public CreateOrderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OrderItemListener {

    }


}
