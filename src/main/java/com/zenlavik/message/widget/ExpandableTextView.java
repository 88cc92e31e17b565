package com.zenlavik.message.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that folds to the line limit set with setMaxLines and unfolds to all lines.
 * toggle() switches between the two; isCollapsed() tells which one shows.
 */
public class ExpandableTextView extends AppCompatTextView {

    /**
     * The limit last set from outside; the collapsed state uses it.
     */
    private int collapsedMaxLines = Integer.MAX_VALUE;
    private boolean collapsed = true;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setMaxLines(int maxLines) {
        collapsedMaxLines = maxLines;
        collapsed = true;
        super.setMaxLines(maxLines);
    }

    public void toggle() {
        collapsed = !collapsed;
        super.setMaxLines(collapsed ? collapsedMaxLines : Integer.MAX_VALUE);
    }

    public boolean isCollapsed() {
        return collapsed;
    }
}
