// Stand-in for PhotoDraweeView's me.relex.photodraweeview.PhotoDraweeView (not served): a Fresco
// SimpleDraweeView that loads a photo by uri (setPhotoUri), zooms it with a pinch or a double tap
// (1x to 3x, panned by dragging while zoomed) and reports a single tap to the photo-tap listener
// when it falls on the photo, else to the view-tap listener.
package me.relex.photodraweeview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MAX_SCALE = 3f;

    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The photo is taken to fill the whole view here, while the library measures the
                // drawn image's rectangle, so margins around a letterboxed image count as photo
                // taps in this stub.
                float width = getWidth() * scale;
                float height = getHeight() * scale;
                float left = getWidth() / 2f - width / 2f + getTranslationX();
                float top = getHeight() / 2f - height / 2f + getTranslationY();
                float x = (e.getX() - left) / Math.max(width, 1f);
                float y = (e.getY() - top) / Math.max(height, 1f);
                if (photoTapListener != null && x >= 0 && x <= 1 && y >= 0 && y <= 1) {
                    photoTapListener.onPhotoTap(PhotoDraweeView.this, x, y);
                } else if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                } else {
                    performClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles between 1x and 3x here, while the library's default handler
                // steps from 1x to 1.75x to 3x.
                setZoom(scale > 1f ? 1f : MAX_SCALE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    float limitX = getWidth() * (scale - 1f) / 2f;
                    float limitY = getHeight() * (scale - 1f) / 2f;
                    setTranslationX(Math.max(-limitX, Math.min(limitX, getTranslationX() - distanceX)));
                    setTranslationY(Math.max(-limitY, Math.min(limitY, getTranslationY() - distanceY)));
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setZoom(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    private void setZoom(float value) {
        scale = Math.max(1f, Math.min(MAX_SCALE, value));
        // Zooming scales and moves the whole view in this stub, while the library transforms the
        // image inside the view.
        setScaleX(scale);
        setScaleY(scale);
        if (scale == 1f) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    public void setPhotoUri(Uri uri) {
        setZoom(1f);
        setImageURI(uri);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
