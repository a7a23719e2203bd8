/*
 * Builds the button catalog screens out of Compose composables that render the design-system
 * buttons (Button.Primary, Secondary, Tertiary, Destructive, Utility.Tertiary, Icon, range
 * controllers and CloseIconButton) in their enabled and disabled states. ButtonRow is the shared
 * layout helper: each caller passes a lambda that turns ButtonRow's arguments (icon, text,
 * modifier, enabled, variant, onClick) into one concrete button, and ButtonRow calls it once per
 * cell. UtilityButtonSamples chains four section composables in a fixed order.
 * CustomButtonsSamples iterates the size and style enums, so its row count follows their entries,
 * and its clicks call showToast with the current context.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.alarms
import com.garmin.android.apps.icon.gdsicons.app.bookmark
import com.garmin.android.apps.icon.gdsicons.app.closeX
import com.garmin.android.apps.icon.gdsicons.app.plus
import com.garmin.android.apps.icon.gdsicons.app.settings
import com.garmin.android.apps.icon.gdsicons.features.calories
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.CloseIconButton
import com.garmin.android.apps.ui.CloseIconButtonSize
import com.garmin.android.apps.ui.IconButtonSize
import com.garmin.android.apps.ui.IconButtonStyle
import com.garmin.android.apps.ui.catalog.library.examples.icons.toDisplayName
import com.garmin.android.apps.ui.patterns.RangeLeftController
import com.garmin.android.apps.ui.patterns.RangeRightController
import com.garmin.android.apps.ui.theme.Gds

/**
 * Lists the text buttons of each style. No ButtonRow call here passes buttonIcon, so each call
 * renders only its first row: an enabled button beside a disabled one. Any icon handed to a lambda
 * is therefore null, and every lambda ignores the variant flag.
 */
@Composable
fun ButtonExamples() {
    Column(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 8.dp)
            .background(ComposeUtils.backgroundColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Passes icon through to Button.Primary, but ButtonRow gives null here because buttonIcon
        // is left at its default.
        ButtonRow(
            buttonText = "Primary",
            buttonClickContent = { icon, text, modifier, enabled, _, onClick ->
                Button.Primary(text = text, modifier = modifier, icon = icon, enabled = enabled, onClick = onClick)
            }
        )
        ButtonRow(
            buttonText = "Primary",
            buttonClickContent = { icon, text, modifier, enabled, _, onClick ->
                Button.Primary(text = text, modifier = modifier, icon = icon, enabled = enabled, onClick = onClick)
            }
        )
        // Puts the label in leadingContent instead of text, showing the slot form of the same
        // button next to the text form.
        ButtonRow(
            buttonText = "Primary",
            buttonClickContent = { _, text, modifier, enabled, _, onClick ->
                Button.Primary(modifier = modifier, leadingContent = { Text(text) }, enabled = enabled, onClick = onClick)
            }
        )
        ButtonRow(
            buttonText = "Primary",
            buttonClickContent = { icon, text, modifier, enabled, _, onClick ->
                Button.Primary(text = text, modifier = modifier, icon = icon, enabled = enabled, onClick = onClick)
            }
        )
        ButtonRow(
            buttonText = "Secondary",
            buttonClickContent = { _, text, modifier, enabled, _, onClick ->
                Button.Secondary(modifier = modifier, leadingContent = { Text(text) }, enabled = enabled, onClick = onClick)
            }
        )
        // The icon argument is received but never passed on, so this row uses only the text form
        // of Secondary; the Tertiary and Destructive text rows below do the same.
        ButtonRow(
            buttonText = "Secondary",
            buttonClickContent = { icon, text, modifier, enabled, _, onClick ->
                Button.Secondary(text = text, modifier = modifier, enabled = enabled, onClick = onClick)
            }
        )
        ButtonRow(
            buttonText = "Tertiary",
            buttonClickContent = { _, text, modifier, enabled, _, onClick ->
                Button.Tertiary(modifier = modifier, leadingContent = { Text(text) }, enabled = enabled, onClick = onClick)
            }
        )
        ButtonRow(
            buttonText = "Tertiary",
            buttonClickContent = { icon, text, modifier, enabled, _, onClick ->
                Button.Tertiary(text = text, modifier = modifier, enabled = enabled, onClick = onClick)
            }
        )
        ButtonRow(
            buttonText = "Destructive",
            buttonClickContent = { _, text, modifier, enabled, _, onClick ->
                Button.Destructive(modifier = modifier, leadingContent = { Text(text) }, enabled = enabled, onClick = onClick)
            }
        )
        ButtonRow(
            buttonText = "Destructive",
            buttonClickContent = { icon, text, modifier, enabled, _, onClick ->
                Button.Destructive(text = text, modifier = modifier, enabled = enabled, onClick = onClick)
            }
        )
    }
}

