/*
 * Wraps the shot endpoints in suspend calls that either return the server's data or log and throw.
 * Each method runs its endpoint call through safeApiResult and branches on the RetrofitResult.
 * Success yields the value, and any other result is logged under TAG and thrown as an exception.
 * Saving a hole's shots calls delete-all when the list is empty and save otherwise. Save failures
 * are mapped to specific exceptions by a reason code read from the error message JSON.
 */
package com.garmin.android.apps.golf.v3.retrofit

import androidx.documentfile.provider.a_2
import com.garmin.android.apps.golf.dto.gcs.HoleShotsSetDTO
import com.garmin.android.apps.golf.dto.gcs.ShotDTO
import com.garmin.android.apps.golf.network.common.RetrofitGolfApiProvider
import com.garmin.android.apps.golf.network.common.safeApiResult
import com.garmin.android.apps.golf.network.common.BaseRetrofitManager
import com.garmin.android.apps.golf.network.common.RetrofitResult
import com.garmin.android.apps.golf.util.error
import com.garmin.android.apps.golf.util.info
import com.garmin.android.apps.golf.v3.network.ShotsDistanceException
import com.garmin.android.apps.golf.v3.network.ShotsOnGreenException
import com.garmin.android.apps.golf.v3.network.endpoints.ShotEndpoints
import org.json.JSONObject

class ShotRetrofitManager : BaseRetrofitManager {
    /**
     * Built only on first access, so constructing the manager makes no endpoint proxy until a call
     * needs it.
     */
    private val shotEndpoints by lazy { RetrofitGolfApiProvider.create(ShotEndpoints::class.java) }

    companion object {
        private const val TAG = "ShotRetrofitManager"

        /**
         * Holds the shared instance; being internal and mutable, it can be set from within the
         * module before getInstance runs.
         */
        @JvmField internal var instance: ShotRetrofitManager? = null

        /**
         * Returns the cached instance, creating and storing one on the first call.
         */
        fun getInstance(): ShotRetrofitManager {
            return instance ?: ShotRetrofitManager().also {
                instance = it
            }
        }
    }

    suspend fun getScorecardShots(
        scorecardId: Long,
        roundId: String,
        updateHoleDetails: Boolean,
    ): HoleShotsSetDTO {
        val result = safeApiResult {
            // The second endpoint argument is always passed as null here.
            shotEndpoints.getScorecardShots(scorecardId, null, roundId, updateHoleDetails)
        }
        return when (result) {
            is RetrofitResult.Success -> result.value
            else -> {
                // A non-Success result that is not an Error falls back to a generic exception and
                // the message "Unknown", so the caller always gets a throw and never a null.
                val errorResult = result as? RetrofitResult.Error
                val exception = errorResult?.exception ?: Exception("Unknown Error.")
                val error = errorResult?.message ?: "Unknown"
                // A null status code becomes the text "null" in the log.
                val errorCode = errorResult?.statusCode.toString()
                error(TAG, "getScorecardShots: Failed. Reason: $error, Exception: $exception, StatusCode: $errorCode")
                throw exception
            }
        }
    }

    suspend fun saveHoleShots(
        scorecardId: Long,
        holeNumber: Int,
        shots: List<ShotDTO>,
        strCameraProfileId: String?,
    ): List<ShotDTO> {
        // An empty list means clearing the hole: only the delete call runs, and any non-Error
        // result returns an empty list.
        if (shots.isEmpty()) {
            // When the list is empty, it means that we are
            // trying to remove all shots for this hole.
            info(TAG, "saveHoleShots: Remove all shots for scorecardId: $scorecardId, holeNumber: $holeNumber")
            val shotRemoveResult = safeApiResult {
                shotEndpoints.deleteAllHoleShots(scorecardId, holeNumber)
            }

            return when (shotRemoveResult) {
                is RetrofitResult.Error -> {
                    val exception = shotRemoveResult.exception
                    val errorCode = shotRemoveResult.statusCode
                    error(TAG, "saveHoleShots: Failed, Exception: $exception, StatusCode: $errorCode")
                    throw exception
                }
                else -> listOf()
            }
        } else {
            // The camera profile id may be null and is passed straight through.
            val result = safeApiResult {
                shotEndpoints.saveHoleShots(strCameraProfileId, scorecardId, holeNumber, shots)
            }

            return when (result) {
                is RetrofitResult.Success -> result.value
                else -> {
                    val errorResult = result as? RetrofitResult.Error
                    val errorCode = errorResult?.statusCode.toString()

                    // Extract reasonCode and errorMessage from the error response
                    var reasonCode: String? = null
                    var errorMessage: String? = null
                    errorResult?.message?.let { message ->
                        try {
                            // If parsing fails, for example on a plain-text message, both values
                            // stay null and the generic exception is used.
                            val jsonObject = JSONObject(message)
                            // optString does not throw on a missing key, so a reply without
                            // reasonCode matches neither code and takes the else branch.
                            reasonCode = jsonObject.optString("reasonCode")
                            errorMessage = jsonObject.optString("errorMessage")
                        } catch (ex: Exception) {
                            a_2.v(ex, "Error parsing errorResponse: ", TAG)
                        }
                    }

                    // Create the appropriate exception based on the reason code
                    val exception = when (reasonCode) {
                        "05" -> ShotsDistanceException(errorMessage ?: "Unknown save shot error.")
                        "06" -> ShotsOnGreenException(errorMessage ?: "Unknown save shot error.")
                        else -> errorResult?.exception ?: Exception("Unknown Error.")
                    }

                    // Whichever exception was chosen above, mapped or generic, is logged and then
                    // thrown to the caller.
                    error(TAG, "saveHoleShots: Failed, Exception: $exception, StatusCode: $errorCode")
                    throw exception
                }
            }
        }
    }
}
