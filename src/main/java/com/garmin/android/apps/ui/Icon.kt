/*
 * Draws a small rounded indicator that holds an icon, a line of text, or both. IconIndicator picks
 * the tint from the style and builds the matching layout. It passes that layout to
 * IconIndicatorWithContent, which draws the pill with its fill, border, optional outer shadow and
 * accessibility text. The HOVER styles fill the pill with the given color and draw the border and
 * content in the raised background color, and the DEFAULT styles do the reverse. Only the text in
 * contentDescription is shown, while label becomes the semantics description.
 */
package com.garmin.android.apps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultType

/**
 * Wraps content in a centered rounded box whose fill, border and shadow follow the style, and
 * attaches contentDescription to it as semantics text when it is not null.
 */
@Composable
fun IconIndicatorWithContent(
    content: @Composable BoxScope.() -> Unit,
    color: Color,
    style: IconIndicatorStyle,
    modifier: Modifier,
    contentDescription: String?
) {
    // Border color: the raised background for the HOVER styles, so the border stands out against
    // their colored fill.
    val foreground = when (style) {
        IconIndicatorStyle.HOVER -> Gds.colors.backgrounds.raised
        IconIndicatorStyle.HOVER_SHADOW -> Gds.colors.backgrounds.raised
        IconIndicatorStyle.DEFAULT -> color
        IconIndicatorStyle.DEFAULT_SHADOW -> color
    }
    // Fill color, the mirror of foreground: each style puts color in one slot and the raised
    // background in the other.
    val background = when (style) {
        IconIndicatorStyle.HOVER -> color
        IconIndicatorStyle.HOVER_SHADOW -> color
        IconIndicatorStyle.DEFAULT -> Gds.colors.backgrounds.raised
        IconIndicatorStyle.DEFAULT_SHADOW -> Gds.colors.backgrounds.raised
    }

    // Only the two _SHADOW styles get the outer shadow.
    val applyOuterShadow = style == IconIndicatorStyle.DEFAULT_SHADOW
            || style == IconIndicatorStyle.HOVER_SHADOW

    // The caller's modifier comes first through then, so its size or padding wraps the indicator's
    // own modifiers.
    Box(
        modifier = modifier.then(
            Modifier
                .defaultMinSize(minWidth = 22.dp)
                .conditional(applyOuterShadow) {
                    // Uses the same 16dp corner radius as the background and border shapes below.
                    outerShadow(
                        cornerRadius = 16.dp,
                        spread = 1.dp,
                        blurRadius = 2.dp,
                        offsetY = 0.dp,
                    )
                }
                .conditionalNotNull(contentDescription) { description ->
                    semantics {
                        // When the description is null, no semantics block is added at all.
                        this.contentDescription = description
                    }
                }
                // Ensure that the background and border are applied after the shadow.
                .background(
                    color = background,
                    shape = RoundedCornerShape(16.dp)
                )
                .border(
                    width = 1.dp,
                    color = foreground,
                    shape = RoundedCornerShape(16.dp)
                )
        ),
        contentAlignment = Alignment.Center
    ) {
        // Content sits centered in the box, because the Box sets contentAlignment to Center.
        content()
    }
}

/**
 * Shows an icon or text indicator with a custom [color] and [style].
 *
 * @param icon optional [ImageVector] to display inside this indicator
 * @param contentDescription optional text to display, alone or next to the [icon]
 * @param color the indicator's color
 * @param style the [IconIndicatorStyle] to apply
 * @param label optional accessibility description of the indicator
 */
@Composable
@JvmName("IconIndicator")
fun IconIndicator(
    icon: ImageVector? = null,
    contentDescription: String? = null,
    color: Color,
    style: IconIndicatorStyle = IconIndicatorStyle.DEFAULT,
    modifier: Modifier = Modifier,
    label: String? = null,
) {
    // Uses the same style mapping as the border color, so the icon and text match the border.
    val iconColor = when (style) {
        IconIndicatorStyle.HOVER -> Gds.colors.backgrounds.raised
        IconIndicatorStyle.HOVER_SHADOW -> Gds.colors.backgrounds.raised
        IconIndicatorStyle.DEFAULT -> color
        IconIndicatorStyle.DEFAULT_SHADOW -> color
    }
    // Dividing by fontScale cancels the user's font scaling. For example, at fontScale 1.5 this
    // gives about 7.33sp, which renders as large as 11sp does at scale 1, so the label stays the
    // same size.
    val labelFontSizeScaled = (11.sp / LocalDensity.current.fontScale)

    IconIndicatorWithContent(
        content = {
            when {
                // Icon only: 16dp plus 3dp padding on each side is 22dp, the box's minimum width.
                // The icon's own description is null because any accessible text comes from label
                // on the box.
                contentDescription == null && icon != null -> {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(3.dp)
                            .size(16.dp),
                        tint = iconColor
                    )
                }

                // Text only: short text is widened to the 22dp minimum, and longer text grows the
                // pill. maxLines keeps it on one line.
                contentDescription != null && icon == null -> {
                    Text(
                        contentDescription,
                        modifier = Modifier
                            .padding(4.dp),
                        color = iconColor,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = DefaultType.labelSmall.copy(fontSize = labelFontSizeScaled),
                    )
                }

                // Icon and text: the Row is fixed at 16dp high, with 6dp of padding at each side
                // and 3dp above and below. If both icon and contentDescription are null, no branch
                // matches and the box stays empty.
                contentDescription != null && icon != null -> {
                    Row(
                        modifier = Modifier
                            .padding(start = 6.dp, end = 6.dp, top = 3.dp, bottom = 3.dp)
                            .height(16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = iconColor
                        )
                        // The 4dp start padding sets the gap between the icon and the text.
                        Text(
                            contentDescription,
                            modifier = Modifier.padding(start = 4.dp),
                            color = iconColor,
                            maxLines = 1,
                            style = DefaultType.labelSmall.copy(fontSize = labelFontSizeScaled),
                        )
                    }
                }
            }
        },
        color = color,
        style = style,
        modifier = modifier,
        contentDescription = label
    )
}
