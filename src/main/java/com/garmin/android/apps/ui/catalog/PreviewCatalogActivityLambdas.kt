/*
 * Holds two composable lambdas as single shared instances for the preview catalog: one shows the
 * theme picker header, and the other adds a bottom spacer to a lazy list.
 */
package com.garmin.android.apps.ui.catalog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.garmin.android.apps.ui.catalog.theme.ThemePickerHeader

internal object PreviewCatalogActivityLambdas {

    val ThemePickerHeaderLambda: @Composable () -> Unit = {
        ThemePickerHeader()
    }

    /**
     * The spacer's height follows the bottom system-bar inset, so the last list item can scroll
     * clear of the system bars.
     */
    val BottomSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        val insets = WindowInsets.systemBars
        Spacer(
            Modifier
                .windowInsetsBottomHeight(insets)
        )
    }

}
