/*
 * Wraps the caller's adapter in WrapAdapter, which adds the extra rows and shifts positions before
 * calling the caller's adapter. Touch moves at the top of the list pull the refresh header open,
 * and a release may start onRefresh. When scrolling stops with the last row visible, onLoadMore
 * runs. It does not run again until loadMoreComplete, setHasMore or turning load-more off clears
 * isLoadingData. The caller's adapter is observed, so any of its changes refreshes the whole
 * wrapper.
 */
package com.renbeto.core.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持下拉刷新、上拉加载更多和头部View的RecyclerView。
 * The list shown is: the refresh header at position 0 (zero height until pulled), the views added
 * with addHeaderView, the items of the adapter set by the caller, and the load-more footer last
 * while loading more is enabled. Positions seen by holders and layout managers count those rows.
 */
public class BKRecyclerView extends RecyclerView {

    /**
     * Header and footer types are numbered upward from here, and onCreateViewHolder checks them
     * before the caller's types. The caller's own view types must therefore differ from them.
     */
    private static final int TYPE_REFRESH_HEADER = 300000;
    // 下拉距离与头部增长高度的比例
    private static final float DRAG_RATE = 3;

    /**
     * headerViews and headerTypes are parallel lists: index i of one matches index i of the other,
     * and add and remove keep them aligned.
     */
    private final List<View> headerViews = new ArrayList<>();
    /**
     * Each header and each footer set gets a view type of its own, so a holder kept for a removed
     * or replaced view is never reused for another.
     */
    private final List<Integer> headerTypes = new ArrayList<>();
    /**
     * Type of the current footer, renewed by every setFootView.
     */
    private int footViewType;
    /**
     * Counter for new header and footer types; it only grows, so each added header or footer gets
     * a fresh type.
     */
    private int nextViewType = TYPE_REFRESH_HEADER + 1;
    private RefreshHeaderView refreshHeader;
    private LoadMoreView footView;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * While false, no load-more starts until setHasMore(true).
     */
    private boolean hasMore = true;
    // 加载更多请求进行中
    private boolean isLoadingData = false;
    /**
     * Pull refresh works only while this is EXPANDED; the caller reports changes through
     * setAppbarlayoutState.
     */
    private AppBarStateChangeListener.AppBarState appbarState = AppBarStateChangeListener.AppBarState.EXPANDED;

    private LoadingListener loadingListener;
    private Adapter innerAdapter;
    private WrapAdapter wrapAdapter;
    /**
     * -1 means no gesture is being tracked; onTouchEvent resets it when a gesture ends.
     */
    private float lastY = -1;

    /**
     * Every change of the caller's adapter redraws the whole wrapped list, so the header and footer
     * rows never get out of step with the item positions.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Ranges are not passed on as ranges, because the caller's positions differ from the
            // wrapper's by headerCount.
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public BKRecyclerView(Context context) {
        this(context, null);
    }

    public BKRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BKRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The header and footer are created once here, and their views are what the wrapper puts
        // in its holders.
        RefreshHeader header = new RefreshHeader(context);
        // 头部初始收起，下拉时才展开
        header.setHeight(0);
        refreshHeader = header;
        footView = new com.renbeto.core.recyclerview.LoadMoreFooter(context);
        // The footer starts in the complete state (2).
        footView.setState(2);
        // The footer takes the first type above the refresh header's.
        footViewType = nextViewType++;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        boolean changed = pullRefreshEnabled != enabled;
        pullRefreshEnabled = enabled;
        // The refresh header row is there only while pull refresh is on, so item positions count
        // from the first item otherwise.
        if (changed && wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        boolean changed = loadingMoreEnabled != enabled;
        loadingMoreEnabled = enabled;
        // Turning load-more off also ends a load in progress and resets the footer to complete.
        if (!enabled) {
            isLoadingData = false;
            footView.setState(2);
        }
        // The footer row is added or removed with this flag.
        if (changed && wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * false shows the no-more state in the footer and stops load-more requests; true shows the
     * complete state and lets the next scroll to the end load again.
     */
    public void setHasMore(boolean hasMore) {
        // isLoadingData is cleared either way, so this also ends a running load-more.
        this.hasMore = hasMore;
        isLoadingData = false;
        footView.setState(hasMore ? 2 : 4);
    }

    public void setAppbarlayoutState(AppBarStateChangeListener.AppBarState state) {
        appbarState = state;
    }

    /**
     * 刷新结束，收起头部
     */
    public void refreshComplete() {
        refreshHeader.refreshComplete();
    }

    /**
     * 加载更多结束
     */
    public void loadMoreComplete() {
        isLoadingData = false;
        // Example: after the last page the caller calls setHasMore(false), and this then shows
        // state 4 instead of 2.
        footView.setState(hasMore ? 2 : 4);
    }

