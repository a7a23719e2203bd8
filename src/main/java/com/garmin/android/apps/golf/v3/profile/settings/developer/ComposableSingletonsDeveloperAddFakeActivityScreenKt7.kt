/*
 * Supplies a composable block that builds a DeveloperAddFakeActivityViewModel set to DRIVING_RANGE
 * and shows developerAddFakeActivityScreen with it.
 */
package com.garmin.android.apps.golf.v3.profile.settings.developer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.garmin.android.apps.golf.v3.activity.enums.ActivityRoundType

object ComposableSingletonsDeveloperAddFakeActivityScreenKt7 {
    /**
     * remember keeps the view model and both DeveloperSwitchFunction callbacks across
     * recompositions, so setRoundType runs only once.
     */
    @JvmField
    public val `instance`: @Composable () -> Unit = { ->
      val viewModel = remember { DeveloperAddFakeActivityViewModel().also { it.setRoundType(ActivityRoundType.DRIVING_RANGE) } }
      developerAddFakeActivityScreen(viewModel, remember { DeveloperSwitchFunction(5) }, remember { DeveloperSwitchFunction(6) })
    }
}
