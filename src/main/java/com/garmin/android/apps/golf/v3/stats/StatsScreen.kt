/*
 * Lays out a stats menu as a vertically scrolling column of three tappable cards. Each card pairs
 * a localized title and a tinted icon with one of the caller's navigation callbacks. The
 * composable keeps no state of its own beyond the remembered scroll position. Selecting a card
 * only invokes the matching lambda, so what navigation actually does is left to the caller.
 */
package com.garmin.android.apps.golf.v3.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.ui.common.ActionCard
import com.garmin.android.apps.ui.theme.Gds

/**
 * The stats screen content composable.
 *
 * @param onNavigateToPerformanceStats Called when the user selects the Performance Stats option.
 */
@Composable
fun StatsScreen(
    onNavigateToPerformanceStats: () -> Unit,
    onNavigateToCourseStats: () -> Unit,
    onNavigateToClubStats: () -> Unit
) {
    // The design-system spacing is read once so the outer padding and the gaps between cards share
    // the same large step.
    val sp = Gds.defaultDimensions.spacing
    // The scroll modifier comes before padding, so the padding sits inside the scrolling content
    // and scrolls with the cards instead of staying fixed at the viewport edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(sp.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The subtitle is null, and the icon has no content description, which marks it as
        // decorative for accessibility services. Its 40 dp top padding pushes it toward the bottom
        // of the card.
        ActionCard(
                title = stringResource(R.string.lbl_performance_stats),
                subtitle = null,
                onCardClicked = onNavigateToPerformanceStats,
                content = {
                    Icon(
                            painter = painterResource(R.drawable.stats_unfilled),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 12.dp, top = 40.dp, bottom = 4.dp),
                            tint = Gds.colors.icon.base
                    )
                }
        )

        // Spacers go only between cards, not after the last one, so the bottom gap comes from the
        // column padding alone.
        Spacer(Modifier.height(sp.large))

        // The course card uses the same layout as the performance card, but with the pin icon and
        // the course callback.
        ActionCard(
                title = stringResource(R.string.golf_courses_component_title_a),
                subtitle = null,
                onCardClicked = onNavigateToCourseStats,
                content = {
                    Icon(
                            painter = painterResource(R.drawable.golf_pin),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 12.dp, top = 40.dp, bottom = 4.dp),
                            tint = Gds.colors.icon.base
                    )
                }
        )

        Spacer(Modifier.height(sp.large))

        // Arrangement.Top adds no gaps of its own, so a new card needs both this block and a
        // spacer before it.
        ActionCard(
                title = stringResource(R.string.lbl_club_stats),
                subtitle = null,
                onCardClicked = onNavigateToClubStats,
                content = {
                    Icon(
                            painter = painterResource(R.drawable.icon_club),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 12.dp, top = 40.dp, bottom = 4.dp),
                            tint = Gds.colors.icon.base
                    )
                }
        )
    }
}

// Preview content for the stats screen with no-op navigation callbacks.
private val statsScreenPreview: @Composable () -> Unit = {
    StatsScreen(
            onNavigateToPerformanceStats = {},
            onNavigateToCourseStats = {},
            onNavigateToClubStats = {}
    )
}
