package com.zenlavik.common.widget.guideview.component;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a GuideFragment: the view to highlight, the look of the mask and the guide views shown
 * beside it.
 */
public class GuideComponent2 {

    private final GuideConfig config = new GuideConfig();
    private final List<GuideComponent> components = new ArrayList<>();
    private GuideComponentListener listener;
    private boolean built;

    public GuideComponent2 setTargetView(View targetView) {
        config.targetView = targetView;
        return this;
    }

    /**
     * Alpha of the mask colour, 0..255.
     */
    public GuideComponent2 setAlpha(int alpha) {
        config.alpha = alpha;
        return this;
    }

    public GuideComponent2 setCornerRadius(int cornerRadius) {
        config.cornerRadius = cornerRadius;
        return this;
    }

    /**
     * 0 a rounded rectangle, 1 a circle.
     */
    public GuideComponent2 setShapeType(int shapeType) {
        config.shapeType = shapeType;
        return this;
    }

    /**
     * Whether a tap on the highlighted target reaches the target.
     */
    public GuideComponent2 setClickable(boolean clickable) {
        config.clickable = clickable;
        return this;
    }

    /**
     * Whether a tap outside the target closes the guide.
     */
    public GuideComponent2 setDismissOnTouch(boolean dismissOnTouch) {
        config.dismissOnTouch = dismissOnTouch;
        return this;
    }

    public GuideComponent2 setPaddingLeft(int padding) {
        config.paddingLeft = padding;
        return this;
    }

    public GuideComponent2 setPaddingTop(int padding) {
        config.paddingTop = padding;
        return this;
    }

    public GuideComponent2 setPaddingRight(int padding) {
        config.paddingRight = padding;
        return this;
    }

    public GuideComponent2 setPaddingBottom(int padding) {
        config.paddingBottom = padding;
        return this;
    }

    public GuideComponent2 setListener(GuideComponentListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideComponent2 addComponent(GuideComponent component) {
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
