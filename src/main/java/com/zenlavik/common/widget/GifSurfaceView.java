/*
 * A transparent SurfaceView, kept above the window's other views, that repeatedly draws a Movie at
 * (offsetX, offsetY). A Handler task redraws it every 100 ms. frameStates holds one counter per
 * FallingSurfaceView.maxItems slot, and drawing happens only while the slot at frameIndex holds a
 * positive value. surfaceDestroyed cancels the pending task.
 */
package com.zenlavik.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

/**
 * 使用SurfaceView显示Gif动画
 */
public class GifSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    Handler handler;
    private Movie movie;//Gif动画对象
    private int offsetX;
    private int offsetY;
    private SurfaceHolder surfaceHolder;//SurfaceHolder
    private String gifFileName;//本地Gif动画名字
    /**
     * Starting count for every slot in frameStates; being positive, it lets drawRunnable draw.
     */
    private final int initialFrameValue = 5;
    private ArrayList<Integer> frameStates;
    private int frameIndex;

    public GifSurfaceView(Context context) {
        super(context);
        handler = new Handler();
    }

    /**
     * Only this constructor registers the surface callback, makes the surface translucent and
     * fills frameStates; the other two only create the Handler.
     */
    public GifSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
        surfaceHolder = getHolder();//获取SurfaceHolder
        surfaceHolder.addCallback(this);//添加回调函数
        //初始化
        setZOrderOnTop(true);
        // Together with setZOrderOnTop, transparent GIF pixels show whatever is drawn beneath the
        // surface.
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);

        frameStates = new ArrayList<Integer>();
        // One entry per slot, for example maxItems 3 gives [5, 5, 5].
        for (int i = 0; i < FallingSurfaceView.maxItems; i++) {
            frameStates.add(initialFrameValue);
        }

        gifFileName = "lottery_enptaddy.gif";
    }

    public GifSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Drops the queued redraw so it does not try to lock the canvas of a surface that is gone.
        handler.removeCallbacks(drawRunnable);
    }

    private Runnable drawRunnable = new Runnable() {
        @Override
        public void run() {
            // A value of 0 or less for the current slot skips drawing and posts nothing, which
            // ends the loop.
            int frameValue = frameStates.get(frameIndex);
            if (frameValue > 0) {
                Canvas canvas = surfaceHolder.lockCanvas();//锁定Canvas
                canvas.save();
                //设置Gif图片显示缩放
                canvas.scale(1f, 1f);
                movie.draw(canvas, offsetX, offsetY);//将movie对象绘制到canvas上
                canvas.restore();
                surfaceHolder.unlockCanvasAndPost(canvas);//解锁显示

                // The frame is chosen from wall-clock time after drawing, so the next run shows
                // it. For example, duration 1000 ms at a time ending in 345 ms selects 345 ms into
                // the animation.
                movie.setTime((int) (System.currentTimeMillis() % movie.duration()));//设置播放帧
                // Removing before posting keeps exactly one redraw queued.
                handler.removeCallbacks(drawRunnable);
                handler.postDelayed(drawRunnable, 100);

                // Writes the read value back to the same slot, so it stays positive and the next
                // run draws again.
                frameStates.set(frameIndex, frameValue);
            }
        }
    };

}
