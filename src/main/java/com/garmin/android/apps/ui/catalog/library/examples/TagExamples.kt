/*
 * Shows three Tag composables side by side in one row with 16 dp of padding, packed from the start
 * and aligned to the top.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.Tag

@Composable
fun TagExamples() {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Only the first two tags get end padding, so there is an 8 dp gap between tags and none
        // after the last.
        Tag("Label 1", Modifier.padding(end = 8.dp))
        Tag("Label 2", Modifier.padding(end = 8.dp))
        Tag("Label 3")
    }
}
