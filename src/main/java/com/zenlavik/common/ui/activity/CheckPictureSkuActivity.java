/*
 * Shows a full-screen pager of SKU images passed in as JSON strings, opens it on the page whose
 * wid matches the selected SKU, and lets the user close it or save the current image.
 * startActivity packs both JSON strings into the intent. initData parses them and hands the list
 * to showPictures, which sets up the adapter, the position label and the listeners. Page changes
 * reach other screens through a local broadcast that carries the page index. Saving first requests
 * storage permission, then downloads the image into the app's image directory.
 */
package com.zenlavik.common.ui.activity;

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

import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.SkuTagListBean;
import com.zenlavik.common.ui.adapter.PicturePagerSkuAdapter;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.toast.ToastFacade;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 *     desc  : 图片预览的界面
 * </pre>
 */
public class CheckPictureSkuActivity extends BaseMVPActivity {
    /**
     * Parsed from the string_sku_data extra. It stays null when that extra is missing or empty;
     * then no pager is set up and the download button does nothing.
     */
    private List<SkuTagListBean.SkuListBean> skuList;
    /**
     * Parsed from string_sku_selected. Only its wid is used, to pick the starting page.
     */
    private SkuTagListBean.SkuListBean selectedSku = null;

    @BindView(R.id.view_pager_picture)
    ViewPager mViewPagerPicture;
    @BindView(R.id.tv_position_image_set)
    TextView mTvPositionImageSet;
    @BindView(R.id.iv_close_click)
    ImageView mIvCloseClick;
    @BindView(R.id.iv_download_image_click)
    ImageView mIvDownloadImageClick;

    /**
     * Both arguments are JSON strings: a list of SkuListBean and a single SkuListBean. The
     * receiver treats an empty string as absent.
     */
    public static void startActivity(Activity activity, String strSkuList, String strSelectSku) {
        Intent intentCheckPictureActivity = new Intent(activity, CheckPictureSkuActivity.class);
        intentCheckPictureActivity.putExtra("string_sku_data", strSkuList);
        intentCheckPictureActivity.putExtra("string_sku_selected", strSelectSku);
        activity.startActivity(intentCheckPictureActivity);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_check_picture_sku;
    }

    @Override
    protected void initData() {
        // The pager fills the screen, so the base header's title bar is hidden.
        getHeader().titleBarLayout.setVisibility(View.GONE);

        if (getIntent().hasExtra("string_sku_data")) {
            String strSkuList = getIntent().getStringExtra("string_sku_data");
            if (!StringUtils.isEmpty(strSkuList)) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // SkuListBean items rather than untyped maps.
                Type listType = new TypeToken<List<SkuTagListBean.SkuListBean>>() {
                }.getType();
                skuList = GsonUtils.fromJsonToList(strSkuList, listType);
            }
        }
        if (getIntent().hasExtra("string_sku_selected")) {
            String strSelectedSku = getIntent().getStringExtra("string_sku_selected");
            if (!StringUtils.isEmpty(strSelectedSku)) {
                selectedSku = GsonUtils.fromJson(strSelectedSku, SkuTagListBean.SkuListBean.class);
            }
        }
        // Without a list nothing is shown, and a selection on its own is ignored.
        if (skuList == null) {
            return;
        }

