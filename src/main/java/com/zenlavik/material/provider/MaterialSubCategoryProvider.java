/*
 * Binds sub-category beans into tab-like rows of a RecyclerView. createHolder inflates a row and
 * the holder wires its views through ButterKnife. bindViewHolder then sets the name and the
 * selected state, and shows or hides three spacer views based on the row's position and the
 * adapter's item count. The showTopSpace flag, fixed at construction, chooses between a top spacer
 * on every row and a leading placeholder on the first row only. Clicks go to the listener
 * registered through setClickListener, which is read when the click happens, so it may be set
 * after rows are bound.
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
import com.zenlavik.material.model.bean.MaterialCategoryDetailBean;
import com.renbeto.core.recyclerview.BaseItemProvider;

public class MaterialSubCategoryProvider extends BaseItemProvider<MaterialCategoryDetailBean.MatMaterialSubCategoryBean, MaterialSubCategoryProvider.SkuTagListHolder> {

    private Context context;
    private SubCategoryClickListener clickListener;
    private boolean showTopSpace;

    public MaterialSubCategoryProvider(boolean showTopSpace) {
        this.showTopSpace = showTopSpace;
    }

    @NonNull
    @Override
    protected SkuTagListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SkuTagListHolder(inflater.inflate(R.layout.layout_sub_category_item, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull SkuTagListHolder holder, @NonNull MaterialCategoryDetailBean.MatMaterialSubCategoryBean subCategory) {
        context = holder.itemView.getContext();
        holder.mTvTagNameSet.setText(subCategory.categoryName);

        // Selection is set in both branches because holders are recycled and would otherwise keep
        // the previous item's state.
        if (subCategory.IS_TAG_SELECTED) {
            //选中
            holder.mTvTagNameSet.setSelected(true);
        } else {
            //未选中
            holder.mTvTagNameSet.setSelected(false);
        }

        if (!showTopSpace) {
            holder.mViewTopSpaceSet.setVisibility(View.GONE);

            // With showTopSpace false and three rows, only the row at position 0 shows the
            // placeholder and rows 1 and 2 hide it.
            if (holder.getAbsoluteAdapterPosition() == 0) {
                holder.mViewHolderPlaceSet.setVisibility(View.VISIBLE);
            } else {
                holder.mViewHolderPlaceSet.setVisibility(View.GONE);
            }
        } else {
            holder.mViewTopSpaceSet.setVisibility(View.VISIBLE);
            holder.mViewHolderPlaceSet.setVisibility(View.GONE);
        }

        //大于4个分类的时候，最后一个放置右边空白
        if (getAdapter().getItemCount() > 4) {
            // With six items, only position 5 shows the right spacer; with four or fewer items,
            // every row hides it.
            if (holder.getAbsoluteAdapterPosition() == getAdapter().getItemCount() - 1) {
                holder.mViewTabRightHolderSet.setVisibility(View.VISIBLE);
            } else {
                holder.mViewTabRightHolderSet.setVisibility(View.GONE);
            }
        } else {
            holder.mViewTabRightHolderSet.setVisibility(View.GONE);
        }

        //标签的点击事件，已选中的不再回调
        holder.mFlTagRoot.setOnClickListener(v -> {
            if (clickListener != null) {
                // The selected flag is read from the bean at click time, so a later change to the
                // bean takes effect without rebinding.
                if (subCategory.IS_TAG_SELECTED) {
                    return;
                } else {
                    // The position is taken at click time and can be RecyclerView.NO_POSITION (-1)
                    // if the row has already been removed from the adapter.
                    clickListener.onItemClick(holder.getAbsoluteAdapterPosition(), subCategory);
                }
            }
        });
    }

    public static class SkuTagListHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_tag_name_set)
        TextView mTvTagNameSet;
        @BindView(R2.id.view_holder_place_set)
        View mViewHolderPlaceSet;
        @BindView(R2.id.fl_tag_root)
        FrameLayout mFlTagRoot;
        @BindView(R2.id.view_tab_right_holder_set)
        View mViewTabRightHolderSet;
        @BindView(R2.id.view_top_space_set)
        View mViewTopSpaceSet;

        public SkuTagListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SubCategoryClickListener {
        void onItemClick(int position, MaterialCategoryDetailBean.MatMaterialSubCategoryBean item);
    }

    /**
     * Replacing the listener also affects rows that are already bound, since their click handlers
     * read this field on each click.
     */
    public void setClickListener(SubCategoryClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
