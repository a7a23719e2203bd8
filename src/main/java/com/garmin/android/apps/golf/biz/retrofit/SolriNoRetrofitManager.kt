/*
 * Wraps a lazily created Retrofit endpoint interface for simulator sessions and shots, with
 * suspend functions that fetch, save, patch and delete them and move shot videos to and from
 * storage URLs. Most public calls run a private request helper or a separately defined request
 * object inside coroutineScope/async, await it at once, and turn the RetrofitResult into a DTO, a
 * Boolean, null or an empty default. Shot and session data for saving are read from
 * SolriNoSessionManager, and downloaded video paths are written back to it. The companion holds
 * one shared instance and drops it on sign-out, so the next getInstance builds a fresh manager
 * whose endpoint is created on first use.
 */
package com.garmin.android.apps.golf.biz.retrofit

import android.content.Context
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.db.entity.conversion.SolriNoShotTagEnumConverter
import com.garmin.android.apps.golf.dto.device.golfsimulator.FullLaunchDataDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.PatchApiDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.PatchOperationDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.ShotVideoDownloadUrlDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.ShotVideoUploadUrlDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SimSessionApiModelDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SimSessionSummariesAPIModelDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SimSessionSummaryAPIModelDTO
import com.garmin.android.apps.golf.dto.device.golfsimulator.SimShotApiModelDTO
import com.garmin.android.apps.golf.enums.SolriNoShotTagEnum
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.network.common.RetroS3ServiceGenerator
import com.garmin.android.apps.golf.network.common.RetrofitGolfApiProvider
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.network.common.VideoFileUploadDownloadService
import com.garmin.android.apps.golf.network.common.safeApiResult
import com.garmin.android.apps.golf.network.endpoints.SolriNoEndpoints
import com.garmin.android.apps.golf.ui.activities.solrino.SolriNoSessionManager
import com.garmin.android.apps.golf.util.SolriNoUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.connectrestapi.NetworkNotAvailableException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.apache.commons.io.FileUtils
import org.joda.time.DateTime
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.UnknownHostException
import java.util.LinkedHashMap

class SolriNoRetrofitManager : BaseRetrofitManager {

    /**
     * Backing field that is only set and read through retroFitService; reading it directly before
     * that getter has run would throw UninitializedPropertyAccessException.
     */
    private lateinit var mRetroFitService: SolriNoEndpoints
    /**
     * While false, the next read of retroFitService builds a new endpoint; setting it back to
     * false from outside forces the endpoint to be re-created on the following call.
     */
    var isServiceInitializedForCurrentUser: Boolean = false

    internal val retroFitService: SolriNoEndpoints
        get() {
            // The first access creates the endpoint and flips the flag, so later accesses on the
            // same instance reuse that endpoint.
            if (!isServiceInitializedForCurrentUser) {
                mRetroFitService = RetrofitGolfApiProvider.createApi(SolriNoEndpoints::class.java)
                isServiceInitializedForCurrentUser = true
            }
            return mRetroFitService
        }

    /**
     * Always ends by throwing, so a failed result reaches the caller as an exception and not as a
     * return value. A result that is not RetrofitResult.Error is reported with a generic "Unknown
     * Error." exception and the message "Unknown".
     */
    private fun handleError(callerFunctionName: String, result: RetrofitResult<*>) {
        val errorResponse = result as? RetrofitResult.Error
        val exception = errorResponse?.exception ?: Exception("Unknown Error.")
        val errorMessage = errorResponse?.message ?: "Unknown"
        // Calling toString on a null status code gives the text "null", so the log line still
        // shows a value when the code is absent.
        val statusCode = errorResponse?.statusCode.toString()

        // The exception is recorded before the throw, because nothing in this method runs after
        // it.
        FirebaseEvent.recordException(exception)
        error(TAG, "$callerFunctionName: Failed. Reason: $errorMessage, Exception: $exception" +
                ", StatusCode: $statusCode")

        throw exception
    }

