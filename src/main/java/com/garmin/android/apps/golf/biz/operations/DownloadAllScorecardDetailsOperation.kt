/*
 * Downloads the details of several scorecards one at a time, saves each to the database, and
 * reports which saved scorecards have hole data. Each scorecard goes through three chained tasks:
 * a cloud fetch, a JSON parse into ScorecardDetailsJsonDTO, and a database update. Every callback
 * ends its step by calling fetchNextScorecardDetails, so only one scorecard is in progress at
 * once. That is why the shared fields targetIndex and scorecardId stay valid across callbacks.
 * When no IDs remain, the IDs that both had holes and produced a saved entity are set as the
 * operation's result.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context

import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask
import com.garmin.android.apps.golf.biz.tasks.HttpGetUserScorecardDetailsTask
import com.garmin.android.apps.golf.biz.tasks.UpdateScorecardDetailsDBTask
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.entity.ScorecardDetailsEntity
import com.garmin.android.apps.golf.dto.gcs.CourseSnapshotItemDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardDetailsJsonDTO
import com.garmin.android.apps.golf.util.LanguageUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperationManager
import com.garmin.android.library.backgroundtaskmanagement.DeferredBizOperation
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking

/**
 * The DownloadAllScorecardDetailsOperation fetches details of each scorecard ID in scorecardIds
 * from the cloud and updates the database.
 */
