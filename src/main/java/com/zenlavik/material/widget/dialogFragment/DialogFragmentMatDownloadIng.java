/*
 * Shows download progress for a material and starts the download itself when its view is created.
 * Content must be set through setMaterialContent before the dialog is shown. A video downloads as
 * one task whose progress callback writes a percentage. Images go into a parallel queue whose
 * completed and error callbacks each send a local broadcast, and the receiver registered in
 * onCreateView counts these broadcasts up to the image total. When the video completes or the
 * count passes the total, the dialog dismisses itself, the saved files are added to the gallery
 * and the finish dialog opens.
 */
package com.zenlavik.material.widget.dialogFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.zenlavik.common.model.bean.MaterialContentBean;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.material.R;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 下载中dialogfragment
 */
public class DialogFragmentMatDownloadIng extends DialogFragment {
    private LinearLayout cancelRoot;
    private TextView cancelButton;
    private TextView descText;
    private SimpleDraweeView gifView;

    private MaterialContentBean materialContent;

    /**
     * Static, so every instance shares the same list; startImageDownloadQueue clears and refills
     * it, and the receiver reads it to add the images to the gallery once the count is complete.
     */
    private static List<String> downloadedFilePaths = new ArrayList<>();//下载的文件路径列表
    /**
     * Starts at 1 so the first text reads (1/n) before any file has finished; each per-file
     * broadcast advances it.
     */
    private int currentIndex = 1;
    private boolean isVideo = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fragment_style);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.layout_fragment_dialog_mat_download_ing, container, false);
        bindViews(view);

        // Registered here and unregistered in onDestroyView, so broadcasts that arrive after the
        // view is gone do not reach this dialog.
        IntentFilter intentFilter = new IntentFilter(DOWNLOAD_MATERIAL_SINGLE_FINISH);
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).registerReceiver(downloadFinishReceiver, intentFilter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(downloadFinishReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Fixed width of 240dp in pixels, with the height wrapping the content.
        wlp.width = DensityUtils.dp2px(CoreApplication.getInstance(), 240f);
        wlp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
    }

    private void bindViews(View view) {
        cancelRoot = view.findViewById(R.id.ll_cancel_download_root_set);
        cancelButton = view.findViewById(R.id.tv_cancel_download_click);
        descText = view.findViewById(R.id.tv_desc_of_download_set);
        gifView = view.findViewById(R.id.iv_download_gif_set);
        //加载gif图片
        FrescoImageUtils.setResourceImage(gifView, R.drawable.material_download);

        // Without content no download starts and the cancel row keeps its layout state.
        if (materialContent == null) return;
        isVideo = materialContent.materialType == 3;
        // Must run after isVideo is set, because isVideo decides whether the cancel row is shown.
        updateCancelButton();
        List<MaterialContentBean.ResourceBean> resources = materialContent.matMaterialResourceList;
        if (resources == null || resources.isEmpty()) return;
        if (isVideo) {
            //视频下载
            descText.setText("准备下载");
            startVideoDownload(resources);

        } else {
            //图片和文图下载
            descText.setText("正在为您下载，请耐心等待（" + currentIndex + "/" + resources.size() + "）");
            startImageDownloadQueue(resources);
        }

    }

    private void updateCancelButton() {
        if (isVideo) {
            cancelRoot.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(v -> {
                //取消所有下载
                FileDownloader.getImpl().pauseAll();
                dismiss();
            });

        } else {
            cancelRoot.setVisibility(View.GONE);
        }
    }

    /**
     * 开始下载视频，只取第一个视频
     */
    private void startVideoDownload(List<MaterialContentBean.ResourceBean> resources) {
        if (resources == null || resources.isEmpty()) return;
        LogUtils2.logError("startVideoDownloadSingle: " + GsonUtils.toJson(resources));

        // The downloader is set up with the application context before each download starts.
        FileDownloader.setup(CoreApplication.getInstance());

        //只下载第一个，视频是单文件，此处不需要校验
        MaterialContentBean.ResourceBean resourceBean = resources.get(0);
        // The file goes into the app's image directory under a name generated from the resource
        // URL, and the same path is later passed to the gallery insert.
        final String downloadPath = AppConfig.getInstance().getImageDir().getAbsolutePath() + "/" + FileUtils.generateUniqueFileName(resourceBean.resourceUrl);
        FileDownloadListener downloadCallback = new FileDownloadListener() {
            @Override
            protected void warn(BaseDownloadTask task) {

            }

            @Override
            protected void pending(BaseDownloadTask task, int so, int all) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int so, int all) {
                // Percentage of bytes received, e.g. so = 512 of all = 2048 gives 0.25 * 100 = 25;
                // the float cast keeps integer division from giving 0.
                int pro = (int) ((so / (float) all) * 100);
                LogUtils2.logVerbose("progress: 正在下载视频--all = " + all + ", so = " + so + ",pro = " + pro + "%");
                descText.setText("正在下载视频" + pro + "%");
            }

            @Override
            protected void paused(BaseDownloadTask task, int so, int all) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                LogUtils2.logError("completed: download completed : " + task.getPath());
                descText.setText("下载完成");
                // The dialog is dismissed first, then the file is added to the gallery and the
                // finish dialog opens under its own tag, replacing any finish dialog already shown
                // there.
                dismiss();
                //更新到相册
                FileUtils.insertToGallery(downloadPath);

                MatDownloadFinishDialogHelper.show(getActivity(), DOWNLOAD_MATERIAL_MULTI_FINISH, materialContent, null);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                LogUtils2.logError("error: download error : " + e.getLocalizedMessage());

                // An error is shown in the dialog; the finish dialog does not open and nothing is
                // added to the gallery. The user can close the dialog with the cancel button.
                descText.setText("下载失败");
            }
        };

        FileDownloader.getImpl().create(resourceBean.resourceUrl)
                .setPath(downloadPath)
                .setTag((Object) resourceBean.resourceUrl)
                .setListener(downloadCallback)
                .start();
    }

    /**
     * 批量下载图片
     */
    public void startImageDownloadQueue(List<MaterialContentBean.ResourceBean> resources) {
        if (resources == null || resources.isEmpty()) return;
        LogUtils2.logError("startImageDownloadQueue: " + GsonUtils.toJson(resources));

        FileDownloader.setup(CoreApplication.getInstance());

        //创建队列
        FileDownloadQueueSet queue = new FileDownloadQueueSet(new FileDownloadListener() {
            @Override
            protected void warn(BaseDownloadTask task) {

            }

            @Override
            protected void pending(BaseDownloadTask task, int so, int all) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int so, int all) {

            }

            @Override
            protected void paused(BaseDownloadTask task, int so, int all) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                LogUtils2.logError("completed: download completed : " + task.getPath());
                //每个文件下载完成后发广播，由接收器更新进度文案
                Intent intent = new Intent(DOWNLOAD_MATERIAL_SINGLE_FINISH);
                //发送广播
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                LogUtils2.logError("error: download error : " + e.getLocalizedMessage());

                // A failed file is broadcast like a finished one, so the count still reaches the
                // total; its path is also passed to the gallery insert.
                Intent intent = new Intent(DOWNLOAD_MATERIAL_SINGLE_FINISH);
                LocalBroadcastManager.getInstance(CoreApplication.getInstance()).sendBroadcast(intent);
            }
        });

        // One task per resource, each with its path recorded in downloadedFilePaths at the same
        // index, so the later gallery loop covers every requested file.
        List<BaseDownloadTask> tasks = new ArrayList<>();

        //清除之前保存的文件列表，全部完成时用于更新到相册
        downloadedFilePaths.clear();
        for (int v = 0; v < resources.size(); v++) {
            MaterialContentBean.ResourceBean rb = resources.get(v);
            final String path = AppConfig.getInstance().getImageDir().getAbsolutePath() + "/" + FileUtils.generateUniqueFileName(rb.resourceUrl);
            downloadedFilePaths.add(path);
            BaseDownloadTask task = FileDownloader.getImpl().create(rb.resourceUrl).setPath(path).setTag((Object) rb.resourceUrl);
            tasks.add(task);
        }

        // Progress callbacks are turned off because the queue listener ignores them; each task is
        // retried once before error is called, and downloadTogether runs the tasks in parallel
        // rather than one after another.
        queue.disableCallbackProgressTimes();
        queue.setAutoRetryTimes(1);
        queue.downloadTogether(tasks);
        queue.start();
    }

    /**
     * Tag for the finish dialog, used by both the video path and the image path.
     */
    private static final String DOWNLOAD_MATERIAL_MULTI_FINISH = "download_material_multi_finish";
    /**
     * Action of the per-file broadcast, used both when sending it and when filtering the receiver.
     */
    private static final String DOWNLOAD_MATERIAL_SINGLE_FINISH = "download_material_finish";

    //用于将多图的广播接收器在dialog里注册和取消注册
    private BroadcastReceiver downloadFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case DOWNLOAD_MATERIAL_SINGLE_FINISH:
                    if (materialContent == null) return;
                    if (descText == null) return;
                    List<MaterialContentBean.ResourceBean> resources = materialContent.matMaterialResourceList;
                    if (resources == null || resources.isEmpty()) return;

                    // With 3 images the text starts at (1/3); the first broadcast raises the index
                    // to 2 and shows (2/3), the second to 3 and (3/3), and the third to 4, which
                    // exceeds the total and ends the download.
                    currentIndex++;
                    int count = resources.size();
                    if (currentIndex > count) {
                        //图片下载完成
                        if (DialogFragmentMatDownloadIng.this.getDialog().isShowing()) {
                            dismiss();
                        }
                        MatDownloadFinishDialogHelper.show(getActivity(), DOWNLOAD_MATERIAL_MULTI_FINISH, materialContent, null);

                        //更新到相册
                        for (int w = 0; w < downloadedFilePaths.size(); w++) {
                            String filePath = downloadedFilePaths.get(w);
                            LogUtils2.logError("onReceive: filePath = " + filePath);
                            FileUtils.insertToGallery(filePath);
                        }
                    } else {
                        descText.setText("正在为您下载，请耐心等待（" + currentIndex + "/" + count + "）");
                    }
                    break;

                default:
                    break;
            }
        }
    };

    public void setMaterialContent(MaterialContentBean materialContent) {
        this.materialContent = materialContent;
        LogUtils2.logError("setViewsData: materialContentBean = " + StringUtils.replace(GsonUtils.toJson(materialContent), "\\u003d", "="));
    }

    IngCallback callback = null;

    /**
     * IngCallback declares no methods, so this class stores the callback but never calls anything
     * on it.
     */
    public void setCallback(IngCallback callback) {
        this.callback = callback;
    }

    public interface IngCallback {
    }

}
