package com.garmin.android.apps.ui.patterns.pager.date.interval

import kotlinx.datetime.DateTimeUnit

/**
 * The interval lengths a date pager can page by. Each type pairs the [strategy] that lays out its
 * pages with the [stepper] that moves from one interval to the previous or next one.
 */
enum class DateIntervalType(
    val strategy: DateIntervalStrategy,
    val stepper: DateIntervalStepper,
) {
    CURRENT(DateIntervalCurrentStrategy(), DateIntervalStepper(DateTimeUnit.DAY, 1)),
    ONE_DAY(DateIntervalFixedLengthStrategy(1), DateIntervalStepper(DateTimeUnit.DAY, 1)),
    ONE_WEEK(DateIntervalFixedLengthStrategy(7), DateIntervalStepper(DateTimeUnit.DAY, 7)),
    FIFTY_TWO_WEEKS(DateIntervalFixedLengthStrategy(364), DateIntervalStepper(DateTimeUnit.DAY, 364)),
    MONTHLY(DateIntervalMonthlyStrategy(1), DateIntervalStepper(DateTimeUnit.MONTH, 1)),
}
