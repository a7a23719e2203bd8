/*
 * Headless activity that runs only inside onCreate. When the device has at least one companion
 * association and the notification listener service lacks notification access, it asks the system
 * for that access, then closes itself without showing any UI.
 */
package com.garmin.android.gncs.settings

import android.app.Activity
import android.companion.CompanionDeviceManager
import android.content.ComponentName
import android.os.Bundle
import com.garmin.android.gncs.GNCSListenerService

class GNCSNotificationAccessActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cdm = this.applicationContext.getSystemService(
            CompanionDeviceManager::class.java
        )
        // Without a companion association, no request is made and the activity just finishes.
        if (cdm != null && cdm.associations.isNotEmpty()) {
            val componentName =
                ComponentName(this.applicationContext.packageName, GNCSListenerService::class.java.name)
            if (!cdm.hasNotificationAccess(componentName)) {
                cdm.requestNotificationAccess(componentName)
            }
        }
        // Finishes on every path, so this activity never stays on screen.
        this.finish()
    }
}
