/*
 * Adds a catalog list entry: a button that opens an alert dialog holding a
 * `PickerExamplesListContent`. `showDialog` decides whether the dialog is composed. The picker's
 * labels are built inside this item, and neither dialog handler is given a value state.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.garmin.android.apps.ui.Dialog

import kotlinx.collections.immutable.toImmutableList

class PickerExamplesLabelItem(
    private val context: Context,
    private val showDialog: MutableState<Boolean>,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        FixedWidthButton(
            text = "Label Value Picker",
            onClick = remember { { StateValueSetter(showDialog, 3).invoke() } }
        )
        if (showDialog.value) {
            // Ten identical "value" labels are rebuilt on each composition while the dialog is
            // shown. `toImmutableList` yields the `ImmutableList` type the content class requires.
            val labels = List(10){ "value" }.toImmutableList()
            Dialog.simpleAlertDialog(
                cancelable = true,
                title = "Title",
                message = null,
                content = PickerExamplesListContent(labels),
                confirmButtonText = "Action1",
                cancelEnabled = false,
                cancelSelected = false,
                onConfirm = remember(context) {
                    // Confirm uses a `DialogDismissLambda` with 29, while dismiss uses a
                    // `DialogDismissAction` with 0. Both are remembered per `context`, and neither
                    // gets a value state, so no picker selection is handed back here.
                    DialogDismissLambda(context, showDialog, 29)
                },
                cancelText = "Action2",
                onDismiss = remember(context) {
                    DialogDismissAction(context, showDialog, 0)
                },
            )
        }
    }
}
