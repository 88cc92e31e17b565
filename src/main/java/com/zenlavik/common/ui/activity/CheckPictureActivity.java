/*
 * Displays a full-screen, swipeable set of images and lets the user save the current one to the
 * device gallery. The caller passes a JSON array of image URLs and a starting index. initData
 * parses them, and showImages builds the ViewPager, the 1-based position counter and the adapter
 * callbacks. Saves from both the download button and the adapter go through requestSaveImage. Once
 * write-storage permission is granted, it downloads the image without its query string into the
 * app image directory and adds the file to the gallery.
 */
package com.zenlavik.common.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.zenlavik.common.R;
import com.zenlavik.common.ui.adapter.PicturePagerAdapter;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ImageUrlUtils;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CheckPictureActivity extends BaseMVPActivity {
    @BindView(R.id.view_pager_picture)
    ViewPager mViewPagerPicture;
    /**
     * 下载图片
     */
    @BindView(R.id.iv_download_image_click)
    ImageView mIvDownloadImageClick;
    /**
     * 1/8
     */
    @BindView(R.id.tv_position_image_set)
    TextView mTvPositionImageSet;

    /**
     * Starts empty rather than null and is replaced only when the extra holds non-empty JSON; the
     * parsed result can still be null, which the later checks allow for.
     */
    private List<String> imageUrls=new ArrayList<>();
    private int currentPosition=0;

    /**
     * imageUrls here is the JSON array string, not a list; the slide-up enter animation is applied
     * right after launch.
     */
    public static void startActivity(Activity activity,String imageUrls,int position){
        Intent intent=new Intent(activity,CheckPictureActivity.class);
        intent.putExtra("image_data_string",imageUrls);
        // The position is stored as an int despite the extra name and is read back with
        // getIntExtra.
        intent.putExtra("position_data_string",position);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.popup_enter_bottom,R.anim.popup_exit_bottom);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_check_picture;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initData() {
        getHeader().dividerView.setVisibility(View.GONE);
        if(getIntent().hasExtra("image_data_string")){
            String imageData = getIntent().getStringExtra("image_data_string");
            if(!StringUtils.isEmpty(imageData)){
               this.imageUrls=GsonUtils.fromJsonToList(imageData, new TypeToken<List<String>>() {}.getType());
            }
        }
        if(getIntent().hasExtra("position_data_string")){
            currentPosition=getIntent().getIntExtra("position_data_string",0);
        }
        // With no URLs the pager gets no adapter and the counter keeps its layout text.
        if(imageUrls!=null&&!imageUrls.isEmpty()){
            showImages(currentPosition,imageUrls);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Below API 23 the system bars are left as they are; from 23 on, ImmersionBar hides them
        // on every resume so the images fill the screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .hideBar(BarHide.FLAG_HIDE_BAR)  //隐藏状态栏或导航栏或两者
                .init();
    }

    private void showImages(int position, final List<String> imageData) {
        if(imageData==null||imageData.isEmpty()){
            return;
        }
        final PicturePagerAdapter adapter = new PicturePagerAdapter(this, imageData);
        mViewPagerPicture.setAdapter(adapter);
        // Keeps every page alive, so each image stays loaded once created and memory grows with
        // the list size.
        mViewPagerPicture.setOffscreenPageLimit(imageData.size());
        mViewPagerPicture.setCurrentItem(position);

        // The counter is 1-based: starting at index 2 of 5 images shows 3/5, and it updates on
        // each page selection.
        mTvPositionImageSet.setText((position + 1) + "/" + imageData.size());
        adapter.setListener(new PicturePagerAdapter.PicturePagerListener() {
            @Override
            public void onDismissRequested() {
                // A dismiss from the adapter closes with the bottom exit animation, matching the
                // slide-up used to open.
                finish();
                overridePendingTransition(R.anim.anim_from_bottom_enter, R.anim.anim_from_bottom_out);
            }

            @Override
            public void onSaveRequested(String url) {
                requestSaveImage(url);
            }
        });

        mViewPagerPicture.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTvPositionImageSet.setText((position + 1) + "/" + imageData.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void requestSaveImage(final String imageUrl){
        PermissionRequest request = new PermissionRequest(new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, List<String> permissions) {
                saveImage(imageUrl);
            }

            @Override
            public void onFailed(int requestCode, List<String> permissions) {
            }
        });
        // Request code 10001 identifies this permission request; onFailed is empty, so a denial
        // leaves nothing saved.
        request.request(this, 10001, true, true, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void saveImage(String imageUrl) {
        // The query string is stripped before both the download and the file-name derivation, so
        // the name is built from the bare URL.
        String imageUrlMaybeRemoveQuery = ImageUrlUtils.stripQuery(imageUrl);
        final String fileName = FileUtils.generateUniqueFileName(imageUrlMaybeRemoveQuery);
        // The file goes into the image directory that AppConfig provides.
        final String filePath = AppConfig.getInstance().getImageDir().getAbsolutePath() + "/" + fileName;
        BitmapDownloader.download(imageUrlMaybeRemoveQuery, filePath, new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int pendingCount, int totalCount) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int progressCount, int totalCount) {

            }

            @Override
            protected void paused(BaseDownloadTask task, int progressCount, int totalCount) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // Only on completion is the success toast shown and the file inserted into the
                // gallery.
                LogUtils2.logError("completed: task.getFilename = " + task.getFilename() + "----" + task.getPath());
                ToastFacade.show(CoreApplication.getInstance().getString(R.string.string_image_save_success));
                FileUtils.insertToGallery(filePath);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {

            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        });
    }


    @OnClick({R.id.iv_download_image_click})
    public void onClickDownload() {
        // Checks for a missing list and an out-of-range pager index before reading the URL.
        if(imageUrls==null||imageUrls.isEmpty()){
            return;
        }
        int currentItem = mViewPagerPicture.getCurrentItem();
        if(currentItem<0||currentItem>=imageUrls.size()){
            return;
        }
        String url = imageUrls.get(currentItem);
        requestSaveImage(url);
    }
}
