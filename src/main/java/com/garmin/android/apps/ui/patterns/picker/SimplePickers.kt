/*
 * Provides two Compose input widgets: a centered single-line outlined text field that can cap its
 * input length, and a single-choice radio group that reports the chosen option by index. The text
 * field keeps its own text state, seeded from initialValue, and reports every accepted edit
 * through onValueChanged. SimplePicker wraps RadioButtonGroup, which keeps its own selected value
 * and passes the clicked option up, where it is turned into that option's index in options.
 */
package com.garmin.android.apps.ui.patterns.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.ui.conditional
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun OutlinedTextInput(
    modifier: Modifier,
    keyboardOptions: KeyboardOptions,
    initialValue: String?,
    limit: Int?,
    onValueChanged: (value: String?) -> Unit
) {
    // Keyed on initialValue, so passing a different initialValue resets the field's text to it,
    // discarding what was typed.
    val inputText = remember(initialValue) { mutableStateOf(initialValue) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        OutlinedTextField(
            value = inputText.value.orEmpty(),
            onValueChange = { value: String? ->
                if (limit?.let { value?.length!! > it } != true) {
                    inputText.value = value
                    onValueChanged(value)
                }
            },
            modifier = Modifier
                .wrapContentHeight()
                // The condition is always false, so no focus requester is attached.
                .conditional(false) {
                    focusRequester(null!!)
                }
                .widthIn(min = DefaultDimensions.spacing.inputMinWidth),
            singleLine = true, // Set this to true if you want it to be a single-line input
            textStyle = DefaultType.titleLarge.copy(
                textAlign = TextAlign.Center
            ),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = Gds.colors.stroke.focused,
                unfocusedBorderColor = ComposeUtils.secondaryColor(),
                cursorColor = ComposeUtils.accentColor(),
            ),
            shape = RectangleShape,
            keyboardOptions = keyboardOptions
        )
    }
}

/**
 * Single-choice picker: the options as a radio button group, with onSelected given the index of
 * the chosen option in options.
 */
@Composable
fun SimplePicker(
    selected: Any?,
    options: ImmutableList<Any?>,
    onSelected: (Int) -> Unit
) {
    // indexOf returns the first equal element's index, so with duplicate options a click on either
    // one reports the lower index.
    RadioButtonGroup(selected, options) { onSelected(options.indexOf(it)) }
}

@Composable
internal fun RadioButtonGroup(
    selected: Any?,
    options: ImmutableList<Any?>,
    onOptionSelected: (Any?) -> Unit
) {
    // Not keyed on selected, so after the first composition a new selected value from the caller
    // does not change the shown selection; only clicks do.
    val selectedOption = remember { mutableStateOf(selected) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        options.forEach {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
                    .selectable(
                        selected = (selectedOption.value == it),
                        role = Role.RadioButton,
                        onClick = {
                            onOptionSelected(it)
                            selectedOption.value = options.find { o -> o == it }
                        },
                    )
                    .padding(vertical = 10.dp, horizontal = 26.dp),
            ) {
                RadioButton(
                    selected = (selectedOption.value == it),
                    colors = RadioButtonDefaults.colors(selectedColor = ComposeUtils.accentColor()),
                    modifier = Modifier.padding(end = 18.dp),
                    onClick = null
                )
                // The label is the option's toString(), so a null option is shown as "null".
                Text(it.toString(), style = DefaultType.bodyLarge)
            }
        }
    }
}
