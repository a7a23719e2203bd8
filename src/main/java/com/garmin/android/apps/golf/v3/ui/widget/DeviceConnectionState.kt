/*
 * Shows a Bluetooth icon and a label saying whether the device is connected, with the icon and
 * text in the same tint. The label, icon and tint are first picked from the connected flag. Then
 * one Row lays them out, so both states share the same layout.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.bluetoothControlsOff
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType

@Composable
fun DeviceConnectionState(
    modifier: Modifier,
    connected: Boolean
) {
    val iconTint: Color
    val icon: ImageVector
    val iconText: String

    // Both branches use the same icon vector, so only the label string and tint tell the states
    // apart. Connected uses the blue_50 color resource, and disconnected uses the theme's hover
    // icon color.
    if (connected) {
        iconText = stringResource(R.string.devices_connected)
        icon = GdsIcons.bluetoothControlsOff
        iconTint = colorResource(R.color.blue_50)
    } else {
        iconText = stringResource(R.string.devices_not_connected)
        icon = GdsIcons.bluetoothControlsOff
        iconTint = Gds.colors.icon.hover
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The Icon centers itself vertically instead of following the Row's Top alignment. Its
        // height is capped at the theme's small icon size, and end padding separates it from the
        // label.
        Icon(
            modifier = Modifier
                .sizeIn(maxHeight = Gds.defaultDimensions.icon.small)
                .align(Alignment.CenterVertically)
                .padding(end = Gds.defaultDimensions.spacing.small),
            imageVector = icon,
            tint = iconTint,
            contentDescription = null,
        )
        // The label reuses iconTint, so its color follows the connection state just as the icon's
        // does.
        Text(
            text = iconText,
            style = DefaultType.labelLarge,
            color = iconTint,
        )
    }
}
