package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import com.garmin.android.apps.golf.biz.GcsHoleShotUpdateTask
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.tasks.GsonParserTask
import com.garmin.android.apps.golf.dto.gcs.ShotDTO
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.library.backgroundtaskmanagement.BizOperation
import com.garmin.android.library.gcsgolfrestapi.GCSGolfAPIResponse

/**
 * Run a GSON parser task that converts [com.garmin.android.apps.golf.dto.gcs.ShotDTO]
 * objects into a JSON string to be used as payload for the shot update call
 * before starting that request.
 * @param context Application context.
 * @param scorecardId Unique scorecard ID for the desired game.
 * @param holeNumber Number of the desired hole.
 * @param shots List of [com.garmin.android.apps.golf.dto.gcs.ShotDTO] objects
 *        to be posted at the *scorecardId* and *holeNumber*.
 */
class GcsHoleShotUpdateTaskOperation(
        context: Context,
        scorecardId: String,
        holeNumber: String,
        shots: List<ShotDTO?>,
        priority: BizOperation.Priority,
        listener: BizOperation.BizOperationListener,
        imageSize: String?)
    : BizOperation<Any?>(priority, listener) {

    /** Tasks from which this Operation is composed. */
    private lateinit var gsonParserTask: GsonParserTask
    private lateinit var gcsUpdateHoleShotsTask: GcsHoleShotUpdateTask

    /**
     * Codes are matched as plain substrings of the response text, not read from a parsed JSON
     * field.
     */
    enum class REASONCODE private constructor(val code: String) {
        DISTANCE_NOT_REALISTIC("05"),
        SHOT_ON_GREEN("06");

        companion object {
            @JvmStatic
            fun getReasonCode(response: String?): REASONCODE? {
                val start = response?.indexOf("reasonCode") ?: -1
                if (response != null && start >= 0) {
                    // Only text from "reasonCode" onwards is searched, and the code found nearest
                    // after it wins (the first declared on a tie), so digits earlier in the text do
                    // not decide.
                    return REASONCODE.values()
                        .map { it to response.indexOf(it.code, start) }
                        .filter { it.second >= 0 }
                        .minByOrNull { it.second }?.first
                }
                // A null response, or one without "reasonCode", matches no code.
                return null
            }
        }
    }

    /**
     * Sent as the operation's result data. The operation status stays SUCCESS once the API call
     * answers.
     */
    enum class ShotPostResult {
        SUCCESS,
        FAIL_SHOT_ON_GREEN,
        FAIL_OTHER_REASONS
    }

    /** Callback for the GSON Parser Task. */
    private val gsonParserListener: GsonParserTask.TaskCallback = object : GsonParserTask.TaskCallback {
        override fun onFail(status: BizOperation.OperationStatus, failureMessage: String?) {
            val TAG = "UpdateShotsOperation"
            error(
                    TAG, "ShotDto fails to be parsed to JSON string. Status: ${status.name}Failure message: $failureMessage"
            )
            // On this path the update task is never added, so no shot request is sent.
            taskComplete(gsonParserTask, status)
        }

        override fun onSucceed(jsonString: Any) {
            val TAG = "UpdateShotsOperation"
            if (jsonString !is String) {
                debug(TAG, "The parsing result is not string.")
                taskComplete(gsonParserTask, BizOperation.OperationStatus.UNRECOVERABLE)
                return
            }
            if (jsonString.isBlank()) {
                debug(TAG, "The parsing result is blank.")
                taskComplete(gsonParserTask, BizOperation.OperationStatus.UNRECOVERABLE)
                return
            }

            /* Pass the JSON string and run the gcsUpdateHoleShotsTask. */
            gcsUpdateHoleShotsTask = GcsHoleShotUpdateTask(context,
                    scorecardId,
                    holeNumber,
                    this@GcsHoleShotUpdateTaskOperation,
                    jsonString,
                    gcsHoleShotUpdateTaskCallback,
                    imageSize)
            // The update task is added before the parser task is marked complete, so the operation
            // already holds it when that completion is handled.
            addTask(gcsUpdateHoleShotsTask)
            taskComplete(gsonParserTask, BizOperation.OperationStatus.SUCCESS)
        }
    }

    private val gcsHoleShotUpdateTaskCallback: GcsHoleShotUpdateTask.Callback = object : GcsHoleShotUpdateTask.Callback {
        override fun onApiResponse(apiResponse: GCSGolfAPIResponse) {
            var result = ShotPostResult.SUCCESS
            if (!apiResponse.succeeded) {
                val response = apiResponse.data
                if(response != null) {
                    val code: REASONCODE? = REASONCODE.getReasonCode(response.toString())
                    // DISTANCE_NOT_REALISTIC and an unmatched code both map to FAIL_OTHER_REASONS.
                    result = when (code) {
                        REASONCODE.SHOT_ON_GREEN -> ShotPostResult.FAIL_SHOT_ON_GREEN
                        else -> ShotPostResult.FAIL_OTHER_REASONS
                    }
                    ScorecardShotsMapCallbacks.logWithObject(
                            response,
                            "API response : ",
                            TAG
                    )
                } else {
                    result = ShotPostResult.FAIL_OTHER_REASONS
                }
            }
            // The task is completed as SUCCESS even when the post failed. Callers must check the
            // ShotPostResult to tell the outcomes apart.
            setResultData(BizOperation.ResultSource.SOURCE, result)
            taskComplete(
                    gcsUpdateHoleShotsTask,
                    BizOperation.OperationStatus.SUCCESS)
        }
    }

    /** Sole constructor. */
    init {
        // Kotlin runs initializers in declaration order, so this block must stay below
        // gsonParserListener or the listener passed here would be null.
        gsonParserTask = GsonParserTask(this, shots, gsonParserListener)
        addTask(gsonParserTask)
    }

    companion object {
        private const val TAG = "UpdateShotsOperation"
    }
}
