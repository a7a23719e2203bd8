/*
 * Shows a developer screen with remote config fetch details and lets a tester override several
 * flag values by hand. The screen observes the view model's LiveData and one StateFlow, passes the
 * current values into ParametersSection, and keeps one saveable boolean per dialog. A row click
 * only sets its boolean. The matching dialog, drawn after the scaffold, calls a view model setter
 * and then clears that boolean. Rows can be edited only while the local override switch
 * (mbTesterAccess) is on. Pull-to-refresh is handed to the caller, and refreshingState drives the
 * spinner.
 */
@file:JvmName("DeveloperRemoteConfigScreenKt")

package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.firebase.remoteconfig.ChinaSubscriptionFeatureFlagState
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBarColors
import com.garmin.android.apps.golf.v3.ui.theme.golfDefaultColors
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.Header
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.patterns.dialogs.DatePickerDialog
import com.garmin.android.apps.ui.patterns.picker.SimplePicker
import com.garmin.android.apps.ui.theme.Gds
import java.time.LocalDate
import java.util.Calendar
import kotlinx.collections.immutable.toPersistentList

/**
 * Holds no flag values of its own. Every displayed value comes from the view model, and every
 * change goes back through a view model setter, so the rows and dialogs refresh once the observed
 * sources emit.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeveloperRemoteConfigScreen(
    viewModel: DeveloperRemoteConfigViewModel,
    onBackPress: () -> Unit,
    onPullToRefresh: () -> Unit
) {
    // The null initial value means "not set". Both the HTH_APP_RELEASE row and the date dialog
    // read null that way.
    val releaseDateState = viewModel.homeTeeHeroAppReleaseState.observeAsState(null)
    val featureEnabledState = viewModel.caFeatureEnabled.observeAsState(false)
    val chinaCaFeatureEnabledState = viewModel.chinaFeatureFlagState.observeAsState(ChinaSubscriptionFeatureFlagState.DISABLED)
    val remoteConfigEnabledState = viewModel.flwPerCourseOverrideEnabled.observeAsState(false)
    // This StateFlow always has a value, so no initial value is passed. Collection pauses while
    // the lifecycle is below STARTED.
    val csScopeFlagState = viewModel.profileBirthdateAmcState.collectAsStateWithLifecycle()

    val refreshingState = viewModel.refreshingState.observeAsState(false)
    // rememberSaveable keeps an open dialog open across configuration changes and saved-state
    // restore. A plain remember would close it on rotation.
    var showReleaseDateDialog by rememberSaveable { mutableStateOf(false) }

    var caEnabledDialog by rememberSaveable { mutableStateOf(false) }
    var csenabledDialog by rememberSaveable { mutableStateOf(false) }
    var flwEnabledDialog by rememberSaveable { mutableStateOf(false) }
    var birthdateEnabledDialog by rememberSaveable { mutableStateOf(false) }

    // The first lambda fills the scaffold's top bar slot. The trailing lambda is the body.
    GolfScaffold(
        {
            TopAppBar(onBackPress = onBackPress)
        }
    ) {
        // The spinner shows for as long as refreshingState is true and does not clear by itself.
        // It goes away only when the view model emits false.
        PullToRefreshBox(
            isRefreshing = refreshingState.value,
            onRefresh = onPullToRefresh,
            modifier = Modifier.fillMaxSize()
        ) {
            LazyColumn(
                modifier = Modifier.background(Gds.colors.backgrounds.base),
                state = rememberLazyListState()
            ) {
                item {
                    SourceSection(viewModel)
                }
                item {
                    // The elvis fallback turns a null from the flag-state LiveData into DISABLED,
                    // because the parameter is non-null.
                    ParametersSection(
                        viewModel = viewModel,
                        releaseDate = releaseDateState.value,
                        chinaCaFeatureEnabledState = featureEnabledState.value,
                        chinaFeatureFlagState = chinaCaFeatureEnabledState.value ?: ChinaSubscriptionFeatureFlagState.DISABLED,
                        remoteConfigEnabled = remoteConfigEnabledState.value,
                        isBirthdayForCaEnabledState = csScopeFlagState.value,
                        onReleaseDateClick = {
                            showReleaseDateDialog = true
                        },
                        onCaEnabledClick = {
                            caEnabledDialog = true
                        },
                        onCsScopeFlagClick = {
                            csenabledDialog = true
                        },
                        onFlwEnabledClick = {
                            flwEnabledDialog = true
                        },
                        onIsBirthdayForCaEnabledClick = {
                            birthdateEnabledDialog = true
                        },
                    )
                }
            }
        }
    }
    if (showReleaseDateDialog) {
        // When no release date is set, the picker opens on the current date. This one instance
        // takes each picked date through onDateChanged, and onConfirm passes it to setHthAppReleaseDate.
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based while LocalDate.monthValue runs 1 to 12, so March (3) is
        // set as 2. set(year, month, day) keeps the current time of day from getInstance.
        releaseDateState.value?.let {
            calendar.set(
                it.year,
                it.monthValue - 1,
                it.dayOfMonth
            )
        }
        val okText = stringResource(id = R.string.lbl_ok)
        // Dismissing only hides the dialog and never calls setHthAppReleaseDate, so the stored
        // date stays as it was.
        DatePickerDialog(
            confirmButtonText = okText,
            onConfirm = {
                viewModel.setHthAppReleaseDate(calendar)
                showReleaseDateDialog = false
            },
            onDismiss = { showReleaseDateDialog = false },
            initialDate = calendar,
            onDateSelected = { calendar.timeInMillis = it.timeInMillis },
        )
    }
    // The picker reports an index, and options[it] maps it back to a value: index 0 gives true,
    // index 1 gives false. The list is rebuilt on each recomposition while the dialog is open.
    if(caEnabledDialog) {
        val options = listOf(true, false).toPersistentList()
        // Picking an option applies it and closes the dialog in one step. The confirm button,
        // labelled with dev_cancel, only closes.
        Dialog.simpleAlertDialog(
            title = "CA_ENABLED",
            onDismiss = {caEnabledDialog = false},
            content = {
                val selectedOption = featureEnabledState.value
                SimplePicker(
                    selected = selectedOption,
                    options = options,
                    onSelected = {
                        viewModel.setChinaCaFeatureEnabled(options[it])
                        caEnabledDialog = false
                    }
                )
            },
            confirmButtonText = stringResource(R.string.dev_cancel), onConfirm = { caEnabledDialog = false }
        )
    }
    if(csenabledDialog) {
        // The options are every ChinaSubscriptionFeatureFlagState entry, in declaration order, so
        // the index from onSelected matches the enum's ordinal.
        val options = ChinaSubscriptionFeatureFlagState.entries.toPersistentList()
        // The picker is preselected with the raw LiveData value, which is not run through the
        // DISABLED fallback used for the row.
        Dialog.simpleAlertDialog(
            title = "ENABLE_CS_SCOPE",
            onDismiss = { csenabledDialog = false},
            content = {
                val selectedOption = chinaCaFeatureEnabledState.value
                SimplePicker(
                    selected = selectedOption,
                    options = options,
                    onSelected = {
                        viewModel.setCsFeatureFlagState(options[it])
                        csenabledDialog = false
                    }
                )
            },
            confirmButtonText = stringResource(R.string.dev_cancel), onConfirm = { csenabledDialog = false }
        )
    }
    // Works like the CA_ENABLED dialog, but writes through setFlwEnabled and preselects from
    // flwPerCourseOverrideEnabled.
    if(flwEnabledDialog) {
        val options = listOf(true, false).toPersistentList()
        Dialog.simpleAlertDialog(
            title = "FLW_ENABLED",
            onDismiss = { flwEnabledDialog = false},
            content = {
                val selectedOption = remoteConfigEnabledState.value
                SimplePicker(
                    selected = selectedOption,
                    options = options,
                    onSelected = {
                        viewModel.setFlwEnabled(options[it])
                        flwEnabledDialog = false
                    }
                )
            },
            confirmButtonText = stringResource(R.string.dev_cancel), onConfirm = { flwEnabledDialog = false }
        )
    }
    // Works like the other boolean dialogs, but preselects from the profileBirthdateAmcState
    // StateFlow and writes through setBirthdateAgeMinimalGroup.
    if(birthdateEnabledDialog) {
        val options = listOf(true, false).toPersistentList()
        Dialog.simpleAlertDialog(
            title = "BIRTHDATE_AMC_ENABLED",
            onDismiss = { birthdateEnabledDialog = false},
            content = {
                val selectedOption = csScopeFlagState.value
                SimplePicker(
                    selected = selectedOption,
                    options = options,
                    onSelected = {
                        viewModel.setBirthdateAgeMinimalGroup(options[it])
                        birthdateEnabledDialog = false
                    }
                )
            },
            confirmButtonText = stringResource(R.string.dev_cancel), onConfirm = { birthdateEnabledDialog = false }
        )
    }

}

/**
 * The screen's call to TopAppBar resolves to this private function, which draws a GolfTitleBar
 * with a left-arrow icon that calls onBackPress.
 */
