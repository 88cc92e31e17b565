/*
 * Renders one picture from a material's comments as a square image cell in a RecyclerView and
 * reports taps by adapter position. BaseItemProvider calls createViewHolder and bindViewHolder,
 * which forward to createPictureHolder and bindPicture. bindPicture sizes the square from the
 * screen width and loads a width-resized URL through Fresco. It also installs a click listener
 * that calls the PictureClickListener set by setPictureListener.
 */
package com.zenlavik.material.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.model.bean.MaterialContentBean;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.material.R;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.recyclerview.BaseItemProvider;

import org.apache.commons.lang3.StringUtils;

/** 素材评论图片 */
public class MaterialPictureProvider extends BaseItemProvider {

    /**
     * Optional. When it is null, taps are still tracked but no listener is told.
     */
    private PictureClickListener pictureListener;

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object o) {
        // The cast is unchecked: the item must be a MaterialContentBean.ResourceBean, or a
        // ClassCastException is thrown.
        bindPicture((CommentPictureHolder) holder, (MaterialContentBean.ResourceBean) o);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createPictureHolder(inflater, parent);
    }

    @NonNull
    protected CommentPictureHolder createPictureHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CommentPictureHolder(inflater.inflate(R.layout.material_picture_item, null));
    }

    protected void bindPicture(@NonNull CommentPictureHolder holder, @NonNull MaterialContentBean.ResourceBean bean) {

        // A null bean or an empty URL returns before the holder is touched, so its size, image and
        // listener stay as they were last bound.
        if (null == bean || StringUtils.isEmpty(bean.resourceUrl)) {
            return;
        }

        Context context = holder.itemView.getContext();
        ViewGroup.LayoutParams lp = holder.mIvMaterialImgSet.getLayoutParams();

        // twoPicALine gives two cells per row, otherwise three. For example, on a 1080-pixel
        // screen where dp2px returns 342 for 114 and 120 for 40, the sides are (1080-342)/2 = 369
        // and (1080-120)/3 = 320.
        if (bean.twoPicALine) {
            int w = (DisplayUtils.getScreenWidth() - DensityUtils.dp2px(context, 114.0F)) / 2;
            lp.height = lp.width = w;
        } else {
            int w = (DisplayUtils.getScreenWidth() - DensityUtils.dp2px(context, 40.0F)) / 3;
            lp.height = lp.width = w;
        }
        holder.mIvMaterialImgSet.setLayoutParams(lp);

        String url = ImageUrlUtils.resizeWidth(bean.resourceUrl, lp.width);
        LogUtils2.logDebug("onBindViewHolder: " + url);
        FrescoImageUtils.setImageUri(holder.mIvMaterialImgSet, url);
        holder.mIvMaterialImgSet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != pictureListener) {
                    // The position is read at tap time, so it follows later moves of the item.
                    // RecyclerView returns NO_POSITION (-1) if the holder is no longer bound.
                    pictureListener.onPictureClick(holder.getAbsoluteAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setPictureListener(PictureClickListener pictureListener) {
        this.pictureListener = pictureListener;
    }

    static
    public class CommentPictureHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img_set)
        SimpleDraweeView mIvMaterialImgSet;
        public CommentPictureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface PictureClickListener {
        void onPictureClick(int position);
    }
}
