/*
 * Nine named animation styles, NONE included; these are plain enum constants.
 */
package com.renbeto.core.banner.indicator.animation;

public enum AnimationType {
    NONE,
    COLOR,
    SCALE,
    WORM,
    SLIDE,
    FILL,
    THIN_WORM,
    DROP,
    SWAP
}
