/*
 * Builds striped tables in Compose from three kinds of rows: a header row with an accent divider
 * beneath it, body rows whose background alternates by index, and a footer row with an accent
 * divider above it. The label composables are RowScope extensions, so they are called inside the
 * content lambdas of these rows. Their default modifiers end in weight(1f), which splits the row
 * width equally among cells. Nothing is remembered between calls; callers pass each body row's
 * index.
 */
package com.garmin.android.apps.ui.patterns

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultType

object Table {

    /**
     * Returns a new Modifier on each call because it is used as a default parameter value; the
     * suppression covers building it as a plain function rather than a Modifier extension.
     */
    @SuppressLint("ModifierFactoryExtensionFunction")
    private fun rowPadding() = Modifier.padding(16.dp)

    /**
     * Header cells get 10dp on top but only 7dp below, so they sit tighter than body cells, which
     * get 16dp on every side.
     */
    @SuppressLint("ModifierFactoryExtensionFunction")
    private fun headerPadding() =
        Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 7.dp)

    @Composable
    fun HeaderRow(
        modifier: Modifier = Modifier,
        content: @Composable RowScope.() -> Unit
    ) {
        // Only this outer Column paints the background and fills the width; the caller's modifier
        // goes to the inner Row, so caller padding stays inside the coloured area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = ScorecardShotsMapCallbacks.getOutlineColor(),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                content = content
            )
            // Drawn after the Row, so the accent line sits beneath the header labels.
            HorizontalDivider(
                thickness = 2.dp,
                color = Gds.colors.stroke.accent
            )
        }
    }

    // Column cell used by the row labels
    @Composable
    private fun RowComponent(
        scope: RowScope,
        modifier: Modifier,
        horizontal: Alignment.Horizontal,
        content: @Composable () -> Unit
    ) {
        // The horizontal alignment positions the content inside this cell, not the cell within the
        // row.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = horizontal
        ) {
            content()
        }
    }

    /**
     * Passing any modifier replaces the whole default, padding and weight together, so a custom
     * modifier must add weight(1f) again to keep equal column widths.
     */
    @Composable
    fun RowScope.RowLabel(
        text: String,
        modifier: Modifier = rowPadding().weight(1f),
        horizontal: Alignment.Horizontal = Alignment.Start,
        maxLines: Int = Int.MAX_VALUE,
        overflow: TextOverflow = TextOverflow.Clip
    ) {
        RowComponent(
            scope = this,
            modifier = modifier,
            horizontal = horizontal,
        ) {
            Text(
                text = text,
                overflow = overflow,
                maxLines = maxLines,
                style = DefaultType.bodyLarge.withPrimaryColor()
            )
        }

    }

    // Offset row composables so that we can have a striped row with alternating colors
    @Composable
    fun TableRow(
        index: Int,
        modifier: Modifier = Modifier, // allows the user to add extra modifiers
        content: @Composable RowScope.() -> Unit
    ) {
        // Even indexes get the base colour and odd ones the raised colour, e.g. 0 and 2 are base
        // and 1 is raised; a negative odd index gives -1 from %, which is not 0, so it also gets
        // the raised colour.
        val color = if (index % 2 == 0) Gds.colors.backgrounds.base else Gds.colors.backgrounds.raised
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color)
                .then(modifier), // if we have to apply additional background to just this row
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            content = content
        )
    }

    /**
     * Unlike RowLabel, it has no RowComponent wrapper and lays out its two Texts directly in its
     * own Column.
     */
    @Composable
    fun RowScope.HeaderLabel(
        header: String,
        subheader: String? = null,
        modifier: Modifier = headerPadding().weight(1f),
        horizontal: Alignment.Horizontal = Alignment.Start,
        maxLines: Int = Int.MAX_VALUE,
        overflow: TextOverflow = TextOverflow.Clip
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = horizontal
        ) {
            Text(
                text = header,
                overflow = overflow,
                maxLines = maxLines,
                style = DefaultType.bodyLarge.withMediumWeight().withPrimaryColor(),
            )
            // Runs even when subheader is null, so every header cell keeps the same two-line
            // structure and heights line up across columns.
            Text(
                text = subheader ?: "", // allow nullable string as input
                style = DefaultType.labelSmall.withSecondaryColor(),
                overflow = overflow,
                maxLines = maxLines
            )
        }
    }

    // Footer: a divider on top, followed by a row of footer labels
    @Composable
    fun FooterRow(
        modifier: Modifier,
        content: @Composable RowScope.() -> Unit
    ) {
        // Unlike HeaderRow, the modifier has no default and must be supplied.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Gds.colors.stroke.base,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Placed before the Row, so the accent line separates the footer from the last body
            // row.
            HorizontalDivider(
                thickness = 2.dp,
                color = Gds.colors.stroke.accent
            )

            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                content = content
            )
        }
    }

    @Composable
    fun RowScope.FooterLabel(
        modifier: Modifier = Modifier,
        horizontal: Alignment.Horizontal = Alignment.Start,
        maxLines: Int = Int.MAX_VALUE,
        overflow: TextOverflow = TextOverflow.Clip
    ) {

        // The fixed padding comes before the caller's modifier, so it always applies. The default
        // modifier has no weight, so the cell wraps its content instead of sharing the width.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).then(modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = horizontal
        ) {
            Text(
                text = "Footer",
                overflow = overflow,
                maxLines = maxLines,
                style = DefaultType.bodyLarge.withMediumWeight().withPrimaryColor()
            )
        }

    }
}
