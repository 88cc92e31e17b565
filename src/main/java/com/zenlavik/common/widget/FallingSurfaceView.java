/*
 * Animates sprites falling down a surface using a background thread, which surfaceCreated starts
 * and which stops once running is false. Each loop locks and clears the canvas, draws every
 * unfinished item through one shared Matrix, moves it down by its speed, posts the frame and may
 * then spawn one item through addItem. Touches arrive on the UI thread and run checkInRect over
 * the same items list; it flags the hit item as clicked, and a delayed post later finishes it. The
 * canvas size is read from the first locked canvas, so spawn positions depend on at least one
 * frame having been locked.
 */
package com.zenlavik.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zenlavik.common.R;
import com.renbeto.core.screen.AppConfig;
import com.renbeto.core.util.BitmapUtil;
import com.renbeto.core.util.LogUtils2;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Draws falling bitmaps on a translucent surface from its own thread. A tapped item is drawn as
 * redBitmap at the touch point, then marked finished 100 ms later. The one- and two-argument
 * constructors create items; only the two-argument constructor creates paint, holder and matrix.
 */
public class FallingSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private SurfaceHolder surfaceHolder;
    /**
     * Loop flag for run(): surfaceCreated sets it to true, and surfaceDestroyed or setFlag(false)
     * clears it.
     */
    private boolean running = true;
    private List<FallingItem> items;
    private Bitmap fallingBitmap, redBitmap;
    private int canvasWidth, canvasHeight;
    /**
     * Size of fallingBitmap after it is scaled to 150 px wide, used for spawn spacing, the
     * rotation pivot and hit rectangles.
     */
    private int bitmapWidth, bitmapHeight;
    /**
     * 1.6 times the decoded redBitmap size, used to centre the clicked bitmap on the touch point.
     */
    private int outWidth, outHeight;

    private Paint paint;
    private Matrix matrix;
    private GifSurfaceView gifView;


    private ItemClickListener itemClickListener;
    private Random random = new Random();;
    /**
     * Caps the total number of items ever spawned (itemCount), not the current list size; it is
     * static, so every instance shares it.
     */
    public static int maxItems = 50;
    private int spawnInterval = 3000;
    private int frameTime;
    private int clickCount=0;
    private int frameCounter=0;
    private int itemCount=0;
    /**
     * X of the previously spawned item; the next item is placed either left or right of it.
     */
    private int lastX=0;
    int baseX = 210;
    int baseY = 210;

    /**
     * Passing false ends the drawing thread after its current frame, but the next surfaceCreated
     * sets the flag back to true.
     */
    public void setFlag(boolean flag){
        this.running=flag;
    }
    public void setView(GifSurfaceView gifView){
        this.gifView=gifView;
    }
    public FallingSurfaceView(Context context) {
        super(context);
        items = new ArrayList<>();
    }

    public FallingSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new ArrayList<>();

        paint = new Paint();
        // The path always ends in "/redPop.png", so it is never empty; decodeFile yields null when
        // the file cannot be decoded.
        String imagePath = AppConfig.getInstance().getImageDir().getAbsolutePath() + "/redPop.png";
        if (StringUtils.isNotEmpty(imagePath)) {
            fallingBitmap = BitmapFactory.decodeFile(imagePath);
        }
        redBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.test_red_pop);
        // Example: a 100x80 source gives outWidth 160 and outHeight 128, and the resize call is
        // given 128 for both sides.
        outWidth = (int) (redBitmap.getWidth() * 1.6f);
        outHeight = (int) (redBitmap.getHeight() * 1.6f);
        LogUtils2.logError("FallingSurfaceView: mOutWidth = " + outWidth + ",  mOutHeight = " + outHeight);
        redBitmap = BitmapUtil.resize(redBitmap, outHeight, outHeight);

        // The holder callback and the matrix are set up only when both bitmaps decoded; otherwise
        // surfaceCreated is never registered and no drawing thread starts.
        if (fallingBitmap != null && redBitmap != null) {

            bitmapWidth = fallingBitmap.getWidth();
            bitmapHeight = fallingBitmap.getHeight();
            LogUtils2.logError("FallingSurfaceView: bitmapWidth11 = " + bitmapWidth + ",  bitmapHeight = " + bitmapHeight);

            // Keeps the aspect ratio at width 150 using integer division: a 300x200 source becomes
            // 150x100. The real size is read back after resizing.
            bitmapHeight = (bitmapHeight * 150) / bitmapWidth;
            bitmapWidth = 150;
            fallingBitmap = BitmapUtil.resize(fallingBitmap, bitmapWidth, bitmapHeight);
            bitmapWidth = fallingBitmap.getWidth();
            bitmapHeight = fallingBitmap.getHeight();
            LogUtils2.logError("FallingSurfaceView: bitmapWidth22 = " + bitmapWidth + ",  bitmapHeight = " + bitmapHeight);

            surfaceHolder = getHolder();
            surfaceHolder.addCallback(this);
            // Drawing on top with a translucent format lets the CLEAR fill in run() show the views
            // beneath.
            setZOrderOnTop(true);
            surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
            matrix = new Matrix();
        }
    }
    public FallingSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * Every surface creation starts a new drawing thread and resets running so the loop runs
     * again.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 设置Paint属性
        setupPaint();
        running = true;
        // 启动动画线程
        new Thread(this).start();
    }

    private void setupPaint() {
        paint.setAntiAlias(true);
    }
    // 每帧调用，按间隔生成下落物品
    private void addItem() {
        // itemCount only grows, so once maxItems items have been spawned no more appear, even
        // after old ones are removed.
        if(itemCount>= maxItems)
        {
            return ;
        }
        // frameCounter only advances while the cap has not been reached.
        frameCounter++;
        if (frameCounter %13!= 0) { // 仅每13帧生成一次物品
            return;
        }
        FallingItem item = new FallingItem();
        // A value of 0 means no candidate. Example: canvasWidth 1080, bitmapWidth 150, lastX 500
        // gives x1 in [0,350) and x2 in [500,930]. Each guard keeps the nextInt bound positive.
        int x1=0,x2=0;
        if(lastX>bitmapWidth)
        {
            x1 = random.nextInt(lastX-bitmapWidth);//[0,lastX-bitmapWidth)
        }
        if(lastX+bitmapWidth-1<canvasWidth)
        {
            x2 = random.nextInt(canvasWidth-lastX-bitmapWidth+1)+lastX;//[lastX,canvasWidth-bitmapWidth]
        }
        // A candidate that happens to be exactly 0 is treated as absent; if both are 0, x stays 0.
        if(x1>0&&x2>0) {
            item.x = random.nextBoolean()?x1:x2;
        }
        else {
            if (x1==0) {
                item.x =x2;
            }
            if(x2==0)
            {
                item.x=x1;
            }
        }
        // Items within 1.2 widths of the right edge are snapped flush to it: with 1080 and 150 the
        // threshold is 900, so x 920 becomes 930.
        if(item.x>canvasWidth- bitmapWidth*1.2)
        {
            item.x= canvasWidth-bitmapWidth;
        }
        // The speed ends up as 6, 9 or 12 px per frame.
        item.y = 150;
        item.speed = 2+random.nextInt(3); // 速度
        item.speed*=3;
        item.rotation = 0; // 旋转角度
        int i1 = random.nextInt(3);
        LogUtils2.logDebug("FallingSurfaceView: i1 = "+i1);
        if(i1==0){
            item.scale=1.06f;
        }
        if(i1==1)
        {
            item.scale=1.02f;
        }
        if(i1==2)
        {
            item.scale=0.96f;
        }

        lastX=item.x;
        item.clicked = false; // 新创建的物品默认未被点击
        item.finished=false;
        items.add(item);
        itemCount++;
        LogUtils2.logDebug("addItem: mCanvasHeight = " + canvasHeight);
        LogUtils2.logDebug("addItem:  item.speed = " + item.speed);
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // 停止动画线程
        running=false;
    }

    @Override
    public void run() {
        // There is no sleep, so items move per frame rather than per unit of time.
        while (running) {
            long startTime = System.currentTimeMillis();
            // 清除画布
            Canvas canvas;
            try {
                // Any exception while locking or clearing, including a null canvas, ends the
                // thread without posting.
                canvas = surfaceHolder.lockCanvas();
                // The size is captured once, from the first canvas; surfaceChanged does not update
                // it.
                if(canvasHeight ==0) {
                    canvasHeight = canvas.getHeight();
                    canvasWidth = canvas.getWidth();

                }
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            } catch (Exception e) {
                return;
            }

            for (int i = 0; i < items.size(); i++) {
                FallingItem item = items.get(i);
                if(item.finished)
                    continue;
                // setRotate resets the matrix for each item, so transforms from earlier items do
                // not carry over; the pivot is the centre of fallingBitmap.
                matrix.setRotate(item.rotation, bitmapWidth / 2f, bitmapHeight / 2f);
                if (item.clicked) {
                    // A clicked item is drawn unscaled, centred on its touch point; its y still
                    // advances but is not used for drawing.
                    matrix.postTranslate(item.touchX - outWidth / 2, item.touchY - outHeight / 2);
                } else {
                    matrix.postTranslate(item.x, item.y);
                    // The scale is applied after the translation, so the position is scaled too: x
                    // 500 at scale 1.06 is drawn at 530.
                    matrix.postScale(item.scale,item.scale);
                }
                Bitmap bitmap = item.clicked ? redBitmap : fallingBitmap;
                canvas.drawBitmap(bitmap, matrix, paint);

                // 更新物品位置
                item.setY(item.getY() + item.speed);
            }

            // The canvas must be posted before the next lockCanvas on the next iteration.
            surfaceHolder.unlockCanvasAndPost(canvas);

            addItem();
            // Drops the oldest entry once the list exceeds 50, which can remove an item that is
            // still visible if maxItems is raised.
            if (items.size() > 50) {  // 限制列表大小
                items.remove(0);
            }
            // 记录帧耗时
            frameTime = (int) (System.currentTimeMillis() - startTime);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled, and the listener fires on every down whether or not an item
        // was hit; returning true keeps the rest of the gesture coming here.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            checkInRect(x, y);
            if (itemClickListener!=null){
                itemClickListener.onItemClick();
            }
        }
        return true;
    }
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener=listener;
    }

    /**
     * Scans in list order, marks only the first hit and returns; finished items are included in
     * the scan.
     */
    private void checkInRect(int x, int y){
        LogUtils2.logDebug("Falling checkInRect");
        for(int i=0,size= items.size(); i<size; i++){
            FallingItem item = items.get(i);
            // The box runs from half a bitmap left of and above the item origin to 1.2 bitmaps
            // right of and below it: x 500 with width 150 spans 425 to 680.
            Rect fallRect = new Rect(item.x - bitmapWidth / 2, item.y - bitmapHeight / 2,
                    (int) (item.x + bitmapWidth * 1.2f), (int) (item.y + bitmapHeight * 1.2f));
            if(fallRect.contains(x, y)){
                clickCount++;
                item.clicked = true;
                item.touchX = x;
                item.touchY = y;
                // After 100 ms on the UI thread the item is moved to (0,-100) and marked finished,
                // and run() skips it from then on.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetItem(item);
                        item.finished =true;
                    }
                }, 100);
                LogUtils2.logDebug("checkInRect:  Fallingclick i: "+i);
                LogUtils2.logDebug("Falling count: "+clickCount);

                return;
            }

        }
    }

    private void resetItem(FallingItem item){
        item.x = 0;
        item.y = -100;
         items.contains(item);

    }

    /**
     * Mutable per-item state: the drawing thread writes y, and the UI thread writes clicked, the
     * touch point, finished and the position.
     */
    class FallingItem {
        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y=y;
        }

        /**
         * Top-left draw position before scaling; y starts at 150.
         */
        private int x, y;
        private int speed;
        private int rotation;
        private float scale;
        private boolean clicked = false; // 表示物品是否被点击
        private boolean finished =false;
        private int touchX,touchY;
    }
    /**
     * Called on every ACTION_DOWN, whether or not an item was hit.
     */
    public interface ItemClickListener{
        void onItemClick();
    }
}
