/*
 * Updates a stored session from work input, which carries a session end time, a client session key
 * and a pending-upload flag. It recomputes the session's video flag and shot count from the shot
 * stats currently stored for it. The worker only parses the input and hands off to the nested
 * updater. The updater gets both DAOs once when it is built, then reads, rebuilds and writes the
 * row on the IO dispatcher. A missing key fails the work, while a missing session ends quietly and
 * still counts as success.
 */
package com.garmin.android.apps.golf.ui.activities.solrino.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.dao.SolriNoSessionDAO
import com.garmin.android.apps.golf.db.dao.SolriNoShotStatsDAO
import com.garmin.android.apps.golf.db.entity.SolriNoSessionEntity
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.workerName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class UpdateLocalSessionWorker(val context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        debug(workerName, "Worker is working")
        debug(workerName, inputData.toString())

        val sessionEndTimeString = inputData.getString("sessionEndTime")
        // The end time is optional; when it is absent this stays null and the stored end time is
        // kept further down.
        val sessionEndTime = sessionEndTimeString?.let { DateTime.parse(it) }
        val clientSessionKey = inputData.getString("clientSessionKey")
        // Defaults to false when the input has no flag, so the rewritten row is then marked as not
        // pending upload.
        val isPendingUpload = inputData.getBoolean("isPendingUpload", false)

        // Success is returned once the updater finishes, whether or not a matching session
        // existed; only a missing key yields failure.
        return clientSessionKey?.let {
            LocalSessionUpdater(context).updateLocalSession(it, sessionEndTime, isPendingUpload)
            Result.success()
        } ?: Result.failure()
    }

    // Encapsulates retrieving a local session and updating it with necessary fields.
    class LocalSessionUpdater(context: Context) {
        /**
         * Both DAOs come from the shared database instance and are fixed for the updater's
         * lifetime.
         */
        val sessionDao: SolriNoSessionDAO
        val shotStatsDao: SolriNoShotStatsDAO

        init {
            val database = GolfDatabase.getInstance(context)
            sessionDao = database.solriNoSessionDAO
            shotStatsDao = database.solriNoShotStatsDAO
        }

        /**
         * Rewrites the session identified by the key with the given end time and pending flag,
         * deriving the video flag and shot count from the stored shots.
         */
        suspend fun updateLocalSession(clientSessionKey: String, sessionEndTime: DateTime?, isPendingUpload: Boolean) {
            debug(LOGGING_TAG, "Updater is working: clientSessionKey: $clientSessionKey, isPendingUpload: $isPendingUpload")

            withContext(Dispatchers.IO) {
                val shotStats = shotStatsDao.getShotsForSession(clientSessionKey)
                val playerId = UserBizMgr.getSignedInUserProfileIDFromCache().toString()
                // The lookup is scoped to the signed-in profile id in string form; with no match
                // the block returns early and nothing is written.
                val session = sessionDao.getSessionByKey(clientSessionKey, playerId) ?: return@withContext
                // For example, three shots where one has a clip path give hasVideo true and a shot
                // count of 3.
                val hasVideo = shotStats.any { it.videoClipPath != null }

                var newSessionEndTime = session.sessionEndTime
                // The new end time is stored as epoch milliseconds, matching the type of the
                // existing field.
                sessionEndTime?.let { newSessionEndTime = sessionEndTime.millis }

                // Arguments are positional and must follow the entity constructor's order. Only
                // the end time, video flag, shot count and pending flag change; every other field
                // is copied from the stored row.
                val updatedSession = SolriNoSessionEntity(session.clientSessionKey,
                    session.playerProfileId,
                    session.sessionStartTime,
                    newSessionEndTime,
                    hasVideo,
                    session.courseName,
                    session.name,
                    shotStats.count(),
                    session.scorecardId,
                    session.type,
                    isPendingUpload,
                    session.solriNoId,
                    session.timezone)

                sessionDao.update(updatedSession)
                debug(LOGGING_TAG, "Session updated: $updatedSession")
            }
        }
    }

    companion object {
        private const val LOGGING_TAG = "LocalSessionUpdater"
    }
}
