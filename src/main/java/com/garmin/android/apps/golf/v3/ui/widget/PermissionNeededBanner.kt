/*
 * Shows a banner with a Bluetooth-controls icon, a permission-needed title, a message about not
 * reaching nearby devices and a manage-permission button label, all read from string resources and
 * passed to BannerWithActiveButton with the caller's click handler.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.bluetoothControlsOn

@Composable
fun PermissionNeededBanner(onClick: () -> Unit) {
    BannerWithActiveButton(
        bannerIcon = rememberVectorPainter(GdsIcons.bluetoothControlsOn),
        bannerPrimaryString = stringResource(R.string.golf_lbl_permission_needed_banner_title),
        bannerSecondaryString = stringResource(R.string.golf_lbl_cannot_access_nearby_devices_banner_message),
        bannerLayoutContentString = stringResource(R.string.golf_manage_permission_btn_title),
        onClick = onClick
    )
}
