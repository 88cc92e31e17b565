/*
 * Fills one row of a dialog list from an OrderDialogBean: a masked name, the number in
 * parentheses, a mobile number only for member level "1", and a top spacer on every row but the
 * first. The row is inflated against its parent without being attached. Taps on the message icon,
 * not on the whole row, go to the OnMessageClickListener with that row's bean.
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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.TextMaskUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.OrderDialogBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class OderDialogProvider extends ItemProvider {

    /**
     * Optional; it is read when the icon is tapped, so it may be set after rows are bound.
     */
    private OnMessageClickListener listener;

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createHolder(layoutInflater,viewGroup);
    }

    @NonNull
    protected OrderDialogHolder createHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false keeps the layout params from the XML root,
        // while the RecyclerView does the attaching itself.
        return new OrderDialogHolder(layoutInflater.inflate(R.layout.order_dialog_list_item, viewGroup, false));
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object o) {
        bindOrderDialogItem((OrderDialogHolder) viewHolder,(OrderDialogBean) o);
    }

    protected void bindOrderDialogItem(@NonNull OrderDialogHolder orderDialogHolder, @NonNull final OrderDialogBean orderDialogBean) {
        if (orderDialogBean == null) {
            return;
        }
        orderDialogHolder.mTvConNameSet.setText(TextMaskUtils.maskName(orderDialogBean.conName, orderDialogBean.conNo));
        // For conNo "A12" the label reads "(A12)"; a null conNo gives "(null)" through string
        // concatenation.
        orderDialogHolder.mTvConNoSet.setText("(" + orderDialogBean.conNo + ")");
        // StringUtils.equals is null-safe, so a null memberLevel hides the mobile label instead of
        // throwing.
        if (org.apache.commons.lang3.StringUtils.equals("1", orderDialogBean.memberLevel)) {
            orderDialogHolder.mTvMobileSet.setText(orderDialogBean.mobile);
            orderDialogHolder.mTvMobileSet.setVisibility(View.VISIBLE);
        } else {
            orderDialogHolder.mTvMobileSet.setVisibility(View.GONE);
        }
        // Both branches set the visibility, so a recycled holder never keeps the spacer state of
        // its previous position; only adapter position 0 has no spacer.
        if (orderDialogHolder.getAbsoluteAdapterPosition() == 0) {
            orderDialogHolder.mViewWhiteSpace.setVisibility(View.GONE);
        }else {
            orderDialogHolder.mViewWhiteSpace.setVisibility(View.VISIBLE);
        }
        orderDialogHolder.mIvMessageClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null){
                    listener.onMessageClick(orderDialogBean);
                }
                // Click tracking runs on every tap, even when no listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setListener(OnMessageClickListener listener) {
        this.listener = listener;
    }

    public interface OnMessageClickListener {
        void onMessageClick(OrderDialogBean orderDialogBean);
    }

    public static class OrderDialogHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.view_white_space)
        View mViewWhiteSpace;
        @BindView(R2.id.tv_con_name_set)
        TextView mTvConNameSet;
        @BindView(R2.id.tv_con_no_set)
        TextView mTvConNoSet;
        @BindView(R2.id.iv_message_click)
        ImageView mIvMessageClick;
        @BindView(R2.id.tv_mobile_set)
        TextView mTvMobileSet;

        public OrderDialogHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
