/*
 * A floating image button that can be dragged around the screen and tapped to invoke a static
 * startActivity method found by reflection. The touch listener moves the view by rewriting its
 * RelativeLayout margins and keeps it inside the screen, minus the status bar and an optional
 * header's container. How long the press lasted decides whether the click listener runs.
 */
package com.renbeto.core.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renbeto.core.R;
import com.renbeto.core.ui.activity.BaseMVPActivity;
import com.renbeto.core.util.DensityUtils;

import java.lang.reflect.Method;

import timber.log.Timber;

public class DragView extends ImageView {
    /**
     * Raw coordinates of the previous touch event; each move applies only the offset since that
     * event, then overwrites them.
     */
    int lastRawX;
    int lastRawY;
    /**
     * Set only in init, so the drag bounds use the screen size from construction time.
     */
    int statusBarHeight;
    int screenWidth;
    int screenHeight;
    private long downTime = 0;
    //是否拖动
    private boolean isDragging;
    /**
     * Optional; when set, its container height is reserved with the status bar at the bottom
     * limit.
     */
    private BaseHeader header;
    private long upTime = 0;

    public DragView(Context context) {
        super(context);
        init(context);
    }

    public void setHeader(BaseHeader header) {
        this.header = header;
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        statusBarHeight = DensityUtils.getStatusBarHeight(context);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The flag set here is returned below: false on press so a click can still follow,
                // true while moving so the drag is consumed.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastRawX = (int) event.getRawX();
                        lastRawY = (int) event.getRawY();
                        isDragging = false;
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //表示手指在拖动了
                        isDragging = true;
                        int dx = (int) event.getRawX() - lastRawX;// 右移dx：  --> 正数    左移dx： ---》负数
                        int dy = (int) event.getRawY() - lastRawY;//上移： -->负数   下移dy:---> 正数
                        //因为layout要摆放4个顶点的位置
                        //把移动的距离数值加到默认的4个伴随着手指移动
                        int left = v.getLeft() + dx;
                        int top = v.getTop() + dy;
                        int right = v.getRight() + dx;
                        int bottom = v.getBottom() + dy;
                        //如果你移除了屏幕外
                        if (left < 0) {
                            left = 0;
                            right = left + v.getWidth();
                        }
                        if (right >= screenWidth) {
                            right = screenWidth;
                            left = right - v.getWidth();
                        }
                        if (top < 0) {
                            top = 0;
                            bottom = top + v.getHeight();
                        }
                        // E.g. screenHeight 1920, status bar 60, header 150, view height 120: top
                        // becomes 1920 - 120 - 60 - 150 = 1590 and bottom is set to 1920.
                        if (bottom + statusBarHeight + (header != null ? header.container.getHeight() : 0) >= screenHeight) {
                            bottom = screenHeight;
                            top = bottom - v.getHeight() - statusBarHeight - (header != null ? header.container.getHeight() : 0);
                        }
                        //把移动后的距离应用到你的现在控件的位置上

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = left;
                        params.topMargin = top;
                        View parent = (View) v.getParent();
                        params.rightMargin = parent.getWidth() - right;
                        params.bottomMargin = parent.getHeight() - bottom;
                        v.setLayoutParams(params);
                        //最后在记录一次 偏移量之前的  下次移动需要用到需要比对
                        lastRawX = (int) event.getRawX();
                        lastRawY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 手指抬起
                        upTime = System.currentTimeMillis();
                        // Only press duration counts: over 100 ms returns true, which keeps the
                        // click listener from running even without movement; 100 ms or less
                        // returns false.
                        if (upTime - downTime > 100) {
                            // 这里面认为是拖动，否则是点击
                            isDragging = true;
                        } else {
                            // 认为是点击
                            isDragging = false;
                        }
                        break;
                }
                //返回false，表示不拦截触摸事件，将触摸事件传递给其他控件进行处理
                //如果希望消费事件，需要返回true
                //如果这里返回了true，那下面的OnClick就会失效
                return isDragging;
            }
        });
        setOnClickListener(view -> {
            try {
                Class<?> clazz = Class.forName("com.zenlavik.common.ui.activity.ServiceAndHelpActivity");
                Method method = clazz.getDeclaredMethod("startActivity", Activity.class);
                // The context must be a BaseMVPActivity; a missing class, missing method or failed
                // cast is caught and only logged, and the analytics click is tracked either way.
                method.invoke(null, (BaseMVPActivity) context);
            } catch (Throwable error) {
                Timber.e(error.getLocalizedMessage());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        setBackgroundResource(R.mipmap.core_float_service);

    }

}
