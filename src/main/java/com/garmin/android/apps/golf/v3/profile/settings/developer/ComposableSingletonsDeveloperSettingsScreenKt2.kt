/*
 * Supplies a composable that renders FakeDataList over every entry in FakeG82Data.fakeDataList.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.runtime.Composable
import com.garmin.android.apps.golf.v3.activity.solrino.FakeG82Data

object ComposableSingletonsDeveloperSettingsScreenKt2 {
    @JvmField
    public val `instance`: @Composable () -> Unit = { ->
      FakeDataList(FakeG82Data.fakeDataList)
    }
}
