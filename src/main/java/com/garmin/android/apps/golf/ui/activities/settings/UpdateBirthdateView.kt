/*
 * Birthdate settings screen. UpdateBirthdateView reads once whether in-app editing is allowed and
 * which profile URL to use, then UpdateBirthdateViewImpl collects the view model's settings and
 * update request states and picks what to show. Once settings load, the user either edits the date
 * in place, with pressing back sending the change through the model, or sees the stored date with
 * a button that leads outside the app. A failed load or failed save shows the shared try-again
 * dialog, and a successful save shows a confirmation whose OK navigates back.
 */
package com.garmin.android.apps.golf.ui.activities.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.dto.gc.UserSettingsDTO
import com.garmin.android.apps.golf.firebase.remoteconfig.RemoteConfigManager
import com.garmin.android.apps.golf.network.common.Request
import com.garmin.android.apps.golf.network.common.Result
import com.garmin.android.apps.golf.util.AppAuthHelper
import com.garmin.android.apps.golf.util.UnitConversion
import com.garmin.android.apps.golf.util.WebUtil
import com.garmin.android.apps.golf.v3.profile.userprofile.BirthdatePickerDialog
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ui.common.GolfScaffold
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.patterns.emptyStateWithIcon
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.util.composableOrNull
import com.garmin.android.library.mobileauth.biz.ITAutoLoginURIGenerator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

/**
 * Displays a dialog with try again options.
 */
@Composable
fun TryAgainError(
    onTryAgain: () -> Unit,
    onCancel: () -> Unit
) {
    // The dialog holds no visibility state of its own, so it shows for as long as the caller keeps
    // composing it, and the caller hides it by changing the state that led here.
    Dialog.simpleAlertDialog(
        false,
        stringResource(id = R.string.dialog_title_error),
        stringResource(id = R.string.golf_general_error_message),
        null,
        stringResource(id = R.string.lbl_try_again),
        false,
        false,
        onTryAgain,
        stringResource(id = R.string.lbl_cancel),
        onCancel
    )
}

/**
 * The birthdate screen.
 *
 * This handles the scaffolding, error states, etc
 */
@Composable
fun UpdateBirthdateViewImpl(
    model: IUpdateBirthdateViewModel,
    canEditBirthdate: Boolean,
    settingsUrl: String,
    onNavigateBack: () -> Unit
) {
    val userSettings by model.userSettings.collectAsStateWithLifecycle()
    val birthdateUpdate by model.birthdateUpdateState.collectAsStateWithLifecycle()
    // The scaffold's progress overlay shows while the settings load or the birthdate update runs;
    // errors show in the content below.
    val showProgress = remember { derivedStateOf { userSettings is Request.InProgress || birthdateUpdate is Request.InProgress } }
    GolfScaffold(
        showProgressOverlay = showProgress.value,
        topBar = {
            GolfTitleBar(
                GdsIcons.arrowLeft,
                stringResource(id = R.string.lbl_birthdate),
                descriptor = ScorecardShotsMapCallbacks.withTitleBarDescriptor(null),
                onClick = onNavigateBack
            )
        }
    ) {
        Box(Modifier, Alignment.TopStart) {
            // Only a Complete request carries a result; any other state gives null, so the box
            // stays empty while the progress overlay covers it.
            val result = when (val state = userSettings) {
                is Request.Complete -> state.result
                else -> null
            }
            if (result is Result.Success) {
                if (canEditBirthdate) {
                    // The update result stays null until the update request completes, which is
                    // how EditBirthdateContent tells that no save has finished yet.
                    EditBirthdateContent(
                        dto = result.data,
                        model = model,
                        result = (birthdateUpdate as? Request.Complete)?.result,
                        onDone = onNavigateBack,
                    )
                } else {
                    // userData may be null, in which case a null birthdate is passed on and
                    // formatted as such.
                    val birthdate = result.data.userData?.birthDate
                    ManageAccountContent(birthdate, settingsUrl)
                }
            } else if (result is Result.Error) {
                // The lambdas are remembered against model and onNavigateBack so they stay the
                // same across recompositions; retrying reloads the settings rather than repeating
                // the update.
                TryAgainError(
                    remember(model) { { model.loadUserSettings() } },
                    remember(onNavigateBack) { { onNavigateBack() } }
                )
            }
        }
    }
}

@Composable
fun UpdateBirthdateView(
    model: UpdateBirthdateViewModel = viewModel(),
    onNavigateBack: () -> Unit
) {
    // Read once for the life of this composition: the birthdate is editable in the app only when
    // Connect is not enabled, otherwise the account-management content is shown.
    val canEditBirthdate = remember {
        !AppAuthHelper.isConnectEnabled()
    }
    val settingsUrl = remember {
        WebUtil.getProfileUrl()
    }
    UpdateBirthdateViewImpl(
        model = model,
        canEditBirthdate = canEditBirthdate,
        settingsUrl = settingsUrl,
        onNavigateBack = onNavigateBack,
    )
}

/**
 * Formats the birthdate for the user to view.
 *
 * @param birthdate The birthdate to format.
 */
