/*
 * Binds the header row of a gift group to a GiftsTopTitleHolder by id: its title text, action
 * label and top divider. unbind clears those fields again.
 */
package com.zenlavik.shopcart.provider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.shopcart.R;

public class GiftsTopTitleProvider$GiftsTopTitleHolder_ViewBinding implements Unbinder {
    private GiftsTopTitleProvider.GiftsTopTitleHolder target;

    @UiThread
    public GiftsTopTitleProvider$GiftsTopTitleHolder_ViewBinding(GiftsTopTitleProvider.GiftsTopTitleHolder target, View source) {
        this.target = target;

        target.tvTopTextSet = Utils.findRequiredViewAsType(source, R.id.tv_top_text_set_1, "field 'tvTopTextSet'", TextView.class);
        target.tvTopClick = Utils.findRequiredViewAsType(source, R.id.tv_top_click, "field 'tvTopClick'", TextView.class);
        // The divider is kept as a plain View, so only its presence is checked, not its type.
        target.viewLineTop = Utils.findRequiredView(source, R.id.view_line_top, "field 'viewLineTop'");
    }

    @CallSuper
    @Override
    public void unbind() {
        GiftsTopTitleProvider.GiftsTopTitleHolder target = this.target;
        // A second unbind throws here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopTextSet = null;
        target.tvTopClick = null;
        target.viewLineTop = null;
    }
}
