/*
 * Fills one line of a FlowRow with a primary label followed by a single value stack. invoke is an
 * extension on FlowRowScope, so it can only be called inside a FlowRow. Each element gets its own
 * descriptor, derived from the shared one and remembered against it.
 */
package com.garmin.android.apps.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.semantics.Descriptor

private class ListCardWithDataRowContent(
    private val descriptor: Descriptor?,
    private val label: String,
    private val labelSecondary: String,
    private val isCompact: Boolean,
    private val value: String,
    private val valueSecondary: String,
) {
    @Composable
    operator fun FlowRowScope.invoke() {
        // Rebuilt only when descriptor changes, keyed with "label" and "label_secondary".
        val labelDescriptor = remember(descriptor) {
            WithDataAndMetadata(
                descriptor,
                label = "label",
                labelSecondary = "label_secondary"
            )
        }
        PrimaryCardLabel(
            label = label,
            labelSecondary = labelSecondary,
            descriptor = labelDescriptor,
            isCompact = isCompact
        )
        val descriptor2 = remember(descriptor) {
            WithDataAndMetadata(
                descriptor,
                label = "value",
                labelSecondary = "value_secondary"
            )
        }
        // The 16dp start padding keeps the value apart from the label when both sit on one line.
        // CenterVertically centres it against the label within that line.
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .align(Alignment.CenterVertically),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // value fills the label parameter and valueSecondary fills value.
            DataStack(
                label = value,
                value = valueSecondary,
                descriptor = descriptor2,
                isCompact = isCompact
            )
        }
    }
}