/**
 * Emits its headings and rows directly, with no wrapping container, so their stacking comes from
 * the layout of whatever composable calls it.
 */
@Composable
fun CustomButtonsSamples() {
    // Captured once here because the click lambdas run outside composition, where
    // LocalContext.current cannot be read.
    val context = LocalContext.current
    val defaultType = Gds.defaultType

    Text("Close buttons", modifier = Modifier.padding(8.dp), style = defaultType.bodyLarge)

    // Adds one row per CloseIconButtonSize entry, in declaration order, each holding the button
    // and a label with the size's name and its dimension() value.
    CloseIconButtonSize.entries.forEach { closeButtonSize ->
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            CloseIconButton(
                modifier = Modifier.padding(4.dp),
                size = closeButtonSize,
                onClick = {
                    showToast(context, "Close icon button sample: ${closeButtonSize.name}")
                }
            )
            // The label combines the lowercased enum name, passed through toDisplayName, with the
            // value from dimension() in parentheses.
            val sizeDisplayName =
                "${closeButtonSize.name.lowercase().toDisplayName()} (${closeButtonSize.dimension()})"
            Text(
                text = sizeDisplayName,
                style = defaultType.bodyLarge
            )
        }
    }

    Text("Icon buttons - range controller", modifier = Modifier.padding(8.dp), style = defaultType.bodyLarge)
    // SpaceBetween pushes the left controller to the start of the row and the right controller to
    // its end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Button.RangeLeftController(
            modifier = Modifier.padding(4.dp),
            contentDescription = "Chevron Left",
            onClick = { showToast(context, "Chevron Left") }
        )
        Button.RangeRightController(
            modifier = Modifier.padding(4.dp),
            contentDescription = "Chevron Right",
            onClick = { showToast(context, "Chevron Right") }
        )
    }

    Text("Icon buttons - all sizes and types", modifier = Modifier.padding(8.dp), style = defaultType.bodyLarge)
    // Nested loops give one row per size and style pair, so with 3 sizes and 2 styles this section
    // shows 6 rows, grouped by size.
    IconButtonSize.entries.forEach { iconSize ->
        IconButtonStyle.entries.forEach { iconButtonStyle ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The toast text uses the raw enum names, while the label beside the button uses
                // the lowercased display form.
                Button.Icon(
                    modifier = Modifier.padding(4.dp),
                    icon = GdsIcons.calories,
                    style = iconButtonStyle,
                    size = iconSize,
                    contentDescription = "Icon button sample",
                    onClick = {
                        showToast(context, "Icon button sample: ${iconSize.name} ${iconButtonStyle.name}")
                    },
                )
                // The two display names are joined by two spaces.
                Text(
                    text = "${iconSize.name.lowercase().toDisplayName()}  ${iconButtonStyle.name.lowercase().toDisplayName()}",
                    style = defaultType.bodyLarge
                )
            }
        }
    }

    Text("Icon buttons - disabled, medium size", modifier = Modifier.padding(8.dp), style = defaultType.bodyLarge)
    // Adds one row per IconButtonStyle, each fixed at MEDIUM size with enabled set to false.
    IconButtonStyle.entries.forEach { iconButtonStyle ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The onClick lambda is still supplied even though the button is disabled.
            Button.Icon(
                modifier = Modifier.padding(4.dp),
                icon = GdsIcons.alarms,
                style = iconButtonStyle,
                size = IconButtonSize.MEDIUM,
                enabled = false,
                contentDescription = "Icon button sample",
                onClick = {
                    showToast(context, "Disabled ${iconButtonStyle.name.lowercase().toDisplayName()}")
                },
            )
            Text(
                text = "Disabled ${iconButtonStyle.name.lowercase().toDisplayName()}",
                style = defaultType.bodyLarge
            )
        }
    }
}

