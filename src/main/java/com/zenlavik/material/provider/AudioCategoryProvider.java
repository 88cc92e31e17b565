/*
 * Renders one audio category row for a RecyclerView list built from item providers. The base
 * provider calls createViewHolder and bindViewHolder, which cast and forward to the overridable
 * createCategoryHolder and bindCategory. Binding picks the row image, fills in the name and item
 * count, and routes row clicks to a listener set through setCategoryListener. The listener field
 * is read when a click happens, so setting it after rows are bound still reaches them.
 */
package com.zenlavik.material.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.material.R;
import com.zenlavik.material.R2;
import com.zenlavik.material.model.bean.AudioCategoryBean;
import com.renbeto.core.recyclerview.BaseItemProvider;
import org.apache.commons.lang3.StringUtils;

public class AudioCategoryProvider extends BaseItemProvider {

    private AudioCategoryClickListener categoryListener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object object) {
        // The casts assume the adapter only routes CategoryHolder views and CategoryAudioListBean
        // items to this provider; anything else throws ClassCastException.
        bindCategory((CategoryHolder) holder, (AudioCategoryBean.CategoryAudioListBean) object);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createCategoryHolder(inflater, parent);
    }

    @NonNull
    protected CategoryHolder createCategoryHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with a null parent means the inflater does not apply the root layout
        // parameters from the layout file.
        return new CategoryHolder(inflater.inflate(R.layout.layout_audio_category_list_item, null));
    }

    protected void bindCategory(@NonNull CategoryHolder holder, @NonNull final AudioCategoryBean.CategoryAudioListBean category) {
        holder.itemView.getContext();
        // A null item returns early, so a recycled row keeps whatever it showed for its previous
        // item.
        if (category == null) {
            return;
        }
        // Image priority is collection icon, then thumbnail URL, then default image; a collection
        // entry that also has a thumbnail URL still shows the collection icon.
        if (category.isCollection) {
            FrescoImageUtils.setResourceImage(holder.mIvImgSet, R.mipmap.audio_collection_ct);
        } else {
            if (StringUtils.isNotEmpty(category.thumbnailUrl)) {
                FrescoImageUtils.setImageUri(holder.mIvImgSet, category.thumbnailUrl);
            } else {
                FrescoImageUtils.setResourceImage(holder.mIvImgSet, R.mipmap.audio_default_image);
            }
        }
        holder.mtvAudioCtNameSet.setText(category.categoryName);
        // The count is wrapped in parentheses, so a materialMusicNum of 12 displays as "(12)".
        holder.mtvAudioCtCountSet.setText("(" + category.materialMusicNum + ")");
        // A new listener is set on every bind so a recycled row reports the category it currently
        // shows, not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a listener the click still reaches the analytics call below but does
                // nothing else.
                if (null != categoryListener) {
                    categoryListener.onCategoryClick(category);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Holds the row's image, name and count views, filled by ButterKnife when the holder is
     * constructed.
     */
    public static class CategoryHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_img_set)
        SimpleDraweeView mIvImgSet;
        @BindView(R2.id.tv_audio_ct_name_set)
        TextView mtvAudioCtNameSet;
        @BindView(R2.id.tv_audio_ct_count_set)
        TextView mtvAudioCtCountSet;

        public CategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setCategoryListener(AudioCategoryClickListener listener) {
        this.categoryListener = listener;
    }

    /**
     * Receives the category bean of the clicked row.
     */
    public interface AudioCategoryClickListener {
        void onCategoryClick(AudioCategoryBean.CategoryAudioListBean bean);
    }

}
