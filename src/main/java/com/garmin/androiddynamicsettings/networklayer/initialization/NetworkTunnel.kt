package com.garmin.androiddynamicsettings.networklayer.initialization

import com.garmin.androiddynamicsettings.networklayer.util.OperationResult
import com.garmin.androiddynamicsettings.networklayer.util.SettingsChange
import org.json.JSONException

/**
 * DeviceSettingsOperations implements this. Results arrive through OperationResult callbacks
 * rather than return values.
 */
interface NetworkTunnel {
    fun getComposition(section: String, completion: OperationResult<String>)

    /**
     * Load the index used in search.
     *
     * @param completion The callback used to report the result.
     */
    fun getSearchIndexes(completion: OperationResult<String>)

    /**
     * Throws when the change's difference DTO cannot be parsed as a JSON object.
     */
    @Throws(JSONException::class)
    fun saveDataValues(
        saveCallback: OperationResult<Unit>,
        settingsChange: SettingsChange,
        section: String
    )

    /**
     * In DeviceSettingsOperations, only recognised sections reset caches. Other sections are
     * ignored.
     */
    fun clearCache(section: String)

    /**
     * Load the values for a section.
     *
     * @param section The settings section to load.
     * @param completion The callback used to report the result.
     */
    fun getDataValues(section: String, completion: OperationResult<String>)
}
