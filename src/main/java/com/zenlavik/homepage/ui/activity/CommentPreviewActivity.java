/*
 * Shows a list of comment media items full screen in a ViewPager, opened through startActivity
 * with the list as JSON, a start index and a single-item flag. initData decodes these extras and
 * calls setupViewPager, which installs the adapter, the "n/total" counter and a page listener. On
 * each page change that listener pauses the shared player from CommentVideoHolder if it is
 * preparing or playing, and on type 2 pages it may resume it. Download requests from the button or
 * the adapter pass through a storage permission request before the file is fetched and added to
 * the gallery. finish hands control to ProductDetailActivity, and onDestroy broadcasts the exit
 * and releases the shared player.
 */
package com.zenlavik.homepage.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.zenlavik.common.model.bean.SearchProductItemBeanNew;
import com.zenlavik.common.ui.adapter.PicturePagerAdapter;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.zenlavik.common.widget.video.CustomerCommentVideoJzvdStd;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.manager.CommentVideoHolder;
import com.zenlavik.homepage.ui.adapter.CommentPreviewAdapter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.toast.ToastFacade;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 *     desc   : 查看大图
 * </pre>
 */
public class CommentPreviewActivity extends BaseMVPActivity {
    /**
     * Starts as an empty list. initData replaces it only when a non-empty JSON extra is present,
     * and the later null checks cover a null result from decoding.
     */
    private List<SearchProductItemBeanNew.SlideshowListBean> slideshowList = new ArrayList<>();

    private int initialPosition = 0;
    /**
     * Index of the page shown; copied from initialPosition and updated on each page selection.
     */
    private int currentPosition;
    /**
     * When true the "n/total" counter stays hidden on every page.
     */
    private boolean singleImage;

    @BindView(R.id.view_pager_picture)
    ViewPager mViewPagerPicture;
    @BindView(R.id.tv_position_image_set)
    TextView mTvPositionImageSet;
    @BindView(R.id.iv_picture_close)
    ImageView ivPictureClose;
    @BindView(R.id.iv_download_image_click)
    ImageView mIvDownloadImageClick;

    /**
     * The extra keys here must match those read in initData. picData must be a JSON array of
     * SlideshowListBean, and positionData is stored as an int under its key.
     */
    public static void startActivity(Activity activity, String picData, int positionData, boolean isSingle) {
        Intent intent = new Intent(activity, CommentPreviewActivity.class);
        intent.putExtra("image_data_string", picData);
        intent.putExtra("position_data_string", positionData);
        intent.putExtra("IS_SINGLE", isSingle);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        getBaseViews().titleBar.setVisibility(View.GONE);
        if (getIntent().hasExtra("image_data_string")) {
            String imageDataJson = getIntent().getStringExtra("image_data_string");
            if (!StringUtils.isEmpty(imageDataJson)) {
                // A TypeToken subclass keeps the List element type, which List.class alone would
                // lose to erasure, so Gson builds SlideshowListBean objects.
                Type type = new TypeToken<List<SearchProductItemBeanNew.SlideshowListBean>>() {
                }.getType();
                slideshowList = GsonUtils.fromJsonToList(imageDataJson, type);
            }
        }
        if (getIntent().hasExtra("position_data_string")) {
            initialPosition = getIntent().getIntExtra("position_data_string", 0);
        }
        if (getIntent().hasExtra("IS_SINGLE")) {
            singleImage = getIntent().getBooleanExtra("IS_SINGLE", false);
        }
        // With no items the pager never gets an adapter and stays empty, while the close button,
        // bound separately, still works.
        if (slideshowList == null || slideshowList.isEmpty()) {
            return;
        }
        currentPosition = initialPosition;
        setupViewPager(currentPosition, slideshowList);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() on both the close button and the adapter's dismiss request,
        // and calls attachSharedVideo on ProductDetailActivity's static instance.
        ProductDetailActivity.instance.attachSharedVideo();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses whichever Jzvd player is current, so playback stops while the screen is not in
        // the foreground.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Below API 23 the bars are left as they are. From 23 up ImmersionBar hides the status and
        // navigation bars and lets content draw under them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // 沉浸式
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    @Override
    protected void onDestroy() {
        /*视频所在界面，发送广播告知退出*/
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("check_video_or_pic_exit"));
        // Releases the shared player and clears the holder, so a later getVideo returns null.
        CommentVideoHolder.getInstance().release();
        CommentVideoHolder.getInstance().setVideo(null);
        super.onDestroy();
    }

    /**
     * Records that a page change paused the video. Only while this is set does a later type 2 page
     * resume it, and the resume clears it.
     */
    private boolean videoPausedByPager;

