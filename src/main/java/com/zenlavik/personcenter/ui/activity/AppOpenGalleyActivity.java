/*
 * Hosts an embedded media picker inside fl_container_set and sends the chosen items out as JSON
 * through a local broadcast. start launches the page with a JSON list of items already chosen.
 * initData parses that list, registers a receiver that hides the root layout, builds the style and
 * opens the picker with the list preselected. The camera and video buttons launch system capture
 * intents with request code 909. onActivityResult turns the capture into a LocalMedia on an IO
 * thread, broadcasts the hide action, merges the capture into selectedMedia and starts the page
 * again with the merged JSON before finishing. selectedMedia is the state shared by all these
 * steps.
 */
package com.zenlavik.personcenter.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.b.e_2;
import com.luck.picture.lib.basic.PictureMediaScannerConnection;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;
import com.luck.picture.lib.service.ForegroundService;
import com.zenlavik.common.widget.image.GlideImageLoader;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.ui.activity.BaseMVPActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements ResultView so the PersonCenterPresenter built in createPresenter can report on its
 * requests: onRequestFinished shows the shade and onLoadSuccess hides it. The data, error and
 * attach callbacks do nothing.
 */
public class AppOpenGalleyActivity extends BaseMVPActivity<PersonCenterPresenter> implements ResultView<PersonCenterRequest, PersonCenterPresenter> {
    /**
     * Root layout that hideReceiver sets to INVISIBLE, for example when handleTakeResult
     * broadcasts the hide action just before the page is started again.
     */
    @BindView(R.id.rl_root_set)
    RelativeLayout mRlRootSet;

    /**
     * Container whose id, R.id.fl_container_set, is passed to buildLaunch in openPictureSelector,
     * so the picker is drawn inside it.
     */
    @BindView(R.id.fl_container_set)
    FrameLayout mFlContainerSet;

    /**
     * Take-video button. It is hidden on a first init when the incoming list already holds a
     * video, and shown otherwise.
     */
    @BindView(R.id.ll_take_video_click)
    LinearLayout mLlTakeVideoClick;

