/*
 * Shows a resume-or-end prompt as a SecondaryCard, where resume is the card's primary action and
 * end is its secondary action.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.ui.common.SecondaryCard
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.features.garminGolf

@Composable
fun ResumeOrEndActivityDialog(
    modifier: Modifier,
    title: String? = null,
    useIcon: Boolean,
    hideIcon: Boolean = false,
    primaryString: String,
    secondaryString: String,
    endButtonText: String,
    resumeButtonText: String,
    onEndClick: () -> Unit,
    onResumeClick: () -> Unit
) {
    // When useIcon is false, title is passed as the card's image URL and no icon is set. When
    // useIcon is true, the golf icon is shown unless hideIcon is set, in which case the card gets
    // neither an image nor an icon.
    SecondaryCard(
        modifier = modifier,
        imageUrl = if (useIcon) null else title,
        iconImage = if (useIcon && !hideIcon) { GdsIcons.garminGolf } else null,
        primaryText = primaryString,
        secondaryText = secondaryString,
        primaryActionLabel = resumeButtonText,
        secondaryActionLabel = endButtonText,
        primaryAction = onResumeClick,
        secondaryAction = onEndClick
    )
}
