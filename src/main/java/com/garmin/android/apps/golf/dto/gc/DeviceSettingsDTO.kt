/*
 * Carries a device's settings, mostly as nullable values so that an unset value can be told apart
 * from a set one. It can be passed between Android components as a Parcelable: writeToParcel
 * writes the fields in one fixed order, and the Parcel constructor reads them back in that same
 * order. Equality and hashing cover all seven fields.
 */
package com.garmin.android.apps.golf.dto.gc

import android.os.Parcel
import android.os.Parcelable

/**
 * DTO representing a device's settings
 */
data class DeviceSettingsDTO(

    /**
     * Device unit ID
     */
    var deviceId: Long? = 0L ,
    /**
     * Alert on BLE connect/disconnect
     */
    var bleConnectionAlertEnabled: Boolean? = null,
    /**
     * Bluetooth setting
     */
    var bluetoothEnabled: Boolean? = null,
    /**
     * Do Not Disturb setting
     */
    var dndEnabled: Boolean? = false,
    /**
     * Device nickname
     */
    var nickname: String? = null,
    /**
     * Use wrist based HR
     */
    var opticalHeartRateEnabled: Boolean? = null,
    /**
     * Sleep time
     */
    var sleep: SleepTimeDTO? = null
) : Parcelable {

    /**
     * Parcelable section
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readParcelable(SleepTimeDTO::class.java.classLoader)
    ) {
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in the Parcel constructor exactly, or values land
     * in the wrong fields. writeValue stores a type tag with each value, so nulls survive the
     * round trip and are read back as null through the as? casts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(deviceId)
        parcel.writeValue(bleConnectionAlertEnabled)
        parcel.writeValue(bluetoothEnabled)
        parcel.writeValue(dndEnabled)
        parcel.writeString(nickname)
        parcel.writeValue(opticalHeartRateEnabled)
        parcel.writeParcelable(sleep, flags)
    }

    /**
     * The label for nickname is printed as "nickName".
     */
    override fun toString(): String {
        return "DeviceSettingsDTO{ deviceId=${deviceId}, bleConnectionAlertEnabled=${bleConnectionAlertEnabled}, bluetoothEnabled=${bluetoothEnabled}, dndEnabled=${dndEnabled}, nickName=${nickname}, opticalHeartRateEnabled=${opticalHeartRateEnabled}, sleep=${sleep}}"
    }

    /**
     * Every field is compared, and null is not equal to false. So a dndEnabled of null makes an
     * object differ from the default instance, whose dndEnabled is false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DeviceSettingsDTO) {
            return false
        }

        if (deviceId != other.deviceId ) {
            return false
        } else if (bleConnectionAlertEnabled != other.bleConnectionAlertEnabled ) {
            return false
        } else if (bluetoothEnabled != other.bluetoothEnabled ) {
            return false
        } else if (dndEnabled != other.dndEnabled ) {
            return false
        } else if (nickname != other.nickname ) {
            return false
        }else if (opticalHeartRateEnabled != other.opticalHeartRateEnabled ) {
            return false
        }else if (sleep != other.sleep) {
            return false
        }
        return true
    }

    /**
     * Folds each field in with factor 31, using 0 for null. With the default values, only
     * dndEnabled (false, hash 1237) is non-zero, giving 1237, then 38347, 1188757 and finally
     * 36851467.
     */
    override fun hashCode(): Int {
        var result = deviceId?.hashCode() ?: 0
        result = 31 * result + (bleConnectionAlertEnabled?.hashCode() ?: 0)
        result = 31 * result + (bluetoothEnabled?.hashCode() ?: 0)
        result = 31 * result + (dndEnabled?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (opticalHeartRateEnabled?.hashCode() ?: 0)
        result = 31 * result + (sleep?.hashCode() ?: 0)
        return result
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up when it rebuilds the object.
     */
    companion object CREATOR : Parcelable.Creator<DeviceSettingsDTO> {
        override fun createFromParcel(parcel: Parcel): DeviceSettingsDTO {
            return DeviceSettingsDTO(parcel)
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<DeviceSettingsDTO?> {
            return arrayOfNulls(size)
        }
    }

}
