/*
 * Connects a HomeRebuildFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each required view under the source root by id and stores it in the
 * matching fragment field. It also attaches debounced click listeners to three of these views, and
 * each listener calls one fragment handler. unbind is meant to run once, when the views are no
 * longer needed: it nulls every fragment field, detaches the three listeners and throws if it is
 * called again.
 */
package com.zenlavik.homepage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.homepage.R;
import com.renbeto.core.recyclerview.BKRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public class HomeRebuildFragment_ViewBinding implements Unbinder {
    private HomeRebuildFragment target;

    /**
     * The three clickable views are kept only so that unbind can remove their listeners.
     */
    private View viewGoTopClick;

    private View viewPopCloseClick;

    private View viewPopImageShowSet;

    @UiThread
    public HomeRebuildFragment_ViewBinding(final HomeRebuildFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the id is missing or the
        // view has another type, so a layout lacking any of these ids cannot be bound.
        target.navigationBarLayout = Utils.findRequiredViewAsType(source, R.id.navigationBarLayout, "field 'navigationBarLayout'", LinearLayout.class);
        target.replaceNavigationBarLayout = Utils.findRequiredViewAsType(source, R.id.replaceNavigationBarLayout, "field 'replaceNavigationBarLayout'", LinearLayout.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", GifImageView.class);
        target.backScrollView = Utils.findRequiredViewAsType(source, R.id.backScrollView, "field 'backScrollView'", ObservableScrollView.class);
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.backLayout, "field 'backLayout'", RelativeLayout.class);
        // A view that also carries a click handler is fetched untyped and then cast for the field,
        // so the same instance both fills the field and receives the listener.
        view = Utils.findRequiredView(source, R.id.iv_float_go_top_click, "field 'ivGoTopClick' and method 'onClickGoTop'");
        target.ivGoTopClick = Utils.castView(view, R.id.iv_float_go_top_click, "field 'ivGoTopClick'", ImageView.class);
        viewGoTopClick = view;
        // The debouncing listener drops taps that arrive before the previous click has been
        // handled, so a double tap does not run onClickGoTop twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGoTop();
            }
        });
        target.homeRebuildLayout = Utils.findRequiredViewAsType(source, R.id.homeRebuildLayout, "field 'homeRebuildLayout'", RelativeLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", BKRecyclerView.class);
        target.mRlFloatPopRootSet = Utils.findRequiredViewAsType(source, R.id.rl_float_pop_root_set, "field 'mRlFloatPopRootSet'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_pop_image_show_set, "field 'mIvPopImageShowSet' and method 'onClickImageShopPop'");
        target.mIvPopImageShowSet = Utils.castView(view, R.id.iv_pop_image_show_set, "field 'mIvPopImageShowSet'", SimpleDraweeView.class);
        viewPopImageShowSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickImageShopPop();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pop_close_click, "field 'mIvPopCloseClick' and method 'onClickPopClose'");
        target.mIvPopCloseClick = Utils.castView(view, R.id.iv_pop_close_click, "field 'mIvPopCloseClick'", ImageView.class);
        viewPopCloseClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPopClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeRebuildFragment target = this.target;
        // A null target means unbind has already run, and a repeated call is rejected rather than
        // ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is cleared first, so the binding no longer holds the
        // fragment.
        this.target = null;

        target.navigationBarLayout = null;
        target.replaceNavigationBarLayout = null;
        target.backImg = null;
        target.backScrollView = null;
        target.backLayout = null;
        target.ivGoTopClick = null;
        target.homeRebuildLayout = null;
        target.mRv = null;
        target.mRlFloatPopRootSet = null;
        target.mIvPopImageShowSet = null;
        target.mIvPopCloseClick = null;

        // The anonymous listeners capture the fragment, so they are detached from the views to
        // keep the views from holding it.
        viewGoTopClick.setOnClickListener(null);
        viewGoTopClick = null;

        viewPopImageShowSet.setOnClickListener(null);
        viewPopImageShowSet = null;
        viewPopCloseClick.setOnClickListener(null);
        viewPopCloseClick = null;
    }
}
