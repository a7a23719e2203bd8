/*
 * Provides empty-state action content: a primary utility button with a plus icon, a 16 dp gap,
 * then a secondary button.
 */
package com.garmin.android.apps.ui.catalog.library.examples

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.garmin.android.apps.icon.GdsIcons
import com.garmin.android.apps.icon.gdsicons.app.plus
import com.garmin.android.apps.ui.Button

/**
 * The buttons and spacer are emitted directly, so the caller's layout arranges them.
 */
val emptyStateLambda1: @Composable () -> Unit = {
    Button.Utility.Primary(icon = GdsIcons.plus, onClick = {}, text = "Action 1")
    Spacer(Modifier.height(16.dp))
    Button.Utility.Secondary("Action 2", onClick = {})
}
