/*
 * Detects when a RecyclerView settles at either end of its list and calls loadMoreOnReachBottom or
 * loadMoreOnReachTop. onScrolled stores the direction of the latest scroll delta in two flags.
 * onScrollStateChanged combines those flags with the first and last visible positions from a
 * linear or staggered grid layout manager. Subclasses provide both callbacks.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class PreviewMediaScrollListener extends RecyclerView.OnScrollListener {

    private boolean isScroll;
    /**
     * True when the latest delta moved left or up; this is the flag the top callback requires.
     */
    private boolean isScrollUp;

    public PreviewMediaScrollListener() {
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

        int childCount = recyclerView.getChildCount();

        // These stay zero for any other layout manager, which lets the top branch match when the
        // list has children.
        int lastVisiblePosition = 0;
        int firstVisiblePosition = 0;
        int totalItemCount = 0;
        if (linearLayoutManager != null) {
            totalItemCount = linearLayoutManager.getItemCount();
            lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        } else if (staggeredGridLayoutManager != null) {
            totalItemCount = staggeredGridLayoutManager.getItemCount();
            // The largest last visible position across all spans is used for staggered grids.
            lastVisiblePosition = arrayInt[0];
            for (int position : arrayInt) {
                lastVisiblePosition = Math.max(lastVisiblePosition, position);
            }
            // Only the first span's first visible position is read, so the top is detected when
            // that span shows item 0.
            firstVisiblePosition = staggeredGridLayoutManager.findFirstVisibleItemPositions(null)[0];
        }

        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            // The bottom check wins over the top check. For example, a list with one item that is
            // both first and last visible fires only the bottom callback if the last scroll was
            // forward.
            if (isScroll && childCount > 0 && (totalItemCount - 1) == lastVisiblePosition) {
                loadMoreOnReachBottom();
            } else if (isScrollUp && childCount > 0 && firstVisiblePosition == 0) {
                loadMoreOnReachTop();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        isScroll = dx > 0 || dy > 0;
        // A zero delta clears both flags, so neither callback fires after a scroll event with no
        // movement.
        isScrollUp = dx < 0 || dy < 0;
    }

    public abstract void loadMoreOnReachBottom();
    public abstract void loadMoreOnReachTop();
}
