package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A dummy anchor shifted by a start padding.
 */
internal val HintTooltipExamplesLambda17: @Composable (Modifier) -> Unit = { modifier ->
    Text(
        text = " ",
        modifier = Modifier.wrapContentSize().padding(
            start = 160.dp,
            top = 0.dp,
            end = 0.dp,
            bottom = 0.dp
        ).then(modifier)
    )
}
