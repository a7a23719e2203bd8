package com.garmin.android.apps.golf.golfsimulator.repository

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.R
import com.garmin.android.apps.golf.biz.managers.Course3dCacheBizMgr
import com.garmin.android.apps.golf.biz.managers.GolfCourseBizMgr
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.dto.omt.GolfCourseDTO
import com.garmin.android.apps.golf.dto.omt.GolfCourseDetailsDTO
import com.garmin.android.apps.golf.firebase.FirebaseEvent
import com.garmin.android.apps.golf.firebase.FirebaseLogger
import com.garmin.android.apps.golf.golfsimulator.model.Course3dModel
import com.garmin.android.apps.golf.golfsimulator.model.GolfSimTournamentInfo
import com.garmin.android.apps.golf.golfsimulator.setup.HoleMap3DPlayMode
import com.garmin.android.apps.golf.util.createStringLiveData
import com.garmin.android.apps.golf.util.trace
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Repository class for interacting with the 3D Course caches and downloads. Interacts with [GolfCourseBizMgr] and
 * [Course3dCacheBizMgr]
 *
 * [downloadCourseLocal] [downloadCourseDto] [downloadRegularCourse]
 */
object Course3dRepository: Course3dDownloadAgent.Callback {
    /**
     * Taken once, the first time any member of this object is touched, and held for the object's
     * whole life.
     */
    @JvmField internal val appContext: Context = GarminGolfApplication.getAppContext()
    internal val golfCourseBizMgr = GolfCourseBizMgr()
    internal val course3dCacheBizMgr = Course3dCacheBizMgr()
    // Download agents by course id
    @JvmField internal val agentsByCourseId = mutableMapOf<Int, Course3dDownloadAgent>()

    /**
     * Holds only one pending callback, with the id of the course it waits for. Each download that
     * sets it replaces the one before, and it is cleared after its first use in
     * onDownloadStatusChanged.
     */
    private var queryCallback: Pair<Int, Course3dQueryCallback<GolfCourseDetailsDTO>?>? = null

    /**
     * Callback interface for the course queries of this repository
     *
     * Either [onFound] or [onNotFound] will be invoked upon completion
     */
    interface Course3dQueryCallback<T> {
        /**
         * Invoked when the queried data of the course was found
         *
         * @param id corresponds to [GolfCourseDetailsDTO.GlobalLayoutId]
         */
        fun onFound(id: Int, result: T)

        /**
         * Invoked when the queried data of the course was not found
         */
        fun onNotFound(id: Int)
    }

