/*
 * Pages dates in blocks of intervalMonths calendar months: intervalAt lays blocks end to end from
 * a reference start, shiftInterval and alignStart move an interval one block forward or back, and
 * computeStartDate finds a first-of-month reference start so whole blocks finish in the fixed end
 * date's month.
 */
package com.garmin.android.apps.ui.patterns.pager.date.interval

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.monthsUntil
import kotlinx.datetime.plus

/**
 * Represents a set of intervals with a fixed [intervalMonths] [DateIntervalStrategy.intervalRatio].
 */
class DateIntervalMonthlyStrategy(private val intervalMonths: Int) : DateIntervalStrategy {
    override fun intervalRatio(startDate: LocalDate, endDate: LocalDate): Double {

        // Both dates are truncated to the first day of their month, and the end is moved one month
        // forward so that the end month is counted as a whole month.
        val startDateTrunc = LocalDate(startDate.year, startDate.monthNumber, 1)
        val endDateTrunc = LocalDate(endDate.year, endDate.monthNumber, 1)
            .plus(1, DateTimeUnit.MONTH)

        // For 15 Jan to 10 Mar with intervalMonths 3, 1 Jan to 1 Apr is 3 months, giving a ratio
        // of 1.0.
        return startDateTrunc.monthsUntil(endDateTrunc) / intervalMonths.toDouble()
    }

    override fun alignStart(currentDateInterval: DateInterval): DateInterval = DateInterval(
        start = currentDateInterval.start.minus(intervalMonths, DateTimeUnit.MONTH),
        end = currentDateInterval.end.minus(intervalMonths, DateTimeUnit.MONTH)
    )

    override fun intervalAt(referenceStartDate: LocalDate, index: Int): DateInterval {
        val start = referenceStartDate.plus(index * intervalMonths, DateTimeUnit.MONTH)
        // The block ends the day before the next one starts, so a start of 1 Feb with one month
        // ends on 28 Feb, or 29 Feb in a leap year.
        val end = start.plus(intervalMonths, DateTimeUnit.MONTH)
            .minus(1, DateTimeUnit.DAY)

        return DateInterval(start = start, end = end)
    }

    override fun shiftInterval(currentDateInterval: DateInterval): DateInterval = DateInterval(
        start = currentDateInterval.start.plus(intervalMonths, DateTimeUnit.MONTH),
        end = currentDateInterval.end.plus(intervalMonths, DateTimeUnit.MONTH)
    )

    override fun computeStartDate(minStartDate: LocalDate, fixedEndDate: LocalDate): LocalDate {
        val interval = intervalRatio(minStartDate, fixedEndDate).toInt()

        // With minStartDate 15 Jan, fixedEndDate 10 Mar and 2-month blocks, the ratio 3/2
        // truncates to 1, so 10 Mar − 2 months + 1 month is 10 Feb, which snaps to 1 Feb, giving
        // one whole February–March block.
        return fixedEndDate.minus(interval * intervalMonths, DateTimeUnit.MONTH)
            .plus(1, DateTimeUnit.MONTH)
            .let { date ->
                LocalDate(
                    year = date.year,
                    monthNumber = date.monthNumber,
                    dayOfMonth = 1
                )
            }
    }
}
