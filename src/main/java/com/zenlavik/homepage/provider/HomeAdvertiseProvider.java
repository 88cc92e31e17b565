/*
 * Shows ad images in RecyclerView rows. bindItem sizes the image view from the static adWidth and
 * adHeight and downloads the ad image to a file in the app image directory. When the download
 * completes, it decodes that file into the view: as an animated GifDrawable when the URL contains
 * ".gif", and as a plain Drawable otherwise. A per-bind token kept in the view's tag stops a late
 * download from an earlier bind of a recycled holder from replacing the current image. Row clicks
 * pass the bound bean to the listener set through setOnAdClickListener.
 */
package com.zenlavik.homepage.provider;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.zenlavik.common.model.bean.GetAdByPositionBean;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.recyclerview.ItemProvider;

import java.io.File;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.GifDrawable;

public class HomeAdvertiseProvider extends ItemProvider {

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Casts assume matching types; any other holder or item class throws ClassCastException.
        bindItem((HomeAdvertiseHolder) holder, (GetAdByPositionBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return createHolder(inflater, root);
    }

    @NonNull
    protected HomeAdvertiseHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // Inflated with a null parent, so the layout's root view gets no layout params from a
        // parent here.
        View itemView = inflater.inflate(R.layout.home_advertise_list_item, null);
        return new HomeAdvertiseHolder(itemView);
    }

    protected void bindItem(@NonNull HomeAdvertiseHolder holder, @NonNull GetAdByPositionBean homeAdBean) {
        // Returns early on null, leaving the recycled holder's old image and click listener in
        // place.
        if (homeAdBean == null) {
            return;
        }
        LogUtils2.logVerbose("onBindViewHolder: " + holder.getAbsoluteAdapterPosition());
        // 調整尺寸大小
        ViewGroup.LayoutParams layoutParams = holder.mIvImgSet.getLayoutParams();
        // A view without layout params keeps its current size. Otherwise both dimensions come from
        // the static fields, which are 0 until assigned, and that gives a 0 by 0 view.
        if(layoutParams != null) {
            layoutParams.width = adWidth;
            layoutParams.height = adHeight;
            holder.mIvImgSet.setLayoutParams(layoutParams);
        }

        // 設置廣告图片
        String imageUrl = homeAdBean.adImageUrl;
        LogUtils2.logVerbose("onBindViewHolder: " + homeAdBean.adImageUrl);
        // 下載图片
        String localName = FileUtils.generateUniqueFileName(imageUrl);
        // Example: with image dir "/data/img" and generated name "f1", filePath is
        // "/data/img/f1_".
        String filePath = AppConfig.getInstance().getImageDir().getAbsolutePath()
                + "/" + localName + "_";
        // Each bind stores a fresh Object as the view's tag. A download from this holder's earlier
        // bind can finish while the holder shows another ad, and the identity check in completed()
        // then drops it. Any other code that sets this view's tag also makes completed() return
        // early.
        final Object bindToken = new Object();
        holder.mIvImgSet.setTag(bindToken);
        // The listener captures this bind's holder, imageUrl and filePath. Only completed(task) has a body;
        // every other override is empty.
        BitmapDownloader.download(imageUrl, filePath, new FileDownloadListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                LogUtils2.logVerbose("completed: task.getFilename = " + task.getFilename() + "----" + task.getPath());
                if (holder.mIvImgSet.getTag() != bindToken) {
                    return;
                }
                // 设置圖片
                if (StringUtils.contains(imageUrl, ".gif")) {
                    GifDrawable gifFromFile;
                    try {
                        File file = new File(filePath);
                        // The file is deleted only after the drawable is built and set. If the
                        // constructor throws IOException, the view keeps its previous image and
                        // the file stays on disk.
                        gifFromFile = new GifDrawable(file);
                        holder.mIvImgSet.setImageDrawable(gifFromFile);
                        // 删除文件
                        file.delete();
                        LogUtils2.logVerbose("completed: delete");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Drawable.createFromPath returns null when the file cannot be decoded, and
                    // setting null clears the image. Files on this branch are not deleted.
                    Drawable drawable = Drawable.createFromPath(filePath);
                    holder.mIvImgSet.setImageDrawable(drawable);
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable ex) {
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        });
        // The listener is replaced on every bind so that it captures the current bean.
        // adClickListener is read at click time, so a listener set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adClickListener != null) {
                    adClickListener.onAdClick(homeAdBean);
                }
            }
        });
    }

    /**
     * While null, row clicks do nothing.
     */
    private OnAdClickListener adClickListener;

    public void setOnAdClickListener(OnAdClickListener listener) {
        this.adClickListener = listener;
    }

    public interface OnAdClickListener {
        void onAdClick(GetAdByPositionBean adBean);
    }

    /**
     * Shared by every instance and every row. As static ints they start at 0.
     */
    public static int adWidth;
    public static int adHeight;

    public static class HomeAdvertiseHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.gif_image_set)
        GifImageView mIvImgSet;

        public HomeAdvertiseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
