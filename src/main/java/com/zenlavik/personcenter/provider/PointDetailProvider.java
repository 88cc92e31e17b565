/*
 * Renders one MyPointsChangeDetailBean as a RecyclerView row of points history. bindDetail writes
 * a type label plus remark, a signed and colored amount, an optional order or card number and a
 * time. It then picks the bottom spacer, the divider and the background shape by comparing the
 * holder's absolute position with getAdapter2().getItemCount(). getTypeLabel maps transType to the
 * label text. Because holders are recycled, every visibility and background branch sets its state
 * in both directions.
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

import com.zenlavik.common.utils.MoneyUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.model.bean.points.MyPointsChangeDetailBean;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.ColorUtil;
import org.apache.commons.lang3.StringUtils;

public class PointDetailProvider extends ItemProvider {

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        bindDetail((PointsDetailHolder) viewHolder, (MyPointsChangeDetailBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected PointsDetailHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.points_detail_list_item, null);
        return new PointsDetailHolder(view);
    }

    protected void bindDetail(@NonNull final PointsDetailHolder holder, @NonNull MyPointsChangeDetailBean detailBean) {
        Context context = holder.itemView.getContext();
        // Returns before touching any view when the bean is null, leaving the holder as it was
        // previously bound.
        if (detailBean == null) {
            return;
        }
        // Shows the label inside 【】 before the remark; for example, transType 3 gives 【平台扣减】
        // followed by transRemark.
        holder.mTvDescSet.setText("【" + getTypeLabel(detailBean) + "】" + detailBean.transRemark);
        String prefix = "";
        // Only an amount that compares greater than "0" after formatFlexTwo gets text_color_1 and
        // a "+" prefix. Zero and negative amounts get text_color_3 and no added prefix.
        if (MoneyUtils.isGreater(MoneyUtils.formatFlexTwo(detailBean.transQuantity), "0")) {
            holder.mTvPointSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_1));
            prefix = "+";
        } else {
            holder.mTvPointSet.setTextColor(ColorUtil.getCompatColor(context, R.color.text_color_3));
        }
        holder.mTvPointSet.setText(prefix + MoneyUtils.formatFlexTwo(detailBean.transQuantity));
        // transType 9 is the only type whose orderNo is prefixed with 卡号 rather than 订单号. An empty
        // orderNo hides the view instead.
        if (!StringUtils.isEmpty(detailBean.orderNo)) {
            if (detailBean.transType == 9) {
                holder.mTvOrderNoSet.setText("卡号" + detailBean.orderNo);
            } else {
                holder.mTvOrderNoSet.setText("订单号" + detailBean.orderNo);
            }
            holder.mTvOrderNoSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvOrderNoSet.setVisibility(View.GONE);
        }
        // Every "-" in updateTime becomes ".", so "a-b-c" shows as "a.b.c". An empty updateTime
        // leaves mTvTimeSet with whatever text it already has.
        if (!StringUtils.isEmpty(detailBean.updateTime)) {
            holder.mTvTimeSet.setText(StringUtils.replace(detailBean.updateTime, "-", "."));
        }

        //底部空白和虚线
        if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount()) {
            // This branch runs when the absolute position equals the adapter's item count. The
            // spacer is shown only while that count is below 3: count 2 at position 2 shows it,
            // and count 5 at position 5 hides it. Either way the divider is INVISIBLE, so it still
            // keeps its space.
            if (getAdapter2().getItemCount() < 3) {
                holder.mViewSpaceBottomSet.setVisibility(View.VISIBLE);
            } else {
                holder.mViewSpaceBottomSet.setVisibility(View.GONE);
            }
            holder.mViewLineBottomSet.setVisibility(View.INVISIBLE);
        } else {
            holder.mViewSpaceBottomSet.setVisibility(View.GONE);
            holder.mViewLineBottomSet.setVisibility(View.VISIBLE);
        }
        //背景颜色
        if (holder.getAbsoluteAdapterPosition() == 1) {
            // Position 1 gets the top-rounded drawable and is checked first, so when the item
            // count is 1 that row takes the top shape, not the bottom one. Middle rows get a plain
            // common_white color.
            holder.mLlContentBgSet.setBackground(ColorUtil.getCompatDrawable(context, R.drawable.bg_radius_5_shape_white_top));
        } else if (holder.getAbsoluteAdapterPosition() == getAdapter2().getItemCount()) {
            holder.mLlContentBgSet.setBackground(ColorUtil.getCompatDrawable(context, R.drawable.bg_radius_5_shape_white_bottom));
        } else {
            holder.mLlContentBgSet.setBackgroundColor(ColorUtil.getCompatColor(context, R.color.common_white));
        }
    }

    private String getTypeLabel(@NonNull MyPointsChangeDetailBean bean) {
        // Types not listed below, such as 1, 12 and 14, keep this default label.
        String typeStr = "平台赠送";
        switch (bean.transType) {
            case 2:
                typeStr = "消费赠送";
                break;
            case 3:
                typeStr = "平台扣减";
                break;
            case 4:
                typeStr = "消费抵扣";
                break;
            case 5:
                typeStr = "积分失效回收";
                break;
            case 6:
                typeStr = "回收积分";
                break;
            case 7:
                typeStr = "积分退还";
                break;
            case 8:
                typeStr = "积分回收";
                break;
            case 9:
                typeStr = "积分充值";
                break;
            case 10:
                typeStr = "拼手气积分";
                break;
            case 11:
                typeStr = "积分赔付";
                break;
            case 13:
                typeStr = "抽奖码兑换";
                break;
            case 15:
                typeStr = "任务奖励";
                break;
        }
        return typeStr;
    }


    public static class PointsDetailHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_content_bg_set)
        LinearLayout mLlContentBgSet;
        @BindView(R.id.tv_desc_set)
        TextView mTvDescSet;
        @BindView(R.id.tv_point_set)
        TextView mTvPointSet;
        @BindView(R.id.tv_order_no_set)
        TextView mTvOrderNoSet;
        @BindView(R.id.tv_time_set)
        TextView mTvTimeSet;
        @BindView(R.id.view_space_bottom_set)
        View mViewSpaceBottomSet;
        @BindView(R.id.view_line_bottom_set)
        View mViewLineBottomSet;

        public PointsDetailHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
