/*
 * Renders one service cell per item with an icon and a label, sized so that four cells fill the
 * screen width. Taps that ViewClickManager does not report as a double click go to an
 * OnServiceClickListener. bindService sets the width, icon, text and click handler on every bind.
 * The listener comes from setListener and may stay null.
 */
package com.zenlavik.personcenter.provider;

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
import com.zenlavik.common.ViewClickManager;
import com.zenlavik.common.model.bean.MyServiceBean;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;

/**
 * 我的服务 列表
 *
 */
public class PersonMyServiceProvider extends ItemProvider<MyServiceBean, PersonMyServiceProvider.RankListHolder> {

    private OnServiceClickListener listener;
    /**
     * Public and mutable. The width calculation below divides by a literal 4 and does not read
     * this field.
     */
    public static int spanCount = 4;


    public PersonMyServiceProvider() {
    }

    @Override
    protected void bindViewHolder(@NonNull RankListHolder holder, @NonNull MyServiceBean service) {
        bindService(holder, service);
    }

    @Override
    @NonNull
    protected RankListHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent){
        return inflateHolder(inflater, parent);
    }

    @NonNull
    protected RankListHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent){
        return new RankListHolder(inflater.inflate(R.layout.service_personal_list_item,null));
    }

    protected void bindService(@NonNull RankListHolder holder, @NonNull MyServiceBean service){
        holder.itemView.getContext();

        LogUtils2.logDebug("onBindViewHolder: ===="+service.sDesc);
        if(service == null){
            return;
        }

        ViewGroup.LayoutParams layoutParams = holder.mLlRoot.getLayoutParams();
        if (layoutParams != null) {
            // Screen width minus 20dp and 24dp of fixed spacing, split four ways. If dp2px(20) is
            // 60 and dp2px(24) is 72 on a 1080px screen, each cell is (1080-60-72)/4 = 237px.
            // Integer division drops any remainder. When layoutParams is null, the width is left
            // as the layout set it.
            layoutParams.width = (DisplayUtils.getScreenWidth() - DensityUtils.dp2px(20.0F) - DensityUtils.dp2px(24.0F)) / 4;
            holder.mLlRoot.setLayoutParams(layoutParams);
        }

        // sIcon is used as a drawable resource id.
        holder.mIvIconServiceSet.setImageResource(service.sIcon);

        holder.mtvServiceDescSet.setText(service.sDesc);

        /**
         *  点击事件
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // When ViewClickManager.isDoubleClick reports true for this item view, the tap is
                // tracked and then dropped before reaching the listener.
                if(ViewClickManager.isDoubleClick(holder.itemView)){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if(listener != null){
                    listener.onServiceClick(service);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface OnServiceClickListener {
        void onServiceClick(MyServiceBean bean);
    }

    public void setListener(OnServiceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the root, icon and label views. ButterKnife.bind fills them in the constructor, before
     * any bind.
     */
    public static class RankListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout mLlRoot;
        @BindView(R.id.iv_icon_service)
        ImageView mIvIconServiceSet;
        @BindView(R.id.tv_service_desc_set)
        TextView mtvServiceDescSet;

        public RankListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
