/*
 * Binds GradeDetailFragment's rounded GIF image view and its two text views from the inflated view
 * tree by resource id, and clears them again on unbind.
 */
package com.zenlavik.personcenter.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.common.widget.RoundGifImageView;
import com.zenlavik.personcenter.R;

public class GradeDetailFragment_ViewBinding implements Unbinder {
    private GradeDetailFragment target;

    @UiThread
    public GradeDetailFragment_ViewBinding(GradeDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and
        // names the field in its message.
        target.mGifImageView = Utils.findRequiredViewAsType(source, R.id.iv_image_set, "field 'mGifImageView'", RoundGifImageView.class);
        target.mTvGradeDescSet = Utils.findRequiredViewAsType(source, R.id.tv_gradle_desc_set, "field 'mTvGradeDescSet'", TextView.class);
        target.mTvGradeSet = Utils.findRequiredViewAsType(source, R.id.tv_grade_set, "field 'mTvGradeSet'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GradeDetailFragment target = this.target;
        // Unbinding twice throws, because the first call clears the target reference before
        // nulling the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGifImageView = null;
        target.mTvGradeDescSet = null;
        target.mTvGradeSet = null;
    }
}
