/*
 * Defers one of twenty actions as a Runnable: the three untyped slots and the integer type are
 * stored at construction, and run() casts the slots back to the types that case expects. The
 * actions include routing performance metrics, a remote-config callback, and saving or fetching
 * device settings over Retrofit while blocking on a latch. Others relay Room query callbacks,
 * reach WorkManager processor internals by reflection, and perform device, BLE and sign-in UI
 * steps. The only shared state is the three slots, so each creator must put values of the right
 * types in the right slots, or run() fails with a ClassCastException. The file-level suppression
 * lets the code reference library declarations that are normally invisible to it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ExternalLinks

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.room.QueryInterceptorDatabase
import androidx.room.RoomDatabase
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper
import com.garmin.android.apps.golf.protobufimpl.DeviceLocationProtobufRequestHandler
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceDetailsFragment
import com.garmin.android.apps.golf.ui.fragments.devices.RemoveDeviceCallback
import com.garmin.android.deviceinterface.GdiClientConfiguration
import com.garmin.android.deviceinterface.connection.ble.BleManager
import com.garmin.android.deviceinterface.connection.ble.ConnectType
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import com.garmin.android.library.mobileauth.ui.ChinaPrivacyConsentFrag
import com.garmin.android.library.mobileauth.ui.ContinueAsFrag
import com.garmin.android.library.mobileauth.ui.CreateAcctWarningFrag
import com.garmin.android.library.mobileauth.ui.CreateAcctWebFrag
import com.garmin.android.library.mobileauth.ui.FragmentType
import com.garmin.android.library.mobileauth.ui.SignInWebFrag
import com.garmin.android.library.mobileauth.ui.TermsOfUseFrag
import com.garmin.android.library.mobileauth.ui.WelcomeFrag
import com.garmin.android.library.mobileauth.ui.portal.CreateAcctPortalWebFrag
import com.garmin.android.library.mobileauth.ui.portal.MobileAuthAbstractPortalWebFrag
import com.garmin.android.library.mobileauth.ui.portal.SignInPortalWebFrag
import com.garmin.android.library.mobileauth.AuthenticationHelper
import com.garmin.android.library.mobileauth.util.openInExternalApp
import com.garmin.androiddynamicsettings.app.util.LogUtil
import com.garmin.androiddynamicsettings.networklayer.dataloader.DataLoader
import com.garmin.androiddynamicsettings.networklayer.dataloader.DeviceSettingsDataLoader
import com.garmin.androiddynamicsettings.networklayer.dataloader.DeviceSettingsFetchDeviceCallback
import com.garmin.androiddynamicsettings.networklayer.dataloader.DeviceSettingsFetchRunOptionsCallback
import com.garmin.androiddynamicsettings.networklayer.dataloader.DeviceSettingsFetchStepsCallback
import com.garmin.androiddynamicsettings.networklayer.dataloader.DeviceSettingsFetchWalkOptionsCallback
import com.garmin.androiddynamicsettings.networklayer.dataloader.DeviceSettingsFetchGoalsCallback
import com.garmin.androiddynamicsettings.networklayer.dataloader.SaveStepsCallback
import com.garmin.androiddynamicsettings.networklayer.dataloader.SaveDeviceSettingsCallback
import com.garmin.androiddynamicsettings.networklayer.dataloader.SaveFloorClimbedCallback
import com.garmin.androiddynamicsettings.networklayer.dataloader.SaveIntensityMinutesCallback
import com.garmin.androiddynamicsettings.networklayer.dataloader.SaveRunOptionsCallback
import com.garmin.androiddynamicsettings.networklayer.dataloader.SaveIntensityMinutesCalcMethodCallback
import com.garmin.androiddynamicsettings.networklayer.dataloader.SaveWalkOptionsCallback
import com.garmin.androiddynamicsettings.networklayer.datatransforms.DataTransformFactory
import com.garmin.androiddynamicsettings.networklayer.datatransforms.GoalsDataTransform
import com.garmin.androiddynamicsettings.networklayer.datatransforms.StepsDataTransform
import com.garmin.androiddynamicsettings.networklayer.initialization.DeviceSettingsConfiguration
import com.garmin.androiddynamicsettings.networklayer.networking.GCRetrofitHelper
import com.garmin.androiddynamicsettings.networklayer.util.DynamicSettingsException
import com.garmin.androiddynamicsettings.networklayer.util.OperationResult
import com.garmin.device.ciq.http.handlers.HttpProtobufRequestHandler
import com.garmin.device.ciq.http.requests.oauth.ConnectIQOAuthRequest
import com.garmin.device.ciq.http.requests.openwebpage.OpenWebPageRequest
import com.garmin.device.pairing.util.RemoveResult
import com.garmin.proto.generated.GDICore
import com.google.android.gms.common.util.BiConsumer
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import kotlin.Pair

// Runs one of several deferred actions, selected by type, on the three captured arguments.
class TaskDispatcher(val first: Any?, val second: Any?, val third: Any?, val type: Int) : Runnable {

    /**
     * Builds type 15 with the refresh request in the first slot, the context in the second and the
     * access request in the third; case 15 chains the first slot before the third, so the refresh
     * revocation is queued ahead of the access revocation.
     */
    constructor(context: Context?, revokeRefreshRequest: OneTimeWorkRequest?, revokeAccessRequest: OneTimeWorkRequest?)
            : this(revokeRefreshRequest, context, revokeAccessRequest, 15)
    /**
     * Builds type 18 with the arguments in the order given; case 18 calls the action only while
     * the activity and the fragment are still alive.
     */
    constructor(activity: FragmentActivity?, fragment: Fragment?, action: (() -> Unit)?)
            : this(activity, fragment, action, 18)
    /**
     * Builds type 12 and moves the context into the second slot and the notification into the
     * third; case 12 reads them back and passes them in handler, notification, context order.
     */
    constructor(handler: DeviceLocationProtobufRequestHandler?, notification: GDICore.LocationUpdatedNotification?, context: Context?)
            : this(handler, context, notification, 12)

    /**
     * Dispatches on type; a value with no branch of its own, including 20 and any negative number,
     * falls to the final else and is treated as an open-web-page request.
     */
    override fun run() {
        when (type) {
            0 -> {
                // Forwards the captured session manager, context and session, in that order, to
                // SessionManager's static b.
                SessionManager.b(first as SessionManager, second as Context, third as PerfSession)
            }
            // Cases 1 to 3 differ only in which metric setter fills a fresh PerfMetric builder;
            // the builder itself, not a built message, is passed with the process state to the
            // transport manager's d.
            1 -> {
                (first as TransportManager).d(
                    PerfMetric.newBuilder().setGaugeMetric(second as GaugeMetric),
                    third as ApplicationProcessState
                )
            }
            2 -> {
                (first as TransportManager).d(
                    PerfMetric.newBuilder().setTraceMetric(second as TraceMetric),
                    third as ApplicationProcessState
                )
            }
            3 -> {
                (first as TransportManager).d(
                    PerfMetric.newBuilder().setNetworkRequestMetric(second as NetworkRequestMetric),
                    third as ApplicationProcessState
                )
            }
            4 -> {
                // Generic type arguments are erased at run time, so only the BiConsumer type
                // itself is checked here; the String and ConfigContainer casts on the arguments
                // are checked separately.
                @Suppress("UNCHECKED_CAST")
                (first as BiConsumer<String, ConfigContainer>).accept(
                    second as String, third as ConfigContainer
                )
            }

            // Saves a settings diff. The JSON diff in the first slot is split into one payload per
            // server endpoint, each payload is enqueued as a Retrofit call, and this thread blocks
            // until every callback has counted down the latch. It then reports exactly one of
            // success, failure or no change through the OperationResult in the third slot.
            5 -> {
                val differenceDto = first as String
                val deviceSettingsDataLoader = second as DeviceSettingsDataLoader
                val retrofitHelper: GCRetrofitHelper = deviceSettingsDataLoader.retrofitHelper
                @Suppress("UNCHECKED_CAST")
                val operationResult = third as OperationResult<Unit>
                val logger: LogUtil = DeviceSettingsDataLoader.logger

                // The diff is parsed outside any try block, so a string that is not a JSON object
                // throws out of run() before anything is enqueued.
                val jSONObject = JSONObject(differenceDto)
                // Holds (key, payload) pairs in the order they are added; the key later selects
                // the endpoint, and the list itself is handed to every save callback.
                val arrayList = ArrayList<Pair<String, String>>()
                val deviceSettingsConfiguration: DeviceSettingsConfiguration = deviceSettingsDataLoader.configuration
                // Each of these four strings stays empty unless its step below produces data, and
                // the emptiness checks then leave that section out of the list.
                var updatedGoalsData: String = ""
                var updatedIntensityMinutesCalcMethodData: String = ""
                var updatedStepsData: String = ""
                var updatedDeviceSettingsData: String = ""

                try {
                    // remove() both reads and deletes the key, and the same is done below for the
                    // intensity fields and steps. As a result, the device step at the end
                    // serializes only the keys that no earlier step claimed, so the order of these
                    // steps matters. A missing key gives an empty string to decode, and a null
                    // transform throws through !!, which is only logged.
                    val deviceSettingsDataProtoGoals: String = jSONObject.remove("goals")?.toString() ?: ""
                    updatedGoalsData = DataTransformFactory.getDataTransform(
                        deviceSettingsConfiguration, "goals"
                    )!!.decode(deviceSettingsDataProtoGoals)
                } catch (e2: Exception) {
                    logger.d("getUpdatedGoalsData: failed $e2.")
                }

                // Goal entries are only split out when the goals decode produced text; a failed or
                // empty decode adds neither the intensity-minutes pair nor the floors pair.
                if (!TextUtils.isEmpty(updatedGoalsData)) {
                    val dataTransform3 = DataTransformFactory.getDataTransform(
                        deviceSettingsConfiguration, "goals"
                    ) as GoalsDataTransform

                    dataTransform3.run {
                        // Pick the intensity minutes goal out of the goals array
                        var array = JSONArray(updatedGoalsData)
                        var length: Int = array.length()
                        var i6: Int = 0
                        var iMData: String = ""

                        // Linear search for the first entry whose goalType is INTENSITY_MINUTES.
                        // For example, with three goals and the match at index 1, the loop breaks
                        // with i6 = 1 and nothing is logged. With no match, i6 ends at 3, which is
                        // at least the length, so the empty message is logged. An entry without
                        // goalType makes getString throw.
                        while (i6 < length) {
                            val jSONObject2 = array.getJSONObject(i6)
                            val str: String = jSONObject2.getString("goalType")
                            if ("INTENSITY_MINUTES" == str) {
                                iMData = jSONObject2.toString()
                                break
                            } else {
                                i6++
                            }
                        }
                        if (i6 >= length) {
                            GoalsDataTransform.log.i("separateGoalsData: Intensity minutes empty.")
                        }

                        // Pick the floors climbed goal out of the goals array
                        array = JSONArray(updatedGoalsData)
                        length = array.length()
                        i6 = 0
                        var floorsData: String = ""

                        while (i6 < length) {
                            val jSONObject2 = array.getJSONObject(i6)
                            val str: String = jSONObject2.getString("goalType")
                            if ("FLOORS_CLIMBED" == str) {
                                floorsData = jSONObject2.toString()
                                break
                            } else {
                                i6++
                            }
                        }
                        if (i6 >= length) {
                            GoalsDataTransform.log.i("separateGoalsData: Floor climbed empty.")
                        }

                        // The pair keys written here must equal the branch labels of the when
                        // below, since they are what routes each payload to its endpoint.
                        if (!TextUtils.isEmpty(iMData)) {
                            arrayList.add(
                                Pair(
                                    "INTENSITY_MINUTES", iMData
                                )
                            )
                        }
                        if (!TextUtils.isEmpty(floorsData)) {
                            arrayList.add(
                                Pair(
                                    "FLOORS_CLIMBED", floorsData
                                )
                            )
                        }
                    }

                }
                // Moves up to three intensity-minute fields out of the diff into a {"userData":
                // {...}} wrapper. For example, a diff of
                // {"moderateIntensityMinutesHrZone":2,"foo":1} gives
                // {"userData":{"moderateIntensityMinutesHrZone":"2"}}, because toString turns each
                // value into a string, and "foo" stays behind for the device step.
                try {
                    val jSONObject5 = JSONObject()
                    val jSONObject6 = JSONObject()
                    if (jSONObject.has("moderateIntensityMinutesHrZone")) {
                        jSONObject6.put(
                            "moderateIntensityMinutesHrZone", jSONObject.run {
                                // Here the elvis fallback sits outside the run block, unlike the
                                // two branches below, but the stored value is the same either way.
                                jSONObject.remove("moderateIntensityMinutesHrZone")?.toString()
                            } ?: ""
                        )
                    }
                    if (jSONObject.has("vigorousIntensityMinutesHrZone")) {
                        jSONObject6.put(
                            "vigorousIntensityMinutesHrZone", jSONObject.run {
                                jSONObject.remove("vigorousIntensityMinutesHrZone")?.toString() ?: ""
                            }
                        )
                    }
                    if (jSONObject.has("intensityMinutesCalcMethod")) {
                        jSONObject6.put(
                            "intensityMinutesCalcMethod", jSONObject.run {
                                jSONObject.remove("intensityMinutesCalcMethod")?.toString() ?: ""
                            }
                        )
                    }
                    // The wrapper is only built when at least one field was moved; otherwise the
                    // string stays empty and no INTENSITY_MINUTES_CALC_METHOD pair is added.
                    if (jSONObject6.length() > 0) {
                        jSONObject5.put("userData", jSONObject6)
                        updatedIntensityMinutesCalcMethodData = jSONObject5.toString()
                    }
                } catch (e: Exception) {
                    logger.d("getUpdatedIntensityMinutesCalcMethodData: failed $e.")
                    updatedIntensityMinutesCalcMethodData = ""
                }
                if (!TextUtils.isEmpty(updatedIntensityMinutesCalcMethodData)) {
                    arrayList.add(
                        Pair(
                            "INTENSITY_MINUTES_CALC_METHOD",
                            updatedIntensityMinutesCalcMethodData
                        )
                    )
                }
                try {
                    val deviceSettingsDataProtoSteps: String = jSONObject.run {
                        jSONObject.remove("steps")?.toString() ?: ""
                    }
                    // Unlike the goals and device steps, this uses a safe cast and a safe call, so
                    // a missing or differently typed transform leaves the steps data empty instead
                    // of throwing.
                    val dataTransform4 = DataTransformFactory.getDataTransform(
                        deviceSettingsConfiguration, "steps"
                    ) as? StepsDataTransform
                    updatedStepsData = dataTransform4?.decode(deviceSettingsDataProtoSteps) ?: ""
                } catch (e4: Exception) {
                    logger.d("getUpdatedStepsData: failed $e4.")
                    updatedStepsData = ""
                }
                if (!TextUtils.isEmpty(updatedStepsData)) {
                    arrayList.add(Pair("steps", updatedStepsData))
                }
                // Run and walk options are taken from the same mutable diff object. isBlank also
                // rejects text that is only whitespace, which the isEmpty checks elsewhere let
                // through.
                val runOptionsSaveDataProto = deviceSettingsDataLoader.getUpdatedActivityOptionsData("runOptions", jSONObject)
                if (!runOptionsSaveDataProto.isBlank()) {
                    arrayList.add(Pair("runOptions", runOptionsSaveDataProto))
                }
                val walkOptionsSaveDataProto = deviceSettingsDataLoader.getUpdatedActivityOptionsData("walkOptions", jSONObject)
                if (!walkOptionsSaveDataProto.isBlank()) {
                    arrayList.add(Pair("walkOptions", walkOptionsSaveDataProto))
                }
                try {
                    val deviceDataTransform = DataTransformFactory.getDataTransform(
                        deviceSettingsConfiguration, "device"
                    )
                    // By this point goals, steps and any intensity fields have been removed, so
                    // the device payload is built from whatever the diff still holds.
                    val deviceSettingsDataProtoDevice: String = jSONObject.toString()
                    updatedDeviceSettingsData = deviceDataTransform!!.decode(deviceSettingsDataProtoDevice)
                } catch (e5: Exception) {
                    logger.d("getUpdatedDeviceSettingsData: failed $e5.")
                }
                // A decoded result of {} adds no device pair. A decoded result that is not a JSON
                // object throws here, outside any try block.
                if (!TextUtils.isEmpty(updatedDeviceSettingsData) && JSONObject(updatedDeviceSettingsData).length() > 0) {
                    arrayList.add(Pair("device", updatedDeviceSettingsData))
                }
                // With no pairs, nothing is sent and onEmptyChange is reported at the bottom.
                // Otherwise the latch count equals the number of pairs. For example,
                // intensity-minutes and floors goals plus steps give three pairs, so the latch
                // starts at 3 and each save callback receives it.
                if (arrayList.size > 0) {
                    // One date stamp is shared by the steps, floors and intensity-minutes goal
                    // endpoints.
                    val todayDate = deviceSettingsDataLoader.dateStamp
                    val mCountDownLatch = CountDownLatch(arrayList.size)
                    for (pair in arrayList) {
                        when (pair.first) {
                            "device" -> {
                                // Each branch only enqueues its call, so the requests run
                                // concurrently; the callback built for each receives the latch,
                                // the shared list and its own pair.
                                retrofitHelper.apiService.saveDeviceSettings(
                                    deviceSettingsConfiguration.deviceID,
                                    pair.second
                                )
                                    .enqueue(
                                        SaveDeviceSettingsCallback(mCountDownLatch, arrayList, pair)
                                    )
                            }

                            "walkOptions" -> {
                                // Walk and run options go to the same endpoint and are told apart
                                // only by the sport value from the configuration.
                                retrofitHelper.apiService.saveActivityOptions(
                                    deviceSettingsConfiguration.deviceID,
                                    deviceSettingsConfiguration.sportWalk,
                                    deviceSettingsConfiguration.subSportAll,
                                    pair.second
                                )
                                    .enqueue(
                                        SaveWalkOptionsCallback(mCountDownLatch, arrayList, pair)
                                    )
                            }

                            "steps" -> {
                                retrofitHelper.apiService.setDailyGoal(
                                    todayDate,
                                    deviceSettingsConfiguration.userDisplayName,
                                    pair.second
                                )
                                    .enqueue(
                                        SaveStepsCallback(mCountDownLatch, arrayList, pair)
                                    )
                            }

                            "FLOORS_CLIMBED" -> {
                                retrofitHelper.apiService.saveFloorsGoal(
                                    todayDate,
                                    deviceSettingsConfiguration.userDisplayName,
                                    pair.second
                                )
                                    .enqueue(
                                        SaveFloorClimbedCallback(mCountDownLatch, arrayList, pair)
                                    )
                            }

                            "runOptions" -> {
                                retrofitHelper.apiService.saveActivityOptions(
                                    deviceSettingsConfiguration.deviceID,
                                    deviceSettingsConfiguration.sportRun,
                                    deviceSettingsConfiguration.subSportAll,
                                    pair.second
                                )
                                    .enqueue(
                                        SaveRunOptionsCallback(mCountDownLatch, arrayList, pair)
                                    )
                            }
                            "INTENSITY_MINUTES_CALC_METHOD" -> {
                                // The calc-method payload goes to the user settings endpoint
                                // without the device ID or a date.
                                retrofitHelper.apiService.setUserSettings(
                                    pair.second
                                )
                                    .enqueue(
                                        SaveIntensityMinutesCalcMethodCallback(mCountDownLatch, arrayList, pair)
                                    )
                            }
                            "INTENSITY_MINUTES" -> {
                                retrofitHelper.apiService.saveIntensityMinutesGoal(
                                    todayDate,
                                    deviceSettingsConfiguration.userDisplayName,
                                    pair.second
                                )
                                    .enqueue(
                                        SaveIntensityMinutesCallback(mCountDownLatch, arrayList, pair)
                                    )
                            }

                            else -> {
                                arrayList.remove(pair)
                                mCountDownLatch.countDown()
                                logger.d("Did not find save functionality")
                            }
                        }
                    }
                    try {
                        // Blocks this thread until every enqueued callback has counted down.
                        mCountDownLatch.await()
                    } catch (e6: InterruptedException) {
                        logger.d("Interrupted exception for save.")
                        operationResult.onFailure(null, e6)
                    }

                    // Entries still in the list were not saved
                    if (arrayList.size > 0) {
                        // This failure report carries a generic IOException, a null first argument
                        // and no detail on which section failed.
                        operationResult.onFailure(
                            null,
                            IOException("Failed to save device settings...")
                        )
                    } else {
                        operationResult.onSuccess(Unit)
                    }
                } else {
                    // This is reached when every step above left its data empty or filtered out.
                    operationResult.onEmptyChange()
                }
            }
            // Fetches five settings sections concurrently, blocks until all have answered, and
            // merges them into one JSON object. That object is cached under the tag in the second
            // slot and reported as the success value.
            6 -> {
                val deviceSettingsDataLoader = first as DeviceSettingsDataLoader
                val dataTag = second as String
                @Suppress("UNCHECKED_CAST")
                val operationResult = third as OperationResult<String>

                val todayDate = deviceSettingsDataLoader.dateStamp
                val configuration: DeviceSettingsConfiguration = deviceSettingsDataLoader.configuration
                val retrofitHelper: GCRetrofitHelper = deviceSettingsDataLoader.retrofitHelper
                val logger5: LogUtil = DeviceSettingsDataLoader.logger

                // The count of 5 matches the five requests below. Each catch block counts down
                // itself, so an enqueue that throws still lets the latch reach zero.
                val countDownLatch = CountDownLatch(5)
                // The catch blocks store null for a section whose request could not be enqueued,
                // and the map is also handed to each fetch callback. After the wait, any null
                // value aborts the whole fetch.
                val mutableMap = HashMap<String, String?>()

                try {
                    retrofitHelper.apiService.getDeviceSettings(
                        configuration.deviceID
                    ).enqueue(
                        DeviceSettingsFetchDeviceCallback(
                            mutableMap,
                            countDownLatch
                        )
                    )
                } catch (e: Exception) {
                    logger5.d("onDataLoaded: Exception")
                    mutableMap.put("device", null)
                    countDownLatch.countDown()
                }
                try {
                    retrofitHelper.apiService.getWellnessGoals(
                        todayDate,
                        configuration.userDisplayName
                    ).enqueue(
                        DeviceSettingsFetchGoalsCallback(
                            mutableMap,
                            countDownLatch
                        )
                    )
                } catch (e2: Exception) {
                    logger5.d("onDataLoaded: Exception")
                    mutableMap.put("goals", null)
                    countDownLatch.countDown()
                }
                try {
                    retrofitHelper.apiService.getStepGoals(
                        todayDate,
                        configuration.userDisplayName
                    ).enqueue(
                        DeviceSettingsFetchStepsCallback(
                            mutableMap,
                            countDownLatch
                        )
                    )
                } catch (e3: Exception) {
                    logger5.d("onDataLoaded: Exception")
                    mutableMap.put("steps", null)
                    countDownLatch.countDown()
                }
                try {
                    retrofitHelper.apiService.getActivityOptions(
                        configuration.deviceID,
                        configuration.sportRun,
                        configuration.subSportAll
                    ).enqueue(
                        DeviceSettingsFetchRunOptionsCallback(
                            mutableMap,
                            countDownLatch
                        )
                    )
                } catch (e4: Exception) {
                    logger5.d("onDataLoaded: Exception")
                    mutableMap.put("runOptions", null)
                    countDownLatch.countDown()
                }
                try {
                    retrofitHelper.apiService.getActivityOptions(
                        configuration.deviceID,
                        configuration.sportWalk,
                        configuration.subSportAll
                    ).enqueue(
                        DeviceSettingsFetchWalkOptionsCallback(
                            mutableMap,
                            countDownLatch
                        )
                    )
                } catch (e5: Exception) {
                    logger5.d("onDataLoaded: Exception")
                    mutableMap.put("walkOptions", null)
                    countDownLatch.countDown()
                }
                try {
                    // An interrupt is only logged, and the merge continues with whatever entries
                    // the map holds at that point.
                    countDownLatch.await()
                } catch (e6: InterruptedException) {
                    logger5.d("Interrupted exception.")
                }
                // Reports failure for the first null section found and returns, so no partial
                // result is cached. HashMap order is unspecified, so when several sections failed,
                // which key is named in the message can vary.
                for ((key, value) in mutableMap) {
                    if (value != null) {
                        continue
                    }
                    logger5.d("fetchData: Failed to fetch $key.")
                    operationResult.onFailure(
                        null,
                        DynamicSettingsException("Failed to fetch $key settings")
                    )
                    return
                }

                try {
                    // The device section is removed first and encoded into the base object. Every
                    // other section is then nested under its own key. For example, a map with
                    // device D and steps S gives encode(D)'s fields plus "steps": encode(S).
                    val transform = DataTransformFactory.getDataTransform(
                        configuration,
                        "device"
                    )!!.encode(mutableMap.remove("device").toString())
                    val responseJSON = JSONObject(transform)
                    for ((key2, value2) in mutableMap) {
                        if (value2 != null) {
                            responseJSON.put(
                                key2,
                                JSONObject(
                                    DataTransformFactory.getDataTransform(
                                        configuration, key2
                                    )!!.encode(value2)
                                )
                            )
                        }
                    }
                    val responseData = responseJSON.toString()
                    if (responseData.length > 0) {
                        logger5.i("Received data and saved to cache.")
                        // The merged JSON is cached under the caller's tag before success is
                        // reported with the same text.
                        DataLoader.dataCache.put(dataTag, responseJSON.toString())
                    }
                    operationResult.onSuccess(responseJSON.toString())
                } catch (e7: Exception) {
                    logger5.d("fetchData: Failed to fetch data with exception $e7.")
                    // An encode failure or a non-JSON encode result reports the exception itself
                    // as the failure.
                    operationResult.onFailure(null, e7)
                }
            }
            // The slots are read out of order here: the third is the nullable message and the
            // second is the Throwable.
            7 -> (first as OperationResult<*>)
                .onFailure(third as String?, second as Throwable)

            // The interceptor's query reports, run on its callback executor.
            8 -> queryCallbackOf(first as QueryInterceptorDatabase).onQuery(
                second as String, (third as Array<Any?>).toList()
            )
            // Same relay as case 8, but the arguments already arrive as a list and are passed on
            // unchanged.
            9 -> queryCallbackOf(first as QueryInterceptorDatabase).onQuery(
                second as String, third as List<Any?>
            )
            10 -> {
                @Suppress("UNCHECKED_CAST")
                // startWork's future listener: a failed or interrupted run asks for a reschedule,
                // and the processor's private onExecuted is told either way.
                val future = second as ListenableFuture<Boolean>
                // A normal result passes the worker's own answer through. An interrupt or an
                // ExecutionException counts as needing a reschedule.
                val needsReschedule = try {
                    future.get()
                } catch (e: InterruptedException) {
                    true
                } catch (e: java.util.concurrent.ExecutionException) {
                    true
                }
                // The method is looked up by name on every run. The primitive boolean type is
                // needed to match its signature, and a missing or renamed method throws
                // NoSuchMethodException.
                val onExecuted = Processor::class.java.getDeclaredMethod(
                    "onExecuted", WorkerWrapper::class.java, Boolean::class.javaPrimitiveType
                )
                onExecuted.isAccessible = true
                onExecuted.invoke(first as Processor, third as WorkerWrapper, needsReschedule)
            }
            // Starts the work identified by the token through the launcher's processor, passing
            // the runtime extras, which may be null.
            11 -> (first as WorkLauncherImpl).processor.startWork(
                second as StartStopToken, third as WorkerParameters.RuntimeExtras?
            )
            12 -> DeviceLocationProtobufRequestHandler.runLocationUpdatedNotification(
                first as DeviceLocationProtobufRequestHandler,
                third as GDICore.LocationUpdatedNotification,
                second as Context
            )
            13 -> {
                val removeResult = first as RemoveResult
                val deviceDetailsFragment = second as DeviceDetailsFragment
                val fragmentActivity = third as FragmentActivity
                RemoveDeviceCallback.notifyRemoveResult(
                    removeResult,
                    deviceDetailsFragment,
                    fragmentActivity
                )
            }

            14 -> {
                val bleManager = first as BleManager
                // Opens a persistent connection for the string in the second slot, using the
                // manager's own default callback and the client configuration from the third slot.
                bleManager.startConnection(
                    second as String,
                    false,
                    ConnectType.PERSISTENT,
                    bleManager.defaultCallback,
                    third as GdiClientConfiguration
                )
            }
            15 -> {
                val b: OneTimeWorkRequest = first as OneTimeWorkRequest
                val d: OneTimeWorkRequest = third as OneTimeWorkRequest

                // Using the application context means the WorkManager lookup does not keep the
                // passed context alive. With beginWith and then, the third-slot request starts
                // only after the first-slot request finishes.
                WorkManager.getInstance(
                    (second as Context).applicationContext
                )
                    .beginWith(b)
                    .then(d)
                    .enqueue()
            }
            16 -> {
                val fragType = first as FragmentType
                val authenticationActivity = second as AuthenticationActivity
                val bundle = third as Bundle?

                try {
                    // The fragment is chosen by ordinal, not by name, so this table depends on the
                    // declaration order of FragmentType: reordering its constants loads a
                    // different screen. Ordinals outside 0 to 8 are logged and return before
                    // anything is loaded.
                    val fragment: Fragment? = when (fragType.ordinal) {
                        0 -> ContinueAsFrag()
                        1 -> WelcomeFrag()
                        2 -> TermsOfUseFrag()
                        3 -> CreateAcctWarningFrag()
                        4 -> SignInWebFrag()
                        5 -> SignInPortalWebFrag()
                        6 -> CreateAcctWebFrag()
                        7 -> CreateAcctPortalWebFrag()
                        8 -> ChinaPrivacyConsentFrag()
                        else -> {
                            authenticationActivity.logger.error("loadFragment: unknown fragment type [$fragType]")
                            null
                        }
                    }
                    fragment ?: return
                    // Arguments are attached only when a bundle was captured; otherwise the new
                    // fragment keeps its default arguments.
                    bundle?.apply { fragment.arguments = this }
                    authenticationActivity.loadFragment(fragment, fragType.name, fragType)

                    // The web sign-in and account creation screens are protected from screen capture when configured
                    if (AuthenticationHelper.getConfig().windowFlagSecure) {
                        // This reads the activity's current type after loadFragment, not fragType.
                        // Ordinals 4 to 7 are the web sign-in and account-creation screens in the
                        // table above, and a null current type clears the flag.
                        when (authenticationActivity.currentFragmentType?.ordinal) {
                            4, 5, 6, 7 -> authenticationActivity.window.setFlags(
                                WindowManager.LayoutParams.FLAG_SECURE,
                                WindowManager.LayoutParams.FLAG_SECURE
                            )
                            else -> authenticationActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                        }
                    } else {
                        authenticationActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    }

                } finally {
                    // The finally block runs on every exit, including the early return for an
                    // unknown type and any exception from loading, so the banner check always
                    // happens.
                    authenticationActivity.showNoInternetBanner()
                }
            }
            17 -> {
                val b = first as FragmentActivity
                val c = second as URL
                val webFrag = third as MobileAuthAbstractPortalWebFrag
                // If the activity is finishing or destroyed, the link is dropped without opening
                // or logging.
                if (!b.isDestroyed && !b.isFinishing) {
                    c.openInExternalApp(b)
                    webFrag.logger.debug("consumePortalMessage: EXTERNAL_LINK, loaded [{}] into external app/browser", c.toString())
                }
            }
            18 -> {
                val b = first as FragmentActivity
                val c = second as Fragment
                val f = third as Function0<*>
                // The action runs only if both the activity and the fragment are still live;
                // otherwise it is skipped silently. Any value it returns is discarded.
                if (!b.isDestroyed && !b.isFinishing && c.isAdded && !c.isRemoving) {
                    f.invoke()
                }
            }
            // Type 19 forwards an OAuth request, and the else branch below forwards an
            // open-web-page request, both through the same handler's service delegate.
            19 -> {
                (first as HttpProtobufRequestHandler).serviceDelegate.onOpenCIQOAuthRequest(second as Context, third as ConnectIQOAuthRequest)
            }
            else -> {
                (first as HttpProtobufRequestHandler).serviceDelegate.onOpenWebPageRequest(second as Context, third as OpenWebPageRequest)
            }
        }
    }

    /** The interceptor's query callback: a private field without a getter, read by its name. */
    private fun queryCallbackOf(database: QueryInterceptorDatabase): RoomDatabase.QueryCallback {
        // The field is looked up by name on every call; a rename in the library throws
        // NoSuchFieldException and stops the relay in cases 8 and 9.
        val field = QueryInterceptorDatabase::class.java.getDeclaredField("queryCallback")
        field.isAccessible = true
        return field.get(database) as RoomDatabase.QueryCallback
    }
}
