package com.garmin.android.apps.ui.patterns.pager.date.interval

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus

/**
 * Represents the smallest unit, or "current unit".
 *
 * The current unit is declared as an interval of a single day.
 *
 * The current implementation is a special edge case because it has an interval ratio of 1:1. Since
 * the [DateIntervalStrategy.alignStart] and [DateIntervalStrategy.shiftInterval] don't reshape the current interval,
 * the interval can only ever be "tapped" left or right.
 */
class DateIntervalCurrentStrategy : DateIntervalStrategy {
    /**
     * Every interval here is a single day, so the ratio is 1.0 whatever dates are passed.
     */
    override fun intervalRatio(startDate: LocalDate, endDate: LocalDate): Double = 1.0

    override fun alignStart(currentDateInterval: DateInterval): DateInterval = currentDateInterval

    override fun intervalAt(referenceStartDate: LocalDate, index: Int): DateInterval = referenceStartDate
        .plus(index, DateTimeUnit.DAY)
        .let { date ->
            DateInterval(
                start = date,
                end = date
            )
        }

    override fun shiftInterval(currentDateInterval: DateInterval): DateInterval = currentDateInterval

    /**
     * Each interval is one day, so the end date is also the start; minStartDate is not used.
     */
    override fun computeStartDate(minStartDate: LocalDate, fixedEndDate: LocalDate): LocalDate = fixedEndDate
}
