/*
 * Maps an angle in degrees to the localized full name of its nearest compass quadrant.
 */
package com.garmin.android.apps.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R

@Suppress("MagicNumber")
@Composable
fun angleToDirectionFull(angle: Float): String {
    // The double modulo folds negative angles into [0, 360): -90 % 360 is -90, plus 360 gives 270,
    // so the result is west.
    val normalized = ((angle % 360) + 360) % 360

    return when {
        normalized < 45 || normalized >= 315 ->
            stringResource(R.string.gak_lbl_compass_north_full)
        normalized < 135 ->
            stringResource(R.string.gak_lbl_compass_east_full)
        normalized < 225 ->
            stringResource(R.string.gak_lbl_compass_south_full)
        else ->
            stringResource(R.string.gak_lbl_compass_west_full)
    }
}
