/*
 * Shows one Switch as the trailing content of a one-line labelled list row, using the theme's
 * default switch colors and starting in the checked state.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.defaultColor

@Composable
fun SwitchColorExamples() {
    // Wrap the 'Switch' in a 'ListRow'
    var state = remember { mutableStateOf(true) }

    // A zero-size Spacer with 8dp vertical padding takes 16dp of height.
    Spacer(modifier = Modifier.padding(vertical = 8.dp))
    ListRow.OneLineWithLabel(
        headlineText = "Switch Example",
        trailingContent = {
            Switch(
                checked = state.value,
                onCheckedChange = { state.value = it },
                colors = SwitchDefaults.defaultColor(),
            )
        },
    )
}
