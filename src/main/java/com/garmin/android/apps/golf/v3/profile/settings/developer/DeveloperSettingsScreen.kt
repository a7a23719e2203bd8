/*
 * Builds a developer settings page in Jetpack Compose that shows values passed in by the caller
 * and reports user actions back through callback parameters, so it keeps none of the settings
 * itself. DeveloperSettingsScreen lays everything out in one scrolling column. Plain rows forward
 * a click. Switch rows show a Boolean and pass the requested value to their matching callback. Two
 * rows open picker dialogs whose choice is mapped back to a GarminEnvironment or a premium flag.
 * Local state is limited to flags that open dialogs and sheets. FakeDataList and FakeData list the
 * fake G82 records in a sheet, and SubscriptionFeedbackReminder shows the reminder time and opens
 * its own sheet.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.solrino.FakeG82Data
import com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback.FeedbackReminderUtil
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.backNavIcon
import com.garmin.android.apps.golf.v3.ui.theme.golfDefaultColors
import com.garmin.android.apps.icon.gdsicons.AppGroup
import com.garmin.android.apps.icon.gdsicons.app.ArrowLeft
import com.garmin.android.apps.ui.Dialog.simpleAlertDialog
import com.garmin.android.apps.ui.ListRow.OneLineWithLabel
import com.garmin.android.apps.ui.ListRow.TwoLine
import com.garmin.android.apps.ui.catalog.library.examples.icons.toDisplayName
import com.garmin.android.apps.ui.patterns.picker.SimplePicker
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.library.mobileauth.model.GarminEnvironment

import kotlinx.collections.immutable.toPersistentList

import org.joda.time.DateTime

/**
 * Every setting is a parameter paired with a callback, so a row changes only when the caller
 * recomposes this screen with a new value. A switch that is toggled but not updated by the caller
 * snaps back to the passed value. The only state held here is the set of flags that control
 * whether the environment dialog, the subscription dialog and the fake-data sheet are visible.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeveloperSettingsScreen(
    onNavigateBack: () -> Unit,
    onSwitchEnvironment: (GarminEnvironment) -> Unit,
    currentEnvironment: GarminEnvironment,
    onAddFakeActivity: () -> Unit,
    onApiStatusClicked: () -> Unit,
    onRemoteConfig: () -> Unit,
    onConfigSubscription: (Boolean) -> Unit,
    isPremium: Boolean,
    mockSubscriptionEnabled: Boolean,
    onEnableMockSubscriptionFlow: (Boolean) -> Unit,
    time: DateTime?,
    onShowGCMDeviceList: () -> Unit,
    onPairDeviceOnGCM: () -> Unit,
    onClearDeviceLinks: () -> Unit,
    onShowAppFeedbackPage: () -> Unit,
    chinaNetworkEnabled: Boolean,
    onEnableChinaNetwork: (enabled: Boolean) -> Unit,
    omtDemoEnabled: Boolean,
    onEnabledOMTDemo: (enabled: Boolean) -> Unit,
    remoteFeedbackLoopEnabled: Boolean,
    onEnabledRemoteFeedbackLoop: (enabled: Boolean) -> Unit,
    gcmCompatibilityBypass: Boolean,
    onBypassGCMCompatibilityCheck: (enabled: Boolean) -> Unit,
    tmFakeShotEnabled: Boolean,
    onEnableTMFakeShotButton: (enabled: Boolean) -> Unit,
    satelliteDownloadFailure: Boolean,
    onEnableForceSatelliteDownloadFailure: (enabled: Boolean) -> Unit,
    satelliteUpdateAvailable: Boolean,
    onEnableForceSatelliteUpdateAvailable: (enabled: Boolean) -> Unit,
    greenContourFailure: Boolean,
    onEnableForceGreenContourDownloadFailure: (enabled: Boolean) -> Unit,
    simulateClubLocation: Boolean,
    onEnableSimulateClubLocation: (enabled: Boolean) -> Unit,
    simulateClubSensorIdData: Boolean,
    onEnableSimulateClubSensorIdData: (enabled: Boolean) -> Unit,
    forceShowNotificationBanners: Boolean,
    onEnableForceShowNotificationBanners: (enabled: Boolean) -> Unit,
    alwaysShowWhatsNew: Boolean,
    onEnableAlwaysShowWhatsNew: (enabled: Boolean) -> Unit,
    addFakeG82TrainingSessions: Boolean,
    onEnableAddFakeG82TrainingSessions: (enabled: Boolean) -> Unit,
    bypassSubscriptionDeviceRegister: Boolean,
    onSetBypassSubscriptionDeviceRegister: (enabled: Boolean) -> Unit,
    onTestSolriNo: () -> Unit,
    onHomeTeeHeroTest: () -> Unit,
    onTestFindMyGarmin: () -> Unit,
    onShowAccountInformationDetails: () -> Unit,
    onTestCalendarPermission: () -> Unit,
    onCalibrateCourseStatsChart: () -> Unit,
    onSetLocalFeedbackLoopToTrue: () -> Unit,
    testInProgressAnimation: () -> Unit,
    refreshUserProfile: () -> Unit,
    loadOnDemandResources: () -> Unit,
) {
    // The column scrolls with rememberScrollState, so every row is composed at once rather than
    // lazily. Background is the outermost modifier, so it fills the area behind the window-inset
    // padding too. The safeDrawing insets keep rows clear of system bars and cutouts.
    Column(
        modifier = Modifier
            .background(ScorecardShotsMapCallbacks.getSecondaryTextColor())
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.safeDrawing)
    ) {
        // The back arrow calls onNavigateBack directly. Its descriptor is built by applying
        // backNavIcon() to a fresh Descriptor.Builder.
        GolfTitleBar(
            title = stringResource(R.string.golf_developer),
            image = AppGroup.ArrowLeft,
            descriptor = Descriptor.Builder().apply { backNavIcon() }.build(),
            onClick = onNavigateBack,
        )
        // Section-sized gap between the title bar and the first row.
        Spacer(
            modifier = Modifier
                .height(Gds.defaultDimensions.spacing.section)
                .fillMaxWidth()
        )

        //Account Information Details
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_account_information),
            onClick = onShowAccountInformationDetails
        )

        // rememberSaveable keeps this flag across configuration changes and saved-state
        // restoration, so an open environment dialog is shown again after, for example, a
        // rotation.
        var showEnvironmentPicker by rememberSaveable {
            mutableStateOf(
                value = false
            )
        }

        //Show current environment
        TwoLine(
            title = stringResource(R.string.dev_environment),
            subtitle = currentEnvironment.name,
            onClick = { showEnvironmentPicker = true }
        )

        // Options are all GarminEnvironment entries in declaration order. SimplePicker reports an
        // index into this same list, so index 0 maps back to entries[0]. The confirm button is
        // labelled cancel and only closes the dialog, leaving the environment unchanged.
        if (showEnvironmentPicker) {
            val environmentSelectable = GarminEnvironment.entries.toPersistentList()
            simpleAlertDialog(
                title = stringResource(R.string.dev_environment),
                confirmButtonText = stringResource(R.string.dev_cancel),
                onConfirm = { showEnvironmentPicker = false },
                content = {
                    SimplePicker(
                        selected = currentEnvironment,
                        options = environmentSelectable,
                        onSelected = { index ->
                            onSwitchEnvironment(environmentSelectable[index]).also {
                                // The also block runs after onSwitchEnvironment returns, so the
                                // dialog is hidden only once the callback has been invoked with
                                // the chosen entry.
                                showEnvironmentPicker = false
                            }
                        }
                    )
                }
            )
        }

        //Add fake activity
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_add_fake_activity),
            onClick = onAddFakeActivity
        )

        //API Status
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_api_status),
            onClick = onApiStatusClicked
        )

        //Subscription Status
        var showSubscriptionStatus by rememberSaveable {
            // Saveable flag for the subscription dialog, with the same survival across
            // configuration changes as the environment flag.
            mutableStateOf(
                value = false
            )
        }

        //Show current subscription status
        TwoLine(
            title = stringResource(R.string.dev_subscription_status),
            subtitle = (if (isPremium) DeveloperSubscriptionStatus.PREMIUM else DeveloperSubscriptionStatus.NON_PREMIUM).label,
            onClick = { showSubscriptionStatus = true }
        )

        //RemoteConfig
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_remote_config),
            onClick = onRemoteConfig
        )

        // isPremium is mapped to an enum entry for display, and the chosen entry is mapped back to
        // a Boolean by comparing it with PREMIUM. Picking NON_PREMIUM passes false, and so would
        // any entry other than PREMIUM.
        if (showSubscriptionStatus) {
            val subscriptionSelectable = DeveloperSubscriptionStatus.entries.toPersistentList()
            simpleAlertDialog(
                title = stringResource(R.string.dev_subscription_status),
                confirmButtonText = stringResource(R.string.dev_cancel),
                onConfirm = { showSubscriptionStatus = false },
                content = {
                    val curSubscriptionStatus = if (isPremium) {
                        // The current selection is derived from isPremium in the same way as the
                        // row subtitle above, so the dialog opens with the entry that the row
                        // shows.
                        DeveloperSubscriptionStatus.PREMIUM
                    } else {
                        DeveloperSubscriptionStatus.NON_PREMIUM
                    }
                    SimplePicker(
                        selected = curSubscriptionStatus,
                        options = subscriptionSelectable,
                        onSelected = { index ->
                            onConfigSubscription(subscriptionSelectable[index] == DeveloperSubscriptionStatus.PREMIUM)
                                .also {
                                    // Runs after onConfigSubscription returns, closing the dialog
                                    // in the same step as the selection.
                                    showSubscriptionStatus = false
                                }
                        }
                    )
                }
            )
        }

        // This row's title and subtitle are literal strings rather than string resources. The
        // switch is controlled, so it shows mockSubscriptionEnabled and hands the requested value
        // to onEnableMockSubscriptionFlow.
        TwoLine(
            "Mock UAC Subscription Flow",
            "Note: Requires DI Tester",
            trailingContent = {
                Switch(
                    checked = mockSubscriptionEnabled,
                    onCheckedChange = onEnableMockSubscriptionFlow,
                    colors = SwitchDefaults.golfDefaultColors(),
                )
            }
        )

        // The reminder row manages its own sheet state. A null time is shown as an empty subtitle.
        SubscriptionFeedbackReminder(time)

        // Both lines come from string resources. Clicking forwards to onPairDeviceOnGCM with no
        // arguments.
        TwoLine(
            stringResource(id = R.string.dev_pair_device_gcm)
            , stringResource(com.garmin.android.apps.golf.R.string.dev_gcm_request_device_pair)
            , onClick = onPairDeviceOnGCM
        )
        // Clicking forwards to onShowGCMDeviceList with no arguments. The subtitle comes from a
        // separate resource.
        TwoLine(
            stringResource(id = R.string.dev_device_list_gcm)
            , stringResource(com.garmin.android.apps.golf.R.string.dev_gcm_request_device_list)
            , onClick = onShowGCMDeviceList
        )
        // Clear device links
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_clear_device_links),
            onClick = onClearDeviceLinks
        )
        // Clicking forwards to onShowAppFeedbackPage. The subtitle resource is
        // dev_bypass_wait_time.
        TwoLine(
            stringResource(id = R.string.dev_show_app_feedback_page)
            , stringResource(com.garmin.android.apps.golf.R.string.dev_bypass_wait_time)
            , onClick = onShowAppFeedbackPage
        )

        // Each switch row from here down follows one pattern: checked mirrors its Boolean
        // parameter, and onCheckedChange is the caller's callback itself. Toggling an off switch
        // calls the callback with true, and the row shows on only after the caller passes true
        // back.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_enable_china_network),
            trailingContent = {
                Switch(
                    checked = chinaNetworkEnabled,
                    onCheckedChange = onEnableChinaNetwork,
                    colors = SwitchDefaults.golfDefaultColors()
                )
            }
        )

        // Controlled switch for omtDemoEnabled that reports to onEnabledOMTDemo.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_enable_omt_demo),
            trailingContent = {
                Switch(
                    checked = omtDemoEnabled,
                    onCheckedChange = onEnabledOMTDemo,
                    colors = SwitchDefaults.golfDefaultColors()
                )
            }
        )

        // Controlled switch for tmFakeShotEnabled that reports to onEnableTMFakeShotButton.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_enable_tm_fake_shot),
            trailingContent = {
                Switch(
                    checked = tmFakeShotEnabled,
                    onCheckedChange = onEnableTMFakeShotButton,
                    colors = SwitchDefaults.golfDefaultColors()
                )
            }
        )

        // Controlled switch for remoteFeedbackLoopEnabled that reports to
        // onEnabledRemoteFeedbackLoop.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_remote_feedback_loop_overwrite),
            trailingContent = {
                Switch(
                    checked = remoteFeedbackLoopEnabled,
                    onCheckedChange = onEnabledRemoteFeedbackLoop,
                    colors = SwitchDefaults.golfDefaultColors()
                )
            }
        )

        // Controlled switch for gcmCompatibilityBypass that reports to
        // onBypassGCMCompatibilityCheck.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_bypass_gcm_compatibility_check),
            trailingContent = {
                Switch(
                    checked = gcmCompatibilityBypass,
                    onCheckedChange = onBypassGCMCompatibilityCheck,
                    colors = SwitchDefaults.golfDefaultColors()
                )
            }
        )

        // The satelliteDownloadFailure value sits under the dev_force_aerial_fail label, and
        // toggles go to onEnableForceSatelliteDownloadFailure.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_force_aerial_fail),
            trailingContent = {
                Switch(
                    checked = satelliteDownloadFailure,
                    onCheckedChange = onEnableForceSatelliteDownloadFailure,
                    colors = SwitchDefaults.golfDefaultColors()
                )
            }
        )

        // The satelliteUpdateAvailable value sits under the dev_force_aerial_update_needed label.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_force_aerial_update_needed),
            trailingContent = {
                Switch(
                    checked = satelliteUpdateAvailable,
                    onCheckedChange = onEnableForceSatelliteUpdateAvailable,
                    colors = SwitchDefaults.golfDefaultColors()
                )
            }
        )

        // Controlled switch for greenContourFailure that reports to
        // onEnableForceGreenContourDownloadFailure.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_force_green_contour_fail),
            trailingContent = {
                Switch(
                    checked = greenContourFailure,
                    onCheckedChange = onEnableForceGreenContourDownloadFailure,
                    colors = SwitchDefaults.golfDefaultColors()
                )
            }
        )

        // Controlled switch for simulateClubLocation that reports to onEnableSimulateClubLocation.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_simulate_club_location),
            trailingContent = {
                Switch(
                    checked = simulateClubLocation,
                    onCheckedChange = onEnableSimulateClubLocation,
                    colors = SwitchDefaults.golfDefaultColors()
                )
            }
        )

        // Controlled switch for simulateClubSensorIdData that reports to
        // onEnableSimulateClubSensorIdData.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_simulate_club_sensor_id_data),
            trailingContent = {
                Switch(
                    checked = simulateClubSensorIdData,
                    onCheckedChange = onEnableSimulateClubSensorIdData,
                    colors = SwitchDefaults.golfDefaultColors()
                )
            }
        )

        // Controlled switch for forceShowNotificationBanners that reports to
        // onEnableForceShowNotificationBanners.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_force_show_notification_banners),
            trailingContent = {
                Switch(
                    checked = forceShowNotificationBanners,
                    onCheckedChange = onEnableForceShowNotificationBanners,
                    colors = SwitchDefaults.golfDefaultColors()
                )
            }
        )

        // Controlled switch for alwaysShowWhatsNew that reports to onEnableAlwaysShowWhatsNew.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_always_show_whats_new),
            trailingContent = {
                Switch(
                    checked = alwaysShowWhatsNew,
                    onCheckedChange = onEnableAlwaysShowWhatsNew,
                    colors = SwitchDefaults.golfDefaultColors()
                )
            }
        )

        // This switch only reports the addFakeG82TrainingSessions flag. The row below, which lists
        // the fake records, does not read that flag.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_add_fake_g82_training_sessions),
            trailingContent = {
                Switch(
                    checked = addFakeG82TrainingSessions,
                    onCheckedChange = onEnableAddFakeG82TrainingSessions,
                    colors = SwitchDefaults.golfDefaultColors()
                )
            }
        )

        // This is the last switch row, and it reports to onSetBypassSubscriptionDeviceRegister.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_bypass_subscription_device_register),
            trailingContent = {
                Switch(
                    checked = bypassSubscriptionDeviceRegister,
                    onCheckedChange = onSetBypassSubscriptionDeviceRegister,
                    colors = SwitchDefaults.golfDefaultColors()
                )
            }
        )

        // This flag uses plain remember rather than rememberSaveable, so unlike the two dialog
        // flags above, the fake-data sheet closes after a configuration change.
        var showFakeG82TrainingSessions by remember { mutableStateOf(false) }
        // The click toggles the flag. While the full-size sheet is showing it covers this row, so
        // in practice a click opens the sheet and dismissal closes it.
        OneLineWithLabel(
            headlineText = stringResource(R.string.dev_show_fake_g82_training_sessions),
            onClick = { showFakeG82TrainingSessions = !showFakeG82TrainingSessions },
        )
        if (showFakeG82TrainingSessions) {
            // The sheet fills the screen inside the safe-drawing padding with square corners.
            // onDismissRequest clears the flag, which is what lets the next click open the sheet
            // again.
            ModalBottomSheet(
                modifier = Modifier
                    .fillMaxSize()
                    .safeDrawingPadding(),
                shape = RectangleShape,
                containerColor = Gds.colors.surface.secondary,
                onDismissRequest = { showFakeG82TrainingSessions = false },
                content = {
                    FakeDataList(FakeG82Data.fakeDataList)
                }
            )
        }

        // From here on, the action rows pass no arguments and hold no local state. Each click
        // calls its callback once.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_driving_range_test),
            onClick = onTestSolriNo
        )

        // Forwards the click to onHomeTeeHeroTest.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_home_tee_hero_test),
            onClick = onHomeTeeHeroTest
        )

        // Forwards the click to onTestFindMyGarmin.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_find_my_garmin_test),
            onClick = onTestFindMyGarmin
        )

        // The label resource is dev_test_calendar_notification, and the click goes to
        // onTestCalendarPermission.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_test_calendar_notification),
            onClick = onTestCalendarPermission
        )

        // The label resource is dev_test_course_stats_charts, and the click goes to
        // onCalibrateCourseStatsChart.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_test_course_stats_charts),
            onClick = onCalibrateCourseStatsChart
        )

        // Forwards the click to onSetLocalFeedbackLoopToTrue.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_set_local_feedback_loop),
            onClick = onSetLocalFeedbackLoopToTrue
        )

        // Forwards the click to the testInProgressAnimation callback.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_test_in_progress_animation),
            onClick = testInProgressAnimation
        )

        // Forwards the click to refreshUserProfile.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_refresh_user_profile),
            onClick = refreshUserProfile
        )

        // This is the last row of the page, and it forwards the click to loadOnDemandResources.
        OneLineWithLabel(
            headlineText = stringResource(id = R.string.dev_load_on_demand_resources),
            onClick = loadOnDemandResources
        )
    }
}

/**
 * Renders one fake G82 record as a title followed by label and value rows. Counts are shown as
 * numbers, and a null target list counts as zero, so a null targetDistances shows "0" while a
 * three-item list shows "3". The tempo pair is printed as "first, second", for example "60, 90".
 */
