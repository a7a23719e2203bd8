/*
 * Date callback: kind 0 picks the one-day interval and any other kind one week; the date is stored
 * in the pager's cache for that type, if a cache exists, and then that type is applied.
 */
package com.garmin.android.apps.ui.catalog.library.examples.templates

import com.garmin.android.apps.ui.patterns.pager.date.DatePagerState
import com.garmin.android.apps.ui.patterns.pager.date.interval.DateIntervalType
import kotlinx.datetime.LocalDate

class MultiOperationCallback(
    private val state: DatePagerState,
    private val kind: Int,
) : (LocalDate) -> Unit {
    override fun invoke(date: LocalDate) {
        val type = when (kind) {
            0 -> DateIntervalType.ONE_DAY
            else -> DateIntervalType.ONE_WEEK
        }
        // Remember the selected date for the new interval type before switching to it
        state.cache?.let { it.cache[type] = date }
        state.setIntervalType(type)
    }
}
