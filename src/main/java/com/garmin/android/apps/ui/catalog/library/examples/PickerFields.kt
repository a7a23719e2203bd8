package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.chevronDown
import com.garmin.android.apps.icon.gdsicons.app.closeCircle
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/** A list that composition may treat as stable: the picker examples hand their line items in it. */
@Immutable
class ImmutableList<T>(val value: List<T>)

/** Leading content at the start, the field in the middle and trailing content at the end, spread across the width. */
@Composable
fun ForceSpaceBetweenField(
    leadingContent: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leadingContent()
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
            trailingContent()
        }
    }
}

/** The caret that marks a field as opening a picker. */
@Composable
fun CaretGlyph(modifier: Modifier = Modifier) {
    Icon(imageVector = GdsIcons.chevronDown, contentDescription = null, modifier = modifier, tint = Gds.colors.icon.base)
}

/**
 * The value of a picker field: the selection (or the placeholder when there is none), its line items below, and an
 * error message under them. Clicking opens the picker through onClick; the clear button shows only with a selection.
 */
@Composable
fun DefaultPickerField(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selectionText: String? = null,
    placeholderText: String? = null,
    lineItems: ImmutableList<String>? = null,
    errorMessage: String? = null,
    showClearButton: Boolean = false,
    onClear: () -> Unit = {},
    enabled: Boolean = true,
) {
    Row(
        modifier = modifier.clickable(enabled = enabled, onClick = onClick).alpha(if (enabled) 1f else 0.4f),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(horizontalAlignment = Alignment.End) {
            when {
                selectionText != null -> Text(selectionText, style = DefaultType.bodyLarge.withPrimaryColor())
                placeholderText != null -> Text(placeholderText, style = DefaultType.bodyLarge.withSecondaryColor())
            }
            lineItems?.value?.forEach { Text(it, style = DefaultType.bodySmall.withSecondaryColor()) }
            if (errorMessage != null) {
                Text(errorMessage, style = DefaultType.bodySmall.copy(color = Gds.colors.text.accent))
            }
        }
        if (showClearButton && selectionText != null) {
            IconButton(onClick = onClear, enabled = enabled) {
                Icon(imageVector = GdsIcons.closeCircle, contentDescription = null, tint = Gds.colors.icon.base)
            }
        }
    }
}
