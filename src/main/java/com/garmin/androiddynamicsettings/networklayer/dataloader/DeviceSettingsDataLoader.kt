package com.garmin.androiddynamicsettings.networklayer.dataloader

import ExternalLinks.TaskDispatcher

import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.networklayer.datatransforms.ActivityOptionsDataTransform
import com.garmin.androiddynamicsettings.networklayer.datatransforms.DataTransformFactory
import com.garmin.androiddynamicsettings.networklayer.initialization.DeviceSettingsConfiguration
import com.garmin.androiddynamicsettings.networklayer.initialization.NetworkConfiguration
import com.garmin.androiddynamicsettings.networklayer.networking.GCRetrofitHelper
import com.garmin.androiddynamicsettings.networklayer.util.OperationResult
import com.garmin.androiddynamicsettings.networklayer.util.SettingsChange

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.json.JSONObject

/**
 * Implements data loading for device settings
 *
 */

class DeviceSettingsDataLoader(networkConfiguration: NetworkConfiguration,
                               val configuration: DeviceSettingsConfiguration) : DataLoader {

    /* Single-thread executor that runs the load and save tasks */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /* Current date formatted as yyyy-MM-dd */
    val dateStamp:String = DateTimeFormat.forPattern("yyyy-MM-dd").print(DateTime.now())

    /* Retrofit helper for the given network configuration */
    val retrofitHelper = GCRetrofitHelper.getInstance(networkConfiguration)


    /**
     * Shared by the fetch and save callbacks in this package, so they all log under one tag.
     */
    companion object {
        val logger = LogUtil("DSL-DeviceSettingsDataLoader", "")
    }


    /*
    * Loads the data values of the given parent section on the executor
    * and reports them to operationResult.
    */
    override fun loadData(parentSection: String,
                          operationResult: OperationResult<String>) {

        // Loads and saves share one worker thread, so they run one at a time in the order they
        // were queued. loadData returns before the load finishes.
        val loadDataTask = TaskDispatcher(this, parentSection, operationResult, 6)

        executor.execute(loadDataTask)
    }

    /*
        Saves the differences of the given settings change on the executor
        and reports the outcome to operationResult.
     */
    override fun saveData(settingsChange: SettingsChange,
                          operationResult: (OperationResult<Unit>)) {

        val differences = settingsChange.differenceDto
        // The save is queued behind any pending load or save on the same thread, and saveData
        // returns before it runs.
        val saveDataTask = TaskDispatcher(differences, this, operationResult, 5)
        executor.execute(saveDataTask)
    }

    /* Removes the value stored under key from responseJson and returns it as a string when the key
     * has an activity options transform, otherwise returns an empty string */
    @Suppress("TooGenericExceptionCaught")
    fun getUpdatedActivityOptionsData(key: String, responseJson: JSONObject): String {

        var result = ""

        try {
            // The key is removed before the transform check, so responseJson loses it even when an
            // empty string is returned. A missing key also yields an empty string.
            val activityOptionToUpdate = responseJson.remove(key)?.toString() ?: ""

            // Only keys handled by an activity options transform return the removed value
            DataTransformFactory.getDataTransform(configuration, key)  as? ActivityOptionsDataTransform ?: return result

            result = activityOptionToUpdate

        } catch (ex: Exception) {
            // Any exception, including one from the factory, is logged and an empty string is
            // returned. A key already removed stays removed.
            logger.logError("getUpdatedActivityOptionsData: failed ${ex}.")
        }
        return result
    }

}
