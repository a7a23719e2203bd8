/*
 * Answers location messages that a paired device sends inside a Smart protobuf message. run()
 * takes the core service and passes each sub-message it finds to a handler. Location notifications
 * go to a background thread, which keeps or forwards the position depending on the device's
 * product number. Set-enabled requests compare the wanted subscriptions with those kept in
 * DeviceLocationSubscriptionManager. Get-location requests answer with the phone's recent location
 * or a status. Replies are wrapped as GetLocationResponse, then CoreService, then Smart extension,
 * and go out through ProtobufRequestManager for the paired device.
 */
package com.garmin.android.apps.golf.protobufimpl

import android.content.Context
import android.os.BatteryManager
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.db.GolfDatabase
import com.garmin.android.apps.golf.db.entity.DeviceLocationDataEntity
import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.deviceInteraction.util.GolfDeviceType
import com.garmin.android.apps.golf.location.DeviceLocationSubscriptionManager
import com.garmin.android.apps.golf.location.LocationPayload
import com.garmin.android.apps.golf.location.LocationSubscription
import com.garmin.android.apps.golf.location.LocationSubscription.SubscriptionState
import com.garmin.android.apps.golf.location.RealtimeTrackingSubscription
import com.garmin.android.apps.golf.location.SignificantLocationSubscription
import com.garmin.android.apps.golf.location.UnknownLocationSubscription
import com.garmin.android.apps.golf.map.LocationClient
import com.garmin.android.apps.golf.ui.activities.findmygear.util.GarminRangeNotifier
import com.garmin.android.apps.golf.util.FindMyGearUtil
import com.garmin.android.apps.golf.util.Glog
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.framework.util.math.SemicircleMath
import com.garmin.android.library.connectdatabase.dao.DeviceDAO
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDICore.GetLocationRequest
import com.garmin.proto.generated.GDICore.GetLocationResponse
import com.garmin.proto.generated.GDICore.LocationData
import com.garmin.proto.generated.GDICore.LocationUpdatedNotification
import com.garmin.proto.generated.GDICore.LocationUpdatedSetEnabledRequest
import com.garmin.proto.generated.GDICoreExtension
import com.garmin.proto.generated.GDISmartProto.Smart
import org.joda.time.DateTime
import org.joda.time.Minutes

/**
 * Each instance serves one incoming message; deviceId and requestId name the sender and the
 * request that any response must match.
 */
