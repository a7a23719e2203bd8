package com.garmin.android.apps.ui.patterns.pager.date

import androidx.compose.runtime.Stable
import com.garmin.android.apps.ui.patterns.pager.date.interval.DateIntervalStrategy
import kotlinx.datetime.LocalDate
import kotlin.math.ceil

/**
 * Maps dates to page indices of the [DatePager], counting intervals of [strategy] from
 * [referenceStartDate].
 */
@Stable
class DatePagerPageIndexMapper(
    val referenceStartDate: LocalDate,
    val strategy: DateIntervalStrategy,
) {

    /**
     * Returns the index of the page containing the specified [date] within the parent [DatePager].
     */
    fun indexOfDate(date: LocalDate) =
        ceil(strategy.intervalRatio(referenceStartDate, date)).toInt() - 1
}
