/*
 * Shows a banner saying a device is not paired, with the platform name put into its message, and
 * sends its one button press to the caller's reachMaxConnection callback.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.about

@Composable
internal fun DeviceNotPairedBanner(reachMaxConnection: () -> Unit) {
    val painter = rememberVectorPainter(GdsIcons.about)
    val title = stringResource(id = R.string.lbl_device_not_paired)
    // The os_name string is resolved first and passed as the format argument of the not-paired
    // message.
    val message = stringResource(id = R.string.devices_not_paired_message, stringResource(id = R.string.os_name))
    val buttonText = stringResource(id = R.string.devices_add_this_one)
    BannerWithActiveButton(
        bannerIcon = painter,
        bannerPrimaryString = title,
        bannerSecondaryString = message,
        bannerLayoutContentString = buttonText,
        onClick = reachMaxConnection,
    )
}
