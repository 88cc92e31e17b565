/*
 * Overlay layout that hosts a floating customer-service icon, starting at the right edge 210dp
 * above the bottom. Tapping the icon checks for a stored token and opens, by reflection, either a
 * login screen or a service-and-help screen through that class's static startActivity(Activity,
 * String), passing the title set by setTitle. Touches go to a ViewDragHelper whose callback lets
 * any child be dragged within the padding bounds, and on finger-up onTouchEvent re-docks the icon
 * to the nearer side at the release height. setHidden slides the whole layout 67px towards the
 * docked side and fades it to half opacity.
 */
package com.renbeto.core.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.mitalia.thirdparty_sdk.umeng.UmengAnalytics;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.R;
import com.renbeto.core.util.DensityUtils;
import com.renbeto.core.util.DisplayUtils;
import com.renbeto.core.util.LogUtils2;
import com.renbeto.core.util.SpUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * @ClassName: DragLayout
 * @Decription: 任何界面通用客服
 */
public class DragLayout extends RelativeLayout {
    /**
     * Drives dragging; created with sensitivity 1.0 and the DragCallback below.
     */
    private ViewDragHelper dragHelper;
    private ImageView serviceIcon;
    /**
     * Icon size in raw pixels, not dp. updateIconPosition uses them too.
     */
    private final int collapsedWidth = 135;
    private final int collapsedHeight = 160;
    private ViewPropertyAnimator animator;
    /**
     * Current hidden state; setHidden returns early for a request that matches it.
     */
    private boolean hidden;
    /**
     * Side the icon was last docked on; setHidden uses it to pick the slide direction.
     */
    private boolean dockedLeft;
    private Interpolator interpolator;
    private ViewDragHelper.Callback dragCallback;

    /**
     * Passed as the String argument of the target activity's startActivity on tap; null until
     * setTitle is called.
     */
    private String title;


    public DragLayout(Context context) {
        this(context, null);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DragLayout(Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.hidden = false;
        this.dockedLeft = false;
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.dragCallback = new DragCallback();
        this.dragHelper = ViewDragHelper.create(this, 1.0f, this.dragCallback);
        this.serviceIcon = new ImageView(this.getContext());
        serviceIcon.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                String pathname;
                // Not logged in goes to login, otherwise to the service page
                if (StringUtils.isEmpty((String) SpUtils.get("Trgf_sp_file", CoreApplication.getInstance(), "SP_Token_Key", ""))) {
                    pathname = "com.zenlavik.common.ui.activity.LoginActivity";
                } else {
                    pathname = "com.zenlavik.common.ui.activity.ServiceAndHelpActivity";
                }
                LogUtils2.logError("onClick: className = " + pathname);
                try {
                    // invoke passes null as the receiver, so the named class must declare a static
                    // startActivity(Activity, String), and context must be an Activity at runtime;
                    // any failure, including a missing class, is caught below and only logged, and
                    // the analytics event is then skipped.
                    Class.forName(pathname).getDeclaredMethod("startActivity", Activity.class, String.class).invoke(null, context, title);
                    // The analytics event records the host screen's class name as its source.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("source", context.getClass().getName());
                    UmengAnalytics.onEventWithMap(DragLayout.this.getContext(), "help", map);
                } catch (Throwable throwable) {
                    timber.log.Timber.e(throwable.getLocalizedMessage());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        serviceIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        serviceIcon.setImageResource(R.mipmap.core_float_service);
        serviceIcon.setPadding(5, 5, 5, 5);
        // WRAP_CONTENT is overwritten below with 135x160 px. The rules align to the parent's right
        // and bottom, so the icon starts 210dp above the bottom on the right side.
        final RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iconParams.rightMargin = 0;
        iconParams.bottomMargin = DensityUtils.dp2px(getContext(), 210.0F);
        iconParams.width = this.collapsedWidth;
        iconParams.height = this.collapsedHeight;
        this.addView(this.serviceIcon, iconParams);

        this.dockedLeft = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * Lets the helper decide whether to take the gesture from the children, e.g. once a drag on a
     * capturable child passes its touch slop.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        return this.dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Feed every event to the helper before checking for ACTION_UP, so the drag ends
        // before the icon is re-docked.
        this.dragHelper.processTouchEvent(event);
        final int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            LogUtils2.logError("===DragLayout  x: " + event.getRawX() + "  y：" + event.getRawY());
            // Raw screen coordinates pick the side: on a 1080px-wide screen a release at x=400
            // docks left and one at x=700 docks right.
            if (event.getRawX() < DisplayUtils.getScreenWidth() / 2) {
                this.updateIconPosition((int) event.getRawY(), true);
                this.dockedLeft = true;
            } else {
                this.updateIconPosition((int) event.getRawY(), false);
                this.dockedLeft = false;
            }
        }
        // Returning false reports the event as not consumed; for ACTION_DOWN that means later
        // events of that gesture are not sent to this method.
        return false;
    }

    /**
     * The icon always stays right-aligned, and a left dock is made through rightMargin.
     */
    private void updateIconPosition(final int yPos, final boolean isLeft) {
        final RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) this.serviceIcon.getLayoutParams();
        // Opposite rules are removed before each add, so only one horizontal and one vertical
        // anchor is active at a time.
        iconParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // y is the distance from the release point to the screen bottom, later used as
        // bottomMargin; e.g. screen height 2000 and rawY 1500 give y=500.
        int y = DisplayUtils.getScreenHeight() - yPos;
        // A negative y, a release below the screen height, pins the icon to the bottom edge.
        if (y < 0) {
            iconParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            iconParams.bottomMargin = 0;
        } else if (y > DisplayUtils.getScreenHeight() - collapsedHeight - DensityUtils.dp2px(52.0F)) {
            iconParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            iconParams.topMargin = 0;
        } else {
            iconParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            iconParams.bottomMargin = y;
        }
        if (isLeft) {
            // A right-aligned icon pushed left by screen width minus its 135px width has its left
            // edge at x=0; e.g. 1080 gives a 945px right margin.
            iconParams.rightMargin = DisplayUtils.getScreenWidth() - collapsedWidth;
        } else {
            iconParams.rightMargin = 0;
        }
        this.serviceIcon.setLayoutParams(iconParams);
    }

