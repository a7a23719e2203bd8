/*
 * Returns the active session that the DAO reports for the manager's player profile, or null when
 * it finds none.
 */
package com.garmin.android.apps.golf.ui.activities.solrino

import com.garmin.android.apps.golf.db.entity.SolriNoSessionEntity

suspend fun loadActiveSession(solriNoSessionManager: SolriNoSessionManager): SolriNoSessionEntity? {
    return SolriNoSessionManager.database.getSolriNoSessionDAO()
        .getActiveSession(solriNoSessionManager.playerProfileId)
}
