/*
 * Supplies selectable suggestion-type rows from SuggestTypeBean items through the ItemProvider
 * base. createViewHolder inflates suggest_type_list_item into a SuggestTypeHolder, and
 * bindViewHolder casts and forwards to bindItem. bindItem shows typeName, mirrors isChecked into
 * the text view's selected state and sets a click handler reporting position and isChecked to
 * listener. The provider never changes isChecked itself, so the selected look changes only when
 * the bean is updated and the row is bound again.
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
import com.zenlavik.personcenter.R2;
import com.zenlavik.personcenter.model.bean.SuggestTypeBean;
import com.renbeto.core.recyclerview.ItemProvider;

public class SuggestTypeProvider extends ItemProvider {
    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        // A non-SuggestTypeBean item here throws ClassCastException.
        bindItem((SuggestTypeHolder) holder, (SuggestTypeBean) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @NonNull
    protected SuggestTypeHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a null parent, the root's layout_* attributes are not resolved against the list.
        return new SuggestTypeHolder(inflater.inflate(R.layout.suggest_type_list_item, null));
    }

    protected void bindItem(@NonNull SuggestTypeHolder suggestTypeHolder, @NonNull SuggestTypeBean suggestTypeBean) {
        // A null bean leaves the recycled row's text, selection and handler from its previous
        // item.
        if (suggestTypeBean == null) {
            return;
        }
        suggestTypeHolder.mTvSuggestTypeClick.setText(suggestTypeBean.typeName);
        // Both branches set the state explicitly so a recycled row never keeps an earlier row's
        // selection.
        if (suggestTypeBean.isChecked) {
            suggestTypeHolder.mTvSuggestTypeClick.setSelected(true);
        } else {
            suggestTypeHolder.mTvSuggestTypeClick.setSelected(false);
        }

        // The handler sits on the text view, not itemView, so only taps on that view are reported.
        suggestTypeHolder.mTvSuggestTypeClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    // isChecked is read from the bean at click time, i.e. the state before this
                    // tap; position is the current adapter position, or -1 if the holder has left
                    // the adapter.
                    listener.onSuggestTypeClick(suggestTypeHolder.getAbsoluteAdapterPosition(), suggestTypeBean.isChecked);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public static class SuggestTypeHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_suggest_type_click)
        TextView mTvSuggestTypeClick;

        public SuggestTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One listener shared by all rows; when null, taps are only tracked.
     */
    private OnSuggestTypeClickListener listener;

    public interface OnSuggestTypeClickListener {
        /**
         * isChecked carries the bean's state before the tap, not a toggled value.
         */
        public void onSuggestTypeClick(int position, boolean isChecked);
    }
}
