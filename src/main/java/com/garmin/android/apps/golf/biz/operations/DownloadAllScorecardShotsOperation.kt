/*
 * Downloads shot data for a list of scorecards one at a time, chaining three background tasks per
 * scorecard: a cloud fetch, a JSON parse into HoleShotsSetDTO, and a database cache write. Each
 * task's callback either adds the next task for the same scorecard or calls
 * fetchNextScorecardShots to move on, and then marks its own task complete with SUCCESS. The
 * fields targetIndex, scorecardId and holeShotsSetDTOJsonString carry the current scorecard's
 * state between callbacks, which works because only one chain runs at a time. Work starts from
 * init and stops when no usable id remains.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.biz.tasks.CacheScorecardShotsTask
import com.garmin.android.apps.golf.biz.tasks.FetchShotsForScorecardTask
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask
import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.DeferredBizOperation
import java.util.ArrayList

class DownloadAllScorecardShotsOperation(private val context: Context, private val scorecardIds: LongArray) : DeferredBizOperation<Any>(BizOperation.Priority.UI_PRIORITY, null) {

    /**
     * Index into scorecardIds of the scorecard in progress; it starts at -1 so that the first
     * increment in fetchNextScorecardShots lands on 0.
     */
    private var targetIndex: Int = -1
    /**
     * Id of the scorecard in progress, read later when the cache task is built; after the last
     * search finds nothing, it keeps the last value examined.
     */
    private var scorecardId: Long = -1L
    private lateinit var mFetchShotsFromCloudTask: FetchShotsForScorecardTask
    private lateinit var mParseShotsJsonDtoTask: GsonParserTask
    private lateinit var mCacheShotsToDbTask: CacheScorecardShotsTask
    /**
     * Raw JSON of the current scorecard, kept so the cache task can store it alongside the parsed
     * DTO.
     */
    private var holeShotsSetDTOJsonString: String = ""
    private val holeShotsSetDTOs: MutableList<HoleShotsSetDTO> = ArrayList()

    private val mFetchShotsFromCloudTaskCallback =
        object : FetchShotsForScorecardTask.TaskCallback {
            override fun onSucceed(data: Any?) {
                debug(TAG, "mFetchShotsFromCloudTaskCallback: onSucceed: data=[${data}].")
                var status = BizOperation.OperationStatus.SUCCESS

                if (data is String) {
                    // A blank response counts as having no shots, so the scorecard is skipped with
                    // no parse or cache step.
                    if (data.isBlank()) {
                        warn(TAG, "mFetchShotsFromCloudTaskCallback: onSucceed: Response is empty. Continue to fetch shots of next scorecard.")
                        fetchNextScorecardShots()
                        taskComplete(mFetchShotsFromCloudTask, status)
                    } else {
                        holeShotsSetDTOJsonString = data
                        try {
                            debug(TAG, "mFetchShotsFromCloudTaskCallback: onSucceed: Trying to parse holeShotsSetDtoJsonString.")
                            // The parse task gets the callback below, which continues the chain
                            // for the same scorecardId.
                            mParseShotsJsonDtoTask = GsonParserTask(
                                this@DownloadAllScorecardShotsOperation,
                                holeShotsSetDTOJsonString,
                                HoleShotsSetDTO::class.java, mParseShotsJsonDtoTaskCallback
                            )
                            addTask(mParseShotsJsonDtoTask)
                        } catch (e: Exception) {
                            error(
                                TAG,
                                "mFetchShotsFromCloudTaskCallback: onSucceed: Exception caught while trying to parse holeShotsSetDTOJsonString. Continue to fetch shots of next scorecard. $e"
                            )
                            fetchNextScorecardShots()
                        } finally {
                            // Runs on both branches, so the fetch task is completed whether the
                            // parse task was queued or the chain skipped ahead.
                            taskComplete(mFetchShotsFromCloudTask, status)
                        }
                    }
                } else {
                    warn(TAG, "mFetchShotsFromCloudTaskCallback: onSucceed: Incorrect type is found. Continue to fetch shots of next scorecard.")
                    fetchNextScorecardShots()
                    taskComplete(mFetchShotsFromCloudTask, status)
                }
            }
        }

    private val mParseShotsJsonDtoTaskCallback =
        object : GsonParserTask.TaskCallback {
            override fun onSucceed(obj: Any) {
                debug(TAG, "mParseShotsJsonDtoTaskCallback: onSucceed: obj=[$obj].")
                var status = BizOperation.OperationStatus.SUCCESS
                if (obj is HoleShotsSetDTO) {
                    holeShotsSetDTOs.add(obj)
                    try {
                        debug(TAG, "mParseShotsJsonDtoTaskCallback: onSucceed: Trying to update holeShotsSetDTO to database.")
                        // Passes scorecardId and the stored JSON string, which still hold this
                        // scorecard's values because the next fetch has not started yet.
                        mCacheShotsToDbTask = CacheScorecardShotsTask(context, scorecardId, obj, holeShotsSetDTOJsonString, this@DownloadAllScorecardShotsOperation, mCacheShotsToDbTaskCallback, true)
                        addTask(mCacheShotsToDbTask)
                    } catch (e: Exception) {
                        error(TAG, "mParseShotsJsonDtoTaskCallback: onSucceed: Exception caught while trying to update holeShotsSetDTO to database.  $e")
                        fetchNextScorecardShots()
                    } finally {
                        // Completes the parse task once the cache task has been queued or the
                        // chain has moved on.
                        taskComplete(mParseShotsJsonDtoTask, status)
                    }
                } else {
                    warn(TAG, "mParseShotsJsonDtoTaskCallback: onSucceed: Incorrect type found. Continue to fetch shots of next scorecard.")
                    fetchNextScorecardShots()
                    taskComplete(mParseShotsJsonDtoTask, status)
                }
            }

            // A parse failure only skips this scorecard; the task is still completed with SUCCESS,
            // as on every other path in this class.
            override fun onFail(status: BizOperation.OperationStatus, failureMessage: String?) {
                warn(
                    TAG,
                    "mParseShotsJsonDtoTaskCallback: onFail: Status=[$status], " +
                        "Failure Message=[$failureMessage]. " +
                        "Continue to fetch shots of next scorecard."
                )
                fetchNextScorecardShots()
                taskComplete(mParseShotsJsonDtoTask, BizOperation.OperationStatus.SUCCESS)
            }
        }

    /**
     * Both outcomes of the database write end the chain for this scorecard in the same way; a
     * failed write is logged but not retried.
     */
    private val mCacheShotsToDbTaskCallback =
        object : CacheScorecardShotsTask.TaskCallback {
            override fun onSucceed() {
                debug(TAG, "mCacheShotsToDbTaskCallback: onSucceed: HoleShotsSet updated to database. Continue to fetch shots of next scorecard.")
                fetchNextScorecardShots()
                taskComplete(mCacheShotsToDbTask, BizOperation.OperationStatus.SUCCESS)
            }

            override fun onFail() {
                debug(TAG, "mCacheShotsToDbTaskCallback: onSucceed: Failed to update HoleShotsSet to database. Continue to fetch shots of next scorecard.")
                fetchNextScorecardShots()
                taskComplete(mCacheShotsToDbTask, BizOperation.OperationStatus.SUCCESS)
            }
        }

    /**
     * Starting the first fetch here means that constructing the operation already queues work; an
     * empty array, or one holding only -1 ids, queues nothing.
     */
    init {
        debug(TAG, "init: Start fetching shots of scorecards from cloud.")
        fetchNextScorecardShots()
    }


    /**
     * Example with scorecardIds = [-1, 7, -1, 9]: the first call moves targetIndex to 0, skips -1
     * and fetches 7, leaving targetIndex at 1. The next call starts at 2, skips -1 and fetches 9,
     * leaving targetIndex at 3. The third call starts at 4, finds nothing and only logs.
     */
    private fun fetchNextScorecardShots() {
        targetIndex++
        debug(TAG, "fetchNextScorecardShots: Finding next available scorecard id to fetch shots.")

        // Ids of -1 are skipped
        for (i in targetIndex until scorecardIds.size) {
            scorecardId = scorecardIds[i]
            if (scorecardId != -1L) {
                debug(TAG, "fetchNextScorecardShots: Available scorecard id found. Add task to fetch shots.")
                // Recording the found position lets the next call resume after it instead of
                // rescanning ids that were already handled.
                targetIndex = i

                mFetchShotsFromCloudTask = FetchShotsForScorecardTask(context, scorecardId, true, "IMG_1242X1920", this@DownloadAllScorecardShotsOperation, mFetchShotsFromCloudTaskCallback)
                addTask(mFetchShotsFromCloudTask)
                return
            }
        }
        // Reached when no id is left; no task is added here, so the chain stops.
        debug(TAG, "fetchNextScorecardShots: All shots have been fetched from cloud and stored in cache.")
    }

    companion object {
        private const val TAG = "DownloadShotsOp"
    }

}
