/*
 * Connects AgencyOperatorActivity to its layout: it assigns six view fields by resource id and
 * puts debounced click listeners on the copy view and the save view. Those listeners call the
 * activity's no-argument handlers. The float view is bound without a listener. `unbind` clears the
 * activity's fields, then detaches the two listeners, and it may run only once.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.widget.MyTitleView;
import com.zenlavik.personcenter.R;

public class AgencyOperatorActivity_ViewBinding implements Unbinder {
    private AgencyOperatorActivity target;

    /**
     * Kept so that `unbind` can remove the two listeners, each of which holds the activity.
     */
    private View copyWxView;
    private View saveWxView;

    @UiThread
    public AgencyOperatorActivity_ViewBinding(final AgencyOperatorActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleViewSet = Utils.findRequiredViewAsType(source, R.id.title_view_set, "field 'mTitleViewSet'", MyTitleView.class);
        target.tvWxNoSet = Utils.findRequiredViewAsType(source, R.id.tv_wx_no_set, "field 'tvWxNoSet'", TextView.class);
        // The same view serves as the field and as the click target; DebouncingOnClickListener
        // suppresses rapid repeated taps.
        view = Utils.findRequiredView(source, R.id.ll_copy_wx_click, "field 'llCopyExClick' and method 'onClickCopyWxNoClick'");
        target.llCopyExClick = Utils.castView(view, R.id.ll_copy_wx_click, "field 'llCopyExClick'", LinearLayout.class);
        copyWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickCopyWxNoClick();
            }
        });
        target.ivBarImageSet = Utils.findRequiredViewAsType(source, R.id.iv_bar_image_set, "field 'ivBarImageSet'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.tv_save_wx_bar_click, "field 'tvSaveWxClick' and method 'onClickSaveWxClick'");
        target.tvSaveWxClick = Utils.castView(view, R.id.tv_save_wx_bar_click, "field 'tvSaveWxClick'", TextView.class);
        saveWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickSaveWxClick();
            }
        });
        // This view gets no listener, so `unbind` only nulls its field.
        target.floatXiaofeiClick = Utils.findRequiredViewAsType(source, R.id.float_xiaofei_click, "field 'floatXiaofeiClick'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgencyOperatorActivity target = this.target;
        // Throws IllegalStateException on a second call, because `target` was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleViewSet = null;
        target.tvWxNoSet = null;
        target.llCopyExClick = null;
        target.ivBarImageSet = null;
        target.tvSaveWxClick = null;
        target.floatXiaofeiClick = null;

        // Detaching the listeners keeps views that outlive the screen from keeping the activity
        // reachable.
        copyWxView.setOnClickListener(null);
        copyWxView = null;
        saveWxView.setOnClickListener(null);
        saveWxView = null;
    }
}