@Composable
private fun TopAppBar(
    onBackPress: () -> Unit
) {
    GolfTitleBar(
        image = GdsIcons.arrowLeft(),
        onClick = onBackPress,
        title = stringResource(R.string.dev_remote_config),
        colors = GolfTitleBarColors.default()
    )
}

/**
 * Takes its flag values as parameters but observes mbTesterAccess itself. The click callbacks only
 * ask the caller to open a dialog and do not change any value.
 */
@Composable
internal fun ParametersSection(
    viewModel: DeveloperRemoteConfigViewModel,
    releaseDate: LocalDate?,
    chinaCaFeatureEnabledState: Boolean,
    chinaFeatureFlagState: ChinaSubscriptionFeatureFlagState,
    remoteConfigEnabled: Boolean,
    isBirthdayForCaEnabledState: Boolean,
    onReleaseDateClick: () -> Unit,
    onCaEnabledClick: () -> Unit,
    onCsScopeFlagClick: () -> Unit,
    onFlwEnabledClick: () -> Unit,
    onIsBirthdayForCaEnabledClick: () -> Unit,
) {
    Header(text = stringResource(R.string.dev_parameters))
    // This observed value gates every row below. When it is false, no row takes clicks and the
    // release-date switch is hidden.
    val isConnectTesterEnabled = viewModel.mbTesterAccess.observeAsState(false)
    // The switch writes straight to the view model. Its checked state follows the observed
    // LiveData, so it only moves once the view model emits.
    ListRow.OneLineWithLabel(
        headlineText = stringResource(id = R.string.dev_local_override),
        trailingContent = {
            Switch(
                checked = isConnectTesterEnabled.value,
                onCheckedChange = { viewModel.setIsConnectTesterEnabled(it) },
                colors = SwitchDefaults.golfDefaultColors()
            )
        }
    )
    // A set date shows in LocalDate's ISO form, such as 2024-03-15. A null date shows the
    // dev_not_set string.
    ListRow.TwoLine(
        title = "HTH_APP_RELEASE",
        subtitle = releaseDate?.toString() ?: stringResource(id = R.string.dev_not_set),
        trailingContent = {
            if(isConnectTesterEnabled.value) {
                // Turning the switch on only opens the date dialog. Because checked is derived
                // from releaseDate, the switch stays off until a date is confirmed. Turning it off
                // clears the date by passing null.
                Switch(
                    checked = releaseDate != null,
                    onCheckedChange = {
                        if (it) onReleaseDateClick() else viewModel.setHthAppReleaseDate(null)
                    },
                    colors = SwitchDefaults.golfDefaultColors()
                )
            }
        },
        onClick = if(isConnectTesterEnabled.value) onReleaseDateClick else null
    )

    // The subtitle shows the Boolean as "true" or "false", the same values the dialog offers.
    ListRow.TwoLine(
        title = "CA_ENABLED",
        subtitle = chinaCaFeatureEnabledState.toString(),
        onClick = if(isConnectTesterEnabled.value) onCaEnabledClick else null
    )
    // The subtitle is the enum's toString, which is the same text the picker receives through its
    // options list.
    ListRow.TwoLine(
        title = "ENABLE_CS_SCOPE",
        subtitle = chinaFeatureFlagState.toString(),
        onClick = if(isConnectTesterEnabled.value) onCsScopeFlagClick else null
    )
    ListRow.TwoLine(
        title = "FLW_ENABLED",
        subtitle = remoteConfigEnabled.toString(),
        onClick = if(isConnectTesterEnabled.value) onFlwEnabledClick else null
    )
    ListRow.TwoLine(
        title = "BIRTHDATE_AMC_ENABLED",
        subtitle = isBirthdayForCaEnabledState.toString(),
        onClick = if(isConnectTesterEnabled.value) onIsBirthdayForCaEnabledClick else null
    )

}

