/*
 * Fires one loadMore callback when a RecyclerView comes to rest with its last adapter item visible
 * after a forward scroll. onScrolled records whether the latest scroll moved right or down.
 * onScrollStateChanged combines that flag with the last visible position from a linear or
 * staggered grid layout manager. Subclasses supply loadMore.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Set only from the most recent scroll delta, so a final scroll up or left clears it and
     * blocks loading at the bottom.
     */
    private boolean isScroll;

    public LoadMoreScrollListener() {
        isScroll = false;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        LinearLayoutManager linearLayoutManager = null;
        StaggeredGridLayoutManager staggeredGridLayoutManager = null;
        int[] arrayInt = null;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        } else if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            arrayInt = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
        }

        // Zero attached children means nothing is laid out, which blocks the callback.
        int childCount = recyclerView.getChildCount();

        int lastVisiblePosition = 0;
        int totalItemCount = 0;
        if (linearLayoutManager != null) {
            totalItemCount = linearLayoutManager.getItemCount();
            lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        } else if (staggeredGridLayoutManager != null) {
            totalItemCount = staggeredGridLayoutManager.getItemCount();
            // The largest last visible position across all spans is compared, so the end is seen
            // in whichever span it lands.
            lastVisiblePosition = arrayInt[0];
            for (int position : arrayInt) {
                lastVisiblePosition = Math.max(lastVisiblePosition, position);
            }
        }

        // All four checks must hold: with 20 items, loading fires only when the list is idle, the
        // last scroll was forward, views exist and position 19 is the last visible one. Any other
        // layout manager leaves both values at 0, and -1 never equals 0, so it never triggers.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && isScroll && childCount > 0 && (totalItemCount - 1) == lastVisiblePosition) {
            loadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A zero or negative delta sets false, so the flag reflects only the last onScrolled call
        // before the list settles.
        isScroll = dx > 0 || dy > 0;
    }

    public abstract void loadMore();
}
