package com.garmin.android.lib.garminmobileanalytics

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.garmin.android.lib.garminmobileanalytics.ProductSupportLogsWorker.Companion.Mode
import com.garmin.android.lib.garminmobileanalytics.dto.ClientInfo
import com.garmin.android.lib.garminmobileanalytics.dto.VersionInfo
import com.garmin.net.omtanalytics.OmtAnalyticDelegate
import com.google.gson.Gson
import java.io.File
import java.security.InvalidParameterException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("kotlin:S6530")
class OmtAnalyticsUtil {
    companion object {

        /**
         * Truncates the message to at most 1500 characters.
         */
        internal fun truncateMessage(message: String): String {
            // Example: a 2000-character message becomes its first 1500 characters. A message of
            // 1500 characters or fewer is returned unchanged.
            return if (message.length > 1500) message.substring(0, 1500) else message
        }

        /**
         * Send a directory of files to product support.
         * Returns the enqueued 'work request', a unique identifier that you could use to check on the progress of the work request
         * e.g. if you're interested to see if it fails or succeeds.
         * Uses WorkManager under the hood.
         *
         * @param delegate Provides the context, client info and environment used for the upload.
         * @param referenceCode The reference code used to identify the uploaded logs.
         * @param directory The directory containing the files you want to send to product support.
         * @param sortPriority An optional argument to change the sorting order
         *
         * @return UUID The returned unique identifier can be used to track the status of the work request.
         *
         */
        suspend fun sendProductSupportAnalytics(
            delegate: OmtAnalyticDelegate,
            referenceCode: String,
            directory: File,
            sortPriority: FileSortPriority = FileSortPriority.LAST_MODIFIED_NEWEST_TO_OLDEST,
        ): UUID =
            withContext(Dispatchers.IO) {
                val logger = ProductSupportLogsWorker.logger
                logger.debug(
                    "enqueueDirectoryWork: referenceCode[{}], sortPriority[{}], directory[{}], sortPriority[{}]",
                    referenceCode, sortPriority, directory.getAbsolutePath(), sortPriority.name
                )

                // The directory must exist, be readable and contain at least one file
                val absolutePath = directory.absolutePath
                // Each validation failure throws InvalidParameterException before anything is
                // enqueued. The checks run on Dispatchers.IO because they touch the file system.
                if (!directory.isDirectory) {
                    val message = "[$absolutePath] is not a directory"
                    logger.error("validateDirectory: $message")
                    throw InvalidParameterException(message)
                }
                if (!directory.canRead()) {
                    val message = "validateDirectory: [$absolutePath] cannot be read"
                    logger.error(message)
                    throw InvalidParameterException(message)
                }
                val files = directory.listFiles()
                // listFiles() returns null when the directory cannot be listed, and that is
                // treated like an empty one. A directory holding only subdirectories still passes.
                if (files == null || files.isEmpty()) {
                    val message = "[$absolutePath] is empty"
                    logger.error("validateDirectory: $message")
                    throw InvalidParameterException(message)
                }

                // The worker gets only the path and the sort enum name, not the files. The
                // directory must therefore still exist when the work runs.
                val workDataBuilder = Data.Builder()
                    .putString("key_sort_priority_enum_name", sortPriority.name)
                    .putString("key_directory_absolute_path", absolutePath)

                try {
                    with(delegate) {
                        workDataBuilder.putString(
                            "key_analytics_client_info",
                            Gson().toJson(
                                ClientInfo(clientInfo.clientGuid, VersionInfo(clientInfo.clientName, clientInfo.clientVersion))
                            )
                        )
                        workDataBuilder.putString("mode_enum_name", Mode.DIRECTORY.name)
                        // The reference code is inserted as a raw path segment:
                        // "<url>/api/client-logs/<referenceCode>/upload".
                        workDataBuilder.putString(
                            "key_omt_api_url",
                            "${environment.url}/api/client-logs/$referenceCode/upload"
                        )
                    }
                    // WorkManager Data has a size limit, and build() throws if it is exceeded.
                    // That exception is logged and rethrown below.
                    val workData: Data = workDataBuilder.build()

                    // The work does not start until a network connection is available.
                    val request = OneTimeWorkRequestBuilder<ProductSupportLogsWorker>()
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        ).setInputData(workData)
                        .build()

                    // All calls share one unique name with REPLACE. A new call therefore cancels
                    // any pending or running directory upload, so only the latest one remains.
                    WorkManager.getInstance(delegate.context).enqueueUniqueWork(
                        "productSupportLogsModeDirectory",
                        ExistingWorkPolicy.REPLACE,
                        request
                    )
                    request.id // allow callers to observe the work request
                } catch (e: Exception) {
                    logger.error("enqueueWork: mode ${Mode.DIRECTORY.name}, referenceCode $referenceCode", e)
                    throw e
                }
            }
    }
}
