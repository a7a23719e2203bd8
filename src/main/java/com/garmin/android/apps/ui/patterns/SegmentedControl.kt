/*
 * Draws a single-choice row of segmented buttons, one for each Segment, and highlights the button
 * at a clamped selectedIndex. No selection state is kept here: clicks are reported through
 * onSegmentSelection, and the caller must pass the new index back in. Each segment's label text,
 * text color, background and accessibility description switch between its selected and deselected
 * variants.
 */
package com.garmin.android.apps.ui.patterns

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.ui.conditional
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.default_.DefaultType

import kotlinx.collections.immutable.ImmutableList

@Composable
@JvmName("SegmentedControl")
fun SegmentedControl(
    segments: ImmutableList<Segment>,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    width: Dp? = 85.dp,
    cornerRadius: Dp = 8.dp,
    onSegmentSelection: (Int) -> Unit
) {
    // Inactive segments also take their border from the selected fill color, so every button is
    // outlined in that color.
    val activeBg = Gds.colors.fill.selected
    val inactiveBg = Gds.colors.backgrounds.sunken

    // Out-of-range indices are clamped rather than rejected: with three segments, -1 selects index
    // 0 and 7 selects index 2. An empty list yields -1, which matches no button, and no buttons
    // are drawn anyway.
    val safeSelectedIndex = when {
        selectedIndex < 0 -> 0
        selectedIndex >= segments.size -> segments.size - 1
        else -> selectedIndex
    }

    // Without a fixed segment width the row fills the available width and the segments share it.
    SingleChoiceSegmentedButtonRow(
        modifier = modifier.conditional(width == null) { fillMaxWidth() }
    ) {
        // Clicking the already selected segment still reports its index.
        segments.forEachIndexed { index, segment ->
            val selected = index == safeSelectedIndex
            // itemShape applies cornerRadius only to the outer corners of the first and last
            // buttons. A fixed width gives every button the same size, while a null width uses
            // weight(1f) so the buttons split the row equally.
            SegmentedButton(
                selected = selected,
                onClick = { onSegmentSelection(index) },
                shape = SegmentedButtonDefaults.itemShape(
                    index = index,
                    count = segments.size,
                    baseShape = RoundedCornerShape(cornerRadius)
                ),
                modifier = if (width != null) Modifier.width(width) else Modifier.weight(1f),
                colors = SegmentedButtonDefaults.colors(
                    activeContainerColor = activeBg,
                    activeBorderColor = activeBg,
                    inactiveContainerColor = inactiveBg,
                    inactiveBorderColor = activeBg
                ),
                icon = {},
                label = {
                    Text(
                        text = if (selected) segment.selectedName else segment.deselectedName,
                        modifier = Modifier.semantics {
                            // The label itself is also marked selected for accessibility services.
                            this.selected = selected
                            // Screen readers get the state's content description, or else the
                            // name shown for that state.
                            contentDescription = (if (selected) segment.selectedContentDescription else segment.deselectedContentDescription)
                                ?: if (selected) segment.selectedName else segment.deselectedName
                        },
                        color = if (selected)
                            Gds.colors.text.selected
                        else
                            Gds.colors.text.base,
                        style = DefaultType.bodyLarge.withMediumWeight(),
                        textAlign = TextAlign.Center
                    )
                }
            )
        }
    }
}

/** Composable that draws nothing. */
@JvmField
val emptySegmentContent: @Composable () -> Unit = {}
