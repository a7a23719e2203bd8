/*
 * Renders a catalog page of chip components: choice chips that are selected, unselected, disabled
 * or given custom leading content, then filter chips that are selected or disabled. Three base
 * ChipData values are built once, and every chip after them gets a copy that overrides only
 * selected, enabled or text, so the other fields carry over from the base. customChipIcon fills
 * the leading slot of the WithLeadingContent variants. Each onSelected lambda is empty, so the
 * state shown comes only from the ChipData passed in.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.starFilled
import com.garmin.android.apps.icon.gdsicons.app.starOutlined
import com.garmin.android.apps.ui.ChipData
import com.garmin.android.apps.ui.Chip
import com.garmin.android.apps.ui.ChipWithLeadingContent
import com.garmin.android.apps.ui.FilterChip
import com.garmin.android.apps.ui.FilterChipWithLeadingContent
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

@Composable
fun ChipExamples() {
    // Padding is applied before background, so the 16dp margin sits outside the raised background
    // colour.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .background(Gds.colors.backgrounds.raised),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Base values that all later chips copy: this one has no icon, and the next two differ
        // only in outlined versus filled star. All three start with selected = true, which later
        // copies keep unless they override it.
        val chipData = ChipData("Choice Chip", selected = true)
        val chipWithLeadingIconData = ChipData("Choice Chip", icon = GdsIcons.starOutlined, selected = true)
        val chipWithLeadingIconPlainData = ChipData("Choice Chip", icon = GdsIcons.starFilled, selected = true)

        Text("Choice Chips:", style = Gds.defaultType.titleSmall)

        // selected
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each row uses Arrangement.Start with no spacing, so this 32dp end padding is the
            // only gap between the two chips of a row.
            Chip(
                modifier = Modifier
                    .padding(end = 32.dp),
                chipData = chipData,
                onSelected = {}
            )
            // The selected row uses the filled star, while the unselected and disabled rows copy
            // the outlined-star data.
            Chip(
                chipData = chipWithLeadingIconPlainData,
                onSelected = {}
            )
        }

        // unselected
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Chip(
                modifier = Modifier
                    .padding(end = 32.dp),
                chipData = chipData.copy(selected = false),
                onSelected = {}
            )
            Chip(
                chipData = chipWithLeadingIconData.copy(selected = false),
                onSelected = {}
            )
        }

        // disabled
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // copy changes only enabled here, so selected stays true from the base. These chips
            // therefore show the disabled state of a selected chip.
            Chip(
                modifier = Modifier
                    .padding(end = 32.dp),
                chipData = chipData.copy(enabled = false),
                onSelected = {}
            )
            Chip(
                chipData = chipWithLeadingIconData.copy(enabled = false),
                onSelected = {}
            )
        }

        // custom leading content
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The same base data as the plain selected chip, with customChipIcon passed as leading
            // content.
            ChipWithLeadingContent(
                modifier = Modifier
                    .padding(end = 32.dp),
                leadingContent = { customChipIcon() },
                chipData = chipData,
                onSelected = {})
            // Copied from the filled-star data with selected set to false, so this row pairs a
            // selected chip with an unselected one.
            ChipWithLeadingContent(
                leadingContent = { customChipIcon() },
                chipData = chipWithLeadingIconPlainData.copy(selected = false),
                onSelected = {})
        }

        Text(
            "Filter Chips:",
            modifier = Modifier.padding(start = 8.dp, top = 24.dp),
            style = Gds.defaultType.titleSmall
        )

        // selected
        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Filter chips reuse the choice-chip data and swap only the label through copy.
            // Selected stays true.
            FilterChip(
                modifier = Modifier
                    .padding(end = 32.dp),
                chipData = chipData.copy(text = "Filter Chip"),
                onSelected = {}
            )
            FilterChip(
                chipData = chipWithLeadingIconData.copy(text = "Filter Chip"),
                onSelected = {}
            )
        }

        // disabled
        FlowRow(
            modifier = Modifier
                .padding(
                    top = 8.dp
                )
        ) {
            // These three chips sit in a FlowRow, so a chip moves to a new line when the width
            // runs out instead of being squeezed.
            FilterChip(
                modifier = Modifier
                    .padding(end = 32.dp),
                chipData = chipData.copy(text = "Filter Chip", enabled = false),
                onSelected = {}
            )
            FilterChip(
                chipData = chipWithLeadingIconData.copy(text = "Filter Chip", enabled = false),
                onSelected = {}
            )
            // The last chip has no end padding and a shorter label. Like the other two, it keeps
            // selected = true from its base data.
            FilterChipWithLeadingContent(
                chipData = chipWithLeadingIconData.copy(text = "Chip", enabled = false),
                leadingContent = { customChipIcon() },
                onSelected = {}
            )
        }
    }
}

/**
 * Draws a small circle of colour followed by a text label, laid out in a row and centred
 * vertically, for use as a chip's leading content.
 */
@Composable
fun customChipIcon() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Clipping comes before background, so the fill is circular. The border uses the same
        // CircleShape, so the 1dp stroke follows the circle's edge.
        Box(
            modifier = Modifier
                .size(DefaultDimensions.icon.small)
                .clip(CircleShape)
                .background(GdsColors.dataViz.color2.value)
                .border(
                    width = 1.dp,
                    color = Gds.colors.stroke.base,
                    shape = CircleShape
                )
        )

        // The start padding puts 8dp between the circle and the text.
        Text(text = "3w \u2022", modifier = Modifier.padding(start = 8.dp), style = Gds.defaultType.bodyLarge)
    }
}
