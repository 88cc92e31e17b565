/*
 * Renders a home-page block of tappable operation icons from a HomeRebuildBean as a grid of one or
 * two rows. An optional background image sits behind the grid, and when the items overflow two
 * rows the grid scrolls horizontally with a small indicator bar. Building starts in setBean or the
 * bean constructor, goes through initViews, and ends in renderOperationView. That step sizes the
 * grid and starts the background and icon sizing, which may finish later through BitmapDownloader
 * callbacks. The sizing state (cnt, mWindowWidth, mOperationHeight, mBgHeightActual) is shared, so
 * the background can only be reconciled once both heights are known.
 */
package com.zenlavik.common.widget.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.R;
import com.zenlavik.common.model.bean.HomeRebuildBean;
import com.zenlavik.common.provider.homeprovider.HomeHeaderOperationProvider;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ClickActionUtils;
import com.zenlavik.common.utils.HomePageTrackUtils;
import com.zenlavik.common.utils.ImageLoadUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.MyHorizontalScrollView;
import com.renbeto.core.ActivityStack;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.GsonUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.ToastUtils;
import com.renbeto.core.recyclerview.BKRecyclerView;
import com.renbeto.core.recyclerview.BaseRecyclerAdapter;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifImageView;

public class HomeCategory extends RelativeLayout {

    private String refererName;
    private String refererId;
    private String refererTitle;
    private String pageName;
    /**
     * Number of columns visible at once: 4 when displayMode is 1, otherwise 5, reset on each
     * render.
     */
    private int cnt = 5;
    private int position;
    private Context mContext;
    private HomeRebuildBean mRebuildBean;
    RelativeLayout mRlContentSet, rootLayout;
    /**
     * Starts as the full screen width; applyLayoutParams narrows it by the horizontal content
     * padding before any icon sizing uses it.
     */
    private int mWindowWidth = DisplayUtils.getScreenWidth();
    private MyHorizontalScrollView mHsOperationRootSet;

    public HomeCategory(Context context) {
        super(context);
        this.mContext = context;
    }

    public HomeCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * Rebinding clears the previous inflated children first, so repeated calls do not stack
     * layouts. A null bean leaves the old views in place.
     */
    public void setBean(HomeRebuildBean homeRebuildBean, int position, String pageName,
                        String refererName, String refererId, String refererTitle) {
        this.mRebuildBean = homeRebuildBean;
        this.position = position;
        LogUtils2.logDebug("HomeCategory: " + GsonUtils.toJson(this.mRebuildBean));
        this.pageName = pageName;
        this.refererName = refererName;
        this.refererId = refererId;
        this.refererTitle = refererTitle;
        if (this.mRebuildBean != null) {
            this.removeAllViews();
            initViews();
        }
    }

    public HomeCategory(Context context, HomeRebuildBean homeRebuildBean) {
        super(context);
        this.mRebuildBean = homeRebuildBean;
        LogUtils2.logDebug("HomeCategory: " + GsonUtils.toJson(this.mRebuildBean));
        // With a null context the application instance is used; mContext is only read for string
        // resources in the click handler.
        if (context == null) {
            this.mContext = CoreApplication.getInstance();
        } else {
            this.mContext = context;
        }
        if (this.mRebuildBean != null) {
            initViews();
        }
    }

    /**
     * Order matters: applyLayoutParams sets mWindowWidth, and initRecyclerView creates mAdapter
     * and mGridLayoutManager. renderOperationView needs all three.
     */
    private void initViews() {

        // init view
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_category, this, true);
        rootLayout = findViewById(R.id.rl_root_set);
        mIvEmpty = findViewById(R.id.iv_operate_default_set);

        mRlRootSet = findViewById(R.id.rl_operation_root_set);
        mRlContentSet = findViewById(R.id.rl_content_set);
        mIvBgOperationSet = findViewById(R.id.iv_background_set);
        mHsOperationRootSet = findViewById(R.id.scroll_operation_root_set);
        mRecyclerView = findViewById(R.id.recycler_view_header);

        mRlIndicateRoot = findViewById(R.id.rl_operation_indicator_root_set);
        mViewIndicate = findViewById(R.id.view_operation_indicator_set);

