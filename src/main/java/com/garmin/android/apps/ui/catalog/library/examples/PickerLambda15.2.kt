package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object PickerLambda15 {
    /**
     * The LazyItemScope receiver makes this a lazy-list item whose height equals the bottom
     * system-bar inset.
     */
    val instance: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
    }
}
