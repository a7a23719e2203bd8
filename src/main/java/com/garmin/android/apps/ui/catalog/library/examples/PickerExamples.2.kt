/*
 * Builds a scrollable catalog screen of picker examples in Compose. PickerExamples remembers
 * dialog open flags and selection values at screen level. Each list item pairs a FixedWidthButton,
 * which sets a flag, with a dialog that is composed only while that flag is true. Closing a dialog
 * clears its flag, so the next recomposition drops it. The shown item opens a radio-button dialog;
 * the pick is written into shared remembered state and reported through a Toast on confirm.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.Dialog
import com.garmin.android.apps.ui.patterns.picker.RadioButtonGroup
import com.garmin.android.apps.ui.theme.Gds

import java.util.Calendar

import kotlinx.collections.immutable.persistentListOf

/**
 * Gives every example button the same 250 dp width so the centered column lines up, and forwards
 * the click unchanged to the caller's lambda.
 */
@Composable
fun FixedWidthButton(text: String, onClick: () -> Unit) {
    Button.Primary(
        onClick = { onClick() },
        text = text,
        modifier = Modifier.width(250.dp)
    )
}

@Composable
fun PickerExamples() {
    // Captured during composition because Toast needs a Context, and the onConfirm callback runs
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current

    // The open flags are wrapped in remember so they survive recomposition; a plain val would
    // reset to false on every pass and the dialog could not stay shown.
    val isGenderDialogOpen = remember { mutableStateOf(false) }
    val isPickerDialogOpen1 = remember { mutableStateOf(false) }
    val isPickerDialogOpen2 = remember { mutableStateOf(false) }
    val isPickerDialogOpen3 = remember { mutableStateOf(false) }
    val isPickerDialogOpen4 = remember { mutableStateOf(false) }
    val isPickerDialogOpen5 = remember { mutableStateOf(false) }
    val isPickerDialogOpen6 = remember { mutableStateOf(false) }
    val isPickerDialogOpen7 = remember { mutableStateOf(false) }
    val isPickerDialogOpen8 = remember { mutableStateOf(false) }
    val isPickerDialogOpen9 = remember { mutableStateOf(false) }
    val isPickerDialogOpen10 = remember { mutableStateOf(false) }
    val isPickerDialogOpen11 = remember { mutableStateOf(false) }
    val sliderValue = remember { mutableDoubleStateOf(0.0) }
    val counterValue = remember { mutableIntStateOf(0) }

    val isPickerDialogOpen14 = remember { mutableStateOf(false) }
    val isPickerDialogOpen15 = remember { mutableStateOf(false) }
    val isPickerDialogOpen16 = remember { mutableStateOf(false) }
    val isPickerDialogOpen17 = remember { mutableStateOf(false) }
    val isPickerDialogOpen18 = remember { mutableStateOf(false) }
    val isPickerDialogOpen19 = remember { mutableStateOf(false) }
    val isDatePickerDialogOpen20 = remember { mutableStateOf(false) }

    val isPickerDialogOpen21 = remember { mutableStateOf(false) }
    val isPickerDialogOpen22 = remember { mutableStateOf(false) }


    // Selection results are held here rather than inside a dialog, so they outlast the dialog
    // leaving composition and can still be read when it is reopened.
    val selectedDate = remember { mutableStateOf(Calendar.getInstance()) }
    val selectedValue = remember { mutableStateOf("") }
    val selectedGender = remember { mutableStateOf("") }

    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            FixedWidthButton("Radio Button Picker Dialog") {
                isGenderDialogOpen.value = true
            }

            // The dialog exists only while this flag is true; the confirm callback sets it false,
            // which removes the dialog on the next recomposition.
            if (isGenderDialogOpen.value) {
                Dialog.simpleAlertDialog(
                    cancelable = true,
                    title = "Gender",
                    content = {
                        val genderList = persistentListOf("Male", "Female", "Unspecified")
                        RadioButtonGroup(
                            items = genderList,
                            selectedItem = "Female"
                        ) { index ->
                            selectedGender.value = genderList[index]
                        }
                    },
                    confirmButtonText = "CANCEL",
                    onConfirm = {
                        if (selectedGender.value.isNotEmpty()) {
                            // A non-empty value means the index callback has written
                            // genderList[index], so index 1 gives Female; the Toast then shows
                            // that string after the Error prefix.
                            Toast.makeText(
                                context,
                                "Error: ${selectedGender.value}",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            selectedGender.value = ""
                        }
                        isGenderDialogOpen.value = false
                    }
                )
            }
        }
    }
}
