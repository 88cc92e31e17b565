/*
 * Renders one gift record row for a cross-order bonus activity: the activity name, the recipient
 * address, a delivery state label, an action button or a cancellation reason, and a vertical list
 * of the goods behind the bonus. onCreateViewHolder inflates and binds the row, and
 * onBindViewHolder casts the item to CrossOrderGiftRecordBean and fills it. The button forwards
 * clicks to the RecordCallback given to setCallback. The bean's status field picks the label, the
 * button text and style, and which callback runs.
 */
package com.zenlavik.common.provider.cross_order_bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.cross_order.CrossOrderGiftRecordBean;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.recyclerview.ItemViewProvider;
import com.renbeto.core.recyclerview.RecyclerItemHelper;
import com.renbeto.core.util.ResourceUtils;

import org.apache.commons.lang3.StringUtils;

public class GiftRecordProvider extends ItemViewProvider {

    private Context context;
    private BaseRecyclerAdapter recyclerAdapter;
    private boolean isCompact = false;
    /**
     * May stay null, in which case a button tap only reports the click to analytics.
     */
    private RecordCallback callback;

    /**
     * Both methods get the row position read at click time and the bean that was bound to that
     * row.
     */
    public interface RecordCallback {
        void onDetailClick(int position, CrossOrderGiftRecordBean bean);

        void onAddressClick(int position, CrossOrderGiftRecordBean bean);
    }

