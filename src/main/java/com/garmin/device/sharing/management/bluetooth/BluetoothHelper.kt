/*
 * Wraps the default BluetoothAdapter for device sharing. It looks up unbonded devices by address,
 * lists the addresses of bonded devices, keeps a set of addresses to skip, and owns one bond-state
 * receiver at a time. registerListener replaces any earlier receiver, so only the most recent
 * listener gets events.
 */
package com.garmin.device.sharing.management.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context

import com.garmin.device.sharing.management.SharedDevicesConstants
import com.garmin.device.sharing.management.util.ExcludeFromJacocoGeneratedReport

import java.util.HashSet
import java.util.concurrent.CopyOnWriteArraySet

import org.slf4j.LoggerFactory

@ExcludeFromJacocoGeneratedReport
class BluetoothHelper(private val context: Context) : IBluetoothHelper {

    private val logger by lazy {
        LoggerFactory.getLogger(SharedDevicesConstants.createLoggerName("BluetoothHelper"))
    }

    private var bondingReceiver: BluetoothBondingBroadcastReceiver? = null
    /**
     * Zero-length array used only as a monitor, so registerListener and unregisterListener cannot
     * interleave while the receiver is swapped.
     */
    private val receiverLock = ByteArray(0)

    private val blacklistedAddresses = CopyOnWriteArraySet<String>()

    /**
     * Returns a device only when its address is not ignored and its bond state is BOND_NONE; an
     * ignored address, a missing adapter, or a device that is bonding or bonded all give null.
     */
    @Throws(SecurityException::class)
    override fun getBluetoothDevice(macAddress: String): BluetoothDevice? {
        synchronized(blacklistedAddresses) {
            if (blacklistedAddresses.contains(macAddress)) {
                logger.debug("device has already been rejected, do not try to create system bond")
                return null
            }
        }

        val btAdapter = BluetoothAdapter.getDefaultAdapter()
        btAdapter?.getRemoteDevice(macAddress)?.also { device ->
            if (device.bondState == BluetoothDevice.BOND_NONE) {
                return device
            }
        }
        return null
    }

    /**
     * Throws BTDisabledException when there is no adapter or it is off; otherwise returns a new
     * set, so repeated addresses appear once.
     */
    @Throws(SecurityException::class, BTDisabledException::class)
    override fun getBondedDevices(): Collection<String> {
        val btAdapter = BluetoothAdapter.getDefaultAdapter()
        if (btAdapter == null || !btAdapter.isEnabled)
            throw BTDisabledException()
        val addresses: MutableSet<String> = HashSet()
        for (dev in btAdapter.bondedDevices) {
            addresses.add(dev.address)
        }
        return addresses
    }

    override fun ignoreDevice(macAddress: String?) {
        synchronized(blacklistedAddresses) {
            // A null address is skipped; nothing here removes an address, so it stays ignored for
            // the life of this helper.
            if (macAddress != null) {
                blacklistedAddresses.add(macAddress)
            }
        }
    }

    override fun registerListener(bondingListener: BluetoothBondingListener) {
        synchronized(receiverLock) {
            // The old receiver is unregistered before the new one is created, so two receivers
            // never deliver the same broadcast.
            bondingReceiver?.unregister(context)
            bondingReceiver = BluetoothBondingBroadcastReceiver(
                bondingListener
            )
            bondingReceiver?.register(context)
        }
    }

    override fun unregisterListener() {
        synchronized(receiverLock) {
            // The receiver is kept rather than cleared; if it is unregistered again, its
            // isRegistered flag makes that call do nothing.
            bondingReceiver?.unregister(context)
        }
    }

    class BTDisabledException : Exception("BT is unavailable")
}
