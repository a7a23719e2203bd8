package com.garmin.android.apps.ui.patterns.pager.date.interval

import androidx.compose.runtime.Stable
import kotlinx.datetime.LocalDate

/**
 * A [DateIntervalStrategy] provides methods to calculate intervals.
 *
 * Intervals are represented by [DateInterval] and have a duration determined by the implementer
 * of this strategy.
 */
@Stable
interface DateIntervalStrategy {

    /**
     * Given a start and an end date, returns the ratio given a specified duration.
     */
    fun intervalRatio(startDate: LocalDate, endDate: LocalDate): Double

    /**
     * Returns a [DateInterval] from the [currentDateInterval] given the
     * duration of an [DateInterval] offset by the [currentDateInterval].
     */
    fun shiftInterval(currentDateInterval: DateInterval): DateInterval

    /**
     * Align the current interval with the progression of the Pager.
     */
    fun alignStart(currentDateInterval: DateInterval): DateInterval

    /**
     * Return an interval from a [referenceStartDate] by an [index]
     */
    fun intervalAt(referenceStartDate: LocalDate, index: Int): DateInterval

    /**
     * In the case that we only know the [fixedEndDate] we need a way
     * to compute a [DateInterval.start].
     *
     * Given a minimum viable start date [minStartDate],
     * we can compute the needed starting point such that the contiguous intervals results in full coverage.
     *
     * For example, the [DateIntervalCurrentStrategy] simply returns [fixedEndDate], since it has
     * an interval ratio of 1:1.
     */
    fun computeStartDate(minStartDate: LocalDate, fixedEndDate: LocalDate): LocalDate
}
