package com.garmin.android.apps.golf.ui.activities.solrino

import android.content.Context
import kotlinx.coroutines.launch

private suspend fun discardSessionAsync(
    ctx: Context,
    solriNoSessionManager: SolriNoSessionManager,
    sessionKey: String,
) {

    solriNoSessionManager.run {
        val dao1 = SolriNoSessionManager.database.getSolriNoSessionDAO()
        val session = dao1.getSessionByKey(sessionKey, playerProfileId)
        // A missing session makes this a no-op.
        session?.let {
            // Videos are removed in a separate coroutine, awaited before the database deletes below
            // remove the shot rows it reads.
            scope.launch {
                this@run.deleteShotVideos(ctx, sessionKey)
            }.join()
            SolriNoSessionManager.database.getSolriNoShotStatsDAO().deleteSessionShots(sessionKey)
            SolriNoSessionManager.database.getSolriNoSessionDAO().delete(it)
        }
    }
}
