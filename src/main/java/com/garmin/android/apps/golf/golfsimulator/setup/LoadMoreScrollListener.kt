/*
 * Drives paging of the course search list. On each downward scroll it checks whether the last
 * loaded item is visible. If the fragment reports more results, it adds a loading footer to the
 * results adapter and asks the fragment to fetch the next page.
 */
package com.garmin.android.apps.golf.golfsimulator.setup

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.golf.R

internal class LoadMoreScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: SelectCourse3dFragment,
    private val rootView: View,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) { // check for scroll down
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            // Example: 8 visible children starting at position 12 reach 20, so with 20 items
            // loaded the end is reached and the next page is requested.
            if (fragment.hasMoreResults && (visibleItemCount + firstVisibleItemPosition >= totalItemCount)) {
                // Cleared before fetching so later scroll events cannot start duplicate requests;
                // the search result handler sets it again from the page totals.
                fragment.hasMoreResults = false
                LayoutInflater.from(rootView.context)
                    .inflate(
                        R.layout.generic_recycler_view_load_more_layout,
                        null
                    ).let { footer ->
                        fragment.restorableCoursesAdapter.addFooter(footer)
                        fragment.fetchData()
                    }

            }
        }
    }

}
