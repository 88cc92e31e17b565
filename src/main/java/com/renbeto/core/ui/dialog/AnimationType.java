package com.renbeto.core.ui.dialog;

import com.renbeto.core.ui.animation.BaseAnimator;
import com.renbeto.core.ui.animation.FadeInAnimator;
import com.renbeto.core.ui.animation.FallAnimator;

/**
 * How CommonDialog enters the screen. Each call of getAnimator gives a new animator.
 */
public enum AnimationType {
    Fadein {
        @Override
        public BaseAnimator getAnimator() {
            return new FadeInAnimator();
        }
    },
    Fall {
        @Override
        public BaseAnimator getAnimator() {
            return new FallAnimator();
        }
    };

    public abstract BaseAnimator getAnimator();
}
