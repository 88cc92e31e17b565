// Stand-in for com.hyb.library.KeyboardHeightObserver (not served): told the soft keyboard's
// height (0 when hidden) and the screen orientation whenever it changes.
package com.hyb.library;

public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
}
