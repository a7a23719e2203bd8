/*
 * Downloads the signed-in user's scorecard summaries page by page and caches each page before the
 * next one is requested. Each page runs as a chain of tasks added to the operation: a fetch task,
 * then a Gson parse task, then a database update task. The update task's callback calls
 * fetchSummariesAtNextPageIfNeeded, which either queues the fetch for the next page or publishes
 * the collected row IDs as the result. The fields pageNumber, totalScorecardCount and scorecardIds
 * are shared by these callbacks and carry progress from page to page. Failures are logged and
 * handled as a skipped page, not as an operation failure, and every fetch and parse task is
 * reported complete with SUCCESS.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.biz.managers.UserBizMgr
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask
import com.garmin.android.apps.golf.biz.tasks.HttpGetScorecardListTask
import com.garmin.android.apps.golf.biz.tasks.UpdateScorecardSummariesDBTask
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.entity.ScorecardSummaryEntity
import com.garmin.android.apps.golf.dto.gcs.ScorecardSummariesJsonDTO
import com.garmin.android.apps.golf.util.LanguageUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.DeferredBizOperation
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse

/**
 * This operation will download all scorecard summaries using a chain of tasks to fetch scorecard summaries in
 * 100-row-pages. Each page is parsed and cached to the database before the next page is fetched.
 *
 * The result data is the array of IDs of all scorecards cached to the database.
 */
