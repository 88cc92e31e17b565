package com.zenlavik.common.widget.guideview.component;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a GuideFragment: the view to highlight, the look of the mask and the guide views shown
 * beside it.
 */
public class GuideBuilder {

    private final GuideConfig config = new GuideConfig();
    private final List<GuideComponent> components = new ArrayList<>();
    private GuideComponentListener listener;
    private boolean built;

    public GuideBuilder setTargetView(View targetView) {
        config.targetView = targetView;
        return this;
    }

    /**
     * Alpha of the mask colour, 0..255.
     */
    public GuideBuilder setAlpha(int alpha) {
        config.alpha = alpha;
        return this;
    }

    public GuideBuilder setCornerRadius(int cornerRadius) {
        config.cornerRadius = cornerRadius;
        return this;
    }

    /**
     * 0 a rounded rectangle, 1 a circle.
     */
    public GuideBuilder setShapeType(int shapeType) {
        config.shapeType = shapeType;
        return this;
    }

    /**
     * Whether a tap on the highlighted target reaches the target.
     */
    public GuideBuilder setClickable(boolean clickable) {
        config.clickable = clickable;
        return this;
    }

    /**
     * Whether a tap outside the target closes the guide.
     */
    public GuideBuilder setDismissOnTouch(boolean dismissOnTouch) {
        config.dismissOnTouch = dismissOnTouch;
        return this;
    }

    public GuideBuilder setPaddingLeft(int padding) {
        config.paddingLeft = padding;
        return this;
    }

    public GuideBuilder setPaddingTop(int padding) {
        config.paddingTop = padding;
        return this;
    }

    public GuideBuilder setPaddingRight(int padding) {
        config.paddingRight = padding;
        return this;
    }

    public GuideBuilder setPaddingBottom(int padding) {
        config.paddingBottom = padding;
        return this;
    }

    public GuideBuilder setListener(GuideComponentListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(GuideComponent component) {
        if (built) {
            throw new GuideBuildException("Already created, rebuild a new one.");
        }
        components.add(component);
        return this;
    }

    public GuideFragment build() {
        if (config.targetView == null) {
            throw new GuideBuildException("no target");
        }
        built = true;
        GuideFragment guide = new GuideFragment();
        guide.setConfig(config);
        guide.setComponents(components.toArray(new GuideComponent[0]));
        guide.setListener(listener);
        return guide;
    }

    public interface GuideComponentListener {

        /**
         * The user tapped the highlighted target; the guide closes.
         */
        void onNext();

        void onDismiss();
    }
}
