/*
 * Pairs a one-time work request with a tag and holds the input-data keys shared by the upload and
 * session workers, along with the upload retry limit.
 */
package com.garmin.android.apps.golf.ui.activities.solrino.worker

import androidx.work.OneTimeWorkRequest

/**
 * A workManagerWrapper for the various data request operations that we want the UI layer to work with
 */

data class WorkRequestBuilderWrapper(val workRequest: OneTimeWorkRequest, val tag: String) {

    companion object {
        const val SHOT_KEY_TAG = "shotKeyArg"
        const val SHOT_NUMBER_TAG = "shotNumberArg"
        const val VIDEO_SOURCE_PATH_TAG = "videoSourcePathArg"
        const val VIDEO_URL_UPLOAD_URL_JSON_FROM_GCS = "videoUploadUrlDTOJsonFromGcsArg"
        const val VIDEO_MEDIA_UUID_TAG = "videoMediaUUID"
        const val VIDEO_SIZE_TAG = "videoSizeArg"
        const val UPLOAD_URL_CLIENT_SESSION_KEY_TAG = "uploadUrlJob_clientSessionKey"
        /**
         * Compared against runAttemptCount in the upload worker, where a server error retries
         * while the attempt count is at most this value.
         */
        const val MAX_UPLOAD_RETRIES = 3

        /**
         * These values equal the literal keys that UpdateLocalSessionWorker reads from its input.
         */
        const val SESSION_END_TIME_TAG = "sessionEndTime"
        const val CLIENT_SESSION_KEY_TAG = "clientSessionKey"
        const val IS_PENDING_UPLOAD_TAG = "isPendingUpload"
    }
}
