package com.garmin.device.pairing.impl.retrofit

import com.garmin.android.apps.golf.deviceInteraction.GolfNetworkService
import com.garmin.device.pairing.DeviceIdData
import com.garmin.device.pairing.PairingException
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.SetupFailureType
import com.garmin.device.pairing.devices.DeviceRegistrationDTO
import com.garmin.device.pairing.devices.IDeviceDTO
import com.garmin.device.pairing.impl.retrofit.network.AllDevicesDto
import com.garmin.device.pairing.impl.retrofit.network.PairingGcApi
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.initializer.PairingServerDelegate
import com.garmin.device.pairing.util.Cancellable
import com.garmin.device.pairing.util.RegistrationResult
import com.garmin.device.pairing.util.RemoveResult
import com.garmin.device.sharing.management.devices.GCDeviceRetriever
import com.garmin.device.sharing.management.dtos.BluetoothConnectionType
import com.garmin.device.sharing.management.dtos.ConnectionInfoDto
import com.garmin.device.sharing.management.dtos.GarminBondingInfo
import com.garmin.device.sharing.management.dtos.SimpleDeviceDtoJsonParser
import com.google.gson.JsonObject
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Call

/**
 * The pairing server delegate that talks to the device service through Retrofit. Each request
 * runs in its own job (the *Job functions beside this class) and hands back a [Cancellable] that
 * stops its calls and its job. Written from its callers.
 */
class PairingRetrofitServerDelegate(val networkService: GolfNetworkService) : PairingServerDelegate {

    val logger: Logger = LoggerFactory.getLogger("PAIR#PairingRetrofitServerDelegate")

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /** A new device-service API on the network service's current environment. */
    internal fun gcApi(): PairingGcApi = networkService.createRetrofit(null).create(PairingGcApi::class.java)

    /**
     * Removes the device from the server, then (RemoveDeviceRunnable) from the device store. The
     * flag stays set while the removal is in progress.
     */
    fun removeDevice(deviceId: Long, callback: PairingServerDelegate.PairingServerCallback<in RemoveResult>?): Cancellable {
        val calls = ArrayList<Call<*>?>()
        val inProgress = Ref.BooleanRef().apply { element = true }
        val job = scope.launch {
            removeDeviceJob(this@PairingRetrofitServerDelegate, DeviceIdData(deviceId), deviceId, calls, inProgress, callback)
        }
        return RemoveDeviceCancellable(calls, job, inProgress)
    }

    /**
     * Sends the device XML ([PairingServerDelegate.DeviceData.rawData]) to the software update
     * check; the callback, if any, gets the response body.
     */
    fun checkForFirmwareUpdate(
        data: PairingServerDelegate.DeviceData,
        callback: PairingServerDelegate.PairingServerCallback<String?>?,
        isForce: Boolean = false,
    ): Cancellable {
        val calls = ArrayList<Call<ResponseBody>>()
        val body = (data.rawData ?: ByteArray(0)).toRequestBody(XML_MEDIA_TYPE)
        val job = scope.launch {
            checkDeviceFirmwareUpdateJob(this@PairingRetrofitServerDelegate, data, body, isForce, calls, callback)
        }
        @Suppress("UNCHECKED_CAST")
        return RetrofitCallsCanceller(calls as ArrayList<Call<*>>, job, 0)
    }

    /**
     * Two pieces complete the registration check: the device's registration status and the
     * account's registered devices. The callback gets the result once both have answered.
     */
    fun checkDeviceRegistration(
        state: PairingState,
        callback: PairingServerDelegate.PairingServerCallback<DeviceRegistrationDTO>,
    ): Cancellable {
        val calls = ArrayList<Call<*>>()
        val dto = DeviceRegistrationDTO()
        val pendingCount = AtomicInteger(2)
        val jobRef = Ref.ObjectRef<Job?>()
        val call: Call<JsonObject> = gcApi().registrationStatusCheck(state.getDeviceId())
        calls.add(call)
        val job = scope.launch {
            val retriever = GCDeviceRetriever(GcServiceFactory(networkService), SimpleDeviceDtoJsonParser())
            checkDeviceRegistrationJob(retriever, dto, pendingCount, callback, call)
        }
        jobRef.element = job
        call.enqueue(RegistrationCheckCallback(pendingCount, call, dto, callback, this, jobRef))
        return RetrofitCallsCanceller(calls, job, 0)
    }

