/*
 * Carries a device's numeric id together with its list of connection entries, in a form that
 * kotlinx.serialization can serialize and Android can pass as a Parcel. writeToParcel writes the
 * id, then the list size, then hands each entry to its own writeToParcel. The Creator reads these
 * back in that same order, so any change to field order must be made on both sides.
 */
package com.garmin.device.sharing.management.dtos

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceConnectionInfoDto(
    val deviceId: Long,
    val bluetoothConnections: List<ConnectionInfoDto>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(deviceId)
        // Size followed by each entry, without per-entry null markers
        out.writeInt(bluetoothConnections.size)
        for (connection in bluetoothConnections) {
            connection.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<DeviceConnectionInfoDto> = Creator()
    }

    class Creator : android.os.Parcelable.Creator<DeviceConnectionInfoDto> {

        override fun createFromParcel(parcel: Parcel): DeviceConnectionInfoDto {
            val deviceId = parcel.readLong()
            val size = parcel.readInt()
            val bluetoothConnections = ArrayList<ConnectionInfoDto>(size)
            var index = 0
            while (index != size) {
                // Entries carry no null markers, so ConnectionInfoDto's creator must consume
                // exactly what its writeToParcel wrote, or later reads shift.
                bluetoothConnections.add(ConnectionInfoDto.CREATOR.createFromParcel(parcel))
                index++
            }
            return DeviceConnectionInfoDto(deviceId, bluetoothConnections)
        }

        override fun newArray(size: Int): Array<DeviceConnectionInfoDto?> = arrayOfNulls(size)
    }
}
