package com.garmin.android.consent.data

import com.garmin.android.consent.data.api.model.ConsentDTO
import com.garmin.android.consent.network.safeApiCall

/**
 * The result type allows a null ConsentResponse, unlike the opt-out counterpart.
 */
internal suspend fun ConsentRepository.optInFeatureRequest(): DataResult<ConsentDTO?> {
    // No request is available here, so the call always fails with a NullPointerException.
    return safeApiCall({
        throw NullPointerException()
    }, "Error opt in to null")
}
