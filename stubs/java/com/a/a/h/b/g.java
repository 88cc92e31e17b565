// Stand-in for Glide 3's SimpleTarget under the obfuscated name com.a.a.h.b.g, on Glide 4's
// CustomTarget: a(resource, animation) is onResourceReady.
package com.a.a.h.b;

import android.graphics.drawable.Drawable;

import com.a.a.h.a.c_2;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class g<Z> extends CustomTarget<Z> {

    public abstract void a(Z resource, c_2<? super Z> glideAnimation);

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        a(resource, null);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
