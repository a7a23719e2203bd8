/*
 * Provides a composable that draws the Material filled Add icon in black, with "Add" as its
 * content description.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ComposableSingletonsDeveloperAddFakeActivityScreenKt8 {
    /**
     * Stored as a static field, so all callers share one lambda.
     */
    @JvmField
    public val `instance`: @Composable () -> Unit = @Composable { ->
      Icon(imageVector = Icons.Default.Add, contentDescription = "Add", tint = Color.Black)
    }
}
