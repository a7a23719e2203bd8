/*
 * Loads a user's settings by starting two server reads at once, one for general user data and one
 * for the latest critical swim speed, then waits for both to finish. It merges the results into
 * one JSON object, stores it in the shared DataLoader.dataCache under the parent section, and
 * reports through OperationResult. Saving works the other way round: the critical swim speed is
 * split out of the change JSON and sent by its own request, and the remaining fields are sent as
 * general user settings. loadData blocks its caller while it waits, but saveData returns at once
 * and reports from the callbacks.
 */
package com.garmin.androiddynamicsettings.networklayer.dataloader

import com.garmin.androiddynamicsettings.app.util.DateUtil
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.networklayer.datatransforms.DataTransformFactory
import com.garmin.androiddynamicsettings.networklayer.initialization.NetworkConfiguration
import com.garmin.androiddynamicsettings.networklayer.networking.GCRetrofitHelper
import com.garmin.androiddynamicsettings.networklayer.util.DynamicSettingsException
import com.garmin.androiddynamicsettings.networklayer.util.OperationResult
import com.garmin.androiddynamicsettings.networklayer.util.SettingsChange
import com.google.gson.JsonObject
import org.joda.time.DateTime
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

@Suppress("TooGenericExceptionCaught")
internal class UserSettingsLoader(
    networkConfiguration: NetworkConfiguration,
) : DataLoader {
    /**
     * One helper instance comes from GCRetrofitHelper.getInstance for the given configuration, and
     * its apiService makes every read and write in this class.
     */
    private val retrofitHelper = GCRetrofitHelper.getInstance(networkConfiguration)
    private val logger = LogUtil("DSL-UserSettingsLoader", "")

    @Suppress("NestedBlockDepth")
    override fun loadData(
        parentSection: String,
        operationResult: OperationResult<String>,
    ) {
        retrofitHelper.run {
            val logger = logger
            // The count of two matches the two requests. Each request counts down once on every
            // path: its failure callback, its response callback, or an exception thrown while
            // enqueueing. So await returns only after both requests have ended.
            val countDownLatch = CountDownLatch(2)
            // Create a map to hold the fetched user data
            val userDataMap = ConcurrentHashMap<String, String>()
            // Fetch user data from the server
            try {
                apiService.getUserSettings().enqueue(object : Callback<JsonObject> {
                    override fun onFailure(
                        call: Call<JsonObject>,
                        t: Throwable,
                    ) {
                        logger.logError("fetchUserData: Failed to fetch data with status.")
                        countDownLatch.countDown()
                    }

                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>,
                    ) {
                        if (response.body().toString().isNotEmpty()) {
                            logger.debug("fetchUserData: received data.")
                            // Whether the "userData" entry is present later decides whether the
                            // whole load succeeds or fails.
                            userDataMap["userData"] = response.body().toString()
                        } else {
                            logger.logError("fetchUserData: received no data.")
                        }
                        countDownLatch.countDown()
                    }
                })
            } catch (e: Exception) {
                logger.logError("fetchUserData: Exception $e")
                countDownLatch.countDown()
            }

            // fetch latest critical swim speed
            try {
                // Today's date, formatted with DateUtil.isoDateFormat, is passed as the argument
                // of the swim speed request.
                val currentDate = DateUtil.isoDateFormat.format(DateTime.now().toDate())
                apiService.getLatestCriticalSwimSpeed(currentDate)
                    .enqueue(object : Callback<JsonObject> {
                        override fun onFailure(
                            call: Call<JsonObject>,
                            t: Throwable,
                        ) {
                            logger.logError("fetchCriticalSwimSpeed: Failed to fetch data with status.")
                            countDownLatch.countDown()
                        }

                        override fun onResponse(
                            call: Call<JsonObject>,
                            response: Response<JsonObject>,
                        ) {
                            // The swim speed is stored only when the body is non-null, so a
                            // missing value just leaves the key out of the map.
                            if (response.body() != null && response.body().toString().isNotEmpty()) {
                                logger.debug("fetchCriticalSwimSpeed: received data.")
                                userDataMap["criticalSwimSpeed"] = response.body().toString()
                            } else {
                                logger.logError("fetchCriticalSwimSpeed: received no data.")
                            }
                            countDownLatch.countDown()
                        }
                    })
            } catch (e: Exception) {
                logger.logError("fetchCriticalSwimSpeed: Exception $e")
                countDownLatch.countDown()
            }
            try {
                // This blocks the calling thread until both callbacks have run. On Android,
                // Retrofit delivers callbacks on the main thread, so calling loadData on the main
                // thread would make this wait forever.
                countDownLatch.await()
            } catch (e: InterruptedException) {
                logger.logError("fetchUserSettingsData: Interrupted exception")
                // This restores the interrupt flag after the wait ends early. Processing then goes
                // on with whatever entries have arrived by then.
                Thread.currentThread().interrupt()
            }
            try {
                // Copying into a LinkedHashMap gives a fixed snapshot. Removing "userData" from it
                // cannot affect the concurrent map, and late callbacks cannot change what is
                // iterated.
                val userDataHashMap = LinkedHashMap(userDataMap.toMap())
                // Only the user data is required. A missing swim speed still ends in onSuccess,
                // with just the user data.
                if (userDataHashMap["userData"] != null) {
                    // Transform the fetched user data
                    val userDataString =
                        DataTransformFactory.getDataTransform(null, "userData").encode(
                            userDataHashMap.remove("userData").toString(),
                        )
                    // The encoded user data must be text for a JSON object. If it is not,
                    // JSONObject throws, and the catch below reports onFailure with that
                    // exception.
                    val settingsJSON = JSONObject(userDataString)

                    // Only the swim speed entry is left at this point. It is encoded by its own
                    // key's transform and added as a property, giving, for example, {…user
                    // fields…, "criticalSwimSpeed": <encoded value>}.
                    userDataHashMap.forEach { value ->
                        value.value?.let {
                            settingsJSON.put(value.key, DataTransformFactory.getDataTransform(null, value.key).encode(it))
                        }
                    }
                    // If the data is not empty, save it to the cache
                    if (settingsJSON.toString().isNotEmpty()) {
                        logger.debug("Received user settings data and saved to cache.")
                        // save data to the cache
                        DataLoader.dataCache[parentSection] = settingsJSON.toString()
                    }
                    operationResult.onSuccess(settingsJSON.toString())
                } else {
                    logger.logError("fetchUserSettingsData: Failed to fetch user settings.")
                    operationResult.onFailure(
                        error = null,
                        exception = DynamicSettingsException("Failed to fetch user settings"),
                    )
                }
            } catch (e: Exception) {
                logger.logError("fetchUserSettingsData: Failed to fetch data with exception $e.")
                operationResult.onFailure(error = null, exception = e)
            }
        }
    }

    @Suppress("LongMethod")
    override fun saveData(
        settingsChange: SettingsChange,
        operationResult: OperationResult<Unit>,
    ) {
        // An empty difference string means the user changed nothing, so no request is made.
        if (settingsChange.differenceDto.isNotEmpty()) {
            logger.checkMessage("saveUserSettings - differenceDTO: ${settingsChange.differenceDto}")
            val userDataJson = JSONObject(settingsChange.differenceDto)
            // Presence is recorded before the remove below deletes the key. It later decides
            // whether a decode failure is fatal.
            val hasCriticalSwimSpeed = userDataJson.has("criticalSwimSpeed")
            @Suppress("TooGenericExceptionCaught", "MaxLineLength")
            val criticalSwimSpeed: String =
                try {
                    // Removing the key leaves only general settings in userDataJson. A missing key
                    // gives an empty string, which is then decoded.
                    val valueFromServer = userDataJson.remove("criticalSwimSpeed")?.toString() ?: ""
                    DataTransformFactory.getDataTransform(null, "criticalSwimSpeed").decode(valueFromServer)
                } catch (e: Exception) {
                    logger.logError("getUpdatedCriticalSwimSpeed: failed $e.")
                    // A decode failure aborts the save only if a swim speed was actually sent.
                    // Otherwise it is treated as no swim speed change.
                    if (hasCriticalSwimSpeed) {
                        operationResult.onFailure("Error in saving user critical swim speed!", e)
                        return
                    }
                    ""
                }
            // For example, the change {"criticalSwimSpeed": v}, where v decodes to "", leaves no
            // fields and no speed, so it is reported as an empty change.
            if (userDataJson.length() == 0 && criticalSwimSpeed.isEmpty()) {
                logger.debug("saveUserSettings: nothing to save")
                operationResult.onEmptyChange()
                return
            }
            // Save user settings to server
            if (userDataJson.length() > 0) {
                // The JSON text of the fields left after the swim speed was removed is sent as the
                // new user settings.
                retrofitHelper.apiService.setUserSettings(userDataJson.toString())
                    .enqueue(object : Callback<Unit> {
                        override fun onFailure(
                            call: Call<Unit>,
                            t: Throwable,
                        ) {
                            logger.logError("saveUserData: Failed to save data with status .")
                            operationResult.onFailure(
                                "Error in saving user data!",
                                Throwable("Operation failed"),
                            )
                        }

                        override fun onResponse(
                            call: Call<Unit>,
                            response: Response<Unit>,
                        ) {
                            // Any unsuccessful HTTP status is reported as a failure with a generic
                            // throwable; the response body is not read.
                            if (response.isSuccessful) {
                                logger.debug("saveUserData: success.")
                                operationResult.onSuccess(Unit)
                            } else {
                                logger.logError("saveUserData: Failed to save data with status .")
                                operationResult.onFailure(
                                    "Error in saving user data!",
                                    Throwable("Operation failed"),
                                )
                            }
                        }
                    })
            }
            // This is a separate request from the user settings save. When the change holds both
            // kinds of data, both requests run and each reports to the same operationResult on its
            // own.
            if (criticalSwimSpeed.isNotEmpty()) {
                retrofitHelper.apiService.setUserCriticalSwimSpeed(criticalSwimSpeed)
                    .enqueue(object : Callback<Unit> {
                        override fun onFailure(
                            call: Call<Unit>,
                            t: Throwable,
                        ) {
                            logger.logError("saveUserCriticalSwimSpeed: Failed to save data with status .")
                            operationResult.onFailure(
                                "Error in saving user critical swim speed!",
                                Throwable("Operation failed"),
                            )
                        }

                        override fun onResponse(
                            call: Call<Unit>,
                            response: Response<Unit>,
                        ) {
                            if (response.isSuccessful) {
                                logger.debug("saveUserCriticalSwimSpeed: success.")
                                operationResult.onSuccess(Unit)
                            } else {
                                logger.logError("saveUserCriticalSwimSpeed: Failed to save data with status .")
                                operationResult.onFailure(
                                    "Error in saving user critical swim speed!",
                                    Throwable("Operation failed"),
                                )
                            }
                        }
                    })
            }
        } else {
            logger.debug("saveUserSettings: nothing to save")
            operationResult.onEmptyChange()
        }
    }
}