        showPictures(selectedSku, skuList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Below Android M the system bars stay as they are. From M on, ImmersionBar hides them and
        // lets content draw under them, each time the screen resumes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    /**
     * 显示图片
     */
    private void showPictures(SkuTagListBean.SkuListBean selectedSkuTag, final List<SkuTagListBean.SkuListBean> images) {
        if (images == null) {
            return;
        }
        PicturePagerSkuAdapter adapter = new PicturePagerSkuAdapter(this, images);
        mViewPagerPicture.setAdapter(adapter);
        // Keeps every page alive off-screen. For n images, up to n pages on each side stay in
        // memory, so swiping back does not rebuild them.
        mViewPagerPicture.setOffscreenPageLimit(images.size());
        final int index;
        if (selectedSkuTag != null) {
            // Linear search by wid. If no item matches, i stays 0 and the first page is shown. For
            // example, wids [a, b, c] with b selected give index 1 and the label 2/3.
            int i = 0;
            for (int it = 0; it < images.size(); ++it) {
                if (StringUtils.equals(
                        (images.get(it)).wid, selectedSkuTag.wid
                )) {
                    i = it;
                    break;
                }
            }
            index = i;
        } else {
            index = 0;
        }
        mViewPagerPicture.setCurrentItem(index);
        // The page-change listener is added only after setCurrentItem, so this start position is
        // not reported through it. When there is no selected SKU, the start position 0 is
        // broadcast here instead.
        if (selectedSkuTag == null) {
            Intent intent = new Intent("SELECTED_SKU_BY_CHECK");
            intent.putExtra("SELECTED_POSITION", index);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        }
        // One-based label: index 0 of 5 images shows 1/5.
        mTvPositionImageSet.setText((index + 1) + "/" + images.size());
        // The adapter can ask to close the screen or to save a given image URL. Saving takes the
        // same permission path as the download button.
        adapter.setListener(new PicturePagerSkuAdapter.PicturePagerSkuListener() {
            @Override
            public void onDismissRequested() {
                CheckPictureSkuActivity.this.finish();
            }

            @Override
            public void onSaveRequested(String imageUrl) {
                CheckPictureSkuActivity.this.checkPermissionAndDownload(imageUrl);
            }
        });
        mIvCloseClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Closes the screen first, then passes the clicked view to the analytics tracking
                // helper.
                CheckPictureSkuActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mViewPagerPicture.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTvPositionImageSet.setText((position + 1) + "/" + images.size());
                Intent intent = new Intent("SELECTED_SKU_BY_CHECK");
                intent.putExtra("SELECTED_POSITION", position);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * The download starts only from onSucceed, once WRITE_EXTERNAL_STORAGE is granted. onFailed
     * does nothing, so a denial leaves the screen unchanged.
     */
    private void checkPermissionAndDownload(String url) {
        final PermissionRequest pr = new PermissionRequest(new PermissionCallback() {
            @Override
            public void onSucceed(int requestCode, List<String> grantedPermissions) {
                downloadImage(url);
            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {

            }
        });
        // Request code 10001 tags this request when the result comes back to the callback.
        pr.request(
                this,
                10001,
                true, true, Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
    }

    private void downloadImage(String url) {
        // The URL goes through stripQuery before the file name is taken from it. The file is
        // written under AppConfig's image directory with that name, so saving the same image twice
        // targets the same path.
        url = ImageUrlUtils.stripQuery(url);
        String fileName = FileUtils.getFileName(url);
        final String filePath = AppConfig.getInstance().getImageDir().getAbsolutePath() + "/" + fileName;
        // Only completed acts. The pending, progress, paused, warn and error callbacks are empty,
        // so the user sees nothing when a download fails.
        BitmapDownloader.download(url, filePath, new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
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

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                LogUtils2.logError("completed: task.getFilename = " +
                        task.getFilename() + "----" + task.getPath());
                ToastFacade.show(CoreApplication.getInstance().getString(R.string.string_image_save_success));
                FileUtils.scanFile(filePath);
            }
        });
    }

    @OnClick(R.id.iv_download_image_click)
    public void onClickDownload() {
        // Guards against a missing or empty list and an out-of-range pager position, so a tap
        // before data is loaded does nothing. Otherwise the current page's skuImage URL is saved.
        if (skuList == null || skuList.isEmpty()) {
            return;
        }
        int position = mViewPagerPicture.getCurrentItem();
        if (position < 0 || position >= skuList.size()) {
            return;
        }
        SkuTagListBean.SkuListBean item = skuList.get(position);
        if (item == null) {
            return;
        }
        checkPermissionAndDownload(item.skuImage);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; all of this screen's work is done in the activity itself.
        return null;
    }

    @Override
    protected String getTitleText() {
        // No title text is needed, because initData hides the title bar.
        return null;
    }
}
