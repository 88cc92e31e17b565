/*
 * Item provider for a list of invoice titles. Each row shows the title's company name, and tapping
 * the row passes that InvoiceTitleListBean to the OnTitleSelectListener. Butter Knife fills the
 * holder's text view in its constructor, and the listener is read at tap time.
 */
package com.zenlavik.personcenter.provider;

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
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.model.bean.invoice.InvoiceTitleListBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class InvoiceTileSelectProvider extends ItemProvider {
    private OnTitleSelectListener mListener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindTitleItem((TitleListHolder) holder, (InvoiceTitleListBean) item);
    }

    @NonNull @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return createTitleHolder(layoutInflater, parent);
    }

    @NonNull
    protected TitleListHolder createTitleHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with no parent, so the root's layout parameters are dropped and the
        // RecyclerView assigns defaults.
        View ItemView = inflater.inflate(R.layout.invoice_title_list_pop_item, null);
        return new TitleListHolder(ItemView);
    }

    protected void bindTitleItem(@NonNull TitleListHolder holder, @NonNull final InvoiceTitleListBean title) {
        // A null title returns before any view is touched, so a recycled row keeps the text and
        // click listener from its previous item.
        if(title == null){
            return;
        }
        holder.mTvTitleClick.setText(title.company);
        // The whole row is the tap target. The closure captures this title, so each bind replaces
        // the previous row's listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTitleSelected(title);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    public void setOnTitleSelectListener(OnTitleSelectListener listener) {
        mListener = listener;
    }

    public static class TitleListHolder extends RecyclerView.ViewHolder {
        @BindView(7320) TextView mTvTitleClick;

        public TitleListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTitleSelectListener {
        void onTitleSelected(InvoiceTitleListBean data);
    }
}
