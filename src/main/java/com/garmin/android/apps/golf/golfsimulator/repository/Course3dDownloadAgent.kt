/*
 * Runs one course's 3D download from start to finish. It fetches the course details, queues each
 * hole's 3D zip and an optional green contours file on the Android DownloadManager, and checks the
 * files on disk once all of them succeed. It then downloads and saves the decryption key through
 * Course3dKeyManager and finally fetches satellite imagery before reporting completion. Status
 * goes to the Callback, mostly through cleanUpAndNotifyObserver, which finishes a cache cleanup
 * operation and cancels outstanding operations before notifying. A main-looper timeout, re-armed
 * on every in-progress update, ends a stalled download. DownloadManager completions must be passed
 * to onDownloadUpdate. downloadMissingDecryptionKey restores only the key.
 */
package com.garmin.android.apps.golf.golfsimulator.repository

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.garmin.android.apps.golf.biz.managers.Course3dCacheBizMgr
import com.garmin.android.apps.golf.biz.managers.CourseCacheBizMgr
import com.garmin.android.apps.golf.biz.managers.GolfCourseBizMgr
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseSearchResultsDTO
import com.garmin.android.apps.golf.dto.omt.HoleDTO
import com.garmin.android.apps.golf.dune.DuneUtil
import com.garmin.android.apps.golf.golfsimulator.setup.HoleMap3DPlayMode
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.util.trace
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.apps.golf.v3.worker.PremiumMapWorker
import com.garmin.android.library.backgroundtaskmanagement.BaseBizManager
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.camat.map.download.CourseImageryDownloadState
import com.garmin.proto.generated.GDIInternationalGolf
import java.io.File
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Wrapper to download the data files for specified course and play mode */
class Course3dDownloadAgent(
    private val appContext: Context,
    val playMode: HoleMap3DPlayMode,
    private val courseIds: IntArray?,
    private val callback: Callback
) : Course3dKeyManager.Callback {

    /**
     * Also read by DownloadMissingGreenContourDecryptionKeyListener for its log lines; logPrefix
     * extends it with the instance hash and course id.
     */
    val logTag = "Course3dDownloadAgent"
    /**
     * Multiplied by 1000 for postDelayed, so progressRunnable fires after 60 000 ms without a
     * handled progress update.
     */
    internal val timeoutSeconds: Int = 60
    // removeCallbacks drops only what this same Handler posted
    private val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * System DownloadManager; every id in downloadIds and pendingRequests was returned by its
     * enqueue and is only meaningful to it.
     */
    private val downloadManager: DownloadManager =
        appContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    private val course3dCacheBizMgr = Course3dCacheBizMgr()
    private val courseCacheBizMgr = CourseCacheBizMgr()

    /**
     * Stays -1 until the secondary constructor, fetchCourseDetail or downloadMissingDecryptionKey
     * sets it. It names every status, cache folder, imagery call and cleanup made by this agent.
     */
    internal var courseGlobalId: Int = -1

    /**
     * Kept so the cleanup completion can cancel a running imagery download.
     */
    private var satelliteImageryJob: Job? = null

    /**
     * Replaced each time a key download starts. cancelDownload reads it to cancel key and green
     * contours operations, and the green contour listener uses it to fetch the contours key.
     */
    var keyManager: Course3dKeyManager? = null
    /**
     * Set to true the first time onDownloadUpdate handles an id that belongs to this agent.
     */
    internal val updateInProgress = AtomicBoolean(false)
    /**
     * 3D holes selected by downloadCourseFiles. The first hole's URL path identifies the key to
     * download, and a non-empty list makes notifyCourseDownloadComplete save the course to the 3D
     * cache.
     */
    private val holes = mutableListOf<HoleDTO>()

    /**
     * Set by the details fetch's onResults or by downloadMissingDecryptionKey. Reading it before
     * that throws UninitializedPropertyAccessException, which notifyCourseDownloadComplete
     * catches.
     */
    internal lateinit var golfCourseDetails: GolfCourseDetailsDTO
    /**
     * Set by either start method or downloadMissingDecryptionKey, then filled from the details by
     * applyCourseDetails.
     */
    internal lateinit var golfCourse: GolfCourseDTO
    /**
     * Filled only from a non-empty String result of fetchBriviVanDownloadPath. While it is null,
     * no green contours file is queued and the key manager gets no contours URL.
     */
    var briviVanDownloadUrl: String? = null

    /**
     * Operation ids follow one rule: -1 means nothing outstanding, each listener's onComplete
     * resets its own id, and the cleanup completion cancels every id that is not -1.
     */
    private var courseDetailsJobId: Long = -1
    private var cityStateJobId: Long = -1
    private val courseCacheJobId: Long = -1
    private var protobufMapJobId: Long = -1
    private var doglegInfoJobId: Long = -1
    private val imageryJobId: Long = -1
    private val pendingJobIdQ: Long = -1
    private var cleanUpJobId: Long = -1
    /**
     * Public so DownloadMissingGreenContourDecryptionKeyListener can reset it when its path fetch
     * completes.
     */
    var briviVanJobId: Long = -1

    /**
     * IO scope for the imagery download and for DuneUtil's cancel call.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /** Callback listener for update download status. */
    interface Callback {
        // Receives every status this agent reports; courseId is the id the status was created for.
        fun onDownloadStatusChanged(courseId: Int, downloadStatus: Course3dDownloadStatus)
    }

    /**
     * Uses the regular play mode and no hole filter, so every hole with a 3D URL is fetched. The
     * id is set early so that cancel and timeout statuses carry it before any start call.
     */
    constructor(
        appContext: Context,
        callback: Callback,
        courseGlobalId: Int)
            : this(appContext, HoleMap3DPlayMode.HTH_REGULAR, null, callback) {
        this.courseGlobalId = courseGlobalId
    }

    // Fallback when DownloadManager stops reporting progress
    private val progressRunnable =
        Runnable {
            // kill running download manager jobs
            cancelDownloadRequests()

            // update download status
            cleanUpAndNotifyObserver(
                Course3dDownloadStatus.create(courseGlobalId, Course3dDownloadStatus.HoleErrors.DOWNLOAD_TIMEOUT)
            )
        }

    /**
     * Only logs the outcome and clears protobufMapJobId; the fetched map data is not read here.
     */
    private val protobufMapDataListener = object : BizOperation.BizOperationResultListener<Any> {
        override fun onComplete(id: Long, status: BizOperation.OperationStatus) {
            val tag = "mFetchCourseProtobufMapDataListener:"
            protobufMapJobId = -1
            if (status == BizOperation.OperationStatus.SUCCESS) {
                debug(logTag, "$tag Successfully downloaded and cached Protobuf map data for course")
            } else {
                // Failed fetching course Protobuf map data.
                error(logTag, "$tag Failed to download protobuf map data for course. Status: $status")
            }
        }

        // Results are not used by this agent.
        override fun onResults(id: Long, source: BizOperation.ResultSource, data: Any) {
        }
    }

    /**
     * Same pattern as protobufMapDataListener: log and clear doglegInfoJobId; the outcome does not
     * affect the reported status.
     */
    private val doglegInfoListener = object : BizOperation.BizOperationResultListener<Any> {
        override fun onComplete(id: Long, status: BizOperation.OperationStatus) {
            val tag = "mFetchCourseDoglegLineInfoFromOmtListener:"
            doglegInfoJobId = -1
            if (status == BizOperation.OperationStatus.SUCCESS) {
                debug(logTag, "$tag Successfully downloaded and cached Course Dogleg Line and Green radii info.")
            } else {
                // Failed fetching Dogleg and Green radii info
                error(logTag, "$tag failed to download course dogleg lines and green radii info. Status: $status")
            }
        }

        override fun onResults(id: Long, source: BizOperation.ResultSource, data: Any) {
        }
    }

    /**
     * Every DownloadManager id queued by this agent. onDownloadUpdate ignores ids not listed, and
     * the whole list is queried together, so overall success needs every file finished.
     */
    internal val downloadIds: MutableList<Long> = mutableListOf()
    /**
     * Each queued id paired with its request, so a download paused for retry can be queued again
     * with the same request. Successful ids are removed, and onDownloadUpdate only queries for ids
     * still present. Writers lock on this.
     */
    internal val pendingRequests: MutableList<Pair<Long, DownloadManager.Request>> = mutableListOf()

    /**
     * Callback on key download complete.
     * @param succeeded <code>true</code> if key is downloaded and saved successfully, otherwise <code>false</code>
     */
    override fun onResult(succeeded: Boolean) {
        // A saved key moves on to the imagery stage. A failure ends the download with code 2017
        // through cleanup, which also cancels any outstanding operations.
        if (succeeded) {
            debug(logTag, "The encryption key for course ID: $courseGlobalId, has been successfully encrypted and saved!")
            startSatelliteImageryDownload()
        }
        else {
            debug(logTag, "Fail to save encryption key for course ID: $courseGlobalId !")
            cleanUpAndNotifyObserver(Course3dDownloadStatus.create(courseGlobalId, 2017))
        }
    }

    /**
     * Cancel to download table data
     * @param playState required download state
     * @param errorCode required error code
     */
    fun cancelDownload(playState: Int, errorCode: Int) {
        // States 4 and 3 both stop the DownloadManager jobs and any key or contours operation.
        // State 4 reports a status built with progress -1 and the given code, while state 3 builds
        // it with create. Any other state is only logged and nothing is cancelled.
        when (playState) {
            4 -> {
                cancelDownloadRequests()
                keyManager?.let {
                    val updatedIt: BaseBizManager = it.golfCourseBizMgr
                    // -1L means the key manager has no outstanding operation of that kind; the
                    // others are cancelled through its golfCourseBizMgr.
                    if (it.keyDownloadId != -1L) {
                        updatedIt.cancel(it.keyDownloadId)
                    }
                    if (it.briviVanDownloadId != -1L) {
                        updatedIt.cancel(it.briviVanDownloadId)
                    }
                }
                val status = Course3dDownloadStatus(courseGlobalId, 4)
                status.progress = -1f
                status.errorCode = errorCode
                cleanUpAndNotifyObserver(status)
            }
            3 -> {
                cancelDownloadRequests()
                keyManager?.let {
                    val updatedIt: BaseBizManager = it.golfCourseBizMgr
                    if (it.keyDownloadId != -1L) {
                        updatedIt.cancel(it.keyDownloadId)
                    }
                    if (it.briviVanDownloadId != -1L) {
                        updatedIt.cancel(it.briviVanDownloadId)
                    }
                }
                cleanUpAndNotifyObserver(Course3dDownloadStatus.create(courseGlobalId, errorCode))
            }
            else -> {
                debug(logTag, "Invalid state for canceling download!")
            }
        }
    }

    // Helper functions

    private fun cancelDownloadRequests() {
        // All ids are removed in one DownloadManager.remove call, and an empty list skips the
        // call. The list itself is kept; the cleanup completion clears it.
        debug(logPrefix(), "[cancelDownloadRequests] trying to cancel DownloadManager jobs for $courseGlobalId")
        if (downloadIds.isNotEmpty()) {
            val downloadIdsArray = downloadIds.toLongArray()
            downloadManager.remove(*downloadIdsArray)
            debug(logPrefix(), "[cancelDownloadRequests] removed DownloadManager jobs for $courseGlobalId")
        }
        // The in-progress imagery download is cancelled on the IO scope, even when no
        // DownloadManager job existed.
        coroutineScope.launch {
            DuneUtil.cancelInProgressDownload(courseGlobalId)
        }
    }

    /**
     * Removes the timeout first so it cannot fire during cleanup. The cache is cleared only for a
     * failed state (3). The observer hears the status only inside the cleanup operation's
     * onComplete, whatever that operation's status is.
     */
    private fun cleanUpAndNotifyObserver(downloadStatus: Course3dDownloadStatus) {
        trace(logPrefix(), "[cleanUpAndNotifyObserver] courseGlobalId=$courseGlobalId")

        timeoutHandler.removeCallbacks(progressRunnable)
        // state 3 means the download failed
        val cleanCache = downloadStatus.downloadState == 3
        cleanUpJobId =
            course3dCacheBizMgr.cleanUpDownload(
                appContext,
                courseGlobalId,
                cleanCache,
                BizOperation.Priority.DEFAULT_PRIORITY,
                object : BizOperation.BizOperationResultListener<Any> {
                    override fun onComplete(
                        operationHandle: Long,
                        operationStatus: BizOperation.OperationStatus
                    ) {
                        // Reset before the cancel checks below, so the cleanup operation is not
                        // cancelled from its own completion.
                        cleanUpJobId = -1
                        if (courseDetailsJobId != -1L) {
                            BizOperationManager.instance.cancelOperation(courseDetailsJobId)
                        }
                        if (cityStateJobId != -1L) {
                            BizOperationManager.instance.cancelOperation(cityStateJobId)
                        }
                        if (courseCacheJobId != -1L) {
                            BizOperationManager.instance.cancelOperation(courseCacheJobId)
                        }
                        if (protobufMapJobId != -1L) {
                            BizOperationManager.instance.cancelOperation(protobufMapJobId)
                        }
                        if (doglegInfoJobId != -1L) {
                            BizOperationManager.instance.cancelOperation(doglegInfoJobId)
                        }
                        if (imageryJobId != -1L) {
                            BizOperationManager.instance.cancelOperation(imageryJobId)
                        }
                        if (pendingJobIdQ != -1L) {
                            BizOperationManager.instance.cancelOperation(pendingJobIdQ)
                        }
                        if (cleanUpJobId != -1L) {
                            BizOperationManager.instance.cancelOperation(cleanUpJobId)
                        }
                        if (briviVanJobId != -1L) {
                            BizOperationManager.instance.cancelOperation(briviVanJobId)
                        }
                        // Stops a running imagery coroutine so it cannot report after this final
                        // status.
                        satelliteImageryJob?.cancel()
                        satelliteImageryJob = null

                        // Clearing these makes any later DownloadManager completion for these ids
                        // take the "not mine" path in onDownloadUpdate.
                        downloadIds.clear()
                        pendingRequests.clear()
                        notifyObserver(courseGlobalId, downloadStatus)
                    }

                    override fun onResults(
                        operationHandle: Long,
                        source: BizOperation.ResultSource,
                        data: Any
                    ) {}
                }
            )
    }

    /**
     * Builds a success status (state 2, progress 1) carrying both DTOs. If either DTO was never
     * set, or saving to the cache throws, the catch reports success without DTOs instead.
     */
    internal fun notifyCourseDownloadComplete() {
        info(logTag, "Course download fully completed (including satellite imagery) for course: $courseGlobalId")
        val downloadStatus = try {
            Course3dDownloadStatus(courseGlobalId, 2).apply {
                progress = 1f
                courseDto = golfCourse
                courseDetailsDto = golfCourseDetails
                // A course whose 3D files were fetched is kept as a downloaded 3D course: the
                // course lists and the simulator's update check find it there.
                if (holes.isNotEmpty()) {
                    course3dCacheBizMgr.saveCourseToCache(
                        appContext, golfCourse, golfCourseDetails, BizOperation.Priority.DEFAULT_PRIORITY, null
                    )
                }
            }
        } catch (e: Exception) {
            warn(logTag, "No DTOs for course: $courseGlobalId")
            Course3dDownloadStatus(courseGlobalId, 2).apply {
                progress = 1f
                courseDto = null
                courseDetailsDto = null
            }
        }

        // Routed through cleanup, so state 2 keeps the cache and the observer is notified once
        // cleanup completes.
        cleanUpAndNotifyObserver(downloadStatus)
    }

    /**
     * Restores the decryption key of a course from its details.
     * @param golfCourseDetailsDTO course details
     * @param play3d flag handed to the key manager
     * @param downloadBriviVan fetch the green contours download path before the key
     */
    fun downloadMissingDecryptionKey(
        golfCourseDetailsDTO: GolfCourseDetailsDTO,
        play3d: Boolean,
        downloadBriviVan: Boolean
    ) {
        // The course DTO starts blank and is filled from the details, so the key flow does not
        // need a prior course lookup.
        golfCourseDetails = golfCourseDetailsDTO
        golfCourse = GolfCourseDTO()
        courseGlobalId = golfCourseDetailsDTO.GlobalLayoutId.toInt()
        applyCourseDetails(golfCourseDetailsDTO)
        val courseId = golfCourseDetailsDTO.GlobalLayoutId.toInt()
        val buildId = golfCourseDetailsDTO.BuildId
        // No holes, or a first hole with no 3D URL, returns here without any callback; URL below
        // throws MalformedURLException for an unparsable address.
        val imageUrl = golfCourseDetailsDTO.Holes.firstOrNull()?.ImageUrl3D ?: return
        val path: String = URL(imageUrl).path
        // The manager reports back through onResult, because this agent is its callback.
        val manager = Course3dKeyManager(appContext, this)
        keyManager = manager
        // With green contours, the key download waits for the path fetch. Its URL comes from
        // onResults and stays null if no non-empty String arrived; the fetch status is only
        // logged.
        if (downloadBriviVan) {
            briviVanJobId = GolfCourseBizMgr().fetchBriviVanDownloadPath(
                appContext,
                buildId,
                courseId,
                BizOperation.Priority.UI_PRIORITY,
                object : BizOperation.BizOperationResultListener<Any> {
                    override fun onComplete(
                        operationHandle: Long,
                        operationStatus: BizOperation.OperationStatus
                    ) {
                        briviVanJobId = -1
                        debug(logTag, "downloadMissingDecryptionKey: fetchBriviVanDownloadPath.onComplete: status=$operationStatus")
                        val currentKeyManager = keyManager
                        if (currentKeyManager != null) {
                            currentKeyManager.downloadAndSaveKey(
                                courseId.toString(),
                                path,
                                briviVanDownloadUrl,
                                play3d
                            )
                        } else {
                            // Without a key manager the key cannot be fetched, so the download
                            // ends as a failed key save.
                            onResult(false)
                        }
                    }

                    override fun onResults(
                        operationHandle: Long,
                        source: BizOperation.ResultSource,
                        data: Any
                    ) {
                        debug(logTag, "downloadMissingDecryptionKey: fetchBriviVanDownloadPath.onResults: data=$data")
                        if (data is String && data.isNotEmpty()) {
                            briviVanDownloadUrl = data
                        }
                    }
                })
            return
        }
        // Without green contours, the key is requested at once and no contours URL is passed.
        manager.downloadAndSaveKey(courseId.toString(), path, null, play3d)
    }

    /**
     * For example "Course3dDownloadAgent_12345 (678)"; the hash tells apart agents working on the
     * same course.
     */
    internal fun logPrefix(): String {
        return "${logTag}_${hashCode()} ($courseGlobalId)"
    }

    /**
     * Outside the weekly tournament, the course folder and the root course folder are checked. In
     * the tournament, root/holes and the tournament directory are checked.
     * Course3dFileManager.isDownloadComplete decides in both cases.
     */
    private fun isCourse3dCached(): Boolean {
        return if (playMode != HoleMap3DPlayMode.HTH_WEEKLY_TOURNAMENT) {
            val courseFolder = File(Course3dFileManager.getCoursePath(courseGlobalId))
            val holesFolder = File(Course3dFileManager.getRootCoursePath(courseGlobalId))
            Course3dFileManager.isDownloadComplete(holesFolder, courseFolder)
        } else {
            val holesPath = "${Course3dFileManager.getRootCoursePath(courseGlobalId)}${File.separator}holes"
            val tournamentFolder = File(Course3dFileManager.getTournamentDir())
            Course3dFileManager.isDownloadComplete(File(holesPath), tournamentFolder)
        }
    }

    private fun notifyObserver(courseGlobalId: Int, downloadStatus: Course3dDownloadStatus) {
        trace(logPrefix(), "[notifyObserver] downloadStatus=$downloadStatus")
        callback.onDownloadStatusChanged(courseGlobalId, downloadStatus)
    }

    /**
     * Only ids this agent queued are handled, and only while still pending. The status query
     * covers all of this agent's ids, so the result is for the whole course, not for the single
     * id.
     */
    fun onDownloadUpdate(downloadRequestId: Long) {
        trace(logPrefix(), "[onDownloadUpdate] handling update for downloadId=$downloadRequestId")

        if (downloadIds.contains(downloadRequestId)) {
            updateInProgress.getAndSet(true)
            // Same lock as enqueueCourseFiles and removePendingRequest. queryDownloadStatus takes
            // it again inside, which is allowed because Kotlin's synchronized is reentrant.
            synchronized(this) {
                pendingRequests
                    .find { it.first == downloadRequestId }
                    ?.let {
                        timeoutHandler.removeCallbacks(progressRunnable)
                        debug(logPrefix(), "[onDownloadUpdate] checking download status for downloadId=$downloadRequestId")
                        // Example: three files, one reported successful, gives state 1 with
                        // progress 33.33.
                        val downloadStatus = queryDownloadStatus(*downloadIds.toLongArray())
                        when (downloadStatus.downloadState) {
                            // successful
                            2 -> {
                                // Success from DownloadManager still needs the files to be
                                // complete on disk. Then the key is fetched using the first hole's
                                // URL path, with the play3d flag false only in the weekly
                                // tournament.
                                if (isCourse3dCached() == true) {
                                    if (holes.firstOrNull() != null) {
                                        val url = URL(holes.first().ImageUrl3D)
                                        keyManager = Course3dKeyManager(appContext, this)
                                        keyManager?.downloadAndSaveKey(
                                            courseGlobalId.toString(),
                                            url.path,
                                            briviVanDownloadUrl,
                                            (playMode != HoleMap3DPlayMode.HTH_WEEKLY_TOURNAMENT)
                                        ) ?: cleanUpAndNotifyObserver(
                                            Course3dDownloadStatus.create(courseGlobalId, 2017)
                                        )
                                    } else {
                                        // No 3D holes means no URL to derive the key from.
                                        cleanUpAndNotifyObserver(
                                            Course3dDownloadStatus.create(courseGlobalId, 2017)
                                        )
                                    }
                                } else {
                                    // DownloadManager reported success but the folder check
                                    // failed.
                                    cleanUpAndNotifyObserver(
                                        Course3dDownloadStatus.create(courseGlobalId, 2014)
                                    )
                                }
                            }
                            // failed
                            3 -> {
                                // A failed status from queryDownloadStatus has state 3, so the
                                // cleanup also clears the cache after the remaining jobs are
                                // removed.
                                cancelDownloadRequests()
                                cleanUpAndNotifyObserver(downloadStatus)
                            }
                            else -> {
                                // Still in progress: the status is reported and the timeout
                                // re-armed, since it was removed above.
                                notifyObserver(courseGlobalId, downloadStatus)
                                timeoutHandler.postDelayed(progressRunnable, timeoutSeconds * 1000L)
                            }
                        }
                    } ?: run {
                    // didn't find the request, so skip querying the status, move on
                    debug(logPrefix(), "[onDownloadUpdate] skipped checking for downloadId=$downloadRequestId")
                }
            }
        } else {
            debug(logPrefix(), "[onDownloadUpdate] downloadId=$downloadRequestId is not mine")
        }
    }

    /**
     * Inside this method, downloadIds is the vararg array and this.downloadIds is the field.
     * Starting from success, each cursor row is checked. Running and pending rows are only logged,
     * while paused rows count as unfinished and record their reason. Successful rows are counted
     * and leave pendingRequests. Any other status marks failure and stops the scan.
     */
    internal fun queryDownloadStatus(vararg downloadIds: Long): Course3dDownloadStatus {
        // returns status = SUCCESSFUL when course is fully downloaded
        // returns status = FAILED if any piece fails
        // else, return status = IN_PROGRESS with percent downloaded
        // 2 = successful, 3 = failed
        var downloadState = 2
        var reasonValue = -1
        var numDownloads = 0
        val query = DownloadManager.Query()
        query.setFilterById(*downloadIds)
        val cursor = downloadManager.query(query)

        if (cursor != null) {
            // for each download ID in array
            while (cursor.moveToNext()) {
                val columnIdIndex = cursor.getColumnIndex(DownloadManager.COLUMN_ID)
                val downloadId = cursor.getLong(columnIdIndex)
                val columnStatusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                val columnStatus = cursor.getInt(columnStatusIndex)
                val columnReasonIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
                val columnReason = cursor.getInt(columnReasonIndex)

                when (columnStatus) {
                    DownloadManager.STATUS_RUNNING -> debug(logPrefix(), "[queryStatus] $downloadId -> STATUS_RUNNING")
                    DownloadManager.STATUS_PENDING -> debug(logPrefix(), "[queryStatus] $downloadId -> STATUS_PENDING")
                    DownloadManager.STATUS_PAUSED -> {
                        debug(logPrefix(), "[queryStatus] $downloadId -> STATUS_PAUSED (${
                            when (columnReason) {
                                DownloadManager.PAUSED_QUEUED_FOR_WIFI -> "PAUSED_QUEUED_FOR_WIFI"
                                DownloadManager.PAUSED_WAITING_FOR_NETWORK -> "PAUSED_WAITING_FOR_NETWORK"
                                DownloadManager.PAUSED_WAITING_TO_RETRY -> "PAUSED_WAITING_TO_RETRY"
                                else -> "PAUSED_UNKNOWN"
                            }
                        })")

                        // Downloads waiting to retry are restarted manually
                        if (columnReason == DownloadManager.PAUSED_WAITING_TO_RETRY) {
                            // cancel the download ...
                            info(logPrefix(), "PAUSED_WAITING_TO_RETRY: Cancelling and restarting manually to prevent long delay")
                            // The new id is not in this call's array, so this pass cannot count it
                            // and reports progress instead of success.
                            downloadManager.remove(downloadId)
                            // ... and re-enqueue it
                            this.downloadIds.remove(downloadId)
                            pendingRequests.find { it.first == downloadId }?.let {
                                val request = it.second
                                removePendingRequest(downloadId)
                                val newDownloadId = downloadManager.enqueue(request)
                                synchronized(this) {
                                    this.downloadIds.add(newDownloadId)
                                    pendingRequests.add(Pair(newDownloadId, request))
                                }
                            }
                        }
                        // The last paused reason is returned as the progress status's errorCode.
                        reasonValue = columnReason
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        debug(logPrefix(), "[queryStatus] $downloadId -> STATUS_SUCCESSFUL")
                        numDownloads++
                        removePendingRequest(downloadId)
                    }
                    else -> {
                        debug(logPrefix(), "[queryStatus] $downloadId -> STATUS_FAILED (${
                            when (columnReason) {
                                DownloadManager.ERROR_CANNOT_RESUME -> "ERROR_CANNOT_RESUME"
                                DownloadManager.ERROR_DEVICE_NOT_FOUND -> "ERROR_DEVICE_NOT_FOUND"
                                DownloadManager.ERROR_FILE_ALREADY_EXISTS -> "ERROR_FILE_ALREADY_EXISTS"
                                DownloadManager.ERROR_FILE_ERROR -> "ERROR_FILE_ERROR"
                                DownloadManager.ERROR_HTTP_DATA_ERROR -> "ERROR_HTTP_DATA_ERROR"
                                DownloadManager.ERROR_INSUFFICIENT_SPACE -> "ERROR_INSUFFICIENT_SPACE"
                                DownloadManager.ERROR_TOO_MANY_REDIRECTS -> "ERROR_TOO_MANY_REDIRECTS"
                                DownloadManager.ERROR_UNHANDLED_HTTP_CODE -> "ERROR_UNHANDLED_HTTP_CODE"
                                else -> "ERROR_UNKNOWN"
                            }
                        })")
                        // Failure wins over everything: the reason becomes the status code and the
                        // remaining rows are not read.
                        downloadState = 3
                        reasonValue = columnReason
                        break
                    }
                }
            }
            cursor.close()

            if (downloadState == 2) {
                // Success needs a successful row for every queried id. For example, 4 ids with 4
                // successful rows gives success, but if only 3 rows come back the result is
                // progress 75.0.
                if (numDownloads == downloadIds.size) {
                    // All files are successfully downloaded!
                    debug(logPrefix(), "[queryStatus] overall_state=SUCCESS")
                    return Course3dDownloadStatus(courseGlobalId, 2).apply {
                        progress = 1f
                        courseDto = golfCourse
                        courseDetailsDto = golfCourseDetails
                    }
                }
            }
            return if (downloadState == 3) {
                // One of our downloads failed
                debug(logPrefix(), "[queryStatus] overall_state=EXCEPTION")
                // The DownloadManager error reason is passed on as the status code.
                Course3dDownloadStatus.create(courseGlobalId, reasonValue)
            } else {
                // Course is still downloading, send progress!
                debug(logPrefix(), "[queryStatus] overall_state=IN_PROGRESS")
                // Percent, not a fraction: 2 of 5 finished gives 40.0.
                val percentDownloaded = ((numDownloads * 100).toFloat() / downloadIds.size).toFloat()

                Course3dDownloadStatus(courseGlobalId, 1).apply {
                    progress = percentDownloaded
                    errorCode = reasonValue
                }
            }
        }
        else {
            // A null cursor is reported with state 2 instead of failure.
            return Course3dDownloadStatus(courseGlobalId, 2, 0)
        }
    }

    /**
     * Removes only the first pair with that id and does nothing when none matches.
     */
    private fun removePendingRequest(downloadId: Long) {
        synchronized(this) {
            val pendingRequest =  pendingRequests.find { it.first == downloadId }
            if (pendingRequest != null) {
                pendingRequests.remove(pendingRequest)
            }
        }
    }

    /**
     * Download course three dimension table data.
     * @param courseId course id
     */
    fun startCourseDownloadById(courseId: Int) {
        // The lookup decides where the course DTO comes from: a cached one is reused, otherwise a
        // blank one is used. In both cases details are fetched without a build id.
        trace(logPrefix(), "[start] processing course $courseId, playMode=${playMode}")

        PremiumMapWorker.scheduleDownload(courseId)
        Course3dRepository.retrieveCourseDTO(courseId, object : Course3dRepository.Course3dQueryCallback<GolfCourseDTO> { // load course dto
            override fun onFound(id: Int, cachedCourseDto: GolfCourseDTO) {
                golfCourse = cachedCourseDto
                fetchCourseDetail(id, null)
            }

            override fun onNotFound(id: Int) {
                golfCourse = GolfCourseDTO()
                fetchCourseDetail(id, null)
                // Runs alongside the details fetch and fills only City and State on the blank DTO,
                // from the result whose layout id matches.
                cityStateJobId = GolfCourseBizMgr().searchCoursesInSameClubByLocationAndCourseID(
                    appContext,
                    id,
                    BizOperation.Priority.UI_PRIORITY,
                    object : BizOperation.BizOperationResultListener<Any> {
                        override fun onComplete(
                            operationHandle: Long,
                            operationStatus: BizOperation.OperationStatus
                        ) {
                            cityStateJobId = -1
                        }

                        override fun onResults(
                            operationHandle: Long,
                            source: BizOperation.ResultSource,
                            data: Any
                        ) {
                            // Any result that is not GolfCourseSearchResultsDTO throws
                            // ClassCastException here.
                            val result = data as GolfCourseSearchResultsDTO
                            if (result.Courses != null) {
                                result.Courses.forEach {
                                    if (it.GlobalLayoutId == id) {
                                        golfCourse.City = it.City
                                        golfCourse.State = it.State
                                    }
                                }
                            }

                        }
                    })
            }
        })
    }

    /**
     * Download course three dimension table data.
     * @param golfCourse course object
     */
    fun startCourseDownload(golfCourse: GolfCourseDTO) {
        // The caller's DTO is used as is, and its build id selects which details build to fetch.
        trace(logPrefix(), "[start] processing course ${golfCourse.GlobalLayoutId}, playMode=${playMode}")
        this.golfCourse = golfCourse

        PremiumMapWorker.scheduleDownload(golfCourse.GlobalLayoutId)
        fetchCourseDetail(golfCourse.GlobalLayoutId, golfCourse.BuildId)
    }

    /**
     * On success this relies on onResults having already stored golfCourseDetails; otherwise
     * reading it in downloadCourseFiles throws.
     */
    private fun fetchCourseDetail(courseId: Int, buildId: Int?) {
        courseGlobalId = courseId
        courseDetailsJobId = GolfCourseBizMgr().fetchGolfCourse3dDetails(
            appContext,
            courseId,
            buildId,
            null,
            BizOperation.Priority.UI_PRIORITY,
            object : BizOperation.BizOperationResultListener<Any> {
                override fun onComplete(
                    operationHandle: Long,
                    operationStatus: BizOperation.OperationStatus
                ) {
                    courseDetailsJobId = -1
                    if (operationStatus == BizOperation.OperationStatus.SUCCESS) {
                        // The course's files are fetched as soon as details succeed; the key and
                        // then the imagery follow them (onDownloadUpdate). The dogleg and map data
                        // fetches run alongside; their listeners only log, so their outcome never
                        // changes the reported status.
                        downloadCourseFiles()

                        // fetch line and green radius drawing info for this course
                        doglegInfoJobId = GolfCourseBizMgr().fetchCourseDoglegInfoFromOMT(
                            appContext,
                            golfCourseDetails.GlobalLayoutId.toInt(),
                            golfCourseDetails.BuildId,
                            doglegInfoListener
                        )
                        protobufMapJobId =
                            GolfCourseBizMgr().fetchDeviceOMTCourseMapData(
                                appContext, null,
                                golfCourseDetails.GlobalLayoutId.toInt(),
                                golfCourseDetails.BuildId,
                                GDIInternationalGolf.MapType.MEDIUM_PLUS,
                                protobufMapDataListener
                            )
                    } else {
                        // Depends on the enum order of OperationStatus: ordinals 2, 3 and 4 map to
                        // 2001, 2002 and 2003, and any other ordinal maps to 2004. This is
                        // reported directly, without cleanup; no timeout has been posted yet at
                        // this point.
                        val operationStatusCode = when (operationStatus.ordinal) {
                            2 -> 2001
                            3 -> 2002
                            4 -> 2003
                            else -> 2004
                        }
                        callback.onDownloadStatusChanged(courseId,
                            Course3dDownloadStatus.create(courseId, operationStatusCode)
                        )
                    }
                }

                override fun onResults(
                    operationHandle: Long,
                    source: BizOperation.ResultSource,
                    data: Any
                ) {
                    // Anything other than GolfCourseDetailsDTO throws ClassCastException. The
                    // details are also copied into golfCourse.
                    golfCourseDetails = data as GolfCourseDetailsDTO
                    applyCourseDetails(golfCourseDetails)
                }
            })
    }

    /**
     * The course's 3D files: each hole's 3D data (only the tournament's holes in the weekly
     * tournament) into the course's holes folder, and its green contours, whose download path is
     * fetched first, beside them. A course without 3D holes has no files to fetch: its imagery
     * follows the details (a course played on the phone), and the weekly tournament, which needs
     * them, ends with HOLE3D_NOT_SUPPORTED.
     */
    private fun downloadCourseFiles() {
        // Cleared so a repeated run does not queue holes twice. Example: courseIds [1, 3] and
        // holes 1 to 4 with URLs selects holes 1 and 3; a hole without a URL is always skipped.
        holes.clear()
        golfCourseDetails.Holes.filterTo(holes) { hole ->
            !hole.ImageUrl3D.isNullOrEmpty() && (courseIds == null || hole.Number.toInt() in courseIds)
        }
        if (holes.isEmpty()) {
            if (playMode == HoleMap3DPlayMode.HTH_WEEKLY_TOURNAMENT) {
                cleanUpAndNotifyObserver(
                    Course3dDownloadStatus.create(courseGlobalId, Course3dDownloadStatus.HoleErrors.HOLE3D_NOT_SUPPORTED)
                )
            } else {
                startSatelliteImageryDownload()
            }
            return
        }
        // Without green contours, only the hole files are queued, and this happens immediately.
        if (!golfCourseDetails.hasGreenContour()) {
            enqueueCourseFiles()
            return
        }
        briviVanJobId = GolfCourseBizMgr().fetchBriviVanDownloadPath(
            appContext,
            golfCourseDetails.BuildId,
            courseGlobalId,
            BizOperation.Priority.UI_PRIORITY,
            object : BizOperation.BizOperationResultListener<Any> {
                override fun onComplete(operationHandle: Long, operationStatus: BizOperation.OperationStatus) {
                    briviVanJobId = -1
                    // The hole files are queued whatever the fetch status. A contours file is
                    // added only if onResults stored a URL.
                    enqueueCourseFiles()
                }

                override fun onResults(operationHandle: Long, source: BizOperation.ResultSource, data: Any) {
                    if (data is String && data.isNotEmpty()) {
                        briviVanDownloadUrl = data
                    }
                }
            })
    }

    /** Hands each file to the DownloadManager; Course3dReceiver reports each one's end. */
    private fun enqueueCourseFiles() {
        // The tournament directory must exist before the files are checked in the tournament
        // layout.
        if (playMode == HoleMap3DPlayMode.HTH_WEEKLY_TOURNAMENT) {
            Course3dFileManager.createDirectory(Course3dFileManager.getTournamentDir())
        }
        // Hole n goes to the holes path as "n.zip", and the contours file is appended only when
        // its URL is set. For example, holes 1 and 2 plus a URL give three requests.
        val files = holes.map { hole ->
            hole.ImageUrl3D to File(Course3dFileManager.getHolesPath(courseGlobalId), "${hole.Number}.zip")
        } + listOfNotNull(briviVanDownloadUrl?.let { url ->
            url to File(Course3dFileManager.getGreensZipPath(
                golfCourseDetails.BuildId, courseGlobalId, Course3dFileManager.getCoursePath(courseGlobalId)
            ))
        })
        // Ids and requests are added under the lock, so onDownloadUpdate never sees an id without
        // its request.
        synchronized(this) {
            files.forEach { (url, file) ->
                val request = DownloadManager.Request(Uri.parse(url)).setDestinationUri(Uri.fromFile(file))
                val downloadId = downloadManager.enqueue(request)
                downloadIds.add(downloadId)
                pendingRequests.add(Pair(downloadId, request))
            }
        }
        // The first timeout window starts only after every file is queued.
        timeoutHandler.postDelayed(progressRunnable, timeoutSeconds * 1000L)
    }

    /**
     * NumberOfHoles counts every hole in the details, not only the selected 3D holes. Latitude and
     * longitude are truncated by toInt, and null values leave the DTO's fields unchanged.
     */
    internal fun applyCourseDetails(golfCourseDetailsDTO: GolfCourseDetailsDTO) {
        golfCourse.GlobalLayoutId = golfCourseDetailsDTO.GlobalLayoutId.toInt()
        golfCourse.BuildId = golfCourseDetailsDTO.BuildId
        golfCourse.Name = golfCourseDetailsDTO.Name
        golfCourse.NumberOfHoles = golfCourseDetailsDTO.Holes.size.toShort()
        golfCourseDetailsDTO.Latitude?.let { golfCourse.Latitude = it.toInt() }
        golfCourseDetailsDTO.Longitude?.let { golfCourse.Longitude = it.toInt() }
    }

    /**
     * First reports progress 95 on the main thread, then waits for the imagery on IO. Completed,
     * not-started and in-progress results all finish the course. A failure or exception reports
     * 2019 directly to the observer, without cleanup.
     */
    fun startSatelliteImageryDownload() {
        satelliteImageryJob = coroutineScope.launch {
            try {
                // Notify observer that we are starting
                withContext(Dispatchers.Main) {
                    val status = Course3dDownloadStatus(courseGlobalId, 1)
                    status.progress = 95f
                    status.errorCode = null // ResultCode not needed for this status
                    notifyObserver(courseGlobalId, status)
                }

                val result = DuneUtil.downloadSatelliteImagery(courseGlobalId)

                when (result) {
                    CourseImageryDownloadState.COMPLETED -> {
                        info(logTag, "Satellite download COMPLETED for course: $courseGlobalId")
                        withContext(Dispatchers.Main) {
                            notifyCourseDownloadComplete()
                            // The reference is dropped so the cleanup completion does not cancel
                            // an already finished job.
                            satelliteImageryJob?.cancel()
                            satelliteImageryJob = null
                        }
                    }

                    CourseImageryDownloadState.FAILED -> {
                        error(logTag, "Satellite download FAILED for course: $courseGlobalId")
                        val finalStatus = Course3dDownloadStatus.create(courseGlobalId, 2019)
                        withContext(Dispatchers.Main) {
                            notifyObserver(courseGlobalId, finalStatus)
                        }
                    }

                    CourseImageryDownloadState.NOT_STARTED,
                    CourseImageryDownloadState.IN_PROGRESS -> {
                        warn(logTag, "Satellite download NOT STARTED or IN PROGRESS for course: $courseGlobalId. Treat it as completed.")
                        withContext(Dispatchers.Main) {
                            notifyCourseDownloadComplete()
                            satelliteImageryJob?.cancel()
                            satelliteImageryJob = null
                        }
                    }
                }
            } catch (e: Exception) {
                // Exception also catches coroutine cancellation, so a job cancelled while waiting
                // can reach this path too.
                val finalStatus = Course3dDownloadStatus.create(courseGlobalId, 2019)
                withContext(Dispatchers.Main) {
                    notifyObserver(courseGlobalId, finalStatus)
                }
            }
        }
    }
}
