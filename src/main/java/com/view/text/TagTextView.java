package com.view.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.view.text.config.TagConfig;
import com.view.text.ext.SpanTextUtils;

import java.util.List;

/**
 * A TextView that draws a list of tags in front of its text.
 */
public class TagTextView extends AppCompatTextView {
    private final TagConfig tagConfig = new TagConfig();

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Call after setText: the tags join the text set last. An empty list leaves the text as it is.
     */
    public void setTextTag(List<String> tags) {
        SpanTextUtils.setTextTag(this, tagConfig, tags);
    }
}
