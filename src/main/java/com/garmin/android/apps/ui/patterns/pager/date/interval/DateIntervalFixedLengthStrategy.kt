/*
 * Pages dates in blocks of intervalDays days: intervalAt lays blocks end to end from a reference
 * start, shiftInterval and alignStart move an interval one block forward or back, and
 * computeStartDate picks a reference start so whole blocks end on a fixed end date.
 */
package com.garmin.android.apps.ui.patterns.pager.date.interval

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil
import kotlinx.datetime.minus
import kotlinx.datetime.plus

/**
 * Represents a set of intervals with a fixed [intervalDays] [DateIntervalStrategy.intervalRatio].
 */
class DateIntervalFixedLengthStrategy(private val intervalDays: Int) : DateIntervalStrategy {

    /**
     * Days are counted inclusively, so 1 Jan to 14 Jan with intervalDays 7 gives 14 / 7 = 2.0.
     */
    override fun intervalRatio(
        startDate: LocalDate,
        endDate: LocalDate
    ): Double = startDate.daysUntil(endDate).inc() / intervalDays.toDouble()

    override fun alignStart(currentDateInterval: DateInterval): DateInterval = DateInterval(
        start = currentDateInterval.start.minus(intervalDays, DateTimeUnit.DAY),
        end = currentDateInterval.end.minus(intervalDays, DateTimeUnit.DAY)
    )

    override fun intervalAt(referenceStartDate: LocalDate, index: Int): DateInterval {
        val start = referenceStartDate.plus(intervalDays * index, DateTimeUnit.DAY)
        val end = start.plus(intervalDays.dec(), DateTimeUnit.DAY)

        return DateInterval(start = start, end = end)
    }

    override fun shiftInterval(currentDateInterval: DateInterval): DateInterval = DateInterval(
        start = currentDateInterval.start.plus(intervalDays, DateTimeUnit.DAY),
        end = currentDateInterval.end.plus(intervalDays, DateTimeUnit.DAY)
    )

    override fun computeStartDate(minStartDate: LocalDate, fixedEndDate: LocalDate): LocalDate {
        val interval = intervalRatio(minStartDate, fixedEndDate).toInt()

        // With minStartDate 3 Jan, fixedEndDate 14 Jan and 7-day blocks, the ratio 12/7 truncates
        // to 1, giving 14 Jan − 7 + 1 = 8 Jan, so the partial block before it is dropped.
        return fixedEndDate.minus(interval * intervalDays, DateTimeUnit.DAY)
            .plus(1, DateTimeUnit.DAY)
    }
}
