/*
 * Shows a placeholder Compose screen: one text label inside a box that fills the available space.
 */
package com.garmin.android.apps.golf.v3.improve

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

@Composable
fun ImproveScreen() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Modifier.align(Alignment.Center) overrides the Box's TopStart default for this child.
        Text(text = "This is the Improve screen.", modifier = Modifier.align(Alignment.Center), fontSize = 24.sp)
    }
}
