/*
 * Renders the body of an input dialog: a numeric text field, a clickable "Use default" label and a
 * note. The caller owns the string state and passes it in the constructor. Field edits and the
 * label both write to that same state, so whoever else holds it sees the new value. The object is
 * itself a composable lambda, so it can fill a `@Composable () -> Unit` content slot.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.patterns.picker.OutlinedTextInput
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * Implementing the composable function type lets an instance be passed straight in as dialog
 * content, with no wrapping lambda.
 */
class PickerExamplesInputContent(val value: MutableState<String>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .padding(DefaultDimensions.spacing.large)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // `initialValue` is read from the shared state at each composition. `limit` is passed
            // through to `OutlinedTextInput` unchanged.
            OutlinedTextInput(
                modifier = Modifier.fillMaxWidth(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                initialValue = value.value,
                limit = 5,
                onValueChanged = { value.value = it.orEmpty() }
            )
            Spacer(Modifier.height(DefaultDimensions.spacing.large))
            Text(
                modifier = Modifier.clickable {
                    // Tapping the label stores an empty string, the same value a null field entry
                    // produces.
                    value.value = ""
                },
                text = "Use default",
                color = ComposeUtils.primaryColor(),
                style = DefaultType.bodyLarge
            )

            Spacer(Modifier.height(DefaultDimensions.spacing.huge))

            Text(
                text = "Garmin Connect will store your goal and sync it to your device. You can change at any time.",
                style = DefaultType.labelLarge.withSecondaryColor()
            )
        }
    }
}
