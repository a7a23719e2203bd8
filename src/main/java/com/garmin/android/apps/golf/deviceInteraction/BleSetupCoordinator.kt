/*
 * Runs the Bluetooth setup handshake for one device and reports its progress to a
 * DeviceSetupListener. PairingDelegate receives the library's handshake requests and results,
 * stores their callbacks on the coordinator and posts the UI work to the main thread.
 * DeviceSetupListenerAdapter turns library progress events into numbered onProgress steps. Both
 * nested classes read and write the coordinator's public fields, and pairingState must be set
 * before the delegate is called or the first-sync and success paths skip their device work.
 * Construction sets the "supress_software" preference to true, and teardown sets it back to false.
 */
package com.garmin.android.apps.golf.deviceInteraction

import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.PreferencesCacheHelper
import com.garmin.android.apps.golf.biz.managers.ConsentLocationBizMgr
import com.garmin.android.apps.golf.datastore.pref.PasscodeRequiredDataStore
import com.garmin.android.apps.golf.remoteservice.GolfGDIProxy
import com.garmin.android.apps.golf.ui.activities.pairsync.PairingActivity
import com.garmin.android.apps.golf.ui.fragments.devices.DeviceSharingUtil
import com.garmin.android.apps.golf.ui.fragments.devices.reconcileDevices
import com.garmin.android.apps.golf.util.debug
import com.garmin.android.apps.golf.util.error
import com.garmin.android.device.passcode.data.DevicePasscodeProtobufHandler
import com.garmin.android.deviceinterface.capabilities.DeviceSetupCapability
import com.garmin.device.filetransfer.core.SyncOptions
import com.garmin.device.filetransfer.core.TransferHelper
import com.garmin.device.pairing.PairingException
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.SetupFailureType
import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.initializer.PairingServerDelegate
import com.garmin.device.pairing.setup.DeviceSetupProgressEvent
import com.garmin.device.pairing.setup.SetupHandshakeStrategy
import com.garmin.device.pairing.setup.callbacks.DeviceSetupProgressListener
import com.garmin.device.pairing.setup.callbacks.PairingActivityTrackerCallback
import com.garmin.device.pairing.setup.callbacks.PairingFirstSyncCallback
import com.garmin.device.pairing.setup.callbacks.PairingPasskeyCallback
import com.garmin.device.pairing.setup.callbacks.PairingResetCallback
import com.garmin.device.pairing.setup.callbacks.SetupHandshakeDelegate
import com.garmin.device.pairing.sync.SettingsSyncHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * deviceSetupCallback is kept only as setupListener, which both nested classes use to report
 * progress, completion and failure.
 */
class BleSetupCoordinator(val deviceDto: DeviceDTO, deviceSetupCallback: DeviceSetupListener) {
    /**
     * Set by onRequestReplaceActivityTracker and cleared to null by teardown, so it is only
     * non-null while a request is pending.
     */
    var activityTrackerCallback: PairingActivityTrackerCallback? = null
    var firstSyncCallback: PairingFirstSyncCallback? = null
    /**
     * Only onSetupSuccess posts through this handler; postOnMainThread builds its own main-looper
     * Handler instead.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    var pairingActivity: PairingActivity? = null
    @JvmField
    var passkeyCallback: PairingPasskeyCallback? = null
    @JvmField
    var passkeyPrompt: PromptEnterDevicePasskey? = null
    var settingsSyncHandler: SettingsSyncHandler? = null
    /**
     * Handed to setupListener.onDeviceFound when setup fails for any reason other than a user
     * abort.
     */
    val setupHolder = DeviceSetupHolder(deviceDto)
    @JvmField var setupHandshakeStrategy: SetupHandshakeStrategy? = null
    @JvmField
    val setupListener: DeviceSetupListener = deviceSetupCallback
    /**
     * Read by the delegate and the adapter for the device info, BLE device and unit id; teardown
     * does not clear it.
     */
    @JvmField
    var pairingState: PairingState? = null

    /**
     * Handles the handshake requests and results of the device being set up.
     */
    class PairingDelegate(private val coordinator: BleSetupCoordinator) : SetupHandshakeDelegate {
        override fun cancelRequestDeviceReset() {
        }

