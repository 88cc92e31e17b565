/*
 * Turns media picked from a gallery into files and adds them to an on-screen image list. Picked
 * items are reordered so that videos come first. Each real path is then used as is for a video, or
 * decoded and saved as a compressed copy in the cache directory. Every resulting file is inserted
 * before the last entry of imageFiles. After that, the static add-button flag in
 * UploadPictureProvider and the static hint text are recomputed, the adapter's items are replaced,
 * and the listener is told about the new file.
 */
package com.zenlavik.personcenter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenlavik.personcenter.provider.UploadPictureProvider;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;
import com.renbeto.core.util.BitmapUtil;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureRecycleView extends BKRecyclerView {
    BaseRecyclerAdapter adapter;

    /**
     * 判断图片张数
     */
    public static int maxCount = 4;

    private File outputImage;
    /**
     * The last entry always stays at the end because files are inserted in front of it, so the
     * hint and add-button checks count size minus one as the number of picked files.
     */
    private List<File> imageFiles;
    public static String hintText = "添加图片/视频\n(0/4)";
    /**
     * 添加按钮上显示的已添加数量提示
     */
    public static String MODIFY_COUNT = hintText;

    private ImageAddListener listener;

    public PictureRecycleView(Context context) {
        super(context);
    }

    public PictureRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PictureRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOutputImage(File outputImage) {
        this.outputImage = outputImage;
    }

    public File getOutputImage() {
        return this.outputImage;
    }

    /**
     * MODIFY_COUNT is static, so every instance shares the last text written here. Example:
     * maxCount 4 and a list size of 3 give (2/4). Sizes 0 and 1 restore hintText.
     */
    private void updateHint() {
        if (this.imageFiles.size() <= 1) {
            this.MODIFY_COUNT = hintText;
        } else {
            this.MODIFY_COUNT = "添加图片/视频\n(" + (this.imageFiles.size() - 1) + "/" + maxCount + ")";
        }
    }

    private void setOutImageList(ArrayList<LocalMedia> resultList) {
        if (resultList == null || resultList.isEmpty()) {
            return;
        }
        // 视频排在最前面
        ArrayList<LocalMedia> temporary = new ArrayList<>();
        // Items for which PictureMimeType.isHasVideo(getMimeType()) is true go to index 0, so they end up in reverse order.
        // Others keep their order. For example, [A, V1, B, V2] becomes [V2, V1, A, B].
        for (int i = 0; i < resultList.size(); i++) {
            LocalMedia media = resultList.get(i);
            if (PictureMimeType.isHasVideo(media.getMimeType())) {
                temporary.add(0, media);
            } else {
                temporary.add(media);
            }
        }
        LogUtils2.logError("setOutImageList: " + GsonUtils.toJson(temporary));
        for (int i = 0; i < temporary.size(); i++) {
            LocalMedia media = temporary.get(i);
            LogUtils2.logError("setOutImageList: videoThumbnailPath = " +  media.getVideoThumbnailPath());
            setOutImage(media.getRealPath());
        }
    }

    private void setOutImage(String imagePath) {
        LogUtils2.logError("setOutImage: imagePath = " + imagePath);
        if (imagePath != null) {
            // Each non-video path is compressed into its own new file in the cache directory.
            if (FileUtils.isVideoFile(imagePath)) {
                this.outputImage = new File(imagePath);
            } else {
                // The nanoTime prefix gives two picks with the same file name separate cache
                // files.
                this.outputImage = new File(getContext().getCacheDir(),
                        System.nanoTime() + "_" + new File(imagePath).getName());
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                BitmapUtil.saveCompressed(bitmap, this.outputImage, 2 * 1024);
            }
            notifyImagesChanged();
        } else {
            // A null path adds nothing and skips the listener, and only a toast is shown.
            ToastUtils.cancel(getContext(), "failed to get file", true);
        }
    }

    private void notifyImagesChanged() {
        // Inserting at size() - 1 keeps the last entry last and requires the list to hold at least
        // one element.
        this.imageFiles.add(this.imageFiles.size() - 1, this.outputImage);
        // With maxCount 4, the flag turns off at five entries: four picked files plus the last
        // entry.
        if (this.imageFiles.size() >= (maxCount + 1)) {
            UploadPictureProvider.hasAddButton = false;
        } else {
            UploadPictureProvider.hasAddButton = true;
        }
        updateHint();

        int len = this.imageFiles.size();
        // Example: at size 5 only the first four entries go to the adapter, which leaves out the
        // last one. At size 4, subList(0, 4) is the whole list.
        if (len >= maxCount) {
            adapter.replaceItems(this.imageFiles.subList(0, maxCount));
        } else {
            adapter.replaceItems(this.imageFiles);
        }

        if (this.listener != null) {
            this.listener.onImageAdded(this.outputImage);
        }
    }

    public void setOnListener(ImageAddListener listener) {
        this.listener = listener;
    }

    public interface ImageAddListener {
        void onImageAdded(File imageFile);
    }
}