    /** Map of download status with key course id */
    private val downloadStatusDictionary = object : HashMap<Int, Course3dDownloadStatus>() {
        /** Stores the status, publishes the map to the live data and logs the change */
        fun putStatus(courseGlobalId: Int, status: Course3dDownloadStatus) {
            // This label is only used in the log line. A state not listed here is logged as
            // UNKNOWN.
            val downloadState = when (status.downloadState) {
                Course3dDownloadStatus.DownloadState.NONE -> "NONE"
                Course3dDownloadStatus.DownloadState.IN_PROGRESS -> "IN_PROGRESS"
                Course3dDownloadStatus.DownloadState.COMPLETED_SUCCESS -> "COMPLETED_SUCCESS"
                Course3dDownloadStatus.DownloadState.COMPLETED_ERROR -> "COMPLETED_ERROR"
                Course3dDownloadStatus.DownloadState.CANCELLED -> "CANCELLED"
                else -> "UNKNOWN"
            }
            // Stored before publishing, so observers reading the map find the new status for this
            // course.
            put(courseGlobalId, status)
            // Publishes the map itself, not a snapshot. Later put and remove calls change what
            // observers already hold. LiveData.setValue must run on the main thread.
            downloadStatusLiveData.value = this // Update the live data

            // A null error code is logged with a null reason instead of a label.
            ScorecardShotsMapCallbacks.appendAndLog(
                "Download Status - Course ID: $courseGlobalId download status: $downloadState reason: ",
                when (status.errorCode) {
                    Course3dDownloadStatus.HoleErrors.ERROR_UNKNOWN -> "ERROR_UNKNOWN"
                    Course3dDownloadStatus.HoleErrors.FILE_ERROR -> "FILE_ERROR"
                    Course3dDownloadStatus.HoleErrors.UNHANDLED_HTTP_CODE -> "UNHANDLED_HTTP_CODE"
                    Course3dDownloadStatus.HoleErrors.HTTP_DATA_ERROR -> "HTTP_DATA_ERROR"
                    Course3dDownloadStatus.HoleErrors.TOO_MANY_REDIRECTS -> "TOO_MANY_REDIRECTS"
                    Course3dDownloadStatus.HoleErrors.INSUFFICIENT_SPACE -> "INSUFFICIENT_SPACE"
                    Course3dDownloadStatus.HoleErrors.DEVICE_NOT_FOUND -> "DEVICE_NOT_FOUND"
                    Course3dDownloadStatus.HoleErrors.CANNOT_RESUME -> "CANNOT_RESUME"
                    Course3dDownloadStatus.HoleErrors.NO_NETWORK -> "NO_NETWORK"
                    Course3dDownloadStatus.HoleErrors.NO_DATA -> "NO_DATA"
                    Course3dDownloadStatus.HoleErrors.SERVER_UNAVAILABLE -> "SERVER_UNAVAILABLE"
                    Course3dDownloadStatus.HoleErrors.UNRECOVERABLE -> "UNRECOVERABLE"
                    Course3dDownloadStatus.HoleErrors.HOLE3D_NOT_SUPPORTED -> "HOLE3D_NOT_SUPPORTED"
                    Course3dDownloadStatus.HoleErrors.HOLE_FILE_NOT_FOUND -> "HOLE_FILE_NOT_FOUND"
                    Course3dDownloadStatus.HoleErrors.DATABASE_ERROR -> "DATABASE ERROR"
                    Course3dDownloadStatus.HoleErrors.DOWNLOAD_TIMEOUT -> "DOWNLOAD_TIMEOUT"
                    Course3dDownloadStatus.HoleErrors.SELF_CANCEL_REQUESTED -> "SELF_CANCEL_REQUESTED"
                    Course3dDownloadStatus.HoleErrors.USER_CANCEL_REQUESTED -> "USER_CANCEL_REQUESTED"
                    Course3dDownloadStatus.HoleErrors.FILE_MOVE_ERROR -> "FILE_MOVE_ERROR"
                    Course3dDownloadStatus.HoleErrors.ERROR_ENCRYPTION_KEY_NOT_SAVED -> "ERROR_ENCRYPTION_KEY_NOT_SAVED"
                    null -> null
                    else -> "UNKNOWN ERROR (${status.errorCode})"
                }, "Course3dRepository"
            )
        }
    }

    /** LiveData so observers can follow the download status changes */
    val downloadStatusLiveData = MutableLiveData<Map<Int, Course3dDownloadStatus>>(mutableMapOf())

    /** Observer of the download status for the course requested in [getCourseDetails] */
    internal lateinit var courseDownloadStatusObserver: Observer<Map<Int, Course3dDownloadStatus>>

    /** Observable list of the downloaded courses */
    val courseListLiveData = MutableLiveData<List<Course3dModel>>()

    /**
     * Runs once, on first access to the object. Initializers run in declaration order, so this
     * block must not use golfSimPreferences or the tournament keys declared further down; they are
     * still null at this point.
     */
    init {
        trace(logTag, "[restoreDownload]")
        course3dCacheBizMgr.restoreDownload(
            appContext,
            BizOperation.Priority.UI_PRIORITY,
            RestoreDownloadListener()
        )
    }

