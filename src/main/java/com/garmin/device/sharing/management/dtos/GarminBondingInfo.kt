/*
 * Holds three LE bonding values as nullable Base64 strings, serialized under the names given by
 * SerialName and parceled as three strings in a fixed order. The decode methods turn each string
 * into bytes through Base64Util, while hasInfo checks only that the values are present. The
 * Creator rebuilds an instance by reading the strings in the order writeToParcel wrote them.
 */
package com.garmin.device.sharing.management.dtos

import android.os.Parcel
import android.os.Parcelable

import com.garmin.device.sharing.management.util.Base64Util

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Contains LE bonding information, each value Base64-encoded.
 */
@Serializable
data class GarminBondingInfo(
    @SerialName("encryptionDiversifier")
    val encryptionDiversifierBase64: String?,
    @SerialName("rand")
    val randBase64: String?,
    @SerialName("longTermKey")
    val longTermKeyBase64: String?
) : Parcelable {

    fun gbleEdiv(): ByteArray? = Base64Util.safeBase64Decode(encryptionDiversifierBase64)

    fun gbleRand(): ByteArray? = Base64Util.safeBase64Decode(randBase64)
    fun gbleLongTermKey(): ByteArray? = Base64Util.safeBase64Decode(longTermKeyBase64)

    /**
     * True only when none of the three strings is null; it does not check that they decode.
     */
    fun hasInfo(): Boolean = null != encryptionDiversifierBase64 &&
            null != randBase64 &&
            null != longTermKeyBase64

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The reads in createFromParcel must follow this diversifier, rand, key order; Parcel
        // strings may be null, so missing values come back as null.
        out.writeString(encryptionDiversifierBase64)
        out.writeString(randBase64)
        out.writeString(longTermKeyBase64)
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<GarminBondingInfo> = Creator()
    }

    class Creator : android.os.Parcelable.Creator<GarminBondingInfo> {

        override fun createFromParcel(parcel: Parcel): GarminBondingInfo {
            val encryptionDiversifierBase64 = parcel.readString()
            val randBase64 = parcel.readString()
            val longTermKeyBase64 = parcel.readString()

            return GarminBondingInfo(encryptionDiversifierBase64, randBase64, longTermKeyBase64)
        }

        override fun newArray(size: Int): Array<GarminBondingInfo?> = arrayOfNulls(size)
    }
}
