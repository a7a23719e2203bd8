/*
 * Draws a banner made of two parts. The first is a row with a circular icon badge next to a title
 * and a message. The second is a clickable list item that shows an action label and calls onClick
 * when tapped. Both parts use the same outline color as background, so they read as one block.
 * Spacing and icon sizes come from the Gds default dimensions. The row and the list item are
 * emitted as siblings with no wrapping container, so how they stack depends on the layout of the
 * caller.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * A banner with an active button that can be clicked
 * @param bannerIcon The icon to display in the banner
 * @param bannerPrimaryString The primary text to display in the banner
 * @param bannerSecondaryString The secondary text to display in the banner
 * @param bannerLayoutContentString The text to display in the active button
 * @param onClick The action to perform when the button is clicked
 *
 */
@Composable
fun BannerWithActiveButton(
    bannerIcon: Painter,
    bannerPrimaryString: String,
    bannerSecondaryString: String,
    bannerLayoutContentString: String,
    onClick: () -> Unit
) {
    // The spacing and icon size groups are read once and shared by the row padding, the badge size
    // and the text padding below.
    val dimensions = Gds.defaultDimensions
    val gdsSpacing = dimensions.spacing
    val gdsIcon = dimensions.icon

    // Only the padded row is tinted here. The action list item below sets the same color through
    // its own container color, not through this modifier.
    Row(
        modifier = Modifier
            .background(ScorecardShotsMapCallbacks.getOutlineColor())
            .fillMaxWidth()
            .padding(gdsSpacing.large),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The badge is an extraLarge circle on the secondary surface color. It holds an icon sized
        // to large, so the circle shows a margin around the icon.
        Box(
            modifier = Modifier
                .size(gdsIcon.extraLarge)
                .clip(CircleShape)
                .background(Gds.colors.surface.secondary),
            contentAlignment = Alignment.Center
        ) {
            // The tint is one of two fixed colors, chosen by the system dark-theme setting rather
            // than by the Gds color scheme. The null content description leaves the icon out of
            // accessibility, so the text lines carry the meaning.
            Icon(
                painter = bannerIcon,
                contentDescription = null,
                modifier = Modifier.width(gdsIcon.large),
                tint = if (isSystemInDarkTheme()) Color(0xFFF28046) else Color(0xFFB44003)
            )
        }
        // The start padding separates the text column from the badge. Because of fillMaxWidth,
        // long text wraps instead of pushing past the row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = gdsSpacing.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = bannerPrimaryString, style = DefaultType.titleSmall.withPrimaryColor())
            Text(
                text = bannerSecondaryString,
                modifier = Modifier.padding(vertical = gdsSpacing.small),
                style = DefaultType.bodyLarge.withSecondaryColor()
            )
        }
    }

    // The whole list item is the tap target, not only its text. Taps on the row above do nothing.
    ListItem(
        headlineContent = {
            Text(
                text = bannerLayoutContentString,
                style = DefaultType.titleSmall.copy(color = ComposeUtils.getPrimaryAccentColor())
            )
        },
        modifier = Modifier.clickable { onClick() },
        colors = ListItemDefaults.colors(containerColor = ScorecardShotsMapCallbacks.getOutlineColor())
    )
}
