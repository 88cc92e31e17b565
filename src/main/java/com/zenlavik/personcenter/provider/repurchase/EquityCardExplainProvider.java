/*
 * Supplies one kind of RecyclerView row, a full-width explanation image, to the ItemProvider-based
 * list. createViewHolder inflates the row and ButterKnife binds its image view in the holder
 * constructor. bindViewHolder casts the row's item to ImageListBean, and bindItem loads its url
 * with Fresco and wires a row click. A click goes to the listener given through setListener and is
 * then reported to Sensors Data analytics.
 */
package com.zenlavik.personcenter.provider.repurchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.model.bean.ImageListBean;
import com.renbeto.core.recyclerview.ItemProvider;

/**
 * description: 权益会员卡说明
 */
public class EquityCardExplainProvider extends ItemProvider {

    /**
     * May be null; the click handler reads it only when a click happens, so it can be set or
     * replaced after rows are bound.
     */
    private OnExplainClickListener listener;

    public void setListener(OnExplainClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts assume the adapter routes only this provider's holders and ImageListBean
        // items here; any other type throws ClassCastException.
        final EquityCardExplainHolder equityCardExplainHolder = (EquityCardExplainHolder) holder;
        final ImageListBean imageListBean = (ImageListBean) item;
        bindItem(equityCardExplainHolder, imageListBean);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected EquityCardExplainHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View itemView = inflater.inflate(R.layout.equity_card_explain_list_item, null);
        return new EquityCardExplainHolder(itemView);
    }

    protected void bindItem(@NonNull EquityCardExplainHolder holder, @NonNull ImageListBean imageListBean) {
        // A null bean leaves the holder as it was, including its old image and its old click
        // listener.
        if (imageListBean == null) {
            return;
        }
        FrescoImageUtils.loadImageDefault(holder.mIvProductDetailSet, imageListBean.url);
        // A new listener is set on every bind, replacing whatever a recycled holder carried from
        // an earlier row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onExplainClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class EquityCardExplainHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img_set)
        SimpleDraweeView mIvProductDetailSet;

        public EquityCardExplainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnExplainClickListener {
        /**
         * 点击
         */
        void onExplainClick();
    }
}
