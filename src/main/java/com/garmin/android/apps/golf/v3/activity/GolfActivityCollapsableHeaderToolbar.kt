/*
 * Builds a golf-activity header for a collapsing toolbar by filling the slots of
 * CollapsableHeaderToolbar with an icon and a title block. The first overload only unpacks a
 * GolfActivityCollapsableHeaderToolbarData and forwards to the second, which does the layout. The
 * header slot checks isDeviceInLandScapeMode on each composition and picks a Row or a Column. Both
 * branches show the same circle icon, spacer and GolfActivityTitles with identical text styles,
 * differing only in spacer axis and title alignment.
 */
package com.garmin.android.apps.golf.v3.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.isDeviceInLandScapeMode
import com.garmin.android.apps.golf.v3.ui.widget.IconCirclePainter
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * Convenience overload that unpacks the data holder, its icon included
 */
@Composable
fun GolfActivityCollapsableHeaderToolbar(
    data: GolfActivityCollapsableHeaderToolbarData,
    actions: @Composable RowScope.() -> Unit,
    onNavigateBack: () -> Unit,
    content: @Composable () -> Unit
) {
    // Named arguments spell out the field-to-parameter mapping; the data's activityIconResource
    // becomes iconRes.
    GolfActivityCollapsableHeaderToolbar(
        headerToolbarTitle = data.headerToolbarTitle,
        headerToolbarSubtitle = data.headerToolbarSubtitle,
        activityPrimaryTitle = data.activityPrimaryTitle,
        activitySecondaryTitles = data.activitySecondaryTitles,
        iconRes = data.activityIconResource,
        actions = actions,
        onNavigateBack = onNavigateBack,
        content = content
    )
}

/**
 * Lays out the header from plain values; iconRes must be a drawable resource id, since both
 * orientations pass it to painterResource.
 */
@Composable
fun GolfActivityCollapsableHeaderToolbar(
    headerToolbarTitle: String,
    headerToolbarSubtitle: String,
    activityPrimaryTitle: String,
    activitySecondaryTitles: List<String>,
    iconRes: Int,
    actions: @Composable RowScope.() -> Unit,
    onNavigateBack: () -> Unit,
    content: @Composable () -> Unit
) {
    // Arguments are passed by position, so their order must match CollapsableHeaderToolbar's
    // parameter list: back handler, actions, title, subtitle, header slot, the topographic-lines
    // painter, then a slot wrapping content.
    CollapsableHeaderToolbar(
        onNavigateBack,
        actions,
        headerToolbarTitle,
        headerToolbarSubtitle,
        {
            // In landscape the icon sits beside the titles, otherwise above them
            if (isDeviceInLandScapeMode()) {
                // The Row spans the full width and centres icon and titles as one group,
                // top-aligned so both share a top edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    IconCirclePainter(painterResource(iconRes))
                    // The gap sits between side-by-side children, hence width; the portrait branch
                    // uses height instead.
                    Spacer(Modifier.width(DefaultDimensions.spacing.medium))
                    // Titles are start-aligned here because they sit beside the icon rather than
                    // under it.
                    GolfActivityTitles(
                        primaryTitle = activityPrimaryTitle,
                        primaryTextStyle = DefaultType.titleMedium.withMediumWeight().withPrimaryColor(),
                        subtitles = activitySecondaryTitles,
                        subtitleTextStyle = DefaultType.bodyMedium.withSecondaryColor(),
                        vertical = Arrangement.spacedBy(DefaultDimensions.spacing.small, Alignment.Bottom),
                        horizontal = Alignment.Start
                    )
                }
            } else {
                // The Column centres its children horizontally and pushes them to the bottom of
                // the available height.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    IconCirclePainter(painterResource(iconRes))
                    Spacer(Modifier.height(DefaultDimensions.spacing.medium))
                    // Same titles and styles as the landscape call but centred under the icon; a
                    // style change in one call must be repeated in the other to keep both
                    // orientations matching.
                    GolfActivityTitles(
                        primaryTitle = activityPrimaryTitle,
                        primaryTextStyle = DefaultType.titleMedium.withMediumWeight().withPrimaryColor(),
                        subtitles = activitySecondaryTitles,
                        subtitleTextStyle = DefaultType.bodyMedium.withSecondaryColor(),
                        vertical = Arrangement.spacedBy(DefaultDimensions.spacing.small, Alignment.Bottom),
                        horizontal = Alignment.CenterHorizontally
                    )
                }
            }
        },
        painterResource(R.drawable.topographiclines),
        { content() }
    )
}
