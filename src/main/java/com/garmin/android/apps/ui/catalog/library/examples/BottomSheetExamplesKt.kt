/*
 * Composable catalog screen that sets bottom sheet options through checkboxes and then opens one
 * of three sheet variants from the library. When sheetToShow is true, the action-header flag and
 * whether any subhead exists pick the variant: a full-screen sheet with a built header, a
 * full-screen sheet with only an action, or a modal sheet. Every dismiss path hides sheetState in
 * a coroutine and clears sheetToShow only after that hide job ends. optionalAction fills the
 * header action slot for all three variants.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.ui.BottomSheet
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.CloseIconButton
import com.garmin.android.apps.ui.catalog.util.LabeledCheckbox
import com.garmin.android.apps.ui.semantics.Descriptor

import kotlinx.coroutines.launch

/**
 * Shows the bottom sheet variants of the library together with checkboxes
 * that configure the header, sub header and action of the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetExamples() {
    // Only this flag uses rememberSaveable, so an open sheet survives a configuration change,
    // while the checkbox options below use remember and are not saved the same way.
    var sheetToShow by rememberSaveable { mutableStateOf(false) }
    var skipHalfExpanded by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // The current skipHalfExpanded value is passed as skipPartiallyExpanded, so the checkbox
    // controls whether the sheet may rest half open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipHalfExpanded)

    var showCloseButton by remember { mutableStateOf(true) }
    // A null value means no text subhead; the Show Subhead checkbox switches between "Subhead" and
    // null.
    var subHeader: String? by remember { mutableStateOf<String?>("Subhead") }
    var customSubHeader by remember { mutableStateOf(false) }
    var textActionHeader by remember { mutableStateOf(false) }

    // Custom subhead content is passed only while Custom Subhead is checked; otherwise the sheets
    // get null.
    val customSubHeaderContent: @Composable (() -> Unit)? = if (customSubHeader) bottomSheetLambda1 else null
    val context = LocalContext.current
    // True when either a text or a custom subhead exists, e.g. subHeader null with customSubHeader
    // true still gives true.
    val textActionsForSubhead = ((subHeader != null) || customSubHeader)
    if (sheetToShow) {
        // With Action header on and "Subhead" set, this branch runs; with Action header on, no
        // text subhead and no custom subhead, the next branch runs; with Action header off, the
        // modal branch runs.
        if (textActionHeader && textActionsForSubhead) {
            val descriptor = Descriptor.Builder(null).apply { put("close", "Close") }.build()
            // sheetToShow is cleared in invokeOnCompletion, so the sheet leaves composition only
            // after the hide job ends, whether it completes or is cancelled.
            val onDismiss = {
                scope.launch { sheetState.hide() }.invokeOnCompletion { sheetToShow = false }
            }
            BottomSheet.FullScreen(
                headerComponent = {
                    with(BottomSheet.Header) {
                        // The close button sits inside the header here and calls the same
                        // onDismiss as a drag or outside tap.
                        if (showCloseButton) {
                            ClosableHeader(
                                headerContent = {
                                    BottomSheet.CustomizableHeaderContent(
                                        modifier = Modifier.align(Alignment.CenterVertically).weight(1f, false),
                                        headerLabel = "Header",
                                        subLabel = subHeader,
                                        headerContent = customSubHeaderContent
                                    )
                                }
                            ) { onDismiss() }
                        } else {
                            CustomizableHeader(
                                headerLabel = "Header",
                                subLabel = subHeader,
                                headerContent = customSubHeaderContent
                            )
                        }
                    }
                },
                actionContent = optionalAction(showCloseButton, textActionHeader) {
                    if (textActionHeader) {
                        Toast.makeText(context, "Action", Toast.LENGTH_SHORT).show()
                    }
                    scope.launch { sheetState.hide() }.invokeOnCompletion { sheetToShow = false }
                },
                onDismissRequest = { onDismiss() },
                sheetState = sheetState,
                descriptor = descriptor,
                windowInsetsProvider = { WindowInsets(0, 0, 0, 0) },
                sheetContent = fullScreenColumnLambda
            )
        } else if (textActionHeader) {
            // This full-screen variant gets no header component, only the action slot and the
            // close descriptor.
            val descriptor = Descriptor.Builder(null).apply { put("close", "Close") }.build()
            BottomSheet.FullScreen(
                actionContent = optionalAction(showCloseButton, textActionHeader) {
                    if (textActionHeader) {
                        Toast.makeText(context, "Action", Toast.LENGTH_SHORT).show()
                    }
                    scope.launch { sheetState.hide() }.invokeOnCompletion { sheetToShow = false }
                },
                onDismissRequest = { scope.launch { sheetState.hide() }.invokeOnCompletion { sheetToShow = false } },
                sheetState = sheetState,
                descriptor = descriptor,
                windowInsetsProvider = { WindowInsets(0, 0, 0, 0) },
                sheetContent = { BottomSheetExampleContent5_Item0() }
            )
        } else {
            // The sheet state above already carries skipHalfExpanded as skipPartiallyExpanded.
            BottomSheet.Modal(
                headerLabel = "Header",
                subLabel = subHeader,
                headerContent = customSubHeaderContent,
                actionContent = optionalAction(showCloseButton, textActionHeader) {
                    // The callback is shared by the text action and the close icon; only a text
                    // action shows the toast before the sheet hides.
                    if (textActionHeader) {
                        Toast.makeText(context, "Action", Toast.LENGTH_SHORT).show()
                    }
                    scope.launch { sheetState.hide() }.invokeOnCompletion { sheetToShow = false }
                },
                onDismissRequest = { scope.launch { sheetState.hide() }.invokeOnCompletion { sheetToShow = false } },
                sheetState = sheetState,
                windowInsetsProvider = { WindowInsets(0, 0, 0, 0) },
                sheetContent = { BottomSheetModalExampleContent() }
            )
        }
    }
    // The options column scrolls so that every checkbox and the button stay reachable on short
    // screens.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), Arrangement.Top, Alignment.Start) {
        // Disabled while Action header is on, because turning that option on forces
        // skipHalfExpanded to true.
        LabeledCheckbox(
            label = "Skip Half Expanded State",
            checked = skipHalfExpanded,
            enabled = !textActionHeader,
            onClick = { skipHalfExpanded = it }
        )
        Spacer(Modifier.height(16.dp))
        // Enabled when Action header is off or a subhead exists, so the option can be toggled when
        // it feeds the header built in the first full-screen branch.
        LabeledCheckbox(
            label = "Show Close button",
            checked = showCloseButton,
            enabled = (!textActionHeader) || textActionsForSubhead,
            onClick = { showCloseButton = it }
        )
        Spacer(Modifier.height(16.dp))
        LabeledCheckbox(
            label = "Show Subhead",
            checked = subHeader != null,
            onClick = { subHeader = if (it) "Subhead" else null }
        )
        Spacer(Modifier.height(16.dp))
        LabeledCheckbox(
            label = "Custom Subhead",
            checked = customSubHeader,
            onClick = { customSubHeader = it }
        )
        Spacer(Modifier.height(16.dp))
        // Turning this on forces skipHalfExpanded to true; turning it off leaves skipHalfExpanded
        // as it was, since true || false stays true.
        LabeledCheckbox(
            label = "Action header",
            checked = textActionHeader,
            onClick = {
                skipHalfExpanded = skipHalfExpanded || it
                textActionHeader = it
            }
        )
        Spacer(Modifier.height(20.dp))
        // Only sets the flag; the next composition takes one of the three branches above from the
        // current options.
        Button.Primary(text = "Click to show sheet") { sheetToShow = true }
    }
}

/**
 * Returns the action shown in the sheet header: a text action, a close button or none.
 */
@Composable
fun optionalAction(showCloseButton: Boolean, textActionHeader: Boolean, onClick: () -> Unit): (@Composable () -> Unit)? {
    // A text action wins over the close button: with both flags true the result is the text
    // action, and with both false it is null, so no action slot is shown.
    return when {
        textActionHeader ->
            {
                { BottomSheet.TextAction { onClick() } }
            }
        showCloseButton ->
            {
                { CloseIconButton(contentDescription = "Close") { onClick() } }
            }
        else -> null
    }
}
