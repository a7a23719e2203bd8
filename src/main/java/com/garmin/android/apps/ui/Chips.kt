/*
 * Draws rounded Material 3 filter chips from a ChipData value (text, optional icon, enabled and
 * selected flags), with colors taken from the Gds theme. Chip and FilterChip each turn
 * chipData.icon into a leading icon and pass it to a WithLeadingContent variant. That variant
 * builds the color and border specs and hands them to the Material 3 FilterChip. No selection
 * state is kept here: a click reports the inverse of chipData.selected through onSelected, so the
 * caller must pass an updated ChipData before the chip changes. The FilterChip pair always draws
 * as selected and adds a trailing close icon.
 */
package com.garmin.android.apps.ui

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * Uses chipData.icon, when present, as the leading content: it gets 12 dp of start padding, the
 * theme's small icon size, and chipData.text as its content description. When icon is null the
 * lambda emits nothing, so the chip shows only its label.
 */
@Composable
fun Chip(
    modifier: Modifier = Modifier,
    chipData: ChipData,
    color: Color = Gds.colors.fill.selected,
    onSelected: (Boolean) -> Unit
) {
    ChipWithLeadingContent(modifier, {
        chipData.icon?.let { icon ->
            Icon(
                icon, chipData.text, modifier = Modifier
                    .padding(12.dp, 0.dp, 0.dp, 0.dp)
                    .size(DefaultDimensions.icon.small)
            )
        }
    }, chipData, color, onSelected)

}

/**
 * Only the selected container takes the color argument. Every other color comes from the theme.
 */
@Composable
@JvmName("ChipWithLeadingContent")
fun ChipWithLeadingContent(
    modifier: Modifier  = Modifier,
    leadingContent: @Composable () -> Unit,
    chipData: ChipData,
    color: Color = Gds.colors.fill.selected,
    onSelected: (Boolean) -> Unit

) {
    // Unselected chips sit on the raised background. Disabled chips use the theme's disabled
    // tokens for container, label and leading icon.
    val containerColor = Gds.colors.backgrounds.raised
    val labelColor = Gds.colors.text.base
    val iconColor = Gds.colors.icon.base
    val disabledContainerColor = Gds.colors.backgrounds.disabled
    val disabledLabelColor = Gds.colors.text.disabled
    val disabledLeadingIconColor = Gds.colors.icon.disabled
    val selectedLabelColor = Gds.colors.text.selected
    val selectedLeadingIconColor = Gds.colors.icon.selected

    val filterChipColors = FilterChipDefaults.filterChipColors(
        containerColor = containerColor,
        labelColor = labelColor,
        iconColor = iconColor,
        disabledContainerColor = disabledContainerColor,
        disabledLabelColor = disabledLabelColor,
        disabledLeadingIconColor = disabledLeadingIconColor,
        selectedContainerColor = color,
        selectedLabelColor = selectedLabelColor,
        selectedLeadingIconColor = selectedLeadingIconColor
    )

    val borderColor = Color(0xFF6C6C6C)

    // The grey 1 dp border appears only on a chip that is enabled and unselected. A selected chip
    // gets a transparent 0 dp border, and a disabled chip gets a transparent border.
    val chipBorder = FilterChipDefaults.filterChipBorder(
        enabled = chipData.enabled,
        selected = chipData.selected,
        borderColor = borderColor,
        selectedBorderColor = Color.Transparent,
        disabledBorderColor = Color.Transparent,
        disabledSelectedBorderColor = Color.Transparent,
        borderWidth = 1.dp,
        selectedBorderWidth = 0.dp
    )

    // The label's start padding is 0 dp when an icon exists, since the icon already brings 12 dp
    // of padding, and 4 dp otherwise. onClick sends the opposite of the current flag: with
    // selected = false a tap calls onSelected(true). The look stays the same until the caller
    // recomposes with the new value.
    FilterChip(
        shape = RoundedCornerShape(50),
        modifier = modifier
            .defaultMinSize(1.dp, 1.dp),
        label = { Text(
                text = chipData.text,
                style = DefaultType.bodyLarge,
                modifier = Modifier
                    .padding(
                        start = if (chipData.icon != null) 0.dp else 4.dp,
                        top = 8.dp,
                        end = 4.dp,
                        bottom = 8.dp
                    )
                    .semantics(mergeDescendants = false){
                        // The label's own semantics node carries the text as its description. With
                        // mergeDescendants set to false, the Text node does not merge its children
                        // into it.
                        contentDescription = chipData.text
                    },
            ) },
        enabled = chipData.enabled,
        selected = chipData.selected,
        onClick = { onSelected(!chipData.selected) },
        leadingIcon = leadingContent,
        colors = filterChipColors,
        border = chipBorder,
    )
}



