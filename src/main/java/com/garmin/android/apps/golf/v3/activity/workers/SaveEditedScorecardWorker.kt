/*
 * Uploads a pending scorecard edit as a background WorkManager job. The input data carries a
 * scorecard id and a preferences key. The patch JSON is read under that key from the
 * editedScorecardData store and parsed into a PatchApiDTO. It is then sent through
 * ScorecardRetrofitManager.editScorecard. The stored JSON is removed when the job ends for good,
 * whether by success, invalid input or too many failed attempts, and kept on retry so the next run
 * can read it again.
 */
package com.garmin.android.apps.golf.v3.activity.workers

import android.content.Context
import androidx.core.content.edit
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.garmin.android.apps.golf.GolfGson
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.dto.device.golfsimulator.PatchApiDTO
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.v3.retrofit.ScorecardRetrofitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveEditedScorecardWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        // -1 stands for a missing id and is checked below before any network call.
        val scorecardId = inputData.getLong("scorecardIdKey", -1L)
        // The input holds only the preferences key under which the caller stored the patch JSON,
        // not the patch itself.
        val patchApiDTOKey = inputData.getString("editScorecardPatchJsonPrefKeyKey")

        // The preferences read, the JSON parsing and the network call all run on the IO
        // dispatcher, and each return@withContext becomes the worker's result.
        return withContext(Dispatchers.IO) {
            // Retrieve the JSON string from SharedPreferences using the preference key
            val patchApiDTOJson = patchApiDTOKey?.let {
                // A null preferences store or a missing key both give a null JSON, which then
                // leads to a null patch.
                PreferencesCacheHelper.getPreferencesByName(EDIT_SCORECARD_DATA_PREF)
                    ?.getString(it, null)
            }

            // Deserialize JSON string back to PatchApiDTO object
            val patchApiDTO: PatchApiDTO? = patchApiDTOJson?.let {
                GolfGson.defaultInstance.fromJson(it, PatchApiDTO::class.java)
            }

            try {
                // This returns failure rather than retry because another run with the same input
                // would find the same bad id or missing patch, for example when the JSON under the
                // key was already removed.
                if (scorecardId == -1L || patchApiDTO == null) {
                    info(
                        TAG,
                        "Unable to edit scorecard; scorecard ID is invalid or patch DTO " +
                                "is null"
                    )
                    // Clean up stored data asynchronously
                    patchApiDTOKey?.let {
                        PreferencesCacheHelper.getPreferencesByName(EDIT_SCORECARD_DATA_PREF)
                            ?.edit(commit = false) { remove(it) }
                    }
                    return@withContext Result.failure()
                }
                // Any exception thrown by the network call is caught by the outer catch below and
                // goes through the same retry limit as an Error result.
                when (val result =
                    ScorecardRetrofitManager.getInstance()
                        .editScorecard(
                            scorecardId,
                            patchApiDTO
                        )) {
                    is RetrofitResult.Success -> {
                        info(
                            TAG,
                            "Successfully saved edited scorecard with ID: $scorecardId"
                        )
                        // Clean up stored data asynchronously
                        patchApiDTOKey?.let {
                            PreferencesCacheHelper.getPreferencesByName(EDIT_SCORECARD_DATA_PREF)
                                ?.edit(commit = false) { remove(it) }
                        }
                        return@withContext Result.success()
                    }

                    is RetrofitResult.Error -> {
                        // runAttemptCount is 0 on the first run, so attempts 0 to 14 retry and the
                        // run with count 15, the sixteenth, fails for good.
                        if (runAttemptCount < 15) {
                            error(
                                TAG,
                                "An error occurred while saving the edited scorecard; " +
                                        "retrying. "
                            )
                            // The stored JSON is left in place here so the rescheduled run can
                            // deserialize the same patch again.
                            return@withContext Result.retry()
                        } else {
                            error(
                                TAG,
                                "An error occurred while saving the edited scorecard; " +
                                        "failing after 15 retries. "
                            )
                            // Clean up stored data asynchronously
                            patchApiDTOKey?.let {
                                PreferencesCacheHelper.getPreferencesByName(EDIT_SCORECARD_DATA_PREF)
                                    ?.edit(commit = false) { remove(it) }
                            }
                            return@withContext Result.failure()
                        }
                    }
                }
            } catch (e: Exception) {
                // This limit and branch mirror the RetrofitResult.Error case, so failures keep the
                // same attempt budget whether the call returns an error or throws.
                if (runAttemptCount < 15) {
                    error(
                        TAG,
                        "An error occurred while saving the edited scorecard; retrying. " +
                                "Exception: ${e.message}"
                    )
                    return@withContext Result.retry()
                } else {
                    error(
                        TAG,
                        "An error occurred while saving the edited scorecard; failing after" +
                                " 15 retries. Exception: ${e.message}"
                    )
                    // Clean up stored data asynchronously
                    patchApiDTOKey?.let {
                        PreferencesCacheHelper.getPreferencesByName(EDIT_SCORECARD_DATA_PREF)
                            ?.edit(commit = false) { remove(it) }
                    }
                    return@withContext Result.failure()
                }
            }
        }
    }

    companion object {
        private const val TAG = "SaveEditedScorecardWorker"
        /**
         * The code that enqueues this worker must write the patch JSON into this preferences store
         * under the key it passes as editScorecardPatchJsonPrefKeyKey.
         */
        private const val EDIT_SCORECARD_DATA_PREF = "editedScorecardData"
    }
}