    /**
     * A request matching the current state returns early, so the animation is not restarted.
     */
    public void setHidden(final boolean hidden) {
        if (hidden == this.hidden) {
            return;
        }
        int x = 0;
        float f = 1.0f;
        // Negative x slides left and positive x slides right; showing again goes back to x=0 at
        // full opacity.
        if (hidden) {
            if (this.dockedLeft) {
                x = -67;
            } else {
                x = 67;
            }
            f = 0.5f;
        }
        this.hidden = hidden;
        // The animation moves this whole layout, not only the icon.
        this.animateTo(x, f, hidden);
    }

    /**
     * Cancels a running animation first so a quick hide then show starts from the current
     * translation and alpha; each run lasts 300ms.
     */
    private void animateTo(final int dockedX, final float alpha, final boolean hide) {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
        (this.animator = this.animate()).translationX((float) dockedX).alpha(alpha).setDuration(300L);
    }

    /**
     * Lets the helper capture any child and keeps its position inside the layout's padding.
     */
    class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(final View child, final int pointerId) {
            return true;
        }

        @Override
        public int clampViewPositionHorizontal(final View child, final int left, final int dx) {
            final int leftBound = DragLayout.this.getPaddingLeft();
            // The right bound subtracts the left padding for both sides; e.g. width 1080, child
            // 135 and padding 0 give a range of 0 to 945.
            final int rightBound = DragLayout.this.getWidth() - child.getWidth() - leftBound;
            final int newLeft = Math.min(Math.max(left, leftBound), rightBound);
            return newLeft;
        }

        @Override
        public int clampViewPositionVertical(final View child, final int top, final int dy) {
            final int topBound = DragLayout.this.getPaddingTop();
            // Same clamp vertically; e.g. height 2000, child 160 and padding 0 give 0 to 1840.
            final int bottomBound = DragLayout.this.getHeight() - child.getHeight() - topBound;
            final int newTop = Math.min(Math.max(top, topBound), bottomBound);
            return newTop;
        }

        @Override
        public int getViewHorizontalDragRange(final View child) {
            // A non-zero range for the icon lets the helper intercept drags that start on it; any
            // other child reports 0.
            return (DragLayout.this.serviceIcon == child) ? child.getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(final View child) {
            return (DragLayout.this.serviceIcon == child) ? child.getHeight() : 0;
        }
    }
}
