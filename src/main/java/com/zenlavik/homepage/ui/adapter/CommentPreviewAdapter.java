/*
 * Builds ViewPager pages that show each SlideshowListBean full-screen: type 2 entries get a
 * container holding the shared player from CommentVideoHolder and sized from their cover, and
 * other entries show their URL in a PhotoDraweeView. instantiateItem inflates a page, points the
 * reboundLayout field at it, picks the cover or item URL and wires the tap, long-press, save and
 * cancel handlers. loadCoverSize and setVideoLayoutParams size the type 2 container from stored
 * dimensions or from a downloaded cover bitmap. Dismiss and save requests leave through the
 * listener given to setPreviewListener, both from taps and from rebound callbacks once a drag
 * passes resetDistance. The reboundLayout, resetDistance and minBounceDistance fields are
 * rewritten on each page instantiation and shared by all pages.
 */
package com.zenlavik.homepage.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.zenlavik.common.model.bean.SearchProductItemBeanNew;
import com.zenlavik.common.ui.adapter.PicturePagerAdapter;
import com.zenlavik.common.utils.BitmapDownloader;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.reboundR.ReBoundLayout;
import com.zenlavik.common.widget.reboundR.ReboundListener;
import com.zenlavik.common.widget.video.CustomerCommentVideoJzvdStd;
import com.zenlavik.homepage.R;
import com.zenlavik.homepage.manager.CommentVideoHolder;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.util.AppInfo;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;
import org.apache.commons.lang3.StringUtils;

/**
 * Each page's root view doubles as its ViewPager key, and the adapter registers itself as the
 * ReboundListener of every page it inflates.
 */
public class CommentPreviewAdapter extends PagerAdapter implements ReboundListener {
    private LayoutInflater inflater;
    /**
     * One page per entry; the constructor replaces this default with the caller's list, which may
     * be null.
     */
    private List<SearchProductItemBeanNew.SlideshowListBean> slideshowList = new ArrayList<>();
    /**
     * Receives dismiss and save requests; while it is null those requests are skipped.
     */
    private PicturePagerAdapter.PicturePagerListener listener;
    private Context context;
    /**
     * Holds the rebound layout of the most recently instantiated page, because every
     * instantiateItem call reassigns it before initReBoundLayout configures it.
     */
    private ReBoundLayout reboundLayout;
    /**
     * Pixel thresholds set in initReBoundLayout: onReboundEnd compares drags against
     * resetDistance, and onReboundStart against minBounceDistance.
     */
    private int resetDistance, minBounceDistance;


