/*
 * Shows one winner row per LotteryWinUserBean with avatar, masked name, user code and winning
 * ticket. The ItemProvider base calls createViewHolder to inflate the row into a
 * LotteryCodeRankHolder. It later calls bindViewHolder, which casts both arguments and passes them
 * to bindWinUser, so an item of another type fails the cast. Unlike LotteryWinUserProvider, rows
 * here get no click handler.
 */
package com.zenlavik.market.provider;

import android.annotation.SuppressLint;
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
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.market.R;
import com.zenlavik.market.R2;
import com.zenlavik.market.model.bean.LotteryWinUserBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class LotteryFragmentWinUserProvider extends ItemProvider {

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindWinUser((LotteryCodeRankHolder) holder, (LotteryWinUserBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected LotteryCodeRankHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup to) {
        // Inflated with a null parent, so the row is returned unattached for the RecyclerView to
        // add.
        return new LotteryCodeRankHolder(inflater.inflate(R.layout.item_fragment_lottery_win_user, null));
    }

    @SuppressLint("SetTextI18n")
    protected void bindWinUser(@NonNull LotteryCodeRankHolder lotteryCodeRankHolder, @NonNull LotteryWinUserBean item) {
        FrescoImageUtils.setImageUri(lotteryCodeRankHolder.headImg, item.custAvatar);
        // The shown name comes from TextMaskUtils.maskName, which is given both the name and the
        // user code. The code itself is still shown in full on the next line.
        lotteryCodeRankHolder.nameTxt.setText(TextMaskUtils.maskName(item.conName, item.conNo));
        lotteryCodeRankHolder.userCodeTxt.setText(item.conNo);
        lotteryCodeRankHolder.lotteryWinCodeTxt.setText(item.lotteryTicket);
    }

    public static class LotteryCodeRankHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.layout)
        RelativeLayout layout;
        @BindView(R2.id.headImg)
        SimpleDraweeView headImg;
        @BindView(R2.id.nameTxt)
        TextView nameTxt;
        @BindView(R2.id.userCodeTxt)
        TextView userCodeTxt;
        @BindView(R2.id.lotteryWinCodeTxt)
        TextView lotteryWinCodeTxt;

        public LotteryCodeRankHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
