/*
 * Draws a 48 dp yellow circle with a default device icon from the drawables centred inside it,
 * tinted by ComposeUtils.tintColor.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils

/**
 * Background comes before size in the chain, but size still fixes the box at 48 dp, so the circle
 * fills those bounds.
 */
val emptyStateLambda2: @Composable () -> Unit = {
    Box(Modifier.background(Color.Yellow, CircleShape).size(48.dp)) {
        // A null contentDescription leaves the icon out of accessibility announcements.
        Icon(
            painter = painterResource(R.drawable.gcm3_icon_device_default),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = ComposeUtils.tintColor(),
        )
    }
}