/**
 * Builds the same default leading icon as Chip but takes no color, so the selected container
 * always comes from the theme. It delegates with named arguments.
 */
@Composable
fun FilterChip(
    modifier: Modifier = androidx.compose.ui.Modifier,
    chipData: ChipData,
    onSelected: (Boolean) -> Unit
) {

    FilterChipWithLeadingContent(
        modifier = modifier,
        leadingContent = {
            chipData.icon?.let { icon ->
                Icon(
                    icon, chipData.text, modifier = Modifier
                        .padding(12.dp, 0.dp, 0.dp, 0.dp)
                        .size(DefaultDimensions.icon.small)
                )
            }
        },
        chipData = chipData,
        onSelected = onSelected
    )
}

@Composable
fun FilterChipWithLeadingContent(
    modifier: Modifier = Modifier,
    leadingContent: @Composable () -> Unit,
    chipData: ChipData,
    onSelected: (Boolean) -> Unit
) {

    // Unlike ChipWithLeadingContent, the unselected container here is transparent and the selected
    // container is fixed to the theme's selected fill.
    val selectedContainerColor = Gds.colors.fill.selected
    val containerColor = Color.Transparent
    val labelColor = Gds.colors.text.base
    val iconColor = Gds.colors.icon.base
    val disabledContainerColor = Gds.colors.backgrounds.disabled
    val disabledLabelColor = Gds.colors.text.disabled
    val disabledLeadingIconColor = Gds.colors.icon.disabled
    val selectedLabelColor = Gds.colors.text.selected
    val selectedLeadingIconColor = Gds.colors.icon.selected

    val filterChipColors = FilterChipDefaults.filterChipColors(
        containerColor = containerColor,
        labelColor = labelColor,
        iconColor = iconColor,
        disabledContainerColor = disabledContainerColor,
        disabledLabelColor = disabledLabelColor,
        disabledLeadingIconColor = disabledLeadingIconColor,
        selectedContainerColor = selectedContainerColor,
        selectedLabelColor = selectedLabelColor,
        selectedLeadingIconColor = selectedLeadingIconColor
    )

    val borderColor = Color(0xFF6C6C6C)

    // selected is fixed to true, so the border comes from the selected or disabled-selected
    // values, and both are transparent.
    val chipBorder = FilterChipDefaults.filterChipBorder(
        enabled = chipData.enabled,
        selected = true,
        borderColor = borderColor,
        selectedBorderColor = Color.Transparent,
        disabledBorderColor = Color.Transparent,
        disabledSelectedBorderColor = Color.Transparent,
        borderWidth = 1.dp,
        selectedBorderWidth = 0.dp
    )

    // selected = true always draws the selected colors, whatever chipData.selected holds. onClick
    // still negates chipData.selected: with chipData.selected = true a tap calls
    // onSelected(false). The trailing Close icon has the fixed description "Close" and no click
    // handler of its own, so a tap anywhere on the chip goes to onClick.
    FilterChip(shape = RoundedCornerShape(50), modifier = modifier
        .defaultMinSize(1.dp, 1.dp), label = {
        Text(
            text = chipData.text, style = DefaultType.bodyLarge, modifier = Modifier
                .padding(
                    start = if (chipData.icon != null) 0.dp else 4.dp,
                    top = 8.dp,
                    end = 4.dp,
                    bottom = 8.dp
                )
                .semantics(mergeDescendants = false) {
                    contentDescription = chipData.text
                })
    }, enabled = chipData.enabled, selected = true, onClick = { onSelected(!chipData.selected) },
        leadingIcon = leadingContent, trailingIcon = {
        Icon(
            Icons.Filled.Close,
            "Close"
        )
    }, colors = filterChipColors, border = chipBorder
    )
}
