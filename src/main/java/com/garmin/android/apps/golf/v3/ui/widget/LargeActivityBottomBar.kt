/*
 * Renders a rounded, shadowed bottom bar in three parts: a previous-hole chevron above a
 * caller-supplied leading slot, a tappable centre box showing hole number, par and an optional
 * handicap, and a next-hole chevron above a trailing slot. The bar keeps no state of its own; each
 * tap goes straight to one of the three callbacks passed in. The centre box replaces its
 * children's semantics with one combined description, so it is announced as a single item. A
 * negative handicap hides the handicap line and leaves it out of that description.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.chevronLeft
import com.garmin.android.apps.icon.gdsicons.app.chevronRight
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * A basic bottom bar as presented in large activities.
 */
@Composable
fun LargeActivityBottomBar(
    modifier: Modifier,
    holeNumber: Int,
    par: Int,
    handicap: Int,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
    onNavigateToHole: () -> Unit,
    leadingComponent: @Composable ColumnScope.() -> Unit,
    trailingComponent: @Composable ColumnScope.() -> Unit,
) {
    val radius = Gds.defaultDimensions.radius
    val spacing = Gds.defaultDimensions.spacing

    // The clip comes before the background so the fill follows the rounded corners, and the
    // padding comes after it so the padded area is also filled. IntrinsicSize.Min sets the row
    // height to the tallest child's minimum height, which gives the fillMaxHeight columns a
    // bounded height to fill.
    Row(
        modifier = modifier
            .withBarShadow()
            .clip(RoundedCornerShape(radius.medium))
            .background(ComposeUtils.surfaceColor())
            .padding(spacing.medium)
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Leading side column
        Column(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // Both side columns have weight 1, so they split the width the centre box leaves over
            // equally and the box stays centred. Within this column, SpaceBetween pins the button
            // to the top and the leading slot to the bottom.
            LargeActivityBarIconButton(
                imageVector = GdsIcons.chevronLeft,
                contentDescription = stringResource(id = R.string.golf_accessibility_previous_hole),
                onClick = onLeftClick
            )

            // Keeps at least the large spacing between the chevron and the slot content when the
            // column has no spare height.
            Spacer(Modifier.size(spacing.large))

            leadingComponent()
        }

        // Center column
        Row(
            modifier = Modifier.fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Builds the spoken text by joining the formatted resource strings with ", ". For hole
            // 7, par 4 and handicap 12 there are three parts: hole, par and handicap. For handicap
            // -1 only the hole and par parts are used, matching the visible lines below.
            val contentDescriptionMsg = if (handicap >= 0) {
                stringResource(id = R.string.golf_courses_hole_label, holeNumber) +
                        ", " + stringResource(
                    id = R.string.golf_course_total_par_label,
                    par
                ) + ", " +
                        stringResource(id = R.string.golf_accessibility_lbl_handicap_value, handicap)
            } else {
                stringResource(id = R.string.golf_courses_hole_label, holeNumber) +
                        ", " + stringResource(
                    id = R.string.golf_course_total_par_label,
                    par
                )
            }

            // clearAndSetSemantics drops the Text children's own semantics, so only
            // contentDescriptionMsg is announced for the whole box. sizeIn comes after padding, so
            // the 120.dp cap applies to the content and the padding is added on top of it.
            // clickable comes last, so its touch area covers the padded content area.
            Column(
                modifier = Modifier
                    .border(
                        1.dp,
                        Gds.colors.stroke.base,
                        RoundedCornerShape(radius.small)
                    )
                    .background(Gds.colors.surface.secondary)
                    .padding(spacing.medium)
                    .sizeIn(maxWidth = 120.dp)
                    .clearAndSetSemantics { contentDescription = contentDescriptionMsg }
                    .clickable { onNavigateToHole() },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The explicit 34.sp fontSize takes precedence over the size from the
                // displayMedium style, while the weight and colour from the style still apply.
                Text(
                    text = "$holeNumber",
                    style = DefaultType.displayMedium.withMediumWeight()
                        .withPrimaryColor(),
                    fontSize = 34.sp,
                )

                Spacer(modifier = Modifier.width(spacing.medium))

                HoleIndicatorText(
                    text = stringResource(id = R.string.golf_course_total_par_label, par),
                )

                // Uses the same handicap >= 0 test as the description, so the visible text and the
                // announced text always agree.
                if (handicap >= 0) {
                    HoleIndicatorText(stringResource(id = R.string.golf_lbl_handicap_abbreviation, handicap))
                }
            }
        }

        // Trailing side column
        Column(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.End
        ) {
            LargeActivityBarIconButton(
                imageVector = GdsIcons.chevronRight,
                contentDescription = stringResource(id = R.string.golf_accessibility_next_hole),
                onClick = onRightClick
            )

            Spacer(Modifier.size(spacing.large))

            trailingComponent()
        }
    }
}

/**
 * Fixes the button at 48dp in both directions and tints the icon with
 * ScorecardShotsMapCallbacks.onSurfaceColor. The caller's onClick is passed through unchanged.
 */
@Composable
fun LargeActivityBarIconButton(
    onClick: () -> Unit,
    imageVector: ImageVector,
    contentDescription: String
) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(48.dp)
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            tint = ScorecardShotsMapCallbacks.onSurfaceColor
        )
    }
}

/**
 * Draws one centred secondary-colour label line; the centre box uses it for the par line and for
 * the handicap line.
 */
@Composable
private fun HoleIndicatorText(text: String) {
    Text(
        text = text,
        style = DefaultType.labelLarge.withSecondaryColor(),
        textAlign = TextAlign.Center,
    )
}
