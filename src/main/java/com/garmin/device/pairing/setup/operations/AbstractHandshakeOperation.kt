/*
 * Connects to a device and completes its handshake, keeping a Bluetooth bond-state receiver
 * registered for the attempt. connectDevice registers the receiver once. It then either finishes
 * at once when the device profile already exists, aborts when there is no BLE device, or works out
 * a bonding decision for a BondingConsumer, directly or through an asynchronous server blacklist
 * lookup. The failure and timeout handlers drop the receiver and record the outcome.
 * handleHandshakeCompleted unregisters the receiver, stores the device info, updates the pairing
 * flags and reports success. The receiver field and mPairingState are the shared state, and every
 * handler tolerates a receiver that was never created.
 */
package com.garmin.device.pairing.setup.operations

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.garmin.android.apps.golf.deviceInteraction.GolfGdiAdapter
import com.garmin.android.deviceinterface.Gdi
import com.garmin.connectenvironment.ConnectEnvironment
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.SetupFailureType
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.device.pairing.impl.gdi.BondingConsumer
import com.garmin.device.pairing.impl.gdi.PairingGdiAdapter
import com.garmin.device.pairing.impl.retrofit.CheckSystemBondingBlacklistCallback
import com.garmin.device.pairing.impl.retrofit.PairingRetrofitServerDelegate
import com.garmin.device.pairing.impl.retrofit.network.PairingStaticApi
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.receivers.BluetoothBondingBroadcastReceiver
import com.garmin.device.pairing.setup.DeviceSetupProgressEvent
import com.garmin.device.pairing.setup.callbacks.DeviceSetupProgressListener
import com.garmin.device.pairing.util.BondingUtil
import com.garmin.device.pairing.util.ShouldSystemBondCallback
import util.helpers.MiscHelpers
import java.util.Locale

/**
 * Common functionality for the kinds of PairingOperation that connect to a device and
 * complete the device handshake.
 */
