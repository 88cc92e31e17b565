/*
 * Builds its three children in code when constructed and places them with RelativeLayout rules: a
 * fixed-width back icon at the left, a single-line bold title centred in the bar, and a horizontal
 * container at the right. The setters only pass values on to those children, so they work any time
 * after construction. Callers add their own buttons to the container returned by
 * getHeaderRightContainer.
 */
package com.renbeto.core.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbeto.core.util.DensityUtils;

/**
 * Title bar for layouts: a back icon on the left, a centred title and a container on the right
 * for extra buttons.
 */
public class HeaderView extends RelativeLayout {

    private ImageView backView;
    private TextView titleView;
    private LinearLayout rightContainer;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // One padding value, 10dp converted to pixels for the screen density, is used around the
        // back icon and as the right container's right margin.
        int padding = DensityUtils.dp2px(context, 10.0F);

        backView = new ImageView(context);
        backView.setPadding(padding, padding, padding, padding);
        backView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The icon is 44dp wide and as tall as the bar; CENTER_INSIDE shrinks a larger image to
        // fit inside the padding but never enlarges a small one.
        LayoutParams backParams = new LayoutParams(DensityUtils.dp2px(context, 44.0F), LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backView, backParams);

        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setTextColor(0xFF333333);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // Keeps long titles clear of the back icon on both sides.
        titleParams.leftMargin = DensityUtils.dp2px(context, 50.0F);
        // Equal 50dp margins on both sides keep the title centred, and a wide title has to fit in
        // the width left between them.
        titleParams.rightMargin = titleParams.leftMargin;
        addView(titleView, titleParams);

        rightContainer = new LinearLayout(context);
        rightContainer.setOrientation(LinearLayout.HORIZONTAL);
        rightContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        rightParams.rightMargin = padding;
        addView(rightContainer, rightParams);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int titleRes) {
        titleView.setText(titleRes);
    }

    public void setBackIcon(int iconRes) {
        backView.setImageResource(iconRes);
    }

    public void setBackListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    /**
     * color is a colour value, not a resource id.
     */
    public void setHeaderBackground(int color) {
        // Colours the bar itself, behind all three children.
        setBackgroundColor(color);
    }

    public LinearLayout getHeaderRightContainer() {
        return rightContainer;
    }
}