/**
 * Read-only rows about the remote config fetch. Each row falls back to a placeholder string until
 * its LiveData holds a value.
 */
@Composable
private fun SourceSection(
    viewModel: DeveloperRemoteConfigViewModel
) {
    Header(text = stringResource(R.string.dev_source))
    // The initial text shows until fetchStatusTextState has a value. observeAsState uses it only
    // while the LiveData has none.
    val statusText = viewModel.fetchStatusTextState.observeAsState(
        initial = stringResource(R.string.lbl_unknown)
    )
    ListRow.TwoLine(
        title = stringResource(R.string.dev_provider),
        subtitle = statusText.value
    )
    // The "in progress" text stands in until fetchProgressTextState first has a value.
    val progressText = viewModel.fetchProgressTextState.observeAsState(
        initial = stringResource(id = R.string.lbl_in_progress)
    )
    ListRow.TwoLine(
        title = stringResource(id = R.string.dev_fetch_status),
        subtitle = progressText.value
    )
    // When no fetch time is known, the value is null and the row shows lbl_unknown. Otherwise it
    // shows the value's toString.
    val lastFetchTimeState = viewModel.lastFetchTimeState.observeAsState(null)
    ListRow.TwoLine(
        title = stringResource(id = R.string.dev_last_fetch_timestamp),
        subtitle = lastFetchTimeState.value?.toString()
            ?: stringResource(id = R.string.lbl_unknown)
    )
}