        override fun cancelRequestPasskey() {
            // The request's callback is not reset here; passkeyCallback keeps its last value until
            // teardown.
            postOnMainThread(coordinator, SetupStepRunnable(coordinator, 1))
        }

        override fun cancelRequestReplaceActivityTracker() {
        }

        /**
         * If pairingState or its deviceInfo is null, this returns before anything is created or
         * stored, so syncFinishedCallback is neither kept nor started from here.
         */
        override fun onFirstSyncRequest(unitId: Long, isFirstSync: Boolean, syncFinishedCallback: PairingFirstSyncCallback) {
            val handler = SettingsSyncHandler(
                coordinator.pairingState?.deviceInfo ?: return,
                FirstSyncListener(coordinator),
                syncFinishedCallback,
                hashSetOf("FIT_TYPE_2", "FIT_TYPE_41")
            )
            // The handler is stored before start() so that cancelSettingsSync and teardown can
            // reach a sync that is already running.
            coordinator.settingsSyncHandler = handler
            coordinator.firstSyncCallback = syncFinishedCallback
            handler.start()
        }

        override fun onRequestDeviceReset(callback: PairingResetCallback) {
            postOnMainThread(coordinator, SetupStepRunnable(coordinator, 2))
        }

        override fun onRequestPasskey(remainingTries: Int, callback: PairingPasskeyCallback) {
            // The callback is stored before posting so that the prompt runnable, which runs later
            // on the main thread, can find it on the coordinator.
            coordinator.passkeyCallback = callback
            postOnMainThread(coordinator, PasskeyPromptRunnable(coordinator, remainingTries))
        }

        override fun onRequestReplaceActivityTracker(currentAatName: String, activityTrackerCallback: PairingActivityTrackerCallback) {
            coordinator.activityTrackerCallback = activityTrackerCallback
            postOnMainThread(coordinator, ReplaceActivityTrackerTask(coordinator, currentAatName))
        }

        /**
         * A USER_ABORTED failure only clears the pairing-flow flag and calls onComplete, leaving
         * callbacks and the sync in place; any other failure runs the full teardown, which also
         * clears the flag, and then reports the setupHolder through onDeviceFound.
         */
        override fun onSetupFailure(e: PairingException) {
            error(BleSetupCoordinator::class.java.simpleName, "Pairing exception: $e")
            if (e.failureType === SetupFailureType.USER_ABORTED) {
                GarminDeviceWorker.setIsUserInPairingFlow(false)
                (coordinator.setupListener).onComplete()
                return
            }
            coordinator.teardown()
            coordinator.setupListener.onDeviceFound(coordinator.setupHolder)
        }

        /**
         * Handshake completion, the tutorial flag and the pairing-state message are only sent when
         * pairingState has a BLE device; the unit id write, the reconcile and the final step post
         * happen in every case.
         */
        override fun onSetupSuccess(success: Boolean) {
            debug(BleSetupCoordinator::class.java.simpleName, ".onSetupSuccess(): Sending milestone FINISHED_WITH_SUCCESS to device.")
            val bleDevice = coordinator.pairingState?.bleDevice
            if (bleDevice != null) {
                val capability =
                    GolfGDIProxy.getRegistry().getCapability(bleDevice.macAddress, DeviceSetupCapability::class.java)
                if (capability != null) {
                    capability.completeHandshake()
                    capability.setTutorialComplete()
                }
                DeviceManager.instance.sendPairingState2(bleDevice.macAddress)
            }

            // With no pairingState the stored unit id is -1, so a reader of this preference cannot
            // tell that case apart from a device whose id is -1.
            val unitId = coordinator.pairingState?.getUnitId() ?: -1L
            PreferencesCacheHelper.getPreferencesByName("BleSetupCoordinator").edit()
                .putLong(PREF_KEY_INCOMPLETE_STARTUP_FLOW_DEVICE_UNIT_ID, unitId).apply()
            // Both outcomes are only logged, so a failed reconcile does not stop the step posted
            // below.
            DeviceSharingUtil.reconcileDevices(object : PairingServerDelegate.PairingServerCallback<Unit> {
                override fun onComplete(result: Unit) {
                    debug(BleSetupCoordinator::class.java.simpleName, "completed reconcile devices!")
                }

                override fun onFailure(e: Throwable) {
                    debug(BleSetupCoordinator::class.java.simpleName, "Failed to reconcile devices!")
                }
            })
            coordinator.mainHandler.post(SetupStepRunnable(coordinator, 0))
        }
    }

