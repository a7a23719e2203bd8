/*
 * Draws the rounded "capsule" chips for golf shot and pin distances. The chips are a pin capsule
 * (icon plus optional distance), a shot capsule (optional label, distance and grip) and a six-dot
 * drag grip. Every chip's look comes from the capsuleStyle modifier: shape, selection colours,
 * transparency, optional click handling and intrinsic height. PinCapsule and ShotCapsule build
 * their content inside Capsule, which applies that style and horizontal padding. Each text segment
 * goes through ShotCapsuleText, so all chips share the same padding and type style.
 */
package com.garmin.android.apps.golf.v3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.colors.GdsColors
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.icon.gdsicons.features.GolfGroup
import com.garmin.android.apps.icon.gdsicons.features.golf.GolfPin
import com.garmin.android.apps.ui.conditionalNotNull
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor

@Composable
fun Capsule(
    modifier: Modifier,
    selected: Boolean,
    onClick: (() -> Unit)?,
    content: @Composable RowScope.() -> Unit
) {
    // The padding comes after capsuleStyle, so it sits inside the clipped, coloured shape rather
    // than around it.
    Row(
        modifier = modifier.capsuleStyle(onClick, selected).padding(
            horizontal = Gds.defaultDimensions.spacing.small
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

@Composable
fun DragIndicator(
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // With 2dp dots and 3dp gaps, the grip measures 2+3+2 = 7dp wide and 2+3+2+3+2 = 12dp
        // tall.
        Column(
            verticalArrangement = Arrangement.spacedBy(3.dp), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Create rows of 2 dots to form the grip pattern
            repeat(3) { // 3 rows for a 6-dot grid pattern
                Row(
                    horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.CenterVertically
                ) {
                    repeat(2) { // 2 dots per row
                        Box(
                            modifier = Modifier.size(2.dp).clip(RoundedCornerShape(1.dp))
                                .background(Gds.colors.icon.hover)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun PinCapsule(
    modifier: Modifier,
    selected: Boolean,
    showDragIndicator: Boolean,
    onClick: (() -> Unit)?,
    distanceToPin: String?
) {
    // Capsule returns Unit, which is non-null, so the run branch below executes only when
    // distanceToPin itself is null.
    distanceToPin?.let {
        Capsule(modifier = modifier, selected = selected, onClick = onClick) {
            // The content description is null because the distance text next to it already gives
            // the capsule its meaning.
            Icon(
                imageVector = GolfGroup.GolfPin,
                contentDescription = null,
                modifier = Modifier.padding(Gds.defaultDimensions.spacing.small)
                    .size(Gds.defaultDimensions.icon.small),
                tint = Gds.colors.icon.base
            )
            // fillMaxHeight works here because capsuleStyle gives the row an intrinsic minimum
            // height, so the divider spans the tallest sibling.
            VerticalDivider(
                modifier = Modifier.fillMaxHeight(),
                color = Gds.colors.stroke.base
            )
            // In this branch showDragIndicator is ignored; no grip is drawn when a distance is
            // shown.
            ShotCapsuleText(it)
        }

    } ?: run {
        // This row is styled directly instead of through Capsule, which lets it use its own sizing
        // rather than Capsule's fixed horizontal padding.
        Row(
            modifier = modifier.capsuleStyle(onClick, selected)
                .then(
                    if (!showDragIndicator)
                        Modifier.size(28.dp)
                    else
                        Modifier.padding(
                            start = Gds.defaultDimensions.spacing.small + Gds.defaultDimensions.spacing.extraSmall,
                            end = Gds.defaultDimensions.spacing.medium
                        )
                            .height(28.dp).padding(vertical = Gds.defaultDimensions.spacing.small)
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no text beside it, the icon is the only content, so it carries the localized
            // pin label for accessibility.
            Icon(
                imageVector = GolfGroup.GolfPin,
                contentDescription = stringResource(R.string.golf_lbl_pin),
                modifier = Modifier.size(Gds.defaultDimensions.icon.small),
                tint = Gds.colors.icon.base
            )
            if (showDragIndicator) {
                DragIndicator(
                    Modifier.padding(
                        start = Gds.defaultDimensions.spacing.small
                    )
                )
            }
        }
    }
}

@Composable
fun ShotCapsule(
    modifier: Modifier = Modifier,
    selected: Boolean,
    showDragIndicator: Boolean = false,
    label: String? = null,
    onClick: (() -> Unit)? = null,
    distance: String
) {
    // When a label is given, it comes first and is followed by a divider, giving the layout label
    // | distance.
    Capsule(modifier = modifier, selected = selected, onClick = onClick) {
        label?.let {
            ShotCapsuleText(it)
            VerticalDivider(
                modifier = Modifier.fillMaxHeight(),
                color = Gds.colors.stroke.base
            )
        }
        ShotCapsuleText(distance)
        if (showDragIndicator) {
            // The end padding keeps the grip clear of the capsule's rounded right edge.
            DragIndicator(
                Modifier.padding(end = Gds.defaultDimensions.spacing.medium)
            )
        }
    }
}

/**
 * Shared text for every capsule segment: small vertical and medium horizontal padding, with
 * bodyLarge in the primary colour.
 */
@Composable
fun ShotCapsuleText(text: String) = Text(
    text = text, modifier = Modifier.padding(vertical = Gds.defaultDimensions.spacing.small)
        .padding(horizontal = Gds.defaultDimensions.spacing.medium),
    style = Gds.defaultType.bodyLarge.withPrimaryColor()
)

@Composable
fun Modifier.capsuleStyle(
    onClick: (() -> Unit)?,
    selected: Boolean
): Modifier {
    // A 40dp corner radius is larger than half of the 28dp pin capsule, so the corners round fully
    // into a pill shape.
    val shape = RoundedCornerShape(40.dp)
    // Unselected capsules are drawn at 85% opacity. Because alpha precedes the background, this
    // fades both the fill and the content.
    val alphaValue = if (selected) 1F else 0.85F
    val backgroundColor = if (selected) Gds.colors.fill.selected
    else Gds.colors.backgrounds.raised

    val borderColor = if (selected) Gds.colors.stroke.selected else null
    val borderWidth = if (selected) 1.dp else 0.dp
    // Unselected capsules have a null border colour, so they get an empty Modifier and no border
    // at all.
    val borderModifier = borderColor?.let { Modifier.border(borderWidth, it, shape) } ?: Modifier

    // Clipping happens before the background and the click handling, so both the fill and the
    // click ripple stay inside the rounded shape. IntrinsicSize.Min bounds the row height so that
    // fillMaxHeight dividers inside it can be measured.
    return this.then(borderModifier).clip(shape).alpha(alphaValue).background(backgroundColor)
        .conditionalNotNull(onClick) { clickable(onClick = it) }.height(IntrinsicSize.Min)
}
