/*
 * Renders search-history tags as RecyclerView rows and forwards a tap on a tag to a listener.
 * createViewHolder inflates the tag layout into a TagListHolder, and bindViewHolder casts the item
 * to ProductSearchHistoryBean and shows its input text. A listener set with setOnItemClickListener
 * receives the tapped position and the bean.
 */
package com.zenlavik.homepage.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.model.bean.ProductSearchHistoryBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class ProductSearchHistoryProvider extends ItemProvider {

    private Context context;
    private ProductSearchHistoryClickListener clickListener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts are unchecked, so only ProductSearchHistoryBean items may be routed to this
        // provider.
        bindData((TagListHolder) holder, (ProductSearchHistoryBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder3(inflater, parent);
    }

    @NonNull
    protected TagListHolder createViewHolder3(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_product_search_history_item, parent, false);
        return new TagListHolder(view);
    }

    protected void bindData(@NonNull TagListHolder holder, @NonNull ProductSearchHistoryBean bean) {
        context = holder.itemView.getContext();

        // This returns before any view is touched, so a null bean leaves the holder showing
        // whatever an earlier bind set.
        if (bean == null) {
            return;
        }

        // A null or empty contentInput hides the text with GONE, so it takes no space. Otherwise
        // the text is set and made VISIBLE again, which undoes a GONE left by an earlier bind of
        // the same recycled holder.
        if (!org.apache.commons.lang3.StringUtils.isEmpty(bean.contentInput)) {
            holder.mTvInputContentSet.setText(bean.contentInput);
            holder.mTvInputContentSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvInputContentSet.setVisibility(View.GONE);
        }

        // The listener goes on mFlTagRoot and is replaced on each bind, so it always reports the
        // bean from this bind.
        holder.mFlTagRoot.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    int position = holder.getAbsoluteAdapterPosition();
                    clickListener.onItemClick(position, bean);
                }
                // Analytics tracking runs whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class TagListHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_input_content_set)
        TextView mTvInputContentSet;
        @BindView(R2.id.fl_tag_root)
        FrameLayout mFlTagRoot;

        public TagListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(ProductSearchHistoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ProductSearchHistoryClickListener {
        void onItemClick(int position, ProductSearchHistoryBean bean);
    }
}
