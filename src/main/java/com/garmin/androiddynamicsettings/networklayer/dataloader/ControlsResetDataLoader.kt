/*
 * Fetches the controls-reset data for one device and hands it to an OperationResult callback as a
 * transformed string; saving is not supported. loadData asks the Retrofit API service for the
 * entry matching the device's deviceID. It runs the JSON array body through the data transform
 * chosen for the device and parentSection, then reports onSuccess with the encoded string. A null
 * body, a transport failure or an exception while starting the request each end in onFailure with
 * a null message. Results arrive later through Retrofit's callback, not as a return value.
 */
package com.garmin.androiddynamicsettings.networklayer.dataloader

import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.networklayer.datatransforms.DataTransformFactory
import com.garmin.androiddynamicsettings.networklayer.initialization.DeviceSettingsConfiguration
import com.garmin.androiddynamicsettings.networklayer.initialization.NetworkConfiguration
import com.garmin.androiddynamicsettings.networklayer.networking.GCRetrofitHelper
import com.garmin.androiddynamicsettings.networklayer.util.OperationResult
import com.garmin.androiddynamicsettings.networklayer.util.SettingsChange
import com.google.gson.JsonArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * DataLoader for the Controls Reset.
 */
class ControlsResetDataLoader(
    networkConfiguration: NetworkConfiguration,
    private val mDeviceSettings: DeviceSettingsConfiguration
) :
    DataLoader {
    /**
     * Obtained once in init from GCRetrofitHelper.getInstance for the given network configuration;
     * every request this loader makes goes through its apiService.
     */
    private val retrofitHelper: GCRetrofitHelper

    init {
        this.retrofitHelper = GCRetrofitHelper.getInstance(networkConfiguration)
    }

    override fun loadData(parentSection: String, operationResult: OperationResult<String>) {
        try {
            // Only builds the call; no request is sent until enqueue below.
            val controlsReset = retrofitHelper.apiService.getControlsReset(
                mDeviceSettings.deviceID
            )
            controlsReset.enqueue(object : Callback<JsonArray> {
                override fun onResponse(
                    call: Call<JsonArray>,
                    response: Response<JsonArray>
                ) {
                    LOG.checkMessage("onDataLoaded: Received data.")
                    // onResponse also runs for HTTP error statuses. There body() is null, and
                    // that is reported as a failure instead of being transformed. Unlike
                    // CustomStrideLoader, nothing is written to DataLoader.dataCache.
                    val body = response.body()
                    if (body == null) {
                        LOG.logError("onDataLoaded: Received null data.")
                        operationResult.onFailure(
                            null,
                            NullPointerException("No data")
                        )
                        return
                    }
                    // The transform is looked up on each response, so one loader encodes for
                    // whichever parentSection it was asked to load; the array is passed as its
                    // JSON text.
                    val transformed = DataTransformFactory.getDataTransform(mDeviceSettings, parentSection).encode(
                        body
                            .toString()
                    )
                    operationResult.onSuccess(transformed)

                }

                override fun onFailure(call: Call<JsonArray>, t: Throwable) {
                    LOG.logError("onDataLoaded: Received null data.")
                    operationResult.onFailure(
                        null,
                        NullPointerException("No data")
                    )
                }
            })
        } catch (e: Exception) {
            // Catches only failures while building or enqueueing the call; exceptions thrown
            // inside the callbacks are not caught here, because those run after loadData has
            // returned.
            LOG.logError("onDataLoaded: Exception")
            operationResult.onFailure(null, Exception("No data"))
        }

    }

    /**
     * Saving is not supported for this section; only logs an error.
     *
     * @param settingsChange        The tracked change values.
     * @param operationResult       The interface for passing data values.
     */
    override fun saveData(
        settingsChange: SettingsChange,
        operationResult: OperationResult<Unit>
    ) {
        // operationResult is never called here, so a caller waiting on it gets neither success nor
        // failure.
        LOG.logError("saveData: Should not be here for save.")
    }

    companion object {
        private val LOG = LogUtil("DSL-ControlsResetDataLoader", "")
    }
}
