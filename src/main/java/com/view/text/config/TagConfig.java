/*
 * Holds mutable styling and layout options for tag rendering as plain get/set pairs, with no
 * validation and no derived values. SpanTextUtils reads layoutMode, startPadding, endPadding and
 * spacing when it lays out tag spans; the other options are only stored here. Boxed Float and
 * Integer fields start as null, so a reader can tell an option never set from one set to zero.
 * Primitive fields always hold a value: the default written at the declaration, or zero.
 */
package com.view.text.config;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import kotlin.Metadata;

@Metadata
public final class TagConfig {
    /**
     * Corner radii, one per corner, each null until set; the setters also accept null to clear a
     * value.
     */
    private Float radiusBottomLeft;
    private Float radiusBottomRight;
    private Float radiusTopLeft;
    private Float radiusTopRight;
    /**
     * Defaults to 9999 rather than zero; the setter accepts any float, zero and negative values
     * included.
     */
    private float maxWidth = 9999.0f;
    private Integer hintColor;
    private Integer strokeColor;
    private Integer fillColor;
    private Integer linkColor;
    private int iconSize;
    /**
     * Default text color is Color.GRAY; the annotation marks it as a packed ARGB int, not a
     * resource id.
     */
    @ColorInt
    private int textColor = Color.GRAY;
    /**
     * Space in pixels that SpanTextUtils puts after every tag except the last one.
     */
    private int spacing;

    /**
     * 1 puts tags before the text, with startPadding before the first tag and endPadding after the
     * last. 2 puts the text first, with endPadding before the first tag and no padding after the
     * last. SpanTextUtils compares against 1 and 2 only.
     */
    private int layoutMode = 1;

    private Integer borderColor;

    private Integer pressedColor;

    /**
     * Defaults to opaque white, unlike the nullable color fields, which default to null.
     */
    private int backgroundColor = Color.WHITE;

    /**
     * Both paddings are pixel values passed straight to setPadding on the wrapper around a tag;
     * layoutMode decides which tag gets which.
     */
    private int endPadding;

    private int startPadding;

    private Float strokeWidth;

    private Integer selectedColor;

    private Integer disabledColor;

    public final Float getRadiusTopLeft() {
        return this.radiusTopLeft;
    }

    public final void setRadiusTopLeft(Float f) {
        this.radiusTopLeft = f;
    }

    public final Float getRadiusTopRight() {
        return this.radiusTopRight;
    }

    public final void setRadiusTopRight(Float f) {
        this.radiusTopRight = f;
    }

    public final Float getRadiusBottomRight() {
        return this.radiusBottomRight;
    }

    public final void setRadiusBottomRight(Float f) {
        this.radiusBottomRight = f;
    }

    public final Float getRadiusBottomLeft() {
        return this.radiusBottomLeft;
    }

    public final void setRadiusBottomLeft(Float f) {
        this.radiusBottomLeft = f;
    }

    public final void setMaxWidth(float f) {
        this.maxWidth = f;
    }

    public final float getMaxWidth() {
        return this.maxWidth;
    }

    public final void setStrokeColor(Integer num) {
        this.strokeColor = num;
    }

    public final Integer getStrokeColor() {
        return this.strokeColor;
    }

    public final void setFillColor(Integer num) {
        this.fillColor = num;
    }

    public final Integer getFillColor() {
        return this.fillColor;
    }

    public final void setHintColor(Integer num) {
        this.hintColor = num;
    }

    public final Integer getHintColor() {
        return this.hintColor;
    }

    public final void setLinkColor(Integer num) {
        this.linkColor = num;
    }

    public final Integer getLinkColor() {
        return this.linkColor;
    }

    public final void setIconSize(int i) {
        this.iconSize = i;
    }

    public final int getIconSize() {
        return this.iconSize;
    }

    public final void setTextColor(int i) {
        this.textColor = i;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final void setSpacing(int i) {
        this.spacing = i;
    }

    public final int getSpacing() {
        return this.spacing;
    }

    public final void setEndPadding(int i) {
        this.endPadding = i;
    }

    public final int getEndPadding() {
        return this.endPadding;
    }

    public final void setStartPadding(int i) {
        this.startPadding = i;
    }

    public final int getStartPadding() {
        return this.startPadding;
    }

    public final void setLayoutMode(int i) {
        this.layoutMode = i;
    }

    public final int getLayoutMode() {
        return this.layoutMode;
    }

    public final void setBorderColor(Integer num) {
        this.borderColor = num;
    }

    public final Integer getBorderColor() {
        return this.borderColor;
    }

    public final void setPressedColor(Integer num) {
        this.pressedColor = num;
    }

    public final Integer getPressedColor() {
        return this.pressedColor;
    }

    public final void setStrokeWidth(Float f) {
        this.strokeWidth = f;
    }

    public final Float getStrokeWidth() {
        return this.strokeWidth;
    }

    public final void setBackgroundColor(int i) {
        this.backgroundColor = i;
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final void setSelectedColor(Integer num) {
        this.selectedColor = num;
    }

    public final Integer getSelectedColor() {
        return this.selectedColor;
    }

    public final void setDisabledColor(Integer num) {
        this.disabledColor = num;
    }

    public final Integer getDisabledColor() {
        return this.disabledColor;
    }
}
