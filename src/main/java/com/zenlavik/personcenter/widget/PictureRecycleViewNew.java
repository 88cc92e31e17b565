/*
 * Shows picked photos and videos in a four-column grid and uploads them one by one. init must be
 * called first, because it stores the activity and upload tag and builds the layout manager,
 * decoration and GridImageAdapter. Tapping the add cell requests storage and then camera
 * permission before opening AppOpenGalleyActivity. The picked items arrive as JSON in
 * handleActivityResult, which fills in missing sizes, removes duplicates, puts videos first and
 * replaces the adapter data on the UI thread. That list is then uploaded in sequence through
 * PersonCenterApi, with uploadCount as the cursor, and the listener hears each start, each
 * uploaded URL and the end.
 */
package com.zenlavik.personcenter.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.model.bean.FileUploadBean;
import com.zenlavik.common.widget.layoutManager.FullyGridLayoutManager;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api2.PersonCenterApi;
import com.zenlavik.personcenter.provider.GridImageAdapter;
import com.zenlavik.personcenter.ui.activity.AppOpenGalleyActivity;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.toast.ToastFacade;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PictureRecycleViewNew extends RecyclerView {

    /**
     * 判断图片张数
     */
    public static int maxCount = 4;
    /**
     * Built in setupRecyclerView, so every method that touches it, including handleActivityResult,
     * needs init to have run.
     */
    private GridImageAdapter adapter;
    private Activity activity;
    private UploadListener listener;

    /**
     * Position in the current result list of the next file to upload. It moves on only after a
     * successful upload and is reset to 0 only when the add cell is tapped.
     */
    private int uploadCount = 0;
    /**
     * The retry budget covers the whole batch, not each file, because only onAddPicClick resets
     * it.
     */
    private int retryCount = 0;  // 上传失败后的重试次数
    private final List<LocalMedia> pictureList = new ArrayList<>();

    private String uploadTag;

    public PictureRecycleViewNew(Context context) {
        super(context);
    }

    public PictureRecycleViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PictureRecycleViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Activity activity, String uploadTag) {
        this.activity = activity;
        this.uploadTag = uploadTag;
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // 设置四列的网格布局
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity.getBaseContext(), 4, GridLayoutManager.VERTICAL, false);
        // The 4 here matches the span count of the spacing decoration and the adapter's max count
        // set below.
        setLayoutManager(manager);

        // 禁用变更动画
        ItemAnimator itemAnimator = getItemAnimator();
        // RecyclerView's default DefaultItemAnimator extends SimpleItemAnimator, so the cast holds
        // unless another animator has been set. With change animations off, the notifyItemChanged
        // call in handleActivityResult redraws the cell without a cross-fade.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // 添加网格间距装饰
        int spacing = DensityUtil.dip2px(activity.getBaseContext(), 3);
        addItemDecoration(new GridSpacingItemDecoration(4, spacing, false));

        // 初始化适配器，传入图片列表
        adapter = new GridImageAdapter(activity.getBaseContext(), pictureList);
        // The adapter limit is the literal 4. handleActivityResult reads it back through
        // getMaxCount and also compares against the static maxCount, and both start at 4.
        adapter.setMaxCount(4);
        setAdapter(adapter);

        // 设置点击事件
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }

            @Override
            public void onAddPicClick() {
                // Resetting both counters before the picker opens lets the next result upload from
                // its first item with a fresh retry budget.
                uploadCount = 0;
                retryCount = 0;
                // Storage permission (request code 101) is asked first, and camera permission
                // (10000) only after storage is granted. The gallery opens only when both are
                // granted, and a denial of either just ends the flow.
                new PermissionRequest(new PermissionCallback() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        new PermissionRequest(new PermissionCallback() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                LogUtils2.logError("onSucceed: 1111111");
                                // The current adapter data goes to the picker as a JSON string,
                                // and handleActivityResult reads the answer from the RESULT_PHOTO
                                // extra.
                                AppOpenGalleyActivity.start(activity, GsonUtils.toJson(adapter.getData()));
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                LogUtils2.logError("onFailed: 1111111");
                            }
                        }).request(activity, 10000, Manifest.permission.CAMERA);
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {

                    }
                }).request(activity, 101, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
    }

    /**
     * Uploads only the item at uploadCount, and the success callback calls this method again, so
     * files go up strictly one after another. The chain ends when uploadCount reaches maxCount or
     * the list size, or meets a null item. Example with three items: uploads run for 0, 1 and 2.
     * After the third success uploadCount is 3, the recursive call returns at once and
     * onUploadFinished fires.
     */
    private void uploadPictures(ArrayList<LocalMedia> resultList) {
        if (resultList == null) {
            return;
        }
        if (uploadCount >= maxCount) {
            return;
        }

        if (uploadCount >= resultList.size()) {
            return;
        }
        LocalMedia localMedia = resultList.get(uploadCount);
        if (localMedia == null) {
            return;
        }
        final ArrayList<LocalMedia> temp = resultList;
        if (listener != null) {
            // Fired before every file, not once per batch.
            listener.onUploadStart();
        }
        PersonCenterApi.getInstance().uploadCertificateFile(localMedia, uploadTag, new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                FileUploadBean fileUploadBean = (FileUploadBean) data;
                handleUploadResult(fileUploadBean);
            }

            protected void handleUploadResult(FileUploadBean data) {
                LogUtils2.logError("onCallSuccess: mUploadCount = " + uploadCount);
                if (data != null && listener != null) {
                    // The index is the item's position in the reordered result list, reported
                    // before uploadCount is advanced.
                    listener.onFileUploaded(data.url, uploadCount);
                }
                uploadCount++;
                LogUtils2.logError("onCallSuccess: mUploadCount = " + uploadCount);
                uploadPictures(temp);

                // This check runs after the next upload has already been started, and it matches
                // when the item just uploaded was the last in the list.
                if (uploadCount == temp.size()) {
                    if (listener != null) {
                        listener.onUploadFinished();
                    }
                }
            }

            @Override
            protected void onCallFail(int errCode, String errMsg) {
                // A null or empty message falls back to the generic service-error string.
                if (StringUtils.isEmpty(errMsg)) {
                    ToastFacade.show(activity.getString(R.string.string_service_error));
                } else {
                    ToastFacade.show(errMsg);
                }
                // Retries repeat the same item, since uploadCount is unchanged. retryCount values
                // 0 to 3 pass, so the batch gets at most four retries. On the next failure the
                // chain stops and onUploadFinished is never called.
                if(retryCount <= 3) {
                    retryCount++;
                    uploadPictures(temp);
                }

            }
        });
    }

    public void setOnListener(UploadListener listener) {
        this.listener = listener;
    }

    public interface UploadListener {
        void onUploadStart();

        void onFileUploaded(String url, int index);

        void onUploadFinished();
    }

    /**
     * 处理activity返回的结果
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param intent 返回的数据
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtils2.logError("onActivityResultOperation: resultCode = " + resultCode + ", requestCode = " + requestCode);
        // requestCode and resultCode are only logged, and any non-null intent with a non-empty
        // RESULT_PHOTO extra is processed.
        if (intent != null) {
            String resultPhoto = intent.getStringExtra("RESULT_PHOTO");
            // Returns when the extra is null or empty.
            if (!StringUtils.isNotEmpty(resultPhoto)) {
                return;
            }

            // The anonymous TypeToken subclass keeps the generic List<LocalMedia> type for Gson,
            // which a plain class literal would lose.
            Type typeSure = new TypeToken<List<LocalMedia>>() {
            }.getType();
            List<LocalMedia> selectList = GsonUtils.fromJsonToList(resultPhoto, typeSure);
            LogUtils2.logError("onActivityResult: resultList = " + GsonUtils.toJson(selectList));
            if (selectList == null || selectList.isEmpty()) {
                return;
            }

            for (int index = 0; index < selectList.size(); index++) {
                LocalMedia localMedia = selectList.get(index);
                // Only items with 0 in getWidth() or getHeight() are refilled. Items matching neither PictureMimeType.isHasImage nor
                // PictureMimeType.isHasVideo keep their zero values.
                if (localMedia.getWidth() == 0 || localMedia.getHeight() == 0) {
                    if (PictureMimeType.isHasImage(localMedia.getMimeType())) {
                        // The size is read from the file at getPath() and written back onto the
                        // item, which is later placed in the adapter and uploaded.
                        com.luck.picture.lib.entity.MediaExtraInfo mediaExtraInfo = MediaUtils.getImageSize(getContext(), localMedia.getPath());
                        localMedia.setWidth(mediaExtraInfo.getWidth());
                        localMedia.setHeight(mediaExtraInfo.getHeight());
                    } else if (PictureMimeType.isHasVideo(localMedia.getMimeType())) {
                        com.luck.picture.lib.entity.MediaExtraInfo mediaExtraInfo = MediaUtils.getVideoSize(getContext(), localMedia.getPath());
                        localMedia.setWidth(mediaExtraInfo.getWidth());
                        localMedia.setHeight(mediaExtraInfo.getHeight());
                    }
                }
                // The lines below only log each item's paths, flags and sizes and change nothing.
                LogUtils2.logError("onActivityResultOperation: ==============mkmkmkmkmkmk===============");
                LogUtils2.logError("onActivityResultOperation: 文件名: " + localMedia.getFileName());
                LogUtils2.logError("onActivityResultOperation: 是否压缩:" + localMedia.isCompressed());
                LogUtils2.logError("onActivityResultOperation: 压缩:" + localMedia.getCompressPath());
                LogUtils2.logError("onActivityResultOperation: 初始路径:" + localMedia.getPath());
                LogUtils2.logError("onActivityResultOperation: 绝对路径:" + localMedia.getRealPath());
                LogUtils2.logError("onActivityResultOperation: availablePath路径:" + localMedia.getAvailablePath());
                LogUtils2.logError("onActivityResultOperation: 是否裁剪:" + localMedia.isCut());
                LogUtils2.logError("onActivityResultOperation: 裁剪路径:" + localMedia.getCutPath());
                LogUtils2.logError("onActivityResultOperation: 是否开启原图:" + localMedia.isOriginal());
                LogUtils2.logError("onActivityResultOperation: 原图路径:" + localMedia.getOriginalPath());
                LogUtils2.logError("onActivityResultOperation: 沙盒路径:" + localMedia.getSandboxPath());
                LogUtils2.logError("onActivityResultOperation: 水印路径:" + localMedia.getWatermarkPath());
                LogUtils2.logError("onActivityResultOperation: 视频缩略图:" + localMedia.getVideoThumbnailPath());
                LogUtils2.logError("onActivityResultOperation: 原始宽高: " + localMedia.getWidth() + "x" + localMedia.getHeight());
                LogUtils2.logError("onActivityResultOperation: 裁剪宽高: " + localMedia.getCropImageWidth() + "x" + localMedia.getCropImageHeight());
                LogUtils2.logError("onActivityResultOperation: 文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(localMedia.getSize()));
            }

            ArrayList<LocalMedia> result = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia localMedia = selectList.get(i);
                // Duplicates, as judged by LocalMedia.equals, are dropped and the first occurrence is
                // kept. Items with PictureMimeType.isHasVideo(getMimeType()) true are prepended, so they come out in reverse
                // order.
                if (!result.contains(localMedia)) {
                    // 视频排在最前面
                    if (PictureMimeType.isHasVideo(localMedia.getMimeType())) {
                        result.add(0, localMedia);
                    } else {
                        result.add(localMedia);
                    }
                }
            }
            LogUtils2.logError("onActivityResult: " + GsonUtils.toJson(result));

            // Activity.runOnUiThread runs the block at once when already on the main thread and
            // posts it otherwise. Both the adapter notifications and the upload start happen
            // there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Example with getMaxCount() 4 and two items currently in the adapter: a
                    // four-item result gives oldSize 3, and a three-item result gives oldSize 2.
                    // That many positions from 0 are reported removed before the new items are
                    // inserted.
                    boolean isDataChanged = result.size() == adapter.getMaxCount();
                    int oldSize = isDataChanged ? adapter.getData().size() + 1 : adapter.getData().size();
                    adapter.notifyItemRangeRemoved(0, oldSize);
                    adapter.getData().clear();
                    adapter.getData().addAll(result);
                    adapter.notifyItemRangeInserted(0, result.size());
                    // Below maxCount, the position right after the data is refreshed, for example
                    // position 2 for a two-item result.
                    if (result.size() < maxCount) {
                        adapter.notifyItemChanged(result.size());
                    }
                    // The upload starts from uploadCount, which is 0 only if onAddPicClick reset
                    // it before this result arrived.
                    uploadPictures(result);
                }
            });
        }
    }
}
