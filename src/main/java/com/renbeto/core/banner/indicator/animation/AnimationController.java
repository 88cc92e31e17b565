package com.renbeto.core.banner.indicator.animation;

import androidx.annotation.NonNull;

/**
 * Holds the indicator animations of one view, all reporting to the same listener.
 */
public class AnimationController {

    private final AnimatedValueListener listener;
    private ColorAnimation colorAnimation;

    public AnimationController(@NonNull AnimatedValueListener listener) {
        this.listener = listener;
    }

    @NonNull
    public ColorAnimation color() {
        if (colorAnimation == null) {
            colorAnimation = new ColorAnimation(listener);
        }
        return colorAnimation;
    }

    /**
     * Receives the animated values on every frame.
     */
    public interface AnimatedValueListener {

        void onColorChanged(int colorSelected, int colorUnselected);

        void onPropertyChanged(int width, int height, int radius);
    }
}
