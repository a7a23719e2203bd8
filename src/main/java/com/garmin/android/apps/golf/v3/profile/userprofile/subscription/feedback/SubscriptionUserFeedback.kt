/*
 * Gson payload for submitted feedback, with JSON field names fixed by SerializedName; the
 * secondary constructor maps a FeedbackSelections onto it.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback

import com.google.gson.annotations.SerializedName

data class SubscriptionUserFeedback(
    @SerializedName("Rating")
    val rating: Int,
    @SerializedName("UserId")
    val userId: Long?,
    @SerializedName("FavoriteFeature")
    val favoriteFeature: String?,
    @SerializedName("AdditionalFeedback")
    val feedback: String?,
    @SerializedName("FeatureRequest")
    val featureRequest: String? ) {
        /**
         * Only the first selected chip becomes the favorite feature: chips [a, b] give "a", and no
         * chips give null.
         */
        constructor(feedbackSelections: FeedbackSelections) : this(
            rating = feedbackSelections.rating,
            userId = feedbackSelections.userId,
            favoriteFeature = feedbackSelections.selectedChips.firstOrNull(),
            feedback = feedbackSelections.feedback,
            featureRequest = feedbackSelections.chipFeedback
        )
}
