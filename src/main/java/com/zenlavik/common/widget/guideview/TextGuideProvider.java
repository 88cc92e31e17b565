/*
 * Supplies the guide content for showWithText: a layout whose text view shows the string given to
 * the constructor, placed with gravity 2, top margin 16 and no side margins.
 */
package com.zenlavik.common.widget.guideview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlavik.common.R;
import com.zenlavik.common.widget.guideview.component.GuideComponent;

public class TextGuideProvider implements GuideComponent {

    /**
     * Read only when createView runs, so the text is fixed when the guide is built.
     */
    private String text;

    public TextGuideProvider(String text) {
        this.text = text;
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        RelativeLayout layout = (RelativeLayout) layoutInflater.inflate(R.layout.guide_view_audio_play_layout, null);
        // The layout must contain this id; otherwise the lookup returns null and setText throws.
        TextView tvSwitchTip = layout.findViewById(R.id.tv_show_text_set);
        tvSwitchTip.setText(text);
        return layout;
    }

    @Override
    public int getGravity() {
        return 2;
    }

    @Override
    public int getMarginTop() {
        return 16;
    }

    @Override
    public int getMarginLeft() {
        return 0;
    }

    @Override
    public int getMarginRight() {
        return 0;
    }
}