@Composable
fun formatBirthdate(birthdate: LocalDate?): String {
    val context = LocalContext.current
    // Formatting reruns only when the birthdate changes; a null date is passed on as a null
    // date-time.
    return remember(birthdate) {
        UnitConversion.formatDateTime(
            context,
            birthdate?.toDateTimeAtStartOfDay(),
            UnitConversion.mediumDateFormat
        )
    }
}

/**
 * The Manage Account view.
 *
 * Shows the birthdate and links to where it can be changed outside the app.
 */
@Composable
fun ManageAccountContent(
    birthdate: LocalDate?,
    settingsUrl: String
) {
    val context = LocalContext.current
    // The remote config flag is read once when this content first composes, so a later change to
    // the flag has no effect until it composes again.
    val enableBirthdateAMC = remember {
        RemoteConfigManager.getInstance().isBirthdateAmcEnabled()
    }
    if (enableBirthdateAMC) {
        // open AMC
        val coroutineScope = rememberCoroutineScope()
        val axis = remember { ITAutoLoginURIGenerator() }
        var job by remember { mutableStateOf<Job?>(null) }
        emptyStateWithIcon(
            title = formatBirthdate(birthdate),
            message = stringResource(id = R.string.update_birthdate_garmin_profile),
            modifier = Modifier.padding(DefaultDimensions.spacing.contentPadding),
            primaryText = stringResource(id = R.string.lbl_manage_garmin_account),
            onPrimaryClick = {
                if (job?.isActive != true) {
                    // The active-job check ignores taps while an earlier launch is still running,
                    // so repeated taps do not open the page several times.
                    job = coroutineScope.launch {
                        // Runs inside a coroutine from the composition's scope, so it is cancelled
                        // if this content leaves composition before the URL is opened.
                        val url = WebUtil.getAuthenticatedPortalUrl(axis, settingsUrl, "ACCOUNT_MANAGEMENT_CENTER")
                        WebUtil.openUrl(context, url)
                    }
                }
            },
        )
    } else {
        // contact support
        emptyStateWithIcon(
            title = formatBirthdate(birthdate),
            message = stringResource(id = R.string.to_update_your_birthdate, stringResource(id = R.string.garmin_support_center)),
            modifier = Modifier.padding(DefaultDimensions.spacing.contentPadding),
            primaryText = stringResource(id = R.string.garmin_support_center),
            onPrimaryClick = remember(context) { { context.garminSupportCenterIntent() } },
        )
    }
}

/**
 * The Edit Birthdate content.
 */
@Composable
fun EditBirthdateContent(
    dto: UserSettingsDTO,
    model: IUpdateBirthdateViewModel,
    result: Result<Unit>?,
    onDone: () -> Unit
) {
    val initialBirthdate = dto.userData?.birthDate
    // Keyed on the loaded date, so new settings reset the edited value, while rememberSaveable
    // keeps an unsaved edit across configuration changes.
    val birthdate = rememberSaveable(initialBirthdate) {
        mutableStateOf(initialBirthdate)
    }
    val showBirthDialog = rememberSaveable {
        mutableStateOf(false)
    }
    // Back is intercepted only while no save result exists and the edited date differs from the
    // loaded one. For example, if 1980-05-01 was loaded and 1981-05-01 picked, back calls
    // updateBirthdate instead of leaving. If the date is unchanged, back navigates as usual. Once
    // any result arrives the handler turns off.
    BackHandler(
        enabled = result == null && birthdate.value != initialBirthdate,
        remember(model, dto, birthdate) {
            {
                model.updateBirthdate(dto, birthdate.value)
            }
        }
    )
    ListRow.TwoLine(
        title = stringResource(id = R.string.lbl_birthdate),
        subtitle = formatBirthdate(birthdate.value),
        modifier = Modifier.padding(top = DefaultDimensions.spacing.contentPadding),
        trailingContent = composableOrNull(birthdate.value != null) {
            // Remove appears only while a date is set; clearing it counts as a change when the
            // loaded date was not null, so back will then save the null.
            Button.Tertiary(
                text = stringResource(id = R.string.lbl_remove),
                onClick = remember(birthdate) { { birthdate.value = null } }
            )
        },
        onClick = remember(showBirthDialog) { { showBirthDialog.value = true } },
    )
    if (showBirthDialog.value) {
        // The picker writes its chosen date straight into the edited state, and dismissing only
        // hides the dialog without undoing that change.
        BirthdatePickerDialog(
            date = birthdate.value,
            onBirthdateChanged = remember(birthdate) { { date ->
                birthdate.value = date
            }},
            dismiss = remember(showBirthDialog) { { showBirthDialog.value = false } }
        )
    }
    if (result is Result.Error) {
        // Retrying resends the current edited value; cancelling leaves through onDone without
        // saving.
        TryAgainError(
            onTryAgain = remember(model, dto, birthdate) {
                {
                    model.updateBirthdate(dto, birthdate.value)
                }
            },
            onCancel = onDone
        )
    } else if (result is Result.Success) {
        // The save confirmation has only an OK action, which leaves the screen through onDone.
        Dialog.simpleAlertDialog(
            false,
            stringResource(R.string.birthdate_saved),
            stringResource(R.string.changes_saved_appear_next_sync),
            null,
            stringResource(R.string.lbl_ok),
            false,
            false,
            onDone,
            null,
            null
        )
    }
}
