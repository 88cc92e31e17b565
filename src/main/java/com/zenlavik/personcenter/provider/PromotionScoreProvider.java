/*
 * Shows one PromotionScoreBean.ScoretransVosBean per RecyclerView row. createViewHolder inflates
 * promotion_score_list_item. bindScore writes the change reason, the creation time and a signed,
 * colored score change, then hides the divider on the first row. The context field is overwritten
 * with the row's context on every bind and is used only to resolve colors.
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

import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.model.bean.agency.PromotionScoreBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class PromotionScoreProvider extends ItemProvider {

    /**
     * Package-visible and reassigned in bindScore, so it holds the context of whichever row was
     * bound last.
     */
    Context context;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        bindScore((PromotionScoreHolder) viewHolder, (PromotionScoreBean.ScoretransVosBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected PromotionScoreHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.promotion_score_list_item, null);
        return new PromotionScoreHolder(view);
    }

    protected void bindScore(@NonNull final PromotionScoreHolder holder, @NonNull PromotionScoreBean.ScoretransVosBean bean) {
        context = holder.itemView.getContext();
        holder.reason.setText("原因: " + bean.changeReason);
        holder.createTime.setText("时间: " + bean.createTime);
        // Positive changes use bg_color_10 with an added "+". Zero and negative changes both use
        // bg_color_6, and a negative value carries its own minus sign from string concatenation.
        if (bean.changeScore > 0) {
            holder.deCode.setTextColor(context.getResources().getColor(R.color.bg_color_10));
            holder.deCode.setText("+" + bean.changeScore);
        } else if (bean.changeScore == 0) {
            holder.deCode.setTextColor(context.getResources().getColor(R.color.bg_color_6));
            holder.deCode.setText("" + bean.changeScore);
        } else {
            holder.deCode.setTextColor(context.getResources().getColor(R.color.bg_color_6));
            holder.deCode.setText("" + bean.changeScore);
        }
        // Only the row at absolute position 0 hides viewLine and every other row shows it; both
        // states are set so recycled holders don't keep the wrong one.
        if (holder.getAbsoluteAdapterPosition() == 0) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
    }

    public static class PromotionScoreHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.reason)
        TextView reason;
        @BindView(R.id.create_time)
        TextView createTime;
        @BindView(R.id.pro_score)
        LinearLayout proScore;
        @BindView(R.id.de_code)
        TextView deCode;
        @BindView(R.id.view_line)
        View viewLine;

        public PromotionScoreHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
