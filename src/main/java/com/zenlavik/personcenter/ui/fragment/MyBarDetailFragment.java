/*
 * Displays a personal card image built from a QBarImageBean that arrives as JSON in the arguments.
 * After a long press, the user can save the image to the gallery or share it. Loading is lazy:
 * initData marks the data ready, setUserVisibleHint and onResume record visibility, and
 * loadWhenReady loads once when both hold. A card flagged as the user's own renders straight from
 * the bean. Any other card is requested from the presenter by template id, and onDataReceived
 * renders the returned bean. Rendering also prefetches the full image into barImageData, which
 * saving and sharing depend on.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.model.bean.BarBean;
import com.zenlavik.personcenter.model.bean.QBarImageBean;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.FragmentHolder;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.ui.fragment.BaseMVPFragment;
import com.renbeto.core.util.BitmapUtil;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的名片
 */

public class MyBarDetailFragment extends BaseMVPFragment<PersonCenterPresenter, PersonCenterRequest> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {

    /**
     * 判断是不是我的名片
     */
    private boolean isMine = false;

    //是否需要刷新图片缓存
    private boolean needsRefresh = false;
    /**
     * URL of the last rendered card image; the share helper receives it after a save.
     */
    private String qrcodeUrl;
    //名片数据
    private QBarImageBean barBean;

    @BindView(R.id.personal_bar)
    SimpleDraweeView mIvBar;


    /**
     * 长按保存出现的view
     */
    @BindView(R.id.ll_long_click_root_set)
    LinearLayout mLlRootLongClickSet;
    /**
     * 保存图片
     */
    @BindView(R.id.ll_save_image_click)
    LinearLayout mLlSaveClick;
    /**
     * 分享图片
     */
    @BindView(R.id.ll_share_to_wechat_click)
    LinearLayout mLlShareClick;
    /**
     * JPEG bytes of the prefetched card image, filled asynchronously by renderBarView. While it is
     * null, save and share only show an invalid-data toast.
     */
    private byte[] barImageData;

    /**
     * 懒加载
     */
    private boolean isVisibleToUser = false;

    /**
     * Set at the end of initData once a bean is parsed; while false, loadWhenReady does nothing.
     */
    private boolean isDataReady = false;
    /**
     * Cleared after the first load, so later visibility changes never reload the card.
     */
    private boolean needsFirstLoad = true;

    @Override
    protected PersonCenterPresenter createPresenter() {
        return new PersonCenterPresenter(new FragmentHolder(this), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_bar_detail;
    }

    @Override
    protected String getHeaderTitle() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments() is dereferenced directly, so the fragment must have arguments set.
        if (getArguments().containsKey("BAR_BEAN_TEMPLATE_STR")) {
            String barTemplateStr = getArguments().getString("BAR_BEAN_TEMPLATE_STR");
            if (StringUtils.isNotEmpty(barTemplateStr)) {
                barBean = GsonUtils.fromJson(barTemplateStr, QBarImageBean.class);
            }
        }
        // Without a bean no listeners are bound and isDataReady stays false, so the card never
        // loads.
        if (barBean == null) {
            return;
        }
        // When cateBean is absent isMine stays false, and the card is requested from the presenter
        // instead.
        if (barBean.cateBean != null) {
            this.isMine = barBean.cateBean.IS_MINE;
        }
        LogUtils2.logError("init: mFlagIsMine = " + isMine);
        //点击事件
        bindClickListeners();
        // Set last, so a load can only start after the click listeners exist.
        isDataReady = true;
    }

