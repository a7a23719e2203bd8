package com.garmin.android.apps.ui.patterns.pager.date.interval

import androidx.compose.runtime.Immutable
import kotlinx.datetime.LocalDate

/**
 * Represents a contiguous range of days as a fixed period of time.
 *
 * Under the current implementation, the [start] and [end] dates are inclusive.
 *
 * @param start the start date of the interval.
 * @param end the end date of the interval.
 *
 * @see dates an extension to expand the interval into a list of specific dates.
 *
 * Serializable, as DatePagerConfig's saver keeps it in saved state.
 */
@Immutable
data class DateInterval(
    val start: LocalDate,
    val end: LocalDate
) : java.io.Serializable
