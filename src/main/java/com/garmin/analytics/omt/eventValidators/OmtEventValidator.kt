/*
 * Decides whether an analytics event is accepted: every event needs parameters, names among
 * AnalyticEventType's OMT values also need a UnitInfo parameter, and names in eventTypes pass as
 * they are.
 */
package com.garmin.analytics.omt.eventValidators

import com.garmin.analytics.AnalyticEvent
import com.garmin.analytics.EventValidationException
import com.garmin.analytics.EventValidator
import com.garmin.android.lib.garminmobileanalytics.AnalyticEventType

class OmtEventValidator(@JvmField val eventTypes: ArrayList<String>) : EventValidator {

    @Throws(OmtEventValidationException::class)
    override fun validate(event: AnalyticEvent): Boolean {
        val eventName = event.eventName
        // This runs before any name check, so an event with no parameters throws even when its
        // name would otherwise return false.
        if (event.parameters.isEmpty()) {
            throw OmtEventValidationException("empty parameter list")
        }
        // The OMT list is checked before eventTypes, so a name in both lists still needs UnitInfo.
        val omtEventNames = AnalyticEventType.values().map { it.omtEventTypeValue }
        if (omtEventNames.isNotEmpty() && omtEventNames.contains(eventName)) {
            val unitInfo = event.parameters.firstOrNull { it.key == "UnitInfo" }
            if (unitInfo == null) {
                throw OmtEventValidationException("parameter [UnitInfo] missing")
            }
            return true;
        }
        if (eventTypes.isNotEmpty() && eventTypes.contains(eventName)) {
            return true
        }
        return false
    }

    class OmtEventValidationException(msg: String) : EventValidationException(msg)
}
