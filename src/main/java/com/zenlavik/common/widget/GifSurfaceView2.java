/*
 * Decodes a GIF from the app's assets when the view is measured, sizes the view to the GIF's size
 * times scale, and starts a 50 ms redraw loop on a Handler. setFileNmae and setScale must be
 * called before measurement: onMeasure opens fileName, and scale is still 0 until set, which gives
 * a 0×0 view. surfaceCreated restarts the loop once a movie exists, and surfaceDestroyed stops it.
 */
package com.zenlavik.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * @Description 使用SurfaceView显示Gif动画
 */
public class GifSurfaceView2 extends SurfaceView implements SurfaceHolder.Callback {
    Handler handler;
    Runnable drawRunnable;//Gif动画绘制任务
    int screenWidth;//屏幕宽
    int screenHeight;//屏幕高
    float scale;//Gif的缩放比例
    Movie movie;//Gif动画对象
    SurfaceHolder surfaceHolder;//SurfaceHolder
    /**
     * 本地Gif动画名字
     */
    String fileName;

    public GifSurfaceView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获取屏幕高宽
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        surfaceHolder = getHolder();//获取SurfaceHolder
        surfaceHolder.addCallback(this);//添加回调函数
        handler = new Handler();
        drawRunnable = new Runnable() {
            @Override
            public void run() {
                // lockCanvas returns null while no surface is available; returning without
                // reposting halts the loop until surfaceCreated posts it again.
                Canvas canvas = surfaceHolder.lockCanvas();//锁定Canvas
                if (canvas == null) {
                    return;
                }
                //设置Gif图片显示的位置和缩放
                canvas.scale(scale, scale);
                movie.draw(canvas, 0, 0);//将movie对象绘制到canvas上
                // A zero duration would make the modulo divide by zero, so time 0 is used instead.
                movie.setTime(movie.duration() > 0 ? (int) (System.currentTimeMillis() % movie.duration()) : 0);//设置播放帧
                surfaceHolder.unlockCanvasAndPost(canvas);//解锁显示
                handler.postDelayed(drawRunnable, 50);
            }
        };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            //读取本地的Gif文件资源初始化movie对象
            movie = Movie.decodeStream(getContext().getAssets().open(fileName));
            int width = movie.width();
            int height = movie.height();
            // For example, a 200×100 GIF at scale 1.5 measures 300×150.
            setMeasuredDimension((int) (width * scale), (int) (height * scale));
            // Measure can run several times; removing first keeps a single loop running.
            handler.removeCallbacks(drawRunnable);
            handler.post(drawRunnable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        handler.removeCallbacks(drawRunnable);
        if (movie != null) {
            handler.post(drawRunnable);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        handler.removeCallbacks(drawRunnable);
    }

    public String getFileNmae() {
        return fileName;
    }

    public void setFileNmae(String fileNmae) {
        this.fileName = fileNmae;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Affects both the measured size and the canvas drawing, but only from the next measure pass
     * and frame.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }
}
