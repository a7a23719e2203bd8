package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.Button

/**
 * Every example wraps the picker in ForceSpaceBetweenField with the same "Label" leading text and
 * caret trailing content, so only the DefaultPickerField arguments differ between examples.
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

internal val pickerLambda2: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        // Pairs placeholderText with lineItems instead of selectionText; pickerLambda15 pairs the
        // placeholder with errorMessage instead.
        DefaultPickerField(
            placeholderText = "Placeholder",
            lineItems = ImmutableList(value = arrayListOf("Line A", "Line B", "Line C")),
            onClick = {}
        )
    }
}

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

internal val pickerLambda4: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        // Same selection and three line items as pickerLambda3, plus errorMessage.
        DefaultPickerField(
            selectionText = "Selection",
            lineItems = ImmutableList(value = arrayListOf("Line A", "Line B", "Line C")),
            errorMessage = "Error",
            onClick = {}
        )
    }
}

internal val pickerLambda5: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        // Passes the same arguments as pickerLambda3.
        DefaultPickerField(
            selectionText = "Selection",
            lineItems = ImmutableList(value = arrayListOf("Line A", "Line B", "Line C")),
            onClick = {}
        )
    }
}

internal val pickerLambda6: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        // Five line items with neither selectionText nor placeholderText, unlike the three-item
        // examples.
        DefaultPickerField(
            lineItems =
                ImmutableList(
                    value = arrayListOf("Line A", "Line B", "Line C", "Line D", "Line E")
                ),
            onClick = {}
        )
    }
}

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

internal val pickerLambda8: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        // errorMessage with a selection but no line items; compare pickerLambda4.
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
        // Passes the same arguments as pickerLambda1.
        DefaultPickerField(
            selectionText = "Selection",
            onClick = {}
        )
    }
}

internal val pickerLambda10: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        // Only onClick is passed, so every other picker argument takes its default.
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
        // Passes the same arguments as pickerLambda7.
        DefaultPickerField(
            selectionText = "Selection",
            onClick = {},
            enabled = false
        )
    }
}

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

internal val pickerLambda13: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        // showClearButton is set with no selection text, while pickerLambda12 and pickerLambda14
        // set it alongside a selection.
        DefaultPickerField(
            showClearButton = true,
            onClick = {}
        )
    }
}

internal val pickerLambda14: @Composable () -> Unit = {
    ForceSpaceBetweenField(
        leadingContent = { Text("Label") },
        trailingContent = { CaretGlyph() }
    ) {
        // Combines showClearButton with enabled = false.
        DefaultPickerField(
            selectionText = "Selection",
            showClearButton = true,
            onClick = {},
            enabled = false
        )
    }
}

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

@Composable
fun FixedWidthButton(text: String, onClick: () -> Unit) {
    // The fixed 250.dp width keeps every example button the same size in the centered column.
    Button.Primary(
        onClick = { onClick() },
        text = text,
        modifier = Modifier.width(250.dp)
    )
}
