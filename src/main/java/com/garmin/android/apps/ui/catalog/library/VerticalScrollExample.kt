/*
 * Wraps another example's composable so that it scrolls vertically and stays clear of system bars
 * and cutouts, while id, name and description pass straight through.
 */
package com.garmin.android.apps.ui.catalog.library

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Shows the wrapped content in a vertically scrolling column inside the safe drawing area
data class VerticalScrollExample(
    override val id: Int,
    override val name: String,
    override val description: String,
    val realContent: @Composable () -> Unit,
) : Example {
    /**
     * This is a getter, not a stored value, so each read builds a new lambda. Because
     * verticalScroll comes before safeDrawingPadding, the inset padding sits inside the scrolling
     * area and moves with the content.
     */
    override val content: @Composable () -> Unit
        get() = {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .safeDrawingPadding()
            ) {
                // Runs inside the column, so its children stack from top to bottom and can be
                // taller than the screen.
                realContent()
            }
        }
}
