package com.garmin.android.apps.golf.dto.gc

import com.garmin.android.apps.golf.enums.OnboardingItemStatus
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * An item to keep track of the status of a user's onboarding item, with an optional reminder date
 */
data class OnboardingItemDTO(
    @SerializedName("userProfilePk") var userProfilePk: Long,
    @SerializedName("onboardingItemTypeKey") var onboardingItemTypeKey: String,
    @SerializedName("deviceId") var deviceId: Long?,
    @SerializedName("status") var status: OnboardingItemStatus,
    @SerializedName("reminderDate") var reminderDate: DateTime?,
    @SerializedName("associationType") var associationType: String?,
    @SerializedName("coreItem") val coreItem: Boolean?
)
