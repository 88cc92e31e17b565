/*
 * Binds the small product thumbnails shown for a live list entry. The adapter creates holders
 * through createViewHolder and passes each GoodsBean to bindViewHolder, which sizes the thumbnail
 * to 35 dp square, loads an image URL built for that pixel width, and shows or hides a count
 * badge.
 */
package com.raltetor.live.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.live.R;
import com.raltetor.live.R2;
import com.raltetor.live.model.bean.LiveListBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;

public class LiveListGoodsProvider extends ItemProvider {

    private int totalCount;
    /**
     * Incremented on every bind, including rebinds of recycled holders, so it counts bind calls
     * rather than distinct items.
     */
    private int bindCount;


    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object news) {
        // The cast assumes only GoodsHolder rows and GoodsBean items reach this provider.
        bindGoods((GoodsHolder) viewHolder, (LiveListBean.ResultDataBean.GoodsBean) news);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createGoodsHolder(layoutInflater,viewGroup);
    }

    @NonNull
    protected GoodsHolder createGoodsHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root=layoutInflater.inflate(R.layout.item_goods, null);
        return new GoodsHolder(root);
    }

    protected void bindGoods(@NonNull GoodsHolder goodsHolder, @NonNull final LiveListBean.ResultDataBean.GoodsBean data) {

        bindCount++;
        // The size is forced on every bind whatever the layout says; at density 3.0, 35 dp comes
        // to 105 px.
        ViewGroup.LayoutParams params = goodsHolder.mGoods.getLayoutParams();
        params.width = DensityUtils.dp2px(goodsHolder.mGoods.getContext(), 35.0F);
        params.height = DensityUtils.dp2px(goodsHolder.mGoods.getContext(), 35.0F);
        goodsHolder.mGoods.setLayoutParams(params);
        // The URL is built from the thumbnail URL and the same pixel width given to the view.
        String imageUrl = ImageUrlUtils.resizeWidth(data.getSpuThumbnailUrl(), DensityUtils.dp2px(goodsHolder.mGoods.getContext(), 35.0F));

        FrescoImageUtils.setImageUri(goodsHolder.mGoods,imageUrl);
        // The count badge appears only on the third item, and only when totalCount is above 3. For
        // example, a total of 5 shows "5".
        if(totalCount > 3 && goodsHolder.getAdapterPosition() == 2){
            goodsHolder.mNum.setVisibility(View.VISIBLE);
            goodsHolder.mNum.setText(totalCount+"");
        } else {
            // Hiding here resets a recycled holder that showed the badge at an earlier position.
            goodsHolder.mNum.setVisibility(View.GONE);
        }
    }

    static final class GoodsHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.live_list_goods)
        SimpleDraweeView mGoods;
        @BindView(R2.id.live_goods_num)
        TextView mNum;

        public GoodsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
