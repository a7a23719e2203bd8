package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A dummy anchor
 */
internal val HintTooltipExamplesLambda15: @Composable (Modifier) -> Unit = { hintAnchor ->
    Text(
        text = " ",
        modifier = Modifier.wrapContentSize().then(hintAnchor)
    )
}
