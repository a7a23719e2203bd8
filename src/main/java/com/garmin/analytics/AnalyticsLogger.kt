/*
 * Sends each event to the registered services: to all of them, or only to those whose id is in
 * serviceIds. A service whose validation or sending throws gets a warning logged, and the
 * remaining services still receive the event.
 */
package com.garmin.analytics

import com.garmin.analytics.firebase.eventValidators.FirebaseEventValidator
import com.garmin.analytics.omt.eventValidators.OmtEventValidator
import org.slf4j.LoggerFactory

class AnalyticsLogger(
    analyticsHelper: AnalyticsHelper,
    val serviceIds: List<String>? // If null or empty, log to all services
) {
    private val logger = lazy { LoggerFactory.getLogger("AnalyticsLogger") }

    fun log(event: AnalyticEvent) {
        val servicesToUse = if (serviceIds.isNullOrEmpty()) {
            AnalyticsHelper.analyticsServices
        } else {
            // Ids matching no registered service are ignored, and a repeated id sends nothing
            // twice, since the filter walks the services rather than the ids.
            AnalyticsHelper.analyticsServices.filter { service ->
                serviceIds.contains(service.id)
            }
        }

        servicesToUse.forEach { service ->
            try {
                service.dispatchEvent(event)
            } catch (e: Exception) {
                logger.value.warn("${service.id} - ${e.message}")
            }
        }
    }
}

@Throws(
    FirebaseEventValidator.FirebaseEventValidationException::class,
    OmtEventValidator.OmtEventValidationException::class
)
/**
 * Sends only if every validator returns true. all stops at the first false, and an exception from
 * a validator reaches the caller.
 */
fun AnalyticsService.dispatchEvent(event: AnalyticEvent) {
    if (validators.all { it.validate(event) })
        sendEvent(event)
}
