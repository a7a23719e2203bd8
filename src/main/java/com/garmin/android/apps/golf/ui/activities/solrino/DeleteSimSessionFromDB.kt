/*
 * Deletes the stored session matching a key for the manager's player profile, and reports any
 * removal through a caller-owned boolean holder.
 */
package com.garmin.android.apps.golf.ui.activities.solrino

import kotlin.jvm.internal.Ref

suspend fun deleteSimSessionFromDB(
    sessionKey: String,
    solriNoSessionManager: SolriNoSessionManager,
    sessionRemoved: Ref.BooleanRef
): Unit? {
    val dbManager = SolriNoSessionManager.database
    val dao = dbManager.getSolriNoSessionDAO()

    // A null result with the flag left untouched means no session matched this key and profile.
    return dao.getSessionByKey(sessionKey, solriNoSessionManager.playerProfileId)?.let {
        dbManager.getSolriNoSessionDAO().delete(it)
        sessionRemoved.element = true
    }
}
