/*
 * Shows tab labels in a RecyclerView. Each TabHomeBean's tabName and isSelected set the label's
 * text and selected state, and a row click reports the holder's current adapter position to the
 * OnTabClickListener. The provider never changes isSelected itself, so the highlighted tab moves
 * only when the beans change and the rows are bound again.
 */
package com.zenlavik.homepage.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.model.bean.TabHomeBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class HomeTabMiddleProvider extends ItemProvider {

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Casts assume matching types; anything else throws ClassCastException.
        bindItem((HomeTabMiddleHolder) holder, (TabHomeBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return createHolder(inflater, root);
    }

    @NonNull
    protected HomeTabMiddleHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // Null parent, so the layout's root view gets no layout params from a parent at inflation.
        View itemView = inflater.inflate(R.layout.home_tab_middle_item, null);
        return new HomeTabMiddleHolder(itemView);
    }

    protected void bindItem(@NonNull HomeTabMiddleHolder holder, @NonNull TabHomeBean homeProduct) {
        if (homeProduct == null) {
            return;
        }

        // 数据绑定
        holder.mTvHomeTabMiddleSet.setText(homeProduct.tabName);
        // Set on every bind, true or false, so a recycled holder drops the selected state it had
        // for another tab. State-list drawables and colors in the layout can react to it.
        holder.mTvHomeTabMiddleSet.setSelected(homeProduct.isSelected);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabClickListener != null) {
                    // The position is read at click time, so it reflects inserts and removals made
                    // since binding. It is RecyclerView.NO_POSITION (-1) while the holder has no
                    // position, and that value is passed on unchecked.
                    tabClickListener.onTabSelected(holder.getAbsoluteAdapterPosition());
                }
            }
        });
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }
    /**
     * While null, tab clicks do nothing.
     */
    private OnTabClickListener tabClickListener;
    public static class HomeTabMiddleHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_home_tab_set)
        TextView mTvHomeTabMiddleSet;

        public HomeTabMiddleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTabClickListener {
        void onTabSelected(int position);
    }
}
