package com.garmin.android.apps.ui.patterns.pager.range

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State

/**
 * State backing range controls that interact with a pager.
 */
@Stable
interface PagerRangeControlState {

    /**
     * Snapshot of a particular page captured from a [PagerRangeControlState].
     *
     * @param pageTitle Title of the page.
     * @param firstPage `true` if the page is the first page, otherwise `false`.
     * @param lastPage `true` if the page is the last page, otherwise `false`
     */
    @Immutable
    data class Page(val pageTitle: String, val firstPage: Boolean, val lastPage: Boolean)

    /**
     * Observes updates to [Page].
     *
     * @return Current [Page] snapshot.
     */
    @Composable
    fun observePage(): State<Page>

    /**
     * Moves the pager backward by one page.
     */
    suspend fun goToPreviousPage()

    /**
     * Moves the pager forward by one page.
     */
    suspend fun goToNextPage()

}
