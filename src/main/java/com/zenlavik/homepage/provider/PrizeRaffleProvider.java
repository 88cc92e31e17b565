/*
 * Fills one list row per PrizeRaffleBean. It sets an avatar URL picked from custAvatar by
 * getAvatarOrDefault and a name masked by TextMaskUtils.maskName with conNo as its second
 * argument. It also shows conNo in parentheses and createDt exactly as stored. createViewHolder
 * inflates the row and binds its views through PrizeRaffleHolder.
 */
package com.zenlavik.homepage.provider;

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
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.model.bean.PrizeRaffleBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class PrizeRaffleProvider extends ItemProvider {

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Casts assume matching types; any other holder or item class throws ClassCastException.
        bindItem((PrizeRaffleHolder) holder, (PrizeRaffleBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return createHolder(inflater, root);
    }

    @NonNull
    protected PrizeRaffleHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // Inflated with a null parent, so the layout's root view gets no layout params from a
        // parent here.
        View itemView = inflater.inflate(R.layout.prize_raffle_list_item, null);
        return new PrizeRaffleHolder(itemView);
    }

    protected void bindItem(@NonNull PrizeRaffleHolder holder, @NonNull PrizeRaffleBean raffleBean) {
        // Returns early on null, leaving the recycled holder's previous avatar and texts in place.
        if (raffleBean == null) {
            return;
        }
        // 设置头像
        String uri = TextMaskUtils.getAvatarOrDefault(raffleBean.custAvatar);
        FrescoImageUtils.setImageUri(holder.mIvPicSet, uri);
        holder.mTvConNameSet.setText(TextMaskUtils.maskName(raffleBean.conName, raffleBean.conNo));
        // Example: conNo "1024" shows "(1024)", and a null conNo shows "(null)" through string
        // concatenation.
        holder.mTvConNoSet.setText("(" + raffleBean.conNo + ")");
        // Shown unformatted; TextView shows empty text when setText gets null.
        holder.mTvDtSet.setText(raffleBean.createDt);
    }

    public static class PrizeRaffleHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_pic_set)
        SimpleDraweeView mIvPicSet;
        @BindView(R2.id.tv_con_name_set)
        TextView mTvConNameSet;
        @BindView(R2.id.tv_con_no_set)
        TextView mTvConNoSet;
        @BindView(R2.id.tv_dt_set)
        TextView mTvDtSet;
        @BindView(R2.id.ll_con_name_root)
        LinearLayout mLlConNameRoot;

        public PrizeRaffleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
