/*
 * Shows a button that opens an alert dialog holding PickerLambda14. The open or closed state lives
 * in the caller's MutableState, so the button and both dialog callbacks change one shared flag.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.garmin.android.apps.ui.Dialog

@Composable
fun LazyItemScope.ActivityClassPickerItem(
    context: Context,
    activityPickerDialog: MutableState<Boolean>
) {
    // Remembered without keys, so the button gets the same lambda on every recomposition.
    val onOpenActivityPickerDialog = remember {
        { activityPickerDialog.value = true }
    }
    FixedWidthButton("Activity Class Picker", onOpenActivityPickerDialog)
    if (activityPickerDialog.value) {
        // Context is used only as the remember key for the confirm and dismiss lambdas, which both
        // clear the flag.
        Dialog.simpleAlertDialog(
            cancelable = true,
            title = "Activity Class",
            content = { PickerLambda14() },
            confirmButtonText = "Action1",
            cancelEnabled = false,
            cancelSelected = false,
            onConfirm = remember(context) {
                { activityPickerDialog.value = false }
            },
            cancelText = "Action2",
            onDismiss =
            remember(context) { { activityPickerDialog.value = false } },
        )
    }
}
