package com.garmin.android.apps.golf.dto.gc.consent

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Data transmission object used to request consent
 */
@Parcelize
data class ConsentRequestDTO(
        @SerializedName("approvalAsset")
        val consentId: String): Parcelable
