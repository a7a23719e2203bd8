/*
 * Draws the app's bottom bar: a 1 dp divider above a Box that layers a Material 3 NavigationBar
 * and a floating start button drawn on top of it. Each TopLevelDestination becomes an item whose
 * click goes to onNavigateToDestination. An item is marked selected when its route appears in
 * currentDestination's hierarchy. An inert item fills the middle slot beneath the centered button,
 * and the button's click goes to onStartNewActivity.
 */
package com.garmin.android.apps.golf.v3.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.ui.common.nonScaledSp
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

val navigationBarLambda: @Composable () -> Unit = {

}

/**
 * Holds no state: selection is worked out again from currentDestination on each recomposition, and
 * clicks are passed up, so the caller owns navigation.
 */
@Composable
internal fun GolfNavigationBar(
    destinations: List<TopLevelDestination>,
    onNavigateToDestination: (TopLevelDestination) -> Unit,
    onStartNewActivity: () -> Unit,
    currentDestination: NavDestination?,
) {
    // One color set, shared by every real item; the placeholder keeps the Material defaults.
    val itemColors = NavigationBarItemColors(
        selectedIconColor = ScorecardShotsMapCallbacks.getOnSurfaceColor(),
        selectedTextColor = ScorecardShotsMapCallbacks.getDividerColor(),
        selectedIndicatorColor = ComposeUtils.surfaceColor(),
        unselectedIconColor = ScorecardShotsMapCallbacks.getSurfaceVariantColor(),
        unselectedTextColor = ScorecardShotsMapCallbacks.getSurfaceVariantColor(),
        disabledIconColor = ScorecardShotsMapCallbacks.getDividerColor(),
        disabledTextColor = ScorecardShotsMapCallbacks.getDividerColor()
    )

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        HorizontalDivider(thickness = 1.dp, color = colorResource(id = R.color.light_gray_0))
        Box(contentAlignment = Alignment.TopStart) {
            NavigationBar(
                containerColor = ScorecardShotsMapCallbacks.getOutlineColor()
            ) {
                // With the four TopLevelDestination entries the slots come out as ACTIVITY, STATS,
                // empty, PROFILE, SETTINGS, so the gap is the middle of five; a list shorter than
                // three gets no gap.
                destinations.forEachIndexed { index, destination ->
                    // Placeholder item at index 2, leaving room for the centered start button
                    if (index == 2) {
                        // Unselected, with an empty icon and a no-op click, it still takes an
                        // equal share of the bar's width.
                        NavigationBarItem(
                            selected = false,
                            onClick = { /* do nothing */ },
                            icon = {}
                        )
                    }
                    // hierarchy covers the destination and its parent graphs, so a screen nested
                    // in a tab's graph still marks that tab; a null currentDestination yields
                    // null, which == true turns into false.
                    val isSelected = currentDestination?.hierarchy?.any {
                        it.route == destination.route
                    } == true

                    // Only the outer edges are inset by the radius spacing: index 0 at the start
                    // and the last index at the end; a one-item list gets both.
                    val paddingModifier = Modifier
                        .padding(
                            start = if(index == 0) { DefaultDimensions.spacing.radius } else { 0.dp },
                            end = if(index == destinations.size - 1) { DefaultDimensions.spacing.radius } else { 0.dp }
                        )

                    NavigationBarItem(
                        selected = isSelected,
                        onClick = { onNavigateToDestination(destination) },
                        icon = destination.icon,
                        colors = itemColors,
                        modifier = paddingModifier,
                        label = {
                            Text(
                                text = destination.label(),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                fontSize = 12.nonScaledSp
                            )
                        }
                    )
                }
            }
            // Drawn after the bar in the Box, so it sits on top; padding it by the bar's default
            // window insets keeps its center in line with the item row when a system inset is
            // present.
            StartNewActivityButton(
                modifier = Modifier
                    .align(alignment = Alignment.Center)
                    .windowInsetsPadding(NavigationBarDefaults.windowInsets),
                onClick = { onStartNewActivity() }
            )
        }
    }
}
