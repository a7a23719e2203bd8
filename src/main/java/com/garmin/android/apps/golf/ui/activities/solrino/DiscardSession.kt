package com.garmin.android.apps.golf.ui.activities.solrino

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import android.content.Context
import com.garmin.android.apps.golf.db.GolfDatabase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal suspend fun discardSession(activity: SolriNoActivity) {
    // NonCancellable lets the delete finish even if the caller is cancelled. Without an active
    // session nothing happens.
    withContext(NonCancellable) {
        activity.activeSessionId?.let { sessionId ->
            SolriNoSessionManager.getInstance().deleteSession(activity, sessionId)
        }
    }
}

/** Removes the session together with its shot videos (deleted on the manager's scope and awaited first) and its shots. */
internal suspend fun discardSession(
    solriNoSessionManager: SolriNoSessionManager, sessionKey: String, ctx: Context, sessionRemoved: Ref.BooleanRef
): Unit? {
    val dbManager: GolfDatabase = SolriNoSessionManager.database
    val playerProfileId = solriNoSessionManager.playerProfileId
    val dao = dbManager.getSolriNoSessionDAO()
    // Returns null and leaves sessionRemoved unchanged when this player has no session with the
    // key.
    return dao.getSessionByKey(sessionKey,  playerProfileId)?.let {
        // Video deletion is launched in the manager's scope and awaited before the shot rows it
        // reads are deleted.
        solriNoSessionManager.scope.launch {
            solriNoSessionManager.deleteShotVideos(ctx, sessionKey)
        }.join()
        // Shot rows are deleted before the session row.
        dbManager.getSolriNoShotStatsDAO().deleteSessionShots(sessionKey)
        dbManager.getSolriNoSessionDAO().delete(it)
        sessionRemoved.element = true
    }
}
