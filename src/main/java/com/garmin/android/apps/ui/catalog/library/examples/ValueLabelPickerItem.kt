/*
 * Shows a button that opens a dialog with a single-column MultiPicker over ten labels. The
 * caller's MutableState flag is set by the button and cleared by confirm or dismiss. The dialog is
 * composed only while that flag is true. Picking an entry changes nothing here, because the
 * configuration's callback discards the index it receives.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.patterns.picker.MultiPicker
import com.garmin.android.apps.ui.patterns.picker.PickerConfiguration
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * The context parameter serves only as the key for remembering the confirm and dismiss callbacks.
 */
@Composable
fun LazyItemScope.ValueLabelPickerItem(
    context: Context,
    valueLabelPickerDialog: MutableState<Boolean>,
) {
    // Remembered without keys, so the button receives the same lambda across recompositions.
    val onOpenValueLabelPickerDialog =
        remember { { valueLabelPickerDialog.value = true } }

    FixedWidthButton("Value Label Picker", onOpenValueLabelPickerDialog)

    if (valueLabelPickerDialog.value) {
        // Builds ten identical "value" strings, one for each number in 1..10. The list is rebuilt
        // on each recomposition while the dialog is shown, since it is not remembered.
        val pickerOptions: ImmutableList<String> = (1..10).map { "value" }.toImmutableList()
        // The confirm and dismiss lambdas are remembered keyed on context, so they are recreated
        // only when a different context is passed; both close the dialog by setting the shared
        // flag to false.
        Dialog.simpleAlertDialog(
            cancelable = true,
            title = "Title",
            confirmButtonText = "Action1",
            cancelEnabled = false,
            cancelSelected = false,
            content = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A single configuration, so MultiPicker shows one column starting at the
                    // first entry; the selection callback is a remembered no-op that ignores its Int
                    // argument.
                    val pickerConfigurations = arrayOf(
                        PickerConfiguration(
                            list = pickerOptions,
                            firstIndex = 0,
                            afterContent = { PickerLambda15() },
                            onSelect = remember { { _: Int -> } }
                        ),
                    )
                    MultiPicker(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        pickerConfigurations = pickerConfigurations.toImmutableList(),
                    )
                }
            },
            onConfirm = remember(context) {
                { valueLabelPickerDialog.value = false }
            },
            cancelText = "Action2",
            onDismiss = remember(context) {
                { valueLabelPickerDialog.value = false }
            },
        )
    }
}
