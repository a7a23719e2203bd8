/*
 * Draws a tappable close button: a translucent circle in the theme's raised background colour with
 * a close icon centred inside it. The circle's diameter comes from the chosen size, and both the
 * ripple radius and the icon size are derived from that diameter. The touch target is widened to
 * the minimum interactive size while the visible circle stays centred in it. The ripple is drawn
 * with the given interaction source, and the button reports itself to accessibility as a button
 * with the given description.
 */
package com.garmin.android.apps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role

import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.theme.Gds

@Composable
internal fun CloseIconButton(
    modifier: Modifier = Modifier,
    size: CloseIconButtonSize = CloseIconButtonSize.MEDIUM,
    contentDescription: String = stringResource(R.string.gak_lbl_close),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // The local value shadows the size parameter, so from here on size is the resolved dimension
    // rather than the enum.
    val size = size.dimension()
    // Dark mode makes the circle slightly more opaque than light mode, at 0.9 against 0.8.
    val alpha = if (Gds.isDarkMode) {
        0.9f
    } else {
        0.8f
    }

    // Half the diameter is used twice: as the ripple radius, so an unbounded ripple just covers
    // the circle, and as the icon size. For a 32 dp circle this gives a 16 dp ripple radius and a
    // 16 dp icon.
    val halfSize = size / 2

    // Because clickable comes before minimumInteractiveComponentSize, the whole enlarged area
    // responds to taps, not just the circle.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false,
                    radius = halfSize,
                ),
                role = Role.Button,
                onClick = onClick,
            )
            .minimumInteractiveComponentSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Centring the circle inside the outer box keeps it in the middle of the larger touch
        // target.
        Box(
            modifier = Modifier
                .size(size)
                .align(Alignment.Center)
                .background(
                    brush = SolidColor(Gds.colors.backgrounds.raised),
                    shape = CircleShape,
                    alpha = alpha,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Icon(
                modifier = Modifier
                    .size(halfSize)
                    .align(Alignment.Center),
                imageVector = ImageVector.vectorResource(R.drawable.close_x_thick),
                contentDescription = contentDescription,
                tint = Gds.colors.icon.base,
            )
        }
    }
}
