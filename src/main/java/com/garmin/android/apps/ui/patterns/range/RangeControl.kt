/*
 * Draws a one-row navigation bar: a centered title between a backward and a forward chevron
 * button, and both buttons report their direction through the single onNavigate callback.
 * RangeControl builds an accessibility descriptor for each button from the localized previous and
 * next strings and passes it to NavIconButton, which reads the label back under the same chevron
 * key. When a direction is disabled in the status object, NavIconButton draws an empty placeholder
 * instead of a button, so that side has nothing to click.
 */
package com.garmin.android.apps.ui.patterns.range

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.ui.Button
import com.garmin.android.apps.ui.IconButtonSize
import com.garmin.android.apps.ui.patterns.RangeLeftController
import com.garmin.android.apps.ui.patterns.RangeRightController
import com.garmin.android.apps.ui.semantics.Descriptor
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import com.garmin.android.apps.ui.theme.withMediumWeight
import com.garmin.android.apps.ui.theme.withPrimaryColor

/**
 * Lays out a backward button, the title and a forward button in one row. onNavigate receives
 * RangeControlNavDirection.PREVIOUS or RangeControlNavDirection.NEXT.
 */
@Composable
public fun RangeControl(
    modifier: Modifier,
    title: String,
    navButtonsStatus: RangeControlNavButtonsStatus,
    onNavigate: (RangeControlNavDirection) -> Unit,
) {
    // SpaceBetween pushes the two button slots to the edges, and the weighted title fills the
    // middle.
    Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        val context = LocalContext.current
        val strNavPrevious = context.getString(R.string.gak_lbl_previous)
        val strNavNext = context.getString(R.string.gak_lbl_next)

        // The keys chevron_left and chevron_right must match the keys NavIconButton looks up, or
        // the button gets an empty label.
        var descriptorRangeNavPrevious = Descriptor.Builder().apply { put("chevron_left", strNavPrevious) }.build()
        var descriptorRangeNavNext = Descriptor.Builder().apply { put("chevron_right", strNavNext) }.build()
        // Rebuild a descriptor whose chevron label is missing
        if (descriptorRangeNavPrevious.getValue("chevron_left") == null) {
            descriptorRangeNavPrevious = Descriptor.Builder().apply { put("chevron_left", strNavPrevious) }.build()
        }
        if (descriptorRangeNavNext.getValue("chevron_right") == null) {
            descriptorRangeNavNext = Descriptor.Builder().apply { put("chevron_right", strNavNext) }.build()
        }

        NavIconButton(
            enabled = navButtonsStatus.backwardNavEnabled,
            isBackward = true,
            descriptor = descriptorRangeNavPrevious,
        ) {
            onNavigate(RangeControlNavDirection.PREVIOUS)
        }
        Text(
            text = title,
            modifier = Modifier
                .padding(DefaultDimensions.spacing.contentPadding)
                .weight(1f),
            textAlign = TextAlign.Center,
            style = DefaultType.bodyLarge.withMediumWeight().withPrimaryColor(),
        )
        NavIconButton(
            enabled = navButtonsStatus.forwardNavEnabled,
            isBackward = false,
            descriptor = descriptorRangeNavNext,
        ) {
            onNavigate(RangeControlNavDirection.NEXT)
        }
    }
}

@Composable
public fun NavIconButton(enabled: Boolean, isBackward: Boolean, descriptor: Descriptor, onClick: () -> Unit) {
    val childSize = IconButtonSize.XSMALL
    val padding = DefaultDimensions.spacing.contentPadding
    if (enabled) {
        // The key is chosen by direction, and a missing label falls through to the empty string
        // passed below.
        val descriptive = descriptor.getValue(if (isBackward) "chevron_left" else "chevron_right")
        if (isBackward) {
            val modifier = Modifier.padding(horizontal = padding)
            Button.RangeLeftController(modifier, childSize, descriptive ?: "") {
                onClick()
            }
        } else {
            val modifier = Modifier.padding(horizontal = padding)
            Button.RangeRightController(modifier, childSize, descriptive ?: "") {
                onClick()
            }
        }
    } else {
        // A disabled side renders no button, only a spacer sized from the same padding and button
        // size plus the minimum touch target, so the row keeps a slot of similar width on that
        // side.
        Spacer(Modifier.padding(horizontal = padding).minimumInteractiveComponentSize().width(childSize.toButtonSizeDp()))
    }
}
