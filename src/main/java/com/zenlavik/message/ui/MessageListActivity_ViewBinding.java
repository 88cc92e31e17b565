/*
 * Connects MessageListActivity's mMessageVP field to the message_vp view found in the given root,
 * and nulls it again on unbind.
 */
package com.zenlavik.message.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenlavik.message.R;

public class MessageListActivity_ViewBinding implements Unbinder {
    private MessageListActivity target;

    @UiThread
    public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
        this.target = target;

        target.mMessageVP = Utils.findRequiredViewAsType(source, R.id.message_vp, "field 'mMessageVP'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListActivity target = this.target;
        // A second unbind throws, because the first has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessageVP = null;
    }
}
