/*
 * Shows one material item in a bridge WebView, built from a MaterialContentBean passed as JSON in
 * the launching Intent. initData decodes the bean, sets the title and the favorite and upvote
 * icons, registers a local broadcast receiver and the JS bridge handlers, then sets cookies and
 * loads the detail page URL. A "web_notify_viewer" broadcast from the page chooses a transparent
 * or opaque top bar and attaches a scroll listener that fades the title in. Favorite and upvote
 * taps update the bean, post EventBus events that this activity also observes, and send the change
 * through the presenter. Full-screen video from the page swaps the content root for a video
 * container.
 */
package com.zenlavik.material.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.bridge.JsHandlerManager;
import com.zenlavik.bridge.LoginJsHandler;
import com.zenlavik.bridge.WebHandler;
import com.zenlavik.common.model.bean.MaterialContentBean;
import com.zenlavik.common.model.bean.NotifyViewerBean;
import com.zenlavik.common.params.ShareUrls;
import com.zenlavik.common.ui.activity.LoginActivity;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.MyTitleViewArticle;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentHelper;
import com.zenlavik.common.widget.dialogFragment.DialogFragmentcCommon;
import com.zenlavik.material.R;
import com.zenlavik.material.model.bean.ObserverFavoriteBean;
import com.zenlavik.material.model.bean.ObserverUpvoteBean;
import com.zenlavik.material.player.AudioPlayerManager;
import com.zenlavik.material.presenter.MaterialPresenter;
import com.zenlavik.material.request.MaterialRequestType;
import com.zenlavik.material.util.MaterialActions;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.bz_component.net.NetworkUtils;
import com.renbeto.core.event.ActionEvent;
import com.renbeto.core.event.ActionObserver;
import com.renbeto.core.event.EventBus;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.ui.widget.BridgeWebViewClient;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;
import com.renbeto.core.util.toast.ToastFacade;

import org.apache.commons.lang3.StringUtils;

public class MaterialDetailActivity extends BaseMVPActivity<MaterialPresenter> implements ActionObserver, ResultView<MaterialRequestType, MaterialPresenter> {

    //顶部返回复制版
    @BindView(R.id.iv_back_click_copy)
    ImageView mIvBackClickCopy;
    @BindView(R.id.ll_top_title_root_copy)
    LinearLayout mLlTopTitleRootCopy;

    /**
     * Main title bar; its alpha follows the scroll position when the page asks for a transparent
     * header.
     */
    @BindView(R.id.ll_top_title_root)
    LinearLayout mLlTopTitleRoot;

    /**
     * Hidden while a full-screen video fills mFlVideoContain, and shown again when the video
     * closes.
     */
    @BindView(R.id.rl_content_root)
    RelativeLayout mRlContentRoot;
    @BindView(R.id.fl_video_contain)
    FrameLayout mFlVideoContain;

    @BindView(R.id.webView_set)
    BridgeWebView mBridgeWebView;

    @BindView(R.id.title_view_set)
    MyTitleViewArticle mTitleViewSet;

    /**
     * Spacer resized to the status bar height on API 23 and above; the copy below gets the same
     * LayoutParams object.
     */
    @BindView(R.id.view_state_bar_alpha_change_set)
    View mViewStateBarAlphaChangeSet;

    @BindView(R.id.view_state_bar_alpha_change_set_copy)
    View mViewStateBarAlphaChangeSetCopy;

    @BindView(R.id.iv_collection_set)
    ImageView mIvCollectionSet;
    @BindView(R.id.iv_upvote_set)
    ImageView mIvUpvoteSet;
    @BindView(R.id.iv_share_set)
    ImageView mIvShareSet;
    @BindView(R.id.sc_root_scroll_set)
    ObservableScrollView mNestedScrollView;

    @BindView(R.id.ll_collection_click)
    LinearLayout mLlCollectionClick;
    @BindView(R.id.ll_upvote_click)
    LinearLayout mLlUpvoteClick;
    @BindView(R.id.ll_share_click)
    LinearLayout mLlShareClick;
    @BindView(R.id.ll_operation_root_set)
    LinearLayout mLlOperationRootSet;

    /**
     * Holds the progress bar; hidden once page progress reaches 100.
     */
    @BindView(R.id.process_container)
    ViewGroup mProcessContainer;

