package com.garmin.android.apps.golf.v3.badge

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.badge.data.EarnedBadge

/**
 * The Earned tab of the badge page: one BadgeView per earned badge (a tap passes its badge id), then the
 * footer. More badges are asked for once the last badge is shown, as on the Available tab. toggleExpanded is taken
 * for the callers' form; no file states what expands here, so nothing calls it.
 */
@Composable
fun EarnedBadgesPage(
    modifier: Modifier,
    earnedBadges: List<EarnedBadge>,
    toggleExpanded: () -> Unit,
    onLoadMoreBadges: () -> Unit,
    onViewEarnedBadgeDetail: (badgeId: Int) -> Unit,
    footerContent: @Composable () -> Unit,
) {
    LazyColumn(modifier = modifier) {
        itemsIndexed(earnedBadges) { index, badge ->
            BadgeView(earnedBadge = badge, showName = true, onClick = onViewEarnedBadgeDetail)
            if (index == earnedBadges.size - 1) {
                LaunchedEffect(Unit) {
                    onLoadMoreBadges()
                }
            }
        }
        item {
            footerContent()
        }
    }
}
