package com.garmin.device.pairing.impl.gdi.reconnection

import android.content.Context
import android.text.TextUtils
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.annotation.RestrictTo
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.deviceInteraction.DefaultPairingDataDelegate
import com.garmin.android.apps.golf.deviceInteraction.SoftwareUpdateCheckerDelegate
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.impl.gdi.PairingGdiAdapter
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.nonsetup.NonSetupHandshakeCompleteStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.concurrent.TimeUnit

/**
 * A base WorkManager Worker Class to handle broadcasts received from Garmin Device Interface (GDI).
 */
abstract class AbstractDeviceConnectionWorker protected constructor(
        @NonNull appContext: Context,
        @NonNull workerParams: WorkerParameters,
        @NonNull handshakeDelegate: SoftwareUpdateCheckerDelegate
) : Worker(appContext, workerParams) {

    @NonNull
    private val handshakeDelegate: SoftwareUpdateCheckerDelegate

    /**
     * The authenticated action needs only the MAC and key entries. The other two actions need a
     * readable DEVICE_KEY profile and fail without one. No action or an unknown action returns
     * success.
     */
    final override fun doWork(): Result {
        // Handle the action, if there is one
        var result: Result = Result.success() // default to success unless otherwise noted
        val action = inputData.getString("DEVICE_ACTION_KEY")
        if (action != null) {
            logger.debug(
                Thread.currentThread().id.toString() + ": " + "Handle intent action [$action]."
            )
            if (action == "com.garmin.android.gdi.ACTION_DEVICE_AUTHENTICATED") {
                result = handleDeviceAuthenticated()
            } else {
                // The profile getter parses the JSON on every read, so it is read once into a
                // local.
                val profile = profile
                if (profile != null) {
                    if (action == "com.garmin.android.gdi.ACTION_DEVICE_HANDSHAKE_COMPLETED") {
                        result = handleDeviceConnected(profile)
                    } else if (action == "com.garmin.android.gdi.ACTION_DEVICE_DISCONNECTED") {
                        result = handleDeviceDisconnected(profile)
                    }
                } else {
                    // Result.failure() is final; WorkManager does not retry this work.
                    result = Result.failure()
                }
            }
        }
        return result
    }

    @get:Nullable
    private val profile: DeviceProfile?
        private get() {
            // Null when DEVICE_KEY is absent, when fromJson returns null for bad JSON, or when
            // parsing throws; only the thrown case is logged.
            var profile: DeviceProfile? = null
            val profileString = inputData.getString("DEVICE_KEY")
            if (profileString != null) {
                try {
                    profile = profileMarshaller.fromJson(profileString)
                } catch (e: Exception) {
                    val msg = Thread.currentThread().id.toString() + ": ERROR parsing RemoteDeviceProfile input"
                    logger.error(msg, e)
                }
            }
            return profile
        }

    private fun handleDeviceConnected(@NonNull myProfile: DeviceProfile): Result {
        // Initialization runs first because the data delegate and adapter from PairingInitializer
        // are read right after.
        if (!PairingInitializer.initialized) {
            onDeviceAuthenticated()
        }
        // During a pairing flow the non-setup strategy is skipped, but onHandshakeCompleted still
        // runs either way.
        if ((PairingInitializer.dataCallback as DefaultPairingDataDelegate).isCacheEnabled()) {
            PairingReconnectHelper.log.warn("handleDeviceConnected: user is in pairing flow, nonSetup strategy will NOT be called.")
        } else {
            val deviceInfo = DeviceInfoDTO(myProfile)
            val pairingStrategy: NonSetupHandshakeCompleteStrategy? =
                    PairingReconnectHelper.createStrategy(myProfile, handshakeDelegate)
            if (pairingStrategy != null) {
                pairingStrategy.handleHandshakeCompleted(GarminGolfApplication.getAppContext(), deviceInfo)
            }
        }
        onHandshakeCompleted(myProfile)
        return Result.success()
    }

    /**
     * Abstract method to provide an action to perform when Handshake Completed has been triggered.
     */
    protected abstract fun onHandshakeCompleted(@NonNull profile: DeviceProfile)

    private fun handleDeviceDisconnected(@NonNull myProfile: DeviceProfile): Result {
        if (!PairingInitializer.initialized) {
            onDeviceAuthenticated()
        }
        val unitId = myProfile.unitId
        // A negative unit ID is treated as invalid and the disconnect is not forwarded.
        if (unitId < 0L) {
            PairingReconnectHelper.log.error("handleDeviceDisconnected: invalid remote device ID")
        } else if ((PairingInitializer.adapter as PairingGdiAdapter).getDeviceProfile(myProfile.macAddress) != null) {
            PairingReconnectHelper.log.warn("handleDeviceDisconnected: Device [$unitId] is connected. Ignoring unexpected broadcast")
        } else {
            onDeviceDisconnected(myProfile)
        }
        return Result.success()
    }

    /**
     * Abstract method to provide an action to perform when a device has notified a disconnect
     * and is not connected again.
     */
    protected abstract fun onDeviceDisconnected(@NonNull profile: DeviceProfile)
    private fun handleDeviceAuthenticated(): Result {
        val macAddress = inputData.getString("DEVICE_MAC_KEY")
        // A missing or empty MAC fails the work before the library is initialized.
        if (macAddress == null || TextUtils.isEmpty(macAddress)) {
            return Result.failure()
        }
        // Each key array may be absent; the keys are only updated when all three are present.
        val div = inputData.getByteArray("GBLE_DIV_KEY")
        val rand = inputData.getByteArray("GBLE_RAND_KEY")
        val ltk = inputData.getByteArray("GBLE_LTK_KEY")
        if (!PairingInitializer.initialized) {
            onDeviceAuthenticated()
        }
        if ((PairingInitializer.dataCallback as DefaultPairingDataDelegate).isCacheEnabled()) {
            PairingReconnectHelper.log.warn("handleDeviceAuthenticated: user is in pairing flow, Bonding keys will not be updated here.")
        } else if (div != null && rand != null && ltk != null) {
            // Update the bonding keys on the IO dispatcher
            PairingReconnectHelper.scope.launch(Dispatchers.IO) {
                // Runs on PairingReconnectHelper's scope, so the update may still be in progress
                // after doWork has returned success.
                PairingReconnectHelper.updateGarminAuth(macAddress, div, rand, ltk)
            }
        } else {
            PairingReconnectHelper.log.error("One or more Garmin auth fields are missing. Cannot update Garmin auth for $macAddress")
        }
        return Result.success()
    }

    /**
     * Initializes the pairing library. Called before a broadcast is handled while
     * [PairingInitializer] is not initialized yet.
     */
    protected abstract fun onDeviceAuthenticated()

    companion object {
        internal val logger: Logger = LoggerFactory.getLogger("DeviceConnectionWorker")
        private val profileMarshaller = JsonDeviceProfileMarshaller()

        /**
         * Creates and enqueues a new [OneTimeWorkRequest] of the given type. The [Data] object
         * contains the information necessary to handle the GDI broadcast. The request is
         * unique, keyed by the MAC address of the device.
         *
         * @param myProfile the [DeviceProfile] of the connected device.
         * @param action  The GDI broadcast message.
         * @param cls  The Class of the Worker to be created.
         * @param context  The application [Context]
         * @param inputData  Additional data to be sent to the worker
         */
        @JvmStatic
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        @Throws(JSONException::class)
        fun <T : ListenableWorker> beginWork(
                @NonNull myProfile: DeviceProfile?, @NonNull action: String, cls: Class<T>, context: Context,
                @Nullable inputData: Data.Builder?
        ) {
            // A null profile is only logged; nothing is enqueued.
            if (myProfile == null) {
                logger.warn("beginWork called with no device")
                return
            } else {
                logger.debug("Start worker with action [$action] for device [$myProfile].")
            }

            // If there is no data to send, create a new Builder
            val data = if (inputData == null) Data.Builder() else inputData

            // Convert the DeviceProfile to JSON and store in the Data
            val jsonProfile = JSONObject()
            // These keys must match what JsonDeviceProfileMarshaller.fromJson reads. put with a
            // null value removes the key, and fromJson requires every field except
            // dualPairingMacAddress. A null deviceName therefore leaves a profile the worker
            // cannot read.
            jsonProfile.put("unitId", myProfile.unitId)
            jsonProfile.put("productNumber", myProfile.productNumber)
            jsonProfile.put("deviceName", myProfile.deviceName)
            jsonProfile.put("softwareVersion", myProfile.softwareVersion)
            jsonProfile.put("macAddress", myProfile.macAddress)
            jsonProfile.put("connectionType", myProfile.connectionType)
            // Flags round-trip through a JSON array into a set, so their order and any duplicates
            // are not kept.
            jsonProfile.put("configuration", JSONArray(myProfile.configurationFlags))
            jsonProfile.put("dualPairingMacAddress", myProfile.dualPairingMacAddress)
            jsonProfile.put("supportsMultiLink", myProfile.isMultiLinkSupported)
            jsonProfile.put("bluetoothLimitation", myProfile.bluetoothLimitation)
            // DEVICE_KEY and DEVICE_ACTION_KEY overwrite any entries with the same names in the
            // caller's builder.
            data.putString("DEVICE_KEY", jsonProfile.toString())

            // Save the action as a string in the Data
            data.putString("DEVICE_ACTION_KEY", action)
            // Data.Builder.build() throws if the data exceeds WorkManager's size limit. Because
            // REPLACE is keyed by MAC address, a newer broadcast for the same device cancels that
            // device's pending or running work, so only the latest action is sure to run.
            val request: OneTimeWorkRequest = OneTimeWorkRequest.Builder(cls)
                    .setInputData(data.build())
                    .setInitialDelay(0L, TimeUnit.MILLISECONDS)
                    .build()

            // Execute the work request. Associate with a unique work using the MAC address.
            WorkManager.getInstance(context)
                    .beginUniqueWork(myProfile.macAddress, ExistingWorkPolicy.REPLACE,
                            request)
                    .enqueue()
        }
    }

    /**
     * Constructor.
     *
     * @param appContext    The application [Context]
     * @param workerParams  Parameters to setup the internal state of this worker
     * @param handshakeDelegate
     */
    init {
        this.handshakeDelegate = handshakeDelegate
    }
}
