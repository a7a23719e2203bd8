/*
 * Shows a battery icon picked from a 0-100 charge level, centered in a Box. When charging, a
 * charging icon is drawn on top of it. A failure icon replaces both when the level falls outside
 * 1..100.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.garmin.android.apps.golf.R

@Composable
fun DeviceBattery(
    level: Int, // 0-100
    charging: Boolean,
    modifier: Modifier
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {

        // Level 0, negative values and values above 100 match no range and give null. For example,
        // 0 shows the failure icon and 50 shows icon_battery_90.
        val battery = if (level in 1..10) {
            painterResource(R.drawable.icon_battery_low)
        } else if (level in 11..49) {
            painterResource(R.drawable.icon_battery_medium)
        } else if (level in 50..99) {
            painterResource(R.drawable.icon_battery_90)
        } else if (level == 100) {
            painterResource(R.drawable.icon_battery_full)
        } else {
            null
        }

        if (battery != null) {
            Image(
                painter = battery,
                contentDescription = null,
            )

            // The charging overlay appears only with a valid level. It is drawn second, so it sits
            // above the battery image in the same centered Box.
            if (charging) {
                Image(
                    painter = painterResource(R.drawable.icon_battery_charging),
                    contentDescription = null,
                )
            }
        } else {
            Image(
                painter = painterResource(R.drawable.ic_failure),
                contentDescription = null,
            )
        }
    }
}
