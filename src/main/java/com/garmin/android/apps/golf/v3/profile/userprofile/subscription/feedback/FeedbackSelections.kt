/*
 * Parcelable snapshot of one feedback form's rating, texts and selected chip keys;
 * SubscriptionUserFeedback is built from it.
 */
package com.garmin.android.apps.golf.v3.profile.userprofile.subscription.feedback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedbackSelections(
    val userId: Long?,
    val rating: Int,
    val feedback: String?,
    val selectedChips: List<String>,
    val chipFeedback: String?
) : Parcelable