    class DeviceSetupListenerAdapter(private val pairingCoordinator: BleSetupCoordinator) : DeviceSetupProgressListener {
        override fun eventProgress(progressEvent: DeviceSetupProgressEvent) {
            eventProgress(progressEvent, null, null)
        }

        /**
         * Branches depend on enum ordinals, so reordering or inserting constants in
         * DeviceSetupProgressEvent silently changes this mapping. For example, ordinal 12 reports
         * onProgress(4, 2). Ordinals without a branch, such as 4 or 20, report nothing.
         */
        override fun eventProgress(eventProgress: DeviceSetupProgressEvent, errorCode: SetupFailureType?, msg: String?) {
            // Branches are keyed by the ordinal of the progress event.
            when (eventProgress.ordinal) {
                0 -> pairingCoordinator.setupListener.onProgress(1, 0)
                1 -> pairingCoordinator.setupListener.onProgress(1, 0)
                2 -> pairingCoordinator.setupListener.onProgress(1, 0)
                3 -> pairingCoordinator.setupListener.onProgress(2, 0)
                7 -> pairingCoordinator.setupListener.onProgress(3, 0)
                11 -> pairingCoordinator.setupListener.onProgress(4, 0)
                12 -> pairingCoordinator.setupListener.onProgress(4, 2)
                14 -> pairingCoordinator.setupListener.onProgress(5, 0)
                19 -> pairingCoordinator.setupListener.onProgress(6, 0)
                22 -> pairingCoordinator.setupListener.onProgress(
                    7,
                    0
                )

                // Two events map to the same step, so the listener cannot tell ordinal 24 from
                // ordinal 25.
                24, 25 -> pairingCoordinator.setupListener.onProgress(8, 0)
                32 -> pairingCoordinator.setupListener.onProgress(12, 4)
                33 -> pairingCoordinator.setupListener.onProgress(15, 6)
                34 -> pairingCoordinator.setupListener.onProgress(14, 0)
                // Nothing is sent to the listener for this event. sendPairingComplete runs only
                // when pairingState has a BLE device with a MAC address, and otherwise the event
                // is dropped.
                35 -> {
                    pairingCoordinator.pairingState?.bleDevice?.macAddress?.let {
                        sendPairingComplete(
                            it
                        )
                    }
                }

                else -> {}
            }
        }

        /**
         * Bonded reports (1, 0), the same as ordinals 0 to 2, while bonding in progress reports
         * (1, 1).
         */
        override fun eventBluetoothDeviceBonded(device: BluetoothDevice) {
            pairingCoordinator.setupListener.onProgress(1, 0)
        }

        override fun eventBluetoothDeviceBonding(device: BluetoothDevice) {
            pairingCoordinator.setupListener.onProgress(1, 1)
        }

        override fun eventDeviceActivityTrackerUpdated(libActivityTrackerUUID: Long) {
            // The id is written straight to preferences, with no pairing state or listener call
            // involved.
            PreferencesCacheHelper.setPrimaryActivityTrackerId(libActivityTrackerUUID)
        }

        override fun onXmlReadProgress(progress: Long, total: Long) {
        }
    }

    class DevicePasskeyPromptHelper(@JvmField val coordinator: BleSetupCoordinator)
    class FirstSyncListener(internal val coordinator: BleSetupCoordinator)

    /**
     * This method does not null settingsSyncHandler; teardown does that right after calling it.
     * When no handler exists, the call does nothing.
     */
    fun cancelSettingsSync() {
        /**
         * The timer is cancelled while holding the handler's lock so it cannot race the
         * handler's own timer updates. The listener is removed afterwards so no late sync events
         * reach a cancelled handler.
         */
        settingsSyncHandler?.let { handler ->
            synchronized(handler.lock) {
                handler.timeoutTimer?.cancel()
            }
            handler.transferHelper.removeBatchListener(handler.syncEventsListener)
        }
    }

    /**
     * Clearing the pairing-flow flag mentioned in the log happens inside teardown.
     */
    fun onDestroy() {
        debug(BleSetupCoordinator::class.java.simpleName, ".onDestroy(): setIsUserInPairingFlow(false)")
        teardown()
    }

