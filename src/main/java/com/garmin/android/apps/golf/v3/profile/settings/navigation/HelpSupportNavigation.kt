/*
 * Registers the help and support part of the settings navigation graph: a hub screen plus app
 * diagnostics, diagnostic report and product support destinations. The hub's callbacks call the
 * NavController helpers at the bottom of the file. Those helpers navigate by the same literal
 * route strings the destinations are registered under, so the two must stay in sync. Each
 * destination gets its own view model, maps back to popBackStack, and forwards screen actions to
 * view model calls.
 */
package com.garmin.android.apps.golf.v3.profile.settings.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceDashboardViewModel
import com.garmin.android.apps.golf.v3.activity.navigation.NavigationActionHandler
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.AppDiagnosticViewModel
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.AppDiagnosticsScreen
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.DiagnosticReportScreen
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.DiagnosticReportViewModel
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.HelpSupportScreen
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.ProductSupportScreen

fun NavGraphBuilder.helpSupportScreen(
    navController: NavController,
) {
    // Only this route comes from Routes; the other three are string literals repeated in the
    // navigate helpers below.
    composable(route = Routes.HELP_SUPPORT) {
        val context = LocalContext.current

        // The map error handler is built inside remember(context), so it is created again only
        // when the context changes, not on every recomposition.
        HelpSupportScreen(
            back = {
                navController.popBackStack()
            },
            onNavigateToAppDiagnostics = {
                navController.navigateToAppDiagnostics()
            },
            onNavigateToDiagnosticReport = {
                navController.navigateToDiagnosticReport()
            },
            onNavigateToProductSupport = {
                navController.navigateToProductSupport()
            },
            onClickReportMapError = remember(context) { NavigationActionHandler(context, 4) },
        )
    }

    // Must match the string used by navigateToAppDiagnostics.
    composable(route = "app_diagnostics_route") {
        // viewModel() here is scoped to this back stack entry, so the instance lasts while the
        // destination stays on the stack.
        val viewModel: AppDiagnosticViewModel = viewModel()

        AppDiagnosticsScreen(
            back = {
                navController.popBackStack()
            },
            shareReport = {
                viewModel.createZipFileAndShare()
            }
        )
    }

    composable(route = "diagnostic_report_route") {
        val viewModel: DiagnosticReportViewModel = viewModel()

        DiagnosticReportScreen(
            reportState = viewModel.reportStates.observeAsState().value,
            onNavigateBack = {
                navController.popBackStack()
            },
            onSendReport = { dialogBoxState ->
                viewModel.startLogUpload(dialogBoxState)
            }
        )
    }

    composable(route = "product_support_route") {
        val context = LocalContext.current
        val viewModel: DeviceDashboardViewModel = viewModel()

        // Refresh the user's devices once when the screen is first shown.
        LaunchedEffect(Unit) {
            viewModel.refreshUserDevicesFromGC()
        }

        val isLoading: Boolean = viewModel.isLoading.value
        // Falls back to an empty list while the LiveData has no value yet, so the screen always
        // gets a non-null list.
        val deviceList = viewModel.userDevicesLiveData.observeAsState().value ?: emptyList()

        ProductSupportScreen(
            isLoading = isLoading,
            deviceData = deviceList,
            onProductSupportItemClick = remember(context) { NavigationActionHandler(context, 5) },
            back = {
                navController.popBackStack()
            }
        )
    }
}

/**
 * Navigates without options, so each call pushes a new entry onto the back stack.
 */
fun NavController.navigateToAppDiagnostics() {
    navigate("app_diagnostics_route")
}

fun NavController.navigateToDiagnosticReport() {
    navigate("diagnostic_report_route")
}

fun NavController.navigateToProductSupport() {
    navigate("product_support_route")
}
