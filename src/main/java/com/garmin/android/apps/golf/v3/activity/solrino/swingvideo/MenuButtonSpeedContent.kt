/*
 * Composable menu button label that stacks the playback speed title above the current speed, shown
 * in the secondary-coloured large body style.
 */
package com.garmin.android.apps.golf.v3.activity.solrino.swingvideo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withSecondaryColor

@Composable
internal fun MenuButtonSpeedContent(speed: Float) = Column(
    Modifier,
    Arrangement.Top,
    Alignment.Start,
) {
    Text(text = stringResource(R.string.playback_speed))
    // The speed is formatted with Kotlin's default Float text, so 1.5f shows as "1.5x" and 1f as
    // "1.0x".
    Text(
        text = "${speed}x",
        style = withSecondaryColor(DefaultType.bodyLarge),
    )
}
