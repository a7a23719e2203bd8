package com.garmin.android.apps.golf.ui.activities.solrino

/**
 * The key of the latest open session of the given type, or null when none is open.
 */
suspend fun getLastActiveSessionKeyForType(sessionType: String): String? {
    return SolriNoSessionManager.database.getSolriNoSessionDAO().getActiveSessionKeyByType(sessionType)
}
