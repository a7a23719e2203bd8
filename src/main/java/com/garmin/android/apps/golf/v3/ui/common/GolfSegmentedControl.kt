/*
 * Draws a horizontally centred, scrollable row of text segments and marks the selected one with a
 * heavier label, a different colour and a 2 dp underline. The selected index is held in saved
 * local state that starts from selectedIndex. A click writes the new index to that state first and
 * then reports it through onSegmentSelected.
 */
package com.garmin.android.apps.golf.v3.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.ui.conditional
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

@Composable
fun GolfSegmentedControl(
    modifier: Modifier,
    controlItems: List<String>,
    selectedIndex: Int = 0,
    enabled: Boolean = true,
    onSegmentSelected: (index: Int) -> Unit,
) {
    // Keyed on selectedIndex, so a new value from the caller throws away the local choice and
    // starts again from it. Otherwise the choice survives recomposition and saved-state
    // restoration.
    val selectedItemIndex = rememberSaveable(selectedIndex) { mutableIntStateOf(selectedIndex) }

    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
    ) {
        items(controlItems) { item ->
            val selected = controlItems[selectedItemIndex.intValue] == item
            Column(
                modifier = Modifier
                    // Disabled segments are drawn half transparent
                    .conditional(!enabled) { alpha(0.5f) }
                    .width(IntrinsicSize.Max)
                    .selectable(
                        selected = selected,
                        enabled = enabled,
                        onClick = {
                            controlItems.indexOf(item).let { index ->
                                selectedItemIndex.intValue = if (index < 0) 0 else index
                            }
                            onSegmentSelected(selectedItemIndex.intValue)
                        }
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both colours are read each time an item is composed; the selected colour is also
                // used for the underline below.
                val selectedColor = ScorecardShotsMapCallbacks.getOnSurfaceColor()
                val unselectedColor = ScorecardShotsMapCallbacks.getSurfaceVariantColor()
                Text(
                    modifier = Modifier.padding(DefaultDimensions.spacing.labelPadding),
                    text = item,
                    color = if (controlItems[selectedItemIndex.intValue] == item) {
                        selectedColor
                    } else {
                        unselectedColor
                    },
                    textAlign = TextAlign.Center,
                    style = if (controlItems[selectedItemIndex.intValue] == item) {
                        withMediumWeight(DefaultType.bodySmall)
                    } else {
                        DefaultType.bodySmall
                    },
                )

                // Only selected segments get the divider, and width(IntrinsicSize.Max) on the
                // column makes it span the label's width.
                if (controlItems[selectedItemIndex.intValue] == item) {
                    Divider(
                        thickness = 2.dp,
                        color = selectedColor
                    )
                }
            }
        }
    }
}
