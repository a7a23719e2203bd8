/*
 * Pairs one calendar date with the accessory drawn for it.
 */
package com.garmin.android.apps.ui.patterns.calendar

import kotlinx.datetime.LocalDate

data class DayCalendarItem(
    val day: LocalDate,
    val dayAccessory: DayAccessory,
) {
    /**
     * Builds an item that shows NoAccessory.
     */
    constructor(
        day: LocalDate,
    ) : this(day = day, dayAccessory = DayAccessory.NoAccessory)
}