        applyLayoutParams();
        initRecyclerView();
        renderOperationView();
    }

    private void renderOperationView() {
        if (mRebuildBean == null || mRebuildBean.content == null || mRebuildBean.content.isEmpty()) {
            mRlRootSet.setVisibility(View.GONE);
            return;
        }

        List<HomeRebuildBean.Content> contents = mRebuildBean.content;

        LogUtils2.logInfoLong("renderOperationView: mRebuildBean = " + contents.size() + ",, " + GsonUtils.toJson(mRebuildBean));
        int mSize = contents.size();

        if (mRebuildBean.displayMode == 1) {
            cnt = 4;
        } else {
            cnt = 5;
        }

        // Scrolling is enabled only when the items fill more than two visible rows, e.g. 11 items
        // with cnt 5 gives 11 > 10.
        mIsScrollable = mSize > cnt * 2;

        if (mIsScrollable) {
            //check odd
            mOperationSpanCount = (mSize % 2) == 0 ? mSize : (mSize + 1);
            mOperationSpanCount = mOperationSpanCount / 2;
        } else {
            mOperationSpanCount = cnt;
        }

        if (mIsScrollable) {
            mRlIndicateRoot.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams sp = mViewIndicate.getLayoutParams();
            // The bar's width is the visible share of the 40dp track: with cnt 5 and 6 columns it
            // is 5/6 × 40dp ≈ 33dp.
            float ivalueIndicatePercent = (float) cnt / mOperationSpanCount;
            float widthIndicator = DensityUtils.dpToPx(40.0F) * ivalueIndicatePercent;
            LogUtils2.logVerbose("renderOperationView: ivalueIndicatePercent = " + ivalueIndicatePercent + ", widthIndicator = " + widthIndicator);
            sp.width = (int) widthIndicator;
            sp.height = DensityUtils.dpToPx(2.5F);
            mViewIndicate.setLayoutParams(sp);
        } else {
            mRlIndicateRoot.setVisibility(View.GONE);
        }

        LogUtils2.logDebug("renderOperationView: operationSpanCount = " + mOperationSpanCount);
        // The layout manager was created with 5 spans; this replaces it with the computed column
        // count before items are set.
        mGridLayoutManager.setSpanCount(mOperationSpanCount);

        // The background is sized independently of the icons; reCheckBgSize reconciles the two
        // after whichever finishes last.
        setOperationBackground(mRebuildBean.bgImage);

        HomeRebuildBean.Content content = contents.get(0);

        // When the first item carries its own dimensions, no download is needed and every icon is
        // sized from that one ratio.
        if (content != null && content.w != 0 && content.h != 0) {
            setCategoryLayout(contents, content.w, content.h);
        } else {
            // No download is started while the current activity is finishing.
            if (AppInfo.isActivityFinishing(ActivityStack.getInstance().getCurrentActivity())) {
                return;
            }
            // The adapter is captured so a callback arriving after setBean has rebuilt the views
            // (and created a new adapter) is ignored.
            final BaseRecyclerAdapter requestAdapter = mAdapter;
            try {
                BitmapDownloader.downloadBitmap(content.image, new BitmapDownloader.DownloadBitmapCallback() {
                    @Override
                    public void onBitmap(@NonNull Bitmap bitmap) {
                        if (bitmap != null && requestAdapter == mAdapter) {
                            setCategoryLayout(contents, bitmap.getWidth(), bitmap.getHeight());
                        }
                    }
                });
            } catch (Throwable e) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            }
        }

    }

    /**
     * Each icon gets an equal share of the content width, and its height keeps the source aspect
     * ratio.
     */
    private void setCategoryLayout(List<HomeRebuildBean.Content> contens, int imgWidth, int imgHeight) {
        int width = imgWidth;
        int height = imgHeight;

        LogUtils2.logVerbose("onLoadComplete: " + DisplayUtils.getScreenWidth());
        LogUtils2.logVerbose("onResourceReadys: Operation width " + width + ", height " + height);

        // Integer division happens before the float multiply. Example: mWindowWidth 1000 and cnt 5
        // give 200px per icon.
        int widthShow = (int) (mWindowWidth / cnt * 1.0f);
        LogUtils2.logDebug("setCategoryLayout: mOperationCountALine = " + cnt);
        // Continuing the example, a 120×150 source image gives 150 × 200 / 120 = 250px tall icons.
        mOperationHeight = height * widthShow / width;
        int heightShow = mOperationHeight;

        LogUtils2.logDebug("onResourceReadys: Operation widthShow =" + widthShow
                + ", heightShow =" + heightShow + ", 15dp= " + DensityUtils.dpToPxForContext(CoreApplication.getInstance(), 15.0F));

        LogUtils2.logDebug("setCategoryLayout: =====================================");
        // mOperationHeight has just been set, so the background can now be checked against it if
        // its own height is already known.
        reCheckBgSize();

        // The provider reads these sizes when binding cells, so they are assigned before
        // replaceItems triggers binding.
        mHeaderProvider.imgWidth = widthShow;
        mHeaderProvider.imgHeight = heightShow;

        mAdapter.replaceItems(contens);

        // The grid is only shown once its items have real sizes; until then the placeholder image
        // stays visible.
        mIvEmpty.setVisibility(View.GONE);
        mRlRootSet.setVisibility(View.VISIBLE);
    }

    /**
     * 加载完background重新检测大小
     */
    private void reCheckBgSize() {
        // Nothing to resize when there is no background; the empty case is already hidden by
        // setOperationBackground.
        if (StringUtils.isEmpty(mRebuildBean.bgImage)) {
            return;
        }

        LogUtils2.logDebug("reCheckBgSize: resize");

        // Both heights must be known. This method is called from both the icon and background
        // paths, and whichever finishes second does the work.
        if (mBgHeightActual != 0 && mOperationHeight != 0) {
            // More items than visible columns means two rows, so the background must cover twice
            // the icon height.
            if (mRebuildBean.content.size() > cnt) {
                int iconHeight = mOperationHeight * 2;
                LogUtils2.logDebug("reCheckBgSize: icon h = " + iconHeight + ", mBgHeightActual = " + mBgHeightActual);
                // The background is only ever stretched taller, never shrunk. Example: 250px icons
                // in two rows need 500px, so a 432px background is raised to 500px.
                if (mBgHeightActual < iconHeight) {
                    if (mRebuildBean.bgw != 0 && mRebuildBean.bgh != 0) {
                        // The width keeps the bgw/bgh ratio, but setBackgroundSize always sets the
                        // screen width, so only the height argument affects the layout.
                        int bgWidth = mRebuildBean.bgw * iconHeight / mRebuildBean.bgh;
                        setBackgroundSize(mRebuildBean.bgImage, bgWidth, iconHeight);
                    } else {
                        setBackgroundSize(mRebuildBean.bgImage, DisplayUtils.getScreenWidth(), iconHeight);
                    }
                }
            } else {
                if (mBgHeightActual < mOperationHeight) {
                    if (mRebuildBean.bgw != 0 && mRebuildBean.bgh != 0) {
                        int bgWidth = mRebuildBean.bgw * mOperationHeight / mRebuildBean.bgh;
                        setBackgroundSize(mRebuildBean.bgImage, bgWidth, mOperationHeight);
                    } else {
                        setBackgroundSize(mRebuildBean.bgImage, DisplayUtils.getScreenWidth(), mOperationHeight);
                    }
                }
            }
        }
    }

    private void setOperationBackground(final String imgBg) {

        // When StringUtils.isEmpty(imgBg) holds, the background view is hidden and its height stays 0, so
        // reCheckBgSize never resizes it.
        if (StringUtils.isEmpty(imgBg)) {
            mIvBgOperationSet.setVisibility(View.GONE);
            return;
        } else {
            mIvBgOperationSet.setVisibility(View.VISIBLE);
        }

        // Declared dimensions in the bean avoid downloading the image just to measure it.
        if (mRebuildBean.bgw != 0 && mRebuildBean.bgh != 0) {
            setBackgroundLayout(imgBg, mRebuildBean.bgw, mRebuildBean.bgh);
        } else {
            if (AppInfo.isActivityFinishing(ActivityStack.getInstance().getCurrentActivity())) {
                return;
            }
            try {
                // Unlike the icon callback, this one has no adapter check, so a late result still
                // resizes the current background view.
                BitmapDownloader.downloadBitmap(imgBg, new BitmapDownloader.DownloadBitmapCallback() {
                    @Override
                    public void onBitmap(@NonNull Bitmap bitmap) {
                        if (bitmap != null) {
                            setBackgroundLayout(imgBg, bitmap.getWidth(), bitmap.getHeight());
                        }
                    }
                });
            } catch (Throwable e) {
                UmengAnalytics.reportError(CoreApplication.getInstance(), e);
            }
        }

    }

    /**
     * The background spans the screen width, and its height keeps the image's aspect ratio.
     */
    private void setBackgroundLayout(String imgUrl, int width, int height) {
        LogUtils2.logDebug("onResourceReadys: mIvBgOperationSet width " + width + ", height " + height);
        ViewGroup.LayoutParams layoutParams = mIvBgOperationSet.getLayoutParams();
        //scale with width
        int widthShow = DisplayUtils.getScreenWidth();
        layoutParams.width = widthShow;
        // Example: a 750×300 background on a 1080px screen gives 1080 × 300 / 750 = 432px, stored
        // for reCheckBgSize.
        mBgHeightActual = layoutParams.width * height / width;
        layoutParams.height = mBgHeightActual;

        LogUtils2.logDebug("onResourceReadys: mIvBgOperationSet widthShow " + layoutParams.width
                + ", heightShow " + layoutParams.height);
        mIvBgOperationSet.setLayoutParams(layoutParams);

        //重新check
        reCheckBgSize();

        // The image is loaded after any resize, so it is drawn into the final bounds.
        ImageLoadUtils.loadImage(mIvBgOperationSet, imgUrl);

    }

    /**
     * Unlike setBackgroundLayout, the height is taken as given and mBgHeightActual is not updated.
     */
    private void setBackgroundSize(String imgUrl, int width, int height) {
        LogUtils2.logDebug("onResourceReadys: mIvBgOperationSet width " + width + ", height " + height);
        ViewGroup.LayoutParams layoutParams = mIvBgOperationSet.getLayoutParams();
        //scale with width
        int widthShow = DisplayUtils.getScreenWidth();
        layoutParams.width = widthShow;
        layoutParams.height = height;

        LogUtils2.logDebug("onResourceReadys: mIvBgOperationSet widthShow " + layoutParams.width
                + ", heightShow " + layoutParams.height);
        mIvBgOperationSet.setLayoutParams(layoutParams);
        ImageLoadUtils.loadImage(mIvBgOperationSet, imgUrl);
    }


    private ImageView mIvEmpty;
    private GifImageView mIvBgOperationSet;
    private BKRecyclerView mRecyclerView;
    /**
     * Pixel height of the background after width scaling; 0 until setBackgroundLayout runs, which
     * blocks reCheckBgSize.
     */
    private int mBgHeightActual;

    private RelativeLayout mRlRootSet;
    private BaseRecyclerAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    private HomeHeaderOperationProvider mHeaderProvider;

    /**
     * Pixel height of one icon cell; 0 until setCategoryLayout runs.
     */
    private int mOperationHeight;
    /**
     * Total grid columns: equal to cnt when not scrollable, otherwise half the rounded-up item
     * count.
     */
    private int mOperationSpanCount;
    private View mViewIndicate;
    private RelativeLayout mRlIndicateRoot;
    private boolean mIsScrollable;

    private void initRecyclerView() {
        mRecyclerView.setFocusable(false);

        // Layout
        mAdapter = new BaseRecyclerAdapter();
        mGridLayoutManager = new GridLayoutManager(
                ActivityStack.getInstance().getCurrentActivity(), 5);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        // bind provider
        mHeaderProvider = new HomeHeaderOperationProvider();
        mAdapter.setDefaultProvider(mHeaderProvider);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Fixed size and disabled nested scrolling leave horizontal scrolling to the enclosing
        // MyHorizontalScrollView.
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);

        mRecyclerView.setNestedScrollingEnabled(false);

        // set empty
        mAdapter.setErrorClickListener(null);
        mAdapter.setEmptyCallback(null);

        // This local shadows the field and is fetched from the adapter's type-0 provider; the
        // listener is attached to this instance.
        HomeHeaderOperationProvider mHeaderProvider =
                (HomeHeaderOperationProvider) mAdapter.getProviderByType(0);

        mHeaderProvider.setClickListener(new HomeHeaderOperationProvider.OperationClickListener() {
            @Override
            public void onOperationClick(HomeRebuildBean.Content content, int position) {

                // Taps that arrive too soon after a previous call show a "too fast" toast and are
                // dropped before tracking or navigation.
                if (ThrottleUtils.isRecentCall()) {
                    ToastUtils.cancel(CoreApplication.getInstance(), HomeCategory.this.mContext.getString(R.string.operation_too_fast_string), true);
                    return;
                }

                if (content == null) {
                    return;
                }

                // The click is tracked even when the item has no link value and navigation is
                // skipped below.
                HomePageTrackUtils.trackHomePageClick(mRebuildBean.id, position, mRebuildBean.displayMode,
                        HomeCategory.this.refererName, HomeCategory.this.pageName,
                        3, HomeCategory.this.refererId, HomeCategory.this.refererTitle, mRebuildBean.componentName);

                // handle click action
                LogUtils2.logDebug("onClickItem: " + content.linkHeadTitle + ", bean.posType = " + content.linkType
                        + ", bean.posValue = " + content.linkValue);

                String linkValue = content.linkValue;
                // No navigation when StringUtils.isEmpty(linkValue) holds.
                if (StringUtils.isEmpty(linkValue)) {
                    return;
                }

                ClickActionUtils.handleClickActionCurrent(content.linkType, linkValue,
                        content.linkHeadTitle, HomeCategory.this.pageName, "运营位");
            }
        });

        mHsOperationRootSet.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrolled(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                LogUtils2.logVerbose("onScrollChanged: dx = " + x + ", "
                        + "------------------------------ ");
                // Maximum scroll is the width of the hidden columns. Example: 6 columns, cnt 5 and
                // a 1000px width give (6−5) × 1000 / 5 = 200px.
                int scrollInsTotal = (mOperationSpanCount - cnt) * mWindowWidth / cnt;
                float wholeDistance = DensityUtils.dpToPx(40.0F);
                // The bar can slide over the part of the 40dp track it does not cover: (1 − 5/6) ×
                // 40dp ≈ 6.7dp.
                float widthLast = (1 - (float) cnt / mOperationSpanCount) * wholeDistance;
                LogUtils2.logVerbose("onScrollChanged: scrollInsTotal = " + scrollInsTotal + ", widthLast= " + widthLast);
                // Scroll offset maps linearly onto the bar: at x = 200px it moves the full ≈6.7dp,
                // so its right edge meets the track's end.
                float valueScrollOpera = ((float) x / scrollInsTotal) * widthLast;
                LogUtils2.logVerbose("onScrollChanged: valueScrollOpera = " + valueScrollOpera);
                if (mViewIndicate != null) {
                    mViewIndicate.setTranslationX(valueScrollOpera);
                }
            }
        });
    }

    private void applyLayoutParams() {
        // The inflated root may have no params yet; a full-width, wrap-height default is then
        // used.
        RelativeLayout.LayoutParams lpRootSet = (LayoutParams) rootLayout.getLayoutParams();
        if (lpRootSet == null) {
            lpRootSet = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        lpRootSet.topMargin = DensityUtils.dpToPx(mRebuildBean.pagePadding);
        rootLayout.setLayoutParams(lpRootSet);

        mRlContentSet.setPadding(DensityUtils.dpToPx(mRebuildBean.unitPadding), DensityUtils.dpToPx(mRebuildBean.paddingTop),
                DensityUtils.dpToPx(mRebuildBean.unitPadding), DensityUtils.dpToPx(mRebuildBean.paddingBottom));

        // The two side paddings are subtracted so the icon widths fill exactly the padded content
        // area.
        mWindowWidth = DisplayUtils.getScreenWidth() - DensityUtils.dpToPx(mRebuildBean.unitPadding * 2);

        if (StringUtils.isNotEmpty(mRebuildBean.bgColor)) {
            String bgColor = mRebuildBean.bgColor;
            try {
                // The color is parsed once as a check; an unparsable value falls back to white
                // instead of throwing.
                Color.parseColor(bgColor);
            } catch (IllegalArgumentException e) {
                bgColor = "#ffffff";
            }
            rootLayout.setBackgroundColor(Color.parseColor(bgColor));
        }
    }
}