    @BindView(R.id.progress_bar_set)
    ProgressBar mProgressBar;


    /**
     * Intent extra key under which startActivity stores the material JSON and initData reads it
     * back.
     */
    private static final String MATERIAL_DATA_STRING = "MATERIAL_DATA_STRING";
    /**
     * Extra key holding the page's JSON payload in a "web_notify_viewer" broadcast.
     */
    private static final String NOTIFY_VIEWER_STRING = "NOTIFY_VIEWER_STRING";
    private JsHandlerManager moduleManager = JsHandlerManager.getInstance();
    /**
     * Looked up once when the activity is built and again after registration in initData;
     * handleNotifyViewer ignores notifications while it is null.
     */
    private LoginJsHandler materialModule = (LoginJsHandler) moduleManager.getHandler(LoginJsHandler.class.getSimpleName());

    /**
     * Non-null only while a full-screen custom view is shown; showFullVideo and hideFullVideo use
     * it as the "already showing" flag.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    private MaterialContentBean material;
    private String materialTitle;
    /**
     * Largest scrollY seen so far; it only grows, because it is replaced only by a larger value.
     */
    private int scrollYSensor;

    /**
     * Scroll distance in pixels over which the title fades from 0 to 1; for example, y = 150 gives
     * alpha 150 / 300 = 0.5.
     */
    private final float scrollThreshold = 300;

    private String materialPageUrl;
    private String userToken;
    //时间记录
    private long sensorStartTime;

    /**
     * Each ResultView callback forwards to an empty onMaterial hook, so presenter results have no
     * visible effect here.
     */
    @Override
    public void onLoadSuccess(MaterialRequestType request) {
        onMaterialRefreshed(request);
    }

    @Override
    public void onLoadError(MaterialRequestType request, int code, String message) {
        onMaterialResult(request, code, message);
    }

    @Override
    public void onDataReceived(MaterialRequestType request, Object data) {
        onMaterialUpdated(request, data);
    }

    @Override
    public void onRequestFinished(MaterialRequestType request) {
        onMaterialLoaded(request);
    }

    @Override
    public void attachPresenter(MaterialPresenter presenter) {
        onMaterialPresenterAttached(presenter);
    }

    public void onMaterialLoaded(MaterialRequestType request) {
    }

    public void onMaterialResult(MaterialRequestType request, int code, String message) {
    }

    public void onMaterialUpdated(MaterialRequestType request, Object data) {
    }

    public void onMaterialPresenterAttached(MaterialPresenter presenter) {
    }

    public void onMaterialRefreshed(MaterialRequestType request) {
    }

    @Override
    protected String getTitleText() {
        // Returns no title; initData also hides the base header's title bar.
        return null;

    }

    /**
     * Registered in initData only when a material was decoded and its page URL is non-empty.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "web_notify_viewer":
                    //网页通知原生端，最大方便对象/字符串类型信息
                    String onNotifyViewer = intent.getStringExtra(NOTIFY_VIEWER_STRING);
                    handleNotifyViewer(onNotifyViewer);
                    break;

                case "AUDIO_PLAY_COMPLETION":
                    LogUtils2.logError("AUDIO_PLAY_COMPLETION=onReceive: AUDIO_PLAY_COMPLETION");
                    // A finished audio track may offer to open the text of the audio now current
                    // in the player.
                    setupHeaderViews();

                    break;
                default:
                    break;

            }

        }
    };

    @Override
    protected MaterialPresenter createPresenter() {
        // The presenter gets this activity as its ResultView, so its results come back through the
        // callbacks above.
        return new MaterialPresenter(new ContextHolder(this), this);
    }

    /**
     * The string must be JSON for a MaterialContentBean, because initData decodes it with
     * GsonUtils; an empty string leaves the page blank.
     */
    public static void startActivity(Activity activity, String materialString) {
        Intent intent = new Intent(activity, MaterialDetailActivity.class);
        intent.putExtra(MATERIAL_DATA_STRING, materialString);

        activity.startActivity(intent);
    }