    // Update status in download status map to be observed through [downloadStatusLiveData]
    override fun onDownloadStatusChanged(courseGlobalId: Int, status: Course3dDownloadStatus) {
        // Published before the entry is removed below. setValue notifies observers synchronously,
        // so courseDownloadStatusObserver still sees the terminal state for this course.
        downloadStatusDictionary.putStatus(courseGlobalId, status)

        // Stop tracking the download agent when we are done downloading
        when (status.downloadState) {
            // NONE counts as finished too, so reporting NONE for an already-cached course also
            // drops its agent and answers the pending callback.
            Course3dDownloadStatus.DownloadState.NONE,
            Course3dDownloadStatus.DownloadState.COMPLETED_SUCCESS,
            Course3dDownloadStatus.DownloadState.COMPLETED_ERROR,
            Course3dDownloadStatus.DownloadState.CANCELLED -> {
                // Error code 2019 keeps the status and the agent in place
                if (status.errorCode != 2019) {
                    // Removed from the dictionary so we know that it's completed/cancelled downloading by not being found in the dictionary
                    downloadStatusDictionary.remove(courseGlobalId)
                    // Without an agent entry, DownloadedCoursesListener no longer treats this
                    // course as in progress and may delete its incomplete files.
                    agentsByCourseId.remove(courseGlobalId)
                }

                // Report the cached course to the pending callback of this course
                queryCallback?.takeIf { it.first == courseGlobalId }?.second?.let { callback ->
                    CachedCourseListener(courseGlobalId, callback).apply {
                        // The result is read from the golf course cache whether the download
                        // succeeded or not. CachedCourseListener reports not found when nothing is
                        // cached.
                        golfCourseBizMgr.fetchCourseDetailsFromCache(
                            appContext,
                            courseGlobalId,
                            null,
                            BizOperation.Priority.UI_PRIORITY,
                            this
                        )
                    }
                    // Cleared at once rather than when the fetch completes, so a second terminal
                    // status for any course does not answer the same callback twice.
                    queryCallback = null
                }
            }
            else -> Unit
        }

        // Report the error of the failed Course3D download
        if (status.downloadState == Course3dDownloadStatus.DownloadState.COMPLETED_ERROR) {
            // Only sent when an error code is present; an error status without a code sends no
            // event.
            status.errorCode?.let { errorCode ->
                val context = GarminGolfApplication.getAppContext()
                // Capacity 2 matches the two entries put below.
                val bundle = Bundle(2)
                // Specify the event name content type
                bundle.putString("content_type", "Course 3D Download Failed")
                bundle.putInt("Error Code", errorCode)
                FirebaseLogger.getInstance(context).logAnalyticsEvent(context, FirebaseEvent.CustomFirebaseEventNames.COURSE_3D_DOWNLOAD_FAILED_EVENT, bundle)
            }
        }
    }

    // ********************* GETTERS **********************

    /**
     * Grab detailed course information, downloading the course when it isn't there
     *
     * @param courseId is the id of the selected course
     */
    fun getCourseDetails(courseId: Int, callback: Course3dQueryCallback<GolfCourseDetailsDTO>) {
        // Each call replaces courseDownloadStatusObserver. It must be set before
        // retrieveCourseDetails, because the not-found paths register it with observeForever.
        trace(getCourseLogTag(courseId), "[getCourseDetails] courseGlobalId=$courseId")
        // Observer for the regular course download started when the course is not found
        courseDownloadStatusObserver = object : Observer<Map<Int, Course3dDownloadStatus>> {
            override fun onChanged(statuses: Map<Int, Course3dDownloadStatus>) {
                when (statuses[courseId]?.downloadState) {
                    // NONE and IN_PROGRESS keep waiting; only these three end the wait.
                    Course3dDownloadStatus.DownloadState.COMPLETED_SUCCESS,
                    Course3dDownloadStatus.DownloadState.COMPLETED_ERROR,
                    Course3dDownloadStatus.DownloadState.CANCELLED -> {
                        // Removed before the fetch so this observer answers the callback only once.
                        downloadStatusLiveData.removeObserver(this)
                        golfCourseBizMgr.fetchCourseDetailsFromCache(
                            appContext,
                            courseId,
                            null,
                            BizOperation.Priority.UI_PRIORITY,
                            CachedCourseListener(courseId, callback)
                        )
                    }
                    else -> Unit
                }
            }
        }

        // Fetch details for all holes and then check if we have basePath, hole image, and details
        retrieveCourseDetails(
            courseId,
            CourseDetailsQueryCallback(callback)
        )
    }

    /** Tags for logging */
    internal val logTag: String
        get() = "Course3dRepository_${Course3dRepository.hashCode()}"
    /**
     * For example, course 123 gives "Course3dRepository_<hash> (123)".
     */
    internal fun getCourseLogTag(courseId: Int) = "${logTag} ($courseId)"

    // ********************* BASE PATH **********************

