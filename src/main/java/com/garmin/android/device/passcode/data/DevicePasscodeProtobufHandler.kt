/*
 * Carries passcode traffic between the app and a connected device as protobuf messages that hold
 * the device status extension. start() registers the extensions and installs this object as the
 * request listener. After that, incoming requests reach onProtobufRequest, which turns
 * invalid-attempt and unlocked notifications into PasscodeStatusNotification values and passes
 * them, with the stored DeviceInfo, to the constructor callback. Two outgoing notifications are
 * sent without waiting for a reply. The reset request suspends until the device answers and
 * reports whether it succeeded. Each send and each handled notification logs the device name, unit
 * id and connection id.
 */
package com.garmin.android.device.passcode.data

import com.garmin.android.device.passcode.PasscodeLogger
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.protobuf.ProtobufDataHandler
import com.garmin.gfdi.protobuf.ProtobufHandler
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.gfdi.protobuf.ProtobufRequestListener
import com.garmin.gfdi.protobuf.ProtobufResponder
import com.garmin.proto.devicestatus.GDIDeviceStatusUtil
import com.garmin.proto.generated.GDIDeviceStatus
import com.garmin.proto.generated.GDIDeviceStatusExtension
import com.garmin.proto.generated.GDISmartProto
import com.google.protobuf.ExtensionRegistryLite

/**
 * Sets deviceInfo and messenger in start(), so start() must run before any other member is used.
 * The device's passcode status notifications go to [onPasscodeStatusNotification].
 */
