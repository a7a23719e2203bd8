/*
 * Holds a device's connection details (MAC address, Base64 capabilities string, optional bonding
 * info and optional connection type) and carries them either as JSON through kotlinx.serialization
 * or across Android Parcels. writeToParcel and Creator.createFromParcel must handle the fields in
 * the same order, with a 0/1 int before each optional field telling the reader whether a value
 * follows.
 */
package com.garmin.device.sharing.management.dtos

import android.os.Parcel
import android.os.Parcelable
import com.garmin.device.sharing.management.util.Base64Util
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
public data class ConnectionInfoDto(
    val macAddress: String,
    @SerialName("capabilitiesBitmask")
    val capabilitiesBase64: String,
    @SerialName("androidGarminBonding")
    val bondingInfo: GarminBondingInfo?,
    val connectionType: BluetoothConnectionType? = null
) : Parcelable {

    /**
     * Decoded again on every access, since this getter has no backing field.
     */
    val capabilities: ByteArray?
        get() = Base64Util.safeBase64Decode(capabilitiesBase64)

    override fun describeContents(): Int = 0

    /**
     * Default Json settings skip a connectionType left at its null default, but still write a null
     * bondingInfo, which has no default.
     */
    fun toJSON(): String {
        return Json.encodeToString(ConnectionInfoDto.serializer(), this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(macAddress)
        parcel.writeString(capabilitiesBase64)
        if (bondingInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bondingInfo.writeToParcel(parcel, flags)
        }
        if (connectionType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stored by constant name; on reading, valueOf throws if the name matches no constant.
            parcel.writeString(connectionType.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConnectionInfoDto> = Creator()
    }

    class Creator : Parcelable.Creator<ConnectionInfoDto> {
        override fun createFromParcel(parcel: Parcel): ConnectionInfoDto {
            return ConnectionInfoDto(
                macAddress = parcel.readString()!!,
                capabilitiesBase64 = parcel.readString()!!,
                bondingInfo = if (parcel.readInt() == 0) null else GarminBondingInfo.CREATOR.createFromParcel(parcel),
                connectionType = if (parcel.readInt() == 0) null else BluetoothConnectionType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ConnectionInfoDto?> {
            return arrayOfNulls(size)
        }
    }
}
