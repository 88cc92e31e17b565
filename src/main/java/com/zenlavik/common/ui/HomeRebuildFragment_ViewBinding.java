/*
 * Wires HomeRebuildFragment's layout into its fields and click handlers. The constructor looks up
 * each view by id and stores it in the matching target field. For four clickable views it also
 * installs a listener that calls the corresponding target method. Those four views are kept here
 * so that unbind can detach their listeners. unbind then clears every field it set, after which
 * this instance cannot be used again.
 */
package com.zenlavik.common.ui;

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
import com.zenlavik.common.R;
import com.zenlavik.common.widget.ImgTabLayout;
import com.zenlavik.common.widget.ObservableScrollView;
import com.renbeto.core.recyclerview.BKRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public class HomeRebuildFragment_ViewBinding implements Unbinder {
    private HomeRebuildFragment target;

    private View viewFloatService;
    private View viewPopImageShow;
    private View viewPopClose;
    private View viewGoTop;

    @UiThread
    public HomeRebuildFragment_ViewBinding(final HomeRebuildFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the layout lacks the id or holds a view of another type,
        // so the layout and the fields must change together.
        target.navigationBarLayout = Utils.findRequiredViewAsType(source, R.id.navigationBarLayout, "field 'navigationBarLayout'", LinearLayout.class);
        target.navigationBarLayoutSlide = Utils.findRequiredViewAsType(source, R.id.navigationBarLayoutSlide, "field 'navigationBarLayoutSlide'", LinearLayout.class);
        target.replaceNavigationBarLayout = Utils.findRequiredViewAsType(source, R.id.replaceNavigationBarLayout, "field 'replaceNavigationBarLayout'", LinearLayout.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", GifImageView.class);
        target.backScrollView = Utils.findRequiredViewAsType(source, R.id.backScrollView, "field 'backScrollView'", ObservableScrollView.class);
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.backLayout, "field 'backLayout'", RelativeLayout.class);
        // The clickable view is found once as a plain View and kept for unbind, then cast for the
        // field, so the listener and the field point at the same view.
        viewGoTop = Utils.findRequiredView(source, R.id.iv_float_go_top_click, "field 'ivGoTopClick' and method 'onClickGoTop'");
        target.ivGoTopClick = Utils.castView(viewGoTop, R.id.iv_float_go_top_click, "field 'ivGoTopClick'", ImageView.class);
        // Taps that arrive before the debouncing listener's posted re-enable runs are ignored, so
        // a quick double tap reaches onClickGoTop once.
        viewGoTop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGoTop();
            }
        });
        target.homeRebuildLayout = Utils.findRequiredViewAsType(source, R.id.homeRebuildLayout, "field 'homeRebuildLayout'", RelativeLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.mRv, "field 'mRv'", BKRecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", ImgTabLayout.class);
        target.mRlFloatPopRootSet = Utils.findRequiredViewAsType(source, R.id.rl_float_pop_root_set, "field 'mRlFloatPopRootSet'", RelativeLayout.class);
        viewPopImageShow = Utils.findRequiredView(source, R.id.iv_pop_image_show_set, "field 'mIvPopImageShowSet' and method 'onClickImageShopPop'");
        target.mIvPopImageShowSet = Utils.castView(viewPopImageShow, R.id.iv_pop_image_show_set, "field 'mIvPopImageShowSet'", SimpleDraweeView.class);
        viewPopImageShow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickImageShopPop();
            }
        });
        viewPopClose = Utils.findRequiredView(source, R.id.iv_pop_close_click, "field 'mIvPopCloseClick' and method 'onClickPopClose'");
        target.mIvPopCloseClick = Utils.castView(viewPopClose, R.id.iv_pop_close_click, "field 'mIvPopCloseClick'", ImageView.class);
        viewPopClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPopClose();
            }
        });
        // This view has only a click handler and no field on the fragment, so this binding is the
        // only place that holds it for unbind.
        viewFloatService = Utils.findRequiredView(source, R.id.iv_float_service_click, "method 'onClickFloatService'");
        viewFloatService.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFloatService();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeRebuildFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws IllegalStateException
        // rather than repeating the teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBarLayout = null;
        target.navigationBarLayoutSlide = null;
        target.replaceNavigationBarLayout = null;
        target.backImg = null;
        target.backScrollView = null;
        target.backLayout = null;
        target.ivGoTopClick = null;
        target.homeRebuildLayout = null;
        target.mRv = null;
        target.tabLayout = null;
        target.mRlFloatPopRootSet = null;
        target.mIvPopImageShowSet = null;
        target.mIvPopCloseClick = null;

        // Removing each listener drops the anonymous class that holds the fragment, so a tap after
        // unbind calls nothing.
        viewGoTop.setOnClickListener(null);
        viewGoTop = null;
        viewPopImageShow.setOnClickListener(null);
        viewPopImageShow = null;
        viewPopClose.setOnClickListener(null);
        viewPopClose = null;
        viewFloatService.setOnClickListener(null);
        viewFloatService = null;
    }
}
