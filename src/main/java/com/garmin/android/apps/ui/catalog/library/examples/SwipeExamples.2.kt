package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.Composable
import com.garmin.android.apps.ui.ListCardWithLabels

/**
 * Getter builds a new list on every read, holding six identical cards with the same label, meta
 * and value text.
 */
val swipeListCardExample
    inline get() = listOf<@Composable () -> Unit>(
        { ListCardWithLabels("Card Label", "Card Meta", "Value",) },
        { ListCardWithLabels("Card Label", "Card Meta", "Value",) },
        { ListCardWithLabels("Card Label", "Card Meta", "Value",) },
        { ListCardWithLabels("Card Label", "Card Meta", "Value",) },
        { ListCardWithLabels("Card Label", "Card Meta", "Value",) },
        { ListCardWithLabels("Card Label", "Card Meta", "Value",) },
    )
