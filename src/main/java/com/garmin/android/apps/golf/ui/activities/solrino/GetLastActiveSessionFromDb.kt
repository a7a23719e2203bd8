/*
 * Looks up the active session on the Default dispatcher and hands it back through a caller-owned
 * reference, where null means none was found.
 */
package com.garmin.android.apps.golf.ui.activities.solrino

import com.garmin.android.apps.golf.db.entity.SolriNoSessionEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getLastActiveSessionFromDb(
    solriNoSessionEntity: Ref.ObjectRef<SolriNoSessionEntity?>,
    solriNoSessionManager: SolriNoSessionManager
) {
    solriNoSessionEntity.element = withContext(Dispatchers.Default) {
        loadActiveSession(solriNoSessionManager)
    }
}
