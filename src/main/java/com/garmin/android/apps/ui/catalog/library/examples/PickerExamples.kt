/*
 * Builds the picker catalog samples. Fifteen composable lambdas each place a DefaultPickerField
 * inside a ForceSpaceBetweenField, with a "Label" text in the leading slot and a CaretGlyph in the
 * trailing slot. The variants differ only in the picker arguments: selection text, placeholder,
 * line items, error message, clear button and enabled flag. Every sample passes an empty onClick,
 * so tapping a field does nothing. PickerExamples renders a LazyColumn with one item: a
 * fixed-width button that sets a dialog flag, and a radio-button dialog that is composed only
 * while that flag is true and writes the tapped option into shared state.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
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
 * Baseline variant: a selection text with no placeholder, line items, error or clear button.
 * pickerLambda9 passes exactly the same arguments.
 */
internal val pickerLambda1: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        DefaultPickerField(
            selectionText = "Selection",
            onClick = {}
        )
    }
}

/**
 * A placeholder instead of a selection, plus three line items wrapped by ImmutableList around an
 * ArrayList that is rebuilt each time this lambda composes.
 */
internal val pickerLambda2: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        DefaultPickerField(
            placeholderText = "Placeholder",
            lineItems = ImmutableList(value = arrayListOf("Line A", "Line B", "Line C")),
            onClick = {}
        )
    }
}

/**
 * Selection text together with the three line items. pickerLambda5 repeats these arguments
 * unchanged.
 */
internal val pickerLambda3: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        DefaultPickerField(
            selectionText = "Selection",
            lineItems = ImmutableList(value = arrayListOf("Line A", "Line B", "Line C")),
            onClick = {}
        )
    }
}

/**
 * The same as pickerLambda3 with an error message added, so an error appears alongside both a
 * selection and line items.
 */
internal val pickerLambda4: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        DefaultPickerField(
            selectionText = "Selection",
            lineItems = ImmutableList(value = arrayListOf("Line A", "Line B", "Line C")),
            errorMessage = "Error",
            onClick = {}
        )
    }
}

/**
 * Identical arguments to pickerLambda3.
 */
internal val pickerLambda5: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        DefaultPickerField(
            selectionText = "Selection",
            lineItems = ImmutableList(value = arrayListOf("Line A", "Line B", "Line C")),
            onClick = {}
        )
    }
}

/**
 * Five line items and no selection or placeholder text, the longest line list among these samples.
 */
internal val pickerLambda6: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        DefaultPickerField(
            lineItems =
                ImmutableList(
                    value = arrayListOf("Line A", "Line B", "Line C", "Line D", "Line E")
                ),
            onClick = {}
        )
    }
}

/**
 * A disabled field with a selection. pickerLambda11 passes the same arguments.
 */
internal val pickerLambda7: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        DefaultPickerField(
            selectionText = "Selection",
            onClick = {},
            enabled = false
        )
    }
}

/**
 * An error message on a selection without line items, the counterpart of pickerLambda4.
 */
internal val pickerLambda8: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        DefaultPickerField(
            selectionText = "Selection",
            errorMessage = "Error",
            onClick = {}
        )
    }
}

internal val pickerLambda9: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        DefaultPickerField(
            selectionText = "Selection",
            onClick = {}
        )
    }
}

/**
 * Only onClick is passed, so every other picker argument takes its default from
 * DefaultPickerField.
 */
internal val pickerLambda10: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        DefaultPickerField(
            onClick = {}
        )
    }
}

internal val pickerLambda11: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        DefaultPickerField(
            selectionText = "Selection",
            onClick = {},
            enabled = false
        )
    }
}

/**
 * The clear button is shown on a field that has a selection and three line items. No clear
 * callback is passed here, so whatever clearing does is decided inside DefaultPickerField.
 */
internal val pickerLambda12: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        DefaultPickerField(
            selectionText = "Selection",
            lineItems = ImmutableList(value = arrayListOf("Line A", "Line B", "Line C")),
            showClearButton = true,
            onClick = {}
        )
    }
}

/**
 * The clear button with every content argument left at its default, which is the empty-field case
 * for the clear button.
 */
internal val pickerLambda13: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        DefaultPickerField(
            showClearButton = true,
            onClick = {}
        )
    }
}

/**
 * The clear button on a disabled field that has a selection.
 */
internal val pickerLambda14: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        DefaultPickerField(
            selectionText = "Selection",
            showClearButton = true,
            onClick = {},
            enabled = false
        )
    }
}

/**
 * A placeholder paired with an error message, which is the error case with no selection.
 */
internal val pickerLambda15: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        DefaultPickerField(
            placeholderText = "Placeholder",
            errorMessage = "Error",
            onClick = {}
        )
    }
}

/**
 * Wraps Button.Primary at a fixed 250dp width, so every button built with it has the same width
 * whatever its text. The lambda only forwards the click to onClick.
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
    // Read during composition and captured by the dialog's confirm lambda, which needs a Context
    // for its Toast.
    val context = LocalContext.current

    // Controls whether the gender dialog is composed. The button sets it to true and the confirm
    // action sets it back to false.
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


    // remember keeps the Calendar created at first composition, so later recompositions do not
    // replace it with the current time.
    val selectedDate = remember { mutableStateOf(Calendar.getInstance()) }
    val selectedValue = remember { mutableStateOf("") }
    // Starts as an empty string and is set by the radio group callback to the option the user
    // taps.
    val selectedGender = remember { mutableStateOf("") }

    // spacedBy puts the theme's item gap between items, and CenterHorizontally centres the
    // fixed-width button.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Gds.defaultDimensions.spacing.itemGap),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The button and the dialog share one item, so the dialog is composed next to the button
        // whenever the flag is true.
        item {
            FixedWidthButton("Radio Button Picker Dialog") {
                isGenderDialogOpen.value = true
            }

            if (isGenderDialogOpen.value) {
                // The single button is labelled CANCEL but is wired to onConfirm. RadioButtonGroup
                // receives the literal "Female" as selected on every composition, while the option
                // the user taps goes into selectedGender, and the cast to String holds because
                // every option is a String.
                Dialog.simpleAlertDialog(
                    cancelable = true,
                    title = "Gender",
                    content = {
                        val genderList = persistentListOf("Male", "Female", "Unspecified")
                        RadioButtonGroup(
                            selected = "Female",
                            options = genderList
                        ) { option ->
                            selectedGender.value = option as String
                        }
                    },
                    confirmButtonText = "CANCEL",
                    onConfirm = {
                        if (selectedGender.value.isNotEmpty()) {
                            // When an option has been tapped, the confirm action shows its value
                            // in a short Toast. Both branches then fall through to clearing the
                            // dialog flag, so the dialog leaves composition while selectedGender
                            // keeps its value for the next opening.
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
