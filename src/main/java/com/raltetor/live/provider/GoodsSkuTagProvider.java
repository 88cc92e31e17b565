/*
 * Draws one SKU value as a tag chip inside the nested list built by GoodsSkuProvider. bindTag
 * first resets the name text to enabled and not struck through, because recycled holders may carry
 * a previous item's state. It then applies one of three states from the item's flags: unavailable
 * (disabled, unselected, struck through), selected, or plain. Clicks on the chip root reach the
 * SkuTagClickListener only while the text is enabled, and every click is also passed to the
 * analytics click tracker.
 */
package com.raltetor.live.provider;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.raltetor.live.R;
import com.raltetor.live.R2;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.LogUtils2;

/**
 * sku标签
 */
public class GoodsSkuTagProvider extends ItemProvider {

    /**
     * While this is null, clicks are only tracked and go nowhere else.
     */
    private SkuTagClickListener listener;

    public interface SkuTagClickListener {
        /**
         * key is the clicked tag's position in the nested value list, read at click time.
         */
        void onTagClick(int key, SkuTagListBean.AttrListBean.AttrValueListBean tag);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindTag((SkuTagListHolder) holder, (SkuTagListBean.AttrListBean.AttrValueListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }


    @NonNull
    protected SkuTagListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SkuTagListHolder(inflater.inflate(R.layout.layout_goods_sku_tag_item, parent, false));
    }

    protected void bindTag(@NonNull final SkuTagListHolder holder, @NonNull final SkuTagListBean.AttrListBean.AttrValueListBean item) {
        if (item == null) {
            return;
        }

        holder.mTvTagNameSet.setText(item.attrValueName);
        holder.mTvTagNameSet.setEnabled(true);
        // The AND-NOT clears only the strike-through bit and leaves the other paint flags as they
        // are.
        holder.mTvTagNameSet.setPaintFlags(holder.mTvTagNameSet.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        // Availability takes priority: an item with IS_TAG_ENABLE false is shown unselected even
        // when IS_TAG_SELECTED is true.
        boolean isOnSale = item.IS_TAG_ENABLE;

        LogUtils2.logError("onBindViewHolder: name = " + item.attrValueName + ", isOnSale = " + isOnSale);
        if (!isOnSale) {
            holder.mTvTagNameSet.setEnabled(false);
            // The root and the text always get the same selected value, so the two views stay in
            // step.
            holder.mFlTagRoot.setSelected(false);
            holder.mTvTagNameSet.setSelected(false);
            holder.mTvTagNameSet.setPaintFlags(holder.mTvTagNameSet.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            if (item.IS_TAG_SELECTED) {
                holder.mFlTagRoot.setSelected(true);
                holder.mTvTagNameSet.setSelected(true);
            } else {
                holder.mFlTagRoot.setSelected(false);
                holder.mTvTagNameSet.setSelected(false);
            }
        }
        holder.mFlTagRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    // The text's enabled state serves as the availability check, so a
                    // struck-through tag never reaches the listener. Its click is still tracked
                    // before returning.
                    if (!holder.mTvTagNameSet.isEnabled()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // item is the value captured when this row was last bound; a rebind installs a
                    // new click listener holding the new item.
                    listener.onTagClick(holder.getAbsoluteAdapterPosition(), item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setListener(SkuTagClickListener listener) {
        this.listener = listener;
    }

    public static class SkuTagListHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_tag_name_set)
        TextView mTvTagNameSet;

        @BindView(R2.id.iv_sku_selected_set)
        ImageView mIvSkuSelectedSet;

        @BindView(R2.id.fl_tag_root)
        FrameLayout mFlTagRoot;

        public SkuTagListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
