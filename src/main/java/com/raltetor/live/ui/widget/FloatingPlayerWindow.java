/*
 * Shows a live video view in a small overlay window that the user can drag, or tap to go back to
 * the live room. One shared instance holds the current window, player and room data. show first
 * hides any previous window, then stores the new state, builds the window parameters and attaches
 * the view with drag and click handlers. hide detaches the view and stops and releases the player.
 * resumeLiveRoom brings the app's task forward, opens the room and then calls hide.
 */
package com.raltetor.live.ui.widget;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.huawei.weplayer.weplayer.ReduceDefinitionWeVideoView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.raltetor.live.ui.activity.LiveRoomActivity;

import java.util.Iterator;
import java.util.List;

/**
 * 悬浮窗播放
 */
public class FloatingPlayerWindow {

    /**
     * Created lazily by getInstance, whose synchronized body keeps concurrent first calls from
     * creating two instances.
     */
    private static FloatingPlayerWindow instance;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View floatView; // 悬浮窗视图
    private ReduceDefinitionWeVideoView player; // 复用播放器
    private Context context;
    /**
     * The room id, info text and source type are kept so the overlay's click handler can reopen
     * the same room.
     */
    private long roomId;
    private String liveInfo;
    private int sourceType;

    public static synchronized FloatingPlayerWindow getInstance() {
        if (instance == null) {
            instance = new FloatingPlayerWindow();
        }
        return instance;
    }

    /**
     * 显示悬浮窗
     */
    public void show(Context context, ReduceDefinitionWeVideoView aliPlayer, View floatView, long roomId, String liveInfo, int sourceType) {
        // hide runs before the new player and view are stored, so it removes the old view and
        // acts on the old player.
        hide(); // 先隐藏已存在的悬浮窗
        // The context must be set before createLayoutParams, which reads the display size from it.
        // It must also be an Activity, because the click handler casts it to one.
        this.context = context;
        this.player = aliPlayer;
        this.roomId = roomId;
        this.liveInfo = liveInfo;
        this.sourceType = sourceType;
        this.floatView = floatView;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 创建悬浮窗布局参数
        layoutParams = createLayoutParams();
        // 设置悬浮窗拖动监听
        this.floatView.setOnTouchListener(new DragListener());
        // 设置悬浮窗点击监听
        this.floatView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 从悬浮窗返回直播间
                resumeLiveRoom((Activity) FloatingPlayerWindow.this
                                .context
                        , FloatingPlayerWindow.this.roomId, FloatingPlayerWindow.this.sourceType, FloatingPlayerWindow
                                .this.liveInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 添加悬浮窗
        windowManager.addView(this.floatView, layoutParams);
    }

    /**
     * 创建悬浮窗布局参数
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // 设置悬浮窗类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // 设置悬浮窗标志
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        // 设置位图格式
        params.format = PixelFormat.TRANSLUCENT;
        // 获取屏幕尺寸
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // 设置悬浮窗尺寸
        params.width = 200; // 悬浮窗的宽度
        params.height = 340; // 悬浮窗的高度
        // 设置悬浮窗位置
        params.gravity = Gravity.TOP | Gravity.START;
        // Sizes here are raw pixels. On a 1080 x 2340 screen, x = 1080 - 200 = 880 puts the right
        // edge at the screen edge, and y = 2340 * 3 / 5 = 1404.
        params.x = screenWidth - params.width; // 悬浮窗贴靠屏幕右边缘
        params.y = screenHeight * 3 / 5; // 悬浮窗距离屏幕顶部的距离
        return params;
    }

    /**
     * 隐藏悬浮窗
     */
    public void hide() {
        // removeView is only called for a view that is still attached, so calling hide twice, or
        // before any show, does nothing.
        if (windowManager != null && floatView != null && floatView.isAttachedToWindow()) {
            // 移除悬浮窗
            windowManager.removeView(floatView);
            // The player is muted, stopped and released only while it still has a media player
            // underneath.
            if (player.getmMediaPlayer() != null) {
              player.setMute(true);
                player.stopPlayback();
                player.release();
            }
        }
    }

    /**
     * 从悬浮窗继续播放直播
     *
     * @param context    上下文
     * @param roomId     直播间ID
     * @param sourceType 来源类型
     * @param liveInfo   直播信息
     */
    public void resumeLiveRoom(Context context, long roomId, int sourceType, String liveInfo) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = null;
        if (activityManager != null) {
            // Since Android 5.0 this returns only the caller's own tasks, which is enough to find
            // this app's task.
            runningTasks = activityManager.getRunningTasks(100);
        }
        if (runningTasks != null) {
            Iterator<ActivityManager.RunningTaskInfo> iterator = runningTasks.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningTaskInfo task = iterator.next();
                // The first task topped by one of this app's activities is brought forward, the
                // room is started, and hide then releases the overlay's player. If no such task is
                // found, nothing happens and the overlay stays.
                if (task.topActivity != null && task.topActivity.getPackageName().equals(context
                        .getPackageName())) {
                    // 将任务移动到最前面
                    activityManager.moveTaskToFront(task.id, 0);
                    // 启动直播房间页面
                    LiveRoomActivity.startActivity((Activity) context, roomId, sourceType,
                            liveInfo);
                    // 隐藏悬浮窗
                    hide();
                    break;
                }
            }
        }
    }

    /**
     * 拖动监听器类，用于处理悬浮窗的拖动效果
     */
    private class DragListener implements View.OnTouchListener {

        /**
         * downX and downY keep the press position for the drag threshold. downRawX and downRawY
         * track the last position, so each move applies only its own delta.
         */
        private int downX; // 按下时的X坐标
        private int downY; // 按下时的Y坐标
        private int downRawX; // 上一次的X坐标（原始坐标系）
        private int downRawY; // 上一次的Y坐标（原始坐标系）
        private boolean moved; // 是否移动了

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int eventAction = event.getAction();
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (eventAction) {
                case MotionEvent.ACTION_DOWN: // 按下事件
                    moved = false;
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE: // 移动事件
                    int rawX = (int) event.getRawX();
                    int rawY = (int) event.getRawY();
                    int movedX = rawX - downRawX;
                    int movedY = rawY - downRawY;
                    // 更新悬浮窗位置
                    layoutParams.x += movedX;
                    layoutParams.y += movedY;
                    windowManager.updateViewLayout(floatView, layoutParams);
                    // 更新位置信息
                    downRawX = rawX;
                    downRawY = rawY;
                    // 判断是否有做指定的位移
                    int disX = rawX - downX;
                    int disY = rawY - downY;
                    // A total displacement of 5 pixels on either axis from the press marks a drag.
                    // A press at (100,500) moved to (103,502) is still a tap, but moved to
                    // (106,502) it is a drag.
                    if (Math.abs(disX) >= 5 || Math.abs(disY) >= 5) {
                        moved = true;
                    }
                default:
                    break;
            }
            // Returning true consumes the event, so once dragged, the view never sees the release
            // and its click listener does not fire. A finger that stays still returns false, and
            // the click goes through.
            return moved;
        }
    }
}
