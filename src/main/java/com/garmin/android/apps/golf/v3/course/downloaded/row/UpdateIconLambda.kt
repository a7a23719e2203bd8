/*
 * Parameterless composable that draws the update icon at medium icon size, centred in a fixed 32
 * dp box and tinted with the colour that MiscHelpers.getThemeColor returns.
 */
package com.garmin.android.apps.golf.v3.course.downloaded.row

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import util.helpers.MiscHelpers

val UpdateIconLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .size(32.dp),
        contentAlignment = Alignment.Center,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // nothing for it.
        Icon(
            painter = painterResource(R.drawable.ic_update),
            contentDescription = null,
            modifier = Modifier
                .size(DefaultDimensions.icon.medium),
            tint = MiscHelpers.getThemeColor(),
        )
    }
}
