/*
 * Builds a DevicePerformanceStatsDTO from two chained requests: shot statistics, requested with
 * the constructor's round count, scorecard id, club ids, image size and distance units, then
 * player statistics. The init block creates and queues only the shot-stats task. Its callback
 * parses the JSON into mShotStatsDTO and then queues the player-stats task. That task's callback
 * parses its own JSON, combines both DTOs and publishes them as a MIXED result. Both callbacks
 * apply the same checks: a null or empty body gives NO_DATA, and a non-String body or a parse
 * exception gives UNRECOVERABLE. Any of these ends the chain before the result is set.
 */
package com.garmin.android.apps.golf.biz.operations

import android.content.Context
import android.text.TextUtils
import androidx.documentfile.provider.a_2
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.biz.managers.ScorecardShotsMapCallbacks
import com.garmin.android.apps.golf.biz.tasks.FetchPlayerStatsTask
import com.garmin.android.apps.golf.biz.tasks.FetchShotStatsAllTask
import com.garmin.android.apps.golf.dto.gcs.performancestats.DevicePerformanceStatsDTO
import com.garmin.android.apps.golf.dto.gcs.performancestats.PlayerStatsDTO
import com.garmin.android.apps.golf.dto.gcs.performancestats.ShotStatsAllDTO
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.library.backgroundtaskmanagement.BizOperation

class FetchPerformanceStatsForDeviceOperation(mContext: Context, mNoOfRounds: Int,
                                              mScorecardId: String, mClubIds: String,
                                              mImageSize: String, mDistanceUnits: String,
                                              mPriority: BizOperation.Priority,
                                              mListener: BizOperation.BizOperationListener) :
    BizOperation<DevicePerformanceStatsDTO>(mPriority, mListener) {

    private lateinit var mFetchShotStatsAllTask : FetchShotStatsAllTask
    /**
     * Assigned only after the shot-stats JSON parses. It is read in the player-stats callback,
     * which can only run once that parse has succeeded, so it is never read uninitialized.
     */
    private lateinit var mShotStatsDTO : ShotStatsAllDTO

    private lateinit var mFetchPlayerStatsTask : FetchPlayerStatsTask
    private lateinit var mPlayerStatsDTO : PlayerStatsDTO

    private val mFetchShotsStatsAllCallback = object
        : FetchShotStatsAllTask.TaskCallback
    {
        override fun onTaskSucceed(json: Any?)
        {
            if (json == null)
            {
                debug(TAG, "Response body is null; returning NO_DATA.")
                taskComplete(mFetchShotStatsAllTask, OperationStatus.NO_DATA)
                return
            }

            // The body arrives as Any?, and only a String is accepted for parsing.
            if(json !is String)
            {
                debug(TAG, "Response body is not String; returning UNRECOVERABLE.")
                taskComplete(mFetchShotStatsAllTask, OperationStatus.UNRECOVERABLE)
                return
            }

            // Catches the zero-length string, so "" is reported as NO_DATA rather than being
            // handed to the parser.
            if  (TextUtils.isEmpty(json))
            {
                debug(TAG, "Response body is empty; returning NO_DATA.")
                taskComplete(mFetchShotStatsAllTask, OperationStatus.NO_DATA)
                return
            }

            try
            {
                // Creating and queueing the next task also happens inside the try, so an exception
                // from either the parse or those steps ends as UNRECOVERABLE.
                mShotStatsDTO = GolfGson.getDefaultInstance().fromJson(json, ShotStatsAllDTO::class.java)
                debug(TAG, "mFetchShotsStatsAllCallback : Response returned successfully. json : \n$json")

                mFetchPlayerStatsTask = FetchPlayerStatsTask(mContext, this@FetchPerformanceStatsForDeviceOperation,
                                                            mFetchPlayerStatsCallback)
                addTask(mFetchPlayerStatsTask)
                // The player-stats task is added before this task is marked complete, so the chain
                // continues without a gap.
                taskComplete(mFetchShotStatsAllTask, OperationStatus.SUCCESS)
            }
            catch (e: Exception)
            {
                a_2.v(e, "Failed to parse result. Returning UNRECOVERABLE : ", TAG)
                // On this path the player-stats task is never created, and no result is set.
                taskComplete(mFetchShotStatsAllTask, OperationStatus.UNRECOVERABLE)
                return
            }//of try catch
        }
    }

    private val mFetchPlayerStatsCallback = object
        : FetchPlayerStatsTask.TaskCallback
    {
        override fun onSucceed(json: Any?)
        {
            if (json == null)
            {
                debug(TAG, "Response body is null; returning NO_DATA.")
                taskComplete(mFetchPlayerStatsTask, OperationStatus.NO_DATA)
                return
            }

            if(json !is String)
            {
                debug(TAG, "Response body is not String; returning UNRECOVERABLE.")
                taskComplete(mFetchPlayerStatsTask, OperationStatus.UNRECOVERABLE)
                return
            }

            if  (TextUtils.isEmpty(json))
            {
                debug(TAG, "Response body is empty; returning NO_DATA.")
                taskComplete(mFetchPlayerStatsTask, OperationStatus.NO_DATA)
                return
            }

            ScorecardShotsMapCallbacks.logWithObject(json, "Response returned successfully. json : \n", TAG)

            try
            {
                // At this point mShotStatsDTO is always set, because this callback belongs to a
                // task that is created only after that parse succeeded.
                mPlayerStatsDTO = GolfGson.getDefaultInstance().fromJson(json, PlayerStatsDTO::class.java)

                val data = DevicePerformanceStatsDTO()
                data.setPlayerStatsDTO(mPlayerStatsDTO)
                data.setShotStatsDTO(mShotStatsDTO)

                // The result is set only here, once both responses have parsed, and it is tagged
                // MIXED.
                setResultData(ResultSource.MIXED, data)
                taskComplete(mFetchPlayerStatsTask, OperationStatus.SUCCESS)
            }
            catch (e: Exception)
            {
                a_2.v(e, "Failed to parse result. Returning UNRECOVERABLE : ", TAG)
                taskComplete(mFetchPlayerStatsTask, OperationStatus.UNRECOVERABLE)
                return
            }//of try catch
        }
    }

    companion object {
        const val TAG = "FetchPerfStats4DeviceOp"
    }

    init
    {
        // The callback field is declared above this block, so it is already initialized when it is
        // passed to the task.
        mFetchShotStatsAllTask = FetchShotStatsAllTask(mContext, mNoOfRounds, mScorecardId, mClubIds,
                                                        mImageSize, mDistanceUnits,
                                                        this, mFetchShotsStatsAllCallback)
        val sb = StringBuilder(256)
        sb.append("initAppLevelInstances : mNoOfRounds=").append(mNoOfRounds)
          .append(", mScorecardId=").append(mScorecardId)
          .append(", mClubIds=").append(mClubIds)
          .append(", mImageSize=").append(mImageSize)
          .append(", mDistanceUnits=")
        ScorecardShotsMapCallbacks.appendAndLog(sb, mDistanceUnits, TAG)

        // Only the first task is queued here; the second is added from its success callback.
        addTask(mFetchShotStatsAllTask)
    }
}
