/*
 * Finds the four views of AgencyOperatorActivityNew by resource id and assigns them to its fields;
 * `unbind` nulls them again. No click listeners are set, so `unbind` only needs to clear the
 * fields. Each lookup throws if the view is missing or has the wrong type.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;

import pl.droidsonroids.gif.GifImageView;

public class AgencyOperatorActivityNew_ViewBinding implements Unbinder {
    private AgencyOperatorActivityNew target;

    @UiThread
    public AgencyOperatorActivityNew_ViewBinding(AgencyOperatorActivityNew target, View source) {
        this.target = target;

        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.ivBgSet = Utils.findRequiredViewAsType(source, R.id.iv_bg_set, "field 'ivBgSet'", GifImageView.class);
        target.rlBarRound = Utils.findRequiredViewAsType(source, R.id.rl_bar_round, "field 'rlBarRound'", RelativeLayout.class);
        target.ivBarImageSet = Utils.findRequiredViewAsType(source, R.id.iv_bar_image_set, "field 'ivBarImageSet'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgencyOperatorActivityNew target = this.target;
        // `target` is cleared first, so a second call to `unbind` fails here instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleViewSet = null;
        target.ivBgSet = null;
        target.rlBarRound = null;
        target.ivBarImageSet = null;
    }
}
