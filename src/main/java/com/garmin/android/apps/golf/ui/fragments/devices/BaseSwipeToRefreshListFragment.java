package com.garmin.android.apps.golf.ui.fragments.devices;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garmin.android.apps.golf.R;
import com.garmin.android.apps.golf.ui.widget.EndlessScrollListener;

/**
 * Base list fragment with endless scrolling and SwipeRefreshLayout capabilities.
 *
 * In order to extend this class you need to:
 *      - override getDefaultPageSize() method to return page size when fetching list contents
 *      - override isEndlessScrollEnabled() method to enable or disable endless scroll
 *      - override onListLoadMore() method to implement fetching more results for the list
 */
public abstract class BaseSwipeToRefreshListFragment extends ListFragment implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Reads mRefreshLayout only when it runs, so it must not run before onViewCreated has assigned
     * the layout.
     */
    private Runnable mShowRefreshIndicatorRunnable = new Runnable() {
        @Override
        public void run() {
            getRefreshLayout(BaseSwipeToRefreshListFragment.this).setRefreshing(true);
        }
    };

    /**
     * Posted through the same handler as the show runnable, so it runs after any earlier post and
     * leaves the indicator hidden.
     */
    private Runnable mHideRefreshIndicatorRunnable = new Runnable() {
        @Override
        public void run() {
            getRefreshLayout(BaseSwipeToRefreshListFragment.this).setRefreshing(false);
        }
    };

    /**
     * Built during field initialisation with no Looper argument, so it binds to the looper of the
     * thread that constructs the fragment.
     */
    private Handler mRefreshIndicatorHandler = new Handler();

    private static final int DEFAULT_FETCH_PAGE_SIZE = 10;

    private TextView mEmptyTextView;

    private String mEmptyMessage;

    private String mLoadingMessage;

    private String mErrorLoadingMessage;

    private View mLoadingFooterView;

    private SwipeRefreshLayout mRefreshLayout;

    private ListView mListView;

    protected Handler mUIHandler = null;

    /**
     * Calls getDefaultPageSize() while this base class is being constructed, before subclass
     * fields exist. An override must return a value that does not depend on subclass instance
     * state.
     */
    private EndlessScrollListener mEndlessScrollListener = new EndlessScrollListener(getDefaultPageSize())
    {
        @Override
        public void onLoadMore(int startIndex, int pageSize)
        {
            // The listener reports load requests even when endless scroll is off. They are dropped
            // here, so onListLoadMore is only called when it is enabled.
            if (BaseSwipeToRefreshListFragment.this.isEndlessScrollEnabled())
            {
                // The footer stays visible until setListLoadResultCount reports a complete load or
                // setListLoadFailed is called.
                getLoadingFooterView(BaseSwipeToRefreshListFragment.this).setVisibility(View.VISIBLE);
                BaseSwipeToRefreshListFragment.this.onListLoadMore(startIndex, pageSize);
            }
        }

        @Override
        public void onPullToRefreshViewEnabled(boolean enabled)
        {
            BaseSwipeToRefreshListFragment.this.setRefreshViewEnabled(enabled);
        }
    };

    /**
     * The footer view exists only if endless scroll was enabled in onViewCreated. Checking the
     * footer count keeps this from touching a null mLoadingFooterView.
     */
    private void disableEndlessScrollLoadingIndicator()
    {
        if (isEndlessScrollEnabled() && mListView.getFooterViewsCount() > 0)
        {
            mLoadingFooterView.setVisibility(View.GONE);
        }
    }

    public static View getLoadingFooterView(BaseSwipeToRefreshListFragment self) {
        return self.mLoadingFooterView;
    }

    public static SwipeRefreshLayout getRefreshLayout(BaseSwipeToRefreshListFragment self) {
        return self.mRefreshLayout;
    }

    /**
     * The footer is clickable only when a listener is given. Dividers are switched back on here
     * because onViewCreated turns them off. Before onViewCreated this does nothing.
     */
    public void addListFooter(View view, View.OnClickListener onClickListener)
    {
        if(mListView != null)
        {
            boolean isSelectable = onClickListener != null;
            if (isSelectable)
            {
                view.setOnClickListener(onClickListener);
            }
            mListView.addFooterView(view, null, isSelectable);
            mListView.setFooterDividersEnabled(true);
        }
    }

    /**
     * The header is clickable only when a listener is given. Before onViewCreated this does
     * nothing.
     */
    public void addListHeader(View view, View.OnClickListener onClickListener)
    {
        if(mListView != null)
        {
            boolean isSelectable = onClickListener != null;
            if (isSelectable)
            {
                view.setOnClickListener(onClickListener);
            }
            mListView.addHeaderView(view, null, isSelectable);
            mListView.setHeaderDividersEnabled(true);
        }
    }

    /**
     * Allows extending classes to disable endless scroll listener, e.g. if using
     * their own scroll detection
     */
    public void disableEndlessScrollListener()
    {
        // mListView is set in onViewCreated, so this must not be called earlier. It also stops
        // pull-to-refresh enable changes from the listener.
        mListView.setOnScrollListener(null);
    }

    /**
     * Use this method to customize empty text view, otherwise default view android.R.id.empty will
     * be used.
     * @param rootView - root view of xml layout defining views included in the fragment.
     * @return TextView view to be used for empty list results.
     */
    public TextView getCustomEmptyTextView(View rootView)
    {
        // onViewCreated stores the result, and onRefresh and the load callbacks call setText on
        // it. An override must not return null.
        mEmptyTextView = rootView.findViewById(android.R.id.empty);
        return mEmptyTextView;
    }

    /**
     * Return default number of records to be fetched when the list view reaches bottom, and
     * end of scroll is reached.
     * The default implementation returns 10.
     * @return default number of items per page size.
     */
    public int getDefaultPageSize()
    {
        return DEFAULT_FETCH_PAGE_SIZE;
    }

    public String getEmptyResultsMessage()
    {
        return mEmptyMessage;
    }

    /**
     * Return empty text view currently used for the list. Note that the getter should only be called from onViewCreated, or later methods where
     * list view is already initialized.
     * @return TextView
     */
    public TextView getEmptyTextView()
    {
        return mEmptyTextView;
    }

    /**
     * Returns error message to be used when list cannot load
     * @return Error message
     */
    public String getErrorLoadingMessage()
    {
        return mErrorLoadingMessage;
    }

    /*
        Override to enable endless scroll; disabled by default
     */
    public boolean isEndlessScrollEnabled()
    {
        return false;
    }

    /**
     * @return loading message string
     */
    public String getLoadingMessage()
    {
        return mLoadingMessage;

    }

    /* Get page size used by this list */
    public int getPageSize() {
        return mEndlessScrollListener.getPageSize();
    }

    /* Get first visible child index in currently shown page */
    public int getFirstVisibleChildIndex() {
        return mEndlessScrollListener.getFirstVisibleChildIndex();
    }

    /* Get current start index for the list */
    public int getStartIndex() {
        return mEndlessScrollListener.getStartIndex();
    }

    /* Hide swipe refresh indicator */
    public void hideRefreshIndicator()
    {
        // First cancels a show still waiting out its delay, then hides.
        mRefreshIndicatorHandler.removeCallbacks(mShowRefreshIndicatorRunnable);
        mRefreshIndicatorHandler.post(mHideRefreshIndicatorRunnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mLoadingMessage = getString(R.string.txt_loading);
        // Builds the error text as the no-data message, one space, then the pull-to-refresh hint.
        mErrorLoadingMessage = getString(R.string.msg_common_no_data_available) + " " + getString(R.string.msg_common_pull_to_refresh);
        mEmptyMessage = getString(R.string.txt_empty_page_no_data);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent, so the container's layout params are not applied to the root.
        return inflater.inflate(R.layout.base_swipetofrefresh_list_layout, null);
    }

    /**
     * Implement this method in extending classes to load more results as user
     * scroll to the bottom.
     *
     * Note - all implementing classes need to call one of the 2 methods, setListLoadResultCount() or setListLoadFailed()
     * in order to complete load process.
     *
     * @param startIndex - index for starting this item count to load
     * @param pageSize - number of items to load
     */
    public void onListLoadMore(int startIndex, int pageSize)
    {

    }

    @Override
    public void onRefresh()
    {
        mEmptyTextView.setText(getLoadingMessage());
        // Shows the indicator unless a request is already in progress.
        resetEndlessScroll(true);
        // Runs even when the reset above was skipped because a request was still in progress.
        onRefreshList();
    }

    /**
     * Implement this method in extending classes to start the refresh process.
     * Use resetEndlessScroll to have list and its progress to be reset.
     */
    public abstract void onRefreshList();

    @Override
    public void onResume()
    {
        super.onResume();
        // Recreated on each resume because onStop discards it. Subclasses must null-check it,
        // since it is null before the first resume and after a stop.
        if(mUIHandler == null)
        {
            mUIHandler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        if(mUIHandler != null)
        {
            mUIHandler.removeCallbacksAndMessages(null);
            mUIHandler = null;
        }
        // Cancels both pending indicator posts so neither fires on a stopped view, then turns the
        // indicator off directly.
        mRefreshIndicatorHandler.removeCallbacks(mShowRefreshIndicatorRunnable);
        mRefreshIndicatorHandler.removeCallbacks(mHideRefreshIndicatorRunnable);
        mRefreshLayout.setRefreshing(false);
        mRefreshLayout.destroyDrawingCache();
        mRefreshLayout.clearAnimation();
    }

    /**
     * Do not override this method, see getDefaultPageSize() to set page size, and isEndlessScrollEnabled()
     * @param view - this fragment root view, or View containing R.id.list() and other default views defined in xml layout
     * @param savedInstanceState - bundle
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mListView = getListView();
        // Dividers start off; addListFooter enables them.
        mListView.setFooterDividersEnabled(false);
        // Always attached, even with endless scroll off, because it also forwards pull-to-refresh
        // enable changes.
        mListView.setOnScrollListener(mEndlessScrollListener);
        if(isEndlessScrollEnabled())
        {
            // The inner footer_container is toggled for visibility; the inflated view itself stays
            // in the list.
            View view1 = getActivity().getLayoutInflater().inflate(R.layout.gcm_list_loading_footer, null);
            mLoadingFooterView = view1.findViewById(R.id.footer_container);
            mListView.addFooterView(view1);
        }

        // The layout's root_view must be a SwipeRefreshLayout.
        mRefreshLayout = view.findViewById(R.id.root_view);
        mRefreshLayout.setOnRefreshListener(this);
        mEmptyTextView = getCustomEmptyTextView(view);
        // The loading text stays until a result count or a failure replaces it.
        mEmptyTextView.setText(getLoadingMessage());
    }

    /**
     * This method starts the process and shows the spinner - can be used by extending classes to start
     * loading data. The process needs to be completed with setListLoadResultCount() or setListLoadFailed().
     * @param showRefreshIndicator - true if to show refresh indicator
     */
    public void resetEndlessScroll(boolean showRefreshIndicator) {
        // While a request is in progress, nothing is reset and no indicator is shown.
        if (!mEndlessScrollListener.isRequestInProgress()) {
            mEndlessScrollListener.resetEndlessListener();
            // Marks a load as running. Per the contract above, it ends with setListLoadResultCount
            // or setListLoadFailed.
            mEndlessScrollListener.setLoadInProgressForced();
            disableEndlessScrollLoadingIndicator();
            if (showRefreshIndicator)
                showRefreshIndicator();
        }
    }

    /**
     * This method performs only reset for the index, without displaying spinner
     */
    public void resetStartIndex() {
        // Ends a pending request as if it returned zero items, then resets without showing the
        // spinner.
        if (mEndlessScrollListener.isRequestInProgress())
        {
            mEndlessScrollListener.setLoadResultCount(0);
            disableEndlessScrollLoadingIndicator();
        }
        mEndlessScrollListener.resetEndlessListener();
    }

    public void setEmptyResultsMessage(String message)
    {
        // Null or empty input keeps the previous message.
        if(message != null && !message.isEmpty())
        {
            mEmptyMessage = message;
        }
    }

    /**
     * The error text is shown whatever value loadFailed has.
     */
    public void setListLoadFailed(boolean loadFailed) {
        hideRefreshIndicator();
        mEndlessScrollListener.setLoadResultFailed(loadFailed);
        disableEndlessScrollLoadingIndicator();
        mEmptyTextView.setText(getErrorLoadingMessage());
    }

    /**
     * Use implementing class to set the number of items loaded in the last request
     * @param resultCount - number of items loaded in the last request
     */
    public void setListLoadResultCount(int resultCount) {
        hideRefreshIndicator();
        mEndlessScrollListener.setLoadResultCount(resultCount);
        // While more pages may follow, the footer stays visible.
        if(mEndlessScrollListener.isLoadComplete()) {
            disableEndlessScrollLoadingIndicator();
        }
        // The empty message appears only when no items came back and the start index is still 1.
        // An empty later page keeps the current text.
        if (resultCount == 0 && mEndlessScrollListener.getStartIndex() == 1) {
            mEmptyTextView.setText(getEmptyResultsMessage());
        }
    }

    public void setRefreshViewEnabled(boolean enabled)
    {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(enabled);
        }
    }

    public void setStartIndex(int index) {
        mEndlessScrollListener.setStartIndex(index);
    }

    /* Show swipe refresh indicator */
    public void showRefreshIndicator()
    {
        // A hide within 100 ms removes this pending show, so fast loads never flash the spinner.
        // Repeated calls restart the delay.
        mRefreshIndicatorHandler.removeCallbacks(mShowRefreshIndicatorRunnable);
        mRefreshIndicatorHandler.postDelayed(mShowRefreshIndicatorRunnable, 100);
    }

}
