/*
 * Carries one follow request between two users as Gson reads it from JSON, and can be passed
 * between Android components as a Parcelable.
 */
package com.garmin.android.apps.golf.dto.gc.follower

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties, so every field here is
 * written; the start and end times stay raw strings.
 */
@Parcelize
data class FollowRequestDTO(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("requesteeId")
    val requesteeId: Long?,
    @SerializedName("requestorId")
    val requestorId: Long?,
    @SerializedName("requestStatus")
    val requestStatus: RequestStatus?,
    @SerializedName("requestStartTime")
    val requestStartTime: String?,
    @SerializedName("requestEndTime")
    val requestEndTime: String?,
    @SerializedName("requestViewed")
    val requestViewed: Boolean?,
) : Parcelable
