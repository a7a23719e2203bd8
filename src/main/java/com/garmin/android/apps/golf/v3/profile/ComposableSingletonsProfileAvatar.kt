/*
 * Holds two composable lambdas as top-level values, so the same instance is reused wherever they
 * are passed. The first draws the edit icon inside a button's row. The second draws a
 * ProfileAvatar with a sample name and an empty image URL. Both take their colours from
 * ScorecardShotsMapCallbacks. The avatar also picks its background from the system theme each time
 * it composes.
 */
package com.garmin.android.apps.golf.v3.profile

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.edit
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor

/**
 * Simple [Composable] with [Icon] in a [RowScope].
 * Used as content of a button.
 */
internal val editPhotoIconLambda: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = GdsIcons.edit,
        contentDescription = stringResource(R.string.lbl_edit_photo),
        modifier = Modifier.size(DefaultDimensions.icon.large),
        tint = ScorecardShotsMapCallbacks.getIconTintColor()
    )
}

/**
 * [ProfileAvatar] with name "John Doe" and no avatar.
 */
internal val johnDoeAvatarLambda: @Composable () -> Unit = {
    ProfileAvatar(
        size = 24.dp,
        imageUrl = "",
        name = "John Doe",
        textStyle = withPrimaryColor(DefaultType.labelSmall),
        backgroundColor = if (isSystemInDarkTheme()) {
            // isSystemInDarkTheme is read during composition, so a theme change recomposes this
            // lambda and switches between the two colour resources.
            colorResource(R.color.gray_40_static)
        } else {
            // In the light theme the lighter gray_25_static resource fills the circle, while the
            // 1.dp border keeps its colour from getOutlineColor.
            colorResource(R.color.gray_25_static)
        },
        contentColor = ScorecardShotsMapCallbacks.getOutlineColor(currentComposer, Gds.colors),
        borderWidth = 1.dp
    )
}
