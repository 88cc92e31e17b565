package com.renbeto.core.recyclerview;

import android.util.SparseArray;
import android.view.View;

/**
 * Keeps one scrap store of views per view type.
 */
public class ViewRecycler {

    private View[] activeViews = new View[0];
    private int[] activeViewKeys = new int[0];

    /**
     * The type of recycled views is provided by the adapter. Views are
     * associated with a type by their position in the adapter.
     */
    private SparseArray<View>[] scrapViews;
    /**
     * Total number types of views in the list
     */
    private int viewTypeCount;

    // Reference to the currently scrapViews sparse array
    private SparseArray<View> currentScrap;

    /**
     * Total number of types of views in recycler.
     *
     * @param typeCount The number of different types of views in recycler.
     */
    public void setViewTypeCount(int typeCount) {
        // At least one type is required, because type 0 becomes the current scrap store.
        if (typeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        //noinspection unchecked
        SparseArray<View>[] scrap = new SparseArray[typeCount];
        for (int i = 0; i < typeCount; i++) {
            scrap[i] = new SparseArray<>();
        }
        viewTypeCount = typeCount;
        currentScrap = scrap[0];
        scrapViews = scrap;
    }

}
