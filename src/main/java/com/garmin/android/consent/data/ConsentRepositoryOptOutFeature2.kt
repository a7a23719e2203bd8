package com.garmin.android.consent.data

import com.garmin.android.consent.data.api.model.ConsentDTO
import com.garmin.android.consent.network.safeApiCall

/**
 * The result type is a non-null ConsentResponse, unlike the opt-in counterpart.
 */
internal suspend fun ConsentRepository.optOutFeatureRequest(): DataResult<ConsentDTO> {
    // No request is available here, so the call always fails with a NullPointerException.
    return safeApiCall({
        throw NullPointerException()
    }, "Error opt out from null")
}
