/*
 * Holds booth and display measurements plus a player's height and weight, read from and written to
 * JSON through Gson's SerializedName keys. It can also be passed between Android components as a
 * Parcelable. writeToParcel writes every field in declaration order, and the private constructor
 * reads them back in the same order. The CREATOR field hands the framework a Creator that rebuilds
 * instances through that constructor.
 */
package com.garmin.android.apps.golf.e6connect.dto

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.golf.e6connect.enums.BoothType
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing value stays distinct from 0.0, and the parcel format
 * keeps that distinction.
 */
data class BoothDataDTO(
    @SerializedName("BallToScreen")
    var ballToScreen: Double? = null,
    @SerializedName("BoothType")
    var boothType: BoothType? = null,
    @SerializedName("CameraOffsetChipPutt")
    var cameraOffsetChipPutt: Double? = null,
    @SerializedName("CameraOffsetNormal")
    var cameraOffsetNormal: Double? = null,
    @SerializedName("CenterOffset")
    var centerOffset: Double? = null,
    @SerializedName("DisplayFromFloor")
    var displayFromFloor: Double? = null,
    @SerializedName("DisplayHeight")
    var displayHeight: Double? = null,
    @SerializedName("DisplayWidth")
    var displayWidth: Double? = null,
    @SerializedName("EyeToScreen")
    var eyeToScreen: Double? = null,
    @SerializedName("Height")
    var height: Double? = null,
    @SerializedName("Weight")
    var weight: Double? = null
): Parcelable {
    // Each nullable field is stored as a presence flag (0 or 1) followed by its value.
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else BoothType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() != 0) parcel.readDouble() else null
    )

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0
    /**
     * The write order must exactly match the constructor's read order, so adding or moving a field
     * means editing both. For example, ballToScreen = 1.5 writes 1 then 1.5, while null writes
     * only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.ballToScreen?.let {
            dest.writeInt(1); dest.writeDouble(it)
        } ?: dest.writeInt(0)
        // The enum is stored by name, and BoothType.valueOf on read throws if that name is no
        // longer a constant.
        this.boothType?.let {
            dest.writeInt(1); dest.writeString(it.name)
        } ?: dest.writeInt(0)
        this.cameraOffsetChipPutt?.let {
            dest.writeInt(1); dest.writeDouble(it)
        } ?: dest.writeInt(0)
        this.cameraOffsetNormal?.let {
            dest.writeInt(1); dest.writeDouble(it)
        } ?: dest.writeInt(0)
        this.centerOffset?.let {
            dest.writeInt(1); dest.writeDouble(it)
        } ?: dest.writeInt(0)
        this.displayFromFloor?.let {
            dest.writeInt(1); dest.writeDouble(it)
        } ?: dest.writeInt(0)
        this.displayHeight?.let {
            dest.writeInt(1); dest.writeDouble(it)
        } ?: dest.writeInt(0)
        this.displayWidth?.let {
            dest.writeInt(1); dest.writeDouble(it)
        } ?: dest.writeInt(0)
        this.eyeToScreen?.let {
            dest.writeInt(1); dest.writeDouble(it)
        } ?: dest.writeInt(0)
        this.height?.let {
            dest.writeInt(1); dest.writeDouble(it)
        } ?: dest.writeInt(0)
        // Weight is written last, matching the constructor's final argument, which tests the flag
        // with != 0 but reads the same way.
        this.weight?.let {
            dest.writeInt(1); dest.writeDouble(it)
        } ?: dest.writeInt(0)
    }

    /**
     * newArray returns an array of the requested size filled with nulls.
     */
    class Creator : Parcelable.Creator<BoothDataDTO> {
        override fun createFromParcel(parcel: Parcel): BoothDataDTO = BoothDataDTO(parcel)
        override fun newArray(size: Int): Array<BoothDataDTO?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoothDataDTO> = Creator()
    }
}
