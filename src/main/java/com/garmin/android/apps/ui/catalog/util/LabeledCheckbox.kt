/*
 * Shows a checkbox with a text label in one row, making the whole row the click target instead of
 * the checkbox alone. The row's toggleable modifier reports the new checked value through onClick;
 * the caller owns the state and must pass it back as checked. When disabled, the label switches to
 * the secondary text color.
 */
package com.garmin.android.apps.ui.catalog.util

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.ui.conditional
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultType

import com.garmin.android.apps.golf.v3.ComposeUtils

@Composable
fun LabeledCheckbox(
    label: String,
    checked: Boolean,
    enabled: Boolean = true,
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier,
    onClick: (Boolean) -> Unit,
) {
    Row(
        Modifier
            .conditional(enabled) {
                // Sits before the padding, so the vertical padding is part of the touch area; it
                // calls onClick with the inverse of checked.
                toggleable(
                    value = checked,
                    role = Role.Checkbox,
                    onValueChange = { onClick(it) },
                )
            }
            .padding(top = 8.dp, bottom = 8.dp)
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onCheckedChange is null so the checkbox has no click handling of its own and taps are
        // handled by the row's toggleable.
        Checkbox(
            checked = checked,
            onCheckedChange = null,
            enabled = enabled,
            colors = CheckboxDefaults.colors(checkedColor = ComposeUtils.accentColor())
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = label,
            style = if (enabled) {
                DefaultType.bodyLarge
            } else {
                DefaultType.bodyLarge.withSecondaryColor()
            }
        )
    }
}
