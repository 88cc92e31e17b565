package com.renbeto.core.recyclerview;

/**
 * What the empty-list row shows and what its click does.
 */
public class RecyclerEmptyHelper {

    public interface Callback {
        int getImageRes();

        String getTitle();

        String getSubtitle();

        void onEmptyClick();
    }
}
