/*
 * Requests the golf club list from a connected device and hands the response, or null, to a
 * completion callback. It wraps an empty GolfClubListRequest in an InternationalGolfService, sets
 * that as an extension on a Smart message, and sends it through the messenger. start must run
 * first: it creates the scope, stores the messenger and device info, and adds the international
 * golf extensions to the supplied registry. close cancels the scope.
 */
package com.garmin.android.apps.golf.protobufimpl

import com.garmin.android.apps.golf.biz.managers.newNamedScope
import com.garmin.android.apps.golf.util.debug
import com.garmin.gfdi.DeviceInfo
import com.garmin.gfdi.protobuf.ProtobufDataHandler
import com.garmin.gfdi.protobuf.ProtobufMessenger
import com.garmin.proto.generated.GDIInternationalGolf.GolfClubListRequest
import com.garmin.proto.generated.GDIInternationalGolf.GolfClubListResponse
import com.garmin.proto.generated.GDIInternationalGolf.InternationalGolfService
import com.garmin.proto.generated.GDIInternationalGolfExtension
import com.garmin.proto.generated.GDISmartProto.Smart
import com.google.protobuf.ExtensionRegistryLite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Requests the golf club list from a connected device through the InternationalGolf proto service.
 */
internal class GolfClubListProtoRequestHandler : ProtobufDataHandler {
	override val configuration: Set<Int> get() = emptySet()

	private lateinit var coroutineScope: CoroutineScope
	private lateinit var messenger: ProtobufMessenger
	private lateinit var deviceInfo: DeviceInfo

	override fun start(deviceInfo: DeviceInfo, messenger: ProtobufMessenger, extensionRegistry: ExtensionRegistryLite) {
		coroutineScope = newNamedScope("${TAG}[${deviceInfo.connectionId}]")

		this.deviceInfo = deviceInfo
		this.messenger = messenger
		// Adds the international golf extensions to the registry handed in by start's caller.
		GDIInternationalGolfExtension.registerAllExtensions(extensionRegistry)
	}

	override fun close(connectionId: String) {
		coroutineScope.cancel("$TAG closed")
	}

	/**
	 * Though marked suspend, it only launches into the handler's scope and returns at once, so
	 * completion runs later on that scope's coroutine.
	 */
	suspend fun sendGolfClubListRequest(completion: (response: GolfClubListResponse?) -> Unit) {
		coroutineScope.launch {
			val golfClubListRequest =
				GolfClubListRequest.newBuilder().build()
			val internationalGolfService =
				InternationalGolfService.newBuilder().setGolfClubListRequest(golfClubListRequest)
					.build()
			val request = Smart.newBuilder()
				.setExtension(GDIInternationalGolfExtension.internationalGolfService, internationalGolfService)
			// Send and unwrap failures are caught and end in completion(null) instead of reaching
			// the caller.
			try {
				val response = messenger.sendAndAwaitReply(request.build())

				val trueResponse = ProtoBufUtils.getInternationalGolfService(response)
				// A reply holding a different sub-message also yields null, so callers cannot tell
				// it apart from a failed send.
				if (trueResponse.hasGolfClubListResponse()) {
					completion(trueResponse.golfClubListResponse)
				} else {
					completion(null)
				}
			} catch (exception: Exception) {
				debug(
					TAG,
					"Failed to send GolfClubListRequest to device with error: $exception."
				)
				completion(null)
			}
		}
	}

	companion object {
		const val TAG = "GolfClubListProtoRequestHandler"
	}
}
