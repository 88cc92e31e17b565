package com.welmerex.gaea.client.html.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

/**
 * The signature field of a page. It shows the saved signature image; HandSignPopupActivity is the
 * pad where the signature is written, and reads the pen and the file settings from here.
 */
public class HandSignView extends View {

    /** Folder of the saved image; empty means the client's tmp folder. */
    public String dirPath = "";
    /** Name of the image to write, or the path of an image signed before. */
    public String fileName = "";
    /** Image shown on the pad when no image lies at fileName. */
    public String nailPath = "";
    public int nPenColor = Color.BLACK;
    /** Pen width in dip. */
    public int nPenSize = 3;

    private String signPath;
    private Bitmap signBitmap;

    public HandSignView(Context context) {
        super(context);
    }

    /**
     * Shows the signature saved at path.
     */
    public void setSignPath(String path) {
        signPath = path;
        signBitmap = BitmapFactory.decodeFile(path);
        invalidate();
    }

    /**
     * Takes the signature off the field; the image file stays.
     */
    public void clearPaintPlane() {
        signBitmap = null;
        invalidate();
    }

    /**
     * The pad could not save: shows again the signature last saved, if any.
     */
    public void onCallBack() {
        signBitmap = signPath != null ? BitmapFactory.decodeFile(signPath) : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (signBitmap != null) {
            canvas.drawBitmap(signBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
