/*
 * Catalog screens use these composables to lay out their content and to preview design tokens.
 * Each row helper renders one token (color, icon size, corner radius, spacing or text style) as a
 * visual sample next to its name and description. Most rows build on ListRow.TwoLine, while the
 * two typography rows draw their own surface-colored rows. catalogScaffoldToolbar wraps a screen
 * in a Scaffold with the catalog top bar and the app background, and any of these rows can sit
 * inside it.
 */
package com.garmin.android.apps.ui.catalog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.home
import com.garmin.android.apps.ui.ListRow
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * Only the horizontal safe-drawing insets are passed as content insets, so vertical insets are
 * left to the top bar and the screen. The same padding values are then consumed, so nested
 * inset-aware content does not pad for them a second time.
 */
@Composable
fun catalogScaffoldToolbar(
    title: String,
    onBackClick: (() -> Unit)?,
    onThemePicker: () -> Unit,
    content: @Composable () -> Unit,
) = Scaffold(
    topBar = { CatalogTopAppBar(title, onBackClick, onThemePicker) },
    contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal),
    content = {
        Box(
            Modifier
                .padding(it)
                .consumeWindowInsets(it)
                .background(ComposeUtils.backgroundColor()),
            Alignment.TopStart
        ) {
            // Placed at the top-start corner of a box that fills the scaffold's padded content
            // area.
            content()
        }
    }
)

@Composable
@JvmName("colorRow")
fun colorRow(color: Color, selected: Boolean = false, text: String, description: String) {
    // Shows the color as an upper-case #RRGGBB code before the description
    val colorHex = with(color) {
        // Each channel is scaled and truncated rather than rounded, and alpha is left out. For
        // example, red 1.0, green 0.5, blue 0.0 gives 255, 127, 0, formatted as "#FF7F00".
        val red = (red * 255).toInt()
        val green = (green * 255).toInt()
        val blue = (blue * 255).toInt()
        "#%02x%02x%02x".format(red, green, blue).uppercase()
    }
    // With that color and the description "Primary", the subtitle reads "(#FF7F00) - Primary".
    val subtitle = "(${colorHex}) - $description"

    // The padding comes before the background, border and size, so the 32dp circle is drawn inside
    // a 48dp-wide slot with a 16dp gap on its end side.
    ListRow.TwoLine(
        text,
        subtitle,
        leadingContent = {
            var modifier = Modifier
                .padding(end = 16.dp)
                .background(color, CircleShape)

            if (selected) {
                // Marks the selected swatch with a 1dp ring in the current text color, which keeps
                // it visible even when the swatch matches the background.
                modifier = modifier.border(
                    BorderStroke(1.dp, SolidColor(ComposeUtils.getTextColor())),
                    CircleShape
                )
            }
            Box(modifier = modifier.size(32.dp))
        }
    )
}

@Composable
fun headerInfo(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 8.dp),
        style = DefaultType.bodyLarge.withMediumWeight()
    )
}

/**
 * Samples an icon size by drawing the home icon at that size.
 */
@Composable
@JvmName("iconRow")
fun iconRow(gDimensionID: Dp, text: String, description: String) {
    // The leading slot is never smaller than 40dp, so rows line up when small sizes are shown. A
    // 24dp value gives a 40dp slot and a 48dp value a 48dp slot.
    val size = if (gDimensionID > 40.dp) gDimensionID else 40.dp

    ListRow.TwoLine(
        text, description,
        leadingContent = {
            Box(modifier = Modifier.size(size)) {
                // The icon is decorative, so it has no content description, and it is centered in
                // the slot at the exact sampled size.
                Icon(
                    imageVector = GdsIcons.home,
                    contentDescription = null,
                    modifier = Modifier
                        .size(gDimensionID)
                        .align(Alignment.Center),
                    tint = ComposeUtils.getTextColor()
                )
            }
        }
    )
}

@Composable
@JvmName("radiusRow")
fun radiusRow(gDimensionID: Dp, text: String, description: String) {
    // Only the top-end corner of a fixed 40dp accent square is rounded by the sampled radius, so
    // the other three sharp corners make the curve easy to compare.
    ListRow.TwoLine(
        text, description,
        leadingContent = {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(ComposeUtils.accentColor(), RoundedCornerShape(topEnd = gDimensionID))
            )
        }
    )
}

@Composable
@JvmName("spacingRow")
fun spacingRow(gDimensionID: Dp, text: String, description: String) {
    ListRow.TwoLine(
        text, description,
        leadingContent = {
            Box(
                Modifier
                    .size(40.dp)
            ) {
                // A square as wide as the sampled spacing is centered in a fixed 40dp slot, so its
                // size can be compared with the slot around it.
                Box(
                    modifier = Modifier
                        .size(gDimensionID)
                        .background(ComposeUtils.accentColor())
                        .align(Alignment.Center)
                )
            }
        }
    )
}

/**
 * Stacks the sample text above its label, which leaves room for large styles that would not fit in
 * the side-by-side layout of typeRow.
 */
@Composable
fun typeLargeRow(style: TextStyle, text: String, example: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ComposeUtils.surfaceColor())
            .padding(16.dp),
        Arrangement.Top,
        Alignment.Start
    ) {
        Text(example, style = style)
        Text(
            text = text,
            modifier = Modifier.padding(top = 8.dp),
            style = DefaultType.bodyLarge.withSecondaryColor()
        )
    }
}

@Composable
fun typeRow(style: TextStyle, text: String, example: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ComposeUtils.surfaceColor())
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The sample takes 30% of the row width and is right-aligned, so it sits just before the
        // label, which takes the other 70%.
        Box(
            Modifier
                .weight(0.3f)
        ) {
            Text(text = example, style = style, modifier = Modifier.align(Alignment.CenterEnd))
        }
        Text(
            text = text,
            modifier = Modifier
                .weight(0.7f)
                .padding(start = 16.dp),
            style = DefaultType.bodyLarge.withSecondaryColor()
        )
    }
}
