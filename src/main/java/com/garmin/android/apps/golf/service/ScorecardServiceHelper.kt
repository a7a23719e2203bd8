/*
 * Holds one process-wide instance that keeps the current foreground info and service intent for
 * the scorecard service.
 */
package com.garmin.android.apps.golf.service

import android.content.Intent
import androidx.work.ForegroundInfo

class ScorecardServiceHelper private constructor() {

    companion object {
        @Volatile
        private var instance: ScorecardServiceHelper? = null

        fun getInstance(): ScorecardServiceHelper {
            // Double-checked locking with @Volatile makes concurrent first calls share one
            // instance.
            return instance ?: synchronized(this) {
                instance ?: ScorecardServiceHelper().also { instance = it }
            }
        }
    }

    var foregroundInfo: ForegroundInfo? = null


    var scorecardServiceIntent: Intent? = null
}
