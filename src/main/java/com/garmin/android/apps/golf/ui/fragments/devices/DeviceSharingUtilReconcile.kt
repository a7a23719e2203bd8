package com.garmin.android.apps.golf.ui.fragments.devices

import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.deviceInteraction.GolfNetworkService
import com.garmin.device.pairing.impl.retrofit.GcServiceFactory
import com.garmin.device.pairing.initializer.PairingServerDelegate
import com.garmin.device.pairing.sharing.LocalDevicesDelegate
import com.garmin.device.pairing.sharing.SharedDeviceDAODelegate
import com.garmin.device.sharing.management.SharedDeviceManager
import com.garmin.device.sharing.management.devices.GCDeviceRetriever
import com.garmin.device.sharing.management.devices.IRemoteDevicesDelegate
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import com.garmin.device.sharing.management.dtos.SimpleDeviceDtoJsonParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The device sharing set-up of the golf app: the devices stored on the phone
 * ([SharedDeviceDAODelegate]) against the account's registered devices, fetched as the pairing
 * server delegate fetches them (GCDeviceRetriever through the golf network service). Legacy
 * devices ([LocalDevicesDelegate.excludedBondValidationDevices]) count as paired without a system
 * bond. Every product number is reconciled; the registered info wins a conflict.
 */
class GolfSharedDeviceConfiguration : SharedDeviceManager.ConfigurationDelegate(
    localDeviceDelegate = SharedDeviceDAODelegate(),
    excludeBondValidationFunc = { device -> device.productNumber in LocalDevicesDelegate.excludedBondValidationDevices() },
) {
    override fun preferLocalDeviceIfConflict(productNumber: String): Boolean = false

    override fun remoteDeviceRetriever(): IRemoteDevicesDelegate =
        GCDeviceRetriever(GcServiceFactory(GolfNetworkService.getInstance()), SimpleDeviceDtoJsonParser())
}

private val sharedDeviceManager: SharedDeviceManager by lazy {
    SharedDeviceManager(GarminGolfApplication.getAppContext(), GolfSharedDeviceConfiguration())
}

private val reconcileScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

/**
 * Merges the devices stored on the phone with the devices registered in Garmin Connect and saves
 * the result locally; throws when the registered devices cannot be fetched.
 */
suspend fun DeviceSharingUtil.reconcileDevices(): Collection<SharedDeviceInfo> =
    sharedDeviceManager.reconcileDevices()

/**
 * [reconcileDevices] in its own job; the callback hears the outcome on the main thread. Cancelling
 * the job drops the callback.
 */
fun DeviceSharingUtil.reconcileDevices(callback: PairingServerDelegate.PairingServerCallback<Unit>): Job =
    reconcileScope.launch {
        try {
            reconcileDevices()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) { callback.onFailure(e) }
            return@launch
        }
        withContext(Dispatchers.Main) { callback.onComplete(Unit) }
    }
