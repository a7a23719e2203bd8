/*
 * Draws a Material 3 switch in the golf theme colors that shows the given checked value and
 * forwards each toggle's requested value to the callback.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable

import com.garmin.android.apps.golf.v3.ui.theme.golfDefaultColors

class RoundSettingSecondSwitch(
    val checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
) {
    @Composable
    fun Content() {
        // Nothing is remembered here, so a toggle shows only after the caller stores the new value
        // and passes it back as checked.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.golfDefaultColors(),
        )
    }
}
