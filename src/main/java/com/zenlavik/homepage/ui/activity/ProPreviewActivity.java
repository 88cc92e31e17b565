/*
 * Full-screen pager that previews a product's slideshow of images and a video. It is launched with
 * the list as a JSON string plus a start position, a single-image flag and the product id and
 * name. initData reads the extras into fields and, if the list is non-empty, setupViewPager
 * attaches ProPreviewAdapter and a page listener. On each page change the listener updates the
 * position label, pauses or resumes the shared video from ProVideoHolder, hides the download
 * button on video items and records an image-click event with the product fields. Saving an image
 * goes through requestStoragePermission and then downloadImage, which writes into the app image
 * directory and the gallery.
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
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.model.bean.SearchProductItemBeanNew;
import com.zenlavik.common.ui.adapter.PicturePagerAdapter;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.zenlavik.common.util.SensorsTracker;
import com.zenlavik.common.widget.video.CustomerProVideoJzvdStd;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.R2;
import com.zenlavik.homepage.manager.ProVideoHolder;
import com.zenlavik.homepage.ui.adapter.ProPreviewAdapter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.toast.ToastFacade;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ProPreviewActivity extends BaseMVPActivity {

    @BindView(R2.id.view_pager_picture)
    ViewPager mViewPagerPicture;
    @BindView(R2.id.tv_position_image_set)
    TextView mTvPositionImageSet;
    @BindView(R2.id.iv_download_image_click)
    ImageView mIvDownloadImageClick;
    @BindView(R2.id.iv_picture_close)
    ImageView ivPictureClose;
    /**
     * 传到适配器需要传列表,用于生成视图使用
     */
    private List<SearchProductItemBeanNew.SlideshowListBean> slideshowList = new ArrayList();
    /**
     * 初始化的位置
     */
    private int initialPosition = 0;

    /**
     * 商品id，用于埋点属性
     */
    private String proId;
    /**
     * 商品名字，用于埋点属性
     */
    private String proName;
    /**
     * 当前显示的位置
     */
    private int currentPosition;
    /**
     * 视频是否正在播放及切换item后重新播放视频
     */
    private boolean wasVideoPlaying;

    /**
     * 用于是否为单一图片
     * true,单一图片,false：图片集合，用于隐藏图片集合的角标
     */
    private boolean isSingleImage;

    /**
     * Passes empty strings for the product id and name, so tracking events from this entry carry
     * "" for both.
     */
    public static void startActivity(Activity mActivity, String imageListData, int position,boolean isSingle) {
        launch(mActivity, imageListData, position,isSingle, "", "");
    }

    /**
     * The extra keys written here have to match the ones initData reads. "position_data_string"
     * carries an int despite its key name.
     */
    public static void launch(Activity mActivity, String imageListData, int position, boolean isSingle, String proId, String proName) {
        Intent intent = new Intent(mActivity, ProPreviewActivity.class);
        intent.putExtra("image_data_string", imageListData);
        intent.putExtra("position_data_string", position);
        intent.putExtra("IS_SINGLE", isSingle);
        intent.putExtra("pro_id", proId);
        intent.putExtra("PRO_NAME", proName);
        mActivity.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Hides the base header's title bar so the pager fills the screen.
        getHeader().titleLayout.setVisibility(View.GONE);
        if (getIntent().hasExtra("image_data_string")) {
            String imageDataString = getIntent().getStringExtra("image_data_string");
            if (!StringUtils.isEmpty(imageDataString)) {
                // An absent or empty extra leaves the initial empty list in place. A null parse
                // result is caught by the check below.
                slideshowList = GsonUtils.fromJsonToList(imageDataString, new TypeToken<List<SearchProductItemBeanNew.SlideshowListBean>>() {
                }.getType());
            }
        }
        if (getIntent().hasExtra("position_data_string")) {
            initialPosition = getIntent().getIntExtra("position_data_string",0);
        }
        if (getIntent().hasExtra("IS_SINGLE")) {
            isSingleImage = getIntent().getBooleanExtra("IS_SINGLE",false);
        }
        if(getIntent().hasExtra("pro_id")) {
            proId = getIntent().getStringExtra("pro_id");
        }
        if(getIntent().hasExtra("PRO_NAME")) {
            proName = getIntent().getStringExtra("PRO_NAME");
        }
        LogUtils2.logError("init: mProId = "+proId+", mProName = "+proName);

        // With no items the pager is never given an adapter, so the screen shows no pages.
        if (slideshowList == null || slideshowList.isEmpty()) {
            return;
        }

        currentPosition = initialPosition;
        setupViewPager(initialPosition, slideshowList);

    }

    @Override
    public void finish() {
        super.finish();
        // Requires ProductDetailActivity.instance to be non-null whenever this screen finishes,
        // because the shared video is handed back to it here.
        ProductDetailActivity.instance.attachSharedVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback of any current player while this screen is in the background.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Below API 23 the system bars keep their default state. From API 23 up, ImmersionBar
        // hides the status and navigation bars on every resume.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Sent through LocalBroadcastManager before super.onDestroy so local receivers learn that
        // the preview has closed.
        Intent intent = new Intent("check_video_or_pic_exit");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        super.onDestroy();
    }

    private void setupViewPager(int position, List<SearchProductItemBeanNew.SlideshowListBean> slideshowList) {
        if (slideshowList == null || slideshowList.isEmpty()) {
            return;
        }
        ProPreviewAdapter adapter = new ProPreviewAdapter(this, slideshowList);
        mViewPagerPicture.setAdapter(adapter);
        // The offscreen limit equals the item count, so every page stays created. With 5 items all
        // 5 pages are kept, and the video page is not rebuilt when the user swipes away from it.
        mViewPagerPicture.setOffscreenPageLimit(slideshowList.size());
        mViewPagerPicture.setCurrentItem(position);
       if (isSingleImage){
           mTvPositionImageSet.setVisibility(View.GONE);
       }else {
           mTvPositionImageSet.setVisibility(View.VISIBLE);
           // The label is 1-based: position 0 of 4 items shows "1/4".
           mTvPositionImageSet.setText((position + 1) + "/" + slideshowList.size());
       }

        // A dismiss request from a page finishes the activity. A save request asks for storage
        // permission and then downloads the given URL.
        adapter.setPreviewListener(new PicturePagerAdapter.PicturePagerListener() {
            @Override
            public void onDismissRequested() {
                finish();
            }

            @Override
            public void onSaveRequested(final String url) {
                requestStoragePermission(url);
            }
        });


        mViewPagerPicture.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils2.logError("onPageSelected: position = "+position);
                if (isSingleImage) {
                    mTvPositionImageSet.setVisibility(View.GONE);
                } else {
                    mTvPositionImageSet.setVisibility(View.VISIBLE);
                    mTvPositionImageSet.setText((position + 1) + "/" + slideshowList.size());
                }

                final SearchProductItemBeanNew.SlideshowListBean imageBean = ProPreviewActivity.this.slideshowList.get(position);
                CustomerProVideoJzvdStd video = ProVideoHolder.getInstance().getVideo();
                if (video != null) {
                    // A preparing or playing video is paused and flagged when any page is
                    // selected, so coming back to a video page can resume it.
                    if (video.state == Jzvd.STATE_PREPARING || video.state == Jzvd.STATE_PLAYING) {
                        wasVideoPlaying = true;
                        Jzvd.goOnPlayOnPause();
                    }
                }

                // This code treats type 2 as the video item. It hides the download button for that
                // item and shows it for every other type.
                if (imageBean.type == 2) {
                    mIvDownloadImageClick.setVisibility(View.GONE);

                    // The video resumes only if this listener paused it and it is still paused.
                    // Otherwise the video is set up from item 0's URL, and only when item 0 is a
                    // video.
                    if (wasVideoPlaying && video != null && video.state == Jzvd.STATE_PAUSE) {
                        Jzvd.goOnPlayOnResume();
                        wasVideoPlaying = false;//还原
                    } else if (ProPreviewActivity.this.slideshowList != null&&!ProPreviewActivity.this.slideshowList.isEmpty()) { //首次加载视频
                        SearchProductItemBeanNew.SlideshowListBean slideshowListBean = ProPreviewActivity.this.slideshowList.get(0);
                        if (slideshowListBean.type==2 && video != null){
                            video.setUp(slideshowListBean.url, "", Jzvd.SCREEN_NORMAL);
                        }
                    }
                } else {
                    mIvDownloadImageClick.setVisibility(View.VISIBLE);
                }
                // imageOrder counts images from 1. With a video first, position 2 gives 2. Without
                // one, position 2 gives 3.
                if(imageBean.type!=2){
                    int imageOrder;
                    if(ProPreviewActivity.this.slideshowList.get(0).type==2){
                        //有视频，且在第一个
                        imageOrder = position;
                    }else {
                        //没有视频
                        imageOrder = position+1;
                    }
                    // The image-click event carries the product id and name, the image order, the
                    // platform and the app version. A JSONException is reported to UmengAnalytics
                    // and the event is skipped.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("commodityID", proId);
                        jsonObject.put("commodityName", proName);
                        jsonObject.put("imageOrder", imageOrder+"");
                        jsonObject.put("platformType", "Android");
                        jsonObject.put("version", AppConfig.getInstance().versionName);
                        LogUtils2.logError("onDestroy: "+GsonUtils.toJson(jsonObject));
                        SensorsTracker.trackTimerEnd2("commodityImageClick", jsonObject);

                    } catch (JSONException e) {

                        UmengAnalytics.reportError(ProPreviewActivity.this.getApplicationContext(),e);
                    }
                }


                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //第一次进来如果是视频，不显示下载按钮
        if(position==0&&slideshowList.get(0).type==2){
            mIvDownloadImageClick.setVisibility(View.GONE);
        }else {
            mIvDownloadImageClick.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses request code 10001 for WRITE_EXTERNAL_STORAGE. The image is downloaded only on success,
     * and a denial does nothing.
     */
    private void requestStoragePermission(final String url) {
        LogUtils2.logError("checkAndRequestPermission: ==========");
        PermissionRequest permissionRequest = new PermissionRequest(new PermissionCallback() {

            @Override
            public void onSucceed(int requestCode, List<String> perms) {
                downloadImage(url);
            }

            @Override
            public void onFailed(int requestCode, List<String> perms) {

            }
        });
        permissionRequest
                .request(this,
                        10001,
                        true,
                        true,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * The query string is stripped from the URL before it is used both for the download and for
     * the unique file name, which goes in the app image directory. Only completion gives feedback,
     * with a success toast and a gallery insert. The other callbacks are empty, so a failed
     * download shows nothing.
     */
    private void downloadImage(final String imageurl){
        String pictriteURl = ImageUrlUtils.stripQuery(imageurl);
        String filename = FileUtils.generateUniqueFileName(pictriteURl);
        final String downloadFilePath = AppConfig.getInstance()
                .getImageDir().getAbsolutePath() + "/" + filename;
        LogUtils2.logError("downloadImage: downloadFilePath = "+downloadFilePath);
        BitmapDownloader.download(pictriteURl, downloadFilePath, new FileDownloadListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                LogUtils2.logError("completed: task.getFilename = "+task.getFilename()+"----"+task.getPath());
                ToastFacade.show(CoreApplication.getInstance().getString(R.string.string_image_save_success));
                FileUtils.insertToGallery(downloadFilePath);
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pro_preview;
    }
    @Override
    protected String getTitleText() {
        return null;
    }




    @OnClick(R2.id.iv_picture_close)
    public void onClickClose() {

        finish();

    }

    /**
     * Saves the item the pager currently shows. Out-of-range indexes and an empty list are
     * ignored.
     */
    @OnClick(R2.id.iv_download_image_click)
    public void onClickDownload() {
        if(slideshowList!=null&&!slideshowList.isEmpty()){
            int currentItem = mViewPagerPicture.getCurrentItem();
            if(currentItem<0||currentItem>slideshowList.size()-1)return;
            requestStoragePermission(slideshowList.get(currentItem).url);
        }

    }
}
