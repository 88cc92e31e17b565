/*
 * Connects an AgencyNoticeActivity to the views of its inflated layout and takes those links apart
 * again. The constructor looks up eight views under `source` by resource id and stores each in a
 * field of the target activity. It gives four of them click listeners that forward to the
 * activity, and it keeps those four views in its own fields. `unbind` nulls the activity's view
 * fields, detaches the listeners and drops its own references, and it may run only once for each
 * binding.
 */
package com.zenlavik.personcenter.ui.activity.agency;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.ObservableScrollView;
import com.zenlavik.personcenter.R;

import pl.droidsonroids.gif.GifImageView;

public class AgencyNoticeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until `unbind`; it becomes null there, and that null is what marks
     * this binding as spent.
     */
    private AgencyNoticeActivity target;

    /**
     * Kept only so that `unbind` can remove the listeners set on these views; the activity's own
     * fields are nulled separately.
     */
    private View agreeProtocolView;
    private View protocolAboutView;
    private View userAgreementView;
    private View submitView;

    @UiThread
    public AgencyNoticeActivity_ViewBinding(final AgencyNoticeActivity target, View source) {
        this.target = target;

        View view;
        // `findRequiredViewAsType` throws IllegalStateException, with the quoted description in
        // its message, when the id is missing from `source`. It also throws when the view is not
        // of the given class, so a layout mismatch fails here rather than later.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.backScrollView, "field 'mScrollView'", ObservableScrollView.class);
        target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.backLayout, "field 'mRlRoot'", RelativeLayout.class);
        target.mIvRuleSet = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'mIvRuleSet'", GifImageView.class);
        // Looks the view up once and uses it both for the typed field and as the click target, so
        // the field and the listener share one view.
        view = Utils.findRequiredView(source, R.id.iv_agree_protocol_set, "field 'ivAgreeProtocolSet' and method 'onClick'");
        target.ivAgreeProtocolSet = Utils.castView(view, R.id.iv_agree_protocol_set, "field 'ivAgreeProtocolSet'", ImageView.class);
        agreeProtocolView = view;
        // Butter Knife's DebouncingOnClickListener drops clicks that come in quick succession, so
        // a double tap reaches the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on so that the single `onClick` method can tell the
                // three views that share it apart.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol_about_set, "field 'tvProtocolAboutSet' and method 'onClick'");
        target.tvProtocolAboutSet = Utils.castView(view, R.id.tv_protocol_about_set, "field 'tvProtocolAboutSet'", TextView.class);
        protocolAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_agreement_click, "field 'tvUserAgreementClick' and method 'onClick'");
        target.tvUserAgreementClick = Utils.castView(view, R.id.tv_user_agreement_click, "field 'tvUserAgreementClick'", TextView.class);
        userAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit_click, "field 'tvSubmitClick' and method 'onClickGoAroundBig'");
        target.tvSubmitClick = Utils.castView(view, R.id.tv_submit_click, "field 'tvSubmitClick'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Unlike the other three views, this one calls a handler that takes no arguments,
                // so it does not need the clicked view.
                target.onClickGoAroundBig();
            }
        });
        target.llBottomSet = Utils.findRequiredViewAsType(source, R.id.ll_bottom_set, "field 'llBottomSet'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgencyNoticeActivity target = this.target;
        // A second `unbind` call throws here, because the first call already set `target` to null
        // before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.mRlRoot = null;
        target.mIvRuleSet = null;
        target.ivAgreeProtocolSet = null;
        target.tvProtocolAboutSet = null;
        target.tvUserAgreementClick = null;
        target.tvSubmitClick = null;
        target.llBottomSet = null;

        // Removing the listener matters because each anonymous listener holds the activity, and a
        // view that outlives the screen would otherwise keep the activity reachable.
        agreeProtocolView.setOnClickListener(null);
        agreeProtocolView = null;
        protocolAboutView.setOnClickListener(null);
        protocolAboutView = null;
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
