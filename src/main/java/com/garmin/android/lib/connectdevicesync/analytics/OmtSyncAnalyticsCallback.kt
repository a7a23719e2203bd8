/*
 * Builds device-sync analytics events from SyncAnalyticEvent data and hands them to OmtAnalytics
 * for caching. Each public method returns at once when no OmtAnalytics delegate is set. Otherwise
 * it starts a new thread that converts the event into unit and sync info, chooses the result type
 * and error info, and calls sendAnalyticsEvent. That shared helper adds client and network info,
 * drops offline host-lookup failures reported in the background, truncates the error fields,
 * serializes everything with Gson and caches the event. The Android context comes from the data
 * callback registered with SyncInitializer, so that callback must be a SyncDataQueryCallbackShim.
 */
package com.garmin.android.lib.connectdevicesync.analytics

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo.State
import android.os.Bundle
import com.garmin.android.lib.connectdevicesync.SyncAnalyticEvent
import com.garmin.android.lib.connectdevicesync.initializer.SyncInitializer
import com.garmin.android.lib.garminmobileanalytics.AnalyticEventType
import com.garmin.android.lib.garminmobileanalytics.OmtAnalyticsUtil
import com.garmin.android.lib.garminmobileanalytics.ResultType
import com.garmin.android.lib.garminmobileanalytics.dto.ClientInfo
import com.garmin.android.lib.garminmobileanalytics.dto.ErrorInfo
import com.garmin.android.lib.garminmobileanalytics.dto.Event
import com.garmin.android.lib.garminmobileanalytics.dto.NetworkInfo
import com.garmin.android.lib.garminmobileanalytics.dto.SyncInfo
import com.garmin.android.lib.garminmobileanalytics.dto.UnitInfo
import com.garmin.device.filetransfer.legacy.SyncDataQueryCallbackShim
import com.garmin.net.omtanalytics.OmtAnalyticDelegate
import com.garmin.net.omtanalytics.OmtAnalyticEvent
import com.garmin.net.omtanalytics.OmtAnalytics
import com.google.gson.Gson
import java.net.UnknownHostException
import kotlin.concurrent.thread
import org.slf4j.LoggerFactory

class OmtSyncAnalyticsCallback {

    fun sendOverallSyncFailureAnalytic(analyticEvent: SyncAnalyticEvent, bundle: Bundle) {
        // The delegate is read on the caller's thread and passed into the worker, so a missing
        // delegate means no thread is started and nothing is sent.
        val delegate = OmtAnalytics.delegate ?: return

        thread {
            val unitInfo = analyticEvent.toUnitInfo()
            val syncInfo = analyticEvent.toSyncInfo()
            // A missing extra gives an empty code. The code fills both the error type and the
            // error message, under the fixed group name SERVER.
            val code = bundle.getString("com.garmin.android.lib.connectdevicesync.EXTRA_OVERALL_FAILURE_CODE", "")
            val errorInfo = ErrorInfo("SERVER", code!!, code, "", null)

            logger.warn("sendOverallSyncFailureAnalytic $unitInfo $errorInfo")

            sendAnalyticsEvent(delegate, ResultType.FAILURE, unitInfo, syncInfo, errorInfo)
        }
    }

    fun sendSyncFinishedAnalytic(analyticEvent: SyncAnalyticEvent) {
        val delegate = OmtAnalytics.delegate ?: return

        thread {
            val unitInfo = analyticEvent.toUnitInfo()
            val syncInfo = analyticEvent.toSyncInfo()
            val errorInfo: ErrorInfo?
            val resultType: ResultType

            // A non-null phase marks the sync as failed and becomes the error group name. The
            // reason, state label and detail fill the type, message and stack trace, with an empty
            // string for each one that is null.
            val errorGroupName = analyticEvent.phase
            if (errorGroupName != null) {
                val errorType = analyticEvent.reason ?: ""
                val errorMessage = analyticEvent.stateLabel ?: ""
                val errorStackTrace = analyticEvent.detail ?: ""
                errorInfo = ErrorInfo(errorGroupName, errorType, errorMessage, errorStackTrace, null)
                // Only a reason that starts with this prefix is reported as ABORT. Any other
                // reason, including a null one, is reported as FAILURE.
                resultType = if (analyticEvent.reason?.startsWith("SOFTWARE_UPDATE_FILE_DOWNLOAD_CANCELLED") == true) {
                    ResultType.ABORT
                } else {
                    ResultType.FAILURE
                }

                logger.warn("sendSyncFinishedAnalytic $unitInfo $errorInfo")
            } else {
                // A null phase means success, so no error info is attached.
                errorInfo = null
                resultType = ResultType.SUCCESS

                logger.debug("sendSyncFinishedAnalytic $unitInfo")
            }

            sendAnalyticsEvent(delegate, resultType, unitInfo, syncInfo, errorInfo)
        }
    }