    /**
     * Looks up the server's entry for the device type of the part number [linkingCode] (full, such
     * as 006-B2907-00, or its four-character partial form); the callback gets that DeviceDTO, or
     * null when none matches.
     */
    override fun registerDevice(
        linkingCode: String,
        callback: PairingServerDelegate.PairingServerCallback<*>,
    ): RetrofitCallsCanceller {
        @Suppress("UNCHECKED_CAST")
        val deviceCallback = callback as PairingServerDelegate.PairingServerCallback<IDeviceDTO?>
        val call: Call<AllDevicesDto> = gcApi().getAllGarminDevices()
        val job = scope.launch {
            try {
                val response = call.execute()
                if (!response.isSuccessful) throw DEFAULT_ERROR
                val devices: List<IDeviceDTO> = response.body()?.devices.orEmpty()
                // The partial form as DeviceDTO.getPartNumberPartial takes it from a full part number.
                val partial = if (linkingCode.length == 4) linkingCode else linkingCode.substringAfter('-', "").drop(1).take(4)
                deviceCallback.onComplete(devices.firstOrNull { it.getPartNumberPartial() == partial })
            } catch (e: Exception) {
                logger.error("registerDevice($linkingCode) failed", e)
                deviceCallback.onFailure(e)
            }
        }
        return RetrofitCallsCanceller(arrayListOf<Call<*>>(call), job, 0)
    }

    /**
     * Registers the device with its XML ([PairingServerDelegate.DeviceData.rawData]); the callback
     * gets the result once the server has answered.
     */
    fun registerDeviceConnection(
        data: PairingServerDelegate.DeviceData,
        callback: PairingServerDelegate.PairingServerCallback<RegistrationResult?>,
    ): Cancellable {
        val calls = ArrayList<Call<*>?>()
        val inProgress = Ref.BooleanRef().apply { element = true }
        val body = (data.rawData ?: ByteArray(0)).toRequestBody(XML_MEDIA_TYPE)
        @Suppress("UNCHECKED_CAST")
        val resultCallback = callback as PairingServerDelegate.PairingServerCallback<RegistrationResult>
        val job = scope.launch {
            registerDeviceJob(this@PairingRetrofitServerDelegate, data, body, HashMap(), calls, inProgress, resultCallback)
        }
        @Suppress("UNCHECKED_CAST")
        return RetrofitCallsCanceller(calls as ArrayList<Call<*>>, job, 0)
    }

    /**
     * Sends the device's Bluetooth connection (capabilities and, for BLE, its bonding keys, all
     * Base64) to the server.
     */
    fun updateConnectionInfo(
        data: PairingServerDelegate.DeviceData,
        capabilitiesBase64: String,
        isBle: Boolean,
        randBase64: String?,
        longTermKeyBase64: String?,
        encryptionDiversifierBase64: String?,
        callback: PairingServerDelegate.PairingServerCallback<JSONObject?>,
    ) {
        val type = if (isBle) BluetoothConnectionType.LOW_ENERGY else BluetoothConnectionType.CLASSIC
        val info = ConnectionInfoDto(
            data.macAddress.orEmpty(),
            capabilitiesBase64,
            if (isBle) GarminBondingInfo(encryptionDiversifierBase64, randBase64, longTermKeyBase64) else null,
            type,
        )
        val call = gcApi().updateBtConnectionInfo(
            data.deviceId, type.urlParam, info.toJSON().toRequestBody("application/json".toMediaTypeOrNull())
        )
        call.enqueue(UpdateDeviceConnectionInfoCallback(call, callback, this))
    }

    /** Drops the connections of a removed device. */
    fun removeMacAddresses(deviceId: Long, macAddresses: Collection<String>) {
        logger.debug("removeMacAddresses($deviceId): ${macAddresses.size}")
        macAddresses.forEach { PairingInitializer.adapter.disconnectDevice(it, true) }
    }

    companion object {
        private val XML_MEDIA_TYPE = "application/xml; charset=utf-8".toMediaType()

        /** What a caller gets when a request failed for a reason it is not told. */
        @JvmField
        val DEFAULT_ERROR = PairingException(null, SetupFailureType.OTHER_FATAL_ERROR, null)
    }
}
