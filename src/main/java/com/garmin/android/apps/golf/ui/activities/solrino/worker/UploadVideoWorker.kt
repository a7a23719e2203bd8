/*
 * Uploads one shot's video file to a cloud upload URL, then turns the HTTP status into a
 * WorkManager result plus session bookkeeping. The upload URL, object key and policy fields come
 * from a JSON DTO in the work input. doWork checks the input first: a zero size clears the pending
 * flag and fails, and any missing key, path, uuid or DTO part fails through handleUploadResult.
 * That method is the shared completion path. It sets the shot's pending flag and, when the session
 * key is known, either starts a follow-up job with the media uuid or clears the stored uuid.
 * Server errors retry up to a limit; other outcomes finish the work.
 */
package com.garmin.android.apps.golf.ui.activities.solrino.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.biz.retrofit.SolriNoRetrofitManager
import com.garmin.android.apps.golf.dto.device.golfsimulator.ShotVideoUploadUrlDTO
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.util.GsonUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.workerName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadVideoWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    companion object {
        /**
         * Joins a fixed prefix with the shot key, so each shot key yields its own work name.
         */
        fun uniqueWorkName(clientShotKey: String): String {
            return "HIGH_PRIORITY-UPLOAD_VIDEO_TO_CLOUD-" + clientShotKey
        }

        /**
         * Runs after each upload attempt that finishes the work, and on validation failures where
         * both keys are present.
         */
        fun handleUploadResult(
            shotNumber: Int,
            clientShotKey: String,
            clientSessionKey: String?,
            videoMediaUuid: String?,
            uploaded: Boolean
        ) {
            // The pending flag becomes the inverse of the outcome: false after a successful
            // upload, true after a failed one.
            SolriNoSessionManager.getInstance().setPendingUpload(clientShotKey, !uploaded)

            // Without a session key, only the pending flag changes.
            if (clientSessionKey != null) {
                if (uploaded) {
                    // On success, a follow-up job is started for this session and shot with the
                    // uploaded media uuid; the remaining arguments are passed as null.
                    SolriNoSessionManager.getInstance().startUploadJob(
                        GarminGolfApplication.getAppContext(),
                        clientSessionKey,
                        clientShotKey,
                        null,
                        videoMediaUuid,
                        null,
                        null
                    )
                } else {
                    // On failure, the shot row matched by number and keys gets its media uuid
                    // cleared.
                    SolriNoSessionManager.database.solriNoShotStatsDAO.updateVideoMediaUuid(
                        shotNumber,
                        clientSessionKey,
                        clientShotKey,
                        null
                    )
                }
            }
        }
    }

    override suspend fun doWork(): Result {
        debug(workerName, "Worker is working")

        val clientShotKey = inputData.getString(WorkRequestBuilderWrapper.SHOT_KEY_TAG)
        // Falls back to -1 when the input has no shot number.
        val shotNumber = inputData.getInt(WorkRequestBuilderWrapper.SHOT_NUMBER_TAG, -1)
        // A missing size reads as 0 and is rejected below, just like an explicit zero.
        val videoFileSizeForUploadInBytes =
            inputData.getLong(WorkRequestBuilderWrapper.VIDEO_SIZE_TAG, 0)
        // Ignore the video file upload immediately if its size is zero and return a failure for this session
        if (videoFileSizeForUploadInBytes == 0L) {
            error(
                workerName,
                "Invalid Video File Size for upload. Ignoring and returning failure."
            )
            // Here the pending flag is cleared directly rather than through handleUploadResult, so
            // the stored media uuid is left untouched.
            clientShotKey?.let {
                SolriNoSessionManager.getInstance().setPendingUpload(it, false)
            }
            return Result.failure()
        }

        val uploadURLJSONStringFromGCS =
            inputData.getString(WorkRequestBuilderWrapper.VIDEO_URL_UPLOAD_URL_JSON_FROM_GCS)
        // When the JSON is absent the DTO is null, and its fields are then caught by the null
        // check below.
        val videoUploadUrlDTO = uploadURLJSONStringFromGCS?.let {
            GsonUtil.gson.fromJson(
                it,
                ShotVideoUploadUrlDTO::class.java
            )
        }
        val uploadingVideoFilePath =
            inputData.getString(WorkRequestBuilderWrapper.VIDEO_SOURCE_PATH_TAG)
        val videoMediaUuid = inputData.getString(WorkRequestBuilderWrapper.VIDEO_MEDIA_UUID_TAG)
        val uploadClientSessionKey =
            inputData.getString(WorkRequestBuilderWrapper.UPLOAD_URL_CLIENT_SESSION_KEY_TAG)

        val uploadUrl = videoUploadUrlDTO?.uploadURL
        val fileName = videoUploadUrlDTO?.key
        val policyMap = videoUploadUrlDTO?.fieldsMap
        // Once this check passes, every value is known to be non-null for the upload call.
        if (clientShotKey == null || uploadingVideoFilePath == null || videoMediaUuid == null || uploadUrl == null || fileName == null || policyMap == null) {
            debug(
                workerName,
                "Uploading video file path is null or part of GCS upload url DTO is null"
            )
            // handleUploadResult runs only when both the session key and the shot key exist;
            // otherwise the work simply fails.
            uploadClientSessionKey?.let {
                clientShotKey?.let {
                    handleUploadResult(
                        shotNumber,
                        clientShotKey,
                        uploadClientSessionKey,
                        null,
                        false
                    )
                }
            }
            return Result.failure()
        }
        debug(workerName, "calling uploadVideoClip")
        // The network upload runs on the IO dispatcher, and the result of the when block becomes
        // the worker's result.
        return withContext(Dispatchers.IO) {
            val result = SolriNoRetrofitManager.getInstance().uploadVideoClip(
                uploadingVideoFilePath,
                uploadUrl,
                fileName,
                policyMap
            )
            // Branches are tried in order. 200 to 300 inclusive counts as success, which includes
            // 300. Statuses below 200 and from 301 to 399 fall to the last branch.
            when (result.statusCode) {
                in 200..300 -> {
                    debug(workerName, "Successfully uploaded video")
                    handleUploadResult(
                        shotNumber,
                        clientShotKey,
                        uploadClientSessionKey,
                        videoMediaUuid,
                        true
                    )
                    Result.success()
                }
                in 500..Int.MAX_VALUE -> {
                    // Retry the upload on server errors until the attempt limit is reached, then fail
                    if (runAttemptCount <= WorkRequestBuilderWrapper.MAX_UPLOAD_RETRIES) {
                        uploadClientSessionKey?.let {
                            debug(
                                workerName,
                                "Unable to upload video for session key " + it + " shot key " + clientShotKey
                            )
                        }
                        // The pending flag stays true while a retry is scheduled.
                        SolriNoSessionManager.getInstance().setPendingUpload(clientShotKey, true)
                        Result.retry()
                    } else {
                        handleUploadResult(
                            shotNumber,
                            clientShotKey,
                            uploadClientSessionKey,
                            null,
                            false
                        )
                        Result.failure()
                    }
                }
                in 400..499 -> {
                    uploadClientSessionKey?.let {
                        debug(
                            workerName,
                            "Unable to upload video for session key " + it + " shot key " + clientShotKey + " as error response code is " + result.statusCode
                        )
                    }
                    // If video payload size is too big or video is of zero size, report upload failure
                    if (result.statusCode == 413 || videoFileSizeForUploadInBytes <= 0) {
                        debug(workerName, "video payload size is too big to upload or video of zero size")
                        SolriNoSessionManager.getInstance().setPendingUpload(clientShotKey, false)
                    } else {
                        // Any other 4xx status takes the shared failure path, which also clears
                        // the media uuid when a session key exists.
                        handleUploadResult(
                            shotNumber,
                            clientShotKey,
                            uploadClientSessionKey,
                            null,
                            false
                        )
                    }
                    Result.failure()
                }
                else -> {
                    // Non-2xx statuses outside the 4xx and 5xx ranges end the same way as a plain
                    // client error.
                    handleUploadResult(
                        shotNumber,
                        clientShotKey,
                        uploadClientSessionKey,
                        null,
                        false
                    )
                    Result.failure()
                }
            }
        }
    }
}
