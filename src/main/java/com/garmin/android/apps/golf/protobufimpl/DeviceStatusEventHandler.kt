/*
 * Asks a connected device for the battery status of its remote device over the device-status proto
 * service, and reports the result to a listener. start must run before batteryStatusGet, because
 * it creates the coroutine scope and stores the messenger and device info that the request reads;
 * until then these lateinit properties throw when accessed. batteryStatusGet sends the request off
 * the main thread and unwraps the reply. It then reports a failure or passes the inner response to
 * handleRemoteDeviceBatteryStatusResponse on the main thread, which maps the status to a listener
 * callback. close cancels the scope.
 */
package com.garmin.android.apps.golf.protobufimpl

import com.garmin.android.apps.golf.biz.managers.newNamedScope
import com.garmin.android.apps.golf.util.debug
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.protobuf.ProtobufDataHandler
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.proto.devicestatus.GDIDeviceStatusUtil
import com.garmin.proto.generated.GDIDeviceStatus.DeviceStatusService
import com.garmin.proto.generated.GDIDeviceStatus.RemoteDeviceBatteryStatusBatteryStatus
import com.garmin.proto.generated.GDIDeviceStatus.RemoteDeviceBatteryStatusRequest
import com.garmin.proto.generated.GDIDeviceStatus.RemoteDeviceBatteryStatusResponse
import com.garmin.proto.generated.GDIDeviceStatusExtension
import com.google.protobuf.ExtensionRegistryLite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("unused")
class DeviceStatusEventHandler : ProtobufDataHandler {

	companion object {
		private const val TAG = "DeviceStatusEventHandler"
	}

	override val configuration: Set<Int> get() = emptySet()

	/**
	 * Created per connection in start and cancelled in close; its name carries the connection id.
	 */
	private lateinit var coroutineScope: CoroutineScope

	internal lateinit var messenger: ProtobufMessenger
	internal lateinit var deviceInfo: DeviceInfo

	override fun start(deviceInfo: DeviceInfo, messenger: ProtobufMessenger, extensionRegistry: ExtensionRegistryLite) {
		// For connectionId "abc" the scope is named "DeviceStatusEventHandler[abc]".
		coroutineScope = newNamedScope("${TAG}[${deviceInfo.connectionId}]")

		this.deviceInfo = deviceInfo
		this.messenger = messenger
	}

	fun batteryStatusGet(listener: BatteryStatusResponseListener) {
		// The send-and-wait runs on IO, and every listener call from this method switches back to
		// Dispatchers.Main.
		coroutineScope.launch(Dispatchers.IO) {
			val batteryStatusGetRequest = GDIDeviceStatusUtil.wrapDeviceStatusService(
				DeviceStatusService.newBuilder().setRemoteDeviceBatteryStatusRequest(RemoteDeviceBatteryStatusRequest.newBuilder())
			)

			val response = messenger.sendAndAwaitReply(batteryStatusGetRequest)
			// A null reply (the safe call makes the comparison false) and a reply without the
			// device-status extension both end up as null here.
			val deviceResponse = if (response?.hasExtension(GDIDeviceStatusExtension.deviceStatusService) == true) {
				response.getExtension(GDIDeviceStatusExtension.deviceStatusService)
			} else {
				null
			}

			// Reports UNKNOWN_ERROR and returns so the later branches never see a missing service.
			if (deviceResponse == null) {
				debug(
					TAG,
					"batteryStatusGet: ${deviceInfo.deviceName} sent proto response with null 'DeviceStatusService' proto response"
				)
				withContext(Dispatchers.Main) {
					listener.onBatteryStatusRequestFailed(deviceInfo.unitId, BatteryStatusResponseListener.ErrorStatus.UNKNOWN_ERROR)
				}
				return@launch
			}

			// The service is present but holds some other sub-message, which is treated the same
			// as no reply.
			if (deviceResponse.hasRemoteDeviceBatteryStatusResponse().not()) {
				debug(
					TAG,
					"batteryStatusGet: ${deviceInfo.deviceName} sent proto response with null 'DeviceBatteryStatusResponse'"
				)
				withContext(Dispatchers.Main) {
					listener.onBatteryStatusRequestFailed(deviceInfo.unitId, BatteryStatusResponseListener.ErrorStatus.UNKNOWN_ERROR)
				}
				return@launch
			}

			withContext(Dispatchers.Main) {
				handleRemoteDeviceBatteryStatusResponse(
					deviceResponse.remoteDeviceBatteryStatusResponse, listener
				)
			}
		}
	}

	/**
	 * Does no thread switching itself, so the listener runs on whatever thread calls this;
	 * batteryStatusGet calls it on Main.
	 */
	@Suppress("SameParameterValue")
	fun handleRemoteDeviceBatteryStatusResponse(
		remoteDeviceBatteryStatusResponse: RemoteDeviceBatteryStatusResponse,
		listener: BatteryStatusResponseListener
	) {
		debug(TAG, "handleRemoteDeviceBatteryStatusResponse response=${remoteDeviceBatteryStatusResponse.status}")

		when (remoteDeviceBatteryStatusResponse.status) {
			RemoteDeviceBatteryStatusResponse.ResponseStatus.OK -> {
				// The battery level is forwarded as reported, with no range check.
				listener.onBatteryStatusRetrieved(
					deviceInfo.unitId,
					remoteDeviceBatteryStatusResponse.currentBatteryLevel,
					remoteDeviceBatteryStatusResponse.batteryStatus!!
				)
			}

			// The only status that gets its own error value; ErrorStatus mirrors just this case.
			RemoteDeviceBatteryStatusResponse.ResponseStatus.NO_REMOTE_DEVICE -> {
				listener.onBatteryStatusRequestFailed(deviceInfo.unitId, BatteryStatusResponseListener.ErrorStatus.NO_REMOTE_DEVICE)
			}

			else -> {
				// Every other status, including values this build does not recognise, collapses to
				// UNKNOWN_ERROR.
				listener.onBatteryStatusRequestFailed(deviceInfo.unitId, BatteryStatusResponseListener.ErrorStatus.UNKNOWN_ERROR)
			}
		}
	}

	override fun close(connectionId: String) {
		// Cancels coroutines still running in the scope, so a pending request may end with no
		// listener callback; connectionId is not used.
		coroutineScope.cancel("DeviceStatusEventHandler closed")
	}

	/**
	 * Both callbacks identify the device by deviceInfo.unitId, passed as remoteDeviceId.
	 */
	interface BatteryStatusResponseListener {
		enum class ErrorStatus {
			UNKNOWN_ERROR, NO_REMOTE_DEVICE
		}

		fun onBatteryStatusRequestFailed(remoteDeviceId: Long, status: ErrorStatus)

		fun onBatteryStatusRetrieved(
			remoteDeviceId: Long,
			batteryLevel: Int,
			batteryStatus: RemoteDeviceBatteryStatusBatteryStatus
		)
	}
}