    /**
     * Starts a refresh as if the user had pulled: the header shows its refreshing state when pull
     * refresh is enabled, and the listener's onRefresh runs.
     */
    public void refresh() {
        if (loadingListener != null) {
            if (pullRefreshEnabled) {
                // Scrolling to position 0 brings the header row into view before it is put in the
                // refreshing state (3).
                scrollToPosition(0);
                refreshHeader.setState(3);
            }
            // onRefresh runs even when pull refresh is off, just without the header.
            loadingListener.onRefresh();
        }
    }

    /**
     * Shows the loading state in the footer for a load-more the caller started itself.
     */
    public void setRefreshFooterStateLoadMore() {
        // Marks a load as running, so onScrollStateChanged does not start another.
        isLoadingData = true;
        footView.setState(3);
    }

    public View getRefreshFooterView() {
        return footView.getFooterView();
    }

    public void setFooterVisible(boolean visible) {
        // Only the view's visibility changes; the footer row is still counted in the list.
        footView.getFooterView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showFooter(boolean show) {
        setFooterVisible(show);
    }

    public void setFootView(LoadMoreView view) {
        footView = view;
        footViewType = nextViewType++;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setFootView(final LoadMoreFooter footer) {
        // Adapts a LoadMoreFooter to LoadMoreView, forwarding setState to updateState.
        setFootView(new LoadMoreView() {
            @Override
            public void setState(int state) {
                footer.updateState(state);
            }

            @Override
            public View getFooterView() {
                return footer.getFooterView();
            }
        });
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        headerTypes.add(nextViewType++);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        // Removing by index keeps the two lists aligned; a view that was never added is ignored,
        // but the list is still refreshed.
        int index = headerViews.indexOf(view);
        if (index >= 0) {
            headerViews.remove(index);
            headerTypes.remove(index);
        }
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setRefreshHeadBgColor(int color) {
        refreshHeader.setHeaderBackgroundColor(color);
    }

    public void setHeaderMoveListener(RefreshHeader.HeaderOffsetListener listener) {
        refreshHeader.setOffsetListener(listener);
    }

    public void setHeaderMoveListener(final HeaderMoveHelper.HeaderMoveListener listener) {
        // Adapts the helper's listener to the header's offset callback, passing the three values
        // through unchanged.
        refreshHeader.setOffsetListener(new RefreshHeader.HeaderOffsetListener() {
            @Override
            public void onHeaderOffset(int maxHeight, int currentHeight, float offsetRatio) {
                listener.onHeaderMove(maxHeight, currentHeight, offsetRatio);
            }
        });
    }

    public void addItemDivider(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (innerAdapter != null) {
            // The observer moves from the old adapter to the new one, so changes in a replaced
            // adapter no longer refresh this list.
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        innerAdapter = adapter;
        // Each adapter gets a new wrapper; null clears the list.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }

    /**
     * Returns the caller's adapter, not the wrapper that adds the header and footer rows.
     */
    @Override
    public Adapter getAdapter() {
        return innerAdapter;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An event that arrives while no gesture is tracked starts measuring from its own
        // position.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive deltaY is a downward drag.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (canPullRefresh()) {
                    // The header grows by a third of the finger's travel; e.g. a 30px move changes
                    // it by 30/3 = 10px.
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    // While the header is being pulled open the list itself does not scroll.
                    if (refreshHeader.getVisibleHeight() > 0 && refreshHeader.getState() < 3) {
                        return false;
                    }
                }
                break;
            // UP, CANCEL and any other action end the gesture. The header decides on release
            // whether to refresh, and onRefresh runs only if it says so.
            default:
                lastY = -1;
                if (canPullRefresh()) {
                    if (refreshHeader.releaseAction() && loadingListener != null) {
                        loadingListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 头部已在屏幕上（列表在顶部）、允许下拉刷新且AppBarLayout完全展开时才能下拉
     */
    private boolean canPullRefresh() {
        return pullRefreshEnabled && refreshHeader.getHeaderView().getParent() != null
                && appbarState == AppBarStateChangeListener.AppBarState.EXPANDED;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more starts only after scrolling settles, with no load running, more pages left and
        // no refresh in progress (header state 3).
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData
                || !loadingMoreEnabled || !hasMore || refreshHeader.getState() == 3) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() == 0 || wrapAdapter == null) {
            return;
        }
        // 最后一行（加载更多的footer）可见时加载下一页
        if (findLastVisibleItemPosition(layoutManager) >= wrapAdapter.getItemCount() - 1) {
            // Set before onLoadMore is called, so another scroll stop during the request does not
            // fire a second load.
            isLoadingData = true;
            footView.setState(3);
            loadingListener.onLoadMore();
        }
    }

    private int findLastVisibleItemPosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one last position per span, and the largest is taken; e.g.
            // spans ending at 17 and 19 give 19.
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int last = positions[0];
            for (int position : positions) {
                last = Math.max(last, position);
            }
            return last;
        }
        // For other layout managers, the position of the last attached child is used, or
        // NO_POSITION if there is none.
        View lastChild = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
        return lastChild == null ? NO_POSITION : layoutManager.getPosition(lastChild);
    }

    /**
     * Puts the refresh header, the added headers and the footer around the caller's adapter.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        private int headerCount() {
            // Example: two added headers with pull refresh on give 3 header rows, so the caller's
            // item 0 sits at position 3.
            return headerViews.size() + (pullRefreshEnabled ? 1 : 0);
        }

        boolean isHeaderOrFooter(int position) {
            // The last row is the footer only while load-more is on.
            return position < headerCount() || (loadingMoreEnabled && position == getItemCount() - 1);
        }

        @Override
        public int getItemCount() {
            // Example: 3 header rows, 10 items and the footer give 14 rows.
            return headerCount() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (pullRefreshEnabled && position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headerCount()) {
                // The refresh row is skipped when indexing headerTypes; e.g. position 2 with
                // refresh on reads headerTypes[1].
                return headerTypes.get(position - (pullRefreshEnabled ? 1 : 0));
            }
            if (loadingMoreEnabled && position == getItemCount() - 1) {
                return footViewType;
            }
            // Subtracting headerCount gives the caller's own position.
            return adapter.getItemViewType(position - headerCount());
        }

        @Override
        public long getItemId(int position) {
            if (isHeaderOrFooter(position)) {
                // Header and footer rows have no stable id.
                return NO_ID;
            }
            return adapter.getItemId(position - headerCount());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(fitLayoutParams(refreshHeader.getHeaderView()));
            }
            if (viewType == footViewType) {
                return new SimpleViewHolder(fitLayoutParams(footView.getFooterView()));
            }
            // A type that is neither the refresh header's nor the footer's is looked up among
            // header types; anything else belongs to the caller.
            int headerIndex = headerTypes.indexOf(viewType);
            if (headerIndex >= 0) {
                return new SimpleViewHolder(fitLayoutParams(headerViews.get(headerIndex)));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        /** Gives a header or footer the layout manager's own params (a FlexboxLayoutManager casts every child's). */
        private View fitLayoutParams(View view) {
            LayoutManager manager = getLayoutManager();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Params are replaced only when they exist and the manager rejects them; width and
            // height are kept, but other fields such as margins are not.
            if (manager != null && lp != null && !(lp instanceof LayoutParams && manager.checkLayoutParams((LayoutParams) lp))) {
                LayoutParams fitted = manager.generateDefaultLayoutParams();
                fitted.width = lp.width;
                fitted.height = lp.height;
                view.setLayoutParams(fitted);
            }
            return view;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header and footer views are filled in by their owners, so there is nothing to bind.
            if (isHeaderOrFooter(position)) {
                return;
            }
            // Bound through the caller's adapter, so holder positions are those of this list.
            adapter.bindViewHolder(holder, position - headerCount());
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = (GridLayoutManager) manager;
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // In a grid, header and footer rows span all columns and items take one
                        // column each; this replaces any span lookup set before.
                        return isHeaderOrFooter(position) ? gridManager.getSpanCount() : 1;
                    }
                });
            }
            // The caller's adapter is told too, so its own attach setup still runs.
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (holder instanceof SimpleViewHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                // In a staggered grid, header and footer rows are made full-span when they come on
                // screen.
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
                // Header and footer holders are not passed on, because the caller's adapter did
                // not create them.
                return;
            }
            adapter.onViewAttachedToWindow(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            // Only the caller's holders are reported to the caller's adapter, here and in the two
            // methods below.
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewRecycled(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean onFailedToRecycleView(@NonNull ViewHolder holder) {
            if (holder instanceof SimpleViewHolder) {
                // Header and footer holders that fail to recycle are dropped instead of being
                // reused.
                return false;
            }
            return adapter.onFailedToRecycleView(holder);
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnLoadListener {
        void onRefreshRequested();

        void onLoadMoreRequested();
    }

    /**
     * 下拉刷新头部。State codes: 0 pull to refresh, 1 release to refresh, 2 refresh done,
     * 3 refreshing.
     */
    public interface RefreshHeaderView {
        void setState(int state);

        int getState();

        void setHeaderBackgroundColor(int color);

        void refreshComplete();

        int getVisibleHeight();

        void onMove(float delta);

        void setOffsetListener(RefreshHeader.HeaderOffsetListener listener);

        /**
         * @return true when the release starts a refresh
         */
        boolean releaseAction();

        View getHeaderView();
    }

    /**
     * 加载更多footer。State codes: 2 complete, 3 loading, 4 no more data.
     */
    public interface LoadMoreView {
        void setState(int state);

        View getFooterView();
    }

    /**
     * A load-more footer with the same state codes as LoadMoreView.
     */
    public interface LoadMoreFooter {
        void updateState(int state);

        View getFooterView();
    }
}
