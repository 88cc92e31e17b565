/*
 * Supplies the row layout and binding for a ranked list of MonthRankBean entries shown through the
 * ItemProvider base. createViewHolder inflates rank_list_item into a RankListHolder whose fields
 * ButterKnife fills. bindViewHolder casts the holder and item and hands them to bindItem. bindItem
 * chooses a medal image or a text rank from the adapter position, then fills avatar, masked name,
 * member number, new-member count, monthly sale and date.
 */
package com.zenlavik.personcenter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.MonthRankBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class RankListProvider extends ItemProvider {

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        // Both casts assume the adapter routes only MonthRankBean items and holders made by
        // createHolder here; anything else throws ClassCastException.
        bindItem((RankListHolder) holder, (MonthRankBean) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected RankListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with a null parent leaves the row's root layout_* attributes without a parent
        // to resolve against.
        return new RankListHolder(inflater.inflate(R.layout.rank_list_item, null));
    }

    protected void bindItem(@NonNull RankListHolder rankListHolder, @NonNull MonthRankBean reason) {
        rankListHolder.itemView.getContext();
        // A null bean returns before any view is touched, so a recycled row keeps whatever the
        // previous item put there.
        if (reason == null) {
            return;
        }

        // The medal choice follows the absolute adapter position, not rowNo: positions 1, 2 and 3
        // get rank_1, rank_2 and rank_3 images, and every other position, including 0, shows the
        // text rank instead.
        int absoluteAdapterPosition = rankListHolder.getAbsoluteAdapterPosition();
        //排名动态显示
        if (absoluteAdapterPosition == 1) {
            rankListHolder.mIvRankingImg.setVisibility(View.VISIBLE);
            rankListHolder.mTvRankingSet.setVisibility(View.GONE);
            rankListHolder.mIvRankingImg.setImageResource(R.mipmap.rank_1);
        } else if (absoluteAdapterPosition == 2) {
            rankListHolder.mIvRankingImg.setVisibility(View.VISIBLE);
            rankListHolder.mTvRankingSet.setVisibility(View.GONE);
            rankListHolder.mIvRankingImg.setImageResource(R.mipmap.rank_2);
        } else if (absoluteAdapterPosition == 3) {
            rankListHolder.mIvRankingImg.setVisibility(View.VISIBLE);
            rankListHolder.mTvRankingSet.setVisibility(View.GONE);
            rankListHolder.mIvRankingImg.setImageResource(R.mipmap.rank_3);
        } else {
            // Each branch sets both visibilities, so a recycled holder that showed a medal gets
            // its text rank back.
            rankListHolder.mIvRankingImg.setVisibility(View.GONE);
            rankListHolder.mTvRankingSet.setVisibility(View.VISIBLE);
        }

        //头像
        String picUrl = TextMaskUtils.getAvatarOrDefault(reason.custAvatar);
        FrescoImageUtils.setImageUri(rankListHolder.mIvPicSet, picUrl);
        //姓名信息
        rankListHolder.mTvConNameSet.setText(TextMaskUtils.maskName(reason.conName, reason.conNo));
        //排名
        rankListHolder.mTvRankingSet.setText(reason.rowNo + "");
        //会员号
        rankListHolder.mTvConNoSet.setText(reason.conNo);
        //新增会员个数
        rankListHolder.mTvNewIncSet.setText(reason.newInc + "个");
        //月销售额
        rankListHolder.mTvMonthSaleSet.setText(MoneyUtils.formatMoney(reason.monthSale) + "元");
        // minDate is shown exactly as the bean holds it; the text rank set above comes from rowNo,
        // so it can differ from the position used to pick a medal.
        rankListHolder.mTvMinDateSet.setText(reason.minDate);
    }

    /**
     * Fields are package-private because the generated binding in this package assigns them
     * directly.
     */
    public static class RankListHolder extends RecyclerView.ViewHolder {
        /**
         * The annotations use R2 ids, the constant copies ButterKnife needs in a library module;
         * the generated binding looks views up by the matching R ids.
         */
        @BindView(R2.id.iv_ranking_set)
        ImageView mIvRankingImg;
        @BindView(R2.id.tv_ranking_set)
        TextView mTvRankingSet;
        @BindView(R2.id.iv_pic_set)
        SimpleDraweeView mIvPicSet;
        @BindView(R2.id.tv_con_name_set)
        TextView mTvConNameSet;
        @BindView(R2.id.tv_con_no_set)
        TextView mTvConNoSet;
        @BindView(R2.id.tv_new_inc_set)
        TextView mTvNewIncSet;
        @BindView(R2.id.tv_month_sale_set)
        TextView mTvMonthSaleSet;
        @BindView(R2.id.tv_min_date_set)
        TextView mTvMinDateSet;

        public RankListHolder(View itemView) {
            super(itemView);
            // The returned Unbinder is discarded, so the fields stay bound for the holder's whole
            // life.
            ButterKnife.bind(this, itemView);
        }
    }
}
