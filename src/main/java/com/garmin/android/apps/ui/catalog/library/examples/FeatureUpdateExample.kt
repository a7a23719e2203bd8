package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only this variant passes onDismissClick; its background alpha 0xB2 (178/255, about 70%) makes it
 * partly see-through, unlike the opaque ones.
 */
@Suppress("ktlint:standard:property-naming")
internal val featureUpdateLambdaOne = @Composable {
    // Title only: without buttonText and onButtonClick this shows no action.
    FeatureUpdate(
        title = "Something to let you know",
        background = Color(0xFF87B2BF),
    )
}

@Suppress("ktlint:standard:property-naming")
internal val featureUpdateLambdaTwo = @Composable {
    FeatureUpdate(
        title = "Update available",
        buttonText = "Update",
        onButtonClick = {},
        background = Color(0xFF006B10),
    )
}

@Suppress("ktlint:standard:property-naming")
internal val featureUpdateLambdaThree = @Composable {
    FeatureUpdate(
        title = "Update available",
        buttonText = "Update",
        onButtonClick = {},
        background = Color(0xB2FFFFFF),
        onDismissClick = {}
    )
}
