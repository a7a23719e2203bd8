package com.garmin.android.apps.golf.ui.activities.solrino

import com.garmin.android.apps.golf.db.entity.SolriNoShotStatsEntity

/**
 * Helper fun that handles the actual db transaction for update shot helpers
 */
private suspend fun updateShotInDbLambda(shotRecord: SolriNoShotStatsEntity) {
    // Suspends until the DAO update finishes; any failure propagates to the caller.
    SolriNoSessionManager.database.solriNoShotStatsDAO.updateShot(shotRecord)
}
