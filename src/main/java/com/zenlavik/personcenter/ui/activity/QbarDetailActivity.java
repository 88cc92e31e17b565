/*
 * Shows one QR-code bar image at full width, built from a JSON-serialized QBarImageBean passed in
 * the launch intent, and lets the user page through the shared image list in BarDataCache by
 * pulling the ReBoundLayout past a threshold. initData parses the bean, wires the long-press, save
 * and share views and the bounce listener, then either renders the bar directly or asks the
 * PersonCenterPresenter to generate it; the result comes back through the ResultView callbacks
 * into handleGenerateResponse. renderBarView finds the bean in the cached list, records its index
 * in mPosition and mQBarImageBean, broadcasts the category page index and loads the image. Paging
 * past the ends of the cached list fetches the neighbouring category through PersonCenterApi, adds
 * it to the cache and renders the adjacent item. Save and share both send a tracking event,
 * request storage permission, download the image into the app image directory and insert it into
 * the gallery, and share afterwards when asked.
 */
package com.zenlavik.personcenter.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitalia.thirdparty_sdk.report.ErrorReporter;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.callback.ApiCallback;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.utils.share.ShareHelper;
import com.zenlavik.common.widget.reboundR.ReBoundLayout;
import com.zenlavik.common.widget.reboundR.ReboundListener;
import com.zenlavik.personcenter.R;
import com.zenlavik.personcenter.api.PersonCenterRequest;
import com.zenlavik.personcenter.helper.BarDataCache;
import com.zenlavik.personcenter.model.bean.QBarCateBean;
import com.zenlavik.personcenter.model.bean.QBarImageBean;
import com.zenlavik.personcenter.api2.PersonCenterApi;
import com.zenlavik.personcenter.presenter.PersonCenterPresenter;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.mvp.BasePresenter;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.permission.PermissionCallback;
import com.renbeto.core.permission.PermissionRequest;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.FileUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.util.toast.ToastFacade;

import java.util.List;

import com.renbeto.core.log.TagLogger;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's ResultView. The generic Object callbacks cast their arguments to
 * PersonCenterRequest or PersonCenterPresenter and forward them to the typed methods below, so an
 * argument of any other type throws ClassCastException.
 */
