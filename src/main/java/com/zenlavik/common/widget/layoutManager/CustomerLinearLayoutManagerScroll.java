package com.zenlavik.common.widget.layoutManager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * A linear layout manager that remembers the height of every item it has laid out, by adapter
 * position, so callers can add up the scroll offset of the items above a position.
 */
public class CustomerLinearLayoutManagerScroll extends LinearLayoutManager {

    private final Map<Integer, Integer> itemHeights = new HashMap<>();

    public CustomerLinearLayoutManagerScroll(Context context) {
        super(context);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemHeights.put(getPosition(child), child.getHeight());
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemHeights.put(getPosition(child), child.getHeight());
        }
        return scrolled;
    }

    /**
     * Heights in px of the items laid out so far; positions never laid out are missing.
     */
    public Map<Integer, Integer> getItemHeights() {
        return itemHeights;
    }

    public Map<Integer, Integer> getItemHeightMap() {
        return itemHeights;
    }
}
