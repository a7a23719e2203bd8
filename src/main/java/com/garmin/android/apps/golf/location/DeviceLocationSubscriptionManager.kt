/*
 * Keeps, per device id, the set of location subscriptions a device asked for, and answers its
 * enable requests over the protobuf channel. updateSubscriptions replaces or drops a device's
 * whole set. unsubscribe runs each subscription's deactivate action, drops the set and, given a
 * request id, replies. sendSetEnabledResponse reports only subscriptions whose responseSent flag
 * is still false, and sets that flag once the reply is handed to ProtobufRequestManager, so a
 * subscription is reported once.
 */
package com.garmin.android.apps.golf.location

import com.garmin.android.apps.golf.deviceInteraction.util.DeviceUtil
import com.garmin.android.apps.golf.protobufimpl.ProtobufRequestManager
import com.garmin.android.apps.golf.util.debug
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDICoreExtension
import com.garmin.proto.generated.GDISmartProto

import java.util.concurrent.ConcurrentHashMap

internal object DeviceLocationSubscriptionManager {
    private const val LOG_TAG = "DeviceLocationSubMgr"

    // Subscriptions per device id
    val subscriptions = ConcurrentHashMap<Long, Set<LocationSubscription>>()

    // Sends the device a "Location Updated Set Enabled Response" with a status for each subscription
    // that has not been answered yet
    fun sendSetEnabledResponse(requestId: Int, deviceId: Long) {
        // Null when the device has no entry, which leaves requestsAndStatuses empty. Copying into
        // a new set lets the flags be set later on exactly the subscriptions reported here.
        val locationSubscriptionsRequestedSinceLastResponse = subscriptions[deviceId]?.filterTo(
            destination = mutableSetOf()
        ) { !it.responseSent }

        // Only Active maps to OK; Inactive, PendingActivation and Failed all report NOT_AVAILABLE.
        // Example: one Active and one Failed subscription give [OK, NOT_AVAILABLE] with top-level
        // OK, while two Failed ones give NOT_AVAILABLE overall.
        val requestsAndStatuses: List<Pair<GDICore.LocationData.DataType, GDICore.LocationUpdatedSetEnabledResponse.RequestStatus.Status>> =
            locationSubscriptionsRequestedSinceLastResponse?.map { subscription ->
                subscription.dataType to when (subscription.state) {
                    LocationSubscription.SubscriptionState.Active -> {
                        GDICore.LocationUpdatedSetEnabledResponse.RequestStatus.Status.OK
                    }

                    else -> {
                        GDICore.LocationUpdatedSetEnabledResponse.RequestStatus.Status.NOT_AVAILABLE
                    }
                }
            } ?: listOf()

        // Without a paired device name nothing is sent and no flag changes, so the same
        // subscriptions are reported again on the next call.
        DeviceUtil.getPairedDeviceName(deviceId)?.let { deviceName ->
            val setEnabledResponseMessage = GDICore.LocationUpdatedSetEnabledResponse.newBuilder().apply {
                // Response
                this@apply.status =
                    if (requestsAndStatuses.isEmpty() ||
                        requestsAndStatuses.any { (_, status) ->
                            status == GDICore.LocationUpdatedSetEnabledResponse.RequestStatus.Status.OK
                        }) {
                        // No requests, or at least one request succeeded
                        GDICore.LocationUpdatedSetEnabledResponse.Status.OK
                    } else {
                        // All requests failed
                        GDICore.LocationUpdatedSetEnabledResponse.Status.NOT_AVAILABLE
                    }

                // Requests
                requestsAndStatuses.forEach { (requestedType, status) ->
                    this@apply.addRequests(
                        GDICore.LocationUpdatedSetEnabledResponse.RequestStatus.newBuilder().apply {
                            this@apply.requested = requestedType
                            this@apply.status = status
                        }
                    )
                }
            }.build()
            debug(LOG_TAG, "Device response message: ${setEnabledResponseMessage.toLogString()}")

            ProtobufRequestManager.getInstance().respondToRequest(
                requestId,
                deviceName,
                GDISmartProto.Smart.newBuilder().setExtension(
                    GDICoreExtension.coreService,
                    GDICore.CoreService.newBuilder().setLocationUpdatedSetEnabledResponse(
                        setEnabledResponseMessage
                    ).build()
                ).build()
            ).also {
                debug(
                    LOG_TAG,
                    "Sent LocationUpdatedSetEnabledResponse proto to device: $deviceId"
                )
                // Runs only after respondToRequest has returned; if that call throws, the flags
                // stay false.
                locationSubscriptionsRequestedSinceLastResponse?.forEach { subscription ->
                    subscription.responseSent = true
                }
            }
            // The fallback below is only for a missing device name
            Unit
        } ?: debug(
            LOG_TAG,
            "Unable to send LocationUpdatedSetEnabledResponse proto to device: $deviceId"
        )
    }

    /**
     * A null requestId deactivates and drops the subscriptions without replying to the device.
     */
    fun unsubscribe(deviceId: Long, requestId: Int?) {
        val subscriptionsToRemove = subscriptions[deviceId]
        if (!subscriptionsToRemove.isNullOrEmpty()) {
            debug(
                LOG_TAG,
                "unsubscribe: subscriptions for $deviceId will be removed: $subscriptionsToRemove"
            )
            subscriptionsToRemove.forEach { subscription ->
                subscription.deactivateAction().apply()
            }
            updateSubscriptions(deviceId, emptySet())
        } else {
            debug(
                LOG_TAG,
                "unsubscribe: no active/pending subscriptions for device $deviceId, cannot " +
                        "unsubscribe"
            )
        }

        // Runs after the set was removed, so subscriptions[deviceId] is null here. The reply
        // therefore carries no request statuses and top-level OK, whether or not anything was
        // removed.
        requestId?.let { sendSetEnabledResponse(it, deviceId) }
    }

    /**
     * Replaces the device's set as a whole, with no merge. An empty set removes the key, so a
     * lookup then returns null instead of an empty set.
     */
    fun updateSubscriptions(deviceId: Long, deviceSubscriptions: Set<LocationSubscription>) {
        if (deviceSubscriptions.isNotEmpty()) {
            subscriptions[deviceId] = deviceSubscriptions
        } else {
            subscriptions.remove(deviceId)
        }
        debug(LOG_TAG, "Updated subscriptions cache: $subscriptions")
    }

    /**
     * Compact form of the response for the debug log: the overall status, then each requested data
     * type with its status.
     */
    private fun GDICore.LocationUpdatedSetEnabledResponse.toLogString(): String =
        "LocationUpdatedSetEnabledResponse(status=${status.name}, requests=[" +
                requestsList.joinToString(", ") { "requested=${it.requested}, status=${it.status.name}" } +
                "])"
}
