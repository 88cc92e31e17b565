/*
 * JPEG and Bitmap helpers: size-bounded compression to a file or byte array, plain JPEG encoding,
 * rounded corners and scaling. The size loops re-encode the same bitmap at falling quality until
 * the result fits the limit or quality reaches zero. The size is counted in whole kilobytes by
 * integer division, so the output can still exceed the limit.
 */
package com.renbeto.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.mitalia.thirdparty_sdk.report.ErrorReporter;
import com.renbeto.core.CoreApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * Size limit in kilobytes, 2 * 1024 = 2048 at start. Every saveCompressed call overwrites it
     * with its own compressKb, so the value is shared by all callers.
     */
    public static int maxSizeKb = 2 * 1024;

    //压缩文件
    public static void compressFile(File srcFile, File destFile, int compressKb) {
        if (srcFile == null) {
            return;
        }
        FileInputStream is = null;
        try {
            is = new FileInputStream(srcFile);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        // A file that does not decode to an image gives a null bitmap, and nothing is written.
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        if (bitmap != null) {
            saveCompressed(bitmap, destFile, compressKb);
        }
    }

    //压缩并保存图片
    public static void saveCompressed(Bitmap bm, File fileName, int compressKb) {
        if (bm == null) {
            return;
        }
        maxSizeKb = compressKb;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        // The first pass uses quality 100. Retries start at 85 because quality is lowered before
        // each one: 100, 85, 80, 75 and so on, until the size fits or quality reaches 0.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Integer division truncates the size. With compressKb 100, an encoding of 103,424 bytes
        // counts as 101 KB and triggers a retry, while one of 103,423 bytes counts as 100 and is
        // accepted.
        while (baos.toByteArray().length / 1024 > maxSizeKb && quality > 0) {
            baos.reset();
            quality -= 5;
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        FileOutputStream fos = null;
        try {
            // FileOutputStream creates or truncates the destination; write errors go to
            // ErrorReporter rather than to the caller.
            fos = new FileOutputStream(fileName);
            fos.write(baos.toByteArray());
            fos.flush();
        } catch (Throwable e) {
            ErrorReporter.reportError(CoreApplication.getInstance(), e);
        } finally {
            // Closed in finally so the file handle is released even when the write fails.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static byte[] compressToBytes(Bitmap bm, int sizeKb, boolean isClear) {
        if (null == bm) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Steps down by 2 from 100 (98, 96, ...) until size/1024 is at most sizeKb or quality reaches 0.
        while (baos.toByteArray().length / 1024 > sizeKb && quality > 0) {
            // reset empties the buffer so each pass measures only the newest encoding.
            baos.reset();
            quality -= 2;
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        byte[] bytes = baos.toByteArray();
        if (isClear) {
            // The bytes are copied out before recycle, so the result stays valid. The caller's
            // bitmap must not be drawn or compressed again afterwards.
            bm.recycle();
        }
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Does a single JPEG pass at quality 100 with no size limit; isClear recycles the bitmap once
     * it is encoded.
     */
    public static byte[] toJpegBytes(Bitmap bm, boolean isClear) {
        if (null == bm) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        if (isClear) {
            bm.recycle();
        }

        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * The output uses ARGB_4444 at 4 bits per channel, so its colours are coarser than an
     * ARGB_8888 source.
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = radius;

        // Clears the new bitmap to fully transparent so that only the rounded rectangle acts as
        // the mask.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the mask was drawn, so the corners outside the
        // radius stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static Bitmap resize(Bitmap bitmap, int reqWidth, int reqHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        LogUtils2.logDebug("changeBitmapSize: width = " + width + ", height = " + height);
        Matrix matrix = new Matrix();
        // Width and height scale independently, so the aspect ratio is not kept: resizing 400x200
        // to 100x100 uses factors 0.25 and 0.5.
        matrix.postScale((float) reqWidth / width, (float) reqHeight / height);
        // The filter flag turns on bilinear filtering while scaling; with an unchanged size,
        // createBitmap may return the source bitmap itself.
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        LogUtils2.logDebug("changeBitmapSize: newWidth = " + resizeBitmap.getWidth() + ", newHeight = " + resizeBitmap.getHeight());
        return resizeBitmap;
    }
}
