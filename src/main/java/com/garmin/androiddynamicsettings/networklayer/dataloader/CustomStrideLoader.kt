/*
 * Loads and saves the walking stride settings through the Retrofit API service and reports every
 * outcome through an OperationResult. loadData fetches the walking-steps JSON object and encodes
 * it with the "walking" data transform. It stores the result in the shared DataLoader.dataCache
 * under parentSection, then reports success. saveData compares the walking isEnabled flag in the
 * original and updated DTOs to pick one request: update values, disable or enable. Both lateinit
 * fields must be assigned before either method runs; DataLoaderFactory does this right after
 * construction.
 */
package com.garmin.androiddynamicsettings.networklayer.dataloader

import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.networklayer.datatransforms.DataTransformFactory
import com.garmin.androiddynamicsettings.networklayer.initialization.DeviceSettingsConfiguration
import com.garmin.androiddynamicsettings.networklayer.networking.GCRetrofitHelper
import com.garmin.androiddynamicsettings.networklayer.util.OperationResult
import com.garmin.androiddynamicsettings.networklayer.util.SettingsChange
import com.google.gson.JsonObject
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * DataLoader to load and save Custom Stride settings.
 */
class CustomStrideLoader : DataLoader {

    /**
     * Configured Retrofit helper for network calls.
     */
    lateinit var retrofitHelper: GCRetrofitHelper

    /**
     * Device configuration used to pick the "walking" data transform, both for encoding loaded
     * data and for decoding updated data before a save.
     */
    lateinit var mDeviceSettings: DeviceSettingsConfiguration

