/*
 * Handles golf club update list requests that a connected device sends over the protobuf messaging
 * channel. start must run before anything else: it creates a coroutine scope named after the
 * connection, registers this object as the messenger's request listener, stores the messenger and
 * device info, and registers the golf extensions. onProtobufRequest takes each incoming Smart
 * message and pulls out the international golf service extension. When that service holds a club
 * update list request, the club–sensor ids are saved at once and an OK reply is sent later on the
 * scope. close cancels that scope, which also stops any reply still waiting.
 */
package com.garmin.android.apps.golf.protobufimpl

import com.garmin.android.apps.golf.biz.managers.newNamedScope
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.protobuf.ProtobufDataHandler
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.gfdi.protobuf.ProtobufRequestListener
import com.garmin.gfdi.protobuf.ProtobufResponder
import com.garmin.proto.generated.GDIInternationalGolf
import com.garmin.proto.generated.GDIInternationalGolfExtension
import com.garmin.proto.generated.GDISmartProto
import com.google.protobuf.ExtensionRegistryLite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class GolfClubUpdateListRequestHandler : ProtobufDataHandler, ProtobufRequestListener {
    private lateinit var messenger: ProtobufMessenger
    private lateinit var deviceInfo: DeviceInfo
    private lateinit var coroutineScope: CoroutineScope

    override val configuration: Set<Int> get() {
        return emptySet()
    }

    override fun start(deviceInfo: DeviceInfo, messenger: ProtobufMessenger, extensionRegistry: ExtensionRegistryLite) {
        // The scope carries the connection id in its name, so each connection gets its own scope
        // and close cancels only this one.
        this.coroutineScope = newNamedScope("GolfClubUpdateListRequestHandler[" + deviceInfo.connectionId + "]")
        messenger.setRequestListener(this)
        this.deviceInfo = deviceInfo
        this.messenger = messenger
        // register the extensions so that we are able to parse the golf extensions
        GDIInternationalGolf.registerAllExtensions(extensionRegistry)
        // Without these registrations, protobuf parses the golf fields as unknown fields, and the
        // hasExtension check in onProtobufRequest would never find the golf service.
        GDIInternationalGolfExtension.registerAllExtensions(extensionRegistry)
    }

    override fun close(connectionId: String) {
        // This relies on start having run first, because touching the lateinit scope before that
        // throws UninitializedPropertyAccessException.
        coroutineScope.cancel(
            "GolfClubUpdateListRequestHandler closed"
        )
    }

    /**
     * Returns true only for a message whose golf service holds a club update list request; any
     * other message returns false and is left unhandled here.
     */
    override fun onProtobufRequest(smart: GDISmartProto.Smart, responder: ProtobufResponder): Boolean {
        debug(TAG, "onProtobufRequest:..")

        var internationalGolfService: GDIInternationalGolf.InternationalGolfService? = null

        // Checking hasExtension first keeps the variable null for messages without the golf
        // service, so the next condition fails and the method returns false.
        if (smart.hasExtension(GDIInternationalGolfExtension.internationalGolfService)) {
            internationalGolfService =
                smart.getExtension(GDIInternationalGolfExtension.internationalGolfService)
        }

        if (internationalGolfService != null
            && internationalGolfService.hasGolfClubUpdateListRequest()
        ) {
            val golfClubUpdateListRequest = internationalGolfService.golfClubUpdateListRequest
            // Saving happens synchronously but the reply is only launched, so returning true does
            // not mean the response has reached the device.
            handleGolfClubUpdateListRequest(golfClubUpdateListRequest)
            return true
        }

        // Note: this message handler returns true if the message was processed and false if not processed
        return false
    }

    private fun handleGolfClubUpdateListRequest(
        golfClubUpdateListRequest: GDIInternationalGolf.GolfClubUpdateListRequest,
    ) {
        // Club data is saved only when the clubCount field is present; a request that has a club
        // list but no count saves nothing and still gets an OK reply.
        if (golfClubUpdateListRequest.hasClubCount()) {
            debug(TAG, "handleGolfClubUpdateListRequest: Saving Club-SensorId data.")
            GolfClubUtil.saveClubSensorIds(golfClubUpdateListRequest.clubListList)
        } else {
            debug(TAG, "handleGolfClubUpdateListRequest: No Club-Sensor data to save.")
        }

        coroutineScope.launch {
            // The status is fixed at OK, and nothing from the save step feeds into it.
            val clubSetUpdateStatus = GDIInternationalGolf.GolfClubUpdateListResponse.ResponseStatus.OK

            val clubSetUpdateResponse = GDIInternationalGolf.GolfClubUpdateListResponse.newBuilder()
                .setStatus(clubSetUpdateStatus)
                .build()

            val internationalGolfService = GDIInternationalGolf.InternationalGolfService.newBuilder()
                .setGolfClubUpdateListResponse(clubSetUpdateResponse)
                .build()

            val smartProtoBuilder = GDISmartProto.Smart.newBuilder()
                .setExtension(
                    GDIInternationalGolfExtension.internationalGolfService,
                    internationalGolfService
                )

            // sendAndAwaitReply suspends until the device replies; any exception while building,
            // sending or reading the reply is caught and only logged, and no retry follows.
            try {
                val smartProto = smartProtoBuilder.build()

                // try to respond
                val response = messenger.sendAndAwaitReply(smartProto)

                ProtoBufUtils.getInternationalGolfService(response)

            } catch (e: Exception) {
                debug(
                    TAG,
                    "handleGolfClubUpdateListRequest: Failed to send GolfClubUpdateListResponse to device with error: $e."
                )
            }
        }
    }


    companion object {
        const val TAG = "GolfClubUpdateListRequestHandler"
    }
}