    private final int maxVideoSeconds = 30;
    private final int selectMode = 1;
    /**
     * Current chosen list. initData replaces it with the parsed extra, openPictureSelector passes
     * it to setSelectedData, and dealTakeResult merges captures into it and cuts it to at most
     * four entries.
     */
    private ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Set by initData when the incoming list has an entry that passes PictureMimeType.isHasVideo. It is read only on a
     * first init, to hide the take-video button.
     */
    private boolean hasVideoSelected = false;
    /**
     * True only between onNewIntent and the end of the initData call it triggers, so a relaunch
     * that arrives through onNewIntent leaves the take-video button as it was.
     */
    private boolean isNewIntent = false;
    /**
     * 隐藏页面根布局的广播
     */
    private BroadcastReceiver hideReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // The same action string is registered in initData and sent by handleTakeResult.
                // INVISIBLE, unlike GONE, keeps the layout's space while hiding it.
                case "hide_select_photo_":
                    mRlRootSet.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };


    /**
     * Starts the page for a result with request code 2 and passes the chosen list as a JSON string
     * under HAS_SELECTED_LIST. dealTakeResult also calls it with this activity to relaunch the
     * page with the merged list.
     */
    public static void start(final Activity activity, String selectedMedia) {
        Intent intent = new Intent(activity, AppOpenGalleyActivity.class);
        intent.putExtra("HAS_SELECTED_LIST", selectedMedia);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // selectionConfig is filled from e_2.b() only while it is still null, so the capture and
        // save paths that read and write its fields have an object to use.
        super.onCreate(savedInstanceState);
        if (selectionConfig == null) {
            selectionConfig = e_2.b();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // isNewIntent must be set before initData so that the button visibility is left alone.
        // setIntent must also come before initData, because initData reads HAS_SELECTED_LIST
        // through getIntent().
        super.onNewIntent(intent);
        LogUtils2.logError("onNewIntent: ===============");
        isNewIntent = true;
        setIntent(intent);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils2.logError("onResume: ===========");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils2.logError("onPause: ============");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils2.logError("onRestart: ============ ");
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver that initData registered, using the same application-context
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(hideReceiver);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // The base header is hidden. albumStyle in initStyleConfig styles the picker's own title
        // bar instead.
        getHeader().rlRoot.setVisibility(View.GONE);
        // When the extra is missing or empty, selectedMedia keeps its current value, which is an
        // empty list on a first launch.
        if (getIntent().hasExtra("HAS_SELECTED_LIST")) {
            String resultJson = getIntent().getStringExtra("HAS_SELECTED_LIST");
            if (StringUtils.isNotEmpty(resultJson)) {
                selectedMedia = GsonUtils.fromJsonToList(resultJson, new TypeToken<List<LocalMedia>>() {
                }.getType());
                if (selectedMedia != null && !selectedMedia.isEmpty()) {
                    for (LocalMedia media : selectedMedia) {
                        // One video is enough to set the flag, so the loop stops at the first
                        // match. For example, [image, video, image] sets it at index 1.
                        if (com.luck.picture.lib.config.PictureMimeType.isHasVideo(media.getMimeType())) {
                            hasVideoSelected = true;
                            break;
                        }
                    }
                }
            }

        }
        // Only a first init lets the flag drive the button: GONE when the list already has a
        // video, VISIBLE otherwise.
        if (!isNewIntent) {
            mLlTakeVideoClick.setVisibility(hasVideoSelected ? View.GONE : View.VISIBLE);
        }

        // 注册隐藏页面的广播
        IntentFilter filter = new IntentFilter("hide_select_photo_");
        // The receiver is registered on every initData call, including calls that come from
        // onNewIntent. onDestroy unregisters it.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(hideReceiver, filter);
        LogUtils2.logError("init: =====mkmkmkmk====mediaArrayListSelected.size = " + selectedMedia.size());
        LogUtils2.logError("init: =====mkmkmkmk====mediaArrayListSelected.tojson = " + GsonUtils.toJson(selectedMedia));
        // The style must be built first, because openPictureSelector hands styleConfig to
        // setSelectorUIStyle. Clearing isNewIntent afterwards makes the next init count as a first
        // one unless onNewIntent sets the flag again.
        initStyleConfig();
        openPictureSelector();
        isNewIntent = false;
    }

    /**
     * Opens an image picker with no camera tile, the current list preselected and selection mode
     * 2. It allows at most 4 items and 1 video, shows 4 columns, excludes GIF, WebP and BMP, and
     * limits video durations to 1 to 30 seconds. The file size filter is 1024 * 100 = 102400.
     * Confirming passes the result to sendSelectResult, and cancelling finishes the page.
     */
    private void openPictureSelector() {
        // Empties the current SelectorConfig's getSelectedResult() before opening. The
        // preselected entries go in separately through setSelectedData(selectedMedia).
        if (!com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().getSelectedResult().isEmpty()) {
            com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().getSelectedResult().clear();
        }
        // 在 fl_container_set 中打开相册选择页
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setSelectorUIStyle(styleConfig)
                .setSelectionMode(2)
                .setSelectedData(selectedMedia)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .setMaxSelectNum(4)
                .setMinSelectNum(0)
                .setImageSpanCount(4)
                .setMaxVideoSelectNum(1)
                .setMinVideoSelectNum(0)
                .setRecordVideoMaxSecond(29)
                .setRecordVideoMinSecond(1)
                .setFilterVideoMaxSecond(30)
                .setFilterVideoMinSecond(1)
                .setSelectMaxDurationSecond(30)
                .setSelectMinDurationSecond(1)
                .isGif(false)
                .isWebp(false)
                .isMaxSelectEnabledMask(true)
                .setCameraImageFormat(".png")
                .isWithSelectVideoImage(true)
                .isMaxSelectEnabledMask(true)
                .isOriginalControl(false)
                .isOpenClickSound(false)
                .isBmp(false)
                .setFilterMaxFileSize(1024 * 100L)
                .setImageEngine(GlideImageLoader.getInstance())
                .buildLaunch(R.id.fl_container_set, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        LogUtils2.logError("onResult: ========");
                        // sendSelectResult broadcasts the list and finishes. The choice leaves
                        // this page only through the select_photo_finish broadcast, never through
                        // setResult.
                        sendSelectResult(result);
                    }

                    @Override
                    public void onCancel() {
                        LogUtils2.logError("onCancel: ========");
                        // Cancelling sends no broadcast. The page just finishes, and whoever
                        // opened it receives nothing.
                        closeActivity();
                    }
                });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK is handled. Code 909 is the one captureImageNow and captureVideo use, so
        // both photo and video results go to handleTakeResult. Code 10000 opens the camera again
        // through takeCamera. Any other code, or a cancelled capture, is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils2.logError("onActivityResult: resultCode = " + resultCode + "======requestCode = " + requestCode);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 909) {
                handleTakeResult(data);
            } else if (requestCode == 10000) {
                takeCamera();
            }
        }
    }

    /**
     * Rebuilt by initStyleConfig on each init and read only by openPictureSelector.
     */
    private PictureSelectorStyle styleConfig;

    /**
     * Filled from e_2.b() in onCreate. handleTakeResult writes the capture path into its field Z,
     * and createLocalMedia and saveToAlbum read its fields later.
     */
    protected e_2 selectionConfig;

    /**
     * Builds the title bar, album and bottom bar styles and attaches all three to a new PictureSelectorStyle. It
     * replaces any earlier styleConfig on each init.
     */
    private void initStyleConfig() {
        styleConfig = new PictureSelectorStyle();

        // titleBarStyle holds a SelectMainStyle and is attached through setSelectMainStyle. The
        // TitleBarStyle is albumStyle below.
        com.luck.picture.lib.style.SelectMainStyle titleBarStyle = new com.luck.picture.lib.style.SelectMainStyle();

        titleBarStyle.setSelectNumberStyle(true);
        titleBarStyle.setPreviewSelectNumberStyle(false);
        titleBarStyle.setPreviewDisplaySelectGallery(true);

        // The Normal background and text resources set here pair with the selected-state resources
        // set further down, by setSelectBackgroundResources and setSelectText.
        titleBarStyle.setSelectBackground(R.drawable.ps_default_num_selector);
        titleBarStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);
        titleBarStyle.setSelectNormalBackgroundResources(R.drawable.bg_radius_20_shape_80bd01_alpha_50);
        titleBarStyle.setSelectNormalTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_80ffffff));
        titleBarStyle.setSelectNormalText(getString(R.string.ps_send));

        titleBarStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
        // The preview gallery item size is 52 dp converted to pixels by DensityUtil.dip2px. For
        // example, this is 156 px at a display density of 3.
        titleBarStyle.setAdapterPreviewGalleryItemSize(com.luck.picture.lib.utils.DensityUtil.dip2px(getBaseContext(), 52.0F));

        titleBarStyle.setPreviewSelectText(getString(R.string.ps_select));
        titleBarStyle.setSelectNormalTextSize(14);
        titleBarStyle.setPreviewSelectTextColor(ContextCompat.getColor(getBaseContext(), R.color.ps_color_white));
        // The 6 dp right margin is converted to pixels the same way, for example 18 px at density
        // 3.
        titleBarStyle.setPreviewSelectMarginRight(com.luck.picture.lib.utils.DensityUtil.dip2px(getBaseContext(), 6.0F));
        titleBarStyle.setSelectBackgroundResources(R.drawable.bg_radius_20_shape_80bd01_alpha_100);
        titleBarStyle.setSelectText(getString(R.string.ps_send_num));
        titleBarStyle.setSelectTextColor(ContextCompat.getColor(getBaseContext(), R.color.ps_color_white));
        titleBarStyle.setMainListBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.ps_color_black));
        titleBarStyle.setCompleteSelectRelativeTop(true);
        titleBarStyle.setPreviewSelectRelativeBottom(true);

        titleBarStyle.setAdapterItemIncludeEdge(false);

        // albumStyle styles the title bar: a divider line, the album title on the left, an arrow
        // drawable on its right and a back icon.
        com.luck.picture.lib.style.TitleBarStyle albumStyle = new com.luck.picture.lib.style.TitleBarStyle();
        albumStyle.setDisplayTitleBarLine(true);
        albumStyle.setAlbumTitleRelativeLeft(true);
        albumStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        albumStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        albumStyle.setTitleLeftBackResource(R.drawable.ps_ic_normal_back);
        // The bottom bar shows the preview label in grey and switches to the numbered preview text
        // in white. setCompleteCountTips(false) is passed to it.
        com.luck.picture.lib.style.BottomNavBarStyle bottomBarStyle = new com.luck.picture.lib.style.BottomNavBarStyle();
        bottomBarStyle.setBottomNarBarBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.ps_color_half_grey));
        bottomBarStyle.setBottomPreviewNormalText(getString(R.string.ps_preview));
        bottomBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(getBaseContext(), R.color.ps_color_9b));
        bottomBarStyle.setBottomPreviewNormalTextSize(16);
        bottomBarStyle.setCompleteCountTips(false);
        bottomBarStyle.setBottomPreviewSelectText(getString(R.string.ps_preview_num));
        bottomBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(getBaseContext(), R.color.ps_color_white));
        // All three parts hang off the single styleConfig, which is the object setSelectorUIStyle
        // receives.
        styleConfig.setTitleBarStyle(albumStyle);
        styleConfig.setBottomBarStyle(bottomBarStyle);
        styleConfig.setSelectMainStyle(titleBarStyle);

    }

    /**
     * The generated view binding wires both buttons to this method through debounced listeners. It
     * dispatches on the view id.
     */
    @OnClick({R.id.ll_take_camera_click, R.id.ll_take_video_click})
    public void onClickSwitchTab(View v) {
        int id = v.getId();
        if (id == R.id.ll_take_camera_click) {
            LogUtils2.logError("onClickSwitchTab: ======111111=====");
            takeCamera();
        } else if (id == R.id.ll_take_video_click) {
            takeVideo();
        }
    }


    /**
     * 把拍摄结果合并到已选列表，并重新打开本页面
     *
     * @param result 拍摄得到的结果
     */
    private void dealTakeResult(ArrayList<LocalMedia> result) {
        // 是否有选择视频

        int index = -1;
        // Finds the first selected entry that passes PictureMimeType.isHasVideo and keeps its index for replacement.
        boolean hasVideoInSelected = false;
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (com.luck.picture.lib.config.PictureMimeType.isHasVideo(selectedMedia.get(i).getMimeType())) {
                index = i;
                hasVideoInSelected = true;
                break;
            }
        }

        // Entries already in the list, by contains(), are skipped. A new entry passing PictureMimeType.isHasVideo
        // replaces the old one at index and goes to the front. All others are appended.
        if (result != null) {
            LogUtils2.logError("dealTakeResult:  result.size = " + result.size());
            // Example: with [img1, video1, img2], a new video2 finds index 1, removes video1 and
            // puts video2 first, giving [video2, img1, img2]. A new img3 would give [img1, video1,
            // img2, img3] instead.
            for (LocalMedia media : result) {
                if (selectedMedia.contains(media)) {
                    continue;
                }
                if (hasVideoInSelected && com.luck.picture.lib.config.PictureMimeType.isHasVideo(media.getMimeType())) {
                    if (index != -1) {
                        selectedMedia.remove(index);
                    }
                    selectedMedia.add(0, media);
                } else {
                    selectedMedia.add(media);
                }
            }
        }
        // The list is cut to its first four entries, matching setMaxSelectNum(4), so five entries
        // lose the last one. Copying into a new ArrayList detaches the result from the subList
        // view of the old list.
        if (selectedMedia.size() > 4) {
            selectedMedia = new ArrayList<>(selectedMedia.subList(0, 4));
        }

        LogUtils2.logError("dealTakeResult: mediaArrayListSelected = " + GsonUtils.toJson(selectedMedia));
        // The page is started again with the merged JSON, which initData reads, and this instance
        // finishes.
        AppOpenGalleyActivity.start(this, GsonUtils.toJson(selectedMedia));
        finish();
    }

    /**
     * When e_2.aR is non-null, only the foreground service starts, through startForeground(1), and
     * no capture intent is sent. Otherwise captureImage handles the capture.
     */
    private void takeCamera() {
        LogUtils2.logError("takeCamera: ====222222======");
        // 打开拍照界面
        if (e_2.aR != null) {
            startForeground(1);
        } else {
            captureImage();
        }

    }

    /**
     * 拍摄视频
     */
    private void takeVideo() {
        // Same split as takeCamera: when e_2.aR is non-null, startForeground(2) runs. Otherwise
        // the camera permission is checked before recording.
        if (e_2.aR != null) {
            startForeground(2);
        } else {
            checkVideoPermission();
        }
    }


    /**
     * Resolves the capture on an IO thread and continues in onSuccess. doInBackground prefers the
     * EXTRA_OUTPUT path and falls back to a path already held in selectionConfig.Z. With neither,
     * it returns null and onSuccess does nothing.
     */
    private void handleTakeResult(Intent data) {
        com.luck.picture.lib.thread.PictureThreadUtils.executeByIo(new com.luck.picture.lib.thread.PictureThreadUtils.SimpleTask<LocalMedia>() {

            @Override
            public LocalMedia doInBackground() {
                String path = getOutputPath(data);
                if (!TextUtils.isEmpty(path)) {
                    // Storing the path in selectionConfig.Z lets saveToAlbum read the same value
                    // later.
                    selectionConfig.Z = path;
                }
                if (TextUtils.isEmpty(selectionConfig.Z)) {
                    return null;
                }
                return createLocalMedia(selectionConfig.Z);
            }


            @Override
            public void onSuccess(LocalMedia result) {
                LogUtils2.logError("onSuccess: ====mkmk=====");
                // Calls PictureThreadUtils.cancel(this) first, before any of the handling below.
                com.luck.picture.lib.thread.PictureThreadUtils.cancel(this);
                // Order of steps: save and scan, call the onMediaResult hook (empty here), hide
                // the root through the broadcast, then merge and relaunch in dealTakeResult, which
                // finishes this instance.
                if (result != null) {
                    LogUtils2.logError("onSuccess: " + GsonUtils.toJson(result));
                    saveToAlbum(result);
                    onMediaResult(result);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("hide_select_photo_"));
                    ArrayList<LocalMedia> list = new ArrayList<>();
                    list.add(result);
                    dealTakeResult(list);

                }
            }
        });
    }

    /**
     * 对相机拍照保存的照片成为媒体类
     *
     * @param path 路径
     * @return 本地 媒体类 实体
     */
    protected LocalMedia createLocalMedia(String path) {
        // setSandboxPath(path) is set only when SdkVersionUtils.isQ() holds and PictureMimeType.isContent rejects the path. Otherwise it is cleared
        // to null.
        LocalMedia localMedia = LocalMedia.generateLocalMedia(getBaseContext(), path);
        // The choose model is copied from selectionConfig.a. An image is rotated by
        // BitmapUtils.rotateImage only when selectionConfig.aj is true.
        localMedia.setChooseModel(selectionConfig.a);
        if (SdkVersionUtils.isQ() && !com.luck.picture.lib.config.PictureMimeType.isContent(path)) {
            localMedia.setSandboxPath(path);
        } else {
            localMedia.setSandboxPath(null);
        }
        if (selectionConfig.aj && com.luck.picture.lib.config.PictureMimeType.isHasImage(localMedia.getMimeType())) {
            com.luck.picture.lib.utils.BitmapUtils.rotateImage(getBaseContext(), path);
        }
        return localMedia;
    }

    private void saveToAlbum(LocalMedia media) {
        // Returns without saving when ActivityCompatHelper.isDestroy(this) is true.
        if (com.luck.picture.lib.utils.ActivityCompatHelper.isDestroy(this)) {
            return;
        }
        // On Android Q and above, only a video whose Z passes isContent is scanned, by its real
        // path. Images are not scanned on this branch.
        if (SdkVersionUtils.isQ()) {
            if (com.luck.picture.lib.config.PictureMimeType.isHasVideo(media.getMimeType())) {
                if (com.luck.picture.lib.config.PictureMimeType.isContent(selectionConfig.Z)) {
                    new PictureMediaScannerConnection(getBaseContext(), media.getRealPath());
                }
            }
        } else {
            String path;
            // Uses media.getRealPath() when selectionConfig.Z passes PictureMimeType.isContent, otherwise Z itself.
            if (com.luck.picture.lib.config.PictureMimeType.isContent(selectionConfig.Z)) {
                path = media.getRealPath();
            } else {
                path = selectionConfig.Z;
            }
            // 通知媒体库更新
            new PictureMediaScannerConnection(getBaseContext(), path);
            // Below Q, an image capture also removes the last DCIM image id that MediaUtils finds
            // for the file's parent directory.
            if (com.luck.picture.lib.config.PictureMimeType.isHasImage(media.getMimeType())) {
                File file = new File(path);
                int lastImageId = MediaUtils.getDCIMLastImageId(getBaseContext(), file.getParent());
                // -1 means MediaUtils.getDCIMLastImageId found no id for the parent directory, so MediaUtils.removeMedia is skipped.
                if (lastImageId != -1) {
                    MediaUtils.removeMedia(getBaseContext(), lastImageId);
                }
            }
        }
    }

    /**
     * 获取意图包装的路径
     *
     * @param intent 意图
     * @return 输出路径
     */
    protected String getOutputPath(Intent intent) {
        // Returns null for a missing intent or missing EXTRA_OUTPUT. A URI string accepted by
        // PictureMimeType.isContent is kept whole; any other is reduced to Uri.getPath().
        if (intent == null) {
            return null;
        }
        Uri cameraUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (cameraUri == null) {
            return null;
        }
        return com.luck.picture.lib.config.PictureMimeType.isContent(cameraUri.toString()) ? cameraUri.toString() : cameraUri.getPath();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_app_open_galley;
    }

    @Override
    protected String getTitleText() {
        // The title is empty because initData hides the header anyway.
        return "";
    }

    @Override
    public void onRequestFinished(PersonCenterRequest requestCode) {
        setShadeVisible(true);
    }

    @Override
    public void onDataReceived(PersonCenterRequest requestCode, Object resultObj) {
    }

    @Override
    public void onLoadError(PersonCenterRequest requestCode, int code, String msg) {
    }

    @Override
    public void onLoadSuccess(PersonCenterRequest requestCode) {
        setShadeVisible(false);
    }

    @Override
    public void attachPresenter(PersonCenterPresenter presenter) {

    }


    @Override
    protected PersonCenterPresenter createPresenter() {
        return this.updateUnreadBadge();
    }

    /**
     * createPresenter delegates here. The presenter gets a ContextHolder for this activity and
     * this activity as its result view.
     */
    protected PersonCenterPresenter updateUnreadBadge() {
        return new PersonCenterPresenter(new ContextHolder(AppOpenGalleyActivity.this), AppOpenGalleyActivity.this);
    }

    /**
     * Empty hook. captureImage and checkVideoPermission call it instead of going on when e_2.aX is
     * non-null.
     */
    public void onPermissionsResult(int typeCode, String[] mPermissionList) {

    }

    /**
     * Empty hook, called with true and the CAMERA list before a capture starts, and with false and
     * null once the capture goes ahead.
     */
    public void onPermissionState(boolean isCamera, String[] mPermissionList) {

    }

    /**
     * 没有相关权限
     *
     * @param mPermissionList
     */
    public void onPermissionDenied(String[] mPermissionList) {

    }

    /**
     * Empty hook that handleTakeResult calls after saveToAlbum.
     */
    public void onMediaResult(LocalMedia media) {

    }

    /**
     * 直接调拍照接口
     */
    public void captureImage() {
        // When e_2.aX is non-null, the flow stops at the empty onPermissionsResult and no camera
        // opens. Otherwise captureImageNow runs at once, without the PermissionRequest that
        // checkVideoPermission makes.
        onPermissionState(true, com.luck.picture.lib.permissions.PermissionConfig.CAMERA);
        if (e_2.aX != null) {
            onPermissionsResult(com.luck.picture.lib.config.PermissionEvent.EVENT_IMAGE_CAMERA, com.luck.picture.lib.permissions.PermissionConfig.CAMERA);
        } else {
            captureImageNow();
        }

    }

    protected void captureImageNow() {
        // Returns without capturing when ActivityCompatHelper.isDestroy(this) is true.
        if (com.luck.picture.lib.utils.ActivityCompatHelper.isDestroy(this)) {
            return;
        }
        onPermissionState(false, null);
        if (e_2.aR != null) {
            startForeground(1);
        } else {
            // The intent is sent only when some app resolves ACTION_IMAGE_CAPTURE and
            // createCameraOutImageUri returns a URI. Otherwise nothing is launched and no result
            // arrives.
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                ForegroundService.startForegroundService(getBaseContext(), false);
                Uri imageUri = com.luck.picture.lib.utils.MediaStoreUtils.createCameraOutImageUri(getBaseContext(), selectionConfig.config);
                if (imageUri != null) {
                    if (selectionConfig.i) {
                        // When selectionConfig.i is true, the CAMERA_FACING extra is set to 1.
                        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                    }
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    // Code 909 makes onActivityResult route the result to handleTakeResult.
                    startActivityForResult(cameraIntent, 909);
                }
            }
        }
    }

    /**
     * 直接调录像带接口
     */
    public void checkVideoPermission() {
        onPermissionState(true, com.luck.picture.lib.permissions.PermissionConfig.CAMERA);
        if (e_2.aX != null) {
            onPermissionsResult(com.luck.picture.lib.config.PermissionEvent.EVENT_VIDEO_CAMERA, com.luck.picture.lib.permissions.PermissionConfig.CAMERA);
        } else {
            // Requests CAMERA with code 1001. If it is granted, captureVideo runs. If it is
            // refused, the empty onPermissionDenied hook is called.
            new PermissionRequest(new PermissionCallback() {
                @Override
                public void onSucceed(int requestCode, List<String> grantList) {
                    LogUtils2.logError("onSucceed: -----onSucceed--checkMyPermission--");

                    captureVideo();
                }

                @Override
                public void onFailed(int requestCode, List<String> rejectList) {
                    onPermissionDenied(com.luck.picture.lib.permissions.PermissionConfig.CAMERA);
                }
            }).request(this, 1001, true, true, Manifest.permission.CAMERA);
        }
    }

    /**
     * 开启录像
     */
    protected void captureVideo() {
        if (com.luck.picture.lib.utils.ActivityCompatHelper.isDestroy(this)) {
            return;
        }
        onPermissionState(false, null);
        if (e_2.aR != null) {
            startForeground(2);
        } else {
            // Mirrors captureImageNow for video. It also passes quickCapture, duration limit and
            // quality from selectionConfig.ai, u and p, and uses code 909, so handleTakeResult
            // handles both photos and videos.
            Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                ForegroundService.startForegroundService(getBaseContext(), false);
                Uri videoUri = com.luck.picture.lib.utils.MediaStoreUtils.createCameraOutVideoUri(getBaseContext(), selectionConfig.config);
                if (videoUri != null) {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                    if (selectionConfig.i) {
                        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                    }
                    cameraIntent.putExtra("android.intent.extra.quickCapture", selectionConfig.ai);
                    cameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, selectionConfig.u);
                    cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, selectionConfig.p);
                    startActivityForResult(cameraIntent, 909);
                }
            }
        }

    }

    /**
     * requestCode is not read. Both 1 and 2 only start ForegroundService.
     */
    public void startForeground(int requestCode) {
        ForegroundService.startForegroundService(this, false);
    }

    // 回调选择到的信息
    public void sendSelectResult(ArrayList<LocalMedia> result) {
        LogUtils2.logError("onResult: " + GsonUtils.toJson(result));
        Intent intent = new Intent("select_photo_finish");
        // The list goes out as JSON under RESULT_PHOTO in a local select_photo_finish broadcast,
        // and then the page finishes. Only LocalBroadcastManager receivers for that action see it.
        intent.putExtra("RESULT_PHOTO", GsonUtils.toJson(result));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        closeActivity();
    }

    // 关闭选择页面
    public void closeActivity() {
        finish();
    }

    @Override
    protected void setupImmersionBar() {
        // Below Android M the bar setup is skipped. Otherwise the navigation bar gets
        // colorStatusBlack, or colorPrimary when ImmersionBar reports support for dark navigation
        // icons.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return;
        }

        int statusBarColor = com.renbeto.core.R.color.colorStatusBlack;
        if (ImmersionBar.isSupportNavigationIconDark()) {
            statusBarColor = com.renbeto.core.R.color.colorPrimary;
        }
        ImmersionBar.with(this).keyboardEnable(false).autoDarkModeEnable(true)
                .navigationBarColor(statusBarColor)
                .init();
    }
}