    override fun loadData(parentSection: String, operationResult: OperationResult<String>) {
        try {
            // If retrofitHelper was never assigned, reading it throws
            // UninitializedPropertyAccessException, which the outer catch reports as onFailure.
            val callCustomStride = retrofitHelper.apiService.getWalkingSteps()
            callCustomStride.enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    val body = response.body()
                    if (body == null) {
                        LOG.logError("fetchData: Received null data")
                        operationResult.onFailure("Did not receive data", NullPointerException())
                        return
                    }
                    try {
                        // The transform is always the "walking" one whatever parentSection is;
                        // parentSection only decides the cache key.
                        val returnedValue = DataTransformFactory.getDataTransform(mDeviceSettings, "walking").encode(
                            body
                                .toString()
                        )
                        LOG.checkMessage("fetchData: Received data and saved to cache.")
                        // The cache entry is written before onSuccess, so code reacting to success
                        // can already read it from DataLoader.dataCache.
                        DataLoader.dataCache[parentSection] = returnedValue
                        operationResult.onSuccess(returnedValue)
                    } catch (ex: JSONException) {
                        LOG.logError("fetchData: Received data with JSON Exception $ex.")
                        operationResult.onFailure(
                            "Json exception $ex",
                            Throwable("JSON Exception")
                        )
                    }

                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    LOG.logError("fetchData: Received null data")
                    operationResult.onFailure("Did not receive data", NullPointerException())
                }
            })
        } catch (e: Exception) {
            LOG.logError("onDataLoaded: Exception")
            operationResult.onFailure(null, Exception("No data"))
        }

    }

    /**
     * Attempts to save the settings change to the server.
     *
     * @param settingsChange        The tracked change values.
     * @param operationResult       The interface for passing data values.
     */
    @Throws(JSONException::class)
    override fun saveData(
        settingsChange: SettingsChange,
        operationResult: OperationResult<Unit>
    ) {
        // A var because, when there are changes, it is replaced by the decoded updatedDto, and
        // that decoded body is what gets sent.
        var differenceDto = settingsChange.differenceDto
        val updatedDto = settingsChange.updatedDto
        // An empty difference object such as {} means nothing changed and no request is made. A
        // string that is not a JSON object makes the JSONObject constructor throw JSONException
        // out of saveData, as the @Throws declares.
        if (JSONObject(differenceDto).length() <= 0) {
            LOG.checkMessage("No changes on settings.")
            // No changes on device settings
            operationResult.onEmptyChange()
        } else {
            val originalSettingsData = JSONObject(settingsChange.originalDto)
            val updatedSettingsData = JSONObject(updatedDto)
            // Null when the DTO has no "walking" object; false when the object exists but lacks
            // isEnabled. For example, {"walking":{}} gives false and {} gives null.
            val originalWalkingEnabled: Boolean? =
                originalSettingsData.optJSONObject("walking")?.optBoolean("isEnabled", false)
            val updatedWalkingEnabled: Boolean? =
                updatedSettingsData.optJSONObject("walking")?.optBoolean("isEnabled", false)
            // In this branch the difference length is already known to be positive, so the request
            // body is always the updated DTO decoded by the "walking" transform, not the raw
            // difference.
            if (JSONObject(differenceDto).length() > 0) {
                differenceDto = DataTransformFactory.getDataTransform(
                    mDeviceSettings,
                    "walking"
                ).decode(updatedDto)
            }
            // isNull becomes true when the decoded body has no stepLength key or holds JSON null
            // there; the set and add requests are skipped in that case.
            var isNull = false
            if ( !JSONObject(differenceDto).isNull("stepLength"))
            {
                isNull = false
            }
            else
            {
                isNull = true
            }

            // If either DTO lacks a "walking" object, no request is sent and the change is
            // reported as empty.
            if (originalWalkingEnabled != null && updatedWalkingEnabled != null) {
                // walking state unchanged, only the values changed
                if (originalWalkingEnabled == updatedWalkingEnabled) {
                    LOG.checkMessage("Values changed, have to save.")
                    // Same enabled state on both sides, so the decoded values are sent as an
                    // update to the existing stride.
                    if (isNull == false) {
                        // Both an HTTP error and a transport failure report onFailure here,
                        // as in the delete and add paths.
                        retrofitHelper.apiService.setWalkingSteps(differenceDto).enqueue(object : Callback<Unit> {
                            override fun onFailure(call: Call<Unit>, t: Throwable) {
                                LOG.logError("Step Length is mandatory. No Step Length to save, so not saving.")
                                operationResult.onFailure("Unable to save", NullPointerException())
                            }

                            override fun onResponse(
                                call: Call<Unit>,
                                response: Response<Unit>
                            ) {
                                // Any non-2xx status counts as a failure even though the transport
                                // itself succeeded.
                                if (response.isSuccessful) {
                                    operationResult.onSuccess(Unit)
                                } else {
                                    LOG.logError("Step Length is mandatory. No Step Length to save, so not saving.")
                                    operationResult.onFailure("Unable to save", NullPointerException())
                                }
                            }
                        })
                    } else {
                        LOG.checkMessage("Step Length is mandatory. No Step Length to save, so not saving.")
                        operationResult.onEmptyChange()
                    }

                } else if (originalWalkingEnabled && !updatedWalkingEnabled) {// walking is on and user wants to turn it off
                    LOG.checkMessage("Walking disabled and have to save.")
                    // Turning walking off deletes the stored stride; this request carries no body,
                    // so stepLength is not checked on this path.
                    retrofitHelper.apiService.deleteWalkingSteps().enqueue(object : Callback<Unit> {
                        override fun onResponse(
                            call: Call<Unit>,
                            response: Response<Unit>
                        ) {
                            if (response.isSuccessful) {
                                operationResult.onSuccess(Unit)
                            } else {
                                LOG.checkMessage("deleteWalkingSteps: failed to save.")
                                operationResult.onFailure("Unable to save", NullPointerException())
                            }
                        }

                        override fun onFailure(call: Call<Unit>, t: Throwable) {
                            LOG.checkMessage("deleteWalkingSteps: failed to save.")
                            operationResult.onFailure("Unable to save", NullPointerException())
                        }
                    })
                } else if (!originalWalkingEnabled && updatedWalkingEnabled) {
                    // walking is off and user wants to turn it on
                    LOG.checkMessage("Walking enabled and have to save.")
                    if (isNull == false) {
                        // Turning walking on creates the stride entry from the decoded body, but
                        // only when that body carries stepLength.
                        retrofitHelper.apiService.addWalkingSteps(differenceDto).enqueue(object : Callback<Unit> {
                            override fun onResponse(
                                call: Call<Unit>,
                                response: Response<Unit>
                            ) {
                                if (response.isSuccessful) {
                                    operationResult.onSuccess(Unit)
                                } else {
                                    LOG.checkMessage("addWalkingSteps: failed to save.")
                                    operationResult.onFailure("Unable to save", NullPointerException())
                                }
                            }

                            override fun onFailure(call: Call<Unit>, t: Throwable) {
                                LOG.checkMessage("addWalkingSteps: failed to save.")
                                operationResult.onFailure("Unable to save", NullPointerException())
                            }
                        })
                    } else {
                        // A missing stepLength is reported as an empty change, not a failure, so
                        // the caller sees it the same way as no edit at all.
                        LOG.checkMessage("Step Length is mandatory. No Step Length to save, so not saving.")
                        operationResult.onEmptyChange()
                    }
                } else {
                    LOG.checkMessage("Original or updated is null")
                    operationResult.onEmptyChange()
                }
            } else {
                LOG.checkMessage("Original or updated is null")
                operationResult.onEmptyChange()
            }
        }
    }

    companion object {
        private val LOG = LogUtil("DSL-CustomStrideLoader", "")
    }
}
