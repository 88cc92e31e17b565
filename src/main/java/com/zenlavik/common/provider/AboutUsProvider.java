/*
 * Renders one protocol entry per row by inflating the row layout, writing a
 * GetSingleProtocolBean's title into it and forwarding taps on the content area to a registered
 * ProtocolClickListener. The adapter behind ItemProvider calls createViewHolder and then
 * bindViewHolder. bindViewHolder casts to AboutUsHolder and GetSingleProtocolBean, so items routed
 * to this provider must be of that type. The listener field is the only state, and it is read when
 * a tap happens.
 */
package com.zenlavik.common.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.GetSingleProtocolBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class AboutUsProvider extends ItemProvider {

    /**
     * Looked up on each click rather than at bind time, so a listener set after rows are bound
     * still receives taps; while it is null, taps are only tracked.
     */
    private ProtocolClickListener listener;


    @Override
    @NonNull
    protected RecyclerView.ViewHolder createViewHolder(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }


    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindItem((AboutUsHolder) holder, (GetSingleProtocolBean) item);
    }


    @NonNull
    protected AboutUsHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with a null root means the layout_ attributes declared on the row's root
        // element are not applied.
        View view = inflater.inflate(R.layout.about_us_list_item, null);
        AboutUsHolder holder = new AboutUsHolder(view);
        return holder;
    }


    // 数据绑定
    protected void bindItem(@NonNull final AboutUsHolder holder, @NonNull final GetSingleProtocolBean bean) {

        if (bean == null) {
            return;
        }

        holder.mTvTitleSet.setText(bean.protTitle);

        // The divider is hidden on the first row and shown on all others; the else branch matters
        // because a recycled holder keeps the visibility from its previous position.
        if (holder.getAbsoluteAdapterPosition() == 0) {
            holder.mViewLine.setVisibility(View.GONE);
        } else {
            holder.mViewLine.setVisibility(View.VISIBLE);
        }

        holder.mLlContentClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onProtocolClick(bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public void setListener(ProtocolClickListener listener) {
        this.listener = listener;
    }

    public interface ProtocolClickListener {
        public void onProtocolClick(GetSingleProtocolBean singleProtocolBean);
    }

    public static class AboutUsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title_set)
        TextView mTvTitleSet;
        @BindView(R.id.view_line)
        View mViewLine;
        @BindView(R.id.ll_content_click)
        LinearLayout mLlContentClick;

        public AboutUsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
