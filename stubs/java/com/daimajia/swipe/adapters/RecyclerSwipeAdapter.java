// Stand-in for AndroidSwipeLayout's com.daimajia.swipe.adapters.RecyclerSwipeAdapter (not served):
// a RecyclerView adapter whose rows hold a SwipeLayout (its id from getSwipeLayoutResourceId(position));
// it keeps one row open at a time, closing the others when one opens.
package com.daimajia.swipe.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Set<SwipeLayout> rows = Collections.newSetFromMap(new WeakHashMap<SwipeLayout, Boolean>());
    private final SwipeLayout.SwipeListener closeOthers = new SwipeLayout.SwipeListener() {
        @Override
        public void onOpen(SwipeLayout layout) {
            for (SwipeLayout row : rows) {
                if (row != layout && row.getOpenStatus() != SwipeLayout.Status.Close) {
                    row.close(true);
                }
            }
        }
    };

    /** The id of the row's SwipeLayout. */
    public abstract int getSwipeLayoutResourceId(int position);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        SwipeLayout row = holder.itemView.findViewById(getSwipeLayoutResourceId(position));
        if (row != null) {
            rows.add(row);
            row.addSwipeListener(closeOthers);
        }
    }
}
