/*
 * Shows one selectable reason from a list of LogoffReasonBean items and reports taps to a
 * ReasonSelectListener. bindItem writes the reason text, copies item.isChecked onto the selection
 * image and sets a click handler on the row container. The provider never changes isChecked
 * itself. The listener gets the item and position, and the image changes only when the row is
 * bound again.
 */
package com.zenlavik.common.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.R2;
import com.zenlavik.common.model.bean.DestroyAccountConfirmBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class DestroyReasonProvider extends ItemProvider {

    /**
     * Optional: with no listener set, a tap is only tracked.
     */
    private ReasonSelectListener listener;


    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindItem((DestroyReasonHolder) holder, (DestroyAccountConfirmBean.LogoffReasonBean) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }


    @NonNull
    protected DestroyReasonHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new DestroyReasonHolder(inflater.inflate(R.layout.destroy_reason_list_item, null));
    }

    protected void bindItem(@NonNull DestroyReasonHolder holder, @NonNull DestroyAccountConfirmBean.LogoffReasonBean item) {
        if (item == null) {
            return;
        }
        holder.mTvReasonContentSet.setText(item.value);

        //选中
        if (item.isChecked) {
            holder.mIvSelectClick.setSelected(true);
        } else {
            holder.mIvSelectClick.setSelected(false);
        }

        //监听
        holder.mLlContentClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Taps on a row that is already selected are ignored, so the listener only hears
                // about changes. The position is read at click time, so it reflects moves since
                // binding and may be RecyclerView.NO_POSITION (-1) if the row has left the
                // adapter.
                if (listener != null && !holder.mIvSelectClick.isSelected()) {
                    listener.onReasonSelected(item , holder.getAbsoluteAdapterPosition());
                }
                // Tracking runs whether or not the listener was called.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }


    public void setListener(ReasonSelectListener listener) {
        this.listener = listener;
    }

    public static class DestroyReasonHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_reason_content_set)
        TextView mTvReasonContentSet;
        @BindView(R2.id.iv_select_click)
        ImageView mIvSelectClick;
        @BindView(R2.id.ll_content_click)
        LinearLayout mLlContentClick;


        public DestroyReasonHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ReasonSelectListener{
        void onReasonSelected(DestroyAccountConfirmBean.LogoffReasonBean item , int position);
    }


}
