/*
 * Four states, from NOT_CALIBRATE through IN_PROGRESS to SUCCESS or FAIL.
 */
package com.garmin.android.apps.golf.ui.fragments.devices

enum class Status {
    NOT_CALIBRATE, IN_PROGRESS, SUCCESS, FAIL
}
