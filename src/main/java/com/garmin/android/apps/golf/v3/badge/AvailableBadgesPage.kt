/*
 * Shows the badges the user has not yet earned as a lazily built list, or an empty state when
 * there are none. The caller owns the badge data and paging: this page only reads the list it is
 * given and reports events back through its callbacks. A row click passes that badge's id, the
 * empty-state button opens the earned badges, and composing the final row asks the caller to load
 * more.
 */
package com.garmin.android.apps.golf.v3.badge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.badge.data.AvailableBadge
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.badges
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

@Composable
fun AvailableBadgesPage(
    modifier: Modifier,
    badges: List<AvailableBadge>,
    onViewEarnedBadges: () -> Unit,
    onBadgeClick: (badgeId: Int) -> Unit,
    onLoadMoreAvailableBadges: () -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // An empty list shows a centered congratulations message whose button calls
        // onViewEarnedBadges, so no load-more request is made from this branch.
        if (badges.isEmpty()) {
            BadgeEmptyState(
                modifier = Modifier.align(Alignment.Center),
                vector = GdsIcons.badges,
                title = stringResource(R.string.badges_congratulations),
                message = stringResource(R.string.golf_desc_all_available_golf_badge),
                buttonText = stringResource(R.string.lbl_view_your_earned_badges),
                onButtonClick = onViewEarnedBadges
            )
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding =
                    PaddingValues(vertical = DefaultDimensions.spacing.verticalGap)
            ) {
                // Null image URLs and descriptions become empty strings, every row is marked as
                // not earned, and the unnamed flag is badgeLimitCount > 1, so a limit of 1 gives
                // false and a limit of 3 gives true.
                itemsIndexed(badges) { index, badge ->
                    BadgeListRow(
                        Modifier,
                        badge.imageUrl.orEmpty(),
                        badge.name,
                        badge.points,
                        badge.description.orEmpty(),
                        badge.badgeLimitCount > 1,
                        isEarned = false,
                    ) {
                        onBadgeClick(badge.id)
                    }
                    // Ask for more badges once the last row is shown
                    if (index == badges.size - 1) {
                        // Keyed on Unit, this runs once each time the last row enters composition;
                        // after more badges arrive that row is no longer last, and the new last
                        // row triggers the next request.
                        LaunchedEffect(Unit) {
                            onLoadMoreAvailableBadges()
                        }
                    }
                }
            }
        }
    }
}
