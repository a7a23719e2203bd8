/*
 * Supplies ColumnScope content that lays out a LazyColumn with 12 dp between its items. The list's
 * content comes from a ProfileSwitchFunction(20).
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.golf.v3.profile.ProfileSwitchFunction

object ComposableSingletonsDeveloperSettingsScreenKt1 {
    /**
     * remember keeps a single ProfileSwitchFunction across recompositions, so the bound invoke
     * reference passed to LazyColumn points at the same object each time.
     */
    @JvmField
    public val `instance`: @Composable ColumnScope.() -> Unit = { ->
      LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp), content = remember { ProfileSwitchFunction(20) }::invoke)
    }
}