public class QbarDetailActivity extends BaseMVPActivity
        implements ReboundListener, ResultView {

    public static final String TAG = QbarDetailActivity.class.getSimpleName();

    /**
     * Displays the current bar. A long press opens the save/share overlay, and paging hides it
     * until the next render or a stop path shows it again.
     */
    @BindView(R.id.iv_bar)
    SimpleDraweeView mIvBar;

    /**
     * Overlay shown on a long press of the image. It is hidden by tapping it or after choosing
     * save or share.
     */
    @BindView(R.id.ll_root_long_click_set)
    LinearLayout mLlRootLongClickSet;

    @BindView(R.id.ll_save_click)
    LinearLayout mLlSaveClick;

    @BindView(R.id.ll_share_click)
    LinearLayout mLlShareClick;

    /**
     * Pull container whose reset distance and listener are set in initBounceView. It reports drag
     * and release distances back to onReboundStart and onReboundEnd.
     */
    @BindView(R.id.rebound_layout)
    ReBoundLayout mReBoundLayout;

    /**
     * Index in BarDataCache's image list of the bar on screen. Only renderBarView sets it, and the
     * paging methods clamp it to 0 when it is outside the list.
     */
    private int mPosition;
    /**
     * When true, renderBarView shows the refresh-success toast, resets this flag and keeps the
     * current position instead of searching the cache.
     */
    private boolean mFlagRefresh = false;
    /**
     * Copied once in initData from the launching bean's category IS_MINE. It decides whether
     * 'mine' items may be matched in renderBarView and whether paging back into category 0 is
     * allowed.
     */
    private boolean mFlagIsFromMine = false;
    /**
     * Set from the bean given to setupInitialBar. When true, that bar is rendered without asking
     * the presenter to generate it.
     */
    private boolean mFlagIsMine = false;
    /**
     * Bar currently shown. After renderBarView it refers to the element of the cached list, so the
     * URL fields written there are the same ones read later for save and share.
     */
    private QBarImageBean mQBarImageBean;
    /**
     * Query-free image URL of the rendered bar, handed to the share helper after a save completes.
     */
    private String mImageName;
    /**
     * 50dp in pixels. Releasing a pull farther than this pages to the next or previous bar.
     */
    private int mResetDistance;
    /**
     * 30dp in pixels, compared only while pulling under flag 4.
     */
    private int mBounceDistance;

    @Override
    public void onLoadSuccess(Object action) {
        // The presenter's success callback clears the loading shade.
        hideLoadingState((PersonCenterRequest) action);
    }

    @Override
    public void onLoadError(Object action, int requestId, String errorString) {
        showErrorToast((PersonCenterRequest) action, requestId, errorString);
    }

    @Override
    public void onDataReceived(Object action, Object data) {
        handleGenerateResponse((PersonCenterRequest) action, data);
    }

    @Override
    public void onRequestFinished(Object action) {
        // The presenter's finished callback routes to onPresenterReady, which shows the shade.
        onPresenterReady((PersonCenterRequest) action);
    }

    @Override
    public void attachPresenter(Object personCenterPresenter) {
        onPresenterAttached((PersonCenterPresenter) personCenterPresenter);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter built here is later cast back to PersonCenterPresenter wherever
        // generateBarByTempId is called.
        return updateUnreadBadge();
    }

    public void onPresenterAttached(PersonCenterPresenter personCenterPresenter) {
    }

    /**
     * beanStr should be the JSON of a QBarImageBean. initData reads it back under the same
     * "IMAGE_BEAN_STR" key.
     */
    public static void startActivity(Activity activity, String beanStr) {
        Intent intent = new Intent(activity, QbarDetailActivity.class);
        intent.putExtra("IMAGE_BEAN_STR", beanStr);
        activity.startActivity(intent);
    }

    /**
     * If the extra is missing, empty, or parses to null, this returns before any listener or the
     * bounce view is set up, leaving the image empty.
     */
    @Override
    protected void initData() {
        if (getIntent().hasExtra("IMAGE_BEAN_STR")) {
            String imageBeanStr = getIntent().getStringExtra("IMAGE_BEAN_STR");
            if (StringUtils.isNotEmpty(imageBeanStr)) {
                mQBarImageBean = GsonUtils.fromJson(imageBeanStr, QBarImageBean.class);
            }
        }
        LogUtils2.logError("init: mQBarImageBean = " + GsonUtils.toJson(mQBarImageBean));
        if (mQBarImageBean == null) {
            return;
        }
        // With no category the flag stays false, which blocks both matching 'mine' items and
        // paging into category 0.
        if (mQBarImageBean.cateBean != null) {
            mFlagIsFromMine = mQBarImageBean.cateBean.IS_MINE;
        }
        LogUtils2.logError("init: mFlagIsFromMine = " + mFlagIsFromMine);
        // Listeners and bounce distances are set before setupInitialBar, because rendering may
        // show the image right away.
        setupHeaderViews();
        initBounceView();
        setupInitialBar(mQBarImageBean);
    }

    /**
     * Chooses between three cases. A 'mine' bar is rendered as is, and a non-mine bar that already
     * has a qrcodeImageUrl is rendered too. Otherwise generation is requested from the presenter,
     * and the generated bean later reaches renderBarView through handleGenerateResponse.
     */
    private void setupInitialBar(QBarImageBean imageBean) {
        if (imageBean.cateBean != null) {
            mFlagIsMine = imageBean.cateBean.IS_MINE;
        }
        LogUtils2.logError("init: flagIsMine = " + mFlagIsMine);
        if (mFlagIsMine) {
            renderBarView(imageBean);
        } else {
            if (StringUtils.isNotEmpty(imageBean.qrcodeImageUrl)) {
                renderBarView(imageBean);
            } else {
                ((PersonCenterPresenter) presenter).generateBarByTempId(imageBean.id);
                TagLogger.log(TAG, "GENERATE_BAR_BY_TEMPID|||barImageBeanCurr.id = " + imageBean.id);
            }
        }
    }

    private void setupHeaderViews() {
        // Returning true consumes the long press so no click also fires on the image.
        mIvBar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mLlRootLongClickSet.setVisibility(View.VISIBLE);
                return true;
            }
        });
        mLlRootLongClickSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are dropped while ThrottleUtils.isRecentCall() reports true. Otherwise a
                // tap on the overlay hides it.
                if (ThrottleUtils.isRecentCall()) return;
                if (mLlRootLongClickSet.getVisibility() == View.VISIBLE) {
                    mLlRootLongClickSet.setVisibility(View.GONE);
                }
            }
        });
        mLlSaveClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ThrottleUtils.isRecentCall()) return;
                mLlRootLongClickSet.setVisibility(View.GONE);
                // The tracking event is sent before the URL and permission checks, so it is
                // recorded even when checkPermissionAndSave then shows the invalid-data toast.
                sharePosterOrDownload(false);
                checkPermissionAndSave(false);
            }
        });
        mLlShareClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ThrottleUtils.isRecentCall()) return;
                mLlRootLongClickSet.setVisibility(View.GONE);
                sharePosterOrDownload(true);
                checkPermissionAndSave(true);
            }
        });
    }

    /**
     * Acts only on GENERATE_BAR_BY_TEMPID. A null response is ignored, and anything else is cast
     * to QBarImageBean and rendered.
     */
    public void handleGenerateResponse(PersonCenterRequest action, Object response) {
        TagLogger.log(TAG, "action = " + action + ", response = " + GsonUtils.toJson(response));
        switch (action) {
            case GENERATE_BAR_BY_TEMPID:
                if (response == null) {
                    return;
                }
                renderBarView((QBarImageBean) response);
                // Only when BarDataCache's page map already holds key 0 is applyTitle run to fetch
                // more bars for the first category.
                if (BarDataCache.getInstance().getPageMap().containsKey(0)) {
                    applyTitle();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 渲染二维码
     */
    private void renderBarView(QBarImageBean freshImageBean) {
        // Refresh mode skips the lookup. Otherwise it locates the fresh bean in the cached list,
        // copies the generated tmplId and both URLs into that entry, makes it current, and
        // broadcasts its category page. In both modes the image is then reloaded from
        // mQBarImageBean.
        List<QBarImageBean> imageListTemp = BarDataCache.getInstance().getImageList();
        if (mFlagRefresh) {
            ToastFacade.show(CoreApplication.getInstance().getString(R.string.refresh_image_success));
            mFlagRefresh = false;
        } else {
            // With an empty or missing cache this returns before loading any image, so the bar
            // does not appear.
            if (imageListTemp == null || imageListTemp.isEmpty()) return;
            int findPosition = -1;
            if (freshImageBean != null) {
                // 找出选中项分类的 position
                List<QBarCateBean> cateListTemp = BarDataCache.getInstance().getCateList();
                int selectedPosition = -1;
                for (int i = 0; i < cateListTemp.size(); i++) {
                    if (cateListTemp.get(i).IS_TAG_SELECTED) {
                        selectedPosition = i;
                        break;
                    }
                }
                LogUtils2.logError("renderBarView: selected Cate Position = " + selectedPosition);
                // Takes the first cached bean whose tmplId, or id when its tmplId is empty, equals
                // the fresh bean's tmplId. Beans in a 'mine' category match only when both
                // mFlagIsFromMine and mFlagIsMine are true. Example: cache [A(tmplId t1, not
                // mine), B(tmplId t1, mine)] with fresh tmplId t1 gives index 0.
                for (int i = 0; i < imageListTemp.size(); i++) {
                    QBarImageBean renderBean = imageListTemp.get(i);
                    // Null entries are skipped. A non-null entry's cateBean is read without a null
                    // check once its key matches.
                    if (renderBean == null) continue;
                    if (StringUtils.isNotEmpty(renderBean.tmplId)) {
                        if (StringUtils.equals(freshImageBean.tmplId, renderBean.tmplId)) {
                            if (!renderBean.cateBean.IS_MINE) {
                                findPosition = i;
                                break;
                            } else {
                                // 当前是从【我的】页面跳转到大图页面，且当前选中项属于【我的】
                                if (mFlagIsFromMine && mFlagIsMine) {
                                    findPosition = i;
                                    break;
                                }
                            }
                        }
                    } else {
                        // tmplId 为空，用Id对比
                        if (StringUtils.equals(freshImageBean.tmplId, renderBean.id)) {
                            if (!renderBean.cateBean.IS_MINE) {
                                findPosition = i;
                                break;
                            } else {
                                // 当前是从【我的】页面跳转到大图页面，且当前选中项属于【我的】
                                if (mFlagIsFromMine && mFlagIsMine) {
                                    findPosition = i;
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                findPosition = 0;
            }
            LogUtils2.logError("renderBarView: findPosition 前 = " + findPosition);
            // No match leaves -1, which falls back to 0. For example, a 5-item list with no match
            // shows the first bar.
            if (findPosition < 0 || findPosition >= imageListTemp.size()) {
                findPosition = 0;
            }
            LogUtils2.logError("renderBarView: findPosition 后 = " + findPosition);
            // Writing the generated values into the cached entry means later paging and saving see
            // the generated image rather than the template.
            imageListTemp.get(findPosition).tmplId = freshImageBean.tmplId;
            imageListTemp.get(findPosition).qrcodeImageUrl = freshImageBean.qrcodeImageUrl;
            imageListTemp.get(findPosition).qrcodeContentUrl = freshImageBean.qrcodeContentUrl;
            mPosition = findPosition;
            mQBarImageBean = imageListTemp.get(findPosition);
            // 滑动pager
            if (mQBarImageBean != null && mQBarImageBean.cateBean != null) {
                // In-process broadcast carrying the category's pageIndex under "SWITCH_VP_INDEX",
                // so a receiver listening for "switch_bar_viewpager_to_index" can move its pager
                // to the same category.
                Intent intent = new Intent("switch_bar_viewpager_to_index");
                intent.putExtra("SWITCH_VP_INDEX", mQBarImageBean.cateBean.pageIndex);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            }
        }
        LogUtils2.logError("renderBarView: mBarImageBean = " + GsonUtils.toJson(mQBarImageBean));
        if (mQBarImageBean != null) {
            mImageName = ImageUrlUtils.stripQuery(mQBarImageBean.qrcodeImageUrl);
            // 指定尺寸的缩略图
            String coverUrl = ImageUrlUtils.compressImage(
                    mQBarImageBean.qrcodeImageUrl, DisplayUtils.getScreenWidth() - DensityUtils.dp2px(this, 20.0F));
            LogUtils2.logDebug("renderBarView: coverUrl = " + coverUrl);
            FrescoImageUtils.setImageUri(mIvBar, coverUrl);
            // Shows the image again after onReboundEnd hid it for paging.
            setImageVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches bars through getPoints and tags each one with the first cached category before
     * adding them with addBarData. A null or empty result, an empty category list, or a failure
     * adds nothing.
     */
    private void applyTitle() {
        PersonCenterApi.getInstance().getPoints(new ApiCallback() {
            @Override
            protected void onCallSuccess(Object data) {
                List<QBarImageBean> imageBeanList = (List<QBarImageBean>) data;
                if (imageBeanList == null || imageBeanList.isEmpty()) return;
                List<QBarCateBean> cateListTemp = BarDataCache.getInstance().getCateList();
                if (cateListTemp != null && !cateListTemp.isEmpty()) {
                    QBarCateBean cateBean = cateListTemp.get(0);
                    for (QBarImageBean imageBean : imageBeanList) {
                        imageBean.cateBean = cateBean;
                    }
                    BarDataCache.getInstance().addBarData(cateBean, imageBeanList);
                }
            }

            @Override
            protected void onCallFail(int code, String msg) {
            }
        });
    }

    /**
     * For a failed generation, shows the server message when present and otherwise the generic
     * service-error string.
     */
    public void showErrorToast(PersonCenterRequest action, int requestId, String errorString) {
        switch (action) {
            case GENERATE_BAR_BY_TEMPID:
                if (!StringUtils.isEmpty(errorString)) {
                    ToastUtils.cancel(CoreApplication.getInstance(), errorString, true);
                } else {
                    ToastUtils.cancel(CoreApplication.getInstance(), getString(R.string.string_service_error), true);
                }
                break;
            default:
                break;
        }
    }

    public void onPresenterReady(PersonCenterRequest action) {
        setShadeVisible(true);
    }

    public void hideLoadingState(PersonCenterRequest action) {
        setShadeVisible(false);
    }

    /**
     * Converts the thresholds to pixels for this display. At density 2, the reset distance is
     * 100px and the bounce distance is 60px.
     */
    private void initBounceView() {
        mResetDistance = DensityUtils.dp2px(this, 50.0F);
        mReBoundLayout.setNeedReset(true);
        mReBoundLayout.setResetDistance(mResetDistance);
        mBounceDistance = DensityUtils.dp2px(this, 30.0F);
        mReBoundLayout.setOnBounceDistanceChangeListener(this);
    }

    /**
     * 回弹距离变化
     */
    @Override
    public void onReboundStart(int distance, int flag) {
        LogUtils2.logDebug("onDistanceChange: distance = " + distance);
        switch (flag) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                if (distance > mBounceDistance) {
                }
                break;
            default:
                break;

        }
    }

    /**
     * 手指抬起
     */
    @Override
    public void onReboundEnd(int distance, int flag) {
        switch (flag) {
            case 1:
                if (distance > mResetDistance) {
                    // 执行操作
                    LogUtils2.logError("onFingerUp: -------滚动距离越界，需要操作咯-------");
                    setImageVisibility(View.INVISIBLE);
                    scrollToNextBar();
                } else {
                    LogUtils2.logError("onFingerUp: -------距离不够，啥也不做，回弹吧-------");
                }
                break;
            case 2:
                if (distance > mResetDistance) {
                    // 执行操作
                    LogUtils2.logError("onFingerUp: -------滚动距离越界，需要操作咯-------");
                    setImageVisibility(View.INVISIBLE);
                    scrollToPrevBar();
                } else {
                    LogUtils2.logError("onFingerUp: -------距离不够，啥也不做，回弹吧-------");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clamps mPosition into the list. The first item needs the previous category loaded, and any
     * other item compares itself with the one before it.
     */
    private void scrollToPrevBar() {
        List<QBarCateBean> cateListTemp = BarDataCache.getInstance().getCateList();
        List<QBarImageBean> imageListTemp = BarDataCache.getInstance().getImageList();
        if (imageListTemp == null || imageListTemp.isEmpty()) return;
        LogUtils2.logError("init: mQBarImageBean = " + GsonUtils.toJson(mQBarImageBean));
        int currPosition = mPosition;
        if (currPosition < 0 || currPosition >= imageListTemp.size()) {
            currPosition = 0;
        }
        LogUtils2.logError("onPageSelected------> 往前翻页, 当前 currPosition = " + currPosition);
        // 当前是第一张
        if (currPosition == 0) {
            loadPrevCateBar(cateListTemp, imageListTemp, currPosition);
        } else {
            loadPrevBar(cateListTemp, imageListTemp, currPosition);
        }
    }

    /**
     * 上一张所在分类与当前分类不相邻时，请求当前分类的前一个分类
     */
    private void loadPrevBar(List<QBarCateBean> cateListTemp, List<QBarImageBean> imageListTemp, int currPosition) {
        int positionPrev = currPosition - 1;
        LogUtils2.logError("loadNextBarImage: " +
                "currPosition = " + currPosition + ", positionPrev = " + positionPrev);
        QBarImageBean barImageBeanCurr = imageListTemp.get(currPosition);
        QBarImageBean barImageBeanPrev = imageListTemp.get(positionPrev);
        if (barImageBeanCurr == null || barImageBeanPrev == null) return;
        QBarCateBean cateBeanCurr = barImageBeanCurr.cateBean;
        QBarCateBean cateBeanPrev = barImageBeanPrev.cateBean;
        if (cateBeanCurr == null || cateBeanPrev == null) return;
        LogUtils2.logError("------> 往前翻页,场景② : " +
                "cateBeanCurr = " + GsonUtils.toJson(cateBeanCurr));
        LogUtils2.logError("------> 往前翻页,场景② : " +
                "cateBeanPrev = " + GsonUtils.toJson(cateBeanPrev));
        int pageIndexCurr = cateBeanCurr.pageIndex;
        int pageIndexPrev = cateBeanPrev.pageIndex;
        LogUtils2.logError("------> 往前翻页,场景② : " +
                "pageIndexCurr = " + pageIndexCurr + ", pageIndexPrev = " + pageIndexPrev);
        // 当前bar与目标bar的分类的pageIndex不相同
        if (pageIndexCurr != pageIndexPrev) {
            pageIndexCurr--;
            if (pageIndexCurr != pageIndexPrev) {
                // isNext false makes switchToBarAt pick index mPosition + size - 1 once the list
                // arrives.
                requestBarListByCate(cateListTemp, pageIndexCurr, false);
            } else {
                LogUtils2.logError("------> 往前翻页,场景② : " +
                        "pageIndexPrev = " + pageIndexPrev);
                if (pageIndexPrev == 0) {
                    if (!mFlagIsFromMine) {
                        LogUtils2.logError("loadPrevWhenNotTheFirstPage: 不是从【我的】开始滑，不让过去");
                        setImageVisibility(View.VISIBLE);
                        return;
                    }
                }
                renderBarView(barImageBeanPrev);
            }
        } else {
            renderBarView(barImageBeanPrev);
        }
    }

    private void setImageVisibility(int visible) {
        if (mIvBar != null) {
            mIvBar.setVisibility(visible);
        }
    }

    /**
     * 当前是列表第一张时，请求前一个分类
     */
    private void loadPrevCateBar(List<QBarCateBean> cateListTemp, List<QBarImageBean> imageListTemp, int currPosition) {
        if (imageListTemp == null || imageListTemp.isEmpty() || cateListTemp == null || cateListTemp.isEmpty()) return;
        QBarImageBean barImageBeanCurr = imageListTemp.get(currPosition);
        if (barImageBeanCurr == null) return;
        QBarCateBean cateBeanCurr = barImageBeanCurr.cateBean;
        if (cateBeanCurr == null) return;
        LogUtils2.logError("------> 往前翻页,场景① : " +
                "cateBeanCurr = " + GsonUtils.toJson(cateBeanCurr));
        int pageIndexCurr = cateBeanCurr.pageIndex;
        if (pageIndexCurr == 0) {
            LogUtils2.logError("------> 往前翻页,场景①onPageSelected: ----第一个分类----");
            setImageVisibility(View.VISIBLE);
            return;
        }
        if (pageIndexCurr >= 0 && pageIndexCurr < cateListTemp.size()) {
            int pageIndexPrev = pageIndexCurr - 1;
            LogUtils2.logError("------> 往前翻页,场景①onPageSelected: " +
                    "pageIndexCurr = " + pageIndexCurr + ", pageToRequest = " + pageIndexPrev);
            requestBarListByCate(cateListTemp, pageIndexPrev, false);
        }
    }

    /**
     * Clamps mPosition into the list. The last item needs the next category loaded, and any other
     * item compares itself with the one after it.
     */
    private void scrollToNextBar() {
        List<QBarCateBean> cateListTemp = BarDataCache.getInstance().getCateList();
        List<QBarImageBean> imageListTemp = BarDataCache.getInstance().getImageList();
        if (imageListTemp == null || imageListTemp.isEmpty()) return;
        LogUtils2.logError("init: mQBarImageBean = " + GsonUtils.toJson(mQBarImageBean));
        int currPosition = mPosition;
        if (currPosition < 0 || currPosition >= imageListTemp.size()) {
            currPosition = 0;
        }
        LogUtils2.logError("onPageSelected------> 往后翻页, 当前 currPosition = " + currPosition);
        // 当前是最后一张
        if (currPosition == imageListTemp.size() - 1) {
            loadNextCateBar(cateListTemp, imageListTemp, currPosition);
        } else {
            loadNextBar(cateListTemp, imageListTemp, currPosition);
        }
    }

    /**
     * 下一张所在分类与当前分类不相邻时，请求当前分类的后一个分类
     */
    private void loadNextBar(List<QBarCateBean> cateListTemp, List<QBarImageBean> imageListTemp, int currPosition) {
        int positionNext = currPosition + 1;
        LogUtils2.logError("loadNextBarImage: " +
                "currPosition = " + currPosition + ", positionNext = " + positionNext);
        QBarImageBean barImageBeanCurr = imageListTemp.get(currPosition);
        QBarImageBean barImageBeanNext = imageListTemp.get(positionNext);
        if (barImageBeanCurr == null || barImageBeanNext == null) return;
        QBarCateBean cateBeanCurr = barImageBeanCurr.cateBean;
        QBarCateBean cateBeanNext = barImageBeanNext.cateBean;
        if (cateBeanCurr == null || cateBeanNext == null) return;
        LogUtils2.logError("------> 往后翻页,场景② : " +
                "cateBeanCurr = " + GsonUtils.toJson(cateBeanCurr));
        LogUtils2.logError("------> 往后翻页,场景② : " +
                "cateBeanNext = " + GsonUtils.toJson(cateBeanNext));
        int pageIndexCurr = cateBeanCurr.pageIndex;
        int pageIndexNext = cateBeanNext.pageIndex;
        LogUtils2.logError("------> 往后翻页,场景② : " +
                "pageIndexCurr = " + pageIndexCurr + ", pageIndexNext = " + pageIndexNext);
        // 当前bar与目标bar的分类的pageIndex不相同
        if (pageIndexCurr != pageIndexNext) {
            pageIndexCurr++;
            if (pageIndexCurr != pageIndexNext) {
                LogUtils2.logError("------> 往后翻页,场景② : " +
                        "pageNext = " + pageIndexCurr);
                requestBarListByCate(cateListTemp, pageIndexCurr, true);
            } else {
                renderBarView(barImageBeanNext);
            }
        } else {
            renderBarView(barImageBeanNext);
        }
    }

    /**
     * 当前是列表最后一张时，请求后一个分类
     */
    private void loadNextCateBar(List<QBarCateBean> cateListTemp, List<QBarImageBean> imageListTemp, int currPosition) {
        if (imageListTemp == null || imageListTemp.isEmpty() || cateListTemp == null || cateListTemp.isEmpty()) return;
        QBarImageBean barImageBeanCurr = imageListTemp.get(currPosition);
        if (barImageBeanCurr == null) return;
        QBarCateBean cateBeanCurr = barImageBeanCurr.cateBean;
        if (cateBeanCurr == null) return;
        LogUtils2.logError("------> 往后翻页,场景① : " +
                "cateBeanCurr = " + GsonUtils.toJson(cateBeanCurr));
        int pageIndexCurr = cateBeanCurr.pageIndex;
        if (pageIndexCurr == cateListTemp.size() - 1) {
            LogUtils2.logError("------> 往后翻页,场景①onPageSelected: ----最后一个分类----");
            setImageVisibility(View.VISIBLE);
            return;
        }
        if (pageIndexCurr >= 0 && pageIndexCurr < cateListTemp.size()) {
            int pageIndexNext = pageIndexCurr + 1;
            LogUtils2.logError("------> 往后翻页,场景①onPageSelected: " +
                    "pageIndexCurr = " + pageIndexCurr + ", pageNext = " + pageIndexNext);
            requestBarListByCate(cateListTemp, pageIndexNext, true);
        }
    }

    /**
     * 通过position找到对应的cateId，请求该分类的【二维码列表】
     */
    private void requestBarListByCate(List<QBarCateBean> cateListTemp, int pageToRequest, boolean isNext) {
        if (cateListTemp == null) return;
        LogUtils2.logError("requestBarListByCate: pageToRequest = " + pageToRequest);
        if (pageToRequest >= 0 && pageToRequest < cateListTemp.size()) {
            QBarCateBean cateBean = cateListTemp.get(pageToRequest);
            if (cateBean == null || StringUtils.isEmpty(cateBean.cateId)) return;
            if (cateBean.IS_MINE) {
                LogUtils2.logError("requestBarListByCate: 请求mine 到此中断");
                setImageVisibility(View.VISIBLE);
                return;
            }
            PersonCenterApi.getInstance().getWalletInfo(cateBean.cateId, new ApiCallback() {
                @Override
                protected void onCallSuccess(Object data) {
                    // The category captured here is the one every returned bean gets tagged with
                    // in onBarListLoaded.
                    onBarListLoaded(cateBean, (List<QBarImageBean>) data, isNext);
                }

                @Override
                protected void onCallFail(int code, String msg) {
                    setImageVisibility(View.VISIBLE);
                    ToastFacade.show(StringUtils.isEmpty(msg) ? getString(R.string.string_service_error) : msg);
                }
            });
        }
    }

    /**
     * 保存某个分类的【二维码列表】并切换
     */
    private void onBarListLoaded(QBarCateBean cateBean, List<QBarImageBean> imageBeanList, boolean isNext) {
        if (imageBeanList == null || imageBeanList.isEmpty()) return;
        for (QBarImageBean imageBean : imageBeanList) {
            imageBean.cateBean = cateBean;
        }
        BarDataCache.getInstance().addBarData(cateBean, imageBeanList);
        switchToBarAt(isNext, imageBeanList.size());
    }

    /**
     * 效果：切换到某个position
     */
    private void switchToBarAt(boolean isNext, int size) {
        List<QBarImageBean> imageListTemp = BarDataCache.getInstance().getImageList();
        if (imageListTemp == null || imageListTemp.isEmpty()) return;
        LogUtils2.logError("loadNextBar: mPositionCurr = " + mPosition);
        mQBarImageBean = imageListTemp.get(isNext ? mPosition + 1 : mPosition + size - 1);
        renderBarView(mQBarImageBean);
    }

    @OnClick({R.id.tv_download_bar_click, R.id.tv_refresh_bar_click, R.id.tv_share_bar_click})
    public void action(View view) {
        // Each branch first checks ThrottleUtils.isRecentCall(). Download and share behave like
        // the overlay buttons.
        int viewId = view.getId();
        if (viewId == R.id.tv_download_bar_click) {// 下载
            if (ThrottleUtils.isRecentCall()) return;
            sharePosterOrDownload(false);
            checkPermissionAndSave(false);
        } else if (viewId == R.id.tv_refresh_bar_click) {// 刷新
            if (ThrottleUtils.isRecentCall()) return;
            // Refresh regenerates from tmplId only when it is non-empty. The response returns
            // through handleGenerateResponse.
            if (mQBarImageBean != null && StringUtils.isNotEmpty(mQBarImageBean.tmplId)) {
                ((PersonCenterPresenter) presenter).generateBarByTempId(mQBarImageBean.tmplId);
                TagLogger.log(TAG, "GENERATE_BAR_BY_TEMPID|||mBarImageBean.tmplId = " + mQBarImageBean.tmplId);
            }
        } else if (viewId == R.id.tv_share_bar_click) {// 分享海报
            if (ThrottleUtils.isRecentCall()) return;
            sharePosterOrDownload(true);
            checkPermissionAndSave(true);
        }
    }

    /**
     * Builds the tracking payload from the current bar. Category fields are added only when a
     * category exists, and the share-type field only when sharing. A JSONException is reported
     * through ErrorReporter instead of being thrown.
     */
    private void sharePosterOrDownload(boolean isShare) {
        if (mQBarImageBean != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                if (mQBarImageBean.cateBean != null) {
                    jsonObject.put("channelID", mQBarImageBean.cateBean.cateId);
                    jsonObject.put("channelName", mQBarImageBean.cateBean.categoryName);
                }
                jsonObject.put("posterId", mQBarImageBean.tmplId);
                if (isShare) {
                    jsonObject.put("shareTypePoster", "微信好友");
                }
                com.zenlavik.common.track.EventTracker.trackEventWithJson(isShare ? "SharePoster" : "downloadPoster", jsonObject);
            } catch (JSONException e) {
                ErrorReporter.reportError(CoreApplication.getInstance(), e);
            }
        }
    }

    /**
     * Without a current bar or image URL it shows the invalid-data toast. Otherwise it asks for
     * WRITE_EXTERNAL_STORAGE with request code 101; a denial does nothing.
     */
    private void checkPermissionAndSave(boolean shareAfterSave) {
        if (mQBarImageBean == null || StringUtils.isEmpty(mQBarImageBean.qrcodeImageUrl)) {
            ToastFacade.show(CoreApplication.getInstance().getString(R.string.bar_data_invalidate));
            return;
        }
        new PermissionRequest(new PermissionCallback() {
            @Override
            public void onSucceed(int requestId, List<String> permissions) {
                // mQBarImageBean is read when permission is granted, so a page change during the
                // prompt saves the newer bar.
                saveImageToGallery(mQBarImageBean.qrcodeImageUrl, shareAfterSave);
            }

            @Override
            public void onFailed(int requestId, List<String> permissions) {

            }
        }).request(this, 101, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Strips the query from the URL and builds a unique file name in AppConfig's image directory
     * before downloading. Only completion is handled; the other download callbacks are empty.
     */
    private void saveImageToGallery(String imageUrl, boolean shareAfterSave) {
        imageUrl = ImageUrlUtils.stripQuery(imageUrl);
        String imageFileName = FileUtils.generateUniqueFileName(imageUrl);
        String imagePathResult = AppConfig.getInstance().getImageDir().getAbsolutePath() + "/" + imageFileName;
        BitmapDownloader.download(imageUrl, imagePathResult, new com.liulishuo.filedownloader.FileDownloadListener() {
            @Override
            protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                LogUtils2.logError("completed: task.getFilename = " + task.getFilename() + "----" + task.getPath());
                // The file is inserted into the gallery before the success toast and the optional
                // share.
                FileUtils.insertToGallery(imagePathResult);
                ToastFacade.show(CoreApplication.getInstance().getString(R.string.save_image_success));
                if (shareAfterSave) {
                    // Shares using mImageName, the stripped URL of whichever bar was rendered last
                    // when the download finishes, with empty strings for the other two arguments.
                    ShareHelper.getInstance().shareToFriends("", "", mImageName);
                }
            }

            @Override
            protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
            }

            @Override
            protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
            }

            @Override
            protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }
        });
    }

    protected PersonCenterPresenter updateUnreadBadge() {
        // The presenter receives this activity both wrapped in a ContextHolder and as its result
        // view.
        return new PersonCenterPresenter(new ContextHolder(this), this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_bar_detail;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_bar);
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        // After the base class loads data, the title bar's right action is hidden but keeps its
        // space.
        rightActionView.findViewById(com.zenlavik.common.R.id.rl_right_click).setVisibility(View.INVISIBLE);
    }
}
