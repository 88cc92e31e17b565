/*
 * Layout manager for a RecyclerView that snaps items to the centre with a LinearSnapHelper,
 * reports which item is centred, and lets a transformer restyle items by their distance from the
 * centre. attach installs it: it sets itself as the list's layout manager, binds the snap helper
 * and adds a scroll listener that re-runs the transformer on every scroll and re-checks the
 * selection when scrolling stops. The first completed layout centres the starting item and selects
 * it; after that, a selection is reported only when the snapped position differs from
 * currentSelectedPosition.
 */
package com.zenlavik.common.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gallery: a linear layout manager whose items snap to the centre of the list. The centred item
 * is the selected one; the transformer is given every item's distance from the centre in item
 * widths (0 for the centred item, 1 or -1 for its neighbours).
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private RecyclerView recyclerView;
    /**
     * -1 means no item has been selected yet; onLayoutCompleted uses it to detect the first
     * layout.
     */
    private int currentSelectedPosition = -1;
    /**
     * Position to centre on the first layout; attach clamps negatives to 0.
     */
    private int initialPosition = 0;
    private ItemTransformer itemTransformer;
    private OnItemSelectedListener onItemSelectedListener;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    public void attach(RecyclerView recyclerView) {
        attach(recyclerView, 0);
    }

    /**
     * Takes over the list and starts at the given position.
     */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        this.recyclerView = recyclerView;
        this.initialPosition = Math.max(0, selectedPosition);
        recyclerView.setLayoutManager(this);
        // A list bound again still carries the snap helper of its previous gallery.
        recyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateSelection();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                transformItems();
            }
        });
        // This brings the starting item among the laid-out children but not to the centre;
        // onLayoutCompleted finishes that.
        scrollToPosition(initialPosition);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // Repeats on later layouts until the starting item is found among the children.
        if (currentSelectedPosition < 0 && getChildCount() > 0 && recyclerView != null) {
            // First layout: bring the starting item to the centre.
            View start = findViewByPosition(initialPosition);
            if (start != null) {
                int[] distance = snapHelper.calculateDistanceToFinalSnap(this, start);
                if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
                    // Posted so the scroll runs after the current layout pass instead of inside
                    // it.
                    recyclerView.post(() -> recyclerView.scrollBy(distance[0], distance[1]));
                }
                // The listener hears about the starting item at once, before the posted scroll has
                // moved it to the centre.
                currentSelectedPosition = initialPosition;
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(recyclerView, start, initialPosition);
                }
            }
        }
        transformItems();
    }

    private void updateSelection() {
        // findSnapView gives the child closest to the centre, or null with no children; settling
        // back on the same position fires nothing.
        View snapView = snapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        if (position != currentSelectedPosition) {
            currentSelectedPosition = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(recyclerView, snapView, position);
            }
        }
    }

    private void transformItems() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        // Worked value: a 1000 px wide list has its centre at 500, so a 400 px item centred at 900
        // gets (900-500)/400 = 1 and one centred at 100 gets -1.
        float centre = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            // Children not yet measured have size 0 and are skipped to avoid dividing by zero.
            if (size == 0) {
                continue;
            }
            float childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2f
                    : (child.getTop() + child.getBottom()) / 2f;
            itemTransformer.transformItem(this, child, (childCentre - centre) / size);
        }
    }

    public int getCurrentSelectedPosition() {
        return currentSelectedPosition;
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * offset is the item's centre distance from the list centre in item sizes, negative before the
     * centre and positive after.
     */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float offset);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
