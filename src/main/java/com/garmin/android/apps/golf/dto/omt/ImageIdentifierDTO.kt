/*
 * Identifies a course image by build, layout, part number and version. Gson maps the capitalised
 * JSON keys and Parcelize generates the Parcel code.
 */
package com.garmin.android.apps.golf.dto.omt

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageIdentifierDTO(
    @SerializedName("BuildId") val buildId: Int,
    @SerializedName("GlobalLayoutId") val globalLayoutId: Int,
    @SerializedName("PartNumber") val partNumber: String?,
    @SerializedName("Version") val version: Int
) : Parcelable
