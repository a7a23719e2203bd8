package com.garmin.android.apps.golf.v3.profile.settings.navigation

import android.os.Parcelable
import androidx.navigation.NavController

/**
 * Opens [route] with launchSingleTop, so a destination already on top is reused instead of
 * stacked again. The selected row the downloaded-courses screen hands over goes along on the new
 * entry's saved state under [SELECTED_ROW_KEY] (a placeholder key: no screen reads it yet).
 */
fun NavController.navigateSingleTopTo(route: String, selectedRow: Parcelable?) {
    navigate(route) { launchSingleTop = true }
    currentBackStackEntry?.savedStateHandle?.set(SELECTED_ROW_KEY, selectedRow)
}

/** Saved-state key of the row handed over by [navigateSingleTopTo]. */
const val SELECTED_ROW_KEY = "selected_row"
