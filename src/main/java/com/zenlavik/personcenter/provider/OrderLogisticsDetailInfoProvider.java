/*
 * Renders one step of an order's logistics trace as a timeline row: a RecyclerView item provider
 * inflates the trace row layout and fills it from a TracesListBean. bindTrace writes the remark
 * text and splits the step time into separate date and time views. It then styles the row by its
 * adapter position, so the first row is highlighted and the timeline's connector lines stop at
 * both ends. Items must be TracesListBean instances and holders must come from createHolder,
 * because bindViewHolder casts both.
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

import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.LogisticsBean;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DateUtil;
import org.apache.commons.lang3.StringUtils;

/**
 * @describe:订单物流轨迹
 */

public class OrderLogisticsDetailInfoProvider extends ItemProvider {
    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        bindTrace((OrderLOgisticsDetailInfoHolder) holder, (LogisticsBean.ResultDataBean.TracesListBean) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected OrderLOgisticsDetailInfoHolder createHolder(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        return new OrderLOgisticsDetailInfoHolder(
            inflater.inflate(R.layout.order_logistics_detail_info_item, parent, false)
        );
    }

    protected void bindTrace(@NonNull OrderLOgisticsDetailInfoHolder holder,
        @NonNull LogisticsBean.ResultDataBean.TracesListBean item) {
        if (item == null) {
            return;
        }
        // An empty remark shows a single space. Otherwise each literal "null" inside it becomes a
        // space, so "Arrived null" shows as "Arrived  " with two trailing spaces.
        holder.mTvLogisticsInfoSet.setText(StringUtils.isEmpty(item.remark) ? " "
            : item.remark.replace("null", " "));
        if (StringUtils.isNotEmpty(item.time)) {
            String targetTime = item.time;
            // A dash selects the yyyy-MM-dd source pattern and a slash selects the yyyy/MM/dd one;
            // both are reformatted to dots without seconds. A time with neither separator is used
            // as received.
            if (StringUtils.contains(item.time, "-")) {
                targetTime = DateUtil.convertDateFormat(item.time, "yyyy-MM-dd HH:mm:ss",
                    "yyyy.MM.dd HH:mm");
            } else if (StringUtils.contains(item.time, "/")) {
                targetTime = DateUtil.convertDateFormat(item.time, "yyyy/MM/dd HH:mm:ss",
                    "yyyy.MM.dd HH:mm");
            }

            // Splitting on spaces puts the date part in the date view and the hour-and-minute
            // part, such as "14:30", in the time view.
            String[] strings = org.apache.commons.lang3.StringUtils.split(targetTime, " ");
            if (strings != null && strings.length > 0) {
                holder.mTvLogisticsDateSet.setText(strings[0]);
            }
            if (strings != null && strings.length > 1) {
                holder.mTvLogisticsTimeSet.setText(strings[1]);
            }
        } else {
            holder.mTvLogisticsTimeSet.setText(" ");
            holder.mTvLogisticsDateSet.setText(" ");
        }
        // The row's position in the whole adapter, not just among this provider's items, decides
        // its styling.
        int position = holder.getAbsoluteAdapterPosition();
        // Row 0 is drawn selected, with no line above it and the middle view hidden; every other
        // row is unselected with both lines shown.
        if (position == 0) {
            holder.mIvPointSet.setSelected(true);
            holder.mIvPointBackSet.setSelected(true);
            holder.mViewMiddleSet.setVisibility(View.GONE);
            holder.mTvLogisticsInfoSet.setSelected(true);
            holder.mTvLogisticsTimeSet.setSelected(true);
            holder.mTvLogisticsDateSet.setSelected(true);
            holder.mViewLineTop.setVisibility(View.INVISIBLE);
            holder.mViewLineBottom.setVisibility(View.VISIBLE);
        } else {
            holder.mIvPointSet.setSelected(false);
            holder.mIvPointBackSet.setSelected(false);
            holder.mViewMiddleSet.setVisibility(View.VISIBLE);
            holder.mTvLogisticsInfoSet.setSelected(false);
            holder.mTvLogisticsTimeSet.setSelected(false);
            holder.mTvLogisticsDateSet.setSelected(false);
            holder.mViewLineTop.setVisibility(View.VISIBLE);
            holder.mViewLineBottom.setVisibility(View.VISIBLE);
        }
        // Applied after the branch above, so with a single item both connector lines are
        // invisible. With five items, position 4 hides its bottom line.
        if (position == getAdapter2().getItemCount() - 1) {
            holder.mViewLineBottom.setVisibility(View.INVISIBLE);
        }
    }

    public static class OrderLOgisticsDetailInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.view_middle_set)
        View mViewMiddleSet;
        @BindView(R2.id.iv_point_back_set)
        ImageView mIvPointBackSet;
        @BindView(R2.id.iv_point_set)
        ImageView mIvPointSet;
        @BindView(R2.id.tv_logistics_info_set)
        TextView mTvLogisticsInfoSet;
        @BindView(R2.id.tv_logistics_time_set)
        TextView mTvLogisticsTimeSet;
        @BindView(R2.id.tv_logistics_date_set)
        TextView mTvLogisticsDateSet;
        @BindView(R2.id.view_line_top)
        View mViewLineTop;
        @BindView(R2.id.view_line_bottom)
        View mViewLineBottom;

        public OrderLOgisticsDetailInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
