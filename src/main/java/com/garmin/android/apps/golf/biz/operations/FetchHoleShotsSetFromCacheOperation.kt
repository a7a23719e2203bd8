/*
 * Loads the cached hole-shots JSON for one scorecard and parses it into a HoleShotsSetDTO that
 * becomes the operation's result. Construction queues FetchHoleShotsDataFromCacheTask. Its
 * callback rejects a null or blank string, then queues a GsonParserTask and completes the fetch
 * step. The parser callback checks the parsed type before setting the result. Every failure path
 * logs with the scorecardId and completes the current task as UNRECOVERABLE, except a parser
 * failure, which passes on the parser's own status.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.tasks.FetchHoleShotsDataFromCacheTask
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask
import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.warn
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.backgroundtaskmanagement.DeferredBizOperation

/**
 * Priority defaults to UI_PRIORITY and the listener to null, so callers can pass only a context
 * and scorecardId.
 */
class FetchHoleShotsSetFromCacheOperation(
    context: Context,
    private val scorecardId: Long,
    priority: BizOperation.Priority = BizOperation.Priority.UI_PRIORITY ,
    listener: BizOperation.BizOperationListener? = null
) : DeferredBizOperation<HoleShotsSetDTO>(priority, listener) {

    companion object {
        private const val TAG = "GetHoleShotSetCacheOp"
    }

    private lateinit var mTask1: FetchHoleShotsDataFromCacheTask
    private lateinit var mTask2: GsonParserTask

    private val mTask1Callback =
        object : FetchHoleShotsDataFromCacheTask.TaskCallback {
            override fun onSucceed(holeShotsJson: String?) {
                var status: OperationStatus
                // isBlank also rejects whitespace-only text such as "  ", and all of these cases
                // are treated as UNRECOVERABLE, not NO_DATA.
                if (holeShotsJson == null || holeShotsJson.isBlank()) {
                    status = OperationStatus.UNRECOVERABLE
                    warn(
                        TAG,
                        "mTask1Callback: " +
                                "Invalid holeShotsJson=[$holeShotsJson] for scorecard=[$scorecardId]. " +
                                "Return $status."
                    )
                    taskComplete(mTask1, status)
                    return
                }
                ScorecardShotsMapCallbacks.appendAndLog(
                    StringBuilder("mTask1Callback: scorecard=[").append(scorecardId)
                        .append("], holeShotsJson=[").append(holeShotsJson),
                    "]",
                    TAG
                )
                // If building or adding the parser task throws, the catch completes the fetch step
                // as UNRECOVERABLE instead of SUCCESS and logs the exception.
                try {
                    mTask2 = GsonParserTask(
                        this@FetchHoleShotsSetFromCacheOperation,
                        holeShotsJson,
                        HoleShotsSetDTO::class.java,
                        mTask2Callback
                    )
                    addTask(mTask2)
                    // SUCCESS here covers only the cache read; the parsed result is reported later
                    // through mTask2Callback.
                    status = OperationStatus.SUCCESS
                    taskComplete(mTask1, status)
                } catch (e: Exception) {
                    error(
                        TAG,
                        StringBuilder("mTask1Callback: Exception caught while parsing holeShotJson for scorecard=[$scorecardId] ")
                            .append(e).toString()
                    )
                    status = OperationStatus.UNRECOVERABLE
                    taskComplete(mTask1, status)
                }
            }

            override fun onFail() {
                val status = OperationStatus.UNRECOVERABLE
                warn(
                    TAG,
                    "mTask1Callback: Failed to fetch HoleShotsEntity for " +
                            "scorecard=[$scorecardId]. Return $status."
                )
                taskComplete(mTask1, status)
            }

        }

    /**
     * Declared above the init block, like mTask1Callback, so both are initialized before the first
     * task is built.
     */
    private val mTask2Callback = object : GsonParserTask.TaskCallback {
        override fun onSucceed(obj: Any) {
            // A parsed object of any other type goes past this block and finishes as UNRECOVERABLE
            // with no result set.
            if (obj is HoleShotsSetDTO) {
                ScorecardShotsMapCallbacks.appendAndLog(
                    StringBuilder("scorecardId=[").append(scorecardId).append("], holeShotsSet=[").append(obj),
                    "]",
                    TAG
                )
                // The result is stored before the parser task is marked complete.
                setResultData(ResultSource.SOURCE, obj)
                taskComplete(mTask2, OperationStatus.SUCCESS)
                return
            }
            warn(
                TAG,
                message = StringBuilder("mTask2Callback: Parsed result is not instance of HoleShotsSetDTO. obj=[$obj].").toString()
            )
            taskComplete(mTask2, OperationStatus.UNRECOVERABLE)
        }

        override fun onFail(status: OperationStatus, failureMessage: String?) {
            warn(
                TAG,
                "mTask2Callback: Failed to parse holeShotsJson for scorecard=[$scorecardId] with message=[$failureMessage]. Return [${status.name}]."
            )
            // The parser's own status is passed through unchanged, not replaced by UNRECOVERABLE.
            taskComplete(mTask2, status)
        }

    }

    init {
        mTask1 = FetchHoleShotsDataFromCacheTask(context, scorecardId, mTask1Callback, this)
        addTask(mTask1)
    }


}
