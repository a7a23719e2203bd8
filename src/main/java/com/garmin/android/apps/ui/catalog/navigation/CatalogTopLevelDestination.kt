package com.garmin.android.apps.ui.catalog.navigation

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Top-level Catalog destination model used by the bottom navigation.
 *
 * @property route Typed Navigation Compose route.
 * @property selectedIcon Icon displayed for the destination.
 * @property unselectedIcon Icon for the unselected state.
 * @property iconTextId Accessibility and label text for the destination.
 */
data class CatalogTopLevelDestination(
    val route: Route,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector,
    val iconTextId: String,
)
