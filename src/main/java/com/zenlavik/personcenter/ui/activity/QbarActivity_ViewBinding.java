/*
 * ButterKnife binder for QbarActivity. The constructor fills mBar and mBarList from the source
 * view. It also gives the download, refresh and back views debounced click listeners, each calling
 * target.action. unbind may run once: it clears the fields and listeners, and a second call
 * throws.
 */
package com.zenlavik.personcenter.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.personcenter.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

public class QbarActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private QbarActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View view2131755297;
    private View view2131755298;
    private View view2131755299;

    public QbarActivity_ViewBinding(final QbarActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type. The quoted text names the
        // field in that error.
        target.mBar = Utils.findRequiredViewAsType(source, R.id.personal_bar, "field 'mBar'", ImageView.class);
        target.mBarList = Utils.findRequiredViewAsType(source, R.id.bar_templete_list, "field 'mBarList'", BKRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bar_download, "method 'action'");
        view2131755297 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding the view to
        // action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.action(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_refresh, "method 'action'");
        view2131755298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.action(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bar_back, "method 'action'");
        view2131755299 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.action(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QbarActivity target = this.target;

        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the view fields so the activity no longer refers to views after unbinding.
        target.mBar = null;
        target.mBarList = null;

        // Detaches each listener so the views stop calling back into the activity.
        view2131755297.setOnClickListener(null);
        view2131755297 = null;
        view2131755298.setOnClickListener(null);
        view2131755298 = null;
        view2131755299.setOnClickListener(null);
        view2131755299 = null;
    }
}
