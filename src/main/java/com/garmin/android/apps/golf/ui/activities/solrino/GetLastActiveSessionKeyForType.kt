package com.garmin.android.apps.golf.ui.activities.solrino

/**
 * Takes no type argument, so the DAO query alone decides the type filter.
 */
suspend fun getLastActiveSessionKeyForType(): String? {
    return SolriNoSessionManager.database.getSolriNoSessionDAO().getActiveSessionKeyByType()
}
