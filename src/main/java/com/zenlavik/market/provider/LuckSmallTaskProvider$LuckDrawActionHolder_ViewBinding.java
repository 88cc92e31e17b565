/*
 * Connects a LuckSmallTaskProvider.LuckDrawActionHolder to the views of one inflated small-task
 * row. The constructor looks up ten views by id inside source and stores them in the holder's
 * fields, and unbind later drops those references. ButterKnife.bind in the holder's constructor
 * creates this object, so every field is filled before bindTaskInfo reads it.
 */
package com.zenlavik.market.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.market.R;

public class LuckSmallTaskProvider$LuckDrawActionHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private LuckSmallTaskProvider.LuckDrawActionHolder holder;

    @UiThread
    public LuckSmallTaskProvider$LuckDrawActionHolder_ViewBinding(LuckSmallTaskProvider.LuckDrawActionHolder holder, View source) {
        this.holder = holder;
        // findRequiredViewAsType throws an exception naming the quoted field if the id is missing
        // from source or the view has another type, so a layout mismatch shows up when the row is
        // created rather than as a later null.
        holder.mTvTaskNameCountSet = Utils.findRequiredViewAsType(source, R.id.tv_task_name_count_set, "field 'mTvTaskNameCountSet'", TextView.class);
        holder.mIvQuestionClick = Utils.findRequiredViewAsType(source, R.id.iv_question_click, "field 'mIvQuestionClick'", ImageView.class);
        holder.mTvTaskDescSet = Utils.findRequiredViewAsType(source, R.id.tv_task_desc_set, "field 'mTvTaskDescSet'", TextView.class);
        holder.mTvLuckyCountSet = Utils.findRequiredViewAsType(source, R.id.tv_lucky_count_set, "field 'mTvLuckyCountSet'", TextView.class);
        holder.mTvToFinishClick = Utils.findRequiredViewAsType(source, R.id.tv_to_finish_click, "field 'mTvToFinishClick'", TextView.class);
        holder.mTvToGetClick = Utils.findRequiredViewAsType(source, R.id.tv_to_get_click, "field 'mTvToGetClick'", TextView.class);
        holder.mTvHasGetClick = Utils.findRequiredViewAsType(source, R.id.tv_has_get_click, "field 'mTvHasGetClick'", TextView.class);
        holder.mTvAnimSet = Utils.findRequiredViewAsType(source, R.id.tv_anim_set, "field 'mTvAnimSet'", TextView.class);
        // The spacer and divider are only switched between visible and gone, so they are kept as
        // plain View with no type check.
        holder.mViewSpace = Utils.findRequiredView(source, R.id.view_space_set, "field 'mViewSpace'");
        holder.mViewline = Utils.findRequiredView(source, R.id.view_line, "field 'mViewline'");
    }

    @CallSuper
    @Override
    public void unbind() {
        LuckSmallTaskProvider.LuckDrawActionHolder target = holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated call reaches the exception above instead of
        // nulling an already released holder again.
        holder = null;

        target.mTvTaskNameCountSet = null;
        target.mIvQuestionClick = null;
        target.mTvTaskDescSet = null;
        target.mTvLuckyCountSet = null;
        target.mTvToFinishClick = null;
        target.mTvToGetClick = null;
        target.mTvHasGetClick = null;
        target.mTvAnimSet = null;
        target.mViewSpace = null;
        target.mViewline = null;
    }
}
