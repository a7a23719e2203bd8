/*
 * Holds the nullable Gma and Unlock strings read from JSON, with Parcel code generated by
 * Parcelize.
 */
package com.garmin.android.apps.golf.dto.omt

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnlockGmaDTO(@SerializedName("Gma") val gma: String?, @SerializedName("Unlock") val unlock: String?) : Parcelable
