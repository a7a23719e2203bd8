/*
 * Pairs a device record with its last reported coordinates and time so it can be listed and mapped
 * as trackable gear, and carries it across a Parcel. Most gear properties are worked out from the
 * record or constructor values on each read. The distance and bitmap fields are mutable extras
 * outside the constructor, so they take no part in equals, hashCode or parceling.
 */
package com.garmin.android.apps.golf.ui.activities.findmygear

import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.library.connectdatabase.dto.DeviceDatabaseRecord
import java.util.Date

data class DeviceLocationDataDTO(
    val device: DeviceDatabaseRecord,
    val latitude: Double,
    val longitude: Double,
    val timestamp: Long
) :
    ITrackableGear {
    override var rawDistanceFromUser: Double = 0.0
    override var currentDistanceFromUserString: String? = null
    override var imageBitmap: Bitmap? = null
    override val imageUri: Uri?
        get() = device.getImageURL()?.let { Uri.parse(it) }
    /**
     * Falls back to the product name when the device has no display name.
     */
    override val gearName: String
        get() = device.getDisplayName() ?: device.getProductDisplayName()
    override val lastSeenLocation: Location
        get() {
            // A new Location is built on every read, holding only the coordinates; its time is not
            // set from timestamp.
            val location = Location("Cache")
            location.latitude = latitude
            location.longitude = longitude
            return location
        }
    override val lastSeenTimeStamp: Date
        get() = Date(timestamp)
    override val gearId: Long?
        get() = device.getUnitID()
    override val holeNumber: Short?
        get() = null

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel; a copy read back has
     * rawDistanceFromUser 0.0 and a null distance string and bitmap.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(device, flags)
        writeDouble(latitude)
        writeDouble(longitude)
        writeLong(timestamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceLocationDataDTO> =
            object : Parcelable.Creator<DeviceLocationDataDTO> {
                override fun createFromParcel(parcel: Parcel): DeviceLocationDataDTO {
                    return DeviceLocationDataDTO(
                        parcel.readParcelable(DeviceLocationDataDTO::class.java.classLoader)!!,
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readLong()
                    )
                }

                override fun newArray(size: Int): Array<DeviceLocationDataDTO?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
