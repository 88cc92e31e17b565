/*
 * Fills search-history rows, each showing up to three parts of a past search: a category name, a
 * recommended tag wrapped as #name#, and the typed text. createHolder inflates the row.
 * bindViewHolder shows each part only when its source value is non-empty and hides it otherwise.
 * Clicks on the row root go to the listener set through setClickListener, together with the row's
 * current position and the bean.
 */
package com.zenlavik.material.provider;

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

import com.zenlavik.material.R;
import com.zenlavik.material.R2;
import com.zenlavik.material.model.bean.MaterialHistoryBean;
import com.renbeto.core.recyclerview.BaseItemProvider;
import org.apache.commons.lang3.StringUtils;

public class MaterilaSearchHistoryProvider extends BaseItemProvider<MaterialHistoryBean, MaterilaSearchHistoryProvider.TagListHolder> {

    private Context context;
    private SearchHistoryClickListener clickListener;

    @NonNull
    @Override
    protected TagListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TagListHolder(inflater.inflate(R.layout.layout_material_search_history_item, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull TagListHolder holder, @NonNull MaterialHistoryBean history) {
        context = holder.itemView.getContext();

        // A null bean returns before any view or click handler is touched, so the holder keeps
        // whatever it showed for its previous item.
        if (history == null) {
            return;
        }

        // The missing-bean branch and the StringUtils.isEmpty branch both clear the text and hide the
        // view. This keeps a recycled holder from showing an earlier entry's category.
        if (history.mCategoryBean != null) {
            if (!StringUtils.isEmpty(history.mCategoryBean.categoryName)) {
                holder.mTvSearchCategorySet.setText(history.mCategoryBean.categoryName);
                holder.mTvSearchCategorySet.setVisibility(View.VISIBLE);
            } else {
                holder.mTvSearchCategorySet.setText("");
                holder.mTvSearchCategorySet.setVisibility(View.GONE);
            }
        } else {
            holder.mTvSearchCategorySet.setText("");
            holder.mTvSearchCategorySet.setVisibility(View.GONE);
        }

        if (history.mRecommendTagBean != null) {
            if (!StringUtils.isEmpty(history.mRecommendTagBean.tagName)) {
                // A tag named spring is shown as #spring#; StringUtils.isEmpty treats both null
                // and "" as empty, so neither reaches this line.
                holder.mTvSearchTagSet.setText("#" + history.mRecommendTagBean.tagName + "#");
                holder.mTvSearchTagSet.setVisibility(View.VISIBLE);
            } else {
                holder.mTvSearchTagSet.setText("");
                holder.mTvSearchTagSet.setVisibility(View.GONE);
            }
        } else {
            holder.mTvSearchTagSet.setText("");
            holder.mTvSearchTagSet.setVisibility(View.GONE);
        }

        // A null or empty input hides the view, and in that case its text is left as it was.
        if (!StringUtils.isEmpty(history.contentInput)) {
            holder.mTvInputContentSet.setText(history.contentInput);
            holder.mTvInputContentSet.setVisibility(View.VISIBLE);
        } else {
            holder.mTvInputContentSet.setVisibility(View.GONE);
        }

        //标签的点击事件
        holder.mFlTagRoot.setOnClickListener(v -> {
            if (clickListener != null) {
                // The position is read at click time and can be RecyclerView.NO_POSITION (-1) if
                // the row has been removed; the listener field is also read at click time.
                clickListener.onItemClick(holder.getAbsoluteAdapterPosition(), history);
            }
        });
    }

    public static class TagListHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_search_category_set)
        TextView mTvSearchCategorySet;
        @BindView(R2.id.tv_search_tag_set)
        TextView mTvSearchTagSet;
        @BindView(R2.id.tv_input_content_set)
        TextView mTvInputContentSet;
        @BindView(R2.id.fl_tag_root)
        FrameLayout mFlTagRoot;

        public TagListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SearchHistoryClickListener {
        void onItemClick(int position, MaterialHistoryBean item);
    }

    /**
     * Rows that are already bound pick up the new listener, because their handlers read this field
     * on each click.
     */
    public void setClickListener(SearchHistoryClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
