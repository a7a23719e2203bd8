package com.garmin.android.apps.golf.v3.profile.userprofile.subscription

import com.garmin.subscriptions.dto.PremiumFeatureDTO

/**
 * Maps the DTOs to the known subscription features, dropping unknown codes, ordered by sort key.
 */
fun List<PremiumFeatureDTO>.toSubscriptionFeatures(): List<SubscriptionFeature> {
    // Each DTO maps to the first known feature with the same code. Duplicate DTO codes therefore
    // give duplicate entries.
    return this.mapNotNull { dto ->
        return@mapNotNull SubscriptionFeature.features.firstOrNull { feature ->
            feature.code == dto.code
        }
    }.sortedWith(compareBy { it.sortKey() })
}
