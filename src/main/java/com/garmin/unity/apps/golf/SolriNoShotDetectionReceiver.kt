/*
 * Listens for driving range shot broadcasts and only traces them. A processed shot logs the
 * FullLaunchDataDTO carried in the intent, and a detected shot logs a plain marker. Any other
 * action is ignored.
 */
package com.garmin.unity.apps.golf

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.util.trace

class SolriNoShotDetectionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.garmin.android.apps.golf.new.driving.range.shot.processed" -> {
                // When the extra is absent, the processed action logs nothing.
                intent.getParcelableExtra<FullLaunchDataDTO?>("extra.new.driving.range.processed.shot")
                    ?.let {
                        trace("GolfSimulatorActivity", ">>> onNewShotProcessed(): shot=$it <<<")
                    }
            }
            "com.garmin.android.apps.golf.new.driving.range.shot.detected" -> {
                trace("GolfSimulatorActivity", ">>> onNewShotDetected() <<<")
            }
        }
    }
}
