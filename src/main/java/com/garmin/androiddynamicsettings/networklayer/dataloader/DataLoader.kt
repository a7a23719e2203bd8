package com.garmin.androiddynamicsettings.networklayer.dataloader

import com.garmin.androiddynamicsettings.networklayer.util.OperationResult
import com.garmin.androiddynamicsettings.networklayer.util.SettingsChange
import org.json.JSONException

/**
 * Interface to be used for creating data loaders to communicate with the web services.
 */
interface DataLoader {

    /**
     * Loads data from the target data source and returns it as a string via the operationResult parameter.
     * Doesn't return a result. Uses callback object for results.
     *
     * @param parentSection   The section to load data for.
     * @param operationResult The interface for passing data values.
     */
    fun loadData(parentSection: String, operationResult: OperationResult<String>)

    /**
     * Attempts to save the settings change to the target data source.
     *
     * @param settingsChange        The tracked change values.
     * @param operationResult       The interface for passing data values.
     */
    @Throws(JSONException::class)
    fun saveData(
        settingsChange: SettingsChange,
        operationResult: OperationResult<Unit>
    )

    /**
     * These maps are shared by every loader for the life of the process and are not cleared
     * anywhere here. LinkedHashMap preserves insertion order and has no synchronization, so all
     * access must stay on one thread or be guarded by the caller.
     */
    companion object {

        /**
         * Map of cache values for section name to data.
         */
        val dataCache: MutableMap<String, String> = LinkedHashMap()
        /**
         * Map of cache values for section name to value string.
         */
        val valueCache: MutableMap<String, Any?> = LinkedHashMap()
        var lastMessage: String? = null
    }
}
