/*
 * Fills the shared banner with a Bluetooth-off icon and string resources. The caller decides what
 * happens when the turn-on action is tapped.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.bluetoothControlsOff

@Composable
fun BluetoothNotTurnOnBanner(
    onClickTurnOnBluetooth: () -> Unit
) {

    // The painter is remembered across recompositions, so the vector icon is not rebuilt each time
    // the banner redraws.
    val bluetoothTurnOnBannerIcon = rememberVectorPainter(GdsIcons.bluetoothControlsOff)
    BannerWithActiveButton(
        bannerIcon = bluetoothTurnOnBannerIcon,
        bannerPrimaryString = stringResource(R.string.card_bluetooth_turned_off),
        bannerSecondaryString = stringResource(R.string.golf_lbl_turn_on_bluetooth_banner_message),
        bannerLayoutContentString = stringResource(R.string.lbl_turn_on_bluetooth),
        onClick = { onClickTurnOnBluetooth() }
    )
}
