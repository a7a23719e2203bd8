/*
 * Shows a modal bottom sheet that offers to resume or end an activity already in progress, then
 * runs the ending through a chain of dialogs. ResumeActivityBottomSheet holds two saved flags that
 * choose which dialog appears after the sheet's end button. ResumeActivityBottomSheetDialog only
 * draws the sheet and reports resume, end or close through its callbacks. Most paths that finish
 * the flow call onCloseSheet last, and nothing is drawn while the resume info is null.
 */
package com.garmin.android.apps.golf.v3.startActivity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.activity.data.ActivityResumeInfo
import com.garmin.android.apps.golf.v3.ui.dialog.DeleteActivityConfirmationDialog
import com.garmin.android.apps.golf.v3.ui.dialog.EndActivityDialog
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withSecondaryColor
import kotlinx.coroutines.launch

@Composable
fun ResumeActivityBottomSheet(
    activityResumeInfo: ActivityResumeInfo?,
    onCloseSheet: () -> Unit,
    onResumeActivity: (activityResumeInfo: ActivityResumeInfo) -> Unit,
    onSaveActivity: (activityResumeInfo: ActivityResumeInfo) -> Unit,
    onDeleteActivity: (activityResumeInfo: ActivityResumeInfo) -> Unit
) {
    // With null info nothing is composed. The flags below then leave composition, so they start at
    // false again the next time info appears.
    activityResumeInfo?.let {
        // rememberSaveable keeps these flags across configuration changes such as rotation, so an
        // open dialog survives them.
        var showEndDialog by rememberSaveable { mutableStateOf(false) }
        var showDeleteDialog by rememberSaveable { mutableStateOf(false) }

        // Resume calls the caller's callback before closing. End only raises a flag, so the sheet
        // stays composed underneath the end dialog.
        ResumeActivityBottomSheetDialog(
            activityResumeInfo = activityResumeInfo,
            onClose = { onCloseSheet() },
            onResume = {
                onResumeActivity(activityResumeInfo)
                onCloseSheet()
            },
            onEnd = {
                showEndDialog = true
            }
        )

        // Save stores the activity and closes everything. Delete swaps to the confirmation dialog
        // without closing the sheet. Cancel closes the whole flow, not just this dialog.
        if (showEndDialog) {
            EndActivityDialog(
                resumeInfo = activityResumeInfo,
                onSave = {
                    showEndDialog = false
                    onSaveActivity(activityResumeInfo)
                    onCloseSheet()
                },
                onDelete = {
                    showEndDialog = false
                    showDeleteDialog = true
                },
                onCancel = {
                    showEndDialog = false
                    onCloseSheet()
                }
            )
        }

        // Dismissing the confirmation closes the sheet too, rather than going back to the end
        // dialog; only onConfirm deletes.
        if (showDeleteDialog) {
            DeleteActivityConfirmationDialog(
                resumeInfo = activityResumeInfo,
                onConfirm = {
                    showDeleteDialog = false
                    onDeleteActivity(activityResumeInfo)
                    onCloseSheet()
                },
                onDismiss = {
                    showDeleteDialog = false
                    onCloseSheet()
                }
            )
        }
    }
}

/**
 * ModalBottomSheet and its state are experimental Material 3 APIs, so the opt-in is required.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResumeActivityBottomSheetDialog(
    activityResumeInfo: ActivityResumeInfo, onClose: () -> Unit, onResume: () -> Unit,
    onEnd: () -> Unit
) {
    // This scope is tied to the composition and runs the suspending hide call below.
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open fully and hide straight down, with no half-height
    // stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // Hide the sheet first, then notify the caller
    val onDismiss: () -> Unit = {
        coroutineScope.launch {
            // hide suspends until the slide-out animation ends, so onClose runs only after the
            // sheet is off screen.
            sheetState.hide()
            onClose()
        }
    }
    // Any subtype other than Practice is treated as a round for the title and end-button labels.
    val isPracticeSession = activityResumeInfo is ActivityResumeInfo.Practice

    val title = if (isPracticeSession) {
        stringResource(R.string.golf_lbl_active_driving_range_session_title)
    } else {
        stringResource(R.string.golf_lbl_active_round)
    }

    val body =
        if (activityResumeInfo is ActivityResumeInfo.Practice) {
            // Practice sessions get one of two messages depending on isE6Session, and neither
            // takes a course name.
            if (!activityResumeInfo.isE6Session) {
                stringResource(R.string.activity_round_resume_driving_range_alert_message)
            } else {
                stringResource(R.string.activity_resume_e6_connect_round_alert_message)
            }
        } else {
            // With a null courseName, the generic played_event_course text is put into the round
            // message's placeholder instead.
            val courseName =
                activityResumeInfo.courseName ?: stringResource(R.string.played_event_course)
            stringResource(R.string.activity_round_resume_course_alert_message, courseName)
        }

    val endSessionOption = if (isPracticeSession) {
        stringResource(R.string.golf_lbl_end_session)
    } else {
        stringResource(R.string.golf_lbl_end_round)
    }

    // A swipe down or a tap outside the sheet goes through the same onDismiss as the close button,
    // so hide then onClose.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        containerColor = Gds.colors.backgrounds.raised
    )
    {
        // verticalScroll keeps the buttons reachable when the text and buttons are taller than the
        // screen.
        Column(
            modifier = Modifier
                .padding(horizontal = DefaultDimensions.spacing.large)
                .background(Gds.colors.backgrounds.raised)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Arrangement.End pushes the single close button to the right edge of the full-width
            // row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = DefaultDimensions.spacing.large),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier
                        .size(DefaultDimensions.icon.extraLarge)
                        .align(Alignment.CenterVertically)
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null
                    )
                }
            }
            Text(
                text = title,
                style = DefaultType.titleMedium.withMediumWeight(),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(DefaultDimensions.spacing.medium))
            Text(
                text = body,
                style = DefaultType.titleSmall.withSecondaryColor(),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(40.dp))
            // onResume does not call sheetState.hide, so this path skips the hide animation that
            // onDismiss plays.
            Button.Primary(
                onClick = onResume,
                icon = null,
                text = stringResource(R.string.lbl_resume),
                modifier = Modifier
                    .sizeIn(minHeight = 56.dp)
                    .fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(DefaultDimensions.spacing.large))
            // The label comes from endSessionOption, which is "end session" for practice and "end
            // round" otherwise. The sheet is left open here.
            Button.Tertiary(
                text = endSessionOption,
                modifier = Modifier
                    .sizeIn(minHeight = 56.dp)
                    .fillMaxWidth(),
                onClick = onEnd
            )

            // Fixed bottom space keeps the last button clear of the sheet's lower edge.
            Spacer(modifier = Modifier.height(50.dp))
        }
    }
}
