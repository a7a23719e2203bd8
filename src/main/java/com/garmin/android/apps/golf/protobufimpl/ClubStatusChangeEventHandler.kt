/*
 * Handles incoming protobuf requests from a connected device and picks out golf club status change
 * alerts. start must run first. It creates the per-connection coroutine scope that close later
 * cancels, registers this object as the messenger's request listener, and registers the
 * event-sharing and golf extensions. onProtobufRequest walks the nested extensions down to the
 * status change notification and passes its club info to GolfClubUtil and FindMyGearUtil.
 */
package com.garmin.android.apps.golf.protobufimpl

import com.garmin.android.apps.golf.biz.managers.newNamedScope
import com.garmin.android.apps.golf.util.FindMyGearUtil
import com.garmin.android.apps.golf.util.GolfClubUtil
import com.garmin.android.apps.golf.util.debug
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.protobuf.ProtobufDataHandler
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.gfdi.protobuf.ProtobufRequestListener
import com.garmin.gfdi.protobuf.ProtobufResponder
import com.garmin.proto.generated.GDIEventSharingExtension
import com.garmin.proto.generated.GDIEventSharingProto
import com.garmin.proto.generated.GDIInternationalGolf
import com.garmin.proto.generated.GDIInternationalGolfExtension
import com.garmin.proto.generated.GDISmartProto
import com.google.protobuf.ExtensionRegistryLite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ClubStatusChangeEventHandler : ProtobufDataHandler, ProtobufRequestListener {
    /**
     * Set only in start. Because the property is lateinit, calling close before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScope: CoroutineScope

    override fun close(connectionId: String) {
        coroutineScope.cancel("ClubStatusChangeEventHandler closed")
    }

    override val configuration: Set<Int> get() = emptySet<Int>()

    override fun onProtobufRequest(smart: GDISmartProto.Smart, responder: ProtobufResponder): Boolean {
        debug(TAG, "onProtobufRequest:..")
        val eventSharingService =
            if (smart.hasExtension(GDIEventSharingExtension.eventSharing)) smart.getExtension(
                GDIEventSharingExtension.eventSharing
            )
            else null

        // All four checks must pass, in this order, before the extension is read. Any other
        // request returns false, so this handler does not claim it.
        if (eventSharingService != null &&
            eventSharingService.hasAlertNotification() &&
            eventSharingService.alertNotification.alertTypeList.contains(GDIEventSharingProto.AlertType.GOLF_CLUB_STATUS_CHANGE) &&
            eventSharingService.alertNotification.hasExtension(GDIInternationalGolf.GolfClubStatusChangedNotification.golfClubStatusChanged)
        ) {
            val evt = eventSharingService.alertNotification.getExtension(GDIInternationalGolf.GolfClubStatusChangedNotification.golfClubStatusChanged)

            // A matching alert that carries no club info still returns true, so it counts as
            // handled even though nothing is saved.
            if (evt.hasGolfClubInfo()) {
                val clubInfo = evt.golfClubInfo
                GolfClubUtil.saveClubSensorIds(listOf(clubInfo))
                FindMyGearUtil.updateClubLocation(FindMyGearUtil.getInstance(), clubInfo)
            }

            return true
        }

        return false
    }

    override fun start(deviceInfo: DeviceInfo, messenger: ProtobufMessenger, extensionRegistry: ExtensionRegistryLite) {
        this.coroutineScope = newNamedScope(("ClubStatusChangeEventHandler[" + deviceInfo.connectionId) + "]")
        messenger.setRequestListener(this@ClubStatusChangeEventHandler)
        // Registering these extensions lets messages parsed with this registry carry the
        // eventSharing and golfClubStatusChanged extension fields that onProtobufRequest checks
        // for.
        GDIEventSharingProto.registerAllExtensions(extensionRegistry)
        GDIEventSharingExtension.registerAllExtensions(extensionRegistry)
        GDIInternationalGolf.registerAllExtensions(extensionRegistry)
        GDIInternationalGolfExtension.registerAllExtensions(extensionRegistry)
    }

    companion object {
        const val TAG = "ClubStatusChangeEventHandler"
    }
}
