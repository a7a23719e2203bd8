/*
 * Describes one tee box, with its name, type, slope, rating and ids, and writes it to a Parcel by
 * hand. The Parcel constructor reads the fields in the order writeToParcel writes them. The two
 * ids come first, each behind a one-byte presence flag, then the two strings, then Slope and
 * Rating as tagged values that may be null.
 */
package com.garmin.android.apps.golf.dto.omt

import android.os.Parcel
import android.os.Parcelable

open class TeeboxDTO() : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TeeboxDTO> =
                object : Parcelable.Creator<TeeboxDTO> {
                    override fun createFromParcel(source: Parcel): TeeboxDTO = TeeboxDTO(source)
                    override fun newArray(size: Int): Array<TeeboxDTO?> = arrayOfNulls(size)
                }
    }

    var id: Int? = null
    var TeeSetId: Int? = null
    @JvmField var Name: String? = null
    @JvmField var Type: String? = null
    @JvmField var Slope: Short? = null
    @JvmField var Rating: Float? = null
    /** Order of the tee box on the course and its length; read from the course data, not parcelled. */
    @JvmField var SortSequence: Int? = null
    /**
     * Like SortSequence, this is left out of the Parcel, so it comes back null after a round trip.
     */
    @JvmField var LinearDistanceMeters: Int? = null

    /**
     * Leaves Type null, so findTheMedianTee in GolfCourseDetailsDTO never picks a tee built this
     * way. Both ids stay null as well.
     */
    constructor(name: String, slope: Short, rating: Float) : this() {
        this.Name = name
        this.Slope = slope
        this.Rating = rating
    }

    constructor(`in`: Parcel) : this() {
        if (`in`.readByte().toInt() == 1) {
            this.id = `in`.readInt()
        }
        if (`in`.readByte().toInt() == 1) {
            this.TeeSetId = `in`.readInt()
        }
        this.Name = `in`.readString()
        this.Type = `in`.readString()
        // readValue reads the type tag that writeValue stored, so a null Slope or Rating comes
        // back as null.
        this.Slope = `in`.readValue(Short::class.java.classLoader) as Short?
        this.Rating = `in`.readValue(Float::class.java.classLoader) as Float?
    }

    override fun toString(): String {
        // Copies the fields into locals so the string is built from one snapshot of each mutable
        // field.
        val id = this.id
        val teeSetId = this.TeeSetId
        val name = this.Name
        val type = this.Type
        val slope = this.Slope
        val rating = this.Rating
        return "TeeboxDTO{" +
                "id='" + id + '\''.toString() +
                ", TeeSetId='" + teeSetId + '\''.toString() +
                ", Name='" + name + '\''.toString() +
                ", Type='" + type + '\''.toString() +
                ", Slope=" + slope +
                ", Rating=" + rating +
                '}'.toString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Byte 1 marks a present id followed by its Int, and byte 0 means null with nothing after
        // it.
        if (this.id == null) {
            dest.writeByte(0.toByte())
        } else {
            dest.writeByte(1.toByte())
            dest.writeInt(this.id!!)
        }
        if (this.TeeSetId == null) {
            dest.writeByte(0.toByte())
        } else {
            dest.writeByte(1.toByte())
            dest.writeInt(this.TeeSetId!!)
        }
        dest.writeString(this.Name)
        dest.writeString(this.Type)
        dest.writeValue(this.Slope)
        dest.writeValue(this.Rating)
    }
}
