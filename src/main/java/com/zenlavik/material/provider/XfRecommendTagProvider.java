/*
 * Shows recommended tags as clickable chips with the text #name#. createHolder inflates the row
 * and the holder binds its three views. bindViewHolder writes the tag text and attaches a click
 * handler that passes the row's current position and the bean to the listener given to
 * setClickListener.
 */
package com.zenlavik.material.provider;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.zenlavik.material.R;
import com.zenlavik.material.R2;
import com.zenlavik.material.model.bean.MaterialRecommendTagBean;
import com.renbeto.core.recyclerview.BaseItemProvider;
import org.apache.commons.lang3.StringUtils;

public class XfRecommendTagProvider extends BaseItemProvider<MaterialRecommendTagBean, XfRecommendTagProvider.TagListHolder> {

    private Context context;
    private RecommendTagClickListener clickListener;

    @NonNull
    @Override
    protected TagListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TagListHolder(inflater.inflate(R.layout.layout_recommend_tag_item, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindViewHolder(@NonNull TagListHolder holder, @NonNull MaterialRecommendTagBean recommendTag) {
        context = holder.itemView.getContext();

        // A null bean returns before the text or the click handler is set, so the holder keeps its
        // previous state.
        if (recommendTag == null) {
            return;
        }

        if (!StringUtils.isEmpty(recommendTag.tagName)) {
            // A tag named sale is shown as #sale#; a null or empty name skips this line.
            holder.mTvTagNameSet.setText("#" + recommendTag.tagName + "#");
        }

        //标签的点击事件
        holder.mFlTagRoot.setOnClickListener(v -> {
            if (clickListener != null) {
                // The listener and the position are both read at click time, so the listener may
                // be set after binding, and the position can be RecyclerView.NO_POSITION (-1) for
                // a removed row.
                clickListener.onItemClick(holder.getAbsoluteAdapterPosition(), recommendTag);
            }
        });
    }

    public static class TagListHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_tag_name_set)
        TextView mTvTagNameSet;
        @BindView(R2.id.iv_sku_selected_set)
        ImageView mIvSkuSelectedSet;
        @BindView(R2.id.fl_tag_root)
        FrameLayout mFlTagRoot;

        public TagListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface RecommendTagClickListener {
        void onItemClick(int position, MaterialRecommendTagBean item);
    }

    /**
     * Passing null turns later clicks into no-ops, because the handler checks the field before
     * calling it.
     */
    public void setClickListener(RecommendTagClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
