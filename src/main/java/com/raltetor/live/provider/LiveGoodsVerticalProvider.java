/*
 * Draws one product row of a vertical goods list and reports taps on it. createViewHolder inflates
 * the row layout into a LiveGoodHolder, then bindViewHolder casts each item to LiveGoodBean and
 * fills the name, explain layout, image, a 1-based index and the price. The price text depends on
 * whether the product has several SKUs and on its min, max and rePrice values. Taps on the image
 * and the buy button go to an optional listener set through setListener, then to the analytics
 * click tracker.
 */
package com.raltetor.live.provider;

import android.annotation.SuppressLint;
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
import com.raltetor.live.R;
import com.raltetor.live.R2;
import com.raltetor.live.model.bean.LiveGoodBean;
import com.raltetor.live.room.NewUserTagHelper;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.SpUtils;

public class LiveGoodsVerticalProvider extends ItemProvider {

    private OnGoodsActionListener listener;
    /**
     * Overwritten from the row's view on every bind and read by bindPrice, so bindPrice must only
     * run after bindLiveGood has set it.
     */
    private Context context;
    private boolean isTwitterLogin;

    public interface OnGoodsActionListener{
        void onGoodsClick(LiveGoodBean news);
        void onBuyClick(LiveGoodBean news, SkuTagListBean.SkuListBean goods, int num, int productType);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object o) {
        // The cast assumes the adapter routes only LiveGoodHolder rows and LiveGoodBean items
        // here; anything else throws ClassCastException.
        bindLiveGood((LiveGoodHolder)viewHolder, (LiveGoodBean)o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createGoodHolder(layoutInflater,viewGroup);
    }

    @NonNull
    protected LiveGoodHolder createGoodHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root=layoutInflater.inflate(R.layout.live_good_vertical_list_item, null);
        return new LiveGoodHolder(root);
    }

    protected void bindLiveGood(@NonNull LiveGoodHolder goodHolder, @NonNull final LiveGoodBean bean) {

        context = goodHolder.itemView.getContext();

        // isTwitterLogin becomes true only when the stored flag is true and the stored token is
        // non-empty, and it is recomputed from preferences on each bind.
        boolean isTwitter = (boolean) SpUtils.get("Trgf_sp_file",CoreApplication.getInstance(), "isTwitter",false);
        String token = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key","");
        boolean isUserTokenValid = !org.apache.commons.lang3.StringUtils.isEmpty(token);
        isTwitterLogin = isTwitter && isUserTokenValid;

        // productType 1 hands the name to NewUserTagHelper to put on the view; every other type
        // sets the plain name.
        if(bean.productType == 1){
            NewUserTagHelper.bindNewUserTag(goodHolder.mTvProNameSet, bean.productName);
        }else {
            goodHolder.mTvProNameSet.setText(bean.productName);
        }
        // The explain layout shows only when displayTag and commended are both 1; the else branch
        // hides it again on a recycled row that showed it before.
        if(bean.displayTag == 1 && bean.commended == 1){
            goodHolder.explainLayout.setVisibility(View.VISIBLE);
            FrescoImageUtils.setResourceImage(goodHolder.explainGif,R.drawable.live_goods_explain_ing);
        }else {
            goodHolder.explainLayout.setVisibility(View.GONE);
        }
        // Only the exact string "1" counts as multiple SKUs; null, "0" or any other value takes
        // the single-price path.
        boolean isMulSpeci = org.apache.commons.lang3.StringUtils.equals(bean.hasSku,"1");

        FrescoImageUtils.setImageUri(goodHolder.mIvProductImgSet, bean.imageUrl1);
        goodHolder.mTvIndexSet.setText((goodHolder.getAbsoluteAdapterPosition()+1)+"");
        bindPrice(goodHolder,bean,isMulSpeci);
        // Each bind installs new listeners that capture this bind's bean, so a recycled row
        // reports the item it now shows; the listener field itself is read at tap time.
        goodHolder.mIvProductImgSet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGoodsClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        goodHolder.tv_buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    // Quantity is fixed at 1, and the row's absolute adapter position, read at tap
                    // time, is passed as the fourth argument.
                    listener.onBuyClick(bean,bean.skuListBeanSelected,1,goodHolder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Multi-SKU rows with both prices above zero and max above min show the min price with
     * tv_price visible, e.g. min 9.9 and max 19.9 shows the symbol plus 9.9 formatted. If max
     * equals min, including both zero, that price shows and tv_price is hidden; any other
     * multi-SKU case shows rePrice with tv_price visible. Single-SKU rows show rePrice and leave
     * tv_price's visibility as the last bind set it.
     */
    @SuppressLint("SetTextI18n")
    private void bindPrice(LiveGoodHolder goodHolder, LiveGoodBean bean, boolean isMulSpeci){

        String moneyBetween = context.getString(R.string.string_money_range);
        String moneySymbol = CoreApplication.getInstance().getString(R.string.string_money_symbol);

        if (isMulSpeci) {
            if (MoneyUtils.isGreater(bean.minSalePrice, "0") && MoneyUtils.isGreater(bean.maxSalePrice, "0")
                    && MoneyUtils.isGreater(bean.maxSalePrice, bean.minSalePrice)) {
                goodHolder.mTvPriceSet.setText(moneySymbol+MoneyUtils.formatMoney(bean.minSalePrice));
                goodHolder.tv_price.setVisibility(View.VISIBLE);
            } else {
                if(MoneyUtils.isEqual(bean.maxSalePrice,bean.minSalePrice)){
                    goodHolder.mTvPriceSet.setText(moneySymbol+MoneyUtils.formatMoney(bean.minSalePrice));
                    goodHolder.tv_price.setVisibility(View.GONE);
                }else {
                    goodHolder.mTvPriceSet.setText(moneySymbol+MoneyUtils.formatMoney(bean.rePrice));
                    goodHolder.tv_price.setVisibility(View.VISIBLE);
                }
            }
        } else {
            goodHolder.mTvPriceSet.setText(moneySymbol+MoneyUtils.formatMoney(bean.rePrice));
        }
    }


    static public class LiveGoodHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_product_img_set)
        SimpleDraweeView mIvProductImgSet;
        @BindView(R2.id.tv_index_set)
        TextView mTvIndexSet;
        @BindView(R2.id.tv_pro_name_set)
        TextView mTvProNameSet;
        @BindView(R2.id.tv_price_set)
        TextView mTvPriceSet;
        @BindView(R2.id.tv_price)
        TextView tv_price;
        @BindView(R2.id.tv_buy_now)
        TextView tv_buy_now;
        @BindView(R2.id.explain_gif_img)
        SimpleDraweeView explainGif;
        @BindView(R2.id.explain_layout)
        LinearLayout explainLayout;

        public LiveGoodHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public void setListener(OnGoodsActionListener listener) {
        this.listener = listener;
    }
}
