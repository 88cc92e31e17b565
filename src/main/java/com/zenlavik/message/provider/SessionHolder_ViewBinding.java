/*
 * Assigns each annotated view of a SessionHolder from its layout using runtime R ids that match
 * the R2 ids named in the holder's annotations, and clears them again in unbind. The constructor
 * is reached through ButterKnife.bind in SessionHolder, and unbind may run only once.
 */
package com.zenlavik.message.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.message.R;

public class SessionHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private SessionHolder target;

    @UiThread
    public SessionHolder_ViewBinding(SessionHolder target, View source) {
        this.target = target;

        // Each typed lookup throws when the id is absent from source or names a view of another
        // class; the quoted text is used only in that message, and the assignment order has no
        // effect on the result.
        target.mNoticeIV = Utils.findRequiredViewAsType(source, R.id.message_notice_iv, "field 'mNoticeIV'", ImageView.class);
        target.mNoticeType = Utils.findRequiredViewAsType(source, R.id.message_notice_type, "field 'mNoticeType'", TextView.class);
        target.mNoticeTime = Utils.findRequiredViewAsType(source, R.id.message_notice_time, "field 'mNoticeTime'", TextView.class);
        target.mNoticeContent = Utils.findRequiredViewAsType(source, R.id.message_notice_content, "field 'mNoticeContent'", TextView.class);
        target.mTvNoticeCountSet = Utils.findRequiredViewAsType(source, R.id.tv_notice_count_set, "field 'mTvNoticeCountSet'", TextView.class);
        target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_root_layout, "field 'rlLayout'", RelativeLayout.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'llContainer'", LinearLayout.class);
        target.llLineSet = Utils.findRequiredViewAsType(source, R.id.ll_line_set, "field 'llLineSet'", LinearLayout.class);
        // The two separator views are bound untyped because the holder declares them as plain
        // View.
        target.sessionLine = Utils.findRequiredView(source, R.id.sessionLine, "field 'sessionLine'");
        target.mViewBottomSet = Utils.findRequiredView(source, R.id.view_bottom_set, "field 'mViewBottomSet'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SessionHolder target = this.target;
        // Calling unbind twice throws; after the check every field is nulled so the holder stops
        // referring to the row views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoticeIV = null;
        target.mNoticeType = null;
        target.mNoticeTime = null;
        target.mNoticeContent = null;
        target.mTvNoticeCountSet = null;
        target.rlLayout = null;
        target.llContainer = null;
        target.llLineSet = null;
        target.sessionLine = null;
        target.mViewBottomSet = null;
    }
}
