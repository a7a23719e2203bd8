package com.garmin.android.apps.golf.ui.activities.solrino

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import com.garmin.android.apps.golf.ui.activities.solrino.worker.GetVideoUploadUrlWorker
import com.garmin.android.apps.golf.ui.activities.solrino.worker.WorkRequestBuilderWrapper
import com.garmin.android.apps.golf.util.setExponentialBackoff

import java.io.File

/**
 * One upload-URL request per shot of the session that has a recorded clip, with the input that
 * GetVideoUploadUrlWorker reads; once it has the URL, that worker queues the clip's upload. The
 * clips are recorded as MPEG-4.
 */
internal fun SolriNoSessionManager.getUploadVideoWorkers(clientSessionKey: String): List<WorkRequestBuilderWrapper> =
    solriNoShotStatsDAO.getShotsForSession(clientSessionKey).mapNotNull { shot ->
        val videoClipPath = shot.videoClipPath ?: return@mapNotNull null
        val tag = GetVideoUploadUrlWorker.uploadUrlTag(shot.clientShotKey)
        OneTimeWorkRequest.Builder(GetVideoUploadUrlWorker::class.java)
            .setInputData(
                Data.Builder()
                    .putLong("uploadUrlJob_fileSize", File(videoClipPath).length())
                    .putString("clientShotKey", shot.clientShotKey)
                    .putString("uploadUrlJob_contentType", "video/mp4")
                    .putString("clientSessionKey", clientSessionKey)
                    .putInt("uploadUrlJob_shotId", shot.shotNumber ?: -1)
                    .putString("videoSourcePathArg", videoClipPath)
                    .build()
            )
            .addTag(tag)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setExponentialBackoff()
            .build()
            .let { WorkRequestBuilderWrapper(it, tag) }
    }
