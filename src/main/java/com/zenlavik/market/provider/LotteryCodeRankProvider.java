/*
 * Shows one rank-list row per LotteryCodeRankBean in a RecyclerView driven by an ItemProvider
 * base. createViewHolder inflates the row and wraps it in LotteryCodeRankHolder, whose constructor
 * fills its view fields through ButterKnife. bindViewHolder casts the holder and item and passes
 * them to bindRankItem. The row's index in the adapter, not a field of the bean, picks the rank
 * badge: the first three rows get their own images, and every later row gets a shared image with
 * its number drawn over it.
 */
package com.zenlavik.market.provider;

import android.annotation.SuppressLint;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.market.R;
import com.zenlavik.market.R2;
import com.zenlavik.market.model.bean.LotteryCodeRankBean;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;

public class LotteryCodeRankProvider extends ItemProvider {

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindRankItem((LotteryCodeRankHolder) holder, (LotteryCodeRankBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected LotteryCodeRankHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup to) {
        // The row is inflated with no parent, so it is returned unattached for the RecyclerView to
        // add.
        return new LotteryCodeRankHolder(inflater.inflate(R.layout.item_lottery_code_rank, null));
    }

    @SuppressLint("SetTextI18n")
    protected void bindRankItem(@NonNull LotteryCodeRankHolder lotteryCodeRankHolder, @NonNull LotteryCodeRankBean item) {
        // The rank is recomputed from the adapter on every bind, so it follows the item's current
        // index in the list.
        int position = getAdapter2().indexOfItem(item);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lotteryCodeRankHolder.rankImg.getLayoutParams();
        if (null == layoutParams) {
            layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dp(23.0F), DensityUtils.dp(26.0F));
        }
        // Size and top padding are set before the switch on every bind because holders are
        // recycled. The default branch shrinks them, and without this reset a top-three row
        // reusing such a holder would keep the smaller badge.
        layoutParams.width = DensityUtils.dp(25.0F);
        layoutParams.height = DensityUtils.dp(31.0F);
        lotteryCodeRankHolder.rankImg.setPadding(0, DensityUtils.dp(3.0F), 0, 0);

        switch (position) {
            case 0:
                lotteryCodeRankHolder.rankTxt.setVisibility(View.GONE);
                lotteryCodeRankHolder.rankImg.setImageResource(R.mipmap.lottery_code_rank1);
                break;
            case 1:
                lotteryCodeRankHolder.rankTxt.setVisibility(View.GONE);
                lotteryCodeRankHolder.rankImg.setImageResource(R.mipmap.lottery_code_rank2);
                break;
            case 2:
                lotteryCodeRankHolder.rankTxt.setVisibility(View.GONE);
                lotteryCodeRankHolder.rankImg.setImageResource(R.mipmap.lottery_code_rank3);
                break;
            // Any index other than 0, 1 or 2 lands here, including a negative one. For example,
            // index 3 shows the text 4 over the shared badge.
            default:
                lotteryCodeRankHolder.rankTxt.setVisibility(View.VISIBLE);
                lotteryCodeRankHolder.rankTxt.setText("" + (position + 1));
                lotteryCodeRankHolder.rankImg.setImageResource(R.mipmap.lottery_code_rank_other);
                layoutParams.width = DensityUtils.dp(18.0F);
                layoutParams.height = DensityUtils.dp(21.0F);
                lotteryCodeRankHolder.rankImg.setPadding(0, 0, 0, 0);
                break;
        }
        // The edited params object is applied again so the width and height changes take effect,
        // including when a new object was created above.
        lotteryCodeRankHolder.rankImg.setLayoutParams(layoutParams);

        FrescoImageUtils.setImageUri(lotteryCodeRankHolder.headImg, item.custAvatar);
        //姓名数据脱敏
        lotteryCodeRankHolder.nameTxt.setText(TextMaskUtils.maskName(item.conName, item.conNo));
        lotteryCodeRankHolder.userCodeTxt.setText(item.conNo);
        // The ticket count is shown with a fixed suffix appended.
        lotteryCodeRankHolder.countTxt.setText(item.lotteryTicketQty + "张");
    }

    public static class LotteryCodeRankHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.lotteryCodeRankLayout)
        LinearLayout lotteryCodeRankLayout;
        @BindView(R2.id.rankImg)
        ImageView rankImg;
        @BindView(R2.id.rankTxt)
        TextView rankTxt;
        @BindView(R2.id.headImg)
        SimpleDraweeView headImg;
        @BindView(R2.id.nameTxt)
        TextView nameTxt;
        @BindView(R2.id.userCodeTxt)
        TextView userCodeTxt;
        @BindView(R2.id.countTxt)
        TextView countTxt;

        public LotteryCodeRankHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