    /**
     * setup viewpager
     *
     * @param currentPosition
     */
    private void setupViewPager(int currentPosition, List<SearchProductItemBeanNew.SlideshowListBean> slideshowList) {
        if (slideshowList == null || slideshowList.isEmpty()) {
            return;
        }

        CommentPreviewAdapter pagerAdapter = new CommentPreviewAdapter(this, slideshowList);
        mViewPagerPicture.setAdapter(pagerAdapter);
        // Keeps every page instantiated instead of letting the pager destroy pages outside its
        // default window; with five items, all five stay alive.
        mViewPagerPicture.setOffscreenPageLimit(slideshowList.size());
        // The page listener is added only below, so this first selection never reaches it. The
        // counter here and the button check at the end set the starting state directly.
        mViewPagerPicture.setCurrentItem(currentPosition);
        if (singleImage) {
            mTvPositionImageSet.setVisibility(View.GONE);
        } else {
            mTvPositionImageSet.setVisibility(View.VISIBLE);
            // The counter is one-based: starting at index 1 of 3 shows "2/3".
            mTvPositionImageSet.setText((currentPosition + 1) + "/" + slideshowList.size());
        }

        pagerAdapter.setPreviewListener(new PicturePagerAdapter.PicturePagerListener() {
            @Override
            public void onDismissRequested() {
                finish();
            }

            @Override
            public void onSaveRequested(String imageUrl) {
                // The adapter's save request takes the same permission path as the download
                // button, using the URL the adapter supplies.
                requestDownloadPermission(imageUrl);
            }
        });

        mViewPagerPicture.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils2.logError("onPageSelected: position = " + position);
                if (singleImage) {
                    mTvPositionImageSet.setVisibility(View.GONE);
                } else {
                    mTvPositionImageSet.setVisibility(View.VISIBLE);
                    mTvPositionImageSet.setText((position + 1) + "/" + slideshowList.size());
                }
                // The player comes from the single shared CommentVideoHolder rather than from the
                // page, so the same player is paused and resumed whichever page is selected.
                SearchProductItemBeanNew.SlideshowListBean mItem = CommentPreviewActivity.this.slideshowList.get(position);
                CustomerCommentVideoJzvdStd video = CommentVideoHolder.getInstance().getVideo();
                // remember that the pager stopped the video so it can be resumed on a video page
                if (video != null && (video.state == Jzvd.STATE_PREPARING || video.state == Jzvd.STATE_PLAYING)) {
                    videoPausedByPager = true;
                    Jzvd.goOnPlayOnPause();
                }
                // Type 2 items hide the download button and other items show it. A resume happens
                // only when the pager caused the pause and the player now reports STATE_PAUSE.
                if (mItem.type == 2) {
                    mIvDownloadImageClick.setVisibility(View.GONE);
                    if (videoPausedByPager && video != null && video.state == Jzvd.STATE_PAUSE) {
                        Jzvd.goOnPlayOnResume();
                        videoPausedByPager = false;
                    }
                } else {
                    mIvDownloadImageClick.setVisibility(View.VISIBLE);
                }
                // onClickDownload does not read this field; it asks the pager for its current
                // item.
                CommentPreviewActivity.this.currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Only index 0 is checked here: a type 2 item at index 0 hides the button, and any other
        // start index shows it whatever its type.
        if (currentPosition == 0 && slideshowList.get(0).type == 2) {
            mIvDownloadImageClick.setVisibility(View.GONE);
        } else {
            mIvDownloadImageClick.setVisibility(View.VISIBLE);
        }
    }

    private void requestDownloadPermission(String imageUrl) {
        // Request code 10001 asks for WRITE_EXTERNAL_STORAGE. On grant the download starts; on
        // refusal nothing happens.
        new PermissionRequest(new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, List<String> perms) {
                downloadImage(imageUrl);
            }

            @Override
            public void onFailed(int requestCode, List<String> perms) {
            }
        }).request(this, 10001, true, true, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void downloadImage(String imageUrl) {
        // The query string is removed first, so both the fetch and the generated file name use the
        // bare URL.
        imageUrl = ImageUrlUtils.stripQuery(imageUrl);
        String fileName = FileUtils.generateUniqueFileName(imageUrl);
        final String filePath = AppConfig.getInstance().getImageDir().getAbsolutePath() + "/" + fileName;
        BitmapDownloader.download(imageUrl, filePath, new FileDownloadListener() {
            @Override
            protected void progress(BaseDownloadTask task, int increaseBytesCount, int totalBytesCount) {

            }

            // Only completion is acted on: it shows a success toast and adds the file to the
            // gallery using the path built above. The progress, pause, pending, warn and error
            // callbacks do nothing.
            @Override
            protected void completed(BaseDownloadTask task) {
                LogUtils2.logError("completed: task.getFilename = " + task.getFilename() + "----" + task.getPath());
                ToastFacade.show(CoreApplication.getInstance().getString(R.string.string_image_save_success));
                FileUtils.insertToGallery(filePath);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytesCount, int totalBytesCount) {

            }

            @Override
            protected void pending(BaseDownloadTask task, int prepareBytesCount, int totalBytesCount) {

            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable throwable) {

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_comment_preview;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * No presenter is created, so the screen runs without MVP logic of its own.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.iv_picture_close)
    public void onClickClose() {
        finish();
    }

    @OnClick(R.id.iv_download_image_click)
    public void onClickDownload() {
        // Guards an empty list and an out-of-range current item before indexing, then takes the
        // URL from the item at the pager's current position.
        if (slideshowList == null || slideshowList.isEmpty()) {
            return;
        }
        int position = mViewPagerPicture.getCurrentItem();
        if (position < 0 || position >= slideshowList.size()) {
            return;
        }
        requestDownloadPermission(slideshowList.get(position).url);
    }

}
