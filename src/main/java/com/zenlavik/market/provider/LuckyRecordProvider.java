/*
 * Renders one lucky-draw record as a RecyclerView row: product image, name, struck-through value,
 * draw time, winner count and up to six winner avatars, plus two click targets. createViewHolder
 * inflates item_lucky_record_, and bindViewHolder casts each item and holder and hands them to
 * bindData. bindData fills the texts, delegates the avatars to bindAvatars, and installs click
 * handlers that forward the bean to the ClickListener given through setListener. The avatarViews
 * list is scratch state shared by all rows; it only holds the views of the holder most recently
 * bound.
 */
package com.zenlavik.market.provider;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.market.R;
import com.zenlavik.market.R2;
import com.zenlavik.market.model.bean.LuckIndexBean;
import com.renbeto.core.recyclerview.ItemProvider;

import java.util.ArrayList;
import java.util.List;

public class LuckyRecordProvider extends ItemProvider {

    /**
     * Taken from the bound row on each bind and used to read the currency symbol string.
     */
    private Context context;
    private ClickListener listener;
    /**
     * Reused across binds: collectAvatarViews clears it and refills it with the six avatar views
     * of the holder currently being bound.
     */
    private ArrayList<SimpleDraweeView> avatarViews;

    public LuckyRecordProvider() {
        avatarViews = new ArrayList<>();
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume that every item routed here is a LuckIndexBean and that every holder
        // came from createViewHolder.
        bindData((LuckDrawActionHolder) holder, (LuckIndexBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createActionHolder(inflater, parent);
    }

    @NonNull
    protected LuckDrawActionHolder createActionHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new LuckDrawActionHolder(inflater.inflate(R.layout.item_lucky_record_, null));
    }

    protected void bindData(@NonNull LuckDrawActionHolder holder, @NonNull LuckIndexBean dataBean) {
        this.context = holder.itemView.getContext();
        FrescoImageUtils.setImageUri(holder.mIvProImageSet, dataBean.productImage);
        holder.mTvProNameSet.setText(dataBean.luckyDrawName);
        // The price text is the literal prefix, then the currency symbol resource, then
        // actualAmount as formatted by MoneyUtils.
        holder.mTvProPriceSet.setText("价值" + context.getString(R.string.string_money_symbol) + MoneyUtils.formatMoney(dataBean.actualAmount));
        // OR-ing the flag keeps the view's other paint flags, and setting it again on a recycled
        // row changes nothing.
        holder.mTvProPriceSet.setPaintFlags(holder.mTvProPriceSet.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间横线
        holder.mTvLotteryTimeSet.setText(dataBean.lotteryTime);

        // luckyCount is concatenated as it is; for example, 3 gives 3人中奖.
        holder.mTvDrawCountSet.setText(dataBean.luckyCount + "人中奖");

        bindAvatars(holder, dataBean);
        // Both listeners are replaced on every bind, so a click on a recycled row always reports
        // the bean of the item it currently shows.
        holder.mTvCheckMoreClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeated taps on the same view are dropped before they reach the listener;
                // with no listener set, the click does nothing.
                if (ViewClickManager.isDoubleClick(holder.mTvCheckMoreClick)) {
                    return;
                }
                if (null != listener) {
                    listener.onCheckMoreClick(dataBean);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ViewClickManager.isDoubleClick(holder.itemView)) {
                    return;
                }
                if (null != listener) {
                    listener.onItemClick(dataBean);
                }
            }
        });

    }


    /**
     * Shows one avatar view per URL, up to six, and hides the whole avatar container when the list
     * is null or empty. Every avatar view is hidden first, so that only the first showCount are
     * made visible again. showCount is capped at six: a list of 3 URLs shows views 1 to 3 and
     * leaves 4 to 6 hidden, while 9 URLs show all six.
     */
    private void bindAvatars(@NonNull LuckDrawActionHolder holder, @NonNull LuckIndexBean dataBean) {
        List<String> avatarList = dataBean.avatarList;
        if (null == dataBean || null == avatarList || avatarList.isEmpty()) {
            holder.mRlIvPicRootSet.setVisibility(View.GONE);
            collectAvatarViews(holder);
            for (int i = 0; i < avatarViews.size(); i++) {
                avatarViews.get(i).setVisibility(View.GONE);
            }
        } else {
            holder.mRlIvPicRootSet.setVisibility(View.VISIBLE);
            collectAvatarViews(holder);
            // a recycled holder may still show avatars of a previous item
            for (int i = 0; i < avatarViews.size(); i++) {
                avatarViews.get(i).setVisibility(View.GONE);
            }
            int showCount = 6;
            if (showCount > avatarList.size()) {
                showCount = avatarList.size();
            }
            for (int i = 0; i < showCount && i < avatarViews.size() && i < avatarList.size(); i++) {
                SimpleDraweeView imageView = avatarViews.get(i);
                imageView.setVisibility(View.VISIBLE);
                String avatarUrl = avatarList.get(i);
                // A non-empty URL gets the highlighted border and an empty or null one gets the
                // plain border. In both cases the URL passes through
                // TextMaskUtils.getAvatarOrDefault before it is loaded.
                if (!org.apache.commons.lang3.StringUtils.isEmpty(avatarUrl)) {
                    FrescoImageUtils.setBorderHighlight(imageView, true);
                } else {
                    FrescoImageUtils.setBorderHighlight(imageView, false);
                }
                FrescoImageUtils.setImageUri(imageView, TextMaskUtils.getAvatarOrDefault(avatarUrl));
            }
        }
    }

    /**
     * Order matters: index i of avatarViews is paired with index i of avatarList, so view 1 shows
     * the first URL.
     */
    private void collectAvatarViews(@NonNull LuckDrawActionHolder holder) {
        if (null != avatarViews) {
            avatarViews.clear();
            avatarViews.add(holder.mIvNew1Set);
            avatarViews.add(holder.mIvNew2Set);
            avatarViews.add(holder.mIvNew3Set);
            avatarViews.add(holder.mIvNew4Set);
            avatarViews.add(holder.mIvNew5Set);
            avatarViews.add(holder.mIvNew6Set);
        }
    }


    public static class LuckDrawActionHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_pro_image_set)
        SimpleDraweeView mIvProImageSet;
        @BindView(R2.id.tv_name_set)
        TextView mTvProNameSet;
        @BindView(R2.id.tv_lottery_time_set)
        TextView mTvLotteryTimeSet;
        @BindView(R2.id.tv_pro_price_set)
        TextView mTvProPriceSet;
        @BindView(R2.id.tv_check_more_click)
        TextView mTvCheckMoreClick;
        @BindView(R2.id.tv_draw_count_set)
        TextView mTvDrawCountSet;

        @BindView(R2.id.rl_iv_pic_root_set)
        RelativeLayout mRlIvPicRootSet;
        @BindView(R2.id.iv_new_1_set)
        SimpleDraweeView mIvNew1Set;
        @BindView(R2.id.iv_new_2_set)
        SimpleDraweeView mIvNew2Set;
        @BindView(R2.id.iv_new_3_set)
        SimpleDraweeView mIvNew3Set;
        @BindView(R2.id.iv_new_4_set)
        SimpleDraweeView mIvNew4Set;
        @BindView(R2.id.iv_new_5_set)
        SimpleDraweeView mIvNew5Set;
        @BindView(R2.id.iv_new_6_set)
        SimpleDraweeView mIvNew6Set;

        public LuckDrawActionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Optional; while it is unset, both click handlers stop after the double-click check.
     */
    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the bean that was bound to the row when it was last bound.
     */
    public interface ClickListener {
        void onCheckMoreClick(LuckIndexBean dataBean);

        void onItemClick(LuckIndexBean dataBean);
    }
}
