package com.garmin.android.apps.golf.v3.profile.settings.navigation

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperSettingViewModel
import com.garmin.android.apps.golf.v3.profile.settings.developer.DeveloperSettingsScreen
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackReminderUtil

import java.util.Locale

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
        val fakeSubscriptionFlag = viewModel.fakeSubscriptionEnabledAlias.value
        // collectAsState on a StateFlow starts from the flow's current value, so the last
        // submission date is shown without a blank first frame.
        val lastFeedbackSubmission = FeedbackReminderUtil.reminderDate.collectAsState().value
        // Compares against the two-letter country code of Locale.CHINA, "CN". Any other country
        // value, including an empty one, hides the Chinese settings.
        val showChineseExperimentalSettings = viewModel.country == Locale.CHINA.country
        val isVUGOverrideEnabled = viewModel.vugOverrideEnabledAlias.value
        val useOmtDemoForUploadConfig = viewModel.enableOmtDemoForUploadConfig
        val ignoreGcsFeedbackStatus = viewModel.ignoreGcsFeedbackStatus
        val bypassGcmCompatibilityCheck = viewModel.bypassGcmCompatibilityCheck
        val trainingModeTestShot = viewModel.trainingModeTestShot
        // The flow is itself held in a State. If the view model swaps in a new flow, collection
        // restarts on it. Until the first emission the switch reads false, so it can briefly show
        // off even when the stored setting is on.
        val forceGcMCacheClearOnAppStart =
            viewModel.forceGcmCacheClearFlow.value.collectAsState(initial = false).value
        val highResMapsOnly = viewModel.highResMapsOnlyFlow.value.collectAsState(initial = false).value
        val isClubSimulationLocationEnabled = viewModel.clubSimulationLocation
        val isClubSimulationSensorIdDataEnabled = viewModel.clubSimulationSensorIdData
        val isClubDistanceLimitOverrideEnabled = viewModel.clubDistanceLimitOverrideAlias.value
        val isAlwaysShowWhatsNewEnabled = viewModel.alwaysShowWhatsNew
        val isAIScorecardAlwaysShowEnabled = viewModel.aiScorecardAlwaysShowAlias.value
        val isOdvooOverrideEnabled = viewModel.odvooOverrideFlow.value.collectAsState(initial = false).value
        // Bound references are remembered per view model instance, so these stay stable parameters
        // and DeveloperSettingsScreen can skip work when they are unchanged.
        val onRefreshUserInfo = remember(viewModel) { viewModel::refreshUserProfile }
        val onUpdateOnDemandResources = remember(viewModel) { viewModel::loadOnDemandResources }
        // Each callback is remembered with the object it captures as key: navController, viewModel
        // or context. It is rebuilt only when that object changes. The feedback cooldown reset
        // captures none of them, so it has no key.
        DeveloperSettingsScreen(
            onBackClick = onBackClick,
            onEnvironmentChange = remember(viewModel) { { viewModel.changeEnvironment(it) } },
            selectedEnvironment = selectedEnvironment,
            onApiGatewayLocationClick = remember(navController) {
                { navController.navigateToApiGatewayLocationScreen() }
            },
            onCorsMigrationClick = remember(navController) {
                { navController.navigateToCorsMigrationScreen() }
            },
            onProductDisclosureGroupClick = remember(navController) {
                { navController.navigateToProductDisclosureGroup() }
            },
            onMockSubscriptionFlagChange = remember(viewModel) { { viewModel.setMockSubscriptionEnabled(it) } },
            mockSubscriptionFlag = mockSubscriptionFlag,
            fakeSubscriptionFlag = fakeSubscriptionFlag,
            onFakeSubscriptionFlagChange = remember(viewModel) { { viewModel.setFakeSubscriptionEnabled(it) } },
            lastFeedbackSubmission = lastFeedbackSubmission,
            onLaunchFeedback = remember(context) { { context.launchFeedback() } },
            remoteHoleLookupEntry = remember(context) { { context.navigateTo("remoteHoleLookupEntry") } },
            onResetFeedbackCooldown = remember { { FeedbackReminderUtil.resetCooldown() } },
            openCourseServiceDownloadUpgradeScreen = remember(navController) {
                { navController.navigateToCourseServiceDownloadUpgrade() }
            },
            showChineseExperimentalSettings = showChineseExperimentalSettings,
            onScoreShareAndExportGenerateFailFeatureChanged = remember(viewModel) {
                { viewModel.setScoreSharingExportGenerationFail(it) }
            },
            isVUGOverrideEnabled = isVUGOverrideEnabled,
            onVUGOverrideFlagChanged = remember(viewModel) { { viewModel.setVugOverrideEnabled(it) } },
            useOmtDemoForUploadConfig = useOmtDemoForUploadConfig,
            setUseOmtDemoForUploadConfig = remember(viewModel) { { viewModel.setEnableOmtDemoForUploadConfig(it) } },
            ignoreGcsFeedbackStatus = ignoreGcsFeedbackStatus,
            setIgnoreGcsFeedbackStatus = remember(viewModel) { { viewModel.setIgnoreGcsFeedbackStatus(it) } },
            bypassGcmCompatibilityCheck = bypassGcmCompatibilityCheck,
            setBypassGcmCompatibilityCheck = remember(viewModel) { { viewModel.setBypassGcmCompatibilityCheck(it) } },
            trainingModeTestShot = trainingModeTestShot,
            setTrainingModeTestShot = remember(viewModel) { { viewModel.setTrainingModeTestShot(it) } },
            forceGcMCacheClearOnAppStart = forceGcMCacheClearOnAppStart,
            onForceGcMCacheClear = remember(viewModel) { { viewModel.setForceGcmCacheClear(it) } },
            highResMapsOnly = highResMapsOnly,
            onHighResMapsOnly = remember(viewModel) { { viewModel.setHighResMapsOnly(it) } },
            isClubSimulationLocationEnabled = isClubSimulationLocationEnabled,
            onClubSimulationLocationFlagChanged = remember(viewModel) { { viewModel.setClubSimulationLocation(it) } },
            isClubSimulationSensorIdDataEnabled = isClubSimulationSensorIdDataEnabled,
            onClubSimulationSensorIdDataFlagChanged = remember(viewModel) {
                { viewModel.setClubSimulationSensorIdData(it) }
            },
            isClubDistanceLimitOverrideEnabled = isClubDistanceLimitOverrideEnabled,
            onClubDistanceLimitOverrideChanged = remember(viewModel) { { viewModel.setClubDistanceLimitOverride(it) } },
            isAlwaysShowWhatsNewEnabled = isAlwaysShowWhatsNewEnabled,
            onAlwaysShowWhatsNewChanged = remember(viewModel) { { viewModel.setAlwaysShowWhatsNew(it) } },
            isAIScorecardAlwaysShowEnabled = isAIScorecardAlwaysShowEnabled,
            onAIScorecardAlwaysShowChanged = remember(viewModel) { { viewModel.setAiScorecardAlwaysShow(it) } },
            isOdvooOverrideEnabled = isOdvooOverrideEnabled,
            onOdvooOverrideChanged = remember(viewModel) { { viewModel.setOdvooOverride(it) } },
            onClickShareAI = remember(context) { { context.navigateTo("ScoreUnlockScreen") } },
            onClickShareRoundSummary = remember(context) { { context.navigateTo("RoundSummaryShareScreen") } },
            onClickExportGolfCsv = remember(context) { { context.navigateTo("ScoreExportCsvScreen") } },
            openClubSimulationScreen = remember(navController) { { navController.navigateToClubSimulation() } },
            onSimulateSubscription = remember(context) { { context.navigateTo("SimulateSubscriptionScreen") } },
            onDeleteScorecardGeneratedWithAI = remember(context) { { context.launchDeleteAIScorecardDialog() } },
            onResetTutorialTriggers = remember(viewModel) { { viewModel.resetTutorialTriggers() } },
            onClickScoreShareHistory = remember(context) { { context.navigateTo("ScoreShareHistoryScreen") } },
            onRefreshUserInfo = onRefreshUserInfo,
            onUpdateOnDemandResources = onUpdateOnDemandResources,
        )
    }
}
