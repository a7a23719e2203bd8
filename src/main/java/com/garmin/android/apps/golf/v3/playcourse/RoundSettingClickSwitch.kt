/*
 * Draws a Material 3 switch in the golf theme colors that reports each toggle as a plain click,
 * without the requested value.
 */
package com.garmin.android.apps.golf.v3.playcourse

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable

import com.garmin.android.apps.golf.v3.ui.theme.golfDefaultColors

class RoundSettingClickSwitch(
    val checked: Boolean,
    val onClick: () -> Unit,
) {
    @Composable
    fun Content() {
        Switch(
            checked = checked,
            onCheckedChange = { onClick.invoke() },
            colors = SwitchDefaults.golfDefaultColors(),
        )
    }
}
