/*
 * Holds the follow relationship with another user as Gson reads it: the overall status, the sent
 * and received requests (each a FollowRequestDTO), and the blocking, muting and favorite flags.
 */
package com.garmin.android.apps.golf.dto.gc.follower

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so callers must check each one for null when the JSON omits it; the
 * nested requests are parceled along with this object.
 */
@Parcelize
data class FollowStatusDTO(
    @SerializedName("relationshipStatus")
    val relationshipStatus: RelationshipStatus?,
    @SerializedName("sentRequest")
    val sentRequest: FollowRequestDTO?,
    @SerializedName("receivedRequest")
    val receivedRequest: FollowRequestDTO?,
    @SerializedName("blocking")
    val blocking: Boolean?,
    @SerializedName("blocked")
    val blocked: Boolean?,
    @SerializedName("muting")
    val muting: Boolean?,
    @SerializedName("favorite")
    val favorite: Boolean?,
    @SerializedName("infoFullName")
    val infoFullName: String?,
    @SerializedName("infoCount")
    val infoCount: Int?,
) : Parcelable
