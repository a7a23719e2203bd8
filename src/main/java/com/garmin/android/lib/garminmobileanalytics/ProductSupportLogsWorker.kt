package com.garmin.android.lib.garminmobileanalytics

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.garmin.android.lib.garminmobileanalytics.dto.ClientInfo
import com.garmin.net.omtanalytics.impl.upload.OmtHeaderInterceptor
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import standin.net.ServerSetting

/**
 * Uploads the files of the directory that [OmtAnalyticsUtil.sendProductSupportAnalytics] names to
 * the product support URL, one request per file in the requested order, with the client's
 * identification headers. The work is retried while an upload fails.
 * The form part name "file" is a placeholder, not taken from any server.
 */
class ProductSupportLogsWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val url = inputData.getString("key_omt_api_url")
        val path = inputData.getString("key_directory_absolute_path")
        val sortPriority = FileSortPriority.valueOf(
            inputData.getString("key_sort_priority_enum_name") ?: FileSortPriority.LAST_MODIFIED_NEWEST_TO_OLDEST.name
        )
        val clientInfo = inputData.getString("key_analytics_client_info")?.let { Gson().fromJson(it, ClientInfo::class.java) }
        if (url == null || path == null || clientInfo == null) {
            logger.error("doWork: missing input data")
            return@withContext Result.failure()
        }
        val client = OkHttpClient.Builder()
            .addInterceptor(
                OmtHeaderInterceptor(clientInfo.applicationInfo.name, clientInfo.applicationInfo.version, clientInfo.androidDeviceGuid)
            )
            // Last, so the header interceptor still sees the host the upload was meant for.
            .addInterceptor(ServerSetting())
            .build()
        val files = File(path).listFiles()?.filter { it.isFile }?.map { SortableFilePair(it, sortPriority) }?.sorted()
            ?: emptyList()
        for (pair in files) {
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", pair.file.name, pair.file.asRequestBody("application/octet-stream".toMediaType()))
                .build()
            val uploaded = try {
                client.newCall(Request.Builder().url(url).post(body).build()).execute().use { it.isSuccessful }
            } catch (e: Exception) {
                logger.error("doWork: upload of ${pair.file.name} failed", e)
                false
            }
            if (!uploaded) {
                return@withContext Result.retry()
            }
        }
        logger.debug("doWork: {} files uploaded", files.size)
        Result.success()
    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger("ProductSupportLogsWorker")

        /** What the work uploads. */
        enum class Mode {
            DIRECTORY
        }
    }
}
