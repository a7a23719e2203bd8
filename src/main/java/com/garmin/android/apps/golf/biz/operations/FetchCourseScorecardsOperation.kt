/*
 * Fetches one page of a course's scorecard summaries from the server, caches them, and converts
 * the cached entities back into summary DTOs as the operation's result. The work runs as a chain
 * of three tasks. The init block queues only the HTTP task, and the fetch and cache callbacks each
 * queue the next task before reporting their own task complete, so the order is fetch, cache,
 * convert. When a nine-by-nine id is given, the request uses the snapshot id instead of the course
 * global id. Result data is set twice: the total row count after the fetch, then the DTO list
 * after conversion.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import android.text.TextUtils
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.tasks.CacheCourseScorecardsTask
import com.garmin.android.apps.golf.biz.tasks.ConvertScorecardSummaryEntitiesToScorecardSummaryDTOsTask
import com.garmin.android.apps.golf.biz.tasks.HttpGetCourseScorecardsListTask
import com.garmin.android.apps.golf.db.entity.ScorecardSummaryEntity
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummariesJsonDTO
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummaryDTO
import com.garmin.android.apps.golf.util.LanguageUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.OperationStatus.UNRECOVERABLE
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.Priority
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.ResultSource.MIXED
import com.garmin.android.library.backgroundtaskmanagement.BizOperation.ResultSource.SOURCE

/**
 * Operation to fetch the scorecards of a course from the server, cache them and return the cached summaries.
 *
 * Possible outcomes:
 * All data loaded and returned with SUCCESS status.
 * No data available to load with NO_DATA status.
 * Loading fails due to server or application error with UNRECOVERABLE status.
 */
