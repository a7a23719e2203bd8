/*
 * Renders a row of date-range labels as Material 3 tabs inside a rounded, raised FlowRow that
 * wraps onto more lines when space runs out. The caller owns the selection: it passes
 * selectedIndex, which is clamped into range only for display, and gets each tapped index back
 * through onItemSelection. The number of items picks the container's width rule, and each label's
 * selected state sets its colour and weight.
 */
package com.garmin.android.apps.ui.patterns.range

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.conditional
import com.garmin.android.apps.ui.conditionalNotNull
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import kotlinx.collections.immutable.ImmutableList

/**
 * A bar of [DateRange] options laid out in a [FlowRow]. Only one option
 * can be selected within a single group of DateRanges.
 *
 * The bar wraps its content with a minimum width for groups of up to
 * three items and fills the available width for four or more.
 */
@Composable
@JvmName("DateRangeBar")
fun DateRangeBar(
    items: ImmutableList<DateRange>,
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    spacing: Dp = Gds.defaultDimensions.radius.container,
    onItemSelection: (Int) -> Unit,
) {
    // Padding comes before clip and background, so the raised rounded surface is inset by the
    // horizontal spacing; the caller's modifier is chained last with then, after all of these.
    val containerModifier = Modifier
        .padding(horizontal = Gds.defaultDimensions.spacing.horizontal)
        .clip(RoundedCornerShape(spacing))
        .background(Gds.colors.backgrounds.raised)
        .conditional(items.size <= 2) {
            // The three size checks never overlap, so one width rule applies: two or fewer items
            // get at least 187 dp, three at least 265 dp, four or more fill the width.
            wrapContentWidth()
                .widthIn(min = 187.dp)
        }
        .conditional(items.size == 3) {
            wrapContentWidth()
                .widthIn(min = 265.dp)
        }
        .conditional(items.size >= 4) {
            fillMaxWidth()
        }
        .then(modifier)

    FlowRow(
        modifier = containerModifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalArrangement = Arrangement.Center
    ) {
        // Clamps the index so an out-of-range value still highlights an end tab: with three items,
        // -1 shows index 0 and 5 shows index 2.
        val safeSelectedIndex = when {
            selectedIndex < 0 -> 0
            // With an empty list this yields -1, but no tabs are drawn, so nothing is marked
            // selected.
            selectedIndex >= items.size -> items.size - 1
            else -> selectedIndex
        }
        items.forEachIndexed { index, timeSelector ->
            val isSelected = safeSelectedIndex == index
            Tab(
                selected = isSelected,
                onClick = { onItemSelection(index) },
                modifier = Modifier
                    .conditional(true) {
                        // Unbounded wrapping lets a long label measure wider than the space
                        // offered instead of being squeezed.
                        wrapContentWidth(unbounded = true)
                    }
                    .conditionalNotNull(null as Dp?) {
                        width(it)
                    },
                text = {
                    Text(
                        modifier = Modifier
                            .semantics {
                                // The description is set only when present; otherwise no
                                // description is set and accessibility services use the visible
                                // name.
                                timeSelector.contentDescription?.let {
                                    contentDescription = it
                                }
                            },
                        text = timeSelector.name,
                        textAlign = TextAlign.Center,
                        color = if (isSelected) Gds.colors.text.base else Gds.colors.text.hover,
                        style = if (isSelected) DefaultType.bodyLarge.withMediumWeight() else DefaultType.bodyLarge
                    )
                },
                selectedContentColor = Color.Transparent
            )
        }
    }
}
