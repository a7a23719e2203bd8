package com.garmin.android.apps.golf.ui.activities.solrino

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal suspend fun discardSession(activity: SolriNoActivity) {
    // NonCancellable lets the delete finish even if the caller is cancelled. Without an active
    // session nothing happens.
    withContext(NonCancellable) {
        activity.activeSessionId?.let { sessionId ->
            SolriNoSessionManager.getInstance().deleteSession(activity, sessionId)
        }
    }
}
