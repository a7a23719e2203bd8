/*
 * Starts the next page of a course search when the user scrolls down to the end of the list in
 * SearchForCourseActivity. It ignores upward scrolls. It clears the activity's mHasMorePages
 * before fetching, so later scroll events cannot start another request until a new result sets the
 * flag again.
 */
package com.garmin.android.apps.golf.ui.activities

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R

class LoadMoreScrollListener(
                            private val layoutManager: LinearLayoutManager,
                            private val activity: SearchForCourseActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // scroll down
        if (dy > 0) {
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            // Example: 8 visible rows starting at position 12, with 20 items loaded, gives 8 + 12
            // >= 20, so the end of the list has been reached.
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            // get the rest of the list
            if (activity.mHasMorePages && visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                activity.mHasMorePages = false
                val footerView = LayoutInflater.from(activity).inflate(R.layout.generic_recycler_view_load_more_layout, null)
                // Shows a loading footer; UpdateUIViewsRunnable removes all footers when the next
                // non-empty page arrives.
                activity.mAdapter.addFooter(footerView)

                // A load-more request is an ordinary paged search, so the same-club state is
                // dropped first.
                activity.mInSameClubSearch = false
                activity.fetchData()
            }
        }
    }
}
