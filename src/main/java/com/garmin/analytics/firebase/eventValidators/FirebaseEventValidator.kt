package com.garmin.analytics.firebase.eventValidators

import com.garmin.analytics.AnalyticEvent
import com.garmin.analytics.EventValidationException
import com.garmin.analytics.EventValidator

/**
 * Checks an event against Firebase Analytics' limits: an event name of 1 to 40 letters, digits or
 * underscores starting with a letter, at most 25 parameters, parameter names under the same rule
 * as event names, and string values of at most 100 characters.
 */
class FirebaseEventValidator : EventValidator {

    @Throws(FirebaseEventValidationException::class)
    override fun validate(event: AnalyticEvent): Boolean {
        if (!NAME.matches(event.eventName)) {
            throw FirebaseEventValidationException("invalid event name [${event.eventName}]")
        }
        if (event.parameters.size > MAX_PARAMETERS) {
            throw FirebaseEventValidationException("more than $MAX_PARAMETERS parameters")
        }
        event.parameters.forEach { parameter ->
            if (!NAME.matches(parameter.key)) {
                throw FirebaseEventValidationException("invalid parameter name [${parameter.key}]")
            }
            val value = parameter.value
            if (value is String && value.length > MAX_VALUE_LENGTH) {
                throw FirebaseEventValidationException("parameter [${parameter.key}] value too long")
            }
        }
        return true
    }

    class FirebaseEventValidationException(msg: String) : EventValidationException(msg)

    private companion object {
        val NAME = Regex("[A-Za-z][A-Za-z0-9_]{0,39}")
        const val MAX_PARAMETERS = 25
        const val MAX_VALUE_LENGTH = 100
    }
}