    /**
     * Grab detailed base path from db use for the unique base directory/folder for a course and its version.
     */
    internal fun retrieve3DDownloadBasePath(id: Int, callback: Course3dQueryCallback<String>) {
        trace(getCourseLogTag(id), "[retrieve3DDownloadBasePath] courseGlobalId=$id")
        // The answer comes from the cached Course3dEntity's downloadPath, through
        // BasePathListener.
        course3dCacheBizMgr.fetchCourse3dEntityFromCache(
            appContext,
            id,
            BizOperation.Priority.UI_PRIORITY,
            BasePathListener(id, callback)
        )
    }

    // ********************* COURSE **********************

    /**
     * Grab course from db.
     */
    internal fun retrieveCourseDTO(id: Int, callback: Course3dQueryCallback<GolfCourseDTO>) {
        trace(getCourseLogTag(id), "[retrieveCourseDTO] courseGlobalId=$id")
        // A null build id is passed here, unlike retrieveCourseDetails, which can pass a specific
        // one.
        course3dCacheBizMgr.fetchCourseFromCache(
            appContext,
            id,
            null,
            BizOperation.Priority.UI_PRIORITY,
            CourseDtoListener(id, callback)
        )
    }

    // ********************* COURSE DETAILS **********************

    /**
     * Grab detailed course information from db, or fetch it when it isn't cached
     *
     * @param courseId is the id of the selected course
     * @param buildId is the buildId of the selected course. If null will get the latest buildId
     */
    internal fun retrieveCourseDetails(courseId: Int, callback: Course3dQueryCallback<GolfCourseDetailsDTO>, buildId: Int? = null) {
        // A cache miss or a failed status falls through to a fetch from GolfCourseBizMgr with the
        // same buildId (see CourseDetailsListener).
        trace(getCourseLogTag(courseId), "[retrieveCourseDetails] courseGlobalId=$courseId buildId=$buildId")
        // Fetch details for all holes and then check if we have basePath, hole image, and details
        course3dCacheBizMgr.fetchCourseFromCache(
            appContext,
            courseId,
            buildId,
            BizOperation.Priority.UI_PRIORITY,
            CourseDetailsListener(courseId, callback, buildId)
        )

    }

    /**
     * Status changes reach observers only through downloadStatusLiveData; no callback is stored
     * here.
     */
    internal fun downloadRegularCourse(courseId: Int) {
        // Download regular course details
        downloadCourseLocal(courseId, HoleMap3DPlayMode.HTH_REGULAR)
    }

