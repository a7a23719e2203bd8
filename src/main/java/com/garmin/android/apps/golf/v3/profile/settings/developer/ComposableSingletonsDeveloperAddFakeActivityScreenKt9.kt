/*
 * Provides a composable that draws the Material filled Delete icon in black, with "Delete" as its
 * content description.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ComposableSingletonsDeveloperAddFakeActivityScreenKt9 {
    /**
     * Stored as a static field, so all callers share one lambda.
     */
    @JvmField
    public val `instance`: @Composable () -> Unit = @Composable { ->
      Icon(imageVector = Icons.Default.Delete, contentDescription = "Delete", tint = Color.Black)
    }
}
