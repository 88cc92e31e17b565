/*
 * Shows one reason string per row as a text with a checkbox, and reports each check or uncheck to
 * a listener together with that row's reason. bindViewHolder and createViewHolder only forward to
 * bindReason and inflateHolder, which do the work.
 */
package com.zenlavik.personcenter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 *  理由列表
 *
 */
public class OrderOperationReasonProvider extends ItemProvider<String, OrderOperationReasonProvider.OrderOperationReasonHolder> {

    /**
     * May stay null; check changes are then only tracked.
     */
    private OnReasonCheckedListener listener;

    public OrderOperationReasonProvider() {
    }

    @Override
    protected void bindViewHolder(@NonNull OrderOperationReasonHolder holder, @NonNull String data) {
        bindReason(holder, data);
    }

    @Override
    @NonNull
    protected OrderOperationReasonHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent){
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected OrderOperationReasonHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent){
        return new OrderOperationReasonHolder(inflater.inflate(R.layout.order_operation_reason_item,null));
    }

    protected void bindReason(@NonNull OrderOperationReasonHolder holder, @NonNull String reason){
        holder.itemView.getContext();
        // If StringUtils.isEmpty returns true for the reason, binding stops before any view is touched. A
        // recycled row then keeps its earlier text and checkbox listener.
        if(org.apache.commons.lang3.StringUtils.isEmpty(reason)){
            return;
        }
        // The text is set before the listener, and the listener captures this bind's reason, so a
        // recycled row reports the reason it now shows.
        holder.mTvOperationReason.setText(reason);
        // Setting a listener does not change the checkbox state, so a recycled row keeps its
        // previous checked state; only the reported reason changes.
        holder.mCbSelectReason.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(listener != null){
                    // Both checking and unchecking reach the listener, and isChecked tells which.
                    // A tap on and then off gives (true, reason) followed by (false, reason).
                    listener.onReasonChecked(isChecked,reason);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    public interface OnReasonCheckedListener {
        void onReasonChecked(boolean isCheck, String reason);
    }

    /**
     * Holds the checkbox and text; ButterKnife.bind fills them while the holder is built.
     */
    public static class OrderOperationReasonHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_select_reason)
        CheckBox mCbSelectReason;
        @BindView(R.id.tv_operation_reason)
        TextView mTvOperationReason;

        public OrderOperationReasonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
