/*
 * Draws a Material3 card whose content sits over a faint, theme-tinted leaderboard image placed at
 * the top center.
 */
package com.garmin.android.apps.golf.v3.activity.leaderboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

/**
 * Wraps a [Card] with a background image
 */
@Composable
fun LeaderboardBackgroundCard(
    modifier: Modifier,
    shape: Shape,
    content: @Composable () -> Unit
) {
    Card(modifier = modifier, shape = shape) {
        // Box stacks its children in order, and fillMaxSize makes it span the whole card.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            // The image is decorative, so it has no content description; alpha 0.05 with the icon
            // base tint keeps it faint, and Fit shows it whole.
            Image(
                painter = painterResource(id = R.drawable.leaderboard_background),
                contentDescription = null,
                modifier = Modifier.padding(top = DefaultDimensions.spacing.large),
                contentScale = ContentScale.Fit,
                alpha = 0.05f,
                colorFilter = ColorFilter.tint(Gds.colors.icon.base)
            )
            // Drawn after the image, so the content lies on top of it, aligned top center.
            content()
        }
    }
}
