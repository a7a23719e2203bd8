package com.garmin.android.apps.golf.ui.widget;

import android.widget.AbsListView;

/**
 * Pages in data as the list scrolls to its end. Subclasses load a page in onLoadMore and must
 * report back through setLoadResultCount or setLoadResultFailed.
 */
abstract public class EndlessScrollListener implements AbsListView.OnScrollListener {

    public static final int DEFAULT_PAGE_SIZE = 10;

    private boolean loadComplete = false;

    private boolean loadInProgress;

    /**
     * The index is 1-based, and it advances by the number of items each successful load returns.
     */
    private int loadStartIndex = 1;

    private int firstVisibleChildIndex = 1;

    private int pageSize = DEFAULT_PAGE_SIZE;

    public EndlessScrollListener() {
        super();
    }

    public EndlessScrollListener(int pageSize) {
        super();
        this.pageSize = pageSize;
    }

    public int getFirstVisibleChildIndex() {
        return this.firstVisibleChildIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getStartIndex() {
        return loadStartIndex;
    }

    public boolean isLoadComplete() {
        return loadComplete;
    }

    public boolean isRequestInProgress() {
        return loadInProgress;
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int startIndex, int limit);

    public void onPullToRefreshViewEnabled(boolean enabled) {
    }

    @Override
    public void onScroll(AbsListView pullToRefreshOrListView, int firstVisibleChildIndex, final int visibleChildCount, final int totalItemCount) {

        final boolean hasElements = totalItemCount > 0;
        // Example: first 5 plus visible 6 is 11, which is at least 11 total items, so a load is
        // attempted. An empty list never triggers one.
        final boolean shouldTryToLoadMore = hasElements
                && ((firstVisibleChildIndex + visibleChildCount) >= totalItemCount);

        this.firstVisibleChildIndex = firstVisibleChildIndex;

        // While a request is in flight, further scroll events do not start another load.
        if (!loadComplete && shouldTryToLoadMore && !loadInProgress) {
            // set loadInProgress before onLoadMore() so that a result reported synchronously from onLoadMore can clear it
            loadInProgress = true;
            onLoadMore(loadStartIndex, pageSize);
        }

        // Enable/disable pull-to-refresh
        int topRowVerticalPosition =
                (pullToRefreshOrListView == null || pullToRefreshOrListView.getChildCount() == 0) ?
                        0 : pullToRefreshOrListView.getChildAt(0).getTop();
        // Pull-to-refresh is enabled only when the first row is visible with its top edge not
        // above the list.
        onPullToRefreshViewEnabled(firstVisibleChildIndex == 0 && topRowVerticalPosition >= 0);
    }

    // Unused
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Resets the basic paging data so that the paging can behave correctly when using
     * the same list again. Does nothing while a request is in progress.
     *
     * This implementation resets the following data:
     * <ul>
     * <li>loadStartIndex (1)</li>
     * <li>loadComplete (boolean)</li>
     * </ul>
     */
    public void resetEndlessListener() {
        // loadInProgress is left unchanged, so a forced or pending request still blocks loading
        // after a reset.
        if (!isRequestInProgress()) {
            loadComplete = false;
            loadStartIndex = 1;
        }
    }

    /**
     * Blocks onScroll loads until a result or failure is reported.
     */
    public void setLoadInProgressForced() {
        loadInProgress = true;
    }

    // Must be invoked in response to success
    public void setLoadResultCount(int objectCount) {
        // A short page marks the end. With pageSize 10, a result of 10 moves the start index from
        // 1 to 11, and a later result of 4 moves it to 15 and stops loading.
        if (objectCount == 0 || objectCount < pageSize) {
            loadComplete = true;
        }
        loadInProgress = false;
        loadStartIndex += objectCount;
    }

    public void setLoadResultFailed() {
        setLoadResultFailed(false);
    }

    // Must be invoked in response to a failure
    public void setLoadResultFailed(boolean errorShownToUser) {
        // Without errorShownToUser the next scroll to the end retries from the same start index.
        loadInProgress = false;
        if (errorShownToUser) {
            // completely stop loading, non-recoverable error
            loadComplete = true;
        }
    }

    public void setStartIndex(int startIndex) {
        this.loadStartIndex = startIndex;
    }
}
