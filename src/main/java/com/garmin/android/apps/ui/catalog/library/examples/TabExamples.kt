package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.runtime.Composable

/**
 * List sizes give four, three and two entries; each passes its Int argument straight to
 * PlaceholderContent.
 */
val primaryExample: List<@Composable (Int) -> (Unit)> = listOf(
    { PlaceholderContent(it) },
    { PlaceholderContent(it) },
    { PlaceholderContent(it) },
    { PlaceholderContent(it) },
)

val secondaryExample: List<@Composable (Int) -> (Unit)> = listOf(
    { PlaceholderContent(it) },
    { PlaceholderContent(it) },
    { PlaceholderContent(it) },
)

val tertiaryExample: List<@Composable (Int) -> (Unit)> = listOf(
    { PlaceholderContent(it) },
    { PlaceholderContent(it) },
)
