/*
 * Downloads premium maps for one course in the background. scheduleDownload enqueues a one-time
 * request that carries the course id, is tagged and named with a per-course key, and needs a
 * network connection. doWork later reads the id back and runs the download. It succeeds only when
 * the download returns a non-null result.
 */
package com.garmin.android.apps.golf.v3.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.courses.downloaded.CourseImageHelper
import com.garmin.android.apps.golf.util.setExponentialBackoff

class PremiumMapWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    private val courseImageHelper = CourseImageHelper()

    override suspend fun doWork(): Result {
        // -1 marks an absent id, and that ends the work as a failure without a retry.
        val courseId = inputData.getInt(KEY_COURSE_ID, -1)

        return if (courseId != -1) {
            if (courseImageHelper.prepareCoursePremiumMaps(courseId, null) != null) Result.success() else Result.failure()
        } else {
            Result.failure()
        }
    }

    companion object {
        private const val KEY_COURSE_ID = "KEY_COURSE_ID"
        private const val PREMIUM_MAP_DOWNLOAD = "PREMIUM_MAP_DOWNLOAD-"

        fun scheduleDownload(courseIdInt: Int) {
            val data = Data.Builder().putInt(KEY_COURSE_ID, courseIdInt)
            // Course 42 gives the name PREMIUM_MAP_DOWNLOAD-42, which is used as both the tag and
            // the unique work name.
            val descriptor = "$PREMIUM_MAP_DOWNLOAD$courseIdInt"
            val workRequest = OneTimeWorkRequest.Builder(PremiumMapWorker::class.java)
                    .setInputData(data.build())
                    .addTag(descriptor)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .setExponentialBackoff().build()

            // KEEP leaves an existing unfinished request for the same course in place, so repeated
            // calls do not queue duplicate downloads.
            WorkManager
                .getInstance(GarminGolfApplication.getAppContext())
                .enqueueUniqueWork(descriptor, ExistingWorkPolicy.KEEP, workRequest)
        }
    }
}
