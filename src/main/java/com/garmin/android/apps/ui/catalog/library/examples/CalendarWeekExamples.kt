/*
 * Shows two samples of the calendar week pattern, stacked top-left in a column. The first, a
 * display-only CalendarWeek, places its days relative to the device's current date, so what it
 * shows moves forward each day. The second, CalendarWeekWithSelection, uses seven fixed
 * consecutive dates and passes taps to a handler kept across recompositions. Between them they
 * show the Icon, Dot, Complete, Number and Incomplete accessories, plus days with none.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.features.event
import com.garmin.android.apps.icon.gdsicons.features.strengthBike
import com.garmin.android.apps.ui.patterns.calendar.CalendarWeek
import com.garmin.android.apps.ui.patterns.calendar.CalendarWeekWithSelection
import com.garmin.android.apps.ui.patterns.calendar.DayAccessory
import com.garmin.android.apps.ui.patterns.calendar.DayCalendarItem
import com.garmin.android.apps.ui.theme.Gds
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn

@Composable
fun CalendarWeekExamples() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both weeks take their padding from the theme's large spacing, so they stay in line with
        // the design system.
        val spacing = Gds.defaultDimensions.spacing
        // The date comes from the device's time zone, so near midnight it can differ from the UTC
        // date by one day.
        val now = Clock.System.todayIn(TimeZone.currentSystemDefault())
        // Rebuilding from year, month and day gives a plain calendar date, so the period
        // arithmetic below moves by whole days.
        val today = LocalDate(now.year, now.monthNumber, now.dayOfMonth)
        val yesterday = today.minus(DatePeriod(days = 1))

        // Covers yesterday through four days ahead, then six days ahead, with one accessory on
        // each of those days.
        CalendarWeek(
            calendarWeekItems = listOf(
                DayCalendarItem(
                    day = yesterday,
                    dayAccessory = DayAccessory.Icon(GdsIcons.event)
                ),
                DayCalendarItem(
                    day = today,
                    dayAccessory = DayAccessory.Dot
                ),
                DayCalendarItem(
                    day = today.plus(DatePeriod(days = 1)),
                    dayAccessory = DayAccessory.Complete()
                ),
                DayCalendarItem(
                    day = today.plus(DatePeriod(days = 2)),
                    dayAccessory = DayAccessory.Number()
                ),
                DayCalendarItem(
                    day = today.plus(DatePeriod(days = 3)),
                ),
                DayCalendarItem(
                    day = today.plus(DatePeriod(days = 4)),
                ),
                DayCalendarItem(
                    day = today.plus(DatePeriod(days = 6)),
                    dayAccessory = DayAccessory.Incomplete()
                )
            ),
            modifier = Modifier.padding(spacing.large)
        )

        // The context is read here because the click handler below needs it and its remember uses
        // it as the key.
        val context = LocalContext.current
        // Fixed dates from 10 to 16 March 2025 make this week look the same on every run.
        // remember(context) keeps one handler built with the context and 0, and builds a new one
        // only when the context changes.
        CalendarWeekWithSelection(
            calendarWeekItems = listOf(
                DayCalendarItem(
                    day = LocalDate(2025,3,10),
                ),
                DayCalendarItem(
                    day = LocalDate(2025,3,11),
                    dayAccessory = DayAccessory.Icon(GdsIcons.strengthBike)
                ),
                DayCalendarItem(
                    day = LocalDate(2025,3,12),
                    dayAccessory = DayAccessory.Incomplete()
                ),
                DayCalendarItem(
                    day = LocalDate(2025,3,13),
                    dayAccessory = DayAccessory.Incomplete()
                ),
                DayCalendarItem(
                    day = LocalDate(2025,3,14),
                    dayAccessory = DayAccessory.Complete()
                ),
                DayCalendarItem(
                    day = LocalDate(2025,3,15),
                ),
                DayCalendarItem(
                    day = LocalDate(2025,3,16),
                    dayAccessory = DayAccessory.Dot
                )
            ),
            onItemClick = remember(context) { ExampleItemSelectedHandler(context, 0) },
            modifier = Modifier.padding(spacing.large)
        )
    }
}