class DownloadAllScorecardSummariesOperation(
    private val context: Context
) : DeferredBizOperation<LongArray?>(BizOperation.Priority.UI_PRIORITY, null) {

    // =================================================================================================================
    // constants
    companion object {
        private const val TAG = "DownloadSummariesOp"
        /**
         * Rows requested per page; the stop test in fetchSummariesAtNextPageIfNeeded compares
         * totalScorecardCount with pageNumber times this value.
         */
        private const val PAGE_SIZE = 100
    }

    // =================================================================================================================
    // class variables
    private lateinit var mFetchSummariesFromCloudTask: HttpGetScorecardListTask
    /**
     * Like the fetch task, these are reassigned for every page, and the callbacks pass the current
     * instance to taskComplete, so each field must hold the task for the page being handled.
     */
    private lateinit var mParseSummariesJsonDtoTask: GsonParserTask
    private lateinit var mCacheSummariesToDbTask: UpdateScorecardSummariesDBTask

    /**
     * One-based number of the page in progress; the callbacks read it both for logging and to
     * detect the first page.
     */
    private var pageNumber = 1
    /**
     * Total row count reported by the most recently parsed page; while it stays -1, the paging
     * check ends the download.
     */
    private var totalScorecardCount = -1
    /**
     * Row IDs of the stored summaries from all pages, in the order they were stored; turned into
     * the LongArray result once paging stops.
     */
    private val scorecardIds = mutableListOf<Long>()

    // =================================================================================================================
    // tasks/helper-functions

    private fun addTaskToFetchSummaries(pageNumber: Int) {
        // Requests PAGE_SIZE rows for the given page in the device language; the response arrives
        // in mFetchSummariesFromCloudTaskCallback.
        mFetchSummariesFromCloudTask = HttpGetScorecardListTask(
            context,
            pageNumber,
            PAGE_SIZE,
            LanguageUtil.getLanguage(context),
            this,
            mFetchSummariesFromCloudTaskCallback
        )
        addTask(mFetchSummariesFromCloudTask)
    }

    /**
     * Called once per page, from whichever step ends that page's processing, whether it succeeded
     * or failed, so the chain either continues or finishes from this one place.
     */
    private fun fetchSummariesAtNextPageIfNeeded() {
        debug(
            TAG, "Page [$pageNumber]: addNextTask1IfNeeded: Attempt to launch next task of " +
                    "getting scorecards from cloud."
        )

        // Total -1 means no page has been parsed yet, so there is no total to page towards and
        // fetching stops. With
        // 250 rows: page 1 (100) and page 2 (200) continue, page 3 (300 >= 250) stops.
        if (totalScorecardCount == -1 || totalScorecardCount <= pageNumber * PAGE_SIZE) {
            debug(
                TAG,
                "addNextTask1IfNeeded: Complete fetching all scorecard from cloud. Set results " +
                        "and complete operation. Total [${scorecardIds.size}] scorecards downloaded."
            )
            // If no page ever parsed, or no page stored any rows, this is an empty array.
            val data = scorecardIds.toLongArray()
            this.setResultData(ResultSource.SOURCE, data)
            return
        }

        val nextPageNumber = pageNumber + 1
        debug(TAG, "addNextTask1IfNeeded: Prepare to get scorecard summaries at page [$nextPageNumber].")
        addTaskToFetchSummaries(nextPageNumber)
        // Advanced only after the next fetch is queued, so the callbacks for that fetch see the
        // new page number.
        pageNumber = nextPageNumber
    }

    // =================================================================================================================
    // TaskCallbacks

    private val mFetchSummariesFromCloudTaskCallback = object : HttpGetScorecardListTask.TaskCallback {
        override fun onSucceed(obj: Any?) {
            debug(TAG, "mFetchSummariesFromCloudTaskCallback: Page [${pageNumber}]: onSucceed: obj=[${obj}].")

            // A response of another type has no usable data, so the page is skipped; the next
            // fetch, if any, is queued before this task is reported complete.
            if (obj !is GCSGolfAPIResponse) {
                warn(
                    TAG, "mFetchSummariesFromCloudTaskCallback: Page [${pageNumber}]: onSucceed: " +
                            "Incorrect response type found. Continue to next page."
                )
                fetchSummariesAtNextPageIfNeeded()

                this@DownloadAllScorecardSummariesOperation.taskComplete(
                    mFetchSummariesFromCloudTask, OperationStatus.SUCCESS
                )
                return
            }

            // A missing, non-String or blank body is also treated as a skipped page.
            val scorecardSummaryJsonString = obj.data as? String
            if (scorecardSummaryJsonString.isNullOrBlank()) {
                warn(
                    TAG, "mFetchSummariesFromCloudTaskCallback: Page [$pageNumber]: onSucceed: " +
                            "scorecardSummaryJsonString is [$scorecardSummaryJsonString]. Continue to next page."
                )

                fetchSummariesAtNextPageIfNeeded()
                this@DownloadAllScorecardSummariesOperation.taskComplete(
                    mFetchSummariesFromCloudTask, OperationStatus.SUCCESS
                )
                return
            }

            // cache summaries should flush old summaries
            if (pageNumber == 1) {
                debug(
                    TAG, "mFetchSummariesFromCloudTaskCallback: Page [${pageNumber}]: onSucceed: " +
                            "Loading first page, flushing non-local scorecard summaries of current user in db."
                )
                // The flush runs only after page 1 returned a non-blank body, so a failed first
                // request leaves the existing rows in place.
                val userID = UserBizMgr.getSignedInUserProfileIDFromCache()
                val localDB = GolfDatabase.getDatabase(context.applicationContext)
                localDB.scorecardListDAO.deleteNonLocalByProfileId(userID.toString())
            }

            // Only building and queueing the parse task is guarded here; parsing itself runs later
            // and reports to mParseSummariesJsonDtoTaskCallback. The finally block completes the
            // fetch task on both branches.
            try {
                debug(
                    TAG, "mFetchSummariesFromCloudTaskCallback: Page [$pageNumber]: onSucceed: " +
                            "Trying to parse scorecardSummaryJsonString."
                )

                // start parsing JSON response to dto
                mParseSummariesJsonDtoTask = GsonParserTask(
                    this@DownloadAllScorecardSummariesOperation,
                    scorecardSummaryJsonString, ScorecardSummariesJsonDTO::class.java,
                    mParseSummariesJsonDtoTaskCallback
                )
                this@DownloadAllScorecardSummariesOperation.addTask(mParseSummariesJsonDtoTask)
            } catch (e: Exception) {
                error(
                    TAG, "mFetchSummariesFromCloudTaskCallback: Page [${pageNumber}]: onSucceed: " +
                            "Parsing failed with exception. Continue to next page.  ${e}"
                )
                // Skips the page; on page 1, totalScorecardCount is still -1, so this ends the
                // download with no IDs.
                fetchSummariesAtNextPageIfNeeded()
            } finally {
                this@DownloadAllScorecardSummariesOperation.taskComplete(
                    mFetchSummariesFromCloudTask, OperationStatus.SUCCESS
                )
            }
        }
    }

    private val mParseSummariesJsonDtoTaskCallback = object : GsonParserTask.TaskCallback {
        // A parse failure skips the page; any total from an earlier page still drives paging, so
        // later pages are still fetched.
        override fun onFail(status: OperationStatus, failureMessage: String?) {
            warn(
                TAG, "mParseSummariesJsonDtoTaskCallback: Page [${pageNumber}]: onFail: " +
                        "Status=[$status], Failure Message=[$failureMessage]. Continue to next page."
            )
            fetchSummariesAtNextPageIfNeeded()
            this@DownloadAllScorecardSummariesOperation.taskComplete(
                mParseSummariesJsonDtoTask, OperationStatus.SUCCESS
            )
        }

        override fun onSucceed(obj: Any) {
            debug(TAG, "mParseSummariesJsonDtoTaskCallback: Page [${pageNumber}]: onSucceed: obj=[${obj}].")

            // A parsed object of another type leaves totalScorecardCount unchanged and skips the
            // page.
            if (obj !is ScorecardSummariesJsonDTO) {
                warn(
                    TAG, "mParseSummariesJsonDtoTaskCallback: Page [${pageNumber}]: onSucceed: Incorrect parsed type. " +
                            "Continue to next page."
                )
                fetchSummariesAtNextPageIfNeeded()

                this@DownloadAllScorecardSummariesOperation.taskComplete(
                    mParseSummariesJsonDtoTask, OperationStatus.SUCCESS
                )
                return
            }

            // Overwritten on every parsed page, so the latest server total decides when paging
            // stops; for example, totalRows 0 on page 1 gives 0 <= 100, so paging ends after that
            // page is stored.
            totalScorecardCount = obj.totalRows
            debug(
                TAG,
                "mParseSummariesJsonDtoTaskCallback: Page [$pageNumber]: onSucceed: " +
                        "There are [$totalScorecardCount] scorecards on the cloud."
            )

            // Guards only building and queueing the database task; its outcome arrives in
            // mCacheSummariesToDbTaskCallback, and the finally block completes the parse task
            // either way.
            try {
                debug(
                    TAG, "mParseSummariesJsonDtoTaskCallback: Page [${pageNumber}]: onSucceed: " +
                            "Prepare to update scorecard summaries to database."
                )

                // Attach DTO to DB transfer approach to the ScorecardList DB Update job
                mCacheSummariesToDbTask = UpdateScorecardSummariesDBTask(
                    this@DownloadAllScorecardSummariesOperation.context,
                    obj,
                    this@DownloadAllScorecardSummariesOperation,
                    mCacheSummariesToDbTaskCallback
                )
                this@DownloadAllScorecardSummariesOperation.addTask(mCacheSummariesToDbTask)
            } catch (e: Exception) {
                error(
                    TAG, "mParseSummariesJsonDtoTaskCallback: Page [${pageNumber}]: onSucceed: " +
                            "Update database failed with exception in page [$pageNumber]. " +
                            "Continue to next page.  ${e}"
                )
                fetchSummariesAtNextPageIfNeeded()
            } finally {
                this@DownloadAllScorecardSummariesOperation.taskComplete(
                    mParseSummariesJsonDtoTask, OperationStatus.SUCCESS
                )
            }
        }
    }

    /**
     * After storing the scorecard summaries of a page, collects their IDs and continues with the next page.
     */
    private val mCacheSummariesToDbTaskCallback = object : UpdateScorecardSummariesDBTask.TaskCallback {
        override fun onSucceed(results: List<ScorecardSummaryEntity>?) {
            // A null or empty list adds no IDs, but paging still continues.
            if (results.isNullOrEmpty()) {
                warn(
                    TAG, "mCacheSummariesToDbTaskCallback: Page [${pageNumber}]: onSucceed: " +
                            "Empty or null results. No scorecard is updated to database. Continue to next page."
                )
            } else {
                debug(
                    TAG,
                    "mCacheSummariesToDbTaskCallback: Page [${pageNumber}]: onSucceed: " +
                            "Total [${results.size}] scorecards updated to database."
                )
                // IDs are appended in the order the update task returned the entities.
                scorecardIds.addAll(results.map { e -> e.rowId })
            }
            fetchSummariesAtNextPageIfNeeded()
        }
    }

    // =================================================================================================================
    // Initializer
    init {
        // The init block comes after the callback properties, and Kotlin runs initializers in
        // declaration order; moved above them, it would pass a null callback into the first fetch
        // task.
        debug(TAG, "init: Start getting page ${pageNumber} scorecards from cloud.")
        addTaskToFetchSummaries(pageNumber)
    }
}
