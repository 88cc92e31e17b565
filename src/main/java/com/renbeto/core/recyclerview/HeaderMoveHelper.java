package com.renbeto.core.recyclerview;

/**
 * Callback for the pull-to-refresh header's movement, given to BKRecyclerView.setHeaderMoveListener.
 */
public class HeaderMoveHelper {

    public interface HeaderMoveListener {
        /**
         * @param headerHeight          the header's full height
         * @param headerMoveHeight      the height now shown
         * @param ratioMoveHeightHeight 0 when the header comes to rest, 1 while it is dragged
         */
        void onHeaderMove(int headerHeight, int headerMoveHeight, float ratioMoveHeightHeight);
    }
}