class DevicePasscodeProtobufHandler(
    private val onPasscodeStatusNotification: (PasscodeStatusNotification, DeviceInfo) -> Unit
) : ProtobufDataHandler, ProtobufRequestListener {
    /**
     * Kept from start() so every log line and every notification passed to the callback refers to
     * the same connected device.
     */
    lateinit var deviceInfo: DeviceInfo
    /**
     * All three send methods go through this messenger. start() also casts it to ProtobufHandler,
     * so a messenger of any other type makes start() throw ClassCastException.
     */
    lateinit var messenger: ProtobufMessenger

    override fun close(connectionId: String) {}

    override val configuration: Set<Int> get() = setOf(112)

    override fun onProtobufRequest(smart: GDISmartProto.Smart, responder: ProtobufResponder): Boolean {
        // Only a message carrying the deviceStatusService extension is examined. Any other message
        // skips the block and reaches the final return false, which tells the caller the request
        // was not consumed. Because run is inline, the returns inside it leave onProtobufRequest
        // itself.
        smart.takeIf { it.hasExtension(GDIDeviceStatusExtension.deviceStatusService) }
            ?.getExtension(GDIDeviceStatusExtension.deviceStatusService)?.run {
            when {
                hasDevicePasscodeInvalidAttemptNotification() -> {
                    val devicePasscodeInvalidAttemptNotification = devicePasscodeInvalidAttemptNotification
                    PasscodeLogger.logDebug(
                        "DevicePasscodeProtobufHandler",
                        "devicePasscodeInvalidAttemptNotification attemptsRemaining=${devicePasscodeInvalidAttemptNotification.attemptsRemaining} deviceInfo=[deviceName ${deviceInfo.deviceName}, unitId ${deviceInfo.unitId}, connectionId ${deviceInfo.connectionId}]"
                    )
                    // A remaining count of zero becomes DeviceLocked; any other count, say 2,
                    // becomes InvalidAttempt(2).
                    if (devicePasscodeInvalidAttemptNotification.attemptsRemaining == 0) {
                        onPasscodeStatusNotification(
                            PasscodeStatusNotification.DeviceLocked,
                            deviceInfo
                        )
                    } else {
                        onPasscodeStatusNotification(
                            PasscodeStatusNotification.InvalidAttempt(devicePasscodeInvalidAttemptNotification.attemptsRemaining),
                            deviceInfo
                        )
                    }
                    // True marks the request as handled by this listener, as does the unlocked
                    // branch below.
                    return true
                }

                hasDeviceUnlockedNotification() -> {
                    PasscodeLogger.logDebug(
                        "DevicePasscodeProtobufHandler",
                        "devicePasscodeUnlockedNotification deviceInfo=[deviceName ${deviceInfo.deviceName}, unitId ${deviceInfo.unitId}, connectionId ${deviceInfo.connectionId}]"
                    )
                    onPasscodeStatusNotification(
                        PasscodeStatusNotification.DeviceUnlocked,
                        deviceInfo
                    )
                    return true
                }

                else -> return false
            }
        }
        return false
    }

    override fun start(
        deviceInfo: DeviceInfo,
        messenger: ProtobufMessenger,
        extensionRegistry: ExtensionRegistryLite
    ) {
        this.deviceInfo = deviceInfo
        this.messenger = messenger
        // The extensions must be registered before any message is parsed with this registry.
        // Otherwise the deviceStatusService extension stays unparsed, and hasExtension in
        // onProtobufRequest and sendResetPasscodeRequest reports false. The listener is set after
        // deviceInfo and messenger are assigned, so no request arrives before they exist.
        GDIDeviceStatusExtension.registerAllExtensions(extensionRegistry)
        GDIDeviceStatus.registerAllExtensions(extensionRegistry)
        (messenger as ProtobufHandler).setRequestListener(this)
    }

    /**
     * Sends the notification with the source's protoValue and awaits no reply, so the caller never
     * learns whether the device accepted it.
     */
    suspend fun sendAppInitiatedPasscodeSetNotification(devicePasscodeSource: DevicePasscodeSource) {
        PasscodeLogger.logDebug(
            "DevicePasscodeProtobufHandler",
            "sendAppInitiatedPasscodeSetNotification devicePasscodeSource=$devicePasscodeSource deviceInfo=[deviceName ${deviceInfo.deviceName}, unitId ${deviceInfo.unitId}, connectionId ${deviceInfo.connectionId}]"
        )
        GDIDeviceStatusUtil.wrapDeviceStatusService(
            GDIDeviceStatus.DeviceStatusService.newBuilder()
                .setAppInitiatedPasscodeSetNotification(
                    GDIDeviceStatus.AppInitiatedPasscodeSetNotification.newBuilder()
                        .setSource(devicePasscodeSource.protoValue)
                )
        ).let {
            messenger.send(it)
        }
    }

    /**
     * Sends an empty notification whose presence alone is the signal; no reply is awaited.
     */
    suspend fun sendRegionRequiresPasscodeNotification() {
        PasscodeLogger.logDebug(
            "DevicePasscodeProtobufHandler",
            "sendRegionRequiresPasscodeNotification deviceInfo=[deviceName ${deviceInfo.deviceName}, unitId ${deviceInfo.unitId}, connectionId ${deviceInfo.connectionId}]"
        )
        GDIDeviceStatusUtil.wrapDeviceStatusService(
            GDIDeviceStatus.DeviceStatusService.newBuilder()
                .setRegionRequiresPasscodeNotification(GDIDeviceStatus.RegionRequiresPasscodeNotification.newBuilder())
        ).let {
            messenger.send(it)
        }
    }

    /**
     * Returns true only when a reply arrives, carries the deviceStatusService extension and
     * reports PASSCODE_STATUS_OK. A missing reply, a reply without the extension or any other
     * status yields false.
     */
    suspend fun sendResetPasscodeRequest(): Boolean {
        PasscodeLogger.logDebug(
            "DevicePasscodeProtobufHandler",
            "sendResetPasscodeRequest deviceInfo=[deviceName ${deviceInfo.deviceName}, unitId ${deviceInfo.unitId}, connectionId ${deviceInfo.connectionId}]"
        )
        val response = GDIDeviceStatusUtil.wrapDeviceStatusService(
            GDIDeviceStatus.DeviceStatusService.newBuilder()
                .setResetPasscodeRequest(GDIDeviceStatus.ResetPasscodeRequest.newBuilder())
        ).let {
            messenger.sendAndAwaitReply(it)
        }?.takeIf { it.hasExtension(GDIDeviceStatusExtension.deviceStatusService) }
            ?.getExtension(GDIDeviceStatusExtension.deviceStatusService)

        // Null when the reply or its extension is missing; the log then prints null and the final
        // comparison returns false.
        val responseStatus =
            response?.resetPasscodeResponse?.responseStatus
        PasscodeLogger.logDebug(
            "DevicePasscodeProtobufHandler",
            "sendResetPasscodeRequest responseStatus=$responseStatus deviceInfo=[deviceName ${deviceInfo.deviceName}, unitId ${deviceInfo.unitId}, connectionId ${deviceInfo.connectionId}]"
        )

        return responseStatus == GDIDeviceStatus.PasscodeResponseStatus.PASSCODE_STATUS_OK
    }
}
