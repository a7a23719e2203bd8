@file:JvmName("ComposableSingletons\$GenesisScreenKt")

package com.garmin.android.apps.ui.patterns

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.FeaturesGroup
import com.garmin.android.apps.icon.gdsicons.features.healthSnapshot
import com.garmin.android.apps.ui.catalog.library.examples.IndexedProvider
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withSecondaryColor

/** Composable that draws nothing. */
@JvmField
val emptyGenesisContent: @Composable () -> Unit = {}

/** Another composable that draws nothing. */
@JvmField
val emptyGenesisContentAlt: @Composable () -> Unit = {}

/** Sample extra content: a horizontally padded line of text. */
@JvmField
val genesisExtraContent: @Composable () -> Unit = {
    val style = DefaultType.bodyMedium.withSecondaryColor()
    Text(
        text = "Some extra content",
        modifier = Modifier.padding(horizontal = DefaultDimensions.spacing.screenEdge),
        style = style,
    )
}

/** Sample screen with title, short description and extra content. */
@JvmField
val genesisScreenSample: @Composable () -> Unit = {
    GenesisScreen(
        imageVector = FeaturesGroup.healthSnapshot,
        title = "Lorem Ipsum",
        subtitle = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
        actionText = "Action",
        onClick = remember { { IndexedProvider(12)() } },
        content = genesisExtraContent,
    )
}

/** Sample screen with a long description and no extra content. */
@JvmField
val genesisScreenLongDescriptionSample: @Composable () -> Unit = {
    GenesisScreen(
        imageVector = FeaturesGroup.healthSnapshot,
        title = "Lorem Ipsum",
        subtitle = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.Lorem ipsum dolor sit amet, consectetur adipiscing elit.Lorem ipsum dolor sit amet, consectetur adipiscing elit.Lorem ipsum dolor sit amet, consectetur adipiscing elit.Lorem ipsum dolor sit amet, consectetur.",
        actionText = "Action",
        onClick = remember { { IndexedProvider(13)() } },
    )
}

/** Sample screen without a title and without extra content. */
@JvmField
val genesisScreenNoTitleSample: @Composable () -> Unit = {
    GenesisScreen(
        imageVector = FeaturesGroup.healthSnapshot,
        subtitle = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.Lorem ipsum dolor sit amet, consectetur adipiscing elit.Lorem ipsum dolor sit amet, consectetur adipiscing elit.Lorem ipsum dolor sit amet, consectetur adipiscing elit.Lorem ipsum dolor sit amet, consectetur.",
        actionText = "Action",
        onClick = remember { { IndexedProvider(14)() } },
    )
}
