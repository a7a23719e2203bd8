/*
 * Registers the legal destination and gives LegalScreen its link callbacks. Back pops the stack,
 * and each of the other links runs an action runner built from the current Context.
 */
package com.garmin.android.apps.golf.v3.profile.settings.navigation

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.ui.actions.ActionRunner
import com.garmin.android.apps.golf.v3.childaccounts.ChildAccountsActionRunner
import com.garmin.android.apps.golf.v3.profile.settings.LegalScreen

fun NavGraphBuilder.legalScreen(navController: NavController) {
    composable(
        route = Navigator.Composables.LEGAL,
    ) {

        val context = LocalContext.current
        LegalScreen(
            back = { navController.popBackStack() },
            onNavigateToEula = remember(context) { ActionRunner(context, 19) },
            onNavigateToPrivacyPolicy = remember(context) { ActionRunner(context, 20) },
            onNavigateToSecurityPolicy = remember(context) { ActionRunner(context, 21) },
            onNavigateToCopyright = remember(context, navController) { { ChildAccountsActionRunner(10, context, navController)() } }
        )
    }
}
