@file:JvmName("CatalogNavigationActionsKt")

package com.garmin.android.apps.ui.catalog.navigation

import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.home
import com.garmin.android.apps.icon.gdsicons.app.getSearch

/**
 * Top-level destinations rendered in the Catalog bottom navigation bar.
 */
val topLevelDestinations: List<CatalogTopLevelDestination> = listOf(
    CatalogTopLevelDestination(
        route = Route.Home,
        selectedIcon = GdsIcons.home,
        unselectedIcon = GdsIcons.home,
        iconTextId = "Home",
    ),
    CatalogTopLevelDestination(
        route = Route.Search,
        selectedIcon = GdsIcons.getSearch(),
        unselectedIcon = GdsIcons.getSearch(),
        iconTextId = "Search",
    ),
)
