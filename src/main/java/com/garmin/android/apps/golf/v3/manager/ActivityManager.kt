package com.garmin.android.apps.golf.v3.manager

import com.garmin.android.apps.golf.dto.gcs.activity.ActivityDTO
import com.garmin.android.apps.golf.dto.gcs.activity.SolriNoActivityDTO
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.v3.network.endpoints.ActivityFilterType
import com.garmin.android.apps.golf.v3.retrofit.ActivityRetrofitManager
import org.joda.time.DateTime

class ActivityManager(
    private val retrofitManager: ActivityRetrofitManager,
    private val solriNoSessionManager: SolriNoSessionManager,
) {
    // Tracks which driving range session clientKeys the server returned, so local sessions
    // the server no longer returns can be found and their shot stats cleaned up.
    private val serverReturnedSolriNoClientKeys = mutableSetOf<String>()

    /**
     * Pending local driving range sessions are merged in only on page 1, so later pages never
     * repeat them.
     */
    suspend fun getPendingUploadAndServerActivities(
        pageSize: Int = 20,
        page: Int,
        query: String,
        activityFilterType: ActivityFilterType = ActivityFilterType.ALL,
    ): ActivityDTO {
        val serverActivities = retrofitManager
            .getActivities(
                pageSize,
                page,
                query,
                activityFilterType,
            )

        // Track which driving range activities the server returned.
        // On the first page, reset so stale entries don't linger.
        if (page == 1) {
            // Keys accumulate across later pages until the next page-1 load, so pruning also
            // checks against keys from earlier pages.
            serverReturnedSolriNoClientKeys.clear()
        }
        serverActivities.solriNoActivities?.filterNotNull()?.let { solriNoList ->
            serverReturnedSolriNoClientKeys.addAll(solriNoList.map { it.clientKey })

            // Clean up local shot stats for driving range sessions that the server no
            // longer returns.
            pruneLocalSolriNoShotStats(solriNoList)
        }

        val pendingActivities = if (page == 1) {
            solriNoSessionManager.getSessions(true)
        } else {
            emptyList()
        }

        val pendingSolriNoDTOs = mutableListOf<SolriNoActivityDTO>()
        pendingActivities.forEach { entity ->
            // Get the actual count of clubs used in the session
            val sessionShots = SolriNoSessionManager.getInstance().getShotStats(entity.clientSessionKey)
            // For example, shots with club IDs 5, 5 and 7 count as 2 clubs.
            val numberOfClubsUsed = sessionShots.distinctBy { it.clubId }.size
            val numberOfVideos = sessionShots.count { it.videoClipPath != null }
            // Entities whose conversion returns null are dropped.
            SolriNoActivityDTO.fromEntity(entity, numberOfClubsUsed, numberOfVideos)
                ?.let(pendingSolriNoDTOs::add)
        }

        // The server list is used as returned unless pending sessions were added, which forces a
        // re-sort by start time, newest first.
        val allSolriNoActivities = when {
            // On the first page, merge and sort to respect API ordering
            page == 1 && pendingSolriNoDTOs.isNotEmpty() -> {
                val serverList = serverActivities.solriNoActivities ?: emptyList()
                (serverList + pendingSolriNoDTOs).sortedByDescending { it?.startTime }
            }
            else -> serverActivities.solriNoActivities ?: emptyList()
        }

        return serverActivities.copy(solriNoActivities = allSolriNoActivities.toMutableList())
    }

    /**
     * Delete local shot stats for sessions starting at or after the oldest server start time
     * whose clientSessionKey the server has not returned.
     */
    suspend fun pruneLocalSolriNoShotStats(
        serverSolriNoActivities: List<SolriNoActivityDTO>,
    ) {
        // Also needed because minOf throws on an empty list.
        if (serverSolriNoActivities.isEmpty()) return

        val oldestServerStartTime = serverSolriNoActivities.minOf { it.startTime }

        // Find local sessions within the server's time window
        solriNoSessionManager.getSessions(false).forEach { session ->
            val sessionStartTime = DateTime(session.sessionStartTime)
            // Sessions older than this page's oldest server start time are kept, since they may
            // belong to a later page.
            if (sessionStartTime >= oldestServerStartTime &&
                !serverReturnedSolriNoClientKeys.contains(session.clientSessionKey)
            ) {
                SolriNoSessionManager.getInstance().deleteShotStats(session.clientSessionKey)
            }
        }
    }
}
