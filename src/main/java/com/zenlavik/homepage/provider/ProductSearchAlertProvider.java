/*
 * Renders product search suggestions as RecyclerView rows and reports row taps. The base
 * ItemProvider calls createViewHolder, which inflates the row layout into a CustomerHolder, and
 * then bindViewHolder, which casts the item to a ProductListBean and fills the name view with its
 * highlighted text. A tap goes to whichever listener was set through setOnItemClickListener at the
 * moment of the tap, because the click handler reads the field only when it fires.
 */
package com.zenlavik.homepage.provider;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.SearchAllProductBean;
import com.zenlavik.common.utils.EmojiHelper;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.recyclerview.ItemProvider;

public class ProductSearchAlertProvider extends ItemProvider {

    private static String keyword;
    private Context context;
    private ProductSearchAlertClickListener clickListener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts are unchecked, so only ProductListBean items and CustomerHolder instances may
        // be routed to this provider; anything else throws ClassCastException.
        bindData((CustomerHolder) holder, (SearchAllProductBean.ProductListBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder2(inflater, parent);
    }

    public static void setKeyword(String keyword) {
        ProductSearchAlertProvider.keyword = keyword;
    }

    @NonNull
    protected CustomerHolder createViewHolder2(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing the parent lets its layout params apply, and false leaves attaching the row to
        // the RecyclerView.
        View view = inflater.inflate(R.layout.list_item_product_search_alert, parent, false);
        return new CustomerHolder(view);
    }

    protected void bindData(@NonNull CustomerHolder holder, @NonNull SearchAllProductBean.ProductListBean bean) {
        context = holder.itemView.getContext();
        String highlightName = bean.highlightName;
        // A null or empty highlightName sets empty text, so a recycled holder does not keep the
        // previous row's name.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(highlightName)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(highlightName);
            // The builder is handed to EmojiHelper together with its own text and offset 0 before
            // display, so any spans it adds show up in the TextView.
            EmojiHelper.getInstance(CoreApplication.getInstance()).applySearchHighlight(ssb, ssb.toString(), 0);
            holder.mTvConNameSet.setText(ssb);
        } else {
            holder.mTvConNameSet.setText("");
        }

        // The listener is replaced on every bind, so a recycled row always reports the bean it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read at tap time and can be RecyclerView.NO_POSITION while
                    // the row is being removed.
                    int position = holder.getAbsoluteAdapterPosition();
                    clickListener.onItemClick(position, bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class CustomerHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_con_name_set)
        TextView mTvConNameSet;

        public CustomerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(ProductSearchAlertClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ProductSearchAlertClickListener {
        void onItemClick(int position, SearchAllProductBean.ProductListBean bean);
    }
}
