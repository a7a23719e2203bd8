/*
 * Requests the UI composition for one section, copies its settings, menu items, title and action
 * bar save type into the shared SettingsDataModel, and then completes the caller's emitter. The
 * network tunnel answers through an OperationResult callback. On success the settings are emitted
 * at once, or, when the payload asks for search, only after fetchSearchObject finishes, whether it
 * succeeds or fails. Loader failures and a missing section reach the emitter as errors unless it
 * is already disposed.
 */
package com.garmin.androiddynamicsettings.app.datalayer

import com.garmin.androiddynamicsettings.app.constants.ActionBarSaveType
import com.garmin.androiddynamicsettings.app.initialization.DynamicSettingsInitializer
import com.garmin.androiddynamicsettings.app.network.CompositionCallback
import com.garmin.androiddynamicsettings.app.network.UICompositionLoader
import com.garmin.androiddynamicsettings.app.util.JSONUtil
import com.garmin.androiddynamicsettings.networklayer.util.OperationResult
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.FileNotFoundException
import org.json.JSONObject

/**
 * This completes the emitter with model.settings, possibly after search indexes load. It signals
 * an error when the loader fails or when settings end up empty; an emitter that is already
 * disposed receives no error.
 */
internal suspend fun fetchComposition(section: String, model: SettingsDataModel, emitter: SingleEmitter<List<Map<String, Any?>>>) {
    val uiLoader = UICompositionLoader()
    val compositionCallback = object: OperationResult<JSONObject> {
        override fun onSuccess(data: JSONObject) {
            model.log.checkMessage("getComposition: Received entity $data")

            // opt returns null for an absent key, so when "settings" is missing, model.settings
            // keeps whatever list it held before, and the emptiness check below judges that
            // earlier list.
            val settingsValue = data.opt("settings")

            if (settingsValue != null) {
                @Suppress("UNCHECKED_CAST")
                model.settings = JSONUtil.parseJsonList(settingsValue).toMutableList() as List<Map<String, Any?>>
            } else {
                model.log.logException("No settings available for section $section", null)
            }

            val menuValue = data.opt("menuItems")
            if (menuValue != null) {
                @Suppress("UNCHECKED_CAST")
                model.menuItems = JSONUtil.parseJsonList(menuValue).toMutableList() as List<Map<String, Any?>>
            } else {
                model.log.logException("No menu options available for section $section", null)
            }


            // Set header title if it is available
            model.title = data.optString("title").let {
                // optString yields an empty string for a missing title, so both {"title": ""} and
                // no title at all leave model.title null.
                if (it.isNotEmpty()) it else null
            }

            // showSearch defaults to false when absent; it is only used locally here and is not
            // copied into model.searchEnabled.
            val searchEnabled = data.optBoolean("showSearch", false)

            val actionBarSaveTypeValue = data.optString("actionBarSaveType")
            // The value must equal an ActionBarSaveType value exactly; when nothing matches,
            // including a missing key read as an empty string, the model keeps its previous save
            // type and only a log entry records it.
            ActionBarSaveType.values().find { it.value == actionBarSaveTypeValue }?.let {
                model.actionBarSaveType = it
            } ?: model.log.logException("Invalid action bar type $actionBarSaveTypeValue", null)

            // Settings are emitted only to a live emitter and only when at least one setting is
            // present.
            if(emitter.isDisposed.not() && model.settings.isNotEmpty()) {
                model.log.checkMessageAlt("getComposition: Single is successful")

                // Check for search enablement:
                if (!searchEnabled) {
                    emitter.onSuccess(model.settings)
                    return
                }

                // Fetch search object if search enabled:
                val viewAttrs = model.settings
                model.log.checkMessageAlt("fetch: fetchSearchIndexes:")
                // Declared before subscribing so that doFinally can dispose the observer once the
                // search Single ends; also() fills it in after subscribeWith returns and stores
                // the same observer on model.searchObserver.
                var searchObserver: ConsumerSingleObserver<Boolean>? = null
                fetchSearchObject(model)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { searchObserver?.dispose() }
                    .subscribeWith(ConsumerSingleObserver<Boolean>(
                        Consumer {
                            // Let us know we got search values
                            model.log.checkMessageAlt("Received search values")
                            // Emit the settings information:
                            emitter.onSuccess(viewAttrs)
                        },
                        Consumer {
                            // Even if error occurs, this information is not going
                            // to prevent UX from rendering.
                            model.log.logException("Did not get search values", null)
                            // A search failure still completes with the settings, so missing
                            // search indexes never fail the composition.
                            emitter.onSuccess(viewAttrs)
                        })
                    ).also { observer ->
                        searchObserver = observer
                        model.searchObserver = observer
                    }

            } else {
                // tryOnError drops the error when the emitter is already disposed, instead of
                // passing it to RxJava's global error handler.
                emitter.tryOnError(Throwable("getComposition: Either this Single is disposed or viewAttrs is empty"))
            }
        }

        override fun onFailure(response: String?, throwable: Throwable) {
            if (emitter.isDisposed) {
                model.log.checkMessageAlt("getComposition onFailure: single IS disposed, ignoring")
            } else {
                model.log.checkMessageAlt("getComposition onFailure: single IS NOT disposed, reporting")
                emitter.onError(throwable)
            }
        }
    }

    uiLoader.logger.debug("getComposition: Requesting UI composition for -> $section")

    // Only FileNotFoundException is turned into a failure callback; any other exception propagates
    // out of this suspend function.
    try {
        DynamicSettingsInitializer.networkTunnel.getComposition(section, CompositionCallback(uiLoader, compositionCallback))
    } catch (e:FileNotFoundException) {
        uiLoader.logger.logError("section not found: $e")
        // No response body exists for this failure, so null is passed along with the exception.
        compositionCallback.onFailure(null, e)
    }

}
