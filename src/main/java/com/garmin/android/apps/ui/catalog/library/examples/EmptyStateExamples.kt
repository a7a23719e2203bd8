/*
 * Draws a placeholder page for the empty state example: a column padded by 16 dp on the base
 * background colour, holding a coloured bar followed by an "EmptyState" label.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.ui.theme.Gds
import com.garmin.android.apps.golf.v3.ComposeUtils

@Composable
fun EmptyStateExamples() {
    Surface(color = Gds.colors.backgrounds.base) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Space()
            Text("EmptyState")
        }
    }
}

/**
 * A full-width bar 16 dp tall, filled with whatever colour ComposeUtils.backgroundColor() returns,
 * so the gap above the label is visible rather than blank.
 */
@Composable
fun Space() = Box(
    modifier = Modifier
        .fillMaxWidth()
        .height(16.dp)
        .background(color = ComposeUtils.backgroundColor())
)