    /**
     * Starts whatever download the course still lacks, or reports the details at once when nothing
     * is missing. A null callback means nobody is told the result.
     */
    fun downloadCourseDetails(golfCourseDetailsDTO: GolfCourseDetailsDTO, callback: Course3dQueryCallback<GolfCourseDetailsDTO>?) {
        val courseId = golfCourseDetailsDTO.GlobalLayoutId.toInt()
        val currTournamentInfo = getTournamentInfo()

        // The current tournament course, with no tournament key selected, always goes through the
        // weekly tournament mode. These are the same conditions under which needsDownload returns
        // true.
        if (
            currTournamentInfo!= null &&
            currTournamentInfo.golfCourse != null &&
            currTournamentInfo.golfCourse?.GlobalLayoutId == courseId &&
            PreferencesCacheHelper.getSelectedTournamentKey() == null
        ) {
            // The tournament course is downloaded in the weekly tournament mode
            val tournamentDownloadAgent = Course3dDownloadAgent(
                appContext,
                HoleMap3DPlayMode.HTH_WEEKLY_TOURNAMENT,
                null,
                this
            )
            // Registered before the download starts, so status changes can find the agent and
            // cancelDownload can reach it.
            agentsByCourseId[courseId] = tournamentDownloadAgent
            tournamentDownloadAgent.downloadMissingDecryptionKey(golfCourseDetailsDTO, false, false)
            this.queryCallback = courseId to callback
            return
        }

        // The agent starts without a key manager; only the missing-green-contour branch below
        // assigns one.
        val keyManager: Course3dKeyManager? = null
        val courseDownloadAgent = Course3dDownloadAgent(
            appContext,
            HoleMap3DPlayMode.LIVESCORING,
            null,
            this
        ).also { it.keyManager = keyManager }

        // A saved entry under the course id means a version of this course was already downloaded.
        val currentJobScreenModels = PreferencesCacheHelper.getPreferencesByName("omt_normal_round").getString(courseId.toString(), null)

        when {
            currentJobScreenModels == null -> {
                // No existing course version, we need to download the course

                // Set up the download agent
                agentsByCourseId[courseId] = courseDownloadAgent

                // Look into 2 scenarios: 1) golfCourseDetailsDTO has green contours and 2) golfCourseDetailsDTO does not have green countours
                if (golfCourseDetailsDTO.hasGreenContour()) {
                    // A saved entry under the course id means the green contours for this course
                    // are already stored.
                    val hasGreenContourGolfCourse = PreferencesCacheHelper.getPreferencesByName("omt_green_contours").getString(courseId.toString(), null)
                    // A Green contour was found
                    if (hasGreenContourGolfCourse != null) {
                        this.queryCallback = courseId to callback

                        // First download Course
                        courseDownloadAgent.downloadMissingDecryptionKey(golfCourseDetailsDTO, true, false)
                    } else {
                        // The green contours were not saved yet, download them with the course
                        this.queryCallback = courseId to callback

                        // The third flag is true only when contours exist but have not been saved
                        // yet.
                        courseDownloadAgent.downloadMissingDecryptionKey(golfCourseDetailsDTO, true, true)
                    }
                } else {
                    this.queryCallback = courseId to callback

                    // Download course without green contours
                    courseDownloadAgent.downloadMissingDecryptionKey(golfCourseDetailsDTO, true, false)
                }
            }
            // Reached only when a version is already saved; only the green contours may still be
            // missing.
            golfCourseDetailsDTO.hasGreenContour() -> {
                // One course version has been downloaded, we may be missing the green contour so let's grab it if we can
                val hasGreenContourGolfCourse = PreferencesCacheHelper.getPreferencesByName("omt_green_contours").getString(courseId.toString(), null)

                if (hasGreenContourGolfCourse == null) {
                    // Since this golfCourseDetailsDTO has green contour - we'll need to grab the green contour data

                    // Set up the download agent
                    agentsByCourseId[courseId] = courseDownloadAgent
                    this.queryCallback = courseId to callback
                    // downloadMissingDecryptionKey is not called in this branch, so the agent's course
                    // state is filled in by hand before the contour fetch.
                    courseDownloadAgent.golfCourseDetails = golfCourseDetailsDTO
                    courseDownloadAgent.golfCourse = GolfCourseDTO()
                    courseDownloadAgent.courseGlobalId = golfCourseDetailsDTO.GlobalLayoutId.toInt()
                    courseDownloadAgent.applyCourseDetails(golfCourseDetailsDTO)

                    // Now we'll additionally download the green contour data
                    val courseGlobalId = golfCourseDetailsDTO.GlobalLayoutId.toInt()
                    val buildId = golfCourseDetailsDTO.BuildId
                    // Assigned just before the contour fetch, whose listener receives this agent.
                    courseDownloadAgent.keyManager = Course3dKeyManager(appContext, courseDownloadAgent)
                    // The job id is kept on the agent that owns the contour download.
                    courseDownloadAgent.briviVanJobId = GolfCourseBizMgr().fetchBriviVanDownloadPath(
                        appContext,
                        buildId,
                        courseGlobalId,
                        BizOperation.Priority.UI_PRIORITY,
                        DownloadMissingGreenContourDecryptionKeyListener(courseId, courseDownloadAgent)
                    )
                } else {
                    // Existing course loaded and green contour already loaded
                    onDownloadStatusChanged(courseId, Course3dDownloadStatus(courseId, Course3dDownloadStatus.DownloadState.NONE))
                    // NONE is published first. It also removes any agent entry and answers a
                    // pending queryCallback from the cache.
                    callback?.onFound(courseId, golfCourseDetailsDTO)
                }
            }
            else -> {
                // Existing course loaded and golfCourseDetailsDTO does not have green contours
                onDownloadStatusChanged(courseId, Course3dDownloadStatus(courseId, Course3dDownloadStatus.DownloadState.NONE))
                callback?.onFound(courseId, golfCourseDetailsDTO)
            }
        }
    }

    /**
     * Does nothing when no agent is registered for the course; the trace below is written either
     * way.
     */
    fun cancelDownload(courseId: Int, errorCode: Int) {
        agentsByCourseId[courseId]?.cancelDownload(
            Course3dDownloadStatus.DownloadState.CANCELLED,
            errorCode
        )

        trace(getCourseLogTag(courseId), "[cancelDownload] courseGlobalId=$courseId")
    }

