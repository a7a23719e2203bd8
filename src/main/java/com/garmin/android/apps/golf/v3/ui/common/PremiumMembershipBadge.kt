/*
 * Draws a membership icon inside a rounded surface, using the app's surface and text colours.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.theme.Gds

@Composable
@JvmName("PremiumMembershipBadge")
fun PremiumMembershipBadge(
    modifier: Modifier,
    width: Dp,
    height: Dp,
    padding: Dp = Gds.defaultDimensions.radius.small
) {
    // Width is used only as the corner radius. Compose shrinks radii that would overlap, so any
    // width of at least half the badge's smaller side gives fully round ends.
    val shape = RoundedCornerShape(width)

    Surface(
        modifier = modifier,
        shape = shape,
        color = ComposeUtils.surfaceColor(),
    ) {
        // The icon is a square with side height and padding on every side, so the badge measures
        // height plus twice the padding.
        Icon(
            painter = painterResource(id = R.drawable.icon_membership_black),
            contentDescription = stringResource(id = R.string.golf_title_membership_required),
            modifier = Modifier
                .padding(padding)
                .size(height),
            tint = ComposeUtils.getTextColor(),
        )
    }
}
