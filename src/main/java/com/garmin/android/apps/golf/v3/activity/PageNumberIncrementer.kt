package com.garmin.android.apps.golf.v3.activity

/**
 * Increments the pagination page number.
 */
internal class PageNumberIncrementer(
    private val viewModel: ActivityViewModel
) {
    /**
     * Computes pageNumber + 1 without storing it, so 2 yields 3 and pageNumber stays 2.
     */
    suspend fun increment(): Int {
        return viewModel.pageNumber + 1
    }
}
