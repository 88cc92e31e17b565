/*
 * Supplies the no-network error row as an ItemProvider, passing 19000 to its constructor and
 * inflating the common error layout for each holder. The bound item is ignored because the row has
 * no per-item content. The retry button forwards each click to the stored retry listener and
 * reports it to Sensors analytics.
 */
package com.renbeto.core.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renbeto.core.R;

public class NoNetworkAdapter extends ItemProvider<Object, NoNetworkAdapter.NoNetworkViewHolder> {

    private View.OnClickListener retryListener;

    NoNetworkAdapter() {
        super(19000);
    }

    public void setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    @NonNull
    @Override
    protected NoNetworkViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new NoNetworkViewHolder(inflater.inflate(R.layout.layout_common_error, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull NoNetworkViewHolder holder, @NonNull Object item) {

    }

    class NoNetworkViewHolder extends RecyclerView.ViewHolder {

        NoNetworkViewHolder(View itemView) {
            super(itemView);
            // The listener is read when a holder is built, so setRetryListener must run before
            // holders are created. Holders made while it is null get no click handler, and later
            // calls do not reach existing holders.
            if (retryListener != null) {
                itemView.findViewById(R.id.core_not_network_action_btn).setOnClickListener(v -> {
                    retryListener.onClick(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }
}
