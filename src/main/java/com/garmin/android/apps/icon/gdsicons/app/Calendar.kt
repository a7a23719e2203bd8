package com.garmin.android.apps.icon.gdsicons.app

import androidx.compose.ui.graphics.vector.ImageVector
import com.garmin.android.apps.icon.GdsIcons

private var calendarPlaceholder: ImageVector? = null

/**
 * The Calendar icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one solid
 * rounded square (placeholder: no file states its value).
 */
fun GdsIcons.getCalendar(): ImageVector =
    calendarPlaceholder ?: placeholderIcon("Calendar") { placeholderRoundRect(3f, 3f, 21f, 21f, 2f) }
        .also { calendarPlaceholder = it }

private var calendarFilledPlaceholder: ImageVector? = null

/**
 * The CalendarFilled icon, built on first use and then reused. Its artwork is in no file of the tree, so it is one
 * solid square-cornered square, apart from the outline's rounded one (placeholder: no file states its value).
 */
fun GdsIcons.getCalendarFilled(): ImageVector =
    calendarFilledPlaceholder ?: placeholderIcon("CalendarFilled") { placeholderRect(3f, 3f, 21f, 21f) }
        .also { calendarFilledPlaceholder = it }
