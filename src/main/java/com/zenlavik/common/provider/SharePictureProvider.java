/*
 * Shows one shared comment image (ImgBean.attachUrl) as a square thumbnail in a RecyclerView row.
 * bindViewHolder computes a cell width of a third of the screen minus 90 dp, sizes the image
 * view's layout params to a square slightly smaller than that, then loads a quality-reduced URL
 * resized to the cell width through FrescoImageUtils. The root layout field is bound by the holder
 * but not used during bind.
 */
package com.zenlavik.common.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.GroupShareBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.renbeto.core.recyclerview.ItemProvider;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.DisplayUtils;

import org.apache.commons.lang3.StringUtils;

public class SharePictureProvider extends ItemProvider<GroupShareBean.MaterialContentBean.ImgBean, SharePictureProvider.SharePictureHolder> {

    @NonNull
    @Override
    protected SharePictureHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The null parent means the root's XML layout parameters are not kept, and the image
        // view's params set in bind decide the thumbnail size.
        return new SharePictureHolder(inflater.inflate(R.layout.group_picture_item, null));
    }

    @Override
    protected void bindViewHolder(@NonNull SharePictureHolder holder, @NonNull GroupShareBean.MaterialContentBean.ImgBean bean) {
        // When the StringUtils.isEmpty check on attachUrl is true, nothing is sized or loaded.
        if (StringUtils.isEmpty(bean.attachUrl)) {
            return;
        }
        Context context = holder.itemView.getContext();
        // For example, a 720 px screen at density 2 has 90 dp = 180 px, giving (720 - 180) / 3 =
        // 180 px per cell. The division truncates toward zero.
        int widthScreen = (DisplayUtils.getScreenWidth() - DensityUtils.dp2px(90f)) / 3;
        //按屏幕宽度设置图片宽高
        ViewGroup.LayoutParams layoutParams2 = holder.mIvCommentImgSet.getLayoutParams();
        if (layoutParams2 != null) {
            // Width and height get the same value, cell minus 5 dp, so 180 - 10 = 170 px at
            // density 2. Nothing is resized if the params are null.
            layoutParams2.width = widthScreen - DensityUtils.dp2px(5f);
            layoutParams2.height = widthScreen - DensityUtils.dp2px(5f);
            holder.mIvCommentImgSet.setLayoutParams(layoutParams2);
            LogUtils2.d("onBindViewHolder: " + " layoutParams2.width  = " + layoutParams2.width + ", " + " layoutParams2.height = " + layoutParams2.height);
        }
        //据实际宽度调整图片的实际URL宽度
        String resizeUrlByWidth = ImageUrlUtils.resizeWidth(ImageUrlUtils.compressQuality30(bean.attachUrl), widthScreen);
        LogUtils2.d("onBindViewHolder: " + "resizeUrlByWidth = " + resizeUrlByWidth);
        // The corner radius is 0, so the image keeps square corners.
        FrescoImageUtils.setRoundedImageUri(holder.mIvCommentImgSet, resizeUrlByWidth, 0);
    }

    public static class SharePictureHolder extends RecyclerView.ViewHolder {
        @BindView(5880)
        RelativeLayout mRlRootSet;
        @BindView(5132)
        SimpleDraweeView mIvCommentImgSet;

        public SharePictureHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
