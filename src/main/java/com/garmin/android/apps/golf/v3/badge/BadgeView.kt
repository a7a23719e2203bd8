/*
 * Renders an earned badge as a clickable tile. The tile shows a remote badge image with a
 * placeholder, an "Nx" count at the bottom-right when the badge was earned more than once, a "new"
 * pill at the top-left while it is unviewed, and the badge name. BadgeView places the name beside
 * the image in a Row or below it in a fixed-width Column, reusing BadgeImage and BadgeName in both
 * layouts, and reports the badge id through onClick. Text in the image area is sized against the
 * system font scale so large scales do not overflow the fixed-width tile.
 */
package com.garmin.android.apps.golf.v3.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.v3.badge.data.EarnedBadge
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.withPrimaryColor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.dimension.FontSize

/**
 * Shared width of the image box, the vertical tile and its name text; the JvmName annotation fixes
 * the getter's JVM name.
 */
@get:JvmName("getBadgeWidth")
internal val BadgeWidth = 103.dp
private val BadgeImageSize = 84.dp
private val MinLabelWidth = 42.dp
private val LabelHeight = 21.dp
/**
 * Shifts the "new" pill right and is also subtracted from the pill's maximum width, so the shifted
 * pill stays inside BadgeWidth: at most 103 - 3.5 = 99.5dp wide.
 */
private val LabelOffset = 3.5.dp
private val BadgeSpacing = 19.dp
private val BadgeMinorOffset = 6.5.dp
/**
 * Cap on the rendered size of the count and "new" labels once the font scale is applied.
 */
private val BadgeNameMaxFontSize = 20.sp

/**
 * Used only as the count's line height, divided by the font scale like the label size.
 */
private val CountFontSize = 13.sp

@Composable
private fun BadgeImage(badge: EarnedBadge) {
    Box(
        modifier = Modifier.width(BadgeWidth),
        contentAlignment = Alignment.TopStart
    ) {
        // Dividing an sp value by fontScale gives a size that renders at the unscaled pixel size;
        // at fontScale 2 the cap becomes 20 / 2 = 10sp, so labelSmall is used only if it is below
        // 10.
        val fontScale = LocalDensity.current.fontScale
        // Size of the count text from its last layout; it starts at zero, so the first placement
        // has no offset.
        var bounds by remember { mutableStateOf(IntSize.Zero) }
        // Keeps the rendered label size from exceeding the maximum when the font scale is large
        val fontSize = minOf(FontSize.labelSmall.value, BadgeNameMaxFontSize.value / fontScale).sp

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The same placeholder drawable is shown while loading, on a load error, and when the
            // image URL is null.
            AsyncImage(
                model = badge.imageUrl,
                contentDescription = badge.name,
                modifier = Modifier.size(BadgeImageSize),
                placeholder = painterResource(id = R.drawable.badge_placeholder),
                error = painterResource(id = R.drawable.badge_placeholder),
                fallback = painterResource(id = R.drawable.badge_placeholder),
                alignment = Alignment.Center
            )
        }

        // Display count only if more than 1
        if (badge.timesEarned > 1) {
            // The offset lambda reads bounds at placement time and shifts the text right and down
            // by a quarter of its own size, so it hangs past the bottom-right corner; integer
            // division means a 30x18 px label moves 7 px right and 4 px down.
            Text(
                modifier = Modifier
                    .align(alignment = Alignment.BottomEnd)
                    .onGloballyPositioned {
                        bounds = it.size
                    }
                    .offset {
                        IntOffset(
                            x=bounds.width / 4,
                            y=bounds.height / 4
                        )
                    },
                text = "${badge.timesEarned}x",
                color = Gds.colors.text.hover,
                fontSize = fontSize,
                lineHeight = CountFontSize / fontScale,
                style = DefaultType.labelSmall,
            )
        }

        // For indicating that this badge is a new badge that hasn't been seen yet
        if (badge.isViewed.not()) {
            // Sits at the top-left because of the outer TopStart alignment, pushed in by
            // LabelOffset horizontally and medium spacing vertically.
            Box(
                modifier = Modifier
                    .offset(
                        x = LabelOffset,
                        y = DefaultDimensions.spacing.medium,
                    )
                    .widthIn(min = MinLabelWidth, max = BadgeWidth - LabelOffset)
                    .heightIn(min = LabelHeight)
                    .background(
                        color = Gds.colors.fill
                            .accent,
                        shape = RoundedCornerShape(DefaultDimensions.radius.small)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // softWrap off and one line keep the uppercased localized label from wrapping
                // inside the narrow pill.
                Text(
                    modifier = Modifier.padding(
                        horizontal = DefaultDimensions.spacing.medium,
                        vertical = DefaultDimensions.spacing.small
                    ),
                    text = stringResource(R.string.lbl_new).uppercase(),
                    fontSize = fontSize,
                    textAlign = TextAlign.Center,
                    softWrap = false,
                    maxLines = 1,
                    style = DefaultType.labelSmall.withPrimaryColor(),
                )
            }
        }
    }
}

/**
 * Shows at most two lines and ends with an ellipsis when the name is longer.
 */
@Composable
@JvmName("BadgeName")
fun BadgeName(
    modifier: Modifier = Modifier,
    align: TextAlign = TextAlign.Center,
    text: String
) {
    Text(
        modifier = modifier,
        text = text,
        textAlign = align,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = DefaultType.labelSmall.withPrimaryColor(),
    )
}

/**
 * The callback receives earnedBadge.id, whatever its parameter is named.
 */
@Composable
fun BadgeView(modifier: Modifier = Modifier, earnedBadge: EarnedBadge, showName: Boolean, onClick: (position: Int) -> Unit) {
    // The name is shown in both branches; showName only switches between a full-width row with
    // start-aligned text and a fixed-width column with centred text.
    if (showName) {
        // clickable comes before fillMaxWidth, so the whole row width responds to taps, and the
        // caller's modifier is appended last; the remembered lambda is rebuilt only when onClick
        // or the badge changes.
        Row(
            modifier = Modifier
                .clickable(
                    onClick = remember(onClick, earnedBadge) {
                        {
                            onClick(earnedBadge.id)
                        }
                    },
                )
                .fillMaxWidth()
                .then(modifier),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            BadgeImage(earnedBadge)
            Spacer(modifier = Modifier.width(DefaultDimensions.spacing.medium))
            BadgeName(
                text = earnedBadge.name,
                align = TextAlign.Start
            )
        }
    } else {
        // Width is set before clickable, so the tap area matches the 103dp tile.
        Column(
            modifier = Modifier
                .width(BadgeWidth)
                .clickable(
                    onClick = remember(earnedBadge, onClick) {
                        {
                            onClick(earnedBadge.id)
                        }
                    },
                )
                .then(modifier),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BadgeImage(earnedBadge)
            Spacer(modifier = Modifier.height(DefaultDimensions.spacing.medium))
            BadgeName(
                modifier = Modifier.width(BadgeWidth),
                text = earnedBadge.name,
            )
        }
    }
}
