/*
 * Provides a centred "Label" text styled with DefaultType.bodyLarge and padded by the medium
 * spacing on both sides. It also provides an instance lambda with a LazyItemScope receiver, so the
 * lambda can serve as the content of a lazy list item.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.ui.theme.default_.DefaultDimensions
import com.garmin.android.apps.ui.theme.default_.DefaultType
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope

internal object PickerLambda15 {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(horizontal = DefaultDimensions.spacing.medium),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "Label",
                style = DefaultType.bodyLarge,
            )
        }
    }

    /**
     * The Spacer takes the height of the system bars' bottom inset, so when placed last in a lazy
     * list it leaves room beneath the final item.
     */
    val instance: @Composable (LazyItemScope.() -> Unit) = {
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
    }
}