    /**
     * Any agent already registered for this course id is replaced.
     */
    private fun downloadCourseLocal(courseGlobalId: Int, playMode: HoleMap3DPlayMode) {
        // Set up the download agent
        agentsByCourseId[courseGlobalId] = Course3dDownloadAgent(
            appContext,
            playMode,
            null,
            this
        )

        // Update the dictionary and observe
        Course3dDownloadStatus(
            courseGlobalId,
            Course3dDownloadStatus.DownloadState.IN_PROGRESS
        ).also {
            // IN_PROGRESS is published before the download starts. Observers registered afterwards
            // first receive this state, which they ignore.
            downloadStatusDictionary.putStatus(courseGlobalId, it)
        }

        // Non-null because the entry was put above.
        agentsByCourseId[courseGlobalId]!!.apply {
            startCourseDownloadById(courseGlobalId)
        }

        // The log always says LOCAL, whatever playMode is.
        trace(getCourseLogTag(courseGlobalId), "[downloadCourse] courseGlobalId=$courseGlobalId, playMode=LOCAL")
    }

    /**
     * Loads the downloaded courses from the cache into [courseListLiveData];
     * [DownloadedCoursesListener] also deletes incomplete courses that are not downloading.
     */
    fun retrieveDownloadedCourses() {
        course3dCacheBizMgr.fetchAllCoursesFromCache(
            appContext,
            BizOperation.Priority.UI_PRIORITY,
            DownloadedCoursesListener()
        )
    }

    /**
     * Checks [course] for a 3D data update. [CourseUpdateCheck3dListener] then downloads the course
     * again, completes its missing details, or reports NONE.
     */
    fun checkForCourseUpdate(course: GolfCourseDTO) {
        @Suppress("UNCHECKED_CAST")
        course3dCacheBizMgr.check3DCourseUpdate(
            appContext,
            course,
            BizOperation.Priority.UI_PRIORITY,
            CourseUpdateCheck3dListener(course) as BizOperation.BizOperationResultListener<Boolean>
        )
    }

    /**
     * Looks the course of [courseDetails] up again (the cached details, else the latest build from
     * the server) and reports what is found; null details are reported as not found.
     */
    fun checkForCourseUpdate(courseDetails: GolfCourseDetailsDTO?, callback: Course3dQueryCallback<GolfCourseDetailsDTO?>) {
        if (courseDetails == null) {
            callback.onNotFound(0)
            return
        }
        retrieveCourseDetails(courseDetails.GlobalLayoutId.toInt(), object : Course3dQueryCallback<GolfCourseDetailsDTO> {
            override fun onFound(id: Int, result: GolfCourseDetailsDTO) = callback.onFound(id, result)

            override fun onNotFound(id: Int) = callback.onNotFound(id)
        })
    }

    /**
     * Starts a full HTH_REGULAR download from a course DTO. No callback is stored; progress is
     * seen only through downloadStatusLiveData.
     */
    fun downloadCourseDto(golfCourseDTO: GolfCourseDTO) {
        val courseGlobalId = golfCourseDTO.GlobalLayoutId

        // Set up the download agent
        agentsByCourseId[courseGlobalId] = Course3dDownloadAgent(
            appContext,
            HoleMap3DPlayMode.HTH_REGULAR,
            null,
            this
        )

        // Update the dictionary and observe
        Course3dDownloadStatus(
            courseGlobalId,
            Course3dDownloadStatus.DownloadState.IN_PROGRESS
        ).also {
            downloadStatusDictionary.putStatus(courseGlobalId, it)
        }

        agentsByCourseId[courseGlobalId]!!.apply {
            startCourseDownload(golfCourseDTO)
        }

        trace(getCourseLogTag(courseGlobalId), "[downloadCourse] courseGlobalId=$courseGlobalId, courseName=${golfCourseDTO.Name}, playMode=LOCAL")
    }

