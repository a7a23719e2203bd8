/*
 * Connects a device's protobuf channel to the rangefinder feature. start must run first: it
 * creates a per-connection coroutine scope, stores the messenger, registers this object as the
 * request listener and adds the event-sharing, rangefinder and golf extensions to the registry.
 * Incoming alert notifications of the rangefinder measurement type become RangeFinderInfoModel
 * values handed to RangefinderCourseLocationUtil. In the other direction,
 * sendGolfStateChangedNotification wraps hole data in the same Smart and event-sharing envelope
 * and sends it through the messenger. close cancels the scope, which also stops any send still
 * pending in it.
 */
package com.garmin.android.apps.golf.protobufimpl

import com.garmin.android.apps.golf.biz.managers.newNamedScope
import com.garmin.android.apps.golf.golfsimulator.model.RangeFinderInfoModel
import com.garmin.android.apps.golf.util.RangefinderCourseLocationUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.protobuf.ProtobufDataHandler
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.gfdi.protobuf.ProtobufRequestListener
import com.garmin.gfdi.protobuf.ProtobufResponder
import com.garmin.proto.generated.GDICompanionRangefinder
import com.garmin.proto.generated.GDICompanionRangefinderExtension
import com.garmin.proto.generated.GDIEventSharingExtension
import com.garmin.proto.generated.GDIEventSharingProto
import com.garmin.proto.generated.GDIInternationalGolf
import com.garmin.proto.generated.GDIInternationalGolfExtension
import com.garmin.proto.generated.GDISmartProto
import com.google.protobuf.ExtensionRegistryLite

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Parses protobuf requests specific to the rangefinder feature.
 */
class RangefinderEventHandler : ProtobufDataHandler, ProtobufRequestListener {
    companion object {
        const val TAG = "RangefinderEventHandler"
    }

    /**
     * These lateinit fields are set only in start. Calling close or
     * sendGolfStateChangedNotification before start throws UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScope: CoroutineScope

    internal lateinit var messenger: ProtobufMessenger
    private lateinit var deviceInfo: DeviceInfo


    override fun close(connectionId: String) {
        coroutineScope.cancel("RangefinderEventHandler closed")
    }

    /**
     * Returns a new empty set on each read.
     */
    override val configuration: Set<Int> get() {
        return setOf()
    }

    /**
     * Returns true only when the message carries an event-sharing alert whose type list includes
     * RANGEFINDER_MEASUREMENT and which has the rangefinder measurement extension; any other
     * message yields false.
     */
    override fun onProtobufRequest(smart: GDISmartProto.Smart, responder: ProtobufResponder): Boolean {
        debug(TAG, "onProtobufRequest:..")
        val notification =
            if (smart.hasExtension(GDIEventSharingExtension.eventSharing)) smart.getExtension(
                GDIEventSharingExtension.eventSharing
            ) else null

        if (notification != null &&
            notification.hasAlertNotification() &&
            notification.alertNotification.alertTypeList.contains(GDIEventSharingProto.AlertType.RANGEFINDER_MEASUREMENT)
        ) {
            val rangefinderMeasurementNotification =
                if (notification.alertNotification.hasExtension(GDICompanionRangefinder.RangefinderMeasurementNotification.rangefinderMeasurement)) notification.alertNotification
                    .getExtension(GDICompanionRangefinder.RangefinderMeasurementNotification.rangefinderMeasurement) else null

            rangefinderMeasurementNotification?.let {
                debug(
                    TAG,
                    "Received RangefinderMeasurement notification: $it"
                )

                // A measurement without a flat distance is still claimed (true is returned) but
                // produces no model. A missing flagLocked defaults to false, so a flatDistance of
                // 120 with no lock flag gives RangeFinderInfoModel(120, false, true).
                if (it.hasFlatDistance()) {
                    val flagLocked: Boolean =
                        if (it.hasFlagLocked()) rangefinderMeasurementNotification.flagLocked else false
                    RangeFinderInfoModel(
                        it.flatDistance,
                        flagLocked,
                        true
                    ).also {
                        RangefinderCourseLocationUtil.getInstance().drawArcAndCalculateGreenDistances(
                            it
                        )
                    }
                }

                return true
            }
        }
        return false
    }

    /**
     * Sends the current hole info to the device as a golf state changed notification.
     */
    suspend fun sendGolfStateChangedNotification(
        holeNumber: Int,
        greenFrontDistance: Float,
        greenBackDistance: Float
    ) {
        // The work is launched in this handler's own scope, not the caller's. The call therefore
        // returns as soon as the job starts, and the send is dropped if close cancels the scope
        // first.
        coroutineScope.launch {
            val golfHoleInfo: GDIInternationalGolf.GolfHoleInfo =
                GDIInternationalGolf.GolfHoleInfo.newBuilder().setHoleNumber(holeNumber)
                    .setGreenFrontToPinDist(greenFrontDistance)
                    .setGreenBackToPinDist(greenBackDistance)
                    .setDeviceType(GDIInternationalGolf.DeviceType.MOBILE_APP).build()
            val golfStateChanged =
                GDIInternationalGolf.GolfStateChangedNotification.newBuilder().setCurrentHoleInfo(golfHoleInfo).build()

            // The golf state is nested as an extension of AlertNotification, inside
            // EventSharingService, inside a Smart extension. This mirrors the path
            // onProtobufRequest uses to read incoming measurements.
            val alertNotification: GDIEventSharingProto.AlertNotification =
                GDIEventSharingProto.AlertNotification.newBuilder().setExtension(
                    GDIInternationalGolf.GolfStateChangedNotification.golfStateChanged, golfStateChanged
                ).build()

            val eventSharing: GDIEventSharingProto.EventSharingService =
                GDIEventSharingProto.EventSharingService.newBuilder().setAlertNotification(alertNotification).build()

            val smartProto = GDISmartProto.Smart.newBuilder().setExtension(
                GDIEventSharingExtension.eventSharing, eventSharing
            ).build()

            // Send failures are only logged; the caller gets no signal that the notification did
            // not go out.
            try {
                messenger.send(smartProto)
            } catch (ex: java.lang.Exception) {
                debug(
                    TAG, "Failed to send GolfStateChangedNotification to device with error: $ex."
                )
            }
        }

    }

    override fun start(
        deviceInfo: DeviceInfo,
        messenger: ProtobufMessenger,
        extensionRegistry: ExtensionRegistryLite
    ) {
        // One scope is created per start call, and its name includes the device's connection id.
        coroutineScope = newNamedScope("GolfClubListProtoRequestHandler[${deviceInfo.connectionId}]")

        this.deviceInfo = deviceInfo
        this.messenger = messenger
        messenger.setRequestListener(this)

        // Registering these extensions lets the hasExtension and getExtension calls in
        // onProtobufRequest see the event-sharing, rangefinder and golf fields when messages are
        // parsed with this registry.
        GDIEventSharingProto.registerAllExtensions(extensionRegistry)
        GDIEventSharingExtension.registerAllExtensions(extensionRegistry)
        GDICompanionRangefinder.registerAllExtensions(extensionRegistry)
        GDICompanionRangefinderExtension.registerAllExtensions(extensionRegistry)
        GDIInternationalGolf.registerAllExtensions(extensionRegistry)
        GDIInternationalGolfExtension.registerAllExtensions(extensionRegistry)

    }


}
