/*
 * Draws a Material 3 switch in the golf theme colors that shows the given checked value and hands
 * each toggle's requested value straight to the callback.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable

import com.garmin.android.apps.golf.v3.ui.theme.golfDefaultColors

class RoundSettingCheckedSwitch(
    val checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
) {
    @Composable
    fun Content() {
        // The switch keeps no state of its own, so it flips only when the caller passes a new
        // checked value.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.golfDefaultColors(),
        )
    }
}
