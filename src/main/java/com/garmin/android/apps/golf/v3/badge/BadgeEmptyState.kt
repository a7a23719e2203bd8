/*
 * Wraps the shared emptyStateWithButtons pattern with badge-specific content: a title, a message,
 * one primary button and an optional icon. When a vector is given, it is drawn centered inside a
 * circle filled with the sunken background color. When the vector is null, no icon content is
 * passed at all.
 */
package com.garmin.android.apps.golf.v3.badge

import com.garmin.android.apps.ui.theme.Gds
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.ui.patterns.emptyStateWithButtons
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

/**
 * Diameter of the circular background; the icon inside uses the large icon dimension for both
 * width and height.
 */
private val shieldSize = 54.dp

@Composable
fun BadgeEmptyState(
    modifier: Modifier = Modifier,
    vector: ImageVector?,
    title: String,
    message: String,
    buttonText: String,
    onButtonClick: () -> Unit,
) {
    // vector?.let turns a null vector into a null icon lambda, so the pattern gets no icon slot
    // rather than an empty circle.
    emptyStateWithButtons(
        icon = vector?.let {
            {
                // The box declares TopStart alignment, but the Icon's own align(Alignment.Center)
                // overrides it, so the icon sits in the middle of the circle.
                Box(
                    modifier = Modifier
                        .background(Gds.colors.backgrounds.sunken, CircleShape)
                        .size(shieldSize),
                    contentAlignment = Alignment.TopStart
                ) {
                    // A null contentDescription marks the icon as decorative, so accessibility
                    // services skip it and the title and message carry the meaning.
                    Icon(
                        imageVector = vector,
                        modifier = Modifier
                            .height(DefaultDimensions.icon.large)
                            .width(DefaultDimensions.icon.large)
                            .align(Alignment.Center),
                        contentDescription = null,
                        tint = Gds.colors.icon.base
                    )
                }
            }
        },
        title = title,
        message = message,
        modifier = modifier,
        primaryText = buttonText,
        onPrimaryClick = onButtonClick,
        null,
        null
    )
}
