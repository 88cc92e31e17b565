package com.zenlavik.personcenter.provider;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zenlavik.common.model.bean.TempleteBarBean;
import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BaseItemProvider;

/**
 * One poster template of the QR-code screen: its picture, and a mark on the template whose id is
 * the selected one. A tap hands the template to the listener.
 */
public class TempleteBarProvider extends BaseItemProvider<TempleteBarBean, BarHolder> {

    private OnTempleteClickListener listener;
    private String selectedId;

    public TempleteBarProvider(OnTempleteClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @NonNull
    @Override
    protected BarHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BarHolder(inflater.inflate(R.layout.templete_bar_list_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BarHolder holder, @NonNull TempleteBarBean bean) {
        Glide.with(holder.itemView.getContext()).load(bean.url).into(holder.mBarIV);
        boolean selected = TextUtils.equals(bean.id, selectedId);
        bean.isSelected = selected;
        holder.mSelectIV.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTempleteClick(bean);
                }
            }
        });
    }

    public interface OnTempleteClickListener {
        void onTempleteClick(TempleteBarBean bean);
    }
}
