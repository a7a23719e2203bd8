package com.garmin.android.apps.ui.catalog.library

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions

// Upward arrow icon shown inside the jump-to-top button.
internal val jumpToTopButtonLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.KeyboardArrowUp,
        contentDescription = null,
        tint = Gds.colors.icon.base
    )
}

/**
 * The floating button over a long catalog list: it fades in while isVisible (the list has scrolled
 * away from its top), shows the upward arrow above, and onClick takes the list back to its start.
 */
@Composable
fun JumpToTopButton(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    onClick: () -> Unit,
) {
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        SmallFloatingActionButton(
            onClick = onClick,
            modifier = Modifier.padding(DefaultDimensions.spacing.large),
            containerColor = Gds.colors.backgrounds.raised,
            content = jumpToTopButtonLambda,
        )
    }
}
