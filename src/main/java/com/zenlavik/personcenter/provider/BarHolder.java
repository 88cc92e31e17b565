/*
 * A list-row view holder whose constructor binds the row's main image and its selection-marker
 * image from the item view through ButterKnife.
 */
package com.zenlavik.personcenter.provider;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlavik.personcenter.R2;

public class BarHolder extends RecyclerView.ViewHolder {
    @BindView(R2.id.bar_iv)
    ImageView mBarIV;
    @BindView(R2.id.bar_select)
    ImageView mSelectIV;
    public BarHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


}
