/*
 * Shows a modal time picker in a dialog and reports the chosen hour and minute through callbacks.
 * The caller owns both the TimePickerState and the visible flag, and nothing here changes either
 * of them, so the caller must hide the dialog from inside its own onDismiss or onConfirm. The
 * picker writes every user change straight into the shared state, and the hour and minute are read
 * from it only when the confirm text is tapped. Colors come from the app's theme helpers, and the
 * picker sits under a density override that cancels system font scaling.
 */
package com.garmin.android.apps.ui.patterns.dialogs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import util.helpers.MiscHelpers

/**
 * UI implementation of a customized Time Picker Dialog
 *
 * @param title (Top Text)
 * @param dismissButtonText (Bottom Cancel Text)
 * @param confirmButtonText (Bottom Right Confirm Text)
 * @param visible (Component visibility)
 * @param onDismiss (On cancel button click action)
 * @param onConfirm (On confirm button click action)
 * @param timePickerState (Time picker state)
 */
@Composable
fun TimePickerDialog(
    title: String,
    timePickerState: TimePickerState,
    visible: Boolean,
    dismissButtonText: String,
    onDismiss: () -> Unit,
    confirmButtonText: String,
    onConfirm: (Int, Int) -> Unit
) {
    // The dialog is composed only while visible is true, so flipping the caller's flag is what
    // opens and closes it.
    AnimatedVisibility(visible = visible) {
        // The dialog hosts the content without drawing its own surface, so the inner Column
        // supplies the background and padding.
        BasicAlertDialog(
            modifier = Modifier
                .fillMaxWidth(),
            onDismissRequest = {
                onDismiss()
            }
        ) {
            // Back presses and taps outside the dialog call onDismiss, the same callback as the
            // cancel text.
            Column(
                modifier = Modifier
                    .background(Gds.colors.surface.container)
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // region Title
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, bottom = 24.dp),
                    text = title.uppercase(),
                    color = ComposeUtils.getTextColor(),
                    textAlign = TextAlign.Start,
                    style = DefaultType.labelMedium
                )
                // endregion

                // region Time Picker
                val bg = if (Gds.isDarkMode) Color(0xFF515151) else Color.White

                // At alpha 0.2f the accent color keeps 20% of its opacity. This tint marks the
                // selected container on both the period selector and the time selector.
                val selectorColor = ComposeUtils.accentColor().copy(alpha = 0.2f)

                // Font scale is fixed at 1 so the picker ignores the system font size.
                CompositionLocalProvider(value = LocalDensity provides Density(
                    density = LocalDensity.current.density,
                    fontScale = 1.0f
                )) {
                    // The colors are built inside the density override. bg fills both the clock
                    // dial and the unselected time fields so they match. The selected time and
                    // period chips share the tinted accent.
                    val timePickerColors = TimePickerDefaults.colors(
                        clockDialColor = bg,
                        clockDialSelectedContentColor = Gds.colors.text.base,
                        clockDialContentColor = ComposeUtils.getTextColor(),
                        selectorColor = MiscHelpers.getThemeColor(),
                        containerColor = Gds.colors.surface.container,
                        periodSelectorBorderColor = ComposeUtils.surfaceColor(),
                        periodSelectorSelectedContainerColor = selectorColor,
                        periodSelectorContainerColor = Gds.colors.fill.base,
                        periodSelectorSelectedContentColor = ComposeUtils.getTextColor(),
                        periodSelectorContentColor = Gds.colors.text.hover,
                        timeSelectorSelectedContainerColor = selectorColor,
                        timeSelectorContainerColor = bg,
                        timeSelectorSelectedContentColor = ComposeUtils.getTextColor(),
                        timeSelectorContentColor = ComposeUtils.labelTextColor()
                    )

                    // Every dial or field change is written into the caller's timePickerState.
                    // Whether 12-hour or 24-hour input is shown comes from that state, not from
                    // anything here.
                    TimePicker(
                        state = timePickerState,
                        colors = timePickerColors
                    )
                }
                // endregion

                // region Bottom Buttons
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, end = 8.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel only calls onDismiss. Whatever the user changed on the picker is left
                    // in timePickerState. Because clickable comes before padding, the 24.dp end
                    // gap is part of the tap area.
                    Text(
                        modifier = Modifier
                            .clickable { onDismiss() }
                            .padding(end = 24.dp),
                        text = dismissButtonText.uppercase(),
                        color = ComposeUtils.getTextColor(),
                        style = DefaultType.labelLarge.withMediumWeight()
                    )

                    // Confirm passes the current hour and minute to onConfirm.
                    Text(
                        modifier = Modifier
                            .clickable {
                                // TimePickerState.hour runs 0 to 23 even when the picker shows
                                // AM/PM, so 2:30 PM arrives as onConfirm(14, 30).
                                onConfirm(timePickerState.hour, timePickerState.minute)
                            },
                        text = confirmButtonText.uppercase(),
                        color = ComposeUtils.getTextColor(),
                        style = DefaultType.labelLarge.withMediumWeight()
                    )
                }
                // endregion
            }
        }
    }
}