    /**
     * Same as downloadCourseDto but in LIVESCORING mode. The details are reported to the callback
     * once the download reaches a terminal state.
     */
    internal fun downloadCourseWithCallback(golfCourseDTO: GolfCourseDTO, callback: Course3dQueryCallback<GolfCourseDetailsDTO>) {
        val courseGlobalId = golfCourseDTO.GlobalLayoutId

        // Set up the download agent
        agentsByCourseId[courseGlobalId] = Course3dDownloadAgent(
            appContext,
            HoleMap3DPlayMode.LIVESCORING,
            null,
            this
        )

        // Update the dictionary and observe
        Course3dDownloadStatus(
            courseGlobalId,
            Course3dDownloadStatus.DownloadState.IN_PROGRESS
        ).also {
            downloadStatusDictionary.putStatus(courseGlobalId, it)
        }

        agentsByCourseId[courseGlobalId]?.apply {
            startCourseDownload(golfCourseDTO)
        }

        // Stored after the download has started.
        this.queryCallback = courseGlobalId to callback
        trace(getCourseLogTag(courseGlobalId), "[downloadCourse] courseGlobalId=$courseGlobalId, playMode=LOCAL, callback=$callback")
    }

    /**
     * Returns true for the current tournament course (no key selected) and for a course with no
     * saved version. A saved course needs download only when it has green contours that are not
     * saved yet. For example, saved with hasGreenContour=false gives false.
     */
    internal fun needsDownload(id: Int, hasGreenContour: Boolean): Boolean {
        // check if this is the tournament hole and push it through the tournament download service
        val currTournamentInfo: GolfSimTournamentInfo? = getTournamentInfo()
        if (
            currTournamentInfo!= null &&
            currTournamentInfo.golfCourse != null &&
            currTournamentInfo.golfCourse?.GlobalLayoutId == id &&
            PreferencesCacheHelper.getSelectedTournamentKey() == null
        ) {
            return true
        }

        val currentJobScreenModels = PreferencesCacheHelper.getPreferencesByName("omt_normal_round").getString(id.toString(), null)

        when {
            currentJobScreenModels == null -> {
                return true
            }

            hasGreenContour -> {
                val hasGreenContourGolfCourse = PreferencesCacheHelper.getPreferencesByName("omt_green_contours").getString(id.toString(), null)
                return hasGreenContourGolfCourse == null
            }

            else -> {
                return false
            }
        }
    }

    // ********************* TOURNAMENT **********************

    internal val golfSimPreferences = PreferencesCacheHelper.getPreferencesByName("golf_sim_")
    // live data for observing any change to the list of recently played courses
    val lastPlayedCoursesKey = PreferencesCacheHelper.getStringResource(R.string.pref_key_last_played_golf_sim_courses)
    /**
     * Re-parsed on every change of the preference. A missing or empty value gives an empty list.
     */
    val lastPlayedCourses = golfSimPreferences.createStringLiveData(lastPlayedCoursesKey).map { courseListJson ->
        return@map Course3dRepository.parseCourseList(courseListJson)
    }

    // Preferences key of the tournament info json
    val tournamentInfoKey = PreferencesCacheHelper.getStringResource(R.string.pref_key_golf_sim_tournament_info)

    /**
     * Fetches the saved data for tournamentInfo from the preferences
     * @return GolfSimTournamentInfo - info received about the tournament
     */
    fun getTournamentInfo(): GolfSimTournamentInfo? {
        // Returns null when nothing is saved or the saved string is empty. Malformed JSON makes
        // Gson throw.
        val infoJson = golfSimPreferences.getString(tournamentInfoKey, null)
        if (!TextUtils.isEmpty(infoJson)) {
            return Gson().fromJson<GolfSimTournamentInfo>(infoJson, GolfSimTournamentInfo::class.java)
        }
        return null
    }

    /**
     * Saves tournament info to preferences as json
     * @param info - the info received about the tournament
     */
    fun saveTournamentInfo(info: GolfSimTournamentInfo) {
        val infoJson = Gson().toJson(info)
        // apply() commits to memory at once and writes to disk in the background.
        golfSimPreferences.edit()
            .putString(tournamentInfoKey, infoJson)
            .apply()
    }

    internal fun parseCourseList(listJson: String?): List<GolfCourseDTO> {
        if (!listJson.isNullOrEmpty()) {
            // The TypeToken keeps the element type, so Gson builds GolfCourseDTO items instead of
            // generic maps.
            val listType: Type = object : TypeToken<List<GolfCourseDTO>>() {}.type
            return Gson().fromJson(listJson, listType)
        } else {
            return emptyList()
        }
    }

}