@Composable
fun FakeData(data: FakeG82Data.FakeData) {
    // Local composable visible only inside FakeData. SpaceBetween pushes the "name:" label to the
    // left edge and the value to the right. Top alignment keeps both first lines level if the
    // value wraps.
    @Composable
    fun LocalRow(name: String, value: String) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = "$name:")
            Text(text = value)
        }
    }

    Column(modifier = Modifier.padding(8.dp)) {
        // useCase is trimmed before toDisplayName, so leading or trailing whitespace in the record
        // does not reach the title.
        Text(text = data.useCase.trim().toDisplayName(), style = DefaultType.titleMedium)
        LocalRow("Shots", data.numberOfShots.toString())
        LocalRow("Clubs", data.numberOfClubs.toString())
        LocalRow("Type", data.solriNoType)
        LocalRow("Target distances", (data.targetDistances?.size ?: 0).toString())
        LocalRow("Target swing times", (data.targetSwingTimes?.size ?: 0).toString())
        LocalRow("Tempo min,max", "${data.tempoMinMax.first}, ${data.tempoMinMax.second}")
    }
}

/**
 * LazyColumn composes only the records in view. Items are given no keys, so they are identified by
 * position in the list. An empty list renders an empty column.
 */
@Composable
fun FakeDataList(list: List<FakeG82Data.FakeData>) {
    LazyColumn(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(list) { data ->
            FakeData(data)
        }
    }
}

