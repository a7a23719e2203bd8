package com.garmin.android.apps.ui.catalog.navigation

import androidx.navigation.NavHostController

/**
 * Holds the controller used for Catalog navigation.
 *
 * @property navController Catalog navigation host controller.
 */
class CatalogNavigationActions(
    val navController: NavHostController,
)
