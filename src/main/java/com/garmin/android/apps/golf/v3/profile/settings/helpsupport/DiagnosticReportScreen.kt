/*
 * Shows a screen where the user types a report number and submits it, then reacts to an upload
 * status supplied from outside. The typed text, a progress flag and an error-dialog flag are
 * remembered state in this composable. The send button passes the text to onSendReport, and each
 * change of reportState is mapped by a LaunchedEffect to navigating back, showing a loading
 * indicator, or opening an error dialog. Focus moves to the text field once when the screen first
 * enters composition.
 */
package com.garmin.android.apps.golf.v3.profile.settings.helpsupport

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.golf.v3.profile.settings.helpsupport.data.ReportState
import com.garmin.android.apps.golf.v3.ui.common.GolfTitleBar
import com.garmin.android.apps.golf.v3.ui.widget.GolfLoadingIndicator
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.arrowLeft
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import java.util.Locale

/**
 * A null reportState leaves the screen as it is, and each non-null value triggers one reaction in
 * the effect below. onSendReport receives the uppercased text exactly as the field shows it.
 */
@Composable
fun DiagnosticReportScreen(
    reportState: ReportState?,
    onNavigateBack: () -> Unit,
    onSendReport: (String) -> Unit
) {
    // Holds the already uppercased input, and its length alone decides whether the send button is
    // enabled.
    var text by remember { mutableStateOf("") }
    // Only the reportState effect changes this flag, and the indicator it controls is emitted
    // after the outer Column.
    var showProgress by remember { mutableStateOf(false) }
    val reportNumberFocusRequester = remember { FocusRequester() }

    // The Unit key makes this run once per entry into composition, so recompositions while typing
    // do not request focus again.
    LaunchedEffect(Unit) {
        reportNumberFocusRequester.requestFocus()
    }

    // Stacks the title bar, the scrolling content and the send button from top to bottom.
    Column(
        modifier = Modifier
            .background(
                color = ComposeUtils.backgroundColor()
            )
            .fillMaxSize()
            .safeDrawingPadding()
            .windowInsetsPadding(WindowInsets.safeDrawing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GolfTitleBar(
            image = GdsIcons.arrowLeft,
            descriptor = ScorecardShotsMapCallbacks.titleBarDescriptor(null),
            onClick = onNavigateBack
        )
        // weight(1f) gives this scrolling column all height left over after the title bar and
        // button, which keeps the button pinned below the scrollable text.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = Gds.defaultDimensions.spacing.large
                )
                .weight(1f)
        ) {
            Text(
                modifier = Modifier.padding(
                    top = Gds.defaultDimensions.spacing.large,
                    bottom = Gds.defaultDimensions.spacing.medium
                ),
                text = stringResource(id = R.string.feedback_diagnostic_report),
                style = Gds.defaultType.titleLarge.withMediumWeight()
            )
            Text(
                modifier = Modifier.padding(
                    bottom = Gds.defaultDimensions.spacing.large
                ),
                text = stringResource(id = R.string.feedback_page_description_golf),
                style = Gds.defaultType.titleSmall
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = Gds.defaultDimensions.spacing.large
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Typed text is stored uppercased using Locale.ROOT, so the case mapping does not
                // depend on the device language. The length check and onSendReport use the same
                // text the field shows.
                OutlinedTextField(
                    value = text,
                    onValueChange = {
                        text = it.uppercase(Locale.ROOT)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester = reportNumberFocusRequester),
                    placeholder = {
                        Text(text = stringResource(id = R.string.feedback_diagnostic_report))
                    },
                    keyboardOptions = KeyboardOptions(
                        autoCorrectEnabled = false,
                        imeAction = ImeAction.Done
                    ),
                    singleLine = true,
                    shape = RoundedCornerShape(
                        Gds.defaultDimensions.spacing.small
                    ),
                    colors = OutlinedTextFieldDefaults.colors(
                        cursorColor = ComposeUtils.accentColor(),
                        selectionColors = TextSelectionColors(
                            handleColor = ComposeUtils.accentColor(),
                            backgroundColor = ScorecardShotsMapCallbacks.selectionColor().copy(alpha = 0.4f)
                        ),
                        focusedBorderColor = ComposeUtils.accentColor(),
                        unfocusedBorderColor = ComposeUtils.accentColor()
                    )
                )
            }
        }
        // The button sends the current text and does not clear the field. It is enabled only when
        // the text has exactly five characters: "AB12C" enables it, while "AB12" and "AB12CD" do
        // not.
        Button.Primary(
            onClick = {
                onSendReport(text)
            },
            icon = null,
            text = stringResource(id = R.string.feedback_send_report),
            modifier = Modifier
                .fillMaxWidth()
                .padding(Gds.defaultDimensions.spacing.large)
                .sizeIn(minHeight = 56.dp),
            enabled = text.length == 5 // Report number is 5 character string
        )

        // This flag is cleared only by the dialog's OK button, because cancelable is false.
        val showErrorDialog = remember { mutableStateOf(false) }
        // The dialog is composed only while the flag is true, and it is set true only by the ERROR
        // branch below.
        if (showErrorDialog.value) {
            Dialog.simpleAlertDialog(
                cancelable = false,
                title = stringResource(id = R.string.dialog_title_error),
                message = stringResource(id = R.string.golf_general_error_message),
                confirmButtonText = stringResource(id = R.string.lbl_ok),
                onConfirm = { showErrorDialog.value = false }
            )
        }

        // The effect is keyed on reportState, so it runs again only when the value changes. Two
        // ERROR values in a row, with no other value between them, do not reopen the dialog after
        // it is dismissed.
        LaunchedEffect(reportState) {
            when (reportState) {
                // Navigation is requested first, and the progress flag is cleared afterwards in
                // the same effect run.
                ReportState.UPLOAD_COMPLETED -> {
                    onNavigateBack()
                    showProgress = false
                }

                // The indicator stays visible until a later UPLOAD_COMPLETED or ERROR value clears
                // it.
                ReportState.UPLOADING -> {
                    showProgress = true
                }

                // Opens the error dialog and hides the indicator, leaving the typed text in place
                // so it can be sent again.
                ReportState.ERROR -> {
                    showErrorDialog.value = true
                    showProgress = false
                }

                // Null does not touch either flag, so any indicator or dialog already showing
                // stays as it is.
                null -> {
                    // Do nothing
                }
            }
        }
    }

    // This check is outside the Column, so the indicator does not take part in the column's
    // vertical arrangement.
    if (showProgress) {
        GolfLoadingIndicator(
        )
    }
}
