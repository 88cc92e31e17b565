package com.welmerex.gaea.handwriting;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class HandCommonMethodUtil {

    /**
     * Writes what the pad shows, its background and the strokes, to fileName as a JPEG. A pad
     * that is not laid out yet, or a file that cannot be written, leaves no file.
     */
    public static void getHandsignViewContent(HandSignWritingLayout view, String fileName) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(fileName);
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            bitmap.recycle();
        }
    }
}
