/*
 * Renders four labelled DropdownSelect samples one after another: a basic enabled selector, one
 * whose enabled flag turns off after it is first opened, a non-interactive one, and one with
 * twelve options. Each interactive sample keeps its chosen value in remembered state and writes
 * the new choice back in onValuesChange, which is what makes the displayed value change. The first
 * three samples all read the same three-item options list.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.warningIcon
import com.garmin.android.apps.ui.DropdownSelect
import com.garmin.android.apps.ui.theme.Gds

@Composable
fun DropdownExamples() {
    val options1 = remember { mutableStateOf(listOf("Option 1", "Option 2", "Option 3")) }
    // Starts on "Option 1"; first() would throw if the options list were empty.
    val selectedOption1 = remember { mutableStateOf<String>(options1.value.first()) }
    Spacer(modifier = Modifier.padding(top = 16.dp))
    Text(
        text = "Enabled Dropdown selector",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style = Gds.defaultType.bodyLarge,
    )
    DropdownSelect(
        label = "",
        options = options1.value,
        value = selectedOption1.value,
        enabledMessage = "Helper or Validation Message",
        interactive = true,
        onValuesChange = { newValue -> selectedOption1.value = newValue },
    )

    // Starts false, so the second selector is enabled when first shown.
    val dropdownDisplayError = remember { mutableStateOf(false) }
    // Index 2 makes this sample open on "Option 3", the last of the three shared options.
    val selectedOption2 = remember { mutableStateOf(options1.value[2]) }
    Spacer(modifier = Modifier.padding(top = 16.dp))
    Text(
        text = "Enabled Dropdown selector with validator",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style = Gds.defaultType.bodyLarge,
    )
    DropdownSelect(
        label = "",
        options = options1.value,
        value = selectedOption2.value,
        enabledMessage = "Helper or Validation Message",
        enabled = !dropdownDisplayError.value,
        disabledMessage = "Helper or Validation Message that is very long, so that we can test how it looks on multiple lines",
        icon = GdsIcons.warningIcon,
        interactive = true,
        onDropdownFocusChanged = { isOpen ->
            if (isOpen) {
                // Only true is ever stored, because of the surrounding check, so the first time
                // the menu opens the flag turns on and nothing here turns it off again; from then
                // on enabled is false for as long as this composable stays in composition.
                dropdownDisplayError.value = isOpen
            }
        },
        onValuesChange = { selected ->
            selectedOption2.value = selected
        },
    )

    Spacer(modifier = Modifier.padding(top = 16.dp))
    Text(
        text = "Disabled Dropdown selector",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style = Gds.defaultType.bodyLarge,
    )
    // The value is pinned to the first option and onValuesChange ignores its input, so this
    // selector never changes what it shows.
    DropdownSelect(
        label = "",
        options = options1.value,
        value = options1.value.first(),
        enabledMessage = "Helper or Validation Message",
        interactive = false,
        onValuesChange = {},
    )

    // Twelve entries, four times the size of the shared list, give this sample a much longer menu
    // than the others.
    val options4 = remember { mutableStateOf(listOf("Option 1", "Option 2", "Option 3", "Option 4", "Option 5", "Option 6", "Option 7", "Option 8", "Option 9", "Option 10", "Option 11", "Option 12")) }
    val selectedOption4 = remember { mutableStateOf(options4.value.first()) }
    Spacer(modifier = Modifier.padding(top = 16.dp))
    Text(
        text = "Enabled Dropdown selector with multiple selection options",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style = Gds.defaultType.bodyLarge,
    )
    DropdownSelect(
        label = "",
        options = options4.value,
        value = selectedOption4.value,
        enabledMessage = "Helper or Validation Message",
        interactive = true,
        onValuesChange = { newValue -> selectedOption4.value = newValue },
    )
}
