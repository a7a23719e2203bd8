/*
 * Adds a catalog list entry: a button that opens a wheel diameter dialog while `showDialog` is
 * true. Its content is the shared `PickerLambda14.instance`, not a new object built on each
 * composition. No value state is passed in, so the item itself holds only the dialog's visibility.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.garmin.android.apps.ui.Dialog

class PickerExamplesWheelItem(
    private val context: Context,
    private val showDialog: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        FixedWidthButton(
            text = "Wheel Diameter Picker",
            onClick = remember { { StateValueSetter(showDialog, 4).invoke() } }
        )
        if (showDialog.value) {
            Dialog.simpleAlertDialog(
                cancelable = true,
                title = "Wheel Diameter",
                message = null,
                content = PickerLambda14.instance,
                confirmButtonText = "Action1",
                cancelEnabled = false,
                cancelSelected = false,
                onConfirm = remember(context) {
                    // Both buttons use `DialogDismissAction` with the same context and state,
                    // differing only by 1 or 2. Each is rebuilt only when `context` changes.
                    DialogDismissAction(context, showDialog, 1)
                },
                cancelText = "Action2",
                onDismiss = remember(context) {
                    DialogDismissAction(context, showDialog, 2)
                },
            )
        }
    }
}
