package com.garmin.android.apps.golf.biz.retrofit

import android.content.Context

import com.garmin.android.apps.golf.dto.device.golfsimulator.SimSessionApiModelDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SimSessionSummariesAPIModelDTO
import com.garmin.android.apps.golf.network.common.RetroS3ServiceGenerator
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.network.common.VideoFileUploadDownloadService
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SolriNoRetrofitManager {

    /**
     * API call to get a single simSession by client key from GCS
     * @param clientKey client key of the session
     * @param options Additional URL parameters
     * @return The api call response SimSessionApiModelDTO or its failure.
     */
    suspend fun fetchSimSessionFromAPI(clientKey: String,
                               options: HashMap<String, String>): RetrofitResult<SimSessionApiModelDTO> =
        safeApiResult {
            getRetroFitService().getSimSessionByClientKey(clientKey, options)
        }


    /**
     * Called to bulk fetch Sim session summaries.
     * @param options Additional URL parameters
     * @return The api call response SimSessionSummariesAPIModelDTO
     */
    suspend fun fetchSimSessionSummaries(options: HashMap<String, String>):
            RetrofitResult<SimSessionSummariesAPIModelDTO> =
        safeApiResult {
            getRetroFitService().getSimSessionSummaries(options)
        }

    /**
     * Called to delete a single simShot from GCS
     * @param clientKey client key of the shot
     * @param shotKey key of the shot
     * @return Result of the api call
     */
    suspend fun deleteSimShotByClientKeyFromGCS(clientKey: String, shotKey: String): RetrofitResult<Any> =
        safeApiResult {
            getRetroFitService().deleteSimShotByClientKey(clientKey, shotKey)
        }

    /***
     * Downloads the video clip of a shot from GCS and stores its local path with the shot.
     * The caller handles a null return value as failure.
     *
     * @param clientKey String. shot client key associated with the shot UUID
     * @param shotNumber Int. shot number associated with the shot clientKey / UUID
     * @param context Context. used to resolve the external files directory
     * @return String?. absolute local path to downloaded file if successful, null if unsuccessful.
     */
    suspend fun downloadVideoClip(clientKey: String, shotNumber: Int, context: Context): String? =
        withContext(Dispatchers.IO) {
        // The download URL may be null for two reasons:
        //   1. Shot number not found in Local DB
        //   2. Server has null value as the download URL
        // Either way, no download is attempted
        var downloadPath: String? = null
        SolriNoSessionManager.database.getSolriNoShotStatsDAO()
            .getShotUuid(shotNumber, clientKey)?.let { shotUuid ->
                debug("DRRetrofitManager", "UUID for shot number $shotNumber is $shotUuid")

                // Only one UUID is requested, so only the first returned entry is read. An empty
                // result is treated the same as a null URL.
                val downloadUrl: String? = SolriNoSessionManager.getInstance().getShotVideoDownloadUrls(arrayOf(shotUuid))
                    .let { shotsList ->
                        if (shotsList.isNotEmpty()) {
                            shotsList[0].downloadURL
                        } else {
                            null
                        }
                    }

                downloadUrl?.let {
                    // Start our media download here
                    val videoClipService = RetroS3ServiceGenerator()
                        .retrofit.create(VideoFileUploadDownloadService::class.java)
                    val requestCall = videoClipService.downloadVideoClip(it)
                    try {
                        // execute() blocks the calling thread. That is acceptable here because the
                        // whole body runs on Dispatchers.IO.
                        requestCall?.execute()?.let { body ->
                            val localPath = context.getExternalFilesDir(null)
                                ?.absolutePath +
                                    "/TMVideoClip-" +
                                    "$clientKey-$shotNumber.mp4"

                            // Set before writing so the failure branch and the finally block share
                            // one variable. It is cleared again if the write fails.
                            downloadPath = localPath
                            // The file name is built from clientKey and shotNumber, so a repeat
                            // download for the same shot targets the same path.
                            if (writeResponseBodyToDisk(body.body(), localPath)) {
                                debug("DRRetrofitManager", "downloadVideoClip: video download success, " +
                                        "path = $localPath")
                            } else {
                                debug("DRRetrofitManager", "downloadVideoClip: video download failed, did " +
                                        "not write to disk")
                                // Drops a path that may point to a partial or missing file, so the
                                // caller receives null.
                                downloadPath = null
                            }
                        }
                    } catch (e: Exception) {
                        error("DRRetrofitManager", "downloadVideoClip: video download failed e=$e")
                        downloadPath = null
                    } finally {
                        // Runs after a thrown exception as well, but the catch block has already
                        // cleared downloadPath. So the path is stored with the shot only after a
                        // successful write.
                        downloadPath?.let { videoPath ->
                            debug("DRRetrofitManager", "downloadVideoClip: Download file successful. " +
                                    "Path = $videoPath")
                            SolriNoSessionManager.getInstance().updateVideoClipPath(shotNumber, clientKey, videoPath)
                        }
                    }
                }
            }


        // Null when the UUID is not found, the URL is null, no request call is created, execute()
        // returns null, the write fails or an exception is thrown.
        downloadPath
    }

}