    companion object {
        private val logger = LoggerFactory.getLogger("SYNC-OMT#AnalyticsCallback")

        private fun sendAnalyticsEvent(
            delegate: OmtAnalyticDelegate,
            resultType: ResultType,
            unitInfo: UnitInfo,
            syncInfo: SyncInfo,
            errorInfo: ErrorInfo?
        ) {
            // Copies the delegate's client guid, name and version into the analytics DTO.
            val clientInfo = delegate.clientInfo.let { ClientInfo(
                androidDeviceGuid = it.clientGuid,
                appName = it.clientName,
                appVersion = it.clientVersion
            ) }

            val dataCallback = SyncInitializer.getDataCallback()
            // The cast throws if the registered callback is of another type, and that exception is
            // raised on the worker thread.
            val context = (dataCallback as SyncDataQueryCallbackShim).context
            // If there is no connectivity service or no active network, the state becomes UNKNOWN
            // and the type and subtype become empty strings.
            val conMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val networkInfo = conMgr?.activeNetworkInfo
            val netInfo = NetworkInfo(
                state = networkInfo?.state?.name ?: State.UNKNOWN.name,
                type = networkInfo?.typeName ?: "",
                subType = networkInfo?.subtypeName ?: ""
            )

            // Host lookup failures while offline in the background are expected, so they are not reported
            if (errorInfo != null &&
                errorInfo.errorStackTrace?.contains(UnknownHostException::class.java.simpleName) == true &&
                netInfo.state != State.CONNECTED.name &&
                !delegate.isAppVisible
            ) {
                // The stack trace is checked for the plain text of the exception's simple class
                // name. All three conditions must hold before the event is discarded.
                logger.debug("Drop this analytics event")
                return
            }
            val gson = Gson()
            val event = Event(
                unitInfo = unitInfo,
                clientInfo = clientInfo,
                result = resultType.label,
                bondingType = "",
                isBackground = !delegate.isAppVisible,
                networkInfo = netInfo,
                errorInfo = errorInfo?.apply {
                    // apply changes the caller's ErrorInfo in place, so the truncated values are
                    // the ones serialized into the event.
                    errorMessage = OmtAnalyticsUtil.truncateMessage(errorMessage)
                    errorGroupName = OmtAnalyticsUtil.truncateMessage(errorGroupName)
                    errorStackTrace = OmtAnalyticsUtil.truncateMessage(errorStackTrace)
                    errorType = OmtAnalyticsUtil.truncateMessage(errorType)
                },
                syncInfo = gson.toJson(syncInfo)
            )
            // The timestamp is taken when the event is cached, not when the sync happened.
            // syncInfo is already a JSON string, so it is nested as an encoded string inside this
            // JSON.
            val omtAnalyticEvent = OmtAnalyticEvent(System.currentTimeMillis(), AnalyticEventType.GARMIN_DEVICE_SYNC.omtEventTypeValue, gson.toJson(event))
            OmtAnalytics.cacheEvent(omtAnalyticEvent, true)
        }

        /**
         * An eventType of 1 gives "silent", and any other value gives "user-visible". For example,
         * eventType 0 yields user-visible.
         */
        private fun SyncAnalyticEvent.toSyncInfo(): SyncInfo = this.eventType.takeIf { it == 1 }?.let { SyncInfo("silent") }
            ?: SyncInfo("user-visible")

        /**
         * A unit id of zero or less gives a placeholder with id 0 and empty strings, dropping the
         * device name, product number and software version.
         */
        private fun SyncAnalyticEvent.toUnitInfo(): UnitInfo = this.unitId.takeIf { it > 0 }?.let {
            // For a positive unit id such as 42, the id is kept, eventName becomes the model, and
            // the product number and software version are converted with toString.
            UnitInfo(
                unitId = it,
                model = this.eventName,
                productNumber = this.productNumber.toString(),
                softwareVersion = this.softwareVersion.toString()
            )
        } ?: UnitInfo(unitId = 0, model = "", productNumber = "", softwareVersion = "")
    }
}