    /**
     * Keeps the caller's list reference as given, without copying it.
     */
    public CommentPreviewAdapter(Context context, List<SearchProductItemBeanNew.SlideshowListBean> slideshowe) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.slideshowList = slideshowe;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so instantiateItem is never asked to read from it.
        return slideshowList == null ? 0 : slideshowList.size();
    }

    /**
     * Inflates one page without attaching it, fills it from the bean at position, adds it to the
     * container and returns the view as the page key. Any Throwable during setup is caught, and
     * the view built so far is returned.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = null;
        try {
            view = inflater.inflate(R.layout.item_pager_comment_preview, container, false);
            if (view != null) {
                view.setTag(position);
                PhotoDraweeView photoView = view.findViewById(R.id.iv_picture_photoview);
                ViewGroup videoContainer = view.findViewById(R.id.video_player_container);
                LinearLayout longClickRoot = view.findViewById(R.id.ll_long_click_root_set);
                reboundLayout = view.findViewById(com.zenlavik.common.R.id.re_bound_layout);
                LinearLayout saveImageClick = view.findViewById(R.id.ll_save_image_click);
                LinearLayout cancelClick = view.findViewById(R.id.ll_cancel_click);

                // Must come after the findViewById above, since initReBoundLayout configures
                // whatever the reboundLayout field now holds.
                initReBoundLayout();

                SearchProductItemBeanNew.SlideshowListBean bean = slideshowList.get(position);
                // The player container is visible only for type 2 entries and takes no space for
                // others.
                videoContainer.setVisibility(bean.type == 2 ? View.VISIBLE : View.GONE);
                if (bean.type == 2) {
                    // Moving the player is deferred until the container is about to draw, not done
                    // straight after inflation.
                    videoContainer.getViewTreeObserver()
                            .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    // Unregisters itself first so the move runs once per page,
                                    // even though pre-draw fires before every frame.
                                    videoContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                                    CustomerCommentVideoJzvdStd videoPlayer = CommentVideoHolder.getInstance().getVideo();
                                    if (videoPlayer != null) {
                                        // A View can have only one parent, so the shared player is
                                        // detached from wherever it sits, possibly another page,
                                        // before being added here.
                                        ViewParent child = videoPlayer.getParent();
                                        if (child != null) {
                                            ((ViewGroup) child).removeView(videoPlayer);
                                        }
                                        videoPlayer.setDisplayMode(true);
                                        // The player fills the container's width and wraps its own
                                        // height.
                                        videoContainer.addView(videoPlayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                    }
                                    // Returning true lets the current frame proceed.
                                    return true;
                                }
                            });
                }
                // Type 2 entries use the cover URL, others the item URL; the save handler below
                // captures this value.
                final String coverUrl = bean.type == 2 ? bean.coverUrl : bean.url;

                // Both tap listeners forward to performClick, so taps on the picture reach the
                // photoView OnClickListener set below.
                photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        photoView.performClick();
                    }
                });
                photoView.setOnViewTapListener(new OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        photoView.performClick();
                    }
                });
                // Type 2 entries only size their container and leave the photo URI unset; other
                // entries load their picture directly.
                if (bean.type == 2) {
                    loadCoverSize(videoContainer, bean, bean.coverUrl, bean.url);
                } else {                     // 图片则直接可以放图
                    photoView.setPhotoUri(Uri.parse(coverUrl));
                }

                container.addView(view);

                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Clicks that ThrottleUtils reports as recent are ignored; every exit path
                        // still reports the click to SensorsDataAutoTrackHelper.
                        if (ThrottleUtils.isRecentCall()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }

                        // A tap first closes an open long-press menu; only a tap while the menu is
                        // hidden asks the listener to dismiss.
                        if (longClickRoot.getVisibility() == View.VISIBLE) {
                            longClickRoot.setVisibility(View.GONE);
                        } else if (null != listener) {
                            listener.onDismissRequested();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // Taps on the page outside the picture follow the same rules.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (ThrottleUtils.isRecentCall()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }

                        if (longClickRoot.getVisibility() == View.VISIBLE) {
                            longClickRoot.setVisibility(View.GONE);
                        } else if (null != listener) {
                            listener.onDismissRequested();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Returning true consumes the long press, so no click fires when the finger lifts.
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        longClickRoot.setVisibility(View.VISIBLE);
                        return true;
                    }
                });
                saveImageClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (ThrottleUtils.isRecentCall()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }

                        longClickRoot.setVisibility(View.GONE);
                        // 保存图片
                        if (null != listener) {
                            // Hands over the URL chosen above, so a type 2 entry saves its cover
                            // rather than its item URL.
                            listener.onSaveRequested(coverUrl);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Cancel only closes the menu.
                cancelClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (ThrottleUtils.isRecentCall()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }

                        longClickRoot.setVisibility(View.GONE);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } catch (Throwable e) {
        }
        // Null if inflation threw; otherwise the same object isViewFromObject later compares
        // against.
        return view;
    }

    /**
     * Configures the current reboundLayout: reset is enabled with a threshold of 50 dp converted
     * to pixels, and drag events are sent to this adapter.
     */
    private void initReBoundLayout() {
        resetDistance = DensityUtils.dpToPx(context, 50.0F);
        reboundLayout.setNeedReset(true);
        reboundLayout.setResetDistance(resetDistance);

        // Recomputed with the same inputs on every call, so all pages share the same values.
        minBounceDistance = DensityUtils.dpToPx(context, 30.0F);
        reboundLayout.setOnBounceDistanceChangeListener(this);
    }

    // ------------------------------------------------- 视频加载部分 -------------------------------------------------

    private void loadCoverSize(final ViewGroup container, SearchProductItemBeanNew.SlideshowListBean bean, final String coverUrl, final String url) {
        // A null bean leaves the container at its inflated size.
        if (null == bean) {
            return;
        }

        // Stored dimensions are used when both are nonzero, which avoids a download; a zero in
        // either one falls through to fetching the cover.
        if (bean.w != 0 && bean.h != 0) {
            setVideoLayoutParams(container, coverUrl, url, bean.w, bean.h);
        } else {
            // An empty cover URL leaves the container unsized.
            if (StringUtils.isNotEmpty(coverUrl)) {
                // Requires context to be an Activity in this branch; no download starts once it is
                // finishing.
                if (AppInfo.isActivityFinishing((Activity) context)) {
                    return;
                }
                try {
                    // The callback sizes the container from the pixel width and height of the
                    // downloaded cover.
                    BitmapDownloader.downloadBitmap(coverUrl, new BitmapDownloader.DownloadBitmapCallback() {
                        @Override
                        public void onBitmap(@NonNull Bitmap bitmap) {
                            if (null != bitmap) {
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                setVideoLayoutParams(container, coverUrl, url, width, height);
                            }
                        }
                    });
                } catch (Throwable e) {
                    // Only a Throwable thrown by the downloadBitmap call itself lands here, and it
                    // is reported through UmengAnalytics.
                    UmengAnalytics.reportError(CoreApplication.getInstance(), e);
                }
            }
        }
    }

    /**
     * Stretches the container to the screen width and scales its height by the source aspect
     * ratio.
     */
    private void setVideoLayoutParams(ViewGroup container, String coverUrl, String url, int width, int height) {
        LogUtils2.logError("setVideoLayoutParams: coverUrl = " + coverUrl + ",width " + width + ", height " + height);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        // Without layout params the container keeps its current size.
        if (null == layoutParams) {
            return;
        }
        layoutParams.width = DisplayUtils.getScreenWidth();
        // Multiplying before dividing keeps integer precision: a 1920x1080 cover on a 1080 px wide
        // screen gives 1080 * 1080 / 1920 = 607 px. The stored-size path guarantees a nonzero
        // width.
        layoutParams.height = DisplayUtils.getScreenWidth() * height / width;
        container.setLayoutParams(layoutParams);
    }


    // ------------------------------------------------- 视频加载部分 -------------------------------------------------

    public void setPreviewListener(PicturePagerAdapter.PicturePagerListener listener) {
        // Replaces any earlier listener; passing null turns off dismiss and save requests.
        this.listener = listener;
    }

    /**
     * Pages are keyed by their own root view, as returned from instantiateItem.
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0.equals(arg1);
    }

    /**
     * Removing the page also takes along a shared player still inside it, until another page's
     * pre-draw hook detaches it from there.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * After the finger lifts, states 3 and 4 ask the listener to dismiss when the drag exceeded
     * resetDistance; other states and shorter drags only log.
     */
    @Override // 橡皮筋中的手指抬起弹回方法
    public void onReboundEnd(int distance, int state) {
        switch (state) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                // The comparison is strict: a drag of exactly resetDistance does not dismiss.
                if (distance > resetDistance) {
                    LogUtils2.logError("onFingerUp: -------滚动距离越界，需要操作咯-------");
                    if (null != listener) {
                        listener.onDismissRequested();
                    }
                } else {
                    LogUtils2.logError("onFingerUp: -------距离不够，啥也不做，回弹吧-------");
                }
                break;
            case 4:
                if (distance > resetDistance) {
                    LogUtils2.logError("onFingerUp: -------滚动距离越界，需要操作咯-------");
                    if (null != listener) {
                        listener.onDismissRequested();
                    }
                } else {
                    LogUtils2.logError("onFingerUp: -------距离不够，啥也不做，回弹吧-------");
                }
                break;
        }
    }

    @Override // 橡皮筋中的拖动距离变化方法
    public void onReboundStart(int distance, int state) {
        // Logs every reported drag distance; none of the branches below changes adapter state.
        LogUtils2.logDebug("onDistanceChange: distance = " + distance);
        switch (state) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                if (distance > minBounceDistance) {
                }
                break;
        }
    }

}