    /**
     * teardown can run twice, from onSetupFailure and later from onDestroy. The second run finds
     * settingsSyncHandler null, so cancelSettingsSync has nothing to stop. pairingState and
     * pairingActivity are left as they are.
     */
    fun teardown() {
        // The strategy is cancelled before the sync is stopped, so the handshake cannot start a
        // new first-sync request after the sync has been torn down.
        setupHandshakeStrategy?.cancel(true)
        cancelSettingsSync()
        settingsSyncHandler = null
        GarminDeviceWorker.setIsUserInPairingFlow(false)
        // This writes to the process-wide TransferHelper configuration, so it also affects
        // transfers outside this coordinator.
        TransferHelper.getInstance().configuration.sourceCheck = SyncOptions.SourceCheck.DEFAULT
        PreferencesCacheHelper.getPreferencesByName("BleSetupCoordinator").edit()
            .putBoolean("supress_software", false).apply()
        passkeyCallback = null
        activityTrackerCallback = null
        firstSyncCallback = null
    }

    companion object {
        private const val PREF_KEY_INCOMPLETE_STARTUP_FLOW_DEVICE_UNIT_ID = "incompleteStartupFlowDeviceUnitId"

        /**
         * The runnable goes to the main looper's queue. A post from here and a post through
         * mainHandler run in the order they were posted.
         */
        fun postOnMainThread(coordinator: BleSetupCoordinator, runnable: Runnable) {
            Handler(Looper.getMainLooper())
                .post(runnable)
        }

        @JvmStatic
        fun sendPairingComplete(macAddress: String) {
            // The passcode-region check runs on an IO coroutine that is not tied to any lifecycle.
            // A notification is sent only when there is a cached verified location and it matches
            // a stored country while ignoring case, so "fr" matches "FR". A send failure is caught
            // and logged. notifySetupComplete then runs whether or not a notification was sent.
            CoroutineScope(Dispatchers.IO).launch {
                val verifiedLocation = ConsentLocationBizMgr().getCachedVerifiedLocation()
                if (verifiedLocation != null) {
                    val encryptedCountries: Set<String> =
                        PasscodeRequiredDataStore.countries(GarminGolfApplication.getAppContext())
                    debug(
                        BleSetupCoordinator::class.java.simpleName,
                        "Verified location country code: $verifiedLocation, Countries requiring passcode: $encryptedCountries"
                    )
                    if (encryptedCountries.isNotEmpty()) {
                        val matchingCountry: String? = encryptedCountries.firstOrNull { countryRequiringPasscode ->
                            countryRequiringPasscode.equals(verifiedLocation, ignoreCase = true)
                        }
                        if (matchingCountry != null) {
                            val devicePasscodeProtobufHandler =
                                GolfGDIProxy.getRegistry().getCapability(macAddress, DevicePasscodeProtobufHandler::class.java)
                            // If the device has no passcode capability, the notification is
                            // skipped with only a debug log, and setup completion is still
                            // signalled below.
                            if (devicePasscodeProtobufHandler != null) {
                                try {
                                    devicePasscodeProtobufHandler.sendRegionRequiresPasscodeNotification()
                                    debug(
                                        BleSetupCoordinator::class.java.simpleName,
                                        "RegionRequiresPasscodeNotification sent to device macAddress=$macAddress"
                                    )
                                } catch (e: Exception) {
                                    error(
                                        BleSetupCoordinator::class.java.simpleName,
                                        "Failed to send RegionRequiresPasscodeNotification to device macAddress=$macAddress $e"
                                    )
                                }
                            } else {
                                debug(
                                    BleSetupCoordinator::class.java.simpleName,
                                    "DevicePasscodeProtobufHandler not found for device to device macAddress=$macAddress"
                                )
                            }
                        }
                    }
                }
                (PairingInitializer.adapter as GolfGdiAdapter).notifySetupComplete(macAddress)
            }
        }
    }

    init {
        // This runs at construction, so every coordinator sets the preference to true until its
        // teardown runs.
        PreferencesCacheHelper.getPreferencesByName("BleSetupCoordinator").edit()
            .putBoolean("supress_software", true).apply()
    }
}
