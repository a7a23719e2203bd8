/*
 * Pairs a Gson-mapped list of onboarding items with a flag for whether all items are completed.
 */
package com.garmin.android.apps.golf.dto.gc

import com.google.gson.annotations.SerializedName

data class OnboardingItemListDTO(
    @SerializedName("onboardingItemDTOList") val onboardingItemList: List<OnboardingItemDTO>,
    @SerializedName("allItemsCompleted") val allItemsCompleted: Boolean
)