class DeviceLocationProtobufRequestHandler(context: Context, deviceId: Long, requestId: Int, requestMsg: Smart) :
    ProtoBaseRequestHandler(context, deviceId, requestId, requestMsg) {

    /**
     * The three checks are independent, so one message with several sub-messages runs each handler
     * in this order; the notification work runs on its own thread and may finish after the later
     * handlers.
     */
    override fun run() {
        Glog.debug2(TAG, "hasCoreService")
        val coreService = ProtoBufUtils.getCoreService(requestMsg)

        if (coreService.hasLocationUpdatedNotification()) {
            Glog.debug2(TAG, "hasCoreService hasLocationUpdatedNotification")
            handleLocationUpdatedNotification(coreService.locationUpdatedNotification)
        }

        if (coreService.hasLocationUpdatedSetEnabledRequest()) {
            Glog.debug2(TAG, "hasLocationUpdatedSetEnabledRequest()")
            handleLocationUpdatedSetEnabledRequest(
                coreService.locationUpdatedSetEnabledRequest,
                requestId,
                deviceId
            )
        }

        if (coreService.hasGetLocationRequest()) {
            Glog.debug2(TAG, "hasCoreService hasGetLocationRequest")
            // When the request leaves the type unset it counts as STANDARD, which allows a
            // location up to 15 minutes old.
            val requestType =
                if (coreService.getLocationRequest.hasRequestType()) coreService.getLocationRequest.requestType else GetLocationRequest.RequestType.STANDARD
            handleGetLocationRequest(requestType, requestId, deviceId)
        }

    }

    /**
     * Status-only overload: passes a null location, so the full builder below uses the status.
     */
    private fun sendGetLocationResponse(status: GetLocationResponse.Status?, requestId: Int, deviceId: Long) {
        sendGetLocationResponse(status, null, requestId, deviceId)
    }

    /**
     * Location-only overload: passes a null status, so the full builder reports OK with this
     * location.
     */
    private fun sendGetLocationResponse(location: LocationPayload?, requestId: Int, deviceId: Long) {
        sendGetLocationResponse(null, location, requestId, deviceId)
    }

    private fun sendGetLocationResponse(
        status: GetLocationResponse.Status?,
        location: LocationPayload?,
        requestId: Int,
        deviceId: Long
    ) {
        val getLocationResponseBuilder = GetLocationResponse.newBuilder()
        // A non-null status wins and any location is ignored; the location is read only when the
        // status is null.
        if (status != null) {
            getLocationResponseBuilder.setStatus(status)
        } else {
            if (location == null) {
                // this should not happen as if location is null we return earlier
                getLocationResponseBuilder.setStatus(GetLocationResponse.Status.NO_VALID_LOCATION)
            } else {
                val locationData = ProtoBufUtils.getLocationDataBuilderFromLocation(location)
                getLocationResponseBuilder.setStatus(GetLocationResponse.Status.OK)
                getLocationResponseBuilder.setLocationData(locationData.build())
            }
        }

        val coreServiceBuilder = GDICore.CoreService.newBuilder()
        coreServiceBuilder.setGetLocationResponse(getLocationResponseBuilder)

        // The response travels as the coreService extension of an otherwise empty Smart message.
        val coreServiceMsg = Smart.newBuilder().setExtension(GDICoreExtension.coreService, coreServiceBuilder.build())

        // The paired device name is the address key for the response; when it is null nothing is
        // sent and the requester gets no reply.
        val deviceMacAddress = DeviceUtil.getPairedDeviceName(deviceId)
        if (deviceMacAddress != null) {
            ProtobufRequestManager.getInstance()
                .respondToRequest(requestId, deviceMacAddress, coreServiceMsg.build())
        } else {
            Glog.error2(TAG, "Unable to respond proto request as macaddress is null")
        }
        // Logged whether or not the response was actually sent.
        Glog.debug2(
            TAG,
            "Responded to getLocationRequest with status: ${getLocationResponseBuilder.status} " + "and location: $location"
        )
    }

    /**
     * if location services are disabled
     *      -> respond with LOCATION_SERVICES_DISABLED and halt
     * if there is no last known location
     *      -> halt without a response
     * if the last known location is at most the maximum age old (5 minutes for EMERGENCY, 15 otherwise)
     *      yes -> respond with that location. halt
     *      no -> request a new location and respond with TRY_AGAIN_LATER
     */
    fun handleGetLocationRequest(type: GetLocationRequest.RequestType, requestId: Int, deviceId: Long) {
        val context = GarminGolfApplication.Companion.getAppContext()
        Glog.debug2(TAG, "handleGetLocationRequest")
        // for Emergency use Max age as 5 mins. for Standard use Max age as 15 mins (DEFAULT)
        val isEmergency = type == GetLocationRequest.RequestType.EMERGENCY
        // The age limit is in minutes and the check below includes it, so a fix exactly 15 minutes
        // old still counts for STANDARD.
        val MAX_LOCATION_AGE = if (isEmergency) 5 else 15
        val locationClient = LocationClient(context)
        if (!locationClient.isLocationServiceEnabled()) {
            Glog.warn2(TAG, "handleGetLocationRequest -> Location Service disabled. returning.")
            sendGetLocationResponse(GetLocationResponse.Status.LOCATION_SERVICES_DISABLED, requestId, deviceId)
            return
        }
        // With no last known location the method returns without any response, unlike the
        // disabled-services case.
        if (locationClient.getBestProviderLocation() == null) {
            Glog.warn2(TAG, "handleGetLocationRequest -> last location is null. returning.")
            return
        }
        val location = locationClient.getBestProviderLocation()
        val scPoint = LocationPayload(location!!)
        val locationTime = scPoint.timestamp
        val lastLocationTime = DateTime(locationTime)
        val dateTimeNow = DateTime.now()
        // minutesBetween counts whole minutes only, so the seconds are dropped. A fix 15 min 50 s
        // old counts as 15 and is sent for STANDARD, while a 16 min fix is not. For EMERGENCY a
        // fix 5 min 59 s old still counts as 5 and is sent.
        if (Minutes.minutesBetween(lastLocationTime, dateTimeNow).minutes <= MAX_LOCATION_AGE) {
            Glog.debug2(TAG, "handleGetLocationRequest -> use last known location")
            sendGetLocationResponse(scPoint, requestId, deviceId)
        } else {
            // A missing BatteryManager is treated as not charging. The interval is 1000 * 10 =
            // 10000 only for a STANDARD request on an unplugged phone. Charging or EMERGENCY gives
            // 5.
            val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
            val isDeviceCharging = if (bm != null) bm.isCharging() else false
            // use the short interval while charging or for an emergency request
            var interval = if ((!isDeviceCharging) && !isEmergency) 1000 * 10 else 5
            // trigger a new location request
            Glog.debug2(TAG, "handleGetLocationRequest -> last location too old, request new location")
            // This only starts a new location request and does not wait for it; the device gets
            // TRY_AGAIN_LATER and must ask again to receive the fresh location.
            LocationClient.requestLocation(interval, context)
            Glog.debug2(TAG, "handleGetLocationRequest -> try again later")
            sendGetLocationResponse(GetLocationResponse.Status.TRY_AGAIN_LATER, requestId, deviceId)
        }
    }

    /**
     * Handles location updates from a device
     * @param notification the [LocationUpdatedNotification]
     */
    fun handleLocationUpdatedNotification(notification: LocationUpdatedNotification) {
        Glog.info2(TAG, "handleLocationUpdatedNotification: from device ")
        val context = GarminGolfApplication.Companion.getAppContext()
        // A new thread is started for each notification, so the device lookup, database insert and
        // broadcast do not run on the caller's thread.
        Thread(
            LocationUpdatedNotificationTask(this, notification, context)
        ).start()
    }

    fun handleLocationUpdatedSetEnabledRequest(
        locationUpdatedSetEnabledRequest: LocationUpdatedSetEnabledRequest?,
        requestId: Int,
        deviceId: Long
    ) {
        // A null request is only logged; no response goes back to the device.
        if (locationUpdatedSetEnabledRequest == null) {
            Glog.warn2(
                TAG,
                "handleLocationUpdatedSetEnabledRequest -> locationUpdatedSetEnabledRequest is null. returning."
            )
            return
        }

        if (locationUpdatedSetEnabledRequest.enabled) {
            Glog.info2(
                TAG,
                "handleLocationUpdatedSetEnabledRequest -> subscribing."
            )
            // Requests with no requested type are dropped, so a list holding only such entries
            // ends up empty and falls back to the default.
            val dataTypes: List<GDICore.LocationData.DataType>? = extractDataTypes(locationUpdatedSetEnabledRequest)

            // default to SIGNIFICANT_LOCATION when no data types were requested
            val dataTypesOrDefault =
                if (dataTypes.isNullOrEmpty()) listOf(GDICore.LocationData.DataType.SIGNIFICANT_LOCATION) else dataTypes

            // Keyed by device id; each entry holds the subscriptions the manager kept for that
            // device from earlier requests.
            val currentSubscriptions = DeviceLocationSubscriptionManager.subscriptions

            // The set differences below depend on how LocationSubscription defines equality, since
            // new objects are compared with stored ones.
            val desiredSubscriptions = flattenAndMapToPairs(deviceId, requestId, dataTypesOrDefault)
            debug("DeviceLocationSubMgr",
                "subscribe: received new subscriptions request for $deviceId with: $desiredSubscriptions")

            // Only Active or PendingActivation subscriptions count as current; any other stored
            // subscription is ignored here and is activated again if it is wanted.
            var prevActiveOrPendingSubscriptions = setOf<LocationSubscription>()
            currentSubscriptions[deviceId]?.let { subscriptions ->
                prevActiveOrPendingSubscriptions = subscriptions.filter { subscription ->
                    subscription.state == SubscriptionState.Active ||
                        subscription.state == SubscriptionState.PendingActivation
                }.toSet()
            }
            debug("DeviceLocationSubMgr",
                "subscribe: prevActiveOrPendingSubscriptions for $deviceId are: $prevActiveOrPendingSubscriptions")

            // resolve the differences between the new subscriptions and those that the device contained previously
            val toSubscribe = desiredSubscriptions.minus(prevActiveOrPendingSubscriptions)
            // Example: previous {significant}, desired {realtime}. Then toSubscribe is {realtime}
            // and toUnSubscribe is {significant}, and the stored set becomes {realtime}. A type
            // present in both sets is left untouched.
            val toUnSubscribe = prevActiveOrPendingSubscriptions.minus(desiredSubscriptions)
            debug("DeviceLocationSubMgr", "subscribe: toSubscribe for $deviceId are: $toSubscribe")
            debug("DeviceLocationSubMgr", "subscribe: toUnSubscribe for $deviceId are: $toUnSubscribe")

            // activateAction() returns an action that is applied at once. All activations run
            // before any deactivation.
            toSubscribe.forEach { it.activateAction().apply() }
            // Deactivation runs only after every activation has been applied.
            toUnSubscribe.forEach { it.deactivateAction().apply() }

            // This is the same set as toUnSubscribe; clearing responseSent marks each removed
            // subscription as not yet answered.
            prevActiveOrPendingSubscriptions.minus(desiredSubscriptions).forEach {
                it.responseSent = false
            }

            // update the subscriptions before sending the device a response
            DeviceLocationSubscriptionManager.updateSubscriptions(
                deviceId,
                prevActiveOrPendingSubscriptions.minus(toUnSubscribe).plus(toSubscribe)
            )

            // only send the device a response if all the subscriptions were processed
            if (desiredSubscriptions.find { it.state == SubscriptionState.PendingActivation } == null) {
                // After activation, if any desired subscription is still PendingActivation, no
                // response is sent from this method.
                DeviceLocationSubscriptionManager.sendSetEnabledResponse(requestId, deviceId)
            } else {
                debug("DeviceLocationSubMgr",
                    "subscribe: pending subscription(s) exist(s), deferring device response")
            }

        } else {
            Glog.info2(
                TAG,
                "handleLocationUpdatedSetEnabledRequest -> unsubscribing."
            )
            // enabled == false means the device wants no location updates; the whole unsubscribe
            // and its response go to the manager.
            DeviceLocationSubscriptionManager.unsubscribe(deviceId, requestId)
        }
    }

    /**
     * Carries the handler, notification and context onto the worker thread; run() only hands them
     * to the companion function.
     */
    private class LocationUpdatedNotificationTask(
        private val mHandler: DeviceLocationProtobufRequestHandler,
        private val mNotification: LocationUpdatedNotification,
        private val mContext: Context
    ) : Runnable {
        override fun run() {
            runLocationUpdatedNotification(mHandler, mNotification, mContext)
        }
    }

    companion object {

        private const val TAG = "LocationRequestHandler"
        private var mInstance: DeviceLocationProtobufRequestHandler? = null

        /**
         * Runs on the worker thread. It reads only the last entry of the notification, converts it
         * to degrees and sends it on by device type.
         */
        internal fun runLocationUpdatedNotification(
            handler: DeviceLocationProtobufRequestHandler,
            notification: LocationUpdatedNotification,
            context: Context
        ) {
            val locationDataList = notification.locationDataList
            if (locationDataList == null || locationDataList.isEmpty()) {
                Glog.info2(
                    TAG,
                    "handleLocationUpdatedNotification: locationDataList is null or empty! Halting."
                )
                return
            }
            // The last element is taken as the newest, so this relies on the device listing
            // entries oldest first.
            val newestLocation = locationDataList[locationDataList.size - 1]
            val scPoint = newestLocation.position
            if (scPoint == null) {
                Glog.warn2(
                    TAG,
                    "handleLocationUpdatedNotification: could not parse Location data! scPoint is null"
                )
                return
            }
            // The device reports positions in semicircles; the range notifier and the database get
            // degrees.
            var lat = SemicircleMath.semicirclesToDegrees(scPoint.lat)
            var lon = SemicircleMath.semicirclesToDegrees(scPoint.lon)
            Glog.info2(TAG, "handleLocationUpdatedNotification: location data rcvd.")

            // Check device type. Beacon devices report to the range notifier, find-my-gear devices save the location into the DB.
            val deviceDAO = DeviceDAO.getInstance()
            // The device is looked up by unit id with a null application key; if no record is
            // found the location is dropped without a log.
            deviceDAO.selectQuery.byUnitIdAndApplicationKey(handler.deviceId, null)?.let { deviceDto ->
                val productNumber = deviceDto.productNumber
                // For a beacon device the location is saved with the current wall-clock time and
                // the method returns, so a beacon never reaches the find-my-gear branch.
                if (GolfDeviceType.isBeaconDevice(productNumber).also { golf6 ->
                        if (golf6) GarminRangeNotifier.saveBeaconLocation(lat, lon,
                            System.currentTimeMillis())
                    }
                ) return
                // The stored timestamp is the time the location arrived, not a time reported by
                // the device; the same nowMillis goes to both the database row and the broadcast,
                // so they match.
                if (GolfDeviceType.supportsFindMyGear(productNumber)) {
                    // save location to DB
                    val nowMillis = DateTime.now().millis
                    val locationToInsert = DeviceLocationDataEntity(handler.deviceId, lat, lon, nowMillis)
                    GolfDatabase.getDatabase(context).deviceLocationDataDAO.insert(locationToInsert)

                    FindMyGearUtil.broadcastDeviceLocation(deviceDto, lat, lon, nowMillis)
                }
            }

        }

        /**
         * Returns null only when the request list is null; otherwise null requests and requests
         * with no type are skipped.
         */
        private fun extractDataTypes(locationUpdatedSetEnabledRequest: LocationUpdatedSetEnabledRequest): List<LocationData.DataType>? {
            val requestsList: List<LocationUpdatedSetEnabledRequest.Request?>? = locationUpdatedSetEnabledRequest.requestsList
            return requestsList?.mapNotNull { locationSubscriptionRequest ->
                locationSubscriptionRequest?.requested
            }
        }

        /**
         * Each data type becomes one subscription of the matching class, and the set is mutable.
         */
        private fun flattenAndMapToPairs(deviceId: Long, requestId: Int,
            dataTypes: List<LocationData.DataType>
        ): MutableSet<LocationSubscription> {
            return dataTypes.flatMap { dataType ->
                when (dataType ) {
                    LocationData.DataType.SIGNIFICANT_LOCATION ->
                        listOf(SignificantLocationSubscription(deviceId, requestId, dataType))

                    LocationData.DataType.REALTIME_TRACKING ->
                        listOf(RealtimeTrackingSubscription(deviceId, requestId, dataType))

                    else -> {
                        // An unknown type is logged but still gets an UnknownLocationSubscription,
                        // so it takes part in the subscribe and unsubscribe comparison like the
                        // known types.
                        error("LocationSubscription", "Unknown GDICore.LocationData.DataType: ${dataType.name}")
                        listOf(UnknownLocationSubscription(deviceId, requestId, dataType ))
                    }
                }
            }.toMutableSet()
        }

    }
}