class FetchCourseScorecardsOperation(val mContext: Context,
                                     page: Int,
                                     courseGlobalId: Int?,
                                     courseSnapshotId: Int?,
                                     nineByNineGlobalId: Int?,
                                     roundType: String?,
									 listener: BizOperation.BizOperationListener) :
        BizOperation<Any>(Priority.UI_PRIORITY,
                listener) {
    /**
     * Assigned only when the cache callback accepts its results; the convert callback reads it to
     * report its completion, which can only happen after that assignment.
     */
    private lateinit var mConvertScorecardSummaryEntitiesToDTOsTask: ConvertScorecardSummaryEntitiesToScorecardSummaryDTOsTask
    private var mNineByNineGlobalId: String = nineByNineGlobalId?.toString() ?: ""
    /**
     * The nine-by-nine id picks which course id is kept. With courseGlobalId=5, courseSnapshotId=7
     * and nineByNineGlobalId=3, this gives global empty, snapshot "7", nine "3". With
     * nineByNineGlobalId null, it gives global "5", snapshot empty, nine empty.
     */
    private var mCourseGlobalId: String = courseGlobalId?.takeIf { nineByNineGlobalId == null }?.toString() ?: ""
    private var mCourseSnapshotId: String = courseSnapshotId?.takeIf { nineByNineGlobalId != null }?.toString() ?: ""
    private var mRoundType: String = roundType ?: ""
    private lateinit var fetchCourseScorecardsTask: HttpGetCourseScorecardsListTask
    /**
     * Assigned in the fetch callback just before it is queued, so it is set whenever its own
     * callback later refers to it.
     */
    private lateinit var cacheCourseScorecardsTask: CacheCourseScorecardsTask

    /**
     * Classifies the raw response body. A null or empty string gives NO_DATA, and a non-String
     * body gives UNRECOVERABLE; only a non-empty string is parsed and starts the cache step.
     */
    private val fetchCourseScorecardsTaskCallback: HttpGetCourseScorecardsListTask.TaskCallback = object : HttpGetCourseScorecardsListTask.TaskCallback {

        override
        fun onTaskSucceed(json: Any?) {

            if (json == null) {
                debug(TAG, "Response body is null; returning NO_DATA.")
                taskComplete(fetchCourseScorecardsTask, OperationStatus.NO_DATA)
            } else if (json !is String) {
                debug(TAG, "Response body is not String; returning UNRECOVERABLE.")
                taskComplete(fetchCourseScorecardsTask, UNRECOVERABLE)
            } else if (TextUtils.isEmpty(json)) {
                debug(TAG, "Response body is empty; returning NO_DATA.")
                taskComplete(fetchCourseScorecardsTask, OperationStatus.NO_DATA)
            } else {
                // Any exception from Gson parsing, or from building and queuing the cache task,
                // reports the fetch as UNRECOVERABLE, and no result is set if the failure comes
                // before setResultData.
                try {
                    debug(TAG, "fetchCourseScorecardsTaskCallback result: $json")
                    val ret = GolfGson.getDefaultInstance().fromJson(json, ScorecardSummariesJsonDTO::class.java)
                    // The course global id passed here is empty for nine-by-nine requests, because
                    // the constructor dropped it in that case.
                    cacheCourseScorecardsTask = CacheCourseScorecardsTask(
                            mContext,
                            ret.scorecardSummaries,
                            mCourseGlobalId,
                            mRoundType,
                            this@FetchCourseScorecardsOperation,
                            cacheCourseScorecardsTaskCallback)
                    // The cache task is queued and the row count stored before the fetch task is
                    // reported complete.
                    addTask(cacheCourseScorecardsTask)
                    // Stores the server's total row count with SOURCE; the convert callback later
                    // stores the DTO list with MIXED.
                    setResultData(SOURCE, ret.totalRows)
                    taskComplete(fetchCourseScorecardsTask, OperationStatus.SUCCESS)
                    debug(TAG, "Response parsed successfully. Result set and returned SUCCESS")
                } catch (ex: Exception) {
                    error(TAG, "Failed to parse result. Returning UNRECOVERABLE: $ex")
                    taskComplete(fetchCourseScorecardsTask, UNRECOVERABLE)
                }
            }
        }
    }
    private val cacheCourseScorecardsTaskCallback: CacheCourseScorecardsTask.TaskCallback = object : CacheCourseScorecardsTask.TaskCallback {

        override
        fun onTaskSucceed(results: Any?) {
            // Starts as UNRECOVERABLE and becomes SUCCESS only when the conversion task has been
            // built and queued.
            var importStatus = OperationStatus.UNRECOVERABLE
            try {
                // Requires an ArrayList whose every element is a ScorecardSummaryEntity. An empty
                // ArrayList passes (0 == 0) and is still converted, while any other List type
                // fails.
                if (results is ArrayList<*> &&
                        results.filterIsInstance<ScorecardSummaryEntity>().size == results.size) {
                    mConvertScorecardSummaryEntitiesToDTOsTask = ConvertScorecardSummaryEntitiesToScorecardSummaryDTOsTask(
                            mContext,
                            results.filterIsInstance<ScorecardSummaryEntity>(),
                            this@FetchCourseScorecardsOperation,
                            mConvertScorecardSummaryEntitiesToDTOsTaskCallback
                    )
                    // Add the task to the operation
                    addTask(mConvertScorecardSummaryEntitiesToDTOsTask)
                    importStatus = OperationStatus.SUCCESS
                }
            } catch (ex: Exception) {
                error(TAG, "cacheCourseScorecardsTask:onTaskSucceed. Error.")
                // Returning from the catch block still runs the finally block, so an exception
                // reports the cache task as UNRECOVERABLE.
                return
            } finally {
                taskComplete(cacheCourseScorecardsTask, importStatus)
            }
        }

        override fun onTaskFailure() {
            debug(TAG, "cacheCourseScorecardsTask:onTaskFailure")
            // A cache failure ends the chain here with no conversion task queued.
            taskComplete(cacheCourseScorecardsTask, UNRECOVERABLE)
        }
    }
    private val mConvertScorecardSummaryEntitiesToDTOsTaskCallback: ConvertScorecardSummaryEntitiesToScorecardSummaryDTOsTask.TaskCallback = object : ConvertScorecardSummaryEntitiesToScorecardSummaryDTOsTask.TaskCallback {

        override fun onSucceed(obj: Any) {
            debug(TAG, "mConvertScorecardSummaryEntitiesToDTOsTaskCallback: onSucceed")
            // Stays UNRECOVERABLE unless a list made only of ScorecardSummaryDTO elements arrives.
            var importStatus = OperationStatus.UNRECOVERABLE
            try {
                if (obj is List<*>) {
                    // An empty list counts as all DTOs, so it yields SUCCESS with an empty result
                    // list. A list with a single non-DTO element keeps UNRECOVERABLE and sets no
                    // result.
                    if (obj.filterIsInstance<ScorecardSummaryDTO>().size == obj.size) {
                        val importedSampleBundleDTOs = obj.filterIsInstance<ScorecardSummaryDTO>()
                        setResultData(MIXED, importedSampleBundleDTOs)
                        importStatus = OperationStatus.SUCCESS
                    }
                } else {
                    debug(TAG, "mConvertScorecardSummaryEntitiesToDTOsTaskCallback: onSucceed: bad result: NO_DATA")
                }
            } catch (ex: Exception) {
                error(TAG, "mConvertScorecardSummaryEntitiesToDTOsTaskCallback: Error: $ex")
                return
            } finally {
                ScorecardShotsMapCallbacks.logOperationStatus("mConvertScorecardSummaryEntitiesToDTOsTaskCallback completing with status ", importStatus, TAG)
                // Runs after every outcome of the try, including the caught exception, so the
                // convert task is always reported exactly once from this method.
                taskComplete(mConvertScorecardSummaryEntitiesToDTOsTask, importStatus)
            }
        }

        // The status passed in is ignored; every failure is reported as UNRECOVERABLE.
        override fun onFail(status: OperationStatus, failureMessage: String?) {
            debug(TAG, "mConvertScorecardSummaryEntitiesToDTOsTaskCallback: onFail: UNRECOVERABLE")
            taskComplete(mConvertScorecardSummaryEntitiesToDTOsTask, UNRECOVERABLE)
        }

        override fun onNoCachedData() {
            debug(TAG, "mConvertScorecardSummaryEntitiesToDTOsTaskCallback: onNoCachedData: NO_DATA")
            // Unlike onFail, this path reports NO_DATA.
            taskComplete(mConvertScorecardSummaryEntitiesToDTOsTask, OperationStatus.NO_DATA)
        }
    }

    /**
     * Property initializers and init blocks run in textual order, so this block must stay below
     * the callback properties; placed above them, the fetch callback passed to the task would
     * still be null.
     */
    init {
        debug(TAG,
                "GlobalID: " + mCourseGlobalId
                        + " - SnapshotID: " + mCourseSnapshotId
                        + " - 9x9ID: " + mNineByNineGlobalId
                        + " - RoundType: " + mRoundType)
        val serverLang = LanguageUtil.getGarminConnectServerLanguageCode(mContext)
        // Queries use the ids derived in the constructor plus the server language code from the
        // context; page is passed through unchanged.
        fetchCourseScorecardsTask = HttpGetCourseScorecardsListTask(
                mContext,
                20,
                page,
                mCourseGlobalId,
                mCourseSnapshotId,
                mNineByNineGlobalId,
                mRoundType,
                serverLang,
                this,
                fetchCourseScorecardsTaskCallback)
        addTask(fetchCourseScorecardsTask)
    }

    companion object {
        const val TAG = "FetchCourseScorecardsOp"
    }
}
