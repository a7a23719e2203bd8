/*
 * Builds the settings menu shown inside the play-round bottom sheet as one Compose function. The
 * menu is a scrolling column of rows: header, round actions, an optional location-permission
 * banner, scorecard and score toggles, an optional tournament-mode toggle, gear, map-error
 * reporting and end-round entries. It holds no state of its own; every toggle value, visibility
 * flag and action comes in from the caller. The caller also owns the MutableState flags for the
 * share dialog, the info sheets and the end-round dialog. Row clicks set those flags to true, and
 * the blocks at the end of the column show the matching dialog or sheet until its dismiss callback
 * clears the flag again.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.garmin.android.apps.golf.v3.playcourse

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.ShareScorecardInfoBottomSheet
import com.garmin.android.apps.golf.v3.activity.ShareScorecardPickerDialog
import com.garmin.android.apps.golf.v3.activity.TournamentModeInfoBottomSheet
import com.garmin.android.apps.golf.v3.activity.data.Notification
import com.garmin.android.apps.golf.v3.startActivity.enums.ShareScorecardOption
import com.garmin.android.apps.golf.v3.ui.common.NotificationBanner
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withContentColor
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MutablePermissionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Extends ColumnScope, so it must be called from inside a column-based container such as the
 * sheet's content slot. Every lambda handed to a child is wrapped in remember with the values it
 * captures as keys, so children get the same callback instance across recompositions until one of
 * those inputs changes.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
internal fun ColumnScope.ActivityRoundSettingMenuBottomSheetContent(
    scrollState: ScrollState,
    onBack: () -> Unit,
    isLiveRound: Boolean,
    tint: Long?,
    onShotsClick: () -> Unit,
    scope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onFinish: () -> Unit,
    includeScorecardVisible: Boolean,
    context: Context,
    locationAllowed: Boolean,
    permissionState: MutablePermissionState,
    notifyOne: Boolean,
    notifyTwo: Boolean,
    permissionStateTwo: MutablePermissionState,
    showScorecardOnly: Boolean,
    shareOption: ShareScorecardOption,
    showShareDialog: MutableState<Boolean>,
    showShareInfo: MutableState<Boolean>,
    tournamentVisible: Boolean,
    tournamentState: MutableState<Boolean>,
    onFindGear: (Context) -> Unit,
    onReport: (String) -> Unit,
    scoredHoleCount: Int,
    onEndRound: () -> Unit,
    showEndDialog: MutableState<Boolean>,
    onShareOption: (ShareScorecardOption) -> Unit,
    missingScoreCount: Int,
    includeScorecard: Boolean,
    onIncludeScorecardChange: (Boolean) -> Unit,
    showScore: Boolean,
    onShowScoreToggle: () -> Unit,
    tournamentMode: Boolean,
    onTournamentModeChange: (Boolean) -> Unit,
) {
    // This one spacing value sets the gaps between rows and also the start and end padding of the
    // explanatory text under the scorecard switch.
    val verticalSpacing = DefaultDimensions.spacing.extraLarge
    // Scrolling uses the caller's ScrollState, so the scroll position survives recomposition of
    // this content, and safeDrawingPadding keeps rows clear of system bars and cutouts.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(Gds.colors.backgrounds.base)
        .safeDrawingPadding()
        .verticalScroll(scrollState)) {
        RoundSettingMenuHeader(onBack)
        Spacer(modifier = Modifier.height(verticalSpacing))
        // Hides the sheet first and reports the dismissal once the animation is done
        val roundSettingClick = remember(scope, sheetState, onDismiss) {
            {
                // invokeOnCompletion runs when the job ends for any reason, including
                // cancellation, so onDismiss is still called if the hide animation is interrupted.
                scope.launch {
                    sheetState.hide()
                }.invokeOnCompletion {
                    onDismiss()
                }
                // Without this explicit Unit the lambda would return the DisposableHandle from
                // invokeOnCompletion instead of matching a () -> Unit callback.
                Unit
            }
        }
        RoundSettingMenuActions(
            modifier = null,
            isLiveRound = isLiveRound,
            tint = tint,
            onShotsClick = onShotsClick,
            onRoundSettingClick = roundSettingClick,
            onFinish = onFinish
        )
        Spacer(modifier = Modifier.height(verticalSpacing))

        // The location banner appears only when the caller says the include-scorecard feature
        // needs it.
        if (includeScorecardVisible) {
            // Opens the app's system settings page
            val onOpenSettings = remember(context) {
                {
                    // Opens the app's details page in system settings, where the user can grant a
                    // permission that can no longer be requested in-app.
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                }
            }
            val onDismissLocation = remember { {} }
            val onRequestPermission = remember(locationAllowed, permissionState, onOpenSettings, notifyOne, notifyTwo, permissionStateTwo) {
                {
                    // Branches are checked in order, so the first matching case wins. With
                    // locationAllowed false, notifyOne false and notifyTwo true, the second
                    // permission state is requested. With locationAllowed true, the first state is
                    // requested whatever notifyTwo is. When all three are false, the settings page
                    // opens instead.
                    when {
                        locationAllowed || notifyOne -> permissionState.launchPermissionRequest()
                        notifyTwo -> permissionStateTwo.launchPermissionRequest()
                        else -> onOpenSettings()
                    }
                }
            }
            NotificationBanner(
                notificationType = Notification.LocationPermissionRequired,
                onClose = onDismissLocation,
                onClick = onRequestPermission
            )
        }
        Spacer(modifier = Modifier.height(verticalSpacing))
        BottomSheetListItem(
            title = stringResource(id = R.string.golf_lbl_include_scorecard_title),
            trailingContent = {
                Switch(checked = includeScorecard, onCheckedChange = onIncludeScorecardChange)
            },
            enabled = false
        )
        Text(
            text = stringResource(id = R.string.golf_lbl_turn_off_include_scorecard),
            modifier = Modifier.padding(
                start = verticalSpacing,
                top = DefaultDimensions.spacing.medium,
                end = verticalSpacing
            ),
            style = withContentColor(DefaultType.bodySmall)
        )
        // The share-scorecard row is offered only for a round that is not live and when the menu
        // is not restricted to scorecard settings. Tapping the row opens the picker dialog, and
        // tapping its icon opens the info sheet.
        if (!showScorecardOnly && !isLiveRound) {
            Spacer(modifier = Modifier.height(verticalSpacing))
            BottomSheetListItem(
                title = stringResource(id = R.string.lbl_share_scorecard),
                overline = shareOption.toString(),
                showIcon = true,
                iconDescription = stringResource(id = R.string.lbl_share_scorecard),
                onClickListItem = remember(showShareDialog) { { showShareDialog.value = true } },
                onClickIcon = remember(showShareInfo) { { showShareInfo.value = true } },
                enabled = true
            )
        }
        Spacer(modifier = Modifier.height(verticalSpacing))
        BottomSheetListItem(
            title = stringResource(id = R.string.golf_lbl_show_score),
            trailingContent = {
                Switch(checked = showScore, onCheckedChange = { onShowScoreToggle() })
            },
            enabled = false
        )
        // The tournament row has no spacer before it, so it sits directly under the show-score
        // row. Its icon opens the tournament info sheet through tournamentState.
        if (tournamentVisible) {
            BottomSheetListItem(
                title = stringResource(id = R.string.golf_lbl_tournament_mode_title),
                showIcon = true,
                iconDescription = stringResource(id = R.string.golf_lbl_tournament_mode_title),
                onClickIcon = remember(tournamentState) { { tournamentState.value = true } },
                trailingContent = {
                    Switch(checked = tournamentMode, onCheckedChange = onTournamentModeChange)
                },
                enabled = false
            )
        }
        Spacer(modifier = Modifier.height(verticalSpacing))
        BottomSheetListItem(
            title = stringResource(id = R.string.golf_lbl_find_my_gear),
            onClickListItem = remember(onFindGear, context) { { onFindGear(context) } },
            enabled = true
        )
        Spacer(modifier = Modifier.height(verticalSpacing))
        // The report URL is resolved here during composition because stringResource can only be
        // called from composable code, not from inside the click lambda.
        val reportUrl = stringResource(id = R.string.url_report_golf_course_form)
        BottomSheetListItem(
            title = stringResource(id = R.string.golf_btn_report_map_errors),
            onClickListItem = remember(onReport, reportUrl) {
                { onReport(reportUrl) }
            },
            trailingContent = {
                Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            },
            enabled = true
        )
        Spacer(modifier = Modifier.height(verticalSpacing))
        BottomSheetListItem(
            title = stringResource(id = R.string.golf_lbl_end_round),
            style = DefaultType.labelLarge.copy(color = Gds.colors.text.accent),
            onClickListItem = remember(scoredHoleCount, onEndRound, showEndDialog) {
                {
                    // A round with scored holes asks for confirmation first. With scoredHoleCount
                    // 3 the end-round dialog opens; with 0 the round ends immediately with no
                    // dialog.
                    if (scoredHoleCount > 0) {
                        showEndDialog.value = true
                    } else {
                        onEndRound()
                    }
                }
            },
            enabled = true
        )
        Spacer(modifier = Modifier.height(verticalSpacing))

        // Each of the following blocks is driven by a caller-owned flag set by a row click above,
        // and closing the dialog or sheet resets that flag to false.
        if (showShareInfo.value) {
            ShareScorecardInfoBottomSheet(
                onDismissRequest = remember(showShareInfo) {
                    { showShareInfo.value = false }
                }
            )
        }
        if (tournamentState.value) {
            TournamentModeInfoBottomSheet(
                onDismissRequest = remember(tournamentState) {
                    { tournamentState.value = false }
                }
            )
        }
        if (showShareDialog.value) {
            ShareScorecardPickerDialog(
                onConfirm = remember(onShareOption, showShareDialog) {
                    { option: ShareScorecardOption ->
                        showShareDialog.value = false
                        // The picker flag is cleared before the chosen option is reported, so the
                        // dialog is gone even if the caller reacts by changing other state.
                        onShareOption(option)
                    }
                },
                onDismiss = remember(showShareDialog) {
                    { showShareDialog.value = false }
                },
                shareScoreCardSetting = shareOption
            )
        }
        if (showEndDialog.value) {
            // The title is kept as a resource id and resolved below, while the message is resolved
            // here. With missingScoreCount 2 the dialog uses the missing-scores title and message;
            // with 0 it uses the plain end-round title and message.
            val (titleRes, message) = if (missingScoreCount > 0) {
                R.string.golf_missing_holes_score_title to stringResource(id = R.string.missing_scores_message)
            } else {
                R.string.golf_lbl_end_round to stringResource(id = R.string.end_round_message)
            }
            // The confirm action ends the round and then closes the dialog; cancel only closes the
            // dialog.
            Dialog.simpleAlertDialog(
                false,
                stringResource(id = titleRes),
                message,
                null,
                stringResource(id = R.string.golf_lbl_end_round),
                false,
                false,
                remember(onEndRound, showEndDialog) {
                    {
                        onEndRound()
                        showEndDialog.value = false
                    }
                },
                stringResource(id = R.string.lbl_cancel),
                remember(showEndDialog) {
                    { showEndDialog.value = false }
                }
            )
        }
    }
}
