/*
 * Builds and shows highlight overlays over a target view. Each method sets up a GuideBuilder with
 * the same mask settings and then adds its own guide component. All three use alpha 180 and shape
 * type 0, and the mask neither passes clicks through nor dismisses on touch. They differ only in
 * corner radius, padding and the component they add. Each build replaces the stored fragment
 * before showing it in the given activity.
 */
package com.zenlavik.common.widget.guideview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.zenlavik.common.widget.guideview.component.GuideBuilder;
import com.zenlavik.common.widget.guideview.component.GuideFragment;

public class GuideHelper {

    /**
     * Holds only the most recently built guide, because each show method overwrites it.
     */
    private static GuideFragment currentGuide;

    public static void showForImage(Activity activity, ImageView imageView, GuideBuilder.GuideComponentListener listener) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(imageView)
                .setAlpha(180)
                .setCornerRadius(100)
                .setShapeType(0)
                .setClickable(false)
                .setDismissOnTouch(false);
        builder.setListener(listener);
        builder.addComponent(new OrderGuideProvider());
        currentGuide = builder.build();
        // Set on every guide before show, so the target's position is checked in window
        // coordinates.
        currentGuide.setCheckLocationInWindow(true);
        currentGuide.show(activity);
    }

    public static void showForView(Activity activity, View targetView, GuideBuilder.GuideComponentListener listener) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                .setAlpha(180)
                .setCornerRadius(10)
                .setShapeType(0)
                .setClickable(false)
                .setDismissOnTouch(false)
                .setPaddingLeft(-10)
                .setPaddingRight(-10)
                ;
        builder.setListener(listener);
        builder.addComponent(new HomeOperateGuideProvider());
        currentGuide = builder.build();
        currentGuide.setCheckLocationInWindow(true);
        currentGuide.show(activity);
    }

    /**
     * width pads the left and right sides and height pads the top and bottom, so a 20 by 8 call
     * widens the highlight by 20 on each side and heightens it by 8 above and below.
     */
    public static void showWithText(Activity activity, View targetView, String referText, int width, int height, GuideBuilder.GuideComponentListener listener) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                .setAlpha(180)
                .setCornerRadius(100)
                .setShapeType(0)
                .setClickable(false)
                .setDismissOnTouch(false)
                .setPaddingLeft(width)
                .setPaddingRight(width)
                .setPaddingTop(height)
                .setPaddingBottom(height)
        ;
        builder.setListener(listener);
        builder.addComponent(new TextGuideProvider(referText));
        currentGuide = builder.build();
        currentGuide.setCheckLocationInWindow(true);
        currentGuide.show(activity);
    }
}