/**
 * Stacks the four utility sections in a padded Column on the theme background, in the order
 * primary, secondary, tertiary, destructive.
 */
@Composable
fun UtilityButtonSamples() {
    Column(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 8.dp)
            .background(ComposeUtils.backgroundColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        UtilityPrimaryButtonSamples()
        UtilitySecondaryButtonSamples()
        UtilityTertiaryButtonSamples()
        UtilityDestructiveButtonSamples()
    }
}

/**
 * Shows an enabled and a disabled variant side by side; with an icon, two more rows follow.
 */
@Composable
fun ButtonRow(
    buttonText: String,
    buttonIcon: ImageVector? = null,
    buttonClickContent: @Composable (buttonIcon: ImageVector?, buttonText: String, modifier: Modifier, enabled: Boolean, variant: Boolean, onClick: () -> Unit) -> Unit
) {
    // Every row is laid out the same way: two cells of weight 0.5 each split the row width evenly,
    // and the padding on the inner edge (end 8dp on the left cell, start 8dp on the right cell)
    // leaves a 16dp gap between them.
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Left cell: enabled with no icon. The trailing {} is the onClick, so clicks in the
        // catalog do nothing.
        buttonClickContent(
            null,
            buttonText,
            Modifier
                .weight(0.5f)
                .padding(end = 8.dp),
            true,
            false
        ) {}
        // Right cell: the same button with enabled false, so the two states can be compared side
        // by side.
        buttonClickContent(
            null,
            buttonText,
            Modifier
                .weight(0.5f)
                .padding(start = 8.dp),
            false,
            false
        ) {}
    }
    // When buttonIcon is null, ButtonRow stops after the first row, so a lambda that ignores its
    // icon argument produces one row either way.
    if (buttonIcon != null) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Second row: the same enabled and disabled pair, now given the icon, with variant
            // still false.
            buttonClickContent(
                buttonIcon,
                buttonText,
                Modifier
                    .weight(0.5f)
                    .padding(end = 8.dp),
                true,
                false
            ) {}
            buttonClickContent(
                buttonIcon,
                buttonText,
                Modifier
                    .weight(0.5f)
                    .padding(start = 8.dp),
                false,
                false
            ) {}
        }
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Third row: the icon pair repeated with variant set to true. This is the only place
            // the flag is true, and each lambda in this file discards it.
            buttonClickContent(
                buttonIcon,
                buttonText,
                Modifier
                    .weight(0.5f)
                    .padding(end = 8.dp),
                true,
                true
            ) {}
            buttonClickContent(
                buttonIcon,
                buttonText,
                Modifier
                    .weight(0.5f)
                    .padding(start = 8.dp),
                false,
                true
            ) {}
        }
    }
}

/**
 * Draws the icon that sits before the label in leadingContent. The tint replaces the image's own
 * colors with the given color.
 */
@Composable
fun customIconContent(
    buttonIcon: ImageVector,
    color: Color,
    enabled: Boolean
) {
    // copy sets alpha to 0.5 outright rather than halving it, so a fully opaque color and one at
    // alpha 0.8 both end up at 0.5 when disabled.
    val finalIconColor = if (enabled) color else color.copy(alpha = 0.5f)
    // Padding comes before size in the chain, so the image is drawn at 16dp and the 8dp gap to the
    // label is added outside it, taking 24dp of width in total.
    Image(
        buttonIcon,
        contentDescription = "",
        modifier = Modifier.padding(end = 8.dp).size(16.dp),
        colorFilter = ColorFilter.tint(finalIconColor)
    )
}

