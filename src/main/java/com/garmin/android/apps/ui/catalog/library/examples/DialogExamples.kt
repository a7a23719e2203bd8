package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.Dialog

/**
 * The catalog's "Dialogs" page: one button per design-system alert dialog (a simple alert with a
 * message, a simple alert with the image content of [dialogImageLambda], and a stacked alert). A
 * button opens its dialog; each dialog action toasts its name and closes the dialog through the
 * examples' own handlers ([DialogDismissLambda] for confirm and dismiss, [DialogDismissAction] for
 * the stacked actions).
 */
@Composable
fun DialogExamples() {
    val context = LocalContext.current
    val showSimple = remember { mutableStateOf(false) }
    val showContent = remember { mutableStateOf(false) }
    val showStacked = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Button.Primary(text = "Simple alert dialog", onClick = { showSimple.value = true })
        Button.Primary(text = "Alert dialog with content", onClick = { showContent.value = true })
        Button.Primary(text = "Stacked alert dialog", onClick = { showStacked.value = true })
    }

    if (showSimple.value) {
        Dialog.simpleAlertDialog(
            title = "Title",
            message = "Message",
            confirmButtonText = "Confirm",
            onConfirm = DialogDismissLambda(context, showSimple, 2),
            cancelText = "Dismiss",
            onDismiss = DialogDismissLambda(context, showSimple, 4),
        )
    }

    if (showContent.value) {
        Dialog.simpleAlertDialog(
            title = "Title",
            content = dialogImageLambda,
            confirmButtonText = "Confirm",
            onConfirm = DialogDismissLambda(context, showContent, 2),
            cancelText = "Dismiss",
            onDismiss = DialogDismissLambda(context, showContent, 4),
        )
    }

    if (showStacked.value) {
        Dialog.stackedAlertDialog(
            title = "Title",
            message = "Message",
            action1Text = "Action1",
            action2Text = "Action2",
            onAction1 = DialogDismissAction(context, showStacked, 1),
            onAction2 = DialogDismissAction(context, showStacked, 0),
            onDismiss = DialogDismissLambda(context, showStacked, 4),
        )
    }
}