    @Override
    protected void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, @NonNull final Object item) {
        bindData((TaskListHolder) viewHolder, (CrossOrderGiftRecordBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull final LayoutInflater layoutInflater,
                                                         @NonNull final ViewGroup viewGroup) {
        return createHolder(layoutInflater, viewGroup);
    }

    public GiftRecordProvider(boolean isCompact) {
        this.isCompact = isCompact;
    }

    @NonNull
    protected TaskListHolder createHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.gift_record_list_item, null);
        TaskListHolder viewHolder = new TaskListHolder(view);
        return viewHolder;
    }

    protected void bindData(@NonNull final TaskListHolder holder, @NonNull final CrossOrderGiftRecordBean bean) {
        if (bean == null) {
            return;
        }
        context = holder.itemView.getContext();
        holder.mTvActivityNameSet.setText(bean.bonusName);
        // The consignee and phone are followed by one and two spaces, while province, city,
        // district and address run together with no separator; string concatenation prints any
        // null part as "null".
        holder.mTvAddressSet.setText(bean.consignee + " " + bean.phone + "  " + bean.province
                + bean.city + bean.district + bean.address);
        // The address row is shown only when StringUtils.isNotEmpty(bean.phone) is true. The same check picks the
        // "修改" or "填写" button below.
        if (StringUtils.isNotEmpty(bean.phone)) {
            holder.mLlAddressRootSet.setVisibility(View.VISIBLE);
        } else {
            holder.mLlAddressRootSet.setVisibility(View.GONE);
        }
        // 按钮显示
        holder.mTvBtnSet.setVisibility(View.VISIBLE);
        // The button is shown and the reason hidden on every bind, because a recycled row may
        // still carry the status 3 layout; a status other than 0, 1 or 3 keeps whatever state
        // text, button text and colors the row last had.
        holder.mTvFailSet.setVisibility(View.GONE);
        if (bean.status == 0) { // 待发放
            holder.mTvStateSet.setText("待发放");
            // This is the same phone check as the address row: with a phone, the button offers to
            // edit the address in the outlined style, and without one it asks for an address on
            // the filled background.
            if (StringUtils.isNotEmpty(bean.phone)) {
                holder.mTvBtnSet.setText("修改收件地址");
                holder.mTvBtnSet.setTextColor(ResourceUtils.getColor(context, R.color.text_color_1));
                holder.mTvBtnSet.setBackgroundResource(R.drawable.bg_radius_15_shape_ffffff_line_d9d9d9);
            } else {
                holder.mTvBtnSet.setText("填写收件地址");
                holder.mTvBtnSet.setTextColor(ResourceUtils.getColor(context, R.color.text_color_5));
                holder.mTvBtnSet.setBackgroundResource(R.drawable.bg_radius_15_shape_ff3939);
            }
        } else if (bean.status == 1) { // 已发放
            holder.mTvStateSet.setText("已发放");
            holder.mTvBtnSet.setText("查看发放详情");
            holder.mTvBtnSet.setTextColor(ResourceUtils.getColor(context, R.color.text_color_1));
            holder.mTvBtnSet.setBackgroundResource(R.drawable.bg_radius_15_shape_ffffff_line_d9d9d9);
        } else if (bean.status == 3) { // 取消发放
            holder.mTvStateSet.setText("取消发放");
            holder.mTvBtnSet.setVisibility(View.GONE);
            holder.mTvFailSet.setVisibility(View.VISIBLE);
            // For example, a remark of X gives a line saying the gift was cancelled because of X,
            // and a null remark is printed as "null".
            holder.mTvFailSet.setText("取消原因：因" + bean.remark + "，赠品已取消发放");
        }

        setupGiftList(holder, bean);

        holder.mTvBtnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A quick repeat tap is still reported to analytics but is otherwise ignored.
                if (ViewClickManager.isDoubleClick(holder.mTvBtnSet)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Status is read when the tap happens, from the bean captured at bind time; status
                // 1 goes to onDetailClick and status 0 goes to onAddressClick whether or not a
                // phone is present.
                if (bean.status == 1) {
                    if (callback != null) {
                        // If the row is being removed, getAbsoluteAdapterPosition can return
                        // RecyclerView.NO_POSITION, and that value is passed on unchanged.
                        callback.onDetailClick(holder.getAbsoluteAdapterPosition(), bean);
                    }
                } else if (bean.status == 0) {
                    StringUtils.isNotEmpty(bean.phone);
                    if (callback != null) {
                        callback.onAddressClick(holder.getAbsoluteAdapterPosition(), bean);
                    }
                } else if (bean.status == 3) {

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void setupGiftList(TaskListHolder holder, CrossOrderGiftRecordBean bean) {
        // Unlike the order list, this one uses a default vertical LinearLayoutManager and fills it
        // from bonusConditionGoodsList with GiftOderProProvider rows. Paging, refresh, focus and
        // nested scrolling are disabled, and both the adapter and the layout manager are recreated
        // on every bind.
        recyclerAdapter = new BaseRecyclerAdapter();
        holder.mRecycleViewGift.setLayoutManager(new LinearLayoutManager(context));
        recyclerAdapter.setDefaultProvider(new GiftOderProProvider());
        holder.mRecycleViewGift.setItemAnimator(new DefaultItemAnimator());
        holder.mRecycleViewGift.setAdapter(recyclerAdapter);
        holder.mRecycleViewGift.setLoadingMoreEnabled(false);
        holder.mRecycleViewGift.setPullRefreshEnabled(false);
        holder.mRecycleViewGift.setFocusable(false);
        holder.mRecycleViewGift.setEnabled(false);
        holder.mRecycleViewGift.setNestedScrollingEnabled(false);
        recyclerAdapter.replaceItems(bean.bonusConditionGoodsList);
    }

    /**
     * 设置回调.
     */
    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    public static class TaskListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_content)
        LinearLayout mLlContent;
        @BindView(R.id.tv_activity_name_set)
        TextView mTvActivityNameSet;
        @BindView(R.id.tv_state_set)
        TextView mTvStateSet;
        @BindView(R.id.ll__address_root_set)
        LinearLayout mLlAddressRootSet;
        @BindView(R.id.tv_address_set)
        TextView mTvAddressSet;
        @BindView(R.id.tv_btn_click)
        TextView mTvBtnSet;
        @BindView(R.id.tv_fail_set)
        TextView mTvFailSet;
        @BindView(R.id.recycler_view_gift)
        BKRecyclerView mRecycleViewGift;

        public TaskListHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
