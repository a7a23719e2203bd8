package com.garmin.android.apps.ui.catalog.library.examples.templates.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * This adds bottom space equal to the system bar inset, so the content above it clears those bars.
 */
val settingsSheetLambda1: @Composable LazyItemScope.() -> Unit = {
                Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
            }
