/*
 * Builds the example's anchored button stack from two slots: the disabled full-width primary
 * button and the full-width secondary button defined in the first two examples.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.NavigationBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.garmin.android.apps.ui.patterns.AnchoredButtonStack

/**
 * The caller's containerColor becomes the stack's background color, and the stack uses no other
 * color.
 */
val buttonStackExample3: @Composable (
    compact: Boolean,
    containerColor: Color
) -> Unit = @Composable { compact: Boolean, containerColor: Color ->
    /* Anchored button stack pattern, padded by the navigation bar insets */
    AnchoredButtonStack(
        modifier = Modifier.windowInsetsPadding(NavigationBarDefaults.windowInsets),
        topContent = buttonStackExample1,
        topButtonContent = buttonStackExample2,
        backgroundColor = containerColor
    )
}
