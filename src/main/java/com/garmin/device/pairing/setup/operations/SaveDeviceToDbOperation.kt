/*
 * Finishes pairing by handing the paired device's state to a PairingDatabaseDelegate.
 * runWithAccess clears the reserved flag and fails at once if no device info was gathered. When
 * the adapter has no auth info and the OS has no bond, it asks Android to bond with the device if
 * the device is unbonded and GATT-connected. It then looks up a product type name and passes the
 * pairing state to the delegate's restorePairingState. The delegate's callback marks the operation
 * completed or failed.
 */
package com.garmin.device.pairing.setup.operations

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.garmin.android.apps.golf.GarminGolfApplication
import com.garmin.android.apps.golf.deviceInteraction.DefaultPairingDataDelegate
import com.garmin.device.pairing.PairingException
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.SetupFailureType
import com.garmin.device.pairing.devices.DeviceDTO
import com.garmin.device.pairing.impl.gdi.PairingGdiAdapter
import com.garmin.device.pairing.initializer.PairingDatabaseDelegate
import com.garmin.device.pairing.initializer.PairingInitializer
import com.garmin.device.pairing.setup.DeviceSetupProgressEvent
import com.garmin.device.pairing.setup.callbacks.DeviceSetupProgressListener
import com.garmin.device.pairing.util.BondingUtil

/**
 * This class is responsible for saving a paired device to the local database.
 */
open class SaveDeviceToDbOperation(
    context: Context,
    pairingState: PairingState,
    setupListener: DeviceSetupProgressListener?,
    private val mDbDelegate: PairingDatabaseDelegate
) : PairingOperation(context, pairingState, setupListener, "SaveDeviceToDbOperation") {

    /**
     * MissingPermission is suppressed for the getRemoteDevice, bondState and createBond calls
     * below.
     */
    @SuppressLint("MissingPermission")
    @Throws(PairingException::class)
    override fun runWithAccess() {
        mPairingState.reserved = false

        // Without device info nothing is handed to the delegate; the thrown PairingException
        // carries DEVICE_INFO_NULL.
        if (mPairingState.deviceInfo == null) {
            mLogger.error(".saveDeviceToLocalDatabase() -- deviceInfo is null")
            throw PairingException(
                this,
                SetupFailureType.DEVICE_INFO_NULL,
                "DeviceInfoDTO is null"
            )
        }

        // Errors from the auth lookup or the bonding attempt are only logged, so the save still
        // goes ahead if bonding fails.
        try {
            if ((PairingInitializer.adapter as PairingGdiAdapter).getAuthInfo2(mPairingState.macAddress) == null
                && !BondingUtil.isBonded(mPairingState.macAddress)
            ) {
                mLogger.warn(".saveDeviceToLocalDatabase() no OS bond or Acme Auth")
                val bluetoothManager = GarminGolfApplication.getAppContext()
                    .getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
                val btAdapter: BluetoothAdapter? = bluetoothManager?.adapter
                btAdapter?.let {
                    val device = it.getRemoteDevice(mPairingState.macAddress)
                    // createBond is tried only for a device that is unbonded and that GATT reports
                    // as connected; in any other state the device is only logged.
                    if (device.bondState == BluetoothDevice.BOND_NONE
                        && bluetoothManager!!.getConnectionState(device, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED
                    ) {
                        device.createBond()
                    } else {
                        mLogger.warn("Device not currently able to add system bonding.")
                    }
                }
            }
        } catch (ex: Exception) {
            mLogger.warn(".saveDeviceToLocalDatabase() device authentication missing", ex)
        }

        mLogger.debug(".saveDeviceToLocalDatabase()")

        // The product number, as text, is the lookup key; with no product number, no lookup is
        // made and productTypeName stays null.
        val reportedProductType = mPairingState.deviceInfo?.productNumber?.toString()
        var deviceCategories: Array<String>? = null
        val productTypeName = if (reportedProductType == null) { null } else {
            (PairingInitializer.dataCallback as DefaultPairingDataDelegate).getProductTypeName(reportedProductType)
        }
        // Device categories are read only when no product type name was found and the stored
        // device is a DeviceDTO.
        if(productTypeName == null && mPairingState.device is DeviceDTO) {
            deviceCategories = (mPairingState.device as DeviceDTO).deviceCategories
            deviceCategories?.joinToString()
        }

        // The operation finishes only from this callback. On success it reports
        // SAVED_DEVICE_TO_LOCAL_DATABASE and then completes; any failure is reported as NETWORK
        // with a null message.
        mDbDelegate.restorePairingState(mPairingState, mContext, object : PairingDatabaseDelegate.PairingDatabaseCallback<Void?> {
            override fun onComplete(result: Void?) {
                mDeviceSetupListener?.eventProgress(DeviceSetupProgressEvent.SAVED_DEVICE_TO_LOCAL_DATABASE)
                setCompleted()
            }

            override fun onFailure(ex: Throwable) {
                setFailed(PairingException(this@SaveDeviceToDbOperation, SetupFailureType.NETWORK, null))
            }
        })
    }
}
