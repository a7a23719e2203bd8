package com.garmin.android.apps.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A carousel card: the [image] slot above the [description] slot, the whole card reporting taps
 * to [onClick]. Written from the cards example, its one caller, which gives it only these slots.
 */
@Composable
fun CarouselCards(
    image: @Composable () -> Unit,
    description: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(modifier = modifier.clickable(onClick = onClick)) {
        image()
        description()
    }
}
