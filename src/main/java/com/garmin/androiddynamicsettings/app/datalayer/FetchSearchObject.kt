/*
 * Wraps the search index request in a Single. Each subscription launches a coroutine on the IO
 * dispatcher, asks the network tunnel for the indexes, and bridges the OperationResult callback
 * into the emitter.
 */
package com.garmin.androiddynamicsettings.app.datalayer

import com.garmin.androiddynamicsettings.app.initialization.DynamicSettingsInitializer
import com.garmin.androiddynamicsettings.app.network.SearchIndexesCallback
import com.garmin.androiddynamicsettings.app.network.SearchIndexLoader
import com.garmin.androiddynamicsettings.app.util.JSONUtil
import com.garmin.androiddynamicsettings.networklayer.util.OperationResult
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Creates an Rx Single that fetches search indexes into the model.
 */
internal fun fetchSearchObject(model: SettingsDataModel): Single<Boolean>  {
    return Single.create<Boolean> { emitter ->
        CoroutineScope(Dispatchers.IO).launch {
            val searchIndexLoader = SearchIndexLoader()
            val callback = object: OperationResult<JSONArray> {
                override fun onSuccess(data: JSONArray) {
                    model.log.checkMessage("Received data for Search $data")
                    // The parsed array replaces model.searchIndexes as a new ArrayList before the
                    // emitter is told. The emitted value is always true, so subscribers learn only
                    // that the indexes are stored.
                    model.searchIndexes = ArrayList(JSONUtil.parseJsonList(data))
                    emitter.onSuccess(true)
                }

                override fun onFailure(response: String?, throwable: Throwable) {
                    // Failures are reported only to a live emitter; a disposed one just gets a log
                    // entry.
                    if (emitter.isDisposed) {
                        model.log.checkMessageAlt("getSearchObject onFailure: single IS disposed, ignoring")
                    } else {
                        model.log.checkMessageAlt("getSearchObject onFailure: single IS NOT disposed, reporting")
                        emitter.onError(throwable)
                    }
                }
            }

            searchIndexLoader.logger.debug("Trying for search index object")
            DynamicSettingsInitializer.networkTunnel.getSearchIndexes(SearchIndexesCallback(searchIndexLoader, callback))
        }
    }
}
