/*
 * Carries one discovered Bluetooth device and moves it between components in two ways: through an
 * Android Parcel, or rebuilt from a JSON string. writeToParcel and the nested Creator must handle
 * the same fields in the same order, since a Parcel holds no field names. fromJson reads a fixed
 * set of keys, turns the nested address back into a BluetoothDevice through the default adapter,
 * and returns null on JSON errors. CREATOR is the entry point Android uses to unparcel the class.
 */
package com.garmin.device.discovery

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject

/**
 * Value object for Discovered Bluetooth Devices
 *
 * @property friendlyName device name
 * @property macAddress address of the device
 * @property productNumber numerical identifier for the device type
 * @property device the Android BluetoothDevice representation
 * @property serviceDataOptions service data options of the device
 * @property passkey pairing passkey
 * @property antId ANT+ ID of the device
 * @property unitId unit id of the device
 * @property modelType model type of the device
 * @property rssi the signal strength of the device
 * @property btcMacAddress BTC MAC address of the device
 * @property discoveryTime discovery time in milliseconds
 */
data class DiscoveredDevice(
    val friendlyName: String,
    override val macAddress: String,
    override val productNumber: String,
    override val device: BluetoothDevice,
    val serviceDataOptions: Int? = null,
    val passkey: String? = null,
    val antId: Long? = null,
    override val unitId: Long?,
    val modelType: String?,
    override val  rssi: Int? = null,
    val btcMacAddress: String? = null,
    val discoveryTime: Long? = null
): Parcelable, IDiscoveredDevice {
    /**
     * Field order here is the wire format: createFromParcel reads the same twelve values in this
     * sequence, so adding, removing or moving a field needs the same change in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(friendlyName)
            writeString(macAddress)
            writeString(productNumber)
            writeParcelable(device, flags)
            // Optional values are written as a presence flag followed by the value
            if (serviceDataOptions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(serviceDataOptions)
            }
            // Nullable strings are written directly with no flag, because writeString accepts
            // null; the reader uses readString without !! for these fields.
            writeString(passkey)
            if (antId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(antId)
            }
            if (unitId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(unitId)
            }
            writeString(modelType)
            if (rssi == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(rssi)
            }
            writeString(btcMacAddress)
            if (discoveryTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(discoveryTime)
            }
        }
    }

    /**
     * Returns 0, so the parcel is marked as holding no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    class Creator : Parcelable.Creator<DiscoveredDevice> {
        /**
         * The first four values use !!, so a parcel where they are null throws
         * NullPointerException instead of producing a partial device. Each `if (readInt() == 0)`
         * uses up the flag first and reads the value only when the flag is nonzero. For example, 1
         * followed by -60 gives rssi = -60, while a 0 gives null and nothing more is read for that
         * field.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            DiscoveredDevice(
                readString()!!,
                readString()!!,
                readString()!!,
                readParcelable<BluetoothDevice>(DiscoveredDevice::class.java.classLoader)!!,
                if (readInt() == 0) null else readInt(),
                readString(),
                if (readInt() == 0) null else readLong(),
                if (readInt() == 0) null else readLong(),
                readString(),
                if (readInt() == 0) null else readInt(),
                readString(),
                if (readInt() == 0) null else readLong()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DiscoveredDevice?>(size)
    }

    companion object {
        /**
         * Returns null only when a JSONException is thrown, which happens if friendlyName,
         * macAddress, productNumber or device.mAddress is missing. Other exceptions from the
         * adapter lookup go to the caller.
         */
        fun fromJson(jsonString: String): DiscoveredDevice? {
            return try {
                val json = JSONObject(jsonString)
                val friendlyName = json.getString("friendlyName")
                val macAddress = json.getString("macAddress")
                val productNumber = json.getString("productNumber")

                // Only the mAddress string of the nested device object is used; its other keys are
                // ignored and the device is looked up again by address.
                val deviceJson = json.getJSONObject("device")
                val address = deviceJson.getString("mAddress")
                val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                val device = bluetoothAdapter.getRemoteDevice(address)

                // A missing optional key becomes null. A key that is present but holds the wrong
                // type or an explicit JSON null, such as "rssi": "strong", throws JSONException,
                // so the whole result becomes null.
                val serviceDataOptions = if (json.has("serviceDataOptions")) json.getInt("serviceDataOptions") else null
                val passkey = if (json.has("passkey")) json.getString("passkey") else null
                val antId = if (json.has("antId")) json.getLong("antId") else null
                val unitId = if (json.has("unitId")) json.getLong("unitId") else null
                val modelType = if (json.has("modelType")) json.getString("modelType") else null
                val rssi = if (json.has("rssi")) json.getInt("rssi") else null
                // The JSON keys btcAddress and discoveryMillis differ from the property names
                // btcMacAddress and discoveryTime.
                val btcMacAddress = if (json.has("btcAddress")) json.getString("btcAddress") else null
                val discoveryMillis = if (json.has("discoveryMillis")) json.getLong("discoveryMillis") else null

                DiscoveredDevice(
                    friendlyName = friendlyName,
                    macAddress = macAddress,
                    productNumber = productNumber,
                    device = device,
                    serviceDataOptions = serviceDataOptions,
                    passkey = passkey,
                    antId = antId,
                    unitId = unitId,
                    modelType = modelType,
                    rssi = rssi,
                    btcMacAddress = btcMacAddress,
                    discoveryTime = discoveryMillis
                )
            } catch (e: JSONException) {
                null
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DiscoveredDevice> = Creator()
    }
}
