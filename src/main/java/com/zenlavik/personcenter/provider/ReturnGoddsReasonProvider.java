/*
 * Supplies rows listing refund reasons from ApplyDrawbackReason items via the ItemProvider base.
 * createViewHolder inflates item_return_goods_layout into a ReasonHolder, and bindViewHolder casts
 * and forwards to bindItem. bindItem shows the reason's CAPTIONCHN text and sets a row click
 * handler that passes the reason and the holder's current adapter position to listener.
 */
package com.zenlavik.personcenter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.ApplyDrawbackReason;
import com.renbeto.core.recyclerview.ItemProvider;

public class ReturnGoddsReasonProvider extends ItemProvider {
    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        // Only ApplyDrawbackReason items may be routed here; another type throws
        // ClassCastException.
        bindItem((ReasonHolder) holder, (ApplyDrawbackReason) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected ReasonHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Null parent on inflate: the root's layout_* attributes have no parent to resolve
        // against.
        return new ReasonHolder(inflater.inflate(R.layout.item_return_goods_layout, null));
    }

    protected void bindItem(@NonNull ReasonHolder reasonHolder, @NonNull ApplyDrawbackReason reason) {
        // Returning on null keeps the recycled row's previous text and click handler.
        if (reason == null) {
            return;
        }
        //原因
        reasonHolder.mTvReasonClick.setText(reason.CAPTIONCHN);

        // Rebinding replaces this handler, so the captured reason always matches the row's current
        // item.
        reasonHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, so it reflects moves since binding;
                    // RecyclerView returns NO_POSITION (-1) for a holder no longer in the adapter.
                    listener.onReasonClick(reason, reasonHolder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class ReasonHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_reason_click)
        TextView mTvReasonClick;

        public ReasonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Read on each click; while it is null, clicks are only tracked.
     */
    private OnReasonClickListener listener;

    public interface OnReasonClickListener {
        public void onReasonClick(ApplyDrawbackReason reason, int positon);
    }
}