/**
 * The first call passes the plus icon, so it gets all three ButtonRow rows. The two calls after it
 * pass no icon and get one row each.
 */
@Composable
fun UtilityPrimaryButtonSamples() {
    ButtonRow(
        buttonText = "Primary",
        buttonIcon = GdsIcons.plus,
        buttonClickContent = { icon, text, modifier, enabled, _, onClick ->
            Button.Primary(modifier = modifier, leadingContent = {
                if (icon != null) {
                    // LocalContentColor.current is read inside leadingContent, so the tint follows
                    // whatever content color is in effect where the button composes that slot.
                    // customIconContent then fades it for the disabled cell.
                    customIconContent(icon, LocalContentColor.current, enabled)
                }
                Text(text)
            }, enabled = enabled, onClick = onClick)
        }
    )
    // Without buttonIcon, the icon argument here is always null, so this and the next call render
    // the same single row.
    ButtonRow(
        buttonText = "Primary",
        buttonClickContent = { icon, text, modifier, enabled, _, onClick ->
            Button.Primary(text = text, modifier = modifier, icon = icon, enabled = enabled, onClick = onClick)
        }
    )
    ButtonRow(
        buttonText = "Primary",
        buttonClickContent = { icon, text, modifier, enabled, _, onClick ->
            Button.Primary(text = text, modifier = modifier, icon = icon, enabled = enabled, onClick = onClick)
        }
    )
}

@Composable
fun UtilitySecondaryButtonSamples() {
    // Shows the settings icon through leadingContent, drawing the icon and label in the slot much
    // as the primary section does.
    ButtonRow(
        buttonText = "Secondary",
        buttonIcon = GdsIcons.settings,
        buttonClickContent = { icon, text, modifier, enabled, _, onClick ->
            Button.Secondary(modifier = modifier, leadingContent = {
                if (icon != null) {
                    customIconContent(icon, LocalContentColor.current, enabled)
                }
                Text(text)
            }, enabled = enabled, onClick = onClick)
        }
    )
    // The icon argument is ignored, so both of these calls show the text-only Secondary pair.
    ButtonRow(
        buttonText = "Secondary",
        buttonClickContent = { icon, text, modifier, enabled, _, onClick ->
            Button.Secondary(text = text, modifier = modifier, enabled = enabled, onClick = onClick)
        }
    )
    ButtonRow(
        buttonText = "Secondary",
        buttonClickContent = { icon, text, modifier, enabled, _, onClick ->
            Button.Secondary(text = text, modifier = modifier, enabled = enabled, onClick = onClick)
        }
    )
}

@Composable
fun UtilityTertiaryButtonSamples() {
    // Passes the bookmark icon through the icon parameter of Button.Utility.Tertiary instead of
    // building it in leadingContent, so the button itself decides where the icon goes.
    ButtonRow(
        buttonText = "Tertiary",
        buttonIcon = GdsIcons.bookmark,
        buttonClickContent = { icon, text, modifier, enabled, _, onClick ->
            Button.Utility.Tertiary(text = text, modifier = modifier, icon = icon, enabled = enabled, onClick = onClick)
        }
    )
}

@Composable
fun UtilityDestructiveButtonSamples() {
    // Shows the closeX icon through leadingContent, with the same tint and fade as the other
    // slot-based utility samples.
    ButtonRow(
        buttonText = "Destructive",
        buttonIcon = GdsIcons.closeX,
        buttonClickContent = { icon, text, modifier, enabled, _, onClick ->
            Button.Destructive(modifier = modifier, leadingContent = {
                if (icon != null) {
                    customIconContent(icon, LocalContentColor.current, enabled)
                }
                Text(text)
            }, enabled = enabled, onClick = onClick)
        }
    )
    // Ignores the icon argument and uses only the text form, so this call renders a single enabled
    // and disabled row.
    ButtonRow(
        buttonText = "Destructive",
        buttonClickContent = { icon, text, modifier, enabled, _, onClick ->
            Button.Destructive(text = text, modifier = modifier, enabled = enabled, onClick = onClick)
        }
    )
}
