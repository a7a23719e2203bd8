/*
 * Builds a composable modifier lambda that makes an element clickable with the given accessibility
 * label. Each click goes to one remembered handler object.
 */
package com.garmin.android.apps.ui

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garmin.android.apps.golf.v3.subscription.DefaultStateFactory

fun ListCardClickModifier(onClickLabel: String): @Composable Modifier.() -> Modifier = {
    // Click handler is created once and kept across recompositions
    val onClick = remember(null) { DefaultStateFactory(21) }
    clickable(
        onClickLabel = onClickLabel,
        onClick = { onClick() }
    )
}
