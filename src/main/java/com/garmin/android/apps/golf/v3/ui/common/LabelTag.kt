/*
 * Draws small rounded labels that show their text in upper case on a colored surface. NewAppTag is
 * a fixed variant of LabelTag that takes its text from the new_app string resource, and ImageCard
 * lays it over its image.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * The default color is computed during composition on each call that leaves color out.
 */
@Composable
fun LabelTag(
    modifier: Modifier,
    label: String,
    color: Color = ComposeUtils.surfaceColor(),
) {
    // Surface shapes its background to the small radius, so the label looks like a rounded tag.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(DefaultDimensions.radius.small),
        color = color,
    ) {
        // Kotlin's uppercase() does not depend on the device locale, so "new" always becomes
        // "NEW".
        Text(
            text = label.uppercase(),
            modifier =
                Modifier.padding(
                    horizontal = DefaultDimensions.spacing.medium,
                    vertical = DefaultDimensions.spacing.small,
                ),
            style = DefaultType.labelSmall,
        )
    }
}

@Composable
fun NewAppTag(modifier: Modifier) {
    // The color passed here is the same as LabelTag's default.
    LabelTag(
        modifier = modifier,
        label = stringResource(R.string.new_app),
        color = ComposeUtils.surfaceColor(),
    )
}
