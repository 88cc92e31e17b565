package com.zenlavik.common.widget.guideview.component;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

/**
 * A guide shown over an activity: a MaskView laid over the decor view, dimming all but the
 * target, with the guide views beside the target. A tap on the target moves on (onNext) and
 * closes it.
 */
public class GuideFragment {

    private GuideConfig config;
    private GuideComponent[] components;
    private GuideBuilder.GuideComponentListener listener;
    private boolean checkLocationInWindow = true;
    private MaskView maskView;

    void setConfig(GuideConfig config) {
        this.config = config;
    }

    void setComponents(GuideComponent[] components) {
        this.components = components;
    }

    void setListener(GuideBuilder.GuideComponentListener listener) {
        this.listener = listener;
    }

    /**
     * True measures the target against the decor view's own place in the window.
     */
    public void setCheckLocationInWindow(boolean checkLocationInWindow) {
        this.checkLocationInWindow = checkLocationInWindow;
    }

    public void show(Activity activity) {
        if (maskView != null || activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int x = 0;
        int y = 0;
        if (checkLocationInWindow) {
            int[] location = new int[2];
            decor.getLocationInWindow(location);
            x = location[0];
            y = location[1];
        }
        Rect rect = GuideViewBuilder.computeHighlightRect(config.targetView, x, y);
        rect.set(rect.left - config.paddingLeft, rect.top - config.paddingTop,
                rect.right + config.paddingRight, rect.bottom + config.paddingBottom);

        maskView = new MaskView(activity);
        int color = ContextCompat.getColor(activity, config.backgroundColor);
        maskView.setFullingColor(Color.argb(config.alpha, Color.red(color), Color.green(color), Color.blue(color)));
        maskView.setCornerRadius(config.cornerRadius);
        maskView.setShapeType(config.shapeType);
        maskView.setTargetRect(rect);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (GuideComponent component : components) {
            maskView.addView(GuideViewBuilder.createGuideView(inflater, component));
        }
        maskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean onTarget = maskView.getTargetRect().contains((int) event.getX(), (int) event.getY());
                // A clickable guide declines the press on the target and so never sees its release:
                // it moves on at the press, and the press and release go on to the target.
                if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_DOWN && onTarget && config.clickable) {
                    if (onTarget) {
                        if (listener != null) {
                            listener.onNext();
                        }
                        dismiss();
                    } else if (config.dismissOnTouch) {
                        dismiss();
                    }
                }
                // A tap on the target reaches it only when the guide is clickable.
                return !(onTarget && config.clickable);
            }
        });
        decor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (maskView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) {
            parent.removeView(maskView);
        }
        maskView = null;
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
