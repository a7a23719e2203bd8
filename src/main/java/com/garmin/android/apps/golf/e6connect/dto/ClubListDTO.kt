/*
 * Wraps the club names as the JSON Clubs array, which also travels through a Parcel as a single
 * string array.
 */
package com.garmin.android.apps.golf.e6connect.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Club list.
 *
 * @property clubNames List of club names.
 */
data class ClubListDTO(
    @SerializedName("Clubs")
    var clubNames: Array<String>
) : Parcelable {
    /**
     * The string array carries its own length, so no separate count is written, and an empty list
     * round-trips as an empty array.
     */
    private constructor(`in`: Parcel) : this(`in`.createStringArray()!!)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringArray(clubNames)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClubListDTO> = object : Parcelable.Creator<ClubListDTO> {
            override fun createFromParcel(`in`: Parcel): ClubListDTO {
                return ClubListDTO(`in`)
            }

            override fun newArray(size: Int): Array<ClubListDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