    /**
     * 音频播放完成后，提示切换到正在播放的音频文稿
     */
    private void setupHeaderViews() {
        // Does nothing unless both the shown material and the player's current material exist.
        MaterialContentBean current = AudioPlayerManager.getInstance(CoreApplication.getInstance()).getCurrentMaterial();
        if (material != null && current != null) {
            // Any materialType other than 2 returns without a dialog.
            if (material.materialType != 2) {
                //原始播放的不是音频，不用切换提示
                LogUtils2.logError("AUDIO_PLAY_COMPLETION=showCompleteDialog: equals");
                return;
            }

            // The dialog appears only when the player's current bean differs from the shown one by
            // equals.
            if (!material.equals(current)) {
                DialogFragmentHelper.showAlertNew(this,
                        getString(R.string.dialog_title_defaut_string),
                        "当前音频播放完啦，点击可切换到下一个音频文稿哦~",
                        "不切换", "切换文稿",
                        "CompleteDialog", true,
                        new com.zenlavik.common.widget.dialogFragment.DialogFragmentAlertNew.AlertActionCallback() {
                            @Override
                            public void onCancel() {
                                LogUtils2.logInfo("AUDIO_PLAY_COMPLETION=clickCancel: clickCancel");
                            }

                            @Override
                            public void onConfirm() {
                                LogUtils2.logInfo("AUDIO_PLAY_COMPLETION=clickCancel: clickConfirm");
                                // A current item without content only shows a toast, and this page
                                // stays open.
                                if (StringUtils.isEmpty(current.content)) {
                                    ToastFacade.show("哎呀，这个音频还没有文稿呢");
                                    return;
                                }
                                // Reopens this screen with the current item's JSON and finishes
                                // this one, so only one detail page stays on the stack.
                                startActivity(MaterialDetailActivity.this, GsonUtils.toJson(current));
                                finish();
                            }
                        });
            } else {
                LogUtils2.logError("AUDIO_PLAY_COMPLETION=showCompleteDialog: equals");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These subscriptions are removed in applyTitle and again in onDestroy.
        EventBus.getInstance().register(ActionEvent.FAVORITE_MATERIA_ACTION, this);
        EventBus.getInstance().register(ActionEvent.UPVOTE_MATERIA_ACTION, this);

    }

    @OnClick(R.id.iv_back_click_copy)
    public void onClickBackCopy(View v) {
        // Only the copy back button is bound here, so the id check always matches on a bound
        // click.
        if (v.getId() == R.id.iv_back_click_copy) {
            onBackPressed();
        }

    }

    @Override
    public void onBackPressed() {
        // Releases the receiver, JS handlers and event subscriptions before super finishes the
        // activity.
        applyTitle();

        super.onBackPressed();
    }

    private void applyTitle() {
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(actionReceiver);
        // Drops the handlers registered in initData, while materialModule keeps its reference to
        // the old instance.
        moduleManager.clearHandlers();

        EventBus.getInstance().unregister(ActionEvent.FAVORITE_MATERIA_ACTION, this);
        EventBus.getInstance().unregister(ActionEvent.UPVOTE_MATERIA_ACTION, this);
    }

    @Override
    protected void goBack() {
        applyTitle();
        super.goBack();
    }

    @Override
    protected void onDestroy() {
        // Repeats the unregistration for exits that skip onBackPressed and goBack, which is why
        // the receiver and subscriptions can be removed twice.
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).unregisterReceiver(actionReceiver);
        EventBus.getInstance().unregister(ActionEvent.FAVORITE_MATERIA_ACTION, this);
        EventBus.getInstance().unregister(ActionEvent.UPVOTE_MATERIA_ACTION, this);
        super.onDestroy();

    }

    @Override
    protected void initData() {
        // Start time recorded each time initData runs.
        sensorStartTime = System.currentTimeMillis();
        LogUtils2.logError("init: timeStartSensor = " + sensorStartTime);
        // The base header is hidden because the layout has its own title views.
        getHeader().titleBar.setVisibility(View.GONE);
        if (getIntent().hasExtra(MATERIAL_DATA_STRING)) {
            String materialData = getIntent().getStringExtra(MATERIAL_DATA_STRING);
            if (StringUtils.isNotEmpty(materialData)) {
                // If the extra is missing or empty, or decoding yields null, material stays null
                // and all further setup is skipped.
                material = GsonUtils.fromJson(materialData, MaterialContentBean.class);
            }
        }

        if (material == null) {
            return;
        }
        materialTitle = material.materialTitle;

        mTitleViewSet
                .setTitle(this, materialTitle)
                .hideRightText()
                .setBackClickListener(new View.OnClickListener() {//返回按钮监听
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        onBackPressed();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

        // A value of 1 marks the item as favorited or upvoted; any other value shows the icon
        // unselected.
        mIvCollectionSet.setSelected(material.isFavorite == 1);
        mIvUpvoteSet.setSelected(material.isStar == 1);

        // The URL is built from the material id; an empty result skips the receiver, the handlers
        // and the page load.
        materialPageUrl =   ShareUrls.articleDetailsUrl(material.id) ;
        LogUtils2.logError("init: materialPageUrl = " + materialPageUrl);
        if (StringUtils.isEmpty(materialPageUrl)) {
            return;
        }

        // The stored token defaults to ""; it must be read before loadWebUrl, because syncCookies
        // puts it into a cookie.
        userToken = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");


        // One filter covers both actions that actionReceiver handles.
        IntentFilter filter = new IntentFilter("web_notify_viewer");
        filter.addAction("AUDIO_PLAY_COMPLETION");
        LocalBroadcastManager.getInstance(CoreApplication.getInstance()).registerReceiver(actionReceiver, filter);

        moduleManager.registerClasses(LoginJsHandler.class);
        // Each registered class is made with its no-argument constructor, bound to this WebView,
        // given its handlers and stored under its simple name; a failure is reported to Umeng and
        // that class is skipped.
        for (Class clazz : moduleManager.getClasses()) {
            try {
                WebHandler module = (WebHandler) clazz.newInstance();
                module.setWebView(mBridgeWebView);
                module.registerHandlers();

                moduleManager.register(clazz.getSimpleName(), module);
            } catch (Throwable e) {
                UmengAnalytics.reportError(getApplicationContext(), e);
            }
        }
        // Read again so the field points at the instance just registered.
        materialModule = (LoginJsHandler) moduleManager.getHandler(LoginJsHandler.class.getSimpleName());
        // The page starts with a transparent header and a status-bar-sized spacer.
        updateStatusBarStyle(true);

        loadWebUrl(materialPageUrl);
    }

    /**
     * 处理网页通知
     */
    private void handleNotifyViewer(final String onNotifyViewer) {
        LogUtils2.logError("onCallBack: onNotifyViewer = " + onNotifyViewer);
        // A notification is ignored when no login handler is registered or the payload is empty.
        if (materialModule == null) {
            return;
        }

        if (StringUtils.isEmpty(onNotifyViewer)) {
            return;
        }

        final NotifyViewerBean viewerBean = GsonUtils.fromJson(onNotifyViewer, NotifyViewerBean.class);

        if (viewerBean != null) {
            //根据type显示不同状态栏
            //1 ，透明，系统顶部状态栏改为透明色,标题消失且隐藏

            if (viewerBean.type == 1) {
                adjustStatusBarHeight();
                setTopTitleAlpha(true, 0);
            } else {
                updateStatusBarStyle(false);
            }

            // Social value 2 shows the favorite, upvote and share bar; other values leave its
            // visibility unchanged.
            if (viewerBean.social == 2) {
                mLlOperationRootSet.setVisibility(View.VISIBLE);
            }

        }

        if (viewerBean == null) {
            return;
        }

        // Each notification replaces the listener, and the new one captures the latest viewerBean,
        // so only the last type decides the fading.
        mNestedScrollView.setScrollViewListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void onScrolled(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                LogUtils2.logVerbose("onScrollChanged: ----------------------------------y = " + y);
                // Fraction of the WebView height that has been seen, for example (600 + 1200) /
                // 3600 = 0.5; it is only logged.
                float per = (float) (scrollView.getScrollY() + mNestedScrollView.getHeight()) / mBridgeWebView.getHeight();
                LogUtils2.logVerbose("onScrollChanged: getY = " + mNestedScrollView.getHeight() + ", getScrollY " + mNestedScrollView.getScrollY() +
                        ", mBridgeWebView.getHeight() = " + mBridgeWebView.getHeight() + ", per = " + per);
                if (mNestedScrollView.getScrollY() > scrollYSensor) {
                    scrollYSensor = mNestedScrollView.getScrollY();
                }

                LogUtils2.logVerbose("onScrollChanged: scrollYSensor = " + scrollYSensor);
                //根据type显示不同状态栏
                //1 ，透明，系统顶部状态栏改为透明色,标题消失且隐藏
                if (viewerBean.type == 1) {
                    // With y = 60 alpha is 60 / 300 = 0.2; at 300 or more the bar is fully opaque
                    // and the status bar turns white.
                    float alphaValue = (float) y / scrollThreshold;
                    if (y == 0) {
                        setTopTitleAlpha(true, 0);
                    } else if (y < scrollThreshold) {
                        setTopTitleAlpha(true, alphaValue);
                    } else {
                        setTopTitleAlpha(false, 1);
                    }
                }
            }

        });

    }

    /**
     * true gives a hidden title with a transparent status bar, false a fully shown title with a
     * white status bar; both first resize the spacers.
     */
    private void updateStatusBarStyle(boolean transparent){
        adjustStatusBarHeight();
        if (transparent) {
            setTopTitleAlpha(true, 0);
        } else {
            setTopTitleAlpha(false, 1);
        }

    }

    /**
     * 透明状态栏
     */
    private void adjustStatusBarHeight() {
        // Below API 23 the spacers keep their layout height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mViewStateBarAlphaChangeSet.getLayoutParams();
        layoutParams.height = statusBarHeight;

        mViewStateBarAlphaChangeSet.setLayoutParams(layoutParams);
        // Both spacers share one LayoutParams instance, so later changes to it affect both.
        mViewStateBarAlphaChangeSetCopy.setLayoutParams(layoutParams);

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebUrl(String mainUrl) {

        //cookies
        syncCookies();

        mBridgeWebView.getSettings().setAllowFileAccess(true);
        mBridgeWebView.getSettings().setAppCacheEnabled(true);
        mBridgeWebView.getSettings().setDatabaseEnabled(true);
        mBridgeWebView.getSettings().setDomStorageEnabled(true);
        mBridgeWebView.getSettings().setJavaScriptEnabled(true);

        mBridgeWebView.getSettings().setBuiltInZoomControls(true);
        // When online the page uses normal caching; when offline it prefers cached content and
        // falls back to the network.
        mBridgeWebView.getSettings().setCacheMode(NetworkUtils.isNetworkConnected(getApplicationContext()) ?
                WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Removes the interface named "searchBoxJavaBridge_" so the page cannot reach it.
        mBridgeWebView.removeJavascriptInterface("searchBoxJavaBridge_");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBridgeWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Appends "app" to the default user agent string, keeping the rest unchanged.
        mBridgeWebView.getSettings().setUserAgentString(mBridgeWebView.getSettings().getUserAgentString() + "app");

        mBridgeWebView.setWebChromeClient(new MaterialWebChromeClient());
        // The bridge client is bound to the same WebView so JS bridge messages reach the
        // registered handlers.
        mBridgeWebView.setWebViewClient(new BridgeWebViewClient(mBridgeWebView));
        mBridgeWebView.loadUrl(mainUrl);
    }


    @Override
    public void onEvent(ActionEvent event, Object data) {
        // Events that arrive before a material is decoded are ignored.
        if (material == null) {
            return;
        }
        switch (event) {
            case FAVORITE_MATERIA_ACTION:
                if (data instanceof ObserverFavoriteBean) {
                    ObserverFavoriteBean bean = (ObserverFavoriteBean) data;
                    // Only events for this material's id change the icon: status 1 selects it, any
                    // other status clears it. toggleFavorite's own posts also come back here.
                    if (bean.getId().equals(material.id)) {
                        if (bean.getStatus() == 1) {
                            mIvCollectionSet.setSelected(true);
                        } else {
                            mIvCollectionSet.setSelected(false);
                        }
                    }
                }
                break;
            case UPVOTE_MATERIA_ACTION:
                if (data instanceof ObserverUpvoteBean) {
                    ObserverUpvoteBean bean = (ObserverUpvoteBean) data;
                    if (bean.getId().equals(material.id)) {
                        if (bean.getStatus() == 1) {
                            mIvUpvoteSet.setSelected(true);
                        } else {
                            mIvUpvoteSet.setSelected(false);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Drives the progress bar and routes the page's full-screen requests to showFullVideo and
     * hideFullVideo.
     */
    private class MaterialWebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            LogUtils2.logError("onReceivedTitle: title = " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            mProgressBar.setProgress(newProgress);
            int visibility = mProcessContainer.getVisibility();
            LogUtils2.logDebug("onProgressChanged: newProgress = --------" + newProgress + "------");
            // Progress 100 hides the container; a lower value shows it again only if it is
            // currently gone, for example when a new load starts.
            if (newProgress == 100) {
                mProcessContainer.setVisibility(View.GONE);
            } else if (visibility == View.GONE) {
                mProcessContainer.setVisibility(View.VISIBLE);
            }

            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            Log.e("ToVmp", "onShowCustomView");
            showFullVideo(view, callback);
        }

        @Override
        public void onHideCustomView() {
            Log.e("ToVmp", "onHideCustomView");
            hideFullVideo();
        }

    }

    private void hideFullVideo() {
        LogUtils2.logError("hideFullVideo: [HHH] hideFullVideo-start");
        // Nothing happens if no custom view is shown.
        if (customView == null) {
            return;
        }


        // Hide the custom view.
        mRlContentRoot.setVisibility(View.VISIBLE);
        mFlVideoContain.setVisibility(View.GONE);
        mFlVideoContain.removeAllViews();

        customView = null;
        setStatusBarHidden(false);
        // Tells the WebView the custom view is gone, after customView is cleared so a new
        // full-screen request is accepted.
        customViewCallback.onCustomViewHidden();

        // Clears the full-screen flag and locks the screen back to portrait.
        setFullScreen(false);
    }

    private void showFullVideo(View view, WebChromeClient.CustomViewCallback callback) {
        LogUtils2.logError("showFullVideo: [SSS] showFullVideo-start");
        // if a view already exists then immediately terminate the
        // new one
        if (customView != null) {
            // A second request while one view is shown is closed at once through its own callback.
            callback.onCustomViewHidden();
            return;
        }

        customView = view;
        customViewCallback = callback;

        mRlContentRoot.setVisibility(View.GONE);
        mFlVideoContain.setVisibility(View.VISIBLE);
        mFlVideoContain.addView(view);
        setStatusBarHidden(true);
        setFullScreen(true);
    }

    private void setFullScreen(boolean fullScreen) {
        // The orientation and the container visibility are only logged.
        boolean isPortraitScreen = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        LogUtils2.logError("fullScreen: 当前: " + (isPortraitScreen ? "竖屏" : "横屏"));
        String videoViewVisible = mFlVideoContain != null && mFlVideoContain.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE";
        LogUtils2.logError("fullScreen: mFlVideoContain.getVisibility() = " + videoViewVisible);
        int fullScreenFlag = fullScreen ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0;

        // FLAG_FULLSCREEN is the mask, so a value of 0 clears only that flag and leaves the other
        // window flags alone.
        getWindow().setFlags(fullScreenFlag, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (fullScreen) {
            // Rotation follows the sensor during video and is locked to portrait afterwards.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * alphaValue1 sets the main bar's alpha; exactly 0 shows the copy bar instead, and any other
     * value shows the main bar. alpha chooses a transparent or white status bar on API 23 and
     * above.
     */
    private void setTopTitleAlpha(boolean alpha, float alphaValue1) {
        LogUtils2.logVerbose("setTopTitleAlphaOrNot: alpha = " + alpha + ", alphaValue1 = " + alphaValue1);
        mLlTopTitleRoot.setAlpha(alphaValue1);
        if(alphaValue1 == 0){
            mLlTopTitleRoot.setVisibility(View.INVISIBLE);
            mLlTopTitleRootCopy.setVisibility(View.VISIBLE);

        }else {
            mLlTopTitleRoot.setVisibility(View.VISIBLE);
            mLlTopTitleRootCopy.setVisibility(View.INVISIBLE);
        }

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return;
        }
        if (alpha) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.common_white)
                    .init();
        }

    }

    /**
     * Hides the status bar for video, and restores it with a white colour afterwards.
     */
    private void setStatusBarHidden(boolean hidden) {
        if (hidden) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.common_white)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .init();

        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_material_detail;
    }

    private void syncCookies() {
        // Removes all existing session and persistent cookies, then sets three cookies for the
        // page URL and syncs them.
        CookieSyncManager.createInstance(this);// clear all cookies
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(materialPageUrl, "channel=6");
        cookieManager.setCookie(materialPageUrl, "token=YOUR_APP_TOKEN");
        cookieManager.setCookie(materialPageUrl, "userToken=" + userToken);

        String newCookie = cookieManager.getCookie(materialPageUrl);
        // Logs only whether a cookie exists for the URL, not its value.
        LogUtils2.logInfo("syncCookie: newCookie set = " + (newCookie != null));
        CookieSyncManager.getInstance().sync();
    }

    @OnClick({R.id.ll_share_click, R.id.ll_collection_click, R.id.ll_upvote_click})
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_collection_click) {
            toggleFavorite();
        } else if (id == R.id.ll_share_click) {
            // Repeated share taps are refused with a toast, but the click is still tracked.
            if (ThrottleUtils.isRecentCall()) {
                ToastFacade.show(getString(R.string.operation_too_fast_string));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Type 1 opens the share dialog with false and type 2 with true; any other type opens
            // no dialog.
            if (material.materialType == 1) {
                MaterialActions.showShareDialog(this, material, false);
            } else if (material.materialType == 2) {
                MaterialActions.showShareDialog(this, material, true);
            }
        } else if (id == R.id.ll_upvote_click) {
            toggleUpvote();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Checks the throttle first, then the login token, then flips the local favorite flag, posts
     * the event, updates the icon and sends the new state through the presenter.
     */
    private void toggleFavorite() {
        if (ThrottleUtils.isRecentCall()) {
            ToastFacade.show(getString(R.string.operation_too_fast_string));
            return;
        }
        // The token is read fresh from preferences rather than from the field, so a login made
        // after the page opened is picked up.
        String userToken = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        if (StringUtils.isEmpty(userToken)) {
            LoginActivity.startActivity(this);
            return;
        }

        if (material == null) {
            return;
        }
        // The bean, icon and event are updated before the presenter call is made.
        if (material.isFavorite == 1) {
            ToastFacade.show(getString(R.string.string_material_cancel_favorite));
            material.isFavorite = 0;
            ObserverFavoriteBean bean = new ObserverFavoriteBean(material.id, 0);
            EventBus.getInstance().post(ActionEvent.FAVORITE_MATERIA_ACTION, bean);
        } else {
            ToastFacade.show(getString(R.string.string_material_confirm_favorite));
            material.isFavorite = 1;
            ObserverFavoriteBean bean = new ObserverFavoriteBean(material.id, 1);
            EventBus.getInstance().post(ActionEvent.FAVORITE_MATERIA_ACTION, bean);
        }
        mIvCollectionSet.setSelected(material.isFavorite == 1);

        if (material.isFavorite == 1) {
            presenter.putFavorite(material.id, 1);
            MaterialActions.reportFavorite(material);
        } else {
            presenter.putFavorite(material.id, 0);
            MaterialActions.reportFavoriteCancel(material);
        }
    }

    private void toggleUpvote() {
        if (ThrottleUtils.isRecentCall()) {
            ToastFacade.show(getString(R.string.operation_too_fast_string));
            return;
        }
        String userToken = (String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", "");
        if (StringUtils.isEmpty(userToken)) {
            LoginActivity.startActivity(this);
            return;
        }

        // Upvoting only goes one way: an item already upvoted just shows a toast, and there is no
        // path back to 0.
        if (material.isStar == 1) {
            ToastFacade.show(getString(R.string.string_material_had_upvote), false);
        } else {
            ToastFacade.show(getString(R.string.string_material_upvote));
            ObserverUpvoteBean bean = new ObserverUpvoteBean(material.id, 1);
            EventBus.getInstance().post(ActionEvent.UPVOTE_MATERIA_ACTION, bean);
            material.isStar = 1;
            mIvUpvoteSet.setSelected(material.isStar == 1);
            presenter.putStar(material.id, 1);
            MaterialActions.reportSupport(material);
        }
    }

    @Override
    protected void setupImmersionBar() {
        // Below API 23 the default bar styling is kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // The navigation bar colour depends on whether dark navigation icons are supported.
        int statusBarColor = ImmersionBar.isSupportNavigationIconDark() ? com.renbeto.core.R.color.colorPrimary : com.renbeto.core.R.color.colorStatusBlack;

        ImmersionBar.with(this)
                .keyboardEnable(false)
                .autoDarkModeEnable(true)
                .navigationBarColor(statusBarColor)
                .init();
    }


}
