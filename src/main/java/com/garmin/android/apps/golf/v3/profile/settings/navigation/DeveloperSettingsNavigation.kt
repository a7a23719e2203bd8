package com.garmin.android.apps.golf.v3.profile.settings.navigation

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import app.ui.actions.ActionRunner
import com.garmin.android.apps.golf.v3.device.CompanionDeviceUtils
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperSettingViewModel
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperSettingsScreen
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackReminderUtil

import java.util.Locale

/**
 * Wires the developer settings screen to its view model. Every toggle goes through
 * [DeveloperSettingChangeHandler], whose action numbers pick the setting; the rows that open a
 * screen go to the settings graph's developer routes or to [ActionRunner]'s developer actions.
 * The screen's "show app feedback page" and "home tee hero test" rows have no launcher in the
 * tree and do nothing here. Settings of another version of this screen (API gateway location,
 * CORS migration, VUG and Odvoo overrides, cache and map flags, score sharing tests) have no row
 * or view model state here and are not wired.
 */
fun NavGraphBuilder.developerSettingsScreen(navController: NavController) {
    // This route string is the key other destinations must pass to navigate here.
    composable(route = "developerSettings") {
        val context = LocalContext.current
        // Inside a composable destination, viewModel() is scoped to this back stack entry. Its
        // state survives recomposition and configuration change, and it is cleared when the entry
        // is popped.
        val viewModel: DeveloperSettingViewModel = viewModel()
        // The reference resolves to the no-argument popBackStack overload, and its Boolean result
        // is dropped. Remembering it keyed on navController keeps the same lambda across
        // recompositions, so the screen is not handed a new callback each time.
        val onBackClick: () -> Unit = remember(navController) { { navController.popBackStack() } }
        // Reading .value on a Compose State during composition subscribes this destination, so
        // each toggle change in the view model recomposes it.
        val selectedEnvironment = viewModel.environment
        val mockSubscriptionFlag = viewModel.mockSubscriptionEnabled
        // collectAsState on a StateFlow starts from the flow's current value, so the last
        // submission date is shown without a blank first frame.
        val lastFeedbackSubmission = FeedbackReminderUtil.reminderDate.collectAsState().value
        // Compares against the two-letter country code of Locale.CHINA, "CN". Any other country
        // value, including an empty one, hides the Chinese settings.
        val showChineseExperimentalSettings = viewModel.country == Locale.CHINA.country
        val useOmtDemoForUploadConfig = viewModel.enableOmtDemoForUploadConfig
        val ignoreGcsFeedbackStatus = viewModel.ignoreGcsFeedbackStatus
        val bypassGcmCompatibilityCheck = viewModel.bypassGcmCompatibilityCheck
        val trainingModeTestShot = viewModel.trainingModeTestShot
        // Until the data store's first emission these switches read false, so they can briefly
        // show off even when the stored setting is on.
        val forceSatelliteUpdateAvailable =
            viewModel.forceSatelliteUpdateAvailableFlow.collectAsState(initial = false).value
        val forceGreenContourDownloadFailure =
            viewModel.forceGreenContourDownloadFailureFlow.collectAsState(initial = false).value
        val bypassSubscriptionDeviceRegister =
            viewModel.bypassSubscriptionDeviceRegisterFlow.collectAsState(initial = false).value
        val isClubSimulationLocationEnabled = viewModel.clubSimulationLocation
        val isClubSimulationSensorIdDataEnabled = viewModel.clubSimulationSensorIdData
        val isAlwaysShowWhatsNewEnabled = viewModel.alwaysShowWhatsNew
        // Bound references are remembered per view model instance, so these stay stable parameters
        // and DeveloperSettingsScreen can skip work when they are unchanged.
        val onRefreshUserInfo = remember(viewModel) { viewModel::refreshUserProfile }
        val onUpdateOnDemandResources = remember(viewModel) { viewModel::loadOnDemandResources }
        // Each callback is remembered with the object it captures as key: navController, viewModel
        // or context. It is rebuilt only when that object changes.
        DeveloperSettingsScreen(
            onNavigateBack = onBackClick,
            onSwitchEnvironment = remember(viewModel) { DeveloperSettingChangeHandler(viewModel, 0) },
            currentEnvironment = selectedEnvironment,
            onAddFakeActivity = remember(navController) {
                { navController.navigate(DEVELOPER_FAKE_ACTIVITY_ROUTE) }
            },
            onApiStatusClicked = remember(navController) {
                { navController.navigate(DEVELOPER_API_STATUS_ROUTE) }
            },
            onRemoteConfig = remember(navController) {
                { navController.navigate(DEVELOPER_REMOTE_CONFIG_ROUTE) }
            },
            onConfigSubscription = remember(viewModel) { DeveloperSettingChangeHandler(viewModel, 7) },
            isPremium = viewModel.premiumSubscriber,
            mockSubscriptionEnabled = mockSubscriptionFlag,
            onEnableMockSubscriptionFlow = remember(viewModel) { DeveloperSettingChangeHandler(viewModel, 8) },
            time = lastFeedbackSubmission,
            // GCM's app gateway at its device list (screen 0) and at its add-device page (screen 2)
            onShowGCMDeviceList = remember(context) { ActionRunner(context, 17) },
            onPairDeviceOnGCM = remember(context) { ActionRunner(context, 18) },
            onClearDeviceLinks = remember { { CompanionDeviceUtils.disassociateAll() } },
            // No feedback page launcher exists in the tree, so this row does nothing.
            onShowAppFeedbackPage = remember { {} },
            chinaNetworkEnabled = showChineseExperimentalSettings,
            onEnableChinaNetwork = remember(viewModel) { DeveloperSettingChangeHandler(viewModel, 6) },
            omtDemoEnabled = useOmtDemoForUploadConfig,
            onEnabledOMTDemo = remember(viewModel) { DeveloperSettingChangeHandler(viewModel, 9) },
            // The remote feedback loop overwrite is the switch that ignores GCS's feedback status.
            remoteFeedbackLoopEnabled = ignoreGcsFeedbackStatus,
            onEnabledRemoteFeedbackLoop = remember(viewModel) { DeveloperSettingChangeHandler(viewModel, 10) },
            gcmCompatibilityBypass = bypassGcmCompatibilityCheck,
            onBypassGCMCompatibilityCheck = remember(viewModel) { DeveloperSettingChangeHandler(viewModel, 11) },
            tmFakeShotEnabled = trainingModeTestShot,
            onEnableTMFakeShotButton = remember(viewModel) { DeveloperSettingChangeHandler(viewModel, 12) },
            satelliteDownloadFailure = viewModel.forceSatelliteDownloadFailure,
            onEnableForceSatelliteDownloadFailure = remember(viewModel) { DeveloperSettingChangeHandler(viewModel, 14) },
            satelliteUpdateAvailable = forceSatelliteUpdateAvailable,
            onEnableForceSatelliteUpdateAvailable = remember(viewModel) { DeveloperSettingChangeHandler(viewModel, 16) },
            greenContourFailure = forceGreenContourDownloadFailure,
            onEnableForceGreenContourDownloadFailure = remember(viewModel) { DeveloperSettingChangeHandler(viewModel, 1) },
            simulateClubLocation = isClubSimulationLocationEnabled,
            onEnableSimulateClubLocation = remember(viewModel) { DeveloperSettingChangeHandler(viewModel, 13) },
            simulateClubSensorIdData = isClubSimulationSensorIdDataEnabled,
            onEnableSimulateClubSensorIdData = remember(viewModel) { DeveloperSettingChangeHandler(viewModel, 15) },
            forceShowNotificationBanners = viewModel.forceShowNotificationBanners,
            onEnableForceShowNotificationBanners = remember(viewModel) { DeveloperSettingChangeHandler(viewModel, 2) },
            alwaysShowWhatsNew = isAlwaysShowWhatsNewEnabled,
            onEnableAlwaysShowWhatsNew = remember(viewModel) { DeveloperSettingChangeHandler(viewModel, 3) },
            addFakeG82TrainingSessions = viewModel.addFakeG82TrainingSessions,
            onEnableAddFakeG82TrainingSessions = remember(viewModel) { DeveloperSettingChangeHandler(viewModel, 4) },
            bypassSubscriptionDeviceRegister = bypassSubscriptionDeviceRegister,
            onSetBypassSubscriptionDeviceRegister = remember(viewModel) { DeveloperSettingChangeHandler(viewModel, 5) },
            onTestSolriNo = remember(context) { ActionRunner(context, 11) },
            // No home tee hero test launcher exists in the tree, so this row does nothing.
            onHomeTeeHeroTest = remember { {} },
            onTestFindMyGarmin = remember(context) { ActionRunner(context, 13) },
            onShowAccountInformationDetails = remember(navController) {
                { navController.navigate(DEVELOPER_ACCOUNT_INFORMATION_ROUTE) }
            },
            onTestCalendarPermission = remember(context) { ActionRunner(context, 14) },
            onCalibrateCourseStatsChart = remember(context) { ActionRunner(context, 15) },
            onSetLocalFeedbackLoopToTrue = remember(viewModel) { { viewModel.setLocalFeedbackLoopToTrue() } },
            testInProgressAnimation = remember(context) { ActionRunner(context, 16) },
            refreshUserProfile = onRefreshUserInfo,
            loadOnDemandResources = onUpdateOnDemandResources,
        )
    }
}
