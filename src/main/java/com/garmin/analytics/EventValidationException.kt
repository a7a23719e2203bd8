/*
 * Open exception carrying a message and no cause, for validation failures.
 */
package com.garmin.analytics

open class EventValidationException(message: String) : Exception(message, null)
