/*
 * Loads one section's data values through UIDataLoader on an IO coroutine started for each
 * subscription, and turns the OperationResult callback into a Single of the value map, which is
 * also kept on the model.
 */
package com.garmin.androiddynamicsettings.app.datalayer

import com.garmin.androiddynamicsettings.app.network.UIDataLoader
import com.garmin.androiddynamicsettings.networklayer.util.OperationResult
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Creates an Rx Single capable of getting View data values asynchronously.
 */
internal fun fetchViewValue(section: String, model: SettingsDataModel): Single<Map<String, Any?>> {

    return Single.create<Map<String, Any?>> { emitter ->
        CoroutineScope(Dispatchers.IO).launch {
            val dataCallback = object: OperationResult<HashMap<String, Any?>> {
                override fun onSuccess(data: HashMap<String, Any?>) {
                    model.log.checkMessage("getViewValue: Received entity: $data")
                    // The map is stored before any checks, so even an empty result or a disposed
                    // emitter replaces model.dataValues, which getDataValue reads.
                    model.dataValues = data

                    if (emitter.isDisposed.not() && data.isNotEmpty()) {
                        model.log.checkMessageAlt("getViewValue: Single is successful")
                        emitter.onSuccess(data)
                    } else if (emitter.isDisposed.not()) {
                        model.log.logError("Received success for data values, but no data.")
                        emitter.onError(NullPointerException())
                    }
                }

                override fun onFailure(response: String?, throwable: Throwable) {
                    // As in the success path, an error goes only to an emitter that is still live.
                    if (emitter.isDisposed) {
                        model.log.checkMessageAlt("getViewValue onFailure: single IS disposed, ignoring")
                    } else {
                        model.log.checkMessageAlt("getViewValue onFailure: single IS NOT disposed, reporting")
                        emitter.onError(throwable)
                    }
                }
            }

            UIDataLoader().loadDataValues(dataCallback, section)
        }
    }
}
