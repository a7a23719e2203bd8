/*
 * Models the closed set of marks a calendar day can show; because the class is sealed, a `when`
 * over it can cover every case without an else branch.
 */
package com.garmin.android.apps.ui.patterns.calendar

import androidx.compose.ui.graphics.vector.ImageVector

import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.check
import com.garmin.android.apps.icon.gdsicons.app.closeX

sealed class DayAccessory {

    data class Icon(val icon: ImageVector) : DayAccessory()

    data object Dot : DayAccessory()

    data class Number(val value: Int = 5) : DayAccessory()

    /**
     * Defaults to the check icon, and Incomplete defaults to closeX, but either accepts any
     * ImageVector.
     */
    data class Complete(val icon: ImageVector = GdsIcons.check) : DayAccessory()

    data class Incomplete(val icon: ImageVector = GdsIcons.closeX) : DayAccessory()

    data object NoAccessory : DayAccessory()
}