abstract class AbstractHandshakeOperation(
    context: Context,
    state: PairingState,
    listener: DeviceSetupProgressListener?,
    name: String?
) :
    PairingOperation(context, state, listener, name) {
    /**
     * Null until connectDevice creates it; unregisterBondingReceiver sets it back to null, but
     * handleHandshakeCompleted only unregisters it and keeps the reference.
     */
    protected var mBluetoothBondingReceiver: BluetoothBondingBroadcastReceiver? = null

    /**
     * Ends in one of three ways: completes immediately for an already-authenticated device, aborts
     * when mPairingState has no BLE device, or starts the bonding decision and then reports
     * CONNECTING to the listener.
     */
    open fun connectDevice() {
        mLogger.info("Connect to device")
        // The receiver is created once and reused by later connect attempts until a failure
        // drops it.
        if (this.mBluetoothBondingReceiver == null) {
            val mDeviceSetupListener = this.mDeviceSetupListener
            val receiver = BluetoothBondingBroadcastReceiver()
            receiver.bondingListener = mDeviceSetupListener
            this.mBluetoothBondingReceiver = receiver
            val mContext = this.mContext
            try {
                // This action string is the standard Android bond-state-changed broadcast, so the
                // receiver hears bonding transitions for any Bluetooth device.
                val filter = IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED")
                if (!receiver.bondingActive) {
                    // Registered on the application context; handleHandshakeCompleted and the
                    // failure paths unregister through the same context.
                    mContext.applicationContext.registerReceiver(receiver, filter)
                }
            } finally {
                // bondingActive marks the receiver as registered; every unregister checks it so
                // unregistering happens only once.
                receiver.bondingActive = true
            }
        }
        val deviceInfo = this.mPairingState.deviceInfo
        if (deviceInfo != null) {
            val adapter = PairingInitializer.adapter as PairingGdiAdapter
            val macAddress = deviceInfo.macAddress
            // An empty MAC skips the lookup; a non-null Gdi device profile is treated as a device
            // that is already connected and authenticated.
            if (macAddress.length != 0 &&
                Gdi.getInstance(adapter.getContext()).getDeviceProfile(macAddress) != null
            ) {
                mLogger.debug("Device already connected and authenticated")
                val mPairingState = this.mPairingState
                // When enabled, the handshake is finished here, which also clears enabled.
                // Otherwise success is reported and the operation completes with the receiver
                // still registered.
                if (mPairingState.enabled) {
                    handleHandshakeCompleted(deviceInfo)
                    return
                }
                this.mDeviceSetupListener?.eventProgress(DeviceSetupProgressEvent.CONNECTING_SUCCESS)
                setCompleted()
                return
            }
        }
        // Without a BLE device there is nothing to bond, so the receiver is released before the
        // abort.
        if (this.mPairingState.bleDevice == null) {
            unregisterBondingReceiver()
            setAbortFailure()
            return
        } else {
            val adapter = PairingInitializer.adapter as PairingGdiAdapter
            val state = this.mPairingState
            val associatedBle = state.bleDevice
            if (associatedBle != null) {
                val bleMacAddress = associatedBle.macAddress
                if (bleMacAddress != null && bleMacAddress.length != 0) {
                    val bondingCallback = BondingConsumer(adapter, associatedBle, state)
                    val manufacturer = Build.MANUFACTURER
                    // Holds the manufacturer uppercased in the default locale; a null manufacturer
                    // stays null, so neither name comparison below matches.
                    var uppercase = manufacturer
                    if (manufacturer != null) {
                        uppercase = manufacturer.uppercase(Locale.getDefault())
                    }
                    // For these product numbers on Android API 31 or later, the consumer receives
                    // false without auth, bondability or server checks.
                    if (associatedBle.productNumber in listOf("3851", "4017", "4125", "1693") &&
                        Build.VERSION.SDK_INT >= 31
                    ) {
                        bondingCallback.accept(false)
                    } else {
                        // With stored auth info, the consumer receives true only when all three
                        // auth values are null; if any one of them is set, it receives false.
                        val authInfo = (PairingInitializer.adapter as PairingGdiAdapter)
                            .getAuthInfo(associatedBle.macAddress)
                        if (authInfo != null) {
                            val authSecondary = authInfo.authSecondary
                            val authTertiary = authInfo.authTertiary
                            val authPrimary = authInfo.authPrimary
                            bondingCallback.accept(
                                authSecondary == null && authTertiary == null &&
                                        authPrimary == null
                            )
                        } else if ((associatedBle.serviceDataOptions and 0x10) != 16 &&
                            !BondingUtil.isBondable(associatedBle.macAddress)
                        ) {
                            bondingCallback.accept(false)
                        } else {
                            PairingInitializer.dataCallback
                            // A VIVO manufacturer gets false locally, with no network request.
                            if ("VIVO" == uppercase) {
                                bondingCallback.accept(false)
                            } else {
                                "HUAWEI" == uppercase
                                // All remaining cases are decided asynchronously: the bonding
                                // blacklist is fetched and its result reaches the consumer through
                                // ShouldSystemBondCallback.
                                val server =
                                    PairingInitializer.serverDelegate as PairingRetrofitServerDelegate
                                val shouldSystemBondCallback =
                                    ShouldSystemBondCallback(bondingCallback)
                                val networkService = server.networkService
                                val urlEnvironment = networkService.environment
                                // China environments use their own host
                                val useChinaHost = when (urlEnvironment) {
                                    ConnectEnvironment.CHINA, ConnectEnvironment.CHINA_TEST -> true
                                    else -> false
                                }
                                // The host follows the connect environment, so CHINA and
                                // CHINA_TEST use the China host and every other environment uses
                                // the default one.
                                val baseUrl = if (useChinaHost) {
                                    "portal-china.example"
                                } else {
                                    "portal.example"
                                }
                                var service: PairingStaticApi? = null
                                // createRetrofit may return null, in which case service stays null
                                // and the error branch below runs.
                                val retrofit = networkService.createRetrofit(baseUrl)
                                if (retrofit != null) {
                                    service = retrofit
                                        .create(PairingStaticApi::class.java)
                                }
                                if (service == null) {
                                    // The receiver is released before throwing so that a failed
                                    // setup does not leave it registered.
                                    unregisterBondingReceiver()
                                    throw IllegalArgumentException("networkServiceFactory is null and getGcService isn't overridden")
                                } else {
                                    service.getBondingBlacklist().enqueue(
                                        CheckSystemBondingBlacklistCallback(
                                            shouldSystemBondCallback
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on every non-returning path, including when the BLE MAC is null or empty and no
        // decision was sent, and before an enqueued blacklist request has answered.
        val listener = this.mDeviceSetupListener
        if (listener != null) {
            listener.eventProgress(DeviceSetupProgressEvent.CONNECTING)
        }
    }

    /**
     * Can be called repeatedly: it unregisters only while bondingActive is set, always clears the
     * field, and returns early when there is no receiver.
     */
    private fun unregisterBondingReceiver() {
        val r = this.mBluetoothBondingReceiver ?: return
        if (r.bondingActive) {
            this.mContext.applicationContext.unregisterReceiver(r)
            r.bondingActive = false
        }
        this.mBluetoothBondingReceiver = null
    }

    /**
     * The listener hears CONNECTING_FAILURE with the failure type before the receiver is dropped
     * and the operation is marked failed with the same code.
     */
    open fun handleConnectingFailure(failureCode: String?) {
        MiscHelpers.logWarning(".handleConnectingFailure(): ", failureCode, this.mLogger)
        val listener = this.mDeviceSetupListener
        if (listener != null) {
            listener.eventProgress(
                DeviceSetupProgressEvent.CONNECTING_FAILURE,
                SetupFailureType.CONNECTING_FAILURE,
                failureCode
            )
        }
        unregisterBondingReceiver()
        setConnectionFailure(failureCode)
    }

    /**
     * Mirrors handleConnectingFailure, but reports the timeout event and type and records the
     * outcome through setConnectionTimeout.
     */
    open fun handleConnectingTimeout(failureCode: String?) {
        MiscHelpers.logWarning(".handleConnectingTimeout(): ", failureCode, this.mLogger)
        val listener = this.mDeviceSetupListener
        if (listener != null) {
            listener.eventProgress(
                DeviceSetupProgressEvent.CONNECTING_TIMEOUT,
                SetupFailureType.CONNECTING_DEVICE_TIMEOUT,
                failureCode
            )
        }
        unregisterBondingReceiver()
        setConnectionTimeout(failureCode)
    }

    /**
     * Unregisters the receiver only while bondingActive is set. Because the field is not cleared,
     * a later connectDevice skips creating a new receiver.
     */
    open fun handleHandshakeCompleted(deviceInfo: DeviceInfoDTO?) {
        val r = this.mBluetoothBondingReceiver
        if (r != null) {
            val mContext = this.mContext
            if (r.bondingActive) {
                mContext.applicationContext.unregisterReceiver(r)
                r.bondingActive = false
            }
        }
        val mPairingState = this.mPairingState
        // The given info replaces any stored one, even when it is null; when it is present, its
        // unitId becomes the device id of the paired device.
        mPairingState.deviceInfo = deviceInfo
        if (deviceInfo != null) {
            val device = mPairingState.device
            if (device != null) {
                device.setDeviceId(deviceInfo.unitId)
            }
        }
        val mPairingState2 = this.mPairingState
        // After this, a repeat connectDevice on the same authenticated device takes the
        // non-enabled branch and only reports success.
        mPairingState2.enabled = false
        mPairingState2.reserved = true
        mLogger.debug("handleHandshakeCompleted: sending milestone STARTED to device")
        val adapter = PairingInitializer.adapter
        // deviceInfo must be non-null here; a null value throws after the pairing state above has
        // already been changed.
        val macAddress = deviceInfo!!.macAddress
        (adapter as GolfGdiAdapter).notifyPairingFailed(macAddress)
        // Success is reported to the listener before setCompleted ends the operation.
        val listener2 = this.mDeviceSetupListener
        if (listener2 != null) {
            listener2.eventProgress(DeviceSetupProgressEvent.CONNECTING_SUCCESS)
        }
        setCompleted()
    }
}
