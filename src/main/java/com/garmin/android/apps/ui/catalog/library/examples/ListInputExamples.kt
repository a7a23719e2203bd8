package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.patterns.DropdownMenu
import com.garmin.android.apps.ui.patterns.Forms
import com.garmin.android.apps.ui.util.composableOrNull

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun ListInputExamples() {
    // Start spacing
    Spacer(modifier = Modifier.padding(vertical = 8.dp))

    // region With text field input in list row
    /**
     * ListRow.Input component demonstrating a distance input field with dropdown
     * - Menu content is composed conditionally when the input is focused or expanded is true
     */

    // Define state for distance values and selected unit
    val distance = remember { mutableStateOf(value = "200") }
    // Kept apart from distance so the filtered row below does not share text with the unfiltered
    // rows.
    val altDistance = remember { mutableStateOf(value = "200") }
    // Holds a key, not a label; it must match one of the ItemData keys ("MI" or "KM") for the
    // select to show a choice.
    val unit = remember { mutableStateOf(value = "MI") }

    // Define list of unit options
    val units =
        listOf(
            DropdownMenu.ItemData(
                key = "MI",
                shortLabel = "mi",
                label = "miles (mi)",
                value = "miles",
            ),
            DropdownMenu.ItemData(
                key = "KM",
                shortLabel = "km",
                label = "kilometers (km)",
                value = "kilometers",
            ),
        )

    // All rows but the last share distance, so typing in one updates the others.
    DistanceInput(
        value = distance.value,
        items = units.toImmutableList(),
        onValueChange = { distance.value = it },
        selectedKey = unit.value,
        onItemSelected = { unit.value = it },
    )

    // Reversed order with a no-op selection callback, so picking here never changes unit.
    DistanceInput(
        value = distance.value,
        items = units.reversed().toImmutableList(),
        onValueChange = { distance.value = it },
        selectedKey = unit.value,
        onItemSelected = {},
    )

    // expanded = true keeps the menu composed even when the field is not focused.
    DistanceInput(
        value = distance.value,
        items = units.toImmutableList(),
        onValueChange = { distance.value = it },
        selectedKey = unit.value,
        onItemSelected = { unit.value = it },
        expanded = true,
    )

    DistanceInput(
        value = distance.value,
        items = units.reversed().toImmutableList(),
        onValueChange = { distance.value = it },
        selectedKey = unit.value,
        onItemSelected = {},
        expanded = true,
    )

    // This row keeps its own text state and uses a numeric keyboard. When an edit leaves more than
    // one '.', the filter drops the last character, so typing "1.5." gives back "1.5".
    DistanceInput(
        value = altDistance.value,
        items = units.reversed().toImmutableList(),
        onValueChange = { altDistance.value = it },
        selectedKey = unit.value,
        onItemSelected = {},
        keyboardType = KeyboardType.Number,
        inputFilter = { filtered ->
            // Allow at most one decimal point
            val onlyOne = filtered.text.filter { it == '.' }.length <= 1
            if (onlyOne) filtered else filtered.copy(text = filtered.text.dropLast(n = 1))
        },
    )
}

@Composable
fun DistanceInput(
    value: String,
    items: ImmutableList<DropdownMenu.ItemData>,
    onValueChange: (String) -> Unit,
    selectedKey: String,
    onItemSelected: (String) -> Unit,
    keyboardType: KeyboardType = KeyboardType.Text,
    inputFilter: ((TextFieldValue) -> TextFieldValue)? = null,
    expanded: Boolean = false,
) {
    // State to track if the dropdown is expanded
    var isExpanded by remember { mutableStateOf(value = false) }

    // isExpanded follows focus, so the menu appears while typing and goes away on blur.
    // The menu goes in the row's slot beside the input and the supporting text in the one below it.
    ListRow.Input(
        inputContent = {
            Forms.TextField(
                label = "Distance",
                value = value,
                placeholder = null,
                isError = false,
                // Use the provided input filter or default to the unchanged value
                inputFilter = inputFilter ?: { it },
                onValueChange = onValueChange,
                onFocusChanged = { isExpanded = it },
                keyboardType = keyboardType,
            )
        },
        leadingContent =
            composableOrNull(isExpanded || expanded) {
                // Composed only when focused or forced open; otherwise menuContent is null.
                DropdownMenu.Select(
                    selectedKey = selectedKey,
                    items = items,
                    onItemSelected = onItemSelected,
                )
            },
        trailingContent = { Text(text = "Distance") },
    )
}
