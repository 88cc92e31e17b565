/*
 * ButterKnife view binding for BaseRefreshFragment. The constructor finds six views in the source
 * tree by id and assigns them to the fragment's package-private fields, and unbind clears them.
 * Every lookup uses findRequiredViewAsType, so the layout must contain all six ids with matching
 * view types, or binding fails with an error that names the field. unbind drops its target
 * reference first, so a second call throws IllegalStateException.
 */
package com.renbeto.core.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.renbeto.core.R;

public class BaseRefreshFragment_ViewBinding implements Unbinder {
    private BaseRefreshFragment target;

    /**
     * The UiThread annotation marks binding as a main-thread call, since it reads the view tree.
     */
    @UiThread
    public BaseRefreshFragment_ViewBinding(BaseRefreshFragment target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.core_refresh_fragment_view, "field 'mRecycleView'", RecyclerView.class);
        target.core_recycler_view_frame = Utils.findRequiredViewAsType(source, R.id.core_recycler_view_frame, "field 'core_recycler_view_frame'", PtrClassicFrameLayout.class);
        target.user_evaluation_list_header = Utils.findRequiredViewAsType(source, R.id.user_evaluation_list_header, "field 'user_evaluation_list_header'", RelativeLayout.class);

        target.core_refresh_fragment_nodata = Utils.findRequiredViewAsType(source, R.id.core_refresh_fragment_nodata, "field 'core_refresh_fragment_nodata'", PtrClassicFrameLayout.class);
        target.coreListNodataImag = Utils.findRequiredViewAsType(source, R.id.core_list_nodata_imag, "field 'coreListNodataImag'", ImageView.class);
        target.coreListNodataText = Utils.findRequiredViewAsType(source, R.id.core_list_nodata_text, "field 'coreListNodataText'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        BaseRefreshFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment release the views of a destroyed layout.
        target.mRecycleView = null;
        target.core_recycler_view_frame = null;
        target.user_evaluation_list_header = null;

        target.core_refresh_fragment_nodata = null;
        target.coreListNodataImag = null;
        target.coreListNodataText = null;

    }
}
