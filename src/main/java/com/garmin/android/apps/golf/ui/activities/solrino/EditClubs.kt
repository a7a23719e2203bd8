/*
 * Applies a batch of club reassignments, keyed by shot key, one shot at a time through the
 * manager's per-shot update.
 */
package com.garmin.android.apps.golf.ui.activities.solrino

import android.content.Context

internal suspend fun editClubs(
    copy: Map<String, Long>,
    solriNoSessionManager: SolriNoSessionManager,
    ctx: Context,
    sessionKey: String
) {
    copy.entries.forEach {
        val clubId = it.value
        val shotKey = it.key
        solriNoSessionManager.updateClub(clubId, ctx, sessionKey, shotKey)
    }
}