class DownloadAllScorecardDetailsOperation(
    private val context: Context,
    private val scorecardIds: LongArray,
) : DeferredBizOperation<LongArray>(
    BizOperation.Priority.UI_PRIORITY,
    null
) {
    companion object {
        private const val TAG = "DownloadDetailsOp"
    }

    /**
     * Index in scorecardIds of the scorecard being processed. It starts at -1 so that the first
     * increment in fetchNextScorecardDetails moves it to 0.
     */
    private var targetIndex = -1
    /**
     * ID of the scorecard currently in progress, read by the parse and database callbacks. It is
     * only correct because scorecards are processed one after another.
     */
    private var scorecardId = -1L
    /**
     * Reassigned for every scorecard by fetchNextScorecardDetails, so it points to the newest
     * fetch task, not necessarily the one that just finished.
     */
    private lateinit var mFetchDetailsFromCloudTask: HttpGetUserScorecardDetailsTask
    private lateinit var mParseDetailsJsonDtoTask: GsonParserTask
    private lateinit var mCacheDetailsToDbTask: UpdateScorecardDetailsDBTask
    /**
     * Entities returned by successful database updates. They are collected in processing order and
     * used to build the final result.
     */
    private val scorecardDetailsEntities = ArrayList<ScorecardDetailsEntity>()
    /**
     * Scorecard IDs whose first parsed scorecard had non-null holes, added before the database
     * save is known to succeed.
     */
    private val scorecardWithShotsIds = ArrayList<Long>()

    /**
     * Task Callback for fetching user scorecard details from the cloud.
     */
    private val mFetchDetailsFromCloudTaskCallback = object : HttpGetUserScorecardDetailsTask.TaskCallback {
        // Every branch here ends by completing the fetch task with SUCCESS. A bad response moves
        // on to the next scorecard instead of failing the whole operation.
        override fun onSucceed(obj: Any?) {
            debug(TAG, "mFetchDetailsFromCloudTaskCallback: onSucceed")
            // The task is captured before any call to fetchNextScorecardDetails, because that call
            // replaces mFetchDetailsFromCloudTask with a new task. Without this, taskComplete
            // would mark the new task instead of the finished one.
            val fetchTask = mFetchDetailsFromCloudTask
            var status: OperationStatus = OperationStatus.SUCCESS
            if (obj !is GCSGolfAPIResponse) {
                warn(
                    TAG,
                    "mFetchDetailsFromCloudTaskCallback: onSucceed: " +
                            "Incorrect response type found. Proceed to next scorecard details."
                )

                // Fetch next scorecard details
                fetchNextScorecardDetails()
            } else {
                // A non-String payload becomes null through the safe cast, so it is treated the
                // same as blank data.
                val scorecardDetailsJsonString = obj.data as? String
                if (scorecardDetailsJsonString.isNullOrBlank()) {
                    warn(
                        TAG,
                        "mFetchDetailsFromCloudTaskCallback: onSucceed: " +
                                "data is null or empty. Proceed to next scorecard details."
                    )

                    // Fetch next scorecard details
                    fetchNextScorecardDetails()
                } else {
                    try {
                        debug(
                            TAG,
                            "mFetchDetailsFromCloudTaskCallback: onSucceed: " +
                                    "Trying to parse scorecardDetailsJsonString."
                        )
                        // Parsing runs as a separate task. Its callback, not this one, carries the
                        // scorecard forward.
                        mParseDetailsJsonDtoTask = GsonParserTask(
                            this@DownloadAllScorecardDetailsOperation,
                            scorecardDetailsJsonString,
                            ScorecardDetailsJsonDTO::class.java,
                            mParseDetailsJsonDtoTaskCallback
                        )
                        addTask(mParseDetailsJsonDtoTask)
                    } catch (e: Exception) {
                        error(
                            TAG,
                            "mFetchDetailsFromCloudTaskCallback: onSucceed: " +
                                    "Exception caught while trying to parse scorecardDetailsJsonString. " +
                                    "Proceed to next scorecard details: $e"
                        )

                        // Fetch next scorecard details
                        fetchNextScorecardDetails()
                    } finally {
                        // The finally block completes the fetch task whether or not adding the
                        // parse task threw.
                        taskComplete(fetchTask, status)
                    }
                    // The return skips the taskComplete below, which covers only the
                    // invalid-response branches.
                    return
                }
            }
            // Reached only when the response type is wrong or the data is blank, after the next
            // scorecard has already been queued.
            taskComplete(fetchTask, status)
        }
    }

    /**
     * Task Callback for Parsing DTO based on JSON string.
     */
    private val mParseDetailsJsonDtoTaskCallback: GsonParserTask.TaskCallback =
        object : GsonParserTask.TaskCallback {
            // A parse failure is logged and skipped. The parse task is still completed with
            // SUCCESS, so one bad scorecard does not fail the operation.
            override fun onFail(status: OperationStatus, failureMessage: String?) {
                warn(
                    TAG,
                    "mParseDetailsJsonDtoTaskCallback: onFail: " +
                            "Status=[$status], Failure Message=[$failureMessage]. " +
                            "Proceed to next scorecard details."
                )

                // Fetch next scorecard details
                fetchNextScorecardDetails()

                // Unlike the fetch task field, mParseDetailsJsonDtoTask is not reassigned by
                // fetchNextScorecardDetails, so it still refers to this parse task.
                taskComplete(mParseDetailsJsonDtoTask, OperationStatus.SUCCESS)
            }

            override fun onSucceed(obj: Any) {
                debug(TAG, "mParseDetailsJsonDtoTaskCallback: onSucceed")
                val scorecardDetailsJsonDTO: ScorecardDetailsJsonDTO?
                val status: OperationStatus = OperationStatus.SUCCESS
                if (obj !is ScorecardDetailsJsonDTO) {
                    warn(
                        TAG,
                        "mParseDetailsJsonDtoTaskCallback: onSucceed: " +
                                "Incorrect response type found. Proceed to next scorecard details."
                    )

                    // Fetch next scorecard details
                    fetchNextScorecardDetails()

                    taskComplete(mParseDetailsJsonDtoTask, status)
                    return
                }
                scorecardDetailsJsonDTO = obj
                // Only the first entry of scorecardDetails is checked. A null list, an empty list
                // or a null scorecard all skip the holes check.
                val scorecardDTO = scorecardDetailsJsonDTO.scorecardDetails?.firstOrNull()?.scorecard
                if (scorecardDTO?.holes != null) {
                    scorecardWithShotsIds.add(scorecardId)
                }

                // The callback thread is blocked until the course lookup, and any course download
                // it starts, has finished. This happens before the database update task is queued.
                runBlocking {
                    fetchCourseDetailsIfNotCached(scorecardDetailsJsonDTO.courseSnapshots)
                }

                try {
                    debug(
                        TAG,
                        "mParseDetailsJsonDtoTaskCallback: onSucceed: " +
                                "Trying to update scorecard details to database."
                    )
                    // The ID is passed as a string along with the parsed DTO. The database
                    // callback then decides whether an entity is collected and moves on to the
                    // next scorecard.
                    mCacheDetailsToDbTask = UpdateScorecardDetailsDBTask(
                        context,
                        scorecardDetailsJsonDTO,
                        scorecardId.toString(),
                        this@DownloadAllScorecardDetailsOperation,
                        mCacheDetailsToDbTaskCallback,
                        false
                    )
                    addTask(mCacheDetailsToDbTask)
                } catch (e: Exception) {
                    error(
                        TAG,
                        "mParseDetailsJsonDtoTaskCallback: onSucceed: " +
                                "Exception caught while trying to invoke updating details to database. " +
                                "Proceed to next scorecard details. $e"
                    )

                    // Fetch next scorecard details
                    fetchNextScorecardDetails()
                } finally {
                    taskComplete(mParseDetailsJsonDtoTask, status)
                }
            }
        }

    /**
     * Task Callback for caching Details to the database.
     */
    private val mCacheDetailsToDbTaskCallback = object : UpdateScorecardDetailsDBTask.TaskCallback {
        // This callback is the end of one scorecard's path through the three tasks. It always
        // moves on to the next scorecard, whether or not an entity came back.
        override fun onSucceed(scorecardDetails: ScorecardDetailsEntity?) {
            if (scorecardDetails != null) {
                debug(
                    TAG,
                    "mCacheDetailsToDbTaskCallback: onSucceed: " +
                            "scorecardDetails received."
                )
                // Only non-null entities count toward the final result. For example, if scorecard
                // 7 had holes but this callback gets null for it, 7 is left out.
                scorecardDetailsEntities.add(scorecardDetails)
            } else {
                warn(
                    TAG,
                    "mCacheDetailsToDbTaskCallback: onSucceed: " +
                            "Received null scorecardDetails, skip this one and proceed to next scorecard details."
                )
            }
            // Fetch next scorecard details
            fetchNextScorecardDetails()
        }
    }

    /**
     * This must come after the callback properties in the class body. Kotlin runs property
     * initializers and init blocks in order, so the first fetch task would otherwise get a null
     * callback. An empty scorecardIds array finishes the operation here with an empty result.
     */
    init {
        warn(TAG, "init: Start fetching scorecard details from cloud.")
        fetchNextScorecardDetails()
    }

    /**
     * Downloads course details only when no cached copy exists for the signed-in user, and
     * suspends until that download finishes.
     */
    internal suspend fun fetchCourseDetailsIfNotCached(courseSnapshotItemDTOs: Array<CourseSnapshotItemDTO>) {
        // Only the first course snapshot is used. An empty array gives null and goes to the
        // warning branch.
        val courseId = courseSnapshotItemDTOs.firstOrNull()?.courseGlobalId
        if (courseId != null) {
            val localDb = GolfDatabase.getDatabase(context)
            // The cache key is the course ID together with the signed-in user's profile ID, both
            // passed as strings.
            val cachedDetails = localDb.getCourseDetailsDAO().getCourseDetail(
                courseId.toString(),
                UserBizMgr.getSignedInUserProfileIDFromCache().toString()
            )

            if (cachedDetails != null) {
                // never mind, we don't have to download the course
                debug(
                    TAG,
                    "fetchCourseDetailsIfNotCached: " +
                            "Cached details for course=[$courseId] found. No need to fetch from cloud."
                )
            } else {
                // Let's download and cache the course details
                debug(
                    TAG,
                    "fetchCourseDetailsIfNotCached: " +
                            "Details for course=[$courseId] is not cached. Fetch from cloud and cached."
                )
                // This deferred turns the listener-based operation into a suspension point that
                // the runBlocking caller can wait on.
                val deferred = CompletableDeferred<Any?>()
                BizOperationManager.execute(
                    null,
                    FetchGolfCourseDetailsOperation(
                        context,
                        courseId.toInt(),
                        null,
                        Priority.UI_PRIORITY,
                        object : BizOperationListener {
                            // Results are ignored here. The downloaded course is only needed to
                            // fill the cache.
                            override fun onResults(
                                operation: BizOperation<*>,
                                source: ResultSource,
                                data: Any
                            ) {
                            }

                            // Completion is signalled whether or not the download succeeded, so
                            // the wait below always ends once the operation completes.
                            override fun onComplete(operation: BizOperation<*>) {
                                deferred.complete(null)
                            }
                        }
                    )
                )
                deferred.await()
            }
        } else {
            warn(
                TAG,
                "fetchCourseDetailsIfNotCached: Failed to fetch course details with courseId=[$courseId]."
            )
        }
    }

    /**
     * Retrieves the next available scorecard ID and adds task to fetch scorecard details from cloud
     * for that ID. When there is no more ID available, complete operation.
     */
    private fun fetchNextScorecardDetails() {
        var id: Long
        // Moving past the scorecard just handled. For example, with scorecardIds = [5, -1, 7], the
        // second call starts at index 1, skips -1 and stops at index 2 with ID 7.
        targetIndex++

        warn(
            TAG,
            "fetchNextScorecardDetails: Looking for next available scorecard id."
        )

        // If targetIndex is already at or past the array size, the range is empty and the
        // operation goes straight to completion.
        for (index: Int in targetIndex..<scorecardIds.size) {
            id = scorecardIds[index]
            // scorecardId is set even for -1 entries. It holds a real ID only once the check below
            // passes.
            scorecardId = id
            // -1 entries are skipped without starting any task.
            if (id != -1L) {
                warn(
                    TAG,
                    "fetchNextScorecardDetails: " +
                            "Available scorecard id found. Add task to fetch details for scorecardId=[$id]."
                )
                targetIndex = index
                mFetchDetailsFromCloudTask = HttpGetUserScorecardDetailsTask(
                    context,
                    scorecardId.toString(),
                    false,
                    false,
                    false,
                    LanguageUtil.getLanguage(context),
                    this,
                    mFetchDetailsFromCloudTaskCallback
                )
                // Adding the task and returning immediately hands control back to the fetch
                // callback for this ID.
                this.addTask(mFetchDetailsFromCloudTask)
                return
            }
        }

        // All set!
        warn(
            TAG,
            "fetchNextScorecardDetails: " +
                    "No more available scorecard id. Complete operation with [${scorecardDetailsEntities.size}] scorecards' details updated."
        )
        // Keeps only IDs that had holes and also produced a saved entity. For [5, 7], where only 5
        // saved successfully, the result is [5].
        val scorecardIdsWithShots = scorecardWithShotsIds
            .filter { scorecardId ->
                scorecardDetailsEntities.any { details ->
                    details.scorecardId == scorecardId
                }
            }
            .toLongArray()
        // Setting the result data is the only way this method finishes the operation, and it is
        // reached only once no valid ID remains.
        setResultData(ResultSource.SOURCE, scorecardIdsWithShots)
    }
}
