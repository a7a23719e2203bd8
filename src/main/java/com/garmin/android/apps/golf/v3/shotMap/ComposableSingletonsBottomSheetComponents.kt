/*
 * Holds one shared composable lambda that draws the Material default close icon, with the
 * localized close string as its content description for accessibility.
 */
package com.garmin.android.apps.golf.v3.shotMap

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R

internal val bottomSheetCloseIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = stringResource(R.string.lbl_close)
    )
}
