package com.garmin.android.apps.ui.patterns.pager.date.interval

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import kotlinx.datetime.plus

/**
 * Moves an interval by [count] [unit]s: [next] forward, [previous] back. Both ends move by the
 * same amount, so the interval keeps its length.
 */
class DateIntervalStepper(
    private val unit: DateTimeUnit.DateBased,
    private val count: Int,
) {
    fun next(interval: DateInterval): DateInterval = DateInterval(
        start = interval.start.plus(count, unit),
        end = interval.end.plus(count, unit),
    )

    fun previous(interval: DateInterval): DateInterval = DateInterval(
        start = interval.start.minus(count, unit),
        end = interval.end.minus(count, unit),
    )
}
