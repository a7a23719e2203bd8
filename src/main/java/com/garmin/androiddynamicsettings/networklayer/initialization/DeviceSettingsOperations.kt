package com.garmin.androiddynamicsettings.networklayer.initialization

import android.os.Handler
import android.os.Looper
import com.garmin.androiddynamicsettings.networklayer.dataloader.DataLoader
import com.garmin.androiddynamicsettings.networklayer.dataloader.DataLoaderFactory
import com.garmin.androiddynamicsettings.networklayer.dataloader.UICompositionLoader
import com.garmin.androiddynamicsettings.networklayer.networking.GCRetrofitHelper
import com.garmin.androiddynamicsettings.networklayer.networking.StaticRetrofitHelper
import com.garmin.androiddynamicsettings.networklayer.util.OperationResult
import com.garmin.androiddynamicsettings.networklayer.util.SettingsChange
import java.io.FileNotFoundException
import org.json.JSONException
import org.json.JSONObject

class DeviceSettingsOperations(
    var networkConfiguration: NetworkConfiguration,
    var deviceConfiguration: DeviceSettingsConfiguration,
    var uiCompositionLoader: UICompositionLoader
) : NetworkTunnel {
    /**
     * Get the UI composition for a settings section.
     *
     * @param section The settings section to load.
     * @param completion The callback used to report the result.
     */
    override fun getComposition(section: String, completion: OperationResult<String>) {
        uiCompositionLoader.getUIComposition(completion, section)
    }

    /**
     * Get the search index.
     *
     * @param completion The callback used to report the result.
     */
    override fun getSearchIndexes(completion: OperationResult<String>) {
        uiCompositionLoader.getUIComposition(completion, "search")
    }

    /**
     * Save the data values.
     *
     * @param saveCallback The callback used to report the result.
     * @param settingsChange The differences saved in the SettingsChange object.
     * @param section The settings section the values belong to.
     */
    @Throws(JSONException::class)
    override fun saveDataValues(
        saveCallback: OperationResult<Unit>,
        settingsChange: SettingsChange,
        section: String
    ) {
        val diffDto = settingsChange.differenceDto
        // JSONObject throws JSONException if the difference DTO is not valid JSON. An empty object
        // ends here with onEmptyChange, so no loader is created and nothing is sent.
        if (JSONObject(diffDto).length() == 0) {
            saveCallback.onEmptyChange()
            return
        }

        // A null loader means the section has no save loader.
        val dataLoader = DataLoaderFactory.getDataLoader(networkConfiguration, deviceConfiguration, section)

        if (dataLoader != null) {
            // Results are reported back on the main thread.
            dataLoader.saveData(settingsChange, object : OperationResult<Unit> {
                override fun onSuccess(data: Unit) {
                    val handler = Handler(Looper.getMainLooper())
                    // discardChanges runs before onSuccess on the main thread, so the caller's
                    // callback already sees the change set cleared.
                    handler.post {
                        settingsChange.discardChanges()
                        saveCallback.onSuccess(data)
                    }
                }

                override fun onFailure(message: String?, throwable: Throwable) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.post { saveCallback.onFailure(message, throwable) }
                }

                override fun onEmptyChange() {
                    val handler = Handler(Looper.getMainLooper())
                    handler.post { saveCallback.onEmptyChange() }
                }
            })
        } else {
            // Reported on the caller's thread, unlike loader results, which are posted to the main
            // thread.
            saveCallback.onFailure("Did not find save loader", NullPointerException())
        }
    }

    /**
     * Clears the cached data and the network helpers when a section that affects the whole device is changed.
     */
    override fun clearCache(section: String) {
        // Both branches reset the same shared state. Any section not listed leaves the caches and
        // helpers untouched. Nulling the helper instances makes the next access build new Retrofit
        // clients from the current configuration.
        when (section) {
            "device" -> {
                DataLoader.dataCache.clear()
                DataLoader.valueCache.clear()
                DataLoader.lastMessage = null
                GCRetrofitHelper.instance = null
                StaticRetrofitHelper.instance = null
            }
            "rts_walk_stride_length",
            "rts_goals_daily_steps",
            "rts_goals_floors",
            "rts_goals_weekly_intensity" -> {
                DataLoader.dataCache.clear()
                DataLoader.valueCache.clear()
                DataLoader.lastMessage = null
                GCRetrofitHelper.instance = null
                StaticRetrofitHelper.instance = null
            }
        }
    }

    /**
     * Get the settings values, using the cached values of the parent loader when present.
     *
     * @param section The settings section to load.
     * @param completion The callback used to report the result.
     */
    override fun getDataValues(section: String, completion: OperationResult<String>) {
        val parentDataLoader: String? = DataLoaderFactory.getParentDataLoaderType(section)
        // The cache is keyed by parent loader type, so sections sharing a parent share one cached
        // value.
        val cachedData = DataLoader.dataCache[parentDataLoader]
        // A cached value is used only when a parent type exists and the string is non-empty.
        // Sections without a parent always go to a loader.
        if (parentDataLoader != null && cachedData != null && cachedData.isNotEmpty()) {
            completion.onSuccess(cachedData)
            return
        }

        var dataLoader: DataLoader? = DataLoaderFactory.getDataLoader(networkConfiguration, deviceConfiguration, section)

        if (dataLoader != null) {
            // Sections with a parent are loaded under the parent type, not their own section name.
            if (parentDataLoader != null) {
                dataLoader.loadData(parentDataLoader, completion)
            } else {
                dataLoader.loadData(section, completion)
            }
        } else {
            // The result is reported synchronously on the caller's thread.
            completion.onFailure("_Did not find loader to fetch data", FileNotFoundException())
        }
    }
}
