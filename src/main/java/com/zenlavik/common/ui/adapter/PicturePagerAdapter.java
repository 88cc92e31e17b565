/*
 * Pages a list of image URLs in a ViewPager; each page inflates a picture inside a rebound layout,
 * with a hidden save/cancel panel. A tap on the picture or page background hides the panel if it
 * is showing, and otherwise asks the listener to dismiss. A long press shows the panel, whose save
 * button hands that page's URL to the listener. Each new page's rebound layout reports drag
 * releases back to this adapter, and a release past the reset distance in direction 3 or 4 also
 * asks for dismissal.
 */
package com.zenlavik.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.R;
import com.zenlavik.common.utils.FrescoImageUtils;
import com.zenlavik.common.utils.ImageUrlUtils;
import com.zenlavik.common.utils.ThrottleUtils;
import com.zenlavik.common.widget.reboundR.ReBoundLayout;
import com.zenlavik.common.widget.reboundR.ReboundListener;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.LogUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 图片集，Viewpager 的 adapter
 */
public class PicturePagerAdapter extends PagerAdapter implements ReboundListener {

    /**
     * Replaced by the constructor's list, which may be null; getCount then reports zero pages.
     */
    private List<String> pictures = new ArrayList<>();
    private PicturePagerListener listener;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Overwritten by every instantiateItem call, so it points at the most recently built page, not
     * the one on screen.
     */
    private ReBoundLayout reBoundLayout;
    /**
     * Both distances are set in pixels by initBounce; resetDistance is the release threshold that
     * onReboundEnd checks.
     */
    private int resetDistance;
    private int triggerDistance;


    public PicturePagerAdapter(Context context, List<String> pictures) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Stays null, and is returned as null, when inflation or any later step throws into the
        // empty catch below.
        View view = null;
        try {
            view = inflater.inflate(R.layout.item_pager_picture, container, false);
            if (null != view) {
                LogUtils2.logError("init: 55-currentTimeMillis = " + System.currentTimeMillis() + ", file = " + ImageUrlUtils.stripQuery(pictures.get(position)));
                final SimpleDraweeView pictureView = view.findViewById(R.id.iv_picture_s_click);
                final LinearLayout longClickRoot = view.findViewById(R.id.ll_long_click_root_set);
                reBoundLayout = view.findViewById(R.id.re_bound_layout);
                LinearLayout llSaveImageClick = view.findViewById(R.id.ll_save_image_click);
                LinearLayout llCancelClick = view.findViewById(R.id.ll_cancel_click);
                final String imageUrl = pictures.get(position);


                // Must run after reBoundLayout is assigned above, since initBounce configures that
                // field and registers this adapter on it.
                initBounce();

                FrescoImageUtils.loadImageDefault(pictureView, imageUrl);

                // Adds the page at child index 0, before any pages already in the container.
                container.addView(view, 0);

                pictureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap while the long-press panel is visible only hides it; only a tap
                        // with the panel hidden requests dismissal.
                        if (ThrottleUtils.isRecentCall()) return;
                        if (longClickRoot.getVisibility() == View.VISIBLE) {
                            longClickRoot.setVisibility(View.GONE);
                        } else {
                            if (null != listener)
                                listener.onDismissRequested();
                        }
                    }
                });
                // The page root gets the same handler, so taps outside the picture also close the
                // panel or dismiss.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ThrottleUtils.isRecentCall()) return;
                        if (longClickRoot.getVisibility() == View.VISIBLE) {
                            longClickRoot.setVisibility(View.GONE);
                        } else {
                            if (null != listener)
                                listener.onDismissRequested();
                        }
                    }
                });
                // Returning true consumes the long press, so the picture's click handler does not
                // also fire and dismiss.
                pictureView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        longClickRoot.setVisibility(View.VISIBLE);
                        return true;
                    }
                });
                // Hides the panel first, then passes the URL captured for this page, not for
                // whatever page is current.
                llSaveImageClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ThrottleUtils.isRecentCall()) return;
                        longClickRoot.setVisibility(View.GONE);
                        if (null != listener)
                            listener.onSaveRequested(imageUrl);
                    }
                });
                llCancelClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ThrottleUtils.isRecentCall()) return;
                        longClickRoot.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Throwable e) {

        }
        // The returned view is the key ViewPager later passes to isViewFromObject and destroyItem.
        return view;
    }

    /**
     * 初始化 bounce 的参数设置
     */
    private void initBounce() {
        //移动 dp 距离就回弹有响应
        resetDistance = DensityUtils.dpToPx(context, 50.0F);
        // With needReset on, the layout springs back after release; e.g. on a 2x-density screen
        // the 50 dp reset distance is about 100 px.
        reBoundLayout.setNeedReset(true);
        reBoundLayout.setResetDistance(resetDistance);
        // Derived like resetDistance; e.g. 30 dp is about 60 px on a 2x-density screen.
        triggerDistance = DensityUtils.dpToPx(context, 30.0F);
        /** 回弹时距离监听 */
        reBoundLayout.setOnBounceDistanceChangeListener(this);
    }

    @Override
    public void onReboundStart(int distance, int direction) {
        LogUtils2.logDebug("onDistanceChange: distance = " + distance);
        switch (direction) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                if (distance > triggerDistance) {
                    int whetherTrigger = resetDistance;
                }
                break;
        }
    }

    /**
     * Called on release; only directions 3 and 4 act. With resetDistance at 100 px, a release at
     * 120 px requests dismissal, while one at 80 px only logs and the layout springs back.
     */
    @Override
    public void onReboundEnd(int distance, int direction) {
        switch (direction) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                if (distance > resetDistance) {
                    //回弹结束，并且松手后距离大于 resetDistance 表示不再有回弹，但是滚动已经超界了
                    LogUtils2.logError("onFingerUp: -------滚动距离越界，需要操作咯-------");
                    if (null != listener)
                        listener.onDismissRequested();
                } else {
                    //回弹结束，并且松手后距离小于 resetDistance 表示不再有回弹，滚动距离不够，啥也不做，回弹吧
                    LogUtils2.logError("onFingerUp: -------距离不够，啥也不做，回弹吧-------");
                }
                break;
            case 4:
                if (distance > resetDistance) {
                    //回弹结束，并且松手后距离大于 resetDistance 表示不再有回弹，但是滚动已经超界了
                    LogUtils2.logError("onFingerUp: -------滚动距离越界，需要操作咯-------");
                    if (null != listener)
                        listener.onDismissRequested();
                } else {
                    //回弹结束，并且松手后距离小于 resetDistance 表示不再有回弹，滚动距离不够，啥也不做，回弹吧
                    LogUtils2.logError("onFingerUp: -------距离不够，啥也不做，回弹吧-------");
                }
                break;
        }
    }

    /**
     * May be set after pages exist, because every handler reads this field at click time and skips
     * the call while it is null.
     */
    public void setListener(PicturePagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches only the exact view that instantiateItem returned as its key.
        return view.equals(object);
    }

    /**
     * onDismissRequested comes from plain taps and far enough drags; onSaveRequested carries the
     * image URL of the page whose save button was pressed.
     */
    public interface PicturePagerListener {
        void onDismissRequested();

        void onSaveRequested(String url);
    }
}
