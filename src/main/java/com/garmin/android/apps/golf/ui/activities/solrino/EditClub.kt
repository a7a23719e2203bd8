/*
 * Writes a new club id onto one stored shot, then tells the manager singleton about the edit so it
 * can react to the change.
 */
package com.garmin.android.apps.golf.ui.activities.solrino

import android.content.Context

internal suspend fun editClub(
    clid: Long,
    shotKey: String,
    solriNoSessionManager: SolriNoSessionManager,
    ctx: Context,
    key: String
) {
    val dbManager = SolriNoSessionManager.database
    val dao = dbManager.getSolriNoShotStatsDAO()
    dao.updateClubId(clid, shotKey)
    SolriNoSessionManager.getInstance().onShotEdited(ctx, key, shotKey, clid, null, null, null)
}
