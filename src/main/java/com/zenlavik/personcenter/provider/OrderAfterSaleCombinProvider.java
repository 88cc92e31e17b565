/*
 * Renders one after-sale record of a combination product as a RecyclerView row and reports taps on
 * its detail link. onCreateViewHolder inflates the row and wraps it in an AfterSaleHolder, whose
 * views ButterKnife binds. onBindViewHolder casts the item to a DTOBean and fills the row. It
 * picks the state label, its color and which refund rows to show from status and orderStatusId. A
 * single OnDetailClickListener, set through setListener, receives the record whose detail link was
 * tapped.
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

import com.zenlavik.common.model.bean.CombinProDetailBean;
import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.order.OrderStatus;
import com.renbeto.core.recyclerview.ItemViewProvider;
import com.renbeto.core.util.ResourceUtils;

public class OrderAfterSaleCombinProvider extends ItemViewProvider {

    /**
     * Shared by all rows. While it is null, detail taps do nothing.
     */
    private OnDetailClickListener listener;
    private Context context;


    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        // The casts assume the adapter routes only DTOBean items to this provider. Any other item
        // type throws ClassCastException.
        bindData((AfterSaleHolder) holder, (CombinProDetailBean.DTOBean) data);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                        @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected AfterSaleHolder createHolder(@NonNull LayoutInflater inflater,
                                           @NonNull ViewGroup parent) {
        return new AfterSaleHolder(inflater.inflate(R.layout.order_after_sale_combin_item, null));
    }


    /**
     * Most parts of the row are rewritten on each call, because holders are reused and a value
     * left from an earlier record would otherwise stay visible.
     */
    protected void bindData(@NonNull AfterSaleHolder holder, @NonNull CombinProDetailBean.DTOBean dto) {

        context = holder.itemView.getContext();
        // With a null record the row keeps whatever a previous bind left in it.
        if (dto == null) {
            return;
        }
        context = holder.itemView.getContext();
        //申请金额
        holder.mTvApplyMoneySet.setText(context.getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(dto.amount));
        //申请时间
        holder.mTvApplyTimeSet.setText(dto.createDt);

        //退款金额、退款时间隐藏
        holder.mLlReturnMoneySet.setVisibility(View.GONE);
        // The refund rows start hidden on every bind. Only the CANCEL_ALREADY and REFUND_ALREADY
        // branches below show them again, so a reused row never keeps them visible from another
        // record. The refund amount and time texts are still filled further down, even while
        // hidden.
        holder.mLlReturnTimeSet.setVisibility(View.GONE);

        //服务状态
        if (dto.status == 2) {
            // status is checked before orderStatusId. Status 2 or 3 therefore fixes the label and
            // the gray color even when orderStatusId would match a refund code.
            holder.mTvServiceStateSet.setText("申请失败");
            holder.mTvServiceStateSet.setTextColor(ResourceUtils.getColor(context, com.zenlavik.common.R.color.text_color_3));
        } else if (dto.status == 3) {
            holder.mTvServiceStateSet.setText("已取消");
            holder.mTvServiceStateSet.setTextColor(ResourceUtils.getColor(context, com.zenlavik.common.R.color.text_color_3));
        } else {
            // For any other status the label follows orderStatusId. A code outside these five
            // leaves the label text and color as they were.
            if (dto.orderStatusId == OrderStatus.CANCEL_ORDER_APPLY.code) {

                holder.mTvServiceStateSet.setText("退款中");
                holder.mTvServiceStateSet.setTextColor(ResourceUtils.getColor(context, com.zenlavik.common.R.color.color_ff8100));
            } else if (dto.orderStatusId == OrderStatus.CANCEL_ALREADY.code) {

                holder.mTvServiceStateSet.setText("款已退");
                holder.mTvServiceStateSet.setTextColor(ResourceUtils.getColor(context, com.zenlavik.common.R.color.color_63bd01));
                //退款金额、退款时间显示
                holder.mLlReturnMoneySet.setVisibility(View.VISIBLE);
                holder.mLlReturnTimeSet.setVisibility(View.VISIBLE);
            } else if (dto.orderStatusId == OrderStatus.RETURN_GOODS_APPLY.code) {

                holder.mTvServiceStateSet.setText("退货中");
                holder.mTvServiceStateSet.setTextColor(ResourceUtils.getColor(context, com.zenlavik.common.R.color.color_ff8100));
            } else if (dto.orderStatusId == OrderStatus.RETURN_GOODS_ALREADY.code) {

                holder.mTvServiceStateSet.setText("已退货");
                holder.mTvServiceStateSet.setTextColor(ResourceUtils.getColor(context, com.zenlavik.common.R.color.color_ff8100));
            } else if (dto.orderStatusId == OrderStatus.REFUND_ALREADY.code) {
                holder.mTvServiceStateSet.setText("已退款");
                holder.mTvServiceStateSet.setTextColor(ResourceUtils.getColor(context, com.zenlavik.common.R.color.color_63bd01));
                //退款金额、退款时间显示
                holder.mLlReturnMoneySet.setVisibility(View.VISIBLE);
                holder.mLlReturnTimeSet.setVisibility(View.VISIBLE);
            }
        }
        //退款金额
        holder.mTvReturnMoneySet.setText(context.getString(R.string.string_money_symbol_) + MoneyUtils.formatMoney(dto.actualAmount));

        //退款时间
        holder.mTvReturnTimeSet.setText(dto.cashierChecktime);

        //最后一条(判断适配器的位置) 如果是最后一条 则显示底部间距
        if (holder.getAbsoluteAdapterPosition() == getAdapter().getItemCount() - 1) {
            // Example: with 5 items, the row at adapter position 4 shows the bottom spacer and
            // positions 0 to 3 hide it. The else branch is needed because a reused holder may have
            // been the last row before.
            holder.mViewSpaceBottomSet.setVisibility(View.VISIBLE);
        } else {
            holder.mViewSpaceBottomSet.setVisibility(View.GONE);
        }

        //售后详情
        holder.mTvAfterDetailClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still gets taps. dto
                // is the record this row was last bound to, since each bind replaces the click
                // listener.
                if (listener != null) {
                    listener.onDetailClick(dto);
                }
            }
        });
    }

    /**
     * Replaces the single listener shared by every row of this provider.
     */
    public void setListener(OnDetailClickListener listener) {
        this.listener = listener;
    }

    public interface OnDetailClickListener {

        void onDetailClick(CombinProDetailBean.DTOBean dto);

    }

    public static class AfterSaleHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.view_space_top_set)
        View mViewSpaceTopSet;
        @BindView(R2.id.tv_service_state_set)
        TextView mTvServiceStateSet;
        @BindView(R2.id.tv_apply_money_set)
        TextView mTvApplyMoneySet;
        @BindView(R2.id.tv_apply_time_set)
        TextView mTvApplyTimeSet;
        @BindView(R2.id.ll_return_money_set)
        LinearLayout mLlReturnMoneySet;
        @BindView(R2.id.tv_return_money_set)
        TextView mTvReturnMoneySet;
        @BindView(R2.id.ll_return_time_set)
        LinearLayout mLlReturnTimeSet;
        @BindView(R2.id.tv_return_time_set)
        TextView mTvReturnTimeSet;
        @BindView(R2.id.tv_after_detail_click)
        TextView mTvAfterDetailClick;
        @BindView(R2.id.view_space_bottom_set)
        View mViewSpaceBottomSet;

        public AfterSaleHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding, which throws if a required
            // id is missing from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }


}
