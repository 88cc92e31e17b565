/*
 * Connects a GoodsHolder's two view fields to the matching views in an inflated goods item, and
 * later clears them. The constructor looks up both views and fails if either is missing from the
 * layout.
 */
package com.raltetor.live.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raltetor.live.R;

public class AutoPollAdapter$GoodsHolder_ViewBinding implements Unbinder {
    private AutoPollAdapter.GoodsHolder target;

    @UiThread
    public AutoPollAdapter$GoodsHolder_ViewBinding(AutoPollAdapter.GoodsHolder target, View source) {
        this.target = target;

        target.mGoods = Utils.findRequiredViewAsType(source, R.id.live_room_goods, "field 'mGoods'", SimpleDraweeView.class);
        target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        AutoPollAdapter.GoodsHolder target = this.target;
        // unbind may run only once. The first call drops the target reference, so any later call
        // throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGoods = null;
        target.lineView = null;
    }
}
