/*
 * Draws a rounded, shadowed bar for an activity screen: a caller-supplied leading slot, a center
 * cluster of previous and next chevron buttons around a tappable hole summary, and a
 * caller-supplied trailing slot, pushed apart by SpaceBetween. The hole summary shows the hole
 * number in large type, with par and, when the handicap is zero or more, a handicap line beside
 * it. The same handicap test decides whether the spoken description includes the handicap, so
 * screen readers hear the same fields that are drawn. The bar keeps no state of its own:
 * navigation is handed back to the caller through the three click lambdas.
 */
package com.garmin.android.apps.golf.v3.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.getOnSurfaceColor
import com.garmin.android.apps.golf.v3.ComposeUtils
import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.chevronLeft
import com.garmin.android.apps.icon.gdsicons.app.chevronRight
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.withSecondaryColor

/**
 * Gives both chevrons a fixed 44dp touch target and the same on-surface tint, so the previous and
 * next buttons look and respond alike.
 */
@Composable
fun ActivityBarIconButton(onClick: () -> Unit, imageVector: ImageVector, contentDescription: String) {
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(44.dp)
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            tint = getOnSurfaceColor()
        )
    }
}

@Composable
fun ActivityBottomBar(
    modifier: Modifier,
    holeNumber: Int,
    totalPar: Int,
    handicap: Int,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
    onNavigateToHole: () -> Unit,
    leadingComponent: @Composable RowScope.() -> Unit,
    trailingComponent: @Composable RowScope.() -> Unit) {
    // The shadow from withBarShadow builds its own RoundedCornerShape with the same medium radius,
    // so the shadow outline and this clip outline match only while both use that radius.
    val shape = RoundedCornerShape(DefaultDimensions.radius.medium)
    // Order matters here: the shadow comes before the clip so it is drawn outside the clipped
    // area, and the background comes before the padding so the surface color also fills the padded
    // edge. This local hides the parameter of the same name.
    val modifier = modifier
        .withBarShadow()
        .clip(shape)
        .background(ComposeUtils.surfaceColor())
        .padding(DefaultDimensions.spacing.medium)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Leading component
        leadingComponent()
        // Center component
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Left button
            ActivityBarIconButton(
                imageVector = GdsIcons.chevronLeft,
                contentDescription = stringResource(R.string.golf_accessibility_previous_hole),
                onClick = onLeftClick
            )

            // Middle Button
            val holeContentDescription = if(handicap >= 0) {
                // With a handicap of zero or more, the spoken text joins the hole, par and
                // handicap labels with ", ".
                stringResource(
                    R.string.golf_courses_hole_label,
                    holeNumber) + ", " +
                        stringResource(
                            R.string.golf_course_total_par_label,
                            totalPar) + ", " +
                        stringResource(
                            R.string.golf_accessibility_lbl_handicap_value,
                            handicap)
            } else {
                // A negative handicap is treated as absent. For example, hole 7, par 4 and
                // handicap -1 give only the hole and par labels, joined by ", ".
                stringResource(
                    R.string.golf_courses_hole_label,
                    holeNumber) + ", " +
                        stringResource(
                            R.string.golf_course_total_par_label,
                            totalPar)
            }
            // Padding comes before sizeIn, so the 120dp cap limits the content inside the
            // horizontal padding, not the outer box. clearAndSetSemantics replaces the child
            // texts' semantics with the single combined description built above.
            val centerModifier = Modifier
                .border(
                    width = 1.dp,
                    color = Gds.colors.stroke.base,
                    shape = RoundedCornerShape(DefaultDimensions.radius.small)
                )
                .background(Gds.colors.surface.secondary)
                .padding(horizontal = DefaultDimensions.spacing.large)
                .sizeIn(maxWidth = 120.dp)
                .clearAndSetSemantics { contentDescription = holeContentDescription }
            // Tapping anywhere in the summary calls onNavigateToHole. The chevrons only call the
            // left and right handlers.
            Row(
                modifier = centerModifier
                    .clickable(onClick = { onNavigateToHole() }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The explicit 34sp overrides the size from headlineLarge, while its weight and
                // color are kept.
                Text(
                    text = "$holeNumber",
                    style = DefaultType.headlineLarge
                        .withMediumWeight()
                        .withPrimaryColor(),
                    fontSize = 34.sp
                )
                Spacer(modifier = Modifier.width(DefaultDimensions.spacing.medium))
                Column(
                    modifier = Modifier
                        .padding(vertical = DefaultDimensions.spacing.small),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The visible handicap line uses the abbreviation label, while the spoken text
                    // uses the longer accessibility label for the same value.
                    HoleIndicatorText(stringResource(R.string.golf_course_total_par_label, totalPar))
                    if (handicap >= 0) {
                        HoleIndicatorText(stringResource(R.string.golf_lbl_handicap_abbreviation, handicap))
                    }
                }
            }

            // Right button
            ActivityBarIconButton(
                imageVector = GdsIcons.chevronRight,
                contentDescription = stringResource(R.string.golf_accessibility_next_hole),
                onClick = onRightClick
            )
        }

        // Trailing component
        trailingComponent()
    }
}

/**
 * Shared style for the small par and handicap lines: labelLarge in the secondary color at a fixed
 * 12sp.
 */
@Composable
private fun HoleIndicatorText(text: String) {
    Text(
        text = text,
        style = DefaultType.labelLarge
            .withSecondaryColor(),
        fontSize = 12.sp
    )
}

/**
 * Applies the 16dp bar shadow. Its shape must stay in step with the clip shape in
 * ActivityBottomBar, or the shadow edge will show around the corners.
 */
fun Modifier.withBarShadow (
): Modifier {
    return this.shadow(
        elevation = 16.dp,
        shape = RoundedCornerShape(DefaultDimensions.radius.medium)
    )
}
