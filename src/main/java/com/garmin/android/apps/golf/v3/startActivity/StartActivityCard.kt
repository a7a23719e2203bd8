/*
 * Renders one start-activity option as an ImageCard, taking the title and description strings from
 * the StartActivityType and passing the enabled, highlighted, tag and click values straight
 * through.
 */
package com.garmin.android.apps.golf.v3.startActivity

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.garmin.android.apps.golf.v3.startActivity.enums.StartActivityType
import com.garmin.android.apps.golf.v3.ui.common.ImageCard

@Composable
fun StartActivityCard(
    modifier: Modifier,
    type: StartActivityType,
    enabled: Boolean,
    highlighted: Boolean,
    tag: String?,
    backgroundImageId: Int?,
    onClick: () -> Unit
) {
    // A non-null backgroundImageId overrides the type's default picture, and null falls back to
    // type.imageResId; the title and description always come from the type.
    val backgroundImage = backgroundImageId ?: type.imageResId
    val titleResId = type.titleResId
    val descriptionResId = type.descriptionResId
    ImageCard(
        modifier = modifier,
        title = stringResource(titleResId),
        description = stringResource(descriptionResId),
        backgroundImage = backgroundImage,
        enabled = enabled,
        highlighted = highlighted,
        tag = tag,
        onCardClicked = onClick
    )
}
