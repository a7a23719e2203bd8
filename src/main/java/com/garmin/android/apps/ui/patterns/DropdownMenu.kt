package com.garmin.android.apps.ui.patterns

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.theme.Gds
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.material3.DropdownMenu as MaterialDropdownMenu

/**
 * Menus of choices: the items of a select and of a dropdown opened from a text.
 */
object DropdownMenu {

    /** One choice: its key, the short label shown once chosen, the full label in the list and the value it stands for. */
    data class ItemData(
        val key: String,
        val shortLabel: String,
        val label: String,
        val value: String,
    )

    /**
     * The items as a list; the one whose key is [selectedKey] carries a check. A tap reports the item's key.
     */
    @Composable
    fun Select(
        selectedKey: String,
        items: ImmutableList<ItemData>,
        onItemSelected: (String) -> Unit,
    ) {
        Column {
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(text = item.label, color = Gds.colors.text.base) },
                    onClick = { onItemSelected(item.key) },
                    trailingIcon = {
                        if (item.key == selectedKey) {
                            Icon(
                                Icons.Default.Check,
                                contentDescription = null,
                                tint = Gds.colors.icon.accent,
                                modifier = Modifier.size(Gds.defaultDimensions.icon.large),
                            )
                        }
                    },
                )
            }
        }
    }

    /**
     * [text] opens the menu of [items]; choosing one reports its value and closes the menu.
     */
    @Composable
    fun Content(
        text: String,
        items: ImmutableList<ItemData>,
        onItemSelected: (String) -> Unit,
    ) {
        var expanded by remember { mutableStateOf(false) }
        Box {
            Text(
                text = text,
                modifier = Modifier
                    .clickable { expanded = true }
                    .padding(Gds.defaultDimensions.spacing.medium),
                style = Gds.defaultType.bodyLarge,
                color = Gds.colors.text.base,
            )
            MaterialDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                items.forEach { item ->
                    DropdownMenuItem(
                        text = { Text(text = item.label, color = Gds.colors.text.base) },
                        onClick = {
                            onItemSelected(item.value)
                            expanded = false
                        },
                    )
                }
            }
        }
    }
}