    /**
     * Streams the body to videoClipPath in 4096-byte chunks. It returns true once the stream is
     * copied and flushed, and false if reading, writing or closing throws IOException; an existing
     * file at the path is overwritten.
     */
    private fun writeResponseBodyToDisk(
        body: ResponseBody?,
        videoClipPath: String): Boolean {

        try {
            val file = File(videoClipPath)
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            try {
                val fileReader = ByteArray(4096)
                // OkHttp reports -1 when the length is unknown; the value is used only in the
                // progress log.
                val fileSize = body!!.contentLength()
                var fileSizeDownloaded: Long = 0

                inputStream = body.byteStream()
                outputStream = FileOutputStream(file)

                while (true) {
                    // read returns -1 at the end of the stream and may return fewer bytes than the
                    // buffer holds, which is why only the returned count is written.
                    val read : Int = inputStream.read(fileReader)

                    if (read == -1) {
                        break
                    }

                    outputStream.write(fileReader, 0, read)

                    // For example, a 10000-byte body might log 4096, 8192 and then 10000.
                    fileSizeDownloaded += read.toLong()

                    debug(TAG, "file download: $fileSizeDownloaded of $fileSize")
                }

                outputStream.flush()

                return true
            } catch (e: IOException) {
                error(TAG, "Not able to save video clip to disk")
                return false
            } finally {
                // An IOException thrown while closing is not caught by the inner catch, so it is
                // handled by the outer catch.
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            // closing the streams failed
            error(TAG, "Not able to save video clip to disk")
            return false
        }
    }

    /**
     * Returns true on Success; any other result is passed to handleError, which throws.
     */
    internal suspend fun deleteSimSessionByClientKey(clientKey: String): Boolean {

        val result = safeApiResult {
            retroFitService.deleteSimSessionByClientKey(clientKey)
        }
        if (result is RetrofitResult.Success) {
            debug(TAG, "deleteSimSessionByClientKey: Successful.")
          return true
        }else
        {
            handleError("deleteSimSessionByClientKey", result)
             return false
        }


    }

    /**
     * Hands back the raw RetrofitResult, so the caller decides how to treat a failed delete.
     */
    suspend fun deleteSimShotByClientKeyFromGCS(
        clientKey: String,
        shotKey: String): RetrofitResult<*> = coroutineScope {
            async {
                deleteSimShotByClientKeyFromGCSJob(clientKey, shotKey)
            }
        }.await()

    /**
     * Runs the download on the IO dispatcher and returns the local file path, or null when there
     * is no video or the download fails.
     */
    suspend fun downloadVideoClip(context: Context,
                                  clientKey: String,
                                  shotNumber: Int): String? = withContext(Dispatchers.IO){
            downloadVideoClipJob(clientKey, shotNumber, context)
    }


     /**
      * Asks for download URLs for the given media UUIDs and parses the successful response into a
      * list. Any other result gives an empty list, so callers cannot tell a failure apart from an
      * answer with no URLs.
      */
     suspend fun getSimSessionVideoDownloadUrl(
        mediaUUIDs: Array<String>): List<ShotVideoDownloadUrlDTO> {

        var downloadUrlList: List<ShotVideoDownloadUrlDTO> = ArrayList()

        val result = coroutineScope {
            async {
                GetSimSessionVideoDownloadUrlDeferred(this@SolriNoRetrofitManager, mediaUUIDs)(this)
            }
        }.await()

        if (result is RetrofitResult.Success) {
            // The anonymous TypeToken subclass keeps the List element type at runtime, so Gson
            // builds ShotVideoDownloadUrlDTO items and not generic maps.
            val listType = object : TypeToken<List<ShotVideoDownloadUrlDTO>>() {

            }.getType()
            val mediaResponseJson = result.value
            downloadUrlList = GolfGson.defaultInstance.fromJson(mediaResponseJson, listType)
        }

        return downloadUrlList


    }

     /**
      * Returns the upload-URL DTO only on Success and null for every other result.
      */
     suspend fun getSimSessionVideoUploadUrl(
        fileSize: Long,
        contentType: String): ShotVideoUploadUrlDTO? {

        val result = coroutineScope {
            async {
                GetSimSessionVideoUploadUrlDeferred(this@SolriNoRetrofitManager, fileSize, contentType)(this)
            }
        }.await()
        if (result is RetrofitResult.Success) {

            return result.value
        }


        return null
    }

    /**
     * Fetches one page of a session's shots and converts them to launch data. On failure it
     * returns a null summary with an empty list.
     */
    suspend fun fetchSimSessionFromAPI(
        clientKey: String,
        shotPage: Int = 1,
        shotsPerPage: Int = 20
    ): Pair<SimSessionSummaryAPIModelDTO?, List<FullLaunchDataDTO>> {

        val queryParams = HashMap<String, String>()

        queryParams["shot-page"] = shotPage.toString()
        // Values below 1 are raised to 1, so shotsPerPage = 0 is sent as "1". shotPage is sent as
        // given.
        queryParams["shots-per-page"] = (if (shotsPerPage < 1) 1 else shotsPerPage).toString()

        val result = coroutineScope {
            async {
                fetchSimSessionFromAPIRequest(clientKey, queryParams)
            }
        }.await()
        if (result is RetrofitResult.Success) {

            val response = result.value
            val summary = response.summary
            // The whole response goes to SolriNoUtil for conversion, while the summary is taken
            // from it unchanged.
            val launchDTOs = SolriNoUtil.convertSimSessionAPIModelToFullLaunchDataDTO(response)

            val pairValues = Pair(summary, launchDTOs)

            debug(TAG, "fetchSimSessionFromAPI launchDTOs=$pairValues")

            return pairValues
        }

        return Pair(null, emptyList())

    }

    /**
     * Only NetworkNotAvailableException and UnknownHostException are swallowed here; any other
     * exception thrown by the request propagates to the caller.
     */
    suspend fun fetchSimSessionSummaries(
        page: Int = 1,
        perPage: Int = 20): SimSessionSummariesAPIModelDTO {

        val queryParams = HashMap<String, String>()

        // Unlike fetchSimSessionFromAPI, these keys are "page" and "per-page", and perPage is
        // passed without clamping.
        queryParams["page"] = page.toString()
        queryParams["per-page"] = perPage.toString()

        try {
            val result = coroutineScope {
                async {
                    fetchSimSessionSummariesRequest(queryParams)
                }
            }.await()
            // A non-Success result falls through to the empty summaries object below, the same as
            // a swallowed network exception.
            if (result is RetrofitResult.Success) {
                debug(TAG, "fetchSimSessionSummaries:response= " + result.value)
                return result.value
            }
        } catch(e: NetworkNotAvailableException) {
            // eat it
        } catch (e: UnknownHostException) {
            // eat it
        }

        // On failure, return an empty summaries object with no sessions in it.
        return SimSessionSummariesAPIModelDTO(
            pageNumber = 0,
            rowsPerPage = 0,
            simSessionSummaries = emptyList(),
            totalRows = 0
        )
    }

    /**
     * Returns the shot on Success. An Error is logged with its status code before null is
     * returned, and any other result returns null without a log.
     */
    suspend fun fetchSimShotBySessionClientKeyAndShotClientKey(
        clientKey: String,
        shotKey: String): SimShotApiModelDTO? {

        val result = coroutineScope {
            async {
                FetchSimShotBySessionAndShotKeyDeferred(this@SolriNoRetrofitManager, clientKey, shotKey)(this)
            }
        }.await()
        if (result is RetrofitResult.Success) {
            return result.value

        } else if (result is RetrofitResult.Error) {
            error(TAG, "Error response from " +
                    "fetchSimShotBySessionClientKeyAndShotClientKey response.responseCode=" +
                    result.statusCode)

        }

        return null
    }

    /**
     * Builds shot DTOs from the locally stored launch data and a session summary from the stored
     * session entity, then sends both in one request. It returns null only when no session entity
     * exists for clientKey; otherwise it returns the request result, successful or not.
     */
    suspend fun saveSimSession(clientKey: String): RetrofitResult<SimSessionApiModelDTO>? {


        // The launch data is read before the session entity is checked, so the shot DTOs are built
        // even when the method then returns null.
        val launchDataList = SolriNoSessionManager.getInstance().getLaunchDataList(clientKey)

        val simShotDTOs = launchDataList.map {
            // Swing times are divided by 1000 before sending, and each shot's sessionDate is the
            // time of this call. videoMediaId carries the UUID only when isPendingVideoUpload is
            // false; it is null both while an upload is pending and when the flag itself is null.
            SimShotApiModelDTO(
                apexHeight = it.unityShotDataDTO?.apexHeight,
                attackAngle = it.clubDataDTO?.attackAngle?.toDouble(),
                backSwingTime = it.backSwingTime?.div(1000),
                ballSpeed = it.ballDataDTO?.ballSpeed,
                carryDeviationAngle = it.unityShotDataDTO?.carryDeviationAngle,
                carryDeviationDistance = it.unityShotDataDTO?.carryDeviationDistance,
                carryDistance = it.unityShotDataDTO?.carryDistance,
                clubAngleFace = it.clubDataDTO?.clubAngleFace?.toDouble(),
                clubHeadSpeed = it.clubDataDTO?.clubHeadSpeed?.toDouble(),
                clubId = it.clubId,
                clubPathAngle = it.clubDataDTO?.clubAnglePath?.toDouble(),
                downswingTime = it.downSwingTime?.div(1000),
                launchDirectionAngle = it.ballDataDTO?.launchDirection,
                sessionDate = DateTime.now().toString(),
                shotNote = it.shotNotes,
                createdById = UserBizMgr.getSignedInUserProfileIDFromCache(),
                shotNumber = it.shotNumber,
                shotTime = DateTime(it.shotTime).toString(),
                clientSessionKey = it.clientSessionKey,
                clientShotKey = it.clientShotKey,
                smashFactor = it.unityShotDataDTO?.smashFactor,
                spinAxisAngle = it.ballDataDTO?.spinAxis,
                spinRate = it.ballDataDTO?.totalSpin,
                swingTempo = it.unityShotDataDTO?.swingTempo,
                totalDeviationAngle = it.unityShotDataDTO?.totalDeviationAngle,
                totalDeviationDistance = it.unityShotDataDTO?.totalDeviationDistance,
                totalDistance = it.unityShotDataDTO?.totalDistance,
                launchAngle = it.ballDataDTO?.launchAngle,
                backSwingLength = it.backStrokeLength,
                forwardSwingLength = it.forwardStrokeLength,
                targetBackswingTime = it.targetBackswingTime,
                targetDownswingTime = it.targetDownswingTime,
                targetTempo = it.targetTempo,
                targetCarryDist = it.targetCarryDist,
                targetTotalDist = it.targetTotalDist,
                targetLineAngle = it.unityShotDataDTO?.targetLineAngle,
                targetDistance = it.unityShotDataDTO?.targetDistance,

                shotTag = it.shotTag?.let { shotTagRating ->
                    val drsTag = SolriNoShotTagEnumConverter.fromShort(shotTagRating)

                    // only put a tag in the DTO if the tag is non-null and is NOT the DB 'unmarked'
                    // type.
                    with(drsTag) {
                        // A short that does not convert, or converts to UNMARKED, sends no tag at
                        // all; any other tag is sent as its enum constant name.
                        if (this == null || this == SolriNoShotTagEnum.UNMARKED) {
                            null
                        } else {
                            name
                        }
                    }

                },
                videoMediaId = it.isPendingVideoUpload?.let { pending -> if (pending) null else it.videoMediaUUID },
                spinCalculationMode = it.ballDataDTO?.spinCalculationType?.name,
                simBallType = it.ballDataDTO?.golfBallType?.name,
                weatherTemperature= it.weatherConditionsDTO?.temperature,
                weatherHumidity= it.weatherConditionsDTO?.humidity,
                weatherPressure= it.weatherConditionsDTO?.airPressure,
                syncStatus = null
            )
        }

        //Session level data
        val sessionEntity = SolriNoSessionManager.getInstance().getSessionEntity(clientKey)
            ?: return null
        // The end time may be null; that case is handled after the DTO is built.
        val endTime = sessionEntity.sessionEndTime
        // Collects the distinct non-null club ids of the shots; for example, club ids 3, 3, 7 and
        // null give the set {3, 7}.
        val prSet: Set<Long> = simShotDTOs.mapNotNull { it.clubId }.toSet()
        // Missing values get defaults here: name becomes "" and numShots becomes 0.
        val simSessionFromAPIDto = SimSessionSummaryAPIModelDTO(
                clientKey = sessionEntity.clientSessionKey,
                solriNoId = sessionEntity.solriNoId,
                clubIds = prSet.toList(),
                courseName= sessionEntity.courseName,
                endTime= DateTime(endTime).toString(),
                hasVideo= sessionEntity.hasVideo,
                name= sessionEntity.name ?: "",
                numShots= sessionEntity.numShots ?: 0,
                scorecardId= sessionEntity.scorecardId,
                startTime= DateTime(sessionEntity.sessionStartTime).toString(),
        type= sessionEntity.type,
        timezone = sessionEntity.timezone)

        // A session with no stored end time is sent with the current time as its end time.
        if (endTime == null) {
            simSessionFromAPIDto.endTime = DateTime.now().toString()
        }

        // Unlike most callers here, the RetrofitResult is returned as is, so the caller must check
        // for Success.
        val result = coroutineScope {
            async {
                saveSimSessionResult(simShotDTOs, simSessionFromAPIDto)
            }
        }.await()

        return result
    }

    /**
     * Sends a PATCH for one shot containing one operation for each non-null argument; arguments
     * left null do not change the shot. For example, clubId = 5 and shotNotes = "x" give two
     * REPLACE operations, one for the club id path and one for the note path.
     */
    suspend fun updateShotDetails(
        clientSessionKey: String,
        clientShotKey: String,
        clubId: Long? = null,
        videoMediaUUID: String? = null,
        shotTagRating: String? = null,
        shotNotes: String? = null,
    ): Boolean {

        // The order of operations follows the order of the checks below: club, video, rating,
        // note.
        val operations: MutableList<PatchOperationDTO> = ArrayList()

        clubId?.let {
            operations += PatchOperationDTO(
                op = SolriNoEndpoints.PatchOp.REPLACE.op,
                path = SolriNoEndpoints.PatchPath.CLUB_ID.path,
                value = it
            )
        }

        videoMediaUUID?.let {
            operations += PatchOperationDTO(
                op = SolriNoEndpoints.PatchOp.REPLACE.op,
                path = SolriNoEndpoints.PatchPath.VIDEO.path,
                value = it
            )
        }

        shotTagRating?.let {
            // null out the rating if the input is of type unmarked
            operations += if (it == "UNMARKED") {
                PatchOperationDTO(
                    op = SolriNoEndpoints.PatchOp.REMOVE.op,
                    path = SolriNoEndpoints.PatchPath.RATING.path,
                    value = null
                )
            } else {
                PatchOperationDTO(
                    op = SolriNoEndpoints.PatchOp.REPLACE.op,
                    path = SolriNoEndpoints.PatchPath.RATING.path,
                    value = it
                )
            }
        }

        shotNotes?.let {
            operations += PatchOperationDTO(
                op = SolriNoEndpoints.PatchOp.REPLACE.op,
                path = SolriNoEndpoints.PatchPath.NOTE.path,
                value = it
            )
        }

        // When every optional argument is null, the list is empty and the patch is still sent.
        val patchApiDTO = PatchApiDTO(operations = operations.toList())

        val result = coroutineScope {
            async {
                updateShotDetailsResult(clientSessionKey, clientShotKey, patchApiDTO)
            }
        }.await()
        // isSuccess is logged before the 410 check, so a 410 result is logged as success=false
        // even though the method returns true.
        val isSuccess = result is RetrofitResult.Success
        debug(TAG, "updateShotDetails: success=$isSuccess, response= $result")
        // a shot that is already gone counts as updated
        if (result is RetrofitResult.Error && result.statusCode == 410) {
            return true
        }
            return isSuccess
        }

        /**
         * Posts the file as a multipart form to uploadURL using a separate storage service, not
         * the golf API endpoint. The form fields from fieldsMap come first, in the map's iteration
         * order, followed by a "key" part and then the file.
         */
        suspend fun uploadVideoClip(
            filePath: String,
            uploadURL: String,
            key: String,
            fieldsMap: Map<String, String>
        ): RetrofitResult<Unit> {

            val dataPart = LinkedHashMap<String, RequestBody>()

            val partMediaType = "multipart/form-data".toMediaType()
            for ((key1, value) in fieldsMap) {
                dataPart[key1] = value.toRequestBody(partMediaType)
            }
            dataPart["key"] = key.toRequestBody(partMediaType)
            val file = FileUtils.getFile(filePath)
            // The file part is sent under the form name "file" with the file's own name and the
            // video/mp4 media type.
            val requestFile = file.asRequestBody("video/mp4".toMediaTypeOrNull())
            val uploadFilePart = MultipartBody.Part
                .createFormData("file", file.name, requestFile)
            // A new service instance is created on each upload; it is not cached like
            // retroFitService.
            val service = RetroS3ServiceGenerator()
                .retrofit.create(VideoFileUploadDownloadService::class.java)
            return coroutineScope {
                async {
                uploadVideoClipResult(service, uploadURL, dataPart, uploadFilePart)
            }

            }.await()
        }

    /**
     * API call to get a single simSession by client key from GCS
     * @param clientKey client key of the session
     * @param options Additional URL parameters
     * @return The api call response SimSessionApiModelDTO or its failure.
     */
    private suspend fun fetchSimSessionFromAPIRequest(clientKey: String,
                               options: HashMap<String, String>): RetrofitResult<SimSessionApiModelDTO> =
        safeApiResult {
            retroFitService.getSimSessionByClientKey(clientKey, options)
        }


    /**
     * Called to bulk fetch Sim session summaries.
     * @param options Additional URL parameters
     * @return The api call response SimSessionSummariesAPIModelDTO
     */
    private suspend fun fetchSimSessionSummariesRequest(options: HashMap<String, String>):
            RetrofitResult<SimSessionSummariesAPIModelDTO> =
        safeApiResult {
            retroFitService.getSimSessionSummaries(options)
        }

    /**
     * Called to delete a single simShot from GCS
     * @param clientKey client key of the shot
     * @param shotKey key of the shot
     * @return Result of the api call
     */
    private suspend fun deleteSimShotByClientKeyFromGCSJob(clientKey: String, shotKey: String): RetrofitResult<Any> =
        safeApiResult {
            retroFitService.deleteSimShotByClientKey(clientKey, shotKey)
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
    private suspend fun downloadVideoClipJob(clientKey: String, shotNumber: Int, context: Context): String? =
        withContext(Dispatchers.IO) {
        // The download URL may be null for two reasons:
        //   1. Shot number not found in Local DB
        //   2. Server has null value as the download URL
        // Either way, no download is attempted
        var downloadPath: String? = null
        // The media UUID is looked up by shot number and client key. When none is found, the whole
        // block is skipped and null is returned without any network call.
        SolriNoSessionManager.database.getSolriNoShotStatsDAO()
            .getVideoMediaUuid(shotNumber, clientKey)?.let { shotUuid ->
                debug("DRRetrofitManager", "UUID for shot number $shotNumber is $shotUuid")

                // Reuses getSimSessionVideoDownloadUrl with a one-element array and uses only the
                // first returned entry; an empty list or a null URL stops here with a null result.
                val downloadUrl: String? = getSimSessionVideoDownloadUrl(arrayOf(shotUuid))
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
                    // The call is executed synchronously, which this method allows because it
                    // already runs on the IO dispatcher.
                    val requestCall = videoClipService.downloadVideoClip(it)
                    try {
                        // A null response body makes writeResponseBodyToDisk throw on its non-null
                        // assertion, and the catch below turns that into a null result.
                        requestCall?.execute()?.let { body ->
                            val localPath = context.getExternalFilesDir(null)
                                ?.absolutePath +
                                    "/TMVideoClip-" +
                                    "$clientKey-$shotNumber.mp4"

                            // The path is set before writing so the finally block can see it, and
                            // it is cleared again if writing fails. For client key "abc" and shot
                            // 3, the file name is "TMVideoClip-abc-3.mp4" inside the external
                            // files directory.
                            downloadPath = localPath
                            if (writeResponseBodyToDisk(body.body(), localPath)) {
                                debug("DRRetrofitManager", "downloadVideoClip: video download success, " +
                                        "path = $localPath")
                            } else {
                                debug("DRRetrofitManager", "downloadVideoClip: video download failed, did " +
                                        "not write to disk")
                                downloadPath = null
                            }
                        }
                    } catch (e: Exception) {
                        error("DRRetrofitManager", "downloadVideoClip: video download failed e=$e")
                        downloadPath = null
                    } finally {
                        // Only a path that survived both the write and the exception handling is
                        // saved on the shot through the session manager.
                        downloadPath?.let { videoPath ->
                            debug("DRRetrofitManager", "downloadVideoClip: Download file successful. " +
                                    "Path = $videoPath")
                            SolriNoSessionManager.getInstance().updateVideoClipPath(shotNumber, clientKey, videoPath)
                        }
                    }
                }
            }


        // Returns the saved path, or null when no download took place or it failed.
        downloadPath
    }

    companion object {

        /**
         * Holds the shared manager; it is null until getInstance first runs and again after
         * onSignOut.
         */
        private var mInstance: SolriNoRetrofitManager? = null

        @JvmStatic
        fun getInstance(): SolriNoRetrofitManager {
            if (mInstance == null) {
                mInstance = SolriNoRetrofitManager()
            }
            // The cast is needed because the compiler does not smart-cast a mutable companion
            // property after the null check.
            return mInstance as SolriNoRetrofitManager
        }

        /**
         * Used as the log tag by the other members of this class.
         */
        internal const val TAG = "DRRetrofitManager"

        /**
         * Clearing the instance makes the next getInstance build a new manager, whose endpoint is
         * then created again on its first use.
         */
        fun onSignOut() {
            mInstance = null
        }
    }
}
