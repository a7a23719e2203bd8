/*
 * Provides a lazy-list item that opens a weight picker in an alert dialog. The dialog flag and the
 * weight are state objects handed in by the caller, so the button, the dialog and the caller all
 * read and write the same values. The button only sets the flag, and either dialog action clears
 * it. The picker converts between the stored kilograms and the displayed pounds on the way in and
 * out, and the confirm action reports the stored weight through a toast.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.patterns.picker.WeightPicker

// Example item that displays a WeightPicker
internal class WeightPickerItem(
    private val context: Context,
    private val showDialog: MutableState<Boolean>,
    private val weight: MutableDoubleState,
) {
    /**
     * Declared as a LazyItemScope extension, so it can only be called inside a lazy list item,
     * with this class instance also in scope, for example with(item) { Item() }.
     */
    @Composable
    fun LazyItemScope.Item() {
        // Clicking only flips the shared flag, and the recomposition that follows is what shows
        // the dialog below.
        FixedWidthButton(
            text = "Weight Picker",
            onClick = {
                showDialog.value = true
            }
        )

// The dialog exists only while the flag is true, and since the caller owns the flag, any code
// holding it can also close the dialog.
if (showDialog.value) {
    // Remembered inside the if, so this state is dropped when the dialog closes and each opening
    // starts in pounds again. For example, a stored 70 kg shows as about 154.32 lb, and picking
    // 154.32 lb stores about 70 kg.
    var showWeightUnitToggle by remember { mutableStateOf(true) }

    // Both actions set the flag to false, which removes the dialog from composition on the next
    // recomposition.
    Dialog.simpleAlertDialog(
        true,
        title = "Weight",
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The weight is always stored in kilograms, whatever unit is shown (1 kg = 2.20462 lb).
                // onUnitChanged reports a switch to kilograms as true, so the pound toggle takes its negation.
                WeightPicker(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    isMetric = !showWeightUnitToggle,
                    weight = if (showWeightUnitToggle) weight.doubleValue * 2.20462 else weight.doubleValue,
                    onWeightChanged = { weight.doubleValue = if (showWeightUnitToggle) it / 2.20462 else it },
                    onUnitChanged = { showWeightUnitToggle = !it }
                )
            }
        },
        confirmButtonText = "Action1",
        onConfirm = {
            showToast(context, "You selected ${weight.doubleValue}")
            showDialog.value = false
        },
        cancelText = "Action2",
        onDismiss = {
            showDialog.value = false
        },
    )
}

    }
}