    @Override
    public void attachPresenter(PersonCenterPresenter personCenterPresenter) {


    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the hint on resume. This covers a hint that arrived while isDataReady was
        // still false; needsFirstLoad keeps it from loading twice.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            loadWhenReady();
        } else {
            this.isVisibleToUser = false;
        }
    }

    private void loadWhenReady() {
        // All three flags must hold. For example, visible but not yet ready returns without
        // loading, and the next onResume or setUserVisibleHint(true) tries again.
        if (isDataReady && isVisibleToUser && needsFirstLoad) {
            loadBar();
            needsFirstLoad = false;
        }
    }

    private void loadBar() {
        // Own cards render from the bean already in hand. Others ask the presenter to generate the
        // card from the template id, and the result arrives in onDataReceived under
        // GENERATE_BAR_BY_TEMPID.
        if (isMine) {
            // The shade shown here is hidden again at the end of renderBarView.
            setShadeVisible(true);
            renderBarView(barBean);
        } else {
            ((PersonCenterPresenter) presenter).generateBarByTempId(barBean.id);
        }
    }

    /**
     * 涉及到的点击事件
     */
    private void bindClickListeners() {
        // A long press reveals the save/share panel. Returning true consumes the event, so no
        // ordinary click follows.
        mIvBar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mLlRootLongClickSet.setVisibility(View.VISIBLE);
                return true;
            }
        });
        // Tapping the panel outside its buttons hides it. When ThrottleUtils.isRecentCall reports
        // a recent call, the tap is only tracked and otherwise ignored.
        mLlRootLongClickSet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (mLlRootLongClickSet.getVisibility() == View.VISIBLE) {
                    mLlRootLongClickSet.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //保存图片
        mLlSaveClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                mLlRootLongClickSet.setVisibility(View.GONE);
                // Save passes false here and share passes true below. Both first hide the panel
                // and go through the same permission and file path.
                saveWithPermission(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //分享到微信
        mLlShareClick.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (ThrottleUtils.isRecentCall()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                mLlRootLongClickSet.setVisibility(View.GONE);
                saveWithPermission(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void onDataReceived(PersonCenterRequest type, Object data) {
        // Null results are dropped before any request type is examined.
        if (data == null) {
            return;
        }
        switch (type) {
            default:
                break;
            case GENERATE_OR_GET_BAR:
                setShadeVisible(false);
                BarBean bean = (BarBean) data;
                if (bean != null) {
                    if (StringUtils.isNotEmpty(bean.codeUrl)) {
                    }
                }
                break;
            case GENERATE_BAR_BY_TEMPID:
                if (data == null) {
                    return;
                }
                // Replaces the bean parsed from the arguments, so later saves and shares use the
                // generated card.
                barBean = (QBarImageBean) data;
                renderBarView(barBean);
                // A pending refresh is acknowledged with one toast and then cleared.
                if (needsRefresh) {
                    ToastFacade.show(CoreApplication.getInstance().getString(R.string.refresh_image_success));
                    needsRefresh = false;
                }
                break;
        }
    }

    private void renderBarView(QBarImageBean bean) {
        if (bean == null) {
            return;
        }
        qrcodeUrl = bean.qrcodeImageUrl;
        String url = qrcodeUrl;
        // The view shows the URL produced by ImageUrlUtils.resizeWidth for the screen width less
        // 20dp, e.g. 1080 - 60 = 1020 px at 3x density. The prefetch below uses the original URL,
        // so the stored bytes come from that image.
        String coverUrl = ImageUrlUtils.resizeWidth(url, DisplayUtils.getScreenWidth() - DensityUtils.dp2px(getHostActivity(), 20));
        LogUtils2.logDebug("renderBarView: coverUrl = " + coverUrl);
        FrescoImageUtils.setImageUri(mIvBar, coverUrl);
        // The prefetch result arrives asynchronously, so barImageData can still be null right
        // after rendering. On failure it keeps its previous value.
        FrescoImageUtils.prefetchImage(url, new BaseBitmapDataSubscriber() {

            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                //图片转换成byte数组
                barImageData = BitmapUtil.toJpegBytes(bitmap, false);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

            }
        });
        // Hides the shade at once, without waiting for the prefetch to finish.
        setShadeVisible(false);
    }

    @Override
    public void onLoadError(PersonCenterRequest type, int errCode, String message) {
        switch (type) {
            default:
                break;
            case GENERATE_BAR_BY_TEMPID:
                // Shows either the returned message or the generic service-error string, depending
                // on StringUtils.isEmpty.
                if (!StringUtils.isEmpty(message)) {
                    ToastUtils.cancel(CoreApplication.getInstance(), message, true);
                } else {
                    ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
                }
                break;
        }
    }

    /**
     * 进行权限判断
     */
    private void saveWithPermission(final boolean isMatrixSave) {
        // Checked before asking for permission, so nothing is written until the prefetch has
        // delivered bytes.
        if (barImageData == null) {
            ToastFacade.show(CoreApplication.getInstance().getString(R.string.bar_data_invalidate));
        } else {
            // Request code 101 asks for external storage write access; if it is denied, nothing
            // further happens.
            new PermissionRequest(new PermissionCallback() {
                @Override
                public void onSucceed(int requestCode, List<String> permissions) {
                    // On grant, the bytes are written to a file first, and then the download path
                    // runs with the same share flag.
                    savePhotoFile(isMatrixSave);
                    downloadImage("", isMatrixSave);
                }

                @Override
                public void onFailed(int requestCode, List<String> permissions) {

                }
            }).request(getHostActivity(), 101, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 对图片进行下载
     */
    private void downloadImage(String url, final boolean isMatrixSave) {
        // The file name is derived from the URL after its query is stripped, and the file is
        // placed in the app image directory.
        url = ImageUrlUtils.stripQuery(url);
        String fileName = FileUtils.generateUniqueFileName(url);
        final String filePath = AppConfig.getInstance().getImageDir().getAbsolutePath() + "/" + fileName;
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
            protected void error(BaseDownloadTask task, Throwable e) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                LogUtils2.logError("completed: task.getFilename = " + task.getFilename() + "----" + task.getPath());
                // On completion the file is added to the gallery. The share flag then chooses
                // between sharing the card URL and showing a success toast.
                FileUtils.insertToGallery(filePath);
                if (isMatrixSave) {
                    ShareHelper.getInstance().shareToFriends("", "", qrcodeUrl);
                    return;
                }

                ToastFacade.show(CoreApplication.getInstance().getString(R.string.save_image_success));
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        });
    }

    /**
     * 生成图片文件
     */
    private void savePhotoFile(boolean isMatrixSave) {
        // Writes barImageData to a new random .jpg in the app image directory. It then registers
        // the file with the gallery and either shares or toasts, as the download path does.
        File file = new File(FileUtils.createRandomFile(AppConfig.getInstance().getImageDir(), ".jpg"));
        LogUtils2.logError("savePhotoFile: file.getPath() = " + file.getPath());
        FileUtils.writeBytesToFile(file.getPath(), barImageData);

        FileUtils.insertToGallery(file.getAbsolutePath());

        if (isMatrixSave) {
            ShareHelper.getInstance().shareToFriends("", "", qrcodeUrl);
            return;
        }
        ToastFacade.show(CoreApplication.getInstance().getString(R.string.save_image_success));
    }

    /**
     * The shade is shown when a request finishes and hidden on success; renderBarView also hides
     * it.
     */
    @Override
    public void onRequestFinished(PersonCenterRequest type) {
        setShadeVisible(true);
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest type) {
        setShadeVisible(false);
    }
}
