package com.garmin.calendar.os

/**
 * Provides an interface to request calendar permission.
 */
internal interface CalendarPermissionDelegate {
    /**
     * Request calendar permission.
     *
     * @param onResult Callback called with the result of the permission request.
     */
    fun requestCalendarPermission(onResult: (granted: Boolean) -> Unit)
}
