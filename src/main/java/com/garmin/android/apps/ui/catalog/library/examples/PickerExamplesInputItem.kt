/*
 * Adds a catalog list entry: a button that opens an alert dialog whose body is
 * `PickerExamplesInputContent`. The dialog is composed only while `showDialog` is true.
 * `inputValue` is held by the caller and shared with the content, so an entered value outlives
 * each opening of the dialog.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.garmin.android.apps.ui.Dialog

class PickerExamplesInputItem(
    private val context: Context,
    private val showDialog: MutableState<Boolean>,
    private val inputValue: MutableState<String>,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        FixedWidthButton(
            text = "Input field Dialog",
            onClick = remember { { StateValueSetter(showDialog, 1).invoke() } }
        )
        // Reading the state here subscribes this item to it, so any change recomposes the item and
        // adds or removes the dialog.
        if (showDialog.value) {
            Dialog.simpleAlertDialog(
                cancelable = true,
                title = "Daily Floors Climbed",
                message = null,
                content = PickerExamplesInputContent(inputValue),
                confirmButtonText = "Action1",
                cancelEnabled = false,
                cancelSelected = false,
                onConfirm = remember(context) {
                    // `remember(context)` builds the handler again only when `context` changes.
                    // Confirm and dismiss get the same two states and differ only by the final 1
                    // or 2.
                    DialogActionHandler(context, inputValue, showDialog, 1)
                },
                cancelText = "Action2",
                onDismiss = remember(context) {
                    DialogActionHandler(context, inputValue, showDialog, 2)
                },
            )
        }
    }
}
