package com.garmin.subscriptions.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both JSON and Parcel forms carry only code, so fields stay identical.
 */
@Serializable
@Parcelize
internal data class PremiumFeatureDTO(
    val code: String
) : Parcelable
