package com.garmin.android.apps.ui.patterns.help

import androidx.navigation.NavHostController

class NavigateToActionListener(
    private val navController: NavHostController
) : HelpListener {
    override fun onAction(action: String) {
        navController.navigate(action) {
            // Reuses the destination when it is already on top rather than stacking a duplicate
            // copy.
            launchSingleTop = true
        }
    }
}