/**
 * Shows when the subscription feedback reminder is due and opens a sheet of reminder actions. The
 * open flag uses rememberSaveable, so the sheet is shown again after a configuration change.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionFeedbackReminder(time: DateTime?) {
    var showDeveloperRemoteConfigSheet by rememberSaveable { mutableStateOf(false) }
    // A time equal to FeedbackReminderUtil.epochDate (compared with equals) is shown as the
    // "never" string. A null time becomes an empty string. Any other time uses Joda's ISO-8601
    // toString.
    val formattedTime = if (time == FeedbackReminderUtil.epochDate) {
        stringResource(R.string.dev_never)
    } else {
        time?.toString() ?: ""
    }
    TwoLine(
        title = stringResource(R.string.dev_subscription_feedback_reminder),
        subtitle = formattedTime,
        onClick = { showDeveloperRemoteConfigSheet = true }
    )
    if (showDeveloperRemoteConfigSheet) {
        // skipPartiallyExpanded = true makes the sheet open fully expanded. The sheet state is
        // created inside the if block, so it is discarded whenever the flag turns false.
        val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            containerColor = Gds.colors.surface.primary,
            sheetState = bottomSheetState,
            onDismissRequest = { showDeveloperRemoteConfigSheet = false }
        ) {
            // Local helper that shadows the name Button within this sheet only. It wraps a
            // TextButton whose content is a single Text.
            @Composable
            fun Button(onClick: () -> Unit, text: String) {
                TextButton(onClick, content = { Text(text = text) })
            }

            // Horizontal content padding from DefaultDimensions keeps the sheet text and buttons
            // inset from the sheet edges.
            Column(
                Modifier.padding(
                    horizontal = DefaultDimensions.spacing.contentPadding
                )
            ) {
                // formattedTime is passed as the format argument of dev_next_reminder, so the
                // sheet and the row show the same value, including "never" or an empty string.
                Text(
                    text = stringResource(R.string.dev_next_reminder, formattedTime),
                    style = DefaultType.bodyLarge.withPrimaryColor()
                )

                Button(onClick = { }, text = stringResource(R.string.dev_sub_just_purchased))
                Button(onClick = { }, text = stringResource(R.string.dev_sub_two_weeks))
                Button(onClick = { }, text = stringResource(R.string.dev_reminder_declined))
                Button(onClick = { }, text = stringResource(R.string.dev_user_submitted_feedback))
                Button(onClick = { }, text = stringResource(R.string.dev_remind_now))
                Button(onClick = { }, text = stringResource(R.string.dev_never))
            }
        }
    }
}
