package com.garmin.android.apps.golf.v3.startActivity.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.navigation.NavController
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoActivity
import com.garmin.android.apps.golf.util.debug

/**
 * Click action that starts SolriNoActivity for one device. A deviceId of -1 means no device,
 * and nothing is launched.
 */
class GolfDeviceLauncher(
    private val deviceId: Long,
    private val context: Context,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        if(deviceId != -1L) {
            // The context must be an Activity, or this cast throws ClassCastException.
            with(context as Activity) {
                val startIntent = Intent(this, SolriNoActivity::class.java)
                startIntent.putExtra("GOLF_DEVICE_ID", this@GolfDeviceLauncher.deviceId)
                startIntent.putExtra("147", 147)
                // The result comes back to this Activity's onActivityResult under request code
                // 147.
                startActivityForResult(startIntent, 147)

                // Pops back to the existing start-activity entry and reuses it, so no duplicate is
                // pushed; the connect navigation then pushes a new entry on top of it.
                navController.navigate("start_activity_route") {
                    popUpTo("start_activity_route")
                    launchSingleTop = true
                }
                navController.navigate("e6_connect_route")
            }
        } else {
            debug("e6_connect_route", "This shouldn't happen. Investigate!")
        }
    }
}
