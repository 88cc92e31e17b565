// Stand-in for PhotoDraweeView's me.relex.photodraweeview.OnViewTapListener (not served): told of
// a tap anywhere on the view, with the point in the view's pixels.
package me.relex.photodraweeview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
