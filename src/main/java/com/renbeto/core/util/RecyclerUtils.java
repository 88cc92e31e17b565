/*
 * Links a list's scrolling to the floating DragLayout. The listener hides the DragLayout while the
 * list moves and shows it again once scrolling stops. On every scroll state change it searches the
 * hosting activity's window again, starting from the decor view, rather than keeping a reference.
 */
package com.renbeto.core.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renbeto.core.ui.widget.DragLayout;

/**
 * 列表滚动时收起页面上的悬浮 DragLayout，停止滚动后复原。
 */
public class RecyclerUtils {

    public static void bindDragLayout(final Fragment fragment, RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // getActivity() is null once the fragment is detached; the lookup then returns
                // null and the state change is ignored.
                DragLayout dragLayout = findDragLayout(fragment.getActivity());
                if (dragLayout != null) {
                    // Both dragging and settling count as moving, so the layout reappears only
                    // when the list is idle.
                    dragLayout.setHidden(newState != RecyclerView.SCROLL_STATE_IDLE);
                }
            }
        });
    }

    private static DragLayout findDragLayout(Activity activity) {
        // Without an activity or a window there is no view tree to search.
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return findDragLayout(activity.getWindow().getDecorView());
    }

    /**
     * The first DragLayout in the view tree under view, or null.
     */
    public static DragLayout findDragLayout(View view) {
        // The search is depth-first in child index order, so a DragLayout nested deep under child
        // 0 is found before one directly at child 1.
        if (view instanceof DragLayout) {
            return (DragLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                DragLayout found = findDragLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
