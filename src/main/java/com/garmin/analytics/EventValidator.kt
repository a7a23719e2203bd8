/*
 * Checks one event before it is sent. Returning false skips it silently, while a thrown exception
 * passes through dispatchEvent and is logged by AnalyticsLogger.
 */
package com.garmin.analytics

import com.garmin.analytics.firebase.eventValidators.FirebaseEventValidator
import com.garmin.analytics.omt.eventValidators.OmtEventValidator

interface EventValidator {
    @Throws(
        FirebaseEventValidator.FirebaseEventValidationException::class,
        OmtEventValidator.OmtEventValidationException::class
    )
    fun validate(attribute: AnalyticEvent): Boolean
}
