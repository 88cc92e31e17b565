/*
 * Shows one shared image (ImgBean.attachUrl) as a square thumbnail sized from the screen width.
 * bindViewHolder first works out a cell width of a third of the screen minus 90 dp and sets the
 * image view's width and height from it. It then requests a quality-reduced, width-resized image
 * URL and passes it to FrescoImageUtils with a corner radius of 0. The holder's two spacer views
 * are bound but not changed here.
 */
package com.zenlavik.common.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class SharePictureNProvider extends ItemProvider<GroupShareBean.MaterialContentBean.ImgBean, SharePictureNProvider.SharePictureNHolder> {

    @NonNull
    @Override
    protected SharePictureNHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a null parent, the root's XML layout parameters are dropped, so the displayed size
        // depends on the params set on the image view during bind.
        return new SharePictureNHolder(inflater.inflate(R.layout.share_picture_n_item, null));
    }

    @Override
    protected void bindViewHolder(@NonNull SharePictureNHolder holder, @NonNull GroupShareBean.MaterialContentBean.ImgBean bean) {
        // When the StringUtils.isEmpty check on attachUrl is true, binding stops before any sizing or loading.
        if (StringUtils.isEmpty(bean.attachUrl)) {
            return;
        }
        // For example, a 1080 px screen at density 3 has 90 dp = 270 px, so the cell is (1080 -
        // 270) / 3 = 270 px. Integer division drops any remainder.
        int widthScreen = (DisplayUtils.getScreenWidth() - DensityUtils.dp2px(90f)) / 3;
        //按屏幕宽度设置图片宽高
        ViewGroup.LayoutParams layoutParams2 = holder.mIvProImgSet.getLayoutParams();
        if (layoutParams2 != null) {
            // The square side is the cell less 5 dp, so 270 - 15 = 255 px at density 3. This step
            // is skipped if the view has no params yet.
            layoutParams2.width = widthScreen - DensityUtils.dp2px(5f);
            layoutParams2.height = widthScreen - DensityUtils.dp2px(5f);
            holder.mIvProImgSet.setLayoutParams(layoutParams2);
            LogUtils2.d("onBindViewHolder: " + " layoutParams2.width  = " + layoutParams2.width + ", " + " layoutParams2.height = " + layoutParams2.height);
        }
        //据实际宽度调整图片的实际URL宽度
        String resizeUrlByWidth = ImageUrlUtils.resizeWidth(ImageUrlUtils.compressQuality30(bean.attachUrl), widthScreen);
        LogUtils2.d("onBindViewHolder: " + "resizeUrlByWidth = " + resizeUrlByWidth);
        // A radius of 0 gives square corners.
        FrescoImageUtils.setRoundedImageUri(holder.mIvProImgSet, resizeUrlByWidth, 0);
    }

    public static class SharePictureNHolder extends RecyclerView.ViewHolder {
        @BindView(5194)
        SimpleDraweeView mIvProImgSet;
        @BindView(6537)
        View mViewSpaceSet;
        @BindView(6530)
        View mViewSpaceBottomSet;

        public SharePictureNHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
