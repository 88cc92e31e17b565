/*
 * Draws one attribute value as a tag and reports clicks on it. bindItem first resets the text to
 * enabled with no strike-through. It then applies IS_TAG_ENABLE and IS_TAG_SELECTED: a disabled
 * tag is struck through and deselected, and an enabled tag shows its selected flag on both views.
 * The click handler checks the text view's enabled state, set during bind, to decide whether to
 * call OnTagClickListener. The click is tracked on every path.
 */
package com.zenlavik.common.provider;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.LogUtils2;

/**
 * 标签item
 */
public class SkuTagListProvider extends ItemProvider {

    private Context context;
    private OnTagClickListener listener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume this provider only receives SkuTagListHolder views and
        // AttrValueListBean items.
        bindItem((SkuTagListHolder) holder, (SkuTagListBean.AttrListBean.AttrValueListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup viewGroup) {
        return createHolder(inflater, viewGroup);
    }

    @NonNull
    protected SkuTagListHolder createHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup viewGroup) {
        final View view = inflater.inflate(R.layout.layout_sku_tag_item, viewGroup, false);
        return new SkuTagListHolder(view);
    }

    protected void bindItem(@NonNull SkuTagListHolder holder, @NonNull SkuTagListBean.AttrListBean.AttrValueListBean bean) {
        context = holder.itemView.getContext();
        holder.mTvTagNameSet.setText(bean.attrValueName);
        // Enabled state and strike-through are reset before the per-item checks. A holder recycled
        // from a sold-out tag would otherwise stay disabled. ANDing with the complement clears
        // only the strike-through bit and leaves the other paint flags unchanged.
        holder.mTvTagNameSet.setEnabled(true);
        holder.mTvTagNameSet.setPaintFlags(holder.mTvTagNameSet.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        boolean isOnSale = bean.IS_TAG_ENABLE;
        LogUtils2.logError("onBindViewHolder: name = " + bean.attrValueName + ", isOnSale = " + isOnSale);
        // A sold-out tag is always drawn unselected, even when IS_TAG_SELECTED is true.
        if (!isOnSale) {
            //下架
            holder.mTvTagNameSet.setEnabled(false);
            holder.mTvTagNameSet.setPaintFlags(holder.mTvTagNameSet.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mFlTagRoot.setSelected(false);
            holder.mTvTagNameSet.setSelected(false);
        } else {
            // Root and text always get the same selected flag, so the pair is drawn consistently.
            if (bean.IS_TAG_SELECTED) {
                holder.mFlTagRoot.setSelected(true);
                holder.mTvTagNameSet.setSelected(true);
            } else {
                holder.mFlTagRoot.setSelected(false);
                holder.mTvTagNameSet.setSelected(false);
            }
        }
        // A new listener is attached on each bind, capturing this holder and bean. The previous
        // one is replaced, so a click always reports the item currently bound.
        holder.mFlTagRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    LogUtils2.logError("onClick: enable = " + holder.mTvTagNameSet.isEnabled());
                    // Clicks on disabled tags are tracked but never reach the listener.
                    if (!holder.mTvTagNameSet.isEnabled()) {
                        //不可用
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The position is read at click time, so it matches the tag's current place in
                    // the nested adapter.
                    listener.onTagClicked(holder.getAbsoluteAdapterPosition(), bean);
                }
                // Each click is tracked exactly once: here when there is no listener or the tag is
                // enabled, or in the early-return branch above when it is disabled.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class SkuTagListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag_name_set)
        TextView mTvTagNameSet;
        @BindView(R.id.fl_tag_root)
        RelativeLayout mFlTagRoot;

        public SkuTagListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * SkuListProvider sets this on the nested adapter's provider for each row. While it is null,
     * clicks are only tracked.
     */
    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public interface OnTagClickListener {

        void onTagClicked(int absoluteAdapterPosition, SkuTagListBean.AttrListBean.AttrValueListBean attrValueBean);
    }
}
