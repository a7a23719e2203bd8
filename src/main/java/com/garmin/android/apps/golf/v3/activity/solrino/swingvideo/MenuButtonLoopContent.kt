/*
 * Composable menu button label that stacks the loop setting's title above its current state. The
 * state line uses the secondary-coloured large body style, so the title and state look different.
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
internal fun MenuButtonLoopContent(loop: Boolean) = Column(
    Modifier,
    Arrangement.Top,
    Alignment.Start,
) {
    Text(text = stringResource(R.string.video_loop))
    // A true loop shows the "on" label and false shows the "off" label.
    Text(
        text = stringResource(if (loop) R.string.lbl_on else R.string.lbl_off),
        style = withSecondaryColor(DefaultType.bodyLarge),
    )
}
