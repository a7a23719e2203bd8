/*
 * Runs one navigation step, chosen by an integer code, when it is invoked as a no-argument
 * function. Codes 0 and 1 navigate to the start activity. Any other code launches the startup
 * activity and sets the shared age status to false.
 */
package com.garmin.android.apps.golf.v3.ui

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.ProvidableCompositionLocal
import com.garmin.android.apps.golf.ui.activities.StartupActivity
import com.garmin.android.apps.golf.v3.startActivity.navigation.navigateToStartActivity

class GolfAppStateDeferredAction(
    private val state: GolfAppState,
    private val context: Context,
    private val action: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (action) {
            0 -> {
                @Suppress("UNUSED_VARIABLE")
                val localPadding: ProvidableCompositionLocal<PaddingValues> = LocalContentPadding
                state.navController.navigateToStartActivity(context)
            }

            1 -> state.navController.navigateToStartActivity(context)

            else -> {
                // Age confirmed: hand over to the startup activity and clear the pending age check.
                StartupActivity.launchStartup(context)
                // Setting false rather than null keeps startDestination from fetching the age
                // status again. It also moves the start route choice on to the username check.
                state.ageStatus.value = false
            }
        }
    }
}
