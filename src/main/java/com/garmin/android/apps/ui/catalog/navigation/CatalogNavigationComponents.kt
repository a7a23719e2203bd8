/*
 * Renders the Catalog bottom bar from the shared topLevelDestinations list, matching the current
 * destination to an entry by the class of its route rather than by route values. The bar is
 * visible only when some entry matches; each item hands its destination to the caller's callback
 * and leaves navigation to it. Per-item selection only changes the icon tint and label colour.
 */
package com.garmin.android.apps.ui.catalog.navigation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import com.garmin.android.apps.ui.theme.Gds

/**
 * Bottom navigation bar for the Catalog.
 *
 * @param currentDestination Current Catalog navigation destination.
 * @param navigateToTopLevelDestination Callback used when a top-level destination is selected.
 */
@Composable
fun CatalogBottomNavigationBar(
    currentDestination: NavDestination?,
    navigateToTopLevelDestination: (CatalogTopLevelDestination) -> Unit,
) {
    // The bar is only shown while the current destination is one of the top-level destinations.
    val isVisible = topLevelDestinations.any { destination ->
        currentDestination?.hasRoute(destination.route::class) == true
    }
    // A null currentDestination makes every hasRoute check yield null, which fails the == true
    // test, so the bar is hidden.
    if (isVisible) {
        NavigationBar(
            modifier = Modifier.fillMaxWidth(),
            containerColor = Gds.colors.backgrounds.raised,
        ) {
            // Items appear in list order, so Home comes before Search.
            topLevelDestinations.forEach { destination ->
                val isSelected = currentDestination?.hasRoute(destination.route::class) == true
                // The item is always passed selected = false, so any highlighting comes from the
                // colours chosen below.
                NavigationBarItem(
                    selected = false,
                    onClick = { navigateToTopLevelDestination(destination) },
                    icon = {
                        val tint = if (isSelected) {
                            // A matching route gets the pressed icon colour, any other route the
                            // base colour.
                            Gds.colors.icon.pressed
                        } else {
                            Gds.colors.icon.base
                        }
                        Icon(
                            imageVector = destination.selectedIcon,
                            contentDescription = destination.iconTextId,
                            tint = tint,
                        )
                    },
                    label = {
                        val style = Gds.defaultType.bodyLarge
                        val color = if (isSelected) {
                            // The label colour follows the same match, using the pressed text
                            // colour or else the hover one.
                            Gds.colors.text.pressed
                        } else {
                            Gds.colors.text.hover
                        }
                        Text(
                            text = destination.iconTextId,
                            color = color,
                            style = style,
                        )
                    },
                )
            }
        }
    }
}
